/*
 * Manages the daemon's token file. createAndWriteTokenToFile replaces the file with a token= line
 * holding a fresh 32-letter token, then chooseAndWritePortToFile and chooseAndWriteTimeout append
 * port= and timeout= lines; CLIDaemonImpl.execute calls them in that order on each attempt.
 * getTimeoutFromFile rereads the file on every call and falls back to the default timeout.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class DaemonPropFileMgr {

    /**
     * Token alphabet of 52 characters, each letter once.
     */
    public static String CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static ResourceBundle resource = ResourceBundle.getBundle(
        "com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.resources.Resources",
        Locale.getDefault());

    /**
     * Draws 32 bytes, each picked uniformly by SecureRandom from the letter bytes of CHARACTERS;
     * in an ASCII-compatible default charset that is 52 choices, so the token is 32 ASCII letters.
     */
    public byte[] getToken() {
        byte[] tokenNum = new byte[32];
        byte[] possibleCharBytes = CHARACTERS.getBytes();
        int size = possibleCharBytes.length;
        SecureRandom random = new SecureRandom();
        for (int ii = 0; ii < 32 ; ii++) {
            int index = random.nextInt(size);
            tokenNum[ii] = possibleCharBytes[index];
        }
        return tokenNum;
    }

    public static String getTokenFile() {
        // The file sits directly in user.home and has the same name as CLIConstants.CLI_CON_FILE.
        String tokenFile = System.getProperty("user.home") + File.separator +
            ".esmclient";
        return tokenFile;
    }

    public byte[] createAndWriteTokenToFile(String propFile)
        throws IOException {
            byte tokenNum[] = getToken();
            StringBuffer text = new StringBuffer("token=");
            text.append(new String(tokenNum));
            text.append("\n");

            // Token List
            File file = new File(propFile);
            // FileWriter without append truncates the file, so this call must come before the port
            // and timeout writes, which append.
            FileWriter out = new FileWriter(file);
            try {
                out.write(text.toString());
            } finally {
                out.close();
            }

            return tokenNum;
    }

    public int chooseAndWritePortToFile(String propFile, int minPort, int maxPort)
        throws IOException {

            FileWriter out = new FileWriter(propFile, true);
            StringBuffer portText = new StringBuffer("port=");
            int portNumber = getPort(minPort, maxPort);
            // Finally store the port number (initially as a String object)
            Integer portNumObj = new Integer(portNumber);
            portText.append(portNumObj.toString());
            portText.append("\n");

            out.write(portText.toString());
            out.close();

            return portNumber;
    }

    public static int chooseAndWriteTimeout(String propFile, int timeoutNum)
        throws IOException {

            // Returns timeoutNum unchanged: an input of 30 appends timeout=30 and returns 30.
            FileWriter out = new FileWriter(propFile, true);
            StringBuffer timeoutText = new StringBuffer(CLIConstants.KEY_TIMEOUT);
            timeoutText.append("=");
            Integer timeoutNumObj = new Integer(timeoutNum);
            timeoutText.append(timeoutNumObj.toString());
            timeoutText.append("\n");

            out.write(timeoutText.toString());
            out.close();

            return timeoutNum;
    }

    /**
     * Falls back to DEFAULT_TIMEOUT when the file, key or number is missing or bad. The stream is
     * closed after each read.
     */
    public static int getTimeoutFromFile(String propFile) {
        Properties fileProps = new Properties();
        int iTimeout = CLIConstants.DEFAULT_TIMEOUT;

        try {
            FileInputStream in = new FileInputStream(propFile);
            try {
                fileProps.load(in);
            } finally {
                in.close();
            }
            String sTimeout = fileProps.getProperty(CLIConstants.KEY_TIMEOUT);
            if (sTimeout == null) {
                iTimeout = CLIConstants.DEFAULT_TIMEOUT;
            }  else {
                // The value is in minutes. updateStop compares the idle time against this number ×
                // 60,000 ms and calls this method about once a second, so a change to the file
                // takes effect within about a second.
                iTimeout = Integer.parseInt(sTimeout);
            }
        } catch (FileNotFoundException e) {
            iTimeout = CLIConstants.DEFAULT_TIMEOUT;
        } catch (Exception e) {
            CLITracer.stackTrace(e);
            iTimeout = CLIConstants.DEFAULT_TIMEOUT;
        }
        return iTimeout;
    }

    public int getPort(int minPort, int maxPort) {
        // Math.random() is always below 1, so the result runs from minPort to maxPort − 1; with
        // 40000 and 50000 that gives 40000 to 49999.
        int port = (int)(Math.random() * (maxPort - minPort)) + minPort;
        return port;
    }
}
