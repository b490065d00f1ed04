package cn.wandersnail.http;

/**
 * Working replacement for the maker's HTTP library (not served): the state of a transfer.
 */
public class TaskInfo {
    public enum State {
        ONGOING, COMPLETED, CANCEL, ERROR
    }

    protected volatile State state = State.ONGOING;

    public State getState() {
        return state;
    }
}
