/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. An RPC failure, named by its message (e.g. "ARGS_REJECTED"). */
package zaltevo.versioned.jrpc;

public class RPCError extends Exception {
    public RPCError(String message) { super(message); }
}
