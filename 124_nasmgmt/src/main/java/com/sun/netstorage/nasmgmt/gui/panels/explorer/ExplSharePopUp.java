/*
 * Abstract base for share dialogs: it builds the common share form, enables or disables parts of
 * it by security type, and keeps the Apply button in step with validation. Subclasses call
 * createSharePanel from their layout code and set m_nSecurityType, for instance from the share
 * manager. They then call disableSharePanel and updateApplyButton. Edits to the new share name,
 * user and group fields reach updateApplyButton through one shared document listener, which reruns
 * isDataValid.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericOctalTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <P>
 * Base class for all popups working with shares.
 */

public abstract class ExplSharePopUp extends ExplorerPopUp {

    /**
     * Character limits passed to the limited text fields built in createSharePanel.
     */
    private final int MAX_SHARE_NAME_LEN = 15;
    private final int MAX_USER_LEN = 10;
    private final int MAX_CONTAINER_LEN = 60;
    private final int MAX_COMMENT_LEN = 60;

    protected String m_sPath;
    /**
     * Compared with 2 in disableSharePanel and isDataValid. Any other value keeps the user, group,
     * umask and password controls active and validated.
     */
    protected int m_nSecurityType;

    protected ShareMgr m_ShareMgr;

    protected NFNumericTextField m_txtUser;
    protected NFNumericTextField m_txtGroup;
    protected NFLabel m_lblUser;
    protected NFLabel m_lblGroup;

    protected JPasswordField m_RWPassword;
    protected JPasswordField m_RWConfirm;
    protected JPasswordField m_ROPassword;
    protected JPasswordField m_ROConfirm;
    protected NFLabel m_lblRWPassword;
    protected NFLabel m_lblRWConfirm;
    protected NFLabel m_lblROPassword;
    protected NFLabel m_lblROConfirm;

    protected NFLabel m_lblOldShareName;
    protected NFTextField m_txtPath;
    protected NFLimitTextField m_txtOldShareName;
    protected NFLimitTextField m_txtNewShareName;
    protected NFLabel m_lblContainer;
    protected NFLimitTextField m_txtContainer;
    protected NFLabel m_lblUmask;
    protected NFNumericOctalTextField m_Umask;
    /**
     * Checkbox for the Mac desktop database option. ExplShareNew preselects it and sends its state
     * as 1 or 0 when creating a share.
     */
    protected JCheckBox m_jcbMacAttr;
    protected NFLimitTextField m_txtComment;

    public
    ExplSharePopUp(String sTitle,
		   ActionListener Okay,
		   ActionListener Cancel,
		   JButton [] ActionButtons,
		   ActionListener [] HelpButtons,
		   Object resolver) {
				 
        super(sTitle, Okay, Cancel, ActionButtons, HelpButtons, resolver);
    }

    /**
     * Builds a grid panel with the share identity rows (old and new name, comment, path, Mac
     * extension checkbox, container) stacked above the ownership, umask and password rows,
     * creating every field widget as it goes. All the protected widget members stay null until
     * this runs, so it must precede disableSharePanel, isDataValid and any subclass access to
     * those fields.
     */
    public NFGDefaultPanel createSharePanel() {
        NFGDefaultPanel n0 = new NFGDefaultPanel (new Insets (5, 5, 5, 5));
        n0.setWeight(0.0, 0.0);

    n0.setBorder(
        BorderFactory.createTitledBorder(""));

        m_txtUser = new NFNumericTextField(MAX_USER_LEN, 16);
        m_txtGroup = new NFNumericTextField(MAX_USER_LEN, 16);
	m_RWPassword = new JPasswordField();
	m_RWConfirm = new JPasswordField();
	m_ROPassword = new JPasswordField();
	m_ROConfirm = new JPasswordField();
	m_Umask  = new NFNumericOctalTextField(3, 3);

	m_lblUser =
		new NFLabel(Globalizer.res.getString("SMBADD_USER"));
	m_lblGroup =
		new NFLabel(Globalizer.res.getString("SMBADD_GROUP"));
	m_lblUmask =
		new NFLabel(Globalizer.res.getString("WINSMB_UMASK") + ":");

	m_lblRWPassword = new NFLabel(Globalizer.res.getString("SMBADD_RW_PWD"));
	m_lblRWConfirm =
		new NFLabel(Globalizer.res.getString("SMBADD_CONFIRM_RW_PWD"));
	m_lblROPassword = new NFLabel(Globalizer.res.getString("SMBADD_RO_PWD"));
	m_lblROConfirm =
	    new NFLabel(Globalizer.res.getString("SMBADD_CONFIRM_RO_PWD"));

	n0.add(m_lblUser, 0, 0, 1, 1);
	n0.add(m_txtUser, 1, 0, 1, 1);
	n0.add(m_lblGroup, 2, 0, 1, 1);
	n0.add(m_txtGroup, 3, 0, 1, 1);

	n0.add(m_lblUmask, 0, 1, 1, 1);
	n0.add(m_Umask  , 1, 1, 1, 1);

	n0.add(m_lblRWPassword, 0, 2, 1, 1);
	n0.add(m_RWPassword, 1, 2, 1, 1);
	n0.add(m_lblRWConfirm, 2, 2, 1, 1);
        n0.add(m_RWConfirm, 3, 2, 1, 1);

	n0.add(m_lblROPassword, 0, 3, 1, 1);
	n0.add(m_ROPassword, 1, 3, 1, 1);
	n0.add(m_lblROConfirm, 2, 3, 1, 1);
	n0.add(m_ROConfirm, 3, 3, 1, 1);

	// Read-only, since the old name is only displayed and never entered.
	m_txtOldShareName = new NFLimitTextField(MAX_SHARE_NAME_LEN);
	m_txtOldShareName.setEditable(false);

	m_txtNewShareName = new NFLimitTextField(MAX_SHARE_NAME_LEN);

    m_jcbMacAttr = new JCheckBox(Globalizer.res.getString("WINSMB_DESKTOP_DB_CALL"));

	m_lblContainer =
		new NFLabel(Globalizer.res.getString("WINSMB_CONTAINER") + ":");
	m_txtContainer =  new NFLimitTextField(MAX_CONTAINER_LEN);

	m_txtPath = new NFTextField();
	m_txtPath.setEditable(false);
	Dimension Dim = m_txtPath.getPreferredSize();
	// Widens the read-only path field to 300 pixels while keeping its natural height, so long
	// paths remain visible.
	m_txtPath.setPreferredSize(new Dimension(300, Dim.height));


	m_txtComment = new NFLimitTextField(MAX_COMMENT_LEN);

	NFGDefaultPanel n1 = new NFGDefaultPanel (new Insets (5, 5, 5, 5));
	n1.setWeight(0.0, 0.0);

	m_lblOldShareName =
		new NFLabel(Globalizer.res.getString("SMBADD_OLD_SHARE_NAME"));
	n1.add(m_lblOldShareName, 0, 0, 1, 1);
	n1.add(
		new NFLabel(Globalizer.res.getString("SMBADD_SHARE_NAME")),
		0, 1, 1, 1);
	n1.add(
		new NFLabel("Comment:"),
		0, 2, 1, 1);
	n1.add(
		new NFLabel(Globalizer.res.getString("WINSMB_PATH") + ":"),
		0, 3, 1, 1);
	n1.add(
		new NFLabel(Globalizer.res.getString("WINSMB_MAC_EXT")),
		0, 4, 1, 1);
	n1.add(m_lblContainer, 0, 5, 1, 1);

        n1.setWeight(0.0, 0.0);
	n1.add(m_txtOldShareName, 1, 0, 1, 1);
	n1.add(m_txtNewShareName, 1, 1, 1, 1);
	n1.add(m_txtComment, 1, 2, 1, 1);
	n1.add(m_txtPath, 1, 3, 1, 1);
	n1.add(m_jcbMacAttr, 1, 4, 1, 1);
	n1.add(m_txtContainer, 1, 5, 1, 1);


	NFGDefaultPanel n = new NFGDefaultPanel (new Insets (5, 5, 5, 5));
	n.setWeight(0.0, 0.0);
	n.add(n1, 0, 0, 1, 1);
	n.add(n0, 0, 1, 1, 1);

    // One listener is shared by the name, user and group documents. Any insert, removal or
    // attribute change revalidates the form and refreshes the Apply button.
    DocumentListener dl = new DocumentListener() {
        public void insertUpdate( DocumentEvent e) {
        ExplSharePopUp.this.updateApplyButton();
	}

        public void removeUpdate( DocumentEvent e) {
        ExplSharePopUp.this.updateApplyButton();
        }

        public void changedUpdate( DocumentEvent e ){
        ExplSharePopUp.this.updateApplyButton();
	}
    };

    m_txtNewShareName.getDocument().addDocumentListener( dl );
    m_txtUser.getDocument().addDocumentListener( dl );
    m_txtGroup.getDocument().addDocumentListener( dl );
    m_txtNewShareName.requestFocus();
    return n;
    }

    protected void
    disableSharePanel() {
	// security type 2 has no user, group, umask or password settings
	if (2 == m_nSecurityType) {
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
    }

    /**
     * Requires a non-blank new share name. Unless the security type is 2, it also requires
     * non-blank user and group text and that each password equals its confirmation, with two empty
     * fields counting as equal. For example, under type 1 with name "docs", user "0", group "0",
     * read-write "a" and confirm "b", it returns false.
     */
    public boolean
    isDataValid() {
	if (0 == m_txtNewShareName.getText().trim().length() ) {
            return false;
	}
	if (2 != m_nSecurityType) {
	    if (0 == m_txtUser.getText().trim().length() ) {
        	    return false;
	    }
	    if (0 == m_txtGroup.getText().trim().length() ) {
                    return false;
	    }
	    String sRwPwd = new String(m_RWPassword.getPassword());
	    String sRwCfrmPwd = new String(m_RWConfirm.getPassword());
	    // compareTo returns 0 only for equal strings, so any difference between the two entries
	    // fails validation.
	    if (0 != sRwPwd.compareTo(sRwCfrmPwd)) {
        	    return false;
	    }
	    String sRoPwd = new String(m_ROPassword.getPassword());
	    String sRoCfrmPwd = new String(m_ROConfirm.getPassword());
	    if (0 != sRoPwd.compareTo(sRoCfrmPwd)) {
        	    return false;
	    }
	}
	return true;
    }

    /**
     * Updates the Apply button states depending on whether the popup is valid.
     */
    protected void updateApplyButton() {
	// Called from the document listener and by subclasses after a refresh, so Apply follows every
	// edit to the watched fields.
	setApplyButtonEnabled(isDataValid());
    }

    public void
    setResult (Object result) {
	// Keeps the target directory path. The cast requires a String, and a null result is stored as
	// null.
	m_sPath = (String)result;
    }
}
