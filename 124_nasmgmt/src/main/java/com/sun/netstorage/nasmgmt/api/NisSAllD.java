/*
 * Sends a complete NIS, syslog, DNS and dynamic DNS configuration in one XDR request and reads
 * back a single result code. The constructor stores every value. XDR_Args writes the values in a
 * fixed order: NIS first, then remote syslog, local syslog, and DNS with dynamic DNS. XDR_Resp
 * decodes only the result int. Argument writing stops with -1 at the first int whose encoder
 * returns a negative value or the first string whose encoder returns null.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NisSAllD extends XDR {
	private int yp_enable;

	private String yp_domain;

	private String yp_server;

	private int yp_upd_hosts;

	private int yp_upd_users;

	private int yp_upd_groups;

	private int yp_upd_netgroups;

	private int yp_rate_min;

	private int yp_broadcast;

	public int sl_enable;

	public String sl_server;

	public int sl_fac;

	/**
	 * Written element by element with no length prefix, so the receiver must expect exactly as
	 * many entries as this array holds; the reading side in NisAllDa expects eight.
	 */
	public int sl_remote[];

	public int sl_local_enable;

	public String sl_local_file;

	public int sl_local_archives;

	public int sl_local_archivesize;

	private int dns_enable;

	private String dns_domain;

	private int dns_server1_ipa;

	private int dns_server2_ipa;

	private int dns_retry_cnt;

	private int dns_retry_sec;

	private int dyndns_enable;

	private String dyndns_user;

	private String dyndns_passwd;

	/**
	 * The server's answer and the only reply item, set by XDR_Resp.
	 */
	public int result;

	public NisSAllD(int yp_enable, String yp_domain, 
					String yp_server, int yp_upd_hosts,
					int yp_upd_users, int yp_upd_groups,
					int yp_upd_netgroups, int yp_rate_min, int yp_broadcast,
					int sl_enable, String sl_server, int sl_fac,
					int sl_remote[], int sl_local_enable, String sl_local_file,
					int sl_local_archives, int sl_local_archivesize,
					int dns_enable, String dns_domain, int dns_server1_ipa,
					int dns_server2_ipa, int dns_retry_cnt, int dns_retry_sec,
					int dyndns_enable, String dyndns_user, 
					String dyndns_passwd) {
		this.yp_enable = yp_enable;
		this.yp_domain = yp_domain;
		this.yp_server = yp_server;
		this.yp_upd_hosts = yp_upd_hosts;
		this.yp_upd_users = yp_upd_users;
		this.yp_upd_groups = yp_upd_groups;
		this.yp_upd_netgroups = yp_upd_netgroups;
		this.yp_rate_min = yp_rate_min;
		this.yp_broadcast = yp_broadcast;
		this.sl_enable = sl_enable;
		this.sl_server = sl_server;
		this.sl_fac = sl_fac;
		this.sl_remote = sl_remote;
		this.sl_local_enable = sl_local_enable;
		this.sl_local_file = sl_local_file;
		this.sl_local_archives = sl_local_archives;
		this.sl_local_archivesize = sl_local_archivesize;
		this.dns_enable = dns_enable;
		this.dns_domain = dns_domain;
		this.dns_server1_ipa = dns_server1_ipa;
		this.dns_server2_ipa = dns_server2_ipa;
		this.dns_retry_cnt = dns_retry_cnt;
		this.dns_retry_sec = dns_retry_sec;
		this.dyndns_enable = dyndns_enable;
		this.dyndns_user = dyndns_user;
		this.dyndns_passwd = dyndns_passwd;
	}

	public int XDR_Args() {
		int i;

		// yp goes first
		if (xdr_int(xf, yp_enable) < 0)
			return (-1);
		// String encodes signal failure by returning null rather than a negative value, which is
		// why they are tested differently from the ints.
		if (xdr_string(xf, yp_domain) == null)
			return (-1);
		if (xdr_string(xf, yp_server) == null)
			return (-1);
		if (xdr_int(xf, yp_upd_hosts) < 0)
			return (-1);
		if (xdr_int(xf, yp_upd_users) < 0)
			return (-1);
		if (xdr_int(xf, yp_upd_groups) < 0)
			return (-1);
		if (xdr_int(xf, yp_upd_netgroups) < 0)
			return (-1);
		if (xdr_int(xf, yp_rate_min) < 0)
			return (-1);
		if (xdr_int(xf, yp_broadcast) < 0)
			return (-1);

		// remote syslog next
		if (xdr_int(xf, sl_enable) < 0)
			return (-1);
		if (xdr_string(xf, sl_server) == null)
			return (-1);
		if (xdr_int(xf, sl_fac) < 0)
			return (-1);
		// The loop runs over the array's own length, so an eight-entry array sends eight ints
		// between sl_fac and sl_local_enable.
		for (i = 0; i < sl_remote.length; ++i)
			if (xdr_int(xf, sl_remote[i]) < 0)
				return (-1);

		// local syslog sent
		if (xdr_int(xf, sl_local_enable) < 0)
			return (-1);
		if (xdr_string(xf, sl_local_file) == null)
			return (-1);
		if (xdr_int(xf, sl_local_archives) < 0)
			return (-1);
		if (xdr_int(xf, sl_local_archivesize) < 0)
			return (-1);

		// DNS stuff
		if (xdr_int(xf, dns_enable) < 0)
			return (-1);
		if (xdr_string(xf, dns_domain) == null)
			return (-1);
		if (xdr_int(xf, dns_server1_ipa) < 0)
			return (-1);
		if (xdr_int(xf, dns_server2_ipa) < 0)
			return (-1);
		if (xdr_int(xf, dns_retry_cnt) < 0)
			return (-1);
		if (xdr_int(xf, dns_retry_sec) < 0)
			return (-1);
		// The dynamic DNS flag, user and password end the argument list; a failure on any of them
		// returns -1 before success is reported.
		if (xdr_int(xf, dyndns_enable) < 0)
			return (-1); if (xdr_string(xf, dyndns_user) == null)
			return (-1);
		if (xdr_string(xf, dyndns_passwd) == null)
			return (-1);

		// return success
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		// Only m_error decides failure here: a negative server result still returns 0 and is left
		// in result for the caller to inspect.
		if (m_error)
			return (-1);
		return 0;
	}

}
