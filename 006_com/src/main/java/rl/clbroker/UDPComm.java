package rl.clbroker;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Vector;

/** <P>Defines the communication layer object used to send and receive  over
 * a datagram socket
 */
public class UDPComm extends CommLayer implements Runnable
{
	protected DatagramSocket sockSend, sockRecv;
	protected DatagramPacket outPacket, inPacket;
	protected byte[] inBuffer = new byte[kMaxPacketLen];
	protected MultiBroker broker;
	protected String kDevice;

	/** Constructor
	 */
	public UDPComm(MultiBroker broker, String kDevice, int portID, InetAddress deviceAddress) throws SocketException
	{
		this.broker = broker;
		this.kDevice = kDevice;
		this.portID = portID;
		this.deviceAddress = deviceAddress;
	}


	/** Opens a datagram connection with the specified device
	 * @throws SocketException
	 */
	protected void openConnection() throws SocketException
	{
		try
		{
			// Receiving listens on the device port locally, while sending uses a separate socket
			// on a system-chosen port.
			sockRecv = new DatagramSocket(portID);    // udp socket for datagram comms
			sockSend = new DatagramSocket();
System.out.println("sockSend Port = "+sockSend.getLocalPort());
System.out.println("sockRecv Port = "+sockRecv.getLocalPort());
		}
		catch(SocketException e)
		{
			e.printStackTrace();
			// On a reopen the sockets of the earlier open are still there and serve again; only a
			// socket that was never opened is thrown to the caller.
			if (sockRecv == null || sockSend == null)
				throw e;
		}
		inPacket = new DatagramPacket(inBuffer,inBuffer.length);
		// The outgoing packet holds the device address and port once; send and login only replace
		// its data.
		outPacket = new DatagramPacket(new byte[0], 0, deviceAddress, portID);

		// Both sockets are open here; a socket that could not be opened has already been thrown to
		// the caller.
		sockRecv.setSoTimeout(32000);
		connect();
	}


	/** Sends a logout packet to the currently connected device.  The destination must already
	 *  be resolved by a successful call to openConnection
	 * @param packet a byte array containing the packet to be sent
	 * @throws IOException if the send to the device socket fails
	 */
	protected synchronized void logout(byte[] packet) throws SecurityException, IOException
	{
		outPacket.setData(packet);
		outPacket.setLength(packet.length);
		sockSend.send(outPacket);
	}


	/** Sends a login packet to the currently connected device.  The destination must already
	 *  be resolved by a successful call to openConnection
	 * @param packet a byte array containing the packet to be sent
	 * @throws RlError if the device does not respond to the login
	 */
	protected synchronized void login(byte[] packet) throws SecurityException, IOException, NullPointerException, RlError
	{
		outPacket.setData(packet);
		outPacket.setLength(packet.length);
		// Instantiate a wait dialog
        WaitDialog w = null;
        Frame baseFrame = this.getBaseFrame();
        if(baseFrame != null)
        	w = new WaitDialog(baseFrame,"Login Dialog","Logging in ",kDevice,null);
		int numberTries = 0;
		// Three tries in all; the third timeout closes the dialog and throws.
		while(numberTries < 3)
		{
			try
			{
				sockSend.send(outPacket);
				// Clearing the buffer keeps bytes from an earlier, longer datagram from being
				// parsed as part of this reply.
				for(int i=0;i<inBuffer.length;i++)
				{
					inBuffer[i]= 0;
				}
				// receive shrinks the packet length to the size of each datagram, so it is reset
				// to the full buffer before each receive.
				inPacket.setLength(inBuffer.length);
				sockRecv.receive(inPacket);
				break;	// leave the try attempts -- received response
			}
			catch(InterruptedIOException e)
			{
				MultiBroker.exHandler.receiveLoginExceptions(2,e);
				if(numberTries == 2)
				{
					// exit proscribed number of tries
					if(w != null)
						w.exitDialog();
					throw new RlError("Login not responding");
				}
				++numberTries;
			}
			catch(IOException e)
			{
				if(w != null)
					w.exitDialog();
				throw e;
			}
		}
		if(w != null)
			// Exit the wait dialog
			w.exitDialog();

		ByteArrayInputStream bis = new ByteArrayInputStream(inPacket.getData());
		DataInputStream din = new DataInputStream(bis);
	    // Get and check the header
	    OCP.Header hdr = new OCP.Header(din);
	    OCP.Chunk respHead = new OCP.Chunk(din);
	    OCP.Chunk respNull = new OCP.Chunk(din);
	    int checkSumSent = din.readInt();
	    Vector llChunks = new Vector(4);
	    llChunks.addElement(respHead);
	    llChunks.addElement(respNull);
	    // Unlike the TCP login, the UDP reply has its CRC checked here before it is processed.
	    OCP.checkCRC(hdr,llChunks,checkSumSent);
		processLoginResponse(hdr,respHead,respNull,checkSumSent);
	}
	

	/** Sends a OCP packet to the device. The destination must have been set by a
	 * previous call to openConnection.
	 *
	 * @param hdr the OCP packet header
	 * @param packetParts the PacketComponents keeping track of what is being sent
	 * @param packet the packet itself
	 * @throws RlError if communications is disabled or not connected
	 */
	protected synchronized void send(OCP.Header hdr, PacketComponents packetParts, byte[] packet) throws SecurityException, IOException, RlError
	{
		if(!isEnabled)
			throw new RlError("Communications is disabled");
		if(!isConnected)
			throw new RlError("Communications is not connected");
		// Once more than 256 requests are pending, the queue is shrunk before the new request is
		// recorded.
		if(requestsMade.size() > 256)
			this.shrinkQueue(sessionID);
		requestsMade.put(new Integer(hdr.sessionID),packetParts);
		hdr.setMesgLen(packet.length);
		byte[] ithPacket = new byte[32 + packet.length];
		System.arraycopy(hdr.toBytes(), 0, ithPacket, 0, 32);
		System.arraycopy(packet, 0, ithPacket, 32, packet.length);
		packet = OCP.appendCRC(ithPacket);
		outPacket.setData(packet);
		outPacket.setLength(packet.length);
		sockSend.send(outPacket);
	}
	


	/** Runs the device reception thread
	 */
	public void run()
	{
		DataInputStream din;
		ByteArrayInputStream bis;
		Vector llChunks;
		while(canRun)
		{
			try
			{
				// Wait to be notified if communications is disabled
				if(!isEnabled)
				{
					synchronized(this)
					{
						while(!isEnabled)
							wait();
					}
				}
			}
			catch (SecurityException e)
			{
				MultiBroker.exHandler.receiveBrowserExceptions(3,e);
			}
			catch (InterruptedException e)
			{
				MultiBroker.exHandler.receiveThreadExceptions(0,e);
				return;
			}
			llChunks = new Vector(8,8);
			try
			{
				// Receive will block until data is present
				inPacket.setLength(inBuffer.length);
				// A timeout only ends the wait for this datagram; each datagram is parsed
				// separately, so no rewind is needed.
				sockRecv.receive(inPacket);
				bis = new ByteArrayInputStream(inPacket.getData());
				din = new DataInputStream(bis);
				OCP.Header hdr = new OCP.Header(din);
				if (hdr.headerFlag != 1751280227)
				{
					throw new RlError("Bad Header");
				}
	
				OCP.Chunk llChunk;
				do
				{
					llChunk = new OCP.Chunk(din);
					llChunks.addElement(llChunk);
	
				}
				while(!llChunk.equals(OCP.Chunk.kNull));	// Add all chunks to llChunks vector
				int cs = din.readInt();	// read the CRC
				OCP.checkCRC(hdr, llChunks, cs);
				llChunks.removeElementAt(llChunks.size()-1);	// remove the NULL chunk
				broker.packetParser.parse(hdr,(Vector) llChunks.clone());
			}
			catch (InterruptedIOException e)
			{
				// Receive timed out; keep waiting
			}
			catch (SocketException e)
			{
				MultiBroker.exHandler.receiveIOExceptions(2,e);
				// A socket failure ends the receive thread without a reconnect attempt, unlike the
				// TCP version.
				return;
			}
			catch (IOException e)
			{
				MultiBroker.exHandler.receiveIOExceptions(2,e);
			}
			catch(RlError e)
			{
				MultiBroker.exHandler.receiveBrokerExceptions(2,e);
			}
			// The buffer is cleared after every datagram so stale bytes never carry over into a
			// shorter packet.
			for(int i=0;i<inBuffer.length;i++)
			{
				inBuffer[i]= 0;
			}
		}
	}


	/** Called by the garbage collector on the object when garbage collection
	 * determines that there are no more references to the object. Closes the
	 * connection to the device.
	 */
	protected void finalize()
	{
		if(sockSend != null)
			sockSend.close();
		if(sockRecv != null)
			sockRecv.close();
		inPacket = null;
		outPacket = null;
		sockSend = null;
		sockRecv = null;
	}

}
