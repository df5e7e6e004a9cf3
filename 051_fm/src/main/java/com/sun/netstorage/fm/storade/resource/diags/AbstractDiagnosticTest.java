package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Date;

/**
 * Abstract class to provide basic Diagnostic functionality for 
 * implementing <code>Diagnostic</code> instances.  Subclasses must
 * implement the methods <code>getTestProperties()</code> and
 * <code>runTest</code>.  Notes:<ul>
 * <li><code>getTestProperties</code> must return AND IS EXPECTED TO GENERATE
 * A NEW COMPLETE DESCRIPTION EACH TIME IT IS CALLED.</li>
 * <li><code>runTest</code> is determined to be asynchronous or synchronous by
 * the <code>getTestProperties</code> method of that test</li>
 * </ul>
 */
public abstract class AbstractDiagnosticTest implements DiagnosticTest
{
    /**
     * <code>getTestProperties</code>
     *
     * @return a fresh complete <code>TestProperties</code> instance
     * @exception DiagnosticException if a problem arises
     */
    public abstract TestProperties getTestProperties()
        throws DiagnosticException;

    /**
     * <code>validateSettings</code>
     *
     * @param config a <code>DiagnosticSetting</code> value
     * @exception DiagnosticException if an error occurs
     */
    public void validateSettings(DiagnosticSetting config)
        throws DiagnosticException {}

    /**
     * <code>runTest</code>
     *
     * @param config a <code>DiagnosticSetting</code> value
     * @param result a <code>DiagnosticResult</code> value
     */
    public abstract void runTest(DiagnosticSetting config,
                                 DiagnosticResult result);

    /**
     * @see com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest#abortTest
     */
    public synchronized void abortTest() {
        // Only a result handed to initResult can be aborted; before the first run there is nothing
        // to abort and the call does nothing.
        if (result != null) {
            // Aborting a result that is already finished (passed, failed, aborted or errors) is
            // refused rather than overwriting its final state.
            if (result.getState() != DiagnosticResult.RUNNING) {
                throw new IllegalStateException();
            }
            result.setState(DiagnosticResult.ABORTED);
        }
    }

    /**
     * Marks the result as running and fills in its start time, component,
     * settings and device id.
     *
     * @param config a <code>DiagnosticSetting</code> value
     * @param result a <code>DiagnosticResult</code> value
     */
    protected synchronized void initResult(DiagnosticSetting config,
                                           DiagnosticResult result)
    {
        // One instance runs one test at a time; starting again while the held result is still
        // RUNNING is refused.
        if (isRunning()) {
            throw new IllegalStateException();
        }
        // The result is kept so that abortTest and isRunning, called from other threads, act on
        // the run in progress.
        this.result = result;
        // Start and last update share one timestamp, so a new result never shows a last update
        // earlier than its start.
        final Date now = new Date();
        result.setStart(now);
        result.setLast(now);
        result.setState(DiagnosticResult.RUNNING);
        result.setComponent(config.getComponent());
        // The settings are stored only in string form, so later changes to config do not show in
        // the result.
        result.setSettings(config.toString());
        result.setDeviceId(config.getDeviceId());
    }

    /**
     * Sets the result to the specified state, synopsis and 100% complete.
     *
     * @param result a <code>DiagnosticResult</code> value
     * @param state an <code>int</code> value
     * @param synopsis a <code>LocalizedString</code> value
     */
    protected synchronized void finishResult(DiagnosticResult result,
                                             int state,
                                             LocalizedString synopsis)
    {
        // The state is set first; a thread that sees the final state also finds 100% shortly
        // after, since every setter here is called under this lock.
        result.setState(state);
        result.setPercentComplete(100);
        result.setLast(new Date());
        result.setSynopsis(synopsis);
    }

    /**
     * <code>isRunning</code>
     *
     * @return a <code>boolean</code> value
     */
    protected synchronized boolean isRunning() {
        // A test that has never run holds no result and counts as idle.
        if (result == null) {
            return false;
        }
        if (result.getState() == DiagnosticResult.RUNNING) {
            return true;
        }
        return false;
    }

    private DiagnosticResult result;

    /**
     * Version Control Info:
     * $Revision: 1.1 $
     */
    public static final String _SOURCE_REVISION
        = "$Revision: 1.1 $";
}
