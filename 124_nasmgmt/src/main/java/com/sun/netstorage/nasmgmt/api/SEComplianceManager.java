package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

public class SEComplianceManager {

    /* Compliance constants */
    private static final String COMPLIANCE_FEATURE_NAME =
        "Compliance Archiving Software";

    private static final int COMPLIANCE_LICENSE_ACTIVE = 1;

    private static final int VOLUME_COMPLIANCE_ENABLED = 1;

    private static SEComplianceManager instance = null;

    private SECapability m_capability = null;
    private PLog m_sysLog = null;


    /**
     * The instance is created lazily on first call and shared afterwards; nothing here
     * synchronizes the check, so two threads calling at once could each build one.
     */
    public static SEComplianceManager getInstance() {
        if (null == instance) {
            instance = new SEComplianceManager();
        }

        return instance;
    }

    private SEComplianceManager() {

        // The capability client is bound to the server name held in StartupInit.sysInfo, so that
        // must be set before the first getInstance call.
        m_capability = new SECapability(
                StartupInit.sysInfo.getSrvName());

        m_sysLog = PLog.getLog();

    }


    /**
     *
     * Enables the FSCapability on a volume.
     *
     * @param volName The name of the volume.
     * @param camCapData The capability data to apply.
     */
    public void enableVolumeCompliance(String volName,
        SECapability.FsCapData camCapData) {
        // Failures are only logged, never rethrown, so callers cannot tell whether compliance was
        // actually enabled.
        try {
            m_capability.addFSCapability(volName, camCapData);
        } catch (Exception e) {
            m_sysLog.write("Enable Compliance for " + volName +
                " failed. " + e.getMessage(), 1);
        }
    }

    /**
     * Checks against the server to see if the volume is enabled for
     * compliance.
     *
     * @return boolean
     */
    public boolean isVolumeComplianceEnabled(String volName) {

        boolean volComEnabled;

        try {
            // The volume counts as enabled when either capability flag 1 or flag 2 reports
            // enabled; the second check runs only if the first does not match.
            if ((VOLUME_COMPLIANCE_ENABLED == m_capability.checkFSCapabilityEnabled(
                volName, 1L))
                || (VOLUME_COMPLIANCE_ENABLED == m_capability.checkFSCapabilityEnabled(
                volName, 2L))) {
                volComEnabled = true;
            } else {
                volComEnabled = false;
            }

        } catch (Exception e) {
            // Any exception is reported as "not enabled" rather than propagated.
            volComEnabled = false;
            m_sysLog.write("Cannot check if Volume is Compliance Enabled. " +
                "Exception occurred: " + e.getMessage(), 1);
        }

        return volComEnabled;
    }

    /**
     * Checks against the server to see if the system is compliant
     *
     * @return boolean
     */
    public boolean isSystemCompliant() {

        try {
        // Only NFApiException is caught here; any other exception reaches the caller.
        return m_capability.isSystemCompliant();
        } catch (NFApiException e) {
        	PLog.getLog().write("Caught exception: " + e.getMessage(),
        	    1, this.getClass().toString(),
        	    "isSystemCompliant");
        	return false;
        }
    }


    /**
     * Checks against the server to see if the compliance license is activated.
     *
     * @return boolean
     */
    public boolean isComplianceLicenceActivated() {

        boolean complianceLicenceActive;

        try {
            // The license counts as active only when the server returns exactly 1 for the named
            // feature.
            if (COMPLIANCE_LICENSE_ACTIVE == m_capability.isLicenseActive(
                COMPLIANCE_FEATURE_NAME )) {
                complianceLicenceActive = true;
            } else {
                complianceLicenceActive = false;
            }

        } catch (Exception e) {
            complianceLicenceActive = false;
            m_sysLog.write("Cannot check if Compliance License is Activated. " +
                "Exception occurred: " + e.getMessage(), 1);
        }

        return complianceLicenceActive;
    }


    /**
     *
     * Get the compliance information on a specific file system through
     * its volume name.
     *
     * @param volName the volume name
     * @return  Returns an instance of SECapability.FsCapData
     *
     */
    public SECapability.FsCapData getFSCapabilityData(String volName) {
        SECapability.FsCapData capData = null;

        try {
            // On NFApiException an empty FsCapData is returned instead of null, so callers always
            // get an object; other exceptions propagate.
            capData = m_capability.getFSCapabilityData(volName);
        } catch (NFApiException e) {
            m_sysLog.write("Cannot get capability data for " + volName +
                ". Exception occurred: " + e.getMessage(), 1);
            capData = new SECapability.FsCapData();
        }

        return capData;
    }

    /**
     *
     * Get the compliance information on a specific file system through
     * its volume name and flag.
     *
     * @param volName the volume name
     * @param flag The filesystem's flag
     * @return  Returns an instance of SECapability.FsCapData
     *
     */
    public SECapability.FsCapData getFSCapabilityData(String volName,
        long flag) {
        SECapability.FsCapData capData = null;

        try {
            // As in the single-argument form, an NFApiException yields a fresh empty FsCapData.
            capData = m_capability.getFSCapabilityData(volName, flag);
        } catch (NFApiException e) {
            capData = new SECapability.FsCapData();
        }

        return capData;
    }

}
