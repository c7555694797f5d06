/*
 * Keeps annotation items in two groups, loaded and created, behind one combined list with loaded
 * items first, and records every added item on an undo stack. Undo pops the newest entry and,
 * depending on that item, either removes it everywhere or drops it only from the stack.
 */
package annotation.editor;

import androidx.annotation.Nullable;

import com.instabug.library.annotation.a_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AnnotationHistory implements Serializable {
    private ArrayList<a_2> items = new ArrayList<>();

    private ArrayList<a_2> createdItems = new ArrayList<>();
    private ArrayList<a_2> loadedItems = new ArrayList<>();
    private Stack<a_2> undoStack = new Stack<>();

    /**
     * Rebuilding keeps loaded items ahead of created ones, so after addLoaded(A), addCreated(B),
     * addLoaded(C) the combined order is A, C, B.
     */
    private void rebuildItems() {
        items.clear();
        items.addAll(loadedItems);
        items.addAll(createdItems);
    }

    public a_2 getItem(int i) {
        return items.get(i);
    }

    public List<a_2> getItems() {
        return items;
    }

    public void addLoaded(a_2 drawable) {
        loadedItems.add(drawable);
        rebuildItems();

        undoStack.add(drawable);
    }

    public int getSize() {
        return items.size();
    }

    public void addCreated(a_2 drawable) {
        createdItems.add(drawable);
        rebuildItems();

        undoStack.add(drawable);
    }

    public int indexOf(a_2 drawable) {
        return items.indexOf(drawable);
    }

    @Nullable
    public a_2 pop() {
        if (undoStack.size() > 0) {
            // A kept item is not pushed back, so it stays in the lists but leaves the undo stack
            // unless push is called for it.
            a_2 item = undoStack.pop();
            // The popped item is only removed and returned when g() reports false
            if (!item.g()) {
                remove(item);
                return item;
            }
        }

        return null;
    }

    public void push(@Nullable a_2 item) {
        if (item != null) {
            undoStack.push(item);
        }
    }

    /**
     * Each copy on the undo stack is removed, since push can add an item that is already there.
     */
    public void remove(a_2 item) {
        if (!createdItems.remove(item)) {
            loadedItems.remove(item);
        }
        items.remove(item);

        while (true) {
            int index = undoStack.indexOf(item);
            if (index == -1) break;
            undoStack.remove(index);
        }
    }
}
