/*
 * Shows a volume as a node in the explorer tree, backed by a LunMgr.VolInf that it registers
 * itself on as an observer. It builds its popup menu once and then rebuilds the popup contents on
 * each request, checks and submits renames, and confirms and runs deletion through LunMgr.
 * onChangedSelf and onDeleteSelf act only when the object passed to them equals this node's
 * VolInf. Deletion checks the compliance flags, then the mirror state through NFGMirror, then asks
 * for a yes/no answer, and queues the delete on the Swing event thread. Each LunMgr or NFGMirror
 * instance obtained here is released after use.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirror;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ExplNodeVol extends ExplNodeFolder implements VolumeInf {

	public ExplNodeVol(ExplorerTreeNode node,
						ExplorerTree tree,
						String str,
						boolean isThisDef,
						LunMgr.VolInf volInf) {

		super(node, tree, str, isThisDef);
		m_volInf = volInf;

		// With a null volume the node does not observe anything, keeps the default compliance flag
		// and never calls setObjIcon; getObjToolTipText is the only method here that checks for
		// null.
		if (null != m_volInf) {
			m_volInf.addObserver(this);

			// The compliance state is cached before setObjIcon is called; onRefresh reads it again
			// later.
			m_bComplianceEnabled = m_volInf.m_fsCapData.isComplianceEnabled();
			setObjIcon();
		}
	}

	/**
	 * The m_bMenuCreated guard makes the items get created only on the first popup, so every later
	 * refreshPopup reuses the same JMenuItem objects.
	 */
	private void createSubMenu() {
		if (m_bMenuCreated) {
			return;
		}
		m_bMenuCreated = true;

		m_attachSegment = new JMenuItem(Globalizer.res.getString("EX_ATT_SEG"));
		m_attachSegment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onAttachSegment();
				return;
			}
		});

		initDirMenu();
		initDTQMenu();
		initShareMenu();
		initExportMenu();
		initPropMenu();
	}


	/**
	 * Clears the popup and adds the items again on each call, so the share and export entries
	 * follow the current m_bShared and m_bExported state: the submenu when already shared or
	 * exported, the add item otherwise.
	 */
	protected void refreshPopup() {

		m_popup.removeAll();
		createSubMenu();
		m_popup.add(m_newDir);
		m_popup.add(m_renDir);
		m_popup.add(m_attachSegment);
		m_popup.add(m_delDir);
		m_popup.addSeparator();
		if (m_bShared)
			m_popup.add(m_shareMenu);
		else
			m_popup.add(m_addShare);

		if (m_bExported)
			m_popup.add(m_exportMenu);
		else
			m_popup.add(m_addExport);
		m_popup.add(m_setDTQ);
		m_popup.addSeparator();
		m_popup.add(m_refreshMenu);
		m_popup.add(m_propMenu);
	}

	public LunMgr.VolInf getVolInf() {
		return m_volInf;
	}

	/**
	 * Returns an empty string when there is no volume; otherwise it wraps m_toolTip in HTML PRE,
	 * which keeps its line breaks and shows it in the given colour.
	 */
	public String getObjToolTipText() {
		if (null == m_volInf)
			return "";

		StringBuffer sb = new StringBuffer("");

		sb.append("<HTML><PRE><FONT COLOR=#081F59>");
		sb.append(m_toolTip).append("\n");
		sb.append("</FONT></PRE></HTML>");

		return sb.toString();
	}

	public void onAttachSegment(ExplAttachSeg.AttSegInf data) {
		ExplorerPopUpFactory.getInstance().launchDlg(2, data);
	}

	/**
	 * Same dialog as the overload, with the data built from this node's volume and a null second
	 * field.
	 */
	public void onAttachSegment() {
		ExplorerPopUpFactory.getInstance().launchDlg(2, new ExplAttachSeg.AttSegInf(m_volInf, null));
	}

	/**
	 * Notifications for other objects are ignored; the observer is removed before the node is
	 * deleted so that a removed node gets no further updates.
	 */
	protected void onDeleteSelf(Object objDeleted) {
		if (!m_volInf.equals(objDeleted))
			return;

		m_volInf.deleteObserver(this);
		onDeleteNode();		
	}

	/**
	 * Passes the tree node straight to the base handler, skipping the VolInf equality check and
	 * the relabel done in onChangedSelf.
	 */
	protected void onChange() {
		super.onChangedSelf(m_node);
	}

	protected void onChangedSelf(Object objChanged) {
		if (!m_volInf.equals(objChanged))
			return;

		// The tree label is taken from VolInf.toString before the base handling runs.
		setName(m_volInf.toString());
		super.onChangedSelf(objChanged);
	}

	/**
	 * A volume node always reports no directory tree quota, whether set or inherited.
	 */
	protected boolean isDTQInherited() {
		return false;
	}

	protected boolean isDTQSet() {
		return false;
	}

	/**
	 * Returns true only when LunMgr.renamePartition succeeds. The checks run in this order:
	 * compliance, null, unchanged name, length, first character, remaining characters. Only the
	 * unchanged-name and null cases return false without a dialog. For example "1vol" fails the
	 * first-character check, and a 13-character name fails the length check.
	 */
	public boolean rename(String newName) {
		boolean         ok = false;
		LunMgr          lmgr = null;
		int             length = 0;

                // Check compliance/compliance lite props first
                if (m_volInf.m_fsCapData.isComplianceEnabled()) {

                        String msg = Globalizer.res.getString("RENAMEVOL_COMPLIANCE_ENABLED");
                        MsgLog.sharedInstance().println(msg);

                        // Inform the user
                        JOptionPane.showMessageDialog(
                                StartupInit.sysInfo.getTopFrame(),
                                msg,
                                Globalizer.res.getString("RENAMEVOL_COMPLIANCE_ENABLED"),
                                JOptionPane.INFORMATION_MESSAGE
                       );

                        return ok;
                }

		if (null == newName) {
			return ok;
		}
			
		// Is the name unchanged?
		if (newName.equals(m_volInf.toString())) {
			return ok;
		}

		// Check the length
		length = newName.length();
		// The allowed length is 1 to MAX_VOLUME_NAME_CHARS (12) characters.
		if ((0 == length) || (length > MAX_VOLUME_NAME_CHARS)) {
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
									  Globalizer.res.getString("VOLUME_NAME_EXCEED"),
									  Globalizer.res.getString("INVALID_VOLUME_NAME"),
									  JOptionPane.DEFAULT_OPTION,
									  JOptionPane.ERROR_MESSAGE);	
			return ok;
		}
									  
		// Check to make sure first char is an alpha
		if (!volUtils.isAlpha(newName.charAt(0))) {
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), 
									  Globalizer.res.getString("ADDLUN_VOL_FIRST_CHAR_ALPHA"),
									  Globalizer.res.getString("INVALID_VOLUME_NAME"),
									  JOptionPane.DEFAULT_OPTION,
									  JOptionPane.ERROR_MESSAGE);
			return ok;
		}

		// Check to make sure the remaining characters are valid
		if (!volUtils.validateVolumeNameChars(newName)) {
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), 
									  Globalizer.res.getString("ADDLUN_VOL_BAD_CHAR"),
									  Globalizer.res.getString("INVALID_VOLUME_NAME"),
									  JOptionPane.DEFAULT_OPTION,
									  JOptionPane.ERROR_MESSAGE);
			return ok;
		}

		// The release is in finally, so the manager is released even if renamePartition throws.
		lmgr = LunMgr.getInstance();
		try {
			ok = lmgr.renamePartition(m_volInf, newName);
		}
		finally {
    		lmgr.release();
			lmgr = null;
		}
    
		return ok;
	}

	/**
	 * Strict compliance blocks deletion outright, while lite compliance only needs an extra
	 * confirmation. After that the first partition of the volume is treated as the primary one, a
	 * mirrored volume is refused, and the delete runs only after the user answers Yes.
	 */
	protected void onDelete() {

                // Check compliance/compliance lite props first
               	if (m_volInf.m_fsCapData.isStrictComplianceEnabled()) {
			String msg = Globalizer.res.getString("DELETEVOL_COMPLIANCE_ENABLED");
                        MsgLog.sharedInstance().println(msg);

                        // Inform the user
                        JOptionPane.showMessageDialog(
                                StartupInit.sysInfo.getTopFrame(),
                                msg,
                                Globalizer.res.getString("DELETEVOL_DELETE_VOL"),
                                JOptionPane.INFORMATION_MESSAGE
                       );
                        return;
                }

		// Display warning message if Compliance Lite enabled
		String[] message = null;
		if (m_volInf.m_fsCapData.isLiteComplianceEnabled()) {

			message = new String[]{Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_01"),
								   Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_02"),
								   Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_03")};

			if (!NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), message, true)) {
				return;
			}
		}

		// A count of 0 passes this check; the empty volume is then caught by the
		// IndexOutOfBoundsException from get(0) below, which is logged before returning.
		if (m_volInf.getCount() < 0)  {
			return;
		}

		LunMgr.PrtInf	prtInf = null;	

		try {
			prtInf = (LunMgr.PrtInf)m_volInf.get(0);
		} catch (IndexOutOfBoundsException e) {
			PLog.getLog().write(
				new StringBuffer().append("Primary partition not found...").append(m_volInf.toString()).toString(),
						1,
						this.getClass().toString(), 
						"onDelete"
				);
			return;
		}

		boolean		bIsMirrorVol = false;
		NFGMirror	nfgMirror = NFGMirror.getInstance();

		// The mirror lookup uses the primary partition's name, and NFGMirror is released right
		// after it.
		bIsMirrorVol = nfgMirror.getMirrorData(prtInf.getName());
		nfgMirror.release();

		if (bIsMirrorVol) {
			JOptionPane.showMessageDialog(null, 
					Globalizer.res.getString("DELETEVOL_BEING_MIRRORED"), 
					Globalizer.res.getString("DELETEVOL_DELETE_VOL"),
					JOptionPane.INFORMATION_MESSAGE
				);

			return;
		}

		// This single-element array is the MessageFormat argument list, so a partition named vol1
		// shows up as 'vol1' in the warning text.
		message = new String[] {"'" + prtInf.getName() + "'"};
		Object argList[] = message;
		message = new String[] {MessageFormat.format(Globalizer.res.getString("DELETEVOL_DELETE_WARN"), argList),
								" ",
								Globalizer.res.getString("DELETEVOL_PROCEED"),
								" "};

                int         iAnswer = JOptionPane.NO_OPTION;

                iAnswer = JOptionPane.showConfirmDialog(null,
                                                  message,
                                                  "Delete Volume " + prtInf.getName(),
                                                  JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.WARNING_MESSAGE);

                // Only an explicit Yes continues; No or closing the dialog returns without
                // deleting.
                if (JOptionPane.YES_OPTION != iAnswer) {
			return;
		}

		// The final copy is needed for the anonymous Runnable. The delete is queued with
		// invokeLater and runs after the confirmation dialog has returned. The inner finally
		// releases LunMgr and the outer one restores the cursor, even when deletePartition throws.
		final LunMgr.PrtInf primaryPrtInf = prtInf;
		SwingUtilities.invokeLater(
			new Runnable() {
                public void run() {
                    GUIManager.instance.getGUIManager().setSystemWaitCursor();
                    try {
                        LunMgr lunMgr = LunMgr.getInstance();
                        try {
                            lunMgr.deletePartition(primaryPrtInf);   //use primary partition to delete the volume
                        }
                        finally {
                            lunMgr.release(); lunMgr = null;
                        }
                    }
                    finally {
                        GUIManager.instance.getGUIManager().setSystemDefaultCursor();
                    }
                }
            }
        );
	}

	/**
	 * Reloads LUN, share and export data, and re-reads the compliance flag before the base class
	 * refreshes the node.
	 */
	public void onRefresh() {
		ExplUtils.refreshLUNs();
		ExplUtils.refreshShares();
		ExplUtils.refreshExports();

		// Pick up compliance changes made elsewhere so the
            	// explorer tree reflects the current volume state.
            	if (null != m_volInf) {
		    m_bComplianceEnabled = m_volInf.m_fsCapData.isComplianceEnabled();
            	}

		super.onRefresh();
	}

	public void onProperties() {
		ExplorerPopUpFactory.getInstance().launchDlg(100, this);
	}

	protected LunMgr.VolInf   m_volInf = null;

	private static final int MAX_VOLUME_NAME_CHARS 	= 12;
	private JMenuItem 		 m_attachSegment = null;
}
