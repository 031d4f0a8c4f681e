/*
 * Declares a login presenter: it is given a controller to report to, then logs in with a URL.
 */
package login;

public interface LoginPresenter {

    void setView(LoginControllerContract view);

    void login(String url);
}
