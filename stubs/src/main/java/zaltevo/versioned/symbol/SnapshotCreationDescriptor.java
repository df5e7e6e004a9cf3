/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SnapshotCreationDescriptor implements XDRType {
    private VolumeRef baseVolume;
    private VolumeCandidate candidate;
    private boolean noMapping;
    private RepositoryFullPolicy repFullPolicy;
    private long repositoryCapacity;
    private UserAssignedLabel repositoryLabel;
    private UserAssignedLabel snapshotLabel;
    private int warnThreshold;
    public VolumeRef getBaseVolume() { return baseVolume; }
    public void setBaseVolume(VolumeRef baseVolume) { this.baseVolume = baseVolume; }
    public VolumeCandidate getCandidate() { return candidate; }
    public void setCandidate(VolumeCandidate candidate) { this.candidate = candidate; }
    public boolean getNoMapping() { return noMapping; }
    public void setNoMapping(boolean noMapping) { this.noMapping = noMapping; }
    public RepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
    public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) { this.repFullPolicy = repFullPolicy; }
    public long getRepositoryCapacity() { return repositoryCapacity; }
    public void setRepositoryCapacity(long repositoryCapacity) { this.repositoryCapacity = repositoryCapacity; }
    public UserAssignedLabel getRepositoryLabel() { return repositoryLabel; }
    public void setRepositoryLabel(UserAssignedLabel repositoryLabel) { this.repositoryLabel = repositoryLabel; }
    public UserAssignedLabel getSnapshotLabel() { return snapshotLabel; }
    public void setSnapshotLabel(UserAssignedLabel snapshotLabel) { this.snapshotLabel = snapshotLabel; }
    public int getWarnThreshold() { return warnThreshold; }
    public void setWarnThreshold(int warnThreshold) { this.warnThreshold = warnThreshold; }
}
