package org.talnozo.self_registration.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.talnozo.self_registration.R;

import localization.LocalizationManager;

public class AppToolbar extends ConstraintLayout {
    public TextView titleView;

    /**
     * The title comes from attribute index 0 of R.styleable.AppToolbar and is localized once here.
     * recycle sits in finally so it runs even if localization throws.
     */
    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_app_toolbar, this, true);
        titleView = findViewById(R.id.title);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.AppToolbar);
        try {
            titleView.setText(LocalizationManager.localize(getContext(), styledAttributes.getString(R.styleable.AppToolbar_toolbarTitle)).toString());
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Text is shown as given; unlike the constructor, it is not passed through
     * LocalizationManager.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
