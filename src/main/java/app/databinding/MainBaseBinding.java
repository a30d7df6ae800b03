/*
 * Base data-binding holder for the document photo screen. MainBinding casts its slot array into
 * this constructor, which forwards the component, root and field count to ViewDataBinding and
 * keeps six views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import org.talnozo.self_registration.widgets.NavigationBar;

/**
 * Holds the document photo screen views. The constructor also takes barrier, imageView, scrollView
 * and layout, but does not keep them.
 */
public abstract class MainBaseBinding extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final NavigationBar navigationBar;

  public final SimpleDraweeView documentPhotoView;

  /**
   * imageView and faceImageView are both ImageView parameters, and only the later one,
   * faceImageView, is kept. Swapping the two arguments still compiles.
   */
  public final ImageView faceImageView;

  /**
   * titleTextView and descriptionTextView are adjacent TextView parameters, so the compiler cannot
   * check their order. MainBinding passes slot 8 and then slot 9.
   */
  public final TextView titleTextView;

  public final TextView descriptionTextView;

  /**
   * documentPhotoView is a Fresco SimpleDraweeView, while faceImageView is a plain ImageView.
   */
  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatButton submitButton, ImageView imageView,
      NavigationBar navigationBar, SimpleDraweeView documentPhotoView, ImageView faceImageView,
      ScrollView scrollView, TextView titleTextView, TextView descriptionTextView,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.navigationBar = navigationBar;
    this.documentPhotoView = documentPhotoView;
    this.faceImageView = faceImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
  }
}
