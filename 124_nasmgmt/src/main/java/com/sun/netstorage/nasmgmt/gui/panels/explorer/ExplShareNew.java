/*
 * Dialog that creates a new SMB share for a directory path passed in through setResult.
 * initComponents builds the base class's share form with add-time defaults. onRefresh fills in the
 * path and default umask and reads the security type from the share manager. onApply turns the
 * form into an SmbShare, adds it and closes the dialog. The share manager is fetched lazily by
 * onRefresh or onApply and released in freeResources.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

public class ExplShareNew extends ExplSharePopUp {
    private String m_sPath;

    public ExplShareNew(ActionListener Okay,
		       ActionListener Cancel,
		       JButton [] ActionButtons,
		       ActionListener [] HelpButtons,
		       Object resolver) {
	super(getMyTitle(), Okay, Cancel, ActionButtons, HelpButtons, resolver);
    }

    protected void
    freeResources() {
         if (null != m_ShareMgr ) {
             m_ShareMgr.release();
         }
    }

    public String
    getHelp() {
	return "wsharead_htm_wp1046312";
    }

    public static String getMyTitle() {
        return Globalizer.res.getString("SMBADD_ADD_SHARE");
    }

    public void initComponents() {
	m_contentPane.setLayout(new BorderLayout());
	m_contentPane.add(createSharePanel(), "Center");
	// The old-name row is hidden here. User and group start at 0, so isDataValid passes for them
	// without any typing.
	m_txtOldShareName.setVisible(false);
	m_lblOldShareName.setVisible(false);
    m_jcbMacAttr.setSelected(true);
	m_txtUser.setText("0");
	m_txtGroup.setText("0");
    }

    /**
     * Stores the path of the directory the new share is created for.
     *
     * @param result String - the directory path
     */
    public void
    setResult (Object result) {
	m_sPath = (String)result;
    }

    public boolean onApply() {
        if (null == m_ShareMgr) {
            m_ShareMgr = ShareMgr.getInstance();
        }  
		m_ShareMgr.refresh();
	int uid, gid, umask;
        uid = 0;
	String sId = m_txtUser.getText();
	try {
	    if (0 != sId.length()) {
	        uid = Integer.parseInt(sId);
            }
	} catch (Exception x) {
            Toolkit.getDefaultToolkit().beep();
            return true;
	}
        gid = 0;
	sId = m_txtGroup.getText();
	try {
	    if (0 != sId.length()) {
                gid = Integer.parseInt(sId);
            }
        } catch (Exception x) {
            Toolkit.getDefaultToolkit().beep();
            return true;
        }
	String smask = m_Umask.getText();
        // 18 is octal 022, the same default that onRefresh writes into the field. The text is
        // parsed in base 8, so "027" gives 23, and unparsable text falls back to 18.
        umask = 18;
	try {
	    if (0 != sId.length()) {
		umask = Integer.parseInt(smask, 8);
	    }
	} catch (Exception x) {
	    umask = 18;
	}
        String sShareName = m_txtNewShareName.getText().trim();
        // The trimmed share name fills both name arguments, and the Mac checkbox state is passed
        // as 1 or 0.
        SmbShare smbNew = new SmbShare(sShareName, sShareName,  m_sPath,
        m_txtComment.getText(),
		new String(m_RWPassword.getPassword()),
		new String(m_ROPassword.getPassword()),
		uid, gid, umask, m_jcbMacAttr.isSelected()?1:0, m_txtContainer.getText());
	m_ShareMgr.add(smbNew);
        // Posting WINDOW_CLOSING closes the dialog once the share has been handed to the manager.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        return true;
    }

    public void
    onRefresh() {
	m_txtPath.setText(m_sPath);
	m_txtPath.setCaretPosition(0);
	m_Umask.setText("022");
        if (null == m_ShareMgr) {
            m_ShareMgr = ShareMgr.getInstance();
        }  
        m_ShareMgr.refresh();
        m_nSecurityType = m_ShareMgr.getSecurityType();
        disableSharePanel();
        updateApplyButton();
    }
}
