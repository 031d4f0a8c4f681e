package app.formula;

import android.text.TextUtils;

import app.form.FormField;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OperatorBase {
    public abstract float compute(ArrayList fields, Float constant, float current);

    /**
     * Accepts a comma as the decimal separator, so "2,5" parses as 2.5; an unparsable value throws
     * NumberFormatException.
     */
    protected float parseDecimal(String text) {
        return Float.parseFloat(text.replace(",", "."));
    }

    /**
     * Returns null when fewer than two fields exist or either of the first two answers is empty;
     * fields past the second are ignored.
     */
    protected OperandPair pairOf(ArrayList fields) {
        if (fields.size() < 2) {
            return null;
        }
        String first = ((FormField) fields.get(0)).getAnswer().getValue();
        String second = ((FormField) fields.get(1)).getAnswer().getValue();
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return null;
        }
        return new OperandPair(first, second);
    }

    protected OperandPair pairOrFallback(ArrayList fields, Float constant, float current) {
        if (fields.size() <= 0) {
            // With no fields, the pair is (current, constant) and the text of a null constant is
            // "null", which parseDecimal cannot parse.
            return new OperandPair(String.valueOf(current), String.valueOf(constant));
        }
        OperandPair operandPair = null;
        // Each field overwrites the pair, so only the last one is used.
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            FormField formField = (FormField) it.next();
            // A null field or an empty answer counts as "0".
            String value = (formField == null || TextUtils.isEmpty(formField.getAnswer().getValue())) ? "0" : formField.getAnswer().getValue();
            // With constant set the field is the first operand and constant the second; otherwise
            // current comes first and the field second, which matters for subtract and divide.
            if (constant != null) {
                operandPair = new OperandPair(value, String.valueOf(constant));
            } else {
                operandPair = new OperandPair(String.valueOf(current), value);
            }
        }
        return operandPair;
    }
}
