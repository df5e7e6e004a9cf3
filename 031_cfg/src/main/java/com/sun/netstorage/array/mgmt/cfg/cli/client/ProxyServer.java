/*
 * Runs a loop that starts a listener thread with a token and a port in the range 40000–50000, both
 * obtained from Randomer with the ~/.sscs_conf path. Each thread is stopped after 30 minutes with
 * no newer connection time. Shared static fields link main with other code: setLastConnection
 * refreshes the idle clock, updateStop or setStop raises stop, and setConnected(true) ends the
 * retry loop. At most ten attempts are made.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is the implementation of the Server waiting for a
 * an incoming connection
 */

public class ProxyServer {

    public static final int DEFAULT_RETRIES = 10;
    /**
     * main overwrites timeout with 30; updateStop treats the value as minutes.
     */
    public static int DEFAULT_TIME_OUT = 1;

    public static ResourceBundle resource =
    ResourceBundle.getBundle ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", Locale.getDefault());

    /**
     * main polls this flag once per second; updateStop sets it once the idle time reaches timeout.
     */
    private static boolean stop = false;

    private static Date lastConnection;
    private static int timeout = DEFAULT_TIME_OUT;
    private static boolean connected = false;
    public ProxyServer () {}

    public static void main(String[] args) {
      final String METHOD_NAME = "main";
      Trace.methodBegin(ProxyServer.class, METHOD_NAME);

      String tokenFile = null;
      int minPort = Integer.MAX_VALUE;
      int maxPort = Integer.MIN_VALUE;
      int retries = DEFAULT_RETRIES;

      tokenFile = System.getProperty("user.home")+"/.sscs_conf";
      minPort = 40000;
      maxPort = 50000;
      retries = DEFAULT_RETRIES;
      timeout = 30; // in minutes


      if (tokenFile == null) {
        // Minimum option is to specify the name of the token file!
        Trace.verbose(ProxyServer.class, METHOD_NAME, "token "+
           resource.getString("LocationNotSpecified"));
      } else {
          int numberRun = 0;
          int port;
          byte token[];

          try {
            Randomer randomer = new Randomer();
            // Each pass is a fresh attempt with a new token and port. The loop ends after retries
            // passes or once connected has been set true.
            while ((numberRun < retries) && !isConnected()){
              stop = false;
              numberRun ++;
              // Create a new token
              token = randomer.createAndWriteTokenToFile (tokenFile);
              // Choose a random port number between minPort and maxPort
              port = randomer.chooseAndWritePortToFile (
                tokenFile, minPort, maxPort);
  
              // Run the server!
              ProxyServerThread serverThread = new ProxyServerThread (
                token, port);
              // Seeds the idle clock before the thread starts, so updateStop never reads a null
              // lastConnection here.
              setLastConnection(new Date());
              serverThread.start();
              while (!stop) {
                try {Thread.sleep(1000L);} catch (InterruptedException ie) {}
                ProxyServer.updateStop();
                if (stop) {
                  Trace.verbose(ProxyServer.class, METHOD_NAME,
                    "breaking out of a while loop");
                  break;
                }
  
              }
              // interrupt only signals the old thread; the next pass does not wait for it to
              // finish.
              serverThread.interrupt();
            }
            Trace.verbose(ProxyServer.class, METHOD_NAME, "SHUTTING DOWN ");
         } catch (IOException ioe) {
          Trace.verbose(ProxyServer.class, METHOD_NAME,
            "Proxy Server couldn't start:"+
            ioe.getMessage());
        }
      }
      Trace.verbose (ProxyServer.class, METHOD_NAME, "Method ended");
    }

    public static void setLastConnection (Date lastConnection) {
        ProxyServer.lastConnection = lastConnection;
    }

    public static void updateStop () {
        final String METHOD_NAME = "updateStop";
        Date now = new Date();
        // Elapsed milliseconds are compared with timeout converted to ms, so 30 minutes gives
        // 30*1000*60 = 1,800,000. If lastConnection was never set, this throws
        // NullPointerException.
        if (now.getTime() - lastConnection.getTime() >= timeout*1000*60)
            stop = true;
    }

    public static void setStop (boolean stop) {
        ProxyServer.stop = stop;
	}

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connected) {
        ProxyServer.connected = connected;
    }
}
