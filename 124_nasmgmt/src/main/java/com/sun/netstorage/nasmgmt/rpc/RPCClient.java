package com.sun.netstorage.nasmgmt.rpc;

import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * An RPC client.
 */
public abstract class RPCClient {

    /**
     * RPC protocol version written into each call header.
     */
    protected static final int RPC_VERSION = 2;
    protected static final int RPC_DIRECTION_CALL = 0;

    protected InetAddress    m_address;
    protected int            m_port;
    protected int            m_program;
    protected int            m_version;
    protected DatagramSocket m_socket;
    protected RPCAuthentication m_auth;

    protected Header         m_header;
    protected int            m_procedure;

    /**
     * The <code>create</code> method does not create a client;
     * it always returns <code>null</code>.
     */
    public static RPCClient create (String hostname,
                             int port,
                             int prog,
                             int version) {
        // Always returns null, so callers must build a concrete subclass themselves.
        return null;
    }

    /**
     * Destroy this client.  This method kills the connection.
     */
    public abstract void destroy ();

    /**
     * The <code>call</code> method
     * runs the requested procedure and provides the results.
     */
    public abstract int call (int procedure,
                               XDR xargs,
                               byte[] result);

    /**
     * Abort the currently active RPC call.
     */
    public abstract void abort ();

    /**
     * Fine tune the parameters of the RPC Client
     */
    public abstract int control ();

    //
    // Header is the RPC request or response header.
    //
    protected static class Header {
        /**
         * Fields are in the same order HeaderXDR writes them to the wire.
         */
        int rm_xid;
        int rm_direction;
        int cb_rpcvers;
        int cb_prog;
        int cb_vers;
        int cb_proc;

        // constructor
        Header (int dir, int version, int prog, int vers) {
            this.rm_direction = dir;
            this.cb_rpcvers = version;
            this.cb_prog = prog;
            this.cb_vers = vers;
            this.rm_xid = 0;
            this.cb_proc = 0;
        }

        /**
         * Run before each call so that the reply xid can be checked against this request.
         */
        void configure(int xid, int proc) {
            this.rm_xid = xid;
            this.cb_proc = proc;

        }
    }
}
