/*
 * Builds a tabbed editor for the name-service lookup order of four categories: users, groups,
 * netgroups and hosts. Each tab pairs an "available" list with an ordered "selected" list, and
 * buttons move entries between them or reorder them. onRefresh fills the lists from the
 * NFGAdminInfo instance it acquires, mapping keywords to display labels. onApply and printSummary
 * map the selected labels back to comma-separated keywords. The per-tab arrays share one index, so
 * every component for a tab sits at the same position in each array, and onRefresh must run before
 * onApply can succeed.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.Parse;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class NwkLookPanel extends NFGContentPanel {
    /**
     * Rows pair a localized display label (column 0) with the keyword used in the stored lookup
     * order (column 1). Row order matters: each tab offers only the first aNameSrvCount[tab] rows,
     * so dns must stay last to be offered on the hosts tab alone.
     */
    private String[][] aNameServices = {
            {Globalizer.res.getString("NWK_LOOK_NIS"),   "nis"},
            {Globalizer.res.getString("NWK_LOOK_NISP"),  "nisplus"},
            {Globalizer.res.getString("NWK_LOOK_LOCAL"), "local"},
            {Globalizer.res.getString("NWK_LOOK_DNS"),   "dns"}};

    private static final int MAX_TABS = 4;
    /**
     * Number of leading aNameServices rows offered per tab, indexed by the *_IDX constants: users
     * and groups get nis, nisplus and local, netgroups gets nis and nisplus, and hosts gets all
     * four.
     */
    private static final int aNameSrvCount[] = {3, 3, 2, 4};
    /**
     * These indices must match the order in which the constructor adds tabs, since they pick both
     * the tab and the slot in every per-tab array.
     */
    private static final int LOOK_USR_IDX = 0;
    private static final int LOOK_GRP_IDX = 1;
    private static final int LOOK_NGRP_IDX = 2;
    private static final int LOOK_HOST_IDX = 3;

    private NFList[] m_aAvailList = new NFList[MAX_TABS];
    private NFList[] m_aSelectedList = new NFList[MAX_TABS];
    private NFGButton[] m_aAddBtn = new NFGButton[MAX_TABS];
    private NFGButton[] m_aRemoveBtn = new NFGButton[MAX_TABS];
    private NFGButton[] m_aUpBtn = new NFGButton[MAX_TABS];
    private NFGButton[] m_aDownBtn = new NFGButton[MAX_TABS];
    private JTabbedPane m_aJTabbedPane;

    /**
     * Acquired lazily in onRefresh and released in freeResources; while it is null, onApply
     * returns false.
     */
    private NFGAdminInfo m_NFGAdminInfo;


    /**
     * Creates the component set for every tab before building the tabs, because initializePanel
     * reads these arrays by index to attach listeners and lay them out.
     */
    public NwkLookPanel(ISelectPanel parent) {
        super(parent);
        for (int i = 0;i < MAX_TABS; i++) {
            m_aAvailList[i] = new NFList(ResIcon.getIconRes(5));
            m_aSelectedList[i] = new NFList(ResIcon.getIconRes(5));
            m_aAddBtn[i] = new NFGButton(ResIcon.getIconRes(16),
                                         Globalizer.res.getString("ADD_TIP"));
            m_aRemoveBtn[i] = new NFGButton(ResIcon.getIconRes(15),
                                            Globalizer.res.getString("REMOVE_TIP"));
            m_aUpBtn[i] = new NFGButton(ResIcon.getIconRes(13), 
                                        Globalizer.res.getString("UP_TIP"));
            m_aDownBtn[i] = new NFGButton(ResIcon.getIconRes(14), 
                                          Globalizer.res.getString("DOWN_TIP"));
        }
        // Tabs are added in LOOK_USR, LOOK_GRP, LOOK_NGRP, LOOK_HOST order, so a tab's position
        // equals its array index; onRefresh relies on position 0 being the users tab.
        m_aJTabbedPane = new JTabbedPane(SwingConstants.TOP);
        m_aJTabbedPane.add(Globalizer.res.getString("NWK_LOOK_USR"),
                           initializePanel(LOOK_USR_IDX));
        m_aJTabbedPane.add(Globalizer.res.getString("NWK_LOOK_GRP"),
                           initializePanel(LOOK_GRP_IDX));
        m_aJTabbedPane.add(Globalizer.res.getString("NWK_LOOK_NGRP"),
                           initializePanel(LOOK_NGRP_IDX));
        m_aJTabbedPane.add(Globalizer.res.getString("NWK_LOOK_HOST"),
                           initializePanel(LOOK_HOST_IDX));
        // The tab pane gets the same fixed preferred, minimum and maximum size, so its dimensions
        // do not change with the list contents.
        Dimension tabDim = new Dimension(400,325);
        m_aJTabbedPane.setPreferredSize(tabDim);
        m_aJTabbedPane.setMaximumSize(tabDim);
        m_aJTabbedPane.setMinimumSize(tabDim);
        setWeight(0.0, 0.0);
        add(m_aJTabbedPane, 0, 0, 1, 1);
    }

    /**
     * Wires the four buttons of one tab and lays out its two lists and buttons; nIndex is final so
     * each anonymous listener keeps acting on its own tab's components.
     */
    private NFGDefaultPanel initializePanel(final int nIndex) {
        // add listeners
        m_aAddBtn[nIndex].addActionListener(new ActionListener() {
                                                public void actionPerformed(ActionEvent evt) {
                                                    addService(nIndex);
                                                    onUpdateApplyButton();
                                                }
                                            });
        m_aRemoveBtn[nIndex].addActionListener(new ActionListener() {
                                                   public void actionPerformed(ActionEvent evt) {
                                                       removeService(nIndex);
                                                       onUpdateApplyButton();
                                                   }
                                               });
        // Up and Down act only on the selected list, since the order there is the lookup order
        // that gets saved.
        m_aUpBtn[nIndex].addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent evt) {
                                                   moveUp(m_aSelectedList[nIndex]);
                                               }
                                           });
        m_aDownBtn[nIndex].addActionListener(new ActionListener() {
                                                 public void actionPerformed(ActionEvent evt) {
                                                     moveDown(m_aSelectedList[nIndex]);
                                                 }
                                             });
        // initialize form
        Dimension listDim = new Dimension(150, 300);
        // Both list scroll panes get the same fixed 150 by 300 size so the two lists line up side
        // by side.
        JComponent scrollPane = new JScrollPane(m_aAvailList[nIndex]);
        scrollPane.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NWK_LOOK_AVAIL")));
        scrollPane.setPreferredSize(listDim);
        scrollPane.setMaximumSize(listDim);
        scrollPane.setMinimumSize(listDim);
        JComponent scrollPane1 = new JScrollPane(m_aSelectedList[nIndex]);
        scrollPane1.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NWK_LOOK_SELECT")));
        scrollPane1.setPreferredSize(listDim);
        scrollPane1.setMaximumSize(listDim);
        scrollPane1.setMinimumSize(listDim);
        NFGDefaultPanel form = new NFGDefaultPanel(new Insets(3,3,3,3));
        form.setWeight(0.0, 0.0);
        form.add(scrollPane, 0, 0, 1, 5);
        // The two blank labels fill the positions before the buttons, so Add and Remove sit at
        // positions 2 and 3 like Up and Down.
        form.add(new NFLabel (" "), 1, 0, 1, 1);
        form.add(new NFLabel (" "), 1, 1, 1, 1);
        form.add(m_aAddBtn[nIndex], 1, 2, 1, 1);
        form.add(m_aRemoveBtn[nIndex], 1, 3, 1, 1);
        form.add(scrollPane1, 2, 0, 1, 5);
        form.add(m_aUpBtn[nIndex], 3, 2, 1, 1);
        form.add(m_aDownBtn[nIndex], 3, 3, 1, 1);
        return form;
    }

    /**
     * Swaps the selected entry with the one after it and keeps it selected; the last entry or no
     * selection (index -1) leaves the list unchanged. Example: in a three-entry list, index 1 is
     * removed and reinserted at 2.
     */
    private void moveDown(NFList list) {
        // get list
        DefaultListModel listModel = (DefaultListModel) list.getModel();
        int nSize = listModel.getSize();

        // get index
        int nIndex = list.getSelectedIndex();
        // nSize - 1 is the last index, so the last entry is excluded; an empty list gives -1 and
        // fails both tests.
        if (nIndex >= 0 && nIndex < (nSize - 1)) {
            Object obj = listModel.get(nIndex);
            listModel.remove(nIndex);
            listModel.insertElementAt(obj, (nIndex + 1));
            list.setSelectedIndex(nIndex + 1);
        }
    }

    /**
     * Mirror of moveDown: the entry moves one place toward the front, and index 0 or no selection
     * does nothing.
     */
    private void moveUp(NFList list) {
        int nIndex = list.getSelectedIndex();
        if (nIndex > 0) {
            // get list
            DefaultListModel listModel = (DefaultListModel) list.getModel();

            Object obj = listModel.get(nIndex);
            listModel.remove(nIndex);
            listModel.insertElementAt(obj, (nIndex - 1));
            list.setSelectedIndex(nIndex - 1);
        }
    }

    /**
     * Moves the selected available entry to the end of the selected list, so a newly added service
     * gets the lowest priority, then adjusts selection and button states for this tab.
     */
    private void addService(int nIndex) {
        // get first selected index
        int nIdx = m_aAvailList[nIndex].getSelectedIndex();
        if (-1 != nIdx) {
            // get lists
            DefaultListModel availModel = (DefaultListModel) m_aAvailList[nIndex].getModel();
            // Guards against a selection index that is past the end of the model.
            if (nIdx >= availModel.getSize()) {
                return;
            }
            // get Object to add
            String availStr = (String) availModel.getElementAt(nIdx);

            // add to list
            DefaultListModel selectedModel = (DefaultListModel)m_aSelectedList[nIndex].getModel();
            selectedModel.addElement(availStr);
            // The true argument scrolls the selected list so the newly appended entry is visible.
            m_aSelectedList[nIndex].setSelectedValue(availStr, true);
            // remove old one
            availModel.removeElementAt(nIdx);
            if (0 == availModel.getSize()) {
                m_aAddBtn[nIndex].setEnabled(false);
            } else {
                // select the previous entry, if there is one
                if ((nIdx - 1) >= 0) {
                    nIdx--;
                }
                m_aAvailList[nIndex].setSelectedIndex(nIdx);
            }
            // After an add the selected list has at least one entry, so Remove can be enabled
            // without checking.
            m_aRemoveBtn[nIndex].setEnabled(true);

            // enable up/down btn if we have 2 or more entries
            if (selectedModel.getSize() >= 2) {
                m_aUpBtn[nIndex].setEnabled(true);
                m_aDownBtn[nIndex].setEnabled(true);
            }
        }
    }

    /**
     * Inverse of addService: the selected entry returns to the end of the available list, and the
     * selection and button states are adjusted.
     */
    private void removeService(int nIndex) {
        // get first selected index
        int nIdx = m_aSelectedList[nIndex].getSelectedIndex();
        if (-1 != nIdx) {
            // get lists
            DefaultListModel selectedModel = (DefaultListModel) m_aSelectedList[nIndex].getModel();
            if (nIdx >= selectedModel.getSize()) {
                return;
            }
            // get Object to add
            String selectedStr = (String) selectedModel.getElementAt(nIdx);

            // add to list
            DefaultListModel availModel = (DefaultListModel)m_aAvailList[nIndex].getModel();
            availModel.addElement(selectedStr);
            m_aAvailList[nIndex].setSelectedValue(selectedStr, true);
            // remove selected one
            selectedModel.removeElementAt(nIdx);
            // Size is read after the removal, so it is the count left in the selected list.
            int nSize = selectedModel.getSize();

            if (0 == nSize) {
                m_aRemoveBtn[nIndex].setEnabled(false);
            } else {
                // select the previous entry, if there is one
                if ((nIdx - 1) >= 0) {
                    nIdx--;
                }
                m_aSelectedList[nIndex].setSelectedIndex(nIdx);
            }
            // The available list just gained an entry, so Add is always valid again.
            m_aAddBtn[nIndex].setEnabled(true);

            // disable up/down btn if we have fewer than 2 entries
            if (nSize < 2) {
                m_aUpBtn[nIndex].setEnabled(false);
                m_aDownBtn[nIndex].setEnabled(false);
            }
        }
    }

    /**
     * Puts every tab back to its default: nothing selected, and the available list holds the first
     * aNameSrvCount[i] labels in table order. onRefresh calls this before loading the stored
     * orders.
     */
    public void resetLists() {
        for (int i = 0;i < MAX_TABS; i++) {
            // get lists
            DefaultListModel availModel = (DefaultListModel)m_aAvailList[i].getModel();
            DefaultListModel selectedModel = (DefaultListModel)m_aSelectedList[i].getModel();
            // clear lists
            if (!availModel.isEmpty()) {
                availModel.removeAllElements();
            }
            if (!selectedModel.isEmpty()) {
                selectedModel.removeAllElements();
            }

            // add elements to list
            for (int j = 0; j < aNameSrvCount[i]; j++) {
                availModel.addElement(aNameServices[j][0]);
            }
        }
    }

    /**
     * Derives each tab's button states from the current list sizes and selects the first entry of
     * each non-empty list, so Add and Remove have a target straight away. Call it after the lists
     * are filled.
     */
    public void updateLists () {
        for (int i = 0;i < MAX_TABS; i++) {
            // get lists
            DefaultListModel availModel = (DefaultListModel)m_aAvailList[i].getModel();
            DefaultListModel selectedModel = (DefaultListModel)m_aSelectedList[i].getModel();
            // check to see if any element remain in available list
            boolean bValid = (0 != availModel.getSize()) ? true : false;
            m_aAddBtn[i].setEnabled(bValid);
            if (bValid) {
                m_aAvailList[i].setSelectedIndex(0);
            }

            // check selected list
            int nSize = selectedModel.getSize();
            // Reordering needs at least two entries, so Up and Down need nSize > 1, while Remove
            // needs just one.
            m_aRemoveBtn[i].setEnabled((nSize > 0) ? true : false);
            m_aUpBtn[i].setEnabled((nSize > 1) ? true : false);
            m_aDownBtn[i].setEnabled((nSize > 1) ? true : false);
            if (nSize > 0) {
                m_aSelectedList[i].setSelectedIndex(0);
            }
        }
    }

    /**
     * Moves each keyword from the iterator into the selected list of tab idx, in iterator order,
     * so the stored priority order is kept. A keyword matches a label only among the first
     * aNameSrvCount[idx] rows, ignoring case, so for example "dns" is ignored on the users tab. A
     * keyword that appears twice adds its label twice.
     */
    private void UpdateDisplay(int idx, Iterator itObj) {
        // get lists
        DefaultListModel availModel = (DefaultListModel)m_aAvailList[idx].getModel();
        DefaultListModel selectedModel = (DefaultListModel)m_aSelectedList[idx].getModel();

        while (itObj.hasNext()) {
            String label = (String)itObj.next();
            for (int j = 0; j < aNameSrvCount[idx]; j++) {
                if (label.equalsIgnoreCase(aNameServices[j][1])) {
                    selectedModel.addElement(aNameServices[j][0]);
                    // removeElement takes the label off the available list; a label already gone
                    // leaves the list unchanged.
                    availModel.removeElement(aNameServices[j][0]);
                }
            }
        }
    }

    /**
     * onRefresh
     * Refresh the panel
     */
    public void onRefresh() {
        // The shared admin info is fetched only once and kept until freeResources releases it.
        if (null == m_NFGAdminInfo) {
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
        }
        // Lists are reset first so UpdateDisplay starts from the full available set and an empty
        // selected set.
        resetLists();
        // make sure that the first tab is the default
        m_aJTabbedPane.setSelectedIndex(0);
        // When getLookupOrders returns false, the tabs keep the reset defaults with empty selected
        // lists, and only the button and Apply states are refreshed.
        if (!m_NFGAdminInfo.getLookupOrders()) {
            updateLists();
            updateApplyButton();
            return;
        }

        // update list with new data
        String str;
        ArrayList list;
        Iterator itObj;
        // for when users lookup is valid
        if (null != (str = m_NFGAdminInfo.getUsersLookupOrders())) {
            list = Parse.comaDelimToArrayList(str);
            itObj = list.iterator();
            UpdateDisplay(LOOK_USR_IDX, itObj);
        }
        // for when groups lookup is valid
        if (null != (str = m_NFGAdminInfo.getGroupsLookupOrders())) {
            list = Parse.comaDelimToArrayList(str);
            itObj = list.iterator();
            UpdateDisplay(LOOK_GRP_IDX, itObj);
        }
        // for when hosts lookup is valid
        if (null != (str = m_NFGAdminInfo.getHostsLookupOrders())) {
            list = Parse.comaDelimToArrayList(str);
            itObj = list.iterator();
            UpdateDisplay(LOOK_HOST_IDX, itObj);
        }
        // for when netgroups lookup is valid
        if (null != (str = m_NFGAdminInfo.getNetgroupsLookupOrders())) {
            list = Parse.comaDelimToArrayList(str);
            itObj = list.iterator();
            UpdateDisplay(LOOK_NGRP_IDX, itObj);
        }

        // Runs after every category is loaded so the button states reflect the final list sizes.
        updateLists();
        updateApplyButton();
    }

    /**
     * onApply
     * Apply the values in the panel to the configuration
     * @return true if successful, false otherwise
     */
    public boolean onApply() {
        // Without a prior onRefresh, or after freeResources, there is no admin info to write to.
        if (null == m_NFGAdminInfo) {
            return false;
        }
        // get user list string
        String usersList = "";
        DefaultListModel userSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_USR_IDX].getModel();
        int nMax =  userSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) userSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    usersList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        usersList += ",";
                    }
                    break;
                }
            }
        }

        // get groups list string
        String groupsList = "";
        DefaultListModel groupsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_GRP_IDX].getModel();
        nMax =  groupsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) groupsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    groupsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        groupsList += ",";
                    }
                    break;
                }
            }
        }

        // get hosts list string
        String hostsList = "";
        DefaultListModel hostsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_HOST_IDX].getModel();
        nMax =  hostsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) hostsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    hostsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        hostsList += ",";
                    }
                    break;
                }
            }
        }

        // get netgroups list string
        String netgroupsList = "";
        DefaultListModel netgroupsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_NGRP_IDX].getModel();
        nMax =  netgroupsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) netgroupsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    netgroupsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        netgroupsList += ",";
                    }
                    break;
                }
            }
        }

        // every category needs at least one entry
        if ((0 == usersList.length()) ||
                (0 == groupsList.length()) ||
                (0 == hostsList.length()) ||
                (0 == netgroupsList.length())) {
            // error message
            MsgLog.sharedInstance().println("You must select at least one entry in each category.");
            return false;
        }
        // Argument order is users, groups, hosts, netgroups, which differs from the tab order; the
        // result of setLookupOrders becomes this method's result.
        return m_NFGAdminInfo.setLookupOrders(usersList,
                                              groupsList,
                                              hostsList,
                                              netgroupsList);
    }


    /**
     * isDataValid
     * Checks if data entered is valid
     *
     * @param showError boolean to indicate whether to print the error msg, if any, in the case the
     *                   data entered into this panel is invalid
     * @return true if data is valid, false otherwise
     */
    public boolean isDataValid(boolean showError) {
        for (int i = 0;i < MAX_TABS; i++) {
            DefaultListModel selectedModel = (DefaultListModel)m_aSelectedList[i].getModel();
            if (0 == selectedModel.getSize()) {
                // error message
                if (showError) {
                    MsgLog.sharedInstance().println("You must select at least one entry in each category.");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * printSummary
     * Prints a overview of the values set in this panel to a
     *   NFGTextPane
     * @param textPane NFGTextPane to print the summary to
     */
    public void printSummary(NFGTextPane textPane) {
        textPane.println("", null);
        textPane.printlnBold("--- " + getTitle() + " ---");

        // users
        String usersList = "";
        DefaultListModel userSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_USR_IDX].getModel();
        int nMax =  userSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) userSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    usersList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        usersList += ",";
                    }
                    break;
                }
            }
        }
        textPane.println('\t' + Globalizer.res.getString("NWK_LOOK_USR") + ':' + '\t'
                         + '\t' + usersList);
        // groups
        String groupsList = "";
        DefaultListModel groupsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_GRP_IDX].getModel();
        nMax =  groupsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) groupsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    groupsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        groupsList += ",";
                    }
                    break;
                }
            }
        }
        textPane.println('\t' + Globalizer.res.getString("NWK_LOOK_GRP") + ':' + '\t'
                         + '\t' + groupsList);
        // hosts
        String hostsList = "";
        DefaultListModel hostsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_HOST_IDX].getModel();
        nMax =  hostsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) hostsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    hostsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        hostsList += ",";
                    }
                    break;
                }
            }
        }
        textPane.println('\t' +  Globalizer.res.getString("NWK_LOOK_HOST") + ':' + '\t'
                         + '\t' + hostsList);
        // netgroups
        String netgroupsList = "";
        DefaultListModel netgroupsSelectedModel = (DefaultListModel)m_aSelectedList[LOOK_NGRP_IDX].getModel();
        nMax =  netgroupsSelectedModel.getSize();
        for (int i = 0; i < nMax; i++) {
            String tempLabel = (String) netgroupsSelectedModel.elementAt(i);
            for (int j = 0; j < (aNameServices.length); j++) {
                if (tempLabel.equalsIgnoreCase(aNameServices[j][0])) {
                    netgroupsList += aNameServices[j][1];
                    if (i+1 < nMax) {
                        netgroupsList += ",";
                    }
                    break;
                }
            }
        }
        textPane.println('\t' +  Globalizer.res.getString("NWK_LOOK_NGRP") + ':' + '\t'
                         + '\t' + netgroupsList);
    }


    /**
     * getTitle
     * Returns the title of the panel
     * @return panel title
     */
    public String getTitle() {
        return Globalizer.res.getString("UNIX_LOOK");
    }

    /**
     * onUpdateApplyButton
     * Notification that the Apply status needs to be set
     */
    public void onUpdateApplyButton() {
        // m_selectPanel is inherited; without a parent panel there is no Apply button state to
        // update.
        if (null != m_selectPanel) {
            updateApplyButton();
        }
    }

    /**
     * getHelp
     * Returns the help resource for this panel.
     * @return help resource string
     */
    public String getHelp() {
        return Globalizer.res.getString("UNIX_LOOK_HELP");
    }

    /**
     * freeResources
     * Frees up resources acquired during the use of this panel
     */
    public void freeResources() {
        // Releases the admin info and clears the field, so a later onRefresh acquires a new
        // instance and onApply returns false until then.
        if (null != m_NFGAdminInfo) {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }
    }

}
