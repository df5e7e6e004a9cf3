package com.sun.netstorage.array.mgmt.cfg.core;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs one Runner on a thread of the caller's making and hands its result, or
 * what it threw, to a caller that waits a limited time for it.
 */
public class TimedRun {

    private Object result = null;

    private Throwable thrown = null;

    private boolean done = false;

    /**
     * Forgets the outcome of an earlier run, so the next run is read on its own.
     */
    public synchronized void reset() {
	result = null;
	thrown = null;
	done = false;
    }

    /**
     * @param runner the job to run
     * @return a Runnable that runs the job and records its outcome here
     */
    public Runnable getRunnable(final Runner runner) {
	return new Runnable() {
	    public void run() {
		Object value = null;
		Throwable failure = null;
		try {
		    value = runner.doRun();
		} catch (Throwable t) {
		    failure = t;
		}
		synchronized (TimedRun.this) {
		    result = value;
		    thrown = failure;
		    done = true;
		    TimedRun.this.notifyAll();
		}
	    }
	};
    }

    /**
     * Waits at most limit milliseconds for the run to end.
     *
     * @param limit milliseconds to wait
     * @return the value the job returned
     * @throws InterruptedException if the time ran out first
     * @throws InvocationTargetException if the job threw; its cause is what it threw
     */
    public synchronized Object getResultWithTimeLimit(long limit)
	    throws InterruptedException, InvocationTargetException {
	long end = System.currentTimeMillis() + limit;
	while (!done) {
	    long left = end - System.currentTimeMillis();
	    if (left <= 0)
		throw new InterruptedException("no result within " + limit + " ms");
	    wait(left);
	}
	if (thrown != null)
	    throw new InvocationTargetException(thrown);
	return result;
    }
}
