package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.util.Observable;

/****************************************
 * The class that represents the Gateway section of the Network page.
 */

public class NwkGatewayPanel extends NFGContentPanel  {

	/**
	 * Holds the default gateway address; the network instance is fetched on first refresh.
	 */
	private NFIpAdCtrl m_gateway;
	private NwkNetwrk		m_NwkNetwrk;

	public NwkGatewayPanel (ISelectPanel sp) {
		super (sp);

		NFLabel	lbl = new NFLabel (Globalizer.res.getString("CLUST_GATEWAY"));
		addToPanel (lbl , 1,1,1,1);
		m_gateway = new NFIpAdCtrl("");
		addToPanel (m_gateway , 2,1,1,1);

	}

	/****************************************
	 * Loads the gateway and, when a select panel is present,
	 * registers this panel as observer of the address control.
	 */
	public void onRefresh() {

		if (null == m_NwkNetwrk) {
			m_NwkNetwrk = NwkNetwrk.getInstance();
		}

		String	gw = m_NwkNetwrk.getGateway();
		m_gateway.set (gw);
		// Observing the address control lets edits re-evaluate the Apply button; with no select
		// panel there is none to update.
		if (null != m_selectPanel) {
			m_gateway.addObserver(this);
		}
	}

	public boolean onApply () {
		// Short-circuits, so an invalid address is never sent to the server.
		return (isDataValid() && (m_NwkNetwrk.setGateway(m_gateway.getDottedIpAddress())));
	}

	/****************************************
         * Checks for validity on the data.
         * @param showErrMsg If set will post an error message if some data is not ok.
	 */

	public boolean isDataValid(boolean showErrMsg) {
		// Validated with the control's own octet count rather than a fixed four.
		if (!NFIpAdCtrl.validateDottedIpAddress(
					m_gateway.getDottedIpAddress(), true, m_gateway.getOctetsNumber())) {
            if (showErrMsg) MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIS_INV_IP"));
            return false;
		}

		return true;
	}

	public void freeResources() {
		// Mirrors onRefresh, which only registered the observer when a select panel existed.
		if (null != m_selectPanel) {
			m_gateway.deleteObserver(this);
		}

		// Cleared after release so a later refresh obtains a new instance.
		if (null != m_NwkNetwrk) {
			m_NwkNetwrk.release();
			m_NwkNetwrk = null;
		}
	}



	public String getTitle() {
		return Globalizer.res.getString("NET_GATE");
	}

	/****************************************
      Return the help text for this panel.
     */
	public String getHelp() {
		return Globalizer.res.getString("NET_GATE_HELP");
	}

	public void printSummary (NFGTextPane gtp) {
		gtp.println("", null);
		gtp.printlnBold ("--- " + getTitle() + " ---");
		gtp.println ("\t" + Globalizer.res.getString("CLUST_GATEWAY") + "\t\t\t" + m_gateway.getDottedIpAddress());
	}


	public void update(Observable o, Object arg) {
		// Changes from the address control update Apply; other sources go to the base class.
		if (o.equals(m_gateway.getObservable())) {
			updateApplyButton();
		} else {
			super.update(o, arg);
		}
	}

}
