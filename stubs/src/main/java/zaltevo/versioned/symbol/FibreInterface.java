/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class FibreInterface implements XDRType {
    private boolean chanMiswire;
    private int channel;
    private boolean esmMiswire;
    private int hardAddress;
    private boolean isDegraded;
    private LinkStatus linkStatus;
    private int loopID;
    private int maxSpeed;
    private byte[] nodeName;
    private String part;
    private byte[] portId;
    private byte[] portName;
    private int revision;
    private int speed;
    private FibreSpeedControl speedControl;
    private boolean speedNegError;
    private FibreTopology topology;
    public boolean getChanMiswire() { return chanMiswire; }
    public void setChanMiswire(boolean chanMiswire) { this.chanMiswire = chanMiswire; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public boolean getEsmMiswire() { return esmMiswire; }
    public void setEsmMiswire(boolean esmMiswire) { this.esmMiswire = esmMiswire; }
    public int getHardAddress() { return hardAddress; }
    public void setHardAddress(int hardAddress) { this.hardAddress = hardAddress; }
    public boolean getIsDegraded() { return isDegraded; }
    public void setIsDegraded(boolean isDegraded) { this.isDegraded = isDegraded; }
    public LinkStatus getLinkStatus() { return linkStatus; }
    public void setLinkStatus(LinkStatus linkStatus) { this.linkStatus = linkStatus; }
    public int getLoopID() { return loopID; }
    public void setLoopID(int loopID) { this.loopID = loopID; }
    public int getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }
    public byte[] getNodeName() { return nodeName; }
    public void setNodeName(byte[] nodeName) { this.nodeName = nodeName; }
    public String getPart() { return part; }
    public void setPart(String part) { this.part = part; }
    public byte[] getPortId() { return portId; }
    public void setPortId(byte[] portId) { this.portId = portId; }
    public byte[] getPortName() { return portName; }
    public void setPortName(byte[] portName) { this.portName = portName; }
    public int getRevision() { return revision; }
    public void setRevision(int revision) { this.revision = revision; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { this.speed = speed; }
    public FibreSpeedControl getSpeedControl() { return speedControl; }
    public void setSpeedControl(FibreSpeedControl speedControl) { this.speedControl = speedControl; }
    public boolean getSpeedNegError() { return speedNegError; }
    public void setSpeedNegError(boolean speedNegError) { this.speedNegError = speedNegError; }
    public FibreTopology getTopology() { return topology; }
    public void setTopology(FibreTopology topology) { this.topology = topology; }
}
