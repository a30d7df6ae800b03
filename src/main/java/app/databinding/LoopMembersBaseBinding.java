/*
 * Abstract base for the loop members screen that keeps the adults and children lists, their
 * labels, the focal-point edit field and the navigation bar as public final fields. A subclass
 * maps the layout's views and passes them in this constructor's order. The constructor first
 * initializes ViewDataBinding with the binding component, root and observed-field count, then
 * stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class LoopMembersBaseBinding extends ViewDataBinding {
  public final TextView otherAdultsTextView;

  public final RecyclerView adultsRecyclerView;

  public final RecyclerView childrenRecyclerView;

  public final TextView childrenTextView;

  public final AppCompatEditText focalPointEditText;

  public final NavigationBar navigationBar;

  /**
   * Positions must match the subclass's super call; for example, bindings[8] arrives as
   * focalPointEditText and is stored as an AppCompatEditText.
   */
  public LoopMembersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otherAdultsTextView, RecyclerView adultsRecyclerView,
      RecyclerView childrenRecyclerView, TextView childrenTextView,
      AppCompatEditText focalPointEditText, LinearLayout focalPointLayout,
      NavigationBar navigationBar, CapsuleProgressBar progressBar, ScrollView recyclerView,
      AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherAdultsTextView = otherAdultsTextView;
    this.adultsRecyclerView = adultsRecyclerView;
    this.childrenRecyclerView = childrenRecyclerView;
    this.childrenTextView = childrenTextView;
    this.focalPointEditText = focalPointEditText;
    this.navigationBar = navigationBar;
  }
}
