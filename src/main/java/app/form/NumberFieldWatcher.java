package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.talnozo.self_registration.R;

/**
 * Reports every change to the single text field. For the TaxPayerNumber entity it also switches
 * the background by length.
 */
public class NumberFieldWatcher implements TextWatcher {
  public final TextFieldViewHolder owner;
  
  @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
  
  @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) { }
  
  public NumberFieldWatcher(TextFieldViewHolder owner) {
    this.owner = owner;
  }
  
  @Override
    public void afterTextChanged(Editable editable) {
      // Tax payer numbers shorter than ten digits get the warning background.
      if (this.owner.entity != null && this.owner.entity.id != null && this.owner.entity.id.equals("TaxPayerNumber"))
        if (editable.toString().length() > 0 && editable.toString().length() < 10) {
          this.owner.editText.setBackgroundResource(R.drawable.edit_text_warn_bg);
        } else {
          // Empty text and texts of ten or more characters get the normal background.
          this.owner.editText.setBackgroundResource(R.drawable.edit_text_bg);
        }  
      else
        // Other rows get the normal background too, so a row reused after a short tax number does
        // not keep the warning.
        this.owner.editText.setBackgroundResource(R.drawable.edit_text_bg);
      TextFieldViewHolder textFieldViewHolder = this.owner;
      textFieldViewHolder.listener.onValueChanged(textFieldViewHolder.entity, editable.toString());
      // Hides the error once text is present or the row is not editable. This watcher never shows
      // the error.
      if (!editable.toString().isEmpty() || !this.owner.editable)
        this.owner.errorView.setVisibility(View.GONE); 
    }
}
