/*
 * Dispatches start, stop and destroy callbacks to every registered lifecycle observer. Observers
 * live in a set backed by a WeakHashMap, so adding the same observer twice keeps one entry. Each
 * callback loops over the list from ListUtils.getSnapshot rather than over the set itself.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import collection.ListUtils;
import observer.LifecycleObserver;

public final class LifecycleManager implements LifecycleListener {

    /**
     * Weak keys mean an observer is dropped once nothing else references it, so callers must keep
     * their own reference to go on receiving callbacks.
     */
    private final Set<LifecycleObserver<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());

    public void clearObservers() {
        observers.clear();
    }

    public List<LifecycleObserver<?>> getObservers() {
        return ListUtils.getSnapshot(observers);
    }

    public void addObserver(LifecycleObserver<?> observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleObserver<?> observer) {
        observers.remove(observer);
    }

    @Override
    public void onDestroy() {
        for (LifecycleObserver<?> observer : ListUtils.getSnapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleObserver<?> observer : ListUtils.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleObserver<?> observer : ListUtils.getSnapshot(observers)) {
            observer.onStop();
        }
    }
}
