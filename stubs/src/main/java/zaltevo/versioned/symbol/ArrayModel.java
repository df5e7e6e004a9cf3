/*
 * Replacement for the storage array behind the management protocol (zaltevo.versioned.symbol): a plain
 * stand-in. One in-memory array (two controllers, one tray of drives, volume groups, volumes, hosts, host
 * ports (from the start one host, host0, with one port), LUN mappings, snapshots, volume copies, client
 * records and an event log) that SYMbolAPIClientV1 talks to. The procedures that create, delete or change
 * things change it; a new volume initializes in the background (10 s a GB: its action and progress). It is
 * one device at the host and port of the settings zaltevo.array.host (default: this machine) and
 * zaltevo.array.port (default 2463): each session (SYMbolAPIClientV1) of any process reaches it over that
 * port, the calls and answers sent as serialized objects. Run as a program (java
 * zaltevo.versioned.symbol.ArrayModel), it serves the array until stopped; without it, the first process
 * whose session asks for that address and port serves it, for as long as it runs.
 */
package zaltevo.versioned.symbol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRint;
import zaltevo.versioned.jrpc.XDRlong;
import zaltevo.versioned.jrpc.XDRvoid;

final class ArrayModel {
    // return codes of the protocol
    static final int OK = 1, FAILED = 2, INVALID_PARAM = 4, NO_DRIVE = 6, DRIVE_NOT_UNASSIGNED = 7, NO_VOLUME = 10,
        BAD_PASSWORD = 30, BAD_CONTROLLER = 32, BAD_VOLUME_GROUP = 33, BAD_VOLUME = 34, BAD_DRIVE = 35, BAD_EXTENT = 36,
        BAD_SEGMENT = 40, BAD_LABEL = 44, BAD_RAID = 53, LABEL_EXISTS = 57, EMPTY_LABEL = 58, BAD_HOST_REF = 59,
        EMPTY_PORT_NAME = 60, MAP_NO_VOLUME = 61, LUN_TAKEN = 62, MAPPINGS_FULL = 63, BAD_MAPPING = 64,
        DRIVE_COUNT = 82, TOO_MANY_VOLUMES = 85, BAD_CAPABILITY = 93;
    // procedures that read only; every other one changes the array and needs the array password
    private static final int[] READ_ONLY = {6, 40, 41, 79, 100, 109, 117, 123, 124, 129, 145, 161};
    static final long DRIVE_CAPACITY = 146L * 1024 * 1024 * 1024, RESERVED = 512L * 1024 * 1024;
    /** how long a new volume initializes, per GB of its capacity */
    static final long INIT_MILLIS_PER_GB = 10000;
    static final int DRIVES = 14, SECTOR = 512;

    private static ArrayModel array;

    final InetAddress address;
    final int port;
    private final byte[] wwn;
    private int nextToken = 1, nextHandle = 1;
    private long configGeneration = 1;
    private String password = "";
    private UserAssignedLabel label = label("array");
    private int mediaScanPeriod = 30, failoverDelay = 5, cacheBlkSize = 16, flushThreshold = 80, flushAmount = 80;
    private boolean mirroringActive;
    private final Controller[] controllers = new Controller[2];
    private final Tray tray = new Tray();
    private final List drives = new ArrayList(), volumeGroups = new ArrayList(), volumes = new ArrayList(),
        snapshots = new ArrayList(), copies = new ArrayList(), clusters = new ArrayList(), hosts = new ArrayList(),
        hostPorts = new ArrayList(), mappings = new ArrayList(), mel = new ArrayList();
    private final Map features = new TreeMap();
    /** each new volume, while it initializes in the background: its start and end times (ms) */
    private final Map initializing = new HashMap();
    private final TreeMap records = new TreeMap();
    private final UserAssignedLabel[] hostPortTypes = {label("Solaris"), label("Windows"), label("Linux"), label("AIX"), label("HP-UX")};

    /** What a session asks of the array, over the array's port. */
    interface Device extends Closeable {
        Object call(int proc, XDRType arg, Class result, String password) throws IOException, RPCError;
        ChangeState changes(ChangeQueryDescriptor q) throws IOException;
        SAData saData() throws IOException;
        SAIdentifier saId() throws IOException;
        Controller[] controllers() throws IOException;
        int controllerMode(ControllerRef r, int status, boolean active) throws IOException;
        int quiesce(ControllerRef r, boolean quiesced) throws IOException;
        MelExtent melExtent() throws IOException;
        MelEntryList melEntries(MelExtent x) throws IOException;
        int clearMel() throws IOException;
        int record(String what) throws IOException;
        Drive drive(DriveRef r) throws IOException;
        Object[] drivesAndGroups() throws IOException;
        List volumes() throws IOException;
    }

    /**
     * A session with the array at that address and port, or ConnectException as from a host where no array
     * listens. When none listens at the configured address and port, this process serves the array there.
     */
    static Device connect(InetAddress to, int toPort) throws IOException {
        try {
            return link(to, toPort);
        } catch (ConnectException e) {
            if (!to.equals(host()) || toPort != port()) throw e;
            serve();
            return link(to, toPort);
        }
    }

    private static InetAddress host() throws IOException {
        String host = System.getProperty("zaltevo.array.host");
        return host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
    }

    private static int port() {
        return Integer.getInteger("zaltevo.array.port", 2463).intValue();
    }

    /** Serves the array at the configured host and port, unless another process does; false then. */
    private static synchronized boolean serve() throws IOException {
        if (array != null) return true;
        final ArrayModel a = new ArrayModel(host(), port());
        final ServerSocket server = new ServerSocket();
        try {
            server.bind(new InetSocketAddress(a.address, a.port));
        } catch (IOException e) {
            server.close();
            return false;
        }
        array = a;
        daemon("array " + a.address.getHostAddress() + ":" + a.port, new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket s = server.accept();
                        daemon("array session " + s.getRemoteSocketAddress(), new Runnable() {
                            public void run() { a.session(s); }
                        });
                    } catch (IOException e) {
                    }
                }
            }
        });
        return true;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** Answers one session's calls: a method name of Device and its arguments; the answer or the failure. */
    private void session(Socket s) {
        try {
            s.setTcpNoDelay(true);
            ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
            out.flush();
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                String name = (String) in.readObject();
                Object[] args = (Object[]) in.readObject();
                Object answer;
                try {
                    answer = method(name).invoke(this, args);
                } catch (InvocationTargetException e) {
                    answer = e.getCause();
                } catch (Exception e) {
                    answer = e;
                }
                out.reset();
                out.writeObject(answer);
                out.flush();
            }
        } catch (Exception e) {
            // the session ended
        } finally {
            try { s.close(); } catch (IOException e) { }
        }
    }

    private static Method method(String name) throws NoSuchMethodException {
        Method[] ms = Device.class.getMethods();
        for (int i = 0; i < ms.length; i++) {
            if (ms[i].getName().equals(name)) return ArrayModel.class.getDeclaredMethod(name, ms[i].getParameterTypes());
        }
        throw new NoSuchMethodException(name);
    }

    /** A session over a connection to the array's port: each call sent, its answer read back. */
    private static Device link(InetAddress to, int toPort) throws IOException {
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(to, toPort), 3000);
        } catch (IOException e) {
            s.close();
            throw e instanceof ConnectException ? e : new ConnectException("no array at " + to.getHostAddress() + ":" + toPort + ": " + e.getMessage());
        }
        s.setTcpNoDelay(true);
        final ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
        out.flush();
        final ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
        return (Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] {Device.class}, new InvocationHandler() {
            public synchronized Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getName().equals("close")) {
                    s.close();
                    return null;
                }
                out.reset();
                out.writeObject(m.getName());
                out.writeObject(args == null ? new Object[0] : args);
                out.flush();
                Object answer = in.readObject();
                if (answer instanceof Throwable) throw (Throwable) answer;
                return answer;
            }
        });
    }

    /** The array as a program of its own: served until stopped. */
    public static void main(String[] args) throws Exception {
        if (!serve()) {
            System.err.println("an array is served at " + host().getHostAddress() + ":" + port() + " already");
            System.exit(1);
        }
        System.out.println("array at " + array.address.getHostAddress() + ":" + array.port);
        Thread.sleep(Long.MAX_VALUE);
    }

    private ArrayModel(InetAddress address, int port) {
        this.address = address;
        this.port = port;
        wwn = new byte[16];
        byte[] a = address.getAddress();
        wwn[0] = 0x60; wwn[1] = 0x0a; wwn[2] = 0x0b; wwn[3] = (byte) 0x80;
        System.arraycopy(a, 0, wwn, 16 - a.length, a.length);
        tray.setTrayRef((TrayRef) ref(new TrayRef()));
        tray.setTrayId(85);
        tray.setNumControllerSlots(2);
        tray.setNumDriveSlots(DRIVES);
        tray.setType(new TrayType(1));
        tray.setOrientation(new TrayOrientation(1));
        tray.setTrayTechnologyType(new TrayTechnologyType(1));
        tray.setMaxSpeed(new InterfaceSpeed(2));
        tray.setVendorName("STANDIN");
        tray.setPartNumber("TRAY-14");
        tray.setSerialNumber("T" + hex(wwn).substring(24));
        for (int i = 0; i < controllers.length; i++) {
            Controller c = new Controller();
            c.setControllerRef((ControllerRef) ref(new ControllerRef()));
            c.setStatus(new ControllerStatus(1));
            c.setActive(true);
            c.setPhysicalLocation(location(i + 1));
            c.setSerialNumber("C" + i + hex(wwn).substring(26));
            c.setManufacturer("STANDIN");
            c.setProductID("ARRAY-CTRL");
            c.setProductRevLevel("0610");
            c.setAppVersion("06.10.00.00");
            c.setBootVersion("06.10.00.00");
            c.setBoardID("2882");
            c.setCacheMemorySize(1024);
            c.setProcessorMemorySize(512);
            c.setInventory(new InventoryItem[0]);
            c.setDriveInterfaces(new IOInterfaceTypeData[0]);
            IOInterfaceTypeData host = new IOInterfaceTypeData();
            host.setInterfaceType(new IOInterfaceType(1));
            FibreInterface f = new FibreInterface();
            f.setChannel(i + 1);
            f.setLinkStatus(new LinkStatus(1));
            f.setSpeed(2);
            f.setMaxSpeed(2);
            f.setSpeedControl(new FibreSpeedControl(1));
            f.setTopology(new FibreTopology(2));
            f.setNodeName(wwn.clone());
            byte[] portName = wwn.clone();
            portName[15] += i + 1;
            f.setPortName(portName);
            f.setPortId(new byte[] {0, 0, (byte) (i + 1)});
            host.setFibre(f);
            c.setHostInterfaces(new IOInterfaceTypeData[] {host});
            NetInterfaceTypeData net = new NetInterfaceTypeData();
            net.setInterfaceType(new NetInterfaceType(1));
            EthernetInterface e = new EthernetInterface();
            e.setInterfaceName("eth0");
            e.setIp(a.length == 4 ? ((a[0] & 0xff) << 24) | ((a[1] & 0xff) << 16) | ((a[2] & 0xff) << 8) | (a[3] & 0xff) : 0);
            e.setSubnetMask(0xffffff00);
            e.setSpeed(100);
            e.setMacAddr(new byte[] {0, (byte) 0xa0, (byte) 0xb8, 0, 0, (byte) (i + 1)});
            net.setEthernet(e);
            c.setNetInterfaces(new NetInterfaceTypeData[] {net});
            controllers[i] = c;
        }
        for (int i = 0; i < DRIVES; i++) {
            Drive d = new Drive();
            d.setDriveRef((DriveRef) ref(new DriveRef()));
            d.setPhysicalLocation(location(i + 1));
            d.setRawCapacity(DRIVE_CAPACITY);
            d.setUsableCapacity(DRIVE_CAPACITY - RESERVED);
            d.setStatus(new DriveStatus(1));
            d.setAvailable(true);
            d.setBlkSize(SECTOR);
            d.setPhyDriveType(new PhysicalDriveType(1));
            d.setManufacturer("STANDIN");
            d.setProductID("FC146");
            d.setSerialNumber("D" + (1000 + i));
            d.setSoftwareVersion("0A01");
            d.setSpindleSpeed(10000);
            d.setCurrentSpeed(new InterfaceSpeed(2));
            d.setMaxSpeed(new InterfaceSpeed(2));
            byte[] w = wwn.clone();
            w[14] = (byte) 0xd0;
            w[15] = (byte) i;
            d.setWorldWideName(w);
            drives.add(d);
        }
        // the host that the array serves from the start: one host with one port (its HBA) defined on it
        Host h = new Host();
        h.setHostRef((HostRef) ref(new HostRef()));
        h.setLabel(label("host0"));
        hosts.add(h);
        HostPort p = new HostPort();
        p.setHostPortRef((HostPortRef) ref(new HostPortRef()));
        HostPortName n = new HostPortName();
        n.setValue(new byte[] {0x21, 0, 0, (byte) 0xe0, (byte) 0x8b, 0, 0, 1});
        p.setHostPortName(n);
        p.setLabel(label("host0-port0"));
        p.setHostRef(h.getHostRef());
        hostPorts.add(p);
        event(1, "array started");
    }

    // ---- the wire: arguments and results travel as copies ----

    /** Runs procedure proc with a copy of arg; its answer, or null for a procedure that answers nothing. */
    synchronized Object call(int proc, XDRType arg, Class result, String pw) throws RPCError {
        settle();
        Object answer;
        if (Arrays.binarySearch(READ_ONLY, proc) < 0 && password.length() > 0 && !password.equals(pw)) {
            answer = done(result, BAD_PASSWORD, null);
        } else {
            try {
                answer = procedure(proc, (XDRType) copy(arg), result);
            } catch (ClassCastException e) {
                throw new RPCError("ARGS_REJECTED"); // an argument of another type than the procedure's
            }
        }
        if (result == XDRvoid.class) return null;
        if (answer == null || !result.isInstance(answer)) {
            throw new RPCError("ARGS_REJECTED");
        }
        return copy(answer);
    }

    static Object copy(Object o) {
        if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof InetAddress) {
            return o;
        }
        Class c = o.getClass();
        if (c.isArray()) {
            int n = Array.getLength(o);
            Object a = Array.newInstance(c.getComponentType(), n);
            if (c.getComponentType().isPrimitive()) {
                System.arraycopy(o, 0, a, 0, n);
            } else {
                for (int i = 0; i < n; i++) Array.set(a, i, copy(Array.get(o, i)));
            }
            return a;
        }
        try {
            Object d = c.newInstance();
            copyInto(o, d);
            return d;
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy " + c.getName(), e);
        }
    }

    /** Copies the fields; as on the wire, where a structure is never absent, an unset one arrives empty. */
    static void copyInto(Object from, Object to) {
        for (Class c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                if (Modifier.isStatic(fs[i].getModifiers())) continue;
                try {
                    fs[i].setAccessible(true);
                    Object v = copy(fs[i].get(from));
                    fs[i].set(to, v != null ? v : empty(fs[i].getType(), 0));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Object empty(Class type, int depth) throws IllegalAccessException {
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        if (type == String.class) return "";
        if (!XDRType.class.isAssignableFrom(type) || type.isInterface() || Modifier.isAbstract(type.getModifiers()) || depth > 8) return null;
        Object o;
        try {
            o = type.newInstance();
        } catch (InstantiationException e) {
            return null;
        }
        for (Class c = type; c != Object.class; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                if (Modifier.isStatic(fs[i].getModifiers()) || fs[i].getType().isPrimitive()) continue;
                fs[i].setAccessible(true);
                fs[i].set(o, empty(fs[i].getType(), depth + 1));
            }
        }
        return o;
    }

    /** A reference that names nothing: absent, or with an empty or all-zero token. */
    static boolean none(SYMbolRef r) {
        if (r == null || r.getRefToken() == null) return true;
        for (int i = 0; i < r.getRefToken().length; i++) {
            if (r.getRefToken()[i] != 0) return false;
        }
        return true;
    }

    // ---- the procedures ----

    private Object procedure(int proc, XDRType a, Class result) {
        switch (proc) {
            case 5: return done(result, spares((DriveRefList) a, true), null);
            case 6: return candidates((VolumeCandidateRequest) a);
            case 7: return createVolume((VolumeCreationDescriptor) a, result);
            case 8: return done(result, spares((DriveRefList) a, false), null);
            case 9: return done(result, deleteVolume((AbstractVolRef) a), null);
            case 10: return done(result, controllerState((ControllerRef) a, 2, false), null);
            case 12: return done(result, find(volumes, (SYMbolRef) a) == null ? NO_VOLUME : changed("volume initialized"), null);
            case 20: return done(result, defragment((VolumeGroupRef) a), null);
            case 21: return done(result, expand((VolumeGroupExpansionDescriptor) a), null);
            case 22: return done(result, migrate((VolumeRAIDMigrationDescriptor) a), null);
            case 23: return done(result, segmentSize((VolumeSegmentSizingDescriptor) a), null);
            case 24: return done(result, controllerState((ControllerRef) a, 1, false), null);
            case 25: return done(result, controllerState((ControllerRef) a, 1, true), null);
            case 26: return done(result, cacheParams((SACacheParamsUpdateDescriptor) a), null);
            case 27: return done(result, arrayLabel((UserAssignedLabel) a), null);
            case 28: return done(result, changed("controller clock set to " + ((XDRlong) a).getValue()), null);
            case 29: return done(result, volumeCache((VolumeCacheParamsUpdateDescriptor) a), null);
            case 30: return done(result, volumeParams((VolumeParamsUpdateDescriptor) a), null);
            case 31: return done(result, volumeLabel((VolumeLabelUpdateDescriptor) a), null);
            case 35: return done(result, interfaceParams((InterfaceUpdateDescriptor) a), null);
            case 36: return done(result, controllerState((ControllerRef) a, 1, true), null);
            case 40: return bundle();
            case 41: return progress((SYMbolRef) a);
            case 46: return done(result, mediaScan((VolumeMediaScanParamsUpdateDescriptor) a), null);
            case 47: mediaScanPeriod = ((XDRint) a).getValue(); return done(result, changed("media scan period"), null);
            case 49: return done(result, clearConfiguration(), null);
            case 56: return done(result, setPassword((EncryptedPassword) a), null);
            case 66: return a instanceof HostCreationDescriptor ? createHost((HostCreationDescriptor) a, result) : done(result, INVALID_PARAM, null);
            case 67: return a instanceof UserAssignedLabel ? createCluster((UserAssignedLabel) a, result) : done(result, INVALID_PARAM, null);
            case 70: return done(result, deleteHost((SYMbolRef) a), null);
            case 71: return done(result, renameHost((SYMbolRefWithUAL) a), null);
            case 72: return done(result, moveHost((SYMbolRefPair) a), null);
            case 73: return createHostPort((HostPortCreationDescriptor) a, result);
            case 74: return done(result, deleteHostPort((SYMbolRef) a), null);
            case 75: return done(result, renameHostPort((HostPortRenameDescriptor) a), null);
            case 76: return done(result, moveHostPort((SYMbolRefPair) a), null);
            case 77: return createMapping((LUNMappingCreationDescriptor) a, result);
            case 78: return done(result, deleteMapping((SYMbolRef) a), null);
            case 79: { UnlabeledHostPorts u = new UnlabeledHostPorts(); u.setValue(new HostPort[0]); return u; }
            case 80: return done(result, hostPortType((HostPortTypeUpdateDescriptor) a), null);
            case 81: return done(result, moveMapping((LUNMappingUpdateDescriptor) a), null);
            case 82: return done(result, enableFeature((FeatureKey) a), null);
            case 83: return done(result, features.remove(new Integer(((Capability) a).getValue())) == null ? BAD_CAPABILITY : changed("premium feature disabled"), null);
            case 90: return done(result, ownership((VolumeOwnershipUpdateDescriptor) a), null);
            case 95: return done(result, expandVolume((VolumeExpansionDescriptor) a), null);
            case 96: case 98: case 99: return done(result, createSnapshot((SnapshotCreationDescriptor) a), null);
            case 97: return done(result, deleteVolume((AbstractVolRef) a), null);
            case 100: return repositoryUse((SnapshotRefList) a);
            case 106: mirroringActive = true; return done(result, changed("mirroring activated"), null);
            case 107: mirroringActive = false; return done(result, changed("mirroring deactivated"), null);
            case 109: { MirrorVolumeCandidateList l = new MirrorVolumeCandidateList(); l.setMirrorVolumeCandidate(new MirrorVolumeCandidate[0]); return l; }
            // no remote array is reachable from this one: mirrors can be neither made nor found
            case 110: return done(result, mirroringActive ? FAILED : INVALID_PARAM, null);
            case 108: case 111: case 112: case 131: case 132: case 133: case 134: case 155: case 156: return done(result, BAD_VOLUME, null);
            case 117: return time();
            case 118: return createCopy((VolumeCopyCreationDescriptor) a, result);
            case 119: case 122: return done(result, deleteCopy((SYMbolRef) a), null);
            case 120: return done(result, copyParams((VolumeCopyParamsUpdateDescriptor) a), null);
            case 121: return done(result, startCopy((SYMbolRef) a), null);
            case 123: return copyCandidates((SYMbolRef) a);
            case 124: return copyCandidates(null);
            case 125: return done(result, ethernet((EthernetParamsUpdateDescriptor) a), null);
            case 127: failoverDelay = ((XDRint) a).getValue(); return done(result, changed("failover alert delay"), null);
            case 129: { PersistentRegistrationList l = new PersistentRegistrationList(); l.setReturnCode(new ReturnCode(OK)); l.setPersistentRegistration(new PersistentRegistration[0]); return l; }
            case 130: return done(result, OK, null);
            case 145: { RemoteCommunicationCheckSampleList l = new RemoteCommunicationCheckSampleList(); l.setReturnCode(new ReturnCode(BAD_VOLUME)); l.setTestStatus(new ReturnCode(FAILED)); l.setRemoteCommunicationCheckSamples(new int[0]); return l; }
            case 159: return done(result, attribute((VolumeAttributeUpdateDescriptor) a), null);
            case 160: return done(result, writeRecords((MgmtClientRecordWriteDescriptor) a), null);
            case 161: return readRecords((MgmtClientRecordReadDescriptor) a);
            default: return done(result, 15, null); // procedure is not implemented
        }
    }

    private static Object done(Class result, int code, SYMbolRef ref) {
        if (result == ReturnCodeWithRef.class) {
            ReturnCodeWithRef r = new ReturnCodeWithRef();
            r.setReturnCode(new ReturnCode(code));
            r.setRef(ref);
            return r;
        }
        if (result == MgmtClientRecordReadResult.class) {
            MgmtClientRecordReadResult r = new MgmtClientRecordReadResult();
            r.setRetCode(new ReturnCode(code));
            r.setRecords(new MgmtClientRecord[0]);
            return r;
        }
        return new ReturnCode(code);
    }

    private int changed(String what) {
        configGeneration++;
        event(3, what);
        notifyAll();
        return OK;
    }

    /** The change state, after waiting up to maxWait seconds for the generation to move past lastKnown. */
    synchronized ChangeState changes(ChangeQueryDescriptor q) {
        long last = q.getLastKnown() == null ? -1 : q.getLastKnown().getConfigGeneration();
        long until = System.currentTimeMillis() + q.getMaxWait() * 1000L;
        settle();
        for (long left = until - System.currentTimeMillis(); configGeneration == last && left > 0; left = until - System.currentTimeMillis()) {
            try { wait(Math.min(left, 1000)); } catch (InterruptedException e) { break; }
            settle();
        }
        ChangeState c = new ChangeState();
        c.setConfigGeneration(configGeneration);
        c.setLastCriticalMelSeqNumber(mel.size());
        return c;
    }

    // ---- the object graph ----

    synchronized ObjectBundle bundle() {
        ObjectBundle b = new ObjectBundle();
        b.setConfigGeneration(configGeneration);
        b.setSa(storageArray());
        b.setController(controllers);
        b.setTray(new Tray[] {tray});
        b.setDrive((Drive[]) drives.toArray(new Drive[drives.size()]));
        b.setVolumeGroup((VolumeGroup[]) volumeGroups.toArray(new VolumeGroup[volumeGroups.size()]));
        b.setVolume((Volume[]) volumes.toArray(new Volume[volumes.size()]));
        List free = new ArrayList();
        for (Iterator i = volumeGroups.iterator(); i.hasNext();) free.addAll(freeExtents((VolumeGroup) i.next()));
        b.setFreeExtent((FreeExtent[]) free.toArray(new FreeExtent[free.size()]));
        StoragePoolBundle p = new StoragePoolBundle();
        p.setCluster((Cluster[]) clusters.toArray(new Cluster[clusters.size()]));
        p.setHost((Host[]) hosts.toArray(new Host[hosts.size()]));
        p.setHostPort((HostPort[]) hostPorts.toArray(new HostPort[hostPorts.size()]));
        p.setLunMapping((LUNMapping[]) mappings.toArray(new LUNMapping[mappings.size()]));
        b.setStoragePoolBundle(p);
        HLVolumeBundle h = new HLVolumeBundle();
        h.setSnapshotVol((SnapshotVolume[]) snapshots.toArray(new SnapshotVolume[snapshots.size()]));
        h.setVolumeCopy((VolumeCopy[]) copies.toArray(new VolumeCopy[copies.size()]));
        h.setMetadataVol(new MetadataVolume[0]);
        h.setMirrorVol(new MirrorProxyVolume[0]);
        h.setRemoteVol(new RemoteVolume[0]);
        b.setHighLevelVolBundle(h);
        ComponentBundle c = new ComponentBundle();
        c.setBattery(new Battery[0]); c.setEsm(new Esm[0]); c.setFan(new Fan[0]); c.setGbic(new Gbic[0]);
        c.setMinihub(new Minihub[0]); c.setPowerSupply(new PowerSupply[0]); c.setSfp(new Sfp[0]);
        c.setThermalSensor(new ThermalSensor[0]); c.setUps(new Ups[0]);
        b.setComponentBundle(c);
        ConsistencyGroupBundle g = new ConsistencyGroupBundle();
        g.setConsistencyGroup(new ConsistencyGroup[0]);
        b.setConsistencyGroupBundle(g);
        GhostVolBundle gv = new GhostVolBundle();
        gv.setGhostVol(new GhostVolume[0]);
        b.setGhostVolBundle(gv);
        return b;
    }

    synchronized SAData saData() {
        SAData d = new SAData();
        d.setSaId(saId());
        d.setStorageArrayLabel(label);
        d.setFwVersion(new byte[] {6, 10, 0, 0});   // 06.10.00.00, one number a byte
        d.setAppVersion(UnicodeTranslator.getBytes("06.10.00.00"));
        d.setBootVersion(UnicodeTranslator.getBytes("06.10.00.00"));
        d.setFwPrefix(UnicodeTranslator.getBytes("06"));
        d.setNvsramVersion("N2882-610800-001");
        d.setArrayAttributes(new byte[0]);
        d.setNeedsAttention(false);
        return d;
    }

    private StorageArray storageArray() {
        StorageArray s = new StorageArray();
        s.setSaData(saData());
        s.setSafeId(saId());
        s.setRemoteAccessID(wwn.clone());
        s.setMediaScanPeriod(mediaScanPeriod);
        s.setVolXferAlertDelayPeriod(failoverDelay);
        s.setRemoteMirroringActive(mirroringActive);
        s.setHostPortType(hostPortTypes);
        s.setDefaultHostPortTypeIndex(0);
        s.setDefinedPartitionCount(hosts.size() + clusters.size());
        SACache cache = new SACache();
        cache.setCacheBlkSize(cacheBlkSize);
        cache.setDemandFlushThreshold(flushThreshold);
        cache.setDemandFlushAmount(flushAmount);
        s.setCache(cache);
        FeatureParams f = new FeatureParams();
        f.setMaxVolumes(1024); f.setMaxVolumesPerGroup(256); f.setMaxPartitionCount(64); f.setMaxMappingsPerVolume(8);
        f.setMappableLUNCount(256); f.setMaxHotSpares(15); f.setMaxSnapshots(256); f.setMaxSnapshotsPerBase(4);
        f.setMaxVolCopys(512); f.setMaxConcurrentBackgroundCopys(8); f.setMaxMirrors(32); f.setMaxDCEDrives(2);
        f.setMinMediaScanPeriod(1); f.setMaxMediaScanPeriod(30); f.setMaxReadAheadMultiplier(64); f.setMaxUtmLunValue(31);
        f.setMinRepositorySize(8 * 1024 * 1024); f.setCacheBlockSizes(new int[] {4, 16});
        f.setSupportedDriveTypes(new PhysicalDriveType[] {new PhysicalDriveType(1)});
        f.setSegTransitions(new SegmentSizeTransition[0]);
        s.setFeatureParameters(f);
        List pf = new ArrayList(), caps = new ArrayList();
        for (Iterator i = features.keySet().iterator(); i.hasNext();) {
            Capability c = new Capability(((Integer) i.next()).intValue());
            PremiumFeature p = new PremiumFeature();
            p.setCapability(c);
            p.setIsEnabled(true);
            p.setIsCompliant(true);
            p.setIsWithinLimits(true);
            pf.add(p);
            caps.add(c);
        }
        s.setPremiumFeatures((PremiumFeature[]) pf.toArray(new PremiumFeature[pf.size()]));
        s.setCapabilities((Capability[]) caps.toArray(new Capability[caps.size()]));
        s.setHostSpecificVals(new HostSpecificValues[0]);
        s.setUsageHints(new VolumeUsageHint[0]);
        s.setDriveChannels(new DriveChannel[0]);
        AccessVolume av = new AccessVolume();
        av.setEnabled(false);
        s.setAccessVolume(av);
        StagedFirmware sf = new StagedFirmware();
        sf.setStagedFwValid(false);
        s.setStagedFirmware(sf);
        return s;
    }

    SAIdentifier saId() {
        SAIdentifier i = new SAIdentifier();
        i.setWorldWideName(wwn.clone());
        return i;
    }

    synchronized Controller[] controllers() {
        return controllers;
    }

    synchronized long configGeneration() {
        return configGeneration;
    }

    // ---- volume groups, volumes and their free space ----

    private static int minDrives(int raid) {
        return raid == 0 ? 1 : raid == 1 ? 2 : raid == 3 || raid == 5 ? 3 : -1;
    }

    private static long usable(int raid, int n, long driveUsable) {
        switch (raid) {
            case 0: return n * driveUsable;
            case 1: return n % 2 == 0 ? n / 2 * driveUsable : -1;
            case 3: case 5: return (n - 1) * driveUsable;
            default: return -1;
        }
    }

    private List groupDrives(VolumeGroup g) {
        List l = new ArrayList();
        for (Iterator i = drives.iterator(); i.hasNext();) {
            Drive d = (Drive) i.next();
            if (g.getVolumeGroupRef().equals(d.getCurrentVolumeGroupRef())) l.add(d);
        }
        return l;
    }

    private long groupCapacity(VolumeGroup g) {
        List ds = groupDrives(g);
        return usable(g.getRaidLevel().getValue(), ds.size(), ds.isEmpty() ? 0 : ((Drive) ds.get(0)).getUsableCapacity());
    }

    private List groupVolumes(VolumeGroup g) {
        TreeMap byOffset = new TreeMap();
        for (Iterator i = volumes.iterator(); i.hasNext();) {
            Volume v = (Volume) i.next();
            if (g.getVolumeGroupRef().equals(v.getVolumeGroupRef())) byOffset.put(new Long(v.getSectorOffset()), v);
        }
        return new ArrayList(byOffset.values());
    }

    /** The unused stretches of a volume group, between and after its volumes. */
    private List freeExtents(VolumeGroup g) {
        List l = new ArrayList();
        long at = 0, end = groupCapacity(g) / SECTOR;
        List vs = groupVolumes(g);
        for (int i = 0; i <= vs.size(); i++) {
            long next = i < vs.size() ? ((Volume) vs.get(i)).getSectorOffset() : end;
            if (next > at) {
                FreeExtent f = new FreeExtent();
                byte[] t = g.getVolumeGroupRef().getRefToken().clone();
                t[0] = 'F';
                for (int k = 0; k < 4; k++) t[4 + k] ^= (byte) (at >>> (24 - 8 * k));
                f.setFreeExtentRef((FreeExtentRef) token(new FreeExtentRef(), t));
                f.setVolumeGroupRef(g.getVolumeGroupRef());
                f.setSectorOffset(at);
                f.setRawCapacity((next - at) * SECTOR);
                f.setRaidLevel(g.getRaidLevel());
                l.add(f);
            }
            if (i < vs.size()) at = next + ((Volume) vs.get(i)).getCapacity() / SECTOR;
        }
        return l;
    }

    private VolumeCandidate candidate(int raid, List ds, FreeExtent extent) {
        VolumeCandidate c = new VolumeCandidate();
        c.setRaidLevel(new RAIDLevel(raid));
        c.setDriveCount(ds.size());
        DriveRefList refs = new DriveRefList();
        DriveRef[] r = new DriveRef[ds.size()];
        for (int i = 0; i < r.length; i++) r[i] = ((Drive) ds.get(i)).getDriveRef();
        refs.setDriveRef(r);
        c.setDriveRefList(refs);
        c.setPhyDriveType(ds.isEmpty() ? new PhysicalDriveType(0) : ((Drive) ds.get(0)).getPhyDriveType());
        if (extent != null) {
            c.setFreeExtentRef(extent.getFreeExtentRef());
            c.setUsableSize(extent.getRawCapacity());
        } else {
            c.setUsableSize(usable(raid, ds.size(), minUsable(ds)));
        }
        return c;
    }

    private static long minUsable(List ds) {
        long m = Long.MAX_VALUE;
        for (Iterator i = ds.iterator(); i.hasNext();) m = Math.min(m, ((Drive) i.next()).getUsableCapacity());
        return m;
    }

    private VolumeCandidateList candidates(VolumeCandidateRequest r) {
        int raid = r.getRaidLevel().getValue(), type = r.getPhyDriveType() == null ? 0 : r.getPhyDriveType().getValue();
        CandidateSelectionTypeData sel = r.getCandidateSelectionType();
        List out = new ArrayList();
        int how = sel.getCandidateSelectionType().getValue();
        if (how == 1) { // free extents of existing volume groups
            for (Iterator i = volumeGroups.iterator(); i.hasNext();) {
                VolumeGroup g = (VolumeGroup) i.next();
                if (g.getRaidLevel().getValue() != raid) continue;
                for (Iterator f = freeExtents(g).iterator(); f.hasNext();) out.add(candidate(raid, groupDrives(g), (FreeExtent) f.next()));
            }
        } else if (how == 2) { // the given drives
            List ds = new ArrayList();
            DriveRef[] refs = sel.getDriveRefList() == null ? new DriveRef[0] : sel.getDriveRefList().getDriveRef();
            for (int i = 0; i < refs.length; i++) {
                Drive d = (Drive) find(drives, refs[i]);
                if (d == null || d.getCurrentVolumeGroupRef() != null || d.getHotSpare()) { ds = null; break; }
                ds.add(d);
            }
            if (ds != null && ds.size() >= minDrives(raid) && usable(raid, ds.size(), 1) > 0) out.add(candidate(raid, ds, null));
        } else { // any unassigned drives, one candidate per drive count
            List free = new ArrayList();
            for (Iterator i = drives.iterator(); i.hasNext();) {
                Drive d = (Drive) i.next();
                if (d.getCurrentVolumeGroupRef() == null && !d.getHotSpare() && (type == 0 || d.getPhyDriveType().getValue() == type)) free.add(d);
            }
            for (int n = Math.max(1, minDrives(raid)); minDrives(raid) > 0 && n <= free.size(); n++) {
                if (usable(raid, n, 1) > 0) out.add(candidate(raid, free.subList(0, n), null));
            }
        }
        VolumeCandidateList l = new VolumeCandidateList();
        l.setVolumeCandidate((VolumeCandidate[]) out.toArray(new VolumeCandidate[out.size()]));
        return l;
    }

    private Object createVolume(VolumeCreationDescriptor d, Class result) {
        VolumeCandidate c = d.getCandidate();
        if (c == null || d.getCapacity() <= 0) return done(result, INVALID_PARAM, null);
        if (find(controllers, d.getManager()) == null) return done(result, BAD_CONTROLLER, null);
        if (d.getLabel() == null || d.getLabel().getValue() == null || d.getLabel().getValue().length == 0) return done(result, EMPTY_LABEL, null);
        if (labelled(volumes, d.getLabel()) != null) return done(result, BAD_LABEL, null);
        if (volumes.size() >= 1024) return done(result, TOO_MANY_VOLUMES, null);
        VolumeGroup g;
        long offset;
        if (!none(c.getFreeExtentRef())) {
            FreeExtent f = null;
            for (Iterator i = volumeGroups.iterator(); i.hasNext() && f == null;) {
                f = (FreeExtent) find(freeExtents((VolumeGroup) i.next()), c.getFreeExtentRef());
            }
            if (f == null) return done(result, BAD_EXTENT, null);
            if (d.getCapacity() > f.getRawCapacity()) return done(result, INVALID_PARAM, null);
            g = (VolumeGroup) find(volumeGroups, f.getVolumeGroupRef());
            offset = f.getSectorOffset();
        } else {
            int raid = c.getRaidLevel() == null ? -1 : c.getRaidLevel().getValue();
            DriveRef[] refs = c.getDriveRefList() == null ? new DriveRef[0] : c.getDriveRefList().getDriveRef();
            if (minDrives(raid) < 0) return done(result, BAD_RAID, null);
            if (refs.length < minDrives(raid) || usable(raid, refs.length, 1) < 0) return done(result, DRIVE_COUNT, null);
            List ds = new ArrayList();
            for (int i = 0; i < refs.length; i++) {
                Drive dr = (Drive) find(drives, refs[i]);
                if (dr == null) return done(result, BAD_DRIVE, null);
                if (dr.getCurrentVolumeGroupRef() != null || dr.getHotSpare()) return done(result, DRIVE_NOT_UNASSIGNED, null);
                ds.add(dr);
            }
            if (d.getCapacity() > usable(raid, ds.size(), minUsable(ds))) return done(result, INVALID_PARAM, null);
            g = new VolumeGroup();
            g.setVolumeGroupRef((VolumeGroupRef) ref(new VolumeGroupRef()));
            g.setRaidLevel(new RAIDLevel(raid));
            g.setSequenceNum(volumeGroups.size() + 1);
            g.setWorldWideName(g.getVolumeGroupRef().getRefToken().clone());
            for (int i = 0; i < ds.size(); i++) {
                ((Drive) ds.get(i)).setCurrentVolumeGroupRef(g.getVolumeGroupRef());
                ((Drive) ds.get(i)).setAvailable(false);
                ((Drive) ds.get(i)).setVolumeGroupIndex(i);
            }
            volumeGroups.add(g);
            offset = 0;
        }
        Volume v = new Volume();
        v.setVolumeRef((VolumeRef) ref(new VolumeRef()));
        v.setVolumeGroupRef(g.getVolumeGroupRef());
        v.setLabel(d.getLabel());
        v.setCapacity(d.getCapacity() / SECTOR * SECTOR);
        v.setSectorOffset(offset);
        v.setRaidLevel(g.getRaidLevel());
        v.setSegmentSize(d.getSegmentSize() > 0 ? d.getSegmentSize() : 128);
        v.setBlkSize(SECTOR);
        v.setCurrentManager(d.getManager());
        v.setPreferredManager(d.getManager());
        v.setStatus(new VolumeStatus(1));
        v.setAction(new VolumeAction(3)); // initializing, in the background
        long now = System.currentTimeMillis();
        initializing.put(v, new long[] {now, now + Math.max(1, v.getCapacity() >> 30) * INIT_MILLIS_PER_GB});
        v.setVolumeHandle(nextHandle++);
        v.setReconPriority(1);
        byte[] w = wwn.clone();
        System.arraycopy(v.getVolumeRef().getRefToken(), 0, w, 8, 8);
        v.setWorldWideName(w);
        VolumeCache cache = new VolumeCache();
        cache.setReadAheadMultiplier(d.getReadAhead());
        cache.setReadCacheEnable(true); cache.setReadCacheActive(true);
        cache.setWriteCacheEnable(true); cache.setWriteCacheActive(true);
        cache.setMirrorEnable(true); cache.setMirrorActive(true);
        cache.setCacheFlushModifier(new CacheFlushModifier(1));
        v.setCache(cache);
        VolumeMediaScanParams scan = new VolumeMediaScanParams();
        scan.setEnable(true);
        v.setMediaScan(scan);
        VolumePerms p = new VolumePerms();
        p.setMapToLUN(true); p.setSnapShot(true); p.setFormat(true); p.setReconfigure(true); p.setReadable(true);
        p.setWritable(true); p.setCopySource(true); p.setCopyTarget(true); p.setMirrorPrimary(true);
        v.setPerms(p);
        volumes.add(v);
        if (!d.getNoMapping()) {
            LUNMapping m = mapping(v.getVolumeRef(), null, freeLun(null));
            mappings.add(m);
        }
        changed("volume created");
        return done(result, OK, v.getVolumeRef());
    }

    private int deleteVolume(AbstractVolRef r) {
        Volume v = (Volume) find(volumes, r);
        if (v == null) {
            SnapshotVolume s = (SnapshotVolume) find(snapshots, r);
            if (s == null) return NO_VOLUME;
            snapshots.remove(s);
            unmap(r);
            return changed("snapshot deleted");
        }
        for (Iterator i = snapshots.iterator(); i.hasNext();) {
            SnapshotVolume s = (SnapshotVolume) i.next();
            if (r.equals(s.getBaseVolume())) { unmap(s.getSnapshotRef()); i.remove(); }
        }
        for (Iterator i = copies.iterator(); i.hasNext();) {
            VolumeCopy c = (VolumeCopy) i.next();
            if (r.equals(c.getSourceVolume()) || r.equals(c.getTargetVolume())) i.remove();
        }
        unmap(r);
        volumes.remove(v);
        initializing.remove(v);
        VolumeGroup g = (VolumeGroup) find(volumeGroups, v.getVolumeGroupRef());
        if (g != null && groupVolumes(g).isEmpty()) { // the last volume takes its volume group with it
            for (Iterator i = groupDrives(g).iterator(); i.hasNext();) {
                Drive d = (Drive) i.next();
                d.setCurrentVolumeGroupRef(null);
                d.setAvailable(true);
            }
            volumeGroups.remove(g);
        }
        return changed("volume deleted");
    }

    private int defragment(VolumeGroupRef r) {
        VolumeGroup g = (VolumeGroup) find(volumeGroups, r);
        if (g == null) return BAD_VOLUME_GROUP;
        long at = 0;
        for (Iterator i = groupVolumes(g).iterator(); i.hasNext();) {
            Volume v = (Volume) i.next();
            v.setSectorOffset(at);
            at += v.getCapacity() / SECTOR;
        }
        return changed("volume group defragmented");
    }

    private int expand(VolumeGroupExpansionDescriptor d) {
        VolumeGroup g = (VolumeGroup) find(volumeGroups, d.getVolumeGroupRef());
        if (g == null) return BAD_VOLUME_GROUP;
        DriveRef[] refs = d.getDriveRef() == null ? new DriveRef[0] : d.getDriveRef();
        if (refs.length == 0 || refs.length > 2) return DRIVE_COUNT;
        List add = new ArrayList();
        for (int i = 0; i < refs.length; i++) {
            Drive dr = (Drive) find(drives, refs[i]);
            if (dr == null) return BAD_DRIVE;
            if (dr.getCurrentVolumeGroupRef() != null || dr.getHotSpare()) return DRIVE_NOT_UNASSIGNED;
            add.add(dr);
        }
        if (usable(g.getRaidLevel().getValue(), groupDrives(g).size() + add.size(), 1) < 0) return DRIVE_COUNT;
        for (Iterator i = add.iterator(); i.hasNext();) {
            Drive dr = (Drive) i.next();
            dr.setCurrentVolumeGroupRef(g.getVolumeGroupRef());
            dr.setAvailable(false);
        }
        return changed("volume group expanded");
    }

    private int migrate(VolumeRAIDMigrationDescriptor d) {
        VolumeGroup g = (VolumeGroup) find(volumeGroups, d.getVolumeGroupRef());
        if (g == null) return BAD_VOLUME_GROUP;
        int raid = d.getNewRaidLevel() == null ? -1 : d.getNewRaidLevel().getValue();
        List ds = groupDrives(g);
        if (minDrives(raid) < 0) return BAD_RAID;
        long used = 0;
        for (Iterator i = groupVolumes(g).iterator(); i.hasNext();) used += ((Volume) i.next()).getCapacity();
        if (ds.size() < minDrives(raid) || usable(raid, ds.size(), minUsable(ds)) < used) return DRIVE_COUNT;
        g.setRaidLevel(new RAIDLevel(raid));
        defragment(g.getVolumeGroupRef());
        for (Iterator i = groupVolumes(g).iterator(); i.hasNext();) ((Volume) i.next()).setRaidLevel(g.getRaidLevel());
        return changed("volume group RAID level migrated");
    }

    private int segmentSize(VolumeSegmentSizingDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        int s = d.getNewSegmentSize();
        if (s < 8 || s > 512 || (s & (s - 1)) != 0) return BAD_SEGMENT;
        v.setSegmentSize(s);
        return changed("volume segment size");
    }

    private int volumeCache(VolumeCacheParamsUpdateDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        VolumeCache c = v.getCache();
        c.setReadCacheEnable(d.getReadCacheEnable()); c.setReadCacheActive(d.getReadCacheEnable());
        c.setWriteCacheEnable(d.getWriteCacheEnable()); c.setWriteCacheActive(d.getWriteCacheEnable());
        c.setMirrorEnable(d.getMirrorEnable()); c.setMirrorActive(d.getMirrorEnable());
        c.setCwob(d.getCwob());
        c.setReadAheadMultiplier(d.getReadAheadMultiplier());
        if (d.getCacheFlushModifier() != null) c.setCacheFlushModifier(d.getCacheFlushModifier());
        return changed("volume cache parameters");
    }

    private int volumeParams(VolumeParamsUpdateDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        v.setReconPriority(d.getReconPriority());
        return changed("volume modification priority");
    }

    private int volumeLabel(VolumeLabelUpdateDescriptor d) {
        Object v = find(volumes, d.getVolumeRef());
        if (v == null) v = find(snapshots, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        if (d.getLabel() == null || d.getLabel().getValue() == null || d.getLabel().getValue().length == 0) return EMPTY_LABEL;
        Object other = labelled(volumes, d.getLabel());
        if (other != null && other != v) return BAD_LABEL;
        if (v instanceof Volume) ((Volume) v).setLabel(d.getLabel()); else ((SnapshotVolume) v).setLabel(d.getLabel());
        return changed("volume renamed");
    }

    private int mediaScan(VolumeMediaScanParamsUpdateDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        v.setMediaScan(d.getNewParams());
        return changed("volume media scan");
    }

    private int ownership(VolumeOwnershipUpdateDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        if (find(controllers, d.getManager()) == null) return BAD_CONTROLLER;
        v.setPreferredManager(d.getManager());
        v.setCurrentManager(d.getManager());
        return changed("volume ownership");
    }

    private int expandVolume(VolumeExpansionDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        long grow = d.getNewCapacity() - v.getCapacity();
        if (grow <= 0) return INVALID_PARAM;
        VolumeGroup g = (VolumeGroup) find(volumeGroups, v.getVolumeGroupRef());
        long after = v.getSectorOffset() + v.getCapacity() / SECTOR;
        for (Iterator i = freeExtents(g).iterator(); i.hasNext();) {
            FreeExtent f = (FreeExtent) i.next();
            if (f.getSectorOffset() == after && f.getRawCapacity() >= grow) {
                v.setCapacity(d.getNewCapacity() / SECTOR * SECTOR);
                return changed("volume expanded");
            }
        }
        return INVALID_PARAM;
    }

    private int attribute(VolumeAttributeUpdateDescriptor d) {
        Volume v = (Volume) find(volumes, d.getVolumeRef());
        if (v == null) return NO_VOLUME;
        v.setMgmtClientAttribute(d.getMgmtClientAttribute());
        return changed("volume attribute");
    }

    private VolumeActionProgress progress(SYMbolRef r) {
        VolumeActionProgress p = new VolumeActionProgress();
        long[] t = (long[]) initializing.get(find(volumes, r));
        long now = System.currentTimeMillis();
        if (t != null) {
            p.setPercentComplete((int) Math.max(1, Math.min(99, (now - t[0]) * 100 / (t[1] - t[0]))));
            p.setTimeToCompletion((int) ((t[1] - now + 999) / 1000));
        } else {
            p.setPercentComplete(find(volumes, r) != null || find(copies, r) != null ? 100 : 0);
            p.setTimeToCompletion(0);
        }
        return p;
    }

    /** Ends the initializations whose time has come: the volume's action is none again. */
    private void settle() {
        long now = System.currentTimeMillis();
        for (Iterator i = initializing.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (((long[]) e.getValue())[1] <= now) {
                ((Volume) e.getKey()).setAction(new VolumeAction(1));
                i.remove();
                changed("volume initialized");
            }
        }
    }

    private int spares(DriveRefList l, boolean assign) {
        DriveRef[] refs = l == null || l.getDriveRef() == null ? new DriveRef[0] : l.getDriveRef();
        if (refs.length == 0) return DRIVE_COUNT;
        for (int i = 0; i < refs.length; i++) {
            Drive d = (Drive) find(drives, refs[i]);
            if (d == null) return NO_DRIVE;
            if (assign && (d.getCurrentVolumeGroupRef() != null || d.getHotSpare())) return DRIVE_NOT_UNASSIGNED;
            if (!assign && !d.getHotSpare()) return INVALID_PARAM;
        }
        for (int i = 0; i < refs.length; i++) {
            Drive d = (Drive) find(drives, refs[i]);
            d.setHotSpare(assign);
            d.setAvailable(!assign);
        }
        return changed(assign ? "hot spares assigned" : "hot spares unassigned");
    }

    private int clearConfiguration() {
        volumes.clear(); volumeGroups.clear(); snapshots.clear(); copies.clear(); mappings.clear();
        hosts.clear(); clusters.clear(); hostPorts.clear(); records.clear();
        for (Iterator i = drives.iterator(); i.hasNext();) {
            Drive d = (Drive) i.next();
            d.setCurrentVolumeGroupRef(null);
            d.setHotSpare(false);
            d.setAvailable(true);
        }
        return changed("configuration cleared");
    }

    // ---- the array and its controllers ----

    private int controllerState(ControllerRef r, int status, boolean active) {
        Controller c = (Controller) find(controllers, r);
        if (c == null) return BAD_CONTROLLER;
        c.setStatus(new ControllerStatus(status));
        c.setActive(active);
        if (status != 1 || !active) { // its volumes move to the other controller
            Controller other = controllers[c == controllers[0] ? 1 : 0];
            for (Iterator i = volumes.iterator(); i.hasNext();) {
                Volume v = (Volume) i.next();
                if (r.equals(v.getCurrentManager())) v.setCurrentManager(other.getControllerRef());
            }
        } else {
            for (Iterator i = volumes.iterator(); i.hasNext();) {
                Volume v = (Volume) i.next();
                if (r.equals(v.getPreferredManager())) v.setCurrentManager(r);
            }
        }
        return changed("controller state");
    }

    synchronized int controllerMode(ControllerRef r, int status, boolean active) {
        return controllerState(r, status, active);
    }

    synchronized int quiesce(ControllerRef r, boolean quiesced) {
        Controller c = (Controller) find(controllers, r);
        if (c == null) return BAD_CONTROLLER;
        c.setQuiesced(quiesced);
        return record(quiesced ? "controller quiesced" : "controller resumed");
    }

    private int cacheParams(SACacheParamsUpdateDescriptor d) {
        if (d.getCacheBlkSize() != 4 && d.getCacheBlkSize() != 16) return 41;
        if (d.getDemandFlushThreshold() < 0 || d.getDemandFlushThreshold() > 100) return 42;
        if (d.getDemandFlushAmount() < 0 || d.getDemandFlushAmount() > 100) return 43;
        cacheBlkSize = d.getCacheBlkSize();
        flushThreshold = d.getDemandFlushThreshold();
        flushAmount = d.getDemandFlushAmount();
        return changed("array cache parameters");
    }

    private int arrayLabel(UserAssignedLabel l) {
        if (l == null || l.getValue() == null || l.getValue().length == 0) return EMPTY_LABEL;
        label = l;
        return changed("array renamed");
    }

    private int setPassword(EncryptedPassword e) {
        PKCS5EncryptionData p = e.getPkcs5Data();
        try { // the new password comes encrypted with the old one
            zaltevo.versioned.sam.security.PBE pbe = new zaltevo.versioned.sam.security.PBE();
            pbe.init(false, UnicodeTranslator.getBytes(password), p.getSalt(), p.getIterations());
            password = UnicodeTranslator.getString(pbe.crypt(p.getCipherText()));
        } catch (Exception x) {
            return 52; // invalid encryption routine
        }
        return changed("array password");
    }

    private int interfaceParams(InterfaceUpdateDescriptor d) {
        Controller c = (Controller) find(controllers, d.getControllerRef());
        if (c == null) return BAD_CONTROLLER;
        if (d.getPreferredID() < 0 || d.getPreferredID() > 127) return 51;
        c.getHostInterfaces()[0].getFibre().setHardAddress(d.getPreferredID());
        return changed("fibre interface");
    }

    private int ethernet(EthernetParamsUpdateDescriptor d) {
        Controller c = (Controller) find(controllers, d.getControllerRef());
        if (c == null) return BAD_CONTROLLER;
        EthernetInterface e = c.getNetInterfaces()[0].getEthernet();
        e.setIp(d.getIp());
        e.setGatewayIp(d.getGatewayIp());
        e.setSubnetMask(d.getSubnetMask());
        return changed("ethernet interface");
    }

    private ControllerTime time() {
        ControllerTime t = new ControllerTime();
        t.setControllerATime(System.currentTimeMillis() / 1000);
        t.setControllerBTime(System.currentTimeMillis() / 1000);
        return t;
    }

    private int enableFeature(FeatureKey k) {
        if (k == null || k.getCapability() == null) return BAD_CAPABILITY;
        if (k.getSaId() != null && !Arrays.equals(k.getSaId().getWorldWideName(), wwn)) return 91;
        features.put(new Integer(k.getCapability().getValue()), k);
        return changed("premium feature enabled");
    }

    // ---- hosts, host ports and LUN mappings ----

    private Object createHost(HostCreationDescriptor d, Class result) {
        if (d.getLabel() == null || d.getLabel().getValue() == null || d.getLabel().getValue().length == 0) return done(result, EMPTY_LABEL, null);
        if (labelled(hosts, d.getLabel()) != null) return done(result, LABEL_EXISTS, null);
        if (!none(d.getClusterRef()) && find(clusters, d.getClusterRef()) == null) return done(result, BAD_HOST_REF, null);
        Host h = new Host();
        h.setHostRef((HostRef) ref(new HostRef()));
        h.setLabel(d.getLabel());
        h.setClusterRef(d.getClusterRef());
        hosts.add(h);
        changed("host created");
        return done(result, OK, h.getHostRef());
    }

    private Object createCluster(UserAssignedLabel label, Class result) {
        if (label.getValue() == null || label.getValue().length == 0) return done(result, EMPTY_LABEL, null);
        if (labelled(clusters, label) != null) return done(result, LABEL_EXISTS, null);
        Cluster c = new Cluster();
        c.setClusterRef((ClusterRef) ref(new ClusterRef()));
        c.setLabel(label);
        clusters.add(c);
        changed("host group created");
        return done(result, OK, c.getClusterRef());
    }

    private int deleteHost(SYMbolRef r) {
        Object h = find(hosts, r);
        List from = hosts;
        if (h == null) { h = find(clusters, r); from = clusters; }
        if (h == null) return BAD_HOST_REF;
        for (Iterator i = hostPorts.iterator(); i.hasNext();) if (r.equals(((HostPort) i.next()).getHostRef())) i.remove();
        for (Iterator i = hosts.iterator(); i.hasNext();) {
            Host o = (Host) i.next();
            if (r.equals(o.getClusterRef())) o.setClusterRef(null);
        }
        unmapScope(r);
        from.remove(h);
        return changed("host deleted");
    }

    private int renameHost(SYMbolRefWithUAL d) {
        if (d.getLabel() == null || d.getLabel().getValue() == null || d.getLabel().getValue().length == 0) return EMPTY_LABEL;
        Host h = (Host) find(hosts, d.getRef());
        if (h != null) {
            if (labelled(hosts, d.getLabel()) != null) return LABEL_EXISTS;
            h.setLabel(d.getLabel());
            return changed("host renamed");
        }
        Cluster c = (Cluster) find(clusters, d.getRef());
        if (c == null) return BAD_HOST_REF;
        c.setLabel(d.getLabel());
        return changed("host group renamed");
    }

    private int moveHost(SYMbolRefPair p) {
        Host h = (Host) find(hosts, p.getItemRef());
        if (h == null) return BAD_HOST_REF;
        SYMbolRef to = p.getContainerRef();
        if (!none(to) && find(clusters, to) == null) return BAD_HOST_REF;
        h.setClusterRef(none(to) ? null : (ClusterRef) token(new ClusterRef(), to.getRefToken()));
        return changed("host moved");
    }

    private Object createHostPort(HostPortCreationDescriptor d, Class result) {
        if (d.getHostPortName() == null || d.getHostPortName().getValue() == null || d.getHostPortName().getValue().length == 0) return done(result, EMPTY_PORT_NAME, null);
        for (Iterator i = hostPorts.iterator(); i.hasNext();) {
            if (Arrays.equals(((HostPort) i.next()).getHostPortName().getValue(), d.getHostPortName().getValue())) return done(result, LABEL_EXISTS, null);
        }
        if (d.getLabel() != null && labelled(hostPorts, d.getLabel()) != null) return done(result, LABEL_EXISTS, null);
        if (!none(d.getHostRef()) && find(hosts, d.getHostRef()) == null) return done(result, BAD_HOST_REF, null);
        if (d.getHostPortTypeIndex() < 0 || d.getHostPortTypeIndex() >= hostPortTypes.length) return done(result, INVALID_PARAM, null);
        HostPort p = new HostPort();
        p.setHostPortRef((HostPortRef) ref(new HostPortRef()));
        p.setHostPortName(d.getHostPortName());
        p.setLabel(d.getLabel());
        p.setHostRef(d.getHostRef());
        p.setHostPortTypeIndex(d.getHostPortTypeIndex());
        hostPorts.add(p);
        changed("host port created");
        return done(result, OK, p.getHostPortRef());
    }

    synchronized ReturnCodeWithRef hostPort(HostPortCreationDescriptor d) {
        return (ReturnCodeWithRef) createHostPort(d, ReturnCodeWithRef.class);
    }

    synchronized int deleteHostPort(SYMbolRef r) {
        Object p = find(hostPorts, r);
        if (p == null) return BAD_HOST_REF;
        hostPorts.remove(p);
        return changed("host port deleted");
    }

    private int renameHostPort(HostPortRenameDescriptor d) {
        HostPort p = (HostPort) find(hostPorts, d.getHostPortRef());
        if (p == null) return BAD_HOST_REF;
        if (d.getLabel() != null) p.setLabel(d.getLabel());
        if (d.getHostPortName() != null && d.getHostPortName().getValue() != null && d.getHostPortName().getValue().length > 0) p.setHostPortName(d.getHostPortName());
        return changed("host port renamed");
    }

    private int moveHostPort(SYMbolRefPair d) {
        HostPort p = (HostPort) find(hostPorts, d.getItemRef());
        if (p == null || find(hosts, d.getContainerRef()) == null) return BAD_HOST_REF;
        p.setHostRef((HostRef) token(new HostRef(), d.getContainerRef().getRefToken()));
        return changed("host port moved");
    }

    private int hostPortType(HostPortTypeUpdateDescriptor d) {
        HostPort p = (HostPort) find(hostPorts, d.getHostPortRef());
        if (p == null) return BAD_HOST_REF;
        if (d.getHostPortTypeIndex() < 0 || d.getHostPortTypeIndex() >= hostPortTypes.length) return INVALID_PARAM;
        p.setHostPortTypeIndex(d.getHostPortTypeIndex());
        return changed("host port type");
    }

    private LUNMapping mapping(AbstractVolRef volume, SYMbolRef scope, int lun) {
        LUNMapping m = new LUNMapping();
        m.setLunMappingRef((LUNMappingRef) ref(new LUNMappingRef()));
        m.setVolumeRef(volume);
        m.setMapRef(scope);
        m.setLun(lun);
        m.setType(mappingType(scope));
        return m;
    }

    /** A mapping's type as the code reads it: 8 the default group, 4 a host group, 3 a host. */
    private LUNMappingType mappingType(SYMbolRef scope) {
        return new LUNMappingType(scope == null ? 8 : find(clusters, scope) != null ? 4 : 3);
    }

    private boolean sameScope(SYMbolRef a, SYMbolRef b) {
        boolean na = none(a), nb = none(b);
        return na || nb ? na == nb : a.equals(b);
    }

    private int freeLun(SYMbolRef scope) {
        for (int lun = 0;; lun++) {
            boolean taken = false;
            for (Iterator i = mappings.iterator(); i.hasNext() && !taken;) {
                LUNMapping m = (LUNMapping) i.next();
                taken = m.getLun() == lun && sameScope(m.getMapRef(), scope);
            }
            if (!taken) return lun;
        }
    }

    private Object createMapping(LUNMappingCreationDescriptor d, Class result) {
        AbstractVolRef v = d.getVolumeRef();
        if (find(volumes, v) == null && find(snapshots, v) == null) return done(result, MAP_NO_VOLUME, null);
        SYMbolRef scope = d.getMapRef();
        if (!none(scope) && find(hosts, scope) == null && find(clusters, scope) == null) return done(result, BAD_HOST_REF, null);
        if (d.getLun() < 0 || d.getLun() > 255) return done(result, INVALID_PARAM, null);
        int count = 0;
        for (Iterator i = mappings.iterator(); i.hasNext();) {
            LUNMapping m = (LUNMapping) i.next();
            if (m.getLun() == d.getLun() && sameScope(m.getMapRef(), scope)) return done(result, LUN_TAKEN, null);
            if (v.equals(m.getVolumeRef())) count++;
        }
        if (count >= 8) return done(result, MAPPINGS_FULL, null);
        LUNMapping m = mapping(v, none(scope) ? null : scope, d.getLun());
        mappings.add(m);
        changed("mapping created");
        return done(result, OK, m.getLunMappingRef());
    }

    private int deleteMapping(SYMbolRef r) {
        Object m = find(mappings, r);
        if (m == null) return BAD_MAPPING;
        mappings.remove(m);
        return changed("mapping deleted");
    }

    private int moveMapping(LUNMappingUpdateDescriptor d) {
        LUNMapping m = (LUNMapping) find(mappings, d.getLunMappingRef());
        if (m == null) return BAD_MAPPING;
        SYMbolRef scope = none(d.getMapRef()) ? null : d.getMapRef();
        if (scope != null && find(hosts, scope) == null && find(clusters, scope) == null) return BAD_HOST_REF;
        for (Iterator i = mappings.iterator(); i.hasNext();) {
            LUNMapping o = (LUNMapping) i.next();
            if (o != m && o.getLun() == d.getLun() && sameScope(o.getMapRef(), scope)) return LUN_TAKEN;
        }
        m.setLun(d.getLun());
        m.setMapRef(scope);
        m.setType(mappingType(scope));
        return changed("mapping changed");
    }

    private void unmap(SYMbolRef volume) {
        for (Iterator i = mappings.iterator(); i.hasNext();) if (volume.equals(((LUNMapping) i.next()).getVolumeRef())) i.remove();
    }

    private void unmapScope(SYMbolRef scope) {
        for (Iterator i = mappings.iterator(); i.hasNext();) if (scope.equals(((LUNMapping) i.next()).getMapRef())) i.remove();
    }

    // ---- snapshots and volume copies ----

    private int createSnapshot(SnapshotCreationDescriptor d) {
        Volume base = (Volume) find(volumes, d.getBaseVolume());
        if (base == null) return NO_VOLUME;
        if (d.getSnapshotLabel() == null || d.getSnapshotLabel().getValue() == null || d.getSnapshotLabel().getValue().length == 0) return EMPTY_LABEL;
        VolumeCreationDescriptor repo = new VolumeCreationDescriptor();
        repo.setCandidate(d.getCandidate());
        repo.setCapacity(d.getRepositoryCapacity());
        repo.setLabel(d.getRepositoryLabel());
        repo.setManager(base.getCurrentManager());
        repo.setNoMapping(true);
        ReturnCodeWithRef made = (ReturnCodeWithRef) createVolume(repo, ReturnCodeWithRef.class);
        if (made.getReturnCode().getValue() != OK) return made.getReturnCode().getValue();
        SnapshotVolume s = new SnapshotVolume();
        s.setSnapshotRef((SnapshotRef) ref(new SnapshotRef()));
        s.setBaseVolume(base.getVolumeRef());
        s.setRepositoryVolume((LegacyVolRef) token(new LegacyVolRef(), made.getRef().getRefToken()));
        s.setLabel(d.getSnapshotLabel());
        s.setRepFullPolicy(d.getRepFullPolicy());
        s.setFullWarnThreshold(d.getWarnThreshold());
        s.setCurrentManager(base.getCurrentManager());
        s.setStatus(new SnapshotStatus(1));
        s.setAction(new SnapshotAction(1));
        s.setSnapshotTime(System.currentTimeMillis() / 1000);
        s.setVolumeHandle(nextHandle++);
        s.setPerms(base.getPerms());
        byte[] w = wwn.clone();
        System.arraycopy(s.getSnapshotRef().getRefToken(), 0, w, 8, 8);
        s.setWorldWideName(w);
        snapshots.add(s);
        if (!d.getNoMapping()) mappings.add(mapping(s.getSnapshotRef(), null, freeLun(null)));
        return changed("snapshot created");
    }

    private RepositoryUtilizationList repositoryUse(SnapshotRefList l) {
        SnapshotRef[] refs = l == null || l.getSnapshotRef() == null ? new SnapshotRef[0] : l.getSnapshotRef();
        RepositoryUtilization[] u = new RepositoryUtilization[refs.length];
        for (int i = 0; i < refs.length; i++) {
            u[i] = new RepositoryUtilization();
            u[i].setRepositoryUsage(0); // nothing writes to the base volumes here
        }
        RepositoryUtilizationList r = new RepositoryUtilizationList();
        r.setUtilization(u);
        return r;
    }

    private Object createCopy(VolumeCopyCreationDescriptor d, Class result) {
        Volume source = (Volume) find(volumes, d.getSourceVolume()), target = (Volume) find(volumes, d.getTargetVolume());
        if (source == null || target == null || source == target) return done(result, NO_VOLUME, null);
        if (target.getCapacity() < source.getCapacity()) return done(result, INVALID_PARAM, null);
        VolumeCopy c = new VolumeCopy();
        c.setVolcopyRef((VolumeCopyRef) ref(new VolumeCopyRef()));
        c.setSourceVolume(source.getVolumeRef());
        c.setTargetVolume((LegacyVolRef) token(new LegacyVolRef(), target.getVolumeRef().getRefToken()));
        c.setCopyPriority(d.getCopyPriority());
        c.setIdleTargetWriteProt(d.getIdleTargetWriteProt());
        c.setCurrentManager(source.getCurrentManager());
        c.setStatus(new VolumeCopyStatus(1));
        c.setVolcopyHandle(nextHandle++);
        copies.add(c);
        changed("volume copy created");
        return done(result, OK, c.getVolcopyRef());
    }

    private int deleteCopy(SYMbolRef r) {
        Object c = find(copies, r);
        if (c == null) return BAD_VOLUME;
        copies.remove(c);
        return changed("volume copy removed");
    }

    private int copyParams(VolumeCopyParamsUpdateDescriptor d) {
        VolumeCopy c = (VolumeCopy) find(copies, d.getVolCopyRef());
        if (c == null) return BAD_VOLUME;
        c.setCopyPriority(d.getCopyPriority());
        c.setIdleTargetWriteProt(d.getIdleTargetWriteProt());
        return changed("volume copy parameters");
    }

    private int startCopy(SYMbolRef r) {
        VolumeCopy c = (VolumeCopy) find(copies, r);
        if (c == null) return BAD_VOLUME;
        long now = System.currentTimeMillis() / 1000;
        c.setCopyStartTime(now);
        c.setCopyCompleteTime(now); // the copy of an in-memory volume completes at once
        c.setStatus(new VolumeCopyStatus(2));
        return changed("volume copy done");
    }

    private VolumeCopyCandidateList copyCandidates(SYMbolRef source) {
        Volume s = source == null ? null : (Volume) find(volumes, source);
        List l = new ArrayList();
        for (Iterator i = volumes.iterator(); i.hasNext();) {
            Volume v = (Volume) i.next();
            if (v == s || (s != null && v.getCapacity() < s.getCapacity())) continue;
            boolean busy = false;
            for (Iterator c = copies.iterator(); c.hasNext();) busy |= v.getVolumeRef().equals(((VolumeCopy) c.next()).getTargetVolume());
            if (busy) continue;
            VolumeCopyCandidate c = new VolumeCopyCandidate();
            c.setVolumeRef(v.getVolumeRef());
            l.add(c);
        }
        VolumeCopyCandidateList r = new VolumeCopyCandidateList();
        r.setVolumeCopyCandidate((VolumeCopyCandidate[]) l.toArray(new VolumeCopyCandidate[l.size()]));
        return r;
    }

    // ---- client records ----

    private int writeRecords(MgmtClientRecordWriteDescriptor d) {
        MgmtClientRecord[] rs = d.getRecords() == null ? new MgmtClientRecord[0] : d.getRecords();
        for (int i = 0; i < rs.length; i++) records.put(new Integer(rs[i].getId().getRecordNum()), rs[i]);
        return changed("client records written");
    }

    private MgmtClientRecordReadResult readRecords(MgmtClientRecordReadDescriptor d) {
        List l = new ArrayList(records.subMap(new Integer(d.getRangeBegin().getRecordNum()),
            new Integer(d.getRangeEnd().getRecordNum() + 1)).values());
        MgmtClientRecordReadResult r = new MgmtClientRecordReadResult();
        r.setRetCode(new ReturnCode(OK));
        r.setRecords((MgmtClientRecord[]) l.toArray(new MgmtClientRecord[l.size()]));
        return r;
    }

    // ---- the event log ----

    private void event(int category, String what) {
        MelEntry e = new MelEntry();
        e.setSequenceNumber(mel.size() + 1);
        e.setTimeStamp(System.currentTimeMillis() / 1000);
        e.setCategory(new EventCategory(category));
        e.setPriority(new EventPriority(1));
        e.setComponentType(new EventComponentType(0));
        e.setEventType(category << 8);
        e.setRawData(UnicodeTranslator.getBytes(what));
        ComponentLocation l = new ComponentLocation();
        l.setLabel(label(what));
        e.setComponentLocation(l);
        mel.add(e);
    }

    synchronized MelExtent melExtent() {
        MelExtent x = new MelExtent();
        x.setStartingSeqNum(mel.isEmpty() ? 0 : 1);
        x.setEndingSeqNum(mel.size());
        return x;
    }

    synchronized MelEntryList melEntries(MelExtent x) {
        List l = new ArrayList();
        for (Iterator i = mel.iterator(); i.hasNext();) {
            MelEntry e = (MelEntry) i.next();
            if (e.getSequenceNumber() >= x.getStartingSeqNum() && e.getSequenceNumber() <= x.getEndingSeqNum()) l.add(e);
        }
        MelEntryList r = new MelEntryList();
        r.setEvents((MelEntry[]) l.toArray(new MelEntry[l.size()]));
        return r;
    }

    synchronized int clearMel() {
        mel.clear();
        event(4, "event log cleared");
        return OK;
    }

    synchronized int record(String what) {
        event(4, what);
        return OK;
    }

    synchronized Drive drive(DriveRef r) {
        return (Drive) find(drives, r);
    }

    synchronized Object[] drivesAndGroups() {
        return new Object[] {new ArrayList(drives), new ArrayList(volumeGroups)};
    }

    synchronized List volumes() {
        return new ArrayList(volumes);
    }

    // ---- helpers ----

    private Location location(int slot) {
        Location l = new Location();
        l.setTrayRef(tray.getTrayRef());
        l.setSlot(slot);
        return l;
    }

    private SYMbolRef ref(SYMbolRef r) {
        int n = nextToken++;
        String kind = r.getClass().getName();
        return token(r, new byte[] {(byte) kind.charAt(kind.lastIndexOf('.') + 1), wwn[15], wwn[14], 0,
            (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
    }

    private static SYMbolRef token(SYMbolRef r, byte[] t) {
        r.setRefToken(t);
        return r;
    }

    static UserAssignedLabel label(String s) {
        UserAssignedLabel l = new UserAssignedLabel();
        l.setValue(UnicodeTranslator.getBytes(s));
        return l;
    }

    static String hex(byte[] b) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < b.length; i++) s.append(Integer.toHexString(0x100 | (b[i] & 0xff)).substring(1));
        return s.toString().toUpperCase();
    }

    /** The item of the list whose reference (any SYMbolRef field) is r. */
    static Object find(Object items, SYMbolRef r) {
        if (none(r)) return null;
        List l = items instanceof List ? (List) items : Arrays.asList((Object[]) items);
        for (Iterator i = l.iterator(); i.hasNext();) {
            Object o = i.next();
            if (r.equals(ownRef(o))) return o;
        }
        return null;
    }

    private static SYMbolRef ownRef(Object o) {
        if (o instanceof Volume) return ((Volume) o).getVolumeRef();
        if (o instanceof Drive) return ((Drive) o).getDriveRef();
        if (o instanceof VolumeGroup) return ((VolumeGroup) o).getVolumeGroupRef();
        if (o instanceof FreeExtent) return ((FreeExtent) o).getFreeExtentRef();
        if (o instanceof Controller) return ((Controller) o).getControllerRef();
        if (o instanceof SnapshotVolume) return ((SnapshotVolume) o).getSnapshotRef();
        if (o instanceof VolumeCopy) return ((VolumeCopy) o).getVolcopyRef();
        if (o instanceof Host) return ((Host) o).getHostRef();
        if (o instanceof Cluster) return ((Cluster) o).getClusterRef();
        if (o instanceof HostPort) return ((HostPort) o).getHostPortRef();
        if (o instanceof LUNMapping) return ((LUNMapping) o).getLunMappingRef();
        throw new IllegalArgumentException(o.getClass().getName());
    }

    private static Object labelled(List items, UserAssignedLabel l) {
        for (Iterator i = items.iterator(); i.hasNext();) {
            Object o = i.next();
            UserAssignedLabel own = o instanceof Volume ? ((Volume) o).getLabel() : o instanceof Host ? ((Host) o).getLabel()
                : o instanceof HostPort ? ((HostPort) o).getLabel() : o instanceof Cluster ? ((Cluster) o).getLabel() : null;
            if (own != null && Arrays.equals(own.getValue(), l.getValue())) return o;
        }
        return null;
    }
}
