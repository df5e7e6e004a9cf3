/*
 * Holds one Fibre Channel port's attributes on top of the common FCPort: addressing values, node
 * and port names, and error and miswire flags. Each getter returns exactly what its setter stored;
 * unset strings are null and unset numbers and flags are 0 or false.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

/**
 * Value object for a FC port
*/
public class FCPort extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.FCPort {

    public FCPort() {
    }

    public int getChannel() {
        return this.channel;
    }
    public void setChannel(final int channel) {
        this.channel = channel;
    }

    public boolean isChannelMiswire() {
        return this.channelMiswire;
    }
    public void setChannelMiswire(boolean channelMiswire) {
        this.channelMiswire = channelMiswire;
    }

    public boolean isDegraded() {
        return this.degraded;
    }
    public void setDegraded(boolean degraded) {
        this.degraded = degraded;
    }

    public boolean isEsmMiswire() {
        return this.esmMiswire;
    }
    public void setEsmMiswire(boolean esmMiswire) {
        this.esmMiswire = esmMiswire;
    }

    public int getHardAddress() {
        return this.hardAddress;
    }
    public void setHardAddress(final int hardAddress) {
        this.hardAddress = hardAddress;
    }

    public int getLoopId() {
        return this.loopId;
    }
    public void setLoopId(final int loopId) {
        this.loopId = loopId;
    }

    public String getNodeName() {
        return this.nodeName;
    }
    public void setNodeName(final String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPart() {
        return this.part;
    }
    public void setPart(final String part) {
        this.part = part;
    }

    public String getPortID() {
        return this.portID;
    }
    public void setPortID(final String portID) {
        this.portID = portID;
    }

    public String getPortName() {
        return this.portName;
    }
    public void setPortName(final String portName) {
        this.portName = portName;
    }

    public int getRevision() {
        return this.revision;
    }
    public void setRevision(final int revision) {
        this.revision = revision;
    }

    public boolean isSpeedNegError() {
        return this.speedNegError;
    }
    public void setSpeedNegError(boolean speedNegError) {
        this.speedNegError = speedNegError;
    }

    /**
     * Fields have package access, so code in this package can read or assign them directly without
     * the setters.
     */
    boolean speedNegError;
    boolean channelMiswire;
    boolean esmMiswire;
    boolean degraded;
    int channel;
    int loopId;
    String nodeName;
    String portID;
    String portName;
    int hardAddress;
    String part;
    int revision;
}
