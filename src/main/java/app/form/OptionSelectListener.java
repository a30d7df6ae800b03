package app.form;

import android.content.DialogInterface;
import android.view.View;

import org.talnozo.self_registration.data.BasicEntity;

/**
 * Handles a pick in the options dialog. It shows the chosen label, hides the error, and reports
 * the option's id rather than its label, as the conditional item's value.
 */
public final class OptionSelectListener implements DialogInterface.OnClickListener {
  public final ButtonGroupViewHolder owner;
  
  public final BasicEntity entity;
  
  public final IdentityAdapter.Listener listener;
  
  @Override
    public final void onClick(DialogInterface dialog, int which) {
      ButtonGroupViewHolder buttonGroupViewHolder = this.owner;
      BasicEntity basicEntity = this.entity;
      IdentityAdapter.Listener listener = this.listener;
      // which indexes the same options list that built the dialog labels, so the label and the id
      // belong to the same option.
      String label = buttonGroupViewHolder.optionLabels(basicEntity.conditionItem.item.options)[which];
      // setText fires TextInputWatcher, which reports the label for the conditional item; the id
      // reported next replaces it, and the row's own selection stays.
      buttonGroupViewHolder.editText.setText(label);
      buttonGroupViewHolder.errorView.setVisibility(View.GONE);
      listener.onValueChanged(basicEntity.conditionItem.item, basicEntity.conditionItem.item.options.get(which).id);
    }
  
  public OptionSelectListener(ButtonGroupViewHolder owner, BasicEntity entity, IdentityAdapter.Listener listener) {
    this.owner = owner;
    this.entity = entity;
    this.listener = listener;
  }
}
