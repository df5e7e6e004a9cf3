/*
 * Carries the comm layer's traffic over UDP: one unbound socket sends datagrams to deviceAddress
 * at portID, and a second socket bound to portID receives them. login sends the login packet and
 * waits for one reply, up to three times, then decodes a header, one chunk, a null chunk and a CRC
 * from it. send records the request's components in requestsMade under its session ID and sends
 * header, payload and CRC as one datagram. run, on its own thread, receives each datagram, decodes
 * chunks up to the null chunk, checks the CRC and hands the rest to the packet parser. login and
 * run share inBuffer and inPacket.
 */
package rl.clbroker;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Vector;

public class SUDPComm extends SCommLayer implements Runnable
{

	// network stuff
	protected DatagramSocket sockSend;
	protected DatagramSocket sockRecv;
	protected DatagramPacket outPacket;
	protected DatagramPacket inPacket;
	/**
	 * Receive buffer shared by login and run; each datagram's bytes land here, and decoding always
	 * reads from its start.
	 */
	protected byte[] inBuffer = new byte[kMaxPacketLen];

	public SUDPComm() throws IOException
	{
		super();
		openConnection();
	}
	////////////////////////////////////////////////////////////////////////////
  	protected void openConnection() throws IOException
	{
		try
		{
			sockSend = new DatagramSocket();
			sockRecv = new DatagramSocket(portID);
			inPacket = new DatagramPacket(inBuffer, inBuffer.length);
			outPacket = 
				new DatagramPacket(new byte[0], 0, deviceAddress, portID);
			// 8 * 4000 ms = 32 s; a receive that waits longer throws SocketTimeoutException, an
			// InterruptedIOException, which login counts as a failed try and run ignores.
			sockRecv.setSoTimeout(8 * 4000); // 32 seconds
			connect();
		}
		catch(Exception e)
		{
			// Any failure, connect included, is swallowed: the method returns normally with
			// isConnected false, so callers must check that flag. The send socket is closed here
			// only when the receive socket was never created; if a later step failed, both stay
			// open.
			if (sockRecv == null && sockSend != null)
			{
				sockSend.close();
				sockSend = null;
			}
			isConnected = false;
		}
	}
	////////////////////////////////////////////////////////////////////////////
  	protected synchronized void logout(byte[] packet) 
		throws SecurityException, IOException
	{
		outPacket.setData(packet);
		outPacket.setLength(packet.length);
		// Sent once, with no wait for a reply.
		sockSend.send(outPacket);
	}
	////////////////////////////////////////////////////////////////////////////
  	protected synchronized void login(byte[] packet) 
		throws SecurityException, IOException, NullPointerException, RlError
	{
		outPacket.setData(packet);
		outPacket.setLength(packet.length);

		SWaitDialog dialog = null;
		Frame frame = getBaseFrame();
		if (frame != null)
			dialog = new SWaitDialog(frame, "Login Dialog", "Logging in", null);

		// try three times to log in - after that throw an error.
		try
		{
		for (int retries = 0; retries < 3; ++retries)
		{
			sockSend.send(outPacket);

			try
			{
				// Zeroed so bytes from an earlier, longer datagram cannot be read back, since
				// decoding below reads the whole buffer rather than just the received length.
				for (int i = 0; i < inBuffer.length; ++i) 
					inBuffer[i] = 0;
				// receive shrinks the packet's length to the size of the last datagram, so the
				// full capacity is restored before each wait.
				inPacket.setLength(inBuffer.length);
				sockRecv.receive(inPacket);
			}
			catch (InterruptedIOException e)
			{
				Broker.exHandler.receiveLoginExceptions(2, e);
				// Tries are numbered 0 to 2, so the third timeout ends the loop with an RlError
				// after the dialog is closed.
				if (retries == 2)
				{
					if (dialog != null)
						dialog.exitDialog();
					throw new RlError("Login not responding");
				}
				continue; // try again
			}
			break;
		}
		}
		catch (IOException e)
		{
			// An IOException from send or receive also closes the dialog before it is passed on.
			if (dialog != null)
				dialog.exitDialog();
			throw e;
		}

		if (dialog != null)
			dialog.exitDialog();

  		ByteArrayInputStream bin = 
			new ByteArrayInputStream(inPacket.getData());
  		DataInputStream din = new DataInputStream(bin);
 		OCP.Header header = new OCP.Header(din);
		OCP.Chunk chunk = new OCP.Chunk(din);
		OCP.Chunk nullChunk = new OCP.Chunk(din);
		int crc = din.readInt();
		// checkCRC takes the chunks as a Vector, so the two chunks are wrapped here just for that
		// check.
		Vector llChunks = new Vector(4);
		llChunks.addElement(chunk);
		llChunks.addElement(nullChunk);

		OCP.checkCRC(header, llChunks, crc);
		processLoginResponse(header, chunk, nullChunk, crc);
	}
	////////////////////////////////////////////////////////////////////////////
	/**
	* This is the main
  	* network communications functionality for UDP.
  	*/
	protected synchronized void send(OCP.Header header, 
												PacketComponents components, 
												byte[] packet) 
		throws SecurityException, IOException, RlError
	{
		// Check to make sure the broker is enabled and connected.
		if (!isEnabled)
			throw new RlError("Communications is disabled");      
		if(!isConnected)
			throw new RlError("Communications is not connected");

		// size the hashtable down
		if (requestsMade.size() > 256)
			shrinkQueue(sessionID);

		// Registered under the header's session ID before the datagram goes out; the entry stays
		// even if the send below throws.
		requestsMade.put(new Integer(header.sessionID), components);
		
		// 32 byte header + payload
		header.setMesgLen(packet.length);
		// The header fills the first 32 bytes and the payload follows: a 100-byte payload gives a
		// 132-byte array, to which appendCRC adds the checksum.
		byte[] wholePacket = new byte[32 + packet.length];
		System.arraycopy(header.toBytes(), 0, wholePacket, 
			0, 32);
		System.arraycopy(packet, 0, wholePacket, 32, packet.length);
		packet = OCP.appendCRC(wholePacket);
		
		// let's send it
		outPacket.setData(packet);
		outPacket.setLength(packet.length);
		sockSend.send(outPacket);
	}
	////////////////////////////////////////////////////////////////////////////
	/**
  	* Handles read response data. This
  	* thread waits for a message from the server,
  	* then passes it to the {@link PacketParser} class to handle it.
  	*/
	public void run()
	{
		while(canRun)
		{
			// block inside here until the device is enabled
		  	try
		  	{
				if (!isEnabled)
				{
					synchronized(this)
					{     
						while (!isEnabled) // but also make sure
							this.wait(); // that it wasn't enabled
					} // while we were waiting
				}
		  	}
		  	catch (SecurityException e)
		  	{
				Broker.exHandler.receiveBrowserExceptions(3, e);
		  	}
		  	catch (InterruptedException e)
		  	{
				Broker.exHandler.receiveThreadExceptions(0, e);
				break;
		  	}

		  	/* Wait here until a response comes from the server.
		 	* If the server simply stops talking the receive 
		 	* times out and the loop goes on.
		 	*/
		  	Vector llChunks = new Vector(8, 8);
		  	try
		  	{                 
				// As in login, the length is reset to full capacity before each receive.
				inPacket.setLength(inBuffer.length);
				sockRecv.receive(inPacket);
  				ByteArrayInputStream bin = 
					new ByteArrayInputStream(inPacket.getData());
  				DataInputStream din = new DataInputStream(bin);
 				OCP.Header header = new OCP.Header(din);
				// A header whose flag is not this fixed value is rejected as RlError, which is
				// logged before the loop waits for the next datagram.
				if (header.headerFlag != 1751280227)
					throw new RlError("Bad Header");
				OCP.Chunk chunk;
				// Chunks are read until the null chunk, which is kept for the CRC check and then
				// removed, so the parser gets only the chunks before it, in a copy of the list.
				do 
				{
					chunk = new OCP.Chunk(din);
					llChunks.addElement(chunk);
				} while (!chunk.equals(OCP.Chunk.kNull));
				
				int crc = din.readInt();
				OCP.checkCRC(header, llChunks, crc);
				// remove the last null chunk
				llChunks.removeElementAt(llChunks.size() - 1);

				Broker.packetParser.parse(header, (Vector)llChunks.clone());
			}
			catch (InterruptedIOException e)
			{
		  	}
		  	catch (SocketException e)
		  	{
				// A SocketException, as when close() closes sockRecv during a blocked receive,
				// ends the thread; timeouts above are ignored so the loop just waits again.
				Broker.exHandler.receiveIOExceptions(2, e);
				return;
		  	}
		  	catch (IOException e)
		  	{
				Broker.exHandler.receiveIOExceptions(2, e);
		  	}
		  	catch (RlError e)
		  	{
				Broker.exHandler.receiveBrokerExceptions(2, e);
		  	}
			
		  	// Cleared after every datagram, good or bad, for the same reason as in login.
		  	for (int i = 0; i < inBuffer.length; ++i) 
				inBuffer[i] = 0;
		}
	}
	////////////////////////////////////////////////////////////////////////////
	protected void close()
	{
		// Closing sockRecv makes a receive blocked in run throw SocketException, which ends that
		// thread.
		if (sockSend != null) 
			sockSend.close();
		if (sockRecv != null) 
			sockRecv.close();

		inPacket = null;
		outPacket = null;
		sockSend = null;
		sockRecv = null;
	}
	////////////////////////////////////////////////////////////////////////////
	protected void finalize()
	{
		if (sockSend != null) 
			sockSend.close();
		if (sockRecv != null) 
			sockRecv.close();

		inPacket = null;
		outPacket = null;
		sockSend = null;
		sockRecv = null;
	}
	////////////////////////////////////////////////////////////////////////////
}
