/*
 * Callback receiving a selected view together with its position.
 */
package app.view;

import android.view.View;

public interface ViewSelectionListener {
  void onViewSelected(View view, int position);
}
