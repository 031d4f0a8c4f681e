package app.form;

/**
 * The screen that hosts a FormView, told about what the form cannot do on its own.
 */
public interface FormListener {

    /**
     * A signature field asks the host for its signature screen at the given step.
     */
    void openSignature(int step);

    /**
     * A file was uploaded to a form that can be validated.
     */
    void onComplete();

    /**
     * A link field asks the host to open the link.
     */
    void openLink(String link);

    /**
     * The pending uploads have finished.
     */
    void onFormEnd();
}
