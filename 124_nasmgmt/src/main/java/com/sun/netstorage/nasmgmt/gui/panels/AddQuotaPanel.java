package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFCredentials;
import com.sun.netstorage.nasmgmt.api.NFQuotas;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBoxEditor;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class is the controller for the AddQuotaDialog
 */
public class AddQuotaPanel extends NFPopUp implements ItemListener {

    /** Identifies pop up that will be used as Add Quota dialog. */
    public static final int MODE_ADD = 1;
    /** Identifies pop up that will be used as Edit Quota dialog. */
    public static final int MODE_EDIT = 2;
    /** Identifies the user type of quota to Add or Edit. */
    public static final int TYPE_USER = 1;
    /** Identifies the group type of quota to Add or Edit. */
    public static final int TYPE_GROUP = 2;
    /** Maximum value for user id or group id. */
    private final long MAX_ID_VALUE = 4294967295L;
    /** Unix String. */
    private final String UNIX_STR = Globalizer.res.getString("QUOPOP_UNIX");
    /** NT String. */
    private final String NT_STR = Globalizer.res.getString("QUOPOP_NT");
    /** Existing String. */
    private final String EXISTING_STR = Globalizer.res.getString("QUOPOP_EXISTING");
    /** New String. */
    private final String NEW_STR = Globalizer.res.getString("QUOPOP_NEW");
    /** Domain String. */
    private final String DOMAIN_STR = Globalizer.res.getString("QUOPOP_DOMAIN");
    /** User String. */
    private final String USER_STR = Globalizer.res.getString("QUOPOP_USER");
    /** User String with colon. */
    private final String USER_COLON_STR = new StringBuffer().append(USER_STR).append(":").toString();
    /** Group String. */
    private final String GROUP_STR = Globalizer.res.getString("QUOPOP_GROUP");
    /** Group String with colon. */
    private final String GROUP_COLON_STR = new StringBuffer().append(GROUP_STR).append(":").toString();
    /** Volume String. */
    private final String VOLUME_STR = Globalizer.res.getString("QUOPOP_VOLUME");
    /** Kilobyte Limit String. */
    private final String KB_LIMIT_STR = Globalizer.res.getString("QUOPOP_KB_LIMIT");
    /** File Limit String. */
    private final String FILE_LIMIT_STR = Globalizer.res.getString("QUOPOP_FILE_LIMIT");
    /** KB String. */
    private final String KB_STR = Globalizer.res.getString("QUOPOP_KB");
    /** File String. */
    private final String FILE_STR = Globalizer.res.getString("QUOPOP_FILE");

    /** Volume TextField. */
    private NFTextField m_txtVolume;
    /** User Text Field. */
    private NFTextField m_txtUser;
    /** User Label. */
    private NFLabel     m_lblUser = new NFLabel("");
    /** Radio buttons group for selecting Unix or NT. */
    private ButtonGroup m_rbgUnixNT = new ButtonGroup();
    /** Unix radio button. */
    private NFRadioButton m_rbUnix = new NFRadioButton(UNIX_STR);
    /** NT radio button. */
    private NFRadioButton m_rbNT = new NFRadioButton(NT_STR);
    /** Domain label. */
    private NFLabel m_lblDomain = new NFLabel("    " + DOMAIN_STR);
    /** User label in NT area. */
    private NFLabel m_lblNtUser = new NFLabel("    " + USER_COLON_STR);
    /** Type of quota: user/group. */
    private int m_type;
    /** mode of operation: add/edit. */
    private int m_mode;

    /** the content panel. */
    private NFGDefaultPanel m_contentPanel;
    /** The Unix combo box. */
    private NFComboBox m_cboxUnixName;
    /** The NT domain combo box. */
    private NFComboBox m_cboxWinDomain;
    /** The NT username combo box. */
    private NFComboBox m_cboxWinName;
    /** The panel with bulk limit values. */
    private QuotaValuesPanel m_panelBulkLimit;
    /** The panel with file limit values. */
    private QuotaValuesPanel m_panelFileLimit;
    /** The domain that was last selected. */
    private String m_lastDomain;

    /** Bulk soft quota value. */
    private long m_nKBSoft;
    /** Bulk hard quota value. */
    private long m_nKBHard;
    /** File soft quota value. */
    private long m_nFLSoft;
    /** File hard quota value. */
    private long m_nFLHard;

    /** Arguments passed to constructor. */
    private Object m_args;

    /** The quota in Edit mode. */
    private NFQuotas.Record m_quota;

    /** All the created windows entities (NFCredentials), keyed by domain. */
    private Hashtable m_winEntities;
    /** All the created unix entities (NFCredentials). */
    private Hashtable m_unixEntities;

    /**
     * Creates new Add Quota/Edit Quota popup.
     * Sends DialogArgs with following parameters:
     * <ul>
     * <li>m_mode - mode of pop up: Add Quota/Edit Quota</li>
     * <li>m_type - type of quota: user/group</li>
     * <li>m_volume - currently selected volume.</li>
     * <li>m_unixUsers - loaded users from unix service.</li>
     * <li>m_winUsers - loaded users from windows service.</li>
     * <li>m_quota - the quota in Edit mode</li>
     * </ul>
     * @param listenerApply ActionListener that will be notified when "Apply"button pressed.
     * @param listenerCancel ActionListener that will be notified when "Cancel" button pressed.
     * @param title Title of the dialog.
     * @param args Object that holds nessesary data for dialog pop up.
     */
    public AddQuotaPanel(ActionListener listenerApply, ActionListener listenerCancel,
                         String title, VolConfQuotasPanel.DialogArgs args) {

        // create the dialog and apply/cancel(with the args param) buttons.
        super(GUIManager.instance.getGUIManager().getTopPanel(), title, true,
              listenerApply, listenerCancel,
              args);

        // initialize the components in the popup
        initComponents();
        // init rest of the screen
        initScreen();
        // disable popup resizing
        this.setResizable(false);

    }

    /**
     * Validates the dialog and prints a message box if there is an error.
     * @return if a user action is valid.
     */
    public boolean validateApply() {

        boolean retVal = false;

        // If the user has entered an ID greater than the maximum then stop
        if (m_mode == MODE_ADD) {
            // Only Add mode checks the ID range, because in Edit mode the ID comes from the
            // existing quota record and cannot be typed. A typed value that is not a number comes
            // back from getSelectedID as Long.MAX_VALUE, so it fails this check as well.
            if (getSelectedID() < 0 || getSelectedID() > MAX_ID_VALUE) {
                // invalid - ID value is negative or exceeds maximum
                JOptionPane.showMessageDialog(this, Globalizer.res.getString("QUOPOP_INVALID_ID_MSG"), Globalizer.res.getString("QUOPOP_INVALID_ID_TITLE"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        // The file panel is checked only after the bulk panel passes. Each panel is assumed to
        // show its own message, so the user sees at most one limit error at a time.
        if (m_panelBulkLimit.validateCustom()) {
            if (m_panelFileLimit.validateCustom()) {
               retVal = true;
            }
        }

        return retVal;
    }

    /**
     * store the result.
     * @param args Object that holds nessesary data for dialog pop up.
     */
    public void setResult(Object args) {
        m_args = args;
    }

    /**
     * Hadles the applying the result.
     * @return new DialogResult() object
     */
    public Object getResult() {
       // Validation runs here again so that every path that builds a result, not just the apply
       // handler, gets the ID and limit checks. A null return means no result is produced and the
       // dialog has already shown why.
       if (validateApply() == false) {
           return null;
       }
       VolConfQuotasPanel.DialogResult ret;

       if (m_mode == MODE_ADD) {
           // A negative selected index means the domain or name was typed rather than picked from
           // the loaded lists. No NFCredentials exists for it locally, so it has to be resolved
           // through getMappedEntry.
           if (m_rbNT.isSelected() && (m_cboxWinDomain.getSelectedIndex() < 0 || m_cboxWinName.getSelectedIndex() < 0)) {
               // Get mapped entry
               NFCredentials foundEntry = getMappedEntry((String) m_cboxWinDomain.getSelectedItem(), (String) m_cboxWinName.getSelectedItem());
               // the foundEntry could be null if we couldn't find the user or group on PDC
               if (foundEntry == null) {
                   // The message argument is shown as domain\name, the same form that
                   // getSelectedName builds for a Windows entity.
                   Object args[] = { new String((String) m_cboxWinDomain.getSelectedItem() + "\\" +
                                                (String) m_cboxWinName.getSelectedItem()) };
                   JOptionPane.showMessageDialog(this, MessageFormat.format(Globalizer.res.getString("QUOLST_PDC_ACCOUNT_NOT_FOUND"), args), Globalizer.res.getString("QUOPOP_INVALID_ID_TITLE"), JOptionPane.ERROR_MESSAGE);
                   return null;
               }
               // Usage values are zero because a new quota has no recorded usage. The ID comes
               // from the resolved mapping, because getSelectedID returns 0 for a typed Windows
               // entity.
               NFQuotas.Record q = new NFQuotas.Record(getSelectedName(), foundEntry.m_id, 0,
                                      m_panelBulkLimit.getSoftValue(), m_panelBulkLimit.getHardValue(), 0,
                                      m_panelFileLimit.getSoftValue(), m_panelFileLimit.getHardValue());
               // The resolved credentials are passed along with the record only on this path,
               // because only here was the mapping looked up rather than taken from the loaded
               // tables.
               ret = new VolConfQuotasPanel.DialogResult(q, foundEntry);

           } else {
               // For Unix, getSelectedID either parses a typed ID or looks the name up in
               // m_unixEntities. For a picked Windows entity it uses the per-domain table.
               NFQuotas.Record q = new NFQuotas.Record(getSelectedName(), getSelectedID(), 0,
                                      m_panelBulkLimit.getSoftValue(), m_panelBulkLimit.getHardValue(), 0,
                                      m_panelFileLimit.getSoftValue(), m_panelFileLimit.getHardValue());
               ret = new VolConfQuotasPanel.DialogResult(q);
           }
       } else {
           // Name, ID and both usage values are carried over unchanged from the edited quota. Only
           // the four limits come from the panels.
           NFQuotas.Record q = new NFQuotas.Record(m_quota.m_name, m_quota.m_id, m_quota.m_usageBlock,
                                  m_panelBulkLimit.getSoftValue(), m_panelBulkLimit.getHardValue(), m_quota.m_usageFile,
                                  m_panelFileLimit.getSoftValue(), m_panelFileLimit.getHardValue());
           ret = new VolConfQuotasPanel.DialogResult(q);
       }

       return ret;
    }

    /**
     * Helper function for initializing the contents of the dialog
     */
    protected void initComponents() {
        // Instantiate all of the comboboxes here
        // We have to make them editable. To make them editable, we have
        //   to instantiate the editor here and set the text fields with
        //   the maximum number of allowed characters. We do this for
        //   usernames and NT domain names.
        m_cboxUnixName = new NFComboBox();
        m_cboxWinDomain = new NFComboBox();
        m_cboxWinName = new NFComboBox();

        m_cboxUnixName.setEditable(true);
        m_cboxWinDomain.setEditable(true);
        m_cboxWinName.setEditable(true);

        // Maximum typed lengths are 128 characters for a Unix name, 16 for a domain and 32 for a
        // Windows name. The second argument is the same for all three editors.
        m_cboxUnixName.setEditor(new NFComboBoxEditor(new NFLimitTextField(
                128, 10)));
        m_cboxWinDomain.setEditor(new NFComboBoxEditor(new NFLimitTextField(
                16, 10)));
        m_cboxWinName.setEditor(new NFComboBoxEditor(new NFLimitTextField(
                32, 10)));


        // Retrieve the DialogArgs object
        VolConfQuotasPanel.DialogArgs args = (VolConfQuotasPanel.DialogArgs) m_args;

        // Take the mode and type of operation out of the DialogArgs
        m_mode = args.m_mode;
        m_type = args.m_type;

        // Create the Volume TextField and put the selected volume name in here
        m_txtVolume = new NFTextField(13);
        m_txtVolume.setText(args.m_volume);

        // Set up data specific to Add or Edit mode
        if (m_mode == MODE_ADD) {
            // For Add mode, load the entities from the DialogArgs object
            loadEntities(args.m_unixUsers, args.m_winUsers);
        } else {
            // For Edit mode, get the quota from the DialogArgs object
            m_quota = args.m_quota;

            // and initialize the user TextField and values for the soft and
            // hard limits for the bulk and file values
            m_txtUser = new NFTextField();
            // The display text is the ID followed by two spaces and the name in parentheses, for
            // example 100 with name alice gives 100  (alice). The field is for display only.
            m_txtUser.setText(String.valueOf(m_quota.m_id) + "  (" + m_quota.m_name + ")");

            // These limits are stored now but are pushed into the value panels only after those
            // panels are created further down.
            m_nKBSoft = m_quota.m_limitSoftBlock;
            m_nKBHard = m_quota.m_limitHardBlock;
            m_nFLSoft = m_quota.m_limitSoftFile;
            m_nFLHard = m_quota.m_limitHardFile;
        }

        //
        // Create the content panel and place the layout panel in the center
        //
        NFGDefaultPanel contentPanel = new NFGDefaultPanel(
                new Insets(10, 10, 10, 10));
        contentPanel.setWeight(0.0, 0.0);

        // Set up some subpanels to handle the tricky parts of the layout
        // These subpanels are only used for Add mode
        NFGDefaultPanel panelUnixIdentity = null;
        NFGDefaultPanel panelWinIdentity = null;
        NFGDefaultPanel panelIdentity = null;

        // This is the subpanel used for both Add and Edit mode
        NFGDefaultPanel panelVolume = new NFGDefaultPanel();

        if (m_mode == MODE_ADD) {
            // Add the "Volume" label and TextField to the subpanel
            panelVolume.setWeight(0.0, 0.0);
            panelVolume.setInsets(new Insets(10, 10, 10, 10));
            panelVolume.add(new NFLabel(VOLUME_STR), 0, 0, 1, 1);
            panelVolume.add(m_txtVolume, 1, 0, 1, 1);
            // set the Volume TextField to be not editable in Add mode
            m_txtVolume.setEditable(false);

            // Create the identity panel with "User" or "Group" title
            panelIdentity = new NFGDefaultPanel();

            if (m_type == TYPE_USER) {
                panelIdentity.setBorder(new TitledBorder(USER_STR));
            } else {
                panelIdentity.setBorder(new TitledBorder(GROUP_STR));
            }

            panelIdentity.setWeight(0.0, 0.0);
            panelIdentity.setInsets(new Insets(5, 5, 5, 5));

            NFGDefaultPanel noName;

            noName = new NFGDefaultPanel();
            noName.setWeight(0.0, 0.0);
            noName.setInsets(new Insets(5, 5, 5, 5));
            noName.setBorder(new TitledBorder(""));
            noName.add(m_cboxUnixName, 1, 0, 1, 1);

            // Unix radio button above the Unix name combo
            panelUnixIdentity = new NFGDefaultPanel();
            panelUnixIdentity.setInsets(new Insets(0, 0, 0, 0));
            panelUnixIdentity.setWeight(0.0, 0.0);
            panelUnixIdentity.add(m_rbUnix, 0, 0, 1, 1);
            panelUnixIdentity.setWeight(0.0, 1.0);
            panelUnixIdentity.add(noName, 0, 1, 1, 1);

            // NT domain and name combos with their labels
            NFGDefaultPanel panelWinName = new NFGDefaultPanel();
            panelWinName.setWeight(0.0, 0.0);
            panelWinName.setInsets(new Insets(5, 5, 5, 5));
            // 10 is passed as a raw anchor value. In GridBagConstraints it is the CENTER constant,
            // if NFGDefaultPanel passes it through.
            panelWinName.setAnchor(10);
            panelWinName.setBorder(new TitledBorder(""));
            panelWinName.add(m_lblDomain, 0, 1, 1, 1);
            panelWinName.add(m_cboxWinDomain, 1, 1, 2, 1);
            panelWinName.add(m_lblNtUser, 0, 2, 1, 1);
            panelWinName.add(m_cboxWinName, 1, 2, 2, 1);

            // NT radio button above the NT combos
            panelWinIdentity = new NFGDefaultPanel();
            panelWinIdentity.setInsets(new Insets(0, 0, 0, 0));
            panelWinIdentity.setWeight(0.0, 0.0);
            panelWinIdentity.add(m_rbNT, 0, 0, 1, 1);
            panelWinIdentity.setWeight(0.0, 1.0);
            panelWinIdentity.add(panelWinName, 0, 1, 1, 1);

            m_rbUnix.addItemListener(this);
            m_rbNT.addItemListener(this);
            // The domain combo is listened to so that changing the domain refills the name combo
            // through updateDisplay.
            m_cboxWinDomain.addItemListener(this);
        } else {
            // Add edit mode labels to panelVolume
            panelVolume.setWeight(0.0, 0.0);
            panelVolume.setInsets(new Insets(10, 20, 0, 20));
            panelVolume.add(new NFLabel(VOLUME_STR), 0, 0, 1, 1);
            panelVolume.add(m_txtVolume, 1, 0, 1, 1);
            panelVolume.add(m_lblUser, 0, 1, 1, 1);
            panelVolume.add(m_txtUser, 1, 1, 1, 1);

            // set the user/group, and volume fields in Edit mode
            m_txtVolume.setEnabled(false);
            m_txtUser.setEnabled(false);
        }

        // Need to add modification listeners to the user entry fields and
        // change the apply button enablement state
        DocumentListener changeListener = new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                updateApplyButton();
            }

            public void removeUpdate(DocumentEvent e) {
                updateApplyButton();
            }

            public void changedUpdate(DocumentEvent e) {
                updateApplyButton();
            }
        };

        ItemListener itemChangeListener = new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    updateApplyButton();
                }
            }
        };

        // Add modification listeners
        ((JTextField) m_cboxUnixName.getEditor().getEditorComponent()).getDocument().addDocumentListener(changeListener);

        ((JTextField) m_cboxWinDomain.getEditor().getEditorComponent()).getDocument().addDocumentListener(changeListener);
        ((JTextField) m_cboxWinName.getEditor().getEditorComponent()).getDocument().addDocumentListener(changeListener);

        //
        // Place the two quota panels side by side in the center area
        //
        NFGDefaultPanel panelLimits = new NFGDefaultPanel(
                new Insets(10, 10, 10, 10));
        panelLimits.setWeight(0.0, 0.0);

        // Then create the bulk quota panel and the file quota panel
        m_panelBulkLimit = new QuotaValuesPanel(2147483647L, KB_STR, changeListener, itemChangeListener, true);
        m_panelBulkLimit.setBorder(new TitledBorder(KB_LIMIT_STR));
        m_panelFileLimit = new QuotaValuesPanel(4294967294L, FILE_STR, changeListener, itemChangeListener);
        m_panelFileLimit.setBorder(new TitledBorder(FILE_LIMIT_STR));

        if (m_mode == MODE_ADD) {
            // If in Add mode, then add the Unix and NT panels to Identity panel
            panelIdentity.add(panelUnixIdentity, 0, 0, 1, 1);
            panelIdentity.add(panelWinIdentity, 1, 0, 1, 1);
        } else {
            // If in Edit mode
            m_panelBulkLimit.setLimits((int) m_nKBSoft, (int) m_nKBHard);
            m_panelFileLimit.setLimits((int) m_nFLSoft, (int) m_nFLHard);
        }

        // add both bulk and limit quota panels to the panelLimits
        panelLimits.add(m_panelBulkLimit, 0, 0, 1, 1);
        panelLimits.add(m_panelFileLimit, 1, 0, 1, 1);

        // add all panels to the content panel
        contentPanel.add(panelVolume, 0, 0, 1, 1);

        if (m_mode == MODE_ADD) {
            contentPanel.add(panelIdentity, 0, 1, 1, 1);
        }
        contentPanel.add(panelLimits, 0, 2, 1, 1);

        // add the content panel to this popup
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        // The radio buttons become mutually exclusive only in Add mode, because they are not
        // placed on screen in Edit mode.
        if (m_mode == MODE_ADD) {
            m_rbgUnixNT.add(m_rbUnix);
            m_rbgUnixNT.add(m_rbNT);

        }
    }

    /**
     * Helper function that intializes the screen based on what type of pop up
     * it is. ie Add or Edit
     */
    private void initScreen() {
        // First initialize the label text
        if (m_type == TYPE_USER) {
            m_lblUser.setText(USER_COLON_STR);
            if (m_mode == MODE_ADD) {
                m_lblNtUser.setText("    " + USER_COLON_STR);
            }
        } else {
            m_lblUser.setText(GROUP_COLON_STR);
            if (m_mode == MODE_ADD) {
                m_lblNtUser.setText("    " + GROUP_COLON_STR);
            }
        }

        // Then initialize the unix and NT radiobuttons
        if (m_mode == MODE_ADD) {
  		// Selecting Unix fires itemStateChanged through the listener added in initComponents,
  		// which sets the panel enabled states. In Edit mode nothing is selected, so
  		// updateApplyButton then checks only the limit panels.
  		m_rbUnix.setSelected(true);
        }

        // now see if we can enable the apply button
        updateApplyButton();
    }

    /**
     * Loads the list of entities that can be selected as the user
     */
    private void loadEntities(Hashtable unixEntities, Hashtable winEntities) {
        // save the user and SID listings
        m_unixEntities = unixEntities;
        m_winEntities = winEntities;

        // the unixUsers/Groups contain the list of NFCredentials all Unix
        if (m_unixEntities.size() > 0) {
            // Only the values of m_unixEntities are listed. getSelectedID later looks up the
            // selected item as a key, so each key is expected to equal that entry's m_unixName.
            Enumeration keys = m_unixEntities.elements();
            NFCredentials nxCreds;

            while (keys.hasMoreElements()) {
                nxCreds = (NFCredentials) keys.nextElement();

                m_cboxUnixName.addItem(nxCreds.m_unixName);
            }

        }

        //
        // The winUsers/Groups contain list of NFCredentials all NT
        //
        if (m_winEntities.size() > 0) {
            Enumeration domainNames = m_winEntities.keys();
            NFCredentials nxCreds;
            String domainName;

            // load the combo box with list of domains
            while (domainNames.hasMoreElements()) {
                domainName = (String) domainNames.nextElement();

                m_cboxWinDomain.addItem(domainName);
            }

            // Store the current domain and load the user combo with initial values
            m_lastDomain = (String) m_cboxWinDomain.getSelectedItem();

            Hashtable wusers = (Hashtable) m_winEntities.get(m_lastDomain);
            Enumeration keys = wusers.elements();

            //  load the user combo box
            while (keys.hasMoreElements()) {
                nxCreds = (NFCredentials) keys.nextElement();
                m_cboxWinName.addItem(nxCreds.m_winName);
            }

        } else {
            // remember that the current domain is nothing
            m_lastDomain = "";
        }

    }

    /**
     * gets called when a radio button or the NT domain is selected
     * @param e is the source of the item event
     */
    public void itemStateChanged(ItemEvent e) {
        // Update the displays
        updateDisplay();

        // now see if we can enable the apply button
        updateApplyButton();
    }

    /**
     * Updates the display of the Unix and Windows panels
     */
    private void updateDisplay() {
        // First update the panel enabled states
        unixPanelSetEnabled(m_rbUnix.isSelected());
        ntPanelSetEnabled(m_rbNT.isSelected());

        //
        // Now see if the user has changed the selected NT domain
        //
        if (m_rbNT.isSelected()) {
            String newDomain = (String) m_cboxWinDomain.getSelectedItem();

            // A null domain means nothing is selected, and an unchanged domain keeps the current
            // name list. Either way the names are left as they are.
            if (newDomain != null && newDomain.compareTo(m_lastDomain) != 0) {
                m_cboxWinName.removeAllItems();

                // remember the new one
                m_lastDomain = newDomain;

                // get the list of users and refill the combo
                Hashtable wusers = (Hashtable) m_winEntities.get(newDomain);

                // A typed domain that is not in m_winEntities leaves the name list empty.
                if (wusers != null) {
                    Enumeration keys = wusers.elements();
                    NFCredentials nfCreds;

                    while (keys.hasMoreElements()) {
                        nfCreds = (NFCredentials) keys.nextElement();
                        m_cboxWinName.addItem(nfCreds.m_winName);
                    }

                }
            }
        }
    }


    /**
     *  Enables or disables the controls for the Unix panels
     */
    private void unixPanelSetEnabled(boolean bEnable) {
        m_cboxUnixName.setEnabled(bEnable);
    }

    /**
     *  Enables or disables the labels in the NT panel
     */
    private void ntLabelsSetEnabled(boolean bEnable) {
        m_lblDomain.setEnabled(bEnable);
        m_lblNtUser.setEnabled(bEnable);
    }

    /**
     *  Enables or disables the controls for the NT Panel
     */
    private void ntPanelSetEnabled(boolean bEnable) {
        ntLabelsSetEnabled(bEnable);
        m_cboxWinDomain.setEnabled(bEnable);
        m_cboxWinName.setEnabled(bEnable);
    }

    /**
     * This method is to update apply button enable status
     */
    private void updateApplyButton() {
        boolean bEnable = true;
        String val;
        if (m_rbUnix.isSelected()) {
            // If Unix is selected then Unix User must have a value
            // and the ID can be anything
            if ((val = ((JTextField) m_cboxUnixName.getEditor().getEditorComponent()).getText()) == null || val.length() == 0) {
                bEnable = false;
            }
        } else if (m_rbNT.isSelected()) {
            // if NT is selected then NT user and domain must have a value and
            // the ID can be anything
            String domain;
            // Both the Windows name and the domain must have text. The text is read from the
            // editors, so typed values count as well as selected ones.
            if ((val = ((JTextField) m_cboxWinName.getEditor().getEditorComponent()).getText()) == null || val.length() == 0 || (domain = ((JTextField) m_cboxWinDomain.getEditor().getEditorComponent()).getText()) == null || domain.length() == 0) {
                bEnable = false;
            }

        }

        if (bEnable == true) {
            // if the bulk value is blank, then check to see if custom is selected
            if (m_panelBulkLimit.isCustomSelected()) {
                if (m_panelBulkLimit.isSoftEmpty() || m_panelBulkLimit.isHardEmpty()) {
                        // if empty, then don't enable the button
                    bEnable = false;
                }
            }
        }

        if (bEnable == true) {
            if (m_panelFileLimit.isCustomSelected()) {
                // if the file value is blank, then check to see if custom is selected
                if (m_panelFileLimit.isSoftEmpty() || m_panelFileLimit.isHardEmpty())  {
                        // if empty, then don't enable the button
                        bEnable = false;
                }
            }
        }

        setApplyButtonEnabled(bEnable);

    }

    /**
     * Looks up the mapping for the given Windows domain and name
     */
    private NFCredentials getMappedEntry(String domain, String name) {

        // The lookup runs on its own thread and this method waits for it to stop, so the caller
        // blocks until m_entry is set. It stays null when the entity cannot be found.
        AddMapEntryThread thread = new AddMapEntryThread(m_type, domain, name);

        thread.start();
        thread.waitStop();

        return thread.m_entry;
    }

    /**
     *  Get the name of the selected user
     */
    private String getSelectedName() {
        if (m_rbUnix.isSelected()) {
            if (m_cboxUnixName.getSelectedIndex() >= 0) {
                return (String) m_cboxUnixName.getSelectedItem();
            } else {
                // A typed Unix ID has no known name, so the placeholder name is recorded instead.
                return VolConfQuotasPanel.UNKNOWN;
            }
        } else {
            // This is the domain\name form. It is also the key format used inside each per-domain
            // table in getSelectedID.
            return new String(m_cboxWinDomain.getSelectedItem() + "\\" + m_cboxWinName.getSelectedItem());
        }
    }

    /**
     *  Get the selected id
     */
    private long getSelectedID() {
        String key;
        long id = 0;

        if (m_rbUnix.isSelected()) {
            key = (String) m_cboxUnixName.getSelectedItem();

            if (m_cboxUnixName.getSelectedIndex() < 0) {
                try {
                    // The typed text is taken as a numeric ID, for example 500 gives ID 500. A
                    // negative number such as -1 fails the range check in validateApply.
                    id = Long.parseLong(key);
                } catch (NumberFormatException nfe) {
                    // an unparsable id is made out of range so validation rejects it
                    id = Long.MAX_VALUE;
                }

            } else {

                 NFCredentials credx;
                 // A selected index means the item came from m_unixEntities, so this lookup is
                 // expected to find an entry. A null result would throw here.
                 credx = (NFCredentials) m_unixEntities.get(key);
                 id = credx.m_id;
            }
        } else {
          // A typed Windows domain or name leaves the ID at 0. getResult resolves such entities
          // through getMappedEntry instead.
          if ((m_cboxWinDomain.getSelectedIndex() >= 0) &&
              (m_cboxWinName.getSelectedIndex() >= 0)) {
            key = new String(m_cboxWinDomain.getSelectedItem() + "\\"  +
                                                m_cboxWinName.getSelectedItem());

            Hashtable table = (Hashtable) m_winEntities.get((String) m_cboxWinDomain.
                    getSelectedItem());
            id = ((NFCredentials) table.get(key)).m_id;
          }
        }

        return id;
    }

}
