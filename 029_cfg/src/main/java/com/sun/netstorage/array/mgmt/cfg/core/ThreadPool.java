package com.sun.netstorage.array.mgmt.cfg.core;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * The purpose of this class is to implement a ThreadPool that will be used
 * by various classes to execute long running operations.
 */
public class ThreadPool {

    /**
     * Threadpool - thread safe
     */
    private static PooledExecutor threadPool;

    /**
     * Default max pool size.
     */
    private static int DEFAULT_MAX_POOL_SIZE = 10;

    /**
     * The value read from this repository property overrides DEFAULT_MAX_POOL_SIZE.
     */
    private static final String REPOSITORY_KEY_MAX_POOL_SIZE = "ThreadPoolMaxThreads";

    /**
     * Creates the pool with the maximum size read from the repository,
     * or the default size.
     */
    private ThreadPool() {

        String METHOD_NAME = "Constructor";
        // The default is used when the property is missing or not an integer. Only the missing
        // case is logged. A non-numeric value is ignored silently.
        int maxPoolSize = DEFAULT_MAX_POOL_SIZE;
        String size = (String)
            Repository.getRepository().getProperty(REPOSITORY_KEY_MAX_POOL_SIZE);

        if (size != null) {
            try {
                maxPoolSize = Integer.parseInt(size);
            } catch (NumberFormatException ne) {
                // keep the default size
            }
        } else {
            Trace.error(this, METHOD_NAME,
                "Failed to retrieve max thread pool size (" +
                REPOSITORY_KEY_MAX_POOL_SIZE + ") from repository.");
        }

        // The LinkedQueue is unbounded, so execute queues work instead of blocking once
        // maxPoolSize threads are busy.
        threadPool = new PooledExecutor(new LinkedQueue(), maxPoolSize);
        threadPool.setMinimumPoolSize(maxPoolSize);
    }

    /**
     * Run the task in the pool.  If all threads are busy, the task is
     * queued until a thread is available.
     * @param task the runnable task to run in the thread.
     * @throws InterruptedException If the thread is interrupted
     * while handing over the task.
     */
    public void execute(final Runnable task) throws InterruptedException {
        final String METHOD_NAME = "put";
        // The task is queued if every thread is busy. The trace below reports the pool size after
        // the hand-over.
        threadPool.execute(task);
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD_NAME, getPoolSize()
                + " threads in ThreadPool.");
        }
    }



    /**
     * Get the current number of threads executing/created in the pool.
     * @return the current number of threads executing/created in the pool.
     */
    public int  getPoolSize() {
        return threadPool.getPoolSize();
    }

    /**
     * Return the maximum number of threads specified at creation.
     * @return  the maximum number of threads specified at creation.
     */
    public int  getMaximumPoolSize() {
        return threadPool.getMaximumPoolSize();
    }

    /**
     * This must stay declared after DEFAULT_MAX_POOL_SIZE and REPOSITORY_KEY_MAX_POOL_SIZE. Static
     * initialisers run in textual order, and the constructor reads both values.
     */
    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * Singleton pattern -- ThreadPool may be used by everybody
     *                      in the current JVM so clean up
     *                      after yourself!
     * @return the ThreadPool instance.
     */
    public static ThreadPool getInstance() {
        return INSTANCE;
    }

}
