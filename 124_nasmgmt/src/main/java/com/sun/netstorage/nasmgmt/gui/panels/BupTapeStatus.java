package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextArea;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * This panel displays the status of the tapes in the library..
 *
 */
public class BupTapeStatus extends SelectPanel {


    // Constants

    /**
     * Used in connection with the tape combo, to identify
     * the slot with the cleaning tape.
     */
    public static final String CLEAN_SLOT =
        Globalizer.res.getString("BACKTSTAT_CLEAN_SLOT");

    /**
     * Used in connection with the tape combo, to identify
     * the empty slots.
     */
    public static final String EMPTY_SLOT =
        Globalizer.res.getString("BACKTSTAT_EMPTY_SLOT");

    /**
     * Used in connection with the tape combo, to identify
     * the slots with problems.
     */
    public static final String DATA_ERR =
        Globalizer.res.getString("BACKTSTAT_DATA_ERR");

    /**
     * Archive directory present into text
     */
    public static final String TAPESTAT_ARCHIVE_TRUE_MSG =
                Globalizer.res.getString("BACKTSTAT_ARCHIVE_TRUE_MSG");

    /**
     * Archive directory not present into text
     */
    public static final String TAPESTAT_ARCHIVE_FALSE_MSG =
                Globalizer.res.getString("BACKTSTAT_ARCHIVE_FALSE_MSG");

    // Member data


    /**
     * Messages to the user in a popup dialog are also logged here.
     */
    private Log m_msg;

    /**
     * Instance of the logger class used to save information
     * to the system log.
     */
    private PLog m_sysLog;

    /**
     * Radio button used to choose a single tape to update.
     */
    private NFRadioButton m_chooseBtn;

    /**
     * Radio button used to indicate that all tapes should be updated.
     */
    private NFRadioButton m_allBtn;

    /**
     * Combo box for selecting the tape to update.
     */
    private NFComboBox m_slotsBx;

    /**
     * Text area used to display tap status.
     */
    private NFGTextArea m_statusTxta;

    /**
     * Simple label for display the number of slots.
     */
    private NFLabel m_numSlotsLbl;

    /**
     * Progress bar used to indicate that something is happening.
     */
    private JProgressBar m_pb;

    /**
     * Instance of the backup class.
     */
    private NwkBackup m_NwkBackup;

    /**
     * Holds if library backup support is enabled.
     */
    private volatile boolean m_lbSupport;

    /**
     * This format object is used when writing the slot no. to
     * the status text area.
     */
    private MessageFormat  m_slotFmt;
    
    /**
     * Formatter for num slots
     */
    private MessageFormat  m_numSlotsFmt;
    
    /**
     * Progress bar thread
     */
    private ProgThread m_runner;

    /** Loads slot info asynchronously. */
    private Thread m_slotDataThd;

    /** Checks a single slot asynchronously. */
    private Thread m_statThd;

    /** Checks all slots asynchronously. */
    private Thread m_allstatThd;


    // Constructor

    /**
     * Creates a new instance of the panel.
     */
    public BupTapeStatus () {
        super();
        setDefaultLayout();
        setTitle(Globalizer.res.getString("BACK_DISCOVERY"));
        m_msg = MsgLog.sharedInstance();
        m_sysLog = PLog.getLog();
        m_slotFmt =
            new MessageFormat(
                Globalizer.res.getString("BACKTSTAT_SLOTNO_FMT"));
        m_numSlotsFmt =
            new MessageFormat(
                Globalizer.res.getString("BACKTSTAT_NUMSLOTS_FMT"));
        setContent(initControls());
        setButtons();
    } // Constructor


    // Methods

    /**
     * This method must release all resources requested or allocated
     * by the panel.
     *
     */
    public void freeResources () {
        // Don't free the resources while the progress thread is
        // running, since the backend connection is still in use.
        if (!isRunning() && null != m_NwkBackup) {
            m_NwkBackup.release();
            m_NwkBackup = null;
        } // if
    } // freeResources


    /**
     * Update the panel with fresh configuration data from the backend.
     *
     */
    public void activate () {
        super.activate();

        // If the progress thread is still running, don't start a new one
        if (isRunning()) {
            return;
        } // if

        refresh();
    } // activate



    /**
     * Method defines the information which is displayed
     * in the right-hand help panel.
     *
     * @return a help message string to display
     */
    public String getHelp () {
        return Globalizer.res.getString("BACK_DISCOVERY_HELP");
    } // getHelp


    /**
     * Method defines the information which is displayed
     * in the right-hand wizard panel.
     *
     * @return a wizard status message string to display
     */
    public String getWizard () {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    } // getWizard


    /**
     * Leave the dialog and clear the selection.
     *
     * @param ae identifies the button which received the event.
     */
    public void doCancel (ActionEvent ae) {
        // Simply reload the panel with fresh data
        refresh();
    } // doCancel


    /**
     * Initialize the controlling table.
     *
     * @return the controlling panel
     */
    private JPanel initControls () {
        JPanel mainPan = new JPanel();
        mainPan.setLayout(new BorderLayout());

        m_chooseBtn = new NFRadioButton("Choose Tape Slot", true);
        m_allBtn = new NFRadioButton("All Slots");

        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(m_chooseBtn);
        btnGroup.add(m_allBtn);

        m_numSlotsLbl = new NFLabel();

        // Progress bar shown only while a long running operation is active
        m_pb = new JProgressBar(0, 100);
        m_pb.setStringPainted(true);
        m_pb.setString(Globalizer.res.getString("BACKTSTAT_INPROG"));
        m_pb.setVisible(false);

        // These placeholder slots are replaced by updateSlotData as soon as the first refresh
        // completes.
        String[] slots = {"1", "2", "3", "4"};
        m_slotsBx = new NFComboBox(slots);

        m_statusTxta = new NFGTextArea();
        m_statusTxta.setEditable(false);

        NFGDefaultPanel topPan =
            new NFGDefaultPanel(new Insets(10, 10, 10, 10));

        topPan.setWeight(0.0, 0.0);
        // Force border to be etched instead of using tab color
        topPan.setBorder(BorderFactory.createEtchedBorder());
        topPan.add(m_numSlotsLbl, 0, 0, 2, 1);
        topPan.add(m_chooseBtn, 0, 1, 1, 1);
        topPan.add(m_slotsBx, 1, 1, 1, 1);
        topPan.add(m_allBtn, 0, 2, 1, 1);

        mainPan.add(topPan, BorderLayout.NORTH);
        mainPan.add(new JScrollPane(m_statusTxta), BorderLayout.CENTER);
        mainPan.add(m_pb, BorderLayout.SOUTH);

        // Listen for the choose slot radio button
        m_chooseBtn.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent event) {
                setCheckAllSlots(m_allBtn.isSelected());
            }
        });

        // Listen for the check all slots radio button
        m_allBtn.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent event) {
                setCheckAllSlots(m_allBtn.isSelected());
            }
        });

        return mainPan;
    } // initControls

    /**
     * Sensitizes or desensitizes the components on this panel while 
     * a long running process is performed
     * @param sensitive Value to turn enabled state of the controls
     */
    private void enableButtons (boolean sensitive) {
        m_slotsBx.setEnabled(sensitive);
        m_chooseBtn.setEnabled(sensitive);
        m_allBtn.setEnabled(sensitive);
        
        // When the controls are re-enabled, the combo box is usable only in single-slot mode, the
        // same rule that setCheckAllSlots applies.
        if (sensitive) { 
            m_slotsBx.setEnabled(m_chooseBtn.isSelected());
        } 
    
        // Button indices 0 and 1 refer to the panel's buttons added by setButtons, and they are
        // locked along with the controls.
        buttonPanel.setEnabled(0, sensitive);
        buttonPanel.setEnabled(1, sensitive);        
    }
    

    /**
     * Query the controller for any system information we want to display
     * in the panel.
     *
     */
    public void refresh () {

        // Each refresh resets the selection to all slots. Because setSelected fires no action
        // event, the combo box keeps its previous enabled state until the controls are re-enabled.
        m_allBtn.setSelected(true);
        
        // Refresh asynchronously
        m_slotDataThd = new Thread(new Runnable() {
            public void run() {
                try {
                    // Put up the progress bar and lock the panel
                    startProgressThread();
                    // First establish a connection to the tape backend
                    if (null == m_NwkBackup) {
                        m_NwkBackup =
                            NwkBackup.getInstance(
                                StartupInit.sysInfo.getSrvName());
                    } // if
                    // getInstance may return null when no backend connection can be made; the slot
                    // list is then emptied so a later Apply finds no items to check.
                    if (null == m_NwkBackup) {
                        // Clear the slot list and return immediately.
                        updateSlotData(new String[0]);
                        return;
                    } // if

                    // Is library backup supported?
                    m_lbSupport = m_NwkBackup.isLBSupported();

                    if (m_lbSupport) {
                        // Determine the cleaning slot
                        int cleanSlot = m_NwkBackup.getCleaningSlot();
                        // Update the number of slots
                        int nSlots = m_NwkBackup.getSlotsNum();

                        // This is an array of all slots, except that slots
                        // which can't be accessed will have a formatted
                        // message indicating the error.
                        String[] slotsData = new String[nSlots];

                        // For all slots
                        for (int i = 0; i < nSlots; i++) {
                            // Is it the clean slot?
                            if (i == cleanSlot) {
                                // Indicate that so the user knows what's "up".
                                slotsData[i] = CLEAN_SLOT;
                                // Slot numbers shown to the user are one-based, so index 0 is
                                // reported as slot 1.
                                m_msg.printFormattedMessage(
                                    "BACKTSTAT_SKIP_CLEAN_SLOT_FMT",
                                    new Object[]{new Integer(i + 1)});
                                continue;
                            } // if
        
                            // Request the data for the given slot
                            int res = m_NwkBackup.getSlotStatus(i);

                            // Format the status message using the current slot
                            Object params[] = {
                                new Integer(i + 1),
                                new Integer(res) };

                            // A result of 0 means the slot holds a readable tape, and only then is
                            // the bare one-based slot number stored, for example "3" for index 2.
                            if (0 == res) { // If result is ok
                                // A good result
                                slotsData[i] = String.valueOf(i + 1);
                                m_msg.printFormattedMessage(
                                    "BACKTSTAT_SLOTDATA_OK_FMT",
                                    params);
                            } else { // Handle the error case
                                // Handle possible error messages thrown
                                switch (res) {
                                    // An empty slot
                                    case -2:
                                        // A result of -2 marks an empty slot. Every other nonzero
                                        // result, negative or positive, is treated as a read
                                        // error.
                                        slotsData[i] = EMPTY_SLOT ;
                                        m_msg.printFormattedMessage(
                                            "BACKTSTAT_SLOTDATA_NOTAPE_FMT",
                                            params);
                                        break;
                                        // Same for all other errors
                                    default:
                                        slotsData[i] = DATA_ERR ;
                                        m_msg.printFormattedMessage(
                                            "BACKTSTAT_SLOTDATA_FAIL_FMT",
                                            params);
                                        break;
                                } // switch
                            } // if
                        } // for

                        // Update the num of slots ui
                        updateNumSlots(nSlots);

                        // Update the UI
                        updateSlotData(slotsData);
                    } else {
                        m_sysLog.write(
                            "Slot data not supported.",
                            3,
                            "BupTapeStatus",
                            "checkSlotData");
                     // Without library support, the slot count is shown as zero and the combo box
                     // is emptied.
                     m_msg.printMessage("BACKTSTAT_SLOTDATA_NOSUP_MSG");
                     String[] slotsData = new String[0];
                     // Update the num of slots ui
                     updateNumSlots(0);
                     // Update the UI
                     updateSlotData(slotsData);
                    }
               } catch (AuthException e) {
                    // Not likely to encounter this scenario here
                    m_sysLog.write(
                        "Caught exception: " + e.getMessage(),
                        1,
                        "BupTapeStatus",
                        "update");
               } catch (Exception e) {
                   // Write the error to the system log
                   m_sysLog.write(
                       "Caught exception: " + e.getMessage(),
                       1,
                       "BupTapeStatus",
                       "update");
               } finally {
                   // The progress thread is stopped on every exit from the load, including the
                   // early return when there is no backend.
                   stopProgressThread();
               } 
            }
        });
        
        // Start thread
        m_slotDataThd.start();
    } // refresh


    /**
     * Handle event for check all slots checkbox.
     *
     * @param checked the current state of the checkbox
     */
    private void setCheckAllSlots (boolean checked) {

        // Enable/disable combo box appropriately
        m_slotsBx.setEnabled(!checked);

    } // setCheckAllSlots


    /**
     * Queries the tape library for the data of the tape in the given slot
     * and shows it in the status area.
     *
     * @param slot zero-based slot index
     */
    private void onCheckStatus (int slot) {
        // Inform the user
        Object params[] = { new Integer(slot+1) };
        m_msg.printFormattedMessage("BACKTSTAT_DISC_SLOT_X_FMT", params);
        // Ask the backend object for tape data
        NwkBackup.TapeInf inf = m_NwkBackup.getTapeData(slot);
        // If we received data
        if (null != inf) {
            // Show it
            updateStatus(inf);
        } else {
            // Notify the user
            m_msg.println("Null data received in checkStatus call!");
        } // if
    } // onCheckStatus


    /**
     * Checks the status of the given slot on a separate thread.
     *
     * @param slot zero-based slot index
     */
    private void checkStatus (final int slot) {

        // Check asynchronously
        m_statThd = new Thread(new Runnable() {
            public void run() {
                // Inform the user we are busy
                startProgressThread();
                onCheckStatus(slot);
                stopProgressThread();
            } 
        });
        
        m_statThd.start();
    } // checkStatus


    /**
     * UI update that sets the number of slots in the library
     * after being read by the backend.  Involves a swing
     * invocation to synchronize all access.
     *
     * @param nSlots the number of slots in the library
     */
    private void updateNumSlots (final int nSlots) {
        SwingUtilities.invokeLater(new Runnable () {
            public void run () {
                // Format the slots message with the passed data
                String statStr =
                    m_numSlotsFmt.format (new Integer[]{new Integer(nSlots)});
                // Inform the target UI field
                m_numSlotsLbl.setText(statStr);
            } 
        });
    } // updateNumSlots
    
    /**
     * UI update that notifies this class of new slot state data read by
     * the backend.  Involves a swing invocation to synchronize all
     * access.
     *
     * @param slotData a String[] containing the state of all slots
     * in the library, or appropriate message strings for each slot
     * that could not be read
     */
    private void updateSlotData (final String[] slotData) {

        SwingUtilities.invokeLater(new Runnable() {
            public void run () {
                // Clear off all the current data
                m_slotsBx.removeAllItems();

                // Add all the new slots.
                // Note that some "slots" may appear with an
                // error message
                for (int i = 0; i < slotData.length; i++) {

                    String st = slotData[i];

                    // Empty and cleaning slots are not added to the list,
                    // since the combo box values are used as slot numbers
                    if (st.equals(EMPTY_SLOT) || st.equals(CLEAN_SLOT)) {
                        continue;
                    }
                    
                    m_slotsBx.addItem(st);
                } // for
            } 
        });
    } // updateSlotData


    /**
     * Read the data the backend has provided and update the status
     * area based upon the contents.
     *
     * @param inf a structure which holds a snapshot of the tape
     */
    private void updateStatus (final NwkBackup.TapeInf inf) {
        SwingUtilities.invokeLater(new Runnable () {
            public void run () {
                // Setup the heading to display
                Integer[] slotInt = new Integer[]{
                    new Integer(inf.m_slot + 1) };

                // And heading for the status area
                m_statusTxta.append(m_slotFmt.format(slotInt));
                // Indicate the barcode to help identify the tape.
                m_statusTxta.append(inf.m_barcode + " ");
                // Also indicate the label to allow recognition
                m_statusTxta.append(inf.m_label + "\n");
                m_statusTxta.append(
                    inf.m_isArchDirPresent ?
                        TAPESTAT_ARCHIVE_TRUE_MSG :
                        TAPESTAT_ARCHIVE_FALSE_MSG);
                // The header is printed last.  This ensures our tape
                // information comment lines are first
                m_statusTxta.append(inf.m_archHeader + "\n");
                // Also report the information to the status log as well
                Object params[] = {
                    new Integer(inf.m_slot + 1) };
                m_msg.printFormattedMessage("BACKTSTAT_SLOTDATA_OK_FMT", params);
            } //run
        }); //invoke
    } // updateStatus


    /**
     * Called when the user presses the Apply button.
     *
     * @param ae identifies the source of the event
     */
    public void doApply (ActionEvent ae) {
        // Is library support turned on?
        if (!m_lbSupport) {
            m_msg.printMessage("BACKSTAT_NOT_SUPPORTED");
            return;
        } // if

        // Get the user's selected slot from the combo box
        if (!m_allBtn.isSelected()) {
            Object obj  = m_slotsBx.getSelectedItem();
            if (obj == null) return;
            int slot;
            // Convert combo text to a number
            try {
                // Combo entries hold one-based slot numbers as text. A DATA_ERR entry fails here,
                // and the method returns without checking anything.
                slot = Integer.parseInt(obj.toString()) ;
            } catch (NumberFormatException nfe) {
                // Log the unexpected problem
                m_sysLog.write(
                    "Caught exception: " + nfe.getMessage(),
                    1,
                    "BupTapeStatus",
                    "doApply");
                // Return without updating the status
                return;
            } // catch

            // Offset the slot so the controller sees a zero-based index
            slot-- ;

            // Have the status updated for this slot
            checkStatus(slot);
        } else {
          // Check the status of all slots asynchronously
          m_allstatThd = new Thread(new Runnable() {
              public void run() {
                  // Establish a variable which indicates the number
                  // of slots to check
                  int nSlots = m_slotsBx.getItemCount();
                  m_sysLog.write(
                      "List contains " + nSlots + "slots.",
                      5,
                      "BupTapeStatus",
                      "doApply");
                  try {
                      startProgressThread();
                      // Need to check the status of each slot
                      for (int q = 0; q < nSlots; q++) {
                          // Get the slot from the combo box
                          Object obj  = m_slotsBx.getItemAt(q);
                          int slot;
                          // Convert combo text to a number; entries that are not
                          // slot numbers are skipped
                          try {
                              slot = Integer.parseInt(obj.toString()) ;
                          } catch (NumberFormatException nfe) {
                              m_sysLog.write(
                                  "Skipping entry: " + nfe.getMessage(),
                                  5,
                                  "BupTapeStatus",
                                  "doApply");
                              continue;
                          } // catch
                          // Offset the slot so the controller sees a zero-based
                          // index
                          slot-- ;
                          // Verify the slot with this tape
                          m_sysLog.write(
                              "Checking slot .",
                              5,
                              "BupTapeStatus",
                              "doApply");
                          // Slots are checked one after another on this thread, and each result is
                          // shown through its own invokeLater call.
                          onCheckStatus(slot);
                      } // for
                   } catch (Exception nfe) {
                      // Log the unexpected problem
                      m_sysLog.write(
                          "Caught exception: " + nfe.getMessage(),
                          1,
                          "BupTapeStatus",
                          "doApply");
                      // Return without updating the status
                   } finally {
                      stopProgressThread();
                   } 
                } // run
          }); // new Thread
          // Start thread
          m_allstatThd.start();
        }
    } // doApply


    /**
     * Start the progress bar thread
     */
    private synchronized void startProgressThread() {
        // Only one progress thread exists at a time. Overlapping workers share it, and the first
        // worker to finish stops it.
        if (null == m_runner) {
            m_runner = new ProgThread();
            m_runner.start();
        } // if
    } // startProgressThread


    /**
     * Abort the progress bar thread
     */
    private synchronized void stopProgressThread() {
        // Shutdown the thread
        if (isRunning()) {
            // interrupt wakes ProgThread from its sleep. Its finally block then restores the
            // controls and calls back into stopProgressThread.
            m_runner.interrupt();
            // Give the thread a short time to finish
            try {
                if (isRunning()) {
                    // This method is synchronized, and ProgThread's finally block calls the
                    // synchronized stopProgressThread. So the join can time out after 250 ms
                    // without the thread having finished its cleanup.
                    m_runner.join(250);
                } // if
            } catch (InterruptedException ie) {
                // If the calling thread is itself interrupted, m_runner is left set, so isRunning
                // stays true until the progress thread clears it.
                return;
            } // catch

            // Clearing m_runner lets the next startProgressThread create a new progress thread. It
            // also makes the loop's isRunning check stop the old one.
            killRunner();
        } // if
    } // stopProgressThread


    /**
     * Is the progress thread running?
     *
     * @return <code>true</code> if the thread is running
     */
    private synchronized boolean isRunning () {
        return (null != m_runner);
    } // isRunning


    /**
     * Just clear the progress bar runner thread object.
     */
    private synchronized void killRunner () {
        m_runner = null;
    } // killRunner

    // Inner classes
    /**
     * <code>ProgThread</code>
     *
     * A container for the thread which runs the progress bar.  This is
     * designed to run independently of the remote call and is stopped
     * by the completing method.
     */
    public class ProgThread extends Thread {
        // Thread variables
        Runnable setValue;
        int nValue = 0;

        // Constructor
        public ProgThread () {
            // Create the runnable to update the progress bar value
            setValue = new Runnable() {
                public void run () {
                    m_pb.setValue(nValue);
                } 
            };
        } 

        // Start the thread
        public void run () {
            try {
                // Show the wait cursor and lock the panel
                GUIManager.instance.getGUIManager().setSystemWaitCursor();
                enableButtons(false);
                m_pb.setString(Globalizer.res.getString("BACKTSTAT_INPROG"));
                m_pb.setVisible(true); 
                while (true) {
                    if (isInterrupted()) {
                        PLog.getLog().write(
                            "Thread interrupted...",
                            5,
                            "BupTapeStatus.ProgThread",
                            "run");
                        return;
                    } // if
    
                    // If the thread has been canceled
                    if (!isRunning()) {
                        PLog.getLog().write(
                            "Thread !isRunning()...",
                            5,
                            "BupTapeStatus.ProgThread",
                            "run");
                        return;
                    } // if
    
                    // Determine the new progress value
                    if (nValue < 95) {
                        nValue += 5;
                    } else {
                        nValue = 0;
                    } // if
    
                    // Invoke the update
                    SwingUtilities.invokeLater(setValue); 
                    // Take a short nap
                    try {
                        sleep(250);
                    } catch (InterruptedException e) {
                        return;
                    } // catch
                } // while
            } finally {
                synchronized (BupTapeStatus.this) {
                    // Leave the controls alone if a newer progress thread
                    // has already taken over
                    if (null == m_runner || this == m_runner) {
                        // Turn off the progress bar
                        m_pb.setVisible(false);
                        m_pb.setValue(0);
                        m_pb.setString("");
                        enableButtons(true);
                        // Restore the default cursor
                        GUIManager.instance.getGUIManager().setSystemDefaultCursor();
                        // Finally, ensure global "running" flag is cleared
                        // so no attempts to restart proc is blocked
                        stopProgressThread();
                    } // if
                } // synchronized
            } 
        } // run
    } // class ProgThread

} // BupTapeStatus
