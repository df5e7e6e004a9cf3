/*
 * Looks up the IP configuration of a network interface by name through an XDR call. XDR_Args sends
 * the name string. XDR_Resp reads a status int, then the name, address, netmask, broadcast,
 * gateway, DHCP flag and nine aliases into the public fields, and returns -1 on the first read
 * that sets m_error.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class NicCfgPm extends XDR {

	public String if_name;

	public String ipaddr;

	public String netmask;

	public String bcst_addr;

	public String gateway;

	public int dhcp;

	public String[] alias;

	private String NicName;

	public int status;	

	public NicCfgPm(String NicName) {
		this.NicName = NicName;
	}

	public int XDR_Args() {
		if (xdr_string(xf, NicName) == null)
			return (-1);
		return (0);
	}

	public int XDR_Resp() {
		int i; // local loop variable

		status = xdr_int(xf, 0);
		if(m_error) {			
			return (-1);
		}
		
		// A negative status still returns 0, so callers must inspect status themselves; the
		// remaining fields stay unset.
		if(status < 0) {			
			return (0);
		}
		
		if_name = xdr_string(xf, null);
		if(m_error) {			
			return (-1);
		}

		ipaddr = xdr_string(xf, null);
		if(m_error) {			
			return (-1);
		}

		netmask = xdr_string(xf, null);
		if(m_error) {			
			return (-1);
		}

		bcst_addr = xdr_string(xf, null);
		if(m_error) {			
			return (-1);
		}

		gateway = xdr_string(xf, null);
		if(m_error) {			
			return (-1);
		}

		dhcp = xdr_int(xf, 0);
		if(m_error) {			
			return (-1);
		}

		alias = new String[9];
		for (i = 0; i < 9; ++i) {
			alias[i] = xdr_string(xf, null);
			if(m_error) {			
				return (-1);
			}

		}

		return (0);
	}
}
