/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCopyCandidateList implements XDRType {
    private VolumeCopyCandidate[] volumeCopyCandidate;
    public VolumeCopyCandidate[] getVolumeCopyCandidate() { return volumeCopyCandidate; }
    public void setVolumeCopyCandidate(VolumeCopyCandidate[] volumeCopyCandidate) { this.volumeCopyCandidate = volumeCopyCandidate; }
}
