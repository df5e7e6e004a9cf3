package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

/**
 *This class is to establish the connection timeout value for all collectors.
 * If scan takes too long, this flags sets off a timetout.
 */
public class StealthTimer extends Thread {

    /**
     * Tick length in milliseconds; elapsed grows by this much per wakeup, so a length of 30000
     * times out after about 300 ticks.
     */
    private int rate = 100;
    private int length;
    private int elapsed;
    private volatile boolean timeOut = false;

    public StealthTimer(int len) {
        length = len;
        elapsed = 0;
    }

    public synchronized void reset() {
        elapsed = 0;
    }

    public void timeout() {
        timeOut = true;
    }

    public void run() {
        System.out.println("Stealth Timer thread is running");
        while (true) {
            try {
                Thread.sleep(rate);
            } catch (InterruptedException e) {
                // An interrupt skips the tick without counting time and the loop continues; the
                // thread never ends on its own.
                continue;
            }
            synchronized (this) {
                elapsed += rate;
                // Once set, the flag stays true even after reset(); only setTimeout(false) clears
                // it.
                if (elapsed > length) {
                    timeout();
                }
            }
        }
    }

    /**
     *  <code>getTimeout</code>
     *
     * @return a Boolean indicating the value of the timeout sem.
     */
    public boolean getTimeout() {
        return timeOut;
    }

    /**
     * sets the Timeout value for the collector.
     * @param timeOut value of the flag you intend to set for timeout.
     */
     public void setTimeout(boolean timeOut) {
        this.timeOut = timeOut;
    }

} //end class
