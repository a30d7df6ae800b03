/*
 * Shows a form row with a title, one text field, an optional note and an error line, with rules
 * keyed on entity.id. bind resets the field to its default filters and input type, fills text and
 * hint, then applies the per-id changes. NumberFieldWatcher, attached in the constructor, reports
 * each edit and updates the field's background and error.
 */
package app.form;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import localization.LocalizationManager;

public class TextFieldViewHolder extends RecyclerView.ViewHolder implements EntityViewHolder {
  public final TextView titleView;
  
  public final EditText editText;
  
  public BasicEntity entity;
  
  public final TextView noteView;
  
  public IdentityAdapter.Listener listener;
  
  /**
   * When set, the DocumentNumber row's title gets it on a second line in parentheses: text Number
   * with note X shows Number, a line break, then (X).
   */
  public String extraNote;
  
  public boolean editable;
  
  public final TextView errorView;
  
  public int inputType;
  
  public TextFieldViewHolder(View view, boolean readOnly) {
    super(view);
    this.editText = (EditText)view.findViewById(R.id.editText);
    this.errorView = (TextView)view.findViewById(R.id.errorTextView);
    this.editText.addTextChangedListener(new NumberFieldWatcher(this));
    this.titleView = (TextView)view.findViewById(R.id.titleTextView);
    this.noteView = (TextView)view.findViewById(R.id.noteTextView);
    this.editText.setEnabled(!readOnly);
    if (readOnly)
      this.editText.setTextColor(Color.GRAY); 
  }
  
  @Override
  public void setEditable(boolean editable) {
    this.editable = editable;
  }
  
  @Override
  @SuppressLint({"SetTextI18n"})
  public void bind(BasicEntity entity, IdentityAdapter.Listener listener, Object value) {
    // Stored before the setText below, which fires NumberFieldWatcher, and that watcher reads
    // both.
    this.entity = entity;
    this.listener = listener;
    // A reused row may still carry the TaxPayerNumber length limit, so filters and input type are
    // reset on each bind.
    this.editText.setFilters(new InputFilter[0]);
    this.editText.setInputType(-2147479547);
    if (this.inputType == 2)
      this.editText.setInputType(4101); 
    // A null value leaves the field empty and counts as missing, the same as an empty string.
    this.editText.setText(value != null ? value.toString() : null);
    if (value != null && !value.toString().isEmpty()) {
      this.errorView.setVisibility(View.GONE);
    } else {
      this.errorView.setVisibility(View.VISIBLE);
      TextView textView = this.errorView;
      textView.setText(LocalizationManager.getString(textView.getContext(), "cannot_be_empty").toString());
    } 
    // entity.id must be non-null here; the two ids below never show the empty-value error.
    if (entity.id.equals("TemporaryProtectionNumber"))
      this.errorView.setVisibility(View.GONE); 
    if (entity.id.equals("TaxPayerNumber")) {
      this.errorView.setVisibility(View.GONE);
      this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      // Ten characters at most, and the watcher marks one to nine as a warning.
      this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
    } 
    this.editText.setHint(entity.hint);
    this.titleView.setText(entity.text);
    if (this.extraNote != null && entity.id.equals("DocumentNumber")) {
      TextView textView = this.titleView;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(entity.text);
      stringBuilder.append("\n");
      stringBuilder.append("(");
      stringBuilder.append(this.extraNote);
      stringBuilder.append(")");
      textView.setText(stringBuilder.toString());
    } 
    if (entity.note != null) {
      this.noteView.setVisibility(View.VISIBLE);
      this.noteView.setText(entity.note);
    } else {
      this.noteView.setVisibility(View.GONE);
    } 
    if (!this.editable)
      this.errorView.setVisibility(View.GONE); 
  }
}
