package app.formula;

import app.util.DateUtils;

import java.util.ArrayList;

public class RoundOperator extends OperatorBase {
    @Override
    public float compute(ArrayList arrayList, Float f, float f2) {
        // Both answers are parsed as dates and their difference is rounded; fewer than two filled
        // answers gives 0.
        OperandPair pairOf = super.pairOf(arrayList);
        if (pairOf != null) {
            return DateUtils.round(DateUtils.difference(DateUtils.parse(pairOf.getFirst()), DateUtils.parse(pairOf.getSecond())));
        }
        return 0.0f;
    }
}
