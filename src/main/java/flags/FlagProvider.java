package flags;

/**
 * Reads the stored sync flag of the account (the one FlagFetcher writes).
 */
public interface FlagProvider {

    /**
     * Returns the value FlagFetcher last stored for the account.
     */
    boolean getFlag();
}
