/*
 * Finds hosts that answer an RPC call, at one given address or by broadcast, and collects their
 * host names. search builds the client, sets a timeout and optional target, sends a void call with
 * this object as reply handler, then closes the client and returns the table that processReply
 * fills.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.discovery;

import zaltevo.versioned.jrpc.RPCBroadcastReplyHandler;
import zaltevo.versioned.jrpc.RPCClientBroadcast;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRvoid;

import java.util.Hashtable;

public class BroadCaster implements RPCBroadcastReplyHandler
{
    //seconds
    public static final long IP_DISCOVERY_TIMEOUT=5;

    //seconds
    public static final long BROADCAST_DISCOVERY_TIMEOUT=30;

    private RPCClientBroadcast clientBroadcast=null;
    private Hashtable table;

    public BroadCaster()
    {
        table=new Hashtable<>();
    }

    public void processReply(java.net.InetAddress from, XDRType r)
    {
        // The host name is both key and value, so repeat replies are stored once. The table is
        // never cleared, so names from earlier searches on this instance remain.
        if(!table.containsKey(from.getHostName()))
            table.put(from.getHostName(),from.getHostName());
    }

    //if ip is not null do an ip discovery else do a broadcast discovery
    //returns a hashtable of symbols found through broadcast or through ip address
    public Hashtable search(String ip)
    {
        XDRvoid argWrapper= new XDRvoid();
        java.net.InetAddress iaddr;
        String errorString = null;

        // If the client can't be built, the table is returned unchanged.
        try { clientBroadcast =new RPCClientBroadcast (0x53594D42, 0x0001, 2463); }
        catch (Exception e) { return table; }

        try{
            if(ip!=null){
                clientBroadcast.setTimeout((int) IP_DISCOVERY_TIMEOUT);
                // An unresolvable address throws an IOException subtype, so the client is closed
                // and the table is returned unchanged.
                iaddr= java.net.InetAddress.getByName(ip);
                clientBroadcast.setAddress(iaddr);
            }
            else
                clientBroadcast.setTimeout((int)BROADCAST_DISCOVERY_TIMEOUT);
        }
        catch(java.io.IOException ioe) { try { clientBroadcast.close(); } catch(Exception e) {} return table; }

        try {
            // Errors are ignored, so names that processReply already gathered are still returned.
            clientBroadcast.broadcast(0, argWrapper, argWrapper, this);
        }
        catch (RPCError e) {}
        catch (java.io.IOException ioe) {}

        try{
            clientBroadcast.close();
        }
        catch(Exception e){}
        return table;
    }
}
