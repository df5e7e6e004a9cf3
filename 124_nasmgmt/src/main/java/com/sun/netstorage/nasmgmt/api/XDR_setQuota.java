/*
 * Sends a quota record for a volume. The type and volume name go first, then nine record fields as
 * unsigned values. The integer reply is returned, or -1 on error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class XDR_setQuota extends XDR {
	String m_volume;
	int m_type;
	NFQuotas.Record m_record;


	XDR_setQuota(String volume, NFQuotas.Record record, int type) {
		m_volume = volume;
		m_record = record;
		m_type = type;
	}


	public int XDR_Args() {
		xdr_int(xf, m_type);
		xdr_string(xf, m_volume);
		// The field order is fixed by the encoding. m_record must be non-null, or this line throws
		// a NullPointerException.
		xdr_unsigned(xf, m_record.m_id);
		xdr_unsigned(xf, m_record.m_limitSoftBlock);
		xdr_unsigned(xf, m_record.m_limitHardBlock);
		xdr_unsigned(xf, m_record.m_limitSoftFile);
		xdr_unsigned(xf, m_record.m_limitHardFile);
		xdr_unsigned(xf, m_record.m_usageBlock);
		xdr_unsigned(xf, m_record.m_usageFile);
		xdr_unsigned(xf, m_record.m_btime);
		xdr_unsigned(xf, m_record.m_itime);

		return m_error ? -1 : 0;
	}


	public int XDR_Resp() {
		int rc = xdr_int(xf, 0);
		return m_error ? -1 : rc;
	}
}
