/*
 * A progress pop-up whose doWork starts a background RAID job for the owning XRaidPanel and keeps
 * the started thread in that panel's m_runner. When the panel's m_model equals 13, it gathers
 * every XLun row of the legend table and starts a ClearConfigThread with them. Otherwise it
 * removes the selected LUN with a RemoveLunThread, or only starts a refresh when no row is
 * selected.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;

import java.awt.Frame;
import java.util.ArrayList;

class XRaidPanel$13 extends NFProgressPopUp{
  
  final XRaidPanel this$0;

  XRaidPanel$13(XRaidPanel panel, Frame frame, String title, 
    boolean modal, int type)
  {
        super(frame, title, modal, type);
		this$0 = panel;
    }

    protected void doWork()
		{
		XRaidLegend legend = null;

		if (13 == this$0.m_model) {
			// collect every LUN as {lun number, controller number}
			ArrayList		arlPar = new ArrayList ();
			// Rows are read from last to first, so the list holds the LUNs in reverse table order.
			// Only rows whose class is exactly XLun are kept; subclasses are skipped.
			for (int i=this$0.m_LegendPanel.m_TableModel.getRowCount ()-1; i>=0; i--)
		{
				legend = (XRaidLegend) this$0.m_LegendPanel.m_TableModel.getValueAt (i, 0);
				if (XRaidPanel.XLun.class == legend.getClass ())
				{
				int arr[] = new int[2];
				arr[0] = ((XRaidPanel.XLun)legend).getLunNo ();
				arr[1] = ((XRaidPanel.XLun)legend).getLunCtrlrNo ();
				arlPar.add (arr);
			}
			}

			// When no XLun row was found, no thread is started and m_runner keeps its old value.
			if (arlPar.size () > 0)
			{
				XRaidWorkThread worker = new XRaidWorkThread ();
			this$0.m_runner = worker.new ClearConfigThread(this$0.m_RaidRefresh, arlPar);
				this$0.m_runner.start ();
			}
		}
		else
		{
			int selectedRow = this$0.m_LegendPanel.m_Table.getSelectedRow();
	
			if (-1 == selectedRow)
				this$0.startRefreshing (null);
			else
			{
				legend = (XRaidLegend) this$0.m_LegendPanel.m_TableModel.getValueAt (selectedRow, 0);
	
				// The legend and its row index are handed to the XRaidPanel$14 callback, which
				// RemoveLunThread receives.
				Pair pair = new Pair (legend, new Integer (selectedRow));
				XRaidPanel$14 rlcb = new XRaidPanel$14(this, pair);
	
				XRaidWorkThread worker = new XRaidWorkThread ();
				this$0.m_runner = worker.new RemoveLunThread(this$0.m_RaidRefresh, rlcb, 
					((XRaidPanel.XLun)legend).getLunName(), ((XRaidPanel.XLun)legend).getLunCtrlrNo(),
					((XRaidPanel.XLun)legend).getLunNo());
				this$0.m_runner.start();
			}
		}
	}
}
