package com.sun.netstorage.nasmgmt.gui.utils;

/**
 * This class tries to terminat the thread by nasty means!
 */
public class Terminator {
    /**
     * Tries to <BR>
     *  1. interrupt a thread<BR>
     *  2. wait for sometime, <BR>
     *  3. deprioritize<BR>
     *  4. forget it!<BR>
     *<BR>
     * A good way of using might be someting like : <BR>
     *<BR>
     * while (true) {<BR>
     * &nbsp; if (_TR.terminate(_thread, 1000 * 5)) break;<BR>
     * &nbsp; _snmpLog.writeln("Couldn't terminate thread after trying",
     * &nbsp;&nbsp; PLog.WARNING_MSG);
     * &nbsp;&nbsp;System.exit(1);<BR>
     * }<BR>
     * <BR>
     * @param   threadToTerminate thread whose termination is requested
     * @param   nTimeToWait time to wait for the thread to join (millis)
     * @return  true if successfully terminates the thread; false otherwise
     */
    public static boolean terminate(final Thread threadToTerminate,
                                    final long nTimeToWait) {
        // A null thread or one that has already ended counts as terminated.
        if (null == threadToTerminate || !threadToTerminate.isAlive()) {
            return true;
        }

        // The priority is raised so the thread gets scheduled and can respond to the interrupt.
        threadToTerminate.setPriority(Thread.MAX_PRIORITY);
        threadToTerminate.interrupt();
        try {
            // A wait of 0 means join waits forever. If the caller is interrupted here, that
            // interrupt is swallowed.
            threadToTerminate.join(nTimeToWait);
        } catch (InterruptedException _x) { }
        if (!threadToTerminate.isAlive()) {
            return true;
        }

        // The thread is left running at the lowest priority so it competes less; the caller
        // decides what to do next.
        threadToTerminate.setPriority(Thread.MIN_PRIORITY);
        return false;
    }

}
