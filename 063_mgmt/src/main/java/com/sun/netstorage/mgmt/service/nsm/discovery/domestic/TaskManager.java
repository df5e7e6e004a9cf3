package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

/**
 * Provides asynchronous execution resources to all clients desiring thread-
 * based execution.
 *
 */
public final class TaskManager {
    /**
     * The LinkedQueue is unbounded, so execute queues tasks rather than blocking once the worker
     * threads are busy.
     */
    private final PooledExecutor threadPool =
        new PooledExecutor( new LinkedQueue(  ) );

    private static final int THREADPOOL_SIZE = 1;

    /**
     * Creates a new TaskManager instance.
     *
     * @param   component   DiscoveryServiceComponent containing the Discovery
     *      Service.
     */
    public TaskManager( DiscoveryServiceComponent component ) {
        // By default there is one worker-threads
        threadPool.setMinimumPoolSize( THREADPOOL_SIZE );
    }

    /**
     * Submits the passed task for execution.
     *
     * @param   task Task to be executed.
     */
    public void submitTask( Task task ) {
        if ( task == null ) {
            return;
        }

        try {
            // An interrupt while handing off drops the task silently, and its session count is
            // then never decremented.
            threadPool.execute( task );
        }
        catch ( InterruptedException ie ) {
        }
    }

    /**
     * Shuts down the thread pool.
     */
    void destroy(  ) {
        threadPool.shutdownNow(  );
    }
}
