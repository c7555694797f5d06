/*
 * Holds a thread-safe group of Disposables so they can be disposed together. add stores items in a
 * lazily created list, and remove or delete take one out. dispose marks the container disposed,
 * detaches the list under the lock and then disposes every item outside it. After that, add
 * disposes the incoming item at once and returns false.
 */
package disposables;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable2 implements Disposable, DisposableContainer {

  List<Disposable> disposables;

  /**
   * Read without the lock as a fast path; each method checks it again inside synchronized before
   * touching the list.
   */
  volatile boolean disposed;


  @Override
  public boolean delete(Disposable disposable) {
    if (remove(disposable)) {
      disposable.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean remove(Disposable disposable) {
    Objects.requireNonNull(disposable, "Disposable item is null");
    if (disposed) {
      return false;
    }
    synchronized (this) {
      if (disposed) {
        return false;
      }
      List<Disposable> set = disposables;
      // The list may hold the same item twice, and remove takes out only the first match.
      if (set == null || !set.remove(disposable)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void dispose() {
    if (disposed) {
      return;
    }
    List<Disposable> set;
    synchronized (this) {
      if (disposed) {
        return;
      }
      disposed = true;
      set = disposables;
      disposables = null;
    }

    // we are done - dispose all inner disposables
    disposeAll(set);
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }


  @Override
  public boolean add(Disposable disposable) {
    Objects.requireNonNull(disposable, "d is null");
    if (!disposed) {
      synchronized (this) {
        if (!disposed) {
          List<Disposable> set = disposables;
          if (set == null) {
            set = new LinkedList<>();
            disposables = set;
          }
          set.add(disposable);
          return true;
        }
      }
    }
    // Reached only once the container is disposed, so an item added late is still disposed.
    disposable.dispose();
    return false;
  }

  void disposeAll(List<Disposable> set) {
    if (set == null) {
      return;
    }
    List<Throwable> errors = null;
    // Every item gets dispose called even if earlier ones throw, and non-fatal errors are
    // collected. One error is rethrown unchecked; two or more are thrown together as a
    // CompositeException.
    for (Disposable o : set) {
      try {
        o.dispose();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        if (errors == null) {
          errors = new ArrayList<>();
        }
        errors.add(ex);
      }
    }
    if (errors != null) {
      if (errors.size() == 1) {
        throw ExceptionHelper.wrapOrThrow(errors.get(0));
      }
      throw new CompositeException(errors);
    }
  }
}
