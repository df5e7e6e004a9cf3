package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This is really a popup dialog version of the
 * NFProgressBar with the additional feature that
 * it pops up a dialog which remains on top until
 * destroyed.
 */

public abstract class NFProgressPopUp extends JDialog {

    public static final int SLEEP_TIME_OUT = 250;

    private JProgressBar    m_pb;
    private ProgThread      m_runner;
    private String          m_sDisplay = "";
    private int             m_nTimeOut;
    private boolean         m_bAutoProgress;
    private Object          m_lock;
    private static long     s_refCount = 0;
    private static ArrayList s_Instances = new ArrayList();

    /**
      * This panel should be used if you need the absolute
      * control over the popup progress bar from beginning to end.
      */
    public NFProgressPopUp(
        Frame theParent,
        String sTitle,
        boolean bAutoProgress,
        int nTimeOut) {

        // The dialog is modal, so setVisible in showPopUp blocks until the dialog is hidden.
        super(theParent, sTitle, true);

        s_refCount++;
        m_bAutoProgress = bAutoProgress;

        m_lock = new Object();
        m_nTimeOut = nTimeOut;

        // The user cannot close the dialog; only destroy removes it.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);


        m_pb = new JProgressBar(0, 100);
        m_pb.setVisible(true);
        m_pb.setStringPainted(true);

        Dimension pbDim = new Dimension(400, 50);

        m_pb.setPreferredSize(pbDim);
        m_pb.setMaximumSize(pbDim);

        getContentPane().add(new JLabel("     "), BorderLayout.NORTH);
        getContentPane().add(m_pb, BorderLayout.CENTER);
        getContentPane().add(new JLabel("     "), BorderLayout.SOUTH);
        getContentPane().add(new JLabel("     "), BorderLayout.EAST);
        getContentPane().add(new JLabel("     "), BorderLayout.WEST);
        getContentPane().doLayout();

        // Each instance is registered so that stopPopUp can reach it. destroy removes it again.
        s_Instances.add(this);
    }

    /**
      * This is the abstract (pure virtual) method,
      * which needs to be implemented by child classes.
      * As soon as this is popped up, this gets invoked.
      * this is supposed to do all the work and should finish
      * before termination.
      */
    protected abstract void doWork();

    /**
      * This stops the work.. by default this does nothing.
      * should be implemented by the child classes.
      */
     protected void stopWork () {
     }

    /**
      * Asks every open popup to stop its work.
      */
    public static void stopPopUp() {
        int nSize = s_Instances.size();
        for (int i = 0; i < nSize; i++) {
            try {
                // stopWork calls are queued on the event thread rather than made directly.
                final NFProgressPopUp dlg = (NFProgressPopUp) s_Instances.get(i);
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            dlg.stopWork();
                        }
                    }
                );
            } catch (Exception e) {
                // swallow...
            }
        }
    }

    /**
      * Displays the popup.
      */
    public void showPopUp() {
        // start the auto-progress thread unless one is already running
        if (m_bAutoProgress && (null == m_runner)) {
            m_runner = new ProgThread();
            m_runner.start();
        }
        // doWork runs on the calling thread before the modal dialog is shown. If it does not
        // return, the dialog never appears.
        doWork();
        super.setVisible(true);
    }

    /**
      * Method to set the string to be displayed in the
      * progress bar
      */
    public void setDisplayString(String strDisplay) {
        synchronized(m_lock) {
            m_sDisplay = strDisplay;
        }
    }

    /**
      * Method to get the string to be displayed
      * by the progress bar
      */
    protected String getDisplayString() {
        synchronized(m_lock) {
            return m_sDisplay;
        }
    }

    /**
      * Method to set the progress value...
      * should be invoked in event callback...
      */
    public void setValue(final String sDisplayString, final int nValue) {
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    synchronized(m_lock) {
                        m_pb.setValue(nValue);
                        m_pb.setString(m_sDisplay = sDisplayString);
                    }
                }
            }
        );
    }

    /**
      * Method to destroy the popup.
      */
    public void destroy() {
        s_refCount--;
        s_Instances.remove(this);
        if (null != m_runner) {
            // This waits up to 25 seconds for the progress thread. The reference is cleared
            // whether or not the thread stopped.
            if (!Terminator.terminate( m_runner, 25000L)) {
                PLog.getLog().write(
                    "Cannot stop thread...",
                    5, getClass().toString(),
                    "destroy"
                );
            }
        }
        m_runner = null;
        setVisible(false);
        dispose();
    }

    ////////////////////////////////////////////////////
    // inner classes
    ////////////////////////////////////////////////////
    public class ProgThread extends Thread {
        Runnable    setValue;
        int         nValue = 0;

        public ProgThread() {
            super();
            setValue = new Runnable() {
                public void run() {
                    m_pb.setValue(nValue);
                    m_pb.setString(getDisplayString());
                }
            };
        }

        public void run() {
            try {
                while (!Thread.interrupted()) {
                    if (nValue < 95)
                        nValue += 5;
                    else
                        nValue = 0;
                    SwingUtilities.invokeLater(setValue);
                    try {
                        // The sleep uses the nTimeOut given to the constructor, not
                        // SLEEP_TIME_OUT.
                        sleep(m_nTimeOut);
                    } catch (java.lang.InterruptedException ie) {
                        break;
                    }
                }
            } finally {
                // These calls run on the progress thread itself, not on the event thread.
                m_pb.setVisible(false);
                m_pb.setValue(0);
                m_pb.setString("");
                m_runner = null;
            }
        }
    }
}
