/*
 * Callback receiving the visibility a view is left with after a fade.
 */
package app.view;

public interface FadeListener {
  void onFadeEnd(int actualVisibility);
}
