/*
 * Wraps ItemDao persistence calls for Survey records so each one runs through the shared
 * TaskExecutor singleton. Reads go through call with a ValueTask and use the value it returns,
 * substituting an empty list or false when that value is null. Writes and deletes go through
 * execute with a Runnable and return nothing to the caller. removeAll is the only method that
 * changes the items itself before handing them to saveAll.
 */
package app.store;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import task.ValueTask;
import model.Survey;
import executor.TaskExecutor;

public class ItemStore {
    /**
     * Returns a fresh empty ArrayList when the executor yields null, so callers can iterate
     * without a null check; loadPending and loadRecent follow the same pattern.
     */
    public static List<Survey> loadAll() {
        List<Survey> result = TaskExecutor.getInstance().call(new ValueTask<List<Survey>>() {
            @Override
            public List<Survey> run() {
                return ItemDao.loadAll();
            }
        });
        return result == null ? new ArrayList<Survey> () : result;
    }

    public static void deleteById(long id) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.deleteById(id);
            }
        });
    }

    /**
     * Each item is flagged removed and has its state cleared before the whole list goes to
     * saveAll, so the persisted objects carry those changes. An empty list still reaches saveAll,
     * and a null list throws NullPointerException in the loop.
     */
    public static void removeAll(List<Survey> items) {
        for (Survey item : items) {
            item.markRemoved();
            item.clearState();
        }

        saveAll(items);
    }

    public static void deleteItem(final Survey item) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.deleteItem(item);
            }
        });
    }

    public static void updateItem(final Survey item, final boolean persist, final boolean selected) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.updateItem(item, persist, selected);
            }
        });
    }

    public static List<Survey> loadPending() {
        List<Survey> result = TaskExecutor.getInstance().call(new ValueTask<List<Survey>>() {
            @Override
            public List<Survey> run() {
                return ItemDao.loadPending();
            }
        });
        return result == null ? new ArrayList<Survey> () : result;
    }

    /**
     * Unlike the list loaders, this passes a null result straight through, so callers must handle
     * an id with no record.
     */
    @Nullable
    public static Survey findById(final long id) {
        return TaskExecutor.getInstance().call(new ValueTask<Survey>() {
            @Nullable
            @Override
            public Survey run() {
                return ItemDao.findById(id);
            }
        });
    }

    @WorkerThread
    public static void saveAll(final List<Survey> items) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.saveAll(items);
            }
        });
    }

    public static void saveItem(final Survey item) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.saveItem(item);
            }
        });
    }

    public static List<Survey> loadRecent() {
        List<Survey> result = TaskExecutor.getInstance().call(new ValueTask<List<Survey>>() {
            @Override
            public List<Survey> run() {
                return ItemDao.loadRecent();
            }
        });
        return result == null ? new ArrayList<Survey> () : result;
    }

    @WorkerThread
    public static void removeItem(final Survey item) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ItemDao.removeItem(item);
            }
        });
    }

    /**
     * The lookup is reduced to a Boolean inside the task. A null Boolean from the executor is
     * treated as false rather than unboxed, which would throw.
     */
    public static boolean exists(final long id) {
        Boolean result = TaskExecutor.getInstance().call(new ValueTask<Boolean>() {
            @Nullable
            @Override
            public Boolean run() {
                return ItemDao.findById(id) != null;
            }
        });

        return result != null && result;
    }
}
