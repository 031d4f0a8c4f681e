/*
 * Draws the date header of the topmost visible section pinned over the top of a RecyclerView, and
 * pushes it upward when the next section's header scrolls into it. Each onDrawOver pass asks the
 * HeaderAdapter for the header position above the first visible child, inflates and binds a fresh
 * header view, measures it to the list width, and looks for the child lying under the header's
 * bottom edge. headerHeight, written while measuring, is shared with the touch listener added in
 * the constructor.
 */
package chat2;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private HeaderAdapter adapter;
    private int headerHeight;

    public interface HeaderAdapter {
        boolean isHeader(int i);
        int getHeaderLayoutId(int i);
        void bindHeader(View view, int i);

        int  findHeaderPosition(int position);
    }

    public StickyHeaderDecoration(RecyclerView recycler,HeaderAdapter adapter) {
        this.adapter = adapter;
        // Returning true from onInterceptTouchEvent sends the rest of the gesture to the empty
        // onTouchEvent, so touches within headerHeight pixels of the top never reach the rows;
        // before the first draw headerHeight is 0.
        recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return motionEvent.getY() <= headerHeight;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        View topChild = parent.getChildAt(0);

        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // A new header view is inflated and bound on every frame; it is laid out at the origin and
        // never attached to the list.
        View currentHeader = createHeader(topChildPosition, parent);
        View childInContact = findHeaderUnder(parent, currentHeader.getBottom());

        if (childInContact == null) {
            return;
        }

        int contactPosition = parent.getChildAdapterPosition(childInContact);

        // Only a header row underneath pushes the pinned one; a plain row leaves it drawn at the
        // top.
        if (adapter.isHeader(contactPosition)) {
            drawPushedHeader(canvas, currentHeader, childInContact);
            return;
        }

        drawHeader(canvas, currentHeader);
    }

    private void drawHeader(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0, 0);
        header.draw(canvas);
        canvas.restore();
    }

    private View createHeader(int position, RecyclerView parent) {
        int headerPosition = adapter.findHeaderPosition(position);
        int layoutId = adapter.getHeaderLayoutId(headerPosition);

        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        adapter.bindHeader(header, headerPosition);

        measureHeader(parent,header);
        return header;
    }

    private void measureHeader(ViewGroup parent,View header) {
        //Get measurement specification from parent recycler view
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is exact so the header fills the list minus padding; height is UNSPECIFIED so the
        // header takes its own natural height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        //Specify measured dimensions on this view to the child width and height
        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        //Measure
        header.measure(childWidthSpec, childHeightSpec);

        //Layout
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    /**
     * A child counts as underneath when its top is at or above the offset and its bottom below it;
     * with offset 40, a child spanning 30 to 90 or 40 to 90 matches, while one ending at 40 does
     * not.
     */
    private View findHeaderUnder(RecyclerView parent, int stickOffset) {
        View childInContact;

        for (int childIdx = 0; childIdx < parent.getChildCount(); childIdx++) {
            childInContact = parent.getChildAt(childIdx);

            // If child's bottom > stickOffset (the child spans underneath the sticked header),
            // and if child's top <= stickOffset
            if (childInContact.getBottom() > stickOffset && childInContact.getTop() <= stickOffset) {
                // Return the currently overlapping child
                return childInContact;
            }
        }

        return null;
    }

    private void drawPushedHeader(Canvas canvas, View currentHeader, View childInContact) {
        canvas.save();
        // Example: a header 40 px tall with the next header's top at 25 is drawn shifted by -15,
        // so its bottom edge meets the incoming header.
        canvas.translate(0, childInContact.getTop() - currentHeader.getHeight());
        currentHeader.draw(canvas);
        canvas.restore();
    }
}
