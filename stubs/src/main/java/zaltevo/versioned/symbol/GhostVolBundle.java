/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class GhostVolBundle implements XDRType {
    private GhostVolume[] ghostVol;
    public GhostVolume[] getGhostVol() { return ghostVol; }
    public void setGhostVol(GhostVolume[] ghostVol) { this.ghostVol = ghostVol; }
}
