/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

/** A small pool of reusable objects made by Poolable.instantiate(). */
public class ObjectPool<T extends ObjectPool.Poolable> {
    public abstract static class Poolable {
        public static final int NO_OWNER = -1;
        int currentOwnerId = NO_OWNER;

        protected abstract Poolable instantiate();
    }

    private final ArrayDeque<T> free = new ArrayDeque<>();
    private final T model;
    private final int capacity;
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, T model) {
        this.capacity = capacity;
        this.model = model;
    }

    public static synchronized ObjectPool create(int capacity, Poolable object) {
        return new ObjectPool(capacity, object);
    }

    public void setReplenishPercentage(float percentage) {
        replenishPercentage = percentage;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        T t = free.poll();
        return t != null ? t : (T) model.instantiate();
    }

    public synchronized void recycle(T object) {
        if (free.size() < capacity) free.push(object);
    }

    public int getPoolCapacity() {
        return capacity;
    }
}
