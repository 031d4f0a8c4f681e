package app.formula;

import android.text.TextUtils;

import app.form.FormField;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OperatorBase {
    public abstract float compute(ArrayList arrayList, Float f, float f2);

    /**
     * Accepts a comma as the decimal separator, so "2,5" parses as 2.5; an unparsable value throws
     * NumberFormatException.
     */
    protected float parseDecimal(String str) {
        return Float.parseFloat(str.replace(",", "."));
    }

    /**
     * Returns null when fewer than two fields exist or either of the first two answers is empty;
     * fields past the second are ignored.
     */
    protected OperandPair pairOf(ArrayList arrayList) {
        if (arrayList.size() < 2) {
            return null;
        }
        String value = ((FormField) arrayList.get(0)).getAnswer().getValue();
        String value2 = ((FormField) arrayList.get(1)).getAnswer().getValue();
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value2)) {
            return null;
        }
        return new OperandPair(value, value2);
    }

    protected OperandPair pairOrFallback(ArrayList arrayList, Float f, float f2) {
        if (arrayList.size() <= 0) {
            // With no fields, the pair is (f2, f) and the text of a null f is "null", which
            // parseDecimal cannot parse.
            return new OperandPair(String.valueOf(f2), String.valueOf(f));
        }
        OperandPair operandPair = null;
        // Each field overwrites the pair, so only the last one is used.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FormField formField = (FormField) it.next();
            // A null field or an empty answer counts as "0".
            String value = (formField == null || TextUtils.isEmpty(formField.getAnswer().getValue())) ? "0" : formField.getAnswer().getValue();
            // With f set the field is the first operand and f the second; otherwise f2 comes first
            // and the field second, which matters for subtract and divide.
            if (f != null) {
                operandPair = new OperandPair(value, String.valueOf(f));
            } else {
                operandPair = new OperandPair(String.valueOf(f2), value);
            }
        }
        return operandPair;
    }
}
