package app.filter;

import java.util.Objects;

import r7.b_2;
import r7.c;

/**
 * Value of two b_2 items and a zone; equal only when all three fields are equal, with nulls
 * compared as equal.
 */
public final class ItemSelection {

  public final b_2 first;
  public final b_2 second;
  public final c zone;

  @Override
  public String toString() {
    return "[ " + first + " , " + second + " : " + (zone == null ? "null" : zone.a) + " ]";
  }

  public ItemSelection(b_2 first, b_2 second, c zone) {
    super();
    this.first = first;
    this.second = second;
    this.zone = zone;
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof ItemSelection)) {
      return false;
    }
    ItemSelection other = (ItemSelection) obj;
    return Objects.equals(this.first, other.first) &&
      Objects.equals(this.second, other.second) &&
      Objects.equals(this.zone, other.zone);
  }

  @Override
  public int hashCode() {
    // XOR is symmetric, so swapping first and second gives the same hash even though the objects
    // are unequal.
    return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.zone);
  }
}
