/*
 * Reads and writes a server's virus scanner configuration over RPC. The constructor builds and
 * initializes one client for the host, and both public methods reuse it. setVirusScanConfig wraps
 * a VirusScanConfig in an encoder that sends its fields and reads back one status integer.
 * getVirusScanConfig uses a decoder that fills a new VirusScanConfig from the reply. Both inner
 * classes use the same field order (enable flag, scan mode, four engine entries of address, port
 * and max connections, then include types, exclude types, exempt clients, exempt groups and exempt
 * shares), so a change to one must be made in the other.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class SEVirusScanManager {

    /**
     *
     * Management of the Virus Scanner Configuration.
     *
     * uses XDR virus scanner protocol
     *
     */

    private N_clnt m_client = null;

    public SEVirusScanManager(String host) {

        m_client = new N_clnt(host);
        m_client.init();

    }

    /**
     * Sets the Virus Scanner configuration.
     * @param config The virus scan configuration.
     * @return configuration result.
     * @throws NFApiException
     */

    public int setVirusScanConfig(VirusScanConfig config)
        throws NFApiException {

        // The encoder holds config by reference and reads its fields only when XDR_Args runs.
        XDRVirusScanConfig vcfg = new XDRVirusScanConfig(config);
        int el;

        // Only a return of -1 is raised, as an NFApiException carrying that code; any other value
        // falls through.
        if (-1 == (el = m_client.rpc_vscan_cfg_set_1(vcfg))) {
        	throw new NFApiException(el);
        }

        // m_result is the status integer that XDR_Resp read from the reply, passed back without
        // being checked.
        return vcfg.m_result;
    }

    /**
     * Gets the Virus Scanner configuration.
     * @return VirusScanConfig
     * @throws NFApiException
     */


    public VirusScanConfig getVirusScanConfig() throws NFApiException {

        XDRVirusScanConfigRes config = new XDRVirusScanConfigRes();

        int el;
        if (-1 == (el = m_client.rpc_vscan_cfg_get_1(config))) {
            throw new NFApiException(el);
        }

        // XDR_Resp fills the fields only when the reply's status is 0; otherwise the returned
        // object keeps whatever the VirusScanConfig constructor set.
        return config.getVirusScanConfig();
    }


    private class XDRVirusScanConfigRes extends XDR {

    	private VirusScanConfig vsconfig;

    	public XDRVirusScanConfigRes() {
    	    this.vsconfig = new VirusScanConfig();
    	}

    	public int XDR_Args() {
            return 0;
    	}

    	public int XDR_Resp() {
    	    // The leading integer is the server's status, and the configuration follows only when
    	    // it is 0; a nonzero status is returned as is unless m_error is set.
    	    int result = xdr_int(xf, 0);
            if (result == 0) {
                int enable = xdr_int(xf, 0);
                // Enable arrives as an int and only 1 maps to true, so 2 or -1 both read as
                // disabled.
                vsconfig.setEnable(enable == 1);

                int scanMode = xdr_int(xf, 0);
                vsconfig.setScanMode(scanMode);

                // The array is filled and then passed back through setScanEngines, so the result
                // is the same whether or not the getter returns the config's own array; it must
                // hold at least four non-null entries.
                VirusScanConfig.ScanEngine[] engines =
                    vsconfig.getScanEngines();

                String address;
                int port, maxCon;

                // The reply holds exactly four engine slots, each as address, port and max
                // connections, matching the encoder's loop.
                for (int i = 0; i < 4; i++) {
                    address = xdr_string(xf, null);
                    port = xdr_int(xf, 0);
                    maxCon = xdr_int(xf, 0);
                    engines[i].setEngineParams(address, port, maxCon);
                }

                vsconfig.setScanEngines(engines);


                String extensions = xdr_string(xf, null);
                vsconfig.setIncludeTypes(extensions);

                extensions = xdr_string(xf, null);
                vsconfig.setExcludeTypes(extensions);

                String exemptClients = xdr_string(xf, null);
                vsconfig.setExemptClients(exemptClients);

                String exemptGroups = xdr_string(xf, null);
                vsconfig.setExemptGroups(exemptGroups);

                String exemptShares = xdr_string(xf, null);
                vsconfig.setExemptShares(exemptShares);

            }

            // A single m_error test covers every read above, so a bad reply gives -1 even though
            // some fields were already assigned.
            return m_error ? -1 : result;
    	}

    	public VirusScanConfig getVirusScanConfig() {
    	    return this.vsconfig;
    	}
    }


    private class XDRVirusScanConfig extends XDR {

    	public int m_result;
    	private VirusScanConfig vsconfig;

    	public XDRVirusScanConfig(VirusScanConfig vsconfig) {
    	    this.vsconfig = vsconfig;
    	}

    	public int XDR_Args() {
    	    // Enable is sent as 1 or 0 to match the decoder's enable == 1 test.
    	    int enable = (vsconfig.isEnable() ? 1 : 0);


            xdr_int(xf, enable);
            xdr_int(xf, vsconfig.getScanMode());

            VirusScanConfig.ScanEngine[] engines =
                vsconfig.getScanEngines();

            // All four slots are always sent, so getScanEngines must return at least four non-null
            // entries or this loop throws.
            for (int i = 0; i < 4; i++) {
                xdr_string(xf, engines[i].getaddress());
                xdr_int(xf, engines[i].getPort());
                xdr_int(xf, engines[i].getMaxCon());
            }


            xdr_string(xf, vsconfig.getIncludeTypes());

            xdr_string(xf, vsconfig.getExcludeTypes());

            xdr_string(xf, vsconfig.getExemptClients());

            xdr_string(xf, vsconfig.getExemptGroups());

            xdr_string(xf, vsconfig.getExemptshares());



            // The results of individual writes are not checked; only the m_error flag decides the
            // outcome.
            return m_error ? -1 : 0;
    	}

        public int XDR_Resp() {
            m_result = xdr_int(xf, 0);
            return m_error ? -1 : 0;
    	}
    }

}
