/*
 * Replacement for the storage array RPC layer (zaltevo.versioned.jrpc): a plain stand-in. A broadcast call
 * to the array management program: the array of the stand-in (at the setting zaltevo.array.host, default
 * this machine) replies when it listens at the address asked (or, without one, on the subnet) and port.
 */
package zaltevo.versioned.jrpc;

import java.io.IOException;
import java.net.InetAddress;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;

public class RPCClientBroadcast {
    /** The program number of the array management protocol ("SYMB"). */
    static final int SYMBOL_PROGRAM = 0x53594D42;

    private final int program;
    private final int port;
    private InetAddress address;
    private boolean closed;

    public RPCClientBroadcast(int program, int version, int port) throws IOException {
        this.program = program;
        this.port = port;
    }

    /** The reply of the stand-in's array comes at once, within any timeout. */
    public void setTimeout(int seconds) { }

    public void setAddress(InetAddress address) { this.address = address; }

    public void broadcast(int procedure, XDRType argument, XDRType result, RPCBroadcastReplyHandler handler) throws IOException, RPCError {
        if (closed) throw new IOException("closed");
        if (program != SYMBOL_PROGRAM) return;
        String host = System.getProperty("zaltevo.array.host");
        InetAddress to = address != null ? address : host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
        try {
            new SYMbolAPIClientV1(to, port, true).close();
        } catch (IOException e) {
            return; // nobody answers there
        }
        handler.processReply(to, result);
    }

    public void close() throws IOException { closed = true; }
}
