package app.formula;

import java.util.ArrayList;

public class SubtractOperator extends OperatorBase {
    @Override
    public float compute(ArrayList arrayList, Float f, float f2) {
        OperandPair pairOrFallback = super.pairOrFallback(arrayList, f, f2);
        if (pairOrFallback != null) {
            // Order matters: first minus second, as arranged by pairOrFallback.
            return parseDecimal(pairOrFallback.getFirst()) - parseDecimal(pairOrFallback.getSecond());
        }
        return 0.0f;
    }
}
