/*
 * Keeps typed references to the onboarding layout's views. They are arranged as two parallel sets,
 * primary and secondary, each with a button, an image, a frame layout and a text, plus the
 * navigation bar, progress bar and toolbar. The positional constructor forwards the binding
 * component, root and field count to ViewDataBinding, then assigns each final field once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    /**
     * primaryButton and secondaryButton share a type, as do the two images, the two frames and the
     * two texts, so a caller passing them in swapped order would not fail any cast.
     */
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final ImageView primaryImageView;
    @NonNull
    public final FrameLayout primaryFrameLayout;

    @NonNull
    public final TextView primaryTextView;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final ImageView secondaryImageView;
    @NonNull
    public final FrameLayout secondaryFrameLayout;

    @NonNull
    public final TextView secondaryTextView;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final CapsuleProgressBar progressBar;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * Arguments are positional. The first eight follow the order button, image, frame, text, first
     * for primary and then for secondary.
     */
    public OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton, ImageView primaryImageView
            , FrameLayout primaryFrameLayout, TextView primaryTextView
            , AppCompatButton secondaryButton, ImageView secondaryImageView
            , FrameLayout secondaryFrameLayout, TextView secondaryTextView
            , NavigationBar navigationBar, CapsuleProgressBar progressBar
            , ScrollView scrollView, AppToolbar toolbar) {
            super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.primaryImageView = primaryImageView;
        this.primaryFrameLayout = primaryFrameLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryButton = secondaryButton;
        this.secondaryImageView = secondaryImageView;
        this.secondaryFrameLayout = secondaryFrameLayout;
        this.secondaryTextView = secondaryTextView;
        this.navigationBar = navigationBar;
        this.progressBar = progressBar;

        this.toolbar = toolbar;

    }


}
