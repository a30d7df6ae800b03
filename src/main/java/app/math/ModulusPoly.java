package app.math;

/**
 * A polynomial whose coefficients are elements of a GaloisField, highest degree first.
 */
public final class ModulusPoly {

  public final GaloisField field;
  public final int[] coefficients;

  public ModulusPoly(GaloisField field, int[] coefficients) {
    this.field = field;
    this.coefficients = coefficients;
  }
}
