/*
 * Multiplies the two operands that OperatorBase.pairOrFallback builds from the fields, constant
 * and current value; a null pair gives 0.
 */
package app.formula;

import java.util.ArrayList;

public class MultiplyOperator extends OperatorBase {
    @Override
    public float compute(ArrayList fields, Float constant, float current) {
        OperandPair pairOrFallback = super.pairOrFallback(fields, constant, current);
        if (pairOrFallback != null) {
            return parseDecimal(pairOrFallback.getFirst()) * parseDecimal(pairOrFallback.getSecond());
        }
        return 0.0f;
    }
}
