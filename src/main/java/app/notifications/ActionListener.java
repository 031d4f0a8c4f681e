/*
 * Single-method callback that receives an action type, a content id and a source.
 */
package app.notifications;

public interface ActionListener {
  void onAction(int actionType, String contentId, String source);
}
