/*
 * Edits time synchronization settings held by an NwkNTP object: manual, rdate or NTP mode, two NTP
 * servers with optional symmetric-key authentication, poll bounds, broadcast flags, and an rdate
 * server with a tolerance. activate starts a background thread that obtains the NwkNTP instance
 * and then schedules refresh on the Swing event thread, which copies the stored values into the
 * controls. Mode radio buttons, server checkboxes, auth combos and text edits all lead to
 * enableControls and updateApplyButton, which keep control enablement and button 0 in line with
 * isDataValid. doApply waits for the loader thread, validates, writes the controls back and calls
 * setNTPInfo inside a UserControlMgmt doCommit, then reloads; freeResources detaches the text
 * listener and releases the NwkNTP object.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NwkNTP;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFValidatedTextField;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;

public class NTPPanel extends SelectPanel {

    /**
     * Characters accepted by the three server name fields: ASCII letters, digits, dot and hyphen.
     */
    static final String SERVER_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-";
    /**
     * Digit limit for the rdate tolerance field; four digits are enough for the upper bound of
     * 3600 used when the field is built and in isDataValid.
     */
    static final int RDATE_TOL_LN = 4;
    /**
     * Digit limit for the key ID fields; five digits hold the largest accepted key ID, 65534.
     */
    static final int MAX_KEY_CHARS = 5;
    /**
     * Digit limit for the poll fields; two digits hold the poll upper bound of 17.
     */
    static final int POLL_FLD_LEN = 2;
    /**
     * Choices for both auth combos, in this order; index 1 is the choice that needs a key ID, and
     * every check and listener below compares the selected index against 1.
     */
    final String [] NTP_AUTH_TYPES = { Globalizer.res.getString("NTP_AUTH_NONE"), Globalizer.res.getString("NTP_AUTH_SYMMETRIC") };

    //
    //  local ntp data
    //
    //  modes
    private NFRadioButton m_manualMode;
    /**
     * The three mode buttons share one ButtonGroup, so normally exactly one is selected; refresh
     * selects one from the stored mode code.
     */
    private NFRadioButton m_ntpMode;
    private NFRadioButton m_rdateMode;

    //
    //  ntp fields
    private NFNumMaxTextFld m_keyID1Fld;
    private NFNumMaxTextFld m_keyID2Fld;
    private NFValidatedTextField m_server1Fld;
    private NFValidatedTextField m_server2Fld;
    private NFCheckBox m_enableS1CkBx;
    private NFCheckBox m_enableS2CkBx;
    private NFComboBox m_auth1CmBx;
    private NFComboBox m_auth2CmBx;
    private NFCheckBox m_enableBcastCkBx;
    private NFCheckBox m_enableBcastAuthCkBx;
    /**
     * Poll bounds; isDataValid requires both to lie in 4..17 with min not above max.
     */
    private NFNumMaxTextFld m_maxPollFld;
    private NFNumMaxTextFld m_minPollFld;

    //  rdate fields
    private NFValidatedTextField m_rdateSrvFld;
    private NFNumMaxTextFld m_rdateTolFld;

    private NFLabel m_rdateSrvLbl;
    private NFLabel m_rdateTolLbl;
    private NFLabel m_serverLbl;
    private NFLabel m_keyLbl;
    private NFLabel m_authLbl;
    private NFLabel m_maxPollLbl;
    private NFLabel m_minPollLbl;

    /**
     * Created in the constructor but attached to the field documents only in activate and removed
     * in freeResources, so typing updates the button only while the panel is active.
     */
    private NFDocListener m_NFDocListener;

    //
    //  local reference to config data
    //
    private NwkNTP m_NwkNTP;

    // loads the config data in the background after activation
    Thread actThd;

    public NTPPanel() {

        // Layout and title are set before any content is built and added.
        setDefaultLayout();
        setTitle(getTitle());

        //
        //  mode panel
        //

        // manual mode
        m_manualMode = new NFRadioButton(Globalizer.res.getString("NTP_MANUAL_MODE"), true);

        // ntp mode
        m_ntpMode = new NFRadioButton(Globalizer.res.getString("NTP_NTP_MODE"), false);

        // rdate mode
        m_rdateMode = new NFRadioButton(Globalizer.res.getString("NTP_RDATE_MODE"), false);

        // Grouping makes the three buttons mutually exclusive; enableControls relies on that to
        // pick one branch.
        ButtonGroup group = new ButtonGroup();
        group.add(m_manualMode);
        group.add(m_ntpMode);
        group.add(m_rdateMode);

        // One listener serves all three modes: switching mode changes which control group is
        // enabled and which checks isDataValid runs.
        ActionListener modeListener = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                enableControls();
                updateApplyButton();
            }
        };

        m_manualMode.addActionListener(modeListener);
        m_ntpMode.addActionListener(modeListener);
        m_rdateMode.addActionListener(modeListener);


        //
        //  main content panel
        //
        NFGDefaultPanel mainPanel = new NFGDefaultPanel(getInsets());

        //
        //  ntp panels
        //
        NFGDefaultPanel ntpPanel = new NFGDefaultPanel();
        NFGDefaultPanel rdatePanel = new NFGDefaultPanel();

        //
        //  initialize panels
        //
        initSynchPanel(mainPanel);
        initNTPPanel(ntpPanel);
        initRDatePanel(rdatePanel);

        //
        //  put all together
        //
        mainPanel.add(m_manualMode, 0, 0, 1, 1);
        mainPanel.add(m_ntpMode, 0, 1, 1, 1);
        mainPanel.add(ntpPanel, 0, 2, 1, 1);
        mainPanel.add(m_rdateMode, 0, 3, 1, 1);
        mainPanel.add(rdatePanel, 0, 4, 1, 1);

        setContent(mainPanel);

        //
        // set buttons
        //
        setButtons();


        // add listener
        m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
            public void onUpdate(DocumentEvent e) {
                updateApplyButton();
            }
        });
    }

    /**
     * Enables button 0 only when the current control state passes isDataValid(false), so it is
     * re-run after every mode, checkbox, combo or text change.
     */
    public void updateApplyButton() {
        setButtonEnabled(0, isDataValid(false));
    }

    /**
     * Only configures the grid settings of the main panel; its components are added in the
     * constructor afterwards.
     */
    private void initSynchPanel(NFGDefaultPanel panel) {
        panel.setInsets(new Insets(2, 2, 2, 2));
        panel.setWeight(0.0, 0.0);
        panel.setFill(GridBagConstraints.NONE);
        panel.setAnchor(GridBagConstraints.WEST);
    }

    private void initRDatePanel(NFGDefaultPanel panel) {

        // create
        m_rdateSrvFld = new NFValidatedTextField(32, 32, SERVER_CHARS);
        // Tolerance limited to RDATE_TOL_LN digits with a ceiling of 3600; the tooltip below shows
        // the same range as 0 to 3600.
        m_rdateTolFld = new NFNumMaxTextFld(RDATE_TOL_LN, 3600L);
        m_rdateSrvLbl = new NFLabel(Globalizer.res.getString("NTP_RDATE_SERVER_LBL"));
        m_rdateTolLbl = new NFLabel(Globalizer.res.getString("NTP_RDATE_TOLERANCE_LBL"));

        m_rdateSrvFld.setMinimumSize(new Dimension(250, m_rdateSrvFld.getPreferredSize().height));
        m_rdateTolFld.setMinimumSize(new Dimension(50, m_rdateTolFld.getPreferredSize().height));

        m_rdateSrvFld.setToolTipText(Globalizer.res.getString("NTP_RDATE_SRV_TIP"));

        // Arguments fill the range placeholders in the tooltip text, giving the shown bounds 0 and
        // 3600.
        Object[] args = {new Integer(0), new Integer(3600)};
        String tolTip = MessageFormat.format(Globalizer.res.getString("NTP_RDATE_TOL_TIP"), args);
        m_rdateTolFld.setToolTipText(tolTip);

        //
        // set up panel
        //
        panel.setInsets(new Insets(2, 2, 2, 2));
        panel.setWeight(0.0, 0.0);
        panel.setIPad(2, 2);
        panel.setFill(GridBagConstraints.NONE);
        panel.setAnchor(GridBagConstraints.WEST);

        panel.add(m_rdateSrvLbl, 0, 1, 1, 1);
        panel.add(m_rdateTolLbl, 0, 2, 1, 1);

        // Labels are added with no fill, then fill is switched to horizontal so only the text
        // fields stretch; the server field spans three columns.
        panel.setFill(GridBagConstraints.HORIZONTAL);
        panel.add(m_rdateSrvFld, 1, 1, 3, 1);
        panel.add(m_rdateTolFld, 1, 2, 1, 1);

        panel.setBorder(LineBorder.createGrayLineBorder());
    }

    private void initNTPPanel(NFGDefaultPanel panel) {

        // Key IDs capped at 65534; isDataValid also rejects values below 1, matching the tooltip
        // range 1..65534.
        m_keyID1Fld = new NFNumMaxTextFld(MAX_KEY_CHARS, 65534L);
        m_keyID2Fld = new NFNumMaxTextFld(MAX_KEY_CHARS, 65534L);

        m_server1Fld = new NFValidatedTextField(32, 32, SERVER_CHARS);
        m_server2Fld = new NFValidatedTextField(32, 32, SERVER_CHARS);

        m_enableS1CkBx = new NFCheckBox(Globalizer.res.getString("NTP_EN_SERVER_1"), Globalizer.res.getString("NTP_EN_SERVER_1"));
        m_enableS2CkBx = new NFCheckBox(Globalizer.res.getString("NTP_EN_SERVER_2"), Globalizer.res.getString("NTP_EN_SERVER_2"));

        // Toggling a server checkbox enables or disables that server's name, auth and key
        // controls, which also changes whether the server is validated.
        m_enableS1CkBx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                enableControls1(m_enableS1CkBx.isSelected());
                updateApplyButton();
            }
        });

        m_enableS2CkBx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                enableControls2(m_enableS2CkBx.isSelected());
                updateApplyButton();
            }
        });

        m_auth1CmBx = new NFComboBox(NTP_AUTH_TYPES);
        // Choosing the key-based auth type fills the key field with the stored key ID for server 0
        // and enables it; any other choice blanks and disables it, so an unused key never blocks
        // validation.
        m_auth1CmBx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                if (1 == m_auth1CmBx.getSelectedIndex()) {
                    // Uses m_NwkNTP, so this listener relies on the data having been loaded before
                    // the combo is changed.
                    m_keyID1Fld.setText("" + m_NwkNTP.getKeyID(0));
                    m_keyID1Fld.setEnabled(true);
                } else {
                    m_keyID1Fld.setText("");
                    m_keyID1Fld.setEnabled(false);
                }
                updateApplyButton();
            }
        });

        m_auth2CmBx = new NFComboBox(NTP_AUTH_TYPES);
        m_auth2CmBx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                if (1 == m_auth2CmBx.getSelectedIndex()) {
                    m_keyID2Fld.setText("" + m_NwkNTP.getKeyID(1));
                    m_keyID2Fld.setEnabled(true);
                } else {
                    m_keyID2Fld.setText("");
                    m_keyID2Fld.setEnabled(false);
                }
                updateApplyButton();
            }
        });

        // Both poll fields accept up to 17; the lower bound of 4 is only enforced in isDataValid.
        m_maxPollFld = new NFNumMaxTextFld(POLL_FLD_LEN, 17L);
        m_minPollFld = new NFNumMaxTextFld(POLL_FLD_LEN, 17L);

        m_enableBcastCkBx = new NFCheckBox(Globalizer.res.getString("NTP_EN_BROADCAST"), Globalizer.res.getString("NTP_BROADCAST_TIP"));
        m_enableBcastAuthCkBx = new NFCheckBox(Globalizer.res.getString("NTP_EN_BCAST_AUTH"), Globalizer.res.getString("NTP_BCAST_AUTH_TIP"));


        m_serverLbl = new NFLabel(Globalizer.res.getString("NTP_SERVER_LBL"));
        m_keyLbl = new NFLabel(Globalizer.res.getString("NTP_KEY_LBL"));
        m_authLbl = new NFLabel(Globalizer.res.getString("NTP_AUTH_LBL"));
        m_maxPollLbl = new NFLabel(Globalizer.res.getString("NTP_MAX_POLL_LBL"));
        m_minPollLbl = new NFLabel(Globalizer.res.getString("NTP_MIN_POLL_LBL"));


        m_server1Fld.setToolTipText(Globalizer.res.getString("NTP_NTP_SRV_TIP"));
        m_server2Fld.setToolTipText(Globalizer.res.getString("NTP_NTP_SRV_TIP"));

        // Same 4..17 range is shown in the tooltips of both poll fields.
        Object[] args = {new Integer(4), new Integer(17)};
        String pollTip = MessageFormat.format(Globalizer.res.getString("NTP_MAX_POOL_TIP"), args);
        m_maxPollFld.setToolTipText(pollTip);

        pollTip = MessageFormat.format(Globalizer.res.getString("NTP_MIN_POOL_TIP"), args);
        m_minPollFld.setToolTipText(pollTip);

        Object[] args2 = {new Integer(1), new Integer(65534)};
        String keyIDTip = MessageFormat.format(Globalizer.res.getString("NTP_KEY_ID_TIP"), args2);
        m_keyID1Fld.setToolTipText(keyIDTip);
        m_keyID2Fld.setToolTipText(keyIDTip);

        //
        // set up panel
        //
        panel.setFill(GridBagConstraints.NONE);
        panel.setWeight(0.0, 0.0);
        panel.setIPad(2, 2);
        panel.setInsets(new Insets(2, 2, 2, 2));

        // Row 0 holds column headers; rows 1 and 2 hold server 0 and server 1 as checkbox, name
        // (two columns), auth combo, key ID; rows 3 to 6 hold poll bounds and broadcast options.
        panel.add(m_serverLbl, 1, 0, 1, 1);
        panel.add(m_authLbl, 3, 0, 1, 1);
        panel.add(m_keyLbl, 4, 0, 1, 1);

        panel.add(m_enableS1CkBx, 0, 1, 1, 1);
        panel.add(m_server1Fld, 1, 1, 2, 1);
        panel.add(m_auth1CmBx, 3, 1, 1, 1);
        panel.add(m_keyID1Fld, 4, 1, 1, 1);

        panel.add(m_enableS2CkBx, 0, 2, 1, 1);
        panel.add(m_server2Fld, 1, 2, 2, 1);
        panel.add(m_auth2CmBx, 3, 2, 1, 1);
        panel.add(m_keyID2Fld, 4, 2, 1, 1);

        panel.add(m_minPollLbl, 0, 3, 1, 1);
        panel.add(m_minPollFld, 1, 3, 1, 1);

        panel.add(m_maxPollLbl, 0, 4, 1, 1);
        panel.add(m_maxPollFld, 1, 4, 1, 1);

        panel.add(m_enableBcastCkBx, 0, 5, 2, 1);
        panel.add(m_enableBcastAuthCkBx, 0, 6, 2, 1);

        panel.setBorder(LineBorder.createGrayLineBorder());
    }

    /**
     * Mirrors activate: the document listener is removed from the same eight fields it was added
     * to.
     */
    public void freeResources() {
        m_server1Fld.getDocument().removeDocumentListener(m_NFDocListener);
        m_server2Fld.getDocument().removeDocumentListener(m_NFDocListener);
        m_keyID1Fld.getDocument().removeDocumentListener(m_NFDocListener);
        m_keyID2Fld.getDocument().removeDocumentListener(m_NFDocListener);
        m_maxPollFld.getDocument().removeDocumentListener(m_NFDocListener);
        m_minPollFld.getDocument().removeDocumentListener(m_NFDocListener);
        m_rdateSrvFld.getDocument().removeDocumentListener(m_NFDocListener);
        m_rdateTolFld.getDocument().removeDocumentListener(m_NFDocListener);

        try {
            // Waits for the loader thread so a load still in progress cannot set m_NwkNTP after it
            // has been released and cleared.
            actThd.join();
            if (null != m_NwkNTP) {
                m_NwkNTP.release();
                m_NwkNTP = null;
            }
        } catch (InterruptedException e) {
            // On interruption the release is skipped, because the release sits in the try after
            // the join.
            PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "freeResources");
        }
    }

    public void activate() {
        // Fetching the NwkNTP instance runs off the event thread; only the control update is
        // posted back to it with invokeLater, and only when the instance was obtained.
        actThd = new Thread(new Runnable() {
            public void run() {
                m_NwkNTP = NwkNTP.getInstance();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (null != m_NwkNTP) {
                            refresh();
                        }
                    }
                });
            }
        });
        actThd.start();
        super.activate();
        // Listeners are attached after the loader starts; refresh may therefore run with listeners
        // on, and each setText then re-checks the button, which the final updateApplyButton in
        // refresh settles.
        m_server1Fld.getDocument().addDocumentListener(m_NFDocListener);
        m_server2Fld.getDocument().addDocumentListener(m_NFDocListener);
        m_keyID1Fld.getDocument().addDocumentListener(m_NFDocListener);
        m_keyID2Fld.getDocument().addDocumentListener(m_NFDocListener);
        m_maxPollFld.getDocument().addDocumentListener(m_NFDocListener);
        m_minPollFld.getDocument().addDocumentListener(m_NFDocListener);
        m_rdateSrvFld.getDocument().addDocumentListener(m_NFDocListener);
        m_rdateTolFld.getDocument().addDocumentListener(m_NFDocListener);
    }

    /**
     * Copies every stored value into the controls, then recomputes enablement and the button;
     * called on load, after apply, and on cancel.
     */
    public void refresh() {
        if (null == m_NwkNTP) {
            // Fallback when refresh runs before the loader thread has set the instance; the lookup
            // then happens on the calling thread.
            m_NwkNTP = NwkNTP.getInstance();
        }

        //
        //  mode: 0 = manual, 1 = rdate, 2 = ntp
        //
        switch (m_NwkNTP.getSynchMode()) {
            // Stored codes: 0 manual, 1 rdate, 2 NTP; doCommit writes the same codes. Any other
            // code leaves the previous radio selection in place.
            case 0:
                m_manualMode.setSelected(true);
                break;
            case 1:
                m_rdateMode.setSelected(true);
                break;
            case 2:
                m_ntpMode.setSelected(true);
                break;
            default:
                System.err.println("Unknown Mode");
                break;
        }

        //
        //  ntp server info
        //
        m_server1Fld.setText(m_NwkNTP.getServerName(0));
        m_server2Fld.setText(m_NwkNTP.getServerName(1));
        // These key texts can be replaced by enableControls at the end, which sets each key field
        // to the stored ID only when its server is enabled and uses auth index 1, and blanks it
        // otherwise.
        m_keyID1Fld.setText("" + m_NwkNTP.getKeyID(0));
        m_keyID2Fld.setText("" + m_NwkNTP.getKeyID(1));
        m_enableS1CkBx.setSelected(m_NwkNTP.getNTPServerEnable(0));
        m_enableS2CkBx.setSelected(m_NwkNTP.getNTPServerEnable(1));

        // Both combos share NTP_AUTH_TYPES, so one count serves both; a stored auth type of 2 or
        // more falls back to index 0.
        int count = m_auth1CmBx.getItemCount();
        int index = m_NwkNTP.getAuthtype(0);
        if (index >= count) {
            index = 0;
        }
        m_auth1CmBx.setSelectedIndex(index);
        index = m_NwkNTP.getAuthtype(1);
        if (index >= count) {
            index = 0;
        }
        m_auth2CmBx.setSelectedIndex(index);

        m_enableBcastCkBx.setSelected(m_NwkNTP.isBcastEnabled());
        m_enableBcastAuthCkBx.setSelected(m_NwkNTP.isBcastAuth());

        m_maxPollFld.setText("" + m_NwkNTP.getMaxPoll());
        m_minPollFld.setText("" + m_NwkNTP.getMinPoll());

        //
        //  rdate info
        //
        m_rdateSrvFld.setText(m_NwkNTP.getRDATEServer());
        // Tolerance is shown as a number; isDataValid accepts 0..3600.
        m_rdateTolFld.setText("" + m_NwkNTP.getRDATETolerance());

        enableControls();
        updateApplyButton();
    }

    public String getTitle() {
        return Globalizer.res.getString("TOOL_NTP");
    }

    public String getHelp() {
        // Fixed help topic key returned as is.
        return "sontp_htm_wp1033731";
    }

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Checks only the controls of the selected mode, returning false at the first failure; manual
     * mode always passes. The argument is not read.
     */
    public boolean isDataValid(boolean applying) {
        boolean retValue = true;
        if (m_manualMode.isSelected()) {
            retValue = true;
        } else if (m_ntpMode.isSelected()) {
            if (m_enableS1CkBx.isSelected()) {
                // check server 1
                int ln = m_server1Fld.getText().length();
                // A server name must be 1 to 32 characters; the key is checked only when auth
                // index 1 is chosen, so with no authentication any key text is ignored.
                if ((0 == ln) || (ln > 32)) {
                    return (false);
                } else if (1 == m_auth1CmBx.getSelectedIndex()) {
                    // check key id 1
                    String s = m_keyID1Fld.getText();
                    int value = 0;
                    try {
                        // Empty key text leaves value at 0, which fails the 1..65534 check below,
                        // so an empty key is rejected the same as a non-number.
                        if (0 != s.length()) {
                            value = Integer.parseInt(s);
                        }
                    } catch (Exception e) {
                        return (false);
                    }
                    if ((value < 1) || (value > 65534)) {
                        return (false);
                    }
                }

            }

            // Server 1 is checked only when its checkbox is selected, independently of server 0;
            // with both unchecked only the poll bounds are checked.
            if (m_enableS2CkBx.isSelected()) {
                // check server 2
                int ln = m_server2Fld.getText().length();
                if ((0 == ln) || (ln > 32)) {
                    return (false);
                } else if (1 == m_auth2CmBx.getSelectedIndex()) {
                    // check key id 2
                    String s = m_keyID2Fld.getText();
                    int value = 0;
                    try {
                        if (0 != s.length()) {
                            value = Integer.parseInt(s);
                        }
                    } catch (Exception e) {
                        return (false);
                    }
                    if ((value < 1) || (value > 65534)) {
                        return (false);
                    }
                }

            }

            // check max and min poll
            String maxPollString = m_maxPollFld.getText();
            String minPollString = m_minPollFld.getText();
            int maxPoll = 0;
            int minPoll = 0;
            try {
                if (0 != maxPollString.length()) {
                    maxPoll = Integer.parseInt(maxPollString);
                }
            } catch (Exception e) {
                return (false);
            }

            // should be validated by the number max. text field, but, just in case...
            if ((maxPoll < 4) || (maxPoll > 17)) {
                return (false);
            } else {
                try {
                    if (0 != minPollString.length()) {
                        minPoll = Integer.parseInt(minPollString);
                    }
                } catch (Exception e) {
                    return (false);
                }

                // should be validated by the number max. text field, but, just in case...
                if ((minPoll < 4) || (minPoll > 17)) {
                    return (false);
                } else if (minPoll > maxPoll) {
                    return (false);
                }
            }
        } else if (m_rdateMode.isSelected()) {
            int ln = m_rdateSrvFld.getText().length();
            // Only emptiness is checked; the field itself limits length and characters.
            if (0 == ln) {
                return (false);
            }
            // check tolerance
            String tolString = m_rdateTolFld.getText();
            int tol = 0;
            try {
                // Unlike the other numeric checks, empty tolerance text becomes 0, which is within
                // 0..3600, so an empty tolerance passes and doCommit stores 0.
                if (0 != tolString.length()) {
                    tol = Integer.parseInt(tolString);
                }
            } catch (Exception e) {
                return (false);
            }
            // should be checked by the min max numeric text field
            // that this is set up with, but, just in case ...
            if ((tol < 0) || (tol > 3600)) {
                return (false);
            }
        }
        return (retValue);
    }

    public void doApply(ActionEvent ev) {
        // wait for the data load started in activate()
        try {
            // Ensures m_NwkNTP has been obtained before it is read or written below.
            actThd.join();
        } catch (InterruptedException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "doApply");
        }
        // Validated with applying set to true; on failure nothing is written and no message is
        // shown.
        if (!isDataValid(true)) {
            return;
        }

        (new UserControlMgmt() {
            // Writes control values into m_NwkNTP, then setSynchMode and setNTPInfo last, so the
            // mode and all settings are saved together; the mode's settings are written only for
            // the selected mode.
            public void doCommit() {
                int newMode;
                if (m_ntpMode.isSelected()) {
                    newMode = 2;

                    // set server 1 parameters
                    if (m_enableS1CkBx.isSelected()) {
                        // Name, key and auth of a server are written only when it is enabled; the
                        // enable flag itself is always written, so a disabled server keeps its
                        // stored name and key.
                        m_NwkNTP.setServerName(0, m_server1Fld.getText());
                        String keyIDString = m_keyID1Fld.getText();
                        int keyID = 0;
                        try {
                            // Empty key text, as left when auth is not index 1, stores key ID 0;
                            // text that fails to parse keeps the stored key ID instead.
                            if (0 != keyIDString.length()) {
                                keyID = Integer.parseInt(keyIDString);
                            }
                        } catch (Exception e) {
                            keyID = m_NwkNTP.getKeyID(0);
                        }
                        m_NwkNTP.setKeyID(0, keyID);
                        m_NwkNTP.setAuthtype(0, m_auth1CmBx.getSelectedIndex());
                    }

                    m_NwkNTP.setNTPServerEnable(0, m_enableS1CkBx.isSelected());

                    // set server 2 parameters
                    if (m_enableS2CkBx.isSelected()) {
                        m_NwkNTP.setServerName(1, m_server2Fld.getText());
                        String keyIDString = m_keyID2Fld.getText();
                        int keyID = 0;
                        try {
                            if (0 != keyIDString.length()) {
                                keyID = Integer.parseInt(keyIDString);
                            }
                        } catch (Exception e) {
                            keyID = m_NwkNTP.getKeyID(1);
                        }
                        m_NwkNTP.setKeyID(1, keyID);
                        m_NwkNTP.setAuthtype(1, m_auth2CmBx.getSelectedIndex());
                    }

                    m_NwkNTP.setNTPServerEnable(1, m_enableS2CkBx.isSelected());
                    m_NwkNTP.setBcastEnabled(m_enableBcastCkBx.isSelected());
                    m_NwkNTP.setBcastAuth(m_enableBcastAuthCkBx.isSelected());

                    // set poll intervals
                    String maxPollString = m_maxPollFld.getText();
                    String minPollString = m_minPollFld.getText();
                    int maxPoll = 0;
                    int minPoll = 0;

                    // A poll value that fails to parse keeps the stored value; empty text would
                    // give 0, but isDataValid has already rejected that.
                    try {
                        if (0 != maxPollString.length()) {
                            maxPoll = Integer.parseInt(maxPollString);
                        }
                    } catch (Exception e) {
                        maxPoll = m_NwkNTP.getMaxPoll();
                    }

                    try {
                        if (0 != minPollString.length()) {
                            minPoll = Integer.parseInt(minPollString);
                        }
                    } catch (Exception e) {
                        minPoll = m_NwkNTP.getMinPoll();
                    }

                    m_NwkNTP.setMaxPoll(maxPoll);
                    m_NwkNTP.setMinPoll(minPoll);

                } else if (m_rdateMode.isSelected()) {
                    newMode = 1;
                    m_NwkNTP.setRDATEServer(m_rdateSrvFld.getText());
                    String tolString = m_rdateTolFld.getText();
                    int tol = 0;
                    try {
                        // Empty tolerance text stores 0; unparsable text keeps the stored
                        // tolerance.
                        if (0 != tolString.length()) {
                            tol = Integer.parseInt(tolString);
                        }
                    } catch (Exception e) {
                        tol = m_NwkNTP.getRDATETolerance();
                    }
                    m_NwkNTP.setRDATETolerance(tol);
                } else {
                    newMode = 0;
                }

                // set mode and commit the changes
                m_NwkNTP.setSynchMode(newMode);
                // The success message is logged only when setNTPInfo returns true; no message is
                // logged otherwise.
                if (m_NwkNTP.setNTPInfo()) {
                    MsgLog.sharedInstance().println("Configuration successfully saved for " + NTPPanel.this.getTitle());
                }

                // refresh the data
                if (null != m_NwkNTP) {
                    // Reloads the stored settings after the save and then repopulates the
                    // controls, so the panel shows what was actually kept.
                    m_NwkNTP.refresh();
                }
                NTPPanel.this.refresh();
            }
        }).start();
    }

    /**
     * Discards edits by reloading the NwkNTP data and copying it back into the controls.
     */
    public void doCancel(ActionEvent ev) {
        if (null != m_NwkNTP) {
            m_NwkNTP.refresh();
        }
        refresh();
    }

    /**
     * Turns the NTP group on or off; when on, each server's own controls still follow that
     * server's checkbox, and when off both servers' controls are forced off.
     */
    private void enableNtp(boolean m) {
        m_enableS1CkBx.setEnabled(m);
        m_enableS2CkBx.setEnabled(m);
        m_enableBcastCkBx.setEnabled(m);
        m_enableBcastAuthCkBx.setEnabled(m);

        m_maxPollFld.setEnabled(m);
        m_minPollFld.setEnabled(m);

        m_serverLbl.setEnabled(m);
        m_keyLbl.setEnabled(m);
        m_authLbl.setEnabled(m);
        m_maxPollLbl.setEnabled(m);
        m_minPollLbl.setEnabled(m);

        if (m) {
            enableControls1(m_enableS1CkBx.isSelected());
            enableControls2(m_enableS2CkBx.isSelected());
        } else {
            enableControls1(false);
            enableControls2(false);
        }
    }

    private void enableRdate(boolean m) {
        m_rdateSrvFld.setEnabled(m);
        m_rdateTolFld.setEnabled(m);

        m_rdateSrvLbl.setEnabled(m);
        m_rdateTolLbl.setEnabled(m);
    }

    /**
     * Enables only the selected mode's group; with no button selected nothing changes.
     */
    private void enableControls() {
        if (m_manualMode.isSelected()) {
            enableRdate(false);
            enableNtp(false);
        } else if (m_ntpMode.isSelected()) {
            enableRdate(false);
            enableNtp(true);
        } else if (m_rdateMode.isSelected()) {
            enableRdate(true);
            enableNtp(false);
        }

    }

    /**
     * Shared by the checkbox listener and enableNtp. The key field is filled from the stored ID
     * for server 0 and enabled only when the server is enabled and auth index 1 is chosen;
     * otherwise it is blanked, so turning a server off discards typed key text.
     */
    private void enableControls1(boolean e) {
        m_server1Fld.setEnabled(e);
        m_auth1CmBx.setEnabled(e);

        if (e && (1 == m_auth1CmBx.getSelectedIndex())) {
            m_keyID1Fld.setText("" + m_NwkNTP.getKeyID(0));
            m_keyID1Fld.setEnabled(true);
        } else {
            m_keyID1Fld.setText("");
            m_keyID1Fld.setEnabled(false);
        }
    }


    /**
     * Same rules as enableControls1 for the second server, reading key ID index 1.
     */
    private void enableControls2(boolean e) {
        m_server2Fld.setEnabled(e);
        m_auth2CmBx.setEnabled(e);
        if (e && (1 == m_auth2CmBx.getSelectedIndex())) {
            m_keyID2Fld.setText("" + m_NwkNTP.getKeyID(1));
            m_keyID2Fld.setEnabled(true);
        } else {
            m_keyID2Fld.setText("");
            m_keyID2Fld.setEnabled(false);
        }
    }
}
