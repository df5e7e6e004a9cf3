/*
 * Shows the volumes known to the volume manager in a list and, for the selected volume, its
 * checkpoints in a read-only table, with buttons to create, remove and rename checkpoints.
 * activate gets the managers, fills the list through refresh and subscribes to volume
 * notifications, and freeResources undoes each of these steps, so the two are meant to be called
 * in pairs. Selecting a volume runs doSelectVolume, which rebuilds the table from the LocalVolume
 * cache that refreshVolume loads from VolChkPnt. Create, remove and rename run their server call
 * inside a UserControlMgmt and, on success, refresh the explorer node and the cached volume.
 * buildAutoName and calcExpDate share one name layout that holds the creation time and the keep
 * period.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFChkPnt;
import com.sun.netstorage.nasmgmt.api.chkptEnt;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;
import com.sun.netstorage.nasmgmt.gui.server.VolDateTime;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.DateTime;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class CheckpointOperationPanel extends SelectPanel implements VolumeInf, Observer {

    /**
     * Loaded once from the resource bundle and used as a MessageFormat pattern with three
     * arguments: checkpoint count, maximum count and kilobytes used.
     */
    private static final String STATUS_FORMAT_STR = Globalizer.res.getString("CHKOP_STATUS");

    private NFGDefaultPanel m_contentPanel;
    /**
     * Checkpoint service, set by refresh on each call through getInstance and released in
     * freeResources.
     */
    private VolChkPnt  m_VolChkPnt;
    private VolDateTime   m_VolDateTime;
    /**
     * Taken in activate only when null and released in freeResources, so repeated activate calls
     * reuse one instance.
     */
    private LunMgr       m_LunMgr;
    /**
     * Observed while the panel is active; update receives its notifications.
     */
    private LunMgr.VolMgr    m_VolMgr;
    private NFList        m_lstVolumes;
    /**
     * Holds LocalVolume entries, so every get() on it is cast to LocalVolume.
     */
    private DefaultListModel   m_listModel;

    private JTable       m_Table;
    /**
     * Columns are name, creation date and expiration date; column 0 is read back as the checkpoint
     * name by remove and rename.
     */
    private DefaultTableModel   m_TableModel;

    private JButton       m_CreateButton;
    private JButton       m_RemoveButton;
    private JButton       m_RenameButton;

    private NFLabel  m_chkpntsStatus;

    /**
     * Replaced by each doCreate call; createCheckpoint reads the user's choices from whichever
     * dialog is current.
     */
    private CheckPointCreatePanel m_ChkPntCreate;
    private CheckPointRenamePanel m_ChkPntRename;

    /**
     * Kept in a field so freeResources removes the same instance that activate added.
     */
    private MouseAdapter  m_TableClickListener;


    /** Creates the checkpoint operation panel */
    public CheckpointOperationPanel() {
        super();
        // The buttons are built before the display components because the selection handlers
        // enable and disable them.
        setDefaultLayout();
        setTitle(Globalizer.res.getString("XPLF_CKPT_OPER"));

        m_contentPanel = new NFGDefaultPanel();
        m_contentPanel.setLayout(new BorderLayout());
        setContent(m_contentPanel);

        setButtons();  // Set buttons pane

        initDisplayComponents();
        
    }


    /**
     * Builds the Create, Remove and Rename buttons and hands them to an NFGButtonPanel together
     * with their handlers.
     */
    public void setButtons(){

        m_CreateButton = new JButton(Globalizer.res.getString("CHKOP_CREATE"));
        m_RemoveButton = new JButton(Globalizer.res.getString("CHKOP_REMOVE"));
        m_RenameButton = new JButton(Globalizer.res.getString("CHKOP_RENAME"));

        ActionListener doCreate = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                doCreate(e);
            }
        };
        
        ActionListener doRemove = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doRemove(e);
            }
        };

        ActionListener doRename = new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    doRename();
                }
    };



        // The two arrays are parallel: the button at index i is paired with the listener at index
        // i.
        JButton[]  btns  = { m_CreateButton, m_RemoveButton, m_RenameButton };
        ActionListener[] nams = { doCreate, doRemove, doRename };

        // If NFGButtonPanel rejects the pairing, the exception is only logged and
        // setButtons(btnPnl) is never reached, so no button bar is installed.
        try {
            NFGButtonPanel  btnPnl = new NFGButtonPanel(btns, nams);
            setButtons(btnPnl);
        } catch (ButtonHandlerMismatchException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                        1, this.getClass().toString(), "setButtons");
        }
        
    }

    /** Initialize and arrange all display components. */
    
    protected void initDisplayComponents(){

        // Builds the volume list, the read-only checkpoint table and the status label, and lays
        // them out; the double-click listener is created here but attached only in activate.
        m_lstVolumes = new NFList(new VolumeListCellRenderer());
        m_lstVolumes.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Ignoring intermediate events means the table is rebuilt once per completed
                // selection change, not on every drag step.
                if (e.getValueIsAdjusting()) return;
                onSelectVolume();
            }
        });
        // The cast relies on NFList supplying a DefaultListModel; addElement, removeElement and
        // clear are called on it later.
        m_listModel = (DefaultListModel)m_lstVolumes.getModel();

        
        Vector columnNames = new Vector();
        columnNames.addElement(Globalizer.res.getString("CHKOP_NAME"));
        columnNames.addElement(Globalizer.res.getString("CHKOP_CR_DATE"));
        columnNames.addElement(Globalizer.res.getString("CHKOP_EXP_DATE"));

        
        // Overriding isCellEditable makes every cell read-only, so names change only through the
        // rename dialog.
        m_TableModel = new DefaultTableModel () {
            public boolean isCellEditable(int row, int column){
                return false;
            }
        };

        // Add columns
        for (int i=0; i<columnNames.size(); i++) {
            m_TableModel.addColumn(columnNames.elementAt(i));
        }

        //Create table
        m_Table = new NFSortableTable(m_TableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setCellSelectionEnabled(false);
        m_Table.setRowSelectionAllowed(true);
        // A single selected row lets remove and rename act on one checkpoint through
        // getSelectedRow.
        m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        
        m_TableClickListener = new MouseAdapter(){
            public void mouseClicked(MouseEvent e){
                // A double click opens the same rename dialog as the Rename button.
                if (e.getClickCount() > 1){
                    doRename();
                    e.consume();
                }
            }
        };
        

        JScrollPane jsp = new JScrollPane(m_lstVolumes);
        Dimension sz = new Dimension(100,200);
        jsp.setPreferredSize(sz);
        jsp.setMinimumSize(sz);
        jsp.setBorder(BorderFactory.createTitledBorder("Volumes"));


        m_chkpntsStatus = new NFLabel();

        NFGDefaultPanel  rightPnl = new NFGDefaultPanel(new Insets(3,3,3,3));
        rightPnl.setWeight(0.0, 0.0);
        // The status label sits in row 0 with weight 0, and the table in row 1 with weight 1 takes
        // all spare space.
        rightPnl.add(m_chkpntsStatus, 0, 0, 1, 1);
        rightPnl.setWeight(1.0, 1.0);
        rightPnl.add(new JScrollPane(m_Table), 0, 1, 1, 1);

        // Blank labels pad the north, south and east edges; the volume list fills the west side.
        m_contentPanel.add(new NFLabel("    "), BorderLayout.NORTH);
        m_contentPanel.add(new NFLabel("    "), BorderLayout.SOUTH);
        m_contentPanel.add(new NFLabel("    "), BorderLayout.EAST);

        m_contentPanel.add(jsp, BorderLayout.WEST);
        m_contentPanel.add(rightPnl, BorderLayout.CENTER);

    }


    /**
     * Maps the list selection to a LocalVolume, or to null when nothing is selected (index -1).
     */
    private void onSelectVolume(){
        int  idx = m_lstVolumes.getSelectedIndex();

        if (-1 == idx) {
            doSelectVolume(null);
        } else {
            doSelectVolume((LocalVolume)m_listModel.get(idx));
        }
    }

    /**
     * Clears the table and reloads it from the cached data of vol, then sets the status text and
     * the button states; no server call is made here.
     */
    private void doSelectVolume(LocalVolume vol){

        int rowCount = m_TableModel.getRowCount();

        // Rows are removed from last to first so that the indices still to be removed do not
        // shift.
        for (int i=rowCount-1; i>=0; i--) {
            m_TableModel.removeRow(i);
        }

        // With no volume, the table stays empty and Remove and Rename are disabled.
        if (null == vol) {
            m_chkpntsStatus.setText("");
            m_RemoveButton.setEnabled(false);
            m_RenameButton.setEnabled(false);
            return;
        }

        // A maximum of 0 leaves the status empty; otherwise, for example, 3 of 16 checkpoints is
        // formatted with the used kilobytes.
        if (0 == vol.nMaxNumChkPnts) {
            m_chkpntsStatus.setText("");
        } else {
            m_chkpntsStatus.setText(
                    MessageFormat.format(STATUS_FORMAT_STR,
                                        new Object[]{ new Long(vol.nNumChkPnts),
                                                      new Long(vol.nMaxNumChkPnts),
                                                      vol.kbytesUsed }));
        }

        // chkPntList stays null for volumes that addVolume did not refresh because checkpoints are
        // disabled on them.
        if (vol.chkPntList != null) {
            
            for (int i=0; i<vol.chkPntList.length; i++) {
                // Only entries whose status is 0 or 1 are listed; others are skipped.
                if (vol.chkPntList[i].nStatus <= 1) {
                    Vector  rowData = new Vector(3);
                    rowData.addElement(vol.chkPntList[i].sName);
                    rowData.addElement(vol.chkPntList[i].sCrDate);
                    rowData.addElement(vol.chkPntList[i].sExpDate);
                    m_TableModel.addRow(rowData);
                }
            }
        }

        // An empty table gets one row of empty strings as a placeholder; doRename returns when the
        // selected name is empty, so this row never opens the dialog.
        if (0 == m_TableModel.getRowCount()) {

            Object[] nothing = {"", "", ""};

            m_TableModel.addRow(nothing);

            m_RemoveButton.setEnabled(false);
            m_RenameButton.setEnabled(false);

        } else {
            m_RemoveButton.setEnabled(true);
            m_RenameButton.setEnabled(true);
        }
    
        // Selects the first row, either a checkpoint or the placeholder, so Remove and Rename have
        // a default target.
        m_Table.getSelectionModel().setSelectionInterval(0,0);
        updateCreateButton();
    
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#freeResources()
     */
    public void freeResources() {
        
        // Reverses activate: releases the LUN manager, stops observing the volume manager and
        // detaches the table click listener.
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
        
        // Unsubscribing before the field is cleared stops update from being called on a panel that
        // has released its services.
        if (null != m_VolMgr) {
            m_VolMgr.deleteObserver(this);
        }
        m_VolMgr = null;

        if (m_VolChkPnt != null) { 
            m_VolChkPnt.release();
            m_VolChkPnt = null;
        }
        if (m_VolDateTime != null) {
            m_VolDateTime.release();
            m_VolDateTime = null;
        }
        // m_Table always exists here because the constructor creates it, even if activate was
        // never called.
        m_Table.removeMouseListener(m_TableClickListener);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#activate()
     */
    public void activate() {
        // Gets the managers, loads the list and only then subscribes and attaches the click
        // listener.
        super.activate();

        if (null == m_LunMgr) {
            m_LunMgr = LunMgr.getInstance();
        }

        if (null == m_VolMgr) {
            m_VolMgr = m_LunMgr.getVolMgr();
        }

        // refresh needs m_VolMgr, which is why it is set above before this call.
        refresh();

        m_VolMgr.addObserver(this);
        m_Table.addMouseListener(m_TableClickListener);
    }



    /**
     * Reloads one volume's checkpoint data from the server and rebuilds the table only when that
     * volume is the one selected in the list.
     */
    private void refreshAndUpdateVolume(String volName){

        LocalVolume ds = getLocalVolume(volName);

        if (null != ds) {
            refreshVolume(ds);
            if (ds.toString().equals(getSelectedVolume())) {
                doSelectVolume(ds);
            }
        }
    }

    

    /**
     * Fills the counters and the checkpoint list of ds from VolChkPnt, using the volume's name as
     * the key.
     */
    private void refreshVolume(LocalVolume ds){

        NFChkPnt.ChkpntState chkpntInfo =
                m_VolChkPnt.getChkpntInfo(ds.toString());

        // getChkpntInfo is tried first; getVolChkPntInfo is the fallback, and when both return
        // null the counters keep their earlier values.
        if (null != chkpntInfo) {
            ds.nMaxNumChkPnts = chkpntInfo.max_n_chkpoints;
            ds.nNumChkPnts = chkpntInfo.n_chkpoints;
            ds.kbytesUsed = chkpntInfo.kbytes_used;
        } else {

            NFChkPnt.ChkPntInf chkpntInfo2 =
                    m_VolChkPnt.getVolChkPntInfo(ds.toString());

            if (null != chkpntInfo2) {
                ds.nNumChkPnts = chkpntInfo2.numChkPoints;
                ds.nMaxNumChkPnts = chkpntInfo2.maxNumChkPoints;
                ds.kbytesUsed = chkpntInfo2.kBytesUsed;
            }
        }

        ArrayList array =
                m_VolChkPnt.getVolChkPntList(ds.toString());

        // A null list becomes an empty array, so after this method chkPntList is never null.
        if (null != array) {

            ds.chkPntList = new LocalChkPnt[array.size()];
            for (int i=0; i<array.size(); i++) {
                ds.chkPntList[i] = new LocalChkPnt();
                chkptEnt cpe = (chkptEnt)array.get(i);

                ds.chkPntList[i].sName = cpe.name;
                // The creation time is formatted for display here; the expiration date is derived
                // from the name alone by calcExpDate.
                ds.chkPntList[i].sCrDate = DateTime.longDateToMMDDYY(cpe.whenMade);
                ds.chkPntList[i].sExpDate = calcExpDate(cpe.name);
                ds.chkPntList[i].nStatus = cpe.status;

            }

        } else {
            ds.chkPntList = new LocalChkPnt[0];
        }
    }

    /**
     * Wraps the volume in a LocalVolume and loads checkpoint data only when checkpoints are
     * enabled on it, then appends it to the list.
     */
    private void addVolume(LunMgr.VolInf vol){
        LocalVolume  ds = new LocalVolume(vol);
        if (ds.volInf.m_bChkPntEnabled) {
            refreshVolume(ds);
        }
        m_listModel.addElement(ds);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#refresh()
     */
    
    public void refresh(){

        // Service instances are fetched again on every refresh, including the full refresh that
        // update triggers.
        m_VolChkPnt = VolChkPnt.getInstance();
        m_VolDateTime = VolDateTime.getInstance();

        // Clears and rebuilds the whole volume list from the volume manager, so any previous
        // selection is lost.
        m_listModel.clear();

        ArrayList array = m_VolMgr.getAll();
        if (null != array) {
            for (int i=0; i<array.size(); i++) {
                addVolume((LunMgr.VolInf)array.get(i));
           }
        }

        // The first volume is selected and its table is loaded directly; with an empty list the
        // table is left as it was and only Remove and Rename are disabled.
        if (m_listModel.getSize() > 0) {
            m_lstVolumes.setSelectedIndex(0);
            LocalVolume vol = (LocalVolume)m_listModel.get(0);
            doSelectVolume(vol);
        } else {
            m_RemoveButton.setEnabled(false);
            m_RenameButton.setEnabled(false);
        }
        updateCreateButton();
    }



    /**
     * Acts only when nothing is selected: selecting index 0 fires the list listener, which loads
     * that volume's table, and an empty list clears the table directly.
     */
    private void selectVolume(){

        int selected = m_lstVolumes.getSelectedIndex();

        if (-1 == selected) {
            if (m_listModel.getSize() > 0) {
                m_lstVolumes.setSelectedIndex(0);
            } else {
                doSelectVolume(null);
            }
        }
    }



    /**
     * Create is enabled only for a selected volume with checkpoints enabled that is not full; a
     * maximum of 0 means no limit, while 16 of 16 disables the button.
     */
    private void updateCreateButton(){

        boolean enabled = false;
        boolean full = false;
        String volName = "";

        int selected = m_lstVolumes.getSelectedIndex();

        if (-1 != selected) {
            LocalVolume ds = (LocalVolume)m_listModel.get(selected);
            if (null != ds) {
                enabled = ds.volInf.m_bChkPntEnabled;
                if (ds.nMaxNumChkPnts > 0) {
                    full = (ds.nNumChkPnts >= ds.nMaxNumChkPnts);
                }                
            }
            volName = ds.toString();
        }

        enabled = enabled && !full;

        m_CreateButton.setEnabled(enabled);
    }

    /* (non-Javadoc)
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    public void update(Observable obs, Object arg) {

        if (arg instanceof Notification) {

            Notification notif = (Notification)arg;

            // A notification about a non-volume object returns before updateCreateButton; a
            // non-Notification argument still reaches it.
            if (!(notif.m_who instanceof LunMgr.VolInf)) {
                return;
            }

            LunMgr.VolInf vol = (LunMgr.VolInf)notif.m_who;


            if (notif.m_what.equals(NotifType.ObjectAdded)) {

                addVolume(vol);
                // Selects the first volume only if nothing was selected, so an addition does not
                // move an existing selection.
                selectVolume();

            } else if (notif.m_what.equals(NotifType.ObjectDeleted)) {

                int selectedIdx = m_lstVolumes.getSelectedIndex();
                // The volume is matched by name, without regard to case, because the notification
                // carries a LunMgr.VolInf rather than the LocalVolume held in the list.
                LocalVolume ds = getLocalVolume(vol.toString());
                if (null != ds) {
                    boolean removed = m_listModel.removeElement(ds);
                    if (!removed) {
                        PLog.getLog().write("Delete volume failed, volume not found.", 5, getClass().toString(), "update");
                    }
                }
                // If the removed volume was selected, the selection is now empty and selectVolume
                // picks the first remaining one.
                selectVolume();

            } else if (notif.m_what.equals(NotifType.ObjectChanged)) {

                refresh();
            }
        }

        updateCreateButton();
    }

    
    /**
     * Returns the expiration date for auto-delete names, or an empty string for any other name or
     * one that fails the checks.
     */
    private String calcExpDate(String ckptNamePar){
    
        String  result = new String("");
        String  ckptName = ckptNamePar;
        /* first - determine if it's auto checkpoint name */
        int  idx1 = ckptName.indexOf("-");
        // An auto name of the form YYYYMMDD-HHMMSS,<keep> has '-' at index 8 and ',' at index 15;
        // both must match before the name is parsed.
        int  idx2 = ckptName.indexOf(",");
        int  idx3 = -1;

        if ((8 == idx1) && (15 == idx2)) {


            // This is auto checkpoint name - parsing date first

            int   year;
            int   month;
            int   day;
            int   hours;
            // The keep period starts after the comma at index 15, for example "3d12h", "3d" or
            // "6h".
            String holding = ckptName.substring(16);
            String daysString;
            String hoursString;

            int days = 0;
            int hrs  = 0;

            try {
                year  = (new Integer(ckptName.substring(0,4))).intValue();
                month = (new Integer(ckptName.substring(4,6))).intValue();
                day   = (new Integer(ckptName.substring(6,8))).intValue();
                hours = (new Integer(ckptName.substring(9,11))).intValue();

                // For "3d12h" the 'd' is at 2, so days is 3 and hours come from indices 3 to 4,
                // giving 12; for "6h" idx3 stays -1, so the hours substring starts at 0 and gives
                // 6.
                idx3 = holding.indexOf("d");
                // A 'd' at index 0 has no digits before it, so the > 0 test leaves days at 0.
                if (idx3 > 0) {
                    daysString = holding.substring(0, idx3);
                    days       = (new Integer(daysString)).intValue();
                }
                idx2 = holding.indexOf("h");
                if (idx2 > 0) {
                    hoursString = holding.substring(idx3+1, idx2);
                    hrs         = (new Integer(hoursString)).intValue();
                }
            } catch (NumberFormatException nfe) {
                // Not an auto-generated name after all
                return result;
            }
            // A name with no keep period, such as a bare trailing comma, has no expiration date.
            if ((days + hrs) == 0) {
                return result;
            }

            // Now check the months

            if ((month < 1)||(month > 12)) {
                return result;
            }

            // Now check days

            if ((day < 1) || (day > 31)) {
                return result;
            }

            // Now hours

            if ((hours < 0)||(hours>23)){
                return result;
            }
            // months with fewer than 31 days
            if (((month == 2)||(month==4)||(month==6)||(month==9)||(month==11)) && (day>30)) {
                return result;
            }

            // leap year testing
            if (((month == 2)&&(year%4!=0))&&(day>28)){
                return result;
            }

            // Everything is fine - The name seems to be auto-generated.
            // So calculate the expiration date now :

            result  = DateTime.calcDate(year, month, day, hours, days, hrs);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#getHelp()
     */
    public String getHelp() {
        // Help topic identifier for this panel.
        return "fvchckce_htm_wp1032735";
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.nasmgmt.gui.common.SelectPanel#getWizard()
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Renders volumes in the list, with a special icon for compliance-enabled ones.
     */
    public class VolumeListCellRenderer extends DefaultListCellRenderer {

        /* (non-Javadoc)
         * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
         */
        public Component getListCellRendererComponent(
                JList  lst,
                Object value,
                int    index,
                boolean isSelected,
                boolean cellHasFocus) {

            // The superclass sets the text and colours; only the icon is replaced below.
            Component  comp = super.getListCellRendererComponent(lst, value, index, isSelected, cellHasFocus);

            // Compliance-enabled volumes get a resource icon, and other volumes get the look and
            // feel's closed-folder tree icon.
            if (value instanceof LocalVolume) {
                if (((LocalVolume)value).volInf.m_fsCapData.isComplianceEnabled()) {
                    setIcon(ResIcon.getIconRes(127));
                } else {
                    setIcon(UIManager.getIcon("Tree.closedIcon"));
                }
            }
            return comp;
        }

    }

    /**
     * Opens the create dialog for the selected volume; its commit listener does the work and its
     * cancel listener only closes the dialog.
     */
    private void doCreate(ActionEvent e) {
        ActionListener commitListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new UserControlMgmt(){
                    public void doCommit(){
                        try {
                            boolean chkpntCreateResult = createCheckpoint();
                            // The volume is read from the dialog before dispose, and it is the
                            // dialog's choice, not the list selection, that is refreshed
                            // afterwards.
                            final String volName = m_ChkPntCreate.getSelectedVolume();
                            m_ChkPntCreate.dispose();
                            // The explorer and the cached volume are refreshed only when the
                            // server reports success; on AuthException the dialog is closed and
                            // nothing is refreshed.
                            if (chkpntCreateResult) {
                                refreshExplorer(volName);
                                refreshAndUpdateVolume(volName);
                            }
                        } catch (AuthException ae) {
                            m_ChkPntCreate.dispose();
                        }
                    }                   
                }.start();
            }
        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_ChkPntCreate.dispose();
            }
        };

        m_ChkPntCreate = new CheckPointCreatePanel(commitListener, cancelListener, getSelectedVolume());
        m_ChkPntCreate.setHelp("fvchckcr_htm_wp1032477", StartupInit.sysInfo.getHelpManager());
        m_ChkPntCreate.pack();
        m_ChkPntCreate.setLocationRelativeTo(this);
        m_ChkPntCreate.setVisible(true);
    }

    /**
     * Builds the checkpoint name from the type chosen in the dialog: the manual type uses the
     * typed name, auto-delete uses buildAutoName and any other type uses a fixed localized backup
     * name.
     */
    private boolean createCheckpoint() {
        String  checkPntType = m_ChkPntCreate.getCheckpointType();
        String  checkpointName = "";

        // Types are compared with localized strings, so they match the labels the dialog shows in
        // the same locale.
        if (checkPntType.equals(Globalizer.res.getString("CHKCREATE_MANUAL"))) {
            checkpointName = m_ChkPntCreate.getCheckpointName();
        } else
        if (checkPntType.equals(Globalizer.res.getString("CHKCREATE_AUTO_DELETE"))) {
            checkpointName = buildAutoName(m_ChkPntCreate.getKeepDays(),
                                           m_ChkPntCreate.getKeepHours());
        } else {
            // Check Checkpoint for the backup
            checkpointName = Globalizer.res.getString("CHKCREATE_BACKUP");
        }

        String volName = m_ChkPntCreate.getSelectedVolume();

        return m_VolChkPnt.createCheckpoint(volName, checkpointName);
    }


    /**
     * Builds YYYYMMDD-HHMM00 from the server clock, then a comma and the keep period, for example
     * "...,2d5h"; with a four-digit year '-' lands at index 8 and ',' at index 15, as calcExpDate
     * expects.
     */
    private String buildAutoName(int days, int hours) {

        // Refreshed first so the name reflects the current time rather than a cached one.
        m_VolDateTime.refresh();

        int year = m_VolDateTime.getYear();
        int month = m_VolDateTime.getMonth();
        int day   = m_VolDateTime.getDay();
        int hour  = m_VolDateTime.getHour();
        int min  = m_VolDateTime.getMinute();

        String yearString = Integer.toString(year);
        String monthString = Integer.toString(month);
        // Single-digit fields are padded with a leading zero, so month 3 becomes "03"; every field
        // must be two digits for the fixed positions to hold.
        if (monthString.length() == 1) {
            monthString = '0' + monthString;
        }

        String dayString   = Integer.toString(day);
        if (dayString.length() == 1) {
                dayString = '0'+dayString;
        }

        String hourString  = Integer.toString(hour);
        if (hourString.length() == 1) {
                hourString = '0'+hourString;
        }

        String minString   = Integer.toString(min);
        if (minString.length() == 1) {
                minString = '0'+minString;
        }

        // Seconds are always written as "00".
        String secString = new String("00");
        String daysString = new String("");
        String hoursString = new String("");

        // A zero keep value is left out, so days 2 and hours 0 give the suffix "2d", and days 0
        // and hours 0 give only the comma.
        if (days > 0) {
            daysString = (new Integer(days)).toString()+"d";
        }

        if (hours > 0) {
            hoursString = (new Integer(hours)).toString()+"h";
        }

        String result = yearString + monthString + dayString + "-" + hourString + minString + secString + ",";

        if (days > 0) {
            result += daysString;
        }
        if (hours > 0) {
            result += hoursString;
        }

        return result;
    }


    /**
     * Asks for confirmation and then removes the checkpoint in the selected row from the selected
     * volume.
     */
    private void doRemove(ActionEvent e) {

        // JOptionPane shows an array message one element per line, so the " " entries add spacing
        // between the warning and the prompt.
        String[] options = new String[]{
                Globalizer.res.getString("CHKOP_REM_NOT_RECOV"), " ",
                Globalizer.res.getString("CHKOP_PROCEED"), " "
        };

        int  optionChosen;

        optionChosen = JOptionPane.showConfirmDialog(this,
            options,
            Globalizer.res.getString("CHKOP_REMOVE_CHK"),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE );

        // With YES_NO_OPTION, 0 is the Yes answer; No or closing the dialog does nothing.
        if (optionChosen == 0) {
            new UserControlMgmt(){
                public void doCommit(){
                    // The row and volume are read when the commit runs, not when the dialog was
                    // opened.
                    int selectedRow = m_Table.getSelectedRow();
                    if (-1 == selectedRow) {
                        return;
                    }
                    int  idx       = m_lstVolumes.getSelectedIndex();
                    String    volName = m_listModel.get(idx).toString();
                    String    chpntName = (String)m_TableModel.getValueAt(selectedRow,0);
                    try {
                        boolean removeResult = m_VolChkPnt.removeCheckpoint(volName, chpntName);
                        // The selection is cleared whatever the result; on success the volume is
                        // reloaded and the table is rebuilt through refreshAndUpdateVolume.
                        m_Table.clearSelection();
                        if (removeResult) {
                            refreshExplorer(volName);
                            refreshAndUpdateVolume(volName);
                        }
                    } catch (AuthException ae) {
                        // An AuthException is ignored here, and no refresh happens.
                        ;
                    }
                }
            }.start();
        }
    }

    /**
     * Opens the rename dialog for the selected checkpoint; the volume and old name are captured
     * now and used when the dialog commits.
     */
    private void doRename() {

        int selectedRow = m_Table.getSelectedRow();

        if (-1 == selectedRow) {
            return;
        }

        int  idx       = m_lstVolumes.getSelectedIndex();
        String    selectedVolName = m_listModel.get(idx).toString();

        String    selectedChkPntName = (String)m_TableModel.getValueAt(selectedRow,0);
        
        // Returns on an empty name, which is the placeholder row added for a volume without listed
        // checkpoints.
        if (0 == selectedChkPntName.length()) {
            return;
        }

        ActionListener commitListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            new UserControlMgmt(){
                public void doCommit(){
                    String newName = null;
                    try {
                        // The new name is read from the dialog at commit time.
                        newName = m_ChkPntRename.getNewChkPntName();

                        final boolean result = m_VolChkPnt.renameCheckpoint(
                                                      selectedVolName,
                                                      selectedChkPntName,
                                                      newName);

                        m_ChkPntRename.dispose();
                        m_Table.clearSelection();
                        // Refreshes only on success; on AuthException the dialog is just closed.
                        if (result) {
                            refreshExplorer(selectedVolName);
                            refreshAndUpdateVolume(selectedVolName);
                        }
                    } catch (AuthException ae) {
                        m_ChkPntRename.dispose();
                    }           
                }                   
            }.start();
            }

        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_ChkPntRename.dispose();
            }
        };

        m_ChkPntRename = new CheckPointRenamePanel(commitListener, cancelListener, selectedVolName, selectedChkPntName);
        m_ChkPntRename.setHelp("fvchckre_htm_wp1032731", StartupInit.sysInfo.getHelpManager());
        m_ChkPntRename.pack();
        m_ChkPntRename.setLocationRelativeTo(this);
        m_ChkPntRename.setVisible(true);
    
    }


    /**
     * No apply action: every change is committed through the create, remove and rename dialogs.
     */
    public void doApply(ActionEvent e) {
        ;
    }

    public void doCancel(ActionEvent e) {
        ;
    }

    /**
     * Asks the main applet to reload the explorer node named after the volume with a ".chkpnt"
     * suffix; any exception is logged, not shown.
     */
    private void refreshExplorer(String volName) {
        if (null == volName) {
            return;
        }       

        String   createdNodeName = volName + ".chkpnt";

        try {
            StartupInit.sysInfo.getMainApplet().refreshExplNode(
                createdNodeName,
                explNodeChkptClass == null ? explNodeChkptClass = classForName("com.sun.netstorage.nasmgmt.gui.panels.explorer.ExplNodeChkpnt") : explNodeChkptClass);
        } catch (Exception e2) {
            PLog.getLog().write("Refresh explorer tree failed, "+e2.getMessage(), 5, getClass().toString(), "refreshExplorer");
        }
    }


    /**
     * Returns the selected volume's name, or an empty string when nothing is selected.
     */
    private String getSelectedVolume() {

        int selected = m_lstVolumes.getSelectedIndex();

        if (-1 == selected) {
            return "";
        }

        return ((LocalVolume)m_listModel.get(selected)).toString();
    }


    /**
     * Linear search by name, ignoring case; ds is reset after each miss so that null is returned
     * when no entry matches.
     */
    private LocalVolume getLocalVolume(String volName) {

        LocalVolume  ds = null;
        int   siz = m_listModel.getSize();

        for (int i=0; i<siz; i++) {
            ds = (LocalVolume)m_listModel.get(i);
            if (ds.sName.equalsIgnoreCase(volName)) {
                break;
            } else {
                ds = null;
            }
        }

        return ds;
    }

    /**
     * Cached view of one volume: its LunMgr.VolInf plus the checkpoint counts and list last loaded
     * by refreshVolume.
     */
    public static class LocalVolume {

        String sName;
        LunMgr.VolInf  volInf;
        long     nMaxNumChkPnts;
        long     nNumChkPnts;
        /**
         * Kept as the string the service returns and passed as is to the status format.
         */
        String   kbytesUsed;

        LocalChkPnt[] chkPntList;

        public LocalVolume(LunMgr.VolInf vol) {
            volInf = vol;
            // sName is taken once here and used for name lookups, while toString always asks
            // volInf again.
            sName = volInf.toString();
        }

        public String toString(){
            return volInf.toString();
        }
    }


    /**
     * One checkpoint row: dates are already formatted for display, and sExpDate is empty for names
     * that are not auto-delete names.
     */
    public static class LocalChkPnt {
        String sName;
        String sCrDate;
        String sExpDate;
        int    nStatus;
    }


    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError with the original as its cause, so
     * callers need not handle a checked exception.
     */
    static Class classForName(String s) {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }




    /**
     * Cache for classForName's result, filled the first time refreshExplorer runs.
     */
    static Class explNodeChkptClass;
}
