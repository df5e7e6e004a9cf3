/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RLSData implements XDRType {
    private long baselineTime;
    private int channel;
    private RLSDevice device;
    private RLSCount rlsCount;
    public long getBaselineTime() { return baselineTime; }
    public void setBaselineTime(long baselineTime) { this.baselineTime = baselineTime; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public RLSDevice getDevice() { return device; }
    public void setDevice(RLSDevice device) { this.device = device; }
    public RLSCount getRlsCount() { return rlsCount; }
    public void setRlsCount(RLSCount rlsCount) { this.rlsCount = rlsCount; }
}
