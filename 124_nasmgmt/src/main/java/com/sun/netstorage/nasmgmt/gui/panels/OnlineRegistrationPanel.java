/*
 * Builds a form for registering the server online now or later, with a disclaimer, an agreement
 * checkbox and two tabs for account credentials and HTTP proxy settings. refresh() loads the
 * registration and proxy records from OnlineReg into the fields. If the server reports it is
 * already registered, refresh() swaps the form for a warning label. onApply() copies the fields
 * back into those same record objects and saves them with setHttpInfo and setRegInfo, so a
 * successful refresh must come before anything can be saved. The radio buttons and the agree
 * checkbox drive enableControls, and wizard mode changes what isDataValid and onApply return when
 * there is nothing to save.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.OnlineReg;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.GlobalRes;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGEditorPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPasswordField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.StLinkLabel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Online Registration Panel
 *
 */
public class OnlineRegistrationPanel extends NFGContentPanel  {

    /**
     * Passed as the second argument to each account and proxy text field and as the only argument
     * to each password field, so all of them share one size value.
     */
    private final static int MAX_COLUMNS = 35;
    /**
     * Stripped from the stored proxy server name in refresh, and added back in onApply when the
     * user typed the server without it.
     */
    private final static String PROTOCOL = "http://";

    private NFCheckBox m_contact;
    private NFCheckBox m_agree;
    private NFLabel m_warning;

    private NFLabel m_AccountIdLbl;
    private NFLimitTextField m_AccountId;
    private NFPasswordField m_AccountPwd;
    private NFLabel m_AccountPwdLbl;

    private NFGEditorPane m_disclaimer;

    private NFRadioButton m_RegNow;
    private NFRadioButton m_RegLater;

    private NFLabel m_proxyServerLbl;
    private NFLimitTextField m_proxyServer;
    private NFLabel m_proxyPortLbl;
    private NFNumericTextField m_proxyPort;
    private NFLabel  m_proxyUserNameLbl;
    private NFLimitTextField m_proxyUserName;
    private NFPasswordField m_proxyPwd;
    private NFLabel m_proxyPwdLbl;

    private NFGDefaultPanel m_regPanel;

    /**
     * Set only by the two-argument constructor and false otherwise. When true, isDataValid accepts
     * a missing registration record, onApply reports success for register-later, and onApply skips
     * the follow-up refresh.
     */
    private boolean m_wizard;

    /**
     * Created on the first refresh for the server named by StartupInit, then reused. The two info
     * objects stay null until their refresh calls succeed, and onApply refuses to save while
     * either is null.
     */
    private OnlineReg m_OnlineReg;
    private OnlineReg.RegInfo m_regInfo;
    private OnlineReg.HttpConfigInfo m_httpConfigInfo;

    /**
     * Constructor - with boolean parameter
     * @boolean - wizard - true for wizard
     * @ISelectPanel - selection panel
     */
    public OnlineRegistrationPanel(ISelectPanel selPanel,
        boolean wizardMode) {
        // The whole UI is built by the delegated constructor before the wizard flag is set, so
        // nothing done during construction can depend on it.
        this(selPanel);
        m_wizard = wizardMode;
    }

    /**
     * Constructor for selection panel.
     * @ISelectPanel - selection panel
     */
    public OnlineRegistrationPanel(ISelectPanel selPanel) {
        super(selPanel);

        // A plain label, a clickable link label and a second plain label in one row, pushed to the
        // right by the leading glue.
        JPanel linkPanel = new JPanel();
        linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.X_AXIS));
        linkPanel.add(Box.createGlue());
        linkPanel.add(new NFLabel(Globalizer.res.getString(
            "ONLREG_HYPERLINK1")));
        linkPanel.add(new StLinkLabel(Globalizer.res.getString(
            "ONLREG_HYPERLINK2"), Globalizer.res.getString("ONLREG_HYPERLINK3")));
        linkPanel.add(new NFLabel(Globalizer.res.getString(
            "ONLREG_HYPERLINK4")));

        // update panel if radio button or agree selections change
        ActionListener radioSelectListener = new ActionListener() {
            // Shared by both radio buttons and the agree checkbox, so every click re-runs the
            // enable rules and then the Apply button update.
            public void actionPerformed(ActionEvent evt) {
                enableControls();
                updateApplyButton();
            }
        };

        // main panel for registration
        m_regPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        m_regPanel.setWeight(0.0, 0.0);

        // register now / later radio buttons
        m_RegLater = new NFRadioButton(
            Globalizer.res.getString("ONLREG_REG_LATER"));
        // Register now starts selected, and the button group below keeps exactly one of the pair
        // selected.
        m_RegNow = new NFRadioButton(
            Globalizer.res.getString("ONLREG_REG_NOW"), true);
        ButtonGroup group = new ButtonGroup();
        group.add(m_RegNow);
        group.add(m_RegLater);
        m_RegNow.addActionListener(radioSelectListener);
        m_RegLater.addActionListener(radioSelectListener);

        // warning label
        m_warning = new NFLabel(" ");
        m_warning.setHorizontalAlignment(SwingConstants.CENTER);
        m_warning.setForeground(Color.red);

        // "may contact checkbox"
        m_contact = new NFCheckBox(
            Globalizer.res.getString("ONLREG_MAY_CONTACT"), null);

        // agree checkbox
        m_agree = new NFCheckBox(Globalizer.res.getString("ONLREG_AGREE"), null);
        // Only the agree checkbox gets the listener; ticking the contact checkbox does not change
        // which controls are enabled.
        m_agree.addActionListener(radioSelectListener);

        // account info
        NFGDefaultPanel accPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        m_AccountIdLbl = new NFLabel(Globalizer.res.getString("ONLREG_SUN_ID"));
        m_AccountPwdLbl =
            new NFLabel(Globalizer.res.getString("ONLREG_SUN_PASS"));
        m_AccountId = new NFLimitTextField(40, MAX_COLUMNS);
        m_AccountPwd = new NFPasswordField(MAX_COLUMNS);

        accPanel.setWeight(0.0, 0.0);
        accPanel.add(m_AccountIdLbl, 0, 0, 1, 1);
        accPanel.add(m_AccountId, 1, 0, 1, 1);
        accPanel.add(m_AccountPwdLbl, 0, 1, 1, 1);
        accPanel.add(m_AccountPwd, 1, 1, 1, 1);
        // The contact checkbox spans both grid columns of the third row, under the ID and password
        // pairs.
        accPanel.add(m_contact, 0, 2, 2, 1);

        // initialize disclaimer
        initDisclaimer();

        // proxy fields
        m_proxyServerLbl = new NFLabel(Globalizer.res.getString
            ("ONLREG_PROXY_SRV"));
        m_proxyServer = new NFLimitTextField(40, MAX_COLUMNS);
        m_proxyPortLbl = new NFLabel(Globalizer.res.getString
            ("ONLREG_PORT"));
        // The port field is a numeric field created with 4.
        m_proxyPort = new NFNumericTextField(4);
        m_proxyUserNameLbl = new NFLabel(Globalizer.res.getString
            ("ONLREG_PROXY_USER"));
        m_proxyUserName = new NFLimitTextField(40, MAX_COLUMNS);
        m_proxyPwdLbl = new NFLabel(Globalizer.res.getString
            ("ONLREG_PROXY_PASS"));
        m_proxyPwd = new NFPasswordField(MAX_COLUMNS);

        // proxy panel
        NFGDefaultPanel proxyPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        proxyPanel.setWeight(0.0, 0.0);
        proxyPanel.add(m_proxyServerLbl, 0, 0, 1, 1);
        proxyPanel.add(m_proxyServer, 1, 0, 1, 1);
        proxyPanel.add(m_proxyPortLbl, 2, 0, 1, 1);
        proxyPanel.add(m_proxyPort, 3, 0, 1, 1);
        proxyPanel.add(m_proxyUserNameLbl, 0, 1, 1, 1);
        // User name and password span columns 1 to 3, so they stretch under both the server field
        // and the port pair above them.
        proxyPanel.add(m_proxyUserName, 1, 1, 3, 1);
        proxyPanel.add(m_proxyPwdLbl, 0, 2, 1, 1);
        proxyPanel.add(m_proxyPwd, 1, 2, 3, 1);

        JTabbedPane tabPane = new JTabbedPane();
        tabPane.add(Globalizer.res.getString("ONLREG_SUN_ACC"), accPanel);
        tabPane.add(Globalizer.res.getString("ONLREG_PROXY_SRV2"), proxyPanel);

        JPanel agreePanel = new JPanel();
        agreePanel.setLayout(new BoxLayout(agreePanel, BoxLayout.X_AXIS));
        agreePanel.add(Box.createGlue());
        agreePanel.add(m_agree);

        // registration panel's layout
        m_regPanel.add(m_RegLater, 0, 0, 1, 1);
        m_regPanel.add(m_RegNow, 1, 0, 1, 1);
        // m_disclaimer is still null when initDisclaimer could not create the editor pane, and
        // then the disclaimer row is left out of the form.
        if (null != m_disclaimer) {
            m_disclaimer.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("ONLREG_DISCLAIMER")));
            m_regPanel.add(m_disclaimer, 0, 1, 2, 1);
        }
        m_regPanel.add(agreePanel, 0, 3, 2, 1);
        m_regPanel.add(tabPane, 0, 7, 2, 1);
        m_regPanel.add(linkPanel, 0, 8, 2, 1);

        // main panel
        add(m_regPanel, 0, 0, 1, 1);

        // add privates listener for doc changes
        m_AccountId.getDocument().addDocumentListener(m_NFDocListener);
        // Typing in the account ID or password fires the document listener inherited from
        // NFGContentPanel; the proxy fields are not registered with it.
        m_AccountPwd.getDocument().addDocumentListener(m_NFDocListener);
    }

    /**
     * Enable or disable the input controls according to the
     * register choice and the agree checkbox
     */
    private void enableControls() {
        // Register later disables the agree checkbox and every input. Register now enables agree,
        // and it enables the inputs only while agree is ticked. Agree keeps its ticked state while
        // disabled, so switching back restores the earlier enabling.
        boolean enableControls;

        if (m_RegLater.isSelected()) {
            enableControls = false;
            m_agree.setEnabled(false);
        } else {
            m_agree.setEnabled(true);
            enableControls = m_agree.isSelected();
        }

        m_AccountIdLbl.setEnabled(enableControls);
        m_AccountId.setEnabled(enableControls);
        m_AccountPwdLbl.setEnabled(enableControls);
        m_AccountPwd.setEnabled(enableControls);
        m_contact.setEnabled(enableControls);

        // proxy stuff
        m_proxyServerLbl.setEnabled(enableControls);
        m_proxyServer.setEnabled(enableControls);
        m_proxyPortLbl.setEnabled(enableControls);
        m_proxyPort.setEnabled(enableControls);
        m_proxyUserNameLbl.setEnabled(enableControls);
        m_proxyUserName.setEnabled(enableControls);
        m_proxyPwdLbl.setEnabled(enableControls);
        m_proxyPwd.setEnabled(enableControls);
    }

    /*
     * Check if current panel wishes to register
     * @return true if current panel wishes to register
     */
    public boolean wishToRegister() {
        // Reflects only the radio choice; it does not check that agree is ticked or that the
        // fields are filled.
        return m_RegNow.isSelected();
    }

    /**
     * Check data validity of the panel
     * @boolean - notify
     * @return boolean - if data are valid
     */
    public boolean isDataValid(boolean notify) {
        // Until a refresh loads the registration record it is null: a wizard treats the page as
        // valid, but a standalone panel does not. The notify argument does not affect the result.
        if (null == m_regInfo) {
            if (m_wizard) {
                return true;
            } else {
                return false;
            }
        }

        // Outside the wizard, a server already marked as registered (any case of "yes") never has
        // valid data. Example: register now, agree ticked, ID "abc" and an empty password returns
        // false at the length check below.
        if (!m_wizard
            && (m_regInfo.m_isregstr).equalsIgnoreCase("yes"))
            return false;

        if (m_RegLater.isSelected()) {
            return true;
        }

        if (!m_agree.isSelected()) {
            return false;
        }

        String username = m_AccountId.getText();
        String password = new String(m_AccountPwd.getPassword());
        if ( (0 == username.length()) ||
             (0 == password.length())) {
            return false;
        }

        return true;
    }

    /**
     * Refresh the screen
     */
    public void refresh() {
        // Lazily created once, so later refreshes and onApply talk to the same OnlineReg instance.
        if (null == m_OnlineReg) {
            m_OnlineReg = new OnlineReg(
                StartupInit.sysInfo.getSrvName());
        }

        // get regInfo
        try {
            // If getRegInfo throws, m_regInfo keeps its earlier value, which is null on the first
            // refresh.
            m_regInfo = m_OnlineReg.getRegInfo();
            if (m_regInfo.m_isregstr.equalsIgnoreCase("yes")) {
                m_warning.setText(Globalizer.res.getString(
                    "ONLREG_ALREADY_REG"));

                // For a registered server the form is taken off the panel and the red warning
                // takes its place at the same grid cell.
                remove(m_regPanel);
                add(m_warning, 0, 0, 1, 1);
           } else {
                m_warning.setText(" ");
                try {
                    remove(m_warning);
                } catch (Exception ee) {
                    // if there is no m_warning no need to remove it
                }
                // Puts the form back, for example after a refresh where the server was not yet
                // registered.
                add(m_regPanel, 0, 0, 1, 1);
            }

            // update the fields
            m_AccountId.setText(m_regInfo.m_sunId);
            m_AccountPwd.setText(m_regInfo.m_sunPwd);
            // Only the value 1 ticks the contact checkbox; any other value clears it.
            if (1 == m_regInfo.m_maycontact) {
                m_contact.setSelected(true);
            } else {
                m_contact.setSelected(false);
            }

            // getHttpInfo
            m_httpConfigInfo = m_OnlineReg.getHttpInfo();
        } catch (NFApiException ex) {
            // On failure only the account fields and warning text are reset; the form or warning
            // that is currently shown stays in place.
            m_AccountId.setText("");
            m_AccountPwd.setText("");
            m_warning.setText(" ");
            // print into Message log only
            MsgLog.sharedInstance().println("Getting online system " +
                "registration information failed. "  +
                ex.getMessage());
        }

        try {
            // Fetched again in its own try block, so the proxy fields still load when the
            // registration part above failed.
            m_httpConfigInfo = m_OnlineReg.getHttpInfo();

            // parse the proxy server/port
            String server = m_httpConfigInfo.m_servername;
            // Example: the prefix followed by gw:3128 becomes server "gw" and port "3128", plain
            // gw gives server "gw" and an empty port, and gw: also gives an empty port.
            String port = "";


            // chop off the protocol
            if (server.startsWith(PROTOCOL)) {
                server = server.substring(PROTOCOL.length());
            }

            // see if there is port associated
            int colonIndex = server.indexOf(':');
            if (-1 != colonIndex) {
                // get port
                if (colonIndex + 1 < server.length()) {
                    port = server.substring(colonIndex + 1, server.length());
                }
                server = server.substring(0, colonIndex);
            }

            // update the fields
            m_proxyServer.setText(server);
            m_proxyPort.setText(port);
            m_proxyUserName.setText(m_httpConfigInfo.m_username);
            m_proxyPwd.setText(m_httpConfigInfo.m_password);
        } catch (NFApiException ex) {
            // On failure server, user and password are cleared, but the port field keeps whatever
            // it held before.
            m_proxyServer.setText("");
            m_proxyUserName.setText("");
            m_proxyPwd.setText("");

            // print into Message log only
            MsgLog.sharedInstance().println("Getting online system " +
                "registration information failed. "  +
                ex.getMessage());
        }

        // Runs after both loads so that enabling and the Apply button match the current radio and
        // agree state.
        enableControls();
        updateApplyButton();
    }

    /**
    * To be over written by each panel to do their own save when the main
    * frame's Apply button is pushed.
    * @return boolean - if save is successful
    */
    public boolean onApply() {
        // Becomes false if either save call fails, but both calls are still attempted.
        boolean success = true;

        // Register later saves nothing: the result is true in a wizard and false for a standalone
        // panel.
        if (m_RegLater.isSelected()) {
            if (m_wizard) {
                return true;
            } else {
                return false;
            }
        }

        // Both records must have been loaded by refresh, because the code below writes into those
        // objects instead of creating new ones.
        if (m_agree.isSelected()
            && (null == m_httpConfigInfo || null == m_regInfo)) {
            MsgLog.sharedInstance().println("Online system registration " +
                "information is not available.");
            return false;
        }

        // With register now selected but agree not ticked nothing is saved, and success stays
        // true.
        if (m_agree.isSelected()) {
            // check if server starts with a proper prefix
            String server = m_proxyServer.getText();
            if (0 != server.length()) {
                String port = m_proxyPort.getText();
                StringBuffer httpName = new StringBuffer();
                // Reverses the split done in refresh. Server "gw" and port "3128" are stored as
                // the prefix followed by gw:3128, and a server already carrying the prefix does
                // not get it twice. An empty server clears the stored name even when a port was
                // typed.
                if (!server.startsWith(PROTOCOL)) {
                    httpName.append(PROTOCOL);
                }
                httpName.append(server);
                if (0 != port.length()) {
                    httpName.append(":").append(port);
                }
                m_httpConfigInfo.m_servername = httpName.toString();
            } else {
                m_httpConfigInfo.m_servername = "";
            }
            m_httpConfigInfo.m_username = m_proxyUserName.getText();
            m_httpConfigInfo.m_password = new String(m_proxyPwd.getPassword());

            try {
                // The proxy settings are saved before the registration record, and a failure here
                // does not stop the registration call below.
                m_OnlineReg.setHttpInfo(m_httpConfigInfo);
            } catch (NFApiException ex) {
                // Log to message log only
                MsgLog.sharedInstance().println("Setting http configuration" +
                    " failed. " + ex.getMessage());
                success = false;
            }

            m_regInfo.m_sunId = m_AccountId.getText();
            m_regInfo.m_sunPwd = new String(m_AccountPwd.getPassword());
            // Mirrors refresh: a ticked contact checkbox is stored as 1, and a cleared one as 0.
            if (m_contact.isSelected()) {
                m_regInfo.m_maycontact = 1;
            } else {
                m_regInfo.m_maycontact = 0;
            }

            try {
                m_OnlineReg.setRegInfo(m_regInfo);
            } catch (NFApiException e) {
                // send to log only
                MsgLog.sharedInstance().println("Online system registration failed. "
                    + e.getMessage());
                success = false;
            }
        }

        if (!m_wizard) {
            // A standalone panel reloads from the server after the current event finishes, so a
            // registration that the server now reports as done switches the view to the warning.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
        }

        return success;
    }

    /**
     * Get the panel's title
     */
    public String getTitle() {
        return Globalizer.res.getString("TOOL_ONLINE_REG");
    }

    /**
     * Let sub-panel return help ID
     */
    public String getHelp() {
        return "avirus_htm_wp1028978";
    }

    /**
     * Subsystems must override to free their resources (listeners, etc).
     */
    public void freeResources() {
    }

    /**
     * Load registration disclaimer from resource file
     */
    private void initDisclaimer() {
        String fileName="privacy.htm";

        try {
            // If the editor pane cannot be built from the applet's document base, the method
            // returns and leaves m_disclaimer null.
            m_disclaimer =
                new NFGEditorPane(
                StartupInit.sysInfo.getMainApplet().getDocumentBase(), false);
        } catch (Exception e) {
            return;
        }

        BufferedReader br = null;
        InputStream fr_o = null;
        StringBuffer value = new StringBuffer("");
        try {
            // get disclaimer
            String reply = null;
            // privacy.htm is looked up as a resource relative to the GlobalRes class. A missing
            // resource leaves the disclaimer text empty instead of failing.
            fr_o =
                GlobalRes.class.getResourceAsStream(fileName);
            if (null != fr_o) {
                br = new BufferedReader(new InputStreamReader(fr_o));
                while ((reply = br.readLine()) != null) {
                    // readLine drops line terminators, so the HTML lines are joined with no
                    // separator between them.
                    value.append(reply);
                }
            }
        } catch (IOException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                1,
                getClass().toString(),
                "initialize");
        } catch (Exception e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                1,
                getClass().toString(),
                "initialize");
        } finally {
            // The reader and the raw stream are closed separately, and any error while closing is
            // ignored.
            try {
                if (null != br) {
                    br.close();
                }
                if (null != fr_o) {
                    fr_o.close();
                }
            } catch (IOException ee) {
            }
        }

        // add to editor
        m_disclaimer.insertHTML(value.toString());
        // The disclaimer is read-only and gets a fixed preferred size of 300 by 175.
        m_disclaimer.setEditable(false);
        m_disclaimer.setPreferredSize(new Dimension(300, 175));
    }
}
