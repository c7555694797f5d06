/*
 * Task that forwards its stored target to the dispatcher when run.
 */
package app.tasks;

import yg.TaskTarget;
import dg.TaskDispatcher;

public class DispatchTask implements Task {

    private final TaskTarget target;

    public DispatchTask(TaskTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        TaskDispatcher.dispatch(target);
    }
}
