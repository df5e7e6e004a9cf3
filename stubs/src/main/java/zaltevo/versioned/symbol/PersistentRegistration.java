/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PersistentRegistration implements XDRType {
    private ClusterRef clusterRef;
    private HostRef hostRef;
    private int lun;
    private boolean ptpl_A;
    private RegistrantList registrantList;
    private ReservationTypeID reservationTypeID;
    private VolumeRef volumeRef;
    public ClusterRef getClusterRef() { return clusterRef; }
    public void setClusterRef(ClusterRef clusterRef) { this.clusterRef = clusterRef; }
    public HostRef getHostRef() { return hostRef; }
    public void setHostRef(HostRef hostRef) { this.hostRef = hostRef; }
    public int getLun() { return lun; }
    public void setLun(int lun) { this.lun = lun; }
    public boolean getPtpl_A() { return ptpl_A; }
    public void setPtpl_A(boolean ptpl_A) { this.ptpl_A = ptpl_A; }
    public RegistrantList getRegistrantList() { return registrantList; }
    public void setRegistrantList(RegistrantList registrantList) { this.registrantList = registrantList; }
    public ReservationTypeID getReservationTypeID() { return reservationTypeID; }
    public void setReservationTypeID(ReservationTypeID reservationTypeID) { this.reservationTypeID = reservationTypeID; }
    public VolumeRef getVolumeRef() { return volumeRef; }
    public void setVolumeRef(VolumeRef volumeRef) { this.volumeRef = volumeRef; }
}
