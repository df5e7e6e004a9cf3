package com.sun.nws.junitext;

import java.util.Date;

/**
 * A class which automates the verification of particular states in
 * your tests.  This is done by calling
 * {@link AssertionStatement#isTrue} at a specific time interval in
 * order to see if your system is in the desired state.  You need not
 * do <code>Thread.sleep(...)</code> in a loop or other such ugliness
 * in order to illustrate an asynchronous event.
 *
 */
public class Verifier
{
    /**
     * Checks if the state delegated to the {@link AssertionStatement}
     * instance is becomes <em>true</em> within <var>timeout</var>
     * milliseconds, checking every <var>interval</var> milliseconds
     * for it to become <em>true</em>.
     *
     * @param statement which requires verification.
     * @param timeout in millseconds to verify the statement.
     * @param interval in milliseconds to check to see if the statement verifies.
     *
     * @return <code>true</code> if the state became true before the timeout;
     * <code>false</code> otherwise.
     */
    public static boolean verify(AssertionStatement statement,
                                 long timeout,
                                 long interval)
    {
        // <p>Check arguments.</p>
        if (statement == null)
            throw new IllegalArgumentException("statement == null");
        // Both timeout and interval must be positive, which keeps the wait bounded.
        if (timeout <= 0L)
            throw new IllegalArgumentException("timeout <= 0L");
        if (interval <= 0L)
            throw new IllegalArgumentException("interval <= 0L");

        // <p>Calculate when to stop checking for the event.</p>
        long startTime    = new Date().getTime();
        long stopCheckAt  = startTime + timeout;
        long currentTime  = startTime;
        boolean result    = false;
        
        // The statement is checked at least once, because currentTime starts equal to startTime,
        // which is less than the stop time.
        while (currentTime < stopCheckAt)
        {
            try
            {
                // <p>See if the system is in the given state.</p>
                if (statement.isTrue()) return true;
            }
            catch (ThreadDeath e)
            {
                // ThreadDeath is rethrown so that stopping the thread still works despite the
                // catch-all below.
                throw e;
            }
            catch (Throwable e)
            {   /* <p>Absorb.</p> */               }

            // <p>Sleep for the given interval before rechecking the
            // status of the test.</p>
            try
            {
                // An interruption is absorbed, so the loop just re-checks early and goes on until
                // the timeout.
                Thread.sleep(interval);
            }
            catch (InterruptedException e)
            {   /* <p>Absorb.</p> */ }

            // <p>Update for the next loop.</p>
            currentTime = new Date().getTime();
        }

        // <p>Check one last time, since the state may have become true
        // during the final sleep.</p>
        try
        {
            result = statement.isTrue();
        }
        catch (ThreadDeath e)
        {
            throw e;
        }
        catch (Throwable e)
        {   /* <p>Absorb.</p> */               }

        return result;
    }
}
