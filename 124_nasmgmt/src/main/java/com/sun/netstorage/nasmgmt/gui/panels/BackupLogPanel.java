package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextArea;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The backup log panel.
 */
public class BackupLogPanel extends SelectPanel {

    /**
     * Create NwkBackup lazy variable.
     */
    private NwkBackup m_NwkBackup;

    /**
     * The panels that will display the log data.
     */
    private NFGTextArea m_logview;
    private NFLabel m_logSize;

    /**
     * A LogReader object that is spawned to prevent
     * the display from locking up.
     */
    private volatile LogReader m_LogReader;

    /**
     * How many bytes in the log so far?
     */
    private long m_oldbuffsize;

    /**
     * Button to kick off a refresh operation.
     */
    private JButton m_refreshBtn;


    public BackupLogPanel() {

        setDefaultLayout();

        setTitle(Globalizer.res.getString("BACK_BACKUP_LOG"));

        setContent(doCreateControls());
        m_refreshBtn = new JButton(Globalizer.res.getString("REFRESH"));

        ActionListener refreshListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        };

        JButton[] btnArray = {m_refreshBtn};
        ActionListener[] listenerArray = {refreshListener};

        try {
            setButtons(new NFGButtonPanel(btnArray, listenerArray));
        } catch (ButtonHandlerMismatchException bhme) {
            PLog.getLog().write(
                    "Caught Exception: " + bhme.getMessage(),
                    1,
                    "BackupLogPanel",
                    "BackupLogPanel");
        }
        doLayout();
    }

    /**
     * Create all of the controls for this panel.
     * @return JPanel with all of the UI controls for this panel.
     */
    private JPanel doCreateControls() {
        m_logview = new NFGTextArea(15, 80);
        m_logview.setEditable(false);

        // Size control
        m_logSize = new NFLabel();

        JPanel sizePanel = new JPanel(new FlowLayout());
        sizePanel.add(new NFLabel(Globalizer.res.getString("BACKLOG_SIZE")));
        sizePanel.add(m_logSize);
        sizePanel.add(new NFLabel(" bytes"));

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(m_logview);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(sizePanel, BorderLayout.NORTH);
        mainPanel.add(scrollPane, BorderLayout.CENTER);

        return mainPanel;
    }

    /**
     * Free resource
     */
    public void freeResources() {
        if (null != m_LogReader) {
            m_LogReader.shootingDown();
            // If the reader thread does not stop within 25 seconds, the backup handle is kept so
            // the running thread never uses a released object.
            if (!Terminator.terminate(m_LogReader, 25000L)) {
                return;
            }
        }
        if (null != m_NwkBackup) {
            m_NwkBackup.release();
            m_NwkBackup = null;
        }
    }

    /**
     * Method called when this panel has focus.
     */
    public void activate() {
        super.activate();
        refresh();
    }

    /**
     * Add a block of log data to the panel. The display need to be
     * updated with whatever log data that has been, up to this point,
     * been generated so far.
     * @param chunk A String that represents the log data to be added.
     */
    private void addChunk(final String chunk) {

        if (null == chunk) {
            MsgLog.sharedInstance().printMessage("BACKLOG_NULL_CHUNK_MSG");
            return;
        }

        // Append on the event dispatch thread.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    m_logview.append(chunk);
                }
            }
        );
    }

    /**
     * Update the display to show how much data is in the log per call
     * to nwklibrary.
     * @param n The number of bytes in the log.
     */
    private void setLogSize(long n) {
        final String logsize = String.valueOf(n);

        // Update the label on the event dispatch thread.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    m_logSize.setText(logsize);
                }
            }
        );
    }

    /**
     * Get help topic
     * @return A String that represents the key to locate online help.
     */
    public String getHelp() {
        return Globalizer.res.getString("BACK_BACKUP_LOG_HELP");
    }

    /**
     * Fetch Wizard information
     * This is not implemented yet.
     * @return Wizard name to launch
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Update the displays. This is a loading routine so it can take some
     * time.
     */
    public void refresh() {
        // Disables refresh while a read is running; the reader's finally block turns it back on.
        // If the backup instance cannot be created, the method turns the button back on and
        // returns before starting a reader.
        m_refreshBtn.setEnabled(false);

        PLog.getLog().write(
                "Starting log reader.",
                4,
                "BackupLogPanel",
                "readLog");

        try {
            if (null == m_NwkBackup) {
                m_NwkBackup = NwkBackup.getInstance(
                    StartupInit.sysInfo.getSrvName());
            }
        } catch (InitializeClassException ice) {
            PLog.getLog().write(
                "Caught exception: " + ice.getMessage(),
                1,
                "BackupLogPanel",
                "onRefresh");
                m_refreshBtn.setEnabled(true);
                return;
        }

        // A reader clears its own field when it ends, so a new thread is created for each refresh,
        // since a Thread cannot be started twice; a reader still running is left to finish.
        if (null != m_LogReader) {
            return;
        }
        m_LogReader = new LogReader();
        m_LogReader.start();
    }

    /**
     * Apply changes - does nothing at this time
     * @param evt Not used
     */
    public void doApply(ActionEvent evt) {
        // doNothing() for the moment.
    }

    /**
     * Cancel action not implemented for this panel
     * @param evt Not used
     */
    public void doCancel(ActionEvent evt) {
        // doNothing() for the moment.
    }

    /**
     * Thread that reads the log data in chunks so the display
     * does not lock up while the log is loaded.
     */
    public class LogReader extends Thread {

        /**
         * The amount of data to read from the log file on each call.
         */
        public static final int CHUNKSIZE = 6 * 1024;

        /**
         * The number of times to try to read log data before giving up.
         */
        public static final int MAX_TRYS = 10;

        /**
         * The current size of the log file, when the reader started.
         */
        private long m_buffsize;

        /**
         * Signal that something should stop.
         */
        private volatile boolean m_bShootingDown = false;

        /**
         * Signal that something should stop.
         */
        public synchronized void shootingDown() {
           m_bShootingDown = true;
        }

        /**
         * Whether a stop has been requested.
         */
        public synchronized boolean isShootingDown() {
           return(m_bShootingDown);
        }

        /**
         * Read and add log data.
         */
        public void run() {

            try {
                m_buffsize = m_NwkBackup.getBackupLogSize();
                setLogSize(m_buffsize);
                // Go grab  the data?
                if (m_buffsize > m_oldbuffsize) {
                    long newstart = m_oldbuffsize;
                    long newend = 0;
                    long nChunk = 0;
                    int failures = 0;
                    while (!isShootingDown() && !isInterrupted()) {
                        nChunk = CHUNKSIZE;
                        // If we have less left, then only read what
                        // is left.
                        if (m_buffsize > (newstart + CHUNKSIZE)) {
                            newend = newstart + CHUNKSIZE;
                        } else {
                            newend = m_buffsize;
                            nChunk = m_buffsize - newstart;
                        }
                        String S = grabAChunk(newstart, newend);
                        if (null != S) {
                            addChunk(S);
                            newstart += nChunk;
                        } else {
                            MsgLog.sharedInstance().printMessage(
                                    "BACKLOG_BLOCK_READ_ERR_MSG");
                            failures++;
                            // Each failed chunk has already had its own retries; after the fourth
                            // failed chunk the read stops, and the same range is retried until
                            // then.
                            if (failures > 3) {
                                break;
                            }
                        }
                        if (m_buffsize <= newstart) {
                            break;
                        }
                    } // end while
                    MsgLog.sharedInstance().printMessage(
                            "BACKLOG_READ_COMPLETE_MSG");
                    // Records how far the read got, so a stopped or failed read resumes from that
                    // point on the next refresh.
                    m_oldbuffsize = newstart;
                } // endif
            } catch (Exception e) {
                PLog.getLog().write(
                    "Caught Exception: " + e.getMessage(),
                    1,
                    "BackupLogPanel.LogReader",
                    "run");
            } finally {
                // Once we are done, prevent this thread from re-running.
                m_LogReader = null;
                // Turn the button back on from the event dispatch thread.
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            m_refreshBtn.setEnabled(true);
                        }
                    }
                );
            }

        } // end run method

        /**
         * Generic method that attempts to read up to CHUNKSIZE amount
         * of log data from the system.
         * Not a publicly defined method.
         * @param begin How far into the log to begin reading.
         * @param end The end point of the log. Effectively length.
         * @return String object that represents the data in the log
         * that was read or null if error occurred or nothing was read.
         */
        private String grabAChunk(long begin, long end) {
            String datachunk = null;
            int ntrys = 0;

            while (true) {
                datachunk = m_NwkBackup.getBackupLogData(
                        String.valueOf(begin),
                        String.valueOf(end));
                ntrys++;

                if (null != datachunk) {
                    break;
                }

                // This stop the looping if we try too many times
                if(ntrys > MAX_TRYS) {
                    break;
                }

                if(isShootingDown()) {
                    break;
                }
            }
            return(datachunk);
        } // end grabAChunk
    } // end LogReader Thread class
} // end BackupLogPanel
