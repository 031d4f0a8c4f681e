/*
 * Divides the first operand from pairOrFallback by the second; as float division, a zero divisor
 * yields infinity or NaN instead of throwing.
 */
package app.formula;

import java.util.ArrayList;

public class DivideOperator extends OperatorBase {
    @Override
    public float compute(ArrayList fields, Float constant, float current) {
        OperandPair pairOrFallback = super.pairOrFallback(fields, constant, current);
        if (pairOrFallback != null) {
            return parseDecimal(pairOrFallback.getFirst()) / parseDecimal(pairOrFallback.getSecond());
        }
        return 0.0f;
    }
}
