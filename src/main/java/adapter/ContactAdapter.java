/*
 * Shows contact channels using EntityAdapter's one-line rows, but with its own bind step: the row
 * shows the channel text, with a check mark in front when verified. The click handler is set once
 * per holder when it is created. On each tap it finds the channel from the holder's current
 * adapter position, so it follows items that have moved.
 */
package adapter;

import android.view.ViewGroup;

import java.util.List;

import org.talnozo.self_registration.data.BasicEntity;

/**
 * One row per contact channel, showing its text and marked once verified. A tap hands the channel
 * to the listener.
 */
public class ContactAdapter extends EntityAdapter {

    public interface OnItemClickListener {
        void onItemClick(BasicEntity channel);
    }

    public final OnItemClickListener listener;

    public ContactAdapter(List<BasicEntity> items, OnItemClickListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(items.get(holder.getAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BasicEntity channel = items.get(position);
        // A verified channel with text "mail" shows as "✓ mail". The hint is not set here, so an
        // empty text gives a blank row.
        holder.textView.setText(channel.verified ? "\u2713 " + channel.text : channel.text);
    }
}
