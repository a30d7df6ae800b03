/*
 * Handles each edit of the month field by placing the new month text between the current day and
 * year text in a day-month-year string. That string is reported to the owner's adapter listener
 * for its entity and then to its AgeRuleListener. Example: day 7, typing 11, year 2001 gives
 * "7-11-2001". The before and on change callbacks do nothing.
 */
package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import callbacks.AgeRuleListener;
import org.talnozo.self_registration.data.BasicEntity;

public class MonthTextWatcher implements TextWatcher {
  public final DateViewHolder owner;
  
  @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
  
  @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) { }
  
  public MonthTextWatcher(DateViewHolder owner) {
    this.owner = owner;
  }
  
  @Override
    public void afterTextChanged(Editable editable) {
      DateViewHolder dateViewHolder = this.owner;
      IdentityAdapter.Listener listener = this.owner.listener;
      BasicEntity basicEntity = dateViewHolder.entity;
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append(this.owner.dayField.getText().toString());
      stringBuilder1.append("-");
      stringBuilder1.append(editable.toString());
      stringBuilder1.append("-");
      stringBuilder1.append(this.owner.yearField.getText().toString());
      listener.onValueChanged(basicEntity, stringBuilder1.toString());
      dateViewHolder = this.owner;
      // changeListener is always created as an AgeRuleListener in DateViewHolder, so the
      // cast holds. The same string is built again for it.
      DateViewHolder.Listener listener2 = dateViewHolder.changeListener;
      StringBuilder stringBuilder2 = new StringBuilder();
      stringBuilder2.append(this.owner.dayField.getText().toString());
      stringBuilder2.append("-");
      stringBuilder2.append(editable.toString());
      stringBuilder2.append("-");
      stringBuilder2.append(this.owner.yearField.getText().toString());
      ((AgeRuleListener)listener2).onChanged(stringBuilder2.toString());
    }
}
