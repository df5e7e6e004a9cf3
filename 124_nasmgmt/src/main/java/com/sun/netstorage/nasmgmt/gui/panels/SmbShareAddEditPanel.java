/*
 * Builds a pop-up dialog for adding or editing an SMB share from an SMBShareElement, and hands the
 * edited values back as a new SMBShareElement. The constructor picks the title from the add/edit
 * flag. initComponents then lays out the share fields and the user, group, umask and password
 * fields from that element, and initScreen disables the account fields for security type 2.
 * Document listeners on the name, comment, user and group fields call updateApplyButton on every
 * edit, so the apply button follows the required fields. getResult reads the controls back and
 * copies the add type, old name, volume list and ADS flag from the initial element.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SMBShareElement;
import com.sun.netstorage.nasmgmt.gui.common.SecurityModeInterface;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericOctalTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel used to do an Add or Edit of a SMB share.
 *
 */
class SmbShareAddEditPanel extends NFPopUp
        implements SecurityModeInterface {
    // constants
    private final int MAX_SHARE_NAME_LEN		= 15;
    /**
     * Each MAX_ limit is passed as the first argument of its text field's constructor.
     */
    private final int MAX_COMMENT_LEN			= 60;
    private final int MAX_USER_LEN				= 10;
    /**
     * Passed to JPasswordField as its column count, which sets the field's width in characters.
     */
    private final int MAX_PWD_LEN				= 14;
    private final int MAX_DIR_LEN				= 511;
    private final int MAX_CONTAINER_LEN		= 60;
    
    // components
    private NFGDefaultPanel m_MainContentPanel;
    /**
     * The old share name field is created and shown only in edit mode, so it stays null in add
     * mode.
     */
    private NFLimitTextField m_txtOldShareName;
    private NFLimitTextField m_txtNewShareName;
    private NFLimitTextField m_txtComment;
    private NFComboBox m_choVolNames;
    /**
     * Read-only prefix that shows the selected volume as "/name/" in front of the directory field.
     */
    private NFTextField m_txtVolume;
    private NFLimitTextField m_txtDirectory;
    /**
     * MAX_USER_LEN is used for both the user and group numeric fields.
     */
    private NFNumericTextField m_txtUser;
    private NFNumericTextField m_txtGroup;
    private JPasswordField m_RWPassword;
    private JPasswordField m_RWConfirm;
    private JPasswordField m_ROPassword;
    private JPasswordField m_ROConfirm;
    private NFLimitTextField m_txtContainer;
    private NFLabel m_lblUmask;
    private NFNumericOctalTextField m_Umask;

    // data
    private SMBShareElement m_initValues;
    /**
     * m_initValues has no initializer of its own, so whatever the superclass constructor stores in
     * it is kept. This initializer runs right after that constructor returns, and the flag it
     * reads chooses between add and edit layouts throughout.
     */
    private boolean m_AddMode = m_initValues.getAddType();

    /**
     * Copied from the initial element in initComponents. It is read by initScreen,
     * updateApplyButton and getResult, so it must be set before any of them run.
     */
    private int m_SecurityType;

    private NFLabel m_lblUser;
    private NFLabel m_lblGroup;
    private NFLabel m_lblRWPassword;
    private NFLabel m_lblRWConfirm;
    private NFLabel m_lblROPassword;
    private NFLabel m_lblROConfirm;
    private NFLabel m_lblContainer;
    private JCheckBox m_jcbMacAttr;


    /**
     * Constructor.
     */
    SmbShareAddEditPanel(ActionListener listener, ActionListener cancelListener,
            SMBShareElement initVals) {
        super(GUIManager.instance.getGUIManager().getTopPanel(), "", true,
                listener, cancelListener, initVals);

        // The title uses the SMBADD_ADD_SHARE resource when adding and SMBADD_EDIT_SHARE when
        // editing.
        setTitle(m_AddMode
                ? Globalizer.res.getString("SMBADD_ADD_SHARE")
                : Globalizer.res.getString("SMBADD_EDIT_SHARE"));
        // The main panel must exist before initComponents, which adds both sub-panels to it.
        // initScreen comes last because it enables and disables controls that initComponents
        // creates.
        m_MainContentPanel = new NFGDefaultPanel();
        initComponents();
        initScreen();
    } // SmbShareAddEditPanel()


    /**
     *  Setup the controls on the GUI
     */
    private void initScreen() {
        // For security type 2, the user, group, umask and password labels and fields are greyed
        // out, and updateApplyButton stops requiring user and group.
        if (m_SecurityType == 2)  {
            // Disable security related fields. Disables labels and edit fields.
            m_lblUmask.setEnabled(false);
            m_Umask.setEnabled(false);
            m_lblUser.setEnabled(false);
            m_lblGroup.setEnabled(false);
            m_lblRWPassword.setEnabled(false);
            m_lblRWConfirm.setEnabled(false);
            m_lblROPassword.setEnabled(false);
            m_lblROConfirm.setEnabled(false);
            m_txtUser.setEnabled(false);
            m_txtGroup.setEnabled(false);
            m_RWPassword.setEnabled(false);
            m_RWConfirm.setEnabled(false);
            m_ROPassword.setEnabled(false);
            m_ROConfirm.setEnabled(false);
        }

        // The container label and field are enabled whatever the security type.
        m_lblContainer.setEnabled(true);
        m_txtContainer.setEnabled(true);

        // Sets the initial state of the apply button, since the document listeners fire only on
        // later edits.
        updateApplyButton();
    } // initScreen();


    protected void initComponents() {

        m_choVolNames = new NFComboBox();
        // A null volume list leaves the combo box empty. The saved volume is then selected by
        // name.
        String[] Names = m_initValues.getVolumeNames();
        if (Names != null) {
            for (int i = 0; i < Names.length; i++) {
                m_choVolNames.addItem(Names[i]);
            }
        }
        m_choVolNames.setSelectedItem(m_initValues.getSelectedVolName());

        m_SecurityType = m_initValues.getSecurityType();
        
        // Every added row increments currentRow, so rows stack with no gaps. Edit mode adds an
        // old-name row at the top, and add mode adds a volume combo row.
        int currentRow = 0;
        NFLabel lblTemp;

        NFGDefaultPanel pnlShare = new NFGDefaultPanel(new Insets(5, 10, 10, 10));
        pnlShare.setWeight(0.0, 1.0);

        // In edit mode the old share name is displayed read-only above the new name.
        if (m_AddMode == false) {
            m_txtOldShareName = new NFLimitTextField(MAX_SHARE_NAME_LEN, 16);
            m_txtOldShareName.setText(m_initValues.getOldShareName());
            lblTemp = new NFLabel(Globalizer.res.getString("SMBADD_OLD_SHARE_NAME"));
            pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
            pnlShare.addToPanel(m_txtOldShareName, 1, currentRow, 1, 1, false);
            m_txtOldShareName.setEditable(false);
            currentRow++;
        }

        m_txtNewShareName = new NFLimitTextField(MAX_SHARE_NAME_LEN, 16);
        m_txtNewShareName.setText(m_initValues.getNewShareName());
        lblTemp = new NFLabel(Globalizer.res.getString("SMBADD_SHARE_NAME"));
        pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
        pnlShare.addToPanel(m_txtNewShareName, 1, currentRow, 1, 1, false);
        currentRow++;

        m_txtComment = new NFLimitTextField(MAX_COMMENT_LEN, 31);
        m_txtComment.setText(m_initValues.getComment());
        lblTemp = new NFLabel(Globalizer.res.getString("SMBADD_COMMENT"));
        pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
        pnlShare.addToPanel(m_txtComment, 1, currentRow, 1, 1, false);
        currentRow++;

        m_jcbMacAttr = new JCheckBox(Globalizer.res.getString(
                "WINSMB_DESKTOP_DB_CALL"));
        m_jcbMacAttr.setSelected(m_initValues.getMacAttr());
        JLabel label = new JLabel(Globalizer.res.getString("WINSMB_MAC_EXT"));
        pnlShare.addToPanel(label, 0, currentRow, 1, 1);
        pnlShare.addToPanel(m_jcbMacAttr, 1, currentRow, 1, 1);
        currentRow++;

        if (m_AddMode) {
            lblTemp = new NFLabel(Globalizer.res.getString("CHKCREATE_VOL_NAME"));
            pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
            pnlShare.addToPanel(m_choVolNames, 1, currentRow, 1, 1, false);
            currentRow++;
        }

        // Weights are set before each add to control how the cells stretch.
        pnlShare.setWeight(0.0, 0.0);
        // The same row is labelled as a directory when adding, or as the path with a trailing
        // colon when editing.
        if (m_AddMode) {
            lblTemp = new NFLabel(Globalizer.res.getString("SMBADD_DIRECTORY"));
            pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
        } else {
            lblTemp = new NFLabel(Globalizer.res.getString("WINSMB_PATH") + ":");
            pnlShare.addToPanel(lblTemp, 0, currentRow, 1, 1);
        }

        {
            NFGDefaultPanel pnlVolume = new NFGDefaultPanel(new Insets(0, 0, 0, 0));

            m_txtVolume = new NFTextField(10);
            // For example, a selected volume "vol1" shows as "/vol1/".
            m_txtVolume.setText("/" + m_initValues.getSelectedVolName() + "/");
            m_txtVolume.setEnabled(false);

            m_txtDirectory = new NFLimitTextField(MAX_DIR_LEN, 31);
            m_txtDirectory.setText(m_initValues.getDirectory());

            // The volume prefix appears only when adding. In both modes the directory sits in
            // column 1 with horizontal weight 1.0, so it takes the extra width.
            if (m_AddMode) {
                pnlVolume.setWeight(0.0, 0.0);
                pnlVolume.add(m_txtVolume, 0, 0, 1, 1);
            }

            pnlVolume.setWeight(1.0, 0.0);
            pnlVolume.add(m_txtDirectory, 1, 0, 1, 1);

            pnlShare.setWeight(1.0, 1.0);
            // The volume/directory sub-panel spans two columns of the share panel.
            pnlShare.add(pnlVolume, 1, currentRow, 2, 1);
        }
        currentRow++;

        // When editing, the directory cannot be changed, so updateApplyButton's edit-mode check
        // only sees the loaded value.
        if (m_AddMode == false) {
            m_txtDirectory.setEnabled(false);
        }

        m_txtContainer = new NFLimitTextField(MAX_CONTAINER_LEN, 31);
        m_txtContainer.setText(m_initValues.getContainer());

        pnlShare.setWeight(0.0, 0.0);
        m_lblContainer = new NFLabel(Globalizer.res.getString("WINSMB_CONTAINER") + ":");
        pnlShare.addToPanel(m_lblContainer, 0, currentRow, 1, 1);
        pnlShare.setWeight(1.0, 1.0);
        pnlShare.addToPanel(m_txtContainer, 1, currentRow, 2, 1, false);
        currentRow++;

        // User and password panel
        NFGDefaultPanel pnlAccount = new NFGDefaultPanel();
        pnlAccount.setInsets(new Insets(5, 10, 10, 10));

        m_lblUser	= new NFLabel(Globalizer.res.getString("SMBADD_USER"));
        m_lblGroup	= new NFLabel(Globalizer.res.getString("SMBADD_GROUP"));
        m_lblUmask = new NFLabel(Globalizer.res.getString("WINSMB_UMASK") + ":");
        m_lblRWPassword	= new NFLabel(Globalizer.res.getString("SMBADD_RW_PWD"));
        m_lblRWConfirm	= new NFLabel(Globalizer.res.getString("SMBADD_CONFIRM_RW_PWD"));
        m_lblROPassword	= new NFLabel(Globalizer.res.getString("SMBADD_RO_PWD"));
        m_lblROConfirm	= new NFLabel(Globalizer.res.getString("SMBADD_CONFIRM_RO_PWD"));

        // Holds the umask as octal digits, filled from the initial element.
        m_Umask = new NFNumericOctalTextField(3, 3);
        m_Umask.setText(m_initValues.getUMask());

        // Each confirm field starts with the same stored password as its password field, so an
        // untouched pair still matches.
        m_RWPassword	= new JPasswordField(m_initValues.getRWPassword(), MAX_PWD_LEN);
        m_RWConfirm     = new JPasswordField(m_initValues.getRWPassword(), MAX_PWD_LEN);
        m_ROPassword	= new JPasswordField(m_initValues.getROPassword(), MAX_PWD_LEN);
        m_ROConfirm     = new JPasswordField(m_initValues.getROPassword(), MAX_PWD_LEN);
        m_txtUser	    = new NFNumericTextField(MAX_USER_LEN, 16);
        // A blank stored user or group shows as "0". For example, getUser() returning "" gives
        // "0", so the add-mode check passes before any typing.
        m_txtUser.setText((0 == m_initValues.getUser().length()) ? "0" : m_initValues.getUser());
        m_txtGroup	    = new NFNumericTextField(MAX_USER_LEN, 16);
        m_txtGroup.setText((0 == m_initValues.getGroup().length()) ? "0" : m_initValues.getGroup());

        // The account grid has four columns: user and group on row 0, umask on row 1, read-write
        // passwords on row 2, and read-only passwords on row 3.
        pnlAccount.setWeight(0.0, 0.0);
        pnlAccount.add(m_lblUser,		    0, 0, 1, 1);
        pnlAccount.add(m_txtUser,		    1, 0, 1, 1);
        pnlAccount.add(m_lblGroup,		    2, 0, 1, 1);
        pnlAccount.add(m_txtGroup,		    3, 0, 1, 1);
        pnlAccount.add(m_lblUmask,	    0, 1, 1, 1);
        pnlAccount.add(m_Umask,			1, 1, 1, 1);
        pnlAccount.add(m_lblRWPassword,	0, 2, 1, 1);
        pnlAccount.add(m_RWPassword,	1, 2, 1, 1);
        pnlAccount.add(m_lblRWConfirm,  2, 2, 1, 1);
        pnlAccount.add(m_RWConfirm,     3, 2, 1, 1);
        pnlAccount.add(m_lblROPassword, 0, 3, 1, 1);
        pnlAccount.add(m_ROPassword,    1, 3, 1, 1);
        pnlAccount.add(m_lblROConfirm,  2, 3, 1, 1);
        pnlAccount.add(m_ROConfirm,     3, 3, 1, 1);

        // Arrange main content panel
        m_MainContentPanel.setWeight(1.0, 1.0);
        m_MainContentPanel.add(pnlShare,   0, 0, 1, 1);
        m_MainContentPanel.add(pnlAccount, 0, 1, 1, 1);

        getContentPane().add(m_MainContentPanel, BorderLayout.CENTER);

        // pack sizes the dialog to the panels just added.
        pack();

        //
        // Add module specific listeners
        //
        // Listen for the text field's document events so that the OK button
        // can be enabled and disabled accordingly.
        DocumentListener docListener = new DocumentListener()  {
            // Every insert, remove or attribute change re-runs the full check, so the button
            // updates with each keystroke.
            public void insertUpdate(DocumentEvent e)  {
                updateApplyButton();
            }

            public void removeUpdate(DocumentEvent e)  {
                updateApplyButton();
            }

            public void changedUpdate(DocumentEvent e)  {
                updateApplyButton();
            }
        };
        m_txtNewShareName.getDocument().addDocumentListener(docListener);
        m_txtComment.getDocument().addDocumentListener(docListener);
        m_txtUser.getDocument().addDocumentListener(docListener);
        m_txtGroup.getDocument().addDocumentListener(docListener);
        m_txtNewShareName.requestFocus(); // put focus on top item
        // Changing the volume selection rewrites the prefix field. A null selection clears it
        // instead of showing "/null/".
        m_choVolNames.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                String volname = (String) m_choVolNames.getSelectedItem();
                m_txtVolume.setText((null == volname)
                        ? "" : "/" + volname + "/");
            }
        });
    } // initComponents()


    /**
     * Sets the result object that this JPopUp will send in the cmd argument
     * for the ActionEvent to the listener. This method can be used preset
     * the JPopUp may contain for display.
     */
    public void setResult(Object result) {
        // Replaces the initial element that initComponents and getResult read. A value that is not
        // an SMBShareElement throws ClassCastException here.
        m_initValues = (SMBShareElement)result;
    } // setResult()


    /**
     * Enable/disable the OK button based on the dialog's fields contents.
     */
    private void updateApplyButton() {
        // Only the first failing rule in the chain applies. Edit mode checks the directory but
        // never user or group, while add mode checks user and group only when the security type is
        // not 2.
        boolean enable = true;
        
        // A "New share name" is always required.
        if (m_txtNewShareName.getText().trim().length() == 0) {
            enable = false;
        } else if (!m_AddMode)    {
            
            // The directory may not be blank when in "Edit" mode.
            if (m_txtDirectory.getText().trim().length() == 0) {
                enable = false;
            } // if
            
        } else if (m_SecurityType != 2) {
            // When not in ADS mode a User and Group name is required.
            if (m_txtUser.getText().trim().length() == 0) {
                enable = false;
            } else if (m_txtGroup.getText().trim().length() == 0) {
                enable = false;
            } // if
        } // if
        
        // The result is pushed to the superclass's apply button.
        setApplyButtonEnabled(enable);
    } // updateApplyButton()


    /**
     * Returns the result object that this JPopUp will send in the cmd argument
     * for the ActionEvent to the listener.
     */
    public Object getResult() {
        // Builds a fresh element rather than changing m_initValues.
        SMBShareElement _shareObj = null;

        // Set Volume name and Directory
        String selectedVolName    = (String)m_choVolNames.getSelectedItem();
        String selectedDirectory  = m_txtDirectory.getText();

        // Only the new share name is trimmed; the comment, directory, user, group and umask are
        // passed as typed. The confirm passwords are passed alongside the passwords, and the
        // security type comes from the field read in initComponents.
        _shareObj = new SMBShareElement(
                // Share address
                m_initValues.getAddType(),
                m_initValues.getOldShareName(),
                m_txtNewShareName.getText().trim(),
                m_txtComment.getText(),

                // volume name list
                m_initValues.getVolumeNames(),
                selectedVolName,
                selectedDirectory,

                // user & group
                m_txtUser.getText(),
                m_txtGroup.getText(),
                m_Umask.getText(),
                new String(m_RWPassword.getPassword()),
                new String(m_ROPassword.getPassword()),
                new String(m_RWConfirm.getPassword()),
                new String(m_ROConfirm.getPassword()),
                // container (ADS enabled)
                m_txtContainer.getText(),
                m_initValues.getADSEnabled(),
                m_SecurityType,
                m_jcbMacAttr.isSelected());

        // The caller receives a new element each time this is called.
        return _shareObj;
    } // getResult()

} // class SmbShareAddEditPanel
