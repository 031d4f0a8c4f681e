/*
 * Row of reaction icons followed by a count text. Both setters clear the row, add image views
 * loaded through ImageLoader, sum a total, then append a TextView with that total, or hide the row
 * when the total is zero. setCommentReactions shows each distinct reaction image once and counts
 * one per comment. setReactions sorts aggregated reactions by count and shows as many icons as fit
 * in 80 percent of the screen width, while the total still includes every reaction.
 */
package com.valtevel.woworker.customviews;

import app.util.AppUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import strings.StringDecoder;

/**
 * Reacciones de posts
 */
public class CountReactionView extends LinearLayout {

    /**
     * Reset at the start of each setter and read by setReactionsText.
     */
    int totalReactions = 0;
    /**
     * Created anew by updateCountText on every update with a nonzero total, so it stays null until
     * the first such update.
     */
    TextView countText;

    public CountReactionView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    /**
     * Each icon is a 38 dp square with 5 px margins on every side, and its image is recorded in
     * saved so callers can skip duplicates.
     */
    private void addReactionIcon( ArrayList<String> saved, String image ) {
        ImageView imageView = new ImageView( getContext() );
        LayoutParams params = new LayoutParams(
                AppUtils.dpToPx( 38 ), AppUtils.dpToPx( 38 ) );
        params.setMargins( 5, 5, 5, 5 );
        imageView.setLayoutParams( params );

        addView( imageView );

        saved.add( image );

        if (getContext() != null) {
            ImageLoader.with(getContext().getApplicationContext())
                    .load(image)
                    .into(imageView);
        }

    }

    private void updateCountText( boolean isDetail ) {
        // The count text is added after the icons, so it sits at the end of the row.
        if ( totalReactions > 0 ) {
            setVisibility( VISIBLE );
            countText = new TextView( getContext() );
            setReactionsText( isDetail );
            addView( countText );
        } else {
            setVisibility( GONE );
        }
    }

    private void sortReactions( ArrayList<Reaction> reactions ) {
        // Orders by count, highest first: counts 3, 10, 7 become 10, 7, 3.
        Collections.sort( reactions, new Comparator<Reaction>() {
                    public int compareByCount( Reaction r1, Reaction r2 ) {
                        return r2.getCount() - r1.getCount();
                    }

                    @Override
                    public int compare(Reaction reaction, Reaction t1) {
                        return compareByCount(reaction, t1);
                    }
                }
        );
    }

    /**
     * Keeps 80 percent of the screen width and divides it by one icon plus its 10 px of horizontal
     * margin; on a 1080 px screen that leaves 864 px, and if 38 dp were 114 px, each slot takes
     * 124 px, so 6 icons fit.
     */
    private int getMaxReactions() {
        int screenWidth = AppUtils.getScreenWidth( getContext() );
        int fullWidth = screenWidth - ( ( screenWidth * 20 ) / 100 );
        int slotWidth = 10 + AppUtils.dpToPx( 38 );
        return fullWidth / slotWidth;
    }

    public void setCommentReactions( ArrayList<Comment> reactions, boolean isDetail ) {
        totalReactions = 0;

        setBackgroundColor( ContextCompat.getColor( getContext(), R.color.bg_login ) );
        ArrayList<String> savedReactions = new ArrayList<>();
        removeAllViews();

        for( Comment comment : reactions ) {
            // Comments whose reaction image equals a decoded constant are skipped entirely and do
            // not count.
            if( comment.getReactionImage().equals( StringDecoder.decode(-9120071334343881360L) ) )
                continue;

            // Only the first comment with a given image adds an icon, but every comment that is
            // not skipped adds one to the total.
            if( !savedReactions.contains( comment.getReactionImage() ) ) {
                addReactionIcon( savedReactions, comment.getReactionImage() );
            }

            totalReactions++;
        }

        updateCountText( isDetail );
    }

    public void setReactions( ArrayList<Reaction> reactions, boolean isDetail ) {
        totalReactions = 0;

        setBackgroundColor( ContextCompat.getColor( getContext(), R.color.bg_login ) );
        ArrayList<String> savedReactions = new ArrayList<>();
        removeAllViews();

        sortReactions( reactions );

        for( int i = 0; i < reactions.size(); i++ ) {
            Reaction reaction = reactions.get( i );

            // Icons stop at the width limit, yet every reaction's count still goes into the total.
            if( i < getMaxReactions() ) {
                addReactionIcon( savedReactions, reaction.getImage() );
            }

            totalReactions += reaction.getCount();
        }

        updateCountText( isDetail );
    }

    /**
     * Needs countText to exist, which updateCountText ensures before calling it. The text joins
     * decoded pieces, the total and two translated labels, with different keys for the detail and
     * non-detail forms.
     */
    public void setReactionsText( boolean isDetail ) {
        if( isDetail ) {
            countText.setText( StringDecoder.decode(-9120071338638848656L) + totalReactions +
                    StringDecoder.decode(-9120071347228783248L) + LanguageManager.translate( StringDecoder.decode(-9120071355818717840L) )+
                    StringDecoder.decode(-9120071398768390800L) + LanguageManager.translate( StringDecoder.decode(-9120071407358325392L) ) );
        } else {
            countText.setText( StringDecoder.decode(-9120071488962704016L) + totalReactions +
                    StringDecoder.decode(-9120071497552638608L) + LanguageManager.translate( StringDecoder.decode(-9120071506142573200L) )+
                    StringDecoder.decode(-9120071549092246160L) + LanguageManager.translate( StringDecoder.decode(-9120071557682180752L) ) );
        }
    }

}
