package com.sun.netstorage.nasmgmt.rpc;

import com.sun.netstorage.nasmgmt.exception.PException;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.util.Convert;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

import javax.swing.SwingUtilities;

public class UDPClient extends RPCClient
{
    /**
      * The largest buffer received or sent must be no bigger than 16984 bytes.
      */
    private final int MAX_DATA_SIZE_RECV = 16984;

    /**
      * The largest data buffer sent must be no bigger than 8700 bytes.
      */
    private final int MAX_DATA_SIZE_SEND = 8700;

    /**
      * The largest header sent must be no bigger than 824 bytes.
      */
    private final int MAX_HEADER_SIZE = 824;

    private final int TIMEOUT = 30000;
    private final int MAX_TRIES = 3;

    private static Random m_random;

    private static PLog m_modLog;

    private static Hashtable m_clients;

    private static boolean m_disconnected;

    private static ArrayList m_timeoutRPCs = new ArrayList(); 

    public static void init()
    {
      // create() calls this every time, so making a new client clears the lost-connection state
      // shared by all clients.
      m_disconnected = false;
      if ( m_clients == null )
          m_clients = new Hashtable(2);
      if ( m_modLog == null )
          m_modLog  = RPC.getLog();
    }

    /**
      * Constructor for UDPClient.
      * @param address InetAddress of server to bind to socket.
      * @param port Port number on server.
      * @param program Remote program the client will call.
      * @param version Remote program's version.
      * @throws SocketException Thrown on socket error.
      */
    private UDPClient( InetAddress address, int port, int program, int version ) throws SocketException
    {
        m_modLog.write( "Creating client for program " + program + " version "
                  + version + " on " + address + ":" + port + ".",
                    3, "UDPClient", "create" );
        m_address = address;
        m_port = port;
        m_program = program;
        m_version = version;
        // Every call sends the same authentication object and header. Only the XID and procedure
        // change per call.
        m_auth = new RPCAuthentication( 0 );
        // The Random is static, so each new client replaces the generator that all clients use for
        // XIDs.
        m_random = new Random();
        m_header = new RPCClient.Header( 0, 2, m_program, m_version );
        try
        {
            m_socket = new DatagramSocket();
        }
        catch ( SocketException e )
        {
            m_modLog.write( "Failed to create socket:\n" + e.getMessage(),
                      0, "UDPClient", "ctor" );
            throw e;
        }
    }

    /**
      * Factory method for creating client for UDP server.
      * @param host Host name or IP address of server to use.
      * @param port Port number on server.
      * @param program Remote program the client will call.
      * @param version Remote program's version.
      * @return RPCClient Instance of a new client object.
      */
    public static synchronized RPCClient create( String host, int port, int program, int version )
    {
        try
        {
            init();
            InetAddress address = InetAddress.getByName( host );
            // One client is cached per address, port, program and version. Later create calls with
            // the same values return the same instance and socket.
            String key = makeKey( address, port, program, version );
            UDPClient client = (UDPClient) m_clients.get( key );
            if ( client == null )
            {
                client = new UDPClient( address, port, program, version );
                m_clients.put( key, client );
            }
            return ( client );
        }
        catch ( UnknownHostException e )
        {
            m_modLog.write( "Could not get IP address for " + host + ":\n" + e.getMessage(),
                      1, "UDPClient", "ctor" );
            // Callers get null, not an exception, when the host cannot be resolved or the client
            // cannot be built.
            return ( null );
        }
        catch ( Error e )
        {
            m_modLog.write( "Caught runtime error:\n" + e.getMessage(),
                      0, "UDPClient", "create" );
            return ( null );
        }
        catch ( Exception e )
        {
            m_modLog.write( "Caught exception:\n" + e.getMessage(),
                      0, "UDPClient", "create" );
            return ( null );
        }
    }

    /**
      * Method destroy removes all unused resources used by the client.
      */
    public synchronized void destroy()
    {
        m_socket.close();
        m_socket = null;
        m_auth = null;
        m_header = null;
        synchronized ( UDPClient.class )
        {
            m_random = null;
            // The client map is static. Clearing it drops every cached client, and the next create
            // rebuilds the map through init().
            m_clients.clear();
            m_clients = null;
        }
    }

    /**
      * Method call calls the server using the RPC protocol to get the result.
      * @param procedure Remote procedure to call.
      * @param in XDR for input parameters and return value.
      * @param receiveBuffer Opaque data encoded ahead of the input parameters.
      * @return int Returns 0 on success or the number corresponding to the failure.
      */
    public synchronized int call( int procedure, XDR in, byte[] receiveBuffer )
    {
        // Once a connection is marked lost, no packet is sent until init() runs again.
        if (m_disconnected)
            throw new AuthException( procedure, "lost server connection");

        try
        {
            m_procedure = procedure;
            if ( receiveBuffer == null )
                receiveBuffer = new byte[0];
            long startTime = System.currentTimeMillis();
            m_modLog.write( "Beginning remote procedure " + m_procedure + ".",
                      4, "UDPClient", "call" );
            // Failures in the private call arrive as RPCException and are mapped to -1 below. Only
            // AuthException reaches the caller.
            int result = call( in, receiveBuffer );
            long endTime = System.currentTimeMillis();
            m_modLog.write( "Completed remote procedure " + m_procedure + " (" +
                      ( endTime - startTime ) + " ms).", 4, "UDPClient", "call" );
            return ( result );
        }
        catch ( RPCException e )
        {
            switch ( e.getCode() )
            {
                // For code 6 the exception data is a two-element Integer array holding the lowest
                // and highest supported versions.
                case 6:
                    {
                        Integer[] temp = (Integer[]) e.getData();
                        String message = new String( e.getMessage() + " RPC versions supported: " + temp[0] + " to " + temp[1] + "." );
                        m_modLog.write( message, 1, "UDPClient", "call" );
                    }
                    break;
                case 7:
                    {
                        int authStat = ( (Integer) e.getData() ).intValue();
                        String message = new String( e.getMessage() + " Auth Stat: " + authStat );
                        m_modLog.write( message, 1, "UDPClient", "call" );
                        // Auth status 2 ends the session. The applet is told on the Swing thread,
                        // and the caller gets an AuthException instead of -1.
                        if ( authStat == 2 )
                        {
                            final UDPClient parent = this;
                            SwingUtilities.invokeLater( new Runnable()
                                {
                                    public void run()
                                    {
                                        StartupInit.sysInfo.getMainApplet().connectionTerminated();
                                    }
                                }
                            );
                            throw new AuthException( parent.m_procedure );
                        }
                    }
                    break;
                // For code 19 the data is the XID received, logged next to the XID that was sent.
                case 19:
                    m_modLog.write( e.getMessage() + " XID sent: " + m_header.rm_xid + " XID received: "
                              + e.getData() + ".", 1, "UDPClient", "call" );
                    break;
                default:
                    m_modLog.write( e.getMessage(), 1, "UDPClient", "call" );
                    break;
            }
            return ( -1 );
        }
        catch ( AuthException authExc )
        {
          // catch & rethrow authexceptions here since we will run into generic exceptions later
          throw (authExc);
        }
        catch ( Error e )
        {
            m_modLog.write( e.getMessage(), 0, "UDPClient", "call" );
            e.printStackTrace();
            return ( -1 );
        }
        catch ( Exception e )
        {
            m_modLog.write( e.getMessage(), 0, "UDPClient", "call" );
            e.printStackTrace();
            return ( -1 );
        }
    }

    /**
      * Method call calls the server using the RPC protocol to get the result.
      * @param in XDR Input parameters.
      * @param receiveBuffer Opaque data encoded ahead of the input parameters.
      * @throws PException Thrown on general errors.
      * @return int Result of decoding the response.
      */
    private int call( XDR in, byte[] receiveBuffer ) throws PException
    {
        int result = -1;
        byte[] buffer = new byte[MAX_DATA_SIZE_SEND];
        byte[] headerBuffer = new byte[MAX_HEADER_SIZE];
        byte[] m_data = null;
        int m_dataLength = 0;

        if (m_disconnected)
            throw new AuthException( m_procedure, "lost server connection");

        try
        {
            //
            // Generate the header for the RPC call packet
            //

            // Set the transaction ID (XID) of the header.
            synchronized ( UDPClient.class )
            {
                if ( m_random == null )
                    m_random = new Random();
                m_header.configure( m_random.nextInt(), m_procedure );
            }
            // Setup the header XDR.

            HeaderXDR headerXDR = new HeaderXDR( m_header, m_auth );
            headerXDR.init( headerBuffer, MAX_HEADER_SIZE, "encode" );
            if ( headerXDR.XDR_Args() != 0 )
                throw new RPCException( 1, m_procedure );

            // The header's write position is its encoded length. The arguments are placed right
            // after it in the datagram.
            int headerSize = headerXDR.m_bufferRWPosition;

            //
            //  Generate the RPC call packet
            //

            // Generate input parameters.

            in.init( buffer, MAX_DATA_SIZE_SEND, "encode" );
            // The opaque prefix is encoded before the procedure's own arguments, and only when it
            // is non-empty. A failure in either step is reported as code 1.
            if ( ( receiveBuffer.length > 0 && in.xdr_opaque( in.xf, receiveBuffer, receiveBuffer.length ) < 0 )
                    || ( in.XDR_Args() != 0 ) )
            {
                throw new RPCException( 1, m_procedure );
            }

            int dataSize = in.m_bufferRWPosition;

            //
            //  Send the packets and wait for a response.
            //

            // Allocate the buffer for header/data.

            int length = headerSize + dataSize;
            // The header and arguments are checked against the receive size (16984), not
            // MAX_DATA_SIZE_SEND. The arguments alone are already bounded by the 8700-byte encode
            // buffer.
            if ( length > MAX_DATA_SIZE_RECV )
            {
                m_modLog.write( "Send length of " + length + " exceeds maximum.",
                          1, "UDPClient", "call" );
                throw new RPCException( 1, m_procedure );
            }
            byte[] sendBuffer = new byte[length];
            
            // Copy the header and data into the RPC call packet buffer.

            Convert.bufferCopy( sendBuffer, headerBuffer, 0, 0, headerSize );
            Convert.bufferCopy( sendBuffer, buffer, headerSize, 0, dataSize );

            // Send and wait for a response.

            DatagramPacket sendPacket = new DatagramPacket( sendBuffer, length, m_address, m_port );
            DatagramPacket receivePacket = new DatagramPacket( new byte[MAX_DATA_SIZE_RECV], MAX_DATA_SIZE_RECV );

            boolean done = false;
            int numTries = 0;
            int timeout = TIMEOUT;
            while ( !done && numTries < MAX_TRIES )
            {
                try
                {
                    // The timeout is set before each send because it grows on every retry.
                    m_socket.setSoTimeout( timeout );
                    //
                    //  It's possible that the server has already timed out on this transaction
                    //  so we now have to loop and try again.
                    //

                    done = true;
                    m_modLog.startBatch( 5 );
                    m_modLog.write( "Attempt " + ( numTries + 1 ) + ":",
                              5, "UDPClient", "call" );
                    m_modLog.write( "Sending ...", 5, "UDPClient", "call" );
                    m_socket.send( sendPacket );

                    //
                    //  Catch duplicate packets
                    //
                    do
                    {
                        m_modLog.write( "Receiving ...", 5, "UDPClient", "call" );
                        m_socket.receive( receivePacket );

                        //
                        //  Read the packet data
                        //
                        m_dataLength = receivePacket.getLength();
                        m_data = new byte[m_dataLength];
                        // After this line m_data is the receive packet's own backing array. Only
                        // its first m_dataLength bytes belong to this reply.
                        m_data = receivePacket.getData();

                        //
                        //  Decode the header
                        //
                        headerXDR.init( m_data, m_dataLength, "decode" );
                        // The header is decoded first. Its read position then marks where the
                        // procedure's result data starts.
                        int code = headerXDR.XDR_Resp();

                        //
                        //  Catch Incorrect XIDs
                        //
                        if ( code == 19 )
                        {
                            // A reply with the wrong XID may belong to an earlier attempt that
                            // timed out. Its XID was recorded when that attempt timed out, so the
                            // reply is dropped once and the loop waits for another packet on the
                            // same attempt. Matching uses TimeoutRpc.equals, which compares only
                            // the XID.
                            TimeoutRpc bad = new TimeoutRpc( ( (Integer) headerXDR.m_data ).intValue() );
                            synchronized ( m_timeoutRPCs )
                            {
                                if (m_timeoutRPCs.contains( bad ))
                                {
                                    m_timeoutRPCs.remove( bad );
                                    // This continue re-enters the do/while(true) loop and calls
                                    // receive again. It does not resend and does not use up a try.
                                    continue;
                                }
                            }
                            
                            m_modLog.write( "RPC " + m_procedure + ": Incorrect XID received. Expected: "
                                      + headerXDR.m_h.rm_xid + " Received: " + headerXDR.m_data,
                                      2, "UDPClient", "call" );
                            // Any other wrong XID counts as a failed attempt. The packet is resent
                            // with double the timeout and a fresh receive packet.
                            done = false;
                            numTries++;
                            timeout = timeout * 2;
                            receivePacket = null;
                            receivePacket = new DatagramPacket( new byte[MAX_DATA_SIZE_RECV], MAX_DATA_SIZE_RECV );
                            break;
                        }
                        else if ( code != 0 )
                            throw new RPCException( code, headerXDR.m_data, m_procedure );
                        break;
                    }
                    while (true);
                }
                catch ( SocketTimeoutException e )
                {
                    // The XID of the attempt that timed out is recorded so that a late reply to it
                    // can be recognised and skipped later.
                    synchronized ( m_timeoutRPCs )
                    {
                        m_timeoutRPCs.add( new TimeoutRpc(this) );
                    }
                    m_modLog.write( "RPC " + m_procedure + ": " + e.getMessage(),
                              2, "UDPClient", "call" );
                    done = false;
                    numTries++;
                    // After MAX_TRIES (3) failures, every later call on any client throws at once.
                    // The flag is static and only init() clears it. The GUI reconnect is posted to
                    // the Swing event thread rather than run here.
                    if ( numTries == MAX_TRIES )
                    {
                        final UDPClient parent = this;
                        SwingUtilities.invokeLater( new Runnable()
                            {
                                public void run()
                                {
                                    GUIManager.instance.getGUIManager().reconnect();
                                }
                            }
                        );
                        m_disconnected = true;
                        throw new AuthException( parent.m_procedure, "lost server connection");
                    }

                    // Backoff doubles the wait per try: 30000 ms, then 60000 ms, then 120000 ms,
                    // so the longest total wait is 210000 ms before giving up.
                    timeout = timeout * 2;
                }
                catch ( InterruptedIOException e )
                {
                    m_modLog.write( "RPC " + m_procedure + ": " + e.getMessage(),
                              2, "UDPClient", "call" );
                    done = false;
                    numTries++;
                    if ( numTries == MAX_TRIES )
                    {
                        final UDPClient parent = this;
                        SwingUtilities.invokeLater( new Runnable()
                            {
                                public void run()
                                {
                                    GUIManager.instance.getGUIManager().reconnect();
                                }
                            }
                        );
                        m_disconnected = true;
                        throw new AuthException( parent.m_procedure, "lost server connection");
                    }

                    timeout = timeout * 2;
                }
                catch ( IOException e )
                {
                    m_modLog.write( "RPC " + m_procedure + ": " + e.getMessage(),
                              1, "UDPClient", "call" );
                    done = false;
                    numTries++;
                    if ( numTries == MAX_TRIES )
                    {
                        final UDPClient parent = this;
                        SwingUtilities.invokeLater( new Runnable()
                            {
                                public void run()
                                {
                                    GUIManager.instance.getGUIManager().reconnect();
                                }
                            }
                        );
                        m_disconnected = true;
                        throw new AuthException( parent.m_procedure, "lost server connection" );
                    }

                    timeout = timeout * 2;
                }
                finally
                {
                    m_modLog.endBatch();
                }
            }

            if ( !done )
                throw new RPCException( 19, headerXDR.m_data, m_procedure );

            //
            //  Copy the return data to a new buffer
            //
            length = m_dataLength - headerXDR.m_bufferRWPosition;
            m_modLog.write( "Allocating " + length + " bytes for return buffer.",
                      5, "UDPClient", "call" );

            byte[] retbuff = new byte[length];

            Convert.bufferCopy( retbuff, m_data, 0, headerXDR.m_bufferRWPosition, length );
            in.init( retbuff, length, "decode" );
            result = in.XDR_Resp();
        }
        catch( AuthException authExc )
        {
          //  All catchs beneath this one rethrow a PException, which means we will eat this one!
          throw ( authExc );
        }
        catch ( PException e )
        {
            throw e;
        }
        catch ( SecurityException e )
        {
            m_modLog.write( "RPC " + m_procedure + ": Caught Security Exception:\n" + e.getMessage(),
                      1, "UDPClient", "call" );
            throw new RPCException( 13, m_procedure );
        }
        catch ( Exception e )
        {
            m_modLog.write( "RPC " + m_procedure + ": Caught Exception:",
                      1, "UDPClient", "call" );
            e.printStackTrace();
            throw new RPCException( 3, m_procedure );
        }
        return ( result );
    }

    /**
      * Method abort stops the current operation from running.
      */
    public synchronized void abort()
    {
        System.out.println( "Aborting" );
        // Disconnecting the socket can make a blocked receive in call fail. That failure is
        // handled as an IOException retry.
        m_socket.disconnect();
    }

    /**
      * Method control controls some options that might be set in the future; does nothing now.
      * @return int Returns 0 on success.
      */
    public synchronized int control()
    {
        // This always returns 0, and no option is changed.
        return ( 0 );
    }

    private static String makeKey( InetAddress address, int port, int program, int version )
    {
        // The key is the textual IP address and a colon, followed by the decimal port,
        // program and version with no separators. For example, port 2049, program 100003 and
        // version 3 add "20491000033".
        String key = new String( address.getHostAddress() + ":"
                  + Integer.toString( port ) + Integer.toString( program )
                  + Integer.toString( version ) );
        return ( key );
    }

    // A wrapper class to help manage XIDs that time out prior to getting results
    static class TimeoutRpc
    {
        int m_xid;
        int m_procedure;
        
        /**
         * This builds a probe holding just an XID, used to look up a recorded timeout.
         */
        TimeoutRpc(int id)
        {
            m_xid = id;
        }

        TimeoutRpc(UDPClient rpc)
        {
            // This records the XID and procedure of the attempt that just timed out. Only the XID
            // takes part in equality.
            m_xid = rpc.m_header.rm_xid;
            m_procedure = rpc.m_procedure;
        }

        public boolean equals(Object o)
        {
            if (null == o)
                return false;

            if (this == o)
                return true;

            if (o instanceof TimeoutRpc)
            {
                return m_xid == ((TimeoutRpc) o).m_xid;                
            }
                    
            return false;
        }
    }
}
