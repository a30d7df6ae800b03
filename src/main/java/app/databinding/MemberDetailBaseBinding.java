/*
 * Abstract view holder for the member detail layout. The subclass constructor passes in five
 * views, and every one is kept as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class MemberDetailBaseBinding extends ViewDataBinding {

  public final TextView memberTextView;

  public final NavigationBar navigationBar;

  public final CapsuleProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppToolbar toolbar;

  public MemberDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    TextView memberTextView, NavigationBar navigationBar, CapsuleProgressBar progressBar,
    RecyclerView recyclerView, AppToolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields to track;
    // MemberDetailBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.memberTextView = memberTextView;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
