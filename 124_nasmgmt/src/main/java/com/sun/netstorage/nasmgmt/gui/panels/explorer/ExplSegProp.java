/*
 * Shows a read-only properties dialog for a segment node. initComponents reads the ExplNodeSeg
 * given as the result and lays out its optional icon, name, LUN disk name, size in MB and
 * partition number, followed by a separator. Apply and validation always succeed, and refresh and
 * resource freeing do nothing.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

public class ExplSegProp extends ExplorerPopUp {

	public ExplSegProp(ActionListener a, JButton[] btndef, ActionListener[] ba, Object r) {
		super(getMyTitle(), a, btndef, ba, r);
	}


	public void initComponents() {
		// The result must be an ExplNodeSeg, or this cast throws ClassCastException.
		ExplNodeSeg		nodeSeg = (ExplNodeSeg)getResult();
		LunMgr.PrtInf	prtInf = nodeSeg.getPrtInf();
		Icon			icon = nodeSeg.getIcon();

		if (null != icon) {
			// The icon takes the cell at first coordinate 0 only when one exists. Captions sit at
			// 1 and values at 2, with the second coordinate stepping from 0 to 3 per row, and the
			// separator spans width 4 on row 4.
			m_contentPane.add(new NFLabel(icon), 0, 0, 1, 1);
		}
			
		m_contentPane.add(new NFLabel(Globalizer.res.getString("CREATEVOL_NAME")), 1, 0, 1, 1);
		m_contentPane.add(new NFLabel(prtInf.getName()), 2, 0, 1, 1);

		m_contentPane.add(new NFLabel(Globalizer.res.getString("CREATEVOL_LUN")), 1, 1, 1, 1);
		m_contentPane.add(new NFLabel(prtInf.m_sDiskName), 2, 1, 1, 1);

		m_contentPane.add(new NFLabel(Globalizer.res.getString("CREATEVOL_SIZE")), 1, 2, 1, 1);
		m_contentPane.add(new NFLabel("" + prtInf.getSize() + Globalizer.res.getString("GLOB_MB")), 2, 2, 1, 1);

		m_contentPane.add(new NFLabel(Globalizer.res.getString("CREATEVOL_PARTITION_NUM")), 1, 3, 1, 1);
		m_contentPane.add(new NFLabel("" + prtInf.m_nPartitionNo), 2, 3, 1, 1);

		m_contentPane.add(ExplUtils.getSeparator(200), 0, 4, 4, 1);

		this.doLayout();
	}

	protected void freeResources() {
	}

	public void onRefresh() {
	}
	public boolean onApply() {
		return true;
	}

	public boolean isDataValid() {
		return true;
	}

	public static String getMyTitle() {
		return Globalizer.res.getString("EX_SEG_PROP");
	}

	public String getHelp() {
		return "fvsegpro_htm_wp1098861";
	}
}
