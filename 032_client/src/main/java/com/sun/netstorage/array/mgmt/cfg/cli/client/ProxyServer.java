/*
 * Runs a standalone process that starts a ProxyServerThread on a random port and keeps it running
 * until no connection has been recorded for the idle timeout. Each attempt has Randomer write a
 * fresh token and port to a file in the user's home, and then main polls every 500 ms. Static
 * fields are the state shared with other threads. setLastConnection resets the idle clock,
 * setConnected ends the retry loop, and setDiscover makes main's loop run a server-type probe. At
 * most DEFAULT_RETRIES attempts are made while not connected.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class ProxyServer {

    // 10 set as the DEFAULT_RETRIES
    public static final int DEFAULT_RETRIES = 10;
    
    /**
     * Counted in minutes, but main overwrites timeout with 30 before any use.
     */
    public static int DEFAULT_TIME_OUT = 1;
    
    public static ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", Locale.getDefault());
    
    private static boolean stop = false;
    
    private static boolean _discover = false;

    /**
     * updateStop reads this without a null check, so main sets it before polling begins.
     */
    private static Date lastConnection;
    
    private static int timeout = DEFAULT_TIME_OUT;

    // has this proxy server been started
    private static boolean connected = false;

    public static void main (String[] args){
        String METHOD_NAME = "main";

        Trace.methodBegin(ProxyServer.class, "main");

        String tokenFile = null;
        int minPort = Integer.MAX_VALUE;
        int maxPort = Integer.MIN_VALUE;
        int retries = DEFAULT_RETRIES;

        // The token and the chosen port both go to this per-user file, so a client on the same
        // machine can read them. Ports come from 40000 to 50000.
        tokenFile = new StringBuffer().append(System.getProperty("user.home")).append("/.sscs_conf").toString();
        minPort = 40000;
        maxPort = 50000;
        retries = DEFAULT_RETRIES;
        // timeout is set in minutes
        timeout = 30;

        if (tokenFile == null){
            Trace.verbose(ProxyServer.class, "main", new StringBuffer().append("token ").append(resource.getString("LocationNotSpecified")).toString());
        }else{
            try{
                // RANDOM SEED
                Randomer randomer = new Randomer();
		// NUMBER OF RETRIES
                int numberRun = 0;
		// Ends after retries attempts, or after an attempt during which setConnected(true) was
		// called.
		while( (numberRun < retries) && !isConnected()){
                    // Clears the stop flag from the last attempt so the new one isn't ended on its
                    // first poll.
                    stop = false;
		    numberRun++;
                    // create and write the token to the specified file
                    byte[] token = randomer.createAndWriteTokenToFile(tokenFile);
                    // choose a random port and then write the chosen port to the file
                    int port = randomer.chooseAndWritePortToFile(tokenFile, minPort, maxPort);
                    // passing in token and port for checking later
                    ProxyServerThread serverThread = new ProxyServerThread(token, port);
                    // Starts the idle clock for this attempt before the server thread can accept
                    // anything.
                    ProxyServer.setLastConnection(new Date());
                    serverThread.start();

                    // going to keep looping until the token timeout happens
                    while(!stop){
                        try{
                            // The polling interval is 500 ms, and an interrupt only shortens one
                            // wait.
                            Thread.sleep(500);
                        }catch (InterruptedException ie){
                            // do nothing
                        }
                        updateStop();
                        if(stop){
                            Trace.verbose(ProxyServer.class, "main", "breaking out of a while loop");
                            break;
                        }
                        if(_discover){
                            // Runs on this thread and blocks for about 20.5 seconds, so the idle
                            // check is paused meanwhile.
                            discoverServerType(serverThread);
                        }
                    }
                    // After the idle timeout the server thread is interrupted, and the outer loop
                    // tries a new token and port unless connected.
                    serverThread.interrupt();
                }// while (numberRun...
                Trace.verbose(ProxyServer.class, "main", "SHUTTING DOWN ");
            }catch (IOException ioe){
                Trace.verbose(ProxyServer.class, "main", "Proxy Server couldn't start:" + ioe.getMessage());
            }
        }
        Trace.verbose(ProxyServer.class, "main", "Method ended");
    }//main

    public static void setLastConnection(Date date){
        lastConnection = date;
    }

    public static void updateStop(){
        String METHOD_NAME = "updateStop";
        // For example, with timeout 30 the limit is 30 × 60000 = 1,800,000 ms, so stop becomes
        // true 30 minutes after the last recorded connection.
        Date now = new Date();
        // timeout is set in minutes
        if(now.getTime() - lastConnection.getTime() >= (timeout * 60000)){
            stop = true;
        }
    }

    public static void setStop (boolean s){
        stop = s;
    }

    public static boolean isConnected(){
        return(connected);
    }

    public static void setConnected(boolean b){
        connected = b;
    }

    public static void discoverServerType( ProxyServerThread pst){
        // There is one probe per candidate SOAP URL, each tagged with the server type it would
        // report.
        ConnectionThread enterpriseThread = new ConnectionThread(pst.getEnterpriseSoapUrlString(), ProxyServerThread.SERVER_TYPE_ENT, pst);
        ConnectionThread treefrogThread = new ConnectionThread(pst.getTreefrogSoapUrlString(), ProxyServerThread.SERVER_TYPE_TF, pst);
        ConnectionThread midrangeThread = new ConnectionThread(pst.getMidrangeSoapUrlString(), ProxyServerThread.SERVER_TYPE_MR, pst);
        treefrogThread.start();
        enterpriseThread.start();
        midrangeThread.start();
        // Cleared before the wait, so a setDiscover(true) that arrives during it triggers another
        // round on the next poll.
        _discover = false;
        try{
            // The probes get about 20.5 seconds. They are not joined, only interrupted afterward.
            Thread.sleep(20500);
        }catch (InterruptedException ie){
            // do nothing
        }
        treefrogThread.interrupt();
        enterpriseThread.interrupt();
        midrangeThread.interrupt();
        return;
    }

    public static void setDiscover(boolean value){
        _discover = value;
    }
    
}
