/*
 * Base data-binding holder for the consent screen. It passes the binding component, root and local
 * field count to ViewDataBinding. It keeps the navigation bar, description text and toolbar as
 * public final fields, which a subclass fills from its slot array through this constructor; each
 * field is set once here.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class ConsentBaseBinding extends ViewDataBinding {

  public final NavigationBar navigationBar;

  public final TextView descriptionTextView;

  public final AppToolbar toolbar;

  /**
   * progressBar and the ScrollView named recyclerView are accepted but not stored; only three
   * views are exposed as fields.
   */
  public ConsentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
    NavigationBar navigationBar, CapsuleProgressBar progressBar, ScrollView recyclerView,
    TextView descriptionTextView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.descriptionTextView = descriptionTextView;
    this.toolbar = toolbar;
  }
}
