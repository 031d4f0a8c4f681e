/*
 * Comment composer bar: an input field with send, gallery, camera and reaction buttons whose look
 * and click actions follow the typed text, the selected reaction and three flags (editable,
 * locked, enabled). Text changes go through a TextWatcher that retints the send icon, calls
 * updateActions to switch the send button between sending and adding a photo, and reports typing
 * or emptiness to the CommentViewCallback. Clicks end in that callback, so it must be registered
 * with setICommentView before any button is used. Reactions are opened through the StoryCallback
 * for the stored post.
 */
package com.valtevel.woworker.customviews;

import app.databinding.CommentViewBinding;
import app.presenter.StoryCallback;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ClickableTextHelper;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import java.util.ArrayList;

import strings.StringDecoder;

public class CommentView extends LinearLayout {

    private static final String TAG = StringDecoder.decode(-9120132245570073232L);

    public interface CommentViewCallback {
        void onTextEmpty();

        void onPhotoPicked( Uri uri );
        void onCameraRequested();
        void onGalleryRequested();

        void onAddPhotoRequested();
        void onTextTyping();
        void onSend( Reaction reaction, String text );
    }

    /**
     * Holder copied from the generated binding in initViews; every view access in this class goes
     * through it.
     */
    private CommentViewHolder binding;

    private Story post;
    private Reaction reaction;

    private StoryCallback postDetailController;
    private CommentViewCallback commentViewListener;
    private AddPhotoView addPhotoView;
    private ClickableTextHelper hashMentions;

    /**
     * editable picks the action shown for empty text, locked pins the send icon to the accent
     * color, and enabled gates updateActions and decides how setReaction behaves.
     */
    private boolean editable = false;
    private boolean locked;
    private boolean enabled = true;

    /**
     * When set, SendClickListener sends even with empty text and no attachments.
     */
    private boolean isReplyMode = false;
    /**
     * Accent color used for tinting; replaced by setColor.
     */
    private int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

    public CommentView( Context context, AttributeSet attrs ) {
        super( context, attrs );

        initViews();
    }

    private void onCameraButtonClick( View v ) {
        commentViewListener.onCameraRequested();
    }

    private void onGalleryButtonClick( View v ){
        commentViewListener.onGalleryRequested();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged( CharSequence s, int start, int before, int count ) {
                // Unlocked, empty text with no reaction greys the send icon and shows the action
                // chosen by editable; any text, or a selected reaction, tints it with color and
                // restores the send action.
                if (!locked) {
                    if (s.length() == 0 && reaction == null) {
                        if (editable) {
                            binding.sendIcon.setColorFilter(getResources().getColor(R.color.bg_wall_post_recycler), PorterDuff.Mode.SRC_ATOP );
                            updateActions( true );
                        } else {
                            binding.sendIcon.setColorFilter(getResources().getColor(R.color.bg_wall_post_recycler), PorterDuff.Mode.SRC_ATOP );
                            updateActions( false );
                        }
                    } else {
                        binding.sendIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
                        updateActions( false );
                    }
                } else {
                    // Once locked, every text change keeps the accent tint and the send action,
                    // whatever the content.
                    binding.sendIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
                    updateActions( false );
                }

            // The listener may still be unset here, so text typed before setICommentView only
            // changes the icons.
            if ( commentViewListener != null ) {
                if (s.length() > 0) {
                    commentViewListener.onTextTyping();
                } else {
                    commentViewListener.onTextEmpty();
                }
            }
        }

        public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
        }

        public void afterTextChanged( Editable s ) {
        }
    };

    /**
     * true hides the send icon and turns the button into the add-photo action, with the add-story
     * icon in the accent color; false shows the send icon and the gallery drawable in the gallery
     * color, and restores the send action. Each call replaces the button's click listener, and
     * nothing changes while enabled is false.
     */
    private void updateActions( boolean hasText ) {
        if( enabled ) {
            if( hasText ) {
                binding.sendIcon.setVisibility( GONE );
                binding.galleryIcon.setImageDrawable( getContext().getResources().getDrawable( R.drawable.ic_add_story ) );
                binding.galleryIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
                binding.sendButton.setOnClickListener( new AddPhotoClickListener() );
            } else {
                binding.sendIcon.setVisibility( VISIBLE );
                binding.galleryIcon.setImageDrawable( getContext().getResources().getDrawable( R.drawable.ic_gallery ) );
                binding.galleryIcon.setColorFilter(ContextCompat.getColor(binding.galleryIcon.getContext(), R.color.bg_gallery), PorterDuff.Mode.SRC_ATOP );
                binding.sendButton.setOnClickListener( new SendClickListener() );
            }
        }
    }

    private void applyColors() {
        binding.cameraIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
        binding.reactionIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
        com.valtevel.woworker.utils.AppUtils.tintEditText( binding.inputField );
    }

    private void initViews() {
        // The inflater is fetched by a decoded service name, and the binding is attached directly
        // to this layout.
        final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( StringDecoder.decode(-9120131949217329808L) );
        final CommentViewBinding binding = CommentViewBinding.inflate( inflater, this, true );
        this.binding = new CommentViewHolder( binding );

        locked = false;

        // Starts in the empty state: grey send icon with the send action, the same as the watcher
        // sets for empty unlocked text.
        this.binding.sendIcon.setColorFilter(getResources().getColor(R.color.bg_wall_post_recycler), PorterDuff.Mode.SRC_ATOP);
        this.binding.sendButton.setOnClickListener( new SendClickListener() );
        applyColors();

        this.binding.inputField.addTextChangedListener( textWatcher );
        // Losing focus reports empty text to the callback, whatever the field holds.
        this.binding.inputField.setOnFocusChangeListener( new OnFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus ) {
                if( !hasFocus ) {
                    if( commentViewListener != null ) {
                        commentViewListener.onTextEmpty();
                    }
                }
            }
        } );
    }

    /**
     * True only when an AddPhotoView has been supplied and it has at least one image, a non-empty
     * video, or an upload still pending.
     */
    private boolean hasAttachments() {
        return ( addPhotoView != null &&
                ( addPhotoView.getImages().size() > 0 ||
                        !TextUtils.isEmpty( addPhotoView.getVideo() ) ||
                        addPhotoView.hasPendingUpload() ) );
    }

    public void clear() {
        if( hashMentions != null ) {
            // Mention tracking is cleared before the text, so no mention entries outlive it.
            hashMentions.clear();
        }

        // setText fires the text watcher while the reaction is still set; clearReaction and
        // updateActions(editable) below then set the final icon and action.
        binding.inputField.setText( StringDecoder.decode(-9120132146785825424L) );

        clearReaction();
        updateActions( editable );
    }

    public void clearReaction() {
        reaction = null;

        binding.reactionIcon.setImageDrawable( getResources().getDrawable( R.drawable.ic_like ) );
        binding.reactionIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
    }

    public void lock() {
        // locked is set back to false only in initViews, so from here on the watcher never returns
        // to the grey empty state.
        locked = true;
        binding.sendIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
    }

    /**
     * status_red hides the camera, input and send button and shows the status text; otherwise they
     * all come back and the status text is hidden, though its text is still replaced.
     */
    public void showStatus( String status, boolean status_red ) {
        if( status_red ) {
            setCameraVisible( false );
            setInputEnabled( false );
            binding.sendButton.setVisibility( GONE );
            binding.statusText.setVisibility( VISIBLE );
            binding.statusText.setText( status );
        } else {
            setCameraVisible( true );
            setInputEnabled( true );
            binding.sendButton.setVisibility( VISIBLE );
            binding.statusText.setVisibility( GONE );
            binding.statusText.setText( status );
        }
    }

    public ClickableTextHelper getHashMentions() {
        return hashMentions;
    }

    /**
     * Returns a fresh empty list when initHashMentions has not run, so callers never get null from
     * here.
     */
    public ArrayList<Mention> getMentions() {
        ArrayList<Mention> ret = new ArrayList<>();

        if( hashMentions != null )
            ret = hashMentions.getMentions();

        return ret;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getText() {
        return binding.inputField.getText().toString();
    }

    public MultiAutoCompleteTextViewCF getTextView() {
        return binding.inputField;
    }

    /**
     * Camera, gallery and start modes share cameraIcon, so whichever of these setters runs last
     * decides its drawable and click action.
     */
    public void setCameraVisible( boolean visible ) {
        if( visible ) {
            binding.cameraIcon.setVisibility( VISIBLE );
            binding.cameraIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_camera, null));
            binding.cameraIcon.setOnClickListener(v -> onCameraButtonClick(v));
        } else {
            binding.cameraIcon.setVisibility( GONE );
        }
    }


    /**
     * Turning input off also clears enabled, which freezes updateActions and makes setReaction
     * send at once.
     */
    public void setInputEnabled( boolean enable ) {
        if( enable ) {
            enabled = true;
            binding.inputField.setVisibility( VISIBLE );
            binding.sendIcon.setVisibility( VISIBLE );
            binding.galleryIcon.setVisibility( VISIBLE );
            binding.sendButton.setVisibility( VISIBLE );
        } else {
            enabled = false;
            binding.inputField.setVisibility( GONE );
            binding.sendIcon.setVisibility( GONE );
            binding.galleryIcon.setVisibility( GONE );
            binding.sendButton.setVisibility( GONE );
        }
    }

    public void setGalleryVisible(boolean visible) {
        if (visible) {
            binding.cameraIcon.setVisibility(VISIBLE);
            binding.cameraIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_gallery, null)  );
            binding.cameraIcon.setOnClickListener( v -> onGalleryButtonClick( v ) );
        } else {
            binding.cameraIcon.setVisibility( GONE );
        }
    }


    public void setStartVisible( boolean visible ) {
        if( visible ) {
            binding.cameraIcon.setVisibility( VISIBLE );
            binding.cameraIcon.setImageDrawable( getContext().getResources().getDrawable( R.drawable.ic_share_wifi_white ) );
            binding.cameraIcon.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {
                    commentViewListener.onCameraRequested();
                }
            } );
        } else {
            binding.cameraIcon.setVisibility( GONE );
        }
    }

    /**
     * Controls reactionIcon. Its click asks the post controller to open reactions for the stored
     * post, passing 110, when both are set, then restores the send action.
     */
    public void setSendVisible( boolean visible ) {
        if( visible ) {
            binding.reactionIcon.setVisibility( VISIBLE );
            binding.reactionIcon.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if( postDetailController != null && post != null ) {
                        postDetailController.openReactions( post, 110 );
                    }
                    updateActions( false );
                }
            } );
        } else {
            binding.reactionIcon.setVisibility( GONE );
        }
    }

    /**
     * Stores the mode the watcher uses for empty text and applies it immediately.
     */
    public void setEditable( boolean ed ) {
        editable = ed;
        updateActions( ed );
    }

    public void setAddPhotoView( AddPhotoView view ) {
        addPhotoView = view;
    }

    /**
     * Only the send icon and the input tint are redone; cameraIcon keeps the tint from
     * applyColors, and reactionIcon is retinted only by clearReaction.
     */
    public void setColor( int color ) {
        this.color = color;

        binding.sendIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
        com.valtevel.woworker.utils.AppUtils.tintEditTextWithColor( binding.inputField, color );
    }

    /**
     * requestFocus runs in both cases; the soft keyboard is requested, implicitly, only when focus
     * is true.
     */
    public void setFocus( boolean focus ) {
        binding.inputField.setFocusableInTouchMode( focus );
        binding.inputField.requestFocus();
        if( focus ) {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService( StringDecoder.decode(-9120132090951250576L) );
            imm.showSoftInput( binding.inputField, InputMethodManager.SHOW_IMPLICIT );
        }
    }

    public void setGroup( String group ) {
        binding.inputField.setGroup( group );
    }

    public void setHint( String hint ) {
        binding.inputField.setHint( hint );
    }

    public void setICommentView( CommentViewCallback ic ) {
        commentViewListener = ic;
    }

    public void setIPostDetailController( StoryCallback ipdc ) {
        postDetailController = ipdc;
    }

    /**
     * Hashtag strings feed an autocomplete adapter, and MentionTokenizer decides where each
     * suggestion starts in the text; an empty list gives an empty adapter.
     */
    public void setListHashtags( ArrayList<Hashtag> hashtags ) {
        String[] array = new String[hashtags.size()];

        for( int i = 0 ; i < hashtags.size() ; i++ ) {
            array[i] = hashtags.get( i ).getHashtag();
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(),
                R.layout.layout_spinner_item,
                array
        );
        binding.inputField.setAdapter( adapter );
        binding.inputField.setTokenizer( new MentionTokenizer() );
    }

    public void setPost( Story post ) {
        this.post = post;
    }

    /**
     * A position past the end of the text is caught and logged instead of thrown.
     */
    public void setSelection( int position ) {
        try {
            binding.inputField.setSelection( position );
        } catch( IndexOutOfBoundsException e ) {
            AppLogger.logError( StringDecoder.decode(-9120132151080792720L), StringDecoder.decode(-9120132202620400272L), e );
        }
    }

    public void setText( String text ) {
        binding.inputField.setText( text );
    }

    /**
     * While enabled, the reaction image replaces the icon with its tint removed; when input is
     * disabled, the reaction is sent straight away through the send path.
     */
    public void setReaction( Reaction reaction ) {
        this.reaction = reaction;
        if( enabled ) {
            binding.reactionIcon.setColorFilter(null);
            if (getContext() != null) {
                ImageLoader.with(getContext().getApplicationContext())
                        .load(reaction.getImage())
                        .into(binding.reactionIcon);
            }
        } else {
            new SendClickListener().onClick( binding.sendButton );
        }
    }

    public void setDefaultStyle() {
        binding.reactionIcon.setVisibility( GONE );
        binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.getContext(), R.color.bg_gallery));
        binding.inputField.setTextColor(ContextCompat.getColor(getContext(), R.color.banned_intro_subtitle));
        binding.inputField.setHint( LanguageManager.translate(StringDecoder.decode(-9120132017936806544L)) );
    }

    /**
     * Attaches link handling only once; later calls keep the first helper.
     */
    public void initHashMentions( FragmentActivity fm ) {
        if( hashMentions == null ) {
            hashMentions = AppUtils.attachLinks( fm, binding.inputField, null );
        }
    }

    public void setReplyMode( boolean replyMode ) {
        this.isReplyMode = replyMode;
    }

    class SendClickListener implements OnClickListener {

        @Override
        public void onClick( View view ) {
            String message = binding.inputField.getText().toString();

            // Text, reply mode or attachments send the typed message with the current reaction;
            // empty text with only a reaction sends a decoded constant as the text; with neither,
            // the click does nothing.
            if( !TextUtils.isEmpty( message ) || isReplyMode || hasAttachments() ) {
                commentViewListener.onSend( reaction, message );
            } else if( reaction != null ){
                commentViewListener.onSend( reaction,
                        StringDecoder.decode(-9120140350173360784L) );
            }

        }

    }

    class AddPhotoClickListener implements OnClickListener {

        @Override
        public void onClick( View view ) {
            commentViewListener.onAddPhotoRequested();
        }

    }

    /**
     * Plain field copy of the binding's views, so the rest of the class does not depend on the
     * generated binding type.
     */
    public class CommentViewHolder {
        ConstraintLayout root;
        ImageView cameraIcon;
        ImageView reactionIcon;
        ImageView galleryIcon;
        RelativeLayout sendButton;
        ImageView sendIcon;
        MultiAutoCompleteTextViewCF inputField;
        TextView statusText;

        public CommentViewHolder(CommentViewBinding binding) {
            this.root = binding.root;
            this.cameraIcon = binding.cameraIcon;
            this.reactionIcon = binding.reactionIcon;
            this.galleryIcon = binding.galleryIcon;
            this.sendButton = binding.sendButton;
            this.sendIcon = binding.sendIcon;
            this.inputField = binding.inputField;
            this.statusText = binding.statusText;
        }
    }

}
