package accounts;

/**
 * State of an account row (AccountInfo). No row is built with a state yet, so it names none.
 */
enum AccountStatus {
}
