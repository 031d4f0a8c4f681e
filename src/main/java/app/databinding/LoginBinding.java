package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/login.xml.
 */
public final class LoginBinding {
    /**
     * Every one of the twenty fields is non-null once bind returns. Views shown only in some
     * states must still exist in login.xml.
     */
    private final FrameLayout rootView;

    public final ImageView headerImage;
    /**
     * Typed as plain View, so logo_view may be any view class without breaking bind.
     */
    public final View logoView;
    public final TextViewCF titleText;
    public final TextViewCF welcomeText;
    public final TextInputLayout identifierLayout;
    /**
     * identifier_input must be a TextInputEditText or a subclass, while password_input only needs
     * to be an EditText. A view that is a more specific type than declared is fine; anything else
     * throws ClassCastException on assignment.
     */
    public final TextInputEditText identifierInput;
    public final LinearLayout passwordContainer;
    public final EditText passwordInput;
    public final Button loginButton;
    /**
     * forgotPasswordButton, changeClientButton and signUpButton are TextViewCF, not Button. Only
     * loginButton and universalLinkButton must be Buttons.
     */
    public final TextViewCF forgotPasswordButton;
    public final TextViewCF changeClientButton;
    public final LinearLayout signUpContainer;
    public final TextViewCF signUpButton;
    public final TextViewCF infoText;
    public final Button universalLinkButton;
    public final TextView termsText;
    public final LinearLayout environmentContainer;
    public final Spinner environmentSpinner;
    public final TextView versionText;
    public final ProgressBar loadingView;

    /**
     * Private, so instances come only from bind after all twenty null checks.
     */
    private LoginBinding(FrameLayout rootView, ImageView headerImage, View logoView, TextViewCF titleText, TextViewCF welcomeText, TextInputLayout identifierLayout, TextInputEditText identifierInput, LinearLayout passwordContainer, EditText passwordInput, Button loginButton, TextViewCF forgotPasswordButton, TextViewCF changeClientButton, LinearLayout signUpContainer, TextViewCF signUpButton, TextViewCF infoText, Button universalLinkButton, TextView termsText, LinearLayout environmentContainer, Spinner environmentSpinner, TextView versionText, ProgressBar loadingView) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.logoView = logoView;
        this.titleText = titleText;
        this.welcomeText = welcomeText;
        this.identifierLayout = identifierLayout;
        this.identifierInput = identifierInput;
        this.passwordContainer = passwordContainer;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.changeClientButton = changeClientButton;
        this.signUpContainer = signUpContainer;
        this.signUpButton = signUpButton;
        this.infoText = infoText;
        this.universalLinkButton = universalLinkButton;
        this.termsText = termsText;
        this.environmentContainer = environmentContainer;
        this.environmentSpinner = environmentSpinner;
        this.versionText = versionText;
        this.loadingView = loadingView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The view is added only when attachToParent is true, and a null
     * parent then throws at addView.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first missing ID. The exception never names
     * more than one view, so fixing one may reveal the next.
     */
    public static LoginBinding bind(View view) {
        ImageView headerImage = ViewBindings.findChildViewById(view, R.id.header_image);
        if (headerImage == null) {
            return missing(view, R.id.header_image);
        }
        View logoView = ViewBindings.findChildViewById(view, R.id.logo_view);
        if (logoView == null) {
            return missing(view, R.id.logo_view);
        }
        TextViewCF titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            return missing(view, R.id.title_text);
        }
        TextViewCF welcomeText = ViewBindings.findChildViewById(view, R.id.welcome_text);
        if (welcomeText == null) {
            return missing(view, R.id.welcome_text);
        }
        TextInputLayout identifierLayout = ViewBindings.findChildViewById(view, R.id.identifier_layout);
        if (identifierLayout == null) {
            return missing(view, R.id.identifier_layout);
        }
        TextInputEditText identifierInput = ViewBindings.findChildViewById(view, R.id.identifier_input);
        if (identifierInput == null) {
            return missing(view, R.id.identifier_input);
        }
        LinearLayout passwordContainer = ViewBindings.findChildViewById(view, R.id.password_container);
        if (passwordContainer == null) {
            return missing(view, R.id.password_container);
        }
        EditText passwordInput = ViewBindings.findChildViewById(view, R.id.password_input);
        if (passwordInput == null) {
            return missing(view, R.id.password_input);
        }
        Button loginButton = ViewBindings.findChildViewById(view, R.id.login_button);
        if (loginButton == null) {
            return missing(view, R.id.login_button);
        }
        TextViewCF forgotPasswordButton = ViewBindings.findChildViewById(view, R.id.forgot_password_button);
        if (forgotPasswordButton == null) {
            return missing(view, R.id.forgot_password_button);
        }
        TextViewCF changeClientButton = ViewBindings.findChildViewById(view, R.id.change_client_button);
        if (changeClientButton == null) {
            return missing(view, R.id.change_client_button);
        }
        LinearLayout signUpContainer = ViewBindings.findChildViewById(view, R.id.sign_up_container);
        if (signUpContainer == null) {
            return missing(view, R.id.sign_up_container);
        }
        TextViewCF signUpButton = ViewBindings.findChildViewById(view, R.id.sign_up_button);
        if (signUpButton == null) {
            return missing(view, R.id.sign_up_button);
        }
        TextViewCF infoText = ViewBindings.findChildViewById(view, R.id.info_text);
        if (infoText == null) {
            return missing(view, R.id.info_text);
        }
        Button universalLinkButton = ViewBindings.findChildViewById(view, R.id.universal_link_button);
        if (universalLinkButton == null) {
            return missing(view, R.id.universal_link_button);
        }
        TextView termsText = ViewBindings.findChildViewById(view, R.id.terms_text);
        if (termsText == null) {
            return missing(view, R.id.terms_text);
        }
        LinearLayout environmentContainer = ViewBindings.findChildViewById(view, R.id.environment_container);
        if (environmentContainer == null) {
            return missing(view, R.id.environment_container);
        }
        Spinner environmentSpinner = ViewBindings.findChildViewById(view, R.id.environment_spinner);
        if (environmentSpinner == null) {
            return missing(view, R.id.environment_spinner);
        }
        TextView versionText = ViewBindings.findChildViewById(view, R.id.version_text);
        if (versionText == null) {
            return missing(view, R.id.version_text);
        }
        ProgressBar loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
        if (loadingView == null) {
            return missing(view, R.id.loading_view);
        }
        // The root is cast last. A login.xml whose root is not a FrameLayout fails here with
        // ClassCastException, only after every child was found.
        return new LoginBinding((FrameLayout) view, headerImage, logoView, titleText, welcomeText, identifierLayout, identifierInput, passwordContainer, passwordInput, loginButton, forgotPasswordButton, changeClientButton, signUpContainer, signUpButton, infoText, universalLinkButton, termsText, environmentContainer, environmentSpinner, versionText, loadingView);
    }

    /**
     * Always throws NullPointerException with the resource name of the absent ID.
     */
    private static LoginBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
