/*
 * Maps operator codes 0 to 5 to one instance each of add, subtract, multiply, divide, round and
 * floor. The constructor fills the map, and evaluate then hands a code's fields, constant and
 * current value to that operator's compute.
 */
package app.formula;

import java.util.ArrayList;
import java.util.HashMap;

public class OperatorRegistry {
    private HashMap operators;

    public OperatorRegistry() {
        registerOperators();
    }

    private void registerOperators() {
        this.operators = new HashMap();
        this.operators.put(0, new AddOperator());
        this.operators.put(1, new SubtractOperator());
        this.operators.put(2, new MultiplyOperator());
        this.operators.put(3, new DivideOperator());
        this.operators.put(4, new RoundOperator());
        this.operators.put(5, new FloorOperator());
    }

    public float evaluate(int operator, ArrayList fields, Float constant, float current) {
        // Integer.valueOf boxes the code so it matches the autoboxed Integer keys used in
        // registerOperators.
        OperatorBase operatorBase = (OperatorBase) this.operators.get(Integer.valueOf(operator));
        // An unknown code returns current unchanged.
        return operatorBase != null ? operatorBase.compute(fields, constant, current) : current;
    }
}
