/*
 * Runs Runnable jobs on reusable worker threads shared through one lazily created pool. runJob
 * takes a worker from HandlerList, which creates one while fewer than MAX_THREADS are handed out
 * and otherwise blocks until one is returned, then gives it the job. Each worker waits for a job,
 * runs it, and on finishing or failing clears the job and returns itself to the idle list.
 * Returning a worker also checks how long the idle count has stayed steady, and after
 * IDLE_TIME_INTERVAL the idle workers are shut down.
 */
package com.sun.netstorage.fm.storade.agent.command;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A static class for executing runnable commands.
 */
public class ThreadPool {

    private static ThreadPool mainPool;

    /**
     * Returns the main thread pool to run commands.
     */
    public static synchronized ThreadPool getThreadPool() {
        // The lazy creation is synchronized, so only one pool is created.
        if (mainPool == null) {
            mainPool = new ThreadPool();
        }
        return mainPool;
    }

    private ThreadPool() {
    }

    /**
     * May block inside getHandler while all MAX_THREADS workers are handed out. Returns the worker
     * thread that was given the job.
     */
    public Thread runJob(Runnable job) {
        Handler handler = handlers.getHandler();
        synchronized (run_lock) {
            handler.runJob(job);
        }
        return handler;
    }

    // This inner class acts as the thread in the pool.
    private static class Handler extends Thread {

        private Handler(ThreadPool owner) {
            this.owner = owner;
        }

        /**
         * Refuses a job while one is pending or running, and refuses any job after shutdown;
         * notify wakes the worker waiting in getJob.
         */
        synchronized boolean runJob(Runnable inJob) {
            if (job != null) {
                return false;
            }
            if (abort) {
                notify();
                return false;
            }
            job = inJob;
            notify();
            return true;
        }

        /**
         * Blocks until a job is set or the worker is shut down, returning null in the shutdown
         * case; interrupts are ignored and the wait resumes. The thread name shows whether the
         * worker is idle or which job it runs.
         */
        synchronized Runnable getJob() {
            this.setName("ThreadPool-Wait");
            while (job == null) {
                if (abort) {
                    return null;
                }
                try {
                    wait();
                } catch (InterruptedException ie) {}
            }
            this.setName("ThreadPool-Job:"+job);
            return job;
        }

        synchronized void shutdown() {
            abort = true;
            notify();
        }

        /**
         * A job that throws, including OutOfMemoryError, is logged and the worker still cleans up
         * and goes back to the pool, so one bad job does not end the thread. The loop ends once
         * shutdown sets abort.
         */
        public void run() {
            while (!abort) {
                try {
                    getJob();
                    if (job != null) {
                        job.run();
                        cleanup();
                    }
                } catch (OutOfMemoryError oome) {
                    if (job != null) {
                        cleanup();
                    }
                    logger.log(Level.WARNING, "Error running "+job, oome);
                } catch (Throwable t) {
                    if (job != null) {
                        cleanup();
                    }
                    logger.log(Level.WARNING, "Error running "+job, t);
                }
            }
        }

        /**
         * Clearing job before the handler is returned lets Handler.runJob accept the next job as
         * soon as the worker is handed out again.
         */
        private synchronized void cleanup() {
            job = null;
            owner.handlers.returnHandler(this);
        }

        Runnable job;
        boolean abort;
        private final ThreadPool owner;
    }

    /**
     * Keeps idle workers in list and handed-out workers in active; every method that changes them
     * holds this object's lock, and checkIdle is only called from returnHandler, which holds it.
     */
    private class HandlerList {
        private HandlerList() {
        };

        /**
         * Starts a new worker only when none is idle and fewer than 150 are active; otherwise
         * waits until returnHandler adds one to list and notifies.
         */
        synchronized Handler getHandler() {
            if (list.size() == 0) {
                if (active.size() < MAX_THREADS) {
                    Handler handler = new Handler(ThreadPool.this);
                    handler.start();
                    active.add(handler);
                    return handler;
                } else {
                    logger.log(Level.WARNING, "Too many threads.  Job must wait.");
                }
            }
            while (list.size() == 0) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
                }
            }
            Handler h = (Handler) list.removeFirst();
            active.add(h);
            return h;
        }

        /**
         * Only a worker found in active is put back, so returning the same worker twice does not
         * add it to list twice.
         */
        synchronized void returnHandler(Handler h) {
            if (active.remove(h)) {
                list.add(h);
                this.notifyAll();
            }
            checkIdle();
        }

        synchronized void removeHandler(Handler h) {
            active.remove(h);
            h.shutdown();
        }

        /**
         * Example: if the last check saw 3 idle and now 2 are idle, the timer restarts; if 3 stay
         * idle and more than 1,200,000 ms pass since the timer was set, all 3 are shut down.
         */
        void checkIdle() {
            long curTime = System.currentTimeMillis();
            int curIdle = list.size();
            if (curIdle == 0) {
                idleTime = curTime;
                return;
            }
            // numIdle holds the idle count from the last check, so a drop restarts the idle timer.
            if (curIdle < numIdle) {
                idleTime = curTime;
                numIdle = curIdle;
                return;
            }
            numIdle = curIdle;
            long difTime = curTime - idleTime;
            if (difTime > IDLE_TIME_INTERVAL) {
                logger.log(Level.FINE, "ThreadPool cleaning unused threads #"+curIdle);
                for (int i=0; i < curIdle; i++) {
                    // With workers idle, getHandler just moves the first one to active without
                    // waiting, so removeHandler can take it out and shut it down; the worker that
                    // was just returned can be among them.
                    removeHandler(getHandler());
                }
                curIdle = 0;
                idleTime = curTime;
            }
        }

        private LinkedList list = new LinkedList();
        private LinkedList active = new LinkedList();
        private long idleTime = System.currentTimeMillis();
        private int numIdle;
    }

    private HandlerList handlers = new HandlerList();
    private Object run_lock = new Object();

    private static final long MILLIS_PER_MINUTE = 60000;
    /**
     * Twenty minutes, 1,200,000 ms, of a steady or rising idle count before idle workers are
     * retired.
     */
    private static final long IDLE_TIME_INTERVAL = MILLIS_PER_MINUTE*20;
    private static final int MAX_THREADS = 150;

    private static Logger logger = Logger.getLogger("com.sun.netstorage.fm.storade.agent.jmx");

    /* This provides a source code level reference for the revision level of
     * the last person to checkin the file.
     */
    public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
}
