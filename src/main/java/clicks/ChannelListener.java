package clicks;

import android.content.Intent;

import adapter.ContactAdapter;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;

/**
 * Contact channel row listener; action picks the branch and the target's type.
 */
public final class ChannelListener implements ContactAdapter.OnItemClickListener {
    public final Object target;
    public final int action;

    public ChannelListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onItemClick(BasicEntity channel) {
        switch (action) {
            // A messenger or e-mail channel is linked on the detail screen; its result (request
            // code 18) marks the channel in ContactActivity.
            case 3: {
                ContactActivity activity = (ContactActivity) target;
                Intent intent = new Intent(activity, ContactDetailActivity.class);
                intent.putExtra("arg_contact_channel", channel);
                activity.startActivityForResult(intent, 18);
                break;
            }
        }
    }
}
