/*
 * Serves XML commands over a TCP server socket as a CommunicatorServer. doBind builds the
 * XMLCommandHandler and opens the socket. doReceive blocks in accept and stores the socket in the
 * shared connection field. doProcess then hands that socket to a Worker on the shared ThreadPool,
 * so the receive loop can return to accept. Workers count themselves in and out under the server's
 * monitor; together with lastProcessTime, this lets an idle timer tell whether the server is busy
 * and how long it has been quiet.
 */
package com.sun.netstorage.fm.storade.agent.jmx;

import com.sun.jdmk.comm.CommunicationException;
import com.sun.jdmk.comm.CommunicatorServer;
import com.sun.netstorage.fm.storade.agent.command.CommandHandler;
import com.sun.netstorage.fm.storade.agent.command.ThreadPool;
import com.sun.netstorage.fm.storade.agent.command.xml.XMLCommandHandler;
import com.sun.netstorage.fm.storade.util.Environment;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class 
XMLCommunicatorServer extends CommunicatorServer {

    private Socket connection;
    private ServerSocket ipserver;
    private Throwable error;
    private CommandHandler handler;
    /**
     * These hold wall-clock times from System.currentTimeMillis, and each stays 0 until its hook
     * first runs.
     */
    private long lastBindTime;
    private long lastProcessTime;
    private long lastReceiveTime;
    private String user, credential;
    /**
     * Counts requests currently inside handleRequest; it is only read or changed while holding
     * this server's monitor.
     */
    private int workers;
    private static Logger logger =
            Logger.getLogger("com.sun.netstorage.fm.storade.agent.jmx");

    /**
     * Create a default server
     */

    public 
    XMLCommunicatorServer() {
        super(2);
        this.setPort(Environment.getSOAPPort());        
    }

    /**
     * Create server on a given port.
     */

    public 
    XMLCommunicatorServer(int port) {
        super(2);
        this.setPort(port);
    }

    /**
     * Create server on a given port with the given credentials.
     */

    public 
    XMLCommunicatorServer(int port, String user, String credential) {
        super(2);
        this.setPort(port);
        this.user = user;
        this.credential = credential;
    }

    @Override
    protected void 
    doBind() throws CommunicationException {
        // A new handler is built on every bind, using the current MBean server and the credentials
        // given at construction (null with the shorter constructors).
        handler = new XMLCommandHandler(this.getMBeanServer(), user, credential);
        // Recorded before the socket opens, so it changes even when the bind then fails.
        lastBindTime = System.currentTimeMillis();
        try {
            ipserver = new ServerSocket(this.getPort());
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error starting service.", e);
            throw new CommunicationException(e);
        }
    }

    @Override 
    protected void 
    doError(Exception e) { 
        e.printStackTrace();
        this.error = e;
    }

    @Override 
    protected void 
    doProcess() throws CommunicationException {
        // Set when a request is dispatched, not when it finishes; the idle timer measures from
        // here.
        lastProcessTime = System.currentTimeMillis();
        try {
            ThreadPool tp = ThreadPool.getThreadPool();
            // connection was set by the preceding doReceive, and the Worker captures it now, so a
            // later accept that overwrites the field does not change this job's socket.
            tp.runJob(new Worker(connection));
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error processing request.", e);
            throw new CommunicationException(e);
        }
    }

    @Override 
    protected void 
    doReceive() throws CommunicationException {
        lastReceiveTime = System.currentTimeMillis();
        try {
            // Blocks until a client connects.
            this.connection = ipserver.accept();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error accepting request.", e);
            throw new CommunicationException(e);
        }
    }

    @Override
    protected void 
    doUnbind() throws CommunicationException {
        try {
            // ipserver is null when unbind runs before any successful bind.
            if (ipserver != null) {
                ipserver.close();
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error closing connection.", e);
            throw new CommunicationException(e);
        }
    }

    @Override
    public String 
    getProtocol() { 
        return("HTTP/XML"); 
    }
    
    public long 
    getLastBindTime() {
        return lastBindTime;
    }
    
    public long 
    getLastProcessTime() {
        return lastProcessTime;
    }
    
    public long 
    getLastReceiveTime() {
        return lastReceiveTime;
    }

    public int 
    getRunningThreads() {
        // Uses the same monitor as Worker, so the count returned reflects every finished increment
        // and decrement.
        synchronized (this) {
            return workers;
        }
    }

    /**
     * The count rises only once run starts, so a job still queued in the pool is not counted as
     * running.
     */
    public class 
    Worker implements Runnable {
        Socket s;

        Worker(Socket s) {
            this.s = s;
        }

        public void run() {
            try {
                synchronized (XMLCommunicatorServer.this) {
                    workers++;
                }
                handler.handleRequest(s);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Error processing request.", e);
            } finally {
                // Sits in finally, so the count drops even when handleRequest throws, which keeps
                // increments and decrements paired.
                synchronized (XMLCommunicatorServer.this) {
                    workers--;
                }
            }
        }
    }


    public static final String 
    _SOURCE_REVISION = "$Revision: 1.5 $";
}
