/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class FibreDriveAddress implements XDRType {
    private int channel;
    private int loopID;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getLoopID() { return loopID; }
    public void setLoopID(int loopID) { this.loopID = loopID; }
}
