package rl.clbroker;

import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

public class TCPComm extends CommLayer implements Runnable
{
	protected Socket socket;
	protected DataInputStream din;
	protected DataOutputStream dout;
	protected MultiBroker broker;
	protected String kDevice;
									
	/** Constructor
	 */
	public TCPComm(MultiBroker broker, String kDevice, int portID, int maxPacketSize, InetAddress deviceAddress) throws IOException
	{
		this.broker = broker;
		this.kDevice = kDevice;
		this.portID = portID;
		this.deviceAddress = deviceAddress;
		this.maxPacketSize = maxPacketSize;
	}


	/** Opens a stream connection with the specified device
	 * @throws IOException
	 */
	protected void openConnection() throws IOException
	{
		try
		{
			// Attempt to get the device socket
			if (socket != null)
			{
				try { socket.close(); } catch (IOException ce) { }
			}
			socket = new Socket (deviceAddress, portID);
			try
			{
				din = new DataInputStream (new BufferedInputStream (socket.getInputStream ()));
				dout = new DataOutputStream (new BufferedOutputStream (socket.getOutputStream ()));

				socket.setSoTimeout (32000); 	// timeouts after 32 seconds
			}
			catch (IOException se)
			{
				try { socket.close(); } catch (IOException ce) { }
				throw se;
			}
			connect(); 				// sets connected flag to true
		}
		catch (UnknownHostException e)
		{
			// Should never happen
		}
	}
	

	/** Sends a logout packet to the currently connected device.  The destination must already
	 *  be resolved by a successful call to openConnection
	 * @param packet a byte array containing the packet to be written to the device socket
	 * @throws IOException if the write to the device socket fails
	 */
	protected synchronized void logout (byte[] packet) throws IOException
	{
		// Attempt to send the logout packet
		dout.write (packet);
		dout.flush ();
	}
	

	/** Sends a login packet to the currently connected device.  The destination must already
	 *  be resolved by a successful call to openConnection
	 * @param packet a byte array containing the packet to be written to the device socket
	 * @throws RlError if the device does not respond to the login
	 */
	protected void login (byte[] packet) throws SecurityException, IOException, NullPointerException, RlError
	{
		final int kMaxFailedAttempts = 3;
        OCP.Header hdr = null;
        OCP.Chunk respHead = null;
        OCP.Chunk respNull = null;
        int checkSumSent = 0;
        // Instantiate a wait dialog
        WaitDialog w = null;
        Frame baseFrame = this.getBaseFrame();
        if(baseFrame != null)
        	w = new WaitDialog(baseFrame,"Login Dialog","Logging in ",kDevice,din);

        // Attempt to login in three attempts, otherwise throw an exception
        int attemptCount = 0;
        // At most three attempts are made; only a read timeout is retried, and any other
        // IOException escapes to the caller on the first try.
        while(attemptCount < kMaxFailedAttempts)
        {
            try
            {
                dout.write(packet);
                dout.flush();
                // The read timeout set in openConnection surfaces here as an
                // InterruptedIOException, which counts as one failed attempt and resends the
                // packet.
                hdr = new OCP.Header(din);
                respHead = new OCP.Chunk(din);
                respNull = new OCP.Chunk(din);
                checkSumSent = din.readInt();
                break;
            }
            catch(InterruptedIOException e)	// Catch only a read timeout
            {
            	MultiBroker.exHandler.receiveLoginExceptions(2,e);
                // On the third timeout the dialog is closed before throwing, because it would
                // otherwise keep animating on its own thread.
                if(attemptCount == kMaxFailedAttempts - 1)	// exit if exceed max failures
                {
                	if(w != null)
                    	w.exitDialog();
            		throw new RlError("Login not responding");
                }
            }
            catch(IOException e)
            {
            	if(w != null)
                	w.exitDialog();
            	throw e;
            }
            attemptCount++;
        }
    	if(w != null)
        	w.exitDialog();
        // Reached only after a full response was read, so hdr and both chunks are set here.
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
	protected synchronized void send (OCP.Header hdr, PacketComponents packetParts, byte[] packet) throws RlError
	{
		if(!isEnabled)
			throw new RlError("Communications is disabled");
		if(!isConnected)
			throw new RlError("Communications is not connected");
		// Entries are keyed by session id, so a send that reuses a session id replaces the earlier
		// entry rather than adding one.
		if(requestsMade.size() > 256)
			this.shrinkQueue(sessionID);
		this.requestsMade.put(new Integer(hdr.sessionID),packetParts);
		hdr.setMesgLen(packet.length);
		// The 32-byte header goes in front of the payload with its message length set first; the
		// CRC is then appended over the whole frame.
		byte[] ithPacket = new byte[32 + packet.length];
		System.arraycopy(hdr.toBytes(), 0, ithPacket, 0, 32);
		System.arraycopy(packet, 0, ithPacket, 32, packet.length);
		packet = OCP.appendCRC(ithPacket);

		try
		{
			dout.write(packet);
			dout.flush();
		}
		catch (IOException e)
		{
			MultiBroker.exHandler.receiveIOExceptions(3,e);
			// Marking the link as down lets retryConnection proceed; it returns at once while
			// isConnected is true.
			isConnected = false;
			retryConnection();
		}
	}
	

	/** Pauses polling and retries the connection, through a dialog when a base frame
	 * is available. Polling resumes once the connection is restored.
	 */
	 protected synchronized void retryConnection()
	 {
			// This also keeps the retry from running again when send and the receive thread both
			// fail on the same broken socket.
			if(isConnected || !doRetry)
				return;
		// disable polling
		broker.pausePolling();

		// Retry the communication
		if(this.getBaseFrame() != null)
			new RetryDialog(this);
		else
		{
			// With no frame to host a dialog, this loops until openConnection succeeds and does
			// not pause between attempts.
			while(!isConnected)
			{
				try
				{
					openConnection();
				}
				catch(IOException e)
				{
				}
			}
		}

		// Polling stays paused if the dialog path returns while the link is still down.
		if(isConnected)
			// enable polling
			broker.unpausePolling();
	 }


	/** Runs the device reception thread
	 */
	public void run ()
	{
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
			Vector llChunks = new Vector(8,8);
			try
			{
				// Input stream will block until data is present
				din.mark(256);
				OCP.Header hdr = new OCP.Header(din);
				// Any packet whose header flag differs is dropped, and the stream is
				// resynchronised by scanForHeader.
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
				// The CRC check includes the trailing null chunk, so it is removed only after
				// checking.
				llChunks.removeElementAt(llChunks.size()-1);	// remove the NULL chunk
				// The parser gets a copy of the vector.
				broker.packetParser.parse(hdr,(Vector) llChunks.clone());
			}
			catch (InterruptedIOException e)
			{
				// Read timed out; rewind to the marked position
				try
				{
					din.reset();
				}
				catch (Exception er)
				{
					MultiBroker.exHandler.receiveIOExceptions(3,e);
				}
			}
			catch (SocketException e)
			{
				MultiBroker.exHandler.receiveIOExceptions(3,e);
				isConnected = false;
				retryConnection();
				// When the retry could not reconnect, the thread stops and the broker's instance
				// count is cleared.
				if(!isConnected)
				{
					canRun = false;
					broker.nInstantiated = 0;
				}
			}
			catch (IOException e)
			{
				MultiBroker.exHandler.receiveIOExceptions(2,e);
				// A broken read leaves the stream mid-packet, so the stream skips ahead to the
				// next header before the loop reads again.
				scanForHeader(din);
			}
			catch (RlError e)
			{
				MultiBroker.exHandler.receiveBrokerExceptions(2,e);
				scanForHeader(din);
			}
		}
	}


	/** Called by the garbage collector on the object when garbage collection
	 * determines that there are no more references to the object. Closes the
	 * connection to the device.
	 */
	protected void finalize()
	{
		try
		{
			if(socket != null)
				socket.close();
		}
		catch(Exception e)
		{
		}
		din = null;
		dout = null;
	}

}
