package zaltevo.versioned.symbol;
import java.io.IOException;
import java.net.InetAddress;
import zaltevo.versioned.jrpc.*;
public class SYMbolAPIClientV1 {
 public SYMbolAPIClientV1(InetAddress a, int port, boolean b) throws IOException { }
 public ReturnCode bindToController(ControllerDescriptor a0) throws IOException, RPCError { return null; }
 public ReturnCode clearDriveChannelStatistics() throws IOException, RPCError { return null; }
 public void close() throws IOException, RPCError { return ; }
 public RemoteCommunicationCheckSampleList communicationCheck(RemoteCommunicationCheckDescriptor a0) throws IOException, RPCError { return null; }
 public ReturnCodeWithRef createHostPort(HostPortCreationDescriptor a0) throws IOException, RPCError { return null; }
 public ReturnCode deleteHostPort(HostPortRef a0) throws IOException, RPCError { return null; }
 public DiscoveryResponse discoverControllers() throws IOException, RPCError { return null; }
 public ChangeState getChangeState(ChangeQueryDescriptor a0) throws IOException, RPCError { return null; }
 public ControllerTime getControllerTime() throws IOException, RPCError { return null; }
 public InetAddress getDestinationIP() throws IOException, RPCError { return null; }
 public DriveLogData getDriveLogData(DriveRef a0) throws IOException, RPCError { return null; }
 public HotSpareCoverageList getHotSpareCoverage() throws IOException, RPCError { return null; }
 public InetAddress getLocalAddress() throws IOException, RPCError { return null; }
 public MelEntryList getMelEntries(MelExtent a0) throws IOException, RPCError { return null; }
 public MelExtent getMelExtent() throws IOException, RPCError { return null; }
 public ObjectBundle getObjectGraph() throws IOException, RPCError { return null; }
 public PersistentRegistrationList getPersistentRegistrations() throws IOException, RPCError { return null; }
 public RLSResults getReadLinkStatus(RLSCommandDescriptor a0) throws IOException, RPCError { return null; }
 public SAData getSAData() throws IOException, RPCError { return null; }
 public UnlabeledHostPorts getUnlabeledHostPorts() throws IOException, RPCError { return null; }
 public VolumeCopyCandidateList getVolumeCopySourceCandidates() throws IOException, RPCError { return null; }
 public VolumeCopyCandidateList getVolumeCopyTargetCandidates(AbstractVolRef a0) throws IOException, RPCError { return null; }
 public VolumePerformanceList getVolumePerformance(AbstractVolRefList a0) throws IOException, RPCError { return null; }
 public RuntimeDiagResults issueRuntimeDiagnostics(RuntimeDiagDescriptor a0) throws IOException, RPCError { return null; }
 public ReturnCode quiesceController(ControllerRef a0) throws IOException, RPCError { return null; }
 public UnreadableSectorTableInfo readUnreadableSectorDatabase() throws IOException, RPCError { return null; }
 public ReturnCode resetMel() throws IOException, RPCError { return null; }
 public void setAuthGenerator(SYMbolAuthGenerator a0) throws IOException, RPCError { return ; }
 public ReturnCode setBatteryParams(BatteryParamsUpdateDescriptor a0) throws IOException, RPCError { return null; }
 public ReturnCode setControllerToFailed(ControllerRef a0) throws IOException, RPCError { return null; }
 public ReturnCode setControllerToOptimal(ControllerRef a0) throws IOException, RPCError { return null; }
 public ReturnCode setDriveChannelState(DriveChannelStateDescriptor a0) throws IOException, RPCError { return null; }
 public void setTimeout(int a0) throws IOException, RPCError { return ; }
 public ReturnCode startDriveIdentification(DriveRefList a0) throws IOException, RPCError { return null; }
 public ReturnCode startSAIdentification() throws IOException, RPCError { return null; }
 public ReturnCode startTrayIdentification(TrayRefList a0) throws IOException, RPCError { return null; }
 public ReturnCodeWithOpaqueData stateCapture(String a0) throws IOException, RPCError { return null; }
 public ReturnCode stopIdentification() throws IOException, RPCError { return null; }
 public ReturnCode unquiesceController(ControllerRef a0) throws IOException, RPCError { return null; }
 public void call(int p, XDRType a, XDRType r) throws IOException, RPCError { }
}
