/*
 * RPC message that sends a host name and a listening flag and decodes connection statistics for
 * that host. XDR_Args encodes the two arguments in that order. XDR_Resp reads a result code and,
 * only when it is zero, overwrites hostname and listening with the reply and fills the remaining
 * fields in fixed wire order. The return is -1 on a stream error and otherwise the result code
 * itself.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class mirrNetStat extends XDR {
	public int result;
	public String hostname;

///Stuff from mirror API
	public long ipaddr1;
	public long ipaddr2;
	public int listening;
	public int connected;
	public long time_connected;
	public int status;
	public int timeout;
	public int flags;
	public int refcnt;
	public int alerts;
	public long instance_id;
	public int link_quality;
	public int init_timeout;
	public long total_bytes;
	public long total_msec;
	public long total_msec_pending;
	public long total_rcbs;
	public long total_rcbs_sent;
	public long avg_kbs;
	public long max_kbs;
	public long when_max_kbs;
	public long avg_roundtrip;
	public long max_roundtrip;
	public long when_max_roundtrip;
	public long total_errors;
	public long total_timeouts;
	public long total_drops;
	public long last_fin;

	public mirrNetStat(String hostname, int listening) {
		this.hostname = hostname;
		this.listening = listening;
	}

	public int XDR_Args() {
		if (xdr_string(xf, hostname) == null)
			return -1;
		if (xdr_int(xf, listening) < 0)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		// Any nonzero result skips the whole body, leaving the statistics fields at their earlier
		// values.
		if (result == 0) {
			hostname = xdr_string(xf, null);
			ipaddr1 = xdr_unsigned(xf, 0);
			ipaddr2 = xdr_unsigned(xf, 0);
			listening = xdr_int(xf, 0);
			connected = xdr_int(xf, 0);
			// Several long fields are filled from 32-bit xdr_int reads and widened, while
			// total_bytes through total_rcbs_sent use xdr_long; the order of reads must match the
			// sender's layout exactly.
			time_connected = xdr_int(xf, 0);
			status = xdr_int(xf, 0);
			timeout = xdr_int(xf, 0);
			flags = xdr_int(xf, 0);
			refcnt = xdr_int(xf, 0);
			alerts = xdr_int(xf, 0);
			instance_id = xdr_int(xf, 0);
			link_quality = xdr_int(xf, 0);
			init_timeout = xdr_int(xf, 0);
			total_bytes = xdr_long(xf, 0L);
			total_msec = xdr_long(xf, 0L);
			total_msec_pending = xdr_long(xf, 0L);
			total_rcbs = xdr_long(xf, 0L);
			total_rcbs_sent = xdr_long(xf, 0L);
			avg_kbs = xdr_int(xf, 0);
			max_kbs = xdr_int(xf, 0);
			when_max_kbs = xdr_int(xf, 0);
			avg_roundtrip = xdr_int(xf, 0);
			max_roundtrip = xdr_int(xf, 0);
			when_max_roundtrip = xdr_int(xf, 0);
			total_errors = xdr_int(xf, 0);
			total_timeouts = xdr_int(xf, 0);
			total_drops = xdr_int(xf, 0);
			last_fin = xdr_int(xf, 0);
		}
		if (m_error)
			return -1;
		return result;
	}
}
