/*
 * Shows and edits the autohome setting: an enable checkbox, a path field and an ADS container
 * field, loaded from and saved through the NFGAutohome instance. activate() first calls refresh()
 * to fill the controls and only then attaches the checkbox and path listeners. freeResources()
 * detaches those same listener objects and releases NFGAutohome. While autohome is enabled, Apply
 * depends on the path being valid; when it is disabled, Apply is always allowed. doApply wraps the
 * save in a UserControlMgmt and reports the result through MsgLog, and Cancel simply reloads.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGAutohome;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.utils.StringOps;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AutoHomeSetupPanel extends SelectPanel
{
    // UI elements for enable page
    private final int VIEW_WIDTH = 33;
    /**
     * The path field is built with this value as its first argument, the ADS container field with
     * 255, and both use VIEW_WIDTH.
     */
    private final int AUTOHOME_PATH_LEN = 32;
    private NFGDefaultPanel m_MainContentPanel;
    private NFCheckBox m_EnableAutohome;
    private NFLabel m_PathLabel;
    private NFLimitTextField m_Path;
    private NFLabel m_ADSContainerLabel;
    private NFLimitTextField m_ADSContainer;
    // Utilities on enable page
    private NFGAutohome m_NFGAutohome;
    /**
     * Kept in a field so freeResources can remove the exact instance that activate added.
     */
    private ActionListener m_ActionListener;
    /**
     * Like the action listener, this single instance is both added in activate and removed in
     * freeResources.
     */
    private DocumentListener m_DocumentListener;

    public AutoHomeSetupPanel()
    {
        super();

        // Set layout
        setDefaultLayout();  // go with default layout
        setTitle(Globalizer.res.getString("WIN_AUTOHOME"));
        // Construct enable autohome page
        m_MainContentPanel = new NFGDefaultPanel(getInsets());
        m_EnableAutohome = new NFCheckBox(Globalizer.res.getString("WINAUT_ENABLE_AUTOHOME"), null);
        // Groups the two label/field rows inside a gray line border, beneath the checkbox.
        NFGDefaultPanel infoPanel = new NFGDefaultPanel(getInsets());
        infoPanel.setBorder(LineBorder.createGrayLineBorder());
        // Register handlers for enable page
        m_ActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                 // Each toggle of the checkbox enables or disables the fields and recomputes
                 // Apply.
                 enablePage(m_EnableAutohome.isSelected());
            }
        };
        m_DocumentListener = new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                // Any edit to the path document rechecks whether Apply may be enabled.
                updateApplyButton();
            }

            public void removeUpdate(DocumentEvent e)
            {
                updateApplyButton();
            }

            public void changedUpdate(DocumentEvent e)
            {
                updateApplyButton();
            }
        };

        // Create components for enable page
        m_PathLabel = new NFLabel(Globalizer.res.getString("WINAUT_AUTOHOME_PATH"));
        m_Path = new NFLimitTextField(AUTOHOME_PATH_LEN, VIEW_WIDTH);
        m_ADSContainerLabel = new NFLabel(Globalizer.res.getString("WINAUT_ADS_CONTAINER"));
        // The ADS container field gets a fixed limit of 255 rather than AUTOHOME_PATH_LEN.
        m_ADSContainer = new NFLimitTextField(255, VIEW_WIDTH);

        // Add components for enable page
        infoPanel.setFill(GridBagConstraints.NONE);
        // The weight is set before each column's addToPanel calls: 0.167 for the labels and 0.833
        // (set further down) for the fields, which together make 1.0.
        infoPanel.setWeight(0.167, 0.0);
        infoPanel.setIPad(2, 2);
        // EAST is never reset, so it also applies to the fields added after the labels.
        infoPanel.setAnchor(GridBagConstraints.EAST);
        infoPanel.setInsets(new Insets(2, 6, 2, 6));
        // Labels go in column 0, rows 0 and 1; the fields follow in column 1 on the same rows.
        infoPanel.addToPanel(m_PathLabel,           0, 0, 1, 1, false);
        infoPanel.addToPanel(m_ADSContainerLabel,   0, 1, 1, 1, false);
        infoPanel.setWeight(0.833, 0.0);
        infoPanel.addToPanel(m_Path,                1, 0, 1, 1, false);
        infoPanel.addToPanel(m_ADSContainer,        1, 1, 1, 1, false);

        // Add all into main content panel
        m_MainContentPanel.setFill(GridBagConstraints.NONE);
        m_MainContentPanel.setWeight(0.0, 0.0);
        m_MainContentPanel.setIPad(20, 20);
        // Places the checkbox in row 0 and the bordered info panel below it in row 1.
        m_MainContentPanel.addToPanel(m_EnableAutohome, 0, 0, 1, 1, false);
        m_MainContentPanel.addToPanel(infoPanel,        0, 1, 1, 1, false);
        // -- Set the content panel
        setContent(m_MainContentPanel);

        // Set buttons
        setButtons();
    }

    /**
     * Enable the views after the user has selected the enable checkbox.
     */
    private void enablePage(boolean checkBoxSelected)
    {
        // Only the fields and their labels follow the checkbox; the checkbox itself stays enabled
        // so the user can switch back.
        m_Path.setEnabled(checkBoxSelected);
        m_PathLabel.setEnabled(checkBoxSelected);
        m_ADSContainerLabel.setEnabled(checkBoxSelected);
        m_ADSContainer.setEnabled(checkBoxSelected);
        // Enabling or disabling may change whether Apply is valid, so it is recomputed here.
        updateApplyButton();
    }

    /**
     * Update Apply button
     */
    private void updateApplyButton()
    {
        if (m_EnableAutohome.isSelected())
        {
            // Only the trimmed path is checked; the ADS container never affects Apply.
            String field = m_Path.getText().trim();
            boolean buttonState = StringOps.isValidPath(field);
            setApplyButtonEnabled(buttonState);
        }
        else
        {
            // Disabling autohome needs no path, so Apply is allowed whatever the fields hold.
            setApplyButtonEnabled(true);
        }
    }

    /**
     * Free resource
     */
    public void freeResources()
    {
        // Remove event handlers
        m_Path.getDocument().removeDocumentListener(m_DocumentListener);
        m_EnableAutohome.removeActionListener(m_ActionListener);
        // Free NFGAutohome
        m_NFGAutohome.release();
    }

    /**
     * Event handler after getting focus
     */
    public void activate()
    {
        super.activate();
        refresh();
        // Add event handlers
        m_EnableAutohome.addActionListener(m_ActionListener);
        // Attached after refresh(), so the setText calls made during that refresh fire no events
        // on this listener.
        m_Path.getDocument().addDocumentListener(m_DocumentListener);
    }

    /**
     * Event handler to refresh page
     */
    public void refresh()
    {
        // The instance is fetched again on every refresh; freeResources releases whichever
        // instance was fetched last.
        m_NFGAutohome = NFGAutohome.getInstance();
        // If reading the settings fails, the page falls back to disabled with empty fields.
        if (m_NFGAutohome.getAutohomeInfo())
        {
            m_EnableAutohome.setSelected(m_NFGAutohome.isAutohomeEnabled());
            m_Path.setText(m_NFGAutohome.getAutohomePath());
            m_ADSContainer.setText(m_NFGAutohome.getADSContainer());
        }
        else
        {
            m_EnableAutohome.setSelected(false);
            m_Path.setText("");
            m_ADSContainer.setText("");
        }
        // Brings field enablement and the Apply state in line with the newly loaded checkbox
        // value.
        enablePage(m_EnableAutohome.isSelected());
    }

    /**
     * Get help topic
     */
    public String getHelp()
    {
        return("wautohom_htm_wp1046547");
    }

    /**
     * Get wizard to launch
     */
    public String getWizard()
    // This is not implemented yet.
    {
        return(Globalizer.res.getString("NOT_IMPLEMENTED"));
    }

    /**
     * Event handler after Apply button is pressed
     */
    public void doApply(final ActionEvent evt)
    {
        // Construct a UserControl
        UserControlMgmt cmd = new UserControlMgmt()
        {
            public void doCommit()
            {
                // Save the autohome settings
                boolean enabled = m_EnableAutohome.isSelected();
                // A disabled save sends empty strings for both the path and the container,
                // whatever the fields currently show.
                String path = "";
                String adsContainer = "";
                if (enabled)
                {
                    // The path is trimmed as it is in updateApplyButton; the container is sent
                    // untrimmed.
                    path = m_Path.getText().trim();
                    adsContainer = m_ADSContainer.getText();
                    if (adsContainer == null)
                    {
                        adsContainer = "";
                    }
                }
                // The boolean result only chooses which message is logged; the fields are not
                // reloaded here.
                if (m_NFGAutohome.setAutohomeInfo(enabled, path, adsContainer))
                {
                    MsgLog.sharedInstance().println(Globalizer.res.getString("WINAUT_SAVE_SUCC"));
                }
                else
                {
                    MsgLog.sharedInstance().println(Globalizer.res.getString("WINAUT_SAVE_FAIL"));
                }
            } // doCommit
        };

        // Execute the UserControl
        cmd.start();
    } // doApply

    /**
     * Event handler after Cancel button is pressed; reloads the settings.
     */
    public void doCancel(final ActionEvent evt)
    {
        // Refresh
        refresh();
    } // end doCancel

    private void setApplyButtonEnabled(boolean enabled)
    {
        // Treats button index 0 of the button panel as Apply.
        buttonPanel.setEnabled(0, enabled);
    }
}
