package values;

/**
 * Receives the text typed for a question: the question's id, the text and the question type.
 */
public interface TextValueCallback {

    /**
     * The id and type come with the text, so one callback can serve several questions.
     */
    void onValueEntered(int id, String text, int questionType);
}
