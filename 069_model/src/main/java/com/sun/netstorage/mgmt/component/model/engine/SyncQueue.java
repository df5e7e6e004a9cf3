package com.sun.netstorage.mgmt.component.model.engine;

/**
 * Blocking FIFO queue for idle connections. Waiting takers block on putLock_ and are woken by
 * insert.
 */
class SyncQueue {

    private java.util.LinkedList channel_ = new java.util.LinkedList();
    private java.lang.Object putLock_ = new java.lang.Object();
    private int waitingForTake_ = 0;

    static final String sccs_id = "@(#)SyncQueue.java 1.2   01/11/19 SMI";
    
    public SyncQueue () {}


    private void insert(java.lang.Object x) {
        synchronized (putLock_) {
            synchronized (channel_) {
		// Putting an item that is already queued has no effect, so releasing the same connection
		// twice cannot queue it twice.
		if (!channel_.contains(x))
		    channel_.addLast(x);
            }
            // Takers always wait on putLock_, so notify only when one is waiting; a single taker
            // is woken per insert.
            if (waitingForTake_ > 0)
                putLock_.notify();
        }
    }

    private java.lang.Object extract() {
        synchronized (channel_) {
            java.lang.Object x = null;
            try {
                x = channel_.removeFirst();
            }
            catch (java.util.NoSuchElementException nsee) {
                x = null;
            }
            return x;
        }
    }

    public void put(java.lang.Object item) {
        if (item == null) return;
        insert(item);
    }


    // due to there being no MRU, this will not return 'true' if there
    // is a connection 'released', but about to be used again
    public boolean isEmpty() {
	synchronized (channel_) {
	    return channel_.isEmpty();
	}
    }

    public int size() {
	synchronized (channel_) {
	    return channel_.size();
	}
    }

    /**
     * Retrieves and removes the first element from the queue,
     * within the given timeout period.
     */
    public java.lang.Object poll(long timeout) {
        java.lang.Object x = extract();
        if (x != null)
            return x;
        // give up if the specified time has elapsed
        synchronized (putLock_) {
            try {
		// A timeout of zero or less means one non-blocking try, with no wait.
		long start = (timeout <= 0) ? 0 : System.currentTimeMillis();
                long endTime = timeout;
                ++waitingForTake_;
                while (true) {
                    x = extract();
                    if (x != null || endTime <= 0)
                        break;
                    putLock_.wait(endTime);
		    // The remaining wait time is recalculated after each wakeup, so early or spurious
		    // wakeups do not extend the total. For example, with timeout 10000, a wakeup after
		    // 3000 ms leaves 7000.
		    endTime = timeout - (System.currentTimeMillis() - start);
                }
                --waitingForTake_;
                return x;
            }
            catch (java.lang.InterruptedException ie) {
                --waitingForTake_;
                // Passes a possibly used notification on to another waiter so it is not lost.
                putLock_.notify();
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
