/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeCandidateRequest implements XDRType {
    private CandidateSelectionTypeData candidateSelectionType;
    private PhysicalDriveType phyDriveType;
    private RAIDLevel raidLevel;
    public CandidateSelectionTypeData getCandidateSelectionType() { return candidateSelectionType; }
    public void setCandidateSelectionType(CandidateSelectionTypeData candidateSelectionType) { this.candidateSelectionType = candidateSelectionType; }
    public PhysicalDriveType getPhyDriveType() { return phyDriveType; }
    public void setPhyDriveType(PhysicalDriveType phyDriveType) { this.phyDriveType = phyDriveType; }
    public RAIDLevel getRaidLevel() { return raidLevel; }
    public void setRaidLevel(RAIDLevel raidLevel) { this.raidLevel = raidLevel; }
}
