/*
 * Holds typed references to the buttons, images, labels and container of one screen's layout, so
 * callers reach each view without lookups, and also holds a fragment reference. BrowseBindingImpl
 * finds the views in the inflated tree and passes them through the constructor. Every view field
 * is final and set once there.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BrowseBinding extends ViewDataBinding {

  public final FrameLayout btnBeFan;

  public final FrameLayout btnBrowsePolicy;

  public final FrameLayout btnRateApp;

  public final FrameLayout btnSendEmail;

  public final FrameLayout btnShareApp;

  public final ImageView imvBrowseApp;

  public final ImageView ivmBrowseBk;

  public final ImageView ivmBrowseRadio;

  public final ImageView ivmBrowseTv;

  public final LinearLayout llCheckOtherApps;

  public final TextView tvBrowseApp;

  public final TextView tvBrowseBk;

  public final TextView tvBrowseRadio;

  public final TextView tvBrowseTv;

  /* The layout's fragment variable; AboutFragment sets itself. */
  public androidx.fragment.app.Fragment mFragment;

  /**
   * Only stores the reference and marks nothing dirty. BrowseBindingImpl's setVariable accepts no
   * variables, so this setter is the one way the field gets a value.
   */
  public void setFragment(androidx.fragment.app.Fragment fragment) {
    this.mFragment = fragment;
  }

  /**
   * Views arrive by position, and several share a type (five FrameLayouts, four ImageViews, five
   * TextViews). Swapping two views of one type in the caller still compiles but points a field at
   * the wrong view.
   */
  public BrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBeFan, FrameLayout btnBrowsePolicy, FrameLayout btnRateApp,
      FrameLayout btnSendEmail, FrameLayout btnShareApp, ImageView imvBrowseApp,
      ImageView ivmBrowseBk, ImageView ivmBrowseRadio, ImageView ivmBrowseTv,
      LinearLayout llCheckOtherApps, TextView tvBrowseApp, TextView tvBrowseBk,
      TextView tvBrowseRadio, TextView tvBrowseTv, TextView tvCheckOtherApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeFan = btnBeFan;
    this.btnBrowsePolicy = btnBrowsePolicy;
    this.btnRateApp = btnRateApp;
    this.btnSendEmail = btnSendEmail;
    this.btnShareApp = btnShareApp;
    this.imvBrowseApp = imvBrowseApp;
    this.ivmBrowseBk = ivmBrowseBk;
    this.ivmBrowseRadio = ivmBrowseRadio;
    this.ivmBrowseTv = ivmBrowseTv;
    this.llCheckOtherApps = llCheckOtherApps;
    this.tvBrowseApp = tvBrowseApp;
    this.tvBrowseBk = tvBrowseBk;
    this.tvBrowseRadio = tvBrowseRadio;
    this.tvBrowseTv = tvBrowseTv;
  }
}
