/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MirrorVolumeCandidateList implements XDRType {
    private MirrorVolumeCandidate[] mirrorVolumeCandidate;
    private ReturnCode returnCode;
    public MirrorVolumeCandidate[] getMirrorVolumeCandidate() { return mirrorVolumeCandidate; }
    public void setMirrorVolumeCandidate(MirrorVolumeCandidate[] mirrorVolumeCandidate) { this.mirrorVolumeCandidate = mirrorVolumeCandidate; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
}
