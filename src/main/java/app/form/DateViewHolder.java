/*
 * Shows a date form row as three fields for day, month and year, with a note chosen by the
 * age-check state and an error line. Each field's watcher joins the three texts into
 * day-month-year and reports the result both to the adapter listener and to changeListener, an
 * AgeRuleListener built for this holder. bind fills the fields from a stored day-month-year
 * string, so it drives those watchers as well.
 */
package app.form;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.AgeRuleListener;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import localization.LocalizationManager;

public class DateViewHolder extends RecyclerView.ViewHolder implements EntityViewHolder {
  public static final int DEFAULT_STATE = 0;
  
  public BasicEntity entity;
  
  public boolean enabled;
  
  public IdentityAdapter.Listener listener;
  
  public final TextView noteView;
  
  /**
   * Created with the field initializers, before the constructor body attaches the watchers that
   * cast it.
   */
  public final DateViewHolder.Listener changeListener = new AgeRuleListener(this);
  
  /**
   * bind picks the note from this value: 1 and 2 show the entity's adult or child message, 3 a
   * localized warning, and any other value hides the note.
   */
  public int state = DEFAULT_STATE;
  
  public TextView titleView;
  
  public EditText dayField;
  
  public EditText monthField;
  
  public EditText yearField;
  
  public TextView errorView;
  
  public DateViewHolder(View view, boolean readOnly) {
    super(view);
    this.titleView = (TextView)view.findViewById(R.id.titleTextView);
    this.dayField = (EditText)view.findViewById(R.id.dayEditText);
    this.monthField = (EditText)view.findViewById(R.id.monthEditText);
    this.yearField = (EditText)view.findViewById(R.id.yearEditText);
    this.noteView = (TextView)view.findViewById(R.id.noteTextView);
    this.errorView = (TextView)view.findViewById(R.id.errorTextView);
    this.dayField.addTextChangedListener(new DayTextWatcher(this));
    this.monthField.addTextChangedListener(new MonthTextWatcher(this));
    this.yearField.addTextChangedListener(new YearTextWatcher(this));
    EditText editText = this.dayField;
    // Read-only rows are disabled and drawn in gray, and their watchers stay attached.
    boolean fieldsEnabled = !readOnly;
    editText.setEnabled(fieldsEnabled);
    this.monthField.setEnabled(fieldsEnabled);
    this.yearField.setEnabled(fieldsEnabled);
    if (readOnly) {
      editText = this.dayField;
      int gray = Color.GRAY;
      editText.setTextColor(gray);
      this.monthField.setTextColor(gray);
      this.yearField.setTextColor(gray);
    } 
  }
  
  @Override
  public void setEditable(boolean editable) {
    this.enabled = editable;
  }
  
  @Override
  public void bind(BasicEntity entity, IdentityAdapter.Listener listener, Object value) {
    // entity and listener are stored before any setText below, because each setText fires a
    // watcher that reads them.
    this.entity = entity;
    this.listener = listener;
    this.titleView.setText(entity.text);
    int i = this.state;
    if (i == 1) {
      this.noteView.setText(entity.validation_adult_message);
    } else if (i == 2) {
      this.noteView.setText(entity.validation_child_message);
    } else if (i == 3) {
      TextView textView = this.noteView;
      textView.setText(LocalizationManager.getString(textView.getContext(), "focal_birthdate_warning").toString());
    } else {
      // This branch hides the note for the default state 0.
      this.noteView.setVisibility(View.GONE);
    } 
    if (value != null && !value.toString().isEmpty()) {
      this.errorView.setVisibility(View.GONE);
    } else {
      this.errorView.setVisibility(View.VISIBLE);
      this.errorView.setText(LocalizationManager.getString(this.noteView.getContext(), "cannot_be_empty").toString());
      // An empty value empties the fields too. Their watchers report "--", so the value itself is
      // reported again after them.
      this.dayField.setText("");
      this.monthField.setText("");
      this.yearField.setText("");
      listener.onValueChanged(entity, value);
    } 
    // The stored value has the form day-month-year.
    if (value instanceof String) {
      // With one or two parts the fields keep their old text, and parts after the third are
      // ignored. Each setText reports a string mixing the new parts with the old ones.
      String[] parts = ((String)value).split("-");
      // Example: with the fields holding a, b and c, "12-05-1990" reports "12-b-c", then
      // "12-05-c", then "12-05-1990".
      if (parts.length > 2) {
        this.dayField.setText(parts[0]);
        this.monthField.setText(parts[1]);
        this.yearField.setText(parts[2]);
      } 
    } 
    // Applied last, so a non-editable row never shows the error, whichever branch ran above.
    if (!this.enabled)
      this.errorView.setVisibility(View.GONE); 
  }
  
  /**
   * Empty marker type; the watchers cast changeListener to AgeRuleListener to call onChanged.
   */
  public interface Listener {}
}
