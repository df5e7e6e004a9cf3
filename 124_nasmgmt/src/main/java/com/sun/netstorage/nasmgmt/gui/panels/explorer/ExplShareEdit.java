/*
 * Edits every SMB share whose path equals the directory given through setResult. onRefresh fetches
 * the shares from ShareMgr, lists the matching ones as ShareInf entries, each holding the original
 * share and an edited copy, and selects the first. Moving to another row first saves the form into
 * the previous row's copy and refuses the move if that save fails. onApply saves the current row,
 * sends ShareMgr an update for each share whose copy differs from the original, then closes the
 * window. freeResources releases the ShareMgr that onRefresh obtained.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ExplShareEdit extends ExplSharePopUp {

    public ExplShareEdit(ActionListener a, ActionListener a1, JButton[] btndef,
			ActionListener[] ba, Object r) {

    	super(getMyTitle(), a, a1, btndef, ba, r);
    }

    protected void freeResources() {
        if (null != m_ShareMgr) {
            m_ShareMgr.release();
        }
    }

    public String getHelp() {
        return "wsharead_htm_wp1046312";
    }

    public static String getMyTitle() {
        return Globalizer.res.getString("SMBADD_EDIT_SHARE");
    }

    public void initComponents() {
    	// -1 means no share has been shown yet, so the first selection skips saving.
    	m_oldIndex = -1;
        JScrollPane pane = null;
        NFGDefaultPanel panel = null;

        Icon        icon = null;
        int         cellHeight = 0;

        icon                  = ResIcon.getIconRes(101);
        cellHeight            = icon.getIconHeight();
        m_SharesList   = new NFList(icon);
        m_SharesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events, such as those during a mouse drag, are skipped; only the
                // final selection is handled.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int         selection = m_SharesList.getSelectedIndex();

                if ( (selection < 0) ||
						(selection >= m_ListModel.size())) {
                    // Out of bounds
                    return;
                }

				// If the previous share's form cannot be saved, the selection goes back to it;
				// setDataDisplayed is not called, so the user's unsaved input stays in the fields.
				if ( (-1 != m_oldIndex) &&
						(!save(m_oldIndex))) {
					// Error..Reset the new selection to the old index
                    Toolkit.getDefaultToolkit().beep();
					m_SharesList.setSelectedIndex(m_oldIndex);
                    return;
				}

                ShareInf shareInf =
                    (ShareInf)m_ListModel.getElementAt(selection);

                setDataDisplayed(shareInf);
				m_oldIndex = selection;
            }
        });

        // The cell is 2 pixels taller than the icon.
        m_SharesList.setFixedCellHeight(cellHeight+2);

        // The cast relies on NFList creating a DefaultListModel.
        m_ListModel = (DefaultListModel)m_SharesList.getModel();

        pane = new JScrollPane(m_SharesList);
        pane.setBorder(BorderFactory.createTitledBorder("Share Name"));
        pane.setPreferredSize(new Dimension(150, 200));

        panel = createSharePanel();

        m_contentPane.setLayout(new BorderLayout());
        m_contentPane.add(new NFLabel(" "), BorderLayout.NORTH);
        m_contentPane.add(new NFLabel(" "), BorderLayout.EAST);
        m_contentPane.add(pane, BorderLayout.WEST);
        m_contentPane.add(new NFLabel(" "), BorderLayout.SOUTH);
        m_contentPane.add(panel, BorderLayout.CENTER);
    }

	/**
	 * Copies the form into the selected share's smbNewShare. It returns false, with a beep, on a
	 * non-numeric uid or gid (an empty field stays 0). It also returns false, without a beep, on a
	 * blank new share name. Nothing is written unless every check passes.
	 */
	private boolean save(int selection) {

		ShareInf shareInf =
			(ShareInf)m_ListModel.getElementAt(selection);

		int         uid    = 0;
        String      strUid = m_txtUser.getText();

        try {
        	if (0 != strUid.length()) {
            	uid    = Integer.parseInt(strUid);
			}
        }
        catch (Exception e) {
			// Parse error..beep and
            // do NOT let the user move to another share...
            Toolkit.getDefaultToolkit().beep();
			return false;
		}

        int         gid    = 0;
		String      strGid = m_txtGroup.getText();

		try {
        	if (0 != strGid.length()) {
                gid    = Integer.parseInt(strGid);
			}
        }
        catch (Exception e) {
			// Parse error..beep and
        	// do NOT let the user move to another share...
            Toolkit.getDefaultToolkit().beep();
			return false;
		}

        String      strUmask = m_Umask.getText();
		// 0022 is an octal literal (18 decimal). The text is parsed in base 8, so "027" gives 23,
		// and text that cannot be parsed falls back to 0022 instead of failing the save.
		int         umask    = 0022;

        // Now get the umask of the share
        try {
            if (0 != strUmask.length()) {
                umask    = Integer.parseInt(strUmask, 8);
			}
        }
        catch (Exception e) {
            // Set to default umask ...
            umask = 0022;
		}

		// The only mandatory field is the new share name...
        if (0 == m_txtNewShareName.getText().trim().length()) {
            return false;
        }

		shareInf.smbNewShare.ShareNewName           = m_txtNewShareName.getText().trim();
        shareInf.smbNewShare.Comment                = m_txtComment.getText();
       	shareInf.smbNewShare.RWPassword             = new String(m_RWPassword.getPassword());
        shareInf.smbNewShare.ROPassword             = new String(m_ROPassword.getPassword());
		shareInf.smbNewShare.container				= m_txtContainer.getText();
        shareInf.smbNewShare.uid                    = uid;
		shareInf.smbNewShare.gid                    = gid;
        shareInf.smbNewShare.umask                  = umask;
        shareInf.smbNewShare.mac_support            = (m_jcbMacAttr.isSelected()) ? 1 : 0;

		return true;
	}

    private void setDataDisplayed(ShareInf si) {
		m_txtPath.setText(si.smbNewShare.directory);
        m_txtOldShareName.setText(si.smbNewShare.ShareName);
		m_txtNewShareName.setText(si.smbNewShare.ShareNewName);
		m_txtContainer.setText(si.smbNewShare.container);
		m_txtComment.setText(si.smbNewShare.Comment);
		m_txtUser.setText("" + si.smbNewShare.uid);
		m_txtGroup.setText("" + si.smbNewShare.gid);
		m_jcbMacAttr.setSelected(1 == si.smbNewShare.mac_support);

		// Pads the octal umask to three digits, so 18 becomes "22" and then "022", and 0 becomes
		// "000". A value with four or more octal digits, including any negative value, leaves the
		// field empty.
		String str = Integer.toOctalString(si.smbNewShare.umask);
		String umask = "";
		switch(str.length()) {
		case 0:
			umask = "000";
			break;
		case 1:
			umask = "00" + str;
			break;
		case 2:
			umask = "0" + str;
			break;
		case 3:
			umask = str;
			break;
		default:
			break;
		}

        m_Umask.setText(umask);
        // Each confirm field gets the same password, so the pairs start out matching.
        m_RWPassword.setText(si.smbNewShare.RWPassword);
		m_RWConfirm.setText(si.smbNewShare.RWPassword);
		m_ROPassword.setText(si.smbNewShare.ROPassword);
        m_ROConfirm.setText(si.smbNewShare.ROPassword);
    }

    /**
     * Takes the directory path as a String; any other type throws ClassCastException here.
     */
    public void setResult(Object o) {
        m_sPath = (String)o;
    }

    /**
     * With no selection the save is skipped. If the current share fails to save, this returns
     * before any update and without closing the dialog.
     */
    public boolean onApply() {

        int         selection = m_SharesList.getSelectedIndex();

        // Save the edits of the currently selected share
        if ((selection >= 0) && !save(selection)) {
			// error
			return true;
		}

		int size = m_ListModel.size();
        for (int i=0; i < size; i++) {
			ShareInf shareInf =
            	(ShareInf)m_ListModel.getElementAt(i);

            if (shareInf.smbShare.isChanged(shareInf.smbNewShare)) {
            	m_ShareMgr.update(shareInf.smbNewShare);
			}
		}
        // Closes the dialog by posting a WINDOW_CLOSING event to itself.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        return true;
    }

    /**
     * Obtains ShareMgr only once and reuses it on later refreshes. m_oldIndex is reset with the
     * list so that selecting row 0 does not try to save into an entry that no longer exists; that
     * selection fires the listener, which displays the first share.
     */
    public void onRefresh() {
        m_txtPath.setText(m_sPath);
        m_txtPath.setCaretPosition(0);

        if (null == m_ShareMgr) {
            m_ShareMgr = ShareMgr.getInstance();
        }

        m_ShareMgr.refresh();
        m_nSecurityType = m_ShareMgr.getSecurityType();

        disableSharePanel();

        SmbShare[] shares = m_ShareMgr.getShares();

        m_ListModel.clear();
        m_oldIndex = -1;

		for (int i=0; i < shares.length; i++) {

            // Only shares whose path matches m_sPath are listed, each under its current share
            // name.
            if (shares[i].isPathEqual(m_sPath)) {
                ShareInf    shareInf = new ShareInf(shares[i].ShareName, shares[i]);
                m_ListModel.addElement(shareInf);
            }
        }

        if (0 != m_ListModel.getSize()) {
        	m_SharesList.setSelectedIndex(0);
		}
        updateApplyButton();
    }

    private NFList                    m_SharesList;
    private DefaultListModel          m_ListModel;

	private int						  m_oldIndex;


    private final int                 MAX_SHARE_NAME_LEN = 15;

    private final int                 MAX_USER_LEN = 10;

    private final int                 MAX_CONTAINER_LEN = 60;

    /**
     * One list entry. Edits are written to smbNewShare, while smbShare keeps the loaded values for
     * the isChanged comparison in onApply.
     */
    public static class ShareInf {

		public ShareInf(String n, SmbShare smb) {
            sName           = n;
            smbShare        = smb;
            smbNewShare     = (SmbShare)smbShare.clone();
        }

        public String toString() {
            return sName;
        }

		public String		sName;				// Display Name
        public SmbShare     smbShare;           // Original Share data
        public SmbShare     smbNewShare;        // Edited copy
    }
}
