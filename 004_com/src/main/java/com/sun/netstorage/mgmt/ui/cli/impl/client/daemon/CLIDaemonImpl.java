package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.CLIMain;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class does the work of creating the token and
 * port properties files and then starting the proxy
 * server. This class checks the built in timeout
 * values and terminates the proxy server if needed.
 */
public class CLIDaemonImpl implements CLIMain {

    // default number of times to attempt to connect.
    public static final int DEFAULT_RETRIES = 10;
    /**
     * Ports are drawn from the half-open range [minPort, maxPort), so 50000 itself is never
     * chosen.
     */
    public static final int minPort = 40000;
    public static final int maxPort = 50000;
    public static ResourceBundle bundle = ResourceBundle.getBundle(
        "com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.resources.Resources",
        Locale.getDefault());
    /**
     * These fields are static, so all instances and the proxy thread share a single daemon state.
     */
    private static boolean stop = false;
    private static Date lastConnection;
    private static int timeout = CLIConstants.DEFAULT_TIMEOUT;
    private static boolean connected = false;
    private static boolean runAsDaemon = true; // default
    private static CLIDaemonImpl instance;
    private static String tokenFile = null;
    private static String cliPropFile = null;

    /** Creates new CLIDaemonImpl */
    public CLIDaemonImpl() {
        // getInstance returns the most recently constructed object, or null before any has been
        // built.
        instance = this;
        tokenFile = DaemonPropFileMgr.getTokenFile();
        cliPropFile = ConnectionData.getConnectionPropFile(); 
    }

    public static CLIDaemonImpl getInstance() {
        return instance;
    }

    public void setBackgroundMode() {
        runAsDaemon = true;
    }

    /*
     * START UP THE SERVER
     * Main tasks of this method
     * 1) Generate a port number and a token number
     * 2) Save the two numbers into a file named .esmclient in the home dir.
     * 3) Start the proxy server and stop it once the timeout has passed.
     */

    public int execute(String args[])
        throws IOException, CLIException, CLIExecutionException {

        // result is never changed, so execute always returns 0 unless it throws.
        int result = 0; // default to success
        int retries = DEFAULT_RETRIES;
        if (tokenFile == null) {
            handleErrorMessage(
                bundle.getString("daemon.err.propfile.notfound"));
            // Exits the JVM at once, with no exception for the caller to handle.
            System.exit(-1);
        }
        try {
            DaemonPropFileMgr propertyFileManager =
                new DaemonPropFileMgr();

            int attempts = 0;

            // 1) Generate token number and write it to the file;
            // 2) Choose and write out the present port number.
            while (attempts < retries && (!isConnected())) {
                // Reset so that a previous pass that timed out does not end the new pass
                // immediately.
                stop = false;
                attempts++;
                byte[] tokenNum =
                propertyFileManager.createAndWriteTokenToFile(tokenFile);
                int portNum =
                propertyFileManager.chooseAndWritePortToFile
                    (tokenFile, minPort, maxPort);


                //
                // Call DaemonPropFileMgr method to return
                // the configurable timeout period, in minutes.
                // Store this in our timeout field
                timeout =
                    DaemonPropFileMgr.chooseAndWriteTimeout
                        (tokenFile, CLIConstants.DEFAULT_TIMEOUT);

                // Finally, instantiate the server
                CLITracer.trace("instantiating ProxyServerThread");
                ProxyServerThread proxyServer = 
                    new ProxyServerThread(tokenNum, portNum,
                      tokenFile, cliPropFile);

                // Starts the idle clock; without it lastConnection would be null and updateStop
                // would fail.
                setLastConnection(new java.util.Date());
                // start the proxy server
                CLITracer.trace("calling ProxyServerThread.start");
                proxyServer.start();
                // loop until stop
                while (!stop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ee) {
                        ;
                    }
                    // Rereads the timeout from the file each time, so an edited value takes effect
                    // without a restart.
                    updateStop();
                    if (stop) {
                        break;
                    }
                }
                // stop the proxy server
                proxyServer.interrupt();
                handleInfoMessage(
                    bundle.getString("daemon.msg.connectioninterrupted"));
            } // end while loop
    
            handleInfoMessage(bundle.getString("daemon.msg.shutdown"));
        } catch (IOException ex) {
            String errs = "CLI ERROR:  Proxy Server couldn't start: "
                + ex.getMessage();
            CLITracer.trace(errs);
            CLITracer.stackTrace(ex);
            throw ex;
        }
        return result;
    }


    public static void main(String[] args) {
        CLITracer.trace("in CLIDaemonImpl.main");
        CLIMain cliMain = null;
        int status = 0;

        // runAsDaemon starts true and only setBackgroundMode assigns it, again to true, so the
        // daemon path is always taken.
        if (!runAsDaemon) {
            cliMain = new CLIMainImpl();
        } else {
            cliMain = new CLIDaemonImpl(); // by default, we're in daemon mode
        }

        try {
            status = cliMain.execute(args);
        }  catch (IOException ex) {
            String msg = bundle.getString("daemon.err.startup.failure");
            handleErrorMessage(msg);
            status = -1;
        } catch (CLIException ex) {
            handleErrorMessage("Command Syntax Error");
            status = -1;
        } catch (CLIExecutionException ex) {
            handleErrorMessage("Command Execution Error");
            status = -1;
        } catch(RuntimeException ex) {
            handleErrorMessage(ex.getMessage());
            status = -1;
        }
        CLITracer.trace("leaving CLIDaemonImpl.main");
        
        // A caught failure exits with a non-zero status, set in each handler above.
        System.exit(status);
    }

    public static void setLastConnection(Date li ) {
        lastConnection = li;
    }

    /**
     * Sets stop once the time since the last connection reaches the file timeout. Example: a
     * timeout of 30 gives 1,800,000 ms.
     */
    public static void updateStop() {
        // use timeout value to determine whether or not
        // to shut down the server
        java.util.Date now = new java.util.Date();
        int thisTimeout = DaemonPropFileMgr.getTimeoutFromFile
            (tokenFile);

        // Both operands are int milliseconds on the right, which overflows for timeouts above
        // about 35,791 minutes.
        if ((now.getTime() - lastConnection.getTime()) 
            >= (thisTimeout * 1000 * 60)) {
            stop = true;
        }
    }

    public static void setStop(boolean terminate) {
        stop=terminate;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connect) {
        connected = connect;
    }

    static public void handleInfoMessage(String infoMsg) {
        CLIFeedbackHandler.outln(infoMsg, CLIFeedbackHandler.STDOUT);
    }

    static public void handleErrorMessage(String errMsg) {
        CLIFeedbackHandler.outln(errMsg, CLIFeedbackHandler.STDERR);
    }

}
