package rl.clbroker;

import java.awt.Component;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/** The communication layer.
	This is the abstract class for the 'plumbing' which connects up a particular MultiBroker with a server.  Various
	subclasses are possible. */
public abstract class CommLayer
{
	protected final static int kUndef	= -1;
	/** this gets set false upon a destroy(); inbound and outbound threads should end if so; */
	protected boolean canRun = true;
	// this is set true by the enable() method and set false by disable(). The OutboundQueue
	// will wait to process (send) while it's false, but the InboundQueue will still receive.
	protected boolean isEnabled = true;
	/** address of the device connected to. */
	protected InetAddress deviceAddress;
	/** the MTU of the device connected to. */
	protected int maxPacketSize;
	/** user ID given us by OC server for the lifetime of the connection. Passed to server with each request. */
	protected int connectionID;
	/** seq increments for each packet sent across the wire <b>from</b> client. */
	protected int sessionID = 0;
	/** port for transporting packet data; kUndef if not set. */
	public static int portID = kUndef;

	/**
	 * 0x1000 is 4096 bytes.
	 */
	protected static int kMaxPacketLen = 0x1000;

	// map containing data matched to request seq ID## , limited size queue of ~256, no point
	// having more than 256 packet responses floating around;
	protected static final int kSizeOfQueue = 256;
	/**
	 * Keys are request sequence numbers; shrinkQueue keeps only the most recent kSizeOfQueue of
	 * them.
	 */
	protected Hashtable requestsMade = new Hashtable(kSizeOfQueue);

	public static final int kMSecsBlock = 32000;
	
	// flag to show if broker is connected to server (regardless of whether TCPConnection is open or not)
	protected boolean isConnected = false;
	
	protected static final int kLoginRetries = 3;
	
	// flag to mark whether the login packet must be retransmitted if no response is received
	protected boolean doRetry = true;
/* ============ device connection ==================================================== */
	/** assuming you have an active connection, call this method and get its IP address. */
	public InetAddress getDeviceAddress()
	{	return deviceAddress;
	}

	/** returns the max packet size of the connected device. */
	protected int getMaxPacketSize()
	{	return maxPacketSize;
	}
/* =================================================================================== */
/* ================================ PROTECTED METHODS     ======================== */
/* =================================================================================== */
	/** Set the enabled flag on this broker. When an outbound broker is enabled, it will send packets. */
	protected synchronized void enable()
	{	isEnabled = true;
		notify();
	}
	/** unset the enabled flag on this broker. When an outbound broker is disabled, it will skip over and not send packets. */
	protected synchronized void disable()
	{	isEnabled = false;
	}
	
	protected byte[] buildLoginPacket(){
		// The post-increment makes each packet consume a fresh sequence number, so login and
		// logout never share one.
		OCP.Header header = new OCP.Header(connectionID, sessionID++, 1, new byte[4]);
		OCP.Login login = new OCP.Login();
		OCP.Login.Request loginReq = login.new Request((short)0x0001, (short)0x0002, "username", "password");
		OCP.Chunk chunk = new OCP.Chunk(loginReq);
		
		byte[] bChunk = chunk.toBytes();
		byte[] bNull = OCP.Chunk.kNull.toBytes();
		
		// Message length counts only the chunk and null chunk, not the header.
		header.setMesgLen(bChunk.length + bNull.length);
		
		byte[] bHeader = header.toBytes();
		
		// The null-chunk bytes are not copied, so that tail stays zero-filled, which matches kNull
		// only if its encoding is all zeros.
		byte[] packet = new byte[bHeader.length + bChunk.length + bNull.length];
		System.arraycopy(bHeader, 0, packet, 0, bHeader.length);
		System.arraycopy(bChunk, 0, packet, bHeader.length, bChunk.length);	
		
		return OCP.appendCRC(packet);	
	}
	
	protected void processLoginResponse(OCP.Header header, OCP.Chunk chunk, OCP.Chunk nullChunk, int crc) throws IOException, RlError {
		// 1751280227 is the header flag as an int
		if(header.headerFlag != 1751280227) {
			throw new RlError("Bad Header");
		}
		// A mismatch between leading and trailing length fields is taken as a corrupted chunk.
		if(chunk.chunkLen != chunk.endLen) {
			throw new RlError("Bad Chunk");
		}
		if(!nullChunk.equals(OCP.Chunk.kNull)) {
			throw new RlError("Bad Login Response packet");
		}
			
		byte[] recvHeader = header.toBytes();
		byte[] recvChunk = chunk.toBytes();
		byte[] recvNullChunk = nullChunk.toBytes();
	
		// The packet is rebuilt from the parsed parts so the CRC is checked over the same bytes
		// the sender covered.
		byte[] recvPacket = new byte[recvHeader.length + recvChunk.length + recvNullChunk.length];
		System.arraycopy(recvHeader, 0, recvPacket, 0, recvHeader.length);
		System.arraycopy(recvChunk, 0, recvPacket, recvHeader.length, recvChunk.length);
		System.arraycopy(recvNullChunk, 0, recvPacket, recvHeader.length + recvChunk.length, recvNullChunk.length);
		
		OCP.checkCRC(recvPacket, crc);

		OCP.Login login = new OCP.Login();
		OCP.Login.Response response = login.new Response(chunk.getDataStream());
			
		// The server-assigned ID replaces the old one and is sent in every later header.
		connectionID = response.getConnectionID();
	}
	
	protected Frame getBaseFrame(){
		Component c = MultiBroker.currentDisplay;
	
		if(c == null) {
			return null;
		}
		
		// Walks up the AWT parent chain; returns null when no ancestor is a Frame.
		while(c != null && !(c instanceof Frame)){
			c = c.getParent();
		}		
		return (Frame)c;
	}
	
	/** Set up the communication connection */
	protected void connect() {

		byte[] loginPacket = buildLoginPacket();
		try{
			login(loginPacket);
			// Only set after login returns without throwing; a failed login leaves isConnected
			// false.
			isConnected = true;
		} catch(Exception e){
			MultiBroker.exHandler.receiveLoginExceptions(ExceptionInterface.CATASTROPHIC, e);
		}
	}
	
	protected abstract void login(byte[] loginPacket) throws Exception;
	
	protected abstract void logout(byte[] logoutPacket) throws SecurityException, IOException;
	
	protected byte[] buildLogoutPacket(){
		OCP.Header header = new OCP.Header(connectionID, sessionID++, 3, new byte[4]);
		OCP.Logout logout = new OCP.Logout();
		OCP.Logout.Request logoutReq = logout.new Request();

		OCP.Chunk nullChunk = OCP.Chunk.kNull;
		
		byte[] bLogout = logoutReq.toBytes();
		byte[] bNullChunk = nullChunk.toBytes();
		
		// Only the null chunk is counted in the message length; the logout request bytes are not.
		header.setMesgLen(bNullChunk.length);
		
		byte[] bHeader = header.toBytes();
		
		byte[] packet = new byte[bHeader.length + bLogout.length + bNullChunk.length];
		System.arraycopy(bHeader, 0, packet, 0, bHeader.length);
		System.arraycopy(bLogout, 0, packet, bHeader.length, bLogout.length);
		
		return OCP.appendCRC(packet);	
	}
	
	/** Terminate the communication connection. */
	protected void disconnect(){
		byte[] logoutPacket = buildLogoutPacket();
		try{
			logout(logoutPacket);
			// Clearing doRetry stops the login packet being resent after a deliberate logout.
			doRetry = false;
			isConnected = false;
		} catch(SecurityException e){
			MultiBroker.exHandler.receiveBrowserExceptions(ExceptionInterface.MINOR, e);
		} catch(IOException e){
			MultiBroker.exHandler.receiveIOExceptions(ExceptionInterface.MINOR, e);
		}
	}
	
	protected synchronized void shrinkQueue(int sessionID){
		Enumeration e = requestsMade.keys();
		
		while(e.hasMoreElements()){
			Integer key = (Integer)e.nextElement();
			// Example: with sessionID 300, keys below 45 are removed, keeping 45..300, which is
			// 256 entries.
			if(key.intValue() < (sessionID - kSizeOfQueue + 1)){
				requestsMade.remove(key);
			}
		}
	}
	
	protected void scanForHeader(InputStream in){
		// The caller's stream (buffered, so it keeps a mark) is marked at each possible first flag
		// byte and reset there once all four flag bytes match, so the caller reads the header from its
		// first byte.
		try{
			while(true){
				in.mark(kSizeOfQueue);
				int first = in.read();
				// A read of -1 means end of stream, so there is no header left to find and the
				// reader stops, or its loop would read the ended stream again and again.
				if(first == -1){
					canRun = false;
					return;
				}
				if(first == OCP.kHeaderFlag[0]){
					int second = in.read();
					if(second == OCP.kHeaderFlag[1]){
						int third = in.read();
						if(third == OCP.kHeaderFlag[2]){
							int fourth = in.read();
							if(fourth == OCP.kHeaderFlag[3]){
								in.reset();
								return;
							}
						}
					}
					// Going back to the byte after the first lets the non-matching bytes be tested
					// again as a possible first flag byte.
					in.reset();
					in.read();
				}
			}
		}catch(IOException e){
			MultiBroker.exHandler.receiveIOExceptions(ExceptionInterface.CRITICAL, e);
		}
	}
	
	protected abstract void openConnection() throws IOException;
	/** Send the indicated packet to the server. */
	protected abstract void send(OCP.Header header, PacketComponents packetComponents, byte[] content) throws SecurityException, IOException, RlError;
}
