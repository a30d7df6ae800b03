/*
 * Keeps typed references to the navigation bar, the two recycler views and the two description
 * texts of the contact-channels layout, filled once by ContactChannelsBinding through this
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.widgets.AppToolbar;
import org.talnozo.self_registration.widgets.CapsuleProgressBar;
import org.talnozo.self_registration.widgets.NavigationBar;

public abstract class ContactChannelsBaseBinding extends ViewDataBinding {

    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView description2TextView;

    /**
     * Arguments are positional: ContactChannelsBinding passes bindings[8], [4], [6], [7], [5],
     * [1], [2] and [3] in this order. A changed parameter order must be mirrored there, and
     * swapping recyclerView and recyclerView1 would not fail any cast.
     */
    public ContactChannelsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationBar navigationBar, CapsuleProgressBar progressBar
            , RecyclerView recyclerView, RecyclerView recyclerView1
            , NestedScrollView scrollView, TextView descriptionTextView
            , TextView description2TextView, AppToolbar toolbar) {
            super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.recyclerView = recyclerView;
        this.recyclerView1 = recyclerView1;

        this.descriptionTextView = descriptionTextView;
        this.description2TextView = description2TextView;

    }


}
