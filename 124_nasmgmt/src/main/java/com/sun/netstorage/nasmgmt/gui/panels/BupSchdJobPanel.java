/*
 * Provides a Swing panel for editing the backup schedule of a named backup job on the server,
 * through an NwkBackup handle. Activating or cancelling calls updateAll. It gets the handle when
 * none is held, fills the job combo box, fetches the shared schedule with retries, and then fills
 * the controls for the selected job. Apply runs onApply on a worker thread, which sends the time,
 * media serial number, tape protection and the day and archive choice to the server, then reloads
 * through updateAll on the event thread. freeResources releases the handle only once that worker
 * thread is no longer alive or Terminator.terminate reports success.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormatSymbols;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class BupSchdJobPanel extends SelectPanel {

    //
    // Static/Constants Decl
    //

    public static final String SCHED_CBDAYS_TIP =
            Globalizer.res.getString("BACKSCHED_CBDAYS_TIP");

    public static final String EMPTY_TXT = "";

    /**
     * getSchedInfo increments its counter before comparing, so with 3 it calls getBackupSchedule
     * up to four times, with three 50 ms pauses between calls.
     */
    public static final int MAX_TRY = 3; // number of backup schedule retrieval retries

    public static final int COMMENT_LEN = 45; // width of job comment field

    public static final int TAPE_MAX = 9; // max length of tape protection info

    public static final int DAYS_IN_WEEK = 7;

    /**
     * Used as indexes into DateFormatSymbols.getShortWeekdays, where Calendar.SUNDAY through
     * SATURDAY are 1 through 7, so checkbox 0 shows Sunday's short name and checkbox 6 Saturday's;
     * the same index 0..6 is used for the schedule's per-day arrays and the flags sent on apply.
     */
    public static int[] m_dayConst = {1, 2, 3, 4, 5, 6, 7};

    //
    // Instance Variables Decl
    //

    private NFCheckBox m_archChb;

    private NFNumericTextField m_tapeProtTfld;

    private NFComboBox m_bupHourBx;
    private NFComboBox m_bupMinBx;

    private NFNumericTextField m_serNoTfld;

    private NFComboBox m_jobsBx;

    private NFTextField m_commentInfoTFld;

    /**
     * Sized to the weekday-name array, but only indexes 0..6 are filled; every loop over it stops
     * at DAYS_IN_WEEK.
     */
    private NFCheckBox[] m_dayCBs;

    /**
     * Detached while displayJobNames clears and refills the box, so selection changes during the
     * refill do not each redraw the job data.
     */
    private ActionListener m_jobBxListener;

    private Log m_msg = MsgLog.sharedInstance();

    private NwkBackup m_NwkBackup;

    /**
     * Schedule shared by all jobs, with per-day job names and archive bits; stays null when every
     * retry in getSchedInfo fails or the wait is interrupted.
     */
    private NwkBackup.SchedInfo m_schedInfo;

    private Thread m_applyThd;


    //
    // Overriding Methods Decl
    //

    public BupSchdJobPanel() {

        int row=0;

        this.setDefaultLayout();
        this.setTitle(Globalizer.res.getString("BACK_SCHEDULE_JOB"));

        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(10,10,10,10));
        panel.setWeight(0.0, 0.0);

        m_jobsBx = new NFComboBox();
        m_commentInfoTFld = new NFTextField(COMMENT_LEN);
        m_commentInfoTFld.setEditable(false);

        // The selection is null when the box has just been emptied, so there is no job to show.
        m_jobBxListener = new ActionListener () {
           public void actionPerformed(ActionEvent a) {
               if (null == m_jobsBx.getSelectedItem()) {
                   return;
               }
               displayCurrentJobData();
           }
        };

        m_archChb = new NFCheckBox(Globalizer.res.getString("BACKSCHED_ARCH"),
                Globalizer.res.getString("BACKSCHED_ARCH_TIP"));

        row=0;

        panel.add(new NFLabel(Globalizer.res.getString("BACKSCHED_JOB")),
                0, row, 1, 1);
        panel.add(m_jobsBx, 1, row, 1, 1);
        row++;

        panel.add(new NFLabel(Globalizer.res.getString("BACKSCHED_COMMENT")),
                0, row, 1, 1);
        panel.add(m_commentInfoTFld, 1, row, 1, 1);
        row++;

        panel.add(getDayChkPanel(), 0, row, 3, 1);
        row++;

        panel.add(m_archChb, 0, row, 3, 1);
        row++;

        panel.add(getTapeTimePanel(), 0, row, 3, 1);
        row++;

        this.setContent(panel);

        setButtons();
    }

    public void freeResources() {
        // Do not release resources until the thread dies.

        if ( (null != m_applyThd) && m_applyThd.isAlive()) {
            // If the apply thread cannot be stopped, the handle is kept because onApply may still
            // be using it.
            if (!Terminator.terminate(m_applyThd, 250L)) {
                return;
            }
        }

        if (null != m_NwkBackup) {
            m_NwkBackup.release();
            // Cleared so the next updateAll obtains a fresh instance.
            m_NwkBackup = null;
        }
    }

    public String getHelp() {
        return Globalizer.res.getString("BACK_SCHEDULE_JOB_HELP");
    }

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Discards unsaved edits by reloading everything from the server.
     */
    public void doCancel(ActionEvent e) {
        updateAll();
    }

    //
    // Helper Methods Decl
    //

    private NFGDefaultPanel getTapeTimePanel(){

        int row=0;

        m_tapeProtTfld = new NFNumericTextField(TAPE_MAX, TAPE_MAX);
        m_serNoTfld = new NFNumericTextField(10, 10);

        // Padding makes item index equal the numeric value, for example index 7 is "07", which
        // lets displayCurrentJobData select by index while onApply parses the text back to 7.
        String[] minsArr = new String[60];  //[0..59]
        for(int inx=0; inx < minsArr.length; inx++) {
          minsArr[inx] = digitString(inx);
        }
        String[] hrsArr = new String[24];
        for (int inx=0; inx < hrsArr.length; inx++) {
          hrsArr[inx] = digitString(inx);
        }

        m_bupHourBx = new NFComboBox(hrsArr);
        m_bupMinBx = new NFComboBox(minsArr);


        JPanel timeBoxPanel = new JPanel(new FlowLayout());
        timeBoxPanel.add(m_bupHourBx);
        timeBoxPanel.add(m_bupMinBx);

        NFGDefaultPanel tapeTimePanel = new NFGDefaultPanel(
                new Insets (5, 20, 5, 20));
        tapeTimePanel.setWeight(0.0, 0.0);

        tapeTimePanel.add(new NFLabel(Globalizer.res.
                getString("BACKSCHED_BUP_TIME")), 0, row, 1, 1);
        row++;

        tapeTimePanel.add(new NFLabel(Globalizer.res.
                getString("BACKSCHED_PROT")), 0, row, 1, 1);
        row++;

        tapeTimePanel.add(new NFLabel(Globalizer.res.
                getString("BACKSCHED_SERIAL")), 0, row, 1, 1);

        // From here on the second column takes the extra horizontal space, so the value fields
        // stretch while the labels do not.
        tapeTimePanel.setWeight(1.0, 0.0);
        row=0;

        tapeTimePanel.add(timeBoxPanel, 1, row, 1, 1);
        row++;

        tapeTimePanel.add(m_tapeProtTfld, 1, row, 1, 1);
        row++;

        tapeTimePanel.add(m_serNoTfld, 1, row, 1, 1);

        tapeTimePanel.setBorder(new EtchedBorder());
        return tapeTimePanel;
    }

    /**
     * Pads single digits with a leading zero: 5 gives "05" and 42 stays "42".
     */
    private String digitString(int digit) {
      StringBuilder tmp = new StringBuilder();
      if (digit<10) {
        tmp.append("0");
      }
      tmp.append(String.valueOf(digit));
      return (tmp.toString());
    }

    private NFGDefaultPanel getDayChkPanel() {
        int col=0;

        NFGDefaultPanel dayChkPanel = new NFGDefaultPanel(
                new Insets (5,5,5,5));
        dayChkPanel.setWeight(.1,0.0);

        // Index 0 of the weekday names is empty; m_dayConst starts at 1.
        String[] daysArray = (new DateFormatSymbols()).getShortWeekdays();

        m_dayCBs = new NFCheckBox[daysArray.length];
        for (int inx = 0; inx < DAYS_IN_WEEK; ++inx) {
          m_dayCBs[inx] =
              new NFCheckBox(daysArray[m_dayConst[inx]], SCHED_CBDAYS_TIP);
          m_dayCBs[inx].setVerticalTextPosition(AbstractButton.TOP);
          m_dayCBs[inx].setHorizontalTextPosition(AbstractButton.CENTER);
          dayChkPanel.add(m_dayCBs[inx], col++, 0, 1, 1);
        }

        dayChkPanel.setBorder(new EtchedBorder());

        return dayChkPanel;

    }

    public void activate() {
        super.activate();

        updateAll();
    }

    /**
     * Locks the controls while loading; the finally block unlocks them even after the early
     * return, and enables button 0 only when at least one job was listed.
     */
    private void updateAll() {
        setButtonEnabled(0, false);
        setButtonEnabled(1, false);
        setAddEnabled(false);

        try {
            // Get the backup job specific schedule info.
            if (null == m_NwkBackup) {
                try {
                    m_NwkBackup = NwkBackup.getInstance(
                            StartupInit.sysInfo.getSrvName());
                } catch (InitializeClassException e) {
                    PLog.getLog().write("Caught exception: " + e.getMessage(),
                        1, "BupSchdJobPanel", "updateAll");
                    // With no handle, the finally block still runs displayCurrentJobData, which
                    // then shows an empty comment.
                    displayJobNames(new String[0]);
                    return;
                }
            }
            String[] backupJobNames = m_NwkBackup.getBackupJobNames();
            if (null == backupJobNames) {
                backupJobNames = new String[0];
            }
            displayJobNames(backupJobNames);
            // Selecting index 0 in displayJobNames already fired the listener against the previous
            // schedule; the displayCurrentJobData call in the finally block is what shows the
            // schedule fetched here.
            getSchedInfo();
            return;
        } finally {
            if (m_jobsBx.getItemCount() > 0) {
                setButtonEnabled(0, true);
            }
            displayCurrentJobData();
            setAddEnabled(true);
            setButtonEnabled(1, true);
        }
    }

    /**
     * Needs m_NwkBackup to be set; on interruption it returns at once, leaving m_schedInfo null.
     */
    public void getSchedInfo() {
        // Obtain backup schedule information.
        int tryNum = 0;
        do {
            m_schedInfo = m_NwkBackup.getBackupSchedule();
            if ((m_schedInfo != null) || ((++tryNum) > MAX_TRY)) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return;
            }
        } while (m_schedInfo == null);
    }

    /**
     * Leaves the day checkboxes, archive checkbox and read-only comment field as they are; their
     * state comes from displayCurrentJobData.
     */
    private void setAddEnabled(boolean state) {
        m_jobsBx.setEnabled(state);
        m_tapeProtTfld.setEnabled(state);
        m_bupHourBx.setEnabled(state);
        m_bupMinBx.setEnabled(state);
        m_serNoTfld.setEnabled(state);
    }

    private void displayJobNames(String [] jobNames ) {
        m_jobsBx.removeActionListener(m_jobBxListener);

        m_jobsBx.removeAllItems();
        for (int inx = 0; inx < jobNames.length; ++inx) {
            if (jobNames[inx] != null &&
                jobNames[inx].length() > 0) {
                m_jobsBx.addItem(jobNames[inx]);
            }
        }

        m_jobsBx.addActionListener(m_jobBxListener);
        if (m_jobsBx.getItemCount() > 0) {
            // Selecting programmatically fires the listener just re-attached, so the first job's
            // data is drawn immediately.
            m_jobsBx.setSelectedIndex(0);
        }
    }

    /**
     * Fills the comment and archive flag for the selected job, then the schedule fields if a valid
     * schedule was loaded.
     */
    protected void displayCurrentJobData() {
        String currentJobName = (String) m_jobsBx.getSelectedItem();
        if (null == currentJobName) {
            currentJobName = EMPTY_TXT;
        }
        String jobComment = (null == m_NwkBackup) ? EMPTY_TXT :
                m_NwkBackup.getBackupJobComment (currentJobName);
        m_commentInfoTFld.setText(jobComment);

        m_archChb.setSelected(false);

        // On an early return the time, serial, tape and day controls keep whatever they showed
        // before; only the comment and archive box have been reset.
        if ((null == m_schedInfo) || (0 > m_schedInfo.m_hour) ||
                (0 > m_schedInfo.m_minute)) {
            return; // did not initialize properly.
        }

        m_bupHourBx.setSelectedIndex(m_schedInfo.m_hour);
        m_bupMinBx.setSelectedIndex(m_schedInfo.m_minute);
        m_tapeProtTfld.setText(String.valueOf(m_schedInfo.m_tapeProt));
        m_serNoTfld.setText(String.valueOf(m_schedInfo.m_mediaSN));

        // A day is free and unchecked when no job holds it, checked when this job holds it, and
        // disabled when another job holds it, so two jobs cannot be given the same day here.
        for (int inx = 0; inx < DAYS_IN_WEEK; ++inx) {

            if (null == m_schedInfo.m_jobnames[inx]) {
                // No job scheduled on this day.
                m_dayCBs[inx].setEnabled(true);
                m_dayCBs[inx].setSelected(false);

            } else if (true == m_schedInfo.m_jobnames[inx].equals(
                            currentJobName)) {
                // This job.
                m_dayCBs[inx].setEnabled(true);
                m_dayCBs[inx].setSelected(true);
                // When this job holds several days, the archive box ends up showing the bit of the
                // last such day in the loop.
                m_archChb.setSelected(m_schedInfo.m_archBits[inx]);

            } else {
                // Other job.
                m_dayCBs[inx].setEnabled(false);
                m_dayCBs[inx].setSelected(false);
            }
        }
    }
    /**
     * Runs on the worker thread started by doApply and sends each setting as its own server call,
     * reporting success when the call returns 0.
     */
    public void onApply() {
        int serialNo;
        try {
            // A blank or non-numeric serial, or one above Integer.MAX_VALUE, aborts before any
            // setting is sent.
            serialNo = Integer.parseInt(m_serNoTfld.getText());
        } catch (NumberFormatException ex) {
            m_msg.println(
            "Serial Number is invalid. Must be numeric less than or equal to "
                    + Integer.MAX_VALUE + ".");
            return;
        }

        int hourVal=0;
        try {
          // A parse failure leaves the value at 0, so the time is still sent, as hour 0.
          hourVal = Integer.parseInt(m_bupHourBx.getSelectedItem().toString());
        } catch (NumberFormatException ex) {}

        int minVal=0;
        try {
          minVal = Integer.parseInt(m_bupMinBx.getSelectedItem().toString());
        } catch (NumberFormatException ex) {}

        if (0 == m_NwkBackup.setBackupTime(hourVal, minVal)) {
            m_msg.printMessage("BACKSCHED_BTIME_OK_MSG");
        } else {
            m_msg.printMessage("BACKSCHED_BTIME_FAIL_MSG");
        }

        // Set backup media serial number.
        if (0 == m_NwkBackup.setBackupMediaSerialNo(serialNo)) {
            m_msg.printMessage("BACKSCHED_MEDSN_OK_MSG");
        } else {
            m_msg.printMessage("BACKSCHED_MEDSN_FAIL_MSG");
        }

        // Set tape protection time.
        String tapeProtStr = m_tapeProtTfld.getText();
        // An empty tape protection field is sent as 0 rather than rejected.
        if ((null == tapeProtStr) || (0 == tapeProtStr.length())) {
            tapeProtStr = "0";
        }
        int tapeProtVal;
        try {
            tapeProtVal = Integer.parseInt(tapeProtStr);
        } catch (NumberFormatException ex) {
            tapeProtVal = 0;
        }
        if (0 == m_NwkBackup.setTapeProtection(tapeProtVal)) {
            m_msg.printMessage("BACKSCHED_TPROT_OK_MSG");
        } else {
            m_msg.printMessage("BACKSCHED_TPROT_FAIL_MSG");
        }

        boolean[] daysFlags = new boolean[DAYS_IN_WEEK];

        // Index inx here matches the day whose name was shown by checkbox inx, as built in
        // getDayChkPanel.
        for (int inx = 0; inx < DAYS_IN_WEEK; ++inx) {
            daysFlags[inx] = m_dayCBs[inx].isSelected();
        }

        if (0 == m_NwkBackup.setJobSchedule(
                m_jobsBx.getSelectedItem().toString(),
                m_commentInfoTFld.getText(),
                daysFlags, m_archChb.isSelected())) {
            m_msg.printMessage("BACKSCHED_SCHED_OK_MSG");
        } else {
            m_msg.printMessage("BACKSCHED_SCHED_FAIL_MSG");
        }

        m_jobsBx.addActionListener(m_jobBxListener);
    }

    public void doApply(ActionEvent e) {
        // A second apply is ignored while the previous one is still running.
        if ((null != m_applyThd) && m_applyThd.isAlive()) {
            return;
        }
        setButtonEnabled(0, false);
        setButtonEnabled(1, false);
        setAddEnabled(false);

        // onApply runs off the event thread so server calls do not freeze the UI; the finally
        // block reloads the panel on the event thread even if onApply throws, and waits for that
        // reload before the worker ends.
        m_applyThd = (new Thread(new Runnable() {
            public void run() {
                try {
                    onApply();
                } finally {
                    try {
                        SwingUtilities.invokeAndWait(new Runnable() {
                            public void run() {
                                updateAll();
                            }
                        });
                    } catch (InterruptedException ex) {
                    } catch (InvocationTargetException ex) {
                    }

                }
            }
        }));
        m_applyThd.start();
    }
}
