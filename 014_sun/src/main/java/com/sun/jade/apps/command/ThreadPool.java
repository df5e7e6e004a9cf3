/*
 * Runs Runnable jobs on reusable worker threads from one lazily built shared pool. runJob takes a
 * handler from HandlerList, and HandlerList hands out an idle thread, starts a new one while fewer
 * than 150 are in use, or blocks until one is returned. Each Handler thread waits on its own
 * monitor for a job, runs it, clears it and puts itself back on the idle list. Handlers left idle
 * for more than twenty minutes are shut down when another handler is returned.
 */
package com.sun.jade.apps.command;

import com.sun.jade.apps.command.agent.WatchDog;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.LinkedList;

public class ThreadPool
{
    private static ThreadPool mainPool;

    /**
     * Lazily creates the single shared pool; the check is synchronized, so concurrent first calls
     * share one pool.
     */
    public static synchronized ThreadPool getThreadPool()
    {
        if (mainPool == null) {
            mainPool = new ThreadPool();
        }

        return mainPool;
    }

    private ThreadPool()
    {
    }

    /**
     * Returns the Thread that runs the job. The hand-off happens under run_lock, so concurrent
     * callers pass jobs to their handlers one at a time.
     */
    public Thread runJob(Runnable job_to_run)
    {
        Handler h = handlers.getHandler();

        synchronized (run_lock) {
            h.runJob(job_to_run);
        }

        return h;
    }
     
    private class HandlerList
    {
        /**
         * Holds idle handlers, reused in first-in first-out order. A live handler is in either
         * this list or active, never both.
         */
        private LinkedList list = new LinkedList();
        private LinkedList active = new LinkedList();
        /**
         * Marks when the idle count last fell or reached zero. checkIdle measures its
         * twenty-minute window from this time, while numIdle keeps the idle count seen at the
         * previous check.
         */
        private long idleTime = System.currentTimeMillis();
        private int numIdle;
     
        synchronized Handler getHandler()
        {
            // upper limit on the number of handler threads
            final int MAX_THREADS = 150;

            // A new thread is made only when no idle one exists, and it goes straight into active
            // without passing through the idle list. At the 150 limit the caller blocks below
            // until returnHandler adds to the list and calls notifyAll.
            if (list.size() == 0) {
                if (active.size() < MAX_THREADS) {
                    Handler newHandler = new Handler();
                    newHandler.start();
                    active.addLast(newHandler);
                    return newHandler;
                } else {
                    Report.warning.log("Too many " +
                        "threads.  Job must wait.");
                }
            }

            while (list.size() == 0) {
                try {
                    // Interrupts are swallowed, so the caller keeps waiting until a handler is
                    // free.
                    wait();
                } catch (InterruptedException e) {
                }
            }

            Handler handler = (Handler)list.removeFirst();
            active.addLast(handler);
            return handler;
        }
     
        synchronized void returnHandler(Handler h)
        {
            // Only a handler still counted as active is put back, so a handler dropped by
            // removeHandler is not made idle again.
            if (active.remove(h)) {
                list.addLast(h);
                notifyAll();
            }
     
            checkIdle();
        }
     
        synchronized void removeHandler(Handler h)
        {
            active.remove(h);
            h.shutdown();
        }
     
        /**
         * Runs only from returnHandler, under the list lock. Example: five handlers stay idle for
         * over twenty minutes and the count never falls, so all five are taken and shut down and
         * numIdle ends at zero. A return that finds fewer idle handlers than last time restarts
         * the clock instead.
         */
        void checkIdle()
        {
            final long MILLIS_PER_MINUTE = 1000*60;
            final long IDLE_TIME_INTERVAL =
                20*MILLIS_PER_MINUTE;

            long now = System.currentTimeMillis();
            int size = list.size();

            if (size == 0) {
                idleTime = now;
            } else if (size < numIdle) {
                idleTime = now;
                numIdle = size;
            } else if (now - idleTime > IDLE_TIME_INTERVAL) {
                Report.debug.log("ThreadPool",
                    "cleaning unused threads " +
                        "#" + size);
                int cycle = size;
                size = 0;

                // getHandler returns at once here because the list is not empty. It moves a
                // handler into active so that removeHandler can drop and shut it down.
                while (cycle-- > 0) {
                    Handler h = getHandler();
                    removeHandler(h);
                }

                idleTime = now;
                numIdle = size;
            } else {
                numIdle = size;
            }
        }
    }

    private class Handler extends Thread
    {
        Runnable job;
        boolean abort;

        /**
         * Refuses a job while one is already set. On an aborted handler it wakes the thread so
         * that run sees abort and ends.
         */
        synchronized boolean runJob(Runnable r)
        {
            if (job != null) return false;

            if (abort) {
                notify();
                return false;
            }

            job = r;
            notify();
            return true;
        }

        synchronized Runnable getJob()
        {
            setName("ThreadPool-Wait");

            //----------------*
            while (job == null) {
                if (abort) return null;

                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            //----------------*

            setName("ThreadPool-Job:" + job);
            return job;
        }

        synchronized void shutdown()
        {
            abort = true;
            notify();
        }

        /**
         * Loops until shutdown sets abort. getJob returns null on abort, and then no job runs. Any
         * Throwable from a job is logged, and an OutOfMemoryError is also counted in
         * WatchDog.oome_count. The thread still returns itself to the pool, so one failing job
         * does not end the worker.
         */
        public void run()
        {
	    while (!abort) {
                try {
                    getJob();

                    if (job != null) {
                        job.run();
                        cleanup();
                    }
                } catch (OutOfMemoryError e) {
                    WatchDog.oome_count++;

                    Report.error.log(e,
                        "Error running " + job);
                    if (job != null) cleanup();
                } catch (Throwable t) {
                    Report.error.log(t,
                        "Error running " + job);
                    if (job != null) cleanup();
                }
	    }
	}

        /**
         * Clears the job before the handler goes back to the pool, so the next runJob call on it
         * is accepted.
         */
        private synchronized void cleanup()
        {
            job = null;
            handlers.returnHandler(this);
        }
    }

    private HandlerList handlers = new HandlerList();
    private Object run_lock = new Object();

    public static class Test extends UnitTest
    {
        public static void main(String[] args)
        {
            try {
                for (int i = 0; i < 4; ++i) {
                    CommandExec ps =
                        new CommandExec("sleep 30");
                    ps.exec();
                }

                for (int i = 0; i < 30; ++i) {
                    CommandExec ex = new CommandExec(
                        "sleep 60");
                    System.out.println("sleep 60");
                    ex.run();
                    System.out.println("done");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final String sccs_id =
        "@(#)ThreadPool.java\t1.9 03/24/04 SMI";
}
