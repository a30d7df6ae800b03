/*
 * Abstract base for the member list screen that keeps the member label, navigation bar, capsule
 * progress bar, list and toolbar as public final fields, storing every view it is given. The
 * constructor first initializes ViewDataBinding with the binding component, root and
 * observed-field count, then stores the views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class MemberListBaseBinding extends ViewDataBinding {
  public final TextView memberTextView;

  public final NavigationBar navigationBar;

  public final CapsuleProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppToolbar toolbar;

  public MemberListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memberTextView, NavigationBar navigationBar, CapsuleProgressBar progressBar,
      RecyclerView recyclerView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberTextView = memberTextView;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
