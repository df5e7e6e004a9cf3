/*
 * Carries out HTTP page reads, form-style updates and telnet command sessions against a disk array
 * for the rest of the provider. One DevComm, built lazily by getInstance and tuned once from a
 * properties file, maps each array host to an ArrayAccess; the request methods register the array
 * if needed, look up that ArrayAccess and delegate to it. ArrayAccess builds the URL, logs in with
 * a CRAM challenge-response or Basic header, runs the connect and the body read on helper threads
 * so each can time out, retries some HTTP failures, and turns failures into StorEdgeIOException
 * types (1 not found, 2 unavailable, 3 unauthorized, 0 other). System properties are read and
 * written through the update page, and the telnet methods drive the array shell by matching prompt
 * and error text.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import java.util.Base64;

/**
 * This class serves as the technology abstraction layer for all
 * input/output operations with the StorEdge 6120 array. All other
 * objects use this class for all interactions with the Array.
 * It uses HTTP and telnet.
 *
 */
public class DevComm {

    /**
     * Contains access information for each valid array. The key is the host
     * of the Array and the value is an ArrayAccess object used for all
     * I/O operations.
     *
     */
    private HashMap arrayMap = new HashMap();

    /**
     * This is a container class that provides access to a single 6120 array.
     *
     */
    private static class ArrayAccess {

        /**
         * Millisecond constants; ONE_MINUTE * 5 bounds the long telnet waits, and TWO_MINUTES/4
         * gives 30000 ms, the first wait after a telnetPost command.
         */
        private static final int ONE_SECOND = 1 * 1000;
        private static final int ONE_MINUTE = 1 * 60 * 1000;
        private static final int TWO_MINUTES = 2 * 60 * 1000;

        /**
         * The first two are looked for in the URL path by ConnectThread.connect to choose the join
         * timeout; BOOT_W is looked for in telnetMultiPost commands to decide how the session is
         * closed.
         */
        private static final String SYS_SHUTDOWN = "sysShutdown";
        private static final String SYS_RESET = "sysReset";
        private static final String BOOT_W  = "boot -w";

        /**
         * Connection details come from this object on each call through the getters below, so an
         * ArrayAccess follows later changes to the ArrayObject it wraps.
         */
        private ArrayObject array;
        private String localHost;

        /**
         * Constructor.
         */
        public ArrayAccess (ArrayObject array) {
            this.array = array;
            // If the local host lookup throws, the literal "localhost" is stored instead, so
            // construction does not fail on name resolution problems.
            try {
                this.localHost =
                    InetAddress.getLocalHost().toString();
            } catch (Exception e) {
                this.localHost = "localhost";
            }

        }

        /**
         * Getter for the CRAM authorization flag.
         *
         * @return true is CRAM authorization is required.
         *
         */
        public boolean getCRAMFlag() {
            return this.array.getCRAMFlag();
        }

        /**
         * Getter for the array host name.
         *
         * @return The Array host name.
         *
         */
        public String getHost() {
            return this.array.getHost();
        }

        /**
         * Getter for the HTTP port number.
         *
         * @return The HTTP port number.
         *
         */
        public int getPort() {
            return this.array.getPort();
        }

        /**
         * Getter for the user name.
         *
         * @return the user name used to access the HTML pages.
         *
         */
        public String getUser() {
            return this.array.getUser();
        }

        /**
         * Getter for the password that goes with the user name.
         *
         * @return the password used to access the HTML pages.
         *
         */
        public String getPass() {
            return this.array.getPassword();
        }

        /**
         * Returns the key for this array
         *
         * @return The key of the Array
         *
         */
        public String getName() {
            // Builds host:port, for example "array1:80"; DevComm's arrayMap is keyed by host
            // alone, not by this string.
            return (new StringBuffer().append(this.array.getHost())
                    .append(":").append(this.array.getPort()).toString());
        }


        /**
         * This routine does a get on a the URL specified.
         * Returns an InputStream to caller. The caller must
         * close the InputStream as soon as possible.
         *
         * @param fileName The file to get
         *
         * @return An InputStream
         *
         * @exception An ArrayException if an error occurs.
         */
        public synchronized InputStream get (String fileName)
            throws ArrayException {
            // The CRAM choice comes from the array's own flag, and a StorEdgeIOException is
            // wrapped, so callers of this overload see only ArrayException and lose the numeric
            // failure type.
            try {
                return get(fileName, this.getCRAMFlag());
            } catch (StorEdgeIOException e) {
                throw new ArrayException(e);
            }
        }


        /**
         * This routine does a get on a the URL specified.
         * The caller must close the InputStream as soon as possible.
         *
         * @param useCRAMAuthorization True if CRAM authorization
         * should be used
         *
         * @return An InputStream
         *
         * @exception An ArrayException if an error occurs.
         */
        public synchronized InputStream get (String file,
            boolean useCRAMAuthorization)

            throws ArrayException, StorEdgeIOException {

            // Retries are on by default, so a failing status other than 200, 401, 404 or 503 can
            // make this call block through four attempts.
            return get(file, useCRAMAuthorization, true);
        }


        /**
         * This routine does a get on a the URL specified.
         * The caller must close the InputStream as soon as possible.
         *
         * @param useCRAMAuthorization True if CRAM authorization
         * should be used
         *
         * @return An InputStream
         *
         * @exception An ArrayException if an error occurs.
         */
        public synchronized InputStream get (String file,
            boolean useCRAMAuthorization,
            boolean retryflag)

            throws ArrayException, StorEdgeIOException {

            // Records that an exception is leaving the method, so the finally block closes the
            // stream only on failure and a successful caller keeps ownership of it.
            boolean error = false;
            InputStream inStream = null;

            try {
                // getStream already returns the whole body in memory; the buffered wrapper adds
                // mark and reset support but no network I/O.
                inStream = getStream (file, useCRAMAuthorization, retryflag);
                BufferedInputStream bufInStream = new BufferedInputStream(inStream);
                return bufInStream;

            } catch (ArrayException e) {
                error = true;
                throw e;
            } catch (StorEdgeIOException e) {
                error = true;
                throw e;
            } catch (Exception e) {
                error = true;
                throw new ArrayException (e);

            } finally {
                // Close errors are swallowed so the original exception, not a close failure,
                // reaches the caller.
                try {
                    if (error && inStream != null) {
                        inStream.close();
                    }
                } catch (Exception ignore) {
                }
            }
        }

        /**
         * This routine does a get on a the URL specified.
         * The caller must close the InputStream as soon as possible.
         *
         * @param useCRAMAuthorization True if CRAM authorization
         * should be used
         *
         * @return An InputStream
         *
         * @exception An ArrayException if an error occurs.
         */
        private InputStream getStream (String file,
            boolean useCRAMAuthorization)

            throws ArrayException, StorEdgeIOException {

            // Same as the three-argument form with retrying turned on.
            return getStream(file, useCRAMAuthorization, true);
        }


        /**
         * This routine does a get on a the URL specified.
         * The caller must close the InputStream as soon as possible.
         *
         * @param useCRAMAuthorization True if CRAM authorization
         * should be used
         *
         * @return An InputStream
         *
         * @exception An ArrayException if an error occurs.
         */
        private InputStream getStream (String file,
            boolean useCRAMAuthorization,

            boolean retryflag)

            throws ArrayException, StorEdgeIOException {

            String    METHOD = "getStream";

            // Entry and exit are traced with host:port; the exit trace sits in the finally block
            // so it is written on both success and failure.
            WBEMDebug.trace2 (new StringBuffer().append (METHOD)
                .append(" - Enter: ").append(this.array.getHost()).append(":")
                .append(this.array.getPort()).toString());

            HttpURLConnection connection = null;

            try {
                // URL needs an absolute path, so "system.htm" becomes "/system.htm"; a query such
                // as "update?sysProp" becomes "/update?sysProp" and keeps its query part.
                if (!file.startsWith("/")) {
                    file = new StringBuffer().append("/").append(file)
                        .toString();
                }

                URL url = new URL ("http", this.array.getHost(),
                            this.array.getPort(), file);

                WBEMDebug.trace2 (new StringBuffer().
                    append("DevComm.getStream URL : ").append(url).toString());

                int response = 0;

                ConnectThread connectThread = null;

                // Up to four attempts; a pass ends early with break on status 200, 401, 404 or
                // 503, otherwise it disconnects, logs, sleeps 30 seconds and tries again.
                for (int ii=0; ii<4; ii++) {
                    // Forcing the counter to 3 makes this pass the last one, so with retrying off
                    // exactly one request is made.
                    if (retryflag == false) {
                        ii = 3;
                    }
                    //try connect to the server 4 times w/
                    //30 secs b/w retry.
                connection = ( HttpURLConnection ) url.openConnection();

                // First CRAM request carries no credential; it exists to make the array answer 401
                // with a CRAM-Challenge header that the second request answers.
                if (useCRAMAuthorization) {
                    WBEMDebug.trace2 ("Using CRAM - Write/Post");
                    connection.setRequestProperty ("Authorization", "CRAM");
                    connection.setRequestProperty ("Content-Type",
                       "application/x-www-form-urlencoded");
                } else {
                    // Non-CRAM reads send a Basic header built from a fixed literal, not from the
                    // array's user and password.
                    WBEMDebug.trace2 ("NOT Using CRAM - Discovery/Get");
                    // Use BasicAuthorization
                    String userPasswd = "guest";
                    Base64.Encoder encoder = Base64.getEncoder();
                    String encoding =
                        encoder.encodeToString(userPasswd.getBytes());
                    connection.setRequestProperty ("Authorization",
                        new StringBuffer().append ("Basic ")
                            .append(encoding).toString ());
                }

                // Prevents any interactive prompt for credentials; authentication is handled only
                // through the headers set above.
                connection.setAllowUserInteraction (false);
                connection.setRequestMethod ( "GET" );

                // Connect and status fetch run on a helper thread so a silent array cannot block
                // this caller past the join timeout chosen in ConnectThread.connect.
                connectThread = new ConnectThread(connection);
                connectThread.connect();

                response = connectThread.getResponseCode();

                // A 401 to a CRAM request starts the challenge step; the header is read from the
                // first connection before it is replaced.
                if (response == HttpURLConnection.HTTP_UNAUTHORIZED &&
                    useCRAMAuthorization) {
                    // Doing Crammer
                    String cramChallenge = connection.getHeaderField (
                        "CRAM-Challenge");

                    if (response == HttpURLConnection.HTTP_UNAUTHORIZED &&
                            cramChallenge != null) {
                        // The challenge answer is computed from the stored user and password; a
                        // missing MD5 implementation ends the request with ArrayException.
                        byte[] cramResponse = null;
                        try {
                            cramResponse = getCRAMResponse (
                                this.array.getUser(),
                                this.array.getPassword(),
                                cramChallenge);
                        } catch (NoSuchAlgorithmException na) {
                            WBEMDebug.trace1("NoSuchAlgorithm: " +
                                this.array.getHost() +
                                this.array.getPort());
                            throw new ArrayException(na);
                        }

                        Base64.Encoder encoder = Base64.getEncoder();
                        String encoding =
                            encoder.encodeToString(cramResponse);
                        // A new connection is opened because the first one has been used; it
                        // repeats the CRAM headers and adds the Base64 credential, with caching
                        // off so no stored reply is reused.
                        connection = ( HttpURLConnection ) url.openConnection();
                        connection.setRequestProperty ("Authorization",
                            "CRAM");

                        connection.setRequestProperty ("credential",
                            encoding);

                        connection.setAllowUserInteraction (false);
                        connection.setUseCaches(false);

                        connection.setRequestProperty ("Content-Type",
                           "application/x-www-form-urlencoded");

                        connection.setRequestMethod (
                            "GET");
                        // Output is enabled but nothing is written, so the request method set just
                        // above still governs the exchange.
                        connection.setDoOutput(true);


                        // Status of this second request replaces the first 401, so the checks
                        // below see the outcome of the answered challenge.
                        connectThread = new ConnectThread(connection);
                        connectThread.connect();
                        response = connectThread.getResponseCode();
                    }
                }

                WBEMDebug.trace2 ("HTTPResponse code: "
                    + response);

                // With CRAM still rejected the thread sleeps INVALID_PASSWORD_SLEEP, 11000 ms
                // unless the properties file sets another value, before the 401 is reported.
                if (response == HttpURLConnection.HTTP_UNAUTHORIZED &&
                    useCRAMAuthorization == true) {

                    // After an invalid password wait before the
                    // array is accessed again.

                    Thread.sleep(INVALID_PASSWORD_SLEEP);
                }

                // These four codes leave the loop at once; 200 goes on to read the body and the
                // other three are turned into exceptions below.
                if (response == HttpURLConnection.HTTP_OK ||
                    response == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    response == HttpURLConnection.HTTP_NOT_FOUND ||
                    response == HttpURLConnection.HTTP_UNAVAILABLE) {
                    //1. if http_ok, we have a good connection.
                    //2. if an invalid passowrd or incorrect uri,
                    //   retry will not help.
                    break;
                } else {
                    //retry the command 3 times with 30 secs b/w attempt.
                    WBEMDebug.trace2("DevComm HTTP failure" +
                               " attempt " + (ii + 1));

                    WBEMDebug.trace2("Unknown HTTPResponse code:",
                               new Exception());
                    // Releases the failed connection before the next attempt opens a new one.
                    connection.disconnect();

                    // Log arguments are the status code, the 1-based attempt number, the fixed
                    // attempt count of 4 and the fixed delay of 30 seconds.
                    String[] logargs = new String[4];
                    logargs[0] = String.valueOf(response);
                    logargs[1] = String.valueOf(ii + 1);
                    //retry cnt is 4.
                    logargs[2] = "4";
                    logargs[3] = "30";
                    LogAPI.staticLog ("DEVCOMM_INVALID_HTTP_CODE",
                                logargs, new String[0]);
                    // The sleep also follows the fourth failed attempt, so four failures spend 120
                    // seconds sleeping before the exception is raised.
                    Thread.sleep(30000);
                }

            }

            /**
             * Map the HTTP response to an error code
             */

            int errorCode = 0;

            // Maps status to the StorEdgeIOException type; validate relies on 1 for not found and
            // 3 for unauthorized, and a status not listed here, such as 500 after retries, maps to
            // 0.
            switch(response) {
                case HttpURLConnection.HTTP_OK:
                    errorCode = 0;
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    errorCode = 3;
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    errorCode = 1;
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    errorCode = 2;
                    break;
                default:
                    errorCode = 0;
            }

            // In case of error, throw exception
            //
            if (response != HttpURLConnection.HTTP_OK) {
                // the error body is read before the disconnect closes it
                InputStream errorStream = connection.getErrorStream();
                // If reading the error body fails the exception carries a null stream instead of a
                // partial one.
                if (errorStream != null) {
                    try {
                        ByteArrayOutputStream errorBody = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = errorStream.read(buf)) != -1) {
                            errorBody.write(buf, 0, n);
                        }
                        errorStream.close();
                        errorStream = new ByteArrayInputStream(errorBody.toByteArray());
                    } catch (IOException readEx) {
                        errorStream = null;
                    }
                }
                // Any non-200 status ends here, so the code below runs only for a 200 whose stream
                // ConnectThread obtained.
                connection.disconnect();
                throw new StorEdgeIOException(errorCode, errorStream);
            }

            // Body is read on a helper thread with a fixed 300000 ms (five minute) limit, not the
            // configured response timeout.
            ReadThread readThread = new ReadThread(connectThread.getInputStream(),
                300000L);

            readThread.read();

            // Whole body is returned as an in-memory copy; ReadThread has already closed the
            // network stream.
            return new ByteArrayInputStream(readThread.getByteArray());

            } catch (StorEdgeIOException ex) {
                // Already typed failures pass through unchanged so their type code reaches the
                // caller.
                throw ex;
            } catch (IOException ex) {
                // Other I/O failures, including a SocketException rethrown from ConnectThread,
                // become type 0, the same code as an unmapped HTTP status.
                throw new StorEdgeIOException(0);
            } catch (Exception e) {
                // Remaining failures, such as a connect or read timeout or an interrupted sleep,
                // are wrapped in ArrayException.
                WBEMDebug.trace1 ("Exception in get: " + e.getMessage());
                throw new ArrayException (e);
            } finally {
                WBEMDebug.trace2 (new StringBuffer ().append (METHOD)
                    .append(" - Exit ").append(this.array.getHost()).append(":")
                    .append(this.array.getPort()).toString());
            }
        }

        /**
         * This function generates the CRAM response
         *
         * @param username    The username for authentication
         * @param password    The password for authentication
         * @param cramChallenge    The CRAM challenge text
         *
         * @return The CRAM credential
         *
         * @exception NoSuchAlgorithmException
         *
         */

        private byte[] getCRAMResponse (String username,
            String password, String cramChallenge)
            throws NoSuchAlgorithmException {

                String  cstr = new StringBuffer().append(username)
                        .append(":").append(cramChallenge).toString();
                byte[]  cbuff = null;

                // Credential is built in two MD5 passes: first over the password bytes, then over
                // that digest joined to the challenge; the same digest object is reused because
                // digest() resets it.
                MessageDigest   classMD =
                        MessageDigest.getInstance("MD5");

                byte[]  passwdDigest;

                // With a null password nothing is fed in, so the first digest is the MD5 of empty
                // input rather than an error.
                if (password != null) {
                    byte[] passwdbuff = password.getBytes();

                    classMD.update(passwdbuff, 0, passwdbuff.length);
                }

                // Password and challenge bytes come from the platform default charset through
                // getBytes.
                passwdDigest = classMD.digest();

                byte[] chbuff = cramChallenge.getBytes();
                // Layout is 16 digest bytes, one '&' byte, then the challenge; a 10-byte challenge
                // gives a 27-byte buffer with the challenge starting at index 17.
                cbuff = new byte[passwdDigest.length + chbuff.length + 1];

                for (int i = 0; i < passwdDigest.length; i++)
                    cbuff[i] = passwdDigest[i];

                //
                // Insert the '&' delimiter
                //
                cbuff[passwdDigest.length] = (byte)'&';

                int offset = passwdDigest.length + 1;

                for (int i = offset; i < offset + chbuff.length; i++) {
                    cbuff[i] = chbuff[i - offset];
                }

                // Second pass hashes the whole joined buffer, giving a fresh 16-byte digest.
                classMD.update(cbuff, 0, cbuff.length);

                // classdigest contains the MD5 digest
                byte[] classdigest = classMD.digest();

                // Final credential is the text "user:" followed by the raw 16-byte digest; for
                // user "root" that is 5 + 16 = 21 bytes, which getStream Base64-encodes into 28
                // characters.
                byte[]  userbuff = new StringBuffer().append(username)
                        .append(":").toString().getBytes();
                byte[]  credentialbuff = new
                        byte[userbuff.length + classdigest.length];

                for (int i = 0; i < userbuff.length; i++)
                    credentialbuff[i] = userbuff[i];

                offset = userbuff.length;

                for (int i = offset; i < offset + classdigest.length;
                    i++)
                    credentialbuff[i] = classdigest[i - offset];

                return (credentialbuff);

        }

        /**
         * This routine does a post to the URL specified.
         *
         * @param urlRequestData The token-value pairs to be posted
         * @param method The apply method, if any
         *
         * @return void
         *
         * @exception An ArrayException if an error occurs.
         */
        public synchronized void post (Vector urlRequestData,
            String method)
            throws ArrayException, StorEdgeIOException {

            // Request is built as a relative query for the update page; getStream adds the leading
            // slash.
            StringBuffer postRequest = new StringBuffer();

            postRequest.append("update?");

            // Checked before any request is sent, so a null vector fails without contacting the
            // array.
            if (urlRequestData == null) {
                WBEMDebug.trace1("Invalid urlRequestData");
                throw new ArrayException("Invalid urlRequestData");
            }

            for (int i = 0; i < urlRequestData.size(); i++) {

                String tokenValuePair = (String) urlRequestData.get(i);

                // Each entry must be a String with '=' after at least one character; a non-String
                // element fails the cast above with ClassCastException instead.
                if (!IsValidTokenValuePair (tokenValuePair)) {
                    WBEMDebug.trace2 (new StringBuffer().append
                        ("Invald token-value pair: ")
                        .append(tokenValuePair).toString());
                    throw new ArrayException (new StringBuffer().
                        append ("Invalid token-value pair: ")
                        .append(tokenValuePair).toString());
                }

                // Surrounding whitespace is removed after validation, so the sent pair has no
                // leading or trailing spaces.
                tokenValuePair = tokenValuePair.trim();

                postRequest.append(new StringBuffer().
                    append(tokenValuePair).append("&").toString());
            }

            // Example: pairs "a=1" and "b=2" with method "sysApplySettings" give
            // "update?a=1&b=2&sysApplySettings=Apply"; with a null method the query keeps the
            // trailing "&".
            if (method != null && method != "") {
                postRequest.append(new StringBuffer().
                    append(method).append("=Apply").toString());
            }

            InputStream is = null;

            // Sent through the CRAM get with retries; the reply body is not examined, so success
            // means only that the array answered 200.
            try {
                is = this.get(postRequest.toString(),
                    true);
            } finally {
                // Stream is in memory, so closing it just releases the copy; a close error is
                // ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignore) { }
                }
            }


        }

        /**
         * Needs non-null cmd and errorResponses, t4Responses holding at least cmd.length - 1
         * entries, and prompts, when given, at least cmd.length entries; maxSecTimeouts may be
         * shorter than cmd.
         */
        public synchronized void telnetMultiPost (String[] cmd,
            String[] t4Responses, String[] errorResponses, String[] prompts,
            int[] maxSecTimeouts )

            throws ArrayException, StorEdgeIOException {

            String METHOD = "telnetMultiPost";
            TelnetSession session = null;
            long st, et; st=0; et=0;
            String  line = null, prompt = null, response = null;
            boolean retvalue = false;

            //If the cmd contains boot -w disconnect using
            //telnetSession.disconnect(false)
            boolean sendExit = true;

            // Measures the whole call including login and logout, reported at the end.
            long startTime = System.currentTimeMillis();

            String hostname = this.array.getHost();
            String username = this.array.getUser();
            String password = this.array.getPassword();
            // Shell prompt the session waits for after login and after each command unless prompts
            // supplies another.
            prompt = ":/:<";

            try {
                // Login output is gathered for up to 10 seconds before the credential check below.
                session = new TelnetSession();
                session.connect(hostname, username, password);
                session.waitfor(prompt, 10 * 1000);
                response = session.getSessionMessages();

                // Bad credentials are reported with type 3, the same code the HTTP path uses for a
                // 401.
                if (response.indexOf("Login incorrect") != -1) {
                    WBEMDebug.trace2(METHOD + ": Invalid credentials");
                    throw new StorEdgeIOException
                        (3);
                }

                WBEMDebug.trace2(METHOD + ": Connected");

                // Start of the command phase; st and et bracket the time from login to the last
                // response.
                st = System.currentTimeMillis();

                // Commands run in array order and form a chain: command i runs only if command
                // i-1's response contained t4Responses[i-1].
                for (int i = 0; i < cmd.length; i++) {

                    // Once any command contains "boot -w", sendExit stays false for the rest of
                    // the call and the finally block disconnects without sending exit.
                    if (cmd[i] != null && cmd[i].indexOf(BOOT_W) != -1) {
                        // If cmd contains boot -w donot send 'exit'
                        // i.e., set sendExit to false
                        sendExit = false;
                    }

                    // The first command is always sent; a later one only
                    // when the previous response contains t4Responses[i-1]
                    if (i == 0 || (t4Responses[i-1] != null &&
                            response.indexOf (t4Responses[i-1]) != -1)) {

                        // Per-command limit in seconds; a missing entry uses
                        // DEFAULT_CMD_TIMEOUT_IN_SEC, 180 unless set in the properties file.
                        int timeout = (maxSecTimeouts.length > i) ?
                            maxSecTimeouts[i]: DEFAULT_CMD_TIMEOUT_IN_SEC;

                        WBEMDebug.trace0(METHOD + ": Sending..." + cmd[i]);
                        // Commands are terminated with a carriage return as the array shell
                        // expects.
                        session.send(cmd[i] + "\r", 1);


                        WBEMDebug.trace2("Waiting(max " + timeout + " secs)");

                        // prompts[i] lets a command wait for different text, such as a
                        // confirmation question, instead of the shell prompt.
                        if (prompts != null && prompts[i] != null) {
                            session.waitfor(prompts[i], timeout*1000);
                        } else {
                            session.waitfor(prompt, timeout*1000);
                        }
                        et = System.currentTimeMillis();

                        // Response is replaced, not accumulated, so the next trigger check and
                        // error check see only this command's output.
                        response = session.getSessionMessages();
                        WBEMDebug.trace2(METHOD + ": Response String..." + response);
                    }

                    //check the last response against errorResponses to see if any error exists
                    for (int k = 0; k < errorResponses.length; k++) {
                        // The scan runs on each pass even when the command was skipped, in which
                        // case it re-checks the previous response; the first match throws with the
                        // full response text.
                        if (response != null &&
                            response.indexOf(errorResponses[k]) != -1) {
                            WBEMDebug.trace0(new StringBuffer().append(METHOD).
                                append(": ERROR DETECTED!").toString());
                            WBEMDebug.trace0(new StringBuffer().append(METHOD).
                                append(": RESPONSE WAS: ").append(response).toString());
                            throw new ArrayException(response);
                        }
                    }

                    }

                // Only the command phase is timed here; if no command after the first ran, this
                // still measures up to the first response.
                WBEMDebug.trace2(METHOD + ": Time taken = " +
                        (et - st) + " ms");

            } catch (StorEdgeIOException ex) {
                // Typed exceptions pass through unchanged so callers can tell bad credentials from
                // command errors.
                throw ex;
            } catch (ArrayException ex) {
                throw ex;
            } catch (Exception ex) {
                WBEMDebug.trace2(METHOD + ": Exception =  " +
                    ex.getMessage());
                // Other failures, such as session or wait errors, are wrapped so the method throws
                // only the two declared types.
                throw new ArrayException(ex);
            } finally {
                try {
                    WBEMDebug.trace2(new StringBuffer().
                        append(METHOD).append("Disconnecting with: ").
                        append(sendExit).toString());
                    // Disconnect runs after success or failure and its errors are only traced, so
                    // they never hide the exception already in flight.
                    session.disconnect(sendExit);
                } catch (Exception ex) {
                    //ignore this
                    WBEMDebug.trace2(METHOD +
                        ": Exception disconnecting" + ex.getMessage());
                }
                WBEMDebug.trace2(METHOD + ": Disconnected.");
            }

            // Total time in seconds, for example 4500 ms gives 4.5.
            long endTime = System.currentTimeMillis();
            double totalTime = (endTime - startTime)/1000.0;
            WBEMDebug.trace2(METHOD + ": TelnetPost Time = " + totalTime);
    }

        /**
         * This routine sends a command to the array over telnet.
         *
         * @param cmd The command to be sent
         *
         * @return void
         *
         * @exception An ArrayException if an error occurs.
         */
        public synchronized void telnetPost (String cmd)
            throws ArrayException, StorEdgeIOException {

            String  METHOD = "telnetPost";
            TelnetSession session = null;
            String  line = null, prompt = null, response = null;
            boolean retvalue = false;

            long startTime = System.currentTimeMillis();

            String hostname = this.array.getHost();
            String username = this.array.getUser();
            String password = this.array.getPassword();
            prompt = ":/:<";

            try {
                // Up to four login attempts; the sleep between them happens only after a failed
                // attempt because success leaves the loop with break first.
                for (int ii=0; ii<4; ii++) {
                    //try to connect 4 times
                    //before failing the cmd w/ error msg
                try {
                    session = new TelnetSession();
                    session.connect(hostname, username, password);
                    session.waitfor(prompt, 10 * 1000);
                    response = session.getSessionMessages();

                    // Session is closed before throwing type 3; this exception is not an
                    // InteractiveSessionException, so it ends the method at once without retrying.
                    if (response.indexOf("Login incorrect") != -1) {
                        WBEMDebug.trace2(METHOD + ": Invalid credentials");
                        try {
                            session.disconnect();
                        } catch (Exception ex2) {
                            WBEMDebug.trace2(METHOD +
                                ": Exception in disconnect" +
                                ex2.getMessage());
                        }
                        throw new StorEdgeIOException
                            (3);
                    }
                    // Leaving here skips the 30-second sleep below.
                    break; //Connection successful, abort retry
                } catch (InteractiveSessionException ex) {

                    WBEMDebug.trace1(METHOD +
                         ": Telnet connect failure" +
                         " attempt " + (ii + 1) + " " + ex.getMessage(), ex);

                    try {
                        session.disconnect();
                    } catch (Exception ex2) {
                        WBEMDebug.trace2(METHOD +
                            ": Exception in disconnect" +
                            ex2.getMessage());
                    }
                    // Fourth failure rethrows the session exception, which the outer catch wraps
                    // into ArrayException.
                    if (ii == 3) {
                        throw ex;
                    }
                }
                // 30 seconds between attempts, so four failed logins take about 90 seconds of
                // sleeping plus the login waits.
                Thread.sleep(30000);
                }

                WBEMDebug.trace2(METHOD + ": Connected");

                WBEMDebug.trace0(METHOD + ": Sending Command: " + cmd);

                long st = System.currentTimeMillis();

                // Single command, carriage-return terminated, the same way as in telnetMultiPost.
                session.send(cmd + "\r", 1);

                WBEMDebug.trace2("Waiting(max 2mins)");

                // TWO_MINUTES/4 is 30000 ms, so the first wait for the prompt is at most 30
                // seconds.
                session.waitfor(prompt, TWO_MINUTES/4);

                long et = System.currentTimeMillis();

                response = session.getSessionMessages();
                WBEMDebug.trace0(METHOD + ": Response String... " + response);

                //confirm the command if the array asks for it
                if (response.indexOf("Continue ?") != -1) {

                    WBEMDebug.trace2(METHOD + ": " + "Sending confirmation y...");
                    session.send("y\r", 1);

                    //wait up to 5 mins
                    session.waitfor(prompt, ONE_MINUTE * 5);
                    // After confirmation the response is replaced by the output that follows "y";
                    // without a question, the else branch waits again and appends, so both parts
                    // are scanned for errors.
                    response = session.getSessionMessages();

                } else {
                    session.waitfor(prompt, ONE_MINUTE * 5);
                    response = response + session.getSessionMessages();
                }

                // This marker is reported with just the marker as the message, so callers can
                // match it without parsing the full output.
                if (response.indexOf("VN_BAD_DRIVE_STATE") != -1) {
                    throw new ArrayException("VN_BAD_DRIVE_STATE");
                }

                // Any of these markers in the collected output fails the command with the full
                // output as the message.
                if (response.indexOf("ERROR") != -1 ||
                        response.indexOf("usage: ") != -1 ||
                        response.indexOf("Command not reentrant") != -1 ||
                        response.indexOf("Command not found") != -1) {

                    WBEMDebug.trace2(METHOD + ": ERROR DETECTED!");
                    throw new ArrayException(response);
                }


                WBEMDebug.trace2(METHOD + ": Time taken = " +
                    (et - st) + " ms");

            } catch (StorEdgeIOException ex) {
                throw ex;
            } catch (ArrayException ex) {
                throw ex;
            } catch (Exception ex) {
                WBEMDebug.trace2(METHOD + ": Exception =  " +
                    ex.getMessage());
                throw new ArrayException(ex);
            } finally {
                try {
                    // Same boot rule as telnetMultiPost: a "boot -w" command closes the session
                    // without the exit step, others close with it.
                    if (cmd != null && cmd.indexOf("boot -w") != -1) {
                        session.disconnect(false);
                    } else {
                        session.disconnect(true);
                    }
                } catch (Exception ex) {
                    //ignore this
                    WBEMDebug.trace2(METHOD +
                        ": Exception disconnecting" + ex.getMessage());
                }
                WBEMDebug.trace2(METHOD + ": Disconnected.");
            }

            // Logged total covers login retries, sleeps and command waits.
            long endTime = System.currentTimeMillis();
            double totalTime = (endTime - startTime)/1000.0;
            WBEMDebug.trace2(METHOD + ": TelnetPost Time = " + totalTime);
        }

        /**
         * This routine takes a requestString and verifies the form.
         * The string must be in the form "key=value" with a non-empty key.
         *
         * @param tokenValuePair The string to be verified.
         *
         * @return True if the string is in proper format
         *
         * @exception ArrayException
         */
        private boolean IsValidTokenValuePair (String tokenValuePair)
            throws ArrayException {

            // Examples: "a=1" and "a=" pass, "=1" and "abc" fail, and null fails without throwing.
            if (tokenValuePair != null && tokenValuePair.indexOf ("=") > 0) {
                return (true);
            }

            return (false);
        }

        /**
         * This class reads an Array response in chunks in a
         * separate thread so that the read can be timed out.
         *
         */

        protected static class ReadThread extends Thread {

            /**
             * Shared between the caller thread and the reader thread; the caller reads them after
             * join, which makes the reader's writes visible once the thread has finished.
             */
            transient InputStream inStream;
            transient ByteArrayOutputStream   outStream;
            transient Exception e;
            transient long timeOut;

            public ReadThread(InputStream in, long timeOut) {

                // Named so the thread is identifiable in dumps.
                super("6120HttpReader:ReadThread");

                this.e       = null;

                this.timeOut = ARRAY_RESPONSE_TIMEOUT_IN_MILLI;

                this.inStream = in;

                // Assigned after the configured default, so the caller's value is the one used for
                // the join in read().
                this.timeOut = timeOut;

            }

            public byte[] getByteArray() {

                // outStream is created in run, so this must be called only after read() returned
                // without throwing.
                return outStream.toByteArray();

            }

            public void read()
                throws Exception {

                // Reading happens on this thread while the caller waits up to timeOut; a finished
                // thread ends the join early.
                start();

                join(timeOut);

                // On timeout the thread is interrupted and a "Read Timeout" exception is recorded;
                // a blocked socket read may not react to the interrupt, but the caller is released
                // either way.
                if (isAlive()) {

                    interrupt();

                    e = new Exception("Read Timeout");
                }

                // Also rethrows an exception the reader stored, so a failed read and a timed-out
                // read both surface here.
                if (e != null) {

                    throw e;

                }
            }

            public void run() {
                String METHOD = "ReadThread";

                try {

                    // Buffer is created here, on the reader thread, so getByteArray depends on run
                    // having started.
                    outStream = new ByteArrayOutputStream ();

                    long startTime = System.currentTimeMillis();

                    long endTime, totalBytes;

                    endTime = 0;

                    double totalTime = 0;

                    boolean done = false;

                    totalBytes = 0;
                    byte[] buf = null;

                    // Reads in 1024-byte chunks until end of stream; a fresh buffer is allocated
                    // per chunk.
                    while (!done) {
                        buf = new byte[1024];
                        int bytesRead = inStream.read( buf );

                        // First read's delay is logged as device latency, and the clock restarts
                        // so the transfer time below excludes it.
                        if (totalBytes == 0) {
                            endTime = System.currentTimeMillis();
                            totalTime = (endTime - startTime)/1000.0;
                            WBEMDebug.trace2 (METHOD +
                                ": Device Latency = " + totalTime +
                                " seconds");

                            startTime = System.currentTimeMillis();
                        }

                        totalBytes += bytesRead;

                        // -1 marks end of stream and ends the loop; other counts are appended as
                        // read.
                        if (bytesRead != -1) {
                            outStream.write (buf, 0, bytesRead);
                        } else {
                            done = true;
                        }
                    }

                    endTime = System.currentTimeMillis();
                    totalTime = (endTime - startTime)/1000.0;

                    WBEMDebug.trace2 (METHOD +
                        ": Data Transfer = " + totalTime +
                        " seconds");

                    WBEMDebug.trace2 (METHOD +
                        ": Tranfer Rate  = " +
                        (int) (totalBytes/totalTime)  +
                        " bytes/sec");

                } catch (Exception ex) {
                    // Stored for read() to rethrow on the caller's thread, since exceptions cannot
                    // cross threads directly.
                    this.e = ex;
                } finally {
                    try {
                        // Network stream is closed here whether or not the read succeeded, so
                        // getStream's callers never hold the socket.
                        inStream.close();
                    } catch (IOException ex) {
                        WBEMDebug.trace2 (METHOD +
                            ": Error closing stream - "
                            + ex.getMessage());
                    }
                }

            }

        }

        protected static class ConnectThread extends Thread {

            /**
             * Written by the helper thread and read by the caller after join; response starts at
             * -1 so an unset value is distinguishable.
             */
            transient HttpURLConnection connection;
            transient int response;
            transient InputStream stream;
            transient Exception e;

            public ConnectThread(HttpURLConnection connection) {

                super("6120HttpReader:ConnectThread");

                this.response  = -1;
                this.e         = null;

                this.connection = connection;
            }

            public void connect()
                throws ArrayException {

                // Thread is started before the timeout is chosen, so the request is already under
                // way while the URL is inspected.
                start();

                // Default join limit is DEFAULT_CONNECT_TIMEOUT_IN_MILLI (60000 ms unless
                // configured); for example "/update?sysProp" gets RESET_TIMEOUT_IN_MILLI (120000
                // ms) and "/update?sysReset=Apply" keeps the default.
                long timeout = DEFAULT_CONNECT_TIMEOUT_IN_MILLI;
                boolean update = false;
                URL url = connection.getURL();
                String file = url.getFile();

                if (file.startsWith ("/update") &&
                    (file.indexOf (SYS_SHUTDOWN) == -1 &&
                     file.indexOf (SYS_RESET) == -1)) {
                    // Updates other than shutdown or reset get the longer timeout
                    timeout = RESET_TIMEOUT_IN_MILLI;
                }

                try {

                    // Interrupting the caller while it waits is reported as ArrayException.
                    join(timeout);

                } catch (InterruptedException ex) {
                    WBEMDebug.trace1 ("Join exception");
                    throw new ArrayException (ex);
                }

                // Still running after the limit means a timeout; disconnecting the connection
                // releases the helper thread's socket before the exception is thrown.
                if (isAlive()) {
                    interrupt();
                    connection.disconnect();
                    throw new ArrayException("Connection Timeout");
                }

            }

            public void run() {
                try {
                    try {
                        // HttpURLConnection throws on getInputStream for error statuses, so the
                        // status is fetched afterwards or, on failure, in the IOException branch.
                        stream   = connection.getInputStream();
                        response = connection.getResponseCode();
                    } catch (SocketException se) {
                        throw se;
                    } catch (IOException io) {
                        try {
                            // For a 4xx or 5xx reply the IOException is absorbed once the status
                            // is known, leaving stream null and response set, which getStream then
                            // maps to an error code.
                            response = connection.getResponseCode();
                        } catch (IOException i) {
                            throw io;
                        }
                    }
                    // Re-reads the status on the normal path; the value is the same as the one
                    // already stored.
                    response = connection.getResponseCode();
                } catch (Exception e) {
                    // Kept for getResponseCode to rethrow on the caller's thread.
                    this.e = e;
                }

            }

            public int getResponseCode()
                throws Exception {

                // Must be called after connect returns; a stored failure is rethrown here instead
                // of returning a code.
                if (e != null) {
                    throw e;
                }

                return response;
            }

            /**
             * Null when the status was an error, which is why getStream uses it only after a 200.
             */
            public InputStream getInputStream() {
                return stream;
            }


        }

    }




    /**
     * Used to cache the one and only instance of this object.
     *
     */
    static private DevComm singleton = null;

    /**
     * Defaults shared by every ArrayAccess; the constructor may replace them from the properties
     * file, in milliseconds except the command timeout, which is in seconds.
     */
    private static long ARRAY_RESPONSE_TIMEOUT_IN_MILLI = 1000 * 60 * 5;
    private static int DEFAULT_CMD_TIMEOUT_IN_SEC = 60 * 3;
    private static long DEFAULT_CONNECT_TIMEOUT_IN_MILLI = 1000 * 60;
    private static long RESET_TIMEOUT_IN_MILLI = 1000 * 60 * 2;
    private static int  INVALID_PASSWORD_SLEEP = 11000;

    /**
     * Property file keys matching the defaults above; a missing key keeps the current default.
     */
    private final static String ARRAY_RESPONSE_TIMEOUT_IN_MILLI_KEY =
        "DevComm.arrayResponseTimeoutInMilli";

    private final static String DEFAULT_CMD_TIMEOUT_IN_SEC_KEY =
        "DevComm.defaultCMDTimeoutInSec";

    private final static String DEFAULT_CONNECT_TIMEOUT_IN_MILLI_KEY =
        "DevComm.defaultConnectTimeoutInMilli";

    private final static String RESET_TIMEOUT_IN_MILLI_KEY =
        "DevComm.resetTimeoutInMilli";

    private final static String INVALID_PASSWORD_SLEEP_KEY =
        "DevComm.invalidPasswordSleepInMilli";




     private static final String sccs_id =
        "@(#)DevComm.java.m4 1.41    03/02/13 SMI";

    /**
     * protect the constructor.
     *
     */
     private DevComm() {

        // Read properties file

        InputStream propStream = null;
        // The file path comes from the provider class; a missing or unreadable file is caught
        // below and all defaults stay in force.
        try {
            propStream =
                new FileInputStream(
                    SunStorEdge_6120ArrayProvider.getPropertyFilePath());

            Properties props = new Properties();

            props.load(propStream);

            // Values are parsed in this order and a bad number stops the sequence, so keys before
            // it take effect and it and later keys keep their defaults.
            ARRAY_RESPONSE_TIMEOUT_IN_MILLI =
                Long.parseLong(
                    props.getProperty(ARRAY_RESPONSE_TIMEOUT_IN_MILLI_KEY,
                    new Long(ARRAY_RESPONSE_TIMEOUT_IN_MILLI).toString()));

            DEFAULT_CMD_TIMEOUT_IN_SEC =
                Integer.parseInt(
                    props.getProperty(DEFAULT_CMD_TIMEOUT_IN_SEC_KEY,
                    new Integer(DEFAULT_CMD_TIMEOUT_IN_SEC).toString()));

            DEFAULT_CONNECT_TIMEOUT_IN_MILLI =
                Long.parseLong(
                    props.getProperty(DEFAULT_CONNECT_TIMEOUT_IN_MILLI_KEY,
                    new Long(DEFAULT_CONNECT_TIMEOUT_IN_MILLI).toString()));

            RESET_TIMEOUT_IN_MILLI =
                Long.parseLong(
                    props.getProperty(RESET_TIMEOUT_IN_MILLI_KEY,
                    new Long(RESET_TIMEOUT_IN_MILLI).toString()));

            INVALID_PASSWORD_SLEEP =
                Integer.parseInt(
                    props.getProperty(INVALID_PASSWORD_SLEEP_KEY,
                    new Integer(INVALID_PASSWORD_SLEEP).toString()));

        } catch (Exception e) {

            // Failure to load is traced and the instance is still created with default timeouts.
            WBEMDebug.trace1 ("DevComm Unable to load properties!", e);

        } finally {
            if (propStream != null) {
                try {
                    propStream.close();
                } catch (IOException ignore) { }
            }
        }

     }



    /**
     * Returns the one and only instance, creating it if needed.
     *
     */
    static public DevComm getInstance () {

        // Lazy creation with no lock; the constructor also loads the properties file, so the first
        // caller pays that cost.
        if (singleton == null) {
            singleton = new DevComm();
        }

        return singleton;
    }

    /**
     * Used to add specified Arrays to this objects instance.
     * Array information is loaded and used when other methods
     * on this object are invoked.
     *
     * @param inventory <ArrayList> of <ArrayObjects> that represent the
     *          arrays to be included in the instance.
     *
     * @see ArrayObject
     *
     */
    public synchronized void init (ArrayList inventory) {

        WBEMDebug.trace2 ("DevComm:Init - Enter");

        // Each element must be an ArrayObject; a wrong type fails the cast with
        // ClassCastException.
        for (int i = 0; i < inventory.size(); i++) {
            ArrayObject arrayObject = (ArrayObject) inventory.get(i);
            WBEMDebug.trace2 ("DevComm:Init - Adding: arrayObject.getHost()");

            // put replaces an existing entry for the same host, so re-running init swaps in new
            // credentials; isValidArray, by contrast, adds only missing hosts.
            this.arrayMap.put (new String(arrayObject.getHost()),
            new ArrayAccess(arrayObject));
        }

        WBEMDebug.trace2 ("DevComm:Init - Exit");
    }

    /**
     * This method is used to verify that the his is a valid array.
     *
     * @param array The ArrayObject to be verified.
     *
     */
    synchronized boolean isValidArray (ArrayObject array) {

        String  method = "isValidArray";

        // Registers an unknown host on first use, so callers need not run init first; an existing
        // entry is kept even if this ArrayObject has different credentials.
        if (this.arrayMap.get(array.getHost()) == null) {
            this.arrayMap.put (new String (array.getHost()), new ArrayAccess(array));
        }

        // Unknown arrays are added above, so every array is valid.
        return (true);
    }

    /**
     * Lookup by host alone; null if the host was never registered.
     */
    private synchronized ArrayAccess getArrayAccess (String host) {
        return (ArrayAccess) this.arrayMap.get(host);
    }

    public InputStream get (ArrayObject array, String fileName)
            throws ArrayException, StorEdgeIOException {

            // Plain reads use Basic authorization with retries on.
            return get(array, fileName, false, true);
    }

    public InputStream get (ArrayObject array, String fileName,
        boolean useCRAM, boolean retryflag)
            throws ArrayException, StorEdgeIOException {

            String METHOD = "get";

      if (!isValidArray (array)) {
            WBEMDebug.trace1 (METHOD + "Invalid array: " +
                array.getHost() + " in method: " + METHOD);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
            }

       // Registration just above means this lookup finds an entry for the host.
       ArrayAccess tmpAccess =
            getArrayAccess(array.getHost());

        // Delegation runs under the ArrayAccess lock, so requests to one array are serialized
        // while other arrays proceed in parallel.
        return tmpAccess.get(fileName, useCRAM, retryflag);
    }



    /**
     * This routine does a post to the URL specified.
     *
     * @param array The array to post to
     * @param urlRequestData The token-value pairs to be posted
     * @param method The apply method, if any
     *
     * @return void
     *
     * @exception An ArrayException if an error occurs.
     */
    public void post (ArrayObject array,
        Vector urlRequestData, String method)
        throws ArrayException, StorEdgeIOException {


        String  thisMethod = "post";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + thisMethod);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
        }

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

        // Pairs are validated and sent with CRAM by ArrayAccess.post.
        tmpAccess.post(urlRequestData, method);
    }


    public void telnetMultiPost (ArrayObject array,
        String[] cmd, String[] t4Responses,
        String[] errorResponses, int[] maxTimeouts)
        throws ArrayException, StorEdgeIOException {

        // Without custom prompts every command waits for the default shell prompt.
        telnetMultiPost (array, cmd, t4Responses, errorResponses, null,
            maxTimeouts);

    }

    public void telnetMultiPost (ArrayObject array,
        String[] cmd, String[] t4Responses,
        String[] errorResponses, String[] prompts, int[] maxTimeouts)
        throws ArrayException, StorEdgeIOException {

        String  thisMethod = "telnetMultPost";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + thisMethod);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
        }

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

        tmpAccess.telnetMultiPost(cmd, t4Responses, errorResponses,
                prompts, maxTimeouts);
    }


    public void telnetPost (ArrayObject array,
        String cmd)
        throws ArrayException, StorEdgeIOException {

        String  thisMethod = "telnetPost";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + thisMethod);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
        }

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

        // Login retries and output scanning happen inside ArrayAccess.telnetPost.
        tmpAccess.telnetPost(cmd);
    }




    /**
     * This routine does a post to the URL specified.
     *
     * @param array The array to post to
     * @param url The URL to be posted
     *
     * @return void
     *
     * @exception An ArrayException if an error occurs.
     */
    void post (ArrayObject array, String url)
        throws ArrayException {

        String  method = "post";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + method);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
        }

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

        InputStream results = null;

        try {
            // CRAM get with retries; the reply is decoded as UTF-8 and only traced, trimmed line
            // by line.
            results = tmpAccess.get(url, true);
            /*
             * Read the results; they are only logged.
             */

            BufferedReader buf =
                    new BufferedReader(new InputStreamReader(
                       results, "UTF-8"));
            StringBuffer data = new StringBuffer(200);
            String line;

            while ((line = buf.readLine()) != null) {
                data.append(new StringBuffer().append(line.trim()).append("\n").
                    toString());
            }

            /*
             * No parsing of the results yet
             */

            WBEMDebug.trace3 (data.toString());


        } catch (IOException ex) {
            throw new ArrayException (ex);
        } finally {
            if (results != null) {
                try {
                    results.close();
                } catch (IOException ignore) { }
            }
        }
    }

    /**
     * Reads a page without CRAM, with retries on; the caller must close the returned stream.
     */
    public InputStream readFile (ArrayObject array, String file)
        throws ArrayException, StorEdgeIOException {

        String  method = "readFile";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + method);
            throw new ArrayException (new StringBuffer().append
                ("Invalid array = ").append(array.getHost()).toString());
        }

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

        return tmpAccess.get(file, false);
    }

    public void setSysProp (ArrayObject array, String key, String value)
            throws ArrayException {

        /*
         * Not implemented.
         */
    }

    public String getSysProp (ArrayObject array, String key)
            throws ArrayException {

        return null;
    }

    /**
     * Reads all properties from the update page with CRAM, then keeps the requested ones.
     */
    public Properties getSysProps (ArrayObject array, String[] propNames)
            throws ArrayException, StorEdgeIOException {

        String METHOD = "getSysProps";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + METHOD);
            throw new ArrayException (new StringBuffer().append("Invalid array = ")
                .append(array.getHost()).toString());
        }

        InputStream results = null;

        try {


            ArrayAccess tmpAccess = getArrayAccess(array.getHost());

            StringBuffer request =
                new StringBuffer("update?sysProp");

            // Request is "update?sysProp", which ConnectThread gives the longer update timeout.
            results = tmpAccess.get (request.toString(), true);

            // Decode the html form
            // to get name=Value pairs

            Properties inProps  = new Properties();
            Properties outProps = new Properties();

            try {

                // Decoded with the platform default charset, unlike the UTF-8 reader in post.
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(results));

                for (String tmp = in.readLine(); tmp != null;
                        tmp = in.readLine()) {

                    // StringTokenizer skips empty tokens: "a=1" stores a as 1, "a=b=c" stores a as
                    // b, while "a=" and "=b" have one token and are traced and skipped.
                    StringTokenizer tokenizer =
                        new StringTokenizer(tmp, "=");

                    try {
                        String property = tokenizer.nextToken();
                        String value    = tokenizer.nextToken();

                        inProps.setProperty(property, value);

                    } catch (NoSuchElementException ex) {
                        WBEMDebug.trace1 (new StringBuffer().append(METHOD).
                          append("NoSuchElementException: ").append(tmp).toString());
                    }

                }

// Check for null names
            if (propNames == null ||
             (propNames != null && propNames.length == 0)) {
                    // Null or empty propNames returns every parsed property.
                    outProps = inProps;
                } else {
                    String propValue;

                    // Requested names missing on the array are left out instead of mapped to null.
                    for (int i=0; i < propNames.length; i++) {
                        propValue = inProps.getProperty(propNames[i]);

                        if (propValue != null) {
                            outProps.setProperty(propNames[i],
                                    propValue);
                        }
                    }
                }
                // Closed here on success; the finally block closes the underlying stream on both
                // paths.
                in.close();

            } catch (IOException ex) {

                throw new ArrayException(ex);
            }

            return outProps;

        } finally {
            if (results != null) {
                try {
                    results.close();
                } catch (IOException ignore) { }
            }
        }
    }

    /**
     * Each property becomes one sysProp pair and all go in a single post applied with
     * sysApplySettings.
     */
    public void setSysProps (ArrayObject array, Properties props)
            throws ArrayException, StorEdgeIOException {

        String  METHOD = "setSysProps";

        if (!isValidArray (array)) {
            WBEMDebug.trace1 ("Invalid array: " + array.getHost() +
                " in method: " + METHOD);
            throw new ArrayException (new StringBuffer().append("Invalid array = ")
                .append(array.getHost()).toString());
        }

        try {
            ArrayAccess tmpAccess =
                getArrayAccess(array.getHost());

            // Build the HTTP request string

            Vector sets = new Vector();

            String request;

            String property;

            // Property order follows the Properties enumeration, which is unordered.
            for (Enumeration enumeration = props.propertyNames();
                    enumeration.hasMoreElements();) {

                property = (String) enumeration.nextElement();

                // Example: DevCommTest3 with "A 20 value with spaces and !." becomes
                // "sysProp=DevCommTest3%3DA+20+value+with+spaces+and+%21."; %3D is an encoded '='
                // and the name is not encoded. An empty value gives "sysProp=name%3D", which still
                // passes the pair check.
                request = new StringBuffer()
                    .append("sysProp=").append(property).append("%3D")
                    .append(URLEncoder.encode(
                        props.getProperty(property), "UTF-8")).toString();

                sets.add(request);
            }

            // Resulting query looks like
            // "update?sysProp=a%3D1&sysProp=b%3D2&sysApplySettings=Apply".
            tmpAccess.post(sets, "sysApplySettings");

        } catch (UnsupportedEncodingException ex) {

            throw new ArrayException(ex);
        }

    }


    /**
     * Validates the user's password on the array.
     * Returns false if the credentials are invalid.
     */
    public boolean validate(ArrayObject ao, String fileName) throws StorEdgeIOException {

        // Starts true so a 200 counts as accepted credentials.
        boolean retVal = true;
        DevComm devComm = DevComm.getInstance();
        InputStream inStream = null;

        try {
            // CRAM with retrying off gives one attempt; a rejection still incurs the
            // INVALID_PASSWORD_SLEEP wait inside getStream before the exception arrives.
            inStream = devComm.get(ao, fileName, true, false);
            try {
            inStream.close();
            } catch (IOException ex) {
            }
        } catch (StorEdgeIOException ex) {
            // Type 1 is a 404: the array accepted the login and only lacked the page, so a name
            // that is not on the array can be used to test credentials.
            if (ex.getType() == 1) {
                // unknown URI, the credentials were accepted
                retVal = true;
            } else if (ex.getType() == 3) {
                // Type 3 is a 401 that remained after the CRAM challenge, meaning the password was
                // rejected.
                retVal = false;
            } else {
                //rethrow the exception and let the caller handle it
                throw ex;
            }
        } catch (ArrayException ex) {
            // Connection and timeout failures are reported as a type 0 StorEdgeIOException, the
            // only exception type this method declares.
            throw new StorEdgeIOException(0);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ignore) { }
            }
        }

        WBEMDebug.trace2 (new StringBuffer().
                              append("DevComm.validate returning:").append(retVal).toString());
        return(retVal);

    }


    /**
     * Command-line check of the class against a live array on port 80.
     */
    public static void main (String args[]) {

        // Fewer than five arguments prints usage and exits.
        if (args.length < 5) {
            System.out.println("usage   : <--read webfile > <--post urlpathonly> 6120name username password <useCRAM>");
            System.out.println("example : --get system.htm array1.example root pass");
            System.out.println("example : --post \"sysCacheMode=auto\" array1.example root pass");
            return;
        }

        try {
            DevComm devComm = null;
            // Parsed from the last argument below; "false" in any case turns it off.
            boolean useCRAM = true;

            // ReadOnly Get
            if (args.length == 6) {

                // Six-argument form: action, page or pair, host, user, password, CRAM flag.
                String host = args[2];
                String user = args[3];
                String pass = args[4];

                try {
                    String CRAM = args[5];
                    if (CRAM.equalsIgnoreCase("false")) {
                        useCRAM = false;
                    }
                } catch (Exception ex) {
                    //keep default
                }

                // Reads the page with CRAM and retries, prints it, and traces it at level 3.
                if ("--get".equals(args[0]) &&
                    args.length >= 5) {

                    System.out.println("\n\nReading " + args[1] + ":\n");

                    devComm = DevComm.getInstance();

                    // Port is fixed at 80 for each action.
                    ArrayObject array =
                        ArrayObject.getInstance(host, 80, user, pass);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(array);

                    // Registers the array before use, although the request methods would also add
                    // it on demand.
                    devComm.init(arrayList);

                    // create the reader
                    BufferedReader buf =
                        new BufferedReader(new InputStreamReader(
                            devComm.get(array, args[1], true, true),
                            "UTF-8"));
                    StringBuffer data = new StringBuffer(200);
                    String line;

                    while((line = buf.readLine()) != null) {
                        data.append(new StringBuffer().append(line.trim()).append("\n").
                            toString());
                    }

                    WBEMDebug.trace3
                        ("***  Data  ***");
                    WBEMDebug.trace3 (data.toString());
                    WBEMDebug.trace3 ("**************");

                    System.out.println(data.toString());


                    // Close the reader
                    try {
                        buf.close();
                    } catch (IOException ignore) {
                    }

                } else if ("--post".equals(args[0]) &&
                    args.length >= 5) {

                    System.out.println("\n\nPosting " + args[1] + ":\n");

                    devComm = DevComm.getInstance();

                    ArrayObject array =
                        ArrayObject.getInstance(host, 80, user, pass);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(array);

                    devComm.init(arrayList);

                    // Single pair as given on the command line, for example "sysCacheMode=auto",
                    // applied with sysApplySettings.
                    Vector updates = new Vector();
                    updates.add(args[1]);

                    devComm.post(array, updates, "sysApplySettings");
                }
            }

            // WriteOnly Get/Set
            if (args.length == 5) {

                // Five-argument form drops the page argument: action, host, user, password, CRAM
                // flag.
                String host = args[1];
                String user = args[2];
                String pass = args[3];

                try {
                    String CRAM = args[4];
                    if (CRAM.equalsIgnoreCase("false")) {
                        useCRAM = false;
                    }
                } catch (Exception ex) {
                    //keep default
                }

                if ("--sysprop".equals(args[0]) &&
                    args.length >= 5) {

                    System.out.println("\n\nSetting/Getting sysProps\n");

                    devComm = DevComm.getInstance();

                    ArrayObject array =
                        ArrayObject.getInstance(host, 80, user, pass);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(array);

                    devComm.init(arrayList);

                    // Round trip: write three test properties, read them back, blank them, then
                    // read again.
                    Properties setProps = new Properties();

                    String testProps[] = {"DevCommTest1",
                                          "DevCommTest2",
                                          "DevCommTest3"};

                    String testVals[]  = {"val1", "2", "A 20 value with spaces and !."};

                    // Set values
                    System.out.println("\n\nSetting:");
                    for (int i=0; i < testProps.length; i++) {
                        System.out.println("\tSetting: " + testProps[i] +
                                               " = " + testVals[i]);
                        setProps.setProperty(testProps[i], testVals[i]);
                    }
                    // Third value has spaces and '!' to exercise the URL encoding in setSysProps.
                    devComm.setSysProps (array, setProps);

                    // Get values
                    System.out.println("\n\nGetting:");
                    // Filters the reply to the three test names.
                    Properties getProps = devComm.getSysProps(array, testProps);

                    String property;

                    for (Enumeration enumeration = getProps.propertyNames();
                        enumeration.hasMoreElements();) {
                        property = (String) enumeration.nextElement();
                        System.out.println("\tProperty: " + property +
                                                     " = " +  getProps.getProperty(property));
                    }


                    // Delete
                    System.out.println("\n\nDeleting:");
                    for (int i=0; i < testProps.length; i++) {
                        System.out.println("\tSetting: " + testProps[i] +
                                               " = " + "");
                        // Setting empty strings blanks the values, which the getSysProps parser
                        // then skips because "name=" has no second token.
                        setProps.setProperty(testProps[i], "");
                    }
                    devComm.setSysProps (array, setProps);

                    // Verify delete
                    System.out.println("\n\nVerifying Delete:");
                    getProps = devComm.getSysProps(array, testProps);

                    // Delete counts as successful only when none of the three names comes back.
                    boolean deleteSuccess = true;
                    for (Enumeration enumeration = getProps.propertyNames();
                        enumeration.hasMoreElements();) {
                        deleteSuccess = false;
                        property = (String) enumeration.nextElement();
                        System.out.println("\tProperty: " + property +
                                                     " = " +  getProps.getProperty(property));
                    }

                    if (!deleteSuccess) {
                        System.out.println("Delete FAILED...");
                    } else {
                        System.out.println("Delete succeeded...");
                    }


                } else if ("--telnetpost".equals(args[0]) &&
                    args.length >= 5) {

                    // Runs two ordinary commands, then three expected to fail; success means an
                    // ArrayException was raised for each.
                    devComm = DevComm.getInstance();

                    ArrayObject array =
                        ArrayObject.getInstance(host, 80, user, pass);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(array);

                    devComm.init(arrayList);

                    try {
                        devComm.telnetPost(array, "ls");
                        devComm.telnetPost(array, "cd web");
                    } catch  (ArrayException ex) {
                        System.out.println("--telnetPost FAILED!" + ex.getMessage());
                    }

                    // Reset before each expected failure so a missing exception is reported by its
                    // finally block.
                    boolean  exceptionCaught = false;
                    try {
                        devComm.telnetPost(array, "vol add v1 data u1d1-8 raid 1\r");
                    } catch (ArrayException ex) {
                        exceptionCaught = true;
                        System.out.println("Caught expected exception: " + ex.getMessage());
                    } finally {
                        if (exceptionCaught == false) {
                            System.out.println("--telnetPost VolumeExists FAILED!");
                        }
                    }


                    exceptionCaught = false;
                    try {
                        devComm.telnetPost(array, "abc\r");
                    } catch (ArrayException ex) {
                        exceptionCaught = true;
                        System.out.println("Caught expected exception: " + ex.getMessage());
                    } finally {
                        if (exceptionCaught == false) {
                            System.out.println("--telnetPost BadParam FAILED!");
                        }
                    }

                    exceptionCaught = false;
                    try {
                        devComm.telnetPost(array, "cat\r");
                    } catch (ArrayException ex) {
                        exceptionCaught = true;
                        System.out.println("Caught expected exception: " + ex.getMessage());
                    } finally {
                        if (exceptionCaught == false) {
                            System.out.println("--telnetPost Usage FAILED!");
                        }
                    }

                    return;

                } else if ("--validate".equals(args[0]) &&
                           args.length >= 5) {

                    devComm = DevComm.getInstance();

                    ArrayObject array =
                        ArrayObject.getInstance(host, 80, user, pass);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(array);

                    devComm.init(arrayList);

                    try {
                        // validate returns true when the array answers 404 for this page name and
                        // false for a rejected password.
                        if (devComm.validate(array,"cim200512041829.htm")) {
                            System.out.println("Validation SUCCEEDED");
                        } else {
                            System.out.println("Validation FAILED - Invalid Password");
                        }
                    } catch (Exception ex) {
                        System.out.println("Validation FAILED: " + ex.getMessage());
                    }
                }
            }

        } catch (Exception ex) {
            // Failures not handled by an action are traced and printed with their stack trace.
            WBEMDebug.trace1 ("Exception in main" + ex.getMessage ());
            ex.printStackTrace ();
        }
    }
}
