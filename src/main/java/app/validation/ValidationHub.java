/*
 * Keeps one static, application-wide list of validators and combines their answers for a value,
 * tag and type.
 */
package app.validation;

import java.util.ArrayList;

public abstract class ValidationHub {
    private static final ArrayList listeners = new ArrayList();

    public static void register(Validator listener) {
        listeners.add(listener);
    }

    /**
     * Ejecuta todas las validaciones registradas y devuelve false si alguna de ellas falla.
     */
    public static boolean validate(String target, String tag, int type) {
        // Every validator still runs after a failure; the first false sticks. Example: true,
        // false, true gives false, and an empty list gives true.
        boolean allValid = true;
        for (Validator listen : (ArrayList<Validator>) listeners) {
            boolean rtn = listen.check(target, tag, type);
            if (allValid) {
                allValid = rtn;
            }
        }
        return allValid;
    }

    public static void unregister(Validator listener) {
        listeners.remove(listener);
    }
}
