package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFLicense;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.server.ApiException;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.SysFeatures;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFValidatedTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * LicensePanel is the display panel for controlling product licensing.
 */
public class LicensePanel
        extends SelectPanel {

    final String FEATURE_NO_EXPIRATION = "LICENSE_FEATURE_NO_EXPIRATION";
    final String FEATURE_INVALID_EXPIRATION = "LICENSE_FEATURE_INVALID_EXPIRATION";
    final String FEATURE_NO_KEY = "LICENSE_FEATURE_NO_KEY";

   /**
    * Index order matters. The combo position plus one is the feature number sent to SysFeatures,
    * so entry 0 is feature 1.
    */
   static final String[] s_aFEATURE_NAMES = { Globalizer.res.getString("LICENSE_MIRRORING_FEATURE_NAME"),
                                               Globalizer.res.getString("LICENSE_DUET_FEATURE_NAME") };
    
    /**
     * The key field accepts exactly 28 characters, and only from VALID_CHARS.
     */
    final int KEY_LENGTH = 28;
    final String VALID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./";

    // contains an array expireation objects, one for each customer feature in the filer
    NFLicense.Expiration[] m_aExpirations;

    // contains an array of expire Dates.  each element corresponds with a call
    // to getActivation, though it may be invalid.
    Date[] m_expireDates;

    // corresponding key values
    String[] m_keyVals;

    // contains an array of expire statuses, one for each customer feature in the filer
    int[] m_expireStatuses;

    // list of request return values. Each CBox list pos corresponds
    // with a return value.
    int[] m_featureStatuses;

    // The label that contains the user visible expiration date text.
    NFLabel m_expireInfoLbl;

    // listens to selections in the feature combo box
    ActionListener m_featureLstnr;

    // combo box list contains available stored features
    NFComboBox m_featureCBox;

    NFValidatedTextField m_keyEntryField;

    SysFeatures m_SysFeatures;

    /**
     * Creates and initializes the License panel
     */
    public
    LicensePanel() {
        setDefaultLayout();

        setTitle(Globalizer.res.getString("TOOL_LICENSE"));

        // Listener is added and removed when the panel is active and not
        // active respectively.
        m_featureLstnr = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateDisplay();
            }
        };

        setContent(initLicensePanel());

        // Create the buttons
        setButtons();
    }

    private NFGDefaultPanel
    initLicensePanel() {
        NFGModelType modelType = NFGModelType.getInstance();
        boolean isFFXC = modelType.isFFXControllerSupported();
        // The model handle is released as soon as the single flag is read.
        modelType.release();

        String[] permEnums = null;

        m_featureCBox = new NFComboBox();
        m_featureCBox.addItem(s_aFEATURE_NAMES[0]);
        // The second feature is offered only on FFX-controller models.
        if (isFFXC)
            m_featureCBox.addItem(s_aFEATURE_NAMES[1]);
        m_keyEntryField =
                new NFValidatedTextField(KEY_LENGTH, KEY_LENGTH,
                VALID_CHARS);
        m_expireInfoLbl = new NFLabel();

        NFGDefaultPanel mainPanel =
                new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        mainPanel.setFill(GridBagConstraints.NONE);
        mainPanel.setWeight(0.0, 0.0);
        mainPanel.setIPad(4, 4);

        // Controls layout:
        /************************************
         *        |                        |
         * Features| cbox   Expiration:  --|
         *        |                        |
         * Key    | key_valid_text_field   |
         *        |                        |
         *********************************/

        // left column
        mainPanel.add(
                new NFLabel(Globalizer.res.getString("LICENSE_FEATURES_LBL")),
                0, 0, 1, 1);
        mainPanel.add(
                new NFLabel(Globalizer.res.getString("LICENSE_KEY_LBL")), 0, 1,
                1, 1);

        // right column
        mainPanel.add(m_featureCBox, 1, 0, 1, 1);
        mainPanel.add(m_keyEntryField, 1, 1, 3, 1);
        mainPanel.add(new NFLabel("Expiration:"), 2, 0, 1, 1);
        mainPanel.add(m_expireInfoLbl, 3, 0, 1, 1);

        return mainPanel;
    }

    public void
    freeResources() {
        // The listener is removed here and added back in activate. This stops updateInfo's
        // programmatic selection from triggering repeated updates while the panel is inactive.
        m_featureCBox.removeActionListener(m_featureLstnr);

        if (null != m_SysFeatures) {
            m_SysFeatures.release();
            m_SysFeatures = null;
        }
    }

    public void
    activate() {
        super.activate();

        // The per-feature arrays are sized to all feature names, even if the combo box holds only
        // the first one. They are reallocated on every activation.
        m_featureStatuses = new int[s_aFEATURE_NAMES.length];
        m_expireDates = new Date[s_aFEATURE_NAMES.length];
        m_expireStatuses = new int[s_aFEATURE_NAMES.length];
        m_keyVals = new String[s_aFEATURE_NAMES.length];
        m_aExpirations = new NFLicense.Expiration[s_aFEATURE_NAMES.length];
        // Released and nulled in freeResources. doApply relies on activate having run first.
        m_SysFeatures = SysFeatures.getInstance();

        updateInfo();

        // in case info was updated
        m_featureCBox.addActionListener(m_featureLstnr);
    }

    private void
    updateDisplay() {
        int sel = m_featureCBox.getSelectedIndex();

        // -1 means the combo box is empty, so both displays are blanked.
        if (-1 == sel) {
            m_keyEntryField.setText("");
            m_expireInfoLbl.setText("");
        } else {
            m_keyEntryField.setText(m_keyVals[sel]);
            setExpirationText(sel);
        }
    }

    private void
    setExpirationText(int i) {
        String expireText = "";

        int sts = m_expireStatuses[i];
        int featureSts = m_featureStatuses[i];

        // Status -1 means no expiry and 1 means a dated expiry. Anything else, including the 0 set
        // on failure, falls through to the key or invalid message.
        switch (sts) {
        case -1: // no expiration
            expireText = Globalizer.res.getString(FEATURE_NO_EXPIRATION);
            break;
        case 1: // expires on a date
            expireText =
                    DateFormat.getDateInstance().format(m_expireDates[i]);
            break;
        default:
            // -20400 from getActivation means no key is installed.
            if (featureSts == -20400) // don't have key
            {
                expireText =
                        Globalizer.res.getString(FEATURE_NO_KEY);
            } else {
                expireText =
                        Globalizer.res.getString(FEATURE_INVALID_EXPIRATION);
            }
        }
        m_expireInfoLbl.setText(expireText);
    }

    private void
    updateInfo() {
        int nFeatures = m_featureCBox.getItemCount();

        for (int i = 0; i < nFeatures; i++) {
            try {
                // features are indexed from one
                m_featureStatuses[i] = m_SysFeatures.getActivation(i + 1);
                // getActivation and getExpiration use 1-based feature numbers, hence i + 1.
                m_aExpirations[i] = m_SysFeatures.getExpiration(i + 1);

                // getExpiration can fail and return null, so we do this check to see if it failed or not
                if (null != m_aExpirations[i]) {
                    // actual expiration value
                    m_expireDates[i] = m_aExpirations[i].getExpireDate();
                    // expiration status if the above Date is valid or not
                    m_expireStatuses[i] = m_aExpirations[i].getStatus();
                } else {
                    // simulate return code 0 and failure of getExpiration()
                    m_expireDates[i] = new Date(0L);
                    // Status 0 sends setExpirationText to its default branch. The epoch date is
                    // never shown.
                    m_expireStatuses[i] = 0;
                }
                // if we can return a key, but not a valid expiration, we need
                // to know so we can update the display properly if necessary
                m_keyVals[i] = m_SysFeatures.getLicense(i + 1);
            } catch (ApiException ne) {
                // no license has been installed or other error
                m_expireDates[i] = new Date(0L);
                // An exception leaves m_keyVals[i] untouched. After a reactivation it is null, and
                // updateDisplay then sets the field to null.
                m_expireStatuses[i] = 0;
            }
        }
        // We always have an item selected, by selecting the first one if one
        // isn't active.
        if (m_featureCBox.getItemCount() > 0)
            m_featureCBox.setSelectedIndex(0);

        // Update the display later on the event dispatch thread, after the
        // pending selection events.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            // The display update is deferred so it runs after the selection change has been
            // processed on the event thread.
            public void run() {
                updateDisplay();
            }
        });
    }

    /**
     * Returns the help file for this Panel
     *
     * @return The tag to the help file for this panel
     */
    public String
    getHelp() {
        return (Globalizer.res.getString("TOOL_LICENSE_HELP"));
    }

    public String
    getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    public void
    doApply(ActionEvent e) {
        String key = m_keyEntryField.getText();
        // selected feature, indexed from one
        int cbox_sel = 0;

        // An empty key is logged and not sent. The length is not otherwise checked here; it is
        // left to the field's validation.
        if (0 == key.length()) {
            MsgLog.sharedInstance().println("Set license failed, invalid key.");
            return;
        }

        // Converts the 0-based combo index to the 1-based feature number.
        cbox_sel = m_featureCBox.getSelectedIndex() + 1;

        int rc = m_SysFeatures.setLicense(cbox_sel, key);
        switch (rc) {
        // -20401 is the code for a rejected key.
        case -20401: // invalid key
            MsgLog.sharedInstance().println("Set license failed, invalid key.");
            break;
        case 0: // success
            String selectedItem = (String) m_featureCBox.getSelectedItem();

            // Only a successful mirroring license adds the Mirroring tree node. The check compares
            // the localized display name, ignoring case.
            if ((null != selectedItem) &&
                    (selectedItem.
                    equalsIgnoreCase(Globalizer.res.getString("LICENSE_MIRRORING_FEATURE_NAME")))) {
                // Add the "Mirroring" node to the tree
                GUIManager.instance.getGUIManager().refreshOperationFolder(Globalizer.res.getString("MIRRORING"));
            }
            break;
        default:
            MsgLog.sharedInstance().println("Set license failed, rc = " +
                    rc + " .");
            break;
        }
        // Reloads every feature whatever the result, so the display matches the server state.
        updateInfo();
    }

    public void
    doCancel(ActionEvent e) {
        // Cancel throws away edits by reloading the stored keys.
        updateInfo();
    }
}
