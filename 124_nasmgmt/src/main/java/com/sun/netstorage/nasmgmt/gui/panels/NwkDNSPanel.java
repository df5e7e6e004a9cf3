/*
 * Edits the server's DNS settings through a check box, a domain field and two address controls.
 * onRefresh fetches the shared network object on first use, copies its DNS record into the
 * controls and keeps that record. onApply validates the controls and writes them back, together
 * with the retry, web-flag and search values of the kept record. When the panel sits in a select
 * panel, refresh registers it with both address controls, and freeResources undoes that and
 * releases the network object.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFDns;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.util.Convert;

import java.util.Observable;

/**
 * DNS of the server: on or off, the domain and two name servers; the retry
 * settings read from the server are sent back unchanged.
 */
public class NwkDNSPanel extends NFGContentPanel {

	private NFCheckBox m_enable = new NFCheckBox(Globalizer.res.getString("NWK_DNS_ENABLE"), null);
	private NFLimitTextField m_domain = new NFLimitTextField(64);
	private NFIpAdCtrl m_server1 = new NFIpAdCtrl("");
	private NFIpAdCtrl m_server2 = new NFIpAdCtrl("");
	private NwkNetwrk m_NwkNetwrk;
	private NFDns m_dns;

	public NwkDNSPanel(ISelectPanel sp) {
		super(sp);

		addToPanel(m_enable, 1, 1, 2, 1);
		addToPanel(new NFLabel(Globalizer.res.getString("NWK_DNS_DOMAIN")), 1, 2, 1, 1);
		addToPanel(m_domain, 2, 2, 1, 1);
		addToPanel(new NFLabel(Globalizer.res.getString("NWK_DNS_SERVER")), 1, 3, 1, 1);
		addToPanel(m_server1, 2, 3, 1, 1);
		addToPanel(new NFLabel(Globalizer.res.getString("NWK_DNS_SERVER")), 1, 4, 1, 1);
		addToPanel(m_server2, 2, 4, 1, 1);
	}

	public void onRefresh() {
		if (null == m_NwkNetwrk) {
			m_NwkNetwrk = NwkNetwrk.getInstance();
		}
		m_dns = m_NwkNetwrk.getDNSInfo();
		if (null != m_dns) {
			// Only a value of exactly 1 ticks the box; any other value shows DNS as off.
			m_enable.setSelected(1 == m_dns.dns_enable);
			m_domain.setText(m_dns.dns_domain);
			// An address of 0 means none and leaves the control empty.
			m_server1.set(0 == m_dns.dns_primary ? "" : Convert.IP2String(m_dns.dns_primary));
			m_server2.set(0 == m_dns.dns_secondary ? "" : Convert.IP2String(m_dns.dns_secondary));
		}
		if (null != m_selectPanel) {
			m_server1.addObserver(this);
			m_server2.addObserver(this);
		}
	}

	public boolean onApply() {
		if (!isDataValid()) {
			return false;
		}
		// Without a record from a refresh, retries and seconds default to 1, the web flag to false
		// and both search strings to empty; with one, they are sent back as read.
		int retries = (null == m_dns) ? 1 : m_dns.dns_retry_cnt;
		int seconds = (null == m_dns) ? 1 : m_dns.dns_retry_sec;
		return m_NwkNetwrk.setDNSInfo(m_enable.isSelected(),
				m_domain.getText(),
				m_server1.getDottedIpAddress(),
				m_server2.getDottedIpAddress(),
				retries, seconds,
				(null != m_dns) && (1 == m_dns.dns_web_flag),
				(null == m_dns) ? "" : m_dns.dns_search_suffix,
				(null == m_dns) ? "" : m_dns.dns_search);
	}

	public boolean isDataValid(boolean showErrMsg) {
		// A disabled DNS passes whatever the address controls hold; when enabled, both must pass
		// validateDottedIpAddress, each checked against its own octet count.
		if (!m_enable.isSelected()) {
			return true;
		}
		if (!NFIpAdCtrl.validateDottedIpAddress(m_server1.getDottedIpAddress(), true, m_server1.getOctetsNumber())
				|| !NFIpAdCtrl.validateDottedIpAddress(m_server2.getDottedIpAddress(), true, m_server2.getOctetsNumber())) {
			if (showErrMsg) MsgLog.sharedInstance().println(Globalizer.res.getString("NWK_NIS_INV_IP"));
			return false;
		}
		return true;
	}

	/**
	 * Observers are removed under the same condition onRefresh added them; the network object is
	 * released once and nulled, so a later refresh fetches it again.
	 */
	public void freeResources() {
		if (null != m_selectPanel) {
			m_server1.deleteObserver(this);
			m_server2.deleteObserver(this);
		}
		if (null != m_NwkNetwrk) {
			m_NwkNetwrk.release();
			m_NwkNetwrk = null;
		}
	}

	public String getTitle() {
		return Globalizer.res.getString("NET_DNS");
	}

	public String getHelp() {
		return Globalizer.res.getString("NET_DNS_HELP");
	}

	public void printSummary(NFGTextPane gtp) {
		gtp.println("", null);
		gtp.printlnBold("--- " + getTitle() + " ---");
		gtp.println("\t" + Globalizer.res.getString("NWK_DNS_DOMAIN") + "\t\t\t" + m_domain.getText());
		gtp.println("\t" + Globalizer.res.getString("NWK_DNS_SERVER") + "\t\t\t" + m_server1.getDottedIpAddress());
		gtp.println("\t" + Globalizer.res.getString("NWK_DNS_SERVER") + "\t\t\t" + m_server2.getDottedIpAddress());
	}

	public void update(Observable o, Object arg) {
		// Edits in either address control only recheck the apply button; any other observable goes
		// to the base panel.
		if (o.equals(m_server1.getObservable()) || o.equals(m_server2.getObservable())) {
			updateApplyButton();
		} else {
			super.update(o, arg);
		}
	}
}
