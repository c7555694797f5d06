package yg;

/** Work handed to {@link dg.TaskDispatcher}. */
public interface TaskTarget {
    void execute();
}
