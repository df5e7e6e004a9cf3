/*
 * A first-in first-out queue that drops duplicate items and lets a consumer wait, up to a timeout,
 * for the next item. The list is guarded by its own monitor for every read and change. A second
 * lock object pairs producers with waiting consumers: insert notifies only when the counter of
 * waiting pollers is positive, and poll raises that counter under the same lock before it waits.
 * put filters out null and is the only caller of insert, so extract returns null only when the
 * list is empty.
 */
package com.sun.jade.apps.persistence.util.db;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class SyncQueue  {
    private LinkedList channel_;
    private Object putLock_;
    private int waitingForTake_;
                                                                                                                             
    private static final String sccs_id = "@(#)SyncQueue.java 1.2 03/06/06 SMI";

    public SyncQueue() {
        channel_ = new LinkedList();
        putLock_ = new Object();
        waitingForTake_ = 0;
    }
                                                                                                                             
    private void insert(Object x) {
        synchronized(putLock_) {
            synchronized(channel_) {
                // contains compares by equals and scans the whole list, so an item equal to one
                // already queued is silently dropped.
                if (!channel_.contains(x)) {
                    channel_.addLast(x);
                }
            }
                                                                                                                             
            // The counter is read under putLock_, the same lock poll holds while changing it. Each
            // put wakes at most one waiting poller.
            if (waitingForTake_ > 0)
                putLock_.notify();
        }
    }

    private Object extract() {
        synchronized(channel_) {
            Object x = null;
            try {
                // removeFirst throws on an empty list, and that is caught, so x stays null for the
                // caller.
                x = channel_.removeFirst();
            } catch (NoSuchElementException ex) {
            }
                                                                                                                             
            return x;
        }
    }

    public void put(Object x) {
        if (x == null) {
            return;
        }
                                                                                                                             
        insert(x);
    }
                                                                                                                             
    public boolean isEmpty() {
        synchronized(channel_) {
                return channel_.isEmpty();
        }
    }

    public int size() {
        synchronized(channel_) {
                return channel_.size();
        }
    }
                                                                                                                             
    /**
     * Tries once without blocking, then waits in slices on putLock_ until an item appears or msecs
     * runs out. With msecs <= 0 there is exactly one more extract and no wait; start is then
     * unused. Example: msecs = 500, woken after 200 ms with nothing to take, waitTime becomes 300
     * and it waits again.
     */
    public Object poll(long msecs) {
        Object x = extract();
        if (x != null) return x;
                                                                                                                             
        synchronized(putLock_) {
            try {
                long waitTime = msecs;
                long start = (msecs <= 0) ? 0 : System.currentTimeMillis();
                                                                                                                             
                ++waitingForTake_;
                for (;;) {
                    x = extract();
                    if (x != null || waitTime <= 0) {
                        break;
                    } else {
                        putLock_.wait(waitTime);
                        // The remaining time is recomputed from the fixed start, so an early
                        // wake-up with no item, or an item another thread took first, only
                        // shortens the next wait.
                        waitTime = msecs - (System.currentTimeMillis() - start);
                    }
                }
                --waitingForTake_;
                return x;
                                                                                                                             
            } catch (InterruptedException ex) {
                --waitingForTake_;
                // On interrupt the thread passes a wake-up on to another waiting poller, in case
                // the notify it received was meant for them, and then returns null.
                putLock_.notify();
                return null;
            }
        }
    }
   
}
