package memberlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.EntityAdapter;
import app.callback.LinkCodeClickListener;

import org.talnozo.self_registration.data.FamilyMember;

/**
 * One row per household member: the full name once known, otherwise the member type and its place
 * in the list; verified members are marked. A tap hands the member to the listener.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FamilyMember member);
    }

    public final List<FamilyMember> items;
    public final OnItemClickListener listener;

    public MemberAdapter(List<FamilyMember> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(parent);
        // LinkCodeClickListener's default branch hands the row's member to the listener.
        holder.itemView.setOnClickListener(new LinkCodeClickListener(this, holder, 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FamilyMember member = items.get(position);
        String text = member.name != null ? member.getFullName() : member.memberType + " " + (position + 1);
        holder.textView.setText(member.isVerified() ? "\u2713 " + text : text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends EntityAdapter.ViewHolder {
        public ViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
