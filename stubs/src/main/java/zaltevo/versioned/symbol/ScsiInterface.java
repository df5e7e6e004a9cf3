/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ScsiInterface implements XDRType {
    private int channel;
    private int part;
    private int scsiID;
    private ScsiType scsiType;
    private int speed;
    private int width;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public int getPart() { return part; }
    public void setPart(int part) { this.part = part; }
    public int getScsiID() { return scsiID; }
    public void setScsiID(int scsiID) { this.scsiID = scsiID; }
    public ScsiType getScsiType() { return scsiType; }
    public void setScsiType(ScsiType scsiType) { this.scsiType = scsiType; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
}
