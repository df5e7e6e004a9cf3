/*
 * Shows the RAID controllers of the system and, for the chosen controller, its vendor, model and
 * firmware plus the enclosures attached to it. activate fills the controller list from NFGRaid and
 * selects the first entry. The controller list's selection listener then calls refresh, which
 * fills the controller fields and rebuilds the enclosure list from NFGRaid.getEnclosures.
 * Selecting an enclosure calls displayEnclosure, which shows that enclosure's details. The
 * NFGModelType and NFGRaid instances are fetched on demand, released by freeResources and fetched
 * again by the next activate or refresh.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFEnclsr;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//////////////////////////////////////////////////////////class RaidControllerInfoPanel
// This class displays raid controller info
public class RaidControllerInfoPanel extends SelectPanel {

    /**
     * Model-type instance; set while the components are built, cleared by freeResources and
     * fetched again by refresh or activate when null.
     */
    private NFGModelType m_NFGModelType;
    /**
     * Obtained only in activate; refresh reads enclosure data through it, so activate must run
     * before refresh has a source.
     */
    private NFGRaid m_NFGRaid;
    private NFGDefaultPanel m_enclPanel;
    private NFList m_enclsList;
    /**
     * Taken by casting the NFList model, so this code needs NFList to hold a DefaultListModel.
     */
    private DefaultListModel m_enclsListModel;
    private NFTextField m_enclVendor;
    private NFTextField m_enclModel;
    private NFTextField m_enclFirmware;

    private NFList m_ctrlsList;
    private DefaultListModel m_ctrlsListModel;
    private NFTextField m_txtVendor;
    private NFTextField m_txtModel;
    private NFTextField m_txtFirmware;

    private NFGDefaultPanel m_ctrlPanel;

    // constructor
    public RaidControllerInfoPanel() {
        // The layout is set up first, then the title, then the content built by
        // initDisplayComponents, then a button panel with no buttons.
        setDefaultLayout();
        setTitle(Globalizer.res.getString(
            "RAID_CONTROL_INFO"));
        setContent(initDisplayComponents());
        initEmptyButtonPanel();
    }

    // build the components
    private JPanel initDisplayComponents() {

        // allocate space for the little box that holds the rest
        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(50, 50, 50, 50));
        panel.setWeight(0.0, 0.0);
        m_enclPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        m_ctrlPanel = new NFGDefaultPanel();

        // depending on the system mode, this panel may
        // offer more controller info
        m_NFGModelType = NFGModelType.getInstance();
        // On models without controller info, only the "not supported" label is built and the lists
        // and text fields stay null. activate then returns before it touches them.
        if (false == m_NFGModelType.isControllerInfoSupported()) {
            NFLabel lbl = new NFLabel(Globalizer.res.getString("GLOB_NOT_SUPP"));
            lbl.setFont(IUiConst.HEADER_FONT);
            m_ctrlPanel.addToPanel(lbl, 0, 0, 1, 1);
        } else {

            // if firmware information is available display
            // it in the form of an enclosure list
            m_enclsList = new NFList(ResIcon.getIconRes(142));
            m_enclsListModel = (DefaultListModel) m_enclsList.getModel();
            // Adjusting events are skipped so displayEnclosure runs once per settled selection and
            // not for each step of a drag.
            m_enclsList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (e.getValueIsAdjusting()) {
                        return;
                    }
                    displayEnclosure();
                }
            });
            m_enclFirmware = new NFTextField();
            m_enclVendor = new NFTextField();
            m_enclModel = new NFTextField();
            // Keeps the field's natural height but fixes its width at 75, and uses that size as
            // both preferred and minimum.
            Dimension textDim = new Dimension(75,
                m_enclModel.getPreferredSize().height);
            m_enclModel.setPreferredSize(textDim);
            m_enclModel.setMinimumSize(textDim);
            m_enclFirmware.setEditable(false);
            m_enclVendor.setEditable(false);
            m_enclModel.setEditable(false);

            // allocate space for the list of controllers
            m_ctrlsList = new NFList(
                new CtrlListCellRenderer());
            m_ctrlsListModel = (DefaultListModel) m_ctrlsList.getModel();
            JScrollPane scrollPane = new JScrollPane(m_ctrlsList);

            // init the controller panel
            m_ctrlPanel.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("RAIDCT_CTRLR_INFO")));
            // The controller list keeps at least 100 by 325, and the controller panel is pinned to
            // 600 by 325.
            scrollPane.setMinimumSize(new Dimension(100, 325));
            Dimension d = new Dimension(600, 325);
            m_ctrlPanel.setMinimumSize(d);
            m_ctrlPanel.setPreferredSize(d);

            // allocate space for controller details
            m_txtVendor = new NFTextField();
            m_txtModel = new NFTextField();
            m_txtFirmware = new NFTextField();

            m_txtVendor.setEditable(false);
            m_txtModel.setEditable(false);
            m_txtFirmware.setEditable(false);

            m_ctrlPanel.setInsets(new Insets(10, 10, 10, 10));
            m_ctrlPanel.setWeight(0.0, 1.0);
            // The list spans rows 0 to 3 in column 0 and takes all vertical weight. Labels sit in
            // column 1, the text fields in column 2 with horizontal weight, and the enclosure
            // panel fills row 3 across columns 1 and 2.
            m_ctrlPanel.add(scrollPane, 0, 0, 1, 4);
            m_ctrlPanel.setWeight(0.0, 0.0);
            m_ctrlPanel.add(new NFLabel(
                Globalizer.res.getString("RAIDCT_VENDOR")), 1, 0, 1, 1);
            m_ctrlPanel.add(new NFLabel(
                Globalizer.res.getString("RAIDCT_MODEL")), 1, 1, 1, 1);
            m_ctrlPanel.add(new NFLabel(
                Globalizer.res.getString("RAIDCT_FW")), 1, 2, 1, 1);
            m_ctrlPanel.setWeight(1.0, 0.0);
            m_ctrlPanel.add(m_txtVendor, 2, 0, 1, 1);
            m_ctrlPanel.add(m_txtModel, 2, 1, 1, 1);
            m_ctrlPanel.add(m_txtFirmware, 2, 2, 1, 1);

            // listen to the list of controllers
            m_ctrlsList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (e.getValueIsAdjusting()) {
                        return;
                    }
                    refresh();
                }
            });

            // display the info
            m_enclPanel.setBorder(BorderFactory.createTitledBorder(
                "Enclosure Information"));
            m_enclPanel.setWeight(1.0, 1.0);
            m_enclPanel.add(new JScrollPane(m_enclsList), 0, 0, 1, 4);
            m_enclPanel.setWeight(0.0, 0.0);
            m_enclPanel.add(new NFLabel(
                Globalizer.res.getString("RAIDCT_VENDOR")), 1, 0, 1, 1);
            m_enclPanel.add(new NFLabel(
                Globalizer.res.getString("RAIDCT_MODEL")), 1, 1, 1, 1);
            // When the model type is 1, the firmware label and field are not added to the
            // enclosure panel. displayEnclosure still sets the text of the field that is left out.
            if (1 != m_NFGModelType.getModelType()) {
                m_enclPanel.add(new NFLabel(
                    Globalizer.res.getString("RAIDCT_FW")), 1, 2, 1, 1);
            }
            // An empty label fills row 3 so the enclosure grid keeps four rows next to the list,
            // which spans four rows.
            m_enclPanel.add(new NFLabel(""), 1, 3, 1, 1);
            m_enclPanel.setWeight(1.0, 0.0);
            m_enclPanel.add(m_enclVendor, 2, 0, 1, 1);
            m_enclPanel.add(m_enclModel, 2, 1, 1, 1);
            if (1 != m_NFGModelType.getModelType()) {
                m_enclPanel.add(m_enclFirmware, 2, 2, 1, 1);
            }
            // The enclosure panel is nested inside the controller panel, below the controller
            // detail fields.
            m_ctrlPanel.add(m_enclPanel, 1, 3, 2, 1);
        }


        // add the controller panel to the outer panel
        panel.add(m_ctrlPanel, 0, 0, 1, 1);

        return panel;
    }

    public String getHelp() {
        return "rcontrol_htm_wp1099492";
    }

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    // free held resources
    public void freeResources() {
        if (null != m_NFGModelType) {
            m_NFGModelType.release();
            m_NFGModelType = null;
        }
        if (null != m_NFGRaid) {
            m_NFGRaid.release();
            m_NFGRaid = null;
        }
    }

    /////////////////////////////////////////////////////////////////class Enclsr
    // list entry for an enclosure
    public static class Enclsr {
        /**
         * A list entry wraps an NFEnclsr together with the model type, because toString needs the
         * type to choose how the entry is labelled.
         */
        public Enclsr(NFEnclsr encl, int nModelType) {
            m_encl = encl;
            m_nModelType = nModelType;
        }

        public String toString() {
            // With model type 1 the entry shows the enclosureIndex; any other type shows
            // enclosure_no. For example, enclosure_no 2 shows as "Tray ID 2".
            if (1 == m_nModelType) {
                return "Enclosure " + m_encl.enclosureIndex;
            }
            return "Tray ID " + m_encl.enclosure_no;
        }

        private int m_nModelType;
        public NFEnclsr m_encl;
    }

    // display the encl info
    private void displayEnclosure() {
        // -1 means nothing is selected, for instance after the list is cleared; then all three
        // fields are emptied.
        int select = m_enclsList.getSelectedIndex();
        if (-1 != select) {
            Enclsr enclsr = (Enclsr) m_enclsListModel.getElementAt(select);
            m_enclVendor.setText(enclsr.m_encl.vendor_id);
            m_enclModel.setText(enclsr.m_encl.product_id);
            m_enclFirmware.setText(enclsr.m_encl.fwrev);
        } else {
            m_enclVendor.setText("");
            m_enclModel.setText("");
            m_enclFirmware.setText("");
        }
        // The panel is laid out again so the new text lengths take effect.
        m_enclPanel.doLayout();
    }

    // refresh the display
    public void refresh() {

        // After freeResources the model type is null, so it is fetched again before use.
        if (m_NFGModelType == null) {
            m_NFGModelType = NFGModelType.getInstance();
        }
        int nMode = m_NFGModelType.getModelType();

        // With no controller selected, the detail fields and the enclosure list are emptied in the
        // else branch.
        int select = m_ctrlsList.getSelectedIndex();
        if (-1 != select) {
            NFGRaid.CtrlrInf info =
            (NFGRaid.CtrlrInf) m_ctrlsListModel.getElementAt(select);
            if (null != info) {
                m_txtVendor.setText(info.m_vendor);
                m_txtModel.setText(info.m_model);
                m_txtFirmware.setText(info.m_firmwareRelease);

                // collect enclosure info for the controller
                m_enclsListModel.clear();
                // The lookup uses the controller's own number taken from its CtrlrInf, not its
                // position in the list. Null entries in the result are skipped.
                NFEnclsr enclosures[] = m_NFGRaid.getEnclosures(info.m_nCtrlr);
                if (null != enclosures) {
                    for (int i = 0; i < enclosures.length; ++i) {
                        if (null != enclosures[i]) {
                            m_enclsListModel.addElement(
                                new Enclsr(enclosures[i], nMode));
                        }
                    }
                }

                // make sure the first element in the enclosures list is
                // selected
                if (0 != m_enclsListModel.getSize()) {
                    // Selecting index 0 makes the enclosure listener call displayEnclosure.
                    m_enclsList.setSelectedIndex(0);
                }
            }
        } else {
            m_txtVendor.setText("");
            m_txtModel.setText("");
            m_txtFirmware.setText("");
            m_enclsListModel.clear();
        }

        // display the selected enclosure
        displayEnclosure();
        m_ctrlPanel.doLayout();
    }

    public void activate() {

        if (null == m_NFGRaid) {
            m_NFGRaid = NFGRaid.getInstance();
        }
        if (null == m_NFGModelType) {
            m_NFGModelType = NFGModelType.getInstance();
        }
        // This model stays null on models without controller info, so the method stops before it
        // touches the lists and fields that were never built.
        if (null == m_ctrlsListModel) {
            return;
        }
        // The list is cleared before it is filled again, so each activate shows only the current
        // controllers.
        m_ctrlsListModel.clear();
        // Without an NFGRaid instance there is no data; the detail fields are emptied and the list
        // stays empty.
        if (null == m_NFGRaid) {
            m_txtVendor.setText("");
            m_txtModel.setText("");
            m_txtFirmware.setText("");
            return;
        }
        if (m_NFGModelType.isControllerInfoSupported()) {
            // A count of 0 only prints a console note; the loop then adds nothing.
            int nMax = m_NFGRaid.getControllerCount();
            if (0 == nMax) {
                System.out.println(
                    "Unable to retrieve controller data, or no controller " +
                    "installed.");
            }
            for (int i = 0; i < nMax; ++i) {
                m_ctrlsListModel.addElement(m_NFGRaid.getCtrlrInf(i));
            }

            // make sure the first element in the list is selected
            if (0 != m_ctrlsListModel.getSize()) {
                // Selecting the first controller makes the listener call refresh. The direct call
                // that follows also runs when the list is empty, so stale details are cleared.
                m_ctrlsList.setSelectedIndex(0);
            }
            refresh();
        }

    }

    /////////////////////////////////////Controller List Cell Renderer///////////////
    // displays an icon with the controller info
    public class CtrlListCellRenderer extends DefaultListCellRenderer {
        public CtrlListCellRenderer() {
        }

        /**
         * Each value is cast to NFGRaid.CtrlrInf, so the list must hold only the objects that
         * activate adds.
         */
        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus
        ) {
            Component returnValue = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
            // A failed controller gets a different icon from a working one. The text comes from
            // the default renderer, which uses the value's toString.
            if (((NFGRaid.CtrlrInf) value).m_failed) {
                setIcon(ResIcon.getIconRes(141));
            } else {
                setIcon(ResIcon.getIconRes(140));
            }

            return (returnValue);
        }
    }

    /**
     * Does nothing: the panel only displays data and has nothing to apply or cancel.
     */
    public void doApply(ActionEvent e) {
    }

    public void doCancel(ActionEvent e) {
    }
}
// end of class RaidControllerInfoPanel
