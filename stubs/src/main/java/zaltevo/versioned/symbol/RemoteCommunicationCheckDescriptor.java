/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RemoteCommunicationCheckDescriptor implements XDRType {
    private int numSamples;
    private RemoteVolRef remoteVolume;
    public int getNumSamples() { return numSamples; }
    public void setNumSamples(int numSamples) { this.numSamples = numSamples; }
    public RemoteVolRef getRemoteVolume() { return remoteVolume; }
    public void setRemoteVolume(RemoteVolRef remoteVolume) { this.remoteVolume = remoteVolume; }
}
