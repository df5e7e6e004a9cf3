package com.sun.netstorage.mgmt.util.concurrent;

import EDU.oswego.cs.dl.util.concurrent.Channel;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

/**
 * An extension of PooledExecutor that adds the ability to increase the number
 * of minimum number of threads dynamically.
 */
public class ESMPooledExecutor extends PooledExecutor {

    /**
     * @see EDU.oswego.cs.dl.util.concurrent.PooledExecutor#PooledExecutor()
     */
    public ESMPooledExecutor() {
        super();
    }

    /**
     * @see EDU.oswego.cs.dl.util.concurrent.PooledExecutor#PooledExecutor(int)
     */
    public ESMPooledExecutor(int maximumPoolSize) {
        super(maximumPoolSize);
    }

    /**
     * @see EDU.oswego.cs.dl.util.concurrent.PooledExecutor#
     *   PooledExecutor(EDU.oswego.cs.dl.util.concurrent.Channel)
     */
    public ESMPooledExecutor(Channel handOff) {
        super(handOff);
    }

    /**
     * @see EDU.oswego.cs.dl.util.concurrent.PooledExecutor#
     *   PooledExecutor(EDU.oswego.cs.dl.util.concurrent.Channel, int)
     */
    public ESMPooledExecutor(Channel handOff, int maximumPoolSize) {
        super(handOff, maximumPoolSize);
    }

    /**
     * @see EDU.oswego.cs.dl.util.concurrent.Executor#execute(java.lang.Runnable)
     */
    public void execute(Runnable command) throws InterruptedException {
        // Loops until the command is queued, run on a new thread, or accepted by the
        // blocked-execution handler.
        for (; ;) {
            synchronized (this) {
                if (!shutdown_) {
                    int size = poolSize_;

                    // First attempt
                    if (size < maximumPoolSize_ &&
                        handOff_.peek() != null) {
                        // When work is already waiting in the hand-off, up to two extra threads
                        // are started to drain the backlog before this command is placed.
                        addThread(null);
                        size = poolSize_; // in case failed to add
                        if (size < maximumPoolSize_) {
                            addThread(null);
                            size = poolSize_; // in case failed to add
                        }
                    }

                    // Below the minimum, a thread is always created to run the command directly
                    // instead of queueing it.
                    if (size < minimumPoolSize_) {
                        addThread(command);
                        // addThread resets pool size properly
                        return;
                    } else if (handOff_.offer(command, 0)) {
                        return;
                    } else if (size < maximumPoolSize_) {
                        addThread(command);
                        return;
                    }
                }
            }

            // Called outside the monitor so the handler can block or run the command without
            // holding the pool lock.
            if (getBlockedExecutionHandler().blockedAction(command)) {
                return;
            }
        }
    }

    /**
     * Sets the minimum number of threads. If the pool currently has
     * fewer than the new minimum, new idle threads are created and
     * started immediately.
     * @param newSize new number of minimum threads
     */
    public synchronized void setMinimumPoolSize(int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException();
        }

        minimumPoolSize_ = newSize;
        // A negative difference means the pool is already large enough and no threads are added;
        // existing extra threads are not stopped.
        int more = minimumPoolSize_ - poolSize_;
        for (int i = 0; i < more; ++i) {
            addThread(null);
        }
    }
}
