/*
 * Collects the settings for a tape restore job and hands them to an NwkBackup service. The
 * constructor builds every control. activate resets the fields, starts a worker thread that
 * obtains the service handle and the job names, then attaches the action listeners. The worker
 * posts the names back to the Swing event thread, which fills the job combo and enables Apply.
 * doApply checks the inputs, turns the radio choices into codes, calls startRestore and logs a
 * message chosen by the returned code. m_NwkBackup and m_serverinit are written by the worker and
 * read on the event thread. freeResources stops the worker, detaches the listeners and releases
 * the handle only if the worker has ended.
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
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class BupRestorePanel extends SelectPanel
{

    // Object References =====================================================

    private NwkBackup m_NwkBackup;
    /**
     * Worker thread started by refresh. It is non-null while a load runs, and the worker sets it
     * back to null when it finishes, so refresh starts at most one loader at a time.
     */
    private Thread m_serverinit;
    /**
     * The listeners are built once while the controls are created and kept in fields, so
     * unloadListeners removes the same instances that loadListeners added.
     */
    private ActionListener restoreAllLstnr;
    private ActionListener restoreSelectLstnr;
    private ActionListener addLstnr;
    private ActionListener remvLstnr;
    private ActionListener destOptLstner;
    private ActionListener jobLstner;

    // User Interface Controls ===============================================

    private NFCheckBox m_cleanBx;
    /**
     * Enabled, together with its label, only while the new-location radio button is selected;
     * doApply reads it only in that case.
     */
    private NFTextField m_newLocTfld;
    private NFLabel m_newLocLbl;
    private Log m_Log;

    /**
     * Editable job-name combo. It is filled by displayTapeJobNames, and doApply sends its selected
     * item as the job name.
     */
    private NFComboBox m_jobCBx;
    /**
     * Tape serial number; doApply sends 0 when it is empty and stops when the text does not parse
     * as an int.
     */
    private NFNumericTextField m_tapesnTFld;
    private NFLimitTextField m_commentsTFld;

    // Select Directory Panel Controls
    private NFLabel m_selDirLbl;
    private NFTextField m_selDirTFld;
    private NFLabel m_selLstLbl;
    private NFList m_selDirLst;
    /**
     * Backing model of m_selDirLst. onAdd adds an absolute path only when it is neither equal to,
     * a parent of, nor a child of an entry already in the list.
     */
    private DefaultListModel m_dirLstMdl;
    private NFGButton m_addBtn;
    private NFGButton m_removeBtn;
    /**
     * Created in initSelectDirPanel but placed by initControls below the directory panel.
     */
    private NFCheckBox m_sysDatBx;

    // Overwrite Mode Control
    private NFRadioButton m_noOWBtn;
    /**
     * Exclusive overwrite choices; doApply turns the selected one into the numeric mode it sends.
     */
    private NFRadioButton m_filesOWBtn;
    private NFRadioButton m_bothOWBtn;

    // Restore Type
    private NFRadioButton m_restoreAllBtn;
    /**
     * Restore-all versus restore-selections; only the second enables the directory controls.
     */
    private NFRadioButton m_restoreSelectBtn;

    // Destination Option
    private NFRadioButton m_origBtn;
    /**
     * Original location versus a new location; onRestoreDest keeps the clean box and the
     * new-location field in step with this choice.
     */
    private NFRadioButton m_newLocBtn;

    // Class Constructor =====================================================

    public BupRestorePanel()
    {
        // Init instance variables.
        super();
        m_Log = MsgLog.sharedInstance();

        // set up panel layout
        setDefaultLayout();
        setTitle(Globalizer.res.getString("BACK_RESTORE"));
        // initControls creates every control before setButtons runs. No action listener is
        // attached here; activate does that.
        setContent(initControls());
        setButtons();
    }

    // Base Class Methods ====================================================

    /**
     * freeResources
     * Cleans up before freeing resources of object.
     * Every listener added in loadListeners() is removed here.
     */
    public void freeResources()
    {
        // Stops a loader that is still blocked on the server. If it does not end within 250 ms,
        // the backup handle is kept, because the loader still uses it.
        boolean stopped = Terminator.terminate(m_serverinit, 250L);

        // Listeners are detached even when the worker did not stop, so late user actions no longer
        // reach the handlers.
        unloadListeners();

        if (stopped && null != m_NwkBackup)
        {
            m_NwkBackup.release();
            m_NwkBackup = null;
        }
    }

    /**
     * getHelp
     * Gets GP panel specific help text.
     */
    public String getHelp()
    {
        return(Globalizer.res.getString("BACK_RESTORE_HELP"));
    }

    /**
     * getWizard
     * GP Panel specific wizard text.
     */
    public String getWizard()
    {
        return(Globalizer.res.getString("NOT_IMPLEMENTED"));
    }

    // Class Methods =========================================================

    private NFGDefaultPanel initControls()
    {
        // dropdown menu for job names
        m_jobCBx = new NFComboBox();
        // Editable so a job name that is not in the list can be typed; jobLstner copies the typed
        // text into the selection, which is what doApply reads.
        m_jobCBx.setEditable(true);

        // Text fields for sn and comment
        m_tapesnTFld = new NFNumericTextField(10, 10);
        m_commentsTFld = new NFLimitTextField(58);

        NFLabel label = null;
        NFGDefaultPanel tpanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        tpanel.setWeight(0.0, 0.0);
        label = new NFLabel(Globalizer.res.getString("RESTOR_JOB"));

        tpanel.add(label, 0, 0, 1, 1);

        tpanel.setWeight(1.0, 0.0);
        tpanel.add(m_jobCBx, 1, 0, 3, 1);

        tpanel.setWeight(0.0, 0.0);
        label = new NFLabel(Globalizer.res.getString("RESTORE_SN"));

        tpanel.add(label, 0, 1, 1, 1);

        // XXX add i18n
        label = new NFLabel("Comment:");
        tpanel.add(label, 2, 1, 1, 1);

        tpanel.setWeight(0.25, 0.0);
        tpanel.add(m_tapesnTFld, 1, 1, 1, 1);

        tpanel.setWeight(0.75, 0.0);
        tpanel.add(m_commentsTFld, 3, 1, 1, 1);

        // Attached only in loadListeners, so typed text is picked up only after activate.
        jobLstner = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // This is here so that the user doesn't have to hit
                // return (select) after typing the job name.
                m_jobCBx.setSelectedItem(m_jobCBx.getEditor().getItem());
            }
        };


        restoreAllLstnr = new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onRestoreAll();
            }
        };

        restoreSelectLstnr = new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onRestoreSelect();
            }
        };

        // Restore-all starts selected, which matches the state resetFields restores.
        m_restoreAllBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_TYPE_ALL"),
            true);

        m_restoreSelectBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_TYPE_SELECTIONS"));

        ButtonGroup bg = new ButtonGroup();
        bg.add(m_restoreAllBtn);
        bg.add(m_restoreSelectBtn);

        NFGDefaultPanel ret = new NFGDefaultPanel(new Insets(1, 5, 1, 5));

        //
        // Panel layout XXX
        //

        ret.setWeight(1.0, 0.0);
        ret.add(tpanel, 0, 0, 4, 1);
        ret.add(m_restoreAllBtn, 0, 1, 4, 1);
        ret.add(m_restoreSelectBtn, 0, 2, 4, 1);

        ret.setWeight(1.0, 0.0);
        // initSelectDirPanel must run before the next line and before the document listener below,
        // because it creates m_sysDatBx and m_selDirTFld; otherwise null would be added or
        // dereferenced.
        ret.add(initSelectDirPanel(), 0, 3, 4, 1);
        ret.add(m_sysDatBx, 0, 4, 4, 1);

        ret.setWeight(0.333, 0.0);
        // initDestOptPanel creates the destination and clean controls that onRestoreDest and
        // doApply use.
        ret.add(initOverWritePanel(), 0, 5, 1, 1);
        ret.setWeight(0.667, 0.0);
        ret.add(initDestOptPanel(), 1, 5, 1, 1);


        // Attached once here rather than in loadListeners, so every edit to the path field,
        // including the setText calls in resetFields and onAdd, recomputes whether Add is enabled.
        m_selDirTFld.addListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent d)
            {
                updateAddBtn();
            }

            public void insertUpdate(DocumentEvent d)
            {
                updateAddBtn();
            }

            public void removeUpdate(DocumentEvent d)
            {
                updateAddBtn();
            }
        });


        return(ret);
    }

    /**
     * Enables Add only for a non-empty text that starts with '/': "/vol1" enables it, while "vol1"
     * or "" disables it. enableDirPanel(true) also calls it to restore the state.
     */
    private void updateAddBtn()
    {
        String filname = m_selDirTFld.getText();
        boolean on = false;
        if (0 != filname.length())
        {
            if (filname.startsWith("/"))
            {
                on = true;
            }
        }

        m_addBtn.setEnabled(on);
    }

    private NFGDefaultPanel initSelectDirPanel()
    {
        m_selLstLbl = new NFLabel(
            Globalizer.res.getString("RESTORE_SELLST_LBL"));
        m_selDirLbl = new NFLabel(
            Globalizer.res.getString("RESTORE_DIRFLD_LBL"));
        m_selDirTFld = new NFTextField(20);
        m_dirLstMdl = new DefaultListModel();
        m_selDirLst = new NFList(m_dirLstMdl);
        // Single selection, so onRemove removes exactly the one index returned by
        // getSelectedIndex.
        m_selDirLst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JComponent jcp = new JScrollPane(m_selDirLst);
        // The same 400x150 size is used as preferred and minimum size, so the list does not shrink
        // below it.
        Dimension dim = new Dimension(400, 150);
        jcp.setPreferredSize(dim);
        jcp.setMinimumSize(dim);

        // Starts disabled; only enableDirPanel(true), reached by choosing restore-selections,
        // turns it on.
        m_selDirTFld.setEnabled(false);

        m_addBtn = new NFGButton(ResIcon.getIconRes(25),
            Globalizer.res.getString("RESTORE_ADD_TIP"));

        addLstnr = new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onAdd();
            }
        };

        m_removeBtn = new NFGButton(ResIcon.getIconRes(27),
            Globalizer.res.getString("RESTORE_REMV_TIP"));

        remvLstnr = new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onRemove();
            }
        };

        // Placed by initControls, not in the panel built here.
        m_sysDatBx = new NFCheckBox(
            Globalizer.res.getString("RESTORE_SYS_DATA"),
            Globalizer.res.getString("RESTORE_SYS_DATA_TIP"));

        //
        // panel lay out XXX
        //

        NFGDefaultPanel dir = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        dir.setWeight(0.0, 0.0);
        dir.add(m_selDirLbl, 0, 0, 1, 1);
        dir.add(m_selDirTFld, 1, 0, 1, 1);

        dir.add(m_selLstLbl, 0, 1, 1, 1);
        dir.add(jcp, 1, 1, 1, 4);
        dir.add(m_addBtn, 2, 1, 1, 1);
        dir.add(m_removeBtn, 2, 2, 1, 1);

        return(dir);
    }

    private NFGDefaultPanel initOverWritePanel()
    {
        NFGDefaultPanel ret = new NFGDefaultPanel(new Insets(0, 5, 0, 5));

        ret.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("RESTORE_OVERWRITE")));

        // No-overwrite is the default choice; doApply sends mode 1 for it.
        m_noOWBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_NO_OW"),
            Globalizer.res.getString("RESTORE_NO_OW_TIP"),
            true);

        m_filesOWBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_OW_FILES"),
            Globalizer.res.getString("RESTORE_OW_FILES_TIP"));

        m_bothOWBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_OW_BOTH"),
            Globalizer.res.getString("RESTORE_OW_BOTH_TIP"));

        ButtonGroup bg = new ButtonGroup();
        bg.add(m_noOWBtn);
        bg.add(m_filesOWBtn);
        bg.add(m_bothOWBtn);

        //
        // panel layout XXX
        //

        ret.setWeight(0.0, 0.0);
        ret.add(m_noOWBtn, 0, 0, 1, 1);

        ret.add(m_filesOWBtn, 0, 1, 1, 1);
        ret.add(m_bothOWBtn, 0, 2, 1, 1);

        return(ret);
    }

    private NFGDefaultPanel initDestOptPanel()
    {
        m_origBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_ORIG"),
            Globalizer.res.getString("RESTORE_ORIG_TIP"),
            true);

        m_newLocBtn = new NFRadioButton(
            Globalizer.res.getString("RESTORE_NEW"),
            Globalizer.res.getString("RESTORE_NEW_TIP"));

        m_cleanBx = new NFCheckBox(
            Globalizer.res.getString("RESTORE_CLEAN"),
            Globalizer.res.getString("RESTORE_CLEAN_TIP"));

        m_newLocTfld = new NFTextField(20);
        m_newLocLbl = new NFLabel(
            Globalizer.res.getString("RESTORE_DEST_LBL"));

        // Disabled at first because the original-location button starts selected.
        m_newLocTfld.setEnabled(false);
        m_newLocLbl.setEnabled(false);

        ButtonGroup bg = new ButtonGroup();
        bg.add(m_origBtn);
        bg.add(m_newLocBtn);

        // One listener serves both destination buttons; onRestoreDest reads both states, so it
        // does not matter which button fired.
        destOptLstner = new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                onRestoreDest();
            }
        };

        //
        // panel layout XXX
        //

        NFGDefaultPanel ret = new NFGDefaultPanel(new Insets(2, 5, 2, 5));
        ret.setBorder(new TitledBorder(
            Globalizer.res.getString("RESTORE_DESTOPT")));

        ret.setWeight(0.0, 0.0);
        ret.add(m_origBtn, 0, 0, 1, 1);
        ret.add(m_cleanBx, 1, 0, 2, 1);

        ret.add(m_newLocBtn, 0, 1, 1, 1);
        ret.add(m_newLocLbl, 1, 1, 1, 1);

        ret.setWeight(1.0, 0.0);
        ret.add(m_newLocTfld, 2, 1, 1, 1);

        return(ret);
    }

    /**
     * Because the two buttons are exclusive, exactly one of the clean box and the new-location
     * field with its label is enabled at a time. Disabling the clean box does not clear its
     * selected state.
     */
    private void onRestoreDest()
    {
        m_cleanBx.setEnabled(m_origBtn.isSelected());

        boolean on = m_newLocBtn.isSelected();
        m_newLocTfld.setEnabled(on);
        m_newLocLbl.setEnabled(on);
    }

    /**
     * Puts every control back to its default and disables Apply until job names arrive from the
     * worker.
     */
    private void resetFields()
    {
        // select the Type radio buttons
        m_restoreAllBtn.setSelected(true);
        // setSelected does not fire action events, so onRestoreAll is not triggered; the directory
        // controls are disabled here directly.
        enableDirPanel(false);

        // Select the Overwrite radio buttons
        m_noOWBtn.setSelected(true);
        m_cleanBx.setSelected(false); // clean button

        // this resets the system data box
        m_sysDatBx.setSelected(false);

        // Select the Destination radio buttons
        m_origBtn.setSelected(true);
        // Called explicitly for the same reason: setSelected fires no action event, so the clean
        // box and the new-location field would otherwise keep their old enabled states.
        onRestoreDest();

        // Reset the text boxes
        m_commentsTFld.setText("");
        m_tapesnTFld.setText("");
        // Clearing the text fires the document listener, which disables Add.
        m_selDirTFld.setText("");
        m_newLocTfld.setText("");

        // Remove items from dir list
        ((DefaultListModel)m_selDirLst.getModel()).clear();

        // Apply stays off until displayTapeJobNames finds at least one job name.
        enableApplyButton(false);
    }

    /**
     * Called from the worker thread, so the combo update is posted to the event thread with
     * invokeLater.
     */
    private void displayTapeJobNames(final String[] jobNameStrs)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // The combo is disabled while it is rebuilt and enabled again at the end, even
                // when no names arrived.
                m_jobCBx.setEnabled(false);

                // Remove any items in the combo box if it has any left over
                // from previous function call
                if (m_jobCBx.getItemCount() > 0)
                {
                    m_jobCBx.removeAllItems();
                }

                // Null entries are skipped: {"jobA", null, "jobB"} gives two items, with "jobA"
                // selected.
                for (int i = 0; i < jobNameStrs.length; i++)
                {
                    if (null != jobNameStrs[i])
                    {
                        m_jobCBx.addItem(jobNameStrs[i]);
                    }
                }

                // Check to see if there is at least one item in the
                // combo box
                if (0 != m_jobCBx.getItemCount())
                {
                    m_jobCBx.setSelectedIndex(0);
                    // Apply is enabled only when at least one name was added; an empty or all-null
                    // array leaves it disabled, as resetFields left it.
                    enableApplyButton(true);
                }
                m_jobCBx.setEnabled(true);
            }
        });
    }

    /**
     * Add all listeners (listed above) here in this method.
     * Each member listener should have a non-null object reference.
     */
    private void loadListeners()
    {
        // Called by activate after refresh; every add here has a matching remove in
        // unloadListeners.
        m_restoreAllBtn.addActionListener(restoreAllLstnr);
        m_restoreSelectBtn.addActionListener(restoreSelectLstnr);
        m_addBtn.addActionListener(addLstnr);
        m_removeBtn.addActionListener(remvLstnr);
        // Both destination buttons share destOptLstner.
        m_origBtn.addActionListener(destOptLstner);
        m_newLocBtn.addActionListener(destOptLstner);
        m_jobCBx.addActionListener(jobLstner);
    }

    /**
     * Remove all listeners (listed above) here in this method.
     */
    private void unloadListeners()
    {
        m_restoreAllBtn.removeActionListener(restoreAllLstnr);
        m_restoreSelectBtn.removeActionListener(restoreSelectLstnr);
        m_addBtn.removeActionListener(addLstnr);
        m_removeBtn.removeActionListener(remvLstnr);
        m_newLocBtn.removeActionListener(destOptLstner);
        m_origBtn.removeActionListener(destOptLstner);
        m_jobCBx.removeActionListener(jobLstner);
    }

    /**
     * Override of the doApply method. This method is called when the
     * apply button on the "entire" gui is clicked.
     */
    public void doApply(ActionEvent event)
    {
        // The selected item may be text typed into the editable combo, which jobLstner copies into
        // the selection.
        Object selectedJob = m_jobCBx.getSelectedItem();
        String jobName = (null == selectedJob) ? null : selectedJob.toString();
        if ((null == jobName) || (0 == jobName.length()))
        {
            m_Log.println(
                "Invalid job name.");
            return;
        }

        // An empty serial sends 0, and "12" sends 12. Non-numeric text, or a number above
        // Integer.MAX_VALUE, throws NumberFormatException, so the method logs the limit and stops.
        int sn = 0;
        String snstr = m_tapesnTFld.getText();
        try
        {
            if (!(snstr.equals("")))
            {
                sn = Integer.parseInt(snstr);
            }
        }
        catch (NumberFormatException nfe)
        {
            m_Log.println(
                "Serial Number is invalid. Must be numeric less than " +
                    "or equal to " + Integer.MAX_VALUE + ".");
            return;
        }

        // overwrite mode: 2 = files and directories, 0 = files, 1 = none
        int mode;
        if (m_bothOWBtn.isSelected())
        {
            mode = 2;
        } else
            if (m_filesOWBtn.isSelected())
            {
                mode = 0;
            } else
            {
                mode = 1;
            }

        String[] dirlst;
        // Restore-selections copies the list entries in display order; restore-all sends an empty
        // array.
        if (!m_restoreAllBtn.isSelected())
        {
            dirlst = new String[m_dirLstMdl.getSize()];
            for (int i = 0; i < dirlst.length; i++)
            {
                dirlst[i] = m_dirLstMdl.elementAt(i).toString();
            }
        } else
        {
            dirlst = new String[0];
        }

        // new target dir
        String dest = m_newLocTfld.getText();
        // The field text is used only for a new location, where empty text shows a dialog and
        // stops. With the original location selected, "" is sent even if the field holds "/new".
        if (!m_origBtn.isSelected())
        {

            // move to new directory
            if (dest == null || dest.equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(
                    StartupInit.sysInfo.getTopFrame(),
                    Globalizer.res.getString("RESTORE_NO_NEW_DIR"));
                return;
            }
        } else
        {
            dest = "";
        }

        boolean restoreSysInfo = m_sysDatBx.isSelected();
        boolean clean = m_cleanBx.isSelected();
        String comments = m_commentsTFld.getText();

        // m_NwkBackup is set only by the refresh worker thread, and may still be missing when
        // Apply is clicked, in which case the apply stops.
        if (null == m_NwkBackup)
        {
            m_Log.println(
                "Job restore did not start. Backup service is not available.");
            return;
        }
        // The argument order must match startRestore: job, serial, comment, paths, system-data
        // flag, overwrite mode, clean flag, destination.
        int err = m_NwkBackup.startRestore(
            jobName, sn, comments, dirlst, restoreSysInfo, mode, clean, dest);

        // Return code 0 logs success. -16, -22 and -19 each log their own fixed message. Any other
        // code, for example -5, logs RESTORE_START_FAIL with the job name and "-5".
        switch (err)
        {
            case 0:
                m_Log.printFormattedMessage("RESTORE_START_OK_FMT",
                    new String[] {jobName});
                break;

            case -16:
                m_Log.println(
                    "Job restore did not start. Tape device is busy.");
                break;

            case -22:
                m_Log.println(
                    "Job restore did not start. Invalid job.");
                break;

            case -19:
                m_Log.printMessage("RESTORE_START_NOSUPP_ERR_MSG");
                break;

            default:
                m_Log.printFormattedMessage("RESTORE_START_FAIL",
                    new String[] {jobName, String.valueOf(err)});
                break;
        }
    }

    /**
     * Override of the cancel instance method defined in SelectPanel.
     */
    public void doCancel(ActionEvent event)
    {
        // Cancel resets the fields and reloads the job names, the same as refresh.
        refresh();
    }

    public void refresh()
    {
        // The reset runs on the calling thread before any worker starts. If a loader is already
        // running, no new one is started, and that loader's result fills the combo.
        resetFields();

        if (null == m_serverinit)
        {
            m_serverinit = new Thread(new Runnable()
            {
                public void run()
                {
                    // Sending a backup job names request.

                    String[] jobNames = new String[0];

                    try
                    {
                        // Start the nwkbackup instance here. This should
                        // be done in only one place and only once.
                        if (null == m_NwkBackup)
                        {
                            m_NwkBackup = NwkBackup.getInstance(
                                StartupInit.sysInfo.getSrvName());
                        }

                        // This getBackupJobNames is a blocking call.
                        jobNames = m_NwkBackup.getBackupJobNames();
                    }
                    catch (InitializeClassException ice)
                    {
                        // When getInstance fails, jobNames stays empty, so the finally block still
                        // runs and clears the combo.
                        PLog.getLog().write(
                            "Caught exception: " + ice.getMessage(),
                            1,
                            "BupRestorePanel",
                            "refresh");
                    }
                    finally
                    {
                        // Runs on success and on failure, so the combo is always rebuilt and
                        // re-enabled.
                        displayTapeJobNames(jobNames);
                    }

                    // Cleared so that a later refresh can start a new loader.
                    m_serverinit = null;
                }
            });

            m_serverinit.start();
        }
    }

    /**
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#activate()
     */
    public void activate()
    {
        super.activate();
        // Fields are reset and the loader started before the action listeners are attached;
        // freeResources detaches them again.
        refresh();
        loadListeners();
    }

    /**
     * Uses the shorter string, or proNameA on a tie, as the candidate parent. Returns true when
     * the longer string starts with it and either the shorter is one character long, the lengths
     * are equal, or the next character is '/'. "/a" vs "/a/b" gives true, "/a" vs "/ab" gives
     * false, "/a" vs "/a" gives true, and "/" vs any path starting with '/' gives true.
     */
    private boolean areParentChild(String proNameA, String proNameB)
    {

        String s1, s2;
        if (proNameA.length() <= proNameB.length())
        {
            s1 = proNameA;
            s2 = proNameB;
        } else
        {
            s1 = proNameB;
            s2 = proNameA;
        }

        int l = s1.length();

        // l is no longer than s2, so substring cannot go out of range.
        if (0 == s2.substring(0, l).compareTo(s1))
        {
            if (s1.length() == 1)
            {
                return(true);
            }

            if (l == s2.length())
            {
                return(true);
            }

            if ('/' == s2.charAt(l))
            {
                return(true);
            }
        }

        return(false);
    }

    /**
     * Remove button pressed.
     */
    private void onRemove()
    {
        // getSelectedIndex returns -1 when nothing is selected.
        int i = m_selDirLst.getSelectedIndex();
        if (-1 == i)
        {
            // nothing selected to be removed. Should not happen.
            return;
        }

        // remove item
        m_dirLstMdl.removeElementAt(i);

        // Check if removed all.
        if (0 == m_dirLstMdl.getSize())
        {
            // Nothing left, so apply and remove buttons are disabled.
            enableApplyButton(false);
            // An empty list leaves nothing to remove or send, so Remove and Apply are both turned
            // off.
            m_removeBtn.setEnabled(false);
        } else
        {
            // At least one exists. Select 0 in list.
            m_selDirLst.setSelectedIndex(0);
        }
    }

    private void onAdd()
    {

        // Verify that the name is a non-empty absolute path.
        String filename = m_selDirTFld.getText();
        // Repeats the checks of updateAddBtn with dialogs, because onAdd works on the raw field
        // text.
        if (filename.equalsIgnoreCase(""))
        {
            m_Log.invokeMessage("RESTORE_NO_DIR_FILE_MSG");
            return;
        } else
            if (filename.charAt(0) != '/')
            {
                m_Log.invokeMessage("RESTORE_ABS_PATH_MSG");
                return;
            }

        // clip filename format
        if ((filename.length() > 1) &&
            (filename.charAt(filename.length() - 1) == '/'))
        {

            // Strips one trailing slash unless the path is just "/": "/vol1/" becomes "/vol1", and
            // "/a//" becomes "/a/".
            filename = filename.substring(0, filename.length() - 1);

        }

        // check for child of added items
        String pro = "";
        boolean parent_child = false;
        // Stops at the first overlapping entry, so pro names that entry in the error message. With
        // {"/vol1"}, "/vol1/home" is rejected, while "/vol10" is accepted.
        for (int i = 0; (!parent_child) && i < m_dirLstMdl.getSize(); i++)
        {
            pro = m_dirLstMdl.get(i).toString();
            parent_child = areParentChild(pro, filename);
        }

        if (parent_child)
        {
            // error, show dialog describing.
            m_Log.invokeFormattedMessage("RESTORE_CHILD_TRUE_FMT",
                new Object[] {filename, pro});
        } else
        {

            // filename entered is unique. Add to list.
            m_dirLstMdl.addElement(filename);

            // Select the item.
            m_selDirLst.setSelectedValue(filename, true);

            // Clear the text fld.
            m_selDirTFld.setText("");

            // remove button went from disabled to enabled
            m_removeBtn.setEnabled(true);

            // At least one path now exists, so a selections restore can be applied.
            enableApplyButton(true);
        }
    }

    /**
     * On enable, Remove is on only when the list has entries, and Add follows the field text. On
     * disable, both are off whatever the list holds.
     */
    private void enableDirPanel(boolean tof)
    {
        m_selDirLst.setEnabled(tof);
        m_selDirTFld.setEnabled(tof);
        m_selDirLbl.setEnabled(tof);
        m_selLstLbl.setEnabled(tof);

        if (tof)
        {
            m_removeBtn.setEnabled(m_dirLstMdl.getSize() > 0);
            updateAddBtn();
        } else
        {
            m_addBtn.setEnabled(false);
            m_removeBtn.setEnabled(false);
        }
    }

    private void enableApplyButton(boolean tof)
    {
        // index 0 is the apply button
        buttonPanel.setEnabled(0, tof);
    }

    /**
     * Restore-all needs no path list, so Apply is enabled here without checking the list.
     */
    private void onRestoreAll()
    {
        // disable the dir panel.
        enableDirPanel(false);

        // enable the apply button.
        enableApplyButton(true);
    }

    /**
     * Apply is disabled only when the list is empty; with entries, its current state is left as it
     * is.
     */
    private void onRestoreSelect()
    {
        // enable the dir panel
        enableDirPanel(true);

        // check if there are restore job that were entered, if not disable
        // the button.
        if (m_dirLstMdl.getSize() < 1)
        {
            enableApplyButton(false);
        }
    }
}
