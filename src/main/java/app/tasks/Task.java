package app.tasks;

/** A unit of SDK work that runs once, possibly off the main thread. */
public interface Task {
    void run() throws Exception;
}
