/* Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. A value that travels as a call's argument or result (serialized, over the stand-in array's port). */
package zaltevo.versioned.jrpc;

public interface XDRType extends java.io.Serializable {
}
