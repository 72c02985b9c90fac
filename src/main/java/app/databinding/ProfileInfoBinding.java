/*
 * Declares the binding for a profile form: seven profile edit texts, the logo image and the
 * current ProfileViewModel, with setViewModel left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.ProfileViewModel;

public abstract class ProfileInfoBinding extends ViewDataBinding {

    public final EditText etDoctorName;
    public final EditText etDesignation;
    public final EditText etAddress;
    public final EditText etEmail;
    public final EditText etInstitution;
    public final EditText etPhone;
    public final EditText etWebsite;
    public final ImageView logoImageView;

    /**
     * Written by setViewModel in the subclass and read there on each binding pass.
     */
    public ProfileViewModel mViewModel;

    /**
     * Receives every mapped view but keeps only the seven edit texts and the logo image;
     * imvInstLogo is stored as logoImageView.
     */
    public ProfileInfoBinding(Object bindingComponent, View root, int localFieldCount, CardView cvProfileAddress, CardView cvProfileIcon, EditText etDoctorName, EditText etDesignation, EditText etAddress, EditText etEmail, EditText etInstitution, EditText etPhone, EditText etWebsite, ConstraintLayout frameLayout4, ImageView imvInstLogo, TextView textView23, TextView textView24, TextView textView241, TextView textView242, TextView textView25, TextView textView26, TextView textView28, TextView textView29) {
        super(bindingComponent, root, localFieldCount);
        this.etDoctorName = etDoctorName;
        this.etDesignation = etDesignation;
        this.etAddress = etAddress;
        this.etEmail = etEmail;
        this.etInstitution = etInstitution;
        this.etPhone = etPhone;
        this.etWebsite = etWebsite;
        this.logoImageView = imvInstLogo;
    }


    /**
     * The subclass stores the model in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);
}
