package com.sun.netstorage.mgmt.ui.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class IntrinsicServer implements Runnable {

    private static final int DEFAULT_PORT = 9999;

    private int port = DEFAULT_PORT;
    private ServerSocket ss = null;

    // whether or not to exit the server
    private volatile boolean stop = false;

    // the number of milliseconds to wait on accept()
    private int ACCEPT_TIMEOUT = 5000;

    private Logger logger=null;

    private Handler handler=null;

    // simple constructor
    public IntrinsicServer() throws IOException {
        this(0);
    }

    // constructor which allows you to specify a different port
    public IntrinsicServer(int port) throws IOException {
        // create the socket
        ss = new ServerSocket(port);
        // set the SO timeout so we can stop gracefully
        ss.setSoTimeout(ACCEPT_TIMEOUT);
        // set the port variable so we can report the port
        this.port = ss.getLocalPort();

        String fileSeparator = System.getProperty("file.separator");
        String tmpDir=System.getProperty("tmp.dir");
        this.logger=Logger.getLogger("intrinsic.server.logger",null);
        FileOutputStream os;
        try {
            os=new FileOutputStream(tmpDir+
                                    fileSeparator+
                                    "intrinsic_server_log.txt");
        } catch (IOException e) {
            try {
                ss.close();
            } catch (IOException ignored) {
            }
            throw e;
        }

        SimpleFormatter formatter=new SimpleFormatter();
        handler=new StreamHandler(os,formatter);
        handler.setLevel(Level.INFO);
        logger.addHandler(handler);
        LogManager.getLogManager().addLogger(logger);
        logger.logp(Level.INFO,"IntrinsicServer","<init>","Server created");
    }

    // gets the port that this server is listening on
    public int getPort() {
        return this.ss.getLocalPort();
    }

    // sets whether the server loop should exit
    public void stop(boolean stop) {
        this.stop = stop;
    }
    
    // server main
    public void run() {

        Socket s = null;
        while (true) {
            if (stop) break;
            try {
                s = ss.accept();

                // pass the socket to a new thread that
                // will service the request
                new Thread(new ServiceRequestTask(s, logger)).start();
            } catch (InterruptedIOException iioe) {
                // SO_TIMEOUT will cause an IIOException to be
                // thrown every ACCEPT_TIMEOUT milliseconds.  We catch
                // those exceptions here and do nothing.  We need
                // to do this so we can gracefully shutdown the server
                // from another thread.
            } catch (IOException ioe) {
                break;
            }
        }
        try {
            logger.logp(Level.INFO,"IntrinsicServer","run","Intrinsic server: closing socket");
            ss.close();
        } catch (IOException ioe) {
        }
    logger.logp(Level.INFO,"IntrinsicServer","run",
        "Intrisic Server at "+this.port+" exiting");
    logger.removeHandler(handler);
    handler.close();
    }
}
