/*
 * Stand-in for the storage array that the 6120 providers (024 se6120.internal: DevComm, RequestBroker,
 * the Modify* requests) manage over HTTP: a plain device stand-in, no array of its own. One in-memory
 * array (a controller tray with its controller, a second tray, their disks, pools, volumes, host ports
 * and system settings) served as the array serves its management pages: the data pages (cim.htm,
 * treedata.htm, lunmaskdata.htm, osinfo.htm, volinfo.htm) as CIM-XML instances, read by the guest
 * account or by the root account's challenge-response (CRAM) sign-in; the update? requests, which only
 * root may send, change the array (system settings, sysProp values) and the next pages show the change.
 * It listens on this machine (localhost) at the port of the setting se6120.http.port (default 80), the
 * setting that the providers read too; root's password is the program's argument:
 *   java t4array.ArrayServer -p PASSWORD        (bin/t4array)
 * It runs until stopped; the array's contents live as long as the process.
 */
package t4array;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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

public class ArrayServer implements HttpHandler {

    public static final String PORT_SETTING = "se6120.http.port";

    private static final String USER = "root";
    private static final String GUEST = "guest";
    private static final long GB = 1024L * 1024 * 1024;
    private static final int BLOCK = 512;

    private final String password;
    private final Set challenges = new HashSet();
    private final SecureRandom random = new SecureRandom();

    /** The array: its system settings, the sysProp store, trays, disks, pools and volumes. */
    final Map settings = new TreeMap();
    final Map sysProps = new TreeMap();
    final List trays = new ArrayList();
    final List pools = new ArrayList();
    final List volumes = new ArrayList();

    /** A pool (a RAID set over a tray's disks) and a volume carved from it. */
    static class Pool {
        String name, raid, tray;
        int disks;
        Pool(String name, String raid, String tray, int disks) {
            this.name = name; this.raid = raid; this.tray = tray; this.disks = disks;
        }
    }

    static class Volume {
        String name, pool;
        long size;
        Volume(String name, String pool, long size) {
            this.name = name; this.pool = pool; this.size = size;
        }
    }

    public ArrayServer(String password) {
        this.password = password;
        trays.add("u1");
        trays.add("u2");
        settings.put("blockSize", "16k");
        settings.put("cacheMode", "auto");
        settings.put("readaheadMode", "on");
        settings.put("diskReconRate", "med");
        settings.put("failoverMode", "explicitlun");
        settings.put("ondgMode", "passive");
        settings.put("diskScrubber", "on");
        settings.put("firmware", "030102");
        pools.add(new Pool("Default", "5", "u1", 7));
        volumes.add(new Volume("vol1", "Default", 10 * GB));
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2 || !"-p".equals(args[0])) {
            System.err.println("usage: t4array -p PASSWORD");
            System.exit(1);
        }
        int port = Integer.getInteger(PORT_SETTING, 80).intValue();
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
        server.createContext("/", new ArrayServer(args[1]));
        server.start();
        System.out.println("array listening on localhost:" + port);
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
            } else if (!("Basic " + Base64.getEncoder().encodeToString(GUEST.getBytes()))
                    .equals(auth)) {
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
                    page = update(query == null ? "" : query);
                } else {
                    page = page(path, x.getLocalAddress().getAddress().getHostAddress());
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
     * sysProp value (an empty value removes it); update?sysProp lists the sysProp values.
     */
    String update(String query) {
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

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    /** The data pages: CIM-XML instances of the array's parts. */
    String page(String name, String arrayName) {
        Cim c = new Cim();
        if ("cim.htm".equals(name)) {
            parts(c, arrayName);
        } else if ("osinfo.htm".equals(name)) {
            c.start("SunStorEdge_6120OperatingSystem");
            c.key("CSCreationClassName", "SunStorEdge_6120Cluster");
            c.key("CSName", arrayName);
            c.key("CreationClassName", "SunStorEdge_6120OperatingSystem");
            c.key("Name", arrayName);
            c.prop("Version", "string", (String) settings.get("firmware"));
            c.end();
        } else if (!"treedata.htm".equals(name) && !"lunmaskdata.htm".equals(name)
                && !"volinfo.htm".equals(name)) {
            return null;
        }
        return c.done();
    }

    private void parts(Cim c, String arrayName) {
        c.start("SunStorEdge_6120Cluster");
        c.key("CreationClassName", "SunStorEdge_6120Cluster");
        c.key("Name", arrayName);
        c.prop("ElementName", "string", arrayName);
        c.array("OperationalStatus", "uint16", new String[] {"2"});
        c.array("IdentifyingDescriptions", "string", new String[] {"Firmware Version"});
        c.array("OtherIdentifyingInfo", "string", new String[] {(String) settings.get("firmware")});
        c.end();

        c.start("SunStorEdge_6120SystemSetting");
        c.key("InstanceID", arrayName + ":settings");
        c.prop("SettingID", "string", "SystemSetting");
        c.prop("SegmentSize", "string", (String) settings.get("blockSize"));
        c.prop("ReadAheadMode", "string", (String) settings.get("readaheadMode"));
        c.prop("ReconRate", "string", (String) settings.get("diskReconRate"));
        c.prop("CacheMode", "string", (String) settings.get("cacheMode"));
        c.prop("FailoverMode", "string", (String) settings.get("failoverMode"));
        c.prop("DiskScrubber", "string", (String) settings.get("diskScrubber"));
        c.prop("ONDGMode", "string", (String) settings.get("ondgMode"));
        c.end();

        for (int t = 0; t < trays.size(); t++) {
            String tray = (String) trays.get(t);
            c.start("SunStorEdge_6120Chassis");
            c.key("CreationClassName", "SunStorEdge_6120Chassis");
            c.key("Tag", tray);
            c.array("ChassisTypes", "uint16", new String[] {t == 0 ? "17" : "18"});
            c.array("OperationalStatus", "uint16", new String[] {"2"});
            c.end();
            if (t == 0) {
                c.start("SunStorEdge_6120ControllerSystem");
                c.key("CreationClassName", "SunStorEdge_6120ControllerSystem");
                c.key("Name", tray + "ctr");
                c.array("OperationalStatus", "uint16", new String[] {"2"});
                c.array("StatusDescriptions", "string", new String[] {"ready"});
                c.end();
                for (int p = 1; p <= 2; p++) {
                    c.start("SunStorEdge_6120FCPort");
                    c.key("SystemCreationClassName", "SunStorEdge_6120ControllerSystem");
                    c.key("SystemName", tray + "ctr");
                    c.key("CreationClassName", "SunStorEdge_6120FCPort");
                    c.key("DeviceID", tray + "p" + p);
                    c.prop("Speed", "uint64", "2000000000");
                    c.array("OperationalStatus", "uint16", new String[] {"2"});
                    c.end();
                }
            }
            for (int d = 1; d <= 14; d++) {
                String disk = tray + "d" + (d < 10 ? "0" : "") + d;
                String pool = "";
                for (int i = 0; i < pools.size(); i++) {
                    Pool p = (Pool) pools.get(i);
                    if (p.tray.equals(tray) && d <= p.disks) {
                        pool = p.name;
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
                c.array("IdentifyingDescriptions", "string",
                    new String[] {"Extent Role", "StoragePool Name"});
                c.array("OtherIdentifyingInfo", "string",
                    new String[] {pool.length() > 0 ? "dataDisk" : "unassigned", pool});
                c.array("OperationalStatus", "uint16", new String[] {"2"});
                c.end();
            }
        }

        for (int i = 0; i < pools.size(); i++) {
            Pool p = (Pool) pools.get(i);
            long used = 0;
            for (int v = 0; v < volumes.size(); v++) {
                Volume vol = (Volume) volumes.get(v);
                if (vol.pool.equals(p.name)) {
                    used += vol.size;
                }
            }
            long total = 73 * GB * (p.disks - ("5".equals(p.raid) ? 1 : 0));
            c.start("SunStorEdge_6120StoragePool");
            c.key("InstanceID", arrayName + ":" + p.name);
            c.prop("PoolID", "string", p.name);
            c.prop("ElementName", "string", p.name);
            c.prop("TotalManagedSpace", "uint64", String.valueOf(total));
            c.prop("RemainingManagedSpace", "uint64", String.valueOf(total - used));
            c.prop("Primordial", "boolean", "false");
            // mounted:uninitialized, as the array reports a pool's state
            c.array("OperationalStatus", "uint16", new String[] {"yes:no"});
            c.end();
            c.start("SunStorEdge_6120PoolStorageCapabilities");
            c.key("InstanceID", arrayName + ":" + p.name);
            c.prop("ElementName", "string", "RAID" + p.raid);
            c.end();
        }

        for (int i = 0; i < volumes.size(); i++) {
            Volume v = (Volume) volumes.get(i);
            c.start("SunStorEdge_6120StorageVolume");
            c.key("SystemCreationClassName", "SunStorEdge_6120Cluster");
            c.key("SystemName", arrayName);
            c.key("CreationClassName", "SunStorEdge_6120StorageVolume");
            c.key("DeviceID", v.name);
            c.prop("ElementName", "string", v.name);
            c.prop("BlockSize", "uint64", String.valueOf(BLOCK));
            c.prop("NumberOfBlocks", "uint64", String.valueOf(v.size / BLOCK));
            c.array("OperationalStatus", "uint16", new String[] {"2"});
            c.end();
            c.start("SunStorEdge_6120AllocatedFromStoragePool");
            c.ref("Antecedent", "SunStorEdge_6120StoragePool",
                new String[] {"InstanceID", arrayName + ":" + v.pool});
            c.ref("Dependent", "SunStorEdge_6120StorageVolume", new String[] {
                "SystemCreationClassName", "SunStorEdge_6120Cluster", "SystemName", arrayName,
                "CreationClassName", "SunStorEdge_6120StorageVolume", "DeviceID", v.name});
            c.prop("SpaceConsumed", "uint64", String.valueOf(v.size));
            c.end();
        }
    }

    /** Writes CIM-XML instances as the providers' parser (CimInstanceXMLFilter) reads them. */
    static class Cim {
        private final StringBuffer b = new StringBuffer(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
            + "<DECLARATION><DECLGROUP.WITHNAME>\n");

        void start(String className) {
            b.append("<VALUE.NAMEDINSTANCE><INSTANCE CLASSNAME=\"").append(className)
                .append("\">\n");
        }

        void key(String name, String value) {
            b.append("<PROPERTY NAME=\"").append(name).append("\" TYPE=\"string\">")
                .append("<QUALIFIER NAME=\"Key\" TYPE=\"boolean\"><VALUE>true</VALUE></QUALIFIER>")
                .append("<VALUE>").append(text(value)).append("</VALUE></PROPERTY>\n");
        }

        void prop(String name, String type, String value) {
            b.append("<PROPERTY NAME=\"").append(name).append("\" TYPE=\"").append(type)
                .append("\"><VALUE>").append(text(value)).append("</VALUE></PROPERTY>\n");
        }

        void array(String name, String type, String[] values) {
            b.append("<PROPERTY.ARRAY NAME=\"").append(name).append("\" TYPE=\"").append(type)
                .append("\"><VALUE.ARRAY>");
            for (int i = 0; i < values.length; i++) {
                b.append("<VALUE>").append(text(values[i])).append("</VALUE>");
            }
            b.append("</VALUE.ARRAY></PROPERTY.ARRAY>\n");
        }

        /** A reference property: the key names and values of the instance it points at. */
        void ref(String name, String className, String[] keys) {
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

        void end() {
            b.append("</INSTANCE></VALUE.NAMEDINSTANCE>\n");
        }

        String done() {
            return b.append("</DECLGROUP.WITHNAME></DECLARATION></CIM>\n").toString();
        }

        private static String text(String s) {
            return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;");
        }
    }
}
