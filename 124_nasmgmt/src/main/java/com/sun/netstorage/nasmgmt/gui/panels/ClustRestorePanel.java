package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.server.VolLUN;
import com.sun.netstorage.nasmgmt.gui.ui.DrivePathInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.gui.utils.Terminator;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * This class displays the panel of RAID configuration for recovering a head.
 */
public class ClustRestorePanel extends NFGContentPanel {

////=====================================================
////                Inner Classes
////=====================================================
    
    /**
     * Internal class to keep list entry information.
     */
    public class LunInf {
        /**
         * The LUN name
         */
        public String sName;
        
        /**
         * The assigned position if it is not recovered
         */
        public int nPosition;
        
        /**
         * True if the LUN can be moved
         */
        public boolean bMoveable;
        
        /**
         * The volumes created on the LUN
         */
        public String sVolumes;
        
        /**
         * True if the LUN has no real owner
         */
        public boolean m_unowned;
        
        /**
         * The real LUN information
         */
        public NFFlovr2.LunOwnerInfo m_lunOwnerInfo;
        
        /**
         * Ctor, create an internal object for keeping track of LUN information
         * @param s the LUN name
         * @param n the assigned position if it is not recovered
         * @param s1 string containing associated volume names
         * @param lunOwnerInfo the low-level LUN info 
         */
        public LunInf(String s, int n, String s1, 
                NFFlovr2.LunOwnerInfo lunOwnerInfo) {
            sName = s;
            nPosition = n;
            sVolumes = s1;
            // destination head == 0  (OWNER_UNDEFINED)
            m_unowned = 0 == lunOwnerInfo.m_realOwner; 
            m_lunOwnerInfo = lunOwnerInfo;
            if (sVolumes.length() > 0) {
                // A LUN that carries volumes is movable only when no volume name contains '/'. A
                // LUN with no volumes at all is always movable.
                bMoveable = -1 == sVolumes.indexOf('/');
            } else {
                bMoveable = true;
            }
        }
        
        /**
         * The display name
         */
        public String toString() {
            return sName;
        }
    }
    
    /**
     * Implement a different cell renderer for F650 and Rage combo
     */
    public class NFCellRenderer
                    extends DefaultListCellRenderer {
    
        /**
         * Change the icon for the LUN. If the LUN has a real owner
         * then represent it as an owned. Otherwise, it's "unassigned"
         */
        public Component getListCellRendererComponent(
                        JList list,
                        Object value,           // value to display
                        int index,              // cell index
                        boolean isSelected,     // is the cell selected
                        boolean cellHasFocus) { // the list and the cell have the
                                                // focus
            Component c = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
                
            // This assumes every list element is a LunInf. Adding any other type to these models
            // throws ClassCastException here.
            if (((LunInf) value).m_unowned) {
                setIcon(ResIcon.getIconRes(112));
            } else {
                setIcon(ResIcon.getIconRes(111));
            }
            
            return c;
        }
    }
    
    public class RecoverThread extends Thread {
        Runnable setValue;
        int nValue = 0;
        String sDisplay;
        /**
         * starts the thread and while thread running it will update the
         * JProgressBar 
         */
        public RecoverThread() {
            super();
            
            m_pb.setVisible(true);
            m_pb.setStringPainted(true);
            
            setValue = new Runnable() {
                public void run() {
                    m_pb.setValue(nValue);
                    m_pb.setString(sDisplay);
                }
            };
        }
        
        /**
         * thread runner 
         */
        public void run() {
            try {
                startTimer();
                // The loop runs only while m_runner is non-null. Clearing m_runner from
                // freeResources or the watchdog timer ends it after the current sleep.
                while (isRunning()) {
                    FlovrInfo flovrInfo = m_FlovrInfo;
                    if (null == flovrInfo) {
                        return;
                    }
                    // Each poll stamps the time. The watchdog timer reconnects when no stamp
                    // arrives within TIMER_DELAY.
                    setTime(System.currentTimeMillis());
                    
                    // Each status case either sets the progress text and keeps polling, or returns
                    // and lets the finally block run. A status value not listed here also ends
                    // polling at once.
                    switch(flovrInfo.getFailoverRecoverStatus()) {
                        case 1:
                        case 4:
                        case 32:
                        case 64:
                        case 0x10000000:
                            sDisplay = Globalizer.res.getString("CLUST_REC_START");
                        break;
                        
                        case 2:
                            // start LUN transitioning state
                            sDisplay = Globalizer.res.getString("CLUST_REL_LUN");
                            break;
                        
                        case 8:
                            // start filesystems
                            sDisplay = Globalizer.res.getString("CLUST_TAKE_IPS");
                            break;

                        // the recovery is done
                        case 0x80000000:
                        // These statuses count as finished. The message is logged and the thread
                        // exits, which triggers the cleanup and refresh in finally.
                        case 0:
                        case 16:
                            sDisplay = Globalizer.res.getString("CLUST_REC_DONE");
                            MsgLog.sharedInstance().println(sDisplay);
                            return;

                        case 0x40000000:
                            sDisplay = Globalizer.res.getString("CLUST_ABORTED");
                            MsgLog.sharedInstance().println(sDisplay);
                            return;
                        
                        default:
                            // An unrecognized status ends the thread quietly, without a message.
                            return;
                    }
                    
                    // Move the progress bar
                    if (nValue < 95) {
                        // The bar climbs in steps of 5 and wraps back to 0 after 95, so it keeps
                        // moving without showing real progress. For example, 90, 95, 0, 5.
                        nValue += 5;
                    } else {
                        nValue = 0;
                    }
                    
                    // nValue and sDisplay are read later on the event thread. Only the latest
                    // values at that moment are shown.
                    SwingUtilities.invokeLater(setValue);
                    
                    try {
                        // Sleep 1 sec between status querries
                        sleep(1000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            } finally {
                // This cleanup runs on every exit path, including interruption and a missing
                // m_FlovrInfo. The progress bar is reset on the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_pb.setVisible(false);
                        m_pb.setValue(0);
                        m_pb.setString("");
                    }
                });
                // Clearing m_runner makes isRunning() false. That lets onRestore start a new
                // recovery and lets the timer stop itself.
                m_runner = null;
                
                //// Are we still connected to the head with this name?
                String sCurServer = StartupInit.sysInfo.getSrvName();
                boolean bC = false; 
                // After recovery, the head may no longer answer to the address or name used to
                // connect. If it no longer matches, the applet reconnects instead of refreshing.
                if (NFIpAdCtrl.validateDottedIpAddress(sCurServer, false, 4)) {
                    // we are using IP address as a head name
                    NwkNicInfo nicInfo = NwkNicInfo.getInstance();
                    nicInfo.refresh();
                    Iterator itr = nicInfo.getIterator();
                    Nic curNic;
                    while(itr.hasNext()) {
                        curNic = (Nic) itr.next();
                        if (null == curNic) {
                            // A null entry ends the search, so any NICs after it are never
                            // compared.
                            break;
                        }
                        if (sCurServer.equalsIgnoreCase(curNic.IPaddr)) {
                            bC = true;
                            break;
                        } 
                    }
                    nicInfo.release();
                    nicInfo = null;
                } else {
                    // we are using the server name
                    NwkNetwrk nwNet = NwkNetwrk.getInstance();
                    // cut the root domain name, if entered any
                    int nEnd = sCurServer.indexOf('.');
                    if (-1 != nEnd) {
                        try {
                            // Only the host part before the first dot is compared with the server
                            // name. For example, "nas1.example" is compared as "nas1".
                            sCurServer = sCurServer.substring(0, nEnd);
                        } catch (StringIndexOutOfBoundsException e) {
                            PLog.getLog().write(e.getMessage(),
                                1,
                                getClass().toString(), "run");
                        }
                    }
                    String sTempServer = nwNet.getServerName();
                    nwNet.release();
                    nwNet = null;
                    if (sCurServer.equalsIgnoreCase(sTempServer)) {
                        bC = true;
                    }
                }
                
                ////If failover recovery/restore is over, only to renew table
                if (bC) {
                    // reinitialize the recover list on the event thread, unless the panel was freed
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (null != m_FlovrInfo) {
                                refresh();
                            }
                        }
                    });
                } else {
                    //// otherwise reconnect to the server
                    StartupInit.sysInfo.getMainApplet().reconnect(
                            StartupInit.sysInfo.getSrvName());
                }
            }
        }
    }
    
////=====================================================
////                Attributes
////=====================================================
    
    /**
     * The list of per-RAID LUN lists
     */
    private ArrayList m_vRAIDList = new ArrayList();
    
    /**
     * The combo box for RAID selection if Rage
     */
    private NFComboBox m_RaidCbx;
    
    /**
     * The list of LUNs currently owned by Head 1 if Rage. The owner may be 
     * changed from here
     */
    private NFList m_realOwnerHeadAList; 
    
    /**
     * The list of LUNs currently owned by Head 2 if Rage. The owner may be 
     * changed from here
     */
    private NFList m_realOwnerHeadBList;
    
    /**
     * The lists of LUNs by their current owner
     */
    private NFList m_CurrOwnerHeadAList;
    
    /**
     * Head B counterpart of m_CurrOwnerHeadAList. It is created only when m_bFFXController is true
     * and stays null otherwise.
     */
    private NFList m_CurrOwnerHeadBList;
    
    //The current head is head 1?
    private boolean m_bHead1;
    
    /**
     * When false, the constructor returns early and most components stay null. refresh and
     * onRestore check this flag before touching them.
     */
    private boolean m_bFailoverSupported;
    
    /**
     * The move right/left buttons
     */
    private NFGButton m_MoveRightBtn, m_MoveLeftBtn;
    
    private JProgressBar m_pb;
    private JButton m_RestoreBtn;
    private JButton m_ApplyBtn;

    private Timer m_Timer;
    private long m_Time;
    /**
     * This is volatile and read through a synchronized isRunning(), because the worker thread, the
     * timer and the event thread all clear or test it. A non-null value means a recovery poll is
     * active.
     */
    private volatile RecoverThread m_runner;
    
    private boolean m_bFFXController;

   /**
    * 30 sec delay of the recovery watchdog timer
    */
    public static final int TIMER_DELAY = 1000 * 30;
    
////=====================================================
////                Constants
////=====================================================
    
    /**
     * No partner filer
     */
    public static final int FLVR_NO_PARTNER             = 0;
    
    /**
     * Partner filer currently booting
     */
    public static final int FLVR_PARTNER_BOOTING        = 0x0100;
    
    /**
     * Partner filer is up and runinng
     */
    public static final int FLVR_PARTNER_ACTIVE         = 0x0200 ; 
    
    /**
     * Partner is down and the failover is required to recover it
     */
    public static final int FLVR_PARTNER_FAILED         = 0x0300;
    
    /**
     * The failover failed, and it's impossible to taketover the LUNs from 
     * the filer because of configuration mismatch.
     */
    public static final int FLVR_PARTNER_CONFIG_MISMATCH= 0x0301;
    
    /**
     * The state of the lacal filer when it has recovered the partner.
     */
    public static final int FLVR_PARTNER_READY          = 0x0500; 
    
    /**
     * The failover info access object
     */
    private FlovrInfo m_FlovrInfo; 
    
    /**
     * Contains the current head failover info 
     */
    private NFFlovr2.NFFlvHdr m_NFFlvHdr; 

////=====================================================
////                Methods
////=====================================================
    
    /**
     * Ctor, set up the GUI. 
     * @param jb1 The button "Yes Recover"
     * @param jb2 The button "Apply"
     * @param jb3 The button "No Recover"
     */
    public ClustRestorePanel(JButton jb1, JButton jb2, JButton jb3) {
        m_RestoreBtn = jb1;
        m_ApplyBtn = jb2;
        
        NFGModelType mt = NFGModelType.getInstance();
        // This flag and m_bFFXController decide which components exist. Later methods rely on the
        // same flags to avoid null components.
        m_bFailoverSupported = mt.isFailoverSupported(); 
        m_bFFXController = mt.isFFXControllerSupported();
        mt.release();
        mt = null;
        
        NFLabel ITcluster;
        
        JScrollPane curheadAJSP = null, curheadBJSP = null;
        
        if (!m_bFailoverSupported) {
            ITcluster = new NFLabel(
                Globalizer.res.getString("GLOB_NOT_SUPP"));
            ITcluster.setFont(IUiConst.HEADER_FONT);
            addToPanel(ITcluster, 0, 0, 1, 1);
            return; // nothing else here
        }
        
        NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
        // Head id 1 makes this the first head. The "A" lists then show head 1; otherwise the lists
        // and border titles swap, so the local head is always on the left.
        if (1 == adminInfo.getHeadId()) {
            m_bHead1 = true;    
        }
        adminInfo.release();
        adminInfo = null;

        TitledBorder fzTitledLine1 = BorderFactory.createTitledBorder(
                                    Globalizer.res.getString(
                                         "CLUST_HEAD_A"));
        TitledBorder fzTitledLine2 = BorderFactory.createTitledBorder(
                                      Globalizer.res.getString(
                                           "CLUST_HEAD_B"));
        
        if (m_bFFXController) {
        
	        //// 1) Generate the current ownership line (with LUN icons)
	        m_CurrOwnerHeadAList = 
	            new NFList(
	                ResIcon.getIconRes(111));
	        m_CurrOwnerHeadAList.setFixedCellHeight(32);
	        m_CurrOwnerHeadAList.setFixedCellWidth(100);
	
	        m_CurrOwnerHeadBList = 
	            new NFList(
	                ResIcon.getIconRes(111));
	        m_CurrOwnerHeadBList.setFixedCellHeight(32);
	        m_CurrOwnerHeadBList.setFixedCellWidth(100);
	        
	        curheadAJSP = new JScrollPane(m_CurrOwnerHeadAList);
	        curheadAJSP.setMinimumSize(
	            new Dimension(100, 200));
	        
	        curheadBJSP = new JScrollPane(m_CurrOwnerHeadBList);
	        curheadBJSP.setMinimumSize(new Dimension(100, 200));
	        
	        if (!m_bHead1) {
	            curheadAJSP.setBorder(fzTitledLine2);
	            curheadBJSP.setBorder(fzTitledLine1);
	        } else {
	            curheadAJSP.setBorder(fzTitledLine1);   
	            curheadBJSP.setBorder(fzTitledLine2);
	        }
        } 

        //// 2) Generate head LUN moving list
        //// We add selection listener to the JLists for disable LUN move
        //// buttom when needed
        m_realOwnerHeadAList = new NFList(new NFCellRenderer());
        m_realOwnerHeadAList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int nIndex = m_realOwnerHeadAList.getSelectedIndex();
                if (-1 != nIndex) {
                    DefaultListModel defModel = 
                        (DefaultListModel) m_realOwnerHeadAList.getModel();
                    
                    if (nIndex >= defModel.size()) {
                        return;
                    }
                    
                    LunInf li = (LunInf) defModel.getElementAt(nIndex);
                    // show the volume list as a tool tip
                    m_realOwnerHeadAList.setToolTipText(li.sVolumes);
                    
                    // The right move is enabled for unassigned or movable LUNs. The left move
                    // below is enabled only for unassigned ones.
                    m_MoveRightBtn.setEnabled(li.m_unowned || li.bMoveable);
                }
            }
        });
        m_realOwnerHeadAList.setFixedCellHeight(32);
        m_realOwnerHeadAList.setFixedCellWidth(100);
        
        JScrollPane aJSP = new JScrollPane(m_realOwnerHeadAList);
        aJSP.setMinimumSize(new Dimension(100, 200));
        
        if (!m_bHead1) {
            aJSP.setBorder(fzTitledLine2);
        } else { 
            aJSP.setBorder(fzTitledLine1);
        }
        
        m_realOwnerHeadBList = new NFList(new NFCellRenderer());
        m_realOwnerHeadBList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int nIndex = m_realOwnerHeadBList.getSelectedIndex();
                if (-1 != nIndex) {
                    DefaultListModel defModel = 
                        (DefaultListModel) m_realOwnerHeadBList.getModel();
                    
                    if (nIndex >= defModel.size()) {
                        return;
                    }
                    
                    LunInf li = (LunInf) defModel.getElementAt(nIndex);
                    // show the volume list as a tool tip
                    m_realOwnerHeadBList.setToolTipText(li.sVolumes);
                    
                    m_MoveLeftBtn.setEnabled(li.m_unowned);
                }
            }
        });
        
        m_realOwnerHeadBList.setFixedCellHeight(32);
        m_realOwnerHeadBList.setFixedCellWidth(100);
        
        JScrollPane bJSP = new JScrollPane(m_realOwnerHeadBList);
        bJSP.setMinimumSize(new Dimension(100, 200));
        if (!m_bHead1) {
            bJSP.setBorder(fzTitledLine1);
        } else {
            bJSP.setBorder(fzTitledLine2);
        }
        
        m_pb = new JProgressBar(0, 100);
        m_pb.setVisible(false); // normally the bar in normal state.
        
        //// Add LUN moving buttons
        m_MoveLeftBtn = new NFGButton(ResIcon.getIconRes(19), ""); //NOI18N
        m_MoveLeftBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onMoveLeft();
            }
        });
        
        m_MoveRightBtn = new NFGButton(ResIcon.getIconRes(21), ""); //NOI18N
        m_MoveRightBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onMoveRight();
            }
        });
        
        // Without FFX support, only the read-only restore layout is shown. The move and apply
        // controls stay hidden but are still created, so the listeners never see null buttons.
        if (!m_bFFXController) {
            // no LUN recovery support on F650/AF
            m_MoveRightBtn.setVisible(false);
            m_MoveLeftBtn.setVisible(false);
            m_ApplyBtn.setVisible(false);
            jb3.setVisible(false);
        }
        

        //// 3) Put all this on the same panel
        
        NFGDefaultPanel iPanel = null; 
        
        if (m_bFFXController) {
            iPanel = new NFGDefaultPanel();
            iPanel.setInsets(new Insets(0, 0, 0, 0));
            
            // all components are just slightly larger than the preffered size
            iPanel.setWeight(0.0, 0.0);
            iPanel.setBorder(
                BorderFactory.createTitledBorder("Current Raid Configuration"));
            // curheadAJSP and curheadBJSP are non-null only in this branch, which is why this
            // panel is built under the same flag.
            iPanel.add(curheadAJSP, 0, 0, 1, 3);
            iPanel.add(curheadBJSP, 1, 0, 1, 3);
            iPanel.add(new NFLabel(" "), 2, 3, 1, 1);  //NOI18N
        }
        
        NFGDefaultPanel lPanel = new NFGDefaultPanel();
        lPanel.setInsets(new Insets(0, 0, 0, 0));
        lPanel.setWeight(0.0, 0.0);
        lPanel.setBorder(
            BorderFactory.createTitledBorder("(NEW) Restore Raid Configuration"));
        lPanel.add(aJSP, 0, 1, 1, 4);
        
        lPanel.add(new NFLabel("  "), 1, 1, 1, 1);  //NOI18N
        
        if (m_bFFXController) {
            lPanel.add(m_MoveRightBtn, 1, 2, 1, 1);
            lPanel.add(m_MoveLeftBtn, 1, 3, 1, 1);
        }
        lPanel.add(new NFLabel("  "), 1, 4, 1, 1);  //NOI18N  

        lPanel.add(bJSP, 2, 1, 1, 4);
        
        lPanel.add(m_pb, 0, 5, 3, 1);
        
        lPanel.add(new NFLabel(" "), 3, 5, 1, 1);  //NOI18N
        
        //// the size of the components is best as it is
        setInsets(new Insets(5, 5, 5, 5));
        setWeight(0.0, 0.0);
        
        if (null != iPanel) {
            add(iPanel, 0, 0, 1, 1);
        }
        add(lPanel, 1, 0, 1, 1);
    }

    /** 
     * Moves selected unowned LUN to the owned list
     */
    private void onMoveLeft() {
        int nIndex = m_realOwnerHeadBList.getSelectedIndex();
        if (-1 != nIndex) {
            DefaultListModel defModel = 
                (DefaultListModel) m_realOwnerHeadBList.getModel();

            if (nIndex >= defModel.getSize()) {
                return;
            }
            

            LunInf li = (LunInf) defModel.getElementAt(nIndex);
            DefaultListModel defAModel = (DefaultListModel)m_realOwnerHeadAList.getModel();
            // The LunInf object is moved, not copied. onApply later derives the new real owner
            // from which list holds it.
            defAModel.addElement(li);
            m_realOwnerHeadAList.setSelectedValue(li, true);
            
            // update the model
            defModel.removeElementAt(nIndex);
            if (0 == defModel.getSize()) {
                m_MoveLeftBtn.setEnabled(false);
            } else {
                // After removal, selection moves to the previous row, or to row 0 when the first
                // row was removed. This keeps the button-enabling listener firing.
                if (nIndex > 0) {
                    m_realOwnerHeadBList.setSelectedIndex(nIndex - 1);
                } else {
                    m_realOwnerHeadBList.setSelectedIndex(0);
                }
            }
        }
    }
    
    /** 
     * Moves selected owned LUN to the unowned list
     */
    private void onMoveRight() {
        int nIndex = m_realOwnerHeadAList.getSelectedIndex();
        if (-1 != nIndex) {
            DefaultListModel defModel = 
                (DefaultListModel) m_realOwnerHeadAList.getModel();
            
            if (nIndex >= defModel.getSize()) {
                return;
            }
            

            LunInf li = (LunInf) defModel.getElementAt(nIndex);
            DefaultListModel defAModel = (DefaultListModel)m_realOwnerHeadBList.getModel();
            defAModel.addElement(li);
            m_realOwnerHeadBList.setSelectedValue(li, true);

            // update the model
            defModel.removeElementAt(nIndex);
            if (0 == defModel.getSize()) {
                m_MoveRightBtn.setEnabled(false);
            } else {
                if (nIndex > 0) {
                    m_realOwnerHeadAList.setSelectedIndex(nIndex - 1);
                } else {
                    m_realOwnerHeadAList.setSelectedIndex(0);
                }
            }
        }
    }
    
    /**
     * refresh LUN ownership info
     */
    public void refresh() {
        if (!m_bFailoverSupported) {
            return;
        }
        // Each refresh re-enables Restore. onRestore disables it while a request is being issued.
        m_RestoreBtn.setEnabled(true);
        
        DefaultListModel def2Model = null;
        DefaultListModel def3Model = null;

        if (m_bFFXController) {
            
            def2Model = (DefaultListModel) m_CurrOwnerHeadAList.getModel();
            def3Model = (DefaultListModel) m_CurrOwnerHeadBList.getModel();
            
            if (!def2Model.isEmpty()) {
                def2Model.removeAllElements();
            }
            
            if (!def3Model.isEmpty()) {
                def3Model.removeAllElements();
            }
        }
        m_vRAIDList.clear();
        fillLUNs(0);
        
        if (null == m_FlovrInfo) {
            m_FlovrInfo = FlovrInfo.getInstance();
        }
        
        // Without the head header, the lists stay cleared and no LUNs are shown.
        m_NFFlvHdr = m_FlovrInfo.getHeadFailoverInfo();
        if (null == m_NFFlvHdr) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("CLUST_GET_HEAD"));  //NOI18N
            return;
        }
        
        ArrayList vRaidFlvrInfo = m_FlovrInfo.getRaidFailoverInfo();
        
        DrivePathInfo[] adriveInfo = null;
        if (m_bFFXController) {
            VolLUN volLun = VolLUN.getInstance();
            adriveInfo = volLun.getDrivePathInfo();
            volLun.release();
            volLun = null;
        }

        ArrayList list = new ArrayList();
        if (null != vRaidFlvrInfo) {
            for (int i = 0; i < vRaidFlvrInfo.size(); i++) {
                
                NFFlovr2.LunOwnerInfo lInfo = (NFFlovr2.LunOwnerInfo) vRaidFlvrInfo.get(i);
                String sVolumes = "";
                if (null != adriveInfo) {
                    for (int k = 0; k < adriveInfo.length; k++) {
                        String s = adriveInfo[k].toString();
                        // The volume list comes from the drive path whose string form matches the
                        // LUN name, ignoring case. When nothing matches, the volume list stays
                        // empty, which makes the LUN movable.
                        if (s.equalsIgnoreCase(lInfo.m_lunName)) {
                            sVolumes = adriveInfo[k].getVolumes();
                            break;
                        }
                    }
                }
                
                list.add(new LunInf(m_bFFXController ? lInfo.m_lunName :
                    ("LUN " + i),    //NOI18N 
                         lInfo.m_realOwner, sVolumes, lInfo));
                
                if (m_bFFXController) {
                    // Only current owners 1 and 2 are listed. LUNs with any other current owner
                    // value appear in neither current-ownership list.
                    if (2 == lInfo.m_currOwner) {
                        if (!m_bHead1) {
                            def2Model.addElement(lInfo.m_lunName);
                        } else {
                            def3Model.addElement(lInfo.m_lunName);
                        }
                    } else if (1 == lInfo.m_currOwner) {
                        if (!m_bHead1) {
                            def3Model.addElement(lInfo.m_lunName);  
                        } else {
                            def2Model.addElement(lInfo.m_lunName);  
                        }
                    }
                }
            }
            // All LUNs go into a single group, so index 0 is the only one fillLUNs is ever given.
            m_vRAIDList.add(list);
            
            fillLUNs(0);
        }
    }
    
    /**
     * Fill the list with assigned and unassigned LUNs
     * @param nIndex the selected RAID index
     */
    private void fillLUNs(int nIndex) {
        DefaultListModel defModel = 
            (DefaultListModel) m_realOwnerHeadAList.getModel();
        
        DefaultListModel defBModel = 
            (DefaultListModel) m_realOwnerHeadBList.getModel();
        
        LunInf li;
        
        // Clear the current list model
        if (!defModel.isEmpty()) {
            defModel.removeAllElements();
        }
        
        if (!defBModel.isEmpty()) {
            defBModel.removeAllElements();
        }
        
        // An out-of-range index leaves both lists empty rather than failing.
        if (nIndex < 0 || nIndex >= m_vRAIDList.size()) {
            return;
        }
        
        // fill lists for the selected RAID group
        ArrayList list = (ArrayList) m_vRAIDList.get(nIndex);
        if (null == list ) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            li = (LunInf) list.get(i);
            // A position of 2 goes to the head 2 side, and any other value, including 0 for
            // unowned, goes to the head 1 side. The lists are then mapped to left or right by
            // m_bHead1.
            if (li.nPosition == 2) {
                if (!m_bHead1) {
                    defModel.addElement(li);
                } else {
                    defBModel.addElement(li);
                }
            } else {
                if (!m_bHead1) {
                    defBModel.addElement(li);
                } else {
                    defModel.addElement(li);
                }
            }
        }
        
        // Select the first item
        if (0 < defModel.getSize()) {
            m_realOwnerHeadAList.setSelectedIndex(0);
        }
        
        // Select the first item
        if (0 < defBModel.getSize()) {
            m_realOwnerHeadBList.setSelectedIndex(0);
        }
    }
    
    /**
     * Start taking over the LUNs back from the partner if the LUN transfer
     * has not been initiated. The LUN owner inofrmation is updated when the
     * LUN owernship configuration is saved
     */
    public boolean onRestore() {
        
        if (!m_bFailoverSupported || null == m_FlovrInfo) {
            return false;
        }
        
        boolean bSuccess = false;
        // Only one recovery poll may run at a time. While m_runner is set, this returns false and
        // does nothing.
        if (!isRunning()) {
            
            // Initiate LUN owner and colsole session transfer
            m_RestoreBtn.setEnabled(false);
            int iRet = m_FlovrInfo.failoverRecover();
            // A result of 0 means the recovery finished at once. The short pause gives the head
            // time before its state is re-read. A result of 1 means it is in progress and is
            // polled in the background; any other value re-enables Restore.
            if (0 == iRet) {
                
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("CLUST_REC_DONE"));  //NOI18N
                
                try {
                    // This sleep runs on the calling thread, which blocks the UI for 3 seconds
                    // when that thread is the event thread.
                    Thread.sleep(3000);
                } catch (InterruptedException ie) {}
                refresh();
                bSuccess = true;    
            } else if (1 == iRet) {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("CLUST_IN_PROG"));  //NOI18N
                
                m_runner = new RecoverThread();
                m_runner.start();
                bSuccess = true;
            } else {
                m_RestoreBtn.setEnabled(true);
                refresh();
            }
        }
        return bSuccess; 
    }
    
    /**
     * Always accepts the panel data
     */
    public boolean isDataValid(boolean bForce) {
        return true;
    }
    
    public void freeResources() {
        // Clearing m_runner stops the poll loop at its next check. That thread's finally block
        // will then reconnect, or skip the refresh since m_FlovrInfo is cleared here.
        m_runner = null;
        if (null != m_FlovrInfo) {
            m_FlovrInfo.release();
            m_FlovrInfo = null;
            System.gc();
        }
    }
    
    /**
     * Return panel title
     * @return title 
     */
    public String getTitle() {
        return (Globalizer.res.getString("CLUST_RESTORE")); //NOI18N
    }
    
    public String getHelp() {
        return "ftrestor_htm_wp1041346";        
    }
    
    /**
     * this function sets the new owner immediately
     */
    public boolean onApply() {
        
        boolean bSuccess = true;
        
        // collect the data from the list boxes
        ArrayList vChanged = new ArrayList();
        
        DefaultListModel pModel = 
            (DefaultListModel) m_realOwnerHeadBList.getModel();

        LunInf li;
        NFFlovr2.LunOwnerInfo lInfo;
        
        int nVal;
        int size = pModel.getSize();
        for (int i = 0; i < size; i++) {
            li = (LunInf) pModel.getElementAt(i);
            // Each LUN's new real owner comes only from which list holds it. The right list is the
            // partner head: 2 when local is head 1, 1 otherwise.
            nVal = 2;
            if (!m_bHead1) {
                nVal = 1;
            }
            // The LunOwnerInfo is cloned so a failed save leaves the LunInf entries holding the
            // values they were loaded with.
            lInfo = (NFFlovr2.LunOwnerInfo) li.m_lunOwnerInfo.clone();
            lInfo.m_realOwner = nVal;
            vChanged.add(lInfo);
        }
        
        pModel = (DefaultListModel) m_realOwnerHeadAList.getModel();
        
        size = pModel.getSize();
        for (int i = 0; i < size; i++) {
            li = (LunInf) pModel.getElementAt(i);
            nVal = 1;
            if (!m_bHead1) {
                nVal = 2;
            }
            lInfo = (NFFlovr2.LunOwnerInfo) li.m_lunOwnerInfo.clone();
            lInfo.m_realOwner = nVal;
            vChanged.add(lInfo);
        }
        
        // On failure, the lists are reloaded later on the event thread so they show the head's
        // actual state again.
        if (!m_FlovrInfo.setRaidFailoverInfo(vChanged)) {
            bSuccess =false;
            // reinitialize the recover list
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
        }
        
        return bSuccess;
    }
    
    private void startTimer() {
        if (null == m_Timer) {
            // The timer is created once per recovery and is shared through m_Timer. stopTimer
            // clears it so the next recovery creates a fresh one.
            m_Timer = new Timer(TIMER_DELAY, 
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!isRunning()) {
                            // stop timer
                            stopTimer();
                            return;
                        }
                        
                        // Wait the while to see if thread is over
                        if ((System.currentTimeMillis() - getTime()) > TIMER_DELAY) {
                            try {
                                // kill the thread if it is still alive
                                if (!Terminator.terminate(m_runner, 1000 * 3)) {
                                    
                                }
                            } catch (Exception ee) {
                            
                            } finally {
                                // stop timer
                                m_runner = null;
                                stopTimer();
                                // Proceed with what is done in Finally block of run()
                                StartupInit.sysInfo.getMainApplet().reconnect(
                                    StartupInit.sysInfo.getSrvName());
                            }
                        }
                    }
                }
            );
            m_Timer.start();
        }
    }
    
    private void stopTimer() {
        if (null != m_Timer) {
            m_Timer.stop();
            m_Timer = null;
        }
    }

    /**
     * this func by default is synchronized
     */
    private synchronized void setTime(long time) {
        m_Time = time;
    }
    
    /**
     * this func by default is synchronized
     */
    private synchronized long getTime() {
        return m_Time;
    }
    
    private synchronized boolean isRunning() {
        return null != m_runner;
    }

}
