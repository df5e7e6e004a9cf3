/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SAData implements XDRType {
    private byte[] appVersion;
    private byte[] arrayAttributes;
    private long bootTime;
    private byte[] bootVersion;
    private boolean fixing;
    private byte[] fwPrefix;
    private byte[] fwVersion;
    private boolean needsAttention;
    private String nvsramVersion;
    private SAIdentifier saId;
    private UserAssignedLabel storageArrayLabel;
    public byte[] getAppVersion() { return appVersion; }
    public void setAppVersion(byte[] appVersion) { this.appVersion = appVersion; }
    public byte[] getArrayAttributes() { return arrayAttributes; }
    public void setArrayAttributes(byte[] arrayAttributes) { this.arrayAttributes = arrayAttributes; }
    public long getBootTime() { return bootTime; }
    public void setBootTime(long bootTime) { this.bootTime = bootTime; }
    public byte[] getBootVersion() { return bootVersion; }
    public void setBootVersion(byte[] bootVersion) { this.bootVersion = bootVersion; }
    public boolean getFixing() { return fixing; }
    public void setFixing(boolean fixing) { this.fixing = fixing; }
    public byte[] getFwPrefix() { return fwPrefix; }
    public void setFwPrefix(byte[] fwPrefix) { this.fwPrefix = fwPrefix; }
    public byte[] getFwVersion() { return fwVersion; }
    public void setFwVersion(byte[] fwVersion) { this.fwVersion = fwVersion; }
    public boolean getNeedsAttention() { return needsAttention; }
    public void setNeedsAttention(boolean needsAttention) { this.needsAttention = needsAttention; }
    public String getNvsramVersion() { return nvsramVersion; }
    public void setNvsramVersion(String nvsramVersion) { this.nvsramVersion = nvsramVersion; }
    public SAIdentifier getSaId() { return saId; }
    public void setSaId(SAIdentifier saId) { this.saId = saId; }
    public UserAssignedLabel getStorageArrayLabel() { return storageArrayLabel; }
    public void setStorageArrayLabel(UserAssignedLabel storageArrayLabel) { this.storageArrayLabel = storageArrayLabel; }
}
