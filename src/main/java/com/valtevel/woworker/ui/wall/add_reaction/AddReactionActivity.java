package com.valtevel.woworker.ui.wall.add_reaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;

import strings.StringDecoder;

/**
 * The comment screen opened on its reaction picker. A reaction picked for the comment bar of the
 * post detail (request 110) goes back to it unsent; otherwise it is sent at once as a comment on
 * the post, with whatever text was written.
 */
public class AddReactionActivity extends AddCommentActivity {

    private int requestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without this extra yields 0, so only an opener that passes 110 gets the
        // reaction back unsent. Any other value sends the comment from here.
        requestType = getIntent().getIntExtra(StringDecoder.decode(-9119892324401951376L), 0);
        pickReaction();
    }

    @Override
    protected void onReactionPicked(Reaction reaction) {
        if (requestType == 110) {
            Intent data = new Intent();
            // DetailPostActivity.onReactionResult checks for this key to tell a bare reaction from
            // a finished comment.
            data.putExtra(StringDecoder.decode(-9119892354466722448L), reaction);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            presenter.setReaction(reaction);
            presenter.submitComment();
        }
    }
}
