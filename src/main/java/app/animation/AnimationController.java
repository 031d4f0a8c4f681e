/*
 * Contract for starting a timed animation and attaching a listener.
 */
package app.animation;

public interface AnimationController {

    void onStart();

    void setListener( AnimationListener listener );

    /**
     * In ms
     * @param duration
     */
    void start( long duration );

}
