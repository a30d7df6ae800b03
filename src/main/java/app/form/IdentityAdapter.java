package app.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.talnozo.self_registration.R;
import org.talnozo.self_registration.data.BasicEntity;
import org.talnozo.self_registration.data.enums.InputType;

/**
 * One form row per entity, filled from the values map under the entity id. The row kind follows
 * the entity type: toggle buttons (pickers too; optionally with a conditional field), a date, or a
 * text field.
 */
public class IdentityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Receives every value a row reports, under the reporting entity. */
    public interface Listener {
        void onValueChanged(BasicEntity entity, Object value);
    }

    public final List<BasicEntity> items;
    public final Map<String, Object> values;
    public final boolean readOnly;
    /** Date rule of the form (DateViewHolder.state): 1 adult, 2 child, 3 registering person, 4 child with a birth certificate. */
    public int mode;
    public Listener listener;
    /** Shown under the DocumentNumber title. */
    public String documentName;
    /** Rows show their empty-field errors only once this is set. */
    public boolean validationEnabled;

    public IdentityAdapter(List<BasicEntity> items, boolean readOnly, Map<String, Object> values) {
        this.items = items;
        this.readOnly = readOnly;
        this.values = values;
    }

    public IdentityAdapter(List<BasicEntity> items, Map<String, Object> values, boolean readOnly) {
        this(items, readOnly, values);
    }

    public IdentityAdapter(List<BasicEntity> items, Map<String, Object> values, int mode) {
        this(items, false, values);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        InputType type = items.get(position).type;
        return type == null ? 0 : type.type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == InputType.DateTextField.type()) {
            return new DateViewHolder(inflater.inflate(R.layout.item_form_date, parent, false), readOnly);
        }
        if (viewType == InputType.HorizontalRadioButton.type() || viewType == InputType.Picker.type()
                || viewType == InputType.HorizontalRadioButtonConditional.type()) {
            View view = inflater.inflate(R.layout.item_form_button_group, parent, false);
            return new ButtonGroupViewHolder(view, viewType == InputType.HorizontalRadioButtonConditional.type(), readOnly);
        }
        return new TextFieldViewHolder(inflater.inflate(R.layout.item_form_text_field, parent, false), readOnly);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasicEntity entity = items.get(position);
        if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).state = mode;
        } else if (holder instanceof ButtonGroupViewHolder) {
            ((ButtonGroupViewHolder) holder).value = entity.conditionItem == null ? null : values.get(entity.conditionItem.item.id);
        } else {
            ((TextFieldViewHolder) holder).extraNote = documentName;
        }
        ((EntityViewHolder) holder).setEditable(validationEnabled);
        ((EntityViewHolder) holder).bind(entity, listener, values.get(entity.id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
