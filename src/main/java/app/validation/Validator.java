/*
 * A check that ValidationHub calls with a value, tag and type.
 */
package app.validation;

public interface Validator {
    boolean check(String value,String tag,int type);
}
