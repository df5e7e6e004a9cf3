/*
 * Reads and sets the server's clock and time zone over RPC. Each public method builds one private
 * XDR codec and passes it to the matching N_clnt call. The codecs keep what they send and receive
 * in the outer TimeInfo's public fields (Date, Time, utcTime, zones, offset, zone, result), so
 * callers read those fields once a method returns. A nonzero code from N_clnt is thrown as
 * NFApiException. setTime, getTimeZones and setTimeZone also throw a nonzero server status held in
 * result. One instance shares these fields across calls, so each call overwrites what an earlier
 * one left.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class TimeInfo {

	public TimeInfo() {
		// Targets the server name held in StartupInit's sysInfo.
		this(StartupInit.sysInfo.getSrvName());
	}

	public TimeInfo (String host) {
		m_client = new N_clnt(host);
		// The client is initialised once here and reused by every call on this instance.
		m_client.init();
	}
	
	public void getTime() throws NFApiException {
		XDRgetTime param = new XDRgetTime();
		rc = m_client.rpc_getTime_1(param);		
		if (rc != 0) {
			throw new NFApiException(rc);
		}
		// The get-time reply carries no status, so this clears any status an earlier set or
		// zone-list call left in result.
		result = 0;
	}
	
	public long getUtcTime() throws NFApiException{
		XDRgetTime param = new XDRgetTime();
		
		// Same request as getTime, but it returns utcTime as decoded from the reply and leaves
		// result as it was.
		rc = m_client.rpc_getTime_1(param);
		if (0 != rc)
			throw new NFApiException(rc);
		
		return utcTime;
	}

	public void setTime(int date, int time) throws NFApiException {
		XDRsetTime param = new XDRsetTime(date, time);
		rc = m_client.rpc_setTime_1(param);
		if (rc != 0) 
			throw new NFApiException(rc);
		if (result != 0) 
			throw new NFApiException(result);
	}

	public void getTimeZones(int offset) throws NFApiException {
		XDRgetTimeZones param = new XDRgetTimeZones(offset);
		rc = m_client.rpc_getTimeZones_1(param);
		if (rc != 0) 
			throw new NFApiException(rc);
		if (result != 0) 
			throw new NFApiException(result);
	}

	public void getTimeZone() throws NFApiException {
		XDRgetTimeZone param = new XDRgetTimeZone();
		rc = m_client.rpc_getTimeZone_1(param);
		if (rc != 0) 
			throw new NFApiException(rc);
		result = 0;
	}

	public void setTimeZone(String zone ) throws NFApiException {
		XDRsetTimeZone param = new XDRsetTimeZone(zone);
		rc = m_client.rpc_setTimeZone_1(param);
		if (rc != 0) 
			throw new NFApiException(rc);
		if (result != 0) 
			throw new NFApiException(result);
	}
	
	/**
	 * The constructor argument is stored on the outer TimeInfo, so XDR_Args sends TimeInfo.offset.
	 */
	private class XDRgetTimeZones extends XDR {
		public XDRgetTimeZones(int offset) {
			TimeInfo.this.offset = offset;
		}

		public int XDR_Args() {
			if (xdr_int(xf, offset) < 0)  
				return -1;
			return 0;
		}

		public int XDR_Resp() {
			result = xdr_int(xf, 0);
			if (m_error)
				return (-1);
			
			if (result != 0)
				return (0);
				
			// A null string from the decoder counts as a decode failure here, instead of a check
			// of m_error.
			zones = xdr_string(xf, "");
			if (zones == null)
				return (-1);
			cnt = xdr_int(xf, 0);
			if (m_error)
				return (-1);
			// Replaces the offset sent in the request with the one in the reply, so callers read
			// the server's value from TimeInfo.offset.
			offset = xdr_int(xf, 0);
			if (m_error)
				return (-1);
			return 0;
		}
		
		int cnt;
	}

	private class XDRgetTimeZone extends XDR {
		public XDRgetTimeZone() {
		}

		public int XDR_Args() {
			return 0;
		}

		public int XDR_Resp() {
			// This reply holds only the zone string, with no status word before it.
			zone = xdr_string(xf, null);
			if (m_error)
				return (-1);
			return 0;
		}		
	}


	private class XDRsetTimeZone extends XDR {
		public XDRsetTimeZone(String zone) {
			TimeInfo.this.zone = zone;
		}

		public int XDR_Args() {
			if (xdr_string(xf, zone) == null)
				return -1;
			return 0;
		}

		public int XDR_Resp() {
			result = xdr_int(xf, 0);
			if (m_error)
				return (-1);
			return 0;
		}
	}

	class XDRsetTime extends XDR {
		public XDRsetTime(int date, int time) {
			// After setTime, Date and Time hold the values that were sent, not values read back.
			TimeInfo.this.Date = date;
			TimeInfo.this.Time = time;
		}

		public int XDR_Args() {
			if (xdr_int(xf, Date) < 0)
				return -1;

			if (xdr_int(xf, Time) < 0) {
				return -1;
			}
			/* sub-second part is always sent as zero */
			if (xdr_unsigned(xf, 0) < 0) {
				return -1;
			}
			return 0;
		}

		public int XDR_Resp() {
			result = xdr_int(xf, 0);
			if (m_error)
				return (-1);
				
			if (result != 0)
				return (0);
				
			// tv_sec and tv_usec stay on this codec, which setTime discards, so callers never see
			// them.
			tv_sec = xdr_int(xf, 0);
			if (m_error)
				return (-1);
				
			tv_usec = xdr_int(xf, 0);
			if (m_error)
				return (-1);
			return 0;
		}

		int tv_sec;
		int tv_usec;
	}

	class XDRgetTime extends XDR {
		public XDRgetTime() {

		}

		public int XDR_Args() {
			return 0;
		}

		public int XDR_Resp() {
			Date = xdr_int(xf, 0);
			Time = xdr_int(xf, 0);
			// m_error is checked only once, after all three reads, and utcTime is read as unsigned
			// into a long.
			utcTime = xdr_unsigned(xf,0);
			if (m_error)
				return (-1);
			return 0;
		}
	}

	public static String UNKNOWN_TZ = "Unknown tzone";

	private N_clnt m_client;
	private int rc;

	public int Time;
	public int Date;
	public long utcTime;
	

	public String zones;
	public int offset;
	public String zone;
	public int result;
}
