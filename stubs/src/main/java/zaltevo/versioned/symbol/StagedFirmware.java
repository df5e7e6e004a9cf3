/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class StagedFirmware implements XDRType {
    private String appVersion;
    private String bootVersion;
    private byte[] fwVersion;
    private byte[] nvsramVersion;
    private boolean stagedFwValid;
    private long timeStamp;
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getBootVersion() { return bootVersion; }
    public void setBootVersion(String bootVersion) { this.bootVersion = bootVersion; }
    public byte[] getFwVersion() { return fwVersion; }
    public void setFwVersion(byte[] fwVersion) { this.fwVersion = fwVersion; }
    public byte[] getNvsramVersion() { return nvsramVersion; }
    public void setNvsramVersion(byte[] nvsramVersion) { this.nvsramVersion = nvsramVersion; }
    public boolean getStagedFwValid() { return stagedFwValid; }
    public void setStagedFwValid(boolean stagedFwValid) { this.stagedFwValid = stagedFwValid; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
}
