/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HostSpecificValues implements XDRType {
    private boolean allowReservationOnUnownedLUNs;
    private boolean autoLUNTransfer;
    private boolean checkConditionForVendorUniqueUAConditions;
    private boolean conditionalFCLogout;
    private boolean forceSCSI2;
    private HostPortType hostPortType;
    private boolean ignoreForceUnitAccess;
    private boolean ignoreSyncCache;
    private boolean ignoreUTMLunOwnership;
    private boolean ignoreWriteCacheDisable;
    private int inquiryUnconfiguredDeviceType;
    private int inquiryUnownedDeviceType;
    private int maxRestrictedLUNs;
    private boolean notReadySenseForQuiescenceInProgress;
    private boolean notReadySenseForQuiescenceInProgress2;
    private boolean propagateHostBusResets;
    private boolean reportDeferredErrors;
    private boolean reportLUNPreferredPathInStandardInquiry;
    private boolean reportSCCDeviceEnable;
    private boolean reportUnconfiguredLUNs;
    private boolean retainLogins;
    private boolean unownedBlock0Read;
    private boolean waitForDownload;
    private boolean worldWideNameInStandardInquiry;
    public boolean getAllowReservationOnUnownedLUNs() { return allowReservationOnUnownedLUNs; }
    public void setAllowReservationOnUnownedLUNs(boolean allowReservationOnUnownedLUNs) { this.allowReservationOnUnownedLUNs = allowReservationOnUnownedLUNs; }
    public boolean getAutoLUNTransfer() { return autoLUNTransfer; }
    public void setAutoLUNTransfer(boolean autoLUNTransfer) { this.autoLUNTransfer = autoLUNTransfer; }
    public boolean getCheckConditionForVendorUniqueUAConditions() { return checkConditionForVendorUniqueUAConditions; }
    public void setCheckConditionForVendorUniqueUAConditions(boolean checkConditionForVendorUniqueUAConditions) { this.checkConditionForVendorUniqueUAConditions = checkConditionForVendorUniqueUAConditions; }
    public boolean getConditionalFCLogout() { return conditionalFCLogout; }
    public void setConditionalFCLogout(boolean conditionalFCLogout) { this.conditionalFCLogout = conditionalFCLogout; }
    public boolean getForceSCSI2() { return forceSCSI2; }
    public void setForceSCSI2(boolean forceSCSI2) { this.forceSCSI2 = forceSCSI2; }
    public HostPortType getHostPortType() { return hostPortType; }
    public void setHostPortType(HostPortType hostPortType) { this.hostPortType = hostPortType; }
    public boolean getIgnoreForceUnitAccess() { return ignoreForceUnitAccess; }
    public void setIgnoreForceUnitAccess(boolean ignoreForceUnitAccess) { this.ignoreForceUnitAccess = ignoreForceUnitAccess; }
    public boolean getIgnoreSyncCache() { return ignoreSyncCache; }
    public void setIgnoreSyncCache(boolean ignoreSyncCache) { this.ignoreSyncCache = ignoreSyncCache; }
    public boolean getIgnoreUTMLunOwnership() { return ignoreUTMLunOwnership; }
    public void setIgnoreUTMLunOwnership(boolean ignoreUTMLunOwnership) { this.ignoreUTMLunOwnership = ignoreUTMLunOwnership; }
    public boolean getIgnoreWriteCacheDisable() { return ignoreWriteCacheDisable; }
    public void setIgnoreWriteCacheDisable(boolean ignoreWriteCacheDisable) { this.ignoreWriteCacheDisable = ignoreWriteCacheDisable; }
    public int getInquiryUnconfiguredDeviceType() { return inquiryUnconfiguredDeviceType; }
    public void setInquiryUnconfiguredDeviceType(int inquiryUnconfiguredDeviceType) { this.inquiryUnconfiguredDeviceType = inquiryUnconfiguredDeviceType; }
    public int getInquiryUnownedDeviceType() { return inquiryUnownedDeviceType; }
    public void setInquiryUnownedDeviceType(int inquiryUnownedDeviceType) { this.inquiryUnownedDeviceType = inquiryUnownedDeviceType; }
    public int getMaxRestrictedLUNs() { return maxRestrictedLUNs; }
    public void setMaxRestrictedLUNs(int maxRestrictedLUNs) { this.maxRestrictedLUNs = maxRestrictedLUNs; }
    public boolean getNotReadySenseForQuiescenceInProgress() { return notReadySenseForQuiescenceInProgress; }
    public void setNotReadySenseForQuiescenceInProgress(boolean notReadySenseForQuiescenceInProgress) { this.notReadySenseForQuiescenceInProgress = notReadySenseForQuiescenceInProgress; }
    public boolean getNotReadySenseForQuiescenceInProgress2() { return notReadySenseForQuiescenceInProgress2; }
    public void setNotReadySenseForQuiescenceInProgress2(boolean notReadySenseForQuiescenceInProgress2) { this.notReadySenseForQuiescenceInProgress2 = notReadySenseForQuiescenceInProgress2; }
    public boolean getPropagateHostBusResets() { return propagateHostBusResets; }
    public void setPropagateHostBusResets(boolean propagateHostBusResets) { this.propagateHostBusResets = propagateHostBusResets; }
    public boolean getReportDeferredErrors() { return reportDeferredErrors; }
    public void setReportDeferredErrors(boolean reportDeferredErrors) { this.reportDeferredErrors = reportDeferredErrors; }
    public boolean getReportLUNPreferredPathInStandardInquiry() { return reportLUNPreferredPathInStandardInquiry; }
    public void setReportLUNPreferredPathInStandardInquiry(boolean reportLUNPreferredPathInStandardInquiry) { this.reportLUNPreferredPathInStandardInquiry = reportLUNPreferredPathInStandardInquiry; }
    public boolean getReportSCCDeviceEnable() { return reportSCCDeviceEnable; }
    public void setReportSCCDeviceEnable(boolean reportSCCDeviceEnable) { this.reportSCCDeviceEnable = reportSCCDeviceEnable; }
    public boolean getReportUnconfiguredLUNs() { return reportUnconfiguredLUNs; }
    public void setReportUnconfiguredLUNs(boolean reportUnconfiguredLUNs) { this.reportUnconfiguredLUNs = reportUnconfiguredLUNs; }
    public boolean getRetainLogins() { return retainLogins; }
    public void setRetainLogins(boolean retainLogins) { this.retainLogins = retainLogins; }
    public boolean getUnownedBlock0Read() { return unownedBlock0Read; }
    public void setUnownedBlock0Read(boolean unownedBlock0Read) { this.unownedBlock0Read = unownedBlock0Read; }
    public boolean getWaitForDownload() { return waitForDownload; }
    public void setWaitForDownload(boolean waitForDownload) { this.waitForDownload = waitForDownload; }
    public boolean getWorldWideNameInStandardInquiry() { return worldWideNameInStandardInquiry; }
    public void setWorldWideNameInStandardInquiry(boolean worldWideNameInStandardInquiry) { this.worldWideNameInStandardInquiry = worldWideNameInStandardInquiry; }
}
