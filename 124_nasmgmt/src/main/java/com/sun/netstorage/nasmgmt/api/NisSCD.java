/*
 * Sends only the NIS settings in an XDR request and reads back one result int. The constructor
 * captures nine values. XDR_Args writes them in the order enable, domain, server, the four update
 * flags, rate and broadcast, stopping with -1 on the first failed encode. XDR_Resp stores the
 * reply in result.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NisSCD extends XDR {

	private int yp_enable;

	private String yp_domain;

	private String yp_server;

	private int yp_upd_hosts;

	private int yp_upd_users;

	private int yp_upd_groups;

	private int yp_upd_netgroups;

	private int yp_rate_min;

	private int yp_broadcast;

	public int result;

	public NisSCD(int yp_enable, String yp_domain, 
									String yp_server, int yp_upd_hosts,
									int yp_upd_users, int yp_upd_groups,
									int yp_upd_netgroups, int yp_rate_min,
									int yp_broadcast) {
		this.yp_enable = yp_enable;
		this.yp_domain = yp_domain;
		this.yp_server = yp_server;
		this.yp_upd_hosts = yp_upd_hosts;
		this.yp_upd_users = yp_upd_users;
		this.yp_upd_groups = yp_upd_groups;
		this.yp_upd_netgroups = yp_upd_netgroups;
		this.yp_rate_min = yp_rate_min;
		this.yp_broadcast = yp_broadcast;
	}

	public int XDR_Args() {
		if (xdr_int(xf, yp_enable) < 0)
			return (-1);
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
		return 0;
	}

	public int XDR_Resp() {
		// The return value reflects only a decode failure; the server's own code, even if
		// negative, is left in result.
		result = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		return 0;
	}

}
