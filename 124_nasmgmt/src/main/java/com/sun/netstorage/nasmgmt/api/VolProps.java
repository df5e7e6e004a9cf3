/*
 * Asks a remote host whether a logical volume name is valid. isValidLogVol sends the name through
 * XDRisValidLogVol. It maps code 1 to true and 0 to false, and throws any other code, -1 included,
 * as NFApiException.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class VolProps {
	private N_clnt m_client;

	public VolProps(String remoteHost) {
		m_client = new N_clnt(remoteHost);
	}
	
	public boolean isValidLogVol (String name) throws NFApiException {
		XDRisValidLogVol param = new XDRisValidLogVol(name);
		
		int rc = m_client.rpc_valid_logvol_1 (param);
		
		switch (rc) {
			case 1:
			case 0:
				return 1 == rc;
			default:
				break;
		}
		
		throw new NFApiException(rc);
	}

	private class XDRisValidLogVol extends XDR {
		NFCredentials	m_entity;
		String			m_path;

		XDRisValidLogVol (String path) {
			m_path = path;
		}

		public int XDR_Args(){
			xdr_string(xf, m_path);
			if (m_error)
				return -1;
			return (0);
		}

		public int XDR_Resp(){
			int ret = xdr_int(xf, 0);
			return (m_error) ? -1 : ret;
		}
	}

}
