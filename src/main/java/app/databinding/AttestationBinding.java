/*
 * Abstract view holder for the attestation layout. A subclass constructor passes in the mapped
 * views, and three of them are kept as public final fields that callers use to reach the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class AttestationBinding extends ViewDataBinding {

  public final LinearLayout linearLayoutAttestation;

  public final NavigationBar navigationBar;

  public final AppToolbar toolbar;

  /**
   * progressBar and recyclerView arrive with the other views but are not stored, so they cannot be
   * reached through this binding.
   */
  public AttestationBinding(Object _bindingComponent, View _root, int _localFieldCount,
    LinearLayout linearLayoutAttestation, NavigationBar navigationBar,
    CapsuleProgressBar progressBar, ScrollView recyclerView, AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutAttestation = linearLayoutAttestation;
    this.navigationBar = navigationBar;
    this.toolbar = toolbar;
  }
}
