package logindata;

import android.widget.EditText;
import android.widget.TextView;

/**
 * What the login screen asks of the helper that holds the client data of the login: the
 * change-client button and the input fields of the credentials.
 */
public interface LoginDataHelper {

    /**
     * Configures the change-client button for the client just applied; clientPicked is true when
     * the client came from the client-code screen.
     */
    void setupChangeClient(boolean clientPicked, TextView changeClientButton);

    /**
     * Binds the identifier and password fields to the stored credentials of the last user.
     */
    void attachInputs(EditText identifierInput, EditText passwordInput);
}
