/*
 * Runs diagnostic tests in the background and tracks them until they finish. addTest records each
 * test, its result object and optional listener in a shared static list, then submits two pool
 * jobs: one runs the test and one watches the result, forwarding copies to the listener. All
 * access to the list goes through class-level synchronized methods, so abortTest and getResult can
 * find a running test by execution ID from any thread. The runner job takes the test off the list
 * once it has finished and any listener has been told.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestException;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.util.TestState;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;

public class DiagnosticMonitor
{
    /**
     * Counter behind getExecID; it starts at 1 and is guarded by the class lock, like runList.
     */
    private static int		testExecID = 1;

    /**
     * DiagItem entries for tests that were added and not yet removed by their TestRunner; read and
     * written only inside static synchronized methods.
     */
    private static LinkedList	runList = new LinkedList();

    public static final String sccs_id = "@(#)DiagnosticMonitor.java\t1.11 03/09/04 SMI";

    /**
     * Static method to abort a running test if it can be found
     * @param tr TestResults
     * @return true if the test is found and aborted
     */
    public static synchronized boolean abortTest(DiagnosticResult tr)
    {
	// Scans the list for the first item whose result has the same execution ID. If that test's
	// abort throws, the message is added to its result text and false is returned; no match also
	// yields false.
	String execID = tr.getExecutionID();
	Iterator iter = runList.iterator();
	DiagItem item;
	DiagnosticResult curr;
	while( iter.hasNext() )
	{
	    item = (DiagItem)iter.next();
	    curr = item.getDiagnosticResult();
	    if( execID.equals(curr.getExecutionID()) )
	    {
		TestExecutable test = item.getTestExecutable();

		try
		{
		    return test.abortTest();
		}
		catch( TestException e  )
		{
		    curr.addTestResults(e.getLocalizedMessage());

		    return false;
		}
	    }
	}
	return false;
    }

    /**
     * Add a test to the list of tests to run
     * @param test TestExecutable to run
     * @param tr DiagnosticResult receiving the results
     * @param drl listener notified of result updates
     */
    public static synchronized void addTest(TestExecutable test,
					    DiagnosticResult tr,
					    DiagnosticResultListener drl)
    {
	// The item is listed before either job starts, so getResult and abortTest can see the test as
	// soon as it runs.
	DiagItem item = new DiagItem( test, tr, drl );
	runList.add( item );

	ResultMonitor monitor = new ResultMonitor( item );
	TestRunner runner = new TestRunner( item );
	ThreadPool pool = ThreadPool.getThreadPool();

	// Monitor and runner are separate pool jobs sharing one result object: the runner changes its
	// state and the monitor reacts to those changes.
	pool.runJob(monitor);
	pool.runJob(runner);
    }

    /**
     * Static method to get the result from a test if it can be found
     * @param execID String ID of the test that has completed
     * @return TestResults for the test if it is found
     */
    public static synchronized DiagnosticResult getResult(String execID)
    {
	// Returns the live result, not a copy, for the first matching ID; null once the runner has
	// removed the item or if the ID was never added.
	Iterator iter = runList.iterator();
	DiagnosticResult res;

	while( iter.hasNext() )
	{
	    res = ((DiagItem)iter.next()).getDiagnosticResult();

	    if( execID.equals(res.getExecutionID()) )
	    {
		return res;
	    }
	}

	return null;
    }

    public static synchronized int getExecID()
    {
	// Post-increment: the first call returns 1, the next 2, and so on.
	return testExecID++;
    }

    private static synchronized void removeItem(DiagItem item)
    {
	runList.remove(item);
    }

    /**
     * Holds the test, result and listener shared by one test's monitor and runner jobs; the same
     * instance is the key later removed from runList.
     */
    private static class DiagItem
    {
	private TestExecutable tr;
	private DiagnosticResult dr;
	private DiagnosticResultListener drl;

	DiagItem(TestExecutable te, DiagnosticResult dr,
		 DiagnosticResultListener drl)
	{
	    this.tr = te;
	    this.dr = dr;
	    this.drl = drl;
	}

	TestExecutable getTestExecutable()
 	{
	    return tr;
	}

	DiagnosticResult getDiagnosticResult()
	{
	    return dr;
	}

	DiagnosticResultListener getListener()
	{
	    return drl;
	}
    }

    private static class ResultMonitor implements Runnable
    {
	private DiagItem		item;
	private TestExecutable		test;
	private DiagnosticResult	result;
	private DiagnosticResultListener	listener;

	private static final long	TIMEOUT_MINUTE = 60 * 1000;
	private static final long	TIMEOUT = 24 * 60 * TIMEOUT_MINUTE;// 24 hours

	ResultMonitor(DiagItem it)
	{
	    test = it.getTestExecutable();
	    result = it.getDiagnosticResult();
	    listener = it.getListener();
	}

	public void run()
	{
	    try
	    {
		long lastUpdate, currUpdate;

		lastUpdate = System.currentTimeMillis();

		// Loops until the result has a completion time or this pool thread is interrupted; each
		// pass forwards one update, including the one that carries the final state.
		do
		{
		    // Blocks until the result reports a change or TIMEOUT (86,400,000 ms) passes; the
		    // elapsed wall time then tells which happened.
		    result.waitForUpdate(TIMEOUT);
		    currUpdate = System.currentTimeMillis();

		    // Only a full day without an update counts as a timeout: the test is aborted and, if
		    // it still has no completion time, failed with the localized timeout text.
		    if( ((currUpdate - lastUpdate) >= TIMEOUT) )
		    {
			// 24 hours is a long time, a test has timed out
			DiagnosticException de = new DiagnosticException( "DIAG_ERR_TIMEOUT" );
    			LocalizedString judeEx = de.getLocalizedString();
			DiagnosticMonitor.abortTest(result);

			if( result.getTestCompletionTime() == null)
			{
			    result.addTestResults(judeEx.toString());
			    result.setFinalResults(TestState.FAILED);
			}
		    }

		    lastUpdate = currUpdate;

		    if( listener != null )
		    {
			// The listener gets a clone, so later changes made by the runner do not alter the
			// snapshot it was handed.
			DiagnosticResultEvent evt = new DiagnosticResultEvent((DiagnosticResult)result.clone());

    			listener.notify(evt);
		    }
		    else
		    {
			Report.info.log("Updated Result: "+result);
		    }
		}while( result.getTestCompletionTime() == null && !Thread.currentThread().isInterrupted() );
	    }
	    catch( Exception e )
	    {
		// Any exception, including one thrown by the listener, ends monitoring for this test; the
		// runner job carries on independently.
		Report.error.log(e, "Result Monitor "+e.toString());
	    }
	}
    }

    private static class TestRunner implements Runnable
    {
	private TestExecutable		test;
	private DiagnosticResult	result;
	private DiagnosticResultListener	listener;
	private DiagItem		item;

	TestRunner(DiagItem it)
	{
	    this.item = it;
	    test = it.getTestExecutable();
	    result = it.getDiagnosticResult();
	    listener = it.getListener();
	}

	public void run()
	{
	    try
	    {
		// Marks the result in progress before handing it to the test, which fills it in.
		result.setTestState(TestState.IN_PROGRESS);
		Report.debug.log("Running Test:"+result);
		test.runTest(result);
	    }
	    catch( TestException e )
	    {
		// A TestException fails the result with its own message; any other Throwable fails it with
		// a generic localized diagnostic message.
		result.setFinalResults( TestState.FAILED,
					e.getLocalizedMessage() );
	    }
	    catch( Throwable te )
	    {
		DiagnosticException de =new DiagnosticException();
    		LocalizedString judeEx = de.getLocalizedString();
		result.addTestResults(judeEx.toString());
		result.setFinalResults(TestState.FAILED);
	    }

	    // Covers a test that returned normally without recording final results: the result is
	    // failed with the generic message.
	    if( result.getTestCompletionTime() == null )
	    {
		DiagnosticException de = new DiagnosticException();
		LocalizedString judeEx = de.getLocalizedString();
		result.addTestResults(judeEx.toString());
		result.setFinalResults(TestState.FAILED);
	    }

	    Report.debug.log( "Finished running diagnostic Test:" +
			      result );

	    // This clone is the final snapshot; it is used only when a listener is present.
	    DiagnosticResultEvent evt = new DiagnosticResultEvent((DiagnosticResult)result.clone());
	    if( listener != null )
	    {
		try
		{
		    listener.notify(evt);
		}
		catch( RemoteException e )
		{
		    // keep the item so the final result can still be queried
		    Report.error.log(e, "Test Runner " + e.toString());
		    return;
		}
	    }

	    // After removal, getResult and abortTest no longer find this execution ID.
	    removeItem( item );
	}
    }
}
