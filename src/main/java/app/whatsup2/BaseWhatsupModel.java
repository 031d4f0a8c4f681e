/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.whatsup2;

public abstract class BaseWhatsupModel {
}
