/*
 * Replacement for the JMX toolkit's HTTP connector server (com.sun.jdmk.comm), which the
 * diagnostic agent creates by class name in debug mode: a plain stand-in. The client of that
 * connector is in none of the parts, so it only holds its port (8081) and answers every request
 * that this connector is not served here; remote JMX clients use the RMI connector.
 */
package com.sun.jdmk.comm;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The HTTP connector's port, without its protocol.
 */
public class HttpConnectorServer extends CommunicatorServer {

    private ServerSocket serverSocket;
    private Socket connection;

    public HttpConnectorServer() {
        super(2);
        setPort(8081);
    }

    protected void doBind() throws CommunicationException {
        try {
            serverSocket = new ServerSocket(getPort());
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    protected void doReceive() throws CommunicationException {
        try {
            connection = serverSocket.accept();
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    protected void doProcess() throws CommunicationException {
        try {
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.0 501 Not Implemented\r\nContent-Type: text/plain\r\n\r\n"
                + "The HTTP connector is not served here; use the RMI connector.\r\n")
                .getBytes("ISO-8859-1"));
            out.flush();
            connection.close();
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    protected void doUnbind() throws CommunicationException {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    public String getProtocol() {
        return "http";
    }
}
