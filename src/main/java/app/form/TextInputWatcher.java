/*
 * Reports every edit of a button-group row's conditional text field as the value of
 * entity.conditionItem.item, not of the row's own entity. When the text becomes empty it shows the
 * localized empty-value error.
 */
package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import localization.LocalizationManager;

public class TextInputWatcher implements TextWatcher {
  public final ButtonGroupViewHolder owner;
  
  @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
  
  @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) { }
  
  public TextInputWatcher(ButtonGroupViewHolder owner) {
    this.owner = owner;
  }
  
  @Override
    public void afterTextChanged(Editable editable) {
      ButtonGroupViewHolder buttonGroupViewHolder = this.owner;
      buttonGroupViewHolder.listener.onValueChanged(buttonGroupViewHolder.entity.conditionItem.item, editable.toString());
      if (editable.toString().isEmpty()) {
        this.owner.errorView.setVisibility(View.VISIBLE);
        TextView textView = this.owner.errorView;
        textView.setText(LocalizationManager.getString(textView.getContext(), "cannot_be_empty").toString());
      } else {
        this.owner.errorView.setVisibility(View.GONE);
      } 
    }
}
