/*
 * Keeps typed references to the household review views, filled once by HouseholdReviewBinding
 * through the positional constructor, whose parameter order must match the casts in that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class HouseholdReviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView adultsRecyclerView;
    @NonNull
    public final TextView attestationTextView;
    @NonNull
    public final RecyclerView childrenRecyclerView;
    @NonNull
    public final TextView childrenTextView;
    @NonNull
    public final LinearLayout disabilitiesLayout;
    /**
     * Declared as TextView despite its name; HouseholdReviewBinding fills it from the view with id
     * focalPointEditText, slot 11.
     */
    @NonNull
    public final TextView focalPointEditText;
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final TextView otherAdultsTextView;
    @NonNull
    public final TextView pregnantTextView;

    /**
     * Stored from the constructor parameter named textView, which HouseholdReviewBinding fills
     * from slot 1; that class sets its text on each binding pass.
     */
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView statisticsTextView;
    @NonNull
    public final TextView focalPointTitleTextView;



    /**
     * Reordering these parameters needs the same change in HouseholdReviewBinding's casts.
     * textView, statisticsTextView and focalPointTitleTextView are all TextView, so swapping them
     * would pass every cast unnoticed.
     */
    public HouseholdReviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView adultsRecyclerView, TextView attestationTextView, RecyclerView childrenRecyclerView
        , TextView childrenTextView, LinearLayout disabilitiesLayout, TextView focalPointEditText
        , LinearLayout guideline, NavigationBar navigationBar, TextView otherAdultsTextView
        , RecyclerView pregnantRecyclerView, TextView pregnantTextView, CapsuleProgressBar progressBar
        , TextView textView, TextView statisticsTextView, TextView focalPointTitleTextView, AppToolbar toolbar) {
            // Java requires this call first; the final fields are assigned after it.
            super(_bindingComponent, _root, _localFieldCount);
        this.adultsRecyclerView = adultsRecyclerView;
        this.attestationTextView = attestationTextView;
        this.childrenRecyclerView = childrenRecyclerView;
        this.childrenTextView = childrenTextView;
        this.disabilitiesLayout = disabilitiesLayout;
        this.focalPointEditText = focalPointEditText;
        this.navigationBar = navigationBar;
        this.otherAdultsTextView = otherAdultsTextView;
        this.pregnantTextView = pregnantTextView;
        this.descriptionTextView = textView;
        this.statisticsTextView = statisticsTextView;
        this.focalPointTitleTextView = focalPointTitleTextView;

    }


}
