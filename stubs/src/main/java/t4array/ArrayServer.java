/*
 * Stand-in for the storage array that the 6120 providers (024 se6120.internal: DevComm, RequestBroker,
 * the Modify* requests) manage over HTTP: a plain device stand-in, no array of its own. One in-memory
 * array (a controller tray with its controller, a second tray, their disks, pools, volumes, host ports,
 * system settings and LUN masking) served as the array serves its management pages: the data pages
 * (cim.htm, treedata.htm, lunmaskdata.htm, osinfo.htm, volinfo.htm) as CIM-XML instances, read by the
 * guest account or by the root account's challenge-response (CRAM) or basic sign-in; the update?
 * requests, which only root may send, change the array (system settings, sysProp values, the access
 * of every initiator to a LUN, initiator groups and their world wide names, a group's access to a
 * LUN, a pool's verify, whose progress voloper.htm gives) and the next pages show the change: the
 * masking's initiators, groups and access as the providers' CIM classes, from the groups and from
 * the initiators and volume groups' access that the providers keep in the sysProps.
 * The same array's token pages (system.htm, sysprop.htm, elemprop.htm, fruprop.htm, vol.htm,
 * portprop.htm, slice.htm, lun.htm (each world wide name's access to each LUN) ...) are read by the
 * guest account as the 013 T3/T4 report generators read them.
 * Its command line, reached over telnet as root, runs the commands that the Modify* requests send:
 * volslice create/remove (volumes; a new slice is mapped to the least free LUN), lun map add/rm (a
 * slice's LUN), vol add/init/mount/unmount/remove (pools).
 * It listens on this machine (localhost, or the address of the setting se6120.address) at the ports
 * of the settings se6120.http.port (default 80) and se6120.telnet.port (default 23), which the
 * providers read too, and answers SNMP gets of its system group (MIB-II), whose sysDescr names the
 * array, at the UDP port of the setting se6120.snmp.port (default 1161, the agents' port of
 * esm/SNMP.properties); root's password is the program's argument:
 *   java t4array.ArrayServer -p PASSWORD        (bin/t4array)
 * It runs until stopped; the array's contents live as long as the process.
 */
package t4array;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class ArrayServer implements HttpHandler {

    public static final String PORT_SETTING = "se6120.http.port";
    public static final String TELNET_PORT_SETTING = "se6120.telnet.port";
    public static final String ADDRESS_SETTING = "se6120.address";
    public static final String SNMP_PORT_SETTING = "se6120.snmp.port";

    private static final String USER = "root";
    private static final String GUEST = "guest";
    private static final long GB = 1024L * 1024 * 1024;
    private static final int BLOCK = 512;

    private final String password;
    private final Set challenges = new HashSet();
    private final SecureRandom random = new SecureRandom();
    /** The volume operations running (a verify), by unitIndex:volIndex: when each started. */
    private final Map operations = new TreeMap();
    /** How long a volume's verify runs, in milliseconds. */
    private static final long VERIFY_TIME = 20000;

    /** The array: its system settings, the sysProp store, trays, disks, pools and volumes. */
    final Map settings = new TreeMap();
    final Map sysProps = new TreeMap();
    final List trays = new ArrayList();
    final List pools = new ArrayList();
    final List volumes = new ArrayList();
    /** The initiator groups: each name's world wide names (a group stays when emptied). */
    final Map groups = new TreeMap();
    /** Each LUN's access by group: LUN to (group name to rw or ro). */
    final Map groupAccess = new TreeMap();

    /** A pool (a RAID set over a tray's disks) and a volume carved from it. */
    static class Pool {
        String name, raid, tray;
        int disks;
        Pool(String name, String raid, String tray, int disks) {
            this.name = name; this.raid = raid; this.tray = tray; this.disks = disks;
        }
    }

    /** A volume: its name, its pool, its size, its slice number, its LUN (-1: none), its access. */
    static class Volume {
        String name, pool, access = "rw";
        long size;
        int slice, lun;
        Volume(String name, String pool, long size, int slice, int lun) {
            this.name = name; this.pool = pool; this.size = size; this.slice = slice; this.lun = lun;
        }
    }

    /**
     * The array's number in its world wide names: 6A40 for the array at 127.0.0.1 (localhost), 16
     * more for each address past it, so that arrays at different addresses have their own names.
     */
    private final int serial;

    /** A volume's world wide name of the array at 127.0.0.1: see wwn(int, int). */
    public static String wwn(int slice) {
        return wwn(0x6A40, slice);
    }

    /** A volume's world wide name: the array's part (its number), then the volume's (its slice). */
    static String wwn(int serial, int slice) {
        return String.format("60020F200000%04X3F0A2B1C%08X", serial + 0xC, slice);
    }

    /** The world wide name of host port 1 or 2. */
    private String portWwn(int port) {
        return portWwn(serial, port);
    }

    /** The world wide name of the array's host port 1 or 2 (0: the array's node). */
    public static String portWwn(int serial, int port) {
        return String.format("50020F230000%04X", serial + port);
    }

    /** The array's number for its address: see serial. */
    public static int serial(InetAddress address) {
        return (0x6A40 + 16 * (ByteBuffer.wrap(address.getAddress()).getInt() - 0x7F000001))
            & 0xFFFF;
    }

    public ArrayServer(String password, InetAddress address) {
        this.password = password;
        serial = serial(address);
        trays.add("u1");
        trays.add("u2");
        // as the array holds them, under the names its update requests set: segment size in
        // bytes, read-ahead on (0; off is 2), recon rate medium (8; low 1, high 16), explicit LUN
        // failover (mpxio)
        settings.put("sysStripeUnitSize", "16384");
        settings.put("sysCacheMode", "auto");
        settings.put("sysReadAhead", "0");
        settings.put("sysReconRate", "8");
        settings.put("sysMpSupport", "mpxio");
        settings.put("sysOndgMode", "passive");
        settings.put("sysDiskScrubber", "on");
        settings.put("sysId", "");
        settings.put("firmware", "030102");
        pools.add(new Pool("Default", "5", "u1", 7));
        volumes.add(new Volume("vol1", "Default", 10 * GB, 0, 0));
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2 || !"-p".equals(args[0])) {
            System.err.println("usage: t4array -p PASSWORD");
            System.exit(1);
        }
        int port = Integer.getInteger(PORT_SETTING, 80).intValue();
        String at = System.getProperty(ADDRESS_SETTING);
        InetAddress address = at == null ? InetAddress.getLoopbackAddress()
            : InetAddress.getByName(at);
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 16);
        final ArrayServer array = new ArrayServer(args[1], address);
        server.createContext("/", array);
        server.start();
        int telnetPort = Integer.getInteger(TELNET_PORT_SETTING, 23).intValue();
        final ServerSocket telnet = new ServerSocket(telnetPort, 16, address);
        Thread accept = new Thread("telnet") {
            public void run() {
                while (true) {
                    try {
                        final Socket s = telnet.accept();
                        new Thread("telnet session") {
                            public void run() {
                                array.session(s);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        accept.start();
        try {
            array.answerSnmp(address.getHostAddress(), Integer.getInteger(SNMP_PORT_SETTING, 1161).intValue());
        } catch (IOException e) {
            System.err.println("array answers no SNMP: " + e);
        }
        System.out.println("array listening on " + (at == null ? "localhost" : at) + ":" + port
            + ", telnet " + telnetPort);
    }

    /**
     * Answers SNMP gets at UDP ADDRESS/PORT from the system group: sysDescr (the array's model and
     * firmware), sysObjectID, sysContact, sysName (its address), sysLocation.
     */
    public void answerSnmp(final String address, int port) throws IOException {
        final Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address + "/" + port)));
        snmp.addCommandResponder(new CommandResponder() {
            public void processPdu(CommandResponderEvent e) {
                PDU pdu = e.getPDU();
                // Only GET requests are answered. GETNEXT and GETBULK return here unprocessed and
                // get no response from this responder, so a walk of the system group does not
                // work, whereas an SNMP agent answers those requests.
                if (pdu == null || pdu.getType() != PDU.GET) {
                    return;
                }
                // Index 3 (sysUpTime) answers noSuchInstance, whereas MIB-II defines sysUpTime in
                // the system group and an agent returns its TimeTicks.
                Variable[] system = {new OctetString("Sun StorEdge 6120 Array, firmware " + settings.get("firmware")),
                    new OID("1.3.6.1.4.1.42.2.28"), Null.noSuchInstance, new OctetString(""),
                    new OctetString(address), new OctetString("")};
                PDU response = (PDU) pdu.clone();
                response.setType(PDU.RESPONSE);
                for (int i = 0; i < response.size(); i++) {
                    VariableBinding vb = response.get(i);
                    int[] oid = vb.getOid().getValue();
                    int n = oid.length == 9 && vb.getOid().startsWith(new OID("1.3.6.1.2.1.1")) ? oid[7] : 0;
                    // An object outside the system group is set to the SNMPv2 exception
                    // noSuchInstance whatever the request's version. An SNMPv1 agent would instead
                    // answer an unknown object with the error status noSuchName.
                    vb.setVariable(n >= 1 && n <= 6 ? system[n - 1] : Null.noSuchInstance);
                }
                try {
                    e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(),
                        e.getSecurityModel(), e.getSecurityName(), e.getSecurityLevel(), response,
                        e.getMaxSizeResponsePDU(), e.getStateReference(), new StatusInformation());
                    e.setProcessed(true);
                } catch (Exception ex) {
                    System.err.println("array cannot answer SNMP: " + ex);
                }
            }
        });
        snmp.listen();
    }

    /** One telnet session: sign-in as root, then commands until exit. */
    void session(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String prompt = "\r\n" + s.getLocalAddress().getHostAddress() + ":/:<1>";
            while (true) {
                write(out, "\r\nLogin: ");
                String user = line(in);
                write(out, "\r\nPassword: ");
                String pw = line(in);
                if (user == null || pw == null) {
                    return;
                }
                if (USER.equals(user) && password.equals(pw)) {
                    break;
                }
                write(out, "\r\nLogin incorrect\r\n");
            }
            write(out, prompt);
            for (String cmd; (cmd = line(in)) != null;) {
                if ("exit".equals(cmd.trim())) {
                    break;
                }
                String[] w = cmd.trim().split("\\s+");
                String reply;
                boolean unmap = cmd.trim().startsWith("lun map rm");
                if (unmap || w.length >= 3 && "volslice".equals(w[0]) && "remove".equals(w[1])) {
                    write(out, unmap ? "\r\nRemove the mapping, are you sure? [N]: "
                        : "\r\nContinue ? [N]: ");
                    String answer = line(in);
                    reply = answer != null && answer.trim().toLowerCase().startsWith("y")
                        ? command(w) : "";
                } else {
                    reply = command(w);
                }
                write(out, "\r\n" + reply + prompt);
            }
        } catch (IOException e) {
            // the session ended
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
        out.flush();
    }

    /** A line the client typed (CR or LF ends it; telnet option negotiation is passed over). */
    private static String line(InputStream in) throws IOException {
        StringBuffer b = new StringBuffer();
        for (int c; (c = in.read()) >= 0;) {
            if (c == 255) {
                int op = in.read();
                if (op >= 251 && op <= 254) {
                    in.read();
                } else if (op == 250) {
                    while ((c = in.read()) >= 0 && c != 240) {
                        // subnegotiation
                    }
                }
            } else if (c == '\r' || c == '\n') {
                if (b.length() > 0) {
                    return b.toString();
                }
            } else if (c != 0) {
                b.append((char) c);
            }
        }
        return b.length() > 0 ? b.toString() : null;
    }

    /** Runs a command line on the array; its output ("ERROR: ..." where it fails). */
    synchronized String command(String[] w) {
        String cmd = w[0] + (w.length > 1 ? " " + w[1] : "");
        if ("volslice create".equals(cmd) && w.length == 6 && "-z".equals(w[3])) {
            Pool p = pool(w[5]);
            long size = size(w[4]);
            if (p == null) {
                return "ERROR: no such volume " + w[5];
            } else if (volume(w[2]) != null) {
                return "ERROR: slice " + w[2] + " already exists";
            } else if (size <= 0 || size > free(p)) {
                return "ERROR: not enough space in " + p.name;
            }
            int slice = 0;
            for (int i = 0; i < volumes.size(); i++) {
                if (((Volume) volumes.get(i)).slice == slice) {
                    slice++;
                    i = -1;
                }
            }
            int lun = 0;
            while (lunHolder(lun) != null) {
                lun++;
            }
            volumes.add(new Volume(w[2], p.name, size, slice, lun));
            return "";
        } else if ("lun map".equals(cmd) && w.length == 7 && "add".equals(w[2])
                && "lun".equals(w[3]) && "slice".equals(w[5])) {
            Volume v = null;
            for (int i = 0; i < volumes.size(); i++) {
                Volume s = (Volume) volumes.get(i);
                if (s.name.equals(w[6]) || String.valueOf(s.slice).equals(w[6])) {
                    v = s;
                }
            }
            int lun = w[4].matches("\\d+") ? Integer.parseInt(w[4]) : -1;
            if (v == null) {
                return "ERROR: no such slice " + w[6];
            } else if (lun < 0 || lun > 255 || lunHolder(lun) != null || v.lun >= 0) {
                return "ERROR: Failed to add new lun " + w[4];
            }
            v.lun = lun;
            return "";
        } else if ("lun map".equals(cmd) && w.length == 5 && "rm".equals(w[2])
                && "lun".equals(w[3])) {
            Volume v = w[4].matches("\\d+") ? lunHolder(Integer.parseInt(w[4])) : null;
            if (v == null) {
                return "ERROR: Failed to remove old lun " + w[4];
            }
            groupAccess.remove(Integer.valueOf(v.lun));
            v.lun = -1;
            return "";
        } else if ("volslice remove".equals(cmd) && w.length == 3) {
            Volume v = volume(w[2]);
            if (v == null) {
                return "ERROR: no such slice " + w[2];
            }
            groupAccess.remove(Integer.valueOf(v.lun));
            volumes.remove(v);
            return "";
        } else if ("vol add".equals(cmd) && w.length >= 7 && "data".equals(w[3])
                && "raid".equals(w[5])) {
            if (pool(w[2]) != null) {
                return "ERROR: volume " + w[2] + " already exists";
            }
            String tray = w[4].substring(0, w[4].indexOf('d'));
            int disks = Integer.parseInt(w[4].substring(w[4].lastIndexOf('-') + 1))
                - Integer.parseInt(w[4].substring(w[4].indexOf('d') + 1, w[4].indexOf('-'))) + 1;
            pools.add(new Pool(w[2], w[6], tray, disks));
            return "";
        } else if (("vol init".equals(cmd) || "vol mount".equals(cmd)
                || "vol unmount".equals(cmd)) && w.length >= 3) {
            return pool(w[2]) == null ? "ERROR: no such volume " + w[2] : "";
        } else if ("vol -y".equals(cmd) && w.length == 4 && "remove".equals(w[2])) {
            Pool p = pool(w[3]);
            if (p == null) {
                return "ERROR: no such volume " + w[3];
            }
            for (int i = 0; i < volumes.size(); i++) {
                if (((Volume) volumes.get(i)).pool.equals(p.name)) {
                    return "ERROR: volume " + p.name + " has slices";
                }
            }
            pools.remove(p);
            return "";
        }
        return w[0] + ": Command not found";
    }

    private Pool pool(String name) {
        for (int i = 0; i < pools.size(); i++) {
            if (((Pool) pools.get(i)).name.equals(name)) {
                return (Pool) pools.get(i);
            }
        }
        return null;
    }

    private Volume volume(String name) {
        for (int i = 0; i < volumes.size(); i++) {
            if (((Volume) volumes.get(i)).name.equals(name)) {
                return (Volume) volumes.get(i);
            }
        }
        return null;
    }

    /** The volume mapped to that LUN, or null. */
    private Volume lunHolder(int lun) {
        for (int i = 0; i < volumes.size(); i++) {
            if (((Volume) volumes.get(i)).lun == lun) {
                return (Volume) volumes.get(i);
            }
        }
        return null;
    }

    private long capacity(Pool p) {
        return 73 * GB * (p.disks - ("5".equals(p.raid) ? 1 : 0));
    }

    private long free(Pool p) {
        long used = 0;
        for (int v = 0; v < volumes.size(); v++) {
            Volume vol = (Volume) volumes.get(v);
            if (vol.pool.equals(p.name)) {
                used += vol.size;
            }
        }
        return capacity(p) - used;
    }

    /** A size as the command line takes it: 10gb, 2.50gb, 500mb. */
    private static long size(String s) {
        try {
            long unit = s.endsWith("gb") ? GB : s.endsWith("mb") ? GB / 1024 : 0;
            return (long) (Double.parseDouble(s.substring(0, s.length() - 2)) * unit);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().substring(1);
            String query = x.getRequestURI().getRawQuery();
            String auth = x.getRequestHeaders().getFirst("Authorization");
            boolean root = false;
            if ("CRAM".equals(auth)) {
                String credential = x.getRequestHeaders().getFirst("credential");
                if (credential == null || !signedIn(credential)) {
                    String challenge = Long.toHexString(random.nextLong());
                    synchronized (challenges) {
                        challenges.add(challenge);
                    }
                    x.getResponseHeaders().set("CRAM-Challenge", challenge);
                    reply(x, 401, "");
                    return;
                }
                root = true;
            } else if (("Basic " + Base64.getEncoder().encodeToString((USER + ":" + password).getBytes())).equals(auth)) {
                root = true;
            } else if (!("Basic " + Base64.getEncoder().encodeToString(GUEST.getBytes()))
                    .equals(auth) && !("Basic " + Base64.getEncoder().encodeToString(
                    (GUEST + ":").getBytes())).equals(auth)) {
                reply(x, 401, "");
                return;
            }
            String page;
            synchronized (this) {
                if ("update".equals(path)) {
                    if (!root) {
                        reply(x, 401, "");
                        return;
                    }
                    String body = new String(read(x.getRequestBody()), "UTF-8");
                    page = update((query == null ? "" : query) + (body.length() > 0 ? "&" + body : ""));
                } else {
                    String address = x.getLocalAddress().getAddress().getHostAddress();
                    page = tokenPage(path, query, address);
                    if (page == null) {
                        page = page(path, address);
                    }
                }
            }
            if (page == null) {
                reply(x, 404, "");
            } else {
                reply(x, 200, page);
            }
        } catch (RuntimeException e) {
            reply(x, 500, String.valueOf(e));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange x, int code, String body) throws IOException {
        byte[] b = body.getBytes("UTF-8");
        x.getResponseHeaders().set("Content-Type", "text/html");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            OutputStream out = x.getResponseBody();
            out.write(b);
        }
        x.close();
    }

    /**
     * The credential: "root:" then MD5 over (MD5(password), '&', challenge) for a challenge that
     * this array handed out and that is used once.
     */
    private boolean signedIn(String credential) {
        try {
            byte[] c = Base64.getDecoder().decode(credential);
            byte[] user = (USER + ":").getBytes();
            if (c.length != user.length + 16) {
                return false;
            }
            for (int i = 0; i < user.length; i++) {
                if (c[i] != user[i]) {
                    return false;
                }
            }
            synchronized (challenges) {
                for (Iterator i = challenges.iterator(); i.hasNext();) {
                    String challenge = (String) i.next();
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(MessageDigest.getInstance("MD5").digest(password.getBytes()));
                    md.update((byte) '&');
                    md.update(challenge.getBytes());
                    byte[] d = md.digest();
                    boolean same = true;
                    for (int k = 0; k < 16; k++) {
                        same &= d[k] == c[user.length + k];
                    }
                    if (same) {
                        i.remove();
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * update?name=value&...&method=Apply: each pair sets a system setting, sysProp=NAME=VALUE one
     * sysProp value (an empty value removes it); update?sysProp lists the sysProp values;
     * update?lunMapLUNNo=N&lunMaskAccess=rw|ro|none&lunMaskPermAllWWN=Apply sets the access of
     * every initiator to LUN N; the group requests: see mask.
     */
    String update(String query) {
        java.util.regex.Matcher volume = java.util.regex.Pattern
            .compile("unitIndex=(\\d+)&volIndex=(\\d+).*&vol(Verify|Abort)=").matcher(query);
        if (volume.find()) {
            String key = volume.group(1) + ":" + volume.group(2);
            if ("Abort".equals(volume.group(3))) {
                operations.remove(key);
            } else if (pool(Integer.parseInt(volume.group(1)), Integer.parseInt(volume.group(2))) != null) {
                operations.put(key, Long.valueOf(System.currentTimeMillis()));
            } else {
                throw new IllegalArgumentException("no such volume: " + query);
            }
            return "OK\n";
        }
        if (query.indexOf("lunMaskPermAllWWN=Apply") >= 0) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("lunMapLUNNo=(\\d+)&lunMaskAccess=(rw|ro|none)&").matcher(query);
            Volume v = m.find() ? lunHolder(Integer.parseInt(m.group(1))) : null;
            if (v == null) {
                throw new IllegalArgumentException("no such LUN: " + query);
            }
            v.access = m.group(2);
            return "OK\n";
        }
        java.util.regex.Matcher mask = java.util.regex.Pattern
            .compile("&(lunGroupAddWWN|lunGroupRemoveWWN|lunGroupRemove|lunWWNRemove|lunMaskPermGroup)=Apply")
            .matcher("&" + query);
        if (mask.find()) {
            Map p = new TreeMap();
            String[] pairs = query.split("&");
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    p.put(pairs[i].substring(0, eq), decode(pairs[i].substring(eq + 1)));
                }
            }
            return mask(mask.group(1), p);
        }
        if ("sysProp".equals(query)) {
            StringBuffer b = new StringBuffer();
            for (Iterator i = sysProps.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                b.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            return b.toString();
        }
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = decode(pairs[i].substring(0, eq));
            String value = decode(pairs[i].substring(eq + 1));
            if ("sysProp".equals(name)) {
                int e = value.indexOf('=');
                String key = e < 0 ? value : value.substring(0, e);
                String v = e < 0 ? "" : value.substring(e + 1);
                if (v.length() == 0) {
                    sysProps.remove(key);
                } else {
                    sysProps.put(key, v);
                }
            } else if (!"Apply".equals(value)) {
                settings.put(name, value);
            }
        }
        return "OK\n";
    }

    /**
     * The LUN masking requests: lunGroupAddWWN and lunGroupRemoveWWN (lunGroupName, lunGroupWWN)
     * put a world wide name in a group (made with its first name) and take it out; lunGroupRemove
     * drops a group and its access, lunWWNRemove (lunMaskWWN) a name from every group;
     * lunMaskPermGroup (lunMapLUNNo, lunGroupName, lunMaskAccess) sets a group's access to a LUN
     * (none takes it away).
     */
    private String mask(String op, Map p) {
        String group = (String) p.get("lunGroupName");
        String wwn = p.get("lunGroupWWN") == null ? (String) p.get("lunMaskWWN")
            : (String) p.get("lunGroupWWN");
        Set members = group == null ? null : (Set) groups.get(group);
        if ("lunGroupAddWWN".equals(op) && group != null && wwn != null) {
            if (members == null) {
                groups.put(group, members = new java.util.TreeSet());
            }
            members.add(wwn.toUpperCase());
        } else if ("lunGroupRemoveWWN".equals(op) && members != null && wwn != null
                && members.remove(wwn.toUpperCase())) {
            // taken out
        } else if ("lunGroupRemove".equals(op) && members != null) {
            groups.remove(group);
            for (Iterator i = groupAccess.values().iterator(); i.hasNext();) {
                ((Map) i.next()).remove(group);
            }
        } else if ("lunWWNRemove".equals(op) && wwn != null) {
            for (Iterator i = groups.values().iterator(); i.hasNext();) {
                ((Set) i.next()).remove(wwn.toUpperCase());
            }
        } else if ("lunMaskPermGroup".equals(op) && members != null
                && String.valueOf(p.get("lunMapLUNNo")).matches("\\d+")
                && lunHolder(Integer.parseInt((String) p.get("lunMapLUNNo"))) != null
                && String.valueOf(p.get("lunMaskAccess")).matches("rw|ro|none")) {
            Integer lun = Integer.valueOf((String) p.get("lunMapLUNNo"));
            Map access = (Map) groupAccess.get(lun);
            if (access == null) {
                groupAccess.put(lun, access = new TreeMap());
            }
            if ("none".equals(p.get("lunMaskAccess"))) {
                access.remove(group);
            } else {
                access.put(group, p.get("lunMaskAccess"));
            }
        } else {
            throw new IllegalArgumentException("no such group, name or LUN: " + p);
        }
        return "OK\n";
    }

    /**
     * A world wide name's access to a LUN: its groups' (read/write where one gives it), else that
     * of every initiator to the LUN.
     */
    private String access(String wwn, Volume v) {
        Map access = (Map) groupAccess.get(Integer.valueOf(v.lun));
        String found = null;
        for (Iterator i = groups.entrySet().iterator(); access != null && i.hasNext();) {
            Map.Entry g = (Map.Entry) i.next();
            if (((Set) g.getValue()).contains(wwn) && access.get(g.getKey()) != null) {
                found = "rw".equals(found) ? found : (String) access.get(g.getKey());
            }
        }
        return found == null ? v.access : found;
    }

    /** The world wide names in the array's groups. */
    private Set initiators() {
        Set all = new java.util.TreeSet();
        for (Iterator i = groups.values().iterator(); i.hasNext();) {
            all.addAll((Set) i.next());
        }
        return all;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    /** The token pages' names: the system, FRU, volume and port pages, then those of no data here. */
    private static final String[] TOKEN_PAGES = {"system.htm", "sysprop.htm", "fruprop.htm",
        "elemprop.htm", "vol.htm", "portprop.htm", "slice.htm", "lun.htm", "sysdata.htm",
        "sysoper.htm", "sysperf.htm", "frudata.htm", "log.htm", "monitor.htm", "ntp.htm",
        "portperf.htm", "linkstat.htm", "volperf.htm", "volprop.htm"};

    /**
     * The token pages (the array family's pages that the 013 report generators and diagnostics
     * read), lines ";ELEMENT,KEY,VALUE;" over the same array: the system values (element sys);
     * each tray's parts (trays u1, u2: controller, disks, loop cards, power units, midplane), its
     * pools (volumes uNvolK, each with its disks uNvolK-dI) and its ports; the slices (element uNvolK-sJ names a volume, whose
     * size and world wide name follow) and each pool's count of them; the LUN masks.
     * elemprop.htm?unitIndex=I holds tray I+1's parts, pools and ports;
     * fruprop.htm, vol.htm and portprop.htm those of every tray; lun.htm the count of world wide
     * names in the groups and, for each mapped volume, each name's access to it.
     */
    String tokenPage(String name, String query, String address) {
        if ("voloper.htm".equals(name)) {
            return volumeOperation(query == null ? "" : query);
        }
        int page = java.util.Arrays.asList(TOKEN_PAGES).indexOf(name);
        if (page < 0) {
            return null;
        }
        StringBuffer b = new StringBuffer();
        if (page <= 1) {
            int disks = 14 * trays.size();
            token(b, "sys", "sysIpAddr", address);
            token(b, "sys", "sysRevision", (String) settings.get("firmware"));
            token(b, "sys", "sysStripeUnitSize", (String) settings.get("sysStripeUnitSize"));
            token(b, "sys", "sysCacheMode", (String) settings.get("sysCacheMode"));
            token(b, "sys", "sysReadAhead", (String) settings.get("sysReadAhead"));
            token(b, "sys", "sysReconRate", (String) settings.get("sysReconRate"));
            token(b, "sys", "sysMpSupport", (String) settings.get("sysMpSupport"));
            token(b, "sys", "sysHasVolumes", pools.isEmpty() ? "no" : "yes");
            token(b, "sys", "unitCount", String.valueOf(trays.size()));
            token(b, "sys", "volCount", String.valueOf(pools.size()));
            token(b, "sys", "fruCtlrCount", "1");
            token(b, "sys", "fruDiskCount", String.valueOf(disks));
            token(b, "sys", "fruLoopCount", String.valueOf(2 * trays.size()));
            token(b, "sys", "fruPowerCount", String.valueOf(2 * trays.size()));
            token(b, "sys", "fruMidplaneCount", String.valueOf(trays.size()));
            token(b, "sys", "fruCount", String.valueOf(1 + disks + 5 * trays.size()));
            token(b, "sys", "portCount", "2");
            token(b, "sys", "portFibreCount", "2");
            return b.toString();
        }
        for (int t = 0; t < trays.size(); t++) {
            String tray = (String) trays.get(t);
            if (page == 3 && !("unitIndex=" + t).equals(query)) {
                continue;
            }
            if (page == 2 || page == 3) {
                token(b, tray, "unitType", t == 0 ? "controller" : "expansion");
                token(b, tray, "unitStandby", "no");
                fru(b, tray + "ctr", "controller", t == 0 ? "ready" : "notInstalled");
                if (t == 0) {
                    token(b, tray + "ctr", "fruCtlrRole", "master");
                }
                for (int d = 1; d <= 14; d++) {
                    String disk = tray + "d" + (d < 10 ? "0" : "") + d;
                    fru(b, disk, "diskDrive", "ready");
                    token(b, disk, "fruDiskStatusCode", "0");
                    token(b, disk, "fruErrors", "0");
                    token(b, disk, "fruDiskPort1State", "ready");
                    token(b, disk, "fruDiskPort2State", "ready");
                    token(b, disk, "fruDiskCapacity", "73.400GB");
                    Pool pool = null;
                    for (int i = 0; i < pools.size(); i++) {
                        Pool p = (Pool) pools.get(i);
                        if (p.tray.equals(tray) && d <= p.disks) {
                            pool = p;
                        }
                    }
                    token(b, disk, "fruDiskRole", pool == null ? "unassigned" : "dataDisk");
                    if (pool != null) {
                        token(b, disk, "fruDiskVolId", tray + "vol" + poolIndex(pool));
                        token(b, disk, "fruDiskVolIndex", String.valueOf(poolIndex(pool) - 1));
                        token(b, disk, "fruDiskVolName", pool.name);
                    }
                }
                for (int k = 1; k <= 2; k++) {
                    fru(b, tray + "l" + k, "loopCard", "ready");
                    fru(b, tray + "pcu" + k, "powerUnit", "ready");
                    token(b, tray + "pcu" + k, "fruPowerFan1State", "normal");
                    token(b, tray + "pcu" + k, "fruPowerFan2State", "normal");
                }
                fru(b, tray + "mpn", "midplane", "ready");
            }
            if (page == 3 || page == 4) {
                for (int i = 0; i < pools.size(); i++) {
                    Pool p = (Pool) pools.get(i);
                    if (!p.tray.equals(tray)) {
                        continue;
                    }
                    String vol = tray + "vol" + poolIndex(p);
                    token(b, vol, "volName", p.name);
                    token(b, vol, "volIndex", String.valueOf(poolIndex(p) - 1));
                    token(b, vol, "volStatus", "mounted");
                    token(b, vol, "volState", "enabled");
                    token(b, vol, "volRaidLevel", "raid" + p.raid);
                    token(b, vol, "volArrayWidth", String.valueOf(p.disks));
                    for (int d = 1; d <= p.disks; d++) {
                        token(b, vol + "-d" + (d - 1), "volDiskFruId",
                            tray + "d" + (d < 10 ? "0" : "") + d);
                    }
                    token(b, vol, "volCapacity", String.valueOf(capacity(p) / 1000000));
                    token(b, vol, "volCacheMode", (String) settings.get("sysCacheMode"));
                }
            }
            if (t == 0 && (page == 3 || page == 5)) {
                for (int p = 1; p <= 2; p++) {
                    token(b, tray + "p" + p, "portType", "fibre");
                    token(b, tray + "p" + p, "portStatus", "online");
                    token(b, tray + "p" + p, "portState", "enabled");
                    token(b, tray + "p" + p, "portWWN", portWwn(p));
                }
            }
        }
        if (page == 7) {
            List wwns = new ArrayList(initiators());
            token(b, "sys", "lunMaskNumInitiators", String.valueOf(wwns.size()));
            for (int v = 0; v < volumes.size(); v++) {
                Volume s = (Volume) volumes.get(v);
                for (int i = 0; s.lun >= 0 && i < wwns.size(); i++) {
                    String element = wwn(serial, s.slice) + "Initiator" + i;
                    token(b, element, "lunMaskWWN", (String) wwns.get(i));
                    token(b, element, "lunMaskAccess", access((String) wwns.get(i), s));
                }
            }
        } else if (page == 6) {
            for (int i = 0; i < pools.size(); i++) {
                Pool p = (Pool) pools.get(i);
                String vol = p.tray + "vol" + poolIndex(p);
                int j = 0;
                for (int v = 0; v < volumes.size(); v++) {
                    Volume s = (Volume) volumes.get(v);
                    if (s.pool.equals(p.name)) {
                        token(b, vol + "-s" + j++, "slice", s.name);
                        token(b, s.name, "volSliceSize", String.valueOf(s.size / BLOCK));
                        token(b, s.name, "volSliceWWN", wwn(serial, s.slice));
                    }
                }
                token(b, vol, "volSlicingCount", String.valueOf(j));
            }
        }
        return b.toString();
    }

    /**
     * voloper.htm?unitIndex=I&volIndex=J: the operation on tray I+1's pool J+1 and its progress
     * (verifying from a volVerify update for VERIFY_TIME, reported at 100 once, then none).
     */
    private String volumeOperation(String query) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("unitIndex=(\\d+)&volIndex=(\\d+)").matcher(query);
        String key = m.find() ? m.group(1) + ":" + m.group(2) : "";
        Long started = (Long) operations.get(key);
        long progress = started == null ? 0
            : Math.min(100, (System.currentTimeMillis() - started.longValue()) * 100 / VERIFY_TIME);
        if (progress == 100) {
            operations.remove(key);
        }
        StringBuffer b = new StringBuffer();
        token(b, "vol", "volOper", started == null ? "none" : "verifying");
        token(b, "vol", "volOperProgress", String.valueOf(progress));
        return b.toString();
    }

    /** Tray I+1's pool J+1 (uI+1volJ+1), or null. */
    private Pool pool(int unit, int index) {
        for (int i = 0; unit < trays.size() && i < pools.size(); i++) {
            Pool p = (Pool) pools.get(i);
            if (p.tray.equals(trays.get(unit)) && poolIndex(p) == index + 1) {
                return p;
            }
        }
        return null;
    }

    /** The number K of a pool uNvolK: its place among the pools of its tray. */
    private int poolIndex(Pool p) {
        int k = 0;
        for (int i = 0; i < pools.size(); i++) {
            Pool q = (Pool) pools.get(i);
            k += q.tray.equals(p.tray) ? 1 : 0;
            if (q == p) {
                break;
            }
        }
        return k;
    }

    /** A part's type, status and state (enabled when ready; a part not installed says so twice). */
    private static void fru(StringBuffer b, String fru, String type, String status) {
        token(b, fru, "fruType", type);
        token(b, fru, "fruStatus", status);
        token(b, fru, "fruState", "ready".equals(status) ? "enabled" : status);
    }

    private static void token(StringBuffer b, String element, String key, String value) {
        b.append(';').append(element).append(',').append(key).append(',').append(value)
            .append(";\n");
    }

    /** The data pages: CIM-XML instances of the array's parts. */
    String page(String name, String arrayName) {
        Cim c = new Cim();
        if ("cim.htm".equals(name)) {
            parts(c, arrayName);
            views(c, arrayName);
            masking(c, arrayName);
        } else if ("lunmaskdata.htm".equals(name)) {
            views(c, arrayName);
            masking(c, arrayName);
        } else if ("osinfo.htm".equals(name)) {
            c.start("SunStorEdge_6120OperatingSystem");
            c.key("CSCreationClassName", "SunStorEdge_6120Cluster");
            c.key("CSName", arrayName);
            c.key("CreationClassName", "SunStorEdge_6120OperatingSystem");
            c.key("Name", arrayName);
            c.prop("Version", "string", (String) settings.get("firmware"));
            c.end();
        } else if (!"treedata.htm".equals(name) && !"volinfo.htm".equals(name)) {
            return null;
        }
        return c.done();
    }

    private void parts(Cim c, String arrayName) {
        c.start("SunStorEdge_6120Cluster");
        c.key("CreationClassName", "SunStorEdge_6120Cluster");
        c.key("Name", arrayName);
        c.prop("ElementName", "string", arrayName);
        // its description, the system id that its update requests set
        c.prop("Caption", "string", (String) settings.get("sysId"));
        c.prop("EnabledState", "uint16", "2");
        int unassigned = 14 * trays.size();
        for (int i = 0; i < pools.size(); i++) {
            unassigned -= ((Pool) pools.get(i)).disks;
        }
        c.prop("MaxDisksAvailableForUseNoRedundancy", "uint16", String.valueOf(unassigned));
        c.prop("MaxDisksAvailableForUseWithRedundancy", "uint16",
            String.valueOf(Math.max(0, unassigned - 1)));
        c.array("OperationalStatus", "uint16", new String[] {"2"});
        // the firmware second, where 029's mr3 arrays manager reads it (024 finds it by its description)
        c.array("IdentifyingDescriptions", "string", new String[] {"IP Address", "Firmware Version"});
        c.array("OtherIdentifyingInfo", "string", new String[] {arrayName, (String) settings.get("firmware")});
        c.end();

        // the array's settings, by the keys of a system's setting
        String[] setting = new String[] {"SystemCreationClassName", "SunStorEdge_6120Cluster",
            "SystemName", arrayName, "CreationClassName", "SunStorEdge_6120SystemSetting",
            "SettingID", "SystemSetting"};
        c.start("SunStorEdge_6120SystemSetting");
        for (int i = 0; i < setting.length; i += 2) {
            c.key(setting[i], setting[i + 1]);
        }
        c.prop("SegmentSize", "uint32", (String) settings.get("sysStripeUnitSize"));
        c.prop("ReadAheadMode", "uint8", (String) settings.get("sysReadAhead"));
        c.prop("ReconRate", "uint16", (String) settings.get("sysReconRate"));
        c.prop("CacheMode", "string", (String) settings.get("sysCacheMode"));
        c.prop("FailoverMode", "string", (String) settings.get("sysMpSupport"));
        c.prop("DiskScrubber", "string", (String) settings.get("sysDiskScrubber"));
        c.prop("ONDGMode", "string", (String) settings.get("sysOndgMode"));
        c.end();
        c.start("SunStorEdge_6120SettingForSystem");
        c.ref("Antecedent", "SunStorEdge_6120Cluster", cluster(arrayName));
        c.ref("Dependent", "SunStorEdge_6120SystemSetting", setting);
        c.end();

        for (int t = 0; t < trays.size(); t++) {
            String tray = (String) trays.get(t);
            // a tray named by the array's address and its index from 0 (Tag ADDRESS:INDEX), as the
            // business API finds an array's trays
            c.start("SunStorEdge_6120Chassis");
            c.key("CreationClassName", "SunStorEdge_6120Chassis");
            c.key("Tag", arrayName + ":" + t);
            c.array("ChassisTypes", "uint16", new String[] {t == 0 ? "17" : "18"});
            c.array("OperationalStatus", "uint16", new String[] {"2"});
            // its unit name, which its controller's Caption repeats
            c.prop("OtherIdentifyingInfo", "string", tray);
            c.end();
            c.start("SunStorEdge_6120ComputerSystemPackage");
            c.ref("Antecedent", "SunStorEdge_6120Chassis", new String[] {
                "CreationClassName", "SunStorEdge_6120Chassis", "Tag", arrayName + ":" + t});
            c.ref("Dependent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.end();
            if (t == 0) {
                // the controller, port controllers and ports named by the array (SystemName its
                // address, as the providers and the business API find an array's ports)
                String ctr = arrayName + ":" + tray + "ctr";
                c.start("SunStorEdge_6120ControllerSystem");
                c.key("CreationClassName", "SunStorEdge_6120ControllerSystem");
                c.key("Name", ctr);
                c.prop("ElementName", "string", arrayName);
                c.prop("Caption", "string", tray);
                // status Other, told by its description
                c.array("OperationalStatus", "uint16", new String[] {"1"});
                c.array("StatusDescriptions", "string", new String[] {"ready"});
                c.prop("EnabledState", "uint16", "2");
                c.array("Roles", "string", new String[] {"master"});
                c.end();
                String[] controller = new String[] {
                    "CreationClassName", "SunStorEdge_6120ControllerSystem", "Name", ctr};
                c.start("SunStorEdge_6120ComponentCS");
                c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
                c.ref("PartComponent", "SunStorEdge_6120ControllerSystem", controller);
                c.end();
                c.start("SunStorEdge_6120StorageConfigurationService");
                c.key("SystemCreationClassName", "SunStorEdge_6120Cluster");
                c.key("SystemName", arrayName);
                c.key("CreationClassName", "SunStorEdge_6120StorageConfigurationService");
                c.key("Name", arrayName + ":config");
                c.end();
                c.start("SunStorEdge_6120HostedConfigService");
                c.ref("Antecedent", "SunStorEdge_6120Cluster", cluster(arrayName));
                c.ref("Dependent", "SunStorEdge_6120StorageConfigurationService", new String[] {
                    "SystemCreationClassName", "SunStorEdge_6120Cluster", "SystemName", arrayName,
                    "CreationClassName", "SunStorEdge_6120StorageConfigurationService",
                    "Name", arrayName + ":config"});
                c.end();
                for (int p = 1; p <= 2; p++) {
                    c.start("SunStorEdge_6120PortSCSIController");
                    c.key("SystemCreationClassName", "SunStorEdge_6120ControllerSystem");
                    c.key("SystemName", arrayName);
                    c.key("CreationClassName", "SunStorEdge_6120PortSCSIController");
                    c.key("DeviceID", tray + "p" + p + "ctl");
                    c.prop("MaxNumberControlled", "uint32", "64");
                    c.end();
                    c.start("SunStorEdge_6120FCPort");
                    c.key("SystemCreationClassName", "SunStorEdge_6120ControllerSystem");
                    c.key("SystemName", arrayName);
                    c.key("CreationClassName", "SunStorEdge_6120FCPort");
                    c.key("DeviceID", tray + "p" + p);
                    c.prop("Speed", "uint64", "2000000000");
                    c.prop("PermanentAddress", "string", portWwn(p));
                    c.array("OperationalStatus", "uint16", new String[] {"2"});
                    c.end();
                    c.start("SunStorEdge_6120PortSystemDevice");
                    c.ref("GroupComponent", "SunStorEdge_6120ControllerSystem", controller);
                    c.ref("PartComponent", "SunStorEdge_6120FCPort", new String[] {
                        "SystemCreationClassName", "SunStorEdge_6120ControllerSystem",
                        "SystemName", arrayName, "CreationClassName", "SunStorEdge_6120FCPort",
                        "DeviceID", tray + "p" + p});
                    c.end();
                }
            }
            for (int d = 1; d <= 14; d++) {
                String disk = tray + "d" + (d < 10 ? "0" : "") + d;
                Pool pool = null;
                for (int i = 0; i < pools.size(); i++) {
                    Pool p = (Pool) pools.get(i);
                    if (p.tray.equals(tray) && d <= p.disks) {
                        pool = p;
                    }
                }
                c.start("SunStorEdge_6120DiskDrive");
                c.key("SystemCreationClassName", "SunStorEdge_6120Cluster");
                c.key("SystemName", arrayName);
                c.key("CreationClassName", "SunStorEdge_6120DiskDrive");
                c.key("DeviceID", disk);
                c.array("OperationalStatus", "uint16", new String[] {"2"});
                c.end();
                c.start("SunStorEdge_6120StorageExtent");
                c.key("SystemCreationClassName", "SunStorEdge_6120Cluster");
                c.key("SystemName", arrayName);
                c.key("CreationClassName", "SunStorEdge_6120StorageExtent");
                c.key("DeviceID", disk);
                c.prop("BlockSize", "uint64", String.valueOf(BLOCK));
                c.prop("NumberOfBlocks", "uint64", String.valueOf(73 * GB / BLOCK));
                c.array("IdentifyingDescriptions", "string", new String[] {"Volume ID",
                    "StoragePool Name", "Extent State", "Extent Role", "Substituted By"});
                c.array("OtherIdentifyingInfo", "string", new String[] {
                    pool == null ? "" : tray + "vol" + poolIndex(pool),
                    pool == null ? "" : pool.name, "enabled",
                    pool == null ? "unassigned" : "dataDisk", ""});
                c.array("OperationalStatus", "uint16", new String[] {"2"});
                c.end();
                String[] extent = new String[] {
                    "SystemCreationClassName", "SunStorEdge_6120Cluster", "SystemName", arrayName,
                    "CreationClassName", "SunStorEdge_6120StorageExtent", "DeviceID", disk};
                if (pool != null) {
                    c.start("SunStorEdge_6120ExtentConcreteComponent");
                    c.ref("GroupComponent", "SunStorEdge_6120StoragePool",
                        new String[] {"InstanceID", arrayName + ":" + pool.name});
                    c.ref("PartComponent", "SunStorEdge_6120StorageExtent", extent);
                    c.end();
                }
                c.start("SunStorEdge_6120ExtentSystemDevice");
                c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
                c.ref("PartComponent", "SunStorEdge_6120StorageExtent", extent);
                c.end();
            }
        }

        for (int i = 0; i < pools.size(); i++) {
            Pool p = (Pool) pools.get(i);
            long total = capacity(p);
            c.start("SunStorEdge_6120StoragePool");
            c.key("InstanceID", arrayName + ":" + p.name);
            // the unit's and the pool's index on it, each from 0
            c.prop("PoolID", "string", "u" + trays.indexOf(p.tray) + "v" + (poolIndex(p) - 1));
            c.prop("SystemName", "string", arrayName);
            // its tray: the index from 0 that names the tray (Tag ADDRESS:INDEX)
            c.prop("ChassisID", "uint16", String.valueOf(trays.indexOf(p.tray)));
            c.prop("ElementName", "string", p.name);
            // the pool's sizes in MB, as the array's readers take them (029 mr3 RaidGroup, 024
            // ModifyConfigService, the agent's scanner)
            c.prop("TotalManagedSpace", "uint64", String.valueOf(total / (GB / 1024)));
            c.prop("RemainingManagedSpace", "uint64", String.valueOf(free(p) / (GB / 1024)));
            c.prop("MaxVolumeSizeAvailable", "real64", String.valueOf(free(p) / (GB / 1024)));
            c.prop("Primordial", "boolean", "false");
            // mounted:uninitialized, as the array reports a pool's state
            c.array("OperationalStatus", "uint16", new String[] {"yes:no"});
            c.array("StatusDescriptions", "string", new String[] {"", "OK", "Mounted"});
            c.end();
            c.start("SunStorEdge_6120HostedStoragePool");
            c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("PartComponent", "SunStorEdge_6120StoragePool",
                new String[] {"InstanceID", arrayName + ":" + p.name});
            c.end();
            c.start("SunStorEdge_6120PoolStorageCapabilities");
            c.key("InstanceID", arrayName + ":" + p.name);
            c.prop("ElementName", "string", "RAID" + p.raid);
            // copies of the data, and disks that may fail without loss plus one
            String copies = "1".equals(p.raid) ? "2" : "1";
            String spindles = "0".equals(p.raid) ? "0" : "2";
            c.prop("DataRedundancyMin", "uint16", copies);
            c.prop("DataRedundancyMax", "uint16", copies);
            c.prop("SpindleRedundancyMin", "uint16", spindles);
            c.prop("PackageRedundancyMin", "uint16", spindles);
            c.prop("PackageRedundancyMax", "uint16", spindles);
            c.prop("NoSinglePointOfFailure", "boolean", String.valueOf(!"0".equals(p.raid)));
            c.end();
            c.start("SunStorEdge_6120PoolElementCapabilities");
            c.ref("ManagedElement", "SunStorEdge_6120StoragePool",
                new String[] {"InstanceID", arrayName + ":" + p.name});
            c.ref("Capabilities", "SunStorEdge_6120PoolStorageCapabilities",
                new String[] {"InstanceID", arrayName + ":" + p.name});
            c.end();
        }

        for (int i = 0; i < volumes.size(); i++) {
            Volume v = (Volume) volumes.get(i);
            c.start("SunStorEdge_6120StorageVolume");
            c.key("SystemCreationClassName", "SunStorEdge_6120Cluster");
            c.key("SystemName", arrayName);
            c.key("CreationClassName", "SunStorEdge_6120StorageVolume");
            String wwn = wwn(serial, v.slice);
            c.key("DeviceID", wwn);
            c.prop("ElementName", "string", v.name);
            c.prop("Name", "string", String.valueOf(v.slice));
            c.array("IdentifyingDescriptions", "string",
                new String[] {"Volume Name", "StoragePool Name"});
            c.array("OtherIdentifyingInfo", "string", new String[] {v.name, v.pool});
            c.prop("BlockSize", "uint64", String.valueOf(BLOCK));
            c.prop("NumberOfBlocks", "uint64", String.valueOf(v.size / BLOCK));
            c.prop("ConsumableBlocks", "uint64", String.valueOf(v.size / BLOCK));
            c.prop("DeviceNumber", "string", String.valueOf(v.lun < 0 ? 65535 : v.lun));
            c.array("AccessType", "string", new String[] {v.access});
            c.array("OperationalStatus", "uint16", new String[] {"2"});
            c.end();
            String[] volume = new String[] {
                "SystemCreationClassName", "SunStorEdge_6120Cluster", "SystemName", arrayName,
                "CreationClassName", "SunStorEdge_6120StorageVolume", "DeviceID", wwn};
            c.start("SunStorEdge_6120VolumeSystemDevice");
            c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("PartComponent", "SunStorEdge_6120StorageVolume", volume);
            c.end();
            c.start("SunStorEdge_6120AllocatedFromStoragePool");
            c.ref("Antecedent", "SunStorEdge_6120StoragePool",
                new String[] {"InstanceID", arrayName + ":" + v.pool});
            c.ref("Dependent", "SunStorEdge_6120StorageVolume", volume);
            c.prop("SpaceConsumed", "uint64", String.valueOf(v.size));
            c.end();
        }
    }

    /**
     * The LUN masking data (lunmaskdata.htm, and part of cim.htm): the array's default view, which
     * maps each volume at its LUN, and a view for each volume group that the providers keep in the
     * sysProps (VolGroupList; VolGroupVolsNAME, its volumes' world wide names), mapping those.
     */
    private void views(Cim c, String arrayName) {
        List groups = new ArrayList();
        groups.add(null);
        String list = (String) sysProps.get("VolGroupList");
        for (int i = 0; list != null && i < list.split(",").length; i++) {
            if (list.split(",")[i].length() > 0) {
                groups.add(list.split(",")[i]);
            }
        }
        for (int g = 0; g < groups.size(); g++) {
            String group = (String) groups.get(g);
            String cls = "SunStorEdge_6120" + (group == null ? "Default" : "")
                + "AuthorizationViewSCSIController";
            String id = group == null ? "default" : group;
            String[] view = new String[] {"SystemCreationClassName", "SunStorEdge_6120Cluster",
                "SystemName", arrayName, "CreationClassName", cls, "DeviceID", id};
            c.start(cls);
            for (int k = 0; k < view.length; k += 2) {
                c.key(view[k], view[k + 1]);
            }
            c.prop("ElementName", "string", id);
            c.prop("DefaultGlobalAccess", "boolean", String.valueOf(group == null));
            c.end();
            c.start("SunStorEdge_6120AuthViewSystemDevice");
            c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("PartComponent", cls, view);
            c.end();
            String members = "," + sysProps.get("VolGroupVols" + group) + ",";
            for (int i = 0; i < volumes.size(); i++) {
                Volume v = (Volume) volumes.get(i);
                String wwn = wwn(serial, v.slice);
                if (v.lun >= 0 && (group == null || members.indexOf("," + wwn + ",") >= 0)) {
                    c.start("SunStorEdge_6120MappedProtocolControllerForUnit");
                    c.ref("Antecedent", cls, view);
                    c.ref("Dependent", "SunStorEdge_6120StorageVolume", new String[] {
                        "SystemCreationClassName", "SunStorEdge_6120Cluster", "SystemName",
                        arrayName, "CreationClassName", "SunStorEdge_6120StorageVolume",
                        "DeviceID", wwn});
                    c.prop("DeviceNumber", "string", String.valueOf(v.lun));
                    c.end();
                }
            }
        }
    }

    /**
     * The masking's parts (lunmaskdata.htm, and part of cim.htm): the hardware ID and authorization
     * services; an initiator (hardware ID, keyed by its array and world wide name too, as the
     * providers find a member's) for each world wide name that the providers keep in the sysProps (InitiatorList;
     * InitiatorWWN, its description); the array's groups with their members that are such
     * initiators; and the access that the providers keep for each volume group of VolGroupList
     * (VolGroupAccessNAME: group:access, ...), from its view to the group.
     */
    private void masking(Cim c, String arrayName) {
        String[][] services = {{"StorageHardwareIDManagementService", "HostedIDService", ":ids"},
            {"AuthorizationService", "HostedAuthorizationService", ":auth"}};
        for (int i = 0; i < services.length; i++) {
            String cls = "SunStorEdge_6120" + services[i][0];
            String[] service = new String[] {"SystemCreationClassName", "SunStorEdge_6120Cluster",
                "SystemName", arrayName, "CreationClassName", cls, "Name", arrayName + services[i][2]};
            c.start(cls);
            for (int k = 0; k < service.length; k += 2) {
                c.key(service[k], service[k + 1]);
            }
            c.end();
            c.start("SunStorEdge_6120" + services[i][1]);
            c.ref("Antecedent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("Dependent", cls, service);
            c.end();
        }
        Set known = new java.util.HashSet();
        String list = (String) sysProps.get("InitiatorList");
        String[] initiators = list == null ? new String[0] : list.split(",");
        for (int i = 0; i < initiators.length; i++) {
            String wwn = initiators[i].trim();
            if (wwn.length() == 0) {
                continue;
            }
            known.add(wwn);
            c.start("SunStorEdge_6120StorageHardwareID");
            String[] id = hardwareId(arrayName, wwn);
            for (int k = 0; k < id.length; k += 2) {
                c.key(id[k], id[k + 1]);
            }
            c.prop("StorageID", "string", wwn);
            c.prop("IDType", "uint16", "2");
            String description = (String) sysProps.get("Initiator" + wwn);
            c.prop("ElementName", "string", description == null ? "" : description.trim());
            c.end();
            c.start("SunStorEdge_6120IDConcreteComponent");
            c.ref("GroupComponent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("PartComponent", "SunStorEdge_6120StorageHardwareID", hardwareId(arrayName, wwn));
            c.end();
        }
        for (Iterator g = groups.entrySet().iterator(); g.hasNext();) {
            Map.Entry group = (Map.Entry) g.next();
            c.start("SunStorEdge_6120SystemSpecificCollection");
            c.key("InstanceID", "StorEdge 6120_" + arrayName + "_" + group.getKey());
            c.prop("ElementName", "string", (String) group.getKey());
            c.prop("SystemName", "string", arrayName);
            c.end();
            String[] collection = collection(arrayName, (String) group.getKey());
            c.start("SunStorEdge_6120HostedCollection");
            c.ref("Antecedent", "SunStorEdge_6120Cluster", cluster(arrayName));
            c.ref("Dependent", "SunStorEdge_6120SystemSpecificCollection", collection);
            c.end();
            for (Iterator m = ((Set) group.getValue()).iterator(); m.hasNext();) {
                String wwn = (String) m.next();
                if (known.contains(wwn)) {
                    c.start("SunStorEdge_6120MemberOfCollection");
                    c.ref("Collection", "SunStorEdge_6120SystemSpecificCollection", collection);
                    c.ref("Member", "SunStorEdge_6120StorageHardwareID", hardwareId(arrayName, wwn));
                    c.end();
                }
            }
        }
        String views = (String) sysProps.get("VolGroupList");
        String[] viewNames = views == null ? new String[0] : views.split(",");
        for (int v = 0; v < viewNames.length; v++) {
            String view = viewNames[v];
            String granted = (String) sysProps.get("VolGroupAccess" + view);
            String[] access = granted == null ? new String[0] : granted.split(",");
            for (int i = 0; i < access.length; i++) {
                int colon = access[i].lastIndexOf(':');
                String group = colon < 0 ? null : access[i].substring(0, colon);
                if (group == null || !groups.containsKey(group)) {
                    continue;
                }
                String[] aci = new String[] {"SystemCreationClassName", "SunStorEdge_6120Cluster",
                    "SystemName", arrayName, "CreationClassName",
                    "SunStorEdge_6120AccessControlInformation", "Name", view + ":" + group};
                c.start("SunStorEdge_6120AccessControlInformation");
                for (int k = 0; k < aci.length; k += 2) {
                    c.key(aci[k], aci[k + 1]);
                }
                c.array("AccessType", "string", new String[] {access[i].substring(colon + 1)});
                c.end();
                c.start("SunStorEdge_6120AuthorizationTarget");
                c.ref("Antecedent", "SunStorEdge_6120AccessControlInformation", aci);
                c.ref("Dependent", "SunStorEdge_6120AuthorizationViewSCSIController",
                    new String[] {"SystemCreationClassName", "SunStorEdge_6120Cluster",
                        "SystemName", arrayName, "CreationClassName",
                        "SunStorEdge_6120AuthorizationViewSCSIController", "DeviceID", view});
                c.end();
                c.start("SunStorEdge_6120AuthorizationSubject");
                c.ref("Antecedent", "SunStorEdge_6120AccessControlInformation", aci);
                c.ref("Dependent", "SunStorEdge_6120SystemSpecificCollection",
                    collection(arrayName, group));
                c.end();
            }
        }
    }

    private static String[] hardwareId(String arrayName, String wwn) {
        return new String[] {"InstanceID", "SunStorEdge_6120:" + arrayName + ":" + wwn,
            "SystemName", arrayName, "ID", wwn};
    }

    private static String[] collection(String arrayName, String group) {
        return new String[] {"InstanceID", "StorEdge 6120_" + arrayName + "_" + group};
    }

    private static String[] cluster(String arrayName) {
        return new String[] {"CreationClassName", "SunStorEdge_6120Cluster", "Name", arrayName};
    }

    /** Writes CIM-XML instances as the providers' parser (CimInstanceXMLFilter) reads them. */
    public static class Cim {
        private final StringBuffer b = new StringBuffer(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
            + "<DECLARATION><DECLGROUP.WITHNAME>\n");

        public void start(String className) {
            b.append("<VALUE.NAMEDINSTANCE><INSTANCE CLASSNAME=\"").append(className)
                .append("\">\n");
        }

        public void key(String name, String value) {
            b.append("<PROPERTY NAME=\"").append(name).append("\" TYPE=\"string\">")
                .append("<QUALIFIER NAME=\"Key\" TYPE=\"boolean\"><VALUE>true</VALUE></QUALIFIER>")
                .append("<VALUE>").append(text(value)).append("</VALUE></PROPERTY>\n");
        }

        public void prop(String name, String type, String value) {
            b.append("<PROPERTY NAME=\"").append(name).append("\" TYPE=\"").append(type)
                .append("\"><VALUE>").append(text(value)).append("</VALUE></PROPERTY>\n");
        }

        public void array(String name, String type, String[] values) {
            b.append("<PROPERTY.ARRAY NAME=\"").append(name).append("\" TYPE=\"").append(type)
                .append("\"><VALUE.ARRAY>");
            for (int i = 0; i < values.length; i++) {
                b.append("<VALUE>").append(text(values[i])).append("</VALUE>");
            }
            b.append("</VALUE.ARRAY></PROPERTY.ARRAY>\n");
        }

        /** A reference property: the key names and values of the instance it points at. */
        public void ref(String name, String className, String[] keys) {
            b.append("<PROPERTY.REFERENCE NAME=\"").append(name).append("\" REFERENCECLASS=\"")
                .append(className).append("\">")
                .append("<QUALIFIER NAME=\"Key\" TYPE=\"boolean\"><VALUE>true</VALUE></QUALIFIER>")
                .append("<VALUE.REFERENCE><INSTANCENAME CLASSNAME=\"").append(className)
                .append("\">");
            for (int i = 0; i + 1 < keys.length; i += 2) {
                b.append("<KEYBINDING NAME=\"").append(keys[i]).append("\"><KEYVALUE>")
                    .append(text(keys[i + 1])).append("</KEYVALUE></KEYBINDING>");
            }
            b.append("</INSTANCENAME></VALUE.REFERENCE></PROPERTY.REFERENCE>\n");
        }

        public void end() {
            b.append("</INSTANCE></VALUE.NAMEDINSTANCE>\n");
        }

        public String done() {
            return b.append("</DECLGROUP.WITHNAME></DECLARATION></CIM>\n").toString();
        }

        public static String text(String s) {
            return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;");
        }
    }
}
