/*
 * Abstract base for text-input screens that keeps the document button, image, frame and title, the
 * edit field, the note and title labels, the navigation bar, the capsule progress bar and the
 * toolbar as public final fields. A subclass maps the layout's views and passes them in
 * constructor order. The constructor first initializes ViewDataBinding with the binding component,
 * root and observed-field count, then stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class TextInputBaseBinding extends ViewDataBinding {
  public final AppCompatButton documentButton;

  public final ImageView documentImageView;

  public final FrameLayout documentLayout;

  public final TextView documentTitleTextView;

  public final AppCompatEditText editText;

  public final NavigationBar navigationBar;

  public final TextView noteTextView;

  public final CapsuleProgressBar progressBar;

  public final TextView titleTextView;

  public final AppToolbar toolbar;

  /**
   * Arguments bind by position only, so two TextViews swapped in a subclass's super call would
   * still compile but wire the wrong labels.
   */
  public TextInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton documentButton, ImageView documentImageView, FrameLayout documentLayout,
      TextView documentTitleTextView, AppCompatEditText editText, TextView errorTextView,
      LinearLayout inputLayout, NavigationBar navigationBar, TextView noteTextView,
      CapsuleProgressBar progressBar, ScrollView recyclerView, TextView titleTextView,
      AppToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentButton = documentButton;
    this.documentImageView = documentImageView;
    this.documentLayout = documentLayout;
    this.documentTitleTextView = documentTitleTextView;
    this.editText = editText;
    this.navigationBar = navigationBar;
    this.noteTextView = noteTextView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }
}
