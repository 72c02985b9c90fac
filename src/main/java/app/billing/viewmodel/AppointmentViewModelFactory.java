/*
 * Supplies AppointmentViewModel instances built from the appointment and patient given to the
 * factory.
 */
package app.billing.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.Patient;

public final class AppointmentViewModelFactory implements ViewModelProvider.Factory {
    
    public final Appointment appointment;
    public final Patient patient;
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom passes for AppointmentViewModel and for its supertypes such as
        // ViewModel.class, so either request gets the same kind of instance; any unrelated class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AppointmentViewModel.class)) {
            Appointment appointment = this.appointment;
            Patient patient = this.patient;
            return (T) new AppointmentViewModel(appointment, patient);
        } else {
            throw new IllegalArgumentException("Unknown view model class");
        }
    }
    
    
    public AppointmentViewModelFactory(Appointment appointment, Patient patient) {
        this.appointment = appointment;
        this.patient = patient;
    }
}
