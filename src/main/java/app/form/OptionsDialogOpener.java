/*
 * Opens a cancelable list dialog for a row's conditional item when its text field is tapped. The
 * title is the item's text, the entries come from optionLabels, and a pick goes to a new
 * OptionSelectListener holding the same holder, entity and listener.
 */
package app.form;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.talnozo.self_registration.data.BasicEntity;

public final class OptionsDialogOpener implements View.OnClickListener {
  public final ButtonGroupViewHolder owner;
  
  public final BasicEntity entity;
  
  public final IdentityAdapter.Listener listener;
  
  @Override
    public final void onClick(View view) {
      ButtonGroupViewHolder buttonGroupViewHolder = this.owner;
      BasicEntity basicEntity = this.entity;
      IdentityAdapter.Listener listener = this.listener;
      AlertDialog.Builder builder = new AlertDialog.Builder(buttonGroupViewHolder.editText.getContext());
      String[] labels = buttonGroupViewHolder.optionLabels(basicEntity.conditionItem.item.options);
      OptionSelectListener optionSelectListener = new OptionSelectListener(buttonGroupViewHolder, basicEntity, listener);
      builder.setItems(labels, optionSelectListener);
      builder.setTitle(basicEntity.conditionItem.item.text);
      builder.setCancelable(true);
      builder.show();
    }
  
  public OptionsDialogOpener(ButtonGroupViewHolder owner, BasicEntity entity, IdentityAdapter.Listener listener) {
    this.owner = owner;
    this.entity = entity;
    this.listener = listener;
  }
}
