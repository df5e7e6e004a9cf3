package nasfiler;

/*
 * Replacement for the NAS filer that the NAS manager (part 124) manages: the filer is a device,
 * so this is a plain stand-in, an ONC RPC server over UDP on 127.0.0.1 over an in-memory filer.
 * It answers the port mapper's GETPORT (program 100000 version 2) for the filer's management
 * program, and of that program (0x20000100 version 1) the procedures that the manager's login,
 * main window and its System Status, Set Server Name, Set Up DNS and Set Time and Date screens
 * call: LOGIN (601); GETHOSTNAME (3) / SETHOSTNAME (24); GETDNS (36) / SETDNS (40) (on or off,
 * domain, two servers, retries, dynamic updates flag, search suffix and list); GETTIMEZONE (66, minutes
 * west of UTC) / SETTIMEZONE (67); GETDAYLIGHT (68) / SETDAYLIGHT (69); GETTIME (70, date as YYYYMMDD, time as
 * HHMM and the UTC seconds of this machine's clock, moved by what SETTIME (71) set); the
 * environment variables (GETENV 118, SETENV 116, UNSETENV 117, SAVEENV 115; an unset one reads
 * empty), which hold the zone id and the company and contact names; GETOSINFO (205: model 5210,
 * no optional capabilities), GETNICTYPES (270), GET_CPU_INFO (602: up time, no load), the data
 * sequence number and update lock of the multi-user check (729-731; the end of an update moves
 * the number),
 * the secure clock (885, set: the clock is this machine's), the licence agreement of the setup
 * wizard (736 status, 737 accept: not accepted until the administrator accepts it) and
 * DYNDNSUPDATE (301, nothing to update); for the File Volume Operations screens, one disk and
 * its file volumes: GETDISKLIST (44), GETDISKALL (45, the disk's partition table: each volume
 * or segment on its partition, free space on others), GETFILESYSTEMINFO (48), CREATEPARTITION
 * (61, a new volume or segment, as its file-system type says, on a free partition, the rest of
 * that space on the first unused one, done at once:
 * CHKCREATEPARTPROGRESS 217 answers completed), DELETEPARTITION (62, deletes the volume, its
 * partitions stay as free space) and ATTACHEXTENSION (64, a segment's partition joins a volume,
 * which grows by its size; CHKATTACHEXTPROGRESS 422 answers completed); STAT (610: the root and
 * each volume's root are directories, anything else is not found); the FTP settings (FTPGETINFO 635 / FTPSETINFO 636). For the volume properties,
 * checkpoint, export and name-service screens: each volume's checkpoint settings and schedules
 * (GETCHKPNTVOLUMESTATE 129 / SETCHKPNTVOLUMESTATE 128; it holds no checkpoints: GETCHKPNTLIST
 * 126 is empty) and attic (GETATTICCONFIG 727 / SETATTICCONFIG 728); the NFS export access
 * entries (GETFSACCESS 235 in batches, SETFSACC 218, DELFSACCESS 236) and the same entries with
 * their root squash and anonymous user (GETEXPORTLIST 758, SETAPPROVE 760, DELAPPROVE 761; a
 * set needs a host and a path on a volume); the name-service lookup
 * orders (GETLOOKUPORDERS 283 / SETLOOKUPORDERS 284). For the setup wizard's cards and their
 * screens: the network port the manager reaches it on (GETNICCOUNT 1, GETNAME 2,
 * GETNICSALLINFO2 317, GETINTERFACESTATISTICS 11, GETCONFIGARG 786, CONFIGURENIC2 316; in no
 * bond: GETAVAILNICSFORBOND 253, GETBONDINGCHANNELS 249), the gateway (GETGATEWAY 7 /
 * SETGATEWAY 28), the code page (GETLANGUAGELIST 282 lists those it knows, SETCODEPAGE 265 sets
 * one) and settings kept as set: NIS (416/417), NIS+ (420/421), syslog (404/406), NSS LDAP
 * (709/710), e-mail notification (375/376), Windows networking (100/101) and Active Directory
 * (431/432). What the stand-in has none of: no volume holds a capability (CHECK_FS_CAPABILITY
 * 743) nor a mirror (GETMIRRORVOL 294; both are licensed), no SMB share is held (GETNOSMBSHARE
 * 410), no tape drive (LBISLOCALBACKUPSSUPPORTED 134), no host group, host or netgroup (HSTGRPLIST
 * 231, THOSTCOUNT 106, HOSTGETCOUNT 85, HOSTLIST 84, NETGRPLIST 633 answer empty).
 * Every call of the program carries a 32-byte access token ahead of its arguments (the MD5 digest
 * of the administrator password in hexadecimal, as the client makes it); LOGIN checks the token it
 * is given against the filer's password and answers 30000 (invalid password) when it differs, and
 * any other procedure with another token is refused (AUTH_ERROR, bad credentials). Procedures the
 * stand-in does not hold, the licence procedures among them, answer PROC_UNAVAIL (and are named
 * on the standard error).
 *
 * Start: java nasfiler.FilerStandIn PASSWORD [HOSTNAME]; the port mapper listens on the port of
 * the setting nasmgmt.portmapper.port (111 when unset), the program on a free port.
 */

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class FilerStandIn {

    public static final int PROG = 0x20000100;
    public static final int VERS = 1;
    private static final int PMAP_PROG = 100000;
    private static final int PMAP_VERS = 2;
    private static final int PMAP_GETPORT = 3;
    private static final int IPPROTO_UDP = 17;

    private static final int GETHOSTNAME = 3;
    private static final int GETDNS = 36;
    private static final int SETDNS = 40;
    private static final int SETHOSTNAME = 24;
    private static final int GETTIMEZONE = 66;
    private static final int SETTIMEZONE = 67;
    private static final int GETDAYLIGHT = 68;
    private static final int SETDAYLIGHT = 69;
    private static final int GETTIME = 70;
    private static final int SETTIME = 71;
    private static final int SAVEENV = 115;
    private static final int SETENV = 116;
    private static final int UNSETENV = 117;
    private static final int GETENV = 118;
    private static final int ISSECURECLOCKSET = 885;
    private static final int EULA_STATUS = 736;
    private static final int EULA_ACCEPT = 737;
    private static final int GETOSINFO = 205;
    private static final int GETNICTYPES = 270;
    private static final int DYNDNSUPDATE = 301;
    private static final int GET_CPU_INFO = 602;
    private static final int GETDATASTATUS = 729;
    private static final int BEGINDATAUPDATE = 730;
    private static final int ENDDATAUPDATE = 731;
    private static final int LOGIN = 601;
    private static final int GETDISKLIST = 44;
    private static final int GETDISKALL = 45;
    private static final int GETFILESYSTEMINFO = 48;
    private static final int CREATEPARTITION = 61;
    private static final int DELETEPARTITION = 62;
    private static final int CHKCREATEPARTPROGRESS = 217;
    private static final int CREATE_DONE = 11;
    private static final int STAT = 610;
    private static final int FTPGETINFO = 635;
    private static final int FTPSETINFO = 636;
    private static final int GETCHKPNTLIST = 126;
    private static final int SETCHKPNTVOLUMESTATE = 128;
    private static final int GETCHKPNTVOLUMESTATE = 129;
    private static final int LBISLOCALBACKUPSSUPPORTED = 134;
    private static final int SETFSACC = 218;
    private static final int GETFSACCESS = 235;
    private static final int DELFSACCESS = 236;
    private static final int GETEXPORTLIST = 758;
    private static final int SETAPPROVE = 760;
    private static final int DELAPPROVE = 761;
    private static final int APRV_FLAG_EXPORT = 4;
    private static final int ATTACHEXTENSION = 64;
    private static final int CHKATTACHEXTPROGRESS = 422;
    private static final int ATTACH_DONE = 13;
    private static final int GETLOOKUPORDERS = 283;
    private static final int SETLOOKUPORDERS = 284;
    private static final int GETMIRRORVOL = 294;
    private static final int GETNOSMBSHARE = 410;
    private static final int GETATTICCONFIG = 727;
    private static final int SETATTICCONFIG = 728;
    private static final int CHECK_FS_CAPABILITY = 743;
    private static final int GETNICCOUNT = 1;
    private static final int GETNAME = 2;
    private static final int GETGATEWAY = 7;
    private static final int GETINTERFACESTATISTICS = 11;
    private static final int SETGATEWAY = 28;
    private static final int HOSTLIST = 84;
    private static final int HOSTGETCOUNT = 85;
    private static final int SMBPARAMGET = 100;
    private static final int SMBPARAMSET = 101;
    private static final int THOSTCOUNT = 106;
    private static final int HSTGRPLIST = 231;
    private static final int NETGRPLIST = 633;
    private static final int GETBONDINGCHANNELS = 249;
    private static final int GETAVAILNICSFORBOND = 253;
    private static final int SETCODEPAGE = 265;
    private static final int GETLANGUAGELIST = 282;
    private static final int CONFIGURENIC2 = 316;
    private static final int GETNICSALLINFO2 = 317;
    private static final int TSMTPGETINFO2 = 375;
    private static final int TSMTPSETINFO2 = 376;
    private static final int GETNISLOG = 404;
    private static final int SETNISLOG = 406;
    private static final int GETNIS = 416;
    private static final int ADSGETINFO = 431;
    private static final int ADSSETINFO = 432;
    private static final int SETNIS = 417;
    private static final int GETNISPLUS = 420;
    private static final int SETNISPLUS = 421;
    private static final int GETNSSLDAP = 709;
    private static final int SETNSSLDAP = 710;
    private static final int GETCONFIGARG = 786;
    /**
     * Settings that the manager reads whole and sets whole in one layout (i an int, s a string, a
     * a counted array of ints): the get and set procedures, and 1 where the read starts with a
     * status word. NIS, NIS+, the syslog settings, NSS LDAP, the e-mail notification, the
     * Windows networking parameters (domain or workgroup, WINS servers) and Active Directory.
     */
    private static final int[][] RECORD_PROCS = {{GETNIS, SETNIS, 0}, {GETNISPLUS, SETNISPLUS, 1},
        {GETNISLOG, SETNISLOG, 0}, {GETNSSLDAP, SETNSSLDAP, 0}, {TSMTPGETINFO2, TSMTPSETINFO2, 0},
        {SMBPARAMGET, SMBPARAMSET, 0}, {ADSGETINFO, ADSSETINFO, 1}};
    private static final String[] RECORD_LAYOUTS = {"issiiiiii", "issssi", "isiaisii",
        "iisiisssisiiisiiis", "issssssiiiiiiiii", "iiiisssssss", "isssssss"};
    /** The code pages the filer can name files in, as the manager lists them. */
    private static final String[] CODE_PAGES = {"usascii", "latin1", "latin2", "latin3", "latin4",
        "latin5", "latin6", "cyrillic", "unicode"};
    private static final int N_LANGUAGES_BATCH = 10;
    private static final int N_ALIASES = 9;
    /** Checkpoint schedules of a volume, and export entries sent in one reply at most. */
    private static final int N_SCHEDULES = 5;
    private static final int N_ACCESS_BATCH = 20;
    /** The filer's one disk, its size, and the number of entries of a partition table. */
    private static final String DISK = "isp1d040";
    private static final int DISK_MB = 40000;
    private static final int N_PTBL = 32;
    private static final int E_NOENT = 2;
    private static final int E_AUTH_INVALID_PASSWORD = 30000;

    private static final int TOKEN_LEN = 32;

    private static final int SUCCESS = 0;
    private static final int PROG_UNAVAIL = 1;
    private static final int PROG_MISMATCH = 2;
    private static final int PROC_UNAVAIL = 3;
    private static final int GARBAGE_ARGS = 4;

    private final String m_token;
    private String m_hostName;
    /** Minutes west of UTC, the daylight saving flag, and how far the filer's clock is set ahead. */
    private int m_zoneMinutesWest = -TimeZone.getDefault().getRawOffset() / 60000;
    private boolean m_daylight = TimeZone.getDefault().useDaylightTime();
    private long m_clockOffset;
    /** The filer's environment variables (GETENV/SETENV), such as timezone.zoneid. */
    private final Map m_env = new HashMap();
    /**
     * When the stand-in started, for the up time; the data sequence number, one up at the end
     * of each locked update (a manager's commit), by which the other managers see that what they
     * show is out of date; the update lock.
     */
    private final long m_started = System.currentTimeMillis();
    private int m_dataSeq = 1;
    private boolean m_dataLocked;
    /**
     * DNS as the manager sends and reads it: on (1) or off, the two servers' addresses, retry
     * count and seconds, dynamic updates flag; the domain, search suffix and search list.
     */
    private final int[] m_dnsNumbers = {0, 0, 0, 2, 5, 0};
    private final String[] m_dnsStrings = {"", "", ""};
    /** Whether the administrator accepted the licence agreement (the setup wizard's first page). */
    private boolean m_eulaAccepted;
    /**
     * The file volumes in the order they were made: name to size and used space in MB. The
     * disk's partition table by partition number: the volume on it, "" for free space, null when
     * the entry is unused; its start sector and size in MB. The FTP settings: enabled, guest,
     * user and admin access, logging, and the log file's name.
     */
    private final Map m_volumes = new LinkedHashMap();
    private final String[] m_partName = new String[N_PTBL];
    private final int[] m_partStart = new int[N_PTBL];
    private final int[] m_partMB = new int[N_PTBL];
    /** Each partition's file-system type as CREATEPARTITION gives it: 0 a volume, else a segment. */
    private final int[] m_partType = new int[N_PTBL];
    /**
     * Each volume's checkpoint settings (volume name to the master switch, backups use,
     * automatic checkpoints, the checkpoint directory's enable, visible and manual flags, then
     * each schedule's enable, day-hour bits and hours kept), its schedules' descriptions, and the
     * volumes whose attic is on. Not yet set, a volume's checkpoints are off.
     */
    private final Map m_checkpoints = new HashMap();
    private final Map m_scheduleNames = new HashMap();
    private final java.util.Set m_attics = new java.util.HashSet();
    /**
     * The NFS export entries (host name, host type, path, access, root squash, anonymous user),
     * the name-service lookup orders of users, groups, hosts and netgroups.
     */
    private final java.util.List m_exports = new java.util.ArrayList();
    private final String[] m_lookupOrders = {"local", "local", "local,dns", "nis"};
    /**
     * The settings records as last set (index of RECORD_PROCS to their bytes); the filer's one
     * network port, the address the manager reaches it on: name, address, netmask, broadcast,
     * its aliases and role (primary); the default gateway.
     */
    private final Map m_records = new HashMap();
    private final String[] m_nic = {"emc1", "127.0.0.1", "255.0.0.0", "127.255.255.255"};
    private final String[] m_nicAliases = {"", "", "", "", "", "", "", "", ""};
    private int m_nicRole = 1;
    private String m_gateway = "";
    private final int[] m_ftp = {0, 0, 1, 0, 0};
    private String m_ftpLog = "";
    private final DatagramSocket m_portMapper;
    private final DatagramSocket m_program;

    /**
     * Binds the port mapper on 127.0.0.1:portMapperPort (0 for a free port) and the program on a
     * free port.
     */
    public FilerStandIn(String password, String hostName, int portMapperPort) throws IOException {
        m_token = token(password);
        m_hostName = hostName;
        m_env.put("timezone.zoneid", TimeZone.getDefault().getID());
        m_env.put("dhcpc.enable", "no");    // the port's address is set, not taken from DHCP
        m_volumes.put("vol1", new int[] {10000, 2500});
        m_volumes.put("vol2", new int[] {5000, 0});
        String[] names = {"vol1", "vol2", ""};
        int[] sizes = {10000, 5000, DISK_MB - 15000};
        for (int i = 0, start = 64; i < names.length; start += sizes[i++] * 2048) {
            m_partName[i + 1] = names[i];
            m_partStart[i + 1] = start;
            m_partMB[i + 1] = sizes[i];
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        m_portMapper = new DatagramSocket(portMapperPort, loopback);
        m_program = new DatagramSocket(0, loopback);
    }

    public int getPortMapperPort() {
        return m_portMapper.getLocalPort();
    }

    public synchronized String getHostName() {
        return m_hostName;
    }

    public void start() {
        serve(m_portMapper);
        serve(m_program);
    }

    public void close() {
        m_portMapper.close();
        m_program.close();
    }

    private void serve(final DatagramSocket socket) {
        Thread t = new Thread("filer stand-in " + socket.getLocalPort()) {
            public void run() {
                byte[] buf = new byte[16384];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket in = new DatagramPacket(buf, buf.length);
                        socket.receive(in);
                        byte[] reply = answer(ByteBuffer.wrap(in.getData(), 0, in.getLength()));
                        if (reply != null) {
                            socket.send(new DatagramPacket(reply, reply.length,
                                                           in.getAddress(), in.getPort()));
                        }
                    } catch (IOException e) {
                        // closed, or one bad datagram: go on with the next one
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** One call: the reply datagram, or null when the call cannot be read. */
    byte[] answer(ByteBuffer call) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int xid;
        int prog;
        int vers;
        int proc;
        try {
            xid = call.getInt();
            if (call.getInt() != 0 || call.getInt() != 2) {
                return null;
            }
            prog = call.getInt();
            vers = call.getInt();
            proc = call.getInt();
            skipOpaqueAuth(call);
            skipOpaqueAuth(call);
        } catch (RuntimeException e) {
            return null;
        }
        out.writeInt(xid);
        out.writeInt(1);
        if (prog == PROG) {
            byte[] token = new byte[TOKEN_LEN];
            try {
                call.get(token);
            } catch (RuntimeException e) {
                accepted(out, GARBAGE_ARGS);
                return bytes.toByteArray();
            }
            if (proc != LOGIN && !m_token.equals(new String(token, "US-ASCII"))) {
                out.writeInt(1);            // MSG_DENIED
                out.writeInt(1);            // AUTH_ERROR
                out.writeInt(1);            // AUTH_BADCRED
                return bytes.toByteArray();
            }
        }
        try {
            program(prog, vers, proc, call, out);
        } catch (RuntimeException e) {
            bytes.reset();
            out.writeInt(xid);
            out.writeInt(1);
            accepted(out, GARBAGE_ARGS);
        }
        return bytes.toByteArray();
    }

    private void program(int prog, int vers, int proc, ByteBuffer args, DataOutputStream out)
            throws IOException {
        if (prog == PMAP_PROG) {
            if (vers != PMAP_VERS) {
                mismatch(out, PMAP_VERS);
            } else if (proc != PMAP_GETPORT) {
                accepted(out, PROC_UNAVAIL);
            } else {
                int p = args.getInt();
                int v = args.getInt();
                int protocol = args.getInt();
                accepted(out, SUCCESS);
                out.writeInt(p == PROG && v == VERS && protocol == IPPROTO_UDP
                             ? m_program.getLocalPort() : 0);
            }
        } else if (prog != PROG) {
            accepted(out, PROG_UNAVAIL);
        } else if (vers != VERS) {
            mismatch(out, VERS);
        } else if (proc == LOGIN) {
            String token = string(args);
            args.getInt();
            accepted(out, SUCCESS);
            out.writeInt(m_token.equals(token) ? 0 : E_AUTH_INVALID_PASSWORD);
        } else if (proc == GETHOSTNAME) {
            accepted(out, SUCCESS);
            writeString(out, getHostName());
        } else if (proc == SETHOSTNAME) {
            String name = string(args);
            synchronized (this) {
                m_hostName = name;
            }
            accepted(out, SUCCESS);
            out.writeInt(0);
        } else {
            synchronized (this) {
                if (!filer(proc, args, out)) {
                    System.err.println("filer stand-in: procedure " + proc + " not served");
                    accepted(out, PROC_UNAVAIL);
                }
            }
        }
    }

    /** The procedures over the filer's settings; false when the procedure is not served. */
    private boolean filer(int proc, ByteBuffer args, DataOutputStream out) throws IOException {
        if (proc == GETTIMEZONE) {
            reply(out, m_zoneMinutesWest);
        } else if (proc == SETTIMEZONE) {
            m_zoneMinutesWest = args.getInt();
            reply(out, 0);
        } else if (proc == GETDAYLIGHT) {
            reply(out, m_daylight ? 1 : 0);
        } else if (proc == SETDAYLIGHT) {
            m_daylight = args.getInt() != 0;
            reply(out, 1);
        } else if (proc == GETTIME) {
            Calendar now = clock();
            reply(out, now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                       + now.get(Calendar.DAY_OF_MONTH));
            out.writeInt(now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE));
            out.writeInt((int) (now.getTimeInMillis() / 1000));
        } else if (proc == SETTIME) {
            int date = args.getInt();
            int time = args.getInt();
            Calendar set = clock();
            set.set(date / 10000, (date % 10000) / 100 - 1, date % 100, time / 100, time % 100, 0);
            m_clockOffset += set.getTimeInMillis() - clock().getTimeInMillis();
            reply(out, 0);
            out.writeInt((int) (set.getTimeInMillis() / 1000));
            out.writeInt(0);
        } else if (proc == GETENV) {
            String value = (String) m_env.get(string(args));
            reply(out, 0);
            writeString(out, value == null ? "" : value);
        } else if (proc == SETENV) {
            m_env.put(string(args), string(args));
            reply(out, 0);
        } else if (proc == SAVEENV) {
            reply(out, 0);
        } else if (proc == UNSETENV) {
            m_env.remove(string(args));
            reply(out, 0);
        } else if (proc == ISSECURECLOCKSET) {
            reply(out, 1);
        } else if (proc == GETDNS) {
            reply(out, m_dnsNumbers[0]);
            writeString(out, m_dnsStrings[0]);
            for (int i = 1; i < m_dnsNumbers.length; i++) {
                out.writeInt(m_dnsNumbers[i]);
            }
            writeString(out, m_dnsStrings[1]);
            writeString(out, m_dnsStrings[2]);
        } else if (proc == SETDNS) {
            m_dnsNumbers[0] = args.getInt();
            m_dnsStrings[0] = string(args);
            for (int i = 1; i < m_dnsNumbers.length; i++) {
                m_dnsNumbers[i] = args.getInt();
            }
            m_dnsStrings[1] = string(args);
            m_dnsStrings[2] = string(args);
            reply(out, 0);
        } else if (proc == EULA_STATUS) {
            reply(out, m_eulaAccepted ? 1 : 0);
        } else if (proc == EULA_ACCEPT) {
            m_eulaAccepted = true;
            reply(out, 0);
        } else if (proc == GETOSINFO) {
            reply(out, 0);
            writeString(out, "NAS filer stand-in");
            writeString(out, "5210");
            out.writeInt(4);
            out.writeInt(20);
            out.writeInt(62);
            out.writeInt(0);
            writeString(out, "0");
            writeString(out, "stand-in");
            out.writeInt(0);
            out.writeInt(0);
        } else if (proc == DYNDNSUPDATE) {
            reply(out, 0);                  // no dynamic DNS server is configured: nothing to send
        } else if (proc == GETNICTYPES) {
            reply(out, 1);
            writeString(out, "Ethernet");
        } else if (proc == GET_CPU_INFO) {
            reply(out, (int) ((System.currentTimeMillis() - m_started) / 1000));
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
        } else if (proc == GETDATASTATUS || proc == BEGINDATAUPDATE || proc == ENDDATAUPDATE) {
            if (proc != GETDATASTATUS) {
                m_dataLocked = proc == BEGINDATAUPDATE;
                m_dataSeq += m_dataLocked ? 0 : 1;  // an update ended: what others show is old
            }
            reply(out, 0);
            out.writeInt(0);
            out.writeInt(m_dataSeq);
            out.writeInt(m_dataLocked ? 1 : 0);
            out.writeInt(0);
        } else if (!volumes(proc, args, out) && !volumeSettings(proc, args, out)
                   && !network(proc, args, out)) {
            return false;
        }
        return true;
    }

    /**
     * The procedures over the volumes' checkpoint, attic, capability and mirror settings, the NFS
     * exports, name-service lookup orders, shares and local backup.
     */
    private boolean volumeSettings(int proc, ByteBuffer args, DataOutputStream out)
            throws IOException {
        if (proc == GETCHKPNTVOLUMESTATE) {
            String vol = string(args);
            if (!m_volumes.containsKey(vol)) {
                reply(out, -E_NOENT);
                return true;
            }
            int[] state = checkpoints(vol);
            String[] names = (String[]) m_scheduleNames.get(vol);
            reply(out, 0);
            writeString(out, String.valueOf(2 + new java.util.ArrayList(m_volumes.keySet()).indexOf(vol)));
            out.writeInt(state[0]);
            for (int i = 0; i < 80; i++) {
                out.writeInt(i < vol.length() ? vol.charAt(i) : 0);
            }
            out.writeInt(m_zoneMinutesWest);
            for (int i = 3; i < 6; i++) {
                out.writeInt(state[i]);
            }
            out.writeInt(0);
            out.writeInt(512);              // block sizes
            out.writeInt(512);
            out.writeInt(0);                // no checkpoints are held
            out.writeInt(N_SCHEDULES);
            writeString(out, "0");
            out.writeInt(0);
            out.writeInt(state[1]);
            out.writeInt(state[2]);
            for (int i = 0; i < N_SCHEDULES; i++) {
                out.writeInt(state[6 + i * 3]);
                writeString(out, names[i]);
                out.writeInt(state[7 + i * 3]);
                out.writeInt(state[8 + i * 3]);
            }
        } else if (proc == SETCHKPNTVOLUMESTATE) {
            String vol = string(args);
            if (!m_volumes.containsKey(vol)) {
                reply(out, -E_NOENT);
                return true;
            }
            int[] state = checkpoints(vol);
            String[] names = (String[]) m_scheduleNames.get(vol);
            for (int i = 0; i < 6; i++) {
                state[i] = args.getInt();
            }
            for (int i = 0; i < N_SCHEDULES && args.hasRemaining(); i++) {
                state[6 + i * 3] = args.getInt();
                names[i] = string(args);
                state[7 + i * 3] = args.getInt();
                state[8 + i * 3] = args.getInt();
            }
            reply(out, 0);
        } else if (proc == GETCHKPNTLIST) {
            args.getInt();
            reply(out, m_volumes.containsKey(string(args)) ? 0 : -E_NOENT);
            out.writeInt(0);                // no checkpoints: an empty last page
            out.writeInt(0);
        } else if (proc == GETATTICCONFIG) {
            String vol = string(args);
            reply(out, !m_volumes.containsKey(vol) ? -E_NOENT : m_attics.contains(vol) ? 1 : 0);
        } else if (proc == SETATTICCONFIG) {
            String vol = string(args);
            boolean on = args.getInt() != 0;
            if (m_volumes.containsKey(vol)) {
                if (on) {
                    m_attics.add(vol);
                } else {
                    m_attics.remove(vol);
                }
            }
            reply(out, m_volumes.containsKey(vol) ? 0 : -E_NOENT);
        } else if (proc == CHECK_FS_CAPABILITY) {
            string(args);
            args.getInt();
            reply(out, 0);                  // no volume holds a capability (compliance is licensed)
        } else if (proc == GETMIRRORVOL) {
            string(args);
            reply(out, E_NOENT);            // no volume is mirrored (mirroring is licensed)
        } else if (proc == GETNOSMBSHARE) {
            reply(out, 0);                  // the filer holds no SMB shares
        } else if (proc == LBISLOCALBACKUPSSUPPORTED) {
            reply(out, 0);                  // no tape drive is attached
        } else if (proc == GETFSACCESS) {
            int offset = Math.max(0, args.getInt());
            int n = Math.max(0, Math.min(N_ACCESS_BATCH, m_exports.size() - offset));
            reply(out, 0);
            out.writeInt(n);
            out.writeInt(offset + n);
            out.writeInt(m_dataSeq);
            for (int i = offset; i < offset + n; i++) {
                Object[] e = (Object[]) m_exports.get(i);
                writeString(out, (String) e[0]);
                out.writeInt(((Integer) e[1]).intValue());
                writeString(out, (String) e[2]);
                out.writeInt(((Integer) e[3]).intValue());
            }
        } else if (proc == GETEXPORTLIST) {
            int offset = Math.max(0, args.getInt());
            int n = Math.max(0, Math.min(N_ACCESS_BATCH, m_exports.size() - offset));
            reply(out, 0);
            out.writeInt(n);
            out.writeInt(offset + n);
            out.writeInt(offset + n >= m_exports.size() ? 1 : 0);
            out.writeInt(m_dataSeq);
            for (int i = offset; i < offset + n; i++) {
                Object[] e = (Object[]) m_exports.get(i);
                out.writeInt(APRV_FLAG_EXPORT);
                writeString(out, "");
                writeString(out, (String) e[2]);
                writeString(out, (String) e[0]);
                out.writeInt(((Integer) e[1]).intValue());
                for (int j = 3; j < 6; j++) {   // access, root squash, anonymous user
                    out.writeInt(((Integer) e[j]).intValue());
                }
            }
        } else if (proc == SETFSACC || proc == DELFSACCESS || proc == SETAPPROVE
                   || proc == DELAPPROVE) {
            Object[] e = new Object[6];
            if (proc == SETFSACC) {
                e[2] = string(args);
                e[3] = new Integer(args.getInt());
                e[0] = string(args);
                e[1] = new Integer(args.getInt());
            } else if (proc == SETAPPROVE) {
                args.getInt();              // flags and comment: an export entry
                string(args);
                e[2] = string(args);
                e[0] = string(args);
                e[1] = new Integer(args.getInt());
                for (int j = 3; j < 6; j++) {
                    e[j] = new Integer(args.getInt());
                }
            } else {
                e[0] = string(args);
                e[1] = new Integer(args.getInt());
                e[2] = string(args);
            }
            int found = export(e);
            boolean set = proc == SETFSACC || proc == SETAPPROVE;
            String[] path = ((String) e[2]).split("/");
            if (set && (((String) e[0]).length() == 0 || path.length < 2
                        || path[0].length() != 0 || !m_volumes.containsKey(path[1]))) {
                reply(out, E_NOENT);        // no host, or no volume of that path
                return true;
            }
            if (found >= 0) {
                Object[] old = (Object[]) m_exports.remove(found);
                if (e[4] == null) {         // an access change keeps root squash and user
                    e[4] = old[4];
                    e[5] = old[5];
                }
            }
            if (set) {
                if (e[4] == null) {         // a new host: root squashed to the anonymous user
                    e[4] = new Integer(1);
                    e[5] = new Integer(0);
                }
                m_exports.add(found >= 0 ? found : m_exports.size(), e);
            }
            reply(out, set || found >= 0 ? 0 : E_NOENT);
        } else if (proc == GETLOOKUPORDERS) {
            reply(out, 0);
            for (int i = 0; i < m_lookupOrders.length; i++) {
                writeString(out, m_lookupOrders[i]);
            }
        } else if (proc == SETLOOKUPORDERS) {
            for (int i = 0; i < m_lookupOrders.length; i++) {
                m_lookupOrders[i] = string(args);
            }
            reply(out, 0);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The procedures over the network port, gateway, name services, logging, e-mail
     * notification, code page and host groups.
     */
    private boolean network(int proc, ByteBuffer args, DataOutputStream out) throws IOException {
        for (int i = 0; i < RECORD_PROCS.length; i++) {
            if (proc == RECORD_PROCS[i][0]) {
                accepted(out, SUCCESS);
                if (RECORD_PROCS[i][2] == 1) {
                    out.writeInt(0);
                }
                byte[] kept = (byte[]) m_records.get(new Integer(i));
                out.write(kept != null ? kept : record(RECORD_LAYOUTS[i], null));
                return true;
            } else if (proc == RECORD_PROCS[i][1]) {
                m_records.put(new Integer(i), record(RECORD_LAYOUTS[i], args));
                reply(out, 0);
                return true;
            }
        }
        if (proc == GETNICCOUNT) {
            reply(out, 1);
        } else if (proc == GETNAME || proc == GETNICSALLINFO2) {
            boolean found = args.getInt() == 0;
            if (proc == GETNAME) {
                accepted(out, SUCCESS);
                writeString(out, found ? m_nic[0] : "");
                return true;
            }
            reply(out, found ? 0 : -E_NOENT);
            if (found) {
                writeString(out, m_nic[0]);
                out.writeInt(1);            // up
                out.writeInt(0);
                for (int i = 1; i < 4; i++) {
                    writeString(out, m_nic[i]);
                }
                out.writeInt(1500);         // MTU and the largest
                out.writeInt(9000);
                writeString(out, "1000.full");
                for (int i = 0; i < 7; i++) {
                    out.writeInt(0);
                }
                writeString(out, m_nic[0]);
                writeString(out, "Ethernet");
                writeString(out, "");
                writeString(out, "");
                writeString(out, "0:0:0:0:0:0");
                for (int i = 0; i < 6; i++) {
                    out.writeInt(0);        // no packets counted, no DHCP
                }
                for (int i = 0; i < N_ALIASES; i++) {
                    writeString(out, m_nicAliases[i]);
                }
                out.writeInt(m_nicRole);
            }
        } else if (proc == GETCONFIGARG) {
            boolean found = m_nic[0].equals(string(args));
            reply(out, found ? 0 : -E_NOENT);
            if (found) {
                for (int i = 0; i < 4; i++) {
                    writeString(out, m_nic[i]);
                }
                writeString(out, m_gateway);
                out.writeInt(0);
                for (int i = 0; i < N_ALIASES; i++) {
                    writeString(out, m_nicAliases[i]);
                }
            }
        } else if (proc == CONFIGURENIC2) {
            String[] set = {string(args), string(args), string(args), string(args), string(args)};
            args.getInt();
            String[] aliases = new String[N_ALIASES];
            for (int i = 0; i < N_ALIASES; i++) {
                aliases[i] = string(args);
            }
            int role = args.getInt();
            boolean found = m_nic[0].equals(set[0]);
            if (found) {
                System.arraycopy(set, 1, m_nic, 1, 3);
                m_gateway = set[4];
                System.arraycopy(aliases, 0, m_nicAliases, 0, N_ALIASES);
                m_nicRole = role;
            }
            reply(out, found ? 0 : -E_NOENT);
        } else if (proc == GETINTERFACESTATISTICS) {
            boolean found = m_nic[0].equals(string(args));
            reply(out, found ? 0 : -E_NOENT);
            for (int i = 0; found && i < 5; i++) {
                out.writeInt(0);            // no packets counted
            }
        } else if (proc == GETAVAILNICSFORBOND) {
            boolean ethernet = "Ethernet".equals(string(args));
            reply(out, ethernet ? 1 : 0);   // the port is in no bond
            if (ethernet) {
                writeString(out, m_nic[0]);
            }
        } else if (proc == GETBONDINGCHANNELS) {
            reply(out, 0);                  // no bond channel
        } else if (proc == GETGATEWAY) {
            accepted(out, SUCCESS);
            writeString(out, m_gateway);
        } else if (proc == SETGATEWAY) {
            m_gateway = string(args);
            reply(out, 0);
        } else if (proc == GETLANGUAGELIST) {
            int offset = Math.max(0, args.getInt());
            reply(out, 0);
            out.writeInt(Math.max(0, Math.min(N_LANGUAGES_BATCH, CODE_PAGES.length - offset)));
            for (int i = offset; i < offset + N_LANGUAGES_BATCH; i++) {
                writeString(out, i < CODE_PAGES.length ? CODE_PAGES[i] : "");
            }
        } else if (proc == SETCODEPAGE) {
            String page = string(args);
            boolean known = java.util.Arrays.asList(CODE_PAGES).contains(page);
            if (known) {
                m_env.put("codepage.oem.language", page);
            }
            reply(out, known ? 0 : E_NOENT);
        } else if (proc == HSTGRPLIST) {
            reply(out, 0);
            writeString(out, "");           // the filer holds no host groups,
        } else if (proc == THOSTCOUNT || proc == HOSTGETCOUNT) {
            reply(out, 0);                  // no hosts in its host table, no netgroups
        } else if (proc == HOSTLIST || proc == NETGRPLIST) {
            reply(out, 0);                  // an empty list of hosts or of netgroups
            out.writeInt(args.getInt());
            out.writeInt(0);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A settings record in its layout: read from the arguments of a set (which it checks), or
     * with null the record of a fresh filer, every number 0 and every string empty.
     */
    private static byte[] record(String layout, ByteBuffer args) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < layout.length(); i++) {
            if (layout.charAt(i) == 's') {
                writeString(out, args == null ? "" : string(args));
            } else {
                int n = args == null ? 0 : args.getInt();
                out.writeInt(n);
                for (int j = 0; layout.charAt(i) == 'a' && j < n; j++) {
                    out.writeInt(args.getInt());
                }
            }
        }
        return bytes.toByteArray();
    }

    /** A volume's checkpoint settings, made (all off) when first asked for. */
    private int[] checkpoints(String vol) {
        int[] state = (int[]) m_checkpoints.get(vol);
        if (state == null) {
            state = new int[6 + N_SCHEDULES * 3];
            m_checkpoints.put(vol, state);
            m_scheduleNames.put(vol, new String[] {"", "", "", "", ""});
        }
        return state;
    }

    /** The index of the export entry of the same host, host type and path, or -1. */
    private int export(Object[] entry) {
        for (int i = 0; i < m_exports.size(); i++) {
            Object[] e = (Object[]) m_exports.get(i);
            if (e[0].equals(entry[0]) && e[1].equals(entry[1]) && e[2].equals(entry[2])) {
                return i;
            }
        }
        return -1;
    }

    /** The procedures over the disk, its partitions and file volumes, FTP and stat. */
    private boolean volumes(int proc, ByteBuffer args, DataOutputStream out) throws IOException {
        if (proc == GETDISKLIST) {
            reply(out, 0);
            writeString(out, DISK);
            writeString(out, "");
        } else if (proc == GETDISKALL) {
            if (!DISK.equals(string(args))) {
                reply(out, E_NOENT);
                return true;
            }
            reply(out, 0);
            writeString(out, DISK);
            for (int i = 0; i < N_PTBL; i++) {
                String name = m_partName[i];
                out.writeInt(i);
                out.writeInt(m_partStart[i]);
                out.writeInt(name == null ? 0 : m_partMB[i]);
                writeString(out, name == null || name.length() == 0 ? "" : m_partType[i] == 0 ? "sfs2" : "sfs2ext");
                writeString(out, "");
                writeString(out, name == null ? "" : name);
                out.writeInt(0);
            }
        } else if (proc == CREATEPARTITION) {
            String disk = string(args);
            int p = args.getInt();          // a partition of free space
            int type = args.getInt();       // file-system type: 0 a volume, else a segment
            String name = string(args);
            int size = args.getInt();
            int spare = partition(null);    // takes the rest of the free space
            boolean made = DISK.equals(disk) && p > 0 && p < N_PTBL && "".equals(m_partName[p])
                           && name.length() > 0 && !m_volumes.containsKey(name) && size > 0
                           && (size == m_partMB[p] || size < m_partMB[p] && spare > 0);
            if (made) {
                if (size < m_partMB[p]) {
                    m_partName[spare] = "";
                    m_partStart[spare] = m_partStart[p] + size * 2048;
                    m_partMB[spare] = m_partMB[p] - size;
                }
                m_partName[p] = name;
                m_partMB[p] = size;
                m_partType[p] = type;
                m_volumes.put(name, new int[] {size, 0});
            }
            reply(out, made ? 0 : E_NOENT);
        } else if (proc == CHKCREATEPARTPROGRESS) {
            reply(out, 0);                  // made at once: done, or not found
            out.writeInt(m_volumes.containsKey(string(args)) ? CREATE_DONE : E_NOENT);
            out.writeInt(100);
        } else if (proc == DELETEPARTITION) {
            String disk = string(args);
            String name = string(args);
            boolean found = DISK.equals(disk) && m_volumes.remove(name) != null;
            for (int i = partition(name); found && i > 0; i = partition(name)) {
                m_partName[i] = "";         // its space stays free on its partitions
            }
            if (found) {
                m_checkpoints.remove(name);
                m_scheduleNames.remove(name);
                m_attics.remove(name);
            }
            reply(out, found ? 0 : E_NOENT);
        } else if (proc == ATTACHEXTENSION) {
            String disk = string(args);
            int p = args.getInt();          // the segment's partition
            String vol = string(args);
            int[] mb = (int[]) m_volumes.get(vol);
            boolean attached = DISK.equals(disk) && p > 0 && p < N_PTBL && m_partName[p] != null
                               && m_partName[p].length() > 0 && m_partType[p] != 0 && mb != null
                               && m_partType[partition(vol)] == 0;
            if (attached) {                 // the segment's space joins the volume
                m_volumes.remove(m_partName[p]);
                m_partName[p] = vol;
                m_partType[p] = 0;
                mb[0] += m_partMB[p];
            }
            reply(out, attached ? 0 : E_NOENT);
        } else if (proc == CHKATTACHEXTPROGRESS) {
            reply(out, 0);                  // attached at once: done, or not found
            out.writeInt(m_volumes.containsKey(string(args)) ? ATTACH_DONE : E_NOENT);
            out.writeInt(100);
        } else if (proc == GETFILESYSTEMINFO) {
            reply(out, 0);
            out.writeInt(0);                // no further batch
            out.writeInt(0);
            Map systems = new LinkedHashMap(m_volumes);
            for (Iterator it = m_volumes.keySet().iterator(); it.hasNext(); ) {
                String name = (String) it.next();
                if (m_partType[partition(name)] != 0) {
                    systems.remove(name);   // a segment holds no file system of its own
                }
            }
            for (Iterator it = systems.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry vol = (Map.Entry) it.next();
                int[] mb = (int[]) vol.getValue();
                writeString(out, (String) vol.getKey());
                writeString(out, "sfs2");
                writeString(out, DISK + "," + partition((String) vol.getKey()));
                writeNumber(out, mb[0] - mb[1]);
                writeNumber(out, mb[0]);
                out.writeInt(mb[1] * 100 / mb[0]);
                out.writeInt(0);            // quotas off
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(it.hasNext() ? 1 : 0);
            }
        } else if (proc == STAT) {
            String path = string(args);
            String[] parts = path.split("/");
            if (!"/".equals(path) && !(parts.length == 2 && parts[0].length() == 0
                                        && m_volumes.containsKey(parts[1]))) {
                reply(out, E_NOENT);
                return true;
            }
            reply(out, 0);
            out.writeInt(0x4 | 0755);       // a directory
            out.writeInt(2);
            out.writeInt(0);
            out.writeInt(0);
            out.writeLong(512);
            out.writeInt(512);
            out.writeInt(0);
            out.writeInt(0);
            out.writeLong(1);
            out.writeLong(512);
            out.writeInt(1);
            out.writeInt(parts.length == 2 ? 2 + new java.util.ArrayList(m_volumes.keySet()).indexOf(parts[1]) : 2);
            int now = (int) (m_started / 1000);
            for (int i = 0; i < 4; i++) {
                out.writeInt(now);          // atime, mtime, ctime seconds and microseconds
                out.writeInt(0);
                if (i == 2) {
                    out.writeInt(1);        // version, then the creation time
                }
            }
        } else if (proc == FTPGETINFO) {
            reply(out, 0);
            for (int i = 0; i < m_ftp.length; i++) {
                out.writeInt(m_ftp[i]);
            }
            writeString(out, m_ftpLog);
        } else if (proc == FTPSETINFO) {
            for (int i = 0; i < m_ftp.length; i++) {
                m_ftp[i] = args.getInt();
            }
            m_ftpLog = string(args);
            reply(out, 0);
        } else {
            return false;
        }
        return true;
    }

    /** The partition of a volume, or with null the first unused one from 1 up; -1 if none. */
    private int partition(String vol) {
        for (int i = 1; i < N_PTBL; i++) {
            if (vol == null ? m_partName[i] == null : vol.equals(m_partName[i])) {
                return i;
            }
        }
        return -1;
    }

    /** A size as the filer sends it: decimal text in a 20-byte field padded with zero bytes. */
    private static void writeNumber(DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[20];
        byte[] text = String.valueOf(n).getBytes("US-ASCII");
        System.arraycopy(text, 0, b, 0, text.length);
        out.write(b);
    }

    /** The filer's clock: this machine's, moved by what SETTIME set, in the filer's zone. */
    private Calendar clock() {
        TimeZone zone = new java.util.SimpleTimeZone(-m_zoneMinutesWest * 60000, "filer");
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(System.currentTimeMillis() + m_clockOffset);
        return c;
    }

    private static void reply(DataOutputStream out, int first) throws IOException {
        accepted(out, SUCCESS);
        out.writeInt(first);
    }
    private static void accepted(DataOutputStream out, int acceptStat) throws IOException {
        out.writeInt(0);        // MSG_ACCEPTED
        out.writeInt(0);        // verifier AUTH_NONE
        out.writeInt(0);
        out.writeInt(acceptStat);
    }

    private static void mismatch(DataOutputStream out, int version) throws IOException {
        accepted(out, PROG_MISMATCH);
        out.writeInt(version);
        out.writeInt(version);
    }

    private static void skipOpaqueAuth(ByteBuffer in) {
        in.getInt();
        int len = in.getInt();
        in.position(in.position() + ((len + 3) & ~3));
    }

    private static String string(ByteBuffer in) throws IOException {
        int len = in.getInt();
        byte[] b = new byte[len];
        in.get(b);
        in.position(in.position() + ((4 - (len & 3)) & 3));
        return new String(b, "UTF-8");
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        out.writeInt(b.length);
        out.write(b);
        out.write(new byte[(4 - (b.length & 3)) & 3]);
    }

    /** The access token of a password: its MD5 digest in hexadecimal. */
    static String token(String password) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < d.length; i++) {
                hex.append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: FilerStandIn PASSWORD [HOSTNAME]");
            System.exit(2);
        }
        FilerStandIn filer = new FilerStandIn(args[0], args.length > 1 ? args[1] : "filer",
                Integer.getInteger("nasmgmt.portmapper.port", 111).intValue());
        filer.start();
        System.out.println("filer stand-in: port mapper on 127.0.0.1:" + filer.getPortMapperPort());
        Thread.currentThread().join();
    }
}
