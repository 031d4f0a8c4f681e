/*
 * Page indicator that shows one dot per page when there are fewer than 10 pages, and a text
 * counter otherwise. setTotalPoints picks the mode and shows that mode's view. setCurrentPoint,
 * also reached through selectPoint, redraws whichever mode the current total selects.
 * setTotalPoints has to run first for the matching view to be visible.
 */
package com.valtevel.woworker.customviews;

import app.databinding.ViewPagerPointsBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;

import strings.StringDecoder;

public class ComponentViewPagerPoints extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor, so getContext already works here.
     */
    private int pointsColor = getContext().getResources().getColor( R.color.bg_gallery );
    private int totalPoints = 0;
    private int currentPoint = 0;
    private ViewPagerPointsBinding binding;

    public ComponentViewPagerPoints( Context context, AttributeSet attrs ) {
        super( context, attrs );
        bindViews();
    }

    private void bindViews() {
        final LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService( StringDecoder.decode(-9120114846657557136L) );

        this.binding = ViewPagerPointsBinding.inflate( inflater, this, true );
    }

    private void updateCounterText() {
        // Shows a one-based position: currentPoint 2 of 12 pages renders "3", a decoded separator,
        // then "12".
        binding.counterText.setText( currentPoint + 1 +
                StringDecoder.decode(-9120114915377033872L) +
                totalPoints );
    }

    private void drawDots() {
        // Dots are rebuilt from scratch each time, one ImageView per page, and only the current
        // index uses the active drawable.
        binding.dotsLayout.removeAllViews();

        for( int i = 0 ; i < totalPoints ; i++ ) {
            ImageView imageView = new ImageView( getContext() );
            if( currentPoint == i ) {
                imageView.setImageResource( R.drawable.ic_dot_active );
            } else {
                imageView.setImageResource( R.drawable.ic_dot_default );
            }

            imageView.setColorFilter( pointsColor, PorterDuff.Mode.SRC_ATOP );

            binding.dotsLayout.addView( imageView );
        }

        // Wakes any thread waiting on the dots layout's monitor once the rebuild is done.
        synchronized( binding.dotsLayout ) {
            binding.dotsLayout.notifyAll();
        }
    }

    public void setCurrentPoint( int currentPoint ) {
        this.currentPoint = currentPoint;

        // Uses the same threshold of 10 as setTotalPoints, so it updates the view that is visible.
        if( totalPoints < 10 ) {
            drawDots();
        } else {
            updateCounterText();
        }
    }

    /**
     * setCurrentPoint under the name the pagers call it by.
     */
    public void selectPoint( int currentPoint ) {
        setCurrentPoint( currentPoint );
    }

    public void setPointsColor( int pointsColor ) {
        // Takes effect only when drawDots next runs; existing dots keep their tint.
        this.pointsColor = pointsColor;
    }

    public void setTotalPoints( int totalPoints ) {
        this.totalPoints = totalPoints;

        if( totalPoints < 10 ) {
            binding.dotsLayout.setVisibility( VISIBLE );
            binding.counterText.setVisibility( GONE );
            drawDots();
        } else {
            binding.dotsLayout.setVisibility( GONE );
            binding.counterText.setVisibility( VISIBLE );
            updateCounterText();
        }
    }
}
