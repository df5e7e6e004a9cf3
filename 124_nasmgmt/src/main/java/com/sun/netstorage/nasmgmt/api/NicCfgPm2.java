/*
 * Fetches a named interface's IP settings and role through an XDR call. XDR_Args sends the
 * interface name. XDR_Resp reads status, then the address fields, the DHCP flag, nine aliases and
 * the role, and stops with -1 as soon as m_error is set after any read.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NicCfgPm2 extends XDR {

	public String if_name;

	public String ipaddr;

	public String netmask;

	public String bcst_addr;

	public String gateway;

	public int dhcp;

	public String[] alias;

	private String NicName;
	
	public int role;

	public int status;	

	public NicCfgPm2(String NicName) {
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
		
		// A negative status yields 0 with no further fields read, leaving callers to check status
		// themselves.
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

		// Role is the final reply item and is read only after all nine aliases have decoded
		// without error.
		role = xdr_int(xf,0);
		if (m_error) {
			return (-1);
		}
		
		return (0);
	}
}
