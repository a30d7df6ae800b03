/*
 * Abstract base for the family members screen that keeps the add buttons, the adult and children
 * lists, their labels, the focal-point field and the navigation bar as public final fields. A
 * subclass maps the layout's views and passes them in one constructor call. That constructor first
 * initializes ViewDataBinding with the binding component, root and observed-field count, then
 * stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class FamilyMembersBaseBinding extends ViewDataBinding {
  public final ImageButton adultPlusButton;

  public final TextView adultsOtherTextView;

  public final RecyclerView adultsRecyclerView;

  public final ImageButton childrenPlusButton;

  public final RecyclerView childrenRecyclerView;

  public final TextView childrenTextView;

  public final TextView focalPointEditText;

  public final NavigationBar navigationBar;

  /**
   * The subclass passes its mapped array by position, so adding or reordering a parameter means
   * updating every super call that targets this constructor.
   */
  public FamilyMembersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton adultPlusButton, TextView adultsOtherTextView, RecyclerView adultsRecyclerView,
      ImageButton childrenPlusButton, RecyclerView childrenRecyclerView, TextView childrenTextView,
      TextView focalPointEditText, LinearLayout focalPointLayout, NavigationBar navigationBar,
      CapsuleProgressBar progressBar, ScrollView recyclerView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultPlusButton = adultPlusButton;
    this.adultsOtherTextView = adultsOtherTextView;
    this.adultsRecyclerView = adultsRecyclerView;
    this.childrenPlusButton = childrenPlusButton;
    this.childrenRecyclerView = childrenRecyclerView;
    this.childrenTextView = childrenTextView;
    this.focalPointEditText = focalPointEditText;
    this.navigationBar = navigationBar;
  }
}
