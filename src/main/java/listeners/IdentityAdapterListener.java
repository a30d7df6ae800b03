package listeners;

import app.form.IdentityAdapter;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.IdentityActivity;

/**
 * Keeps each value of the identity form in the screen's identity map, under the field id.
 */
public final class IdentityAdapterListener implements IdentityAdapter.Listener {
    public final IdentityActivity activity;

    public IdentityAdapterListener(IdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(BasicEntity entity, Object value) {
        activity.identity.put(entity.id, value);
    }
}
