package pool;

import java.util.ArrayDeque;

/**
 * Keeps up to maxSize released objects for reuse; acquire takes one back or creates a new one.
 */
public class ObjectPool<T> {
    private final int maxSize;
    private final Creator<T> creator;
    private final Cleaner<T> cleaner;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(int maxSize, Creator<T> creator, Cleaner<T> cleaner) {
        this.maxSize = maxSize;
        this.creator = creator;
        this.cleaner = cleaner;
    }

    public T acquire() {
        T target = free.poll();
        return target != null ? target : creator.create();
    }

    /**
     * Cleans the object and keeps it while the pool has room; beyond that it is dropped.
     */
    public void release(T target) {
        cleaner.clean(target);
        if (free.size() < maxSize) {
            free.push(target);
        }
    }

    public interface Creator<T> {
        T create();
    }

    public interface Cleaner<T> {
        void clean(T target);
    }
}
