/*
 * RPC message that sends a volume name and a machine number and decodes mirror status for that
 * volume. XDR_Args encodes the two arguments in that order. XDR_Resp reads a result code and, when
 * it is zero, a state, a progress value, a status string, three xid values, a watermark, a stat
 * time and fourteen xid counters, rates and times. The stream error flag is checked after every
 * read. The method returns -1 on the first stream error and 0 otherwise, including when result is
 * nonzero.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class mirrStat extends XDR {
	public int result;
	private String volume;
	public int state;
	public int progress;
	public String status;
	public int next_xid;
	public int head_xid;
	public int sync_xid;
	public int watermark;
	public int stat_time;

	public int xid_write_count;
	public int xid_read_count;
	public int xid_write_rate;
	public int xid_read_rate;
	public int xid_avg_write_rate;
	public int xid_avg_read_rate;
	public int xid_high_write_rate;
	public int xid_low_write_rate;
	public int xid_high_read_rate;
	public int xid_low_read_rate;
	public int xid_high_write_rate_time;
	public int xid_low_write_rate_time;
	public int xid_high_read_rate_time;
	public int xid_low_read_rate_time;

	private int machine;

	public mirrStat(String volume, int machine) {
		this.volume = volume;
		this.machine = machine;
	}

	public int XDR_Args() {
		if (xdr_string(xf, volume) == null)
			return -1;
		if (xdr_int(xf, machine) < 0)
			return -1;
		return 0;
	}

	public int XDR_Resp() {
		result = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// A nonzero result returns 0 with the remaining fields untouched, so callers can tell
		// success from failure only through result.
		if (result != 0)
			return 0;
		state = xdr_int(xf, 0);
		if (m_error)
			return -1;
		progress = xdr_int(xf, 0);
		if (m_error)
			return -1;
		status = xdr_string(xf, null);
		if (m_error)
			return -1;
		next_xid = xdr_int(xf, 0);
		if (m_error)
			return -1;
		head_xid = xdr_int(xf, 0);
		if (m_error)
			return -1;
		sync_xid = xdr_int(xf, 0);
		if (m_error)
			return -1;
		watermark = xdr_int(xf, 0);
		if (m_error)
			return -1;
		stat_time = xdr_int(xf, 0);
		if (m_error)
			return -1;

		// The fourteen xid counters, rates and times follow in fixed order; moving any read would
		// shift every later value.
		xid_write_count = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_read_count = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_write_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_read_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_avg_write_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_avg_read_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_high_write_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_low_write_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_high_read_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_low_read_rate = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_high_write_rate_time = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_low_write_rate_time = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_high_read_rate_time = xdr_int(xf, 0);
		if (m_error)
			return -1;
		xid_low_read_rate_time = xdr_int(xf, 0);
		if (m_error)
			return -1;

		return 0;
	}
}
