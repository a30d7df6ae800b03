/*
 * Builds a screen of identity-document choices for registering a household member, using three
 * localized lists. The first list ("alternatives", or the children's variant for a child member)
 * becomes cards with an image and a button in bottomLayout. The second list ("slow alternatives")
 * becomes cards in footerLayout. The third list ("in person") becomes plain buttons in bodyLayout.
 * One ButtonClickHandler serves the help button and every document button, and all of them start
 * disabled. They are enabled, and the title is set, only when the base class supplies an edited
 * member. openDocumentFlow then sends the user to DiiaActivity or IdentityActivity, depending on
 * the document type in the member init data.
 */
package org.talnozo.self_registration.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.registration.ui.EditedMemberActivity;
import app.callback.ActionClickListener;
import app.callback.ActionClickListener2;
import app.callback.ActivityClickHandler;
import app.callback.ButtonClickHandler;
import app.databinding.FocalPointRegistrationBaseBinding;
import localization.LocalizationManager;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.FamilyMember;
import org.talnozo.self_registration.data.enums.MemberType;

public class RegistrationActivity extends EditedMemberActivity {

    public FocalPointRegistrationBaseBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Collects every document button from all three groups, in the order they are built, so that
     * the edit branch at the end of onCreate can enable them all in one loop.
     */
    public ArrayList<AppCompatButton> buttons = new ArrayList<>();

    /**
     * editedMember may be null and is put in the "arg_member" extra either way. With a member, the
     * screen is started for a result with request code 7; without one, it is a plain start and the
     * parent gets no result back.
     */
    public static void start(Activity parent, FamilyMember editedMember) {
        Intent start = new Intent(parent, RegistrationActivity.class);
        start.putExtra("arg_member", editedMember);
        if (editedMember != null) {
            parent.startActivityForResult(start, 7);
        } else {
            parent.startActivity(start);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has already finished the activity, the method returns before
        // inflating, so binding stays null for this instance.
        if (isFinishing()) return;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);
        binding.setLifecycleOwner(this);

        binding.helpButton.setEnabled(false);
        // Starts empty for each onCreate, so the list size equals the number of buttons built
        // below.
        buttons = new ArrayList<>();
        int itemDefaultMargin = getResources().getDimensionPixelSize(R.dimen.default_start_margin);

        // One params object is shared by every document button in all three groups: full width,
        // fixed height, and a top margin only.
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.default_button_height));

        // Shared by every card container, giving equal margins above and below each card.
        LinearLayout.LayoutParams layoutButtonParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutButtonParams.setMargins(
                0,
                getResources().getDimensionPixelSize(R.dimen.default_start_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.default_start_margin));

        buttonParams.setMargins(0, itemDefaultMargin, 0, 0);

        // The help button and each document button share this handler; they differ only by tag.
        // The help button is tagged "DIIA", and each document button is tagged with its entry's
        // "id".
        final ButtonClickHandler clickHandler = new ButtonClickHandler(this, 7);
        binding.helpButton.setTag("DIIA");
        binding.helpButton.setOnClickListener(clickHandler);

        boolean isChild = editedMember != null && editedMember.memberType == MemberType.Child;
        // The localized value must be a list of Gson LinkedTreeMap entries, each with non-null
        // "id" and "text" values; otherwise the casts or the toString calls below throw. When
        // isChild is false, including when there is no edited member, the adult key is used.
        ArrayList alternatives = (ArrayList) LocalizationManager.get(this, isChild ? "focal_point_registration_alternatives_children" : "focal_point_registration_alternatives");

        // Each entry becomes a vertical card: the document image on top, then its button.
        for (int i = 0; i < alternatives.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.input_shape);
            linearLayout.setPadding(itemDefaultMargin, itemDefaultMargin, itemDefaultMargin, itemDefaultMargin);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // The image width is fixed to document_image_size; with adjustViewBounds, the height
            // follows the image's aspect ratio, centred horizontally in the card.
            LinearLayout.LayoutParams imageParams =
                    new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.document_image_size),
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            imageParams.setMargins(
                    0,
                    0,
                    0,
                    0);

            imageParams.gravity = Gravity.CENTER_HORIZONTAL;

            ImageView imageView = new ImageView(this);
            // The image is chosen by the entry id; for example, "BirthCertificate" shows
            // birth_certificate. An id matching none of the five cases hides the ImageView (GONE),
            // so that card shows only its button.
            if (((LinkedTreeMap) alternatives.get(i)).get("id").toString().equals("InternationalPassport")) {
                imageView.setImageResource(R.mipmap.international_passport);
            } else if (((LinkedTreeMap) alternatives.get(i)).get("id").toString().equals("InternalPassport")) {
                imageView.setImageResource(R.mipmap.id_card_01);
            } else if (((LinkedTreeMap) alternatives.get(i)).get("id").toString().equals("BirthCertificate")) {
                imageView.setImageResource(R.mipmap.birth_certificate);
            } else if (((LinkedTreeMap) alternatives.get(i)).get("id").toString().equals("TemporaryProtectionDocument")) {
                imageView.setImageResource(R.mipmap.temporary_protection);
            } else if (((LinkedTreeMap) alternatives.get(i)).get("id").toString().equals("UkraineResidentPermit")) {
                imageView.setImageResource(R.mipmap.resident_permit);
            } else {
                imageView.setVisibility(View.GONE);
            }

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(imageParams);
            imageView.setAdjustViewBounds(true);

            linearLayout.addView(imageView);

            AppCompatButton button = new AppCompatButton(this, null);
            button.setText(((LinkedTreeMap) alternatives.get(i)).get("text").toString());
            button.setTag(((LinkedTreeMap) alternatives.get(i)).get("id").toString());
            button.setLayoutParams(buttonParams);
            button.setAllCaps(false);
            // Disabled until the edit branch below enables every entry of buttons.
            button.setEnabled(false);
            button.setTextSize(16);
            button.setPadding(16, 0, 16, 0);
            button.setTextColor(ContextCompat.getColor(this, R.color.white));
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.continue_button_selector));
            buttons.add(button);
            linearLayout.addView(button);
            linearLayout.setLayoutParams(layoutButtonParams);
            binding.bottomLayout.addView(linearLayout);
            button.setOnClickListener(clickHandler);

        }

        // The slow list uses the same key whether or not the member is a child; its cards go into
        // footerLayout, which is hidden for child members at the end of onCreate.
        ArrayList slowAlternatives = (ArrayList) LocalizationManager.get(this, "focal_point_registration_slow_alternatives");

        for (int i = 0; i < slowAlternatives.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.input_shape);
            linearLayout.setPadding(itemDefaultMargin, itemDefaultMargin, itemDefaultMargin, itemDefaultMargin);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.document_image_size),
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(
                    0,
                    0,
                    0,
                    0);

            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            ImageView imageView = new ImageView(this);
            // Only "InternalOldBookPassport" sets an image. For other ids the ImageView stays in
            // the card without an image and is not set to GONE.
            if (((LinkedTreeMap) slowAlternatives.get(i)).get("id").toString().equals("InternalOldBookPassport")) {
                imageView.setImageResource(R.mipmap.old_passport_01);

            }

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);

            linearLayout.addView(imageView);

            AppCompatButton button = new AppCompatButton(this, null);
            button.setText(((LinkedTreeMap) slowAlternatives.get(i)).get("text").toString());
            button.setTag(((LinkedTreeMap) slowAlternatives.get(i)).get("id").toString());
            button.setLayoutParams(buttonParams);
            button.setAllCaps(false);
            button.setEnabled(false);
            button.setTextSize(16);
            button.setPadding(16, 0, 16, 0);
            button.setTextColor(ContextCompat.getColor(this, R.color.white));
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.continue_button_selector));
            buttons.add(button);
            linearLayout.addView(button);
            linearLayout.setLayoutParams(layoutButtonParams);
            binding.footerLayout.addView(linearLayout);
            button.setOnClickListener(clickHandler);
        }

        // These buttons go straight into bodyLayout, with no card and no image.
        ArrayList inPersonAlternatives = (ArrayList) LocalizationManager.get(this, "focal_point_registration_in_person");
        // Built like the card buttons, but added directly to bodyLayout; they are also added to
        // buttons so that edit mode enables them.
        for (int i = 0; i < inPersonAlternatives.size(); i++) {
            AppCompatButton button = new AppCompatButton(this, null);
            button.setText(((LinkedTreeMap) inPersonAlternatives.get(i)).get("text").toString());
            button.setTag(((LinkedTreeMap) inPersonAlternatives.get(i)).get("id").toString());
            button.setLayoutParams(buttonParams);
            button.setEnabled(false);
            button.setAllCaps(false);
            button.setTextSize(16);
            button.setPadding(16, 0, 16, 0);
            button.setTextColor(ContextCompat.getColor(this, R.color.white));
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.continue_button_selector));
            buttons.add(button);
            binding.bodyLayout.addView(button);
            button.setOnClickListener(clickHandler);
        }

        // The numbers passed to these listeners and handlers are used as given.
        binding.nextButton.setOnClickListener(new ActionClickListener(this, 9));
        binding.backButton.setOnClickListener(new ActionClickListener2(this, 11));

        // When settings.diia is false, the help button and the title, divider and subtitle around
        // it are hidden.
        if (!registrationData.settings.diia) {
            binding.helpButton.setVisibility(View.GONE);
            binding.titleTextView.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.subtitleTextView.setVisibility(View.GONE);
        }

        binding.skipButton.setOnClickListener(new ActivityClickHandler(this, 8));

        // Edit mode: shows rootLayout instead of contentLayout, puts the member's full name in the
        // footer, and enables every document button and the help button.
        if (editedMember != null) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);

            binding.footerTextView.setVisibility(View.VISIBLE);
            binding.footerTextView.setText(editedMember.getFullName());
            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).setEnabled(true);
            }
            binding.helpButton.setAlpha(1f);
            binding.helpButton.setEnabled(true);

            // An Adult member gets the adult title; any other member type gets the child title.
            String message = LocalizationManager.get(this, editedMember.memberType == MemberType.Adult ? "focal_point_registration_title_adult" : "focal_point_registration_title_child").toString();
            binding.toolbar.setTitle(message);

            // Enables every child of bodyLayout, which covers the in-person buttons, already
            // enabled through buttons, and any other views the layout holds.
            for (int i = 0; i < binding.bodyLayout.getChildCount(); i++) {
                binding.bodyLayout.getChildAt(i).setEnabled(true);
            }

        }

        // For a child, the slow-alternative cards and their title are hidden. The child list was
        // used for the first group above.
        if (editedMember != null && editedMember.memberType == MemberType.Child) {
            binding.footerLayout.setVisibility(View.GONE);
            binding.slowAlternativesTitleTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 8 with RESULT_OK is handled: it passes RESULT_OK up to this screen's
        // caller and finishes. Any other code or result leaves the screen open.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }


    /**
     * isEdit is true when the edited member's init response, or with no edited member the shared
     * member init, has document type "DIIA". That document type must be non-null, because equals
     * is called on it.
     */
    public final void openDocumentFlow() {
        boolean isEdit = (editedMember != null ? editedMember.memberInitResponse : registrationData.memberInit)
                .documentType.equals("DIIA");

        // Both targets receive editedMember, which may be null.
        if (isEdit) {
            DiiaActivity.launch(this, editedMember);
        } else {
            IdentityActivity.start(this, editedMember);
        }
    }

}
