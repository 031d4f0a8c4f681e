package app.formula;

/**
 * The two operand texts an operator works on, in order: first is the left-hand side of a subtract
 * or divide, second the right-hand side.
 */
public class OperandPair {
    private final String first;
    private final String second;

    /**
     * Both texts are kept as given; neither is checked for null or emptiness.
     */
    public OperandPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
