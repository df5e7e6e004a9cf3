/*
 * Sends an RPC broadcast and records the sender address of each reply. discover creates a
 * broadcast client, sets its timeout and passes this object as the reply handler, so each reply
 * arrives through processReply, which appends to discoveredIPs. getDiscoveredControllers then
 * returns that same list. Failures are logged, not thrown, so a failed broadcast leaves the list
 * as it was. The list is never cleared, so repeated discover calls on one instance accumulate
 * addresses, duplicates included.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import zaltevo.versioned.jrpc.RPCBroadcastReplyHandler;
import zaltevo.versioned.jrpc.RPCClientBroadcast;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRvoid;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Discovers the arrays on a given subnet by an RPC broadcast call and
 * collects the addresses of the replying controllers.
 *
 */
public class Broadcaster implements RPCBroadcastReplyHandler {
    /**
     * Static and not final, so a change applies to all instances; it is read again on each
     * discover call.
     */
    static int DISCOVERY_TIMEOUT_SECONDS = 10;

    private RPCClientBroadcast broadcastClient = null;

    private List discoveredIPs = new ArrayList();

    /**
     * @internal
     * 
     */
    public void discover() {
        XDRvoid argWrapper = new XDRvoid();
        // Reset so that the finally block only closes a client created in this call.
        broadcastClient = null;
        try
        {
            Trace.verbose(this, "run", "Create broadcast client");
            broadcastClient = new RPCClientBroadcast(1398361410
                , 1, 2463); 
            broadcastClient.setTimeout(DISCOVERY_TIMEOUT_SECONDS);
            Trace.verbose(this, "run", "broadcast");
            // Sends an empty argument and expects an empty result; each reply is handed to
            // processReply on this object.
            broadcastClient.broadcast(0,argWrapper, argWrapper, this);
            Trace.verbose(this, "run", "broadcast complete");
        }
        catch (Exception e)
        {
            Trace.error(this, "discover", e);
        }
        finally
        {
            // cleanup the broadcast client to ensure that we don't have
            // any stale sessions hanging around
            if (broadcastClient != null)
                try {
                    broadcastClient.close();
                } catch (IOException e) {
                    Trace.error(this, "discover", e);
                }
        }
       
    }
    /**
     * 
     * @internal
     */
    public List getDiscoveredControllers()
    {
        // Returns the live list, not a copy; callers see later additions and can modify it.
        return discoveredIPs;
    }
    
    
    /* (non-Javadoc)
     * @see zaltevo.versioned.jrpc.RPCBroadcastReplyHandler#processReply(java.net.InetAddress, zaltevo.versioned.jrpc.XDRType)
     */
    public void processReply(InetAddress fromAddress, XDRType rwrapper) {
        Trace.verbose(this, "processReply", "Add array:" + fromAddress.getHostAddress());
        // Stores the InetAddress itself; main casts the entries back to InetAddress.
        discoveredIPs.add(fromAddress);
        
    }
    
    
    /**
     * @internal
     */
    public static void main(String[] args) {
        // a little test code
        Broadcaster bc = new Broadcaster();
        bc.discover();
        Trace.verbose(broadcasterClass == null ? (broadcasterClass = Broadcaster.classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.Broadcaster")) : broadcasterClass, "main", "Discovery returned");
        List controllers = bc.getDiscoveredControllers();
        
        for (int i=0;i<controllers.size();i++) {
            InetAddress ia = (InetAddress)controllers.get(i);
            Trace.verbose(broadcasterClass == null ? (broadcasterClass = Broadcaster.classForName("com.sun.netstorage.array.mgmt.cfg.core.impl.Broadcaster")) : broadcasterClass, "main", "Discovered address:" +ia.getHostAddress());
        }
    }
    /**
     * Lazily filled Class reference used as the trace source in static main, where no instance is
     * available.
     */
    static Class broadcasterClass;
    
    /**
     * @internal
     */
    static Class classForName(String cname) {
        try {
            return Class.forName(cname);
        }
        catch (ClassNotFoundException ce) {
            // Turns the checked exception into an Error so the lookup can sit inside a conditional
            // expression.
            throw new NoClassDefFoundError(ce.getMessage());
        }
    }
}
