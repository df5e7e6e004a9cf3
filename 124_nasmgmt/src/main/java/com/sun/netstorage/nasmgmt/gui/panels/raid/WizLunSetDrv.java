package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFRaid2;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclTogglePanelFactory;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidEnclosures;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidISlot;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidSlotData;
import com.sun.netstorage.nasmgmt.gui.panels.XRaidToggleButton;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel is used in the add LUN wizard.
 * It contains
 * 1. combo with the controller names and the list of free extents.
 *
 * 2. shows slots with drives per currently selected controller.
 */
public class WizLunSetDrv extends NFGContentPanel {

    private ArrayList m_buttonsList; // XRaidISlot objects,
    private ArrayList m_slotList; // XRaidSlotData objects,
    private ArrayList m_freeExtents; //  NFRaid2.MemberDetails objects
    private NFGRaid m_NFGRaid;
    private NFComboBox m_choController;
    private NFList m_freeExtentsList;
    private DefaultListModel m_freeExtentsListModel;
    private JPanel m_CardsPanel;
    private CardLayout m_CardLayout;
    private JScrollPane m_sc3;
    private ActionListener m_al;




    /**
     * This flag stores the status of the focus
     * If some component from other step panel has focus,
     * - then every button click will be reverted.
     */
    private boolean m_hasFocus;

    /**
     * Notify that panel has lost the focus.
     */
    public void onKillFocus() // called by frame when this panel is out of focus
    {
        m_hasFocus = false;
    }

    /**
     * Notify that panel has got the focus.
     */
    public void onGetFocus() // called by frame when this panel is in focus
    {
        m_hasFocus = true;
        // The scroll pane is added again whenever the panel gains focus, so the same cards view
        // stays in place when it is shared with another step panel through getCardsPanel.
        add(m_sc3, 1, 0, 1, 1);
        updateApplyButton();
    }


    private static final int CARDS_PANEL_WIDTH = 375;
    private static final int CARDS_PANEL_HEIGHT = 250;


    /**
     *
     * input: controller drive slots, list of all free extents
     * @param slotList - list of all controller slots
     * @param freeExtents - list of all free extents
     */
    public WizLunSetDrv(ISelectPanel isp,
            ArrayList slotList,
            ArrayList freeExtents) {

        super(isp);
        m_freeExtents = freeExtents;
        m_slotList = slotList;
        m_buttonsList = new ArrayList();

        // all the enclosures
        m_CardsPanel = new JPanel();
        m_CardLayout = new CardLayout();
        m_CardsPanel.setLayout(m_CardLayout);
        m_sc3 = new JScrollPane(m_CardsPanel);
        Dimension dim2 = new Dimension(CARDS_PANEL_WIDTH, CARDS_PANEL_HEIGHT);
        m_sc3.setPreferredSize(dim2);
        m_sc3.setMinimumSize(dim2);

        m_choController = new NFComboBox(ResIcon.getIconRes(2));


        // get controller list
        // 2882-specific: if a controller is paired than list only the first (parent),
        if (null == m_NFGRaid) {
            m_NFGRaid = NFGRaid.getInstance();
        }


        int cControllers = m_NFGRaid.getControllerCount();
        // add controller info
        if (NFGRaid.isKindOf2882()) {
            // id numbers the combo entries shown to the user, while i is the controller index that
            // is stored in ControllerInf.
            int i = 0;
            int id = 0;

            for (;i < cControllers; ++i) {
                // skip crashed controllers
                if (!m_NFGRaid.isValidController(i)) {
                    continue;
                }
                int nPartner = NFGRaid.getPartnerCtlrNo(i);
                // On a 2882 a paired controller is listed only once, under its lower index: it is
                // skipped when its partner has a lower index and is still valid. A controller
                // whose partner has crashed is listed on its own. Display names count up from 1
                // over the listed controllers only, so they need not match the controller index.
                if ((-1 == nPartner) || (nPartner >= i) || !m_NFGRaid.isValidController(nPartner)) {
                    m_choController.addItem(new ControllerInf(Integer.toString(++id), i));
                }
            }
        } else {
            for (int i = 0; i < cControllers; ++i) {
                m_choController.addItem(new ControllerInf(Integer.toString(i), i));
            }
        }

        // One card is built per combo entry and named by its display string, which must stay
        // unique because CardLayout.show looks cards up by that name. createEnclosures also fills
        // m_buttonsList, so the listeners below only see buttons created in this loop.
        for (int i = 0; i < m_choController.getItemCount(); ++i) {
            ControllerInf ctlr = (ControllerInf) m_choController.getItemAt(i);
            ctlr.m_slotsPanel = createEnclosures(ctlr.m_index);
            m_CardsPanel.add(ctlr.m_slotsPanel, ctlr.toString(), i);
        }

        // free extents for current controller
        m_freeExtentsList = new NFList(new CtrlListCellRenderer ());

        JScrollPane scUsedExt = new JScrollPane(m_freeExtentsList);
        Dimension dim = new Dimension(187, 220);
        scUsedExt.setPreferredSize(dim);
        scUsedExt.setMinimumSize(dim);


        NFGDefaultPanel rightPanelPanel = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        TitledBorder bord = new TitledBorder(Globalizer.res.getString("RAIDMG_RAID_SET"));
        rightPanelPanel.setBorder(bord);
        rightPanelPanel.add(scUsedExt, 0, 0, 1, 1);

        m_freeExtentsListModel = (DefaultListModel) m_freeExtentsList.getModel();
        // main panel: controllers combo + List free extents
        NFGDefaultPanel mainPanel = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        mainPanel.setWeight(0.0, 0.0);
        Component ctrUnitLable = new NFLabel(Globalizer.res.getString("RAIDMG_CNTRL_UNIT"));
        mainPanel.add(ctrUnitLable, 0, 0, 1, 1);
        mainPanel.add(m_choController, 1, 0, 1, 1);
        mainPanel.add(rightPanelPanel, 0, 1, 2, 1);

        add(mainPanel, 0, 0, 1, 1);
        add(m_sc3, 1, 0, 1, 1);


        // update the apply button on every slot click
        ActionListener btnLst = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateApplyButton();
            }
        };
        // This runs after every card is built, so each slot button gets the apply-button listener
        // exactly once.
        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
            if (null != slot) {
                slot.addActionListener(btnLst);
            }
        }

        // add listener to catch the free space select in the unused storage
        ListSelectionListener freeExtLst = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // ignore events when it is intermediate state (only the end one)
                if (e.getValueIsAdjusting()) {
                    return;
                }

                // preselect the free space
                ControllerInf ctlr = (ControllerInf) m_choController.getSelectedItem();
                if (null != ctlr) {
                    preselectDrives(ctlr.m_index);
                }
                updateApplyButton();
            }
        };
        m_freeExtentsList.addListSelectionListener(freeExtLst);


        // set combo listener

        m_choController.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSelectController();
            }
        });
        // Selecting index 0 fires the combo listener that was just added, which fills the free
        // extent list and preselects the drives for the first controller. The guard uses the combo
        // item count, so on a 2882 with every controller invalid the empty combo is left
        // unselected and no card is shown.
        if (m_choController.getItemCount() > 0) {
            m_choController.setSelectedIndex(0);

            ControllerInf ctlr = (ControllerInf) m_choController.getSelectedItem();
            if (null != ctlr) {
                m_CardLayout.show(m_CardsPanel, ctlr.toString());
            }
        }

        // toggle button action listener
        m_al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                toggleButtons(e.getSource());
            }
        };
        // The toggle listener is added after the initial selection, so the setSelected calls made
        // during setup never reach toggleButtons.
        addDrivesActionListener();
    }

    void addDrivesActionListener() {

        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
            slot.addActionListener(m_al);
        }
    }

    void removeDrivesActionListener() {

        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
            slot.removeActionListener(m_al);
        }
    }




    public String getTitle() {
        return Globalizer.res.getString("RAID_WIZ_SELECT_DRIVES");
    }

    /**
     * base class interface
     */
    public void refresh() {
    }

    public void freeResources() {
    }

    public boolean onApply() {
        return true;
    }


    /**
     * Part of <code>ISelectPanel</code> interface
     * @param strict - if true - return true if data is filled correctly, otherwise can't proceed.
     */
    public boolean isDataValid(boolean strict) {
        // must be selected the controller and set of drives

        Object item = m_freeExtentsList.getSelectedValue();

        if (null == item) {
            return false;
        }

        // The String entry is the "unassigned" item. It needs 3 up to getMaxDrivesPerLUN selected
        // drives, all of the same physical disk type. A selected free extent is always valid as it
        // stands.
        if (item instanceof String) {
            // unassigned
            // check if the number of drives is correct and the same type


            int drive_type = -1;
            // count for existing (used to calculate the resulting capacity)
            int node_count = 0;
            // constant:
            int node_min = 3;
            int node_max = m_NFGRaid.getMaxDrivesPerLUN();

            int cnt = m_buttonsList.size();
            for (int val = 0; val < cnt; ++ val) {
                XRaidISlot slot = (XRaidISlot) m_buttonsList.get(val);
                if (slot.isSelected()) {
                    ++node_count;
                    XRaidSlotData slot_inf = slot.getData();
                    // The value -1 means no type has been seen yet; the first selected drive fixes
                    // the type that every later drive must match.
                    if (-1 == drive_type) {
                        // assign type
                        drive_type = slot_inf.getPhysicalDiskType();
                    } else if (drive_type != slot_inf.getPhysicalDiskType()) {
                        return false; // invalid drive type
                    }
                }
            }
            // simplest check of nodes
            return (node_count >= node_min) && (node_count <= node_max);
        }
        return true;
    }


    /**
     * Part of <code>ISelectPanel</code> interface
     * @return  context sensitive help
     */
    public String getHelp() {
        return "wizaddla_htm_wp1113113";
    }


    protected JPanel createEnclosures(int ctlr_no) {
        NFGDefaultPanel enclosuresPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        enclosuresPanel.setWeight(0.0, 0.0);
        enclosuresPanel.setFill(GridBagConstraints.NONE);
        // get the current row count
        int yPos = 0;

        Iterator it = XRaidEnclosures.getEnclosuresList().iterator();

        // add the enclosures of this controller, one per row
        while (it.hasNext()) {
            XRaidEnclosures.XRaidEnclosure curEncl = (XRaidEnclosures.XRaidEnclosure) it.next();
            // Only enclosures belonging to this controller are added, using isEqualCtlr. The
            // factory appends the new slot buttons to the shared m_buttonsList, so that list holds
            // the slots of every controller.
            if (!NFGRaid.isEqualCtlr(ctlr_no, curEncl.m_ctlr_no)) {
                continue;
            }
            NFGDefaultPanel pan = XRaidEnclTogglePanelFactory.create(1,
                    curEncl.m_ctlr_no, curEncl.m_enclosure_no,
                    m_buttonsList, m_slotList);

            pan.setInsets(new Insets(5, 5, 5, 5));// top, left, bottom, right);


            // This null check comes after setInsets has already been called on pan.
            if (null != pan) {
                enclosuresPanel.add(pan, 0, yPos++, 1, 1);
            }
        }

        // add spacer
        enclosuresPanel.setWeight(0.0, 1.0);
        Component spacer = new JLabel(" ");
        // The spacer takes the remaining vertical weight, which keeps the enclosure rows packed at
        // the top.
        enclosuresPanel.add(spacer, 0, yPos, 1, 0);

        return enclosuresPanel;
    }


    public void onSelectController() {
        ControllerInf inf = (ControllerInf) m_choController.getSelectedItem();
        if (null == inf) {
            return;
        }

        // update content of list
        updateFreeExtentsList(inf.m_index);

        m_CardLayout.show(m_CardsPanel, inf.toString());
        // Scrolling to the top left puts each newly shown card at its start.
        m_CardsPanel.scrollRectToVisible(new Rectangle(10, 10));
    }

    public void updateFreeExtentsList(int ctlr_no) {
        // add the unassigned space entry:
        int cnt;
        m_freeExtentsListModel.clear();
        // The unassigned entry is always at index 0 and is always present, so the selection below
        // always finds an item.
        m_freeExtentsListModel.addElement(Globalizer.res.getString("RAID_WIZ_USE_UNASSIG"));

        // list of free_extents of this controller:
        if (null != m_freeExtents) {
            cnt = m_freeExtents.size();
            for (int val = 0; val < cnt; ++ val) {
                NFRaid2.MemberDetails item = (NFRaid2.MemberDetails) m_freeExtents.get(val);
                if (NFGRaid.isEqualCtlr(ctlr_no, item.m_ctlrNo)) {
                    m_freeExtentsListModel.addElement(item);
                }
            }
        }
        // After clear the model always holds at least the unassigned entry, so index 0 is always
        // selected here.
        if (m_freeExtentsListModel.size() > 0) {
            m_freeExtentsList.setSelectedIndex(0);
        }

        // prepare the slots:
        preselectDrives(ctlr_no);
    }



    private void preselectDrives(int ctlr_no) {
        Object sel = m_freeExtentsList.getSelectedValue();

        // With nothing selected in the list, every slot is disabled, including those of other
        // controllers.
        if (null == sel) {
            // prepare for turning off all the drives in controller:
            int cnt = m_buttonsList.size();
            for (int val = 0; val < cnt; ++ val) {
                XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
                slot.setEnabled(false); // all the slots
            }
            return;
        }
        // unassigned drives or a free extent
        if (sel instanceof String) {
            preselectUnasssigned(ctlr_no);
        } else {
            preselectFreeExtent((NFRaid2.MemberDetails) sel);
        }
    }



    protected void preselectUnasssigned(int ctlr_no) {
        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
            XRaidSlotData item = slot.getData();

            slot.setSelected(false); // prepare
            // Only the slots of the chosen controller that pass isSlotValid can be clicked. Every
            // slot is deselected first, so earlier picks do not carry over.
            if (NFGRaid.isEqualCtlr(ctlr_no, item.getCtrlrNo()) && slot.isSlotValid()) {
                slot.setEnabled(true);
            } else {
                slot.setEnabled(false);
            }
        }
    }

    protected void preselectFreeExtent(NFRaid2.MemberDetails item) {
        int cnt = m_buttonsList.size();

        for (int val = 0; val < cnt; ++ val) {
            XRaidToggleButton slot = (XRaidToggleButton) m_buttonsList.get(val);
            XRaidSlotData curSlot = slot.getData();
            // A slot is enabled if it is on the extent's controller and has a free extent. It is
            // selected only when its tray, column and row match one of the first number_of_drives
            // members of the extent.
            if (NFGRaid.isEqualCtlr(item.m_ctlrNo, curSlot.getCtrlrNo()) && curSlot.hasFreeExtent()) {
                // select only the slots that are part of the given free extent
                boolean  bIncluded = false;
                for (int val2 = 0; val2 < item.number_of_drives; ++val2) {
                    NFRaid2.DriveLocInfo info = item.drive_members[val2];
                    if (curSlot.getEncl() == info.tray
                        && curSlot.getCol() == info.slot
                        && curSlot.getRow() == info.row) { // included
                        bIncluded = true;
                        break;
                    }

                }

                slot.setEnabled(true);
                slot.setSelected(bIncluded);
            } else {
                slot.setEnabled(false);
                slot.setSelected(false);
            }
        }

    }


    /**
     * Handles a click on a drive slot button.
     * If the panel has no focus the click is reverted.
     * Otherwise, if the slot is part of a free extent, that free extent is
     * preselected and selected in the list.
     * @param source the clicked slot button
     */
    protected void toggleButtons(Object source) { // same source can be obtained from the event but lets pass it directly


        if (!m_hasFocus) {
            // don't allow the button presses
            XRaidToggleButton slot = (XRaidToggleButton) source;
            slot.setSelected(!slot.isSelected());
            return;
        }

        XRaidSlotData item = ((XRaidToggleButton) source).getData();// taken the free extent details from it

        NFRaid2.MemberDetails sel;

        // Clicking a slot that lies in a free extent switches the selection to that whole extent
        // and syncs the list to it. A reference compare is enough because the list holds the same
        // MemberDetails objects. Clicks on unassigned slots simply toggle.
        if (item.hasFreeExtent()) { // if it part of free space
            sel = item.getDeviceInf().m_freeExtentDetails;
            // re-preselect again: deselect the old one, select the current one
            preselectFreeExtent(sel);
            // compare if the current selection in list is the same as the current free extent selected
            if (m_freeExtentsList.getSelectedValue() != sel) {
                // select correspond item in the list
                m_freeExtentsList.setSelectedValue(sel, true);
            }
        }

        updateApplyButton();
    }

    public JScrollPane getCardsPanel() {
        return m_sc3;
    }



    public class CtrlListCellRenderer
            extends DefaultListCellRenderer {

        /**
         * CtrlListCellRenderer
         */
        public CtrlListCellRenderer() {
        }


        // cell renderer

        public Component getListCellRendererComponent(final JList list,
                final Object value,
                final int index,
                final boolean selected,
                final boolean isFocused) {
            final Component component =
                    super.getListCellRendererComponent(list, value, index, selected, isFocused);
            if (value instanceof String) {
                // Icon 134 marks the unassigned entry and icon 135 marks a free extent.
                setIcon(ResIcon.getIconRes(134));
            } else {
                setIcon(ResIcon.getIconRes(135));
            }

            return component;
        }
    } // class CtrlListCellRenderer


    public static class ControllerInf {

        public String m_display;
        public int m_index;
        public JPanel m_slotsPanel;

        public ControllerInf(String display, int ctlr_no) {
            m_display = display;
            m_index = ctlr_no;
        }

        public String toString() {
            return m_display;
        }
    }


    /**
     * Part of ISelectPanel
     * @return all the free space, selected
     */
    public long getSizeSelected() {
        Object item = m_freeExtentsList.getSelectedValue();
        if (null == item) {
            return 0;
        }
        if (item instanceof String) {
            int cnt = m_buttonsList.size();
            int freeCnt = 0;
            long minSize = Long.MAX_VALUE;
            for (int val = 0; val < cnt; ++ val) {

                XRaidISlot cur = (XRaidISlot) m_buttonsList.get(val);
                if (cur.isSelected()) {
                    long size = cur.getData().getSizeMB();
                    if (size < minSize) {
                        minSize = size;
                    }
                    ++freeCnt;
                }
            }
            // Usable size is one disk less than the number of selected drives, times the smallest
            // selected drive; e.g. four drives of 500, 400, 400 and 300 MB give (4 - 1) * 300 =
            // 900 MB. With no drives selected the size is 0.
            if (0 == freeCnt) {
                return 0;
            }
            return ((freeCnt - 1) * minSize); // one disk is lost


        } else {
            // For a free extent the reported size is its stored capacity, whichever slots are
            // selected.
            return ((NFRaid2.MemberDetails) m_freeExtentsList.getSelectedValue()).free_extent_capacity;
        }
    }


    /**
     * Part of <code>ISelectPanel</code> interface
     * print the summary into the text pane
     */
    public void printSummary(NFGTextPane textPane) {
        textPane.println("", null);// empty line
        textPane.printlnBold(getTitle());
        Object item = m_freeExtentsList.getSelectedValue();
        if (null == item) {
            return;
        }
        // else add selected slot info
        StringBuffer buf = new StringBuffer();
        // show the selected extent
        if (item instanceof String) {
            buf.append(Globalizer.res.getString("RAID_WIZ_UNCONF_SELECTED")).append("\n");
        } else {
            buf.append(Globalizer.res.getString("RAID_WIZ_SET_SELECTED")).append("\n");
            buf.append(" - ").append(item.toString()).append("\n");
        }
        // format the slot details
        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidISlot cur = (XRaidISlot) m_buttonsList.get(val);
            if (cur.isSelected()) {
                XRaidSlotData slotInfo = cur.getData();
                buf.append(" -");
                buf.append(Globalizer.res.getString("RAIDMG_ENCLOSURE2")).append(slotInfo.getEncl());
                buf.append(Globalizer.res.getString("RAIDMG_SLOT")).append(slotInfo.getCol());
                buf.append(Globalizer.res.getString("RAIDMG_SIZE")).append(slotInfo.getSizeMB()).append(Globalizer.res.getString("GLOB_MB"));
                buf.append("(").append(slotInfo.getPhysicalDiskTypeString()).append(")");
                buf.append('\n');
            }
        }

        textPane.println(buf.toString());
    }



    /**
     *
     *
     * @return the selected slots, controller and member details, or null if nothing is selected
     */
    public Result getResult() {

        Object item = m_freeExtentsList.getSelectedValue();
        if (null == item) {
            return null;
        }
        NFRaid2.MemberDetails md;
        // A null memberDetails in the Result means the drives come from unassigned space.
        if (item instanceof String) {
            md = null;
        } else {
            md = (NFRaid2.MemberDetails) item;
        }

        ArrayList slots = new ArrayList();// XRaidSlotData objects

        int cnt = m_buttonsList.size();
        for (int val = 0; val < cnt; ++ val) {
            XRaidISlot slot = (XRaidISlot) m_buttonsList.get(val);
            if (slot.isSelected()) {
                slots.add(slot.getData());
            }
        }

        // This assumes at least one slot is selected whenever a list entry is selected; with an
        // empty selection get(0) throws IndexOutOfBoundsException. The controller is taken from
        // the first selected slot, not from the combo.
        int ctlr = ((XRaidSlotData) slots.get(0)).getCtrlrNo();

        Result res = new Result(slots, ctlr, md);
        return res;
    }


    // class Result: the selected slots, their controller and the selected member details
    public static class Result {

        public ArrayList selectedList; // XRaidSlotData objects
        public int controller;
        public NFRaid2.MemberDetails memberDetails; // if not specified - unassigned, otherwise it is free extent

        public Result (ArrayList slots, int ctlr, NFRaid2.MemberDetails md) {
            selectedList = slots;
            controller = ctlr;
            memberDetails = md;
        }
    }
}
