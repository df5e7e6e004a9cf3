/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCandidateList implements XDRType {
    private ReturnCode returnCode;
    private VolumeCandidate[] volumeCandidate;
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
    public VolumeCandidate[] getVolumeCandidate() { return volumeCandidate; }
    public void setVolumeCandidate(VolumeCandidate[] volumeCandidate) { this.volumeCandidate = volumeCandidate; }
}
