package com.sun.jade.apps.command;

import com.sun.jade.apps.command.agent.WatchDog;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.LinkedList;

/**
 *  Provide a set of threads upon which to run Runnables.  This class 
 *  help keep the number of threads in the system under control.  Each 
 *  thread is reused as often as possible by sending jobs to waiting threads 
 *  until there are no waiting threads.  At this point a new Thread is 
 *  created to run the requested Runnable.  However, to keep the number 
 *  of threads in the system under control, all these threads die after 
 *  a preset period of time.  This way threads are reused as often as 
 *  possible and stay alive during temporary periods of greater use, but do 
 *  not stay alive needlessly after they are unused for more than an 
 *  specified period of time.
 */
public class ThreadPool 
{
    public static class Test extends UnitTest
    {
	public static void main(String[] args) 
	{
	    try {
		for (int i = 0; i < 4; i++) {
		    CommandExec cmd = new CommandExec("sleep 30");
		    cmd.exec();
		}

		for (int i = 0; i < 30; i++) {
		    CommandExec cmd = new CommandExec("sleep 60");
		    System.out.println("sleep 60");
		    cmd.run();
		    System.out.println("done");
		}
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
    }

    /**
     *  Public method for getting the singleton ThreadPool.
     */
    public static synchronized ThreadPool getThreadPool()
    {
        if (mainPool == null)
            mainPool = new ThreadPool();
        return mainPool;
    }

    private ThreadPool() {}


    /**
     *  Create/supply a thread and send the supplied Runnable the thread to 
     *  be run.  The job is not guaranteed to be run immediately, it is 
     *  guaranteed to be run be run some time in the immediate future.  
     *  If there are no available threads, this method will block until 
     *  a thread is available.  Callers are warned to prevent locking up 
     *  the system.
     *
     *  @param r The Runnable to be run in a free thread.
     *  @return  A Thread upon which the job has been sent to be run.
     */
    public synchronized Thread runJob(Runnable r)
    {
        // May block inside getHandler once MAX_THREADS handlers are active and none is free; since
        // this method is synchronized on the pool, other runJob callers wait as well.
        Handler h = handlers.getHandler();
        // The Handler's own runJob returns false if it already holds a job or was shut down, and
        // that result is ignored here.
        h.runJob(r);
        return h;
    }




    private static class Handler extends Thread 
    {
	private Handler(ThreadPool p) {
	    outer = p;
	}

        /**
         *  Set the Runnable job of this thread.  The thread is reponsible 
         *  for notifying any threads waiting as getJob().
         *
         *  @param job The Runnable to be used as this threads job.
         *  @return true if the job was successfully supplied, false if 
         *	there is already a job.
         */
        synchronized boolean runJob(Runnable job) 
	{
            // Refusing a second job keeps one in flight per handler until cleanup clears it.
            if (this.job != null)
                return false;		// already have a job
            if (abort)
                return false;		// do not accept new jobs

            this.job = job;
            notify();
            return true;
        }

        /**
         *  Wait for a job to do.  If there is already a job, then 
         *  return it, otherwise wait until a job is supplied and return 
         *  that job.  This method is reponsible for being wait()ing on.
         *
         *  @return The Runnable to be run.
         */
        synchronized Runnable getJob() 
	{
	    // The thread name shows its state: "ThreadPool-Wait" while idle, then the job's toString
	    // while running.
	    setName("ThreadPool-Wait");

            // Loops rather than waiting once, so an interrupt or a notify from shutdown rechecks
            // both job and abort.
            while (job == null) {
                if (abort)
                    return null;
                try {
                    wait();
                } catch (InterruptedException ex) {}
            }
            setName("ThreadPool-Job:" + job);
            return job;
        }

        /**
         *  This method will cause this thread to die when it finishes 
         *  being run.  This method notifies any waiting threads.
         */
        synchronized void shutdown()
        {
            abort = true;
            notify();
        }

        /**
         *  Wait for a Runnable to arrive and then run it, until this 
         *  handler is shut down.
         */
        public void run() 
	{
	    // Any Throwable from a job is logged and the loop continues, so one failing job never
	    // kills the handler; it only stops once abort is set.
	    while (!abort) {
		try {
                    Runnable job = getJob();
                    if (job != null) {
			job.run();
			cleanup();
		    }
                } catch (OutOfMemoryError err) {
		    // Counted here so WatchDog can report DEGRADED after out-of-memory errors.
		    WatchDog.oome_count++;
                    Report.error.log(err, "Error running " + job);
		    // This reads the field job, not the local in the try, so the handler still returns to
		    // the free list when a job throws.
		    if (job != null) 
			cleanup();
                } catch (Throwable err) {
                    Report.error.log(err, "Error running " + job);
		    if (job != null) 
			cleanup();
                }
            }
        }

	/**
	 * Clears the job before returning the handler, so the next runJob on it is accepted.
	 */
	private synchronized void cleanup() {
	    job = null;
	    outer.handlers.returnHandler(this);
	}

        Runnable job;
        boolean abort;

	private final ThreadPool outer;
    }


    private class HandlerList
    {
        HandlerList() {
	    list = new LinkedList();
	    active = new LinkedList();
	    numIdle = 0;
            idleTime = System.currentTimeMillis();
        }


        synchronized Handler getHandler() 
	{
            // New threads are created only while fewer than MAX_THREADS (50) are active; beyond
            // that, callers wait for a returned handler.
            if (list.size() == 0) {
                // There are no free handlers.

		if (active.size() < MAX_THREADS) {
		    // Create a new Handler
                    Handler handler = new Handler(ThreadPool.this);
		    handler.start();
		    active.add(handler);
                    return handler;
                }
		Report.warning.log("Too many threads.  Job must wait.");
            }

            while (list.size() == 0) {
		try {
		    wait();
		} catch (InterruptedException ex) {}
            }

	    // There is a free handler
            Handler h= (Handler) list.removeFirst();
	    active.add(h);
	    return h;
        }

        synchronized void returnHandler(Handler h) 
	{
            // Only a handler that was active goes back on the free list, so a handler removed by
            // removeHandler is not reused.
            if (active.remove(h)) {
                list.add(h);
                notifyAll();
            }
	    // Idle cleanup runs only when a handler returns; an idle pool with no traffic is never
	    // trimmed.
	    checkIdle();
        }


        synchronized void removeHandler(Handler h) 
	{
	    active.remove(h);
            h.shutdown();
        }


	void checkIdle() 
	{
	    final long now = System.currentTimeMillis();
	    final int numFree = list.size();

	    if (numFree == 0) {
		idleTime = now;
		return; // no free handers
	    }

	    if (numFree < numIdle) {
		// The number free has dropped this last round of checking.
		idleTime = now;  // restart 
		numIdle = numFree;
		return;
	    }
	    numIdle = numFree;

	    // If the number of free handlers has been the same at this 
	    // level for a Y amount of check time then remove all the 
	    // handlers that exist now.  That is, assume that if they have 
	    // not been used in a Y amount of time, then they are no 
	    // longer needed.
	    if (now - idleTime > IDLE_TIME_INTERVAL) {
		Report.debug.log("ThreadPool", "cleaning unused threads #" 
				    + numFree);
		for (int i = 0; i < numFree; i++) {
		    // getHandler takes from the free list, which has numFree entries, so this does not
		    // block or create threads.
		    removeHandler(getHandler());
		}
		idleTime = now;
		return;
	    }
	}
        

        private LinkedList list;
	private LinkedList active;
	private long idleTime;	// last time at this few number
	private int  numIdle;	// number of free handlers last recorded
    }

    private static ThreadPool mainPool;
    private HandlerList handlers = new HandlerList();

    /**
     * 60 * 1000 = 60000 ms, so IDLE_TIME_INTERVAL is 1,200,000 ms.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long IDLE_TIME_INTERVAL = 
    				20 * MILLIS_PER_MINUTE;
    private static final int MAX_THREADS = 50;

    public static final String sccs_id = 
		"@(#)ThreadPool.java\t1.8 09/11/03 SMI";
}
