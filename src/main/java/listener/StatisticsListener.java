package listener;

import app.form.IdentityAdapter;

import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.ui.StatisticsActivity;

/**
 * Keeps each statistics answer in the screen's statisticsValues, under the item id. The number is
 * the caller's case (10, the statistics screen); it selects nothing here.
 */
public final class StatisticsListener implements IdentityAdapter.Listener {
    public final StatisticsActivity activity;

    public StatisticsListener(StatisticsActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(BasicEntity entity, Object value) {
        activity.statisticsValues.put(entity.id, value);
    }
}
