/*
 * Swing panel that shows and edits NIS client settings held in a shared NwkNISInfo object.
 * onRefresh gets that object once, registers the panel as its observer and asks it to reload,
 * while onRefreshDisplay copies its values into the controls. onApply checks the inputs, pushes
 * the control values back through set, and refreshes on success. The Enable NIS check box decides
 * whether the detail controls are usable. freeResources undoes the listener and observer
 * registration and releases the shared object, so onRefresh must run again before the panel is
 * used.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkNISInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Class represents the Network -> NIS panel.
 */
public class NwkNISPanel extends NFGContentPanel {

    /**
     * Master switch for the panel; its listener, added in the constructor, enables or disables
     * every detail control to match its state.
     */
    private NFCheckBox m_EnableNIS =
        new NFCheckBox(Globalizer.res.getString("NWK_NIS_ENABLE"), null);
    private NFLabel m_DomainNameTxt;
    private NFLabel m_NISServerTxt;
    private NFLimitTextField m_serverNameTFld;
    private NFLimitTextField m_NISServerIp;
    private NFCheckBox m_dateHostsCbx;
    private NFCheckBox m_udateUsersCbx;
    private NFCheckBox m_udateGroupsCbx;
    private NFCheckBox m_useBroadcastCbx;
    private NFCheckBox m_updateNetgroupsCbx;

    /**
     * Null until the first onRefresh and again after freeResources; onRefreshDisplay returns early
     * while it is null.
     */
    private NwkNISInfo m_NwkNISInfo;

    /**
     * Constructor
     */
    public NwkNISPanel(ISelectPanel parentPanel) {
        super(parentPanel); // must be called first

        // Fires only on user clicks, not on setSelected calls, so onRefreshDisplay calls
        // enableControls itself after setting the box.
        ActionListener enableCDListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableControls(m_EnableNIS.isSelected());
            }
        };
        m_EnableNIS.addActionListener(enableCDListener);

        m_DomainNameTxt = new NFLabel(Globalizer.res.getString("NWK_NIS_DOMAIN"));
        m_NISServerTxt = new NFLabel(Globalizer.res.getString("NWK_NIS_SERVER"));

        // Both text fields are built with the same arguments; isDataValid separately rejects
        // trimmed text longer than 32 characters.
        m_serverNameTFld = new NFLimitTextField(32, 20);
        m_NISServerIp = new NFLimitTextField(32, 20);
        m_dateHostsCbx = new NFCheckBox(Globalizer.res.getString("NWK_NIS_HOSTS"),"");
        m_udateUsersCbx = new NFCheckBox(Globalizer.res.getString("NWK_NIS_USERS"),"");
        m_udateGroupsCbx = new NFCheckBox(Globalizer.res.getString("NWK_NIS_GROUPS"),"");
        m_useBroadcastCbx = new NFCheckBox
            (Globalizer.res.getString("NWK_NIS_BROADCAST"),"");
        m_updateNetgroupsCbx = new NFCheckBox
        (Globalizer.res.getString("NWK_NIS_NGROUPS"),"");

        m_serverNameTFld.setToolTipText(Globalizer.res.getString("NWK_NIS_DOMAIN_TIP"));
        m_NISServerIp.setToolTipText(Globalizer.res.getString("NWK_NIS_SERVER_TIP"));

        // Broadcast is the only detail check box that refreshes the Apply button directly, because
        // it decides whether an empty server field is valid.
        m_useBroadcastCbx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateApplyButton();
            }
        });

        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        TitledBorder tBorder = BorderFactory.createTitledBorder("");
        panel.setBorder(tBorder);

        panel.add(m_DomainNameTxt, 0, 1, 1, 1);
        panel.add(m_serverNameTFld, 1, 1, 1, 1);

        panel.add(m_NISServerTxt, 0, 2, 1, 1);
        panel.add(m_NISServerIp, 1, 2, 1, 1);

        panel.add(m_useBroadcastCbx, 1, 3, 1, 1);

        panel.add(m_dateHostsCbx, 1, 4, 1, 1);
        panel.add(m_udateUsersCbx, 1, 5, 1, 1);
        panel.add(m_udateGroupsCbx, 1, 6, 1, 1);
        panel.add(m_updateNetgroupsCbx, 1, 7, 1, 1);
        panel.doLayout();

        // Add the Enable Check box
        Container nisEnableBox = new JPanel();
        nisEnableBox.setLayout(new BoxLayout(nisEnableBox, BoxLayout.X_AXIS));
        nisEnableBox.add(m_EnableNIS);
        nisEnableBox.add(Box.createGlue());
        // The enable row sits above the details panel in this panel's own layout.
        add(nisEnableBox, 0, 0, 1, 1);

        // Add the Details panel
        add(panel, 0, 1, 1, 1);

        doLayout();
    }

    public void onRefresh() {
        // Acquire the shared info object and register as observer only once; later refreshes reuse
        // it.
        if (null == m_NwkNISInfo) {
            m_NwkNISInfo = NwkNISInfo.getInstance();
            m_NwkNISInfo.addObserver(this);
        }
        // Reload the stored settings.
        m_NwkNISInfo.refresh();

        // Enable document listeners if edit mode allowed
        if (null != m_selectPanel) {
            // Removing before adding keeps each document from holding the listener twice when
            // onRefresh runs repeatedly, as it does after every successful apply.
            m_serverNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_NISServerIp.getDocument().removeDocumentListener(m_NFDocListener);
            m_serverNameTFld.getDocument().addDocumentListener(m_NFDocListener);
            m_NISServerIp.getDocument().addDocumentListener(m_NFDocListener);
        }
    }

    protected void onRefreshDisplay() {
        if (null == m_NwkNISInfo)
            return;

        // When NIS is off, the stored domain, server and flags are not shown; fields are blanked
        // and boxes cleared instead.
        boolean enable = m_NwkNISInfo.getState();
        m_EnableNIS.setSelected(enable);

        if (enable) {
            m_serverNameTFld.setText(m_NwkNISInfo.getDomain());
            m_NISServerIp.setText(m_NwkNISInfo.getServer());
            m_dateHostsCbx.setSelected(m_NwkNISInfo.getUpdateHosts());
            m_udateUsersCbx.setSelected(m_NwkNISInfo.getUpdateUsers());
            m_udateGroupsCbx.setSelected(m_NwkNISInfo.getUpdateGroups());
            m_useBroadcastCbx.setSelected(m_NwkNISInfo.getUseBroadcast());
            m_updateNetgroupsCbx.setSelected(m_NwkNISInfo.getUpdateNetgroups());
        }
        else {
            m_serverNameTFld.setText("");
            m_NISServerIp.setText("");
            m_dateHostsCbx.setSelected(false);
            m_udateUsersCbx.setSelected(false);
            m_udateGroupsCbx.setSelected(false);
            m_useBroadcastCbx.setSelected(false);
            m_updateNetgroupsCbx.setSelected(false);
        }
        // Run last so the enabled state, focus and Apply button match the values just loaded.
        enableControls(enable);
    }

    public boolean onApply() {
        // Stays false when validation fails, so set is not called and no refresh happens.
        boolean ret = false;

        // Argument order passes netgroups before broadcast, unlike the on-screen order; keep this
        // order if either side changes.
        if (isDataValid())
            ret= m_NwkNISInfo.set(m_EnableNIS.isSelected(),
                              m_serverNameTFld.getText().trim(),
                              m_NISServerIp.getText().trim(),
                              m_dateHostsCbx.isSelected(),
                              m_udateUsersCbx.isSelected(),
                              m_udateGroupsCbx.isSelected(),
                              m_updateNetgroupsCbx.isSelected(),
                              m_useBroadcastCbx.isSelected());
        // Reload after a successful set so the controls show what was stored and the document
        // listeners are reattached.
        if (true == ret) {
            onRefresh();
        }

        return ret;
    }

    /**
     * Returns true at once when NIS is disabled, since no field is then required; print controls
     * whether a failure message is logged.
     */
    public boolean isDataValid(boolean print) {
        if (m_EnableNIS.isSelected()) {
            // Reused for both fields; after the server check it holds the server length, which the
            // 32-character test below relies on.
            int len = 0;

            // mandatory field Domain
            if (0 == (len = m_serverNameTFld.getText().trim().length()) || len > 32) {
                if (print)
                    MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIS_INV_DOMAIN"));
                return false;
            }

            // mandatory field Server IP/Name, if broadcast not used
            if (0 == (len = m_NISServerIp.getText().trim().length()) && !m_useBroadcastCbx.isSelected()) {
                return false;
            }

            // Example: a 40-character server name fails here with the server message whether or
            // not broadcast is selected.
            if (len > 32) {
                if (print)
                    MsgLog.sharedInstance().println
                        (Globalizer.res.getString("NWK_NIS_INV_IP"));
                return false;
            }
        }

        return true;
    }

    /**
     * Enables or disables the labels, text fields and detail check boxes together, but never the
     * Enable NIS box itself.
     */
    private void enableControls(boolean status) {
        m_DomainNameTxt.setEnabled(status);
        m_NISServerTxt.setEnabled(status);
        m_serverNameTFld.setEnabled(status);
        m_NISServerIp.setEnabled(status);
        m_dateHostsCbx.setEnabled(status);
        m_udateUsersCbx.setEnabled(status);
        m_udateGroupsCbx.setEnabled(status);
        m_updateNetgroupsCbx.setEnabled(status);
        m_useBroadcastCbx.setEnabled(status);

        // Focus goes to the domain field when the details become editable, otherwise back to the
        // Enable NIS box.
        if (status) {
            m_serverNameTFld.requestFocus();
        }
        else {
            m_EnableNIS.requestFocus();
        }
        // Re-evaluate the Apply button, since enabling or disabling changes which fields
        // isDataValid requires.
        updateApplyButton();
    }

    /**
     * Prints the current control values rather than the stored settings, so edits not yet applied
     * appear in the summary.
     */
    public void printSummary(NFGTextPane pane) {
        pane.println("", null);
        pane.printlnBold("--- " + getTitle() + " ---");

        if (m_EnableNIS.isSelected()) {
            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_DOMAIN") +
                "\t\t" + m_serverNameTFld.getText().trim(), null);

            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_SERVER") +
                "\t\t\t" + m_NISServerIp.getText().trim(), null);

            // Each flag prints as the localized yes or no word.
            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_BROADCAST") +
                "\t\t" + (m_useBroadcastCbx.isSelected() ?
                    Globalizer.res.getString("GLOB_YES") :
                    Globalizer.res.getString("GLOB_NO")));

            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_HOSTS") +
                "\t\t" + (m_dateHostsCbx.isSelected() ?
                    Globalizer.res.getString("GLOB_YES") :
                    Globalizer.res.getString("GLOB_NO")));

            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_USERS") +
                "\t\t" + (m_udateUsersCbx.isSelected() ?
                    Globalizer.res.getString("GLOB_YES") :
                    Globalizer.res.getString("GLOB_NO")));

            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_GROUPS") +
                "\t\t" + (m_udateGroupsCbx.isSelected() ?
                    Globalizer.res.getString("GLOB_YES") :
                    Globalizer.res.getString("GLOB_NO")));

            pane.println("\t" +
                Globalizer.res.getString("NWK_NIS_NGROUPS") +
                "\t\t" + (m_updateNetgroupsCbx.isSelected() ?
                    Globalizer.res.getString("GLOB_YES") :
                    Globalizer.res.getString("GLOB_NO")));
        }
        else {
            // The colour is changed between the two print calls, so the NIS label prints in
            // default style and only the disabled word in red.
            MutableAttributeSet attrs = pane.getDefaultAttribute();
            pane.print("\t" + Globalizer.res.getString("UNIX_NIS") + ":" + '\t', attrs);
            StyleConstants.setForeground(attrs, Color.red);
            pane.print("\t" + Globalizer.res.getString("GLOB_DISABLED") + "\n", attrs);
        }
    }

    public String getTitle() {
        return Globalizer.res.getString("UNIX_NIS");
    }

    public String getHelp() {
        return Globalizer.res.getString("UNIX_NIS_HELP");
    }

    /**
     * Undoes what onRefresh set up; the listeners were only added when m_selectPanel was non-null,
     * so they are only removed under the same condition.
     */
    public void freeResources() {
        if (null != m_selectPanel) {
            m_serverNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_NISServerIp.getDocument().removeDocumentListener(m_NFDocListener);
        }

        // Delete observer and free up the NwkNISInfo object
        if (null != m_NwkNISInfo) {
            m_NwkNISInfo.deleteObserver(this);
            // After release the reference is dropped, so the next onRefresh gets a fresh instance
            // and registers as observer again.
            m_NwkNISInfo.release();
            m_NwkNISInfo = null;
        }

    }
}
