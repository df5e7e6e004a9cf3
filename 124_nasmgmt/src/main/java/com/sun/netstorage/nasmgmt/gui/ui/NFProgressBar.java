package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The standard progress bar class
 * NOTE: ensure that the locale is set in the Globalizer
 * before instantiating any component. otherwise strings
 * could be messed up.
 *
 */
public class NFProgressBar extends JProgressBar {
    private Object m_lock = new Object();
    private ProgThread m_runner;
    private boolean m_bAutoProgress;
    private String m_ProgressString;

    /**
      * Constructor
      */
    public NFProgressBar(String progStr, boolean bProgOn) {
        // The range is 0 to 100 and starts at 0. The bar stays hidden until the progress thread
        // shows it.
        super(0, 0, 100);

        if (null == progStr) {
            m_ProgressString = Globalizer.res.getString("BACKTSTAT_INPROG");
        } else {
            m_ProgressString = progStr;
        }
        m_bAutoProgress = bProgOn;
        setVisible(false);
        setStringPainted(true);
    }

    /**
      * Constructor
      */
    public NFProgressBar() {
            this(null, true);
    }

    /**
      * Method to set the string to be displayed in the
      * progress bar
      */
    public void setDisplayString(String strDisplay) {
        synchronized(m_lock) {
            m_ProgressString = strDisplay;
        }
    }

    /**
      * Method to get the string to be displayed
      * by the progress bar
      */
    private String getDisplayString() {
        synchronized(m_lock) {
            return m_ProgressString;
        }
    }

    /**
      * Method to start the progress bar
      */
    public void start() {
        // always reset the value to 0
        setValue(0);
        // With auto progress turned off, start only resets the value.
        if (m_bAutoProgress && !isRunning()) {
            m_runner = new ProgThread();
            m_runner.start();
        }
    }

    /**
      * Method to stop the progress bar
      */
    public void stop() {
        // 100%
        if (isRunning()) {
            // This waits up to 100 ms. The runner reference is dropped even if the thread did not
            // stop, and the thread's loop also ends once isRunning is false.
            if (!Terminator.terminate(m_runner, 100L)) {
                PLog.getLog().write(
                    "Cannot stop thread...",
                    5,
                    getClass().toString(),
                    "stop"
                );
            }
            killRunner();
        }
        setValue(100);
        setString("");
        setVisible(false);
    }

    /**
      * Method to set the progress value...
      * should be invoked in event callback...
      */
    public void setValue(final String sDisplayString, final int nValue) {
        // The update is posted to the event thread, so this may be called from any thread.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    synchronized(m_lock) {
                        m_ProgressString = sDisplayString;
                    }
                    setValue(nValue);
                    setString(sDisplayString);
                }
            }
        );
    }

    /**
    * returns true if the progress thread is running
    */
    private synchronized boolean isRunning() {
        return ((null != m_runner));
    }

    /**
    * forgets the progress thread
    */
    private synchronized void killRunner() {
        m_runner = null;
    }

    ////////////////////////////////////////////////////
    // inner classes
    ////////////////////////////////////////////////////
    private class ProgThread extends Thread {

        Runnable setValue;
        int nValue = 0;

        public ProgThread() {
            super();
            setValue = new Runnable() {
                public void run() {
                    setValue(nValue);
                    setString(getDisplayString());
                }
            };
        }

        public void run() {
            try {
                setVisible(true);
                // The loop ends either on interrupt or when stop has cleared m_runner.
                while (!isInterrupted() && isRunning()) {
                    // The value steps by 5 from 5 to 95 and then wraps to 0, which gives an
                    // endless sweep.
                    if (nValue < 95)
                        nValue += 5;
                    else
                        nValue = 0;
                    SwingUtilities.invokeLater(setValue);
                    try {
                        // This sleeps for 250 ms, so one full sweep takes about 5 seconds.
                        sleep(250L);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            } catch (Exception e) {
                PLog.getLog().write(
                "Thread interrupted... " +
                e.getMessage(),
                5,
                getClass().toString(),
                "run");
            }
        }
    }
}
