/*
 * Corrects a received codeword in place using Reed-Solomon decoding over GenericGF.DEFAULT. decode
 * first computes twoS syndromes and returns 0 at once if all of them are zero. Otherwise it runs
 * the Euclidean algorithm on x^twoS and the syndrome polynomial to get an error locator and an
 * error evaluator. It then tests every non-zero field element to find the locator's roots,
 * computes the error values with Forney's formula, and subtracts them at the matching array
 * positions. Any inconsistency raises ChecksumException, and the return value is the number of
 * corrected positions.
 */
package reedsolomon;

import com.google.zxing.ChecksumException;

/**
 * <p>Implements Reed-Solomon decoding, as the name implies.</p>
 */
public final class ReedSolomonDecoder {

  private final GenericGF field;

  public ReedSolomonDecoder() {
    super();
    field = GenericGF.DEFAULT;
  }

  private int[] findErrorLocations(final GfPoly errorLocator) throws ChecksumException {
    // This is a direct application to Chien's search
    final int numErrors = errorLocator.getDegree();
    // The locator's degree is the number of errors it claims, so one slot is reserved per expected
    // root.
    final int[] result = new int[numErrors];
    int e = 0;
    // The loop tries elements 1 to size-1 and stops early once numErrors roots are found. Each
    // root i records its inverse as the error location.
    for (int i = 1; i < field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = field.inverse(i);
        e++;
      }
    }
    // Finding fewer roots than the degree means the locator does not split over this field, so the
    // word cannot be corrected.
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    }
    return result;
  }

  private int[] evaluateErrorValues(final GfPoly errorEvaluator,
                                           final GfPoly errorLocator,
                                           final int[] errorLocations) {
    // This is directly applying Forney's Formula
    final int degree = errorLocator.getDegree();
    final int[] formalDerivativeCoefficients = new int[degree];
    // This builds the formal derivative: the coefficient of x^(i-1) is field.multiply(i,
    // coefficient of x^i). It is stored highest first, so with degree 3 the value for i = 3 lands
    // at index 0 as the x^2 term.
    for (int i = 1; i <= degree; i++) {
      formalDerivativeCoefficients[degree - i] =
        field.multiply(i, errorLocator.getCoefficient(i));
    }
    final GfPoly formalDerivative =
      new GfPoly(field, formalDerivativeCoefficients);

    // This is directly applying the relationship between error locations
    // and error magnitudes given by Forney's Formula
    final int s = errorLocations.length;
    final int[] result = new int[s];
    for (int i = 0; i < s; i++) {
      // Each error value is the negated evaluator at the inverse location, multiplied by the
      // inverse of the derivative at that same point.
      final int xiInverse = field.inverse(errorLocations[i]);
      final int numerator = field.subtract(0, errorEvaluator.evaluateAt(xiInverse));
      final int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      result[i] = field.multiply(numerator, denominator);
    }
    return result;
  }

  private GfPoly[] runEuclideanAlgorithm(final GfPoly a, final GfPoly b, final int R) throws ChecksumException {
    // Assume a's degree is >= b's
    GfPoly aa = a;
    GfPoly bb = b;
    // The swap ensures aa has the larger degree, so the first division divides the higher-degree
    // polynomial by the lower one.
    if (aa.getDegree() < bb.getDegree()) {
      final GfPoly temp = aa;
      aa = bb;
      bb = temp;
    }

    GfPoly rLast = aa;
    GfPoly r = bb;
    // tLast and t track the coefficient that multiplies the syndrome polynomial. Starting from 0
    // and 1, t ends as the unnormalized error locator.
    GfPoly tLast = field.getZero();
    GfPoly t = field.getOne();
    GfPoly currentR;
    GfPoly quotient;
    // Run Euclidean algorithm until r's degree is less than R/2
    while (r.getDegree() >= R / 2) {
      final GfPoly rLastLast = rLast;
      final GfPoly tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Oops, Euclidean algorithm already terminated?
        throw ChecksumException.getChecksumInstance();
      }
      // This is long division of rLastLast by rLast. Each pass cancels r's leading term with a
      // scaled monomial multiple of rLast and adds that same monomial to the quotient.
      r = rLastLast;
      quotient = field.getZero();
      final int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      final int dltInverse = field.inverse(denominatorLeadingTerm);
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        final int degreeDiff = r.getDegree() - rLast.getDegree();
        // scale is lead(r) divided by lead(rLast), computed as a multiply by the inverse. For
        // example, r of degree 5 and rLast of degree 3 give degreeDiff 2.
        final int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
        quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
        currentR = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
        r = currentR;
      }
      // The new t equals tLastLast minus quotient·tLast, written here as the negation of
      // (quotient·tLast - tLastLast).
      t = quotient.multiply(tLast).subtract(tLastLast).negative();
    }
    // Dividing by t(0) makes the locator's constant term 1. A zero constant cannot be inverted, so
    // decoding fails at this point.
    final int sigmaTildeAtZero = t.getCoefficient(0);
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }
    final int inverse = field.inverse(sigmaTildeAtZero);
    final GfPoly s1 = t.scale(inverse);
    final GfPoly s2 = r.scale(inverse);
    // Element 0 is the normalized error locator and element 1 is the error evaluator, both scaled
    // by the same inverse.
    return new GfPoly[]{s1, s2};
  }

  public int decode(final int[] received, final int twoS, final int[] erasures) throws ChecksumException {
    final GfPoly phrase = new GfPoly(field, received);
    final int[] syndromeCoefficients = new int[twoS];
    boolean noError = true;
    // Syndrome i is the received polynomial evaluated at exp(i). Storing it at index twoS - i puts
    // the syndrome for i = twoS first, so it becomes the highest-power coefficient.
    for (int i = twoS; i > 0; i--) {
      final int eval = phrase.evaluateAt(field.exp(i));
      syndromeCoefficients[twoS - i] = eval;
      if (eval != 0) {
        noError = false;
      }
    }
    // If every syndrome is zero, received is already a valid codeword and is left untouched.
    if (noError) {
      return 0;
    }
    GfPoly knownErrors = field.getOne();
    if (erasures != null) {
      for (final int erasure : erasures) {
        final int b = field.exp(received.length - 1 - erasure);
        // Add (1 - bx) term:
        final GfPoly term = new GfPoly(field, new int[]{field.subtract(0, b), 1});
        knownErrors = knownErrors.multiply(term);
      }
    }
    final GfPoly syndrome = new GfPoly(field, syndromeCoefficients);
    // Passing twoS as R stops the division once the remainder's degree drops below twoS/2.
    final GfPoly[] sigmaOmega = runEuclideanAlgorithm(field.buildMonomial(twoS, 1), syndrome, twoS);
    final GfPoly sigma = sigmaOmega[0];
    final GfPoly omega = sigmaOmega[1];
    final int[] errorLocations = findErrorLocations(sigma);
    final int[] errorMagnitudes = evaluateErrorValues(omega, sigma, errorLocations);
    for (int i = 0; i < errorLocations.length; i++) {
      // The log of a location gives the power of x, and counting from the end of received turns it
      // into an array index. For example, length 10 and log 3 give index 6. A negative index means
      // the location falls outside the word.
      final int position = received.length - 1 - field.log(errorLocations[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
      // Subtracting the error value writes the corrected symbol back into the caller's array.
      received[position] = field.subtract(received[position], errorMagnitudes[i]);
    }
    return errorLocations.length;
  }
}
