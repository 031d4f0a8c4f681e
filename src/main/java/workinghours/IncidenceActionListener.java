package workinghours;

/**
 * Receives the action chosen in the incidence dialog of a working-hours record.
 */
public interface IncidenceActionListener {
    /**
     * Called with the action the user picked in the incidence dialog.
     */
    void onAction(String action);
}
