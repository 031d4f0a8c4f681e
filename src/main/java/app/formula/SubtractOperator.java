/*
 * Subtracts the second pairOrFallback operand from the first: field minus constant when a constant
 * is set, otherwise current minus field.
 */
package app.formula;

import java.util.ArrayList;

public class SubtractOperator extends OperatorBase {
    @Override
    public float compute(ArrayList fields, Float constant, float current) {
        OperandPair pairOrFallback = super.pairOrFallback(fields, constant, current);
        if (pairOrFallback != null) {
            return parseDecimal(pairOrFallback.getFirst()) - parseDecimal(pairOrFallback.getSecond());
        }
        return 0.0f;
    }
}
