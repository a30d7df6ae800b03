/*
 * Contract for form rows: bind entity, listener and value; store editability.
 */
package app.form;

import org.talnozo.self_registration.data.BasicEntity;

public interface EntityViewHolder {
  void bind(BasicEntity entity, IdentityAdapter.Listener listener, Object value);
  
  void setEditable(boolean editable);
}
