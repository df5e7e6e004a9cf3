package zaltevo.versioned.jrpc;
import java.io.IOException;
import java.net.InetAddress;
public class RPCClientBroadcast {
    public RPCClientBroadcast(int program, int version, int port) throws IOException { }
    public void setTimeout(int s) { }
    public void setAddress(InetAddress a) { }
    public void broadcast(int proc, XDRType arg, XDRType result, RPCBroadcastReplyHandler h) throws IOException, RPCError { }
    public void close() throws IOException { }
}
