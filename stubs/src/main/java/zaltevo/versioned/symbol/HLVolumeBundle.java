/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HLVolumeBundle implements XDRType {
    private MetadataVolume[] metadataVol;
    private MirrorProxyVolume[] mirrorVol;
    private RemoteVolume[] remoteVol;
    private SnapshotVolume[] snapshotVol;
    private VolumeCopy[] volumeCopy;
    public MetadataVolume[] getMetadataVol() { return metadataVol; }
    public void setMetadataVol(MetadataVolume[] metadataVol) { this.metadataVol = metadataVol; }
    public MirrorProxyVolume[] getMirrorVol() { return mirrorVol; }
    public void setMirrorVol(MirrorProxyVolume[] mirrorVol) { this.mirrorVol = mirrorVol; }
    public RemoteVolume[] getRemoteVol() { return remoteVol; }
    public void setRemoteVol(RemoteVolume[] remoteVol) { this.remoteVol = remoteVol; }
    public SnapshotVolume[] getSnapshotVol() { return snapshotVol; }
    public void setSnapshotVol(SnapshotVolume[] snapshotVol) { this.snapshotVol = snapshotVol; }
    public VolumeCopy[] getVolumeCopy() { return volumeCopy; }
    public void setVolumeCopy(VolumeCopy[] volumeCopy) { this.volumeCopy = volumeCopy; }
}
