package app.store;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.Survey;

/**
 * The surveys kept on the device, by id, in the order they were first saved. ItemStore calls it
 * from its executor's single thread; the methods are synchronized as well.
 */
class ItemDao {

    private static final Map<Long, Survey> items = new LinkedHashMap<>();
    /** Ids of the surveys last updated as selected, the latest first. */
    private static final Deque<Long> recent = new ArrayDeque<>();

    private ItemDao() {
    }

    static synchronized List<Survey> loadAll() {
        return new ArrayList<>(items.values());
    }

    static synchronized void deleteById(long id) {
        items.remove(id);
        recent.remove(id);
    }

    static synchronized void deleteItem(Survey item) {
        deleteById(item.getId());
    }

    /**
     * Replaces the stored survey. With persist false a survey not yet stored is not added. A
     * selected survey moves to the front of loadRecent.
     */
    static synchronized void updateItem(Survey item, boolean persist, boolean selected) {
        if (!persist && !items.containsKey(item.getId())) {
            return;
        }
        items.put(item.getId(), item);
        if (selected) {
            recent.remove(item.getId());
            recent.addFirst(item.getId());
        }
    }

    /** The answered surveys, whose answers wait to be sent. */
    static synchronized List<Survey> loadPending() {
        List<Survey> pending = new ArrayList<>();
        for (Survey item : items.values()) {
            if (item.isAnswered()) {
                pending.add(item);
            }
        }
        return pending;
    }

    @Nullable
    static synchronized Survey findById(long id) {
        return items.get(id);
    }

    static synchronized void saveAll(List<Survey> list) {
        for (Survey item : list) {
            items.put(item.getId(), item);
        }
    }

    static synchronized void saveItem(Survey item) {
        items.put(item.getId(), item);
    }

    /** The surveys last updated as selected, the latest first. */
    static synchronized List<Survey> loadRecent() {
        List<Survey> result = new ArrayList<>();
        for (Long id : recent) {
            Survey item = items.get(id);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    static synchronized void removeItem(Survey item) {
        deleteById(item.getId());
    }
}
