package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * <p>This class provides capability management in the
 * NAS appliance.
 */
public class SECapability {
	private N_clnt m_client;
  
	public static final long NFAPI_FSCAP_COMPLIANT = 1;
	public static final long NFAPI_FSCAP_LITE_COMPLIANT = 2;
  
	/**
	 * Retention count of 0xffffffff, the largest unsigned 32-bit value, marks a retention time
	 * with no end.
	 */
	public static final long INFINITE_RETENTION_TIME = 0xffffffffL;
  
  
	/**
	 * Retention period as a count plus one of the NFAPI_FSRPU_* units, e.g. count 7 with unit DAYS
	 * is seven days.
	 */
	public static class FsRetPeriod implements Cloneable {
		public static final int NFAPI_FSRPU_SECONDS = 0;
		public static final int NFAPI_FSRPU_DAYS    = 1;
		public static final int NFAPI_FSRPU_MONTHS  = 2;
		public static final int NFAPI_FSRPU_YEARS   = 3;
	
		public long count;
		public int  unit;
		
		/**
		 * Shallow copy is enough here because both fields are primitives.
		 */
		public Object clone() {
			Object rv = null;
			
			try {
				rv = super.clone();
			} catch (CloneNotSupportedException e) {}
			return rv;
		}
	}
  
    /**
     * Capability information of a volume
     */
	public static class FsCapData implements Cloneable {
		public long capability;
		public FsRetPeriod retPeriod = new FsRetPeriod();
  
		/**
		 * Compares for equality, so a capability value combining both bits counts as neither lite
		 * nor strict.
		 */
		public boolean isLiteComplianceEnabled() {
			return NFAPI_FSCAP_LITE_COMPLIANT == capability;
		}
		
		public boolean isStrictComplianceEnabled() {
			return NFAPI_FSCAP_COMPLIANT == capability;
		}
		
		public boolean isComplianceEnabled() {
			return (NFAPI_FSCAP_COMPLIANT == capability) || (NFAPI_FSCAP_LITE_COMPLIANT == capability);
		}
		
		/**
		 * Deep copies retPeriod so the clone and the original do not share one mutable period
		 * object.
		 */
		public Object clone() {
			Object rv = null;
  
			try {
				rv = super.clone();
			} catch (CloneNotSupportedException e) {}
		    
		    ((FsCapData)rv).retPeriod = (FsRetPeriod)retPeriod.clone();
			return rv;
		}
	};
  
	public SECapability(String hostname) {
		m_client = new N_clnt(hostname);
		m_client.init();
	}
	
    /**
     * This method tells if system is compliant or not.
     * 
     * @return Information true if system is compliant 
     *                          otherwise false
     * @throws NFApiException Wraps the error received from
     *              the native layer in NFApiException.
     *              NFApiError.ErrorCodes contains all the
     *              constants for the errors.
     */
	public boolean isSystemCompliant() throws NFApiException {
		int error;
		XDRisSystemCompliant xdr = new XDRisSystemCompliant();
      
		// Only a status of exactly -1 throws; other nonzero statuses fall through and the reply
		// value decides the result.
		if ( -1 == (error = m_client.rpc_is_system_compliant(xdr))) {
			throw(new NFApiException(error));
		}
      
		// Only a reply value of 1 counts as compliant; any other value, including 0, means not
		// compliant.
		return(1 == xdr.m_result);
	}
  
	/**
     * This method enables new capabilities on the volume.
     * 
     * @param volName Volume name
	 * @param capData Capability data to be set
     * @throws NFApiException Wraps the error received from
     *              the native layer in NFApiException.
     *              NFApiError.ErrorCodes contains all the
     *              constants for the errors.
	 */
	public void addFSCapability(String volName, FsCapData capData) throws NFApiException {
		int error;
		// Always sends the enabled flag as true, so this call only switches capabilities on.
		XDRSetFSCapability xdr = new XDRSetFSCapability(volName, true, capData);
  
		// Only -1 throws here, though XDRSetFSCapability returns the server status, so other
		// nonzero server codes are not thrown.
		if ( -1 == (error =  m_client.rpc_set_fs_capability_1(xdr))) {
			throw(new NFApiException(error));
		}
	}
  
	public void setFSCapabilityData(String volName, FsCapData capData) throws NFApiException  {
		int error;
		XDRSetFSCapabilityData xdr = new XDRSetFSCapabilityData(volName, capData);
  
		// Unlike the enable call, any nonzero status is thrown here, including the server's own
		// status code.
		if ( 0 != (error =  m_client.rpc_set_fs_capability_data_1(xdr))) {
			throw(new NFApiException(error));
		}
	}
  
	public FsCapData getFSCapabilityData(String volName) throws NFApiException {
		int error;
		XDRComplGetVolData xdr = new XDRComplGetVolData(volName);
  
		if ( 0 != (error =  m_client.rpc_compl_get_vol_data_1(xdr))) {
			throw(new NFApiException(error));
		}
		
		return(xdr.m_fsCapData);
	}
  
	public FsCapData getFSCapabilityData(String volName, long capability) throws NFApiException {
		int error;
		XDRgetFSCapabilityData xdr = new XDRgetFSCapabilityData(volName, capability);
  
		if ( 0 != (error =  m_client.rpc_get_fs_capability_data_1(xdr))) {
			throw(new NFApiException(error));
		}
		
		return(xdr.m_fsCapData);
	}
  
    /**
	 * 
     * This method checks if the particular capability is set
	 * on the volume.
	 * 
     * @param volName Volume name
     * @param capability Capability to check
 	 * @return the capability status reported for the volume
     * @throws NFApiException Wraps the error received from
     *              the native layer in NFApiException.
     *              NFApiError.ErrorCodes contains all the
     *              constants for the errors.
     */
	public int checkFSCapabilityEnabled(String volName, long capability) throws NFApiException {
		int error;
		XDRCheckCapability xdr = new XDRCheckCapability(volName, capability);
	    
		// Only -1 is treated as failure; the returned status value is left for the caller to
		// interpret.
		if ( -1 == (error =  m_client.rpc_check_fs_capability_1(xdr))) {
			throw(new NFApiException(error));
		}
		return(xdr.m_result);
	}
	
    /**
     * This method tells if the license for a capability is active.
     * 
     * @param capability Capability name
	 * @return the license status reported for the capability
     * @throws NFApiException Wraps the error received from
     *              the native layer in NFApiException.
     *              NFApiError.ErrorCodes contains all the
     *              constants for the errors.
     */
	public int isLicenseActive(String capability) throws NFApiException {
		int error;
		XDRCapabilityLicenseActive xdr = new XDRCapabilityLicenseActive(capability);
      
		if ( -1 == (error =  m_client.rpc_licenseIsActive_1(xdr))) {
			throw(new NFApiException(error));
		}
      
		return(xdr.m_result);
	}
  
	public void upgradeComplVol(String volName) throws NFApiException {
		int error;
		XDRupgradeComplVol xdr = new XDRupgradeComplVol(volName);
  
		if ( 0 != (error =  m_client.rpc_compl_upgrade_vol_1(xdr))) {
			throw(new NFApiException(error));
		}
	}
  
	/**
	 * XDR wrapper used to ask whether the system is compliant.
	 */
	private class XDRisSystemCompliant extends XDR {
		public int m_result;
	
		public XDRisSystemCompliant() {
			super();
		}
	
		/**
		 *
		 * Serializes the XDR information before sending over the 
		 * RPC transport mechanism.
		 *
		 */
		public int	XDR_Args() {
			return (m_error ? -1 : 0);
		}
	
		/**
		 * 
		 * De serializes the XDR information after retrieving from
		 * the RPC transport mechanism. 
		 *
		 */
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
			return(m_error ? -1 : 0);
		}
	}
  
  
	private class XDRCheckCapability extends XDR {
		public int m_result;
		private String m_volumeName;
		private long m_capability;
	  
		public XDRCheckCapability(String volumeName, long capability) {
			super();
			m_volumeName = volumeName;
			m_capability = capability;
		}
	  
		public int XDR_Args() {
			xdr_string(xf, m_volumeName);
			// Capability is sent as an unsigned 32-bit value, so only the low 32 bits of the long
			// are meaningful.
			xdr_unsigned(xf, m_capability);
			return(m_error ? -1 : 0);
		}
	  
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
			return(m_error ? -1 : 0);
		}
	} 
  
	private class XDRSetFSCapability extends XDR {
		public int m_result;
		private String m_volumeName;
		private boolean m_enabled;
		private FsCapData m_FsCapData;
	  
		public XDRSetFSCapability(String volumeName, boolean enabled, FsCapData fsCapData) {
			super();
			m_volumeName = volumeName;
			m_enabled = enabled;
			m_FsCapData = fsCapData;
		} 
	  
		public int XDR_Args() {
			xdr_string(xf, m_volumeName);
			// Wire order is name, enabled flag, capability, retention count, retention unit; the
			// server reads them by position.
			xdr_bool(xf, m_enabled);
			xdr_unsigned(xf, m_FsCapData.capability);
			xdr_unsigned(xf, m_FsCapData.retPeriod.count);
			xdr_int(xf, m_FsCapData.retPeriod.unit);
			return(m_error ? -1 : 0);
		}
	  
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
			return (m_error ? -1 : m_result);
		}
	  
	}
  
	private class XDRgetFSCapabilityData extends XDR {
		public int m_result;
		private String m_volumeName;
		private long m_capability;
		private FsCapData m_fsCapData;
		
		public XDRgetFSCapabilityData(String volumeName, long capability) {
			super();
			m_volumeName = volumeName;
			m_capability = capability;
			m_fsCapData = new FsCapData();
		} 
	  
		public int XDR_Args() {
			xdr_string(xf, m_volumeName);
			xdr_unsigned(xf, m_capability);
			return (m_error ? -1 : 0);
		}
	  
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
			// A nonzero server status means no capability data follows, so decoding stops and that
			// status becomes the call result.
			if (0 != m_result) {
				return (m_result);
			}
		  
			// Unsigned values are decoded into long so counts up to 0xffffffff, such as
			// INFINITE_RETENTION_TIME, stay positive.
			m_fsCapData.capability = xdr_unsigned(xf, 0);
			m_fsCapData.retPeriod.count = xdr_unsigned(xf, 0);
			m_fsCapData.retPeriod.unit  = xdr_int(xf, 0);

            return (m_error ? -1 : 0);
    	}
	}
  
	private class XDRComplGetVolData extends XDR {
		public int m_result;
		private String m_volumeName;
		private long m_capability;
		private FsCapData m_fsCapData;
	  
		public XDRComplGetVolData(String volumeName) {
			super();
			m_volumeName = volumeName;
			m_fsCapData = new FsCapData();
		} 
	  
		public int XDR_Args() {
			xdr_string(xf, m_volumeName);
			return (m_error ? -1 : 0);
		}
	
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
			// Same layout as XDRgetFSCapabilityData: status first, and capability data only when
			// the status is zero.
			if (0 != m_result) {
				return (m_result);
			}
		
			m_fsCapData.capability = xdr_unsigned(xf, 0);
			m_fsCapData.retPeriod.count = xdr_unsigned(xf, 0);
			m_fsCapData.retPeriod.unit  = xdr_int(xf, 0);
			
            return (m_error ? -1 : 0);
		}
	}
  
	private class XDRSetFSCapabilityData extends XDR {
		public int m_result;
		private String m_volumeName;
		private FsCapData m_FsCapData;
	  
		public XDRSetFSCapabilityData(String volumeName, FsCapData fsCapData) {
			super();
			m_volumeName = volumeName;
			m_FsCapData = fsCapData;
		} 
	  
		/**
		 * Same field order as XDRSetFSCapability but without the enabled flag.
		 */
		public int XDR_Args() {
			xdr_string(xf, m_volumeName);
			xdr_unsigned(xf, m_FsCapData.capability);
			xdr_unsigned(xf, m_FsCapData.retPeriod.count);
			xdr_int(xf, m_FsCapData.retPeriod.unit);
			return (m_error ? -1 : 0);
		}
	  
		public int XDR_Resp() {
			m_result = xdr_int(xf, 0);
            return (m_error ? -1 : m_result);
    	}
	}
  
	private class XDRCapabilityLicenseActive extends XDR {
	
		public int m_result;
		private String capabilityName;
	
		public XDRCapabilityLicenseActive(String capabilityName) {
			super();
			this.capabilityName = capabilityName;
		}
	
		public int XDR_Args() {
			xdr_string(xf, capabilityName);
			return (m_error ? -1 : 0);
		}
		
		public int XDR_Resp() {
			m_result = xdr_int(xf,0);
			return (m_error ? -1 : 0);
		}
	
	}
  
	private class XDRupgradeComplVol extends XDR {
		private String m_volname;
	  
		public XDRupgradeComplVol(String volname) {
			super();
			m_volname = volname;
		}
	
		public int XDR_Args() {
			xdr_string(xf, m_volname);
			return (m_error ? -1 : 0);
		}
	
		public int XDR_Resp() {
			int rc = xdr_int(xf, 0);
			// A decode failure takes precedence; otherwise the server's code is returned and
			// upgradeComplVol throws if it is nonzero.
			return (m_error ? -1 : rc);
		}
	}
  
}
