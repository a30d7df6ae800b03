/*
 * Reacts to each edit of the day field by joining the new day text with the current month and year
 * text into day-month-year. The string goes first to the owner's adapter listener for its entity,
 * then to its AgeRuleListener. Example: typing 7 while month holds 3 and year is empty reports
 * "7-3-". Nothing happens before or during the change.
 */
package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import callbacks.AgeRuleListener;
import org.talnozo.self_registration.data.BasicEntity;

public class DayTextWatcher implements TextWatcher {
  public final DateViewHolder owner;
  
  @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
  
  @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) { }
  
  public DayTextWatcher(DateViewHolder owner) {
    this.owner = owner;
  }
  
  @Override
    public void afterTextChanged(Editable editable) {
      DateViewHolder dateViewHolder = this.owner;
      IdentityAdapter.Listener listener = dateViewHolder.listener;
      BasicEntity basicEntity = dateViewHolder.entity;
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append(editable.toString());
      stringBuilder1.append("-");
      stringBuilder1.append(this.owner.monthField.getText().toString());
      stringBuilder1.append("-");
      stringBuilder1.append(this.owner.yearField.getText().toString());
      listener.onValueChanged(basicEntity, stringBuilder1.toString());
      dateViewHolder = this.owner;
      // changeListener is always created as an AgeRuleListener in DateViewHolder, so the
      // cast holds. The same string is built a second time for it.
      DateViewHolder.Listener listener1 = dateViewHolder.changeListener;
      StringBuilder stringBuilder2 = new StringBuilder();
      stringBuilder2.append(editable.toString());
      stringBuilder2.append("-");
      stringBuilder2.append(this.owner.monthField.getText().toString());
      stringBuilder2.append("-");
      stringBuilder2.append(this.owner.yearField.getText().toString());
      ((AgeRuleListener)listener1).onChanged(stringBuilder2.toString());
    }
}
