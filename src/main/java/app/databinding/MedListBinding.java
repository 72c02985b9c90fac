/*
 * Holds typed references to a list screen's root layout, its RecyclerView and an add button, all
 * passed once through the constructor by MedListBindingImpl.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MedListBinding extends ViewDataBinding {

  public final FloatingActionButton fabAddMed;

  public final ConstraintLayout rootLayout;

  public final RecyclerView medList;

  /**
   * The three views are passed by position, in the order the subclass reads its slots.
   */
  public MedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddMed, ConstraintLayout rootLayout, RecyclerView medList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAddMed = fabAddMed;
    this.rootLayout = rootLayout;
    this.medList = medList;
  }
}
