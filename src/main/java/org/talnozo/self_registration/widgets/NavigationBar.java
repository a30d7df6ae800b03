/*
 * Inflates a two-button bar into this ConstraintLayout and sets the buttons up once from XML
 * attributes. The host screen then drives them through thin setters that delegate straight to the
 * buttons.
 */
package org.talnozo.self_registration.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.talnozo.self_registration.R;

import localization.LocalizationManager;

/**
 * Back and continue buttons whose labels, visibility and initial enabled state come from
 * R.styleable.NavigationBar.
 */
public class NavigationBar extends ConstraintLayout {
    public AppCompatButton continueButton, backButton;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the findViewById calls, which look up ids inside the inflated
        // layout.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_navigation_bar, this, true);
        continueButton = findViewById(R.id.continueButton);
        backButton = findViewById(R.id.backButton);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        try {
            String continueTxt = styledAttributes.getString(R.styleable.NavigationBar_continueText);
            // Without a continueText attribute the button is GONE, and setContinueText later does
            // not make it visible again.
            if (continueTxt != null) {
                continueButton.setText(
                        LocalizationManager.localize(getContext(), continueTxt).toString()
                );
                continueButton.setVisibility(VISIBLE);
            } else {
                continueButton.setVisibility(GONE);
            }

            // A missing attribute leaves the button enabled.
            boolean continueEnabled = styledAttributes.getBoolean(R.styleable.NavigationBar_continueEnabled, true);
            continueButton.setEnabled(continueEnabled);

            String backTxt = styledAttributes.getString(R.styleable.NavigationBar_backText);
            // Same rule as continue: no backText attribute means no back button.
            if (backTxt != null) {
                backButton.setVisibility(VISIBLE);
                backButton.setText(
                        LocalizationManager.localize(getContext(), backTxt).toString()
                );
            } else {
                backButton.setVisibility(GONE);
            }
        } finally {
            // In finally so the TypedArray is recycled even if localization throws.
            styledAttributes.recycle();
        }
    }

    /**
     * Replaces any listener set before. The bar keeps no reference to it.
     */
    public void setOnContinueButtonClickListener(OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setOnBackButtonClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Unlike the constructor, this sets the text as given, without localization, and leaves
     * visibility unchanged.
     */
    public void setContinueText(String text) {
        continueButton.setText(text);
    }

    public void setBackText(String text) {
        backButton.setText(text);
    }

    public void setContinueButtonEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }
}
