/*
 * Draws a step indicator as a row of equal-width segments: the first currentValue segments use the
 * active style and the rest use the inactive style. The constructor reads both values from layout
 * attributes and draws once. Each setter stores its value and rebuilds every segment through
 * redraw, so the views match the two fields.
 */
package org.talnozo.self_registration.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.security.InvalidParameterException;

import org.talnozo.self_registration.R;

import androidx.core.content.ContextCompat;


public class CapsuleProgressBar extends LinearLayout {
    /**
     * Assigning these public fields directly does not redraw. Use the setters so the segments
     * follow.
     */
    public int maxValue = 15, currentValue = 1;

    public CapsuleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CapsuleProgressBar);
        try {
            currentValue = styledAttributes.getInteger(R.styleable.CapsuleProgressBar_currentValue, 1);
            maxValue = styledAttributes.getInteger(R.styleable.CapsuleProgressBar_maxValue, 15);
            // Called inside try so recycle still runs if drawing throws.
            redraw();
        } finally {
            styledAttributes.recycle();
        }
    }

    public final void redraw() {
        // Old segments are removed first, so repeated calls never stack extra rows.
        removeAllViews();
        for (int c = 0; c < maxValue; c += 1) {
            FrameLayout item = new FrameLayout(getContext());
            // A width of 0 with weight 1 shares the row equally. With maxValue 0 or below, the
            // loop never runs and the bar is empty.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            if (c != 0) {
                layoutParams.setMarginStart(
                        getResources()
                        .getDimensionPixelSize(R.dimen.capsule_progress_bar_horizontal_margin)
                );
            }
            // Segment c is active when c < currentValue. For maxValue 4 and currentValue 2: c 0
            // gets the start-active shape, c 1 the middle active color, c 2 the middle inactive
            // color and c 3 the inactive end shape. A currentValue above maxValue makes all
            // segments active, and 0 makes none active.
            if (c <= currentValue - 1) {
                // c == 0 is tested before the end case, so a single segment takes the start shape.
                if (c == 0) {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.capsule_progress_bar_start_active_bg)
                    );
                } else if (c == maxValue - 1) {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.capsule_progress_bar_end_active_bg)
                    );
                } else {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.color.ifrc_red)
                    );
                }
            } else {
                if (c == 0) {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.capsule_progress_bar_start_bg)
                    );
                } else if (c == maxValue - 1) {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.capsule_progress_bar_end_bg)
                    );
                } else {
                    item.setBackground(
                            ContextCompat.getDrawable(getContext(), R.color.platinum_gray)
                    );
                }
            }
            item.setLayoutParams(layoutParams);
            addView(item);
        }
    }

    public void setCurrentValue(int currentValue) {
        // A negative argument throws before it is stored, so currentValue keeps the drawn value.
        if (currentValue < 0)
            throw new InvalidParameterException();
        this.currentValue = currentValue;
        redraw();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        redraw();
    }
}
