/*
 * Callbacks for animation start, per-frame progress fraction and end.
 */
package app.animation;

public interface AnimationListener {

    void onStart();
    void onProgress( float fraction );
    void onEnd();

}
