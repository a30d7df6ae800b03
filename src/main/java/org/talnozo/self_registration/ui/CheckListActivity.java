/*
 * Builds the checklist screen: three localized string lists become rows of a check icon and text
 * in three containers. When registrationData.settings.diia is false, the Diia logo and text views
 * are hidden and the first entry of the adult and children lists is dropped. A scroll-down arrow
 * animates endlessly, and an AnimationRunnable holding that animation is posted to the main thread
 * after three seconds. The navigation buttons go to ActivityClickHandler and ButtonClickHandler
 * with 1.
 */
package org.talnozo.self_registration.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import org.talnozo.self_registration.R;

import app.registration.ui.BaseActivity;
import app.callback.ActivityClickHandler;
import app.callback.ButtonClickHandler;
import app.databinding.CheckListBaseBinding;
import localization.LocalizationManager;
import tasks.AnimationRunnable;

public class CheckListActivity extends BaseActivity {

    public static final int defaultValue = 0;

    public CheckListBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after BaseActivity.onCreate, the screen is not
        // built.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list);
        binding.setLifecycleOwner(this);

        // registrationData.settings is read directly, so it must be set before this screen opens.
        if (!registrationData.settings.diia) {
            binding.diiaLogoImageView.setVisibility(View.GONE);
            binding.diiaAppDescriptionTextView.setVisibility(View.GONE);
            binding.haveDiiaAppTextView.setVisibility(View.GONE);
        }

        Animation runningAnimation = AnimationUtils.loadAnimation(this, R.anim.ease_in_anim);
        // The animation repeats forever and reverses each cycle; after 3000 ms
        // AnimationRunnable receives it.
        runningAnimation.setRepeatCount(Animation.INFINITE);
        runningAnimation.setRepeatMode(Animation.REVERSE);

        binding.scrollDownImageView.startAnimation(runningAnimation);
        // A handler on the main looper, so the runnable runs on the UI thread where it can touch
        // the animation and views.
        Handler mainThreadHandler = new Handler(this.getMainLooper());
        mainThreadHandler.postDelayed(new AnimationRunnable(this,
                runningAnimation,
                3), 3_000);

        int defaultTextViewStartMargin = getResources().getDimensionPixelSize(R.dimen.default_start_margin);

        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Full start margin before the icon and half of it after; a 16 px dimen gives 16 and 8,
        // and integer division turns 15 into 7.
        imageViewParams.setMargins(defaultTextViewStartMargin, 0, defaultTextViewStartMargin / 2, 0);

        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Text fills the rest of the row width, with margins at the start, end and top but none
        // below.
        textViewParams.setMargins(defaultTextViewStartMargin,
                defaultTextViewStartMargin,
                defaultTextViewStartMargin,
                0);

        // The cast expects the localized value to be an ArrayList of strings; any other type fails
        // with ClassCastException.
        ArrayList<String> firstCheckContent = (ArrayList<String>) LocalizationManager.getValue(this,
                "checklist_check_first_content");
        for (int i = 0; i < firstCheckContent.size(); i++) {
            String value = firstCheckContent.get(i);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.check);
            imageView.setLayoutParams(imageViewParams);

            TextView textView = new TextView(this);
            textView.setText(value);
            // Rows of the first list align only to the start; adult and children rows also align
            // to the top.
            textView.setGravity(Gravity.START);
            textView.setLayoutParams(textViewParams);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);

            layout.addView(imageView);
            layout.addView(textView);
            layout.setGravity(Gravity.START);
            // Rows are appended in list order.
            binding.firstContentLayout.addView(layout);
        }
        ArrayList<String> adultContent = (ArrayList<String>) LocalizationManager.getValue(this,
                "checklist_check_adults_content");
        // Without Diia the first adult entry is removed; the size check keeps remove(0) from
        // throwing on an empty list. Example: four entries become three rows.
        if (!registrationData.settings.diia && adultContent.size() > 0) {
            adultContent.remove(0);
        }
        for (int i = 0; i < adultContent.size(); i++) {
            String value = adultContent.get(i);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.check);
            imageView.setLayoutParams(imageViewParams);

            TextView textView = new TextView(this);
            textView.setText(value);
            textView.setGravity(Gravity.TOP | Gravity.START);
            textView.setLayoutParams(textViewParams);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);

            layout.addView(imageView);
            layout.addView(textView);
            layout.setGravity(Gravity.TOP | Gravity.START);
            binding.adultContentLayout.addView(layout);
        }
        ArrayList<String> childrenContent = (ArrayList<String>) LocalizationManager.getValue(this,
                "checklist_check_children_content");
        // The same rule applies to the children list: the first entry is dropped only when Diia is
        // off and the list is non-empty.
        if (!registrationData.settings.diia && childrenContent.size() > 0) {
            childrenContent.remove(0);
        }
        for (int i = 0; i < childrenContent.size(); i++) {
            String value = childrenContent.get(i);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.check);
            imageView.setLayoutParams(imageViewParams);

            TextView textView = new TextView(this);
            textView.setText(value);
            textView.setGravity(Gravity.TOP | Gravity.START);
            textView.setLayoutParams(textViewParams);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);

            layout.addView(imageView);
            layout.addView(textView);
            layout.setGravity(Gravity.TOP | Gravity.START);
            // Children rows go into their own container, after the adult rows have been built.
            binding.childrenContentLayout.addView(layout);
        }

        binding.toolbar.setTitle(LocalizationManager.getValue(this,
                "checklist_title").toString());

        // Both navigation handlers get 1 as their int argument.
        binding.navigationBar.setOnContinueButtonClickListener(new ActivityClickHandler(this, 1));
        binding.navigationBar.setOnBackButtonClickListener(new ButtonClickHandler(this, 1));
    }

}
