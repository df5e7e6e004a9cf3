/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveChannelStateDescriptor implements XDRType {
    private int channel;
    private DriveChannelState state;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public DriveChannelState getState() { return state; }
    public void setState(DriveChannelState state) { this.state = state; }
}
