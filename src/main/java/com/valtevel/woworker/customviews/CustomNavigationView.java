/*
 * Navigation drawer that stacks caller-supplied rows in two containers: a primary list inside a
 * scroll view, and a secondary list below it. setContainers must run before any add, select-reset
 * or append call, because those read the containers without null checks. Primary rows tagged with
 * a CompanyArea are indexed by area id, so selectArea can highlight one row and turn the previous
 * one white. updateLayoutHeights sizes the secondary block to its content. It gives the scroll
 * view what remains of the measured drawer height after a 100 dp allowance, capped at the primary
 * content height.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

public class CustomNavigationView extends NavigationView {

    private int primaryAddCount = 0;
    private int secondaryAddCount = 0;

    private ScrollView scrollView;
    private LinearLayout secondaryLayout;
    private LinearLayout primaryLayout;

    private View selectedView;

    /**
     * Raw map from CompanyArea id to the primary row registered for it. Only addPrimaryView fills
     * it, and a later row with the same id replaces the earlier one.
     */
    private HashMap viewsByAreaId = new HashMap();

    public CustomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the secondary children's current heights, but raises any tagged child to at least 44
     * dp, so rows not yet laid out (height 0) still count. For example, two tagged rows not yet
     * laid out give 88 dp in pixels, while untagged children count at their real height.
     */
    private int calculateSecondaryHeight() {
        int defaultHeightPx = app.util.AppUtils.dpToPx(44);

        int total = 0;
        for (int i = 0; i < secondaryLayout.getChildCount(); i++) {
            View child = secondaryLayout.getChildAt(i);
            int height = child.getHeight();
            if (child.getTag() != null && height < defaultHeightPx) {
                height = defaultHeightPx;
            }
            total +=  height;
        }

        return total;
    }

    private int calculatePrimaryHeight() {
        int total = 0;
        for (int i = 0; i < primaryLayout.getChildCount(); i++) {
            total +=  primaryLayout.getChildAt(i).getHeight();
        }

        // Before the first layout pass every child reports height 0, so the total is estimated at
        // 44 dp per child; for example, 5 rows give 220 dp in pixels.
        if (total == 0 && primaryLayout.getChildCount() > 0) {
            total = app.util.AppUtils.dpToPx(44) * primaryLayout.getChildCount();
        }

        return total;
    }

    /**
     * Returns true when no secondary child has a tag equal to this view's tag. The view must carry
     * a non-null tag, since equals is called on it.
     */
    private boolean isUniqueView(View view) {
        boolean unique = false;
        for (int i = 0; i < secondaryLayout.getChildCount(); i++) {
            if (view.getTag().equals(secondaryLayout.getChildAt(i).getTag())) {
                unique = true;
            }
        }
        return !unique;
    }

    /**
     * Paints the row registered for the area's id with the secondary color and whitens the
     * previous selection. An id with no registered row leaves the current highlight and selection
     * unchanged.
     */
    public void selectArea(CompanyArea area) {
        if (viewsByAreaId.containsKey(area.getId())) {
            View view = (View) viewsByAreaId.get(area.getId());
            view.setBackgroundColor(AppUtils.secondaryColor);

            if (selectedView != null && selectedView != view) {
                selectedView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            selectedView = view;
        }
    }

    /**
     * Reads getMeasuredHeight, so it gives sensible sizes only after measuring. It does nothing
     * until setContainers has supplied the scroll view and the secondary layout.
     */
    public void updateLayoutHeights() {
        if (scrollView != null && secondaryLayout != null) {
            int height = getMeasuredHeight();
            int secondaryHeight = calculateSecondaryHeight();

            int paddingAndCompanyHeight = app.util.AppUtils.dpToPx(100);
            // Example with 100 dp equal to 300 px: a 1000 px drawer with 200 px of secondary rows
            // leaves 500 px. Then 800 px of primary rows scroll inside 500 px, while 400 px of
            // rows get exactly 400.
            int primaryHeight = height - secondaryHeight - paddingAndCompanyHeight;

            int primaryHeightTotal = calculatePrimaryHeight();

            if (primaryHeightTotal > primaryHeight) {
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, primaryHeight));
            } else {
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, primaryHeightTotal));
            }
            secondaryLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, secondaryHeight));
        }
    }

    public void setContainers(LinearLayout primaryLayout, LinearLayout secondaryLayout, ScrollView scrollView) {
        this.scrollView = scrollView;
        this.secondaryLayout = secondaryLayout;
        this.primaryLayout = primaryLayout;
    }

    /**
     * Counts the add and indexes the view by area id when the tag is a CompanyArea, so selectArea
     * can find it; the view is appended in every case. The tag is not set on the view itself.
     */
    public void addPrimaryView(View view, Object tag) {
        primaryAddCount++;

        if (tag instanceof CompanyArea) {
            viewsByAreaId.put(((CompanyArea) tag).getId(), view);
        }

        primaryLayout.addView(view);
    }

    /**
     * A view whose tag matches an existing secondary row is skipped, so adding the same entry
     * again does not duplicate it. appendSecondaryView adds without this check.
     */
    public void addSecondaryView(View view) {
        secondaryAddCount++;
        if (isUniqueView(view)) {
            secondaryLayout.addView(view);
        }
    }

    /**
     * Only LinearLayout children are whitened, so other row types keep their background;
     * selectedView still points at the old row.
     */
    public void resetColors() {
        int childCount = primaryLayout.getChildCount();
        for (int count = 0; count < childCount; count++) {
            View currentView = primaryLayout.getChildAt(count);
            if (currentView instanceof LinearLayout) {
                currentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }

        childCount = secondaryLayout.getChildCount();
        for (int count = 0; count < childCount; count++) {
            View currentView = secondaryLayout.getChildAt(count);
            if (currentView instanceof LinearLayout) {
                currentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    public void appendSecondaryView(View view) {

        secondaryLayout.addView(view
        );
    }

    /**
     * The null checks let this run before setContainers. The area index and the current selection
     * are left as they are.
     */
    public void clearViews() {
        if (primaryLayout != null) {
            primaryLayout.removeAllViews();
        }

        if (secondaryLayout != null) {
            secondaryLayout.removeAllViews();
        }

        primaryAddCount = 0;
        secondaryAddCount = 0;
    }
}
