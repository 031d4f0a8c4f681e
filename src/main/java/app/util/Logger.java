package app.util;

/**
 * AppLogger under the name some presenters use for their debug messages.
 */
public abstract class Logger extends AppLogger {
}
