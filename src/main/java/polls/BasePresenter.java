package polls;

/**
 * What a poll option field tells the poll form while it is edited: the options are checked again
 * (empty ones dropped, the add button offered while there is room).
 */
public interface BasePresenter {
    void cleanOptions();
}
