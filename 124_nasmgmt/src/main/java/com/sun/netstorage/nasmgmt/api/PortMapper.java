package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.RPCClient;
import com.sun.netstorage.nasmgmt.rpc.UDPClient;
import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *<p> The com.sun.netstorage.nasmgmt.api.PortMapper class provides
 * the mechanism to locate an RPC server's port.</p>
 * 
 * @see com.sun.netstorage.nasmgmt.rpc.RPCClient
 */
public class PortMapper {

    // The port number in which portmapper is available by default
    private static final int PORT = Integer.getInteger("nasmgmt.portmapper.port", 111).intValue();
    // The RPC program number associated with portmapper service
    private static final int PROGRAM = 100000;
    // The RPC version number associated with portmapper service
    private static final int VERSION = 2;
    // The portmapper service's procedure that is called to
    // resolve a program-version-protocol tuple into a port number
    private static final int PROCEDURE = 3;
    
    private String m_host;
    private int m_version;
    private int m_program;
    private int m_protocol;
    private int m_port;
    private RPCClient m_client;

    /**
     * <p> Constructor for the com.sun.netstorage.nasmgmt.api.PortMapper.class
     * <p>
     * @param hostname string representation of host name
     * @param program API program number
     * @param version API program version
     * @param protocol RPC protocol used for this call (IPPROTO_TCP/IPPROTO_UDP)
     */
    public PortMapper(String hostname, int program, int version, int protocol) {
      m_host = hostname;
      m_version = version;
      m_program = program;
      m_protocol = protocol;
    }

    /**
     * Releases the RPC client.
     */
    protected void finalize() {
      // Called only if call() has set m_client; as shown, call() uses a local client, so m_client
      // stays null here.
      if (m_client != null) {
        m_client.destroy();
      }
      m_client = null;
    }
    
    /** <p> Perform a portmapper RPC call on the remote machine </p>
     *
     * @return the port registered for the program, version and protocol,
     *         or -1 if the call fails
     */
    public int call() 
    {
        // Perform all the association between program-version-protocol and
        // the port number
        RPCClient client = UDPClient.create(m_host, PORT, PROGRAM, VERSION);
        // m_port is never assigned in this class, so it is sent as 0, which the lookup procedure
        // ignores.
        ParamsXDR xdr = new ParamsXDR(m_program, m_version, m_protocol, m_port);
        // Any nonzero status, including the 14 from a non-positive port, is reported to the caller
        // as -1.
        if (client.call(PROCEDURE, xdr, null) != 0) {
            return -1;
        }
        return xdr.m_requestedPort;
    }

    class ParamsXDR extends XDR {
      int m_program, m_version, m_protocol, m_port;
      // Note: We reuse the same ParamsXDR instance for both the request
      // and response serialize/deserialize steps.
      int   m_requestedPort;
      
      ParamsXDR (int program, int version, int protocol, int port) {
        super();
        m_program = program;
        m_version = version;
        m_protocol = protocol;
        m_port = port;
        m_requestedPort = -1;
      }
    
      /**
       * The method provides for the arguments to the RPC call to be
       * serialized into the XDR format
       */
      public int XDR_Args() {
        if (xdr_int(xf, m_program) < 0) {
          return -1;
        }
        if (xdr_int(xf, m_version) < 0) {
          return -1;
        }
        if (xdr_int(xf, m_protocol) < 0) {
          return -1;
        }
        // Arguments follow the lookup request layout: program, version, protocol, port, each as
        // one XDR int.
        if (xdr_int(xf, m_port) < 0) {
          return -1;
        }
        return 0;
      }
    
      /**
       * The method reads the requested port from the reply; a
       * non-positive port is reported as an error status.
       */
      public int XDR_Resp() {
        m_requestedPort = xdr_int(xf, 0);
        // The portmapper answers 0 when nothing is registered, so any port at or below zero is
        // treated as a failure.
        if (m_requestedPort <= 0) {
          return 14;
        }
        return 0;
      }
    }
}
