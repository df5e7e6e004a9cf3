/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. Receives each reply of a broadcast call. */
package zaltevo.versioned.jrpc;

import java.net.InetAddress;

public interface RPCBroadcastReplyHandler {
    void processReply(InetAddress from, XDRType reply);
}
