/*
 * Keeps typed references to the statistics layout's navigation bar, recycler view, scroll view and
 * description text, assigned once by StatisticsBinding through this constructor.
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

public abstract class StatisticsBaseBinding extends ViewDataBinding {

    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * StatisticsBinding passes bindings[6], [3], [5], [4], [1] and [2] in this parameter order, so
     * a reordering here needs the same change to its casts.
     */
    public StatisticsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationBar navigationBar, CapsuleProgressBar progressBar
            , RecyclerView recyclerView
            , NestedScrollView scrollView, TextView descriptionTextView
            , AppToolbar toolbar) {
            super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;

        this.descriptionTextView = descriptionTextView;

    }


}
