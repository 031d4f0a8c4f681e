package app.filter;

/**
 * Which list the filter screen filters; it picks the form the screen shows.
 */
public enum FilterConfig {
    EXPENSES,
    PROCESS
}
