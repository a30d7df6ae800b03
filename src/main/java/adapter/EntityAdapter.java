/*
 * Shows a list of BasicEntity items as RecyclerView rows, each built from the platform's
 * single-line list item layout. The adapter keeps the caller's list reference, so the item count
 * and the rows follow that list. ContactAdapter reads the same items field.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.talnozo.self_registration.data.BasicEntity;

/**
 * Read-only list: one text row per entity, with its hint shown where the text is empty.
 */
public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.ViewHolder> {
    public final List<BasicEntity> items;

    public EntityAdapter(List<BasicEntity> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position).text);
        // Text and hint are both set on every bind, so a recycled row does not keep the previous
        // item's hint.
        holder.textView.setHint(items.get(position).hint);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A one-line text row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            // The cast holds because the root of simple_list_item_1 is a TextView. Any other
            // layout here would throw ClassCastException.
            textView = (TextView) itemView;
        }
    }
}
