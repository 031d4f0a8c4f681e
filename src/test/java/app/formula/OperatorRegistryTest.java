package app.formula;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.form.FieldController;
import app.form.FormField;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Formulas of calculated form fields (CalculatedFieldView.applyOperation): the operation code picks
 * the operator; the referenced fields' answers are the operands, read with a decimal comma, an
 * empty answer counting as 0; with a constant the field comes first and the constant second,
 * without one the running value comes first; an unknown code leaves the running value as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorRegistryTest {

    /**
     * One registry serves every test; each evaluate call gets its code, fields, constant and
     * running value as arguments.
     */
    private final OperatorRegistry registry = new OperatorRegistry();

    @Test
    public void constantIsTheSecondOperand() {
        // The answer "2,5" reads as 2.5 and the constant 5 is the right operand, so the running
        // value 100 takes no part: 2.5 + 5, 2.5 - 5, 2.5 * 5 and 2.5 / 5.
        assertEquals(7.5f, registry.evaluate(0, fields("2,5"), 5f, 100f), 0f);
        assertEquals(-2.5f, registry.evaluate(1, fields("2,5"), 5f, 100f), 0f);
        assertEquals(12.5f, registry.evaluate(2, fields("2,5"), 5f, 100f), 0f);
        assertEquals(0.5f, registry.evaluate(3, fields("2,5"), 5f, 100f), 0f);
    }

    @Test
    public void withoutAConstantTheRunningValueComesFirst() {
        // With no constant the running value is the left operand: 100 - 4 = 96 and 100 / 4 = 25.
        assertEquals(96f, registry.evaluate(1, fields("4"), null, 100f), 0f);
        assertEquals(25f, registry.evaluate(3, fields("4"), null, 100f), 0f);
        // only the last referenced field counts
        assertEquals(90f, registry.evaluate(1, fields("4", "10"), null, 100f), 0f);
    }

    @Test
    public void emptyAnswersCountAsZeroAndUnknownCodesKeepTheValue() {
        // An empty answer counts as 0, so 100 + 0 leaves 100.
        assertEquals(100f, registry.evaluate(0, fields(""), null, 100f), 0f);
        // Float division by that 0 gives positive infinity instead of throwing.
        assertEquals(Float.POSITIVE_INFINITY, registry.evaluate(3, fields(""), null, 100f), 0f);
        // Code 9 matches no operator, so 42 comes back even though a field and a constant are
        // given.
        assertEquals(42f, registry.evaluate(9, fields("4"), 5f, 42f), 0f);
        // with no fields the running value and the constant are the operands
        assertEquals(20f, registry.evaluate(2, new ArrayList(), 2f, 10f), 0f);
    }

    @Test
    public void dateOperatorsNeedTwoAnswers() {
        // Codes 4 and 5 return 0, not the running value 100, both for a single answer and for the
        // answers "x" and "".
        assertEquals(0f, registry.evaluate(4, fields("x"), null, 100f), 0f);
        assertEquals(0f, registry.evaluate(5, fields("x", ""), null, 100f), 0f);
    }

    /**
     * Keeps the order of the values, which matters because without a constant only the last field
     * is an operand.
     */
    private static ArrayList fields(String... values) {
        ArrayList list = new ArrayList();
        for (String value : Arrays.asList(values)) {
            list.add(new Answered(value));
        }
        return list;
    }

    /** A form field as far as formulas read it: its answer. */
    private static class Answered implements FormField {
        /**
         * The answer is the only state this field holds; every other member does nothing or
         * returns a fixed value.
         */
        private final GenericFieldAnswer answer = new GenericFieldAnswer();

        Answered(String value) {
            answer.setValue(value);
        }

        @Override public GenericFieldAnswer getAnswer() { return answer; }
        @Override public void clearAnswer() { }
        @Override public ArrayList getAnswers() { return new ArrayList(); }
        @Override public boolean hasValue() { return true; }
        @Override public void setError(String error) { }
        @Override public void regenerateAlias() { }
        @Override public String getError() { return null; }
        @Override public View getView() { return null; }
        @Override public void bind(GenericField field) { }
        @Override public FieldController getFieldController() { return null; }
        @Override public void activate() { }
        @Override public boolean isValid() { return true; }
        @Override public GenericField getGenericField() { return null; }
        @Override public void onHide() { }
        @Override public void setAnswer(GenericFieldAnswer answer) { }
        @Override public String getAlias() { return null; }
        @Override public void setActionVisible(boolean visible) { }
        @Override public void setBadge(GenericFormBadge badge) { }
    }
}
