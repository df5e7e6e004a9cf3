package nasfiler;

/*
 * Replacement for the NAS filer that the NAS manager (part 124) manages: the filer is a device,
 * so this is a plain stand-in, an ONC RPC server over UDP on 127.0.0.1. It answers the port
 * mapper's GETPORT (program 100000 version 2) for the filer's management program, and of that
 * program (0x20000100 version 1) the procedures LOGIN (601), GETHOSTNAME (3), SETHOSTNAME (24),
 * GETTIMEZONE (66, the zone id of this machine) and GETTIME (70, this machine's clock: date as
 * YYYYMMDD, time as HHMM and the UTC seconds), which the manager reads right after login.
 * Every call of the program carries a 32-byte access token ahead of its arguments (the MD5 digest
 * of the administrator password in hexadecimal, as the client makes it); LOGIN checks the token it
 * is given against the filer's password and answers 30000 (invalid password) when it differs, and
 * any other procedure with another token is refused (AUTH_ERROR, bad credentials). Procedures the
 * stand-in does not hold answer PROC_UNAVAIL.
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
import java.util.TimeZone;

public class FilerStandIn {

    public static final int PROG = 0x20000100;
    public static final int VERS = 1;
    private static final int PMAP_PROG = 100000;
    private static final int PMAP_VERS = 2;
    private static final int PMAP_GETPORT = 3;
    private static final int IPPROTO_UDP = 17;

    private static final int GETHOSTNAME = 3;
    private static final int SETHOSTNAME = 24;
    private static final int GETTIMEZONE = 66;
    private static final int GETTIME = 70;
    private static final int LOGIN = 601;
    private static final int E_AUTH_INVALID_PASSWORD = 30000;

    private static final int TOKEN_LEN = 32;

    private static final int SUCCESS = 0;
    private static final int PROG_UNAVAIL = 1;
    private static final int PROG_MISMATCH = 2;
    private static final int PROC_UNAVAIL = 3;
    private static final int GARBAGE_ARGS = 4;

    private final String m_token;
    private String m_hostName;
    private final DatagramSocket m_portMapper;
    private final DatagramSocket m_program;

    /**
     * Binds the port mapper on 127.0.0.1:portMapperPort (0 for a free port) and the program on a
     * free port.
     */
    public FilerStandIn(String password, String hostName, int portMapperPort) throws IOException {
        m_token = token(password);
        m_hostName = hostName;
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
        } else if (proc == GETTIMEZONE) {
            accepted(out, SUCCESS);
            writeString(out, TimeZone.getDefault().getID());
        } else if (proc == GETTIME) {
            Calendar now = Calendar.getInstance();
            accepted(out, SUCCESS);
            out.writeInt(now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                         + now.get(Calendar.DAY_OF_MONTH));
            out.writeInt(now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE));
            out.writeInt((int) (now.getTimeInMillis() / 1000));
        } else {
            accepted(out, PROC_UNAVAIL);
        }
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
