/*
 * Integer arithmetic modulo 929 for GF929, built on exponent and logarithm tables of the
 * constructor's generator. add and subtract work directly on residues. multiply adds logarithms
 * and inverse negates one, both wrapping exponents modulo 928.
 */
package app.math;

public final class GaloisField {
  public final ModulusPoly one;
  
  public final ModulusPoly zero;
  
  public static final GaloisField GF929 = new GaloisField(929, 3);
  
  public final int[] expTable;
  
  public final int[] logTable;
  
  public GaloisField(int size, int generator) {
    this.expTable = new int[size];
    this.logTable = new int[size];
    // Exponent and logarithm tables of the generator.
    int value = 1;
    int index = 0;
    // expTable[i] holds generator to the power i mod size; with generator 3 the first entries are
    // 1, 3 and 9.
    while (index < size) {
      this.expTable[index] = value;
      value = value * generator % size;
      index++;
    } 
    for (index = 0; index < size - 1; index++)
      this.logTable[this.expTable[index]] = index; 
    this.zero = new ModulusPoly(this, new int[] { 0 });
    this.one = new ModulusPoly(this, new int[] { 1 });
  }
  
  public int add(int left, int right) {
    return (left + right) % 929;
  }
  
  public ModulusPoly monomial(int degree, int coefficient) {
    if (degree >= 0) {
      if (coefficient == 0)
        return this.zero; 
      int[] coefficients = new int[degree + 1];
      coefficients[0] = coefficient;
      return new ModulusPoly(this, coefficients);
    } 
    throw new IllegalArgumentException();
  }
  
  public int inverse(int value) {
    if (value != 0)
      return this.expTable[929 - this.logTable[value] - 1]; 
    throw new ArithmeticException();
  }
  
  public int multiply(int left, int right) {
    if (left != 0 && right != 0) {
      int[] exp = this.expTable;
      int[] log = this.logTable;
      // Example: log[3] is 1, so multiply(3, 3) reads exp[2], which is 9; zero has no logarithm,
      // hence the guard.
      return exp[(log[left] + log[right]) % 928];
    }
    return 0;
  }
  
  public int subtract(int left, int right) {
    // Adding 929 first keeps the result non-negative: subtract(5, 10) is 924.
    return (left + 929 - right) % 929;
  }
}
