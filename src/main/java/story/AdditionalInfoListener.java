package story;

/**
 * Listener for the actions of the additional info view
 */
public interface AdditionalInfoListener {

    /**
     * Called when a document is clicked
     *
     * @param serveFileName serve file name of the document
     */
    void onFileServed(String serveFileName);


    /**
     * AdditionalInfoView calls this on a media click, before it resolves the link.
     */
    void onRetry();
}
