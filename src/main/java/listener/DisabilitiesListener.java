package listener;

import app.form.IdentityAdapter;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.MemberDetailActivity;

/**
 * Keeps each vulnerability answer in the screen's disabilities map, under the item id. The number
 * is the caller's case (9, the member detail screen); it selects nothing here.
 */
public final class DisabilitiesListener implements IdentityAdapter.Listener {
    public final MemberDetailActivity activity;

    public DisabilitiesListener(MemberDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(BasicEntity entity, Object value) {
        activity.disabilities.put(entity.id, value);
    }
}
