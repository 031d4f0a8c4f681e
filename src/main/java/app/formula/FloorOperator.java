/*
 * Parses the first two fields' answers as dates and returns DateUtils.floor of their difference,
 * ignoring constant and current; a missing answer gives 0.
 */
package app.formula;

import app.util.DateUtils;

import java.util.ArrayList;

public class FloorOperator extends OperatorBase {
    @Override
    public float compute(ArrayList fields, Float constant, float current) {
        OperandPair pairOf = super.pairOf(fields);
        if (pairOf != null) {
            return DateUtils.floor(DateUtils.difference(DateUtils.parse(pairOf.getFirst()), DateUtils.parse(pairOf.getSecond())));
        }
        return 0.0f;
    }
}
