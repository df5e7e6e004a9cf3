/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class UnreadableSectorTableEntry implements XDRType {
    private long driveLBA;
    private UsmRecordType recordType;
    private int slotNo;
    private long timeStamp;
    private int trayNo;
    private long volumeLBA;
    private VolumeRef volumeRef;
    public long getDriveLBA() { return driveLBA; }
    public void setDriveLBA(long driveLBA) { this.driveLBA = driveLBA; }
    public UsmRecordType getRecordType() { return recordType; }
    public void setRecordType(UsmRecordType recordType) { this.recordType = recordType; }
    public int getSlotNo() { return slotNo; }
    public void setSlotNo(int slotNo) { this.slotNo = slotNo; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public int getTrayNo() { return trayNo; }
    public void setTrayNo(int trayNo) { this.trayNo = trayNo; }
    public long getVolumeLBA() { return volumeLBA; }
    public void setVolumeLBA(long volumeLBA) { this.volumeLBA = volumeLBA; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
