/*
 * Maps layout resource ids to generated data-binding classes for twenty activity layouts, and
 * checks each inflated view's tag before building its binding. layoutIds turns a resource id into
 * a dense index from 1 to 20, and getDataBinder switches on that index. InnerLayoutIdLookup turns
 * a tag string back into a resource id for getLayoutId. The two tables and the switch list the
 * same layouts and must be kept in step, so adding a layout needs an entry in each table and a
 * matching case. collectDependencies returns the androidx base-adapters mapper as the only
 * dependency.
 */
package org.talnozo.self_registration;

import app.text.AccessibilityTextBinder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddContactBinding;
import app.databinding.AttestationBindingImpl;
import app.databinding.ConfirmationBindingImpl;
import app.databinding.ConsentBinding;
import app.databinding.ContactChannelsBinding;
import app.databinding.DiiaPageBinding;
import app.databinding.DocumentSelfieBinding;
import app.databinding.DocumentTextInputBinding;
import app.databinding.FamilyMembersBinding;
import app.databinding.FocalPointRegistrationBinding;
import app.databinding.HouseholdReviewBinding;
import app.databinding.LocationCheckPageBinding;
import app.databinding.RefreshLocationBinding;
import app.databinding.LoopMembersBinding;
import app.databinding.MainBinding;
import app.databinding.MemberDetailBinding;
import app.databinding.MemberListBinding;
import app.databinding.StatisticsBinding;
import app.databinding.PermissionBinding;
import app.databinding.CheckListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id and valued by the switch index used in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, and 0 is never stored, so 0 means the layout
     * is not handled here. The capacity of 20 equals the number of entries put in below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(20);

    static {
        // Indices follow the alphabetical order of the layout names. Each one must equal the case
        // number that builds that layout's binding; for example, activity_main is stored as 13 and
        // case 13 returns MainBinding.
        layoutIds.put(R.layout.activity_attestation, 1);
        layoutIds.put(R.layout.activity_check_list, 2);
        layoutIds.put(R.layout.activity_confirm, 3);
        layoutIds.put(R.layout.activity_consent, 4);
        layoutIds.put(R.layout.activity_contact, 5);
        layoutIds.put(R.layout.activity_contact_detail, 6);
        layoutIds.put(R.layout.activity_diia, 7);
        layoutIds.put(R.layout.activity_extra_identity_document, 8);
        layoutIds.put(R.layout.activity_family_member, 9);
        layoutIds.put(R.layout.activity_identity, 10);
        layoutIds.put(R.layout.activity_location_check, 11);
        layoutIds.put(R.layout.activity_loop_member, 12);
        layoutIds.put(R.layout.activity_main, 13);
        layoutIds.put(R.layout.activity_member_detail, 14);
        layoutIds.put(R.layout.activity_permission, 15);
        layoutIds.put(R.layout.activity_refresh_location, 16);
        layoutIds.put(R.layout.activity_registration, 17);
        layoutIds.put(R.layout.activity_review, 18);
        layoutIds.put(R.layout.activity_statistics, 19);
        layoutIds.put(R.layout.activity_verification, 20);
    }

    /**
     * Returns a new one-element list on each call, holding the base-adapters mapper from the
     * androidx data-binding library.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves layoutId to its index, then requires the view's tag to be the exact string for that
     * layout. An unknown layout returns null, a missing tag throws RuntimeException, and a tag for
     * any other layout throws IllegalArgumentException. A layout that is in the table never yields
     * null, because cases 1 to 20 cover every stored index.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Checked once before the switch so that every case can compare the tag without its
            // own null test.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The literal is the receiver of equals, so a tag that is not a String never
                    // matches. For example, a view from activity_attestation tagged
                    // layout/activity_attestation_0 gets an AttestationBindingImpl; tagged
                    // layout/activity_confirm_0, it reaches the throw below.
                    if ("layout/activity_attestation_0".equals(tag)) {
                        return new AttestationBindingImpl(component, view);
                    }
                    // Every case ends in a return or a throw, so control never falls into the next
                    // case. The message is built by AccessibilityTextBinder.concat from the fixed
                    // text and the received tag.
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_attestation is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_check_list_0".equals(tag)) {
                        // Binding class names do not follow the layout names (activity_identity
                        // gives MemberListBinding). Look bindings up by layout, not by class.
                        return new CheckListBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_check_list is invalid. Received: ", tag));
                case 3:
                    if ("layout/activity_confirm_0".equals(tag)) {
                        return new ConfirmationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_confirm is invalid. Received: ", tag));
                case 4:
                    if ("layout/activity_consent_0".equals(tag)) {
                        return new ConsentBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_consent is invalid. Received: ", tag));
                case 5:
                    if ("layout/activity_contact_0".equals(tag)) {
                        return new ContactChannelsBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_contact is invalid. Received: ", tag));
                case 6:
                    if ("layout/activity_contact_detail_0".equals(tag)) {
                        return new AddContactBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_contact_detail is invalid. Received: ", tag));
                case 7:
                    if ("layout/activity_diia_0".equals(tag)) {
                        return new DiiaPageBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_diia is invalid. Received: ", tag));
                case 8:
                    if ("layout/activity_extra_identity_document_0".equals(tag)) {
                        return new DocumentTextInputBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_extra_identity_document is invalid. Received: ", tag));
                case 9:
                    if ("layout/activity_family_member_0".equals(tag)) {
                        return new FamilyMembersBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_family_member is invalid. Received: ", tag));
                case 10:
                    if ("layout/activity_identity_0".equals(tag)) {
                        return new MemberListBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_identity is invalid. Received: ", tag));
                case 11:
                    if ("layout/activity_location_check_0".equals(tag)) {
                        return new LocationCheckPageBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_location_check is invalid. Received: ", tag));
                case 12:
                    if ("layout/activity_loop_member_0".equals(tag)) {
                        return new LoopMembersBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_loop_member is invalid. Received: ", tag));
                case 13:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_main is invalid. Received: ", tag));
                case 14:
                    if ("layout/activity_member_detail_0".equals(tag)) {
                        return new MemberDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_member_detail is invalid. Received: ", tag));
                case 15:
                    if ("layout/activity_permission_0".equals(tag)) {
                        return new PermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_permission is invalid. Received: ", tag));
                case 16:
                    if ("layout/activity_refresh_location_0".equals(tag)) {
                        return new RefreshLocationBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_refresh_location is invalid. Received: ", tag));
                case 17:
                    if ("layout/activity_registration_0".equals(tag)) {
                        return new FocalPointRegistrationBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_registration is invalid. Received: ", tag));
                case 18:
                    if ("layout/activity_review_0".equals(tag)) {
                        return new HouseholdReviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_review is invalid. Received: ", tag));
                case 19:
                    if ("layout/activity_statistics_0".equals(tag)) {
                        return new StatisticsBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_statistics is invalid. Received: ", tag));
                case 20:
                    if ("layout/activity_verification_0".equals(tag)) {
                        return new DocumentSelfieBinding(component, view);
                    }
                    throw new IllegalArgumentException(AccessibilityTextBinder.concat("The tag for activity_verification is invalid. Received: ", tag));
            }
        }
        // Reached only when layoutIds has no entry for layoutId, which get reports as 0.
        return null;
    }

    /**
     * This multi-root overload never builds a binding, and it inspects only views[0]. It returns
     * null when views is null or empty, when the layout is not in layoutIds, or when the first
     * view has a tag. It throws only for a known layout whose first view has no tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first access here initialises InnerLayoutIdLookup, so the map is built on the first
        // call and not when this class loads. The null check keeps a missing entry from being
        // unboxed into a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Any id other than 0 returns null.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // No layout has variables: the only BR id is 0, "_all".
        return localId == 0 ? "_all" : null;
    }

    /**
     * Holder class whose static map is filled when the class is first used. Its keys must match
     * the tag strings compared in getDataBinder character for character, or getLayoutId and
     * getDataBinder will disagree about which tags are valid.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(20);

        static {
            sKeys.put("layout/activity_attestation_0", R.layout.activity_attestation);
            sKeys.put("layout/activity_check_list_0", R.layout.activity_check_list);
            sKeys.put("layout/activity_confirm_0", R.layout.activity_confirm);
            sKeys.put("layout/activity_consent_0", R.layout.activity_consent);
            sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
            sKeys.put("layout/activity_contact_detail_0", R.layout.activity_contact_detail);
            sKeys.put("layout/activity_diia_0", R.layout.activity_diia);
            sKeys.put("layout/activity_extra_identity_document_0", R.layout.activity_extra_identity_document);
            sKeys.put("layout/activity_family_member_0", R.layout.activity_family_member);
            sKeys.put("layout/activity_identity_0", R.layout.activity_identity);
            sKeys.put("layout/activity_location_check_0", R.layout.activity_location_check);
            sKeys.put("layout/activity_loop_member_0", R.layout.activity_loop_member);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_member_detail_0", R.layout.activity_member_detail);
            sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
            sKeys.put("layout/activity_refresh_location_0", R.layout.activity_refresh_location);
            sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
            sKeys.put("layout/activity_review_0", R.layout.activity_review);
            sKeys.put("layout/activity_statistics_0", R.layout.activity_statistics);
            sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
        }
    }
}
