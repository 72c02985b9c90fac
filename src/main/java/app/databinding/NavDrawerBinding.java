/*
 * Holds typed references to a drawer layout, its navigation view and an app bar view, all set once
 * through the constructor by NavDrawerBindingImpl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class NavDrawerBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so callers must cast it to reach a more specific type.
   */
  public final View appBarMain;

  public final DrawerLayout drawerLayout;

  public final NavigationView navView;

  public NavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }
}
