/*
 * Requests the full settings and counters of one network interface, picked by an integer index,
 * through an XDR call. XDR_Args writes that index as the only argument. XDR_Resp then reads the
 * reply into the public fields in a fixed wire order: a status int, the name, flags, addresses,
 * MTU and transceiver values, interface statistics, the DHCP flag and finally nine alias strings.
 * The inherited m_error flag is checked after every read, so decoding stops at the first failed
 * read and returns -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NicAllDa extends XDR {
	/**
	 * Index of the interface to query; it is set only in the constructor and is never overwritten
	 * by decoding.
	 */
	private int NicIndex;

	public String NicName;

	public int if_flags;

	public int bix;

	public String addr;

	public String[] alias;

	public String mask;

	public String bcst;

	public int mtu;

	public int max_mtu;

	public String xcvr;

	public int xcvr_avail;

	public int xcvr_wanted;

	public int xcvr_in_use;

	public int if_timer;

	public int if_metric;

	public int if_type;

	public int if_index;

	public String if_dname;

	public String if_typename;

	public String if_descriptions;

	public String if_iodescr;

	public String if_dladdr;

	public int if_ipackets;

	public int if_ierrors;

	public int if_opacket;

	public int if_oerrors;

	public int if_collisions;

	/**
	 * Leading reply word, decoded before anything else; a negative value ends decoding and becomes
	 * the method's result.
	 */
	public int status;

	public int if_dhcp;

	public NicAllDa(int NicIndex) {
		this.NicIndex = NicIndex;
	}

	public int XDR_Args() {
		if (xdr_int(xf, NicIndex) < 0)
			return -1;
		return (0);
	}

	public int XDR_Resp() {
		int i; // local loop variable

		status = xdr_int(xf, 0);
		if (m_error)
			return -1;
		// A negative status is passed straight back as the return value, so a status of -2 returns
		// -2, and every field after status keeps its earlier value.
		if (status < 0)
			return status;
		
		NicName = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_flags = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		bix = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		addr = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		mask = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		bcst = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		mtu = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		max_mtu = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		xcvr = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		xcvr_avail = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		xcvr_wanted = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		xcvr_in_use = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_timer = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_metric = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_type = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_index = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_dname = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_typename = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_descriptions = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_iodescr = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_dladdr = xdr_string(xf, null);
		if (m_error)
			return (-1);
		
		if_ipackets = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_ierrors = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_opacket = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_oerrors = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_collisions = xdr_int(xf, 0);
		if (m_error)
			return (-1);
		
		if_dhcp = xdr_int(xf, 0);
		if (m_error)
			return (-1);

		
		// The alias count is fixed at nine here, not read from the stream. If the fourth read
		// fails, alias[0] to alias[3] are assigned, alias[4] onward stay null, and -1 is returned.
		alias = new String[9];
		for (i = 0; i < 9; ++i) {
			alias[i] = xdr_string(xf, null);
			if (m_error)
				return (-1);
		}

		return (0);
	}
}
