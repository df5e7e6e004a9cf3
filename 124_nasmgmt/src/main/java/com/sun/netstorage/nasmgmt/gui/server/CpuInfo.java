/*
 * Keeps one shared instance that polls CPU statistics from NFGAdminInfo every five seconds on a
 * background thread and passes each non-null result to its Observers. The first getInstance call
 * builds the instance and starts the thread, and every call adds a reference. When release drops
 * the count to zero, releaseInstance stops the thread, releases the admin wrapper and clears the
 * singleton, so the next getInstance builds a fresh one and starts a new thread.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

public class CpuInfo extends ApiWrapper {
    // Singleton instance
    private static CpuInfo m_instance;
    // Owned RPCs
    private NFGAdminInfo       m_NFGAdminInfo;
    // Background polling thread
    private CPUReader          m_reader;
    // Polling interval (milliseconds)
    private static final int SLEEP_TIME_OUT     = 5000;

    private CpuInfo() {
        if (null == m_NFGAdminInfo) {
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
        }
        startUpdateThread();
    }

    public static synchronized CpuInfo getInstance() {
        if (null == m_instance) {
            m_instance = new CpuInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    protected void releaseInstance() {
        stopUpdateThread();
        if (null != m_NFGAdminInfo) {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }
        m_instance = null;
    }

    public boolean refresh() {
        return true;
    }

    /**
     * Thread lifecycle methods.
     */
    private void startUpdateThread() {
        m_reader = new CPUReader();
        m_reader.start();
    }

    private void stopUpdateThread() {
        if (m_reader != null) {
            m_reader.stopIt();
            try {
                // stopIt only clears the flag, and the reader may be inside a sleep of up to 5000
                // ms. Terminator therefore gets 1000 ms, and any failure is ignored before the
                // reference is dropped.
                Terminator.terminate(m_reader, 1000L);
            } catch (Exception ignore) {};
            m_reader = null;
        }
    }

    private void onChange(NFAdmin.CpuInfo stat) {
        if (null != stat) {
            // Observable skips notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(stat);
        }
    }

    class CPUReader extends Thread {
        volatile boolean                m_bRun = true;

        public void run() {
        NFAdmin.CpuInfo cpuinfo;
            while (m_bRun) {
                try {
                    cpuinfo = m_NFGAdminInfo.getCpuInfo();
                    onChange(cpuinfo);
                } catch (AuthException e) {
                    // An authentication failure ends polling without logging; any other exception
                    // is logged at level 5 before the loop ends.
                    break;
                } catch (Exception e) {
                    PLog.getLog().write("Caught exception: " + 
                    e.getMessage(), 5, 
                    getClass().toString(), "run");
                    break;
                }
                try {
                    // sleep is static, so this pauses the reader thread itself between polls.
                    Thread.currentThread().sleep(SLEEP_TIME_OUT);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // Reached after any exit from the loop, so the flag reads false once the thread is
            // finished.
            m_bRun = false;
        }
        public synchronized void stopIt() {
            m_bRun = false;
        }
    }
}
