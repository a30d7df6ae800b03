package callbacks;

import android.view.View;

import app.form.DateViewHolder;
import app.validation.ItemMatcher;

/**
 * Follows the typed date of one date row: the row's note (its age rule) is shown while a complete
 * date breaks the rule of the row's state, 1 and 3 adult, 2 child.
 */
public final class AgeRuleListener implements DateViewHolder.Listener {
    public final DateViewHolder holder;

    public AgeRuleListener(DateViewHolder holder) {
        this.holder = holder;
    }

    public void onChanged(String date) {
        Integer age = ItemMatcher.ageOf(date);
        int state = holder.state;
        boolean broken = age != null && (state == 2 ? age >= 18 : (state == 1 || state == 3) && age < 18);
        holder.noteView.setVisibility(broken ? View.VISIBLE : View.GONE);
    }
}
