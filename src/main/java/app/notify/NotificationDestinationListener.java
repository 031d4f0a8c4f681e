package app.notify;

/**
 * Where NavigationHelper sends the screen a notification leads to: an area (with its category,
 * id and position) or a chat with a person.
 */
public interface NotificationDestinationListener {

    /**
     * category, id and position are numbers in text form.
     */
    void onSelectDestination(String category, String id, String position);

    /**
     * displayName may be null when the notification carried no author.
     */
    void onCreateChat(String id, String displayName);
}
