package app.feed.renderers;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.feed.listener.PollVoteListener;
import app.media.ImageLoader;

/**
 * The story renderers of one feed, all sharing the feed's listener, image loader and login. A
 * story's category type picks its renderer: read-only (type 4), important (type 5), standard
 * (type 6), and the plain one for every other type. A renderer type without a renderer gives null.
 */
public class StoryRendererRegistry {
    /**
     * Renderer types are indexes into renderers and must match the array order in the constructor.
     */
    private static final int TYPE_PLAIN = 0;
    private static final int TYPE_STANDARD = 1;
    private static final int TYPE_IMPORTANT = 2;
    private static final int TYPE_READ_ONLY = 3;

    private final StoryRenderer[] renderers;

    public StoryRendererRegistry(Activity activity, PollVoteListener listener, ImageLoader imageLoader, ResponseLogin login) {
        // Order fixed by the TYPE_ constants: plain 0, standard 1, important 2, read-only 3.
        renderers = new StoryRenderer[]{
                new PlainStoryBinder(activity, listener, imageLoader, login),
                new StandardStoryBinder(activity, listener, imageLoader, login),
                new ImportantStoryBinder(activity, listener, imageLoader, login),
                new ReadOnlyStoryBinder(activity, listener, imageLoader, login)
        };
    }

    /**
     * Category 4 gives 3, 5 gives 2, 6 gives 1; any other category, 0 included, gives 0.
     */
    public int getRendererType(int categoryType) {
        switch (categoryType) {
            case 4:
                return TYPE_READ_ONLY;
            case 5:
                return TYPE_IMPORTANT;
            case 6:
                return TYPE_STANDARD;
            default:
                return TYPE_PLAIN;
        }
    }

    public StoryRenderer getRenderer(int rendererType) {
        // Outside 0..3, e.g. -1 or 4, there is no renderer and null is returned.
        if (rendererType < 0 || rendererType >= renderers.length) {
            return null;
        }
        return renderers[rendererType];
    }
}
