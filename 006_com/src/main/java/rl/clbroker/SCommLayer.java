/*
 * Handles the protocol side of a device connection, while subclasses supply the transport through
 * the abstract methods. connect builds an OCP login packet from the shared user id and password
 * and passes it to login. processLoginResponse checks the reply and stores the connection id that
 * later headers carry, and disconnect sends a logout packet and then clears the connection flags.
 * Connection id, session counter, credentials and the request table are static and shared by all
 * instances; isConnected, doRetry, canRun and attemptResynch belong to each instance.
 * scanForHeader realigns a buffered input stream on the next header.
 */
package rl.clbroker;

import java.awt.Component;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class SCommLayer {

    /* Constants */
    protected static final int kUndef = -1;
    protected boolean canRun = true;
    protected boolean attemptResynch = true;
    /**
     * Static, while enable and disable lock and notify on the instance, so every instance sees the
     * same flag, but enable wakes a waiter only on the instance it is called on.
     */
    protected static boolean isEnabled = true;
    protected static InetAddress deviceAddress;
    protected static int maxPacketSize = 512;

    protected static int connectionID;
    /**
     * Incremented for every login or logout packet built here, so each header gets the next
     * number.
     */
    protected static int sessionID = 0;
	public static int portID  = -1;

    protected static String userId = new String("anonymous");
    protected static String password = new String("");

    protected static int kMaxPacketLen = 32768;

    protected static final int kSizeOfQueue = 256;
    /**
     * Keyed by Integer session number; shrinkQueue keeps only the newest kSizeOfQueue keys.
     */
    protected static Hashtable requestsMade = new Hashtable(kSizeOfQueue);

    /**
     * Equals 32000 milliseconds.
     */
    public static final int kMSecsBlock = 31000 + 1000;


    /* State Variables */
    public boolean isConnected = false;



    /* Login Variables */
    protected static final int kLoginRetries = 3;
    protected boolean doRetry = true;


     public static InetAddress getDeviceAddress(){
             return deviceAddress;
     }



    public static void setUserId(String newUserId) {
        userId = newUserId;
    }

    public static void setPassword(String newPassword) {
        password = newPassword;
    }

    protected synchronized void enable() {
        isEnabled = true;
        notify();
    }

    protected synchronized void disable() {
        isEnabled = false;
    }

    /**
     * The header carries the current connectionID, which is 0 before any login has set it, plus
     * the next session number. The declared message length counts the login chunk and the null
     * chunk, and OCP.appendCRC adds the checksum to the assembled bytes.
     */
    protected byte[] buildLoginPacket() {

        OCP.Header header;
        OCP.Login.Request login;
        OCP.Chunk chunk;

        byte[] bChunk;
        byte[] bNull;
        byte[] bHeader;
        byte[] packet;

        header = new OCP.Header(
		connectionID, sessionID++, 1, new byte[4]);


        login = (new OCP.Login()).new Request(
                (short) 1,
                (short) 2,
                userId,
                password);

        chunk = new OCP.Chunk(login);

        bChunk = chunk.toBytes();
        bNull = OCP.Chunk.kNull.toBytes();
        header.setMesgLen(bChunk.length + bNull.length);
        bHeader = header.toBytes();

        // Sized for header, chunk and null chunk, with the header at offset 0 and the chunk right
        // after it.
        packet = new byte[bHeader.length + bChunk.length + bNull.length];


        System.arraycopy(bHeader, 0, packet, 0, bHeader.length);
        System.arraycopy(bChunk, 0, packet, bHeader.length, bChunk.length);

        packet = OCP.appendCRC(packet);

        return packet;

    }

    /**
     * Checks the header flag, that the chunk's two lengths agree, and that the trailing chunk
     * equals OCP.Chunk.kNull, throwing RlError at the first failure. Only after that is the CRC
     * checked and the connection id read, so a reply that fails these checks leaves connectionID
     * unchanged.
     */
    protected void processLoginResponse(
        OCP.Header header,
        OCP.Chunk chunk,
        OCP.Chunk nullChunk,
        int crc)
        throws IOException, RlError {

        byte[] recvPacket;
        byte[] recvHeader;
        byte[] recvChunk;
        byte[] recvNullChunk;

        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.processLoginResponse");

        // Validate the packet
        if (header.headerFlag != 1751280227) {
            throw new RlError("Bad Header");
        }

        if (chunk.chunkLen != chunk.endLen) {
            throw new RlError("Bad Chunk");
        }

        if (!nullChunk.equals(OCP.Chunk.kNull)) {
            throw new RlError("Bad Login Response packet");
        }

        recvHeader = header.toBytes();
        recvChunk = chunk.toBytes();
        recvNullChunk = nullChunk.toBytes();

        // Rebuilds the received bytes in wire order (header, chunk, null chunk), because checkCRC
        // is given that concatenation.
        recvPacket = new byte[
            recvHeader.length +
            recvChunk.length +
            recvNullChunk.length];

        System.arraycopy(recvHeader, 0, recvPacket, 0, recvHeader.length);
        System.arraycopy(recvChunk, 0, recvPacket, recvHeader.length, recvChunk.length);
        System.arraycopy(recvNullChunk, 0, recvPacket, recvHeader.length + recvChunk.length, recvNullChunk.length);

        OCP.checkCRC(recvPacket, crc);


        OCP.Login.Response response = (new OCP.Login()).new Response(chunk.getDataStream());
        connectionID = response.getConnectionID();

        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.processLoginResponse - complete");

    }

    /**
     * Walks up from Broker.currentDisplay to the first enclosing Frame; returns null when there is
     * no display or no Frame among its ancestors.
     */
    protected Frame getBaseFrame() {

        Component c = Broker.currentDisplay;

        if (c == null)
            return null;

        for (;c != null && !(c instanceof Frame);c = c.getParent());

        return (Frame)c;

    }

    /**
     * Building the packet uses up a session number before login is tried. isConnected is set
     * before the attempt, and a failed login is passed to exHandler with code 4 instead of being
     * thrown.
     */
    protected void connect() {

        byte[] loginPacket = buildLoginPacket();

        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.connect");
        try {
            isConnected = true;
            login(loginPacket);
        } catch (Exception e) {
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.connect - Exception");
            Broker.exHandler.receiveLoginExceptions(4,e);
        }
        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.connect - complete");
    }

    /**
     * The declared message length counts only the null chunk, and the logout request bytes follow
     * the header directly.
     */
    protected byte[] buildLogoutPacket() {

        OCP.Header header;
        OCP.Logout.Request logout;
        OCP.Chunk nullChunk;

        byte[] bLogout;
        byte[] bNullChunk;
        byte[] bHeader;
        byte[] packet;

        header = new OCP.Header(connectionID,
            sessionID++, 3, new byte[4]);

        logout = (new OCP.Logout()).new Request();
        nullChunk = OCP.Chunk.kNull;

        bLogout = logout.toBytes();
        bNullChunk = nullChunk.toBytes();
        header.setMesgLen(bNullChunk.length);
        bHeader  = header.toBytes();

        packet = new byte[
            bHeader.length +
            bLogout.length +
            bNullChunk.length];

        System.arraycopy(bHeader, 0,
            packet, 0, bHeader.length);
        System.arraycopy(bLogout, 0,
            packet, bHeader.length, bLogout.length);

        packet = OCP.appendCRC(packet);

        return packet;

    }

    /**
     * Any exception from logout is traced at debug level and swallowed, so the two flags below are
     * cleared in every case.
     */
    protected void disconnect() {
        byte[] logoutPacket = buildLogoutPacket();
        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.disconnect");
        try {
            logout(logoutPacket);
        } catch (SecurityException e) {
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.disconnect - SecurityException");
            RlUtil.trace(RlUtil.TRACE_DEBUG, "                            Eating the exception");
        } catch (IOException e) {
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.disconnect - IOException");
            RlUtil.trace(RlUtil.TRACE_DEBUG, "                            Eating the exception");
        } catch (Exception e) {
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.disconnect - Exception", e);
            RlUtil.trace(RlUtil.TRACE_DEBUG, "                            Eating the exception");
        }
        doRetry = false;
        isConnected = false;
        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.disconnect - complete");
    }

    /**
     * Drops entries older than the last kSizeOfQueue sessions. Example: for sessionID 300 the
     * limit is 300 - 256 + 1 = 45, so keys 0 to 44 go and 45 to 300 stay.
     */
    protected synchronized void shrinkQueue(int sessionID) {
        Integer key;
        for (Enumeration e = requestsMade.keys();e.hasMoreElements();) {
            key = (Integer)e.nextElement();
            if (key.intValue() < sessionID - kSizeOfQueue + 1)
                requestsMade.remove(key);
        }
    }

    /**
     * Reads byte by byte until the four header-flag bytes arrive in order, then resets the
     * caller's stream (buffered, so it keeps a mark) to the first of them, so the next reader sees
     * the whole header.
     */
    protected void scanForHeader(InputStream in) {
        int a;
        int b;
        int c;
        int d;

        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader");

        try {
            while (attemptResynch) {
                RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - starting resynch loop");
                // Marking before byte A, with room for 256 bytes, lets reset return to A whether
                // the header matches or not.
                in.mark(256);
                a = in.read();
                // At the end of the stream no header can come: the reader stops, or its loop
                // would read the ended stream again and again.
                if (a == -1) {
                    canRun = false;
                    break;
                }
                // The bytes must match OCP.kHeaderFlag in order. After a partial match, scanning
                // resumes one byte past A, so a header that begins inside the failed match is
                // still found.
                if (a == OCP.kHeaderFlag[0]) {
                    b = in.read();
                    if (b == OCP.kHeaderFlag[1]) {
                        c = in.read();
                        if (c == OCP.kHeaderFlag[2]) {
                            d = in.read();
                            if (d == OCP.kHeaderFlag[3]) {
                                in.reset();
                                RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - found header");
                                break;
                            } else {
                                RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - invalid byte D");
                            }
                        } else {
                            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - invalid byte C");
                        }
                    } else {
                        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - invalid byte B");
                    }
                    // Back to the byte after A, so the non-matching bytes are tested again.
                    in.reset();
                    in.read();
                } else {
                    RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - invalid byte A");
                }
            }
            // Also reached after a found header or at end of stream, since both leave the loop by
            // break.
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - resynch aborted");
        } catch (IOException e) {
            RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - IOException");
            // A read error ends the scan without clearing canRun; the exception goes to exHandler
            // with code 3.
            Broker.exHandler.receiveIOExceptions(3,e);
        }

        RlUtil.trace(RlUtil.TRACE_DEBUG, "    SCommLayer.scanForHeader - complete");
    }

    protected abstract void openConnection() throws IOException;
    protected abstract void logout(byte[] logoutPacket)
        throws SecurityException, IOException;
    protected abstract void login(byte[] loginPacket)
        throws Exception;
    protected abstract void close() throws Exception;
    protected abstract void send(OCP.Header header,
        PacketComponents components, byte[] values)
        throws SecurityException, IOException, RlError;

}
