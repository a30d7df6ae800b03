package clicks;

import android.content.Intent;

import adapter.ContactAdapter;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;

/**
 * Phone row listener; action picks the branch and the target's type.
 */
public final class PhoneListener implements ContactAdapter.OnItemClickListener {
    public final Object target;
    public final int action;

    public PhoneListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onItemClick(BasicEntity phone) {
        switch (action) {
            // The phone number is typed twice on the detail screen (request code 18).
            case 7: {
                ContactActivity activity = (ContactActivity) target;
                activity.startActivityForResult(new Intent(activity, ContactDetailActivity.class)
                        .putExtra("arg_contact_channel", phone), 18);
                break;
            }
        }
    }
}
