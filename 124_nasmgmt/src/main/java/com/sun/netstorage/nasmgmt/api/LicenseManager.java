package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Return information about the licensed status of
 * products running on the NAS appliance.
 */
public class LicenseManager {



    /**
      * iSCSI License Name string.
      * This string identifies the iSCSI product license.
      */
    public static final String ISCSI_LICENSE_NAME = "Sun StorageTek iSCSI Target";
    /**
      * Gateway License Name string. This string identifies the Gateway product.
      */
    public static final String GATEWAY_LICENSE_NAME = "Sun StorageTek NAS Gateway";
    /**
      * Replicator License Name string.
      * This string identifies the Replicator product license.
      */
    public static final String REPLICATOR_LICENSE_NAME = "Sun StorageTek File Replicator";
    /**
      * Compliance Archiving License Name string.
      * This string identifies the Compliance Archiving product license.
      */
    public static final String COMPLIANCE_LICENSE_NAME = "Compliance Archiving Software";

    /**
     * Constructor creates and initializes the client; the result of init() is not checked here.
     */
    private N_clnt m_client = null;

    /**
     * The constructor for this class.
     * @param serverName the name or address of the NAS server
     */    
    public LicenseManager(String serverName) {
        m_client = new N_clnt(serverName);
        m_client.init();
    }

    /**
      * Return whether a product license is active on the NAS appliance.
      * 
      * @param licenseName specifies a product name
      * @return true if the server reports the license as active, false otherwise
      * @throws NFApiException if the RPC call fails
      */
    public boolean isLicenseActive(String licenseName) throws NFApiException {
       int result;

       // The module name is sent as the only argument; the reply is a single int flag.
       XDRLicenseActive xdrLicensed = new XDRLicenseActive(licenseName);
            
       result = m_client.rpc_licenseIsActive_1(xdrLicensed);
 
           // Only -1 is treated as an RPC failure; any other value means the reply was decoded.
           if(-1 == result) {
               throw new NFApiException(result);
           }
           // Any nonzero flag from the server counts as active.
           return xdrLicensed.isActive();
       }

    /**
     * Encodes the license name and decodes the integer active flag.
     */
    private class XDRLicenseActive extends XDR {


        private int m_result;
        private String moduleName;  

        public XDRLicenseActive(String moduleName) {
            super();
            this.moduleName = moduleName;
        }
        
        public int XDR_Args()
        {
                // A failed string encode is reported through m_error rather than the return value.
                xdr_string(this.xf, this.moduleName);
                return this.m_error ? -1 : 0;
        }

        public int XDR_Resp()
        {
                this.m_result = this.xdr_int(this.xf, 0);
                return this.m_error ? -1 : 0;
        }

        public boolean isActive() { return (this.m_result != 0);}
    }    
}
