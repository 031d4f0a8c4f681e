package app.formula;

import java.util.ArrayList;

public class DivideOperator extends OperatorBase {
    @Override
    public float compute(ArrayList arrayList, Float f, float f2) {
        OperandPair pairOrFallback = super.pairOrFallback(arrayList, f, f2);
        if (pairOrFallback != null) {
            // Division by zero follows float rules and yields infinity or NaN rather than
            // throwing.
            return parseDecimal(pairOrFallback.getFirst()) / parseDecimal(pairOrFallback.getSecond());
        }
        return 0.0f;
    }
}
