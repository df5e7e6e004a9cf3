/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class CandidateSelectionTypeData implements XDRType {
    private CandidateSelectionType candidateSelectionType;
    private DriveRefList driveRefList;
    public CandidateSelectionType getCandidateSelectionType() { return candidateSelectionType; }
    public void setCandidateSelectionType(CandidateSelectionType candidateSelectionType) { this.candidateSelectionType = candidateSelectionType; }
    public DriveRefList getDriveRefList() { return driveRefList; }
    public void setDriveRefList(DriveRefList driveRefList) { this.driveRefList = driveRefList; }
}
