package rl.clbroker;

import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

/**
 * TCP transport. Outgoing packets are a 32-byte header, the payload and a CRC. run() reads
 * responses on its own thread and passes them to Broker.packetParser.
 */
public class STCPComm extends SCommLayer implements Runnable
{
	// network stuff
	protected Socket socket;
	protected DataInputStream din;
	protected DataOutputStream dout;

	public STCPComm() throws IOException
	{
		super();
		openConnection();
	}
	/////////////////////////////////////////////////////////////////////////
	protected void openConnection() throws IOException
	{
		RlUtil.trace(4, "    STCPComm.openConnection");
		close();
		socket = new Socket(deviceAddress, portID);
		din = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		dout = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		RlUtil.trace(4, "    STCPComm.openConnection - created socket");
		// Reads block for at most 32 s (8 * 4000 ms). After that they throw
		// InterruptedIOException, which login() counts as a failed attempt and run() recovers from
		// with reset().
		socket.setSoTimeout(8 * 4000); // 32 seconds
		// connect() runs only after both streams exist, since login uses din and dout.
		boolean opened = false;
		try
		{
			connect();
			opened = true;
		}
		finally
		{
			if (!opened)
				close();
		}
		RlUtil.trace(4, "    STCPComm.openConnection - connected");
	}
	/////////////////////////////////////////////////////////////////////////
	protected synchronized void logout(byte[] packet) throws IOException
	{
		RlUtil.trace(4, "    STCPComm.logout");
		dout.write(packet);
		dout.flush();
		RlUtil.trace(4, "    STCPComm.logout - sent logout packet");
	}
	/////////////////////////////////////////////////////////////////////////
	protected void login(byte[] packet) throws
							SecurityException, IOException,
							NullPointerException, RlError
	{
		OCP.Header header = null;
		OCP.Chunk chunk = null;
		OCP.Chunk nullChunk = null;
		int crc = 0;
		SWaitDialog dialog = null;

		RlUtil.trace(4, "    STCPComm.login");
		// get the base frame, if there is one
		Frame frame = getBaseFrame();
		if (frame != null)
			dialog = new SWaitDialog(frame, "Login Dialog", "Logging in", din);

		// try three times to log in - after that throw an error.
		try
		{
			for (int retries = 0; retries < 3; ++retries)
			{
				dout.write(packet);
				dout.flush();
				RlUtil.trace(4, "    STCPComm.login - sent login packet");

				// read the login response packet
				try
				{
					header = new OCP.Header(din);
					chunk = new OCP.Chunk(din);
					nullChunk = new OCP.Chunk(din);
					crc = din.readInt();
				}
				catch (InterruptedIOException e)
				{
					Broker.exHandler.receiveLoginExceptions(2, e);
					RlUtil.trace(4, 
						"    STCPComm.login - exception reading input");
					// retries == 2 is the third and final attempt.
					if (retries == 2)
					{
						RlUtil.trace(4, 
							"    STCPComm.login - login not responding");
						throw new RlError("Login not responding");
					}
					continue; // try again
				}
				break;
			}
		}
		finally
		{
			if (dialog != null)
				dialog.exitDialog();
		}

		// The header, chunk and crc here come from the first read that did not time out.
		processLoginResponse(header, chunk, nullChunk, crc);

		RlUtil.trace(4, "    STCPComm.login - complete");
	}
	/////////////////////////////////////////////////////////////////////////
	/**
  	* This is the main
  	* network communications functionality for TCP.
  	*/
	protected synchronized void send(OCP.Header header, 
												PacketComponents components, byte[] packet) throws RlError
	{
		RlUtil.trace(4, "    STCPComm.send");
		/*
		* Check to make sure that the broker is enabled and connected.
		*/
		if (!isEnabled)
			throw new RlError("Communications is disabled");      
		if(!isConnected)
			throw new RlError("Communications is not connected");
		
		// size the hashtable down
		if (requestsMade.size() > 256)
			shrinkQueue(sessionID);

		requestsMade.put(new Integer(header.sessionID), components);
	
		// prepare the packet to be sent (32 byte header + payload)
		header.setMesgLen(packet.length);
		// Example: a 10-byte payload gives a 42-byte frame before appendCRC.
		byte[] wholePacket = new byte[32 + packet.length];
		System.arraycopy(header.toBytes(), 0, wholePacket, 
								0, 32);
		System.arraycopy(packet, 0, wholePacket, 32, packet.length);
		packet = OCP.appendCRC(wholePacket);

		try
		{
			// let's send it
			dout.write(packet);
			dout.flush();
			RlUtil.trace(4, "    STCPComm.send - sent packet");
		}
		catch(IOException e)
		{
			RlUtil.trace(4, "    STCPComm.send - IOException on send");
			Broker.exHandler.receiveIOExceptions(3, e);
			// A failed send clears isConnected before retryConnection, because that method only
			// loops while not connected.
			isConnected = false;
			retryConnection();
		}
		RlUtil.trace(4, "    STCPComm.send - complete");
	}
	/////////////////////////////////////////////////////////////////////////
	/**
  	* Called when the socket has been disconnected. The
  	* <code>doRetry</code> member must be <code>true</code> 
  	* in order to initiate re-connection. With a base frame the user
  	* is asked through a retry dialog; without one there is no timeout
  	* for reconnecting, so the process stops only once the client connects.
  	*/
	protected synchronized void retryConnection()
	{
		RlUtil.trace(4, "    STCPComm.retryConnection");
		/* Try to re-connect only if not currently connected
		* and re-connect has been enabled,
		*/
		while(!isConnected && doRetry)
		{
			Broker.pausePolling();

			// With a frame, the modal retry dialog blocks here until the user acts. Without a
			// frame, the loop below retries with no limit and no delay until openConnection
			// succeeds.
			if (getBaseFrame() != null)
				new SRetryDialog(this);
			else
			{
				while (!isConnected)
				{
					try
					{
						RlUtil.trace(4, 
							"    STCPComm.retryConnection - trying to reopen");
						openConnection();
					}
					catch(IOException e)
					{
						RlUtil.trace(4, 
							"    STCPComm.retryConnection - IOException trying to reopen");
					}
				}
				RlUtil.trace(4, "    STCPComm.retryConnection - reconnected");
			}

			// assuming we were able to retry, unpause polling (if we can't
			// reconnect, we just give up trying to reconnect)
			if (isConnected)
				Broker.unpausePolling();

			RlUtil.trace(4, "    STCPComm.retryConnection - complete");
			return;
		}

	}
	/////////////////////////////////////////////////////////////////////////
	/**
  	* Handles read response data. 
  	* This thread waits for a message from the server,
  	* then passes it to the {@link PacketParser} class to 
  	* handle it.
  	*/
	public void run()
	{
		RlUtil.trace(4, "    STCPComm.run");
		while(canRun)
		{
			RlUtil.trace(4, "    STCPComm.run - can run");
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
			 * Reads time out if the server stops talking; a closed
			 * socket leads to a reconnect attempt.
			 */
			RlUtil.trace(4, "    STCPComm.run - reading chunks");
			Vector llChunks = new Vector(8, 8);
			try
			{				
				// The mark lets a timed-out read rewind to the start of the packet. This only
				// works while fewer than 256 bytes have been read since the mark.
				din.mark(256);
				OCP.Header header = new OCP.Header(din);
				// Any other value in the header flag is treated as a framing error. scanForHeader
				// then resynchronises the stream.
				if (header.headerFlag != 1751280227)
					throw new RlError("Bad Header");
				OCP.Chunk chunk;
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
				RlUtil.trace(4, 
					"    STCPComm.run - InterruptedIOException reading chunks");
				try
				{
					din.reset();
				}
				catch (Exception resetException)
				{
					Broker.exHandler.receiveIOExceptions(3, e);
				}
			}
			catch (SocketException e)
			{
				RlUtil.trace(4, 
					"    STCPComm.run - SocketException reading chunks");
				Broker.exHandler.receiveIOExceptions(3, e);
				isConnected = false;
				retryConnection();
				// The reader stops only if reconnecting failed. Broker.nInstantiated is reset to 0
				// at the same time.
				if (!isConnected)
				{
					canRun = false;
					Broker.nInstantiated = 0;
				}
			}
			catch(IOException e)
			{
				RlUtil.trace(4, 
					"    STCPComm.run - IOException reading chunks");
				Broker.exHandler.receiveIOExceptions(2, e);
				// Other read or protocol errors skip forward to the next header instead of
				// dropping the connection.
				scanForHeader(din); 
			}
			catch (RlError e)
			{
				RlUtil.trace(4, 
					"    STCPComm.run - RlError reading chunks");
				Broker.exHandler.receiveBrokerExceptions(2, e);
				scanForHeader(din); 
			}
		}
		RlUtil.trace(4, "    STCPComm.run - CANNOT run - exiting");
	}
	////////////////////////////////////////////////////////////////////////////
	/*
	* If the TCP socket is open, then close it. Close the input and
 	* output streams too.
 	*/
	protected void close()
	{
		RlUtil.trace(4, "    STCPComm.close");
		try
		{
			if(din != null)
			{
				RlUtil.trace(4, "    STCPComm.close - closing inStream");
				din.close();
			}
		}
		catch(Exception e)
		{
			RlUtil.trace(4, "    STCPComm.close - Exception closing inStream");
		}
		try
		{
			if(dout != null)
			{
				RlUtil.trace(4, "    STCPComm.close - closing outStream");
				dout.close();
			}
		}
		catch(Exception e)
		{
			RlUtil.trace(4, "    STCPComm.close - Exception closing outStream");
		}        
		try
		{
			if(socket != null)
			{
				RlUtil.trace(4, "    STCPComm.close - closing socket");
				socket.close();
			}
		}
		catch(Exception e)
		{
			RlUtil.trace(4, "    STCPComm.close - Exception closing socket");
		}

		// null object references
		din = null;
		dout = null;

		RlUtil.trace(4, "    STCPComm.close - complete");
	}
	////////////////////////////////////////////////////////////////////////////
	/**
  	* Closes the socket, if open, before the object is freed.
 	*/
	protected void finalize()
	{
		RlUtil.trace(4, "    STCPComm.finalize");
		try
		{
			if(socket != null)
			{
				RlUtil.trace(4, "    STCPComm.finalize - closing socket");
				socket.close();
			}
			else
			{
				RlUtil.trace(4, 
					"    STCPComm.finalize - socket already closed");
			}
		}
		catch(Exception e)
		{
			RlUtil.trace(4, 
				"    STCPComm.finalize - Exception closing socket");
		}

		// null object references
		din = null;
		dout = null;

		RlUtil.trace(4, "    STCPComm.finalize - complete");
	}
	////////////////////////////////////////////////////////////////////////////
}
