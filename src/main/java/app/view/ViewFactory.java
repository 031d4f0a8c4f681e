/*
 * Creates views preset for one Context, all sharing two LayoutParams objects, and moves one view
 * relative to another by their on-screen positions. alignTo first copies the source's margins,
 * then shifts the destination by edge differences clamped against those margins.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public class ViewFactory {

  private final int padding = 5;
  private Context context = null;
  /**
   * One shared instance each: every view given matchParams, through the create methods or
   * applyMatchParams, holds the same object, so changing one view's params changes them all.
   */
  private ViewGroup.LayoutParams matchParams = null;
  private ViewGroup.LayoutParams wrapParams = null;

  public ViewFactory(Context context) {
    this.context = context;
    matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Scales by the physical horizontal xdpi over 160, not by display density; with xdpi 320, 10dp
   * becomes 20px.
   */
  private int dpToPx(Context context, int dp) {
    float scale = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    return Math.round(dp * scale);
  }

  public void alignTo(View source, View destination, Direction direction) {
    // Both views need MarginLayoutParams, or these casts throw ClassCastException.
    ViewGroup.MarginLayoutParams destinationParams = (ViewGroup.MarginLayoutParams) destination.getLayoutParams();
    ViewGroup.MarginLayoutParams sourceParams = (ViewGroup.MarginLayoutParams) source.getLayoutParams();
    // Inherits source's margins.
    destinationParams.setMargins(sourceParams.leftMargin, sourceParams.topMargin, sourceParams.rightMargin, sourceParams.bottomMargin);

    int[] sourcePos = new int[2];
    source.getLocationOnScreen(sourcePos);
    int[] destPos = new int[2];
    destination.getLocationOnScreen(destPos);
    // deltaX1 and deltaY1 are the left and top edge offsets, raised to at least the source's
    // margin; deltaX2 and deltaY2 are the right and bottom edge offsets, capped at minus the
    // margin.
    int deltaX1 = Math.max((destPos[0] - sourcePos[0]), sourceParams.leftMargin);
    int deltaX2 = Math.min((destPos[0] + destination.getWidth() - (sourcePos[0] + source.getWidth())), -sourceParams.rightMargin);
    int deltaY1 = Math.max((destPos[1] - sourcePos[1]), sourceParams.topMargin);
    int deltaY2 = Math.min((destPos[1] + destination.getHeight() - (sourcePos[1] + source.getHeight())), -sourceParams.bottomMargin);
    float x = destination.getX();
    float y = destination.getY();

    // Explicit calculations depending on the direction side.
    if (direction == Direction.LEFT || direction == Direction.UP) {
      destination.setX(x - deltaX2 - destinationParams.rightMargin);
      destination.setY(y - deltaY2 - destinationParams.bottomMargin);
    } else if (direction == Direction.RIGHT) {
      destination.setX(x - deltaX1 + destinationParams.leftMargin);
      destination.setY(y - deltaY2 - destinationParams.bottomMargin);
    } else if (direction == Direction.DOWN) {
      destination.setY(y - deltaY1 + destinationParams.topMargin);
      destination.setX(x - deltaX2 - destinationParams.rightMargin);
    }
  }
  /**
   * Returns a MaterialCardView typed as CardView; the radius is in pixels.
   */
  public CardView createCard(int radius) {
    MaterialCardView card = new MaterialCardView(context);
    card.setRadius(radius);
    card.setLayoutParams(matchParams);
    return card;
  }

  public RecyclerView createRecyclerView(boolean nestedScrollingEnabled) {
    RecyclerView recyclerView = new RecyclerView(context);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); // Don't show overscroll.
    recyclerView.setBackgroundColor(Color.TRANSPARENT);
    recyclerView.setLayoutParams(matchParams);
    // This local padding of 10dp shadows the field.
    int padding = dpToPx(context, 10);
    recyclerView.setPadding(padding, padding, padding ,padding);
    recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
    return recyclerView;
  }

  public FrameLayout createFrameLayout() {
    FrameLayout frameLayout = new FrameLayout(context);
    frameLayout.setLayoutParams(matchParams);
    // Starts an animation toward alpha 0 rather than setting it at once, while GONE hides the
    // layout immediately.
    frameLayout.animate().alpha(0);
    frameLayout.setVisibility(View.GONE);
    // Being clickable, it takes touches when shown so they don't reach views beneath it.
    frameLayout.setClickable(true);
    return frameLayout;
  }

  public LinearLayout createLinearLayout() {
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.setLayoutParams(wrapParams);
    // INVISIBLE keeps the layout's space while hiding it.
    linearLayout.setVisibility(View.INVISIBLE);
    return linearLayout;
  }

  public void applyMatchParams(View view) {
    view.setLayoutParams(matchParams);
  }
}
