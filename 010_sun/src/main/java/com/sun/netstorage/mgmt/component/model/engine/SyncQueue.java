package com.sun.netstorage.mgmt.component.model.engine;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 *      A SyncQueue is a FIFO queue that prevents insertion of duplicate
 *      elements.  This means that once an element is removed, it can then
 *      be inserted into the queue again.  Two copies of the same element
 *      cannot exist in this queue.
 */
class SyncQueue {

    static final String sccs_id = "@(#)SyncQueue.java 1.2   01/11/19 SMI";

    /**
     * Guarded by its own monitor; always taken inside putLock_ when both are held, never the other
     * way, so lock order stays fixed.
     */
    private LinkedList channel_ = new LinkedList();
    private Object putLock_ = new Object();
    /**
     * Count of pollers waiting on putLock_; read and changed only while holding putLock_.
     */
    private int waitingForTake_ = 0;

    /**
     *      Constructor
     */
    public SyncQueue() {
    }

    private void insert(final Object x) {
        synchronized (putLock_) {
            synchronized (channel_) {
                // Duplicates are found by equals with a linear scan, so each put costs O(n).
                if (!channel_.contains(x)) {
                channel_.addLast(x);
                }
            }
            // notify anyone waiting on take
            if (waitingForTake_ > 0) {
                // notify, not notifyAll: one waiter is woken per put, and even a rejected
                // duplicate wakes one.
                putLock_.notify();
            }
        }
    }

    private Object extract() {
        synchronized (channel_) {
            Object retval = null;
            try {
                // An empty list makes removeFirst throw; this maps it to null, which is why null
                // elements are never stored.
                retval = channel_.removeFirst();
            } catch (NoSuchElementException le) {
                // nothing to do, this is our way of signaling
                // that the list was empty
            }
            return retval;
        }
    }

    /**
     *      Place an object in the SyncQueue.  If this object already exists
     *      in the SyncQueue, then it is not inserted.
     *      @param x the Object to be inserted in the SyncQueue.
     */
    public void put(final Object x) {
        // Null is dropped silently since extract uses null to mean empty.
        if (x == null) {
            return;
        }
        insert(x);
    }

    /**
     *      Gets the current state.
     *
     * @return boolean whether this SyncQueue is empty.
     */
    public boolean isEmpty() {
        synchronized (channel_) {
            return channel_.isEmpty();
        }
    }

    /**
     *      Gets the size of the SyncQueue.
     *      @return int the SyncQueue size
     */
    public int size() {
        synchronized (channel_) {
            return channel_.size();
        }
    }


    /**
     * Take an item from the synchronous queue, even if the queue is empty.
     * Blocks until <code>timeout</code> milliseconds have passed before
     * timing out and returning <code>null</code>.
     *
     * @param timeout The amount of time to wait for the queue to fill
     * @return  The new element received by the queue, if one could be
     * retrieved within the timeout period; null otherwise
     */
    public Object poll(final long timeout) {
        // Fast path without touching putLock_ when an element is already there.
        Object x = extract();
        if (x != null) {
            return x;
        }

        synchronized(putLock_) {
            try {
                long waitTime = timeout;
                // A timeout of zero or less skips the clock and returns after one more check.
                long start = timeout <= 0 ? 0 : System.currentTimeMillis();
                ++waitingForTake_;
                for (;;) {
                    x = extract();
                    if (x != null) {
                        --waitingForTake_;
                        return x;
                    }
                    else if (waitTime <= 0) {
                        --waitingForTake_;
                        return null;
                    }
                    else {
                        putLock_.wait(waitTime);
                        // Recomputes the remaining time so spurious or unrelated wakeups don't
                        // extend the total wait, e.g. timeout 1000 woken at 300 ms waits 700 more.
                        waitTime = timeout + start - System.currentTimeMillis();
                    }
                }
            }
            catch(InterruptedException ex) {
                --waitingForTake_;
                // Passes on a notify this thread may have consumed so another waiting poller isn't
                // left asleep.
                putLock_.notify();
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
