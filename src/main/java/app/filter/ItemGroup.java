/*
 * Holds a list of ItemSelection entries with a limit and an active flag, and compares groups by
 * value.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {

  public final List<ItemSelection> items;
  public final int limit;
  public final boolean active;

  public ItemGroup(final List<ItemSelection> items, final int limit, final boolean active) {
    super();
    // Copies the list, so later changes to the caller's list don't show up here.
    this.items = new ArrayList<>(items);
    this.limit = limit;
    this.active = active;
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof ItemGroup)) {
      return false;
    }
    ItemGroup other = (ItemGroup) obj;
    if (items.equals(other.items)
     && active == other.active) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return items.hashCode() ^ Boolean.valueOf(active).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + items + " }";
  }
}
