/*
 * Replacement for the storage array management protocol client (zaltevo.versioned.symbol): a plain
 * stand-in. A session with the array of ArrayModel (a device that is not here) over its port: every
 * procedure answers from that one in-memory array, its arguments and results sent over the connection.
 */
package zaltevo.versioned.symbol;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRvoid;

public class SYMbolAPIClientV1 {
    private final InetAddress destination;
    private final ArrayModel.Device array;
    private ControllerRef controller;
    private SYMbolAuthGenerator authGenerator;
    private boolean closed;

    public SYMbolAPIClientV1(InetAddress destination, int port, boolean tcp) throws IOException {
        this.destination = destination;
        array = ArrayModel.connect(destination, port);
        controller = array.controllers()[0].getControllerRef();
    }

    /** Calls procedure number procedure; the array's answer is copied into result. */
    public void call(int procedure, XDRType argument, XDRType result) throws IOException, RPCError {
        open();
        Object answer = array.call(procedure, argument == null ? new XDRvoid() : argument, result.getClass(),
            authGenerator == null ? null : authGenerator.getPassword());
        if (answer != null) ArrayModel.copyInto(answer, result);
    }

    private Object call(int procedure, XDRType argument, Class result) throws IOException, RPCError {
        try {
            XDRType r = (XDRType) result.newInstance();
            call(procedure, argument, r);
            return r;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void open() throws IOException {
        if (closed) throw new IOException("session closed");
    }

    /** The in-memory array answers at once, within any timeout. */
    public void setTimeout(int seconds) { }

    public void close() throws IOException {
        closed = true;
        array.close();
    }

    public InetAddress getDestinationIP() { return destination; }

    public InetAddress getLocalAddress() throws IOException {
        return destination.isLoopbackAddress() ? InetAddress.getLoopbackAddress() : InetAddress.getLocalHost();
    }

    public void setAuthGenerator(SYMbolAuthGenerator generator) { authGenerator = generator; }

    public ObjectBundle getObjectGraph() throws IOException, RPCError {
        return (ObjectBundle) call(40, null, ObjectBundle.class);
    }

    public SAData getSAData() throws IOException, RPCError {
        open();
        return (SAData) ArrayModel.copy(array.saData());
    }

    public DiscoveryResponse discoverControllers() throws IOException, RPCError {
        open();
        Controller[] cs = array.controllers();
        AccessibleController[] acs = new AccessibleController[cs.length];
        for (int i = 0, k = 1; i < cs.length; i++) {
            int at = cs[i].getControllerRef().equals(controller) ? 0 : k++;
            acs[at] = new AccessibleController();
            acs[at].setThisController(cs[i].getControllerRef());
            acs[at].setSaId(array.saId());
            acs[at].setSlot(cs[i].getPhysicalLocation().getSlot());
        }
        DiscoveryResponse r = new DiscoveryResponse();
        r.setResponseFromAgent(false);
        r.setControllers(acs);
        return (DiscoveryResponse) ArrayModel.copy(r);
    }

    /** Makes the session talk to the given controller of the given array. */
    public ReturnCode bindToController(ControllerDescriptor d) throws IOException, RPCError {
        open();
        if (d.getSaId() == null || !java.util.Arrays.equals(d.getSaId().getWorldWideName(), array.saId().getWorldWideName())) {
            return new ReturnCode(91);
        }
        if (ArrayModel.find(array.controllers(), d.getControllerRef()) == null) return new ReturnCode(ArrayModel.BAD_CONTROLLER);
        controller = (ControllerRef) ArrayModel.copy(d.getControllerRef());
        return new ReturnCode(ArrayModel.OK);
    }

    public ChangeState getChangeState(ChangeQueryDescriptor query) throws IOException, RPCError {
        open();
        return (ChangeState) ArrayModel.copy(array.changes(query));
    }

    public ReturnCodeWithRef createHostPort(HostPortCreationDescriptor d) throws IOException, RPCError {
        return (ReturnCodeWithRef) call(73, d, ReturnCodeWithRef.class);
    }

    public ReturnCode deleteHostPort(HostPortRef r) throws IOException, RPCError {
        return (ReturnCode) call(74, r, ReturnCode.class);
    }

    public VolumeCopyCandidateList getVolumeCopySourceCandidates() throws IOException, RPCError {
        return (VolumeCopyCandidateList) call(124, null, VolumeCopyCandidateList.class);
    }

    public VolumeCopyCandidateList getVolumeCopyTargetCandidates(AbstractVolRef source) throws IOException, RPCError {
        return (VolumeCopyCandidateList) call(123, source, VolumeCopyCandidateList.class);
    }

    public ControllerTime getControllerTime() throws IOException, RPCError {
        return (ControllerTime) call(117, null, ControllerTime.class);
    }

    public UnlabeledHostPorts getUnlabeledHostPorts() throws IOException, RPCError {
        return (UnlabeledHostPorts) call(79, null, UnlabeledHostPorts.class);
    }

    /** Counters of the volumes since the last call; no host does I/O to this array, so they stay 0. */
    public VolumePerformanceList getVolumePerformance(AbstractVolRefList list) throws IOException, RPCError {
        open();
        List vs = array.volumes(), out = new ArrayList();
        AbstractVolRef[] refs = list == null ? null : list.getAbstractVolRef();
        for (Iterator i = vs.iterator(); i.hasNext();) {
            Volume v = (Volume) i.next();
            boolean wanted = refs == null || refs.length == 0;
            for (int k = 0; refs != null && k < refs.length; k++) wanted |= v.getVolumeRef().equals(refs[k]);
            if (!wanted) continue;
            VolumePerformance p = new VolumePerformance();
            p.setVolumeRef(v.getVolumeRef());
            p.setTime(System.currentTimeMillis() / 1000);
            out.add(p);
        }
        VolumePerformanceList l = new VolumePerformanceList();
        l.setVolumePerf((VolumePerformance[]) out.toArray(new VolumePerformance[out.size()]));
        return (VolumePerformanceList) ArrayModel.copy(l);
    }

    /** For each hot spare, the volume groups whose drives it is large enough to replace. */
    public HotSpareCoverageList getHotSpareCoverage() throws IOException, RPCError {
        open();
        Object[] dg = array.drivesAndGroups();
        List drives = (List) dg[0], groups = (List) dg[1], out = new ArrayList();
        for (Iterator i = drives.iterator(); i.hasNext();) {
            Drive spare = (Drive) i.next();
            if (!spare.getHotSpare()) continue;
            List covered = new ArrayList();
            for (Iterator g = groups.iterator(); g.hasNext();) {
                VolumeGroup vg = (VolumeGroup) g.next();
                boolean fits = true;
                for (Iterator d = drives.iterator(); d.hasNext();) {
                    Drive m = (Drive) d.next();
                    if (vg.getVolumeGroupRef().equals(m.getCurrentVolumeGroupRef())) fits &= m.getUsableCapacity() <= spare.getUsableCapacity();
                }
                if (fits) covered.add(vg.getVolumeGroupRef());
            }
            HotSpareCoverage c = new HotSpareCoverage();
            c.setDriveRef(spare.getDriveRef());
            c.setInUse(spare.getSparedForDriveRef() != null);
            VolumeGroupRefList l = new VolumeGroupRefList();
            l.setVolumeGroupRef((VolumeGroupRef[]) covered.toArray(new VolumeGroupRef[covered.size()]));
            c.setVolumeGroupRefList(l);
            out.add(c);
        }
        HotSpareCoverageList r = new HotSpareCoverageList();
        r.setHotSpareCoverage((HotSpareCoverage[]) out.toArray(new HotSpareCoverage[out.size()]));
        return (HotSpareCoverageList) ArrayModel.copy(r);
    }

    public MelExtent getMelExtent() throws IOException, RPCError {
        open();
        return (MelExtent) ArrayModel.copy(array.melExtent());
    }

    public MelEntryList getMelEntries(MelExtent extent) throws IOException, RPCError {
        open();
        return (MelEntryList) ArrayModel.copy(array.melEntries(extent));
    }

    public ReturnCode resetMel() throws IOException, RPCError {
        open();
        return new ReturnCode(array.clearMel());
    }

    public DriveLogData getDriveLogData(DriveRef r) throws IOException, RPCError {
        open();
        Drive d = array.drive(r);
        DriveLogData l = new DriveLogData();
        if (d == null) {
            l.setReturnCode(new ReturnCode(ArrayModel.BAD_DRIVE));
            return l;
        }
        l.setReturnCode(new ReturnCode(ArrayModel.OK));
        l.setSerialNumber(d.getSerialNumber());
        l.setPhysicalLocation(d.getPhysicalLocation());
        l.setLogs(UnicodeTranslator.getBytes("drive " + d.getSerialNumber() + " slot " + d.getPhysicalLocation().getSlot()
            + " status " + d.getStatus().getValue() + " errors 0\n"));
        return (DriveLogData) ArrayModel.copy(l);
    }

    public PersistentRegistrationList getPersistentRegistrations() throws IOException, RPCError {
        return (PersistentRegistrationList) call(129, new AbstractVolRef(), PersistentRegistrationList.class);
    }

    /** Read link status of every controller and drive port: no link errors since the baseline. */
    public RLSResults getReadLinkStatus(RLSCommandDescriptor d) throws IOException, RPCError {
        open();
        Controller[] cs = array.controllers();
        Object[] dg = array.drivesAndGroups();
        List drives = (List) dg[0];
        RLSData[] c = new RLSData[cs.length], dr = new RLSData[drives.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = rls(1, i + 1);
            c[i].getDevice().setController(cs[i].getControllerRef());
        }
        for (int i = 0; i < dr.length; i++) {
            dr[i] = rls(2, 1);
            dr[i].getDevice().setDrive(((Drive) drives.get(i)).getDriveRef());
        }
        RLSResults r = new RLSResults();
        r.setControllers(c);
        r.setDrives(dr);
        r.setEsms(new RLSData[0]);
        return (RLSResults) ArrayModel.copy(r);
    }

    private static RLSData rls(int type, int channel) {
        RLSData d = new RLSData();
        RLSDevice dev = new RLSDevice();
        dev.setType(new RLSDeviceType(type));
        d.setDevice(dev);
        d.setChannel(channel);
        d.setRlsCount(new RLSCount());
        d.setBaselineTime(System.currentTimeMillis() / 1000);
        return d;
    }

    /** Runs the controller's run-time tests; the controllers of this array pass them when optimal. */
    public RuntimeDiagResults issueRuntimeDiagnostics(RuntimeDiagDescriptor d) throws IOException, RPCError {
        open();
        Controller c = (Controller) ArrayModel.find(array.controllers(), d.getControllerRef());
        RuntimeDiagResults r = new RuntimeDiagResults();
        if (c == null) {
            r.setReturnCode(new ReturnCode(ArrayModel.BAD_CONTROLLER));
            r.setTestResults(new RuntimeDiagTestResults[0]);
            return r;
        }
        int id = d.getRuntimeDiagTestID() == null ? 0 : d.getRuntimeDiagTestID().getValue();
        int[] tests = id == 0 ? new int[] {1, 2, 3} : new int[] {id};
        RuntimeDiagTestResults[] t = new RuntimeDiagTestResults[tests.length];
        for (int i = 0; i < tests.length; i++) {
            t[i] = new RuntimeDiagTestResults();
            t[i].setTestID(new RuntimeDiagTestID(tests[i]));
            t[i].setTestLevel(new RuntimeDiagTestLevel(0));
            t[i].setChannel(d.getChannel());
            t[i].setTestStatus(new RuntimeDiagTestStatus(c.getStatus().getValue() == 1 ? 0 : 1));
        }
        r.setReturnCode(new ReturnCode(ArrayModel.OK));
        r.setTestResults(t);
        array.record("run-time diagnostics");
        return (RuntimeDiagResults) ArrayModel.copy(r);
    }

    public ReturnCode quiesceController(ControllerRef r) throws IOException, RPCError { return quiesce(r, true); }

    public ReturnCode unquiesceController(ControllerRef r) throws IOException, RPCError { return quiesce(r, false); }

    private ReturnCode quiesce(ControllerRef r, boolean quiesced) throws IOException {
        open();
        return new ReturnCode(array.quiesce(r, quiesced));
    }

    /** The unreadable sector table: no medium errors on these drives. */
    public UnreadableSectorTableInfo readUnreadableSectorDatabase() throws IOException, RPCError {
        open();
        UnreadableSectorTableInfo t = new UnreadableSectorTableInfo();
        t.setMaxLimit(1000);
        t.setDatabase(new UnreadableSectorTableEntry[0]);
        return t;
    }

    public ReturnCode clearDriveChannelStatistics() throws IOException, RPCError {
        open();
        return new ReturnCode(array.record("drive channel statistics cleared"));
    }

    /** The array's drives sit on the controllers' internal channels, which cannot be set here. */
    public ReturnCode setDriveChannelState(DriveChannelStateDescriptor d) throws IOException, RPCError {
        open();
        return new ReturnCode(ArrayModel.INVALID_PARAM);
    }

    /** This array has no batteries to reset. */
    public ReturnCode setBatteryParams(BatteryParamsUpdateDescriptor d) throws IOException, RPCError {
        open();
        return new ReturnCode(ArrayModel.INVALID_PARAM);
    }

    public ReturnCode setControllerToFailed(ControllerRef r) throws IOException, RPCError {
        open();
        return new ReturnCode(array.controllerMode(r, 2, false));
    }

    public ReturnCode setControllerToOptimal(ControllerRef r) throws IOException, RPCError {
        open();
        return new ReturnCode(array.controllerMode(r, 1, true));
    }

    public ReturnCode startDriveIdentification(DriveRefList l) throws IOException, RPCError {
        open();
        DriveRef[] refs = l == null || l.getDriveRef() == null ? new DriveRef[0] : l.getDriveRef();
        for (int i = 0; i < refs.length; i++) if (array.drive(refs[i]) == null) return new ReturnCode(ArrayModel.BAD_DRIVE);
        return new ReturnCode(array.record("drive identification started"));
    }

    public ReturnCode startTrayIdentification(TrayRefList l) throws IOException, RPCError {
        open();
        return new ReturnCode(array.record("tray identification started"));
    }

    public ReturnCode startSAIdentification() throws IOException, RPCError {
        open();
        return new ReturnCode(array.record("array identification started"));
    }

    public ReturnCode stopIdentification() throws IOException, RPCError {
        open();
        return new ReturnCode(array.record("identification stopped"));
    }

    /** The controller's state dump: its configuration as text. */
    public ReturnCodeWithOpaqueData stateCapture(String command) throws IOException, RPCError {
        open();
        ObjectBundle b = getObjectGraph();
        StringBuffer s = new StringBuffer("state capture: ").append(command).append('\n');
        s.append("configuration generation ").append(b.getConfigGeneration()).append('\n');
        s.append("controllers ").append(b.getController().length).append(", drives ").append(b.getDrive().length)
            .append(", volume groups ").append(b.getVolumeGroup().length).append(", volumes ").append(b.getVolume().length).append('\n');
        ReturnCodeWithOpaqueData r = new ReturnCodeWithOpaqueData();
        r.setReturnCode(new ReturnCode(ArrayModel.OK));
        r.setData(UnicodeTranslator.getBytes(s.toString()));
        return r;
    }

    public RemoteCommunicationCheckSampleList communicationCheck(RemoteCommunicationCheckDescriptor d) throws IOException, RPCError {
        return (RemoteCommunicationCheckSampleList) call(145, d, RemoteCommunicationCheckSampleList.class);
    }
}
