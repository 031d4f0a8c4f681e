/*
 * Provides polynomial arithmetic over a GenericGF field. Coefficients are stored highest power
 * first, and the constructor normalizes them so the leading coefficient is non-zero unless the
 * polynomial is the single constant 0. isZero and getDegree depend on that normalization.
 * Operations that produce new coefficients build a fresh array and pass it through the
 * constructor, so cancelled leading terms are stripped. The two-operand operations reject
 * polynomials from different fields. ReedSolomonDecoder combines these operations in its Euclidean
 * division, root search and error-value evaluation.
 */
package reedsolomon;

/**
 * <p>Represents a polynomial whose coefficients are defined by an {@link GenericGF}.</p>
 */
final class GfPoly {

  private final GenericGF field;
  /**
   * Index 0 holds the leading coefficient and the last index holds the constant term.
   */
  private final int[] coefficients;

  /**
   * @param field the {@link GenericGF} instance representing the
   * field to use to perform computations
   * @param coefficients coefficients as ints representing elements of field, arranged
   * from most significant (highest-power term) coefficient to least significant
   * @throws IllegalArgumentException if coefficients is empty
   */
  GfPoly(final GenericGF field, final int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    final int coefficientsLength = coefficients.length;
    // Example: {0,0,3,1} becomes {3,1}, which is 3x + 1. An all-zero array such as {0,0} collapses
    // to {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{0};
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else {
      // The caller's array is stored without copying, so writing to it later changes this
      // polynomial.
      this.coefficients = coefficients;
    }
  }


  GfPoly addOrSubtract(final GfPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    // Adding zero returns the other operand itself rather than a copy.
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    int[] largerCoefficients = coefficients;
    int[] smallerCoefficients = other.coefficients;
    // The swap makes largerCoefficients the longer array. When both lengths are equal the swap
    // still happens, which does not change the result.
    if (largerCoefficients.length <= smallerCoefficients.length) {
      final int[] temp = largerCoefficients;
      largerCoefficients = smallerCoefficients;
      smallerCoefficients = temp;
    }
    final int[] sumDiff = new int[largerCoefficients.length];
    final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    // Copy high-order terms only found in higher-degree polynomial's coefficients
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

    // Lower terms are aligned from the right. With lengths 4 and 2, lengthDiff is 2, so smaller[0]
    // pairs with larger[2] and smaller[1] pairs with larger[3].
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
    }

    // If equal-degree leading terms cancel, the constructor strips the resulting leading zeros.
    return new GfPoly(field, sumDiff);
  }

  /**
   * Evaluate.
   *
   * @param a the argument of the polynom
   * @return  value at a
   */
  int evaluateAt(final int a) {
    if (a == 0) {
      // Just return the x^0 coefficient
      return getCoefficient(0);
    }
    if (a == 1) {
      // Just the sum of the coefficients
      int result = 0;
      for (final int coefficient : coefficients) {
        result = field.add(result, coefficient);
      }
      return result;
    }
    // This is Horner's rule: start from the leading coefficient, then multiply by a and add the
    // next coefficient. For c2 x^2 + c1 x + c0 it computes (c2·a + c1)·a + c0 using field
    // operations.
    int result = coefficients[0];
    final int size = coefficients.length;
    for (int i = 1; i < size; i++) {
      result = field.add(field.multiply(a, result), coefficients[i]);
     }
    return result;
  }

  int getCoefficient(final int degree) {
    // Degrees count from the constant end, so degree 0 reads the last element. A degree above
    // getDegree() gives a negative index and throws.
    return coefficients[coefficients.length - 1 - degree];
  }

  /**
   * @return true if polynomial is 0
   */
  boolean isZero() {
    // Only the constant 0 can have a zero leading coefficient, because the constructor strips
    // leading zeros.
    return coefficients[0] == 0;
  }

  int getDegree() {
    // The zero polynomial reports degree 0, the same as any non-zero constant.
    return coefficients.length - 1;
  }

  GfPoly scale(final int scalar) {
    if (scalar == 0) {
      return field.getZero();
    }
    if (scalar == 1) {
      return this;
    }
    final int size = coefficients.length;
    final int[] product = new int[size];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], scalar);
    }
    return new GfPoly(field, product);
  }

  GfPoly multiply(final GfPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero() || other.isZero()) {
      return field.getZero();
    }
    final int[] aCoefficients = coefficients;
    final int aLength = aCoefficients.length;
    final int[] bCoefficients = other.coefficients;
    final int bLength = bCoefficients.length;
    // The product has aLength + bLength - 1 coefficients, and each a[i]·b[j] accumulates into
    // index i+j. For example, two degree-1 inputs give three coefficients.
    final int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      final int aCoeff = aCoefficients[i];
      for (int j = 0; j < bLength; j++) {
        product[i + j] = field.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
      }
    }
    return new GfPoly(field, product);
  }

  GfPoly multiplyByMonomial(final int degree, final int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.getZero();
    }
    final int size = coefficients.length;
    // The extra trailing slots stay 0, which raises every term by degree powers. For example, x +
    // 1 with degree 2 and coefficient c becomes c·x^3 + c·x^2.
    final int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new GfPoly(field, product);
  }

  GfPoly negative() {
    final int size = coefficients.length;
    final int[] negativeCoefficients = new int[size];
    for (int i = 0; i < size; i++) {
      negativeCoefficients[i] = field.subtract(0, coefficients[i]);
    }
    return new GfPoly(field, negativeCoefficients);
  }

  GfPoly subtract(final GfPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (other.isZero()) {
      return this;
    }
    // Subtraction is performed by adding the negated polynomial.
    return addOrSubtract(other.negative());
  }

  @Override
  public String toString() {
    // Degrees are visited from highest to lowest. Zero terms are skipped, and a coefficient of 1
    // is omitted except on the constant term. For coefficients {1,0,5} the output is "x^2 + 5".
    final StringBuilder result = new StringBuilder(getDegree() * 8);
    for (int degree = getDegree(); degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        // A negative coefficient is printed as " - " followed by its magnitude, and this replaces
        // the usual " + " separator.
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else if (result.length() > 0) {
          result.append(" + ");
        }
        if (degree == 0 || coefficient != 1) {
          result.append(coefficient);
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }
}
