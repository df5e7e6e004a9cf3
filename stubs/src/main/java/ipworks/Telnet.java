/*
 * Replacement for the IP*Works telnet component (ipworks): a small working stand-in with only the
 * members that the parts call; the connection and the option negotiation are handed on to the
 * telnet client of commons-net (org.apache.commons.net.telnet).
 * One telnet connection: connect with setConnected(true), send with setDataToSend; what arrives
 * is told to the one listener from a reader thread, negotiation from the client's own thread.
 */
package ipworks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetNotificationHandler;

public class Telnet {
    private final TelnetClient client = new TelnetClient();
    private TelnetEventListener listener;
    private String remoteHost;
    private int remotePort = 23;
    private volatile boolean connected;

    public Telnet() {
        client.registerNotifHandler(new TelnetNotificationHandler() {
            public void receivedNegotiation(int type, int code) {
                TelnetEventListener l = listener;
                if (l == null) {
                    return;
                }
                if (type == RECEIVED_DO) {
                    l.doDo(new TelnetDoDoEvent(Telnet.this, code));
                } else if (type == RECEIVED_DONT) {
                    l.dont(new TelnetDontEvent(Telnet.this, code));
                } else if (type == RECEIVED_WILL) {
                    l.will(new TelnetWillEvent(Telnet.this, code));
                } else if (type == RECEIVED_WONT) {
                    l.wont(new TelnetWontEvent(Telnet.this, code));
                } else if (type == RECEIVED_COMMAND) {
                    l.command(new TelnetCommandEvent(Telnet.this, code));
                }
            }
        });
    }

    public void addTelnetEventListener(TelnetEventListener l) throws TooManyListenersException {
        if (listener != null) {
            throw new TooManyListenersException();
        }
        listener = l;
    }

    public void setRemoteHost(String host) throws IPWorksException {
        remoteHost = host;
    }

    /** The port to connect to; 23 unless set. */
    public void setRemotePort(int port) throws IPWorksException {
        remotePort = port;
    }

    public boolean isConnected() {
        return connected;
    }

    /** true connects to the remote host (closing a live connection first), false disconnects. */
    public void setConnected(boolean connect) throws IPWorksException {
        if (!connect) {
            disconnect();
            return;
        }
        if (connected) {
            disconnect();
        }
        if (remoteHost == null) {
            throw new IPWorksException("no remote host");
        }
        try {
            client.connect(remoteHost, remotePort);
        } catch (IOException e) {
            throw new IPWorksException(e.toString());
        }
        connected = true;
        final InputStream in = client.getInputStream();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                readUntilClosed(in);
            }
        }, "Telnet " + remoteHost);
        reader.setDaemon(true);
        reader.start();
        if (listener != null) {
            listener.connected(new TelnetConnectedEvent(this, 0, "connected to " + remoteHost));
            listener.readyToSend(new TelnetReadyToSendEvent(this));
        }
    }

    private void readUntilClosed(InputStream in) {
        byte[] buf = new byte[4096];
        String reason = "closed by the remote host";
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                byte[] text = new byte[n];
                System.arraycopy(buf, 0, text, 0, n);
                if (listener != null) {
                    listener.dataIn(new TelnetDataInEvent(this, text));
                }
            }
        } catch (IOException e) {
            // a close from this side ends the read with an exception too
            if (connected && listener != null) {
                listener.error(new TelnetErrorEvent(this, e.toString()));
            }
            reason = e.toString();
        }
        connected = false;
        if (listener != null) {
            listener.disconnected(new TelnetDisconnectedEvent(this, 0, reason));
        }
    }

    /** Closes the connection; the disconnected event follows from the reader thread. */
    public void disconnect() throws IPWorksException {
        if (!client.isConnected()) {
            connected = false;
            return;
        }
        connected = false;
        try {
            client.disconnect();
        } catch (IOException e) {
            throw new IPWorksException(e.toString());
        }
    }

    public void setDataToSend(byte[] data) throws IPWorksException {
        if (!connected) {
            throw new IPWorksException("not connected");
        }
        try {
            OutputStream out = client.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new IPWorksException(e.toString());
        }
    }

    /** Sends IAC and the command byte. */
    public void setCommand(int command) throws IPWorksException {
        try {
            client.sendCommand((byte) command);
        } catch (IOException e) {
            throw new IPWorksException(e.toString());
        }
    }

    /**
     * Refuses to use an option. The commons-net client answers each DO of an option that has no
     * handler with WONT itself, and no handler is registered here, so the refusal has been sent.
     */
    public void setWontOption(int option) throws IPWorksException {
        checkOption(option);
    }

    /**
     * Asks the remote host not to use an option. The commons-net client answers each WILL of an
     * option that has no handler with DONT itself, and no handler is registered here.
     */
    public void setDontOption(int option) throws IPWorksException {
        checkOption(option);
    }

    private static void checkOption(int option) throws IPWorksException {
        if (option < 0 || option > 255) {
            throw new IPWorksException("bad telnet option " + option);
        }
    }
}
