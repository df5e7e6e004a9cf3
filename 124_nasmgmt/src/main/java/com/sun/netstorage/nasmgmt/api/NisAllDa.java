/*
 * Holds the NIS, syslog, DNS and dynamic DNS settings as one record and fills it from an XDR
 * reply. XDR_Args writes nothing, so the request carries no arguments. XDR_Resp reads every field
 * in a fixed sequence: NIS settings, remote syslog with eight remote entries, local syslog, then
 * DNS and dynamic DNS. The argument constructor sets the same fields, and any later XDR_Resp call
 * overwrites them.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NisAllDa extends XDR {

	public int yp_enable;

	public String yp_domain;

	public String yp_server;

	public int yp_upd_hosts;

	public int yp_upd_users;

	public int yp_upd_groups;

	public int yp_upd_netgroups;

	public int yp_rate_min;

	public int yp_broadcast;

	public int sl_enable;

	public String sl_server;

	public int sl_fac;

	/**
	 * XDR_Resp replaces this with a new eight-entry array; the constructor stores the caller's
	 * array reference as given.
	 */
	public int sl_remote[];

	public int sl_local_enable;

	public String sl_local_file;

	public int sl_local_archives;

	public int sl_local_archivesize;

	public int dns_enable;

	public String dns_domain;

	public int dns_server1_ipa;

	public int dns_server2_ipa;

	public int dns_retry_cnt;

	public int dns_retry_sec;

	public int dyndns_enable;

	public String dyndns_user;

	public String dyndns_passwd;

	public int status;

	/**
	 * Used before a read: every field stays at its Java default until XDR_Resp runs.
	 */
	public NisAllDa() {
	}

	public NisAllDa(int yp_enable, String yp_domain, 
					String yp_server, int yp_upd_hosts,
					int yp_upd_users, int yp_upd_groups,
					int yp_upd_netgroups, int yp_rate_min, int yp_broadcast,
					int sl_enable, String sl_server, int sl_fac,
					int[] sl_remote, int sl_local_enable, String sl_local_file,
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
		return 0;
	}

	public int XDR_Resp() {
		int i; // local loop variable

		yp_enable = xdr_int(xf, 0);
		yp_domain = xdr_string(xf, null);
		yp_server = xdr_string(xf, null);
		yp_upd_hosts = xdr_int(xf, 0);
		yp_upd_users = xdr_int(xf, 0);
		yp_upd_groups = xdr_int(xf, 0);
		yp_upd_netgroups = xdr_int(xf, 0);
		yp_rate_min = xdr_int(xf, 0);
		yp_broadcast = xdr_int(xf, 0);

		sl_enable = xdr_int(xf, 0);
		sl_server = xdr_string(xf, null);
		sl_fac = xdr_int(xf, 0);
		// Eight remote entries are read back to back between sl_fac and sl_local_enable; changing
		// this count would shift every later field out of line with the stream.
		sl_remote = new int[8];
		for (i = 0; i < 8; ++i)
			sl_remote[i] = xdr_int(xf, 0);
		sl_local_enable = xdr_int(xf, 0);
		sl_local_file = xdr_string(xf, null);
		sl_local_archives = xdr_int(xf, 0);
		sl_local_archivesize = xdr_int(xf, 0);

		dns_enable = xdr_int(xf, 0);
		dns_domain = xdr_string(xf, null);
		dns_server1_ipa = xdr_int(xf, 0);
		dns_server2_ipa = xdr_int(xf, 0);
		dns_retry_cnt = xdr_int(xf, 0);
		dns_retry_sec = xdr_int(xf, 0);
		dyndns_enable = xdr_int(xf, 0);
		dyndns_user = xdr_string(xf, null);
		dyndns_passwd = xdr_string(xf, null);
		// m_error is tested only once, after all 33 reads, so -1 does not say which value failed,
		// and fields assigned before it may already have changed.
		if(m_error)
			return (-1);

		return (0);
	}

}
