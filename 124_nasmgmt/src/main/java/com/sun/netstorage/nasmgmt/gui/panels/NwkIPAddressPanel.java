/*
 * Swing panel that lists the server's network interfaces and bonds, and lets the user edit each
 * one's IP address, netmask, role and IP aliases, plus the partner address on multi-head systems
 * and the DHCP switch. refresh loads NIC, bond and failover data, and onRefreshDisplay builds one
 * IpInf in m_list and one NicObj in m_portsModel per row, in the same order. Selecting a row first
 * calls save(m_oldIdx), which writes the edit boxes back into the row shown until then, and then
 * fills the boxes from the new row through setDataDisplayed. onApply sends every row marked as
 * changed to the server and writes the DHCP and failover settings. A change to the address of the
 * port the GUI is connected through is held back for changeIPAddresses, so that the GUI can
 * reconnect afterwards. A Swing timer refreshes the packet counters of the selected row while the
 * panel is live, and freeResources stops it and releases the shared info objects.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.api.NICBonding;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.IStatCode;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
  * NIC Failover and IPAddress Assignment
  * This panel lets the user configure the IP addresses, aliases and
  * roles of the network interfaces.
  */
public final class NwkIPAddressPanel extends NFGContentPanel {

    /**
     * TIMER_DELAY is in milliseconds, so the counters refresh every five seconds. The constructor
     * picks one of the two alias limits into m_nMaxAliases from m_bMultiHead. save and
     * setDataDisplayed also read MAX_ALIASES entries of every aNicAlias array, so those arrays
     * must hold at least that many slots.
     */
    private static final int
        TIMER_DELAY = 5000,
        MIN_ALIASES = 4,    // aliases per NIC on multi-head systems
        MAX_ALIASES = 9;    // aliases per NIC otherwise

    /**
     * Item stored in m_portsModel for one row; it picks the row's icon and label from the IpInf
     * type and from the first three letters of the driver name. For example, a real name "emc0"
     * gives the label "<name> (Intel Gigabit Copper)". For bond rows the icon depends on
     * bondInfo.type, so bondInfo must be set before construction, which onRefreshDisplay does.
     */
    private static final class NicObj {

        public final String m_name;
        public final IpInf m_ipInf;
        public final Icon m_icon;
        public final String m_displayName;

        public NicObj(String name, IpInf ipInf) {

            m_name = name;
            m_ipInf = ipInf;
            // Bonds are tested first, so a bond row never reaches the driver-prefix branches, even
            // though its real name comes from its first member NIC.
            if (m_ipInf.eNicType.equals(NwkNicInfo.NicType.NIC_BOND)) {

                if (1 == ipInf.bondInfo.type)
                    m_icon = ResIcon.getIconRes(78);
                else
                    m_icon = ResIcon.getIconRes(79);

                m_displayName = m_name;
            } else if (m_ipInf.strNicRealName.regionMatches(0, "gig", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_displayName = m_name + " (Gigabit Fiber)";
            } else if (m_ipInf.strNicRealName.regionMatches(0, "emf", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_displayName = m_name + " (Intel Gigabit Fiber)";
            } else if (m_ipInf.strNicRealName.regionMatches(0, "emc", 0, 3)) {
                m_icon = ResIcon.getIconRes(77);
                m_displayName = m_name + " (Intel Gigabit Copper)";
            } else if (m_ipInf.strNicRealName.regionMatches(0, "fxp", 0, 3)) {
                m_icon = ResIcon.getIconRes(76);
                m_displayName = m_name + " (Fast Ethernet)";
            } else {
                m_icon = ResIcon.getIconRes(2);
                m_displayName = m_name;
            }
        }

        /**
         * DefaultListCellRenderer displays this text, so the display name, not m_name, is what
         * appears in the ports list.
         */
        public String toString() {
            return m_displayName;
        }
    }

    /**
     * Renderer for m_portsList that adds each row's icon to the default label. It casts every
     * value to NicObj, so only NicObj items may be put into m_portsModel.
     */
    public class NFCellRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected,
                                                      boolean cellHasFocus) {

            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // The icon is set after super has configured the label, which overrides the icon
            // chosen by the default renderer; a null icon keeps the default.
            Icon icon = ((NicObj) value).m_icon;
            if (null != icon)
                setIcon(icon);

            return c;
        }
    }

    /**
     * Non-null only when the panel is built by the wizard constructor. In that case refresh keeps
     * the user's edits on later visits, and onApply never reboots or reconnects.
     */
    private TlsWizardPanel.TlsWizardDialog m_wizardDialog;
    /**
     * Created by the first refresh and refreshed by later ones; freeResources releases it and sets
     * it to null. Every method that talks to the server first checks it for null.
     */
    private NwkNicInfo m_NwkNicInfo;
    /**
     * Created in refresh with the server name; onRefreshDisplay reads bond details from it.
     */
    private NICBonding m_NICBonding;

    /**
     * Failover data source, obtained in refresh. onRefreshDisplay reads the partner IPs from it,
     * and onApply writes the NIC assignments back through it on multi-head systems.
     */
    private FlovrInfo  m_FlovrInfo;

    /**
     * One IpInf per row, at the same index as the NicObj in m_portsModel, so list selections index
     * straight into it.
     */
    private ArrayList m_list = new ArrayList();

    /**
     * m_nGUIport is the NIC index and m_nGUIportRow the row of the port whose address equals the
     * server name. m_oldIdx is the row shown in the edit boxes (-1 for none).
     * m_changingIPAddressesIdx is the row whose address change onApply held back. m_nMaxAliases
     * caps the editable alias list.
     */
    private int m_nGUIport = -1, m_nGUIportRow = -1,
        m_oldIdx = -1, m_changingIPAddressesIdx,
        m_nMaxAliases = 0;

    /**
     * m_bChangingIPAddresses is set by onApply when the GUI port's address changes and is cleared
     * by refresh. m_bEnableDHCPOld is the DHCP state at the last load. m_doNotSave swallows the
     * one selection event that save causes when it moves the list back to m_oldIdx.
     */
    private boolean m_bRebootIfNeedIt = true,
        m_bChangingIPAddresses, m_bEnableDHCPOld, m_doNotSave, m_bMultiHead;

    /**
     * The packet and error labels are filled by setPackets; the description, MAC, MTU and speed
     * labels are filled by setDataDisplayed.
     */
    private NFLabel m_IPAddressTxt, m_NetmaskTxt, m_broadcastTxt,
        m_In, m_out, m_rrrIn, m_errOut, m_errCol,
        m_description, m_MacAddress, m_MTU, m_speed,
        m_status;

    private NFLabel m_NICTypeTxt;

    /**
     * m_broadcast is never typed by the user: update recomputes it whenever the IP address or the
     * netmask changes. isValidAlias compares its text with the broadcast derived from a new alias.
     */
    private NFIpAdCtrl m_IPAddress, m_Netmask, m_broadcast, m_alias, m_partnerIP;
    private NFGButton m_addBtn, m_RemoveBtn;
    private NFCheckBox m_DHCPChx;
    private NFComboBox m_NICType;
    private NFList m_portsList, m_aliasesList, m_partnerList;
    /**
     * m_portsModel backs the ports list. m_model holds the editable aliases of the row shown, and
     * save copies it back into aNicAlias.
     */
    private DefaultListModel m_portsModel, m_model;
    private Timer m_timer;

    /**
      * Constructor for NwkIPAddressPanel.
      * The IP Address panel contains fields such as: adapter, interface,
      * parameters, IP address, netmask, broadcast, ip-aliases, partner ip-address
      * and NIC assignment.
      */

    public NwkIPAddressPanel(ISelectPanel allusr) {
        // Builds the controls, wires their listeners and lays out the panel; no server data is
        // loaded until refresh runs.
        super(allusr);

        m_DHCPChx = new NFCheckBox(Globalizer.res.getString("NIC_ASSIG_DHCP"), null);
        m_IPAddressTxt = new NFLabel(Globalizer.res.getString("NIC_ASSIG_IP"));
        m_NetmaskTxt = new NFLabel(Globalizer.res.getString("NIC_ASSIG_NETMASK"));
        m_broadcastTxt = new NFLabel(Globalizer.res.getString("NIC_ASSIG_BROADCAST"));

        m_IPAddress = new NFIpAdCtrl("");
        m_Netmask = new NFIpAdCtrl("");
        m_broadcast = new NFIpAdCtrl("");

        m_NICTypeTxt = new NFLabel(Globalizer.res.getString("NIC_ASSIG_NIC_ASSIG"));
        m_NICType = new NFComboBox();
        // Reacts when the user picks a role in the combo for the row shown. The guards drop events
        // that do not come from the user: while the combo is disabled, while removeAllItems leaves
        // no selection, and while the list selection has moved ahead of m_oldIdx. The last case
        // happens because the selection listener calls setDataDisplayed before it updates
        // m_oldIdx.
        m_NICType.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                if (!m_NICType.isEnabled()) // m_oldIdx invalid/not initialize
                    return;

                String sNicType = (String)m_NICType.getSelectedItem();

                if (null == sNicType) // m_oldInd invalid/not initialize (see MultiHead)
                    return;

                int nGUIindx = m_portsList.getSelectedIndex();
                if (m_oldIdx != nGUIindx) // Not a 'pure' user action ...
                    return;

                if (0 <= nGUIindx && nGUIindx < m_list.size()) {
                    IpInf ipinf = (IpInf) m_list.get(nGUIindx);
                    // The chosen role counts as primary only when the combo text equals the
                    // NIC_ASSIG_PRIMARY_STR resource string, compared without case.
                    boolean bPrimary = sNicType.equalsIgnoreCase(Globalizer.res.getString("NIC_ASSIG_PRIMARY_STR"));

                    if (m_bMultiHead) {

                        // eNicRole still holds the stored role here (save updates it later). A row
                        // not stored with role 2 that has a partner address loses that address and
                        // is marked as changed, so onApply will send the cleared value.
                        if ((2 != ipinf.eNicRole) &&
                            (0 != ipinf.strPartnerIPAddress.length())) {

                            ipinf.eStatus = 3; // Mark as Changed
                            ipinf.strPartnerIPAddress = "";

                            m_list.set(nGUIindx, ipinf);
                        }

                        // The partner status shows only for a primary choice, and alias editing is
                        // allowed only for a primary choice.
                        enablePartnerCfg(bPrimary, ipinf);
                    }

                    enableAliasCfg(bPrimary);
                }
            } // actionPerformed ...
        }); // addActionListener ...

        m_partnerIP = new NFIpAdCtrl("");
        m_status = new NFLabel("");
        m_status.setForeground(COMPONENT_FOREGROUND);

        // The model singleton is read once and then released; the multi-head flag never changes
        // afterwards.
        NFGModelType ftmidl = NFGModelType.getInstance();
        m_bMultiHead = ftmidl.isMultiHeadSystem();
        ftmidl.release(); ftmidl = null;

        // For example, a multi-head system allows 4 editable aliases per NIC, and any other system
        // allows 9.
        m_nMaxAliases = m_bMultiHead ? MIN_ALIASES : MAX_ALIASES;

        // Toggling DHCP re-runs the enabling rules on the row shown. Checking the box disables
        // every address field, and unchecking it restores the row's normal state.
        ActionListener a = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                if ((0 <= m_oldIdx) && (m_oldIdx < m_list.size())) // Unselect ...
                    enableDataDisplayed((IpInf)m_list.get(m_oldIdx));
            }
        };

        m_DHCPChx.addActionListener(a);

        m_portsList = new NFList(new NFCellRenderer());

        // For each real selection change it saves the previous row first, then shows the new one,
        // and only then records it in m_oldIdx. This order is what the role combo listener relies
        // on.
        m_portsList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {

                if (e.getValueIsAdjusting()) {
                    return;
                }

                // save sets this flag when it forces the selection back to m_oldIdx. Without it,
                // the event from that forced change would run save again on the same invalid data.
                if (m_doNotSave) {
                    m_doNotSave = false;
                    return;
                }

                int nGUIindx = m_portsList.getSelectedIndex();

                if (-1 == nGUIindx) {
                    return;
                }

                // When save fails it has already moved the selection back, so the new row is
                // neither shown nor recorded.
                if (!save(m_oldIdx)) { // remains on the previous selection
                    return;
                }

                IpInf ipinf = (IpInf) m_list.get(nGUIindx);
                setDataDisplayed(ipinf);
                m_oldIdx = nGUIindx;
            }
        });

        // This statement is needed to set a fixed cell height.
        m_portsList.setFixedCellHeight(32);

        // The cast assumes NFList is backed by a DefaultListModel. Rows are added and removed only
        // through this model.
        m_portsModel = (DefaultListModel)m_portsList.getModel();

        m_alias = new NFIpAdCtrl("");
        // Display-only list for multi-head systems. setDataDisplayed fills it from alias slots at
        // index MIN_ALIASES and above, and save never changes those slots.
        m_partnerList = new NFList(ResIcon.getIconRes(31));

        m_aliasesList = new NFList(ResIcon.getIconRes(31));
        m_aliasesList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) { }
        });
        m_model = (DefaultListModel)m_aliasesList.getModel();

        if (m_bMultiHead) {
            m_aliasesList.setVisibleRowCount(MIN_ALIASES);
            m_partnerList.setVisibleRowCount(5);
        }

        // This statement is needed to set a fixed cell height.
        m_aliasesList.setFixedCellHeight(26);
        // The Add button starts disabled. update enables it whenever the alias field holds a value
        // that isValidAlias accepts.
        m_addBtn = new NFGButton(ResIcon.getIconRes(27), Globalizer.res.getString("ADD_TIP"));

        m_addBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                String znwkIP;

                // The value is checked again on click, because the list may have filled up or
                // changed since update last ran.
                if (!isValidAlias()) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }

                znwkIP = m_alias.getDottedIpAddress();
                // Only the list model changes here; the row's aNicAlias array is updated by the
                // next save.
                m_model.addElement(znwkIP);
                m_aliasesList.setSelectedValue(znwkIP, true);
                // Clears the alias field, disables Add again, and enables or disables the field by
                // the new alias count against m_nMaxAliases.
                onEnableAliasButtons();
            }
        }); // m_addBtn.addActionListener ...

        m_RemoveBtn = new NFGButton(ResIcon.getIconRes(30), Globalizer.res.getString("REMOVE_TIP"));
        m_RemoveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                int nSelIdx = m_aliasesList.getSelectedIndex();

                if (-1 != nSelIdx) {
                    // After a removal the first alias is reselected, so Remove stays usable while
                    // aliases remain. The row is marked as changed later, when save compares the
                    // aliases.
                    m_model.removeElementAt(nSelIdx);

                    if (m_model.getSize() > 0) {
                        m_aliasesList.setSelectedIndex(0);
                    }

                    onEnableAliasButtons();
                }
            } // actionPerformed ...
        }); // addActionListener ...

        NFGDefaultPanel panel = new NFGDefaultPanel();
        panel.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NIC_ASSIG_ADAPTER")));
        panel.setLayout(new BorderLayout());

        NFGDefaultPanel aliasesPanel = new NFGDefaultPanel(new Insets(5, 1, 5, 1));
        aliasesPanel.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NIC_ASSIG_NIC_ALIASES")));

        aliasesPanel.addToPanel(m_alias, 0, 0, 1, 1);
        aliasesPanel.addToPanel(new JScrollPane(m_aliasesList), 0, 1, 1, 2);
        aliasesPanel.addToPanel(m_addBtn, 1, 1, 1, 1);
        aliasesPanel.addToPanel(m_RemoveBtn, 1, 2, 1, 1);

        // On multi-head systems the partner aliases sit under the editable list in grid rows 3 and
        // 4. The blank labels share those cells.
        if (m_bMultiHead) {
            JScrollPane sp = new JScrollPane(m_partnerList);
            sp.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NIC_ASSIG_PRT_ALIASES")));
            aliasesPanel.addToPanel(sp, 0, 3, 1, 2);

            aliasesPanel.addToPanel(new NFLabel(" "), 0, 3, 1, 1);
            aliasesPanel.addToPanel(new NFLabel(" "), 0, 4, 1, 1);
        }

        JTabbedPane tabbedPane = new JTabbedPane();

        NFGDefaultPanel top = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        NFGDefaultPanel bottom = new NFGDefaultPanel(new Insets(1, 1, 1, 1));

        // The parameter tab holds the packet and error counters; the interface tab holds the
        // description, MAC, speed and MTU.
        initializeParamPanel(bottom);
        initializeInterfacePanel(top);

        tabbedPane.add(Globalizer.res.getString("NIC_ASSIG_INTERF"), top);
        tabbedPane.add(Globalizer.res.getString("NIC_ASSIG_PARAM"), bottom);

        NFGDefaultPanel tempPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        tempPanel.setWeight(0.0, 0.0);

        tempPanel.addToPanel(m_IPAddressTxt, 0, 0, 1, 1);
        tempPanel.addToPanel(m_NetmaskTxt, 0, 1, 1, 1);
        tempPanel.addToPanel(m_broadcastTxt, 0, 2, 1, 1);
        tempPanel.addToPanel(m_IPAddress, 1, 0, 2, 1);
        tempPanel.addToPanel(m_Netmask, 1, 1, 2, 1);
        tempPanel.addToPanel(m_broadcast, 1, 2, 2, 1);

        tempPanel.addToPanel(m_NICTypeTxt, 0, 3, 1, 1);
        tempPanel.addToPanel(m_NICType, 1, 3, 1, 1);
        tempPanel.addToPanel(m_status, 2, 3, 1, 1);

        tempPanel.addToPanel(tabbedPane, 0, 5, 3, 1);
        tempPanel.addToPanel(aliasesPanel, 3, 0, 2, 6);

        // The broadcast is derived in update from the IP address and the netmask, and no method in
        // this class enables these two controls again.
        m_broadcastTxt.setEnabled(false); // Please don't remove this line !
        m_broadcast.setEnabled(false); // Please don't remove this line !

        NFGDefaultPanel tmp = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        tmp.addToPanel(new JScrollPane(m_portsList), 0, 1, 1, 1);
        panel.add(tmp, BorderLayout.WEST);
        panel.add(tempPanel, BorderLayout.CENTER);

        JPanel panelTop = new JPanel();
        panelTop.setLayout(new BoxLayout(panelTop, BoxLayout.X_AXIS));
        panelTop.add(m_DHCPChx);
        panelTop.add(Box.createGlue());

        // The DHCP checkbox sits in row 0 above the adapter panel, which holds the ports list on
        // the left and the edit area in the centre.
        setInsets(new Insets(5, 5, 5, 5));
        addToPanel(panelTop, 0, 0, 1, 1);
        addToPanel(panel, 0, 1, 1, 1);
        doLayout();
    }

    /**
      * Constructor used by the TLS IPAddress Wizard dialog.
      */

    public NwkIPAddressPanel(ISelectPanel allusr, TlsWizardPanel.TlsWizardDialog wizardDialog) {

        // Wizard variant. With a non-null dialog m_bRebootIfNeedIt is false, so onApply writes the
        // GUI port settings into wizard environment variables and skips the reboot, the reconnect
        // and the final refresh.
        this(allusr);
        m_wizardDialog = wizardDialog;
        m_bRebootIfNeedIt = (null == m_wizardDialog);
    }

    // **************************************************************************

    public boolean changeIPAddresses() {

        // Second half of an address change to the GUI port, run by onApply after all other rows
        // have been applied. The statistics timer is stopped first, and the row at
        // m_changingIPAddressesIdx is sent to the server. On success the row's baseline is reset.
        if (null != m_timer) {
            m_timer.stop();
            m_timer = null;
        }

        // m_changingIPAddressesIdx is only meaningful after onApply has set
        // m_bChangingIPAddresses; otherwise it still holds its old value or 0.
        IpInf ipinf = (IpInf) m_list.get(m_changingIPAddressesIdx);

        if (m_NwkNicInfo.setNicInfo(ipinf.nNicIdx,
                                    ipinf.strIPAddress, ipinf.strNetmask,
                                    ipinf.strBroadcast, ipinf.aNicAlias, ipinf.eNicRole)) {

            // Copying the current values into the Old fields makes the row match its baseline, so
            // the next onApply sees no change in it.
            ipinf.eStatus = 0;
            ipinf.eNicOldRole = ipinf.eNicRole;
            ipinf.strOldIPAddress = ipinf.strIPAddress;
            //  Backup the old Alias
            ipinf.aNicOldAlias = new String[ipinf.aNicAlias.length];
            // A new array is made so that later edits to aNicAlias do not also change the baseline
            // used by isAliasChanged.
            System.arraycopy(ipinf.aNicAlias, 0,
                             ipinf.aNicOldAlias, 0,
                             ipinf.aNicAlias.length);
            // Stored back at m_changingIPAddressesIdx, the list position of the GUI port's row.
            m_list.set(m_changingIPAddressesIdx, ipinf);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns off alias and address editing. The broadcast, the DHCP checkbox and the status label
     * are left alone. The role combo is disabled here only on multi-head systems, so the DHCP and
     * bond-member paths of enableDataDisplayed disable it themselves first.
     */
    public void disableAll() {

        m_alias.setEnabled(false);
        m_addBtn.setEnabled(false);
        m_RemoveBtn.setEnabled(false);
        m_aliasesList.setEnabled(false);

        if (m_bMultiHead) {
            m_partnerList.setEnabled(false);
        }

        m_IPAddressTxt.setEnabled(false);
        m_IPAddress.setEnabled(false);

        m_NetmaskTxt.setEnabled(false);
        m_Netmask.setEnabled(false);

        if (m_bMultiHead) {
            m_NICType.setEnabled(false);
            m_NICTypeTxt.setEnabled(false);
        }
    }

    /**
     * Enabling hands the alias field and buttons to onEnableAliasButtons, so they follow the
     * current alias count. Disabling clears the field and turns off both buttons.
     */
    public void enableAliasCfg(boolean bEnable) {

        m_aliasesList.setEnabled(bEnable);

        if (m_bMultiHead) {
            m_partnerList.setEnabled(bEnable);
        }

        if (bEnable) {
            onEnableAliasButtons();
        } else {
            m_alias.set("");
            m_alias.setEnabled(false);
            m_addBtn.setEnabled(false);
            m_RemoveBtn.setEnabled(false);
        }
    }

    /**
     * Applies the enabling rules for one row, in this order: DHCP checked, then bond member, then
     * a multi-head row with role 2; each of these disables everything and stops. Otherwise the
     * address and role are editable. Aliases are editable for bond rows and for role 1 rows. For
     * example, a standalone NIC with role 3 gets editable addresses but no alias editing.
     */
    public void enableDataDisplayed(IpInf ipinf) {

        if (null == ipinf)
            return;

        // The checkbox state is read, not the stored setting, so the rules follow an unapplied
        // DHCP toggle.
        if (m_DHCPChx.isSelected()) {
            m_NICType.setEnabled(false);
            m_NICTypeTxt.setEnabled(false);
            disableAll();
            return;
        }

        if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_IN_BOND)) {
            m_NICType.setEnabled(false);
            m_NICTypeTxt.setEnabled(false);
            disableAll();
            return;
        }

        if (m_bMultiHead && (2 == ipinf.eNicRole)) {
            disableAll();
            return;
        }

        m_IPAddress.setEnabled(true);
        m_IPAddressTxt.setEnabled(true);
        m_Netmask.setEnabled(true);
        m_NetmaskTxt.setEnabled(true);
        m_NICType.setEnabled(true);
        m_NICTypeTxt.setEnabled(true);

        if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_BOND))
            enableAliasCfg(true);
        else
            enableAliasCfg(1 == ipinf.eNicRole);

        // The partner list is enabled here even when alias editing was just turned off.
        // enablePartnerCfg then shows the status only for role 1.
        if (m_bMultiHead) {
            m_partnerList.setEnabled(true);
            enablePartnerCfg(1 == ipinf.eNicRole, ipinf);
        }
    }

    public void enablePartnerCfg(boolean bEnable, IpInf ipinf) {

        // The status reads UP when the lowest bit of nNicFlags is set and DOWN otherwise. When
        // disabled it is blank, and the partner field is cleared.
        m_status.setEnabled(bEnable);

        if (bEnable) {
            m_partnerIP.set(ipinf.strPartnerIPAddress);

            if (0 != (1&ipinf.nNicFlags))
                m_status.setText(Globalizer.res.getString("NIC_ASSIG_UP"));
            else
                m_status.setText(Globalizer.res.getString("NIC_ASSIG_DOWN"));
        } else {
            m_partnerIP.set("");
            m_status.setText("");
        }
    }

    /**
     * Drops the dialog reference before the superclass finalizer runs.
     */
    protected void finalize() throws Throwable {

        m_wizardDialog = null;
        super.finalize();
    }

    /**
     * Undoes refresh: removes the observers it added, stops the counter timer and releases the
     * info singletons. The fields are set to null, so a later refresh creates them again.
     */
    public void freeResources() {

        m_alias.deleteObserver(this);
        m_IPAddress.deleteObserver(this);
        m_Netmask.deleteObserver(this);

        if (null != m_timer) {
            m_timer.stop();
            m_timer = null;
        }

        m_NICBonding = null;

        if (null != m_NwkNicInfo) {
            m_NwkNicInfo.release();
            m_NwkNicInfo = null;
        }

        if (null != m_FlovrInfo) {
            m_FlovrInfo.release();
            m_FlovrInfo = null;
        }
    }

    /**
     * Builds the interface tab as a two-column grid of captions and value labels; the values stay
     * empty until setDataDisplayed fills them.
     */
    private void initializeInterfacePanel(NFGDefaultPanel bot) {

        m_description = new NFLabel();
        m_description.setForeground(COMPONENT_FOREGROUND);
        m_MacAddress = new NFLabel();
        m_MacAddress.setForeground(COMPONENT_FOREGROUND);

        m_speed = new NFLabel();
        m_speed.setForeground(COMPONENT_FOREGROUND);
        m_MTU = new NFLabel();
        m_MTU.setForeground(COMPONENT_FOREGROUND);

        bot.setInsets(new Insets(1, 1, 1, 1));
        bot.setWeight(0., 0.);

        bot.add(new NFLabel(Globalizer.res.getString("NIC_INTERF_DESC")), 0, 0, 1, 1);
        bot.add(m_description, 1, 0, 1, 1);

        bot.add(new NFLabel(Globalizer.res.getString("NIC_INTERF_HW")), 0, 1, 1, 1);
        bot.add(m_MacAddress, 1, 1, 1, 1);

        bot.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_SPEED")), 0, 2, 1, 1);
        bot.add(m_speed, 1, 2, 1, 1);

        bot.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_MTU")), 0, 3, 1, 1);
        bot.add(m_MTU, 1, 3, 1, 1);
    }

    private void initializeParamPanel(NFGDefaultPanel lastpnl) {

        // The button text is a literal rather than a resource string.
        NFGButton clr = new NFGButton("Clear Counters", "Clear Counters");

        clr.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Before the first refresh there is no NIC data to act on.
                if (null == m_NwkNicInfo)
                    return;

                // Clears counters for the NIC of the selected row.
                int nGUIidx = m_portsList.getSelectedIndex();

                if ((0 <= nGUIidx) && (nGUIidx < m_list.size())) {
                    // The NIC is looked up by the row's NIC index. For a bond row this is the
                    // index of its first member NIC, so that member's counters are cleared.
                    Nic nic = m_NwkNicInfo.getNic(((IpInf) m_list.get(nGUIidx)).nNicIdx);

                    if (null != nic)
                        m_NwkNicInfo.clearCounters(nic);
                }
            }
        });

        m_In = new NFLabel();
        m_In.setForeground(COMPONENT_FOREGROUND);

        m_out = new NFLabel();
        m_out.setForeground(COMPONENT_FOREGROUND);

        m_rrrIn = new NFLabel();
        m_rrrIn.setForeground(COMPONENT_FOREGROUND);

        m_errOut = new NFLabel();
        m_errOut.setForeground(COMPONENT_FOREGROUND);

        m_errCol = new NFLabel();
        m_errCol.setForeground(COMPONENT_FOREGROUND);

        // Packets go in the left box and errors in the right box, with the Clear Counters button
        // spanning both columns below them.
        NFGDefaultPanel pnl = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        NFGDefaultPanel left = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        pnl.setWeight(0., 0.);
        left.setWeight(0., 0.);

        pnl.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NIC_ASSIG_PACKETS")));
        left.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NIC_ASSIG_ERRORS")));

        pnl.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_IN")), 0, 0, 1, 1);
        pnl.add(m_In, 1, 0, 1, 1);
        pnl.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_OUT")), 0, 1, 1, 1);
        pnl.add(m_out, 1, 1, 1, 1);

        left.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_ERR_IN")), 0, 0, 1, 1);
        left.add(m_rrrIn, 1, 0, 1, 1);
        left.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_ERR_OUT")), 0, 1, 1, 1);
        left.add(m_errOut, 1, 1, 1, 1);
        left.add(new NFLabel(Globalizer.res.getString("NIC_ASSIG_ERR_COL")), 0, 2, 1, 1);
        left.add(m_errCol, 1, 2, 1, 1);

        lastpnl.add(pnl, 0, 0, 1, 1);
        lastpnl.add(left, 1, 0, 1, 1);
        lastpnl.setWeight(0., 0.);
        lastpnl.add(clr, 0, 1, 2, 1);
    }

    /**
     * True only when DHCP is checked now and was off at the last load. For example, off then on
     * gives true, on then on gives false, and unchecked always gives false.
     */
    public boolean needReboot() {

        boolean bEnableDHCPNew = m_DHCPChx.isSelected();
        return (bEnableDHCPNew && (m_bEnableDHCPOld != bEnableDHCPNew));
    }

    /**
      * This method is an override of NFGContentPanel class.
      * It is called if a user hits the 'Apply' button on this panel.
      * Switching to DHCP or changing the IP Address of the GUI port makes
      * the GUI reconnect to the server.
      */

    public boolean onApply() {

        // Apply order: save the row shown, write the DHCP variable, write the failover
        // assignments, send the changed rows, run a Dynamic DNS update when an address or alias
        // has changed, then reboot, reconnect or refresh. bOk collects failures that do not stop
        // the remaining steps.
        boolean bAliasChanged = false, bOk = true;

        // Nothing has been loaded yet, so there is nothing to apply.
        if (null == m_NwkNicInfo)
            return false;

        boolean bEnableDHCPNew = m_DHCPChx.isSelected();

        // With DHCP off, invalid edits in the row shown abort the whole apply before anything is
        // written to the server.
        if (!bEnableDHCPNew) // In case of DHCP, do not save the UI
            if (!save(m_oldIdx))
                return false;

        // The timer is dropped here. setPackets does nothing while it is null, and refresh at the
        // end starts a new one.
        if (null != m_timer && m_timer.isRunning()) {
            m_timer.stop();
        }

        m_timer = null;

        NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();

        // The DHCP setting is written on every apply, whether or not it changed; the variables are
        // saved only when the set succeeds.
        if (adminInfo.setEnvVariable("dhcpc.enable", (bEnableDHCPNew ? "yes" : "no"))) {
            adminInfo.saveEnvVariables(); // must do ...
        }
        adminInfo.release();

        //   Multiheads only
        if (m_bMultiHead && (null != m_FlovrInfo)) {
            // Every bond or standalone row's role and partner IP are copied into the failover
            // record, and the record is written back in one call. Bond member rows are skipped.
            NFFlovr2.FANicInfo fai = m_FlovrInfo.getNicFailoverInfo();

            if (null != fai) {
                int size = m_list.size();

                for (int i = 0; i < size; i++) {
                    IpInf ipinf = (IpInf) m_list.get(i);

                    if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_BOND)) {
                        // Bond rows are stored at their NIC index, which is the first member's
                        // index. Standalone rows are stored at their row number, which matches the
                        // NIC enumeration order because NIC rows come first in m_list.
                        fai.nicAssgn[ipinf.nNicIdx] = ipinf.eNicRole;
                        fai.partnerIps[ipinf.nNicIdx] = ipinf.strPartnerIPAddress;
                    } else if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_ALONE)) {
                        fai.nicAssgn[i] = ipinf.eNicRole;
                        fai.partnerIps[i] = ipinf.strPartnerIPAddress;
                    }
                } // for ...

                if (!m_FlovrInfo.setNicFailoverInfo(fai))
                    bOk = false;
            } else {
                // Failover data that cannot be read counts as a failed apply, but the remaining
                // steps still run.
                bOk = false;
            }
        }

        if (!bEnableDHCPNew) {
            int size = m_list.size();
            for (int i = 0; i < size; i++) {

                IpInf ipinf = (IpInf) m_list.get(i);

                // Only rows that save or the role listener marked as changed (status 3) are sent.
                if (3 == ipinf.eStatus) {
                    if (!bAliasChanged) {
                        if ((1 == ipinf.eNicOldRole) &&
                            (1 == ipinf.eNicRole) &&
                            (NFIpAdCtrl.isEmpty(ipinf.strOldIPAddress) &&
                             !NFIpAdCtrl.isEmpty(ipinf.strIPAddress))) {
                            bAliasChanged = true;
                        }

                        if (!bAliasChanged &&
                            (1 == ipinf.eNicOldRole) &&
                            (1 == ipinf.eNicRole) &&
                            (!NFIpAdCtrl.isEmpty(ipinf.strOldIPAddress) &&
                             !ipinf.strOldIPAddress.equalsIgnoreCase(ipinf.strIPAddress))) {
                            bAliasChanged = true;
                        }

                        if (!bAliasChanged &&
                            (1 != ipinf.eNicOldRole) &&
                            (1 == ipinf.eNicRole) &&
                            !NFIpAdCtrl.isEmpty(ipinf.strIPAddress)) {
                            bAliasChanged = true;
                        }

                        if (!bAliasChanged &&
                            (1 == ipinf.eNicOldRole) &&
                            (1 != ipinf.eNicRole) &&
                            !NFIpAdCtrl.isEmpty(ipinf.strOldIPAddress)) {
                            bAliasChanged = true;
                        }

                        if (!bAliasChanged &&
                            (1 == ipinf.eNicOldRole) &&
                            (1 == ipinf.eNicRole)) {

                            bAliasChanged = isAliasChanged(ipinf);
                        }

                        if (!bAliasChanged &&
                            (1 != ipinf.eNicOldRole) &&
                            (1 == ipinf.eNicRole)) {

                            bAliasChanged = isAlias(ipinf.aNicAlias);
                        }

                        if (!bAliasChanged &&
                            (1 == ipinf.eNicOldRole) &&
                            (1 != ipinf.eNicRole)) {

                            bAliasChanged = isAlias(ipinf.aNicOldAlias);
                        }
                    }

                    // Special handling for the port the GUI is connected through.
                    if (m_nGUIport == ipinf.nNicIdx) {

                        if (!m_bRebootIfNeedIt) {
                            NFGAdminInfo adminInfo1 = NFGAdminInfo.getInstance();

                            // The key uses the NIC index plus one. For example, NIC index 0 writes
                            // "wizard.config.inet.1.ipaddr", ".netmask" and ".broadcast".
                            String prefix = "wizard.config.inet.";

                            adminInfo1.setEnvVariable(prefix + (ipinf.nNicIdx+1) + ".ipaddr", ipinf.strIPAddress);
                            adminInfo1.setEnvVariable(prefix + (ipinf.nNicIdx+1) + ".netmask", ipinf.strNetmask);
                            adminInfo1.setEnvVariable(prefix + (ipinf.nNicIdx+1) + ".broadcast", ipinf.strBroadcast);

                            if (m_bMultiHead) {
                                int head_id = adminInfo1.getHeadId();

                                // When getHeadId returns -1, the per-head address key is not
                                // written.
                                if (-1 != head_id) {
                                    adminInfo1.setEnvVariable("wizard.config.head" + head_id + ".inet." +
                                                              (ipinf.nNicIdx+1) + ".ipaddr", ipinf.strIPAddress);
                                }
                            }

                            adminInfo1.release();
                        }

                        // A changed GUI port address is not sent here. The row keeps status 3 and
                        // is handled after the loop by changeIPAddresses, so the GUI can reconnect
                        // to the new address. An unchanged address falls through and is sent
                        // normally.
                        if (!ipinf.strOldIPAddress.equalsIgnoreCase(ipinf.strIPAddress)) {
                            m_bChangingIPAddresses = true;
                            m_changingIPAddressesIdx = i;
                            continue;
                        }


                    }

                    // The row's baseline below is reset whether or not this call succeeds; a
                    // failure shows only in the return value.
                    if (!m_NwkNicInfo.setNicInfo(ipinf.nNicIdx,
                                            ipinf.strIPAddress, ipinf.strNetmask,
                                            ipinf.strBroadcast, ipinf.aNicAlias, ipinf.eNicRole)) {
                        bOk = false;
                    }

                    ipinf.eStatus = 0;
                    ipinf.eNicOldRole = ipinf.eNicRole;
                    ipinf.strOldIPAddress = ipinf.strIPAddress;
                    //  Backup the old Alias
                    ipinf.aNicOldAlias = new String[ipinf.aNicAlias.length];
                    System.arraycopy(ipinf.aNicAlias, 0,
                                     ipinf.aNicOldAlias, 0,
                                     ipinf.aNicAlias.length);
                    m_list.set(i, ipinf);
                }
            } // for ...
        } // if (!bEnableDHCPNew) ...

        //  Dyn Dns update only if necessary ...
        if (bAliasChanged) {
            // The update runs at most once per apply, however many rows changed.
            PLog.getLog().write("Called NwkNicInfo.dynDnsUpdate()...", 5, "NwkIPAddressPanel", "onRefreshDisplay");
            m_NwkNicInfo.dynDnsUpdate();
        }

        // DHCP newly turned on outside the wizard. m_bEnableDHCPOld is updated before the
        // question, so answering anything other than yes (JOptionPane.YES_OPTION is 0) returns
        // with no reboot, and needReboot then reports false.
        if (m_bRebootIfNeedIt && bEnableDHCPNew && (m_bEnableDHCPOld != bEnableDHCPNew)) {

            m_bEnableDHCPOld = bEnableDHCPNew;

            if (0 != JOptionPane.showConfirmDialog(null,
                         Globalizer.res.getString("NIC_ASSIG_DHCP_REBOOT"),
                         Globalizer.res.getString("NET_IP_ADDRESS"),
                         JOptionPane.YES_NO_OPTION)) {
                return true;
            }

            m_timer = null;

            // After the reboot request the GUI reconnects using the server name, because the DHCP
            // address is not known here.
            RebootServer.reboot();
            StartupInit.sysInfo.getMainApplet().reconnect(StartupInit.sysInfo.getSrvName(), bEnableDHCPNew);
            return true;
        } else if (m_bRebootIfNeedIt && m_bChangingIPAddresses) {

            // The row object is read before changeIPAddresses runs. Its strIPAddress already holds
            // the new address, which is the target of the reconnect.
            IpInf ipinf = (IpInf) m_list.get(m_changingIPAddressesIdx);

            if (changeIPAddresses()) {
                // This path returns without refresh, because the connection is being moved to the
                // new address.
                StartupInit.sysInfo.getMainApplet().reconnect(ipinf.strIPAddress, bEnableDHCPNew);
                m_timer = null;
                return bOk;
            } else
                bOk = false;
        }

        m_timer = null;

        // In wizard mode the edited rows are kept and not reloaded.
        if (m_bRebootIfNeedIt) // Must do for removing the not current NIC ports ...
            refresh();

        return bOk;
    }

    /**
     * Clears the alias field and disables Add until update validates new input. For example, with
     * a limit of 4 and 4 aliases listed, the field is disabled and Remove is enabled.
     */
    private void onEnableAliasButtons() {

        m_alias.set("");
        m_addBtn.setEnabled(false);
        int size = m_model.getSize();
        m_alias.setEnabled(size < m_nMaxAliases);
        m_RemoveBtn.setEnabled(size > 0);
    }

    /**
     * Rebuilds the rows and selects the first one. m_oldIdx is reset first so that no stale edit
     * is saved into the new rows. m_list is always cleared, but rows are added only when
     * m_portsModel is empty, which refresh ensures before calling.
     */
    protected void onRefreshDisplay() {

        m_oldIdx = -1;
        IpInf ipinf;

        if (null == m_NwkNicInfo) {
            PLog.getLog().write("NwkNicInfo not initialized", 5, "NwkIPAddressPanel", "onRefreshDisplay");
            return;
        }

        m_list.clear();

        String sMainIPAddress;
        NFFlovr2.FANicInfo fai = null;

        if (m_portsModel.isEmpty()) {
            // Multi-head systems read the partner IPs from the failover record. m_FlovrInfo must
            // already exist, which refresh ensures.
            if (m_bMultiHead)
                fai = m_FlovrInfo.getNicFailoverInfo();

            int i = 0; // Nic iterator
            Iterator iterator = m_NwkNicInfo.getIterator();

            while (iterator.hasNext()) {

                sMainIPAddress = "";

                if (m_bMultiHead) {

                    // The partner IP is taken by enumeration position and only within the record's
                    // count; otherwise it stays empty.
                    if ((null != fai) && (i < fai.m_count)) {
                        sMainIPAddress = fai.partnerIps[i];
                    }
                }

                Nic nic = (Nic) iterator.next();

                if (null == nic) { // m_NwkNicInfo was refreshed
                    break;
                }

                NwkNicInfo.NicType niType;

                // A NIC is shown as standalone when it is available for bonding, and the first NIC
                // of a multi-head system is always standalone. Every other NIC is shown as a bond
                // member.
                if (m_NwkNicInfo.isNicAvailForBond(nic.NicName) ||
                    (m_bMultiHead && (0 == i)))
                    niType = NwkNicInfo.NicType.NIC_ALONE;
                else
                    niType = NwkNicInfo.NicType.NIC_IN_BOND;

                ipinf = new IpInf(nic, sMainIPAddress, niType);
                m_list.add(ipinf);
                NicObj nico = new NicObj(nic.getName(), ipinf);
                m_portsModel.addElement(nico);
                i++;
            } // Enumerate all NICs ...

            // Bonds enumeration ...
            NwkNicInfo.BondInf bfinf;

            // Each bond becomes one row built from its first member NIC's data. A bond with no
            // members, or whose first member is not found, is skipped.
            Iterator bondIterator = m_NwkNicInfo.getBondIterator();
            while (null != (bfinf = (NwkNicInfo.BondInf) m_NwkNicInfo.getNext(bondIterator))) {

                String name = bfinf.getName();
                Iterator NicsNamesIterator = bfinf.getNicsNamesIterator();

                if (NicsNamesIterator.hasNext()) {

                    Nic nic = m_NwkNicInfo.getNic((String)NicsNamesIterator.next());

                    if (null != nic) {
                        sMainIPAddress = "";

                        if (m_bMultiHead && (null != fai) && (i < fai.m_count)) {
                            // Unlike standalone rows, the bond's partner IP is indexed by the
                            // member's NIC index, matching where onApply writes it back.
                            sMainIPAddress = fai.partnerIps[nic.getNicIndex()];
                        }

                        ipinf = new IpInf(nic, sMainIPAddress, NwkNicInfo.NicType.NIC_BOND);

                        // If the bond info cannot be read, the bond is not listed.
                        try {
                            // m_NICBonding is created in refresh before this method runs.
                            ipinf.bondInfo = m_NICBonding.getBondInfo(name);
                        } catch (NFApiException e1) {
                            PLog.getLog().write("Caught exception: " + e1.getMessage(),
                            1, getClass().toString(), "onRefreshDisplay");
                            continue;
                        }

                        m_list.add(ipinf);
                        NicObj nico = new NicObj(name, ipinf);
                        m_portsModel.addElement(nico);
                    }
                }
            } // Enumerate all BONDs ...
        }

        // The checkbox shows the stored DHCP state. On multi-head systems with head failover
        // enabled, it is forced off and locked.
        m_bEnableDHCPOld = isDHCPEnabled();
        m_DHCPChx.setSelected(m_bEnableDHCPOld);
        m_DHCPChx.setEnabled(true);

        if (m_bMultiHead) {
            boolean bHafEnabled = false;

            // Inside the wizard, the failover choice comes from the dialog, which may not be
            // applied yet, instead of from the server.
            if (null != m_wizardDialog)
                bHafEnabled = m_wizardDialog.isFailoverEnabled();
            else {
                NFFlovr2.NFFlvHdr ffh = m_FlovrInfo.getHeadFailoverInfo();

                if (null != ffh)
                    bHafEnabled = ffh.headFailoverEnabled;
            }

            if (bHafEnabled) {
                m_DHCPChx.setSelected(false);
                m_DHCPChx.setEnabled(false);
            }
        }

        // The server name the GUI connected with is matched against each row's address to find the
        // GUI port.
        String mainip = StartupInit.sysInfo.getSrvName();

        int size = m_list.size();
        for (int i = 0; i < size; i++) {

            ipinf = (IpInf) m_list.get(i);

            // The GUI port is the first non-member NIC whose address equals the server name the
            // GUI connected with; if none matches, m_nGUIport and m_nGUIportRow keep their earlier
            // values.
            if ((!ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_IN_BOND) &&
                (mainip.equalsIgnoreCase(ipinf.strIPAddress)))) {
                m_nGUIport = ipinf.nNicIdx;
                m_nGUIportRow = i;
                break;
            }
        }

        // m_oldIdx was reset at the top, so the first row is always selected. Any selection event
        // this fires passes through the listener, where save sees index -1 and saves nothing.
        int index = m_oldIdx;

        if (!m_portsModel.isEmpty()) {

            if (-1 == index)
                index = 0;

            m_portsList.setSelectedIndex(index);

            // When the model kept rows from an earlier load but m_list was emptied, nothing is
            // shown.
            if (0 != m_list.size())
                setDataDisplayed((IpInf)m_list.get(index));

        } else {
            m_description.setText("");
            m_MacAddress.setText("");
            m_speed.setText("");
            m_MTU.setText("");
            m_IPAddress.set("");
            m_Netmask.set("");
            m_broadcast.set("");

            m_addBtn.setEnabled(false);
            m_RemoveBtn.setEnabled(false);
        }
    }

    /**
     * Appends this panel's settings to the wizard summary. With DHCP on, only that and a reboot
     * warning are printed. Otherwise the row shown is saved first, so the summary includes edits
     * not yet committed.
     */
    public void printSummary(NFGTextPane mesg) {

        mesg.println("",null);
        mesg.printlnBold("--- " + getTitle() + " ---");

        if (m_DHCPChx.isSelected()) {

            mesg.println("\t" + Globalizer.res.getString("NIC_ASSIG_DHCP") + "\t\t" +
                         Globalizer.res.getString("GLOB_ENABLED"));

            if (needReboot()) {
                MutableAttributeSet redfont = mesg.getDefaultAttribute();
                StyleConstants.setForeground(redfont, Color.red);

                mesg.println("\t*******************************************", redfont);
                mesg.println("\t* WARNING", redfont);
                mesg.println("\t* The system will reboot automatically.", redfont);
                mesg.println("\t*******************************************", redfont);
            } // else not needed ...
        } else { // DHCP disabled

            // The result is ignored, so rows are printed even when the row shown holds invalid
            // input.
            save(m_oldIdx);

            IpInf iP_INF;
            int eRole;
            String sRole;
            int size = m_list.size();
            for (int i = 0; i < size; i++) {

                iP_INF = (IpInf) m_list.get(i);
                mesg.println("\t--- " + iP_INF.strNicName + " ---------------------");
                mesg.println("\t" + Globalizer.res.getString("NIC_ASSIG_IP") + "\t\t" + iP_INF.strIPAddress);
                mesg.println("\t" + Globalizer.res.getString("NIC_ASSIG_NETMASK") + "\t\t\t" + iP_INF.strNetmask);

                mesg.println("\tIP-Aliases:");

                // Empty and null alias slots are skipped; on multi-head systems the partner
                // aliases held in the upper slots are printed as well.
                for (int j = 0; j < iP_INF.aNicAlias.length; j++) {
                    if ((null != iP_INF.aNicAlias[j]) && (0 != iP_INF.aNicAlias[j].length()))
                        mesg.println("\t\t\t\t" + iP_INF.aNicAlias[j]);
                }

                if (m_bMultiHead) {
                    mesg.println("\t" + Globalizer.res.getString("NIC_ASSIG_PART_IP") + "\t\t" +
                                 iP_INF.strPartnerIPAddress);
                }

                eRole = iP_INF.eNicRole;

                sRole = "";

                // Only roles 1 to 6 have a label. Other roles, such as the backup roles 8 to 14,
                // print an empty role.
                switch (eRole) {

                    case 1:
                        sRole = Globalizer.res.getString("NIC_ASSIG_PRIMARY_STR");
                    break;
                    case 2:
                        sRole = Globalizer.res.getString("NIC_ASSIG_PRIVATE_STR");
                    break;
                    case 3:
                        sRole = Globalizer.res.getString("NIC_ASSIG_INDEP_STR");
                    break;
                    case 4:
                        sRole = Globalizer.res.getString("NIC_ASSIG_MIRROR_STR");
                    break;
                    case 5:
                        sRole = Globalizer.res.getString("NIC_ASSIG_OFF_STR");
                    break;
                    case 6:
                        sRole = Globalizer.res.getString("NIC_ASSIG_BACKUP_STR");
                    break;
                }

                mesg.println("\t" + Globalizer.res.getString("NIC_ASSIG_NIC_ASSIG") + "\t\t\t" + sRole);
            } // Enumerate all NICs ...
        } // else DHCP disabled ...
    }

    /**
     * Two modes. On a return visit inside the wizard, only the enabling is re-applied (the
     * failover choice may have changed), and the user's unapplied edits are kept. Otherwise the
     * NIC data is reloaded, the rows are rebuilt and the counter timer starts.
     */
    public void refresh() {

        m_bChangingIPAddresses = false;

        if (getIsVisited() && (null != m_wizardDialog)) {

            if (m_bMultiHead) {

                if (m_wizardDialog.isFailoverEnabled()) {
                    m_DHCPChx.setSelected(false);
                    m_DHCPChx.setEnabled(false);
                    disableAll();
                } else {
                    m_DHCPChx.setEnabled(true);
                }
            }

            // This path needs m_oldIdx to be a valid row, which the earlier visit's display set.
            enableDataDisplayed((IpInf) m_list.get(m_oldIdx));
        } // Called from TlsWizardPanel ...

        if (!getIsVisited() || (null == m_wizardDialog)) {
            // m_list and m_portsModel are both emptied, which onRefreshDisplay needs in order to
            // rebuild the rows.
            m_list.clear();

            if (null == m_NwkNicInfo)
                m_NwkNicInfo = NwkNicInfo.getInstance();
            else
                m_NwkNicInfo.refresh();

            if (null == m_NICBonding) {
                m_NICBonding = new NICBonding(StartupInit.sysInfo.getSrvName());
            }

            if (!m_portsModel.isEmpty())
                m_portsModel.removeAllElements();

            if (null == m_FlovrInfo)
                m_FlovrInfo = FlovrInfo.getInstance();

            // These observers route edits of the address, netmask and alias fields to update;
            // freeResources removes them.
            m_IPAddress.addObserver(this);
            m_Netmask.addObserver(this);
            m_alias.addObserver(this);

            onRefreshDisplay();

            // Starts a timer only if none exists, so repeated refreshes do not stack timers.
            startTimer(); // Statistics ...
        }

        // Marks the panel as visited, so later wizard refreshes take the edit-keeping path.
        setIsVisited();
    }

    /**
     * Copies the edit boxes back into row index and marks the row as changed (status 3) when
     * anything differs. It returns true with nothing to save for a negative index or an empty
     * list. Invalid input moves the selection back to m_oldIdx and returns false.
     */
    public boolean save(int index) {

        if ((index < 0) || (0 == m_list.size()))
            return true;

        if (!isDataValid()) {
            // The flag is set only when the selection will actually move, because only then does
            // the list fire the event that must be swallowed.
            m_doNotSave = (m_portsList.getSelectedIndex() != m_oldIdx);
            m_portsList.setSelectedIndex(m_oldIdx);
            return false;
        }

        String znwkIP = m_IPAddress.getDottedIpAddress(),
            znwkMask = m_Netmask.getDottedIpAddress(),
            znwkBroad = m_broadcast.getDottedIpAddress();

        IpInf ipinf = (IpInf) m_list.get(index);

        if (!ipinf.strIPAddress.equals(znwkIP) ||
            !ipinf.strNetmask.equals(znwkMask) ||
            !ipinf.strBroadcast.equals(znwkBroad)) {
            ipinf.strIPAddress = znwkIP;
            ipinf.strNetmask = znwkMask;
            ipinf.strBroadcast = znwkBroad;
            ipinf.eStatus = 3;
            //  Do not change the Index here, and only here too ...
            m_list.set(index, ipinf);
        }

        // Role from the combo. Multi-head row 0 is forced to role 2. For standalone rows, combo
        // index 0 gives role 1, 1 gives role 3, 2 gives role 4, and anything else, such as -1 for
        // an empty combo, gives role 5. Bond and bond-member rows keep their role.
        int GUIindx = m_NICType.getSelectedIndex(),
            oldRole = ipinf.eNicRole;

        if ((0 == index) && m_bMultiHead) {
            ipinf.eNicRole = 2;
        } else {

            if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_ALONE)) {

                switch (GUIindx) {

                    case 0:
                        ipinf.eNicRole = 1;
                        break;
                    case 1:
                        ipinf.eNicRole = 3;
                        break;
                    case 2:
                        ipinf.eNicRole = 4;
                        break;
                    default:
                        ipinf.eNicRole = 5;
                        break;
                } // switch(GUIindx) ...
            }
        } // if (!((0 == index) && isMultiHead)) ...

        if (oldRole != ipinf.eNicRole) {
            //  Do not change the Index here, and only here too ...
            ipinf.eStatus = 3;
            m_list.set(index, ipinf);
        }

        if (m_bMultiHead) {
            String znwkPartnerIP = m_partnerIP.getDottedIpAddress();

            if (!ipinf.strPartnerIPAddress.equals(znwkPartnerIP)) {
                ipinf.strPartnerIPAddress = znwkPartnerIP;
                ipinf.eStatus = 3;
                //  Do not change the Index here, and only here too ...
                m_list.set(index, ipinf);
            }
        }

        //  Backup the old Alias
        String[] aXStr = new String[MAX_ALIASES];
        // The current aliases are kept for the change check below. Only the first maxAliases slots
        // are rewritten from the list model, and the rest are cleared. On multi-head systems slots
        // 4 to 8, the partner aliases, are left as they were. A multi-head row with role 3 has its
        // editable slots emptied.
        System.arraycopy(ipinf.aNicAlias, 0, aXStr, 0, MAX_ALIASES);

        int aliasItem = m_model.getSize(),
            maxAliases = m_bMultiHead ? MIN_ALIASES : MAX_ALIASES;

        for (int item = 0; item < maxAliases; item++) {

            if (item < aliasItem) {
                String XStr = (String) m_model.getElementAt(item);

                if (m_bMultiHead && (3 == ipinf.eNicRole)) {
                    ipinf.aNicAlias[item] = "";
                } else {
                    ipinf.aNicAlias[item] = XStr;
                }
            } else {
                ipinf.aNicAlias[item] = "";
            }
        }

        // All MAX_ALIASES slots are compared without case, so removing, adding or reordering
        // aliases all count as a change.
        for (int item = 0; item < MAX_ALIASES; item++) {

            if (!aXStr[item].equalsIgnoreCase(ipinf.aNicAlias[item])) {
                ipinf.eStatus = 3; // Set as changed
                //  Do not change the Index here, and only here too ...
                m_list.set(index, ipinf);
                break;
            }
        }

        return true;
    }

    /**
     * Each tick reads the selected row's NIC index and refreshes its counters. An AuthException
     * stops the timer and drops it, and counters stay idle until the next startTimer.
     */
    private void startTimer() {

        //    Refresh Statistics section only ...
        if (null == m_timer) {
            m_timer = new Timer(TIMER_DELAY, new ActionListener() {
                public void actionPerformed(ActionEvent evt) {

                    try {
                        int nGUIidx = m_portsList.getSelectedIndex();

                        // With no selection, for example while the list is being rebuilt, the tick
                        // does nothing.
                        if (-1 != nGUIidx) { // Listbox was build, so the selection is ok ...
                            setPackets(((IpInf) m_list.get(nGUIidx)).nNicIdx);
                        }
                    } catch (AuthException e) {
                        PLog.getLog().write("Caught exception: " + e.getMessage(),
                            1, getClass().toString(), "actionPerformed");

                        if (null != m_timer) {
                            m_timer.stop();
                            m_timer = null;
                        }
                    }
                }
            });

            m_timer.start();
        }
    }

    public void update(Observable o, Object arg) {

        // An edit to the IP address or the netmask recomputes the read-only broadcast through
        // NwkNicInfo.getBroadcast. An alias edit re-validates the Add button. Any other observable
        // goes to the superclass.
        if (o.equals(m_IPAddress.getObservable()) || o.equals(m_Netmask.getObservable())) {

            int ia = NwkNicInfo.getBroadcast(m_IPAddress.getIpAddress(), m_Netmask.getIpAddress());
            m_broadcast.set(NwkNicInfo.IP2String(ia));
        }
        else if (o.equals(m_alias.getObservable())) {

            m_addBtn.setEnabled(isValidAlias());
        }
        else {
            super.update(o, arg);
        }
    }

    // **************************************************************************

    public String getHelp() { return "nipaddr_htm_wp1033407"; }

    /**
     * Address of the GUI port row as last saved, or an empty string when no row matched the server
     * name.
     */
    public String getNewIpAddress() {
        if (-1 == m_nGUIportRow) return "";
        else
            return ((IpInf)m_list.get(m_nGUIportRow)).strIPAddress;
    }

    public String getTitle() { return Globalizer.res.getString("NET_IP_ADDRESS"); }

    /**
     * True as soon as any slot is non-empty by NFIpAdCtrl.isEmpty; an array of empty slots gives
     * false.
     */
    private boolean isAlias(String[] saNicAlias) {

        for (int i = 0; i < saNicAlias.length; i++) {
            if(!NFIpAdCtrl.isEmpty(saNicAlias[i]))
                return true;
        } // for ...

        return false;
    }

    /**
     * Compares the alias sets without regard to order or case. The non-empty counts must match,
     * and each new alias must appear among the old ones. For example, old {a, b} and new {b, a}
     * count as unchanged, while new {a, c} counts as changed.
     */
    private boolean isAliasChanged(IpInf ipinf) {

        int oldAliases = 0,
            newAliases = 0;

        for (int i = 0; i < ipinf.aNicAlias.length; i++) {
            if(!NFIpAdCtrl.isEmpty(ipinf.aNicAlias[i]))
                newAliases++;
        } // for ...
        for (int i = 0; i < ipinf.aNicOldAlias.length; i++) {
            if(!NFIpAdCtrl.isEmpty(ipinf.aNicOldAlias[i]))
                oldAliases++;
        } // for ...
        if (oldAliases != newAliases)
            return true;

        for (int i = 0; i < ipinf.aNicAlias.length; i++) {
            if (!NFIpAdCtrl.isEmpty(ipinf.aNicAlias[i])) {

                boolean bFind = false;
                for (int j = 0; j < ipinf.aNicAlias.length; j++) {
                    if (ipinf.aNicAlias[i].equalsIgnoreCase(ipinf.aNicOldAlias[j])) {
                        bFind = true;
                        break;
                    }
                } // for ...

                if (!bFind)
                    return true;
            }
        } // for ...

        return false;
    }

    public boolean isDHCPEnabled() {

        NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
        String sDHCP = adminInfo.getEnvVariable ("dhcpc.enable");
        adminInfo.release();
        // An empty value counts as enabled, as does "yes" in any case; every other value means
        // DHCP is off.
        return ((0 == sDHCP.length()) || sDHCP.equalsIgnoreCase("yes"));
    }

    boolean isDHCPSelected() {

        return m_DHCPChx.isSelected();
    }

    /**
      * Determines if the data entered is valid.  This method returns false
      * if the IP Address or Netmask are invalid.  Otherwise, it returns true.
      */

    public boolean isDataValid(boolean bAutoTest) {

        // With DHCP checked the fields are not validated, since they are not applied.
        if (m_DHCPChx.isSelected()) return true;
        String znwkIP = m_IPAddress.getDottedIpAddress();

        if (!m_IPAddress.validateDottedIpAddress(znwkIP, true, m_IPAddress.getOctetsNumber())) {
            MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIC_INV_IP"));
            return false;
        }

        String znwkMask = m_Netmask.getDottedIpAddress();
        if (!m_Netmask.validateDottedIpAddress(znwkMask, true, m_Netmask.getOctetsNumber())) {
            MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIC_INV_NET"));
            return false;
        }

        // An address already used by another standalone row only logs a message; the data still
        // counts as valid. The row being edited is excluded from the check.
        if (isThisIpUsed(znwkIP, m_oldIdx)) {

            Object[] stemp = new Object[1];
            stemp[0] = znwkIP;

            String errmgs = MessageFormat.format(Globalizer.res.getString("NIC_ASSIG_USED_IP"), stemp);
            MsgLog.sharedInstance().println(errmgs);
        }

        return true;
    }

    public boolean isIPAddressesChanged() {
        return m_bChangingIPAddresses;
    }

    /**
     * Case-insensitive search of the editable alias list; null or empty input is never found.
     */
    public boolean isItemInList(String item) {

        if ((null != item) && (item.length() > 0)) {
            int size = m_model.getSize();
            for (int i = 0; i < size; i++) {
                String XStr = (String)m_model.getElementAt(i);

                if (item.equalsIgnoreCase(XStr))
                    return true;
            } // for ...
        }

        return false;
    }

    /**
     * Looks for ip among the other rows whose real NIC is available for bonding, skipping the row
     * at exclusive. Empty addresses never count as used.
     */
    private boolean isThisIpUsed(String ip, int exclusive) {

        if ((0 == ip.length()) || NFIpAdCtrl.isEmpty(ip))
            return false;

        int size = m_list.size();

        for (int i = 0; i < size; i++) {
            if (exclusive != i) {

                IpInf ipinf = (IpInf)m_list.get(i);

                if (null != ipinf) {
                    if ((null != ipinf.strNicRealName) && m_NwkNicInfo.isNicAvailForBond(ipinf.strNicRealName)) {
                        if (ipinf.strIPAddress.equals(ip))
                            return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks, in order, that the list has room, that the field holds a valid address, that the
     * alias with the current netmask yields the same broadcast as the interface, and that it is
     * not already listed. For example, with a limit of 4 and 4 aliases listed, it fails at once.
     */
    public boolean isValidAlias() {

        if (m_model.getSize() >= m_nMaxAliases) {
            return false;
        }

        String znwkIP = m_alias.getDottedIpAddress();

        if (!m_alias.validateDottedIpAddress(znwkIP, false, m_alias.getOctetsNumber()))
            return false;

        int ia = NwkNicInfo.getBroadcast(m_alias.getIpAddress(), m_Netmask.getIpAddress());
        String sBC = NwkNicInfo.IP2String(ia);

        if (!sBC.equalsIgnoreCase(m_broadcast.getDottedIpAddress()))
            return false; // the alias' subnet is different from the declared by user ...

        if (isItemInList(znwkIP))
            return false;

        return true;
    }

    //   Fill the Edit boxes (on the right panel) with data.

    public void setDataDisplayed(IpInf ipinf) {

        // Fills every control from one row: labels, counters, addresses, role choices, status and
        // alias lists. The enabling rules are applied last, because they depend on the role and
        // the DHCP checkbox.
        m_description.setText(ipinf.strDescription);
        m_MacAddress.setText(ipinf.strMacAddress);

        if ((null != ipinf.strSpeed) && (0 != ipinf.strSpeed.length()))
            m_speed.setText(ipinf.strSpeed);
        else
            m_speed.setText(Globalizer.res.getString("NIC_ASSIG_NOT_AVAILABLE"));


        m_MTU.setText(ipinf.strMTU);
        setPackets(ipinf.nNicIdx);

        m_IPAddress.set(ipinf.strIPAddress);
        m_Netmask.set(ipinf.strNetmask);
        m_broadcast.set(ipinf.strBroadcast);
        //  Set GUI nic type

        if (0 < m_NICType.getItemCount())
            m_NICType.removeAllItems();

        // On multi-head systems NIC index 0 offers only the private role. Bond rows offer only
        // primary. Bond members show one fixed label for their role. Standalone NICs offer
        // primary, independent and mirror, in the index order that save maps back to roles.
        if (m_bMultiHead && (0 == ipinf.nNicIdx)) { // Main interface only
            m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_PRIVATE_STR"));
            m_NICType.setSelectedIndex(0);
        } else if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_BOND)) {
            m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_PRIMARY_STR"));
            m_NICType.setSelectedIndex(0);
        } else if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_IN_BOND)) {

            // Roles 8 to 14 and 7 get literal labels, and any role not listed here shows as
            // independent.
            switch (ipinf.eNicRole) {

                case 1:
                    m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_PRIMARY_STR"));
                break;
                case 4:
                    m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_MIRROR_STR"));
                break;

                case 8:
                    m_NICType.addItem("Bkup1");
                break;
                case 9:
                    m_NICType.addItem("Bkup2");
                break;
                case 10:
                    m_NICType.addItem("Bkup3");
                break;
                case 11:
                    m_NICType.addItem("Bkup4");
                break;
                case 12:
                    m_NICType.addItem("Bkup5");
                break;
                case 13:
                    m_NICType.addItem("Bkup6");
                break;
                case 14:
                    m_NICType.addItem("Bkup7");
                break;

                case 7:
                    m_NICType.addItem("Main");
                break;

                default:
                    m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_INDEP_STR"));
                break;
            }

            m_NICType.setSelectedIndex(0);
        } else {
            m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_PRIMARY_STR"));
            m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_INDEP_STR"));
            m_NICType.addItem(Globalizer.res.getString("NIC_ASSIG_MIRROR_STR"));

            if (1 == ipinf.eNicRole)
                m_NICType.setSelectedIndex(0);
            else if (3 == ipinf.eNicRole)
                m_NICType.setSelectedIndex(1);
            else if (4 == ipinf.eNicRole)
                m_NICType.setSelectedIndex(2);
            else {
                // A standalone row whose role is not 1, 3 or 4 has its selection left as the combo
                // sets it, and the mismatch is logged.
                StringBuffer tileBuf = new StringBuffer();
                tileBuf.append("Invalid Nic role=").append(ipinf.eNicRole).append(" for ");
                tileBuf.append(ipinf.strNicName).append("(").append(ipinf.strNicRealName).append(")");
                PLog.getLog().write(tileBuf.toString(), 1, "NwkIPAddressPanel", "setDataDisplayed");
            }
        }

        if (ipinf.eNicType.equals(NwkNicInfo.NicType.NIC_BOND)) {

            // The bond is up if any of its member NICs is up.
            boolean bUp = false;
            // Member rows are found by real name among all rows, and only the first matching row
            // for each name is checked.
            for (int i = 0; i < ipinf.bondInfo.nicName.length; i++)
                if ((null != ipinf.bondInfo.nicName[i]) && (0 != ipinf.bondInfo.nicName[i].length())) {

                    int size = m_list.size();

                    for (int j = 0; j < size; j++) {
                        IpInf member = (IpInf)m_list.get(j);

                        if (member.strNicRealName.equalsIgnoreCase(ipinf.bondInfo.nicName[i])) {
                            if (0 != (1&member.nNicFlags))
                                bUp = true;
                            break;
                        }
                    }

                    if (bUp) break;
                }

            if (bUp)
                m_status.setText(Globalizer.res.getString("NIC_ASSIG_UP"));
            else
                m_status.setText(Globalizer.res.getString("NIC_ASSIG_DOWN"));
        } else if (0 != (1&ipinf.nNicFlags))
            m_status.setText(Globalizer.res.getString("NIC_ASSIG_UP"));
        else
            m_status.setText(Globalizer.res.getString("NIC_ASSIG_DOWN"));

        m_partnerIP.set(ipinf.strPartnerIPAddress);

        // Refill the alias lists ...
        m_model.removeAllElements();

        if (m_bMultiHead) {
            DefaultListModel model = (DefaultListModel)m_partnerList.getModel();
            model.removeAllElements();

            if (null != ipinf.aNicAlias) {
                for (int i = 0; i < MAX_ALIASES; i++) {
                    if (!(ipinf.aNicAlias[i].equalsIgnoreCase("") ||
                          ipinf.aNicAlias[i].equalsIgnoreCase("0.0.0.0") ||
                          ipinf.aNicAlias[i].equalsIgnoreCase("0"))) {
                        if (i < MIN_ALIASES) {
                            m_model.addElement(ipinf.aNicAlias[i]);
                        } else {
                            model.addElement(ipinf.aNicAlias[i]);
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < MAX_ALIASES; i++) {
                if (!(ipinf.aNicAlias[i].equalsIgnoreCase("") ||
                      ipinf.aNicAlias[i].equalsIgnoreCase("0.0.0.0") ||
                      ipinf.aNicAlias[i].equalsIgnoreCase("0"))) {
                    m_model.addElement(ipinf.aNicAlias[i]);
                }
            }
        }

        if (m_model.getSize() > 0) {
            m_aliasesList.setSelectedIndex(0);
        }

        // This runs last, because it depends on the role and the DHCP state that were just
        // displayed.
        enableDataDisplayed(ipinf);
    }

    /**
     * Reads fresh statistics for the NIC at that index into the counter labels. Nothing happens
     * while the timer is null, for example during onApply, so the counters stay frozen then.
     */
    private void setPackets(int GUIindx) {

        if ((null != m_NwkNicInfo) && (null != m_timer)) {

            // Looked up by the value passed in, a NIC index from the timer and setDataDisplayed.
            Nic nic = m_NwkNicInfo.getNic(GUIindx);

            if (null != nic) {
                nic.getInterfaceStatistics();
                m_In.setText("" + nic.PacketsIn);
                m_out.setText("" + nic.PacketsOut);
                m_rrrIn.setText("" + nic.PacketsErrIn);
                m_errOut.setText("" + nic.PacketsErrOut);
                m_errCol.setText("" + nic.PacketsErrCollide);
            }
        }
    }

    /********************************************************************************
     * IpInf
     */
    public class IpInf implements IStatCode {

        /**
         * Snapshot of one row. The Old fields hold the baseline from the last load or apply, which
         * onApply compares against. eStatus is 0 when unchanged and 3 once this panel changed the
         * row. aNicAlias is the same array object as the Nic's Alias, so save's writes into it
         * also appear in that Nic.
         */
        public String[] aNicAlias, aNicOldAlias;
        public String strNicName, strNicRealName, strIPAddress, strNetmask,
                      strBroadcast, strDescription, strMacAddress, strSpeed,
                      strMTU, strPartnerIPAddress, strOldIPAddress;
        public NwkNicInfo.NicType eNicType;
        public int nNicIdx, nNicFlags, eStatus = 0, eNicOldRole, eNicRole;
        NICBonding.BondInfo bondInfo;

        public IpInf(Nic nic, String mainip, NwkNicInfo.NicType niType) {

            nNicIdx = nic.getNicIndex();
            strNicName = nic.getName();
            strNicRealName = nic.NicName;
            strOldIPAddress = strIPAddress = nic.IPaddr;
            strNetmask = nic.mask;
            strBroadcast = nic.BcastAddr;
            strDescription = nic.NicDescr;
            // The MAC text gets a " H" suffix for display.
            strMacAddress = nic.MacAddr + " H";
            strSpeed = nic.speedType;
            // Shown as current over maximum MTU; for example, MTU 1500 and MaxMTU 9000 give
            // "1500/9000".
            strMTU = "" + nic.MTU + "/" + nic.MaxMTU;
            nNicFlags = nic.NicFlags;
            aNicAlias = nic.Alias;
            // A separate copy, so that later edits to aNicAlias can be detected against it.
            aNicOldAlias = new String[aNicAlias.length];
            System.arraycopy(aNicAlias, 0, aNicOldAlias, 0, aNicAlias.length);

            strPartnerIPAddress = mainip;
            eNicType = niType;

            //  Make sure that a valid role is selected ...
            switch (nic.Role) {
                // Any role not listed, such as 0, 5 or 6, starts as role 1. The old role starts
                // equal to the current one, so a new row is never treated as changed.
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    eNicOldRole = eNicRole = nic.Role;
                break;
                default:
                    eNicOldRole = eNicRole = 1;
                break;
            }

            // Only onRefreshDisplay sets this, and only for bond rows, before their NicObj is
            // built.
            bondInfo = null;
        }

        public String toString() {
            return strNicName;
        }
    }
}
