/*
 * Displays a system log as a filterable HTML table, with buttons to print it, save it to a local
 * file and, on models other than 2 and 3, silence the RAID alarm. A refresh starts a background
 * thread that fetches the log lines named in the file field through NFGAdminInfo and stores them
 * in bootlogContent. Back on the event thread, refreshBootlogContent starts a second thread that
 * splits each line into date, time, event code and description, drops codes whose check box is
 * cleared, and builds the HTML that the editor pane then shows. A busy counter shared by print,
 * save and formatting keeps the buttons and check boxes disabled while any of that work is
 * running. The nested Viewer builds its controls only on the first refresh, so the check boxes do
 * not exist before then.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.SilenceRAIDAlarm;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGEditorPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;

/**
 * Represent a panel which will allow the user to select system logs and display a messagelog formatted.
 */

public class MonDisplayLogPanel extends NFGSimpleSelectPanel {

    /**
     * Localized labels for the eight event-type check boxes, one per event code that isFiltered
     * and formatIcon recognise.
     */
    public static final String LOG_EMERG_STR = Globalizer.res.getString("MON_LOG_EMERG_STR");
    public static final String LOG_ALERT_STR = Globalizer.res.getString("MON_LOG_ALERT_STR");
    public static final String LOG_CRIT_STR = Globalizer.res.getString("MON_LOG_CRIT_STR");
    public static final String LOG_ERR_STR = Globalizer.res.getString("MON_LOG_ERR_STR");
    public static final String LOG_WARN_STR = Globalizer.res.getString("MON_LOG_WARN_STR");
    public static final String LOG_NOTICE_STR = Globalizer.res.getString("MON_LOG_NOTICE_STR");
    public static final String LOG_INFO_STR = Globalizer.res.getString("MON_LOG_INFO_STR");
    public static final String LOG_DEBUG_STR = Globalizer.res.getString("MON_LOG_DEBUG_STR");

    /**
     * Pieces concatenated into each table row; the relative image path is followed by one of the
     * icon file names below.
     */
    public static final String IMAGE_URL = "./images/";
    public static final String HTML_CLOSE_BRACKET = "> ";
    public static final String HTML_IMAGE_SRC = "<IMG height=16 width=16 src=";
    public static final String HTML_TD_HEADER = "<TD width=16 height=16>";
    public static final String HTML_TD_HEADER2 = "<TD height=16 nowrap>";
    public static final String HTML_FONT_HEADER = "<FONT face=arial size=2 color=black>";
    public static final String HTML_FONT_TRAILER = "</FONT>";
    public static final String HTML_TD_TRAILER = "</TD>";
    public static final String HTML_TR_HEADER = "<TR ";
    public static final String HTML_TR_TRAILER = "</TR>";
    public static final String HTML_CENTER_HEADER = "<CENTER ";
    public static final String HTML_CENTER_TRAILER = "</CENTER>";
    public static final String HTML_BG_COLOR = "bgColor=#E1E1E1>";
    public static final String INVALID_LOG_FILE = "<CENTER > Invalid log file name.</CENTER>";

    /**
     * Image file names chosen by formatIcon from the single-character event code of a log line.
     */
    public static final String ICON_URL_EMERG = "log_emer.gif";
    public static final String ICON_URL_ALERT = "log_alrt.gif";
    public static final String ICON_URL_CRIT = "log_crit.gif";
    public static final String ICON_URL_ERR = "log_err.gif";
    public static final String ICON_URL_WARN = "log_warn.gif";
    public static final String ICON_URL_NOTICE = "log_noti.gif";
    public static final String ICON_URL_INFO = "log_info.gif";
    public static final String ICON_URL_DEBUG = "log_debg.gif";
    /**
     * Maximum text size allowed in the filename box.
     */

    public static final int MAX_FILE_TEXT_SIZE = 16;

    /**
     * Index order matters: btnPrint is placed first in the button array, so setDefaultButton(0) in
     * activate makes it the default.
     */
    protected JButton btnSaveAs;
    protected JButton btnPrint;
    protected JButton btnSilence;

    protected NFGEditorPane edtLog;
    /**
     * Count of unfinished print, save and format operations; zero means the controls may be
     * enabled again.
     */
    protected int busy = 0;
    /**
     * Lines of the current log, null until the first load finishes; the loader, save and format
     * threads all read or replace this reference.
     */
    protected java.util.ArrayList bootlogContent = null;

    /**
     * Holds the log name that refreshNewBootlogContent passes to getBootlog(String).
     */
    protected NFTextField tfdFile = null;

    /**
     * Each box lets lines with its event code through; isFiltered reads them from the formatting
     * thread.
     */
    private NFCheckBox cbxEmergency;
    private NFCheckBox cbxAlert;
    private NFCheckBox cbxCritical;
    private NFCheckBox cbxWarning;
    private NFCheckBox cbxNotice;
    private NFCheckBox cbxInfo;
    private NFCheckBox cbxDebug;
    private NFCheckBox cbxError;

    /**
     * Sets all eight event boxes to its own state and then redraws once.
     */
    private NFCheckBox cbxToggleAll;

    /**
     * The same Viewer is also stored as m_contentPanel by initComponents.
     */
    protected Viewer viewPnl;

    /**
     * Creates the buttons and their listeners and hands them to the
     * superclass.
     */

    public void setButtons() {
        // Button texts come from the shared resource bundle; the silence button is built even when
        // the model check below leaves it out of the panel.
        btnPrint = new JButton(Globalizer.res.getString("MON_LOG_PRINT_LOG"));
        btnSaveAs = new JButton(Globalizer.res.getString("MON_LOG_SAVE_AS"));
        btnSilence = new JButton(Globalizer.res.getString("SILENCE_RAID_ALARM"));
        // Printing runs on the event thread that delivers the click, so the dialog and print call
        // block it until they return.
        ActionListener alOnPrint = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addBusy();
                PrinterJob prnLog = PrinterJob.getPrinterJob();
                prnLog.setPrintable(edtLog.getPane());
                // printDialog returns false when the user cancels, in which case nothing is
                // printed but the busy count is still released below.
                if (prnLog.printDialog()) {
                    try {
                        prnLog.print();
                    } catch (PrinterException e1) {
                        PLog.getLog().write(
                                "Caught exception: " + e1.getMessage(), 1,
                                getClass().toString(), "actionPerformed");
                    }
                }
                // Balances the addBusy above on every path, including a PrinterException, which is
                // only written to PLog.
                removeBusy();
            }
        };

                /**
                * Whenever the 'saveAs' button has been pressed this listener routine must put
                * up a file chooser dialog to allow the user to define the name and location of the
                * file.  A thread is created to write the data to the disk.  When the write
                * completes a message will be delivered to the MSGLog window.
                * <P>
                */

                ActionListener alOnSaveAs = new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        // The busy count is raised before the dialog opens, so each branch below
                        // must release it exactly once.
                        JFileChooser fcSave = new JFileChooser();
                        addBusy();
                        if (JFileChooser.APPROVE_OPTION == fcSave.showSaveDialog(MonDisplayLogPanel.this)) {
                            // Kept final so the writer thread can read the chosen file.
                            final File selectedFile = fcSave.getSelectedFile();
                            // start another thread because this is going to operate in the GUI thread and freeze it.
                            (new Thread(new Runnable() {
                                public void run() {
                                    FileOutputStream fosBoot = null;
                                    try {

                                        // open file output stream
                                        fosBoot = new FileOutputStream(selectedFile);
                                        // Joins the lines with a newline after each one; for
                                        // example ["a","b"] is written as "a\nb\n". It reads
                                        // bootlogContent as it stands when the thread runs.
                                        StringBuffer sbBootlog = new StringBuffer();
                                        // write to file
                                        int size = bootlogContent.size();
                                        for (int iIdx = 0; iIdx<size; iIdx++)
                                            sbBootlog.append(bootlogContent.get(iIdx)).append("\n");
                                        // getBytes() without an argument encodes with the platform
                                        // default charset.
                                        fosBoot.write(sbBootlog.toString().getBytes());
                                        // re-update component in EventQueue
                                        EventQueue.invokeLater(new Runnable() {
                                            public void run() {
                                                // Success and both failure paths post their message
                                                // and removeBusy back to the event queue, so the
                                                // busy count is only touched on the event thread.
                                                MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SAVE_FILE_SUCCESS"));
                                                removeBusy();
                                            }
                                        });
                                    }
                                    catch (FileNotFoundException e) {
                                        // FileNotFoundException is an IOException, so this clause
                                        // is matched first; both clauses report the same failure
                                        // text.
                                        EventQueue.invokeLater(new Runnable() {
                                            public void run() {
                                                MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SAVE_FILE_FAIL"));
                                                removeBusy();
                                            }
                                        });
                                    }
                                    catch (IOException e) {
                                        EventQueue.invokeLater(new Runnable() {
                                            public void run() {
                                                MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SAVE_FILE_FAIL"));
                                                removeBusy();
                                            }
                                        });
                                    }
                                    finally {
                                        try {
                                            // The stream is null when opening the file failed, in
                                            // which case there is nothing to close; errors while
                                            // closing are ignored.
                                            if (null != fosBoot)
                                                fosBoot.close();
                                        } catch (IOException ie) {}
                                    }
                                }
                            })).start();
                        } else {
                            // Cancelling the dialog never reaches the writer thread, so the busy
                            // count is released here instead.
                            MsgLog.sharedInstance().println((Globalizer.monitorRes.getString("SAVE_FILE_CANCEL")));
                            removeBusy();
                        }
                    }
                };
                // The silence request is not counted in busy; the button disables only itself
                // while its request is in flight.
                ActionListener alOnSilence = new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        btnSilence.setEnabled(false);
                        new Thread() {
                            public void run() {
                                // The request is sent to the server whose name StartupInit.sysInfo
                                // reports.
                                SilenceRAIDAlarm silenceRAIDAlarm = new SilenceRAIDAlarm(StartupInit.sysInfo.getSrvName());
                                try {
                                    silenceRAIDAlarm.silenceRAIDAlarm();
                                    MsgLog.sharedInstance().println(Globalizer.monitorRes.getString("SILENCE_RAID_ALARM"));
                                } catch (AuthException e) {
                                    // An AuthException is written to PLog only and no message
                                    // reaches the message log; an NFApiException is shown there
                                    // with its message appended.
                                    PLog.getLog().write(
                                        "Caught exception: " + e.getMessage(), 1,
                                        getClass().toString(), "actionPerformed");              
                                } catch (NFApiException e) {
                                    MsgLog.sharedInstance().println(
                                        Globalizer.monitorRes.getString("SILENCE_RAID_ALARM_FAIL") + e.getMessage()
                                        );
                                } finally {
                                    // Runs whether the call succeeds or throws, so the button
                                    // always comes back enabled, and it does so on the event
                                    // thread.
                                    EventQueue.invokeLater(new Runnable() {
                                        public void run() {
                                            btnSilence.setEnabled(true);
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                };
                // Listeners and buttons are matched by array position, so both arrays must list
                // them in the same order.
                ActionListener alArray[] = null;
                JButton btnArray[] = null;
                // The model number is read once and the shared instance released straight away.
                NFGModelType modelType = NFGModelType.getInstance();
                int model = modelType.getModelType();
                modelType.release();
                // If silence is not applicable, e.g on model-2 and model-3,
                // do not register silencer and remove button
                if (2 == model || 3 == model){
                    // Only print and save are offered, and the silence listener is never
                    // registered.
                    alArray = new ActionListener[] {alOnPrint, alOnSaveAs};
                    btnArray = new JButton[] {btnPrint, btnSaveAs};
                } else {
                    alArray = new ActionListener[] {alOnPrint, alOnSaveAs, alOnSilence};
                    btnArray = new JButton[] {btnPrint, btnSaveAs, btnSilence};
                }
                // A ButtonHandlerMismatchException is swallowed, so the panel then keeps whatever
                // buttons it had before.
                try {
                    super.setButtons(new NFGButtonPanel(btnArray, alArray));
                } catch (ButtonHandlerMismatchException e) {}
            }

    /**
     * Delegates to the Viewer, which builds its controls on first use and reloads the log.
     */
    public void refresh() {
                viewPnl.refresh();
            }

    /**
     * Called by the superclass to build the button row.
     */
    protected void initButtonPanel() {
                setButtons();
            }

    /**
     * Synchronized on the panel because the counter is changed from more than one call site; each
     * call must be matched by one removeBusy.
     */
    public synchronized void addBusy() {
                ++busy;
                enableBtns(false);
            }

    /**
     * Controls are re-enabled only when the count returns to zero; for example, with a format
     * running (busy 1) and a print started (busy 2), finishing the print leaves busy at 1 and
     * everything stays disabled.
     */
    public synchronized void removeBusy() {
                --busy;
                enableBtns(isNotBusy());
            }

    public boolean isNotBusy() {
                return 0 == busy;
            }

    public boolean isBusy() {
                return 0 != busy;
            }

    /**
     * Touches the check boxes, so it needs Viewer.initComponents to have run first; the silence
     * button is handled separately by its own listener.
     */
    protected void enableBtns(boolean bEnable) {
                btnSaveAs.setEnabled(bEnable);
                btnPrint.setEnabled(bEnable);
                cbxEmergency.setEnabled(bEnable);
                cbxAlert.setEnabled(bEnable);
                cbxCritical.setEnabled(bEnable);
                cbxWarning.setEnabled(bEnable);
                cbxNotice.setEnabled(bEnable);
                cbxInfo.setEnabled(bEnable);
                cbxDebug.setEnabled(bEnable);
                cbxError.setEnabled(bEnable);
                cbxToggleAll.setEnabled(bEnable);
            }
    /**
     * Creates the log viewer and makes it the content panel.
     */
    protected void initComponents() {
                // Only creates the Viewer; its check boxes, field and editor pane are built later
                // on its first refresh.
                m_contentPanel = viewPnl = new Viewer();
            }

    /**
     * This gets the bootlog content from the local server side class
     *
     */

    protected java.util.ArrayList getBootlog(String logName) {
                // The name is trimmed before the line count is requested, so surrounding spaces in
                // the file field are ignored.
                int alog = NFGAdminInfo.getInstance().getLogLineCount(logName.trim());
                java.util.ArrayList bootLog = new java.util.ArrayList();

                // Reads from the last line index down to 0, so the list holds the newest line
                // first; a count of 0 yields an empty list.
                for (int i = alog-1; i >= 0; i--) {
                    // Null lines are left out, so the list can be shorter than the reported count.
                    String entry = NFGAdminInfo.getInstance().getLogLine(i);
                    // Skipping nulls here means the formatter only meets null entries through the
                    // other getBootlog overload.
                    if (null != entry) {
                        bootLog.add(entry);
                    }
                }
                return bootLog;
            }

    /**
     * Reads a local text file line by line; an IOException stops reading and returns whatever
     * lines were collected so far.
     */
    protected java.util.ArrayList getBootlog(File bootLogFile) {
                java.util.ArrayList read = new ArrayList();
                BufferedReader br = null;

                try {
                    String line;
                    br = new BufferedReader(new FileReader(bootLogFile));
                    // The first line is added before it is tested for null, so the list always
                    // gets at least one entry once the file opens.
                    line = br.readLine();
                    do {
                        read.add(line);
                        line = br.readLine();
                    } while (null != line);
                } catch (IOException ioe) {

                } finally {
                    // br is null when the file could not be opened
                    try {
                        br.close();
                    } catch (Exception e) {}
                }
                return read;
            }

    /**
     * Each activation reloads the log and makes the first button, print, the default.
     */
    public void activate() {
                viewPnl.refresh();
                buttonPanel.setDefaultButton(0);
            }

    /**
     * Escapes the characters that HTML treats as markup.
     */
    private static String escapeHtml(String text) {
        // Replaces only <, > and &; for example "a<b&c" becomes "a&lt;b&amp;c". Date, time and
        // description all pass through this method, so log text cannot add markup to the table.
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ('<' == c)
                escaped.append("&lt;");
            else if ('>' == c)
                escaped.append("&gt;");
            else if ('&' == c)
                escaped.append("&amp;");
            else
                escaped.append(c);
        }
        return escaped.toString();
    }

    /**
     * The NFGContentPanel that allows the user to view the selectedlogfile.
     */
    class Viewer extends NFGContentPanel {

        /**
         * Empty, because the controls are built in initComponents on the first refresh rather than
         * here.
         */
        private Viewer() {}

        /**
         * adds a label that represents the icon defined by the iconCode.  The label will be added at
         * column x, row 0 of the passed panel.
         *
         * @param   contentPane  The content pane to add the new label to
         * @param   x coordinate of new panel.
         * @param   iconCode the code used to represent the icon (defined in ResIcon).
         */

        private void addLabel(NFGDefaultPanel contentPane, int x, int iconCode) {
                    // When no icon exists for the code, a blank label still fills the cell, so the
                    // icons stay aligned with the check boxes in the row below.
                    Icon iII = ResIcon.getIconRes(iconCode);
                    if (null == iII)
                        contentPane.add(new NFLabel(" "), x, 0, 1, 1);
                    else
                        contentPane.add(new NFLabel(iII), x, 0, 1, 1);
                }

        /**
         * Define the components and add them to the content panel.
         * <P>
         */
        private void initComponents() {

            /*init event types */
            cbxEmergency = new NFCheckBox(LOG_EMERG_STR,
                Globalizer.monitorRes.getString("TIP_CBX_EMERGENCY"));
            // The boxes are created in the same column order that they are added to the panel
            // further down.
            cbxAlert = new NFCheckBox(LOG_ALERT_STR,
                Globalizer.monitorRes.getString("TIP_CBX_ALERT"));
            cbxCritical = new NFCheckBox(LOG_CRIT_STR,
                Globalizer.monitorRes.getString("TIP_CBX_CRITICAL"));
            cbxError = new NFCheckBox(LOG_ERR_STR,
                Globalizer.monitorRes.getString("TIP_CBX_ERROR"));
            cbxWarning = new NFCheckBox(LOG_WARN_STR,
                Globalizer.monitorRes.getString("TIP_CBX_WARNING"));
            cbxNotice = new NFCheckBox(LOG_NOTICE_STR,
                Globalizer.monitorRes.getString("TIP_CBX_NOTICE"));
            cbxInfo = new NFCheckBox(LOG_INFO_STR,
                Globalizer.monitorRes.getString("TIP_CBX_INFO"));
            cbxDebug = new NFCheckBox(LOG_DEBUG_STR,
                Globalizer.monitorRes.getString("TIP_CBX_DEBUG"));
            // The toggle box has no event code of its own and only drives the other eight.
            cbxToggleAll = new NFCheckBox(Globalizer.monitorRes.getString("CBX_TOGGLE_ALL"),
                Globalizer.monitorRes.getString("TIP_CBX_TOGGLE_ALL"));

            /* add action listeners to the check boxes */
            ActionListener al = new ActionListener() {
                // One listener is shared by all eight event boxes; any change rebuilds the table
                // from the already loaded lines without fetching them again.
                public void actionPerformed (ActionEvent e) {
                    refreshBootlogContent();
                }
            };

            cbxEmergency.addActionListener(al);
            cbxAlert.addActionListener(al);
            cbxCritical.addActionListener(al);
            cbxError.addActionListener(al);
            cbxWarning.addActionListener(al);
            cbxNotice.addActionListener(al);
            cbxInfo.addActionListener(al);
            cbxDebug.addActionListener(al);
            cbxToggleAll.addActionListener(
                new ActionListener() {
                    public void actionPerformed (ActionEvent e) {
                        // Every event box is set to the toggle's state, and the table is rebuilt
                        // once afterwards.
                        boolean b = cbxToggleAll.isSelected();
                        cbxEmergency.setSelected(b);
                        cbxAlert.setSelected(b);
                        cbxCritical.setSelected(b);
                        cbxError.setSelected(b);
                        cbxWarning.setSelected(b);
                        cbxNotice.setSelected(b);
                        cbxInfo.setSelected(b);
                        cbxDebug.setSelected(b);
                        refreshBootlogContent();
                    }
                }
            );

            /* Select all check boxes */
            cbxToggleAll.setSelected(true);
            // All event types start selected, so the first display shows every line, in step with
            // the toggle box being on.
            cbxEmergency.setSelected(true);
            cbxAlert.setSelected(true);
            cbxCritical.setSelected(true);
            cbxError.setSelected(true);
            cbxWarning.setSelected(true);
            cbxNotice.setSelected(true);
            cbxInfo.setSelected(true);
            cbxDebug.setSelected(true);

            /* create aux panels */
            NFGDefaultPanel ntrSelectArea = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
            // Icons go in row 0 and check boxes in row 1, with the same column for each event
            // type.
            NFGDefaultPanel pnlEventTypes = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
            pnlEventTypes.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("MON_LOG_EVENT_TYPES")));
            pnlEventTypes.setWeight(0, 0);
            pnlEventTypes.setAnchor(17);
            /* add icons for each checkbox */
            addLabel(pnlEventTypes, 0, 80);
            // Columns 0 to 8 follow the check box order below, ending with the toggle box.
            addLabel(pnlEventTypes, 1, 81);
            addLabel(pnlEventTypes, 2, 82);
            addLabel(pnlEventTypes, 3, 83);
            addLabel(pnlEventTypes, 4, 84);
            addLabel(pnlEventTypes, 5, 85);
            addLabel(pnlEventTypes, 6, 86);
            addLabel(pnlEventTypes, 7, 87);
            addLabel(pnlEventTypes, 8, 138);

            /* add checkboxes */
            pnlEventTypes.add(cbxEmergency, 0, 1, 1, 1);
            // Each box sits directly under the icon added for the same column.
            pnlEventTypes.add(cbxAlert, 1, 1, 1, 1);
            pnlEventTypes.add(cbxCritical, 2, 1, 1, 1);
            pnlEventTypes.add(cbxError, 3, 1, 1, 1);
            pnlEventTypes.add(cbxWarning, 4, 1, 1, 1);
            pnlEventTypes.add(cbxNotice, 5, 1, 1, 1);
            pnlEventTypes.add(cbxInfo, 6, 1, 1, 1);
            pnlEventTypes.add(cbxDebug, 7, 1, 1, 1);
            pnlEventTypes.add(cbxToggleAll, 8, 1, 1, 1);
            // The event-type group goes below the log, and the file field above it, as the
            // BorderLayout calls further down place them.
            ntrSelectArea.setWeight(0, 0);
            ntrSelectArea.add(pnlEventTypes, 0, 0, 1, 1);

            NFGDefaultPanel pnlSelectFile = new NFGDefaultPanel(new Insets(3, 3, 3, 3));
            pnlSelectFile.setWeight(0, 0);
            pnlSelectFile.add(new NFLabel("File: "), 0, 0, 1, 1);

            /* the field where the user enters a file to view, add action listener*/
            tfdFile = new NFTextField(MAX_FILE_TEXT_SIZE);
            // Pressing Enter in the field loads the named log and redraws the table.
            tfdFile.addActionListener(new ActionListener() {
                public void actionPerformed (ActionEvent e) {
                    refreshNewBootlogContent();
                }
            });
            pnlSelectFile.add(tfdFile, 1, 0, 1, 1);
            /* content */
            edtLog = new NFGEditorPane(StartupInit.sysInfo.getMainApplet().getDocumentBase(), false);

            /* panel setup */
            this.setLayout(new BorderLayout());

            // NORTH holds the file field, SOUTH the event filters and CENTER the log, which takes
            // the remaining space.
            add(pnlSelectFile, BorderLayout.NORTH);
            add(ntrSelectArea, BorderLayout.SOUTH);
            edtLog.setBorder(
                BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder (5, 10, 5,10),
                        BorderFactory.createTitledBorder("")
                    )
                );
            add(edtLog, BorderLayout.CENTER);
            // Read-only, since the pane only shows the HTML built by refreshBootlogContent.
            edtLog.setEditable(false);
        }

        /**
         * Starts a table row with the icon cell for the given event type.
         */
        protected StringBuffer formatIcon(String str, boolean rowColor) {
                // Opens a row and its icon cell but leaves the cell open; the caller appends the
                // closing TD.
                StringBuffer stbuf = new StringBuffer();

                // The flag selects the grey background; for example, a true flag with code "W"
                // produces a row that starts "<TR bgColor=#E1E1E1><TD width=16 height=16><IMG
                // height=16 width=16 src=./images/log_warn.gif> ".
                stbuf.append(HTML_TR_HEADER + (rowColor ? HTML_BG_COLOR : HTML_CLOSE_BRACKET))
                .append(HTML_TD_HEADER).append(HTML_IMAGE_SRC).append(IMAGE_URL);

                // Codes are matched case-sensitively; for a code outside the eight, no file name
                // is appended after the image directory.
                if (str.equals("I"))
                    stbuf.append(ICON_URL_INFO);
                else
                    if (str.equals("N"))
                        stbuf.append(ICON_URL_NOTICE);
                    else
                        if (str.equals("A"))
                            stbuf.append(ICON_URL_ALERT);
                        else
                            if (str.equals("W"))
                                stbuf.append(ICON_URL_WARN);
                            else
                                if (str.equals("E"))
                                    stbuf.append(ICON_URL_ERR);
                                else
                                    if (str.equals("C"))
                                        stbuf.append(ICON_URL_CRIT);
                                    else
                                        if (str.equals("!"))
                                            stbuf.append(ICON_URL_EMERG);
                                        else
                                            if (str.equals("D"))
                                                stbuf.append(ICON_URL_DEBUG);
                // Closes the IMG tag.
                stbuf.append(HTML_CLOSE_BRACKET);

                return stbuf;
            }

        /**
         * Returns true when the line should be hidden, meaning the box for its code is cleared.
         */
        protected boolean isFiltered(String evt) {
                boolean bRet = false;
                // A code outside the eight leaves bRet false, so such lines are always shown.
                if (evt.equals("I"))
                    bRet = !cbxInfo.isSelected();
                else
                    if (evt.equals("N"))
                        bRet = !cbxNotice.isSelected();
                    else
                        if (evt.equals("A"))
                            bRet = !cbxAlert.isSelected();
                        else
                            if (evt.equals("W"))
                                bRet = !cbxWarning.isSelected();
                            else
                                if (evt.equals("E"))
                                    bRet = !cbxError.isSelected();
                                else
                                    if (evt.equals("C"))
                                        bRet = !cbxCritical.isSelected();
                                    else
                                        if (evt.equals("!"))
                                            bRet = !cbxEmergency.isSelected();
                                        else
                                            if (evt.equals("D"))
                                                bRet = !cbxDebug.isSelected();
                return bRet;
            }
        /**
         * Loads off the event thread and then formats on it, so a slow log fetch does not freeze
         * the panel.
         */
        protected void refreshNewBootlogContent() {
            (new Thread(new Runnable() {
                public void run() {
                    // Replaces the shared list reference as a whole; a format thread already
                    // running keeps the list it started with.
                    MonDisplayLogPanel.this.bootlogContent = MonDisplayLogPanel.this.getBootlog(tfdFile.getText());
                    // re-update component in EventQueue
                    EventQueue.invokeLater(new Runnable() {
                        // Formatting is started only after the new list is stored, so it always
                        // sees the freshly loaded lines.
                        public void run() {
                            refreshBootlogContent();
                        }
                    });
                }
            })).start();
        }

        /**
         * Rebuilds the table from the loaded lines using the current check box states, without
         * fetching the log again.
         */
        protected void refreshBootlogContent() {

            // Nothing is formatted until the first load has set bootlogContent; that load
            // calls this method again when it completes.
            if (null == bootlogContent)
                return;

            // Raised here and released by the runnable posted at the end of the thread, once the
            // HTML has been inserted.
            addBusy();

            // Building the HTML for a long log happens off the event thread.
            new Thread() {
                public void run() {
                    int lineNum = 0;
                    // The list reference is read once, so replacing bootlogContent during the loop
                    // does not change the lines being formatted.
                    final java.util.ArrayList usrLog = bootlogContent;
                    StringBuffer stbuf = new StringBuffer();

                    // Header row with four columns: icon, date, time and description.
                    stbuf.append("<TABLE cellSpacing=0 borderColorDark=#ffffff cellPadding=3 ")
                    .append("width=100% borderColorLight=#000000 border=0><TBODY>")
                    .append("<TR bgColor=#999999><TD width=5% height=16 ><FONT color=#ffffff>")
                    .append("&nbsp;</FONT></TD><TD width=10% height=16 ><FONT color=#ffffff>")
                    .append("Date</FONT></TD><TD width=7% height=16 ><FONT color=#ffffff>")
                    .append("Time</FONT></TD><TD width=78% height=16 ><FONT color=#ffffff>")
                    .append("Description</FONT></TD></TR>");

                    // bootlogContent is set before this thread starts and is never reset to null.
                    int size = usrLog.size();

                    // lineNum counts only the rows actually shown, whereas idx walks every stored
                    // line.
                    for (int idx=0; idx<size; idx++) {
                        String token = (String) usrLog.get(idx);
                        // Null entries are skipped without taking a row colour.
                        if (null == token)
                            continue;
                        String strDate = null;
                        String strTime = null;
                        String strEvent = null;
                        StringBuffer strDesc = null;
                        // Fields are split on single spaces; runs of spaces produce no empty
                        // tokens.
                        StringTokenizer stk = new StringTokenizer(token, " ");
                        try {
                            // For a line "D1 T1 W disk full", the date is D1, the time is T1, the
                            // code is W and the description is "disk full".
                            strDate = stk.nextToken();
                            strTime = stk.nextToken();
                            strEvent = stk.nextToken();

                            // The filter is checked before the description is read, so a hidden
                            // line never needs a description.
                            if (isFiltered(strEvent))
                                continue;

                            // A missing fourth field makes nextToken throw, and the catch below
                            // drops the line.
                            strDesc = new StringBuffer(stk.nextToken());

                            // The remaining words are rejoined with single spaces, so extra
                            // spacing in the original line is not kept.
                            while (stk.hasMoreTokens()) {
                                strDesc.append(" ").append(stk.nextToken());
                            }

                            /* event image selector */
                            stbuf.append(formatIcon(strEvent, (0 == (lineNum%2))));
                            // Rows alternate grey and plain among the shown rows, so the first
                            // shown row is grey even when earlier lines were filtered out.
                            lineNum++;
                            // Closes the icon cell that formatIcon left open.
                            stbuf.append("</TD>");

                            /* date */
                            stbuf.append(HTML_TD_HEADER2).append(escapeHtml(strDate)).append(HTML_TD_TRAILER);

                            /* time */
                            stbuf.append(HTML_TD_HEADER2).append(escapeHtml(strTime)).append(HTML_TD_TRAILER);

                            /* entry */
                            stbuf.append(HTML_TD_HEADER2).append(HTML_FONT_HEADER)
                            .append(escapeHtml(strDesc.toString())).append(HTML_FONT_TRAILER).append(HTML_TD_TRAILER).append(HTML_TR_TRAILER);

                        } catch (Exception e) {
                            // a line with fewer than four fields is skipped
                            continue;
                        }
                    }
                    // The table is closed even when no row passed the filters.
                    stbuf.append("</TBODY></TABLE>");
                    final StringBuffer buf = stbuf;
                    // This is the size of the whole list, not the number of shown rows: an empty
                    // list shows the invalid-file text, while a list with every line filtered out
                    // shows only the header row.
                    final int maxLines = size;
                    // re-update component in EventQueue
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            // insertHTML and removeBusy both run here on the event thread.
                            if (0 == maxLines) {
                                edtLog.insertHTML(INVALID_LOG_FILE);
                            } else {
                                edtLog.insertHTML(buf.toString());
                            }
                            // Balances the addBusy taken before the thread started.
                            removeBusy();
                        }
                    });
                }
            }.start();
        }

        /**
         * Nothing happens until the NFGAdminInfo instance exists.
         */
        public void refresh() {
            if (null == NFGAdminInfo.getInstance())
                return;
            // The controls are built only once; later refreshes just reload the log.
            if (!getIsVisited()) {
                initComponents();
                setIsVisited();
            }
            // The reload is queued behind any pending events rather than started straight away.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    refreshNewBootlogContent();
                }
            });
        }

        /**
         * There are no edits to apply, so Apply always succeeds.
         */
        public boolean onApply() {
            return true;
        }

        /**
         * There is no user input to validate, so the data is always reported as valid.
         */
        public boolean isDataValid(boolean bDispMsg) {
            return true;
        }

        /**
         * Title taken from the shared resource bundle.
         */
        public String getTitle() {
            return Globalizer.res.getString("MON_DIS_LOG");
        }
        /**
         * Returns the fixed help topic key for this panel.
         */
        public String getHelp() {
            return "mnsyslog_htm_wp1038913";
        }

        /**
         * The panel holds nothing that needs releasing.
         */
        public void freeResources() {}
    }
}
