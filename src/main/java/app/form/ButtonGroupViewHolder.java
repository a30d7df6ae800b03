/*
 * Renders one form row as a title above an equal-width row of toggle buttons, one per entity
 * option, plus an optional conditional text field and an error line. bind stores the entity and
 * listener, sets error and conditional visibility from the current selection, then rebuilds every
 * button. onClick marks one button selected and reports its id through the listener. The
 * conditional field opens a picker through OptionsDialogOpener and reports its edits through
 * TextInputWatcher; both read this holder's entity and listener, so bind must run before any click
 * or text change.
 */
package app.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;

import localization.LocalizationManager;

import androidx.appcompat.content.res.AppCompatResources;

public class ButtonGroupViewHolder extends RecyclerView.ViewHolder implements EntityViewHolder, View.OnClickListener {
  public final TextView titleView;
  
  public final LinearLayout optionsContainer;
  
  public final View conditionalView;
  
  public final TextView editText;
  
  public final TextView conditionalTitleView;
  
  public BasicEntity entity;
  
  public IdentityAdapter.Listener listener;
  
  public final TextView errorView;
  
  /**
   * Fixed at construction; when false, neither bind nor onClick ever changes the conditional area.
   */
  public final boolean conditional;
  
  /**
   * Only read at the end of bind, where false hides the error line whatever the branches above
   * decided; a change takes effect on the next bind.
   */
  public boolean editable;
  
  /**
   * When true, bind strips the click listeners from the freshly built buttons and disables the
   * conditional text field.
   */
  public boolean readOnly = false;
  
  public Object value;
  
  public ButtonGroupViewHolder(View view, boolean conditional, boolean readOnly) {
    super(view);
    this.conditional = conditional;
    this.titleView = (TextView)view.findViewById(R.id.titleTextView);
    this.optionsContainer = (LinearLayout)view.findViewById(R.id.container);
    this.conditionalView = view.findViewById(R.id.conditionalLayout);
    this.conditionalTitleView = (TextView)view.findViewById(R.id.conditionalTitleTextView);
    this.errorView = (TextView)view.findViewById(R.id.errorTextView);
    this.editText = (TextView)view.findViewById(R.id.editText);
    // Attached once, so it also fires for the setText calls bind makes and reports that text for
    // the conditional item.
    this.editText.addTextChangedListener(new TextInputWatcher(this));
    this.readOnly = readOnly;
  }
  
  @Override
  public void bind(BasicEntity entity, IdentityAdapter.Listener listener, Object selection) {
    this.entity = entity;
    this.listener = listener;
    this.titleView.setText(entity.text);
    // Example: selection "2" with conditionItem.id "2" opens the conditional area; selection "1"
    // hides it and clears the error; no selection hides it and shows the empty error.
    if (this.conditional && entity.conditionItem != null) {
      this.conditionalTitleView.setText(entity.conditionItem.item.text);
      this.editText.setOnClickListener(new OptionsDialogOpener(this, entity, listener));
      this.editText.setHint(entity.conditionItem.item.hint);
      if (selection != null && selection.toString().equals(entity.conditionItem.id)) {
        this.conditionalView.setVisibility(View.VISIBLE);
        if (this.value != null) {
          this.errorView.setVisibility(View.GONE);
          TextView textView = this.editText;
          Object object = this.value;
          textView.setText(object.toString());
        } else {
          this.errorView.setVisibility(View.VISIBLE);
          TextView textView = this.errorView;
          textView.setText(LocalizationManager.getString(textView.getContext(), "cannot_be_empty").toString());
        } 
      } else if (selection == null) {
        this.conditionalView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        TextView textView = this.errorView;
        textView.setText(LocalizationManager.getString(textView.getContext(), "cannot_be_empty").toString());
      } else {
        this.conditionalView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        Object object = this.value;
        if (object != null)
          this.editText.setText(object.toString()); 
      } 
    } else if (selection != null && !selection.toString().isEmpty()) {
      this.errorView.setVisibility(View.GONE);
    } else {
      this.errorView.setVisibility(View.VISIBLE);
      TextView textView = this.errorView;
      textView.setText(LocalizationManager.getString(textView.getContext(), "cannot_be_empty").toString());
    } 
    // The row view is reused for other entities, so the buttons are rebuilt from scratch on every
    // bind.
    this.optionsContainer.removeAllViews();
    List<BasicEntity> options = entity.options;
    if (options != null)
      for (BasicEntity option : options) {
        AppCompatButton button = new AppCompatButton(this.itemView.getContext(), null);
        button.setTextSize(16.0F);
        button.setText(option.text);
        boolean selected = false;
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // onClick reports this tag, the option's id, as the row's new value.
        button.setTag(option.id);
        // The selection is matched with equals on the object itself, not through toString as in
        // the conditional check above, so it must equal the id, not just print like it.
        if (selection != null && selection.equals(option.id))
          selected = true; 
        button.setSelected(selected);
        Context context = this.itemView.getContext();
        button.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_button_selector));
        // Width 0 with weight 1 makes the buttons share the container width equally; with two
        // options each gets half.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, this.itemView.getResources().getDimensionPixelSize(R.dimen.default_button_height));
        layoutParams.weight = 1.0F;
        // The check compares ids, not positions, so an earlier option that shares the last
        // option's id also gets no end margin.
        List<BasicEntity> list = entity.options;
        // Every button except the last one is spaced from its neighbour.
        if (!list.get(list.size() - 1).id.equals(option.id))
          layoutParams.setMarginEnd(this.itemView.getResources().getDimensionPixelSize(R.dimen.default_start_margin)); 
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(this);
        this.optionsContainer.addView(button);
      }  
    // This runs after the loop because the buttons only exist once rebuilt; with their listeners
    // cleared, taps do nothing.
    if (this.readOnly) {
      for (int i = 0; i < this.optionsContainer.getChildCount(); i++) {
        if (this.optionsContainer.getChildAt(i) instanceof AppCompatButton)
          this.optionsContainer.getChildAt(i).setOnClickListener(null); 
      } 
      this.editText.setEnabled(false);
    } 
    if (!this.editable)
      this.errorView.setVisibility(View.GONE); 
  }
  
  @Override
  public void setEditable(boolean editable) {
    this.editable = editable;
  }
  
  @Override
  public void onClick(View view) {
    // Clearing every child first leaves exactly one button selected, the one tapped.
    for (int i = 0; i < this.optionsContainer.getChildCount(); i++)
      this.optionsContainer.getChildAt(i).setSelected(false); 
    view.setSelected(true);
    // The listener and entity come from the last bind.
    this.listener.onValueChanged(this.entity, view.getTag());
    BasicEntity basicEntity = this.entity;
    // Shows the conditional area only when the clicked id equals conditionItem.id, and hides it
    // otherwise.
    if (this.conditional)
      if (basicEntity.conditionItem != null)
        this.conditionalView.setVisibility(view.getTag().toString().equals(this.entity.conditionItem.id) ? View.VISIBLE : View.GONE);  
    this.errorView.setVisibility(View.GONE);
  }
  
  /**
   * Labels keep list order, so a dialog index maps straight back to options.get(index); an empty
   * list gives an empty array.
   */
  public String[] optionLabels(List<BasicEntity> options) {
    int size = options.size();
    String[] labels = new String[size];
    for (int i = 0; i < size; i++)
      labels[i] = options.get(i).text; 
    return labels;
  }
}
