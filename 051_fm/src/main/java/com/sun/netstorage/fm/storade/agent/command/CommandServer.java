package com.sun.netstorage.fm.storade.agent.command;

import com.sun.netstorage.fm.storade.agent.command.xml.XMLCommandHandler;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class CommandServer implements CommandServerMBean {
    
    /* Get the port that the service is listening to.
     */
    public int getPort() {
        return port;
    }
    
    /* Set the port that the service is listening to.
     */
    public void setPort(int port) {
        // This may be set before we start, or restart to take effect.
        this.port = port;
    }
    
    /* Get the user who has access control to the storade.
     */
    public String getUser() {
        return user;
    }
    
    /* Set the user who has access control to the storade.
     */
    public void setUser(String user) {
        this.user = user;
    }
    
    /* Get the credential for the user who has access control.
     */
    public String getCredential() {
        return credential;
    }
    
    /* Set the credential for the user who has access control.
     */
    public void setCredential(String credential) {
        this.credential = credential;
    }
    
    /* Starts the command server running on the specified port.
     */
    public synchronized void start() {
        
        // A second start is ignored while a server exists, even one whose thread has died.
        if (server != null) {
            // ignoring start when server already running
            return;
        }
        server = new IPServer(this);
        server.start();
    }
    
    /* Restarts the command server running on the specified port. Allows
     * for changing the port online.
     */
    public synchronized void restart() {
        shutdown();
        start();
    }
    
    /* Shuts down the command server.
     */
    public synchronized void shutdown() {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }
    
    private static class IPServer extends Thread {
        public void run() {
            try {
                // The port, user and credential are read when the thread starts. Changes made
                // later take effect only after restart.
                ipserver = new ServerSocket(owner.port);
                synchronized (this) {
                    if (stopped) {
                        ipserver.close();
                        return;
                    }
                    running = true;
                }
                
                // One handler serves every connection on this accept thread, one request at a
                // time.
                CommandHandler ch = new XMLCommandHandler(null, owner.user, owner.credential);
                
                while (running) {
                    // Closing ipserver in shutdown makes accept throw, which ends this loop
                    // through the catch block.
                    Socket connection = ipserver.accept();
                    
                    ch.handleRequest(connection);
                }
                
            } catch (Throwable t) {
                // Any failure, including a port already in use, ends the thread. The error is kept
                // but never reported.
                running = false;
                error = t;
                if (ipserver != null) {
                    try {
                        ipserver.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }
        
        public synchronized void shutdown() {
            // If shutdown runs before run has opened the socket, running is still false and run
            // closes the socket as soon as it opens it.
            stopped = true;
            if (running) {
                running = false;
                try {
                    ipserver.close();
                } catch (IOException ioe) {
                    error = ioe;
                }
            }
        }
        
        private IPServer(CommandServer owner) {
            this.owner = owner;
        }
        private boolean running;
        private boolean stopped;
        private Throwable error;
        private ServerSocket ipserver;
        private final CommandServer owner;
    }
    
    private int port;
    private String user;
    private String credential;
    
    IPServer server;
    /* This provides a source code level reference for the revision level of
    * the last person to checkin the file.
    */
    static public final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
