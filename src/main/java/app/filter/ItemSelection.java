/*
 * Holds two ZXing RSS DataCharacter values and a FinderPattern zone as one value, with matching
 * equals and hashCode.
 */
package app.filter;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

/**
 * Value of two DataCharacter items and a zone; equal only when all three fields are equal, with nulls
 * compared as equal.
 */
public final class ItemSelection {

  public final DataCharacter first;
  public final DataCharacter second;
  public final FinderPattern zone;

  @Override
  public String toString() {
    // Only the zone's value is printed, or "null" when there is no zone; the two characters use
    // their own toString.
    return "[ " + first + " , " + second + " : " + (zone == null ? "null" : zone.getValue()) + " ]";
  }

  public ItemSelection(DataCharacter first, DataCharacter second, FinderPattern zone) {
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
    // XOR keeps the hash consistent with equals. Swapping first and second gives the same hash,
    // but equals still tells the two apart.
    return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.zone);
  }
}
