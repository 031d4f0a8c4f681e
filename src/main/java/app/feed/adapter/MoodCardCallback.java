/*
 * Events MoodView sends its owner: selection, dismissal and card fades.
 */
package app.feed.adapter;

public interface MoodCardCallback {
    public void onDismissed();
    public void onMoodSelected(MoodView.MoodTag tag);
    public void animateIn();
    public void animateOut();
}
