/*
 * Builds the failover settings view, whose contents depend on the model type read once in the
 * constructor: a not-supported label, just the enable checkbox on single-head systems, or on
 * multi-head systems the enable checkbox, head status, link-failover timeouts and partner name,
 * gateway and private IP. refresh copies the head failover record from the shared FlovrInfo into
 * those controls and remembers the loaded enable state. onApply writes the controls back into that
 * record, forces DHCP off when failover is on, and may offer a reboot. refresh must run before
 * onApply, because onApply returns false while no FlovrInfo has been obtained.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFHostName;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

public class ClustEnablePanel extends NFGContentPanel {

    /**
     * Column count given to the partner host name field when it is created.
     */
    public static final int      HOST_NAME_COL = 32;

    // Private data members.
    private NFCheckBox           m_enableFailoverCbx;
    /**
     * Set once in the constructor. When false, only a not-supported label is built, and refresh,
     * isDataValid and onApply return at once.
     */
    private boolean              m_bFailoverSupported;
    /**
     * Only when true are the partner, status and link-failover controls created; on single-head
     * systems those fields stay null.
     */
    private boolean              m_bMultiHead;
    /**
     * Obtained lazily by the first refresh and released and cleared by freeResources, after which
     * the next refresh fetches it again.
     */
    private FlovrInfo            m_FlovrInfo;

    private NFHostName           m_PartName;
    private NFIpAdCtrl           m_PartGateway;
    private NFIpAdCtrl           m_PartIp;
    private NFLabel              m_PartNameTxt;
    private NFLabel              m_PartGatewayTxt;
    private NFLabel              m_PartIpTxt;
    private NFLabel              m_StatusTxt;

    private NFCheckBox           m_enableLinkFailoverCbx;
    private NFLabel              m_LinkDownTimeoutTxt;
    private NFNumericTextField   m_LinkDownTimeout;
    private NFLabel              m_LinkRestoreTimeoutTxt;
    private NFNumericTextField   m_LinkRestoreTimeout;

    // Remember the state of Enable CheckBox.
    private boolean              m_OldEnableFailover;

    // Option to prevent rebooting.
    private boolean              m_bRebootIfNeedIt = true;

    /**
     * Runs the one-argument constructor first, so the whole layout is built with the default
     * reboot setting before bReboot overrides it; passing false suppresses the reboot prompt after
     * a successful apply.
     */
    public ClustEnablePanel(ISelectPanel selectPanel, boolean bReboot) {
        this(selectPanel);
        m_bRebootIfNeedIt = bReboot;
    }

    public ClustEnablePanel(ISelectPanel selectPanel) {
        super(selectPanel);

        // The model type instance is released at the end of the constructor, so it is only used
        // here to pick the layout.
        NFGModelType mtype = NFGModelType.getInstance();
        m_bFailoverSupported = mtype.isFailoverSupported();

        if (m_bFailoverSupported) {

            m_bMultiHead = mtype.isMultiHeadSystem();

            m_enableFailoverCbx = new NFCheckBox(
                Globalizer.res.getString("CLUST_FLV_TXT"), null);
            // Toggling head failover enables or disables the partner fields and the link-failover
            // checkbox through enableControls.
            ActionListener enableHeadFailoverListener = new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    enableControls(m_enableFailoverCbx.isSelected());
                }
            };
            m_enableFailoverCbx.addActionListener(enableHeadFailoverListener);


            if (m_bMultiHead) {

                m_PartName = new NFHostName(HOST_NAME_COL);
                m_PartGateway = new NFIpAdCtrl("");
                m_PartIp = new NFIpAdCtrl("");
                // The private IP field is always disabled. enableControls toggles only its label,
                // so the value shown comes from refresh and is never edited here.
                m_PartIp.setEnabled(false);

                m_PartNameTxt = new NFLabel(
                            Globalizer.res.getString("CLUST_NAME"));
                m_PartGatewayTxt = new NFLabel(
                            Globalizer.res.getString("CLUST_GATEWAY"));
                m_PartIpTxt = new NFLabel(
                            Globalizer.res.getString("CLUST_PRIVATE_IP"));

                m_StatusTxt = new NFLabel();
                m_StatusTxt.setForeground(COMPONENT_FOREGROUND);


                m_enableLinkFailoverCbx = new NFCheckBox(
                    Globalizer.res.getString("CLUST_ENAB_LINK"), null);

                // The link-failover checkbox only controls whether the two timeout fields and
                // their labels can be edited.
                ActionListener enableLklFailoverListener = new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        enableLinkControls(m_enableLinkFailoverCbx.isSelected());
                    }
                };
                m_enableLinkFailoverCbx.addActionListener(
                    enableLklFailoverListener);


                m_LinkDownTimeoutTxt = new NFLabel(
                    Globalizer.res.getString("CLUST_DOWN_TIME"));
                m_LinkDownTimeout = new NFNumericTextField(10, 3);
                m_LinkRestoreTimeoutTxt = new NFLabel(
                    Globalizer.res.getString("CLUST_RESTORE_TIME"));
                m_LinkRestoreTimeout = new NFNumericTextField(10, 3);


                // The partner group holds name, gateway and private IP, each paired with its
                // label.
                NFGDefaultPanel partPanel = new NFGDefaultPanel(
                                                new Insets (5, 5, 5, 5));


                partPanel.setBorder(BorderFactory.createTitledBorder(
                    Globalizer.res.getString("CLUST_PARTNER")));

                partPanel.add(m_PartNameTxt, 0, 0, 1, 1);
                partPanel.add(m_PartName, 1, 0, 1, 1);

                partPanel.add(m_PartGatewayTxt, 0, 1, 1, 1);
                partPanel.add(m_PartGateway, 1, 1, 1, 1);

                partPanel.add(m_PartIpTxt, 0, 2, 1, 1);
                partPanel.add(m_PartIp, 1, 2, 1, 1);


                // The timeout fields sit in their own bordered sub-panel, which is nested under
                // the link-failover checkbox.
                NFGDefaultPanel lkDownPanel = new NFGDefaultPanel(
                                                new Insets (5, 5, 5, 5));

                lkDownPanel.setBorder(BorderFactory.createTitledBorder(""));

                lkDownPanel.add(m_LinkDownTimeoutTxt, 0, 0, 1, 1);
                lkDownPanel.add(m_LinkDownTimeout, 1, 0, 1, 1);

                lkDownPanel.add(m_LinkRestoreTimeoutTxt, 0, 1, 1, 1);
                lkDownPanel.add(m_LinkRestoreTimeout, 1, 1, 1, 1);


                NFGDefaultPanel linkFailoverPanel = new NFGDefaultPanel(
                                                new Insets (5, 5, 5, 5));

                linkFailoverPanel.setBorder(BorderFactory.createTitledBorder(
                    Globalizer.res.getString("CLUST_LINK_FAILOVER")));

                linkFailoverPanel.add(m_enableLinkFailoverCbx, 0, 0, 1, 1);
                linkFailoverPanel.add(lkDownPanel, 0, 1, 1, 1);


                JPanel enableCbxPanel = new JPanel();
                enableCbxPanel.setLayout(
                    new BoxLayout(enableCbxPanel, BoxLayout.X_AXIS));

                enableCbxPanel.add(m_enableFailoverCbx);
                enableCbxPanel.add(Box.createGlue());

                // On multi-head systems the panel holds, in order, the enable checkbox row, the
                // head status label and text, the link-failover group and the partner group.
                add(enableCbxPanel, 0, 0, 2, 1);

                add(new NFLabel(Globalizer.res.getString("CLUST_HEAD_STATUS")),
                    0, 1, 1, 1);
                add(m_StatusTxt, 1, 1, 1, 1);
                add(linkFailoverPanel, 0, 2, 2, 1);
                add(partPanel, 0, 3, 2, 1);
            }
            else {
                // Single-head systems get only the enable checkbox; the partner and link controls
                // are never created.
                addToPanel(m_enableFailoverCbx, 0, 0, 1, 1);
            }
        }
        else {

            NFLabel notSupportedTxt = new NFLabel(
                Globalizer.res.getString("GLOB_NOT_SUPP"));
            notSupportedTxt.setFont(IUiConst.HEADER_FONT);
            addToPanel(notSupportedTxt, 0, 0, 1, 1);
        }

        mtype.release();
        mtype = null;
    }

    public boolean isFailoverEnabled() {
        return m_enableFailoverCbx.isSelected();
    }

    /**
     * Handle object updates.
     *
     * @param observable The observed object.
     * @param obj The update argument.
     */
    public void update (Observable observable, Object obj) {

        // The gateway control reports edits through an observable registered in refresh. Those
        // edits only re-evaluate the Apply button, and every other update goes to the superclass.
        if (observable.equals(m_PartGateway.getObservable())) {
            updateApplyButton();
        }
        else {
            super.update(observable, obj);
        }
    }


    public void refresh() {

        if (!m_bFailoverSupported) {
            return;
        }

        if (null == m_FlovrInfo) {
            m_FlovrInfo = FlovrInfo.getInstance();
        }

        if (m_bMultiHead) {

            // The head status text is shown even when the detailed head record below cannot be
            // read.
            m_StatusTxt.setText(m_FlovrInfo.getHeadStatus());

            NFFlovr2.NFFlvHdr head = m_FlovrInfo.getHeadFailoverInfo();

            // With no head record, the error is logged and the method returns. The controls and
            // the remembered enable state keep their previous values.
            if (null == head) {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("CLUST_GET_HEAD"));
                return;
            }

            // The checkbox value is set directly, then enableControls is called explicitly, so the
            // partner fields match the loaded state.
            m_enableFailoverCbx.setSelected(head.headFailoverEnabled);
            m_PartName.setText(head.partnerName);
            m_PartGateway.set(head.partnerGateway);
            m_PartIp.set(head.partnerPrivateIP);
            enableControls(head.headFailoverEnabled);

            // The link settings are loaded after enableControls. When failover is off,
            // enableControls clears the link checkbox, and the stored linkDown value set here then
            // replaces that cleared value.
            m_enableLinkFailoverCbx.setSelected(head.linkDown);
            // Integer timeouts are turned into text by string concatenation, for example 30
            // becomes "30".
            m_LinkDownTimeout.setText("" + head.linkDownTimeout);
            m_LinkRestoreTimeout.setText("" + head.linkRestoreTimeout);
            enableLinkControls(head.linkDown);


            // This loaded value is the baseline that onApply and needReboot compare against to
            // decide whether the enable state changed.
            m_OldEnableFailover = head.headFailoverEnabled;

            // Track user edits so the Apply button state follows changes.
            if (null != m_selectPanel) {
                // The document listener is removed before it is added, so repeated refreshes keep
                // a single registration that freeResources removes.
                m_PartName.getDocument().removeDocumentListener(m_NFDocListener);
                m_PartName.getDocument().addDocumentListener(m_NFDocListener);
            }

            m_PartGateway.addObserver(this);
        }
    }

    /**
     * Enables or disables both timeout fields together with their labels; the link checkbox itself
     * is left alone.
     */
    private void enableLinkControls(boolean bEnable) {
        m_LinkDownTimeoutTxt.setEnabled(bEnable);
        m_LinkDownTimeout.setEnabled(bEnable);
        m_LinkRestoreTimeoutTxt.setEnabled(bEnable);
        m_LinkRestoreTimeout.setEnabled(bEnable);
    }

    /**
     * Toggles the editable partner fields and all three partner labels. Turning failover off also
     * unchecks and disables link failover and its timeouts; turning it on only re-enables the link
     * checkbox and leaves its value as it is. The Apply button state is re-evaluated afterwards.
     */
    private void enableControls(boolean bEnable) {

        m_PartName.setEnabled(bEnable);
        m_PartGateway.setEnabled(bEnable);
        m_PartNameTxt.setEnabled(bEnable);
        m_PartGatewayTxt.setEnabled(bEnable);
        m_PartIpTxt.setEnabled(bEnable);

        if (!bEnable) {
            m_enableLinkFailoverCbx.setSelected(false);
            m_enableLinkFailoverCbx.setEnabled(false);
            enableLinkControls(false);
        }
        else {
            m_enableLinkFailoverCbx.setEnabled(true);
        }

        updateApplyButton();
    }

    /**
     * Validate the information in the panel.
     *
     * @return false - if any info does not make sense.
     */
    public boolean isDataValid(boolean bPrintMsg) {

        if (!m_bFailoverSupported) {
            return true;
        }

        // Partner checks run only on multi-head systems with failover ticked; otherwise any
        // partner input is accepted.
        if (m_bMultiHead &&
            m_enableFailoverCbx.isSelected()) {

            String nm = m_PartName.getText();
            String gw = m_PartGateway.getDottedIpAddress();
            String pip = m_PartIp.getDottedIpAddress();

            // Checks stop at the first failure, in the order name, gateway, private IP, and only
            // that one message is logged when bPrintMsg is set.
            if (0 == nm.length()) {
                if (bPrintMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("CLUST_PARTNER_NAME"));
                }
                return false;
            }

            // Each address is checked against the octet count its own control reports.
            if (!NFIpAdCtrl.validateDottedIpAddress(gw,
                                                    true,
                                                    m_PartGateway.getOctetsNumber())) {
                if (bPrintMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("CLUST_GWY_INVAL"));
                }
                return false;
            }

            if (!NFIpAdCtrl.validateDottedIpAddress(pip,
                                                    true,
                                                    m_PartIp.getOctetsNumber())) {
                if (bPrintMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("CLUST_IP_INVAL"));
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Handle the Apply button action.
     *
     * @return true if successful
     */
    public boolean onApply () {

        if (!m_bFailoverSupported ) {
            return false;
        }

        // No FlovrInfo means refresh has not run since construction or since freeResources.
        if (null == m_FlovrInfo) {
            return false;
        }

        if (!isDataValid() || !m_bMultiHead) {
            return true;
        }

        // The head record is fetched again and its fields are overwritten from the controls, so
        // every value shown in the panel is written back, including the read-only private IP.
        NFFlovr2.NFFlvHdr head = m_FlovrInfo.getHeadFailoverInfo();

        if (null == head) {
            return true;
        }

        head.headFailoverEnabled = m_enableFailoverCbx.isSelected();
        head.partnerName = m_PartName.getText();
        head.partnerGateway = m_PartGateway.getDottedIpAddress();
        head.partnerPrivateIP = m_PartIp.getDottedIpAddress();

        head.linkDown = m_enableLinkFailoverCbx.isSelected();

        int param = 0;

        // A timeout that does not parse as an int, such as "" or "abc", is stored as 0.
        try {
            param = Integer.parseInt(m_LinkDownTimeout.getText());
        } catch (Exception ex) { param = 0; }

        head.linkDownTimeout = param;

        try {
            param = Integer.parseInt(m_LinkRestoreTimeout.getText());
        } catch (Exception ex) { param = 0; }

        head.linkRestoreTimeout = param;

        // Make sure that DHCP is Disabled if headFailover is enabled.
        if (head.headFailoverEnabled) {

            NFGAdminInfo si = NFGAdminInfo.getInstance();
            String dhcpValue = si.getEnvVariable("dhcpc.enable");

            // Explicitly set dhcpc.enable flag to "no"
            if (0 == dhcpValue.length() ||
                dhcpValue.equalsIgnoreCase("yes")) {

                si.setEnvVariable("dhcpc.enable",
                                  "no");
                si.saveEnvVariables();
            }

            si.release();
            si = null;
        }

        boolean bRes = m_FlovrInfo.setHeadFailoverInfo(head);

        // The prompt appears only if rebooting is allowed, the save succeeded and the enable state
        // differs from the one loaded. For example, loaded false and applied true gives a prompt,
        // and Yes reboots and then reconnects to the same server name.
        if (m_bRebootIfNeedIt &&
            bRes &&
            m_OldEnableFailover != head.headFailoverEnabled) {

            // if asked to reboot and there is a change from
            // enable to disable or visa versa
            String msg = Globalizer.res.getString("CLUST_REBOOT_CONFIRM");

            if (JOptionPane.YES_OPTION ==
                JOptionPane.showConfirmDialog(
                    StartupInit.sysInfo.getTopFrame(),
                    msg,
                    getTitle(),
                    JOptionPane.YES_NO_OPTION)) {

                RebootServer.reboot();
                StartupInit.sysInfo.getMainApplet().reconnect(
                    StartupInit.sysInfo.getSrvName());
             }
        }

        return bRes;
    }


    /**
     * Prints nothing on single-head systems. The single attribute set is recolored blue for
     * enabled or red for disabled before each colored print. Timeouts and partner fields are
     * printed as their current text, not as saved values.
     */
    public void printSummary(NFGTextPane txtPane) {

        if (m_bMultiHead) {

            txtPane.println("", null);
            txtPane.printlnBold("--- " + getTitle() + " ---");

            MutableAttributeSet attr = txtPane.getDefaultAttribute();

            String enable = "\t" + Globalizer.res.getString("CLUST_FLV_TXT") + ":" + "\t";

            txtPane.print(enable);

            if (m_enableFailoverCbx.isSelected()) {
                StyleConstants.setForeground(attr, Color.blue);
                txtPane.print("\t" + Globalizer.res.getString("GLOB_ENABLED") + "\n", attr);
            }
            else {
                StyleConstants.setForeground(attr, Color.red);
                txtPane.print("\t" + Globalizer.res.getString("GLOB_DISABLED") + "\n", attr);
            }

            txtPane.println(
                "\t---" + Globalizer.res.getString("CLUST_LINK_FAILOVER") + "---");

            txtPane.print("\tLink Failover:\t");

            if (m_enableLinkFailoverCbx.isSelected()) {
                StyleConstants.setForeground(attr, Color.blue);
                txtPane.print(Globalizer.res.getString("GLOB_ENABLED") + "\n", attr);
            }
            else {
                StyleConstants.setForeground(attr, Color.red);
                txtPane.print("\t" + Globalizer.res.getString("GLOB_DISABLED") + "\n", attr);
            }

            txtPane.println('\t' +
                Globalizer.res.getString("CLUST_DOWN_TIME") +
                "\t\t" +
                m_LinkDownTimeout.getText());

            txtPane.println('\t' +
                Globalizer.res.getString("CLUST_RESTORE_TIME") +
                "\t\t" +
                m_LinkRestoreTimeout.getText());

            txtPane.println("\t---" + Globalizer.res.getString("CLUST_PARTNER") + "---");

            txtPane.println('\t' +
                Globalizer.res.getString("CLUST_NAME") +
                "\t\t\t" +
                m_PartName.getText());

            txtPane.println('\t' +
                Globalizer.res.getString("CLUST_GATEWAY") +
                "\t\t\t" +
                m_PartGateway.getDottedIpAddress());

            txtPane.println('\t' +
                Globalizer.res.getString("CLUST_PRIVATE_IP") +
                "\t\t\t" +
                m_PartIp.getDottedIpAddress());


            // The warning block is added only when the checkbox differs from the enable state
            // loaded by the last refresh.
            if (needReboot()) {
                StyleConstants.setForeground(attr, Color.red);
                txtPane.println(
                    "\t*******************************************", attr);
                txtPane.println(
                    "\t* WARNING", attr);
                txtPane.println(
                    "\t* The failover configuration has been changed.", attr);
                txtPane.println(
                    "\t* The system will reboot automatically.", attr);
                txtPane.println(
                    "\t*******************************************", attr);
            }
        }
    }

    /**
     * Removes the name-field listener under the same conditions refresh added it, then releases
     * FlovrInfo. After that, onApply returns false until refresh runs again.
     */
    public void freeResources() {

        if (null != m_selectPanel) {
            if (m_bMultiHead) {
                m_PartName.getDocument().removeDocumentListener(m_NFDocListener);
            }
        }

        if (null != m_FlovrInfo) {
            m_FlovrInfo.release();
            m_FlovrInfo = null;
        }
    }


    public String getTitle() {
        return Globalizer.res.getString("CLUST_ENABLE");
    }

    public String getHelp() {
        return "ftenable_htm_wp1041349";
    }

    /**
     * Compares the checkbox with the last loaded state. Before any successful refresh that state
     * is false, so a ticked box counts as a change.
     */
    public boolean needReboot() {
        return (m_OldEnableFailover != m_enableFailoverCbx.isSelected());
    }
}
