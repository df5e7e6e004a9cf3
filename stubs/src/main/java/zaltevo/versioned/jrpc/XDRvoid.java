/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. */
package zaltevo.versioned.jrpc;

public class XDRvoid implements XDRType {
}
