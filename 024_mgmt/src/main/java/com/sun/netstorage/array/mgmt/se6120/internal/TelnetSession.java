/*
 * Starts an external telnet client process for a given host and port and logs in to the se6120
 * through it. connect wires the process's output, error and input streams into the inherited
 * session readers and writer, starts an InteractiveSessionConsole thread over this session, then
 * waits for the login prompt, sends the username, expects the password prompt and sends the
 * password. disconnect optionally sends exit, and in every case runs cleanup. cleanup stops the
 * console thread, drops the streams and destroys the process. Any failure inside connect also runs
 * cleanup, so a failed connect leaves no process behind.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Class that defines telnet interactive session.
 */
public class TelnetSession extends InteractiveSessionPrtl {

    /**
     * Prefix for trace messages.
     */
    private static String CLASSNAME = "TelnetSession";
    private static final String COMMAND = "/usr/bin/telnet";
    /**
     * Leaving off the first letter lets a substring match accept a prompt ending in either
     * "login:" or "Login:".
     */
    private static final String PATTERN_LOGIN = "ogin:";
    private static final String PATTERN_LOGIN_INFO = "Sun Microsystems";
    private static final String PATTERN_PASSWORD = "Password";
    /**
     * Character buffer size for both BufferedReaders over the process output.
     */
    private static final int INPUTBUFFERSIZE = 32000;

    /**
     * method connect establishes a connection to the se6120
     *
     * @param host telnet host name
     * @param username telnet user name
     * @param password telnet password
     * @throws InteractiveSessionException
     *
     */
    public void connect(String host, String username, String password)
    throws InteractiveSessionException {

        String METHOD = "connect";

        // remote command
        this.rmCmd[0] = TelnetSession.COMMAND;
        // command option
        this.rmCmd[1] = "-r";
        // host name
        this.rmCmd[2] = host;
        // port: the setting se6120.telnet.port, else the telnet port
        this.rmCmd[3] = System.getProperty("se6120.telnet.port", "23");

        // The trace shows the command, option, host and username; the password is not written to
        // the trace.
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + ": " +
                "Command: \"" + rmCmd[0] + "\", " +
                "Command options: \"" + rmCmd[1] + "\", " +
                "Host: \"" + rmCmd[2] + "\", " +
                "Username: \"" + username + "\"");

        try {

            this.runtime = Runtime.getRuntime();

            // Runs the four tokens as one command: client path, "-r", host, port.
            this.process = this.runtime.exec(this.rmCmd);


            setStdInputReader(new BufferedReader
                              (new InputStreamReader
                                 (process.getInputStream()),
                               TelnetSession.INPUTBUFFERSIZE));

            setStdErrorReader(new BufferedReader
                              (new InputStreamReader
                                 (process.getErrorStream()),
                               TelnetSession.INPUTBUFFERSIZE));

            setOutPutStreamWriter(new OutputStreamWriter
                                  (process.getOutputStream()));


            setArrayOutputStream(new ByteArrayOutputStream());

            setSessionArrayOutputStream(new ByteArrayOutputStream());

            // All streams are set before the console thread is created and started.
            this.interactiveSessionProcess =
                new InteractiveSessionConsole(this);

            this.interactiveSessionProcess.start();

            // If no login prompt arrives within 15000, the host is reported as unreachable.
            if (!waitfor(TelnetSession.PATTERN_LOGIN, 15000)) {
                throw new InteractiveSessionException(
                    "Cannot establish connection to \"" +
                    host + "\". Verify that \"" +
                    host + "\" is accessible within your network environment.");
            }

            // The username ends with a carriage return, and the password prompt must follow within
            // 15000.
            if (!expectedResponse(username + "\r",
                                  TelnetSession.PATTERN_PASSWORD, 15000)) {
                throw new InteractiveSessionException(
                    "Cannot establish connection to \"" + host + "\"" +
                    " Was not prompted for password.");
            }
            // Nothing is checked after the password is sent, so a rejected login is not detected
            // here.
            send(password + "\r", 5000);

        } catch (Exception e) {
            // Each exception, including the two thrown above, goes through cleanup and is rethrown
            // carrying only its message.
            cleanup();
            throw new InteractiveSessionException(e.getMessage());
        }
    }

    /**
     * Method disconnect sends exit to the se6120
     * to terminate the session.
     *
     */
    public void disconnect()
    throws InteractiveSessionException {
        // The default form sends exit before cleaning up.
        disconnect(true);
    }

    /**
     * Method disconnect sends exit to the se6120
     * to terminate the session.  If sendExit is false, we assume
     * the session has already been terminated.
     *
     * @param sendExit whether to send exit command down telnet connection
     */
    public void disconnect(boolean sendExit)
    throws InteractiveSessionException {
        try {
            // The result of this wait is ignored; it only gives pending output time to arrive
            // before exit.
            waitfor(5000);
	    if (sendExit) {
                send("exit\r", 1000);
            }
        } finally {
            // Runs even when send throws, so the process is always destroyed.
            cleanup();
	} 
    }

    private void cleanup() {

        // Marks the session as terminating before the console thread is joined.
        setTerminateStatus();

        if (this.interactiveSessionProcess != null) {
            try {
                // Waits up to 2000 ms for the console thread; an interrupt during the wait is
                // ignored.
                this.interactiveSessionProcess.join(2000);
            } catch (InterruptedException ie) {
            }

        }


        // A thread still running after the join is interrupted instead of being waited for.
        if (this.interactiveSessionProcess != null
                && this.interactiveSessionProcess.isAlive()) {
            this.interactiveSessionProcess.interrupt();
        }
        System.gc();
        this.setStdInputReader(null);
        this.setStdErrorReader(null);
        this.setOutPutStreamWriter(null);

        // Null until connect has reached exec.
        if (this.process != null) {
            this.process.destroy();
        }
        if (this.runtime != null) {
            this.runtime.gc();
        }
        return;
    }

    /**
     * Set by connect and read by cleanup; all stay null if connect fails before they are assigned.
     */
    private Process process = null;
    private InteractiveSessionConsole interactiveSessionProcess = null;
    private Runtime runtime = null;

    /**
     * Command tokens filled in by connect: path, option, host, port.
     */
    String[] rmCmd = new String[4];
}
