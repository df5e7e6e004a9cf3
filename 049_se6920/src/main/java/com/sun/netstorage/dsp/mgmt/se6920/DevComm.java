package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import java.util.Base64;

/**
 * The purpose of this class is to provide the Java classes with a mechanism 
 * to communicate with the arrays over http.
 *
 * <PRE>
 *
 * IMPORTANT INFORMATION!!!
 *
 * This class is made to be a singleton.
 * Multiple instances would result in unpredictable results.
 *
 * Each array is accessed through its own ArrayAccess instance,
 * whose get and post methods are synchronized.
 *
 * Pages are read via http GET, authorized by CRAM, by the array's
 * nonce cookie or by guest basic authorization. Requests are sent
 * via http POST.
 *
 * To issue a http get command,
 * invoke the get() method, passing the needed page.
 * The return value, an InputStream,
 * is immediately avaliable to be read.
 * </PRE>
 *
 * @version     @(#)DevComm.java	      1.24	04/11/23
 *
 */
public class DevComm
{ 

    //=================================================================
    //                     C L A S S        D A T A 
    //=================================================================

    // logging
    private static final String  CLASSNAME = "DevComm";

    public static final String  URL_ENCODING   = "UTF-8"; 
    
    //  ArrayAccess class
    //  
    //  Each ArrayAccess instance holds the connection data of one array.
    //  Its get and post methods are synchronized.
    //

    private static class ArrayAccess
    {

        //============================= DATA ==============================\

        // logging
        private static final String CLASSNAME =
          "DevComm.ArrayAccess";

        // Timeout values                                                  
        // NOTE: be considerate of the array operator's patience          
        private static final int TWO_MINUTES = 120 *1000; // 2 minutes,    
        // when needed                                                    

        // update requests other than sysShutdown and sysReset
        // get the long timeout
        private static final String SYS_SHUTDOWN = "sysShutdown";
        private static final String SYS_RESET    = "sysReset";

        // reference to the array object
        private ArrayObject array;

        // The local hostname. This is the source host
        // for log file and error message identification.
        private String localHost;


        // reference to the parent DevComm instance
        private final DevComm devComm;

        //================================================================
        //               C O N S T R U C T O R 
        //================================================================
    
        public ArrayAccess (DevComm devComm, ArrayObject array)
        {

            this.devComm = devComm;

            // keep the array object
            this.array = array;

            // find the local host for display when necessary
            try {
                this.localHost = InetAddress.getLocalHost().toString();
            } catch ( Exception e ) {
                this.localHost = "localhost";
            }
        }


        //============================================================
        //      A C C E S S I N G    A R R A Y     D A T A
        //============================================================

        public boolean getCRAMFlag() {
            return this.array.getCRAMFlag();
        }

        public String getHost() {
            return this.array.getHost();
        }

        public int getPort() {
            return this.array.getPort();
        }

        public String getUser() {
            return this.array.getUser();
        }
        public String getPass() {
            return this.array.getPassword();
        }

        public String getName() {
            if (this.array.getPort() == 0 || this.array.getPort() == 80 ) {
                return this.array.getHost();
            } else {
                return this.array.getHost() + ":" + this.array.getPort() ;
            }
        }

        //=============================================================
        //
        //   H T T P   -    G E T     M E T H O D S    !!
        //
        //============================================================


        /**
         * Get a Stream, given the relative page URL.
         *
         * @param   String     The relative URL page.
         * @return InputStream The InputStream for read() to parse through.
         * @exception ArrayException I/O or Http errors from the 6120 text.
         * @exception StorEdgeIOException Http error code from the 6120 table.
         */
        public synchronized InputStream get (String fileName ) 
            throws ArrayException, StorEdgeIOException 
        {

            return get(fileName, true);
        }

        /**
         * Get a Stream, given the relative page URL, with an option for 
         * users without administrative access, i.e. guest read-only.
         * To get any write operations return without error you must
         * have an administrator. If one is needed .
         *
         * @param   String     The relative URL page.
         * @param   boolean useCRAMAuthorization Whether or not to use
         *      CRAM authentication for this page.
         * @return InputStream The InputStream for read() to parse through.
         * @exception ArrayException I/O or Http errors from the 6120 text.
         * @exception StorEdgeIOException Http error code from the 6120 table.
         */
        public synchronized InputStream get (String file,
                                             boolean useCRAMAuthorization )
            throws ArrayException, StorEdgeIOException {

            return get(file,useCRAMAuthorization, true);
        }

        /**
         * Get a Stream, given the relative page URL, with an option for 
         * users without administrative access, i.e. guest read-only.
         * To get any write operations return without error you must
         * have an administrator. If one is needed.
         *
         * @param   String     The relative URL page.
         * @param   boolean useCRAMAuthorization Whether or not to use
         *      CRAM authentication for this page.
         * @param  boolean retryflag  Indicates wether to retry or not.                          
         * @return InputStream The InputStream for read() to parse through.
         * @exception ArrayException I/O or Http errors from the 6120 text.
         * @exception StorEdgeIOException Http error code from the 6120 table.
         */
        public synchronized InputStream get (String file,
                                             boolean useCRAMAuthorization, 
                                             boolean retryflag )
            throws ArrayException,  StorEdgeIOException {

            final String METHOD = "get";

            Trace.debug (this, METHOD, " Begin ");

            // the stream to return
            InputStream inStream = null;


            try {
                inStream = getStream(file, useCRAMAuthorization, retryflag);
            
                // wrap the input stream in a
                // BufferedInputStream for read efficiency
                BufferedInputStream bufInStream =
                    new BufferedInputStream(inStream);

                Trace.debug (this, METHOD,
                             " Got stream ");

                return bufInStream;
           
            } catch ( ArrayException e ) {
                throw e;
            } catch ( StorEdgeIOException e ) {
                throw e;
            } catch ( Exception e ) {
                //
                //  All others; close the stream, and re throw as an
                //  ArrayException !!
                //
                try {
                    if ( inStream != null ) {
                        inStream.close();
                    }
                } catch ( Exception ignore ) {
                }
                throw new ArrayException (e);
                        
            } 
        } 

        /**
         * Get a Stream, given the relative page URL, with an option for 
         * users without administrative access, i.e. guest read-only.
         * To get any write operations return without error you must
         * have an administrator. If one is needed.
         *
         * @param file  The relative URL page.
         * @param useCRAMAuthorization Whether or not to use
         *      CRAM authentication for this page.
         * @return InputStream the data stream
         * @exception ArrayException I/O or Http errors from the 6120 text.
         * @exception StorEdgeIOException Http error code from the 6120 table.
         */
        private InputStream getStream (String file,
                                       boolean useCRAMAuthorization )
            throws ArrayException,  StorEdgeIOException {
            
            return getStream(file,
                             useCRAMAuthorization, 
                             true);
        }

        /**
         * Get a Stream, given the relative page URL, with an option for 
         * users without administrative access, i.e. guest read-only.
         * To get any write operations return without error you must
         * have an administrator. If one is needed.
         *
         * @param   String     The relative URL page.
         * @param   boolean useCRAMAuthorization Whether or not to use
         *      CRAM authentication for this page.
         * @param  boolean retryflag  Indicates wether to retry or not.
         * @return InputStream the data stream
         * @exception ArrayException I/O or Http errors from the 6120 text.
         * @exception StorEdgeIOException Http error code from the 6120 table.
         */
        private InputStream getStream (String file,
                                       boolean useCRAMAuthorization, 
                                       boolean retryflag )
            throws ArrayException,  StorEdgeIOException {

            final String METHOD = "getStream";

            Trace.debug (this, METHOD, " Begin ");

            // The connection object to communicate with the 6120
            HttpURLConnection connection = null;
            
            try {
                
                //  Ensure we have a leading '/' in front of the file name and
                //  add one if necessary.
                //
                if ( ! file.startsWith("/") ) {
                    file = "/" + file;
                }

                //
                // create the URL from the host and page given.
                //
                URL url = new URL("http", this.array.getHost(), 
                                  this.array.getPort(), file);

                Trace.warn(this, METHOD, " URL: " + url );

                int response = 0;

                ConnectThread connectThread = null ;

                for (int attempt=0 ; attempt < 4 ; attempt++ ) {

                    if ( retryflag != true ) {
                        attempt = 3; // Retry is disabled.
                    }
            
                    connection = (HttpURLConnection)
                        url.openConnection();
                                                            
                    if ( useCRAMAuthorization ) {

                        Trace.debug(this, METHOD, " Using CRAM - Write/Post");

                        // use the "CRAM" auth request; the array answers
                        // with a CRAM challenge
                        connection.setRequestProperty("Authorization", "CRAM");
                        connection.setRequestProperty("Content-Type", 
                                                      "application/x-www-form-urlencoded");

                    } else {

                        //
                        //  As long as we have a 'nonce', we can use that for
                        //   authorization, if not, we have to use "guest'
                        //   basic authentication.
                        //
                        String nonce = this.array.getNonce();

                        if ( nonce.equals("") ) {

                            Trace.debug (this, METHOD, " NOT Using CRAM - Discovery/Get");

                            String userPasswd = "guest";

                            // BASE-64 encode the basic credential
                            String encoding = Base64.getEncoder().encodeToString
                                (userPasswd.getBytes());         
                            
                            connection.setRequestProperty ("Authorization",
                                                           "Basic " + encoding);


                        } else {

                            Trace.debug (this, METHOD,
                                         " Using nonce authorization");
                        
                            connection.setRequestProperty ("Cookie",
                                                           "auth=" + nonce);                                
                        }
                    }


                    connection.setAllowUserInteraction( false );

                    //
                    // a GET request
                    //
                    connection.setRequestMethod("GET");
                
                    // connect, in a thread 
                    connectThread = new ConnectThread (this, connection);
                    connectThread.connect();

                    response = connectThread.getResponseCode();

                    if ( ( response == HttpURLConnection.HTTP_UNAUTHORIZED ) &&
                         useCRAMAuthorization ) {

                        //
                        // The value of CRAM-Challenge returned after a 
                        // standard 401 return by the HttpUrlConnection.
                        //
                        String cramChallenge =
                           connection.getHeaderField("CRAM-Challenge");

                        if (response == HttpURLConnection.HTTP_UNAUTHORIZED &&
                            (cramChallenge != null )) {


                            byte [] cramResponse = null;

                            //
                            // compute the response to the challenge
                            //
                            try {
                                cramResponse = getCRAMResponse(this.array.getUser(),
                                                               this.array.getPassword(),
                                                               cramChallenge );

                            } catch (NoSuchAlgorithmException na) {

                                Trace.error (this, METHOD, 
                                             " NoSuchAlgorithm: "
                                             + this.array.getHost()
                                             + this.array.getPort());
                                throw new 
                                     ArrayException( na );
                            }

                            // BASE-64 encode the CRAM credential
                            String encoding = Base64.getEncoder().encodeToString(cramResponse);         

                            // reconnect and connect using creds
                            connection = (HttpURLConnection) 
                                url.openConnection();

                            connection.setRequestProperty ("Authorization",
                                                           "CRAM");
                        
                            // The encoded credentials are in "credential",
                            connection.setRequestProperty ("credential", encoding);
                        
                            // This disables the user interaction, here for
                            // the 401 challenge
                            connection.setAllowUserInteraction( false ); 

                            // no cache's
                            connection.setUseCaches(false);

                            connection.setRequestProperty
                                ("Content-Type",
                                 "application/x-www-form-urlencoded");
                        
                            // a GET request
                            connection.setRequestMethod("GET");
                        
                            // enable output on the connection
                            connection.setDoOutput(true);
                        
                            // reconnect, in a thread
                            connectThread     = new ConnectThread (this,
                                                                   connection);
                            connectThread.connect();

                            response = connectThread.getResponseCode();
                        }
                    }

                    Trace.warn(this, METHOD, 
                               " HTTPResponse code: " + response +
                               " for URL: " + url );

                    //
                    // If response is 401, CRAM AUTHORIZATION
                    // failed.
                    //
                    if ( ( response == HttpURLConnection.HTTP_UNAUTHORIZED ) &&
                         useCRAMAuthorization ) {

                        // Wait a while.
                        Thread.sleep(11000);
                    }

                    if ( response == HttpURLConnection.HTTP_OK ||
                         response == HttpURLConnection.HTTP_UNAUTHORIZED ||
                         response == HttpURLConnection.HTTP_NOT_FOUND    ||
                         response == HttpURLConnection.HTTP_UNAVAILABLE) {
                        
                        // success or a final error code, no retry
                        break;
                    }

                    Trace.warn (this, METHOD,  
                                " DevComm.post: Http failure attempt " +
                                (attempt + 1) );

                    Trace.warn
                        (this, " Unknown HTTPResponse code:", 
                         new Exception() );

                    // else disconnect, prepare for retry
                    connection.disconnect();
                                            
                    // else wait 30 seconds before the next attempt
                    String [] logargs = 
                        {  String.valueOf(response) ,
                           String.valueOf(attempt), 
                           "4", 
                           "30" };

                    Thread.sleep( 30 *
                                  1000 );
                    
                }
                
                int errorCode = 0;

                // try to match the response to the error code
                switch ( response ) {
                case HttpURLConnection.HTTP_OK:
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
                
                // there was an error, throw the StorEdgeIOException
                // with the error code along with the error stream
                if ( response != HttpURLConnection.HTTP_OK )
                {

                    // the error body is read before the disconnect closes it
                    InputStream errorStream = connection.getErrorStream();
                    if ( errorStream != null ) {
                        try {
                            ByteArrayOutputStream errorBody = new ByteArrayOutputStream();
                            byte[] buf = new byte[4096];
                            int n;
                            while ( (n = errorStream.read(buf)) != -1 )
                                errorBody.write(buf, 0, n);
                            errorStream.close();
                            errorStream = new ByteArrayInputStream(errorBody.toByteArray());
                        } catch ( IOException readEx ) {
                            errorStream = null;
                        }
                    }

                    connection.disconnect();

                    throw new StorEdgeIOException ( errorCode, errorStream );

                }


                // else -- we made it this far, we can now 
                // return the stream of the connection
                return connectThread.getInputStream();
                
            }catch( StorEdgeIOException ex ) {
                throw ex;
            }catch( IOException ex ) {
                throw new StorEdgeIOException(0);
            
            }catch ( Exception e ) {
                Trace.error(this, METHOD,
                            " Exception in get: "+e.getMessage());
                throw new ArrayException(e);
            }
        }

        //
        // Calculate the CRAM response.
        // 
        private byte[] getCRAMResponse  (String   username,    
                                         String   password, 
                                         String   cramChallenge)
            throws NoSuchAlgorithmException {

            MessageDigest classMD;                                                            
            //
            // The credential is built as:
            //
            // "username:" + MD5( MD5(password) + '&' + challenge )
            //
            String classmess = username+":"+
                cramChallenge;

            classMD = MessageDigest.getInstance("MD5");
            
            if (password != null) {
                byte[] passwdbuff = password.getBytes();
                classMD.update(passwdbuff, 0, passwdbuff.length);
            }
            // Here we now have a digest: "password"
            byte[] passwdDigest = classMD.digest();
            byte[] chbuff   = cramChallenge.getBytes();
            // char '&' separator between the password digest and the
            // challenge
            byte[] cbuff = new byte[passwdDigest.length + chbuff.length + 1];
            int i;
            for (i = 0; i < passwdDigest.length; i++) {
                cbuff[i] = passwdDigest[i];
            }
            cbuff[i] = 38; // ascii code for '&'
            i++;				
            for (int j = i ; j < i + chbuff.length; j++) {
                cbuff[j] = chbuff[j - i];
            }
            classMD.update(cbuff, 0, cbuff.length);
		  
            byte [] classdigest = classMD.digest();

            //
            // "login:"
            //
            byte[] userbuff = (username + ":").getBytes();
            byte[] credentialbuff = new byte [userbuff.length + classdigest.length];

            for (i = 0; i < userbuff.length; i++) 
                credentialbuff[i] = userbuff[i];

            for (int j = i ; j < i + classdigest.length; j++)
                credentialbuff[j] = classdigest[j-i];

            return credentialbuff;
        }


        //=============================================================
        //
        // H T T P   - - -  P O S T   !!!
        //
        //=============================================================


        /**
         * Post a request to the Array. This is a GUI method of updating
         * configuration values in the Array.
         * @param   urlRequestData Vector containing the name/value pairs that
         * are to be posted. These values should already have been URL
         * encoded/escaped. As an example, each name/value pair should be
         * something like "sysPaSsEnAblEd=true".
         * @param   applyUpdate Usually this should be "sysUpdate", or
         * the control that will actually cause an update to occur.
         * @exception ArrayException Thrown if any illegal urlRequestData is
         * supplied.
         * @exception StorEdgeIOException Errors from the Array are passed up
         * this way.
         */
        public synchronized void post (Vector urlRequestData,
                                       String applyUpdate )
            throws ArrayException ,  StorEdgeIOException
        {
            final String METHOD = "post";

            // construct the postable data
            StringBuffer postRequest = new StringBuffer();
            postRequest.append("update?");

            if (urlRequestData==null) {
                Trace.error(this, "post", "Invalid urlRequestData");
                throw new ArrayException("Invalid urlRequestData" );
            }
            
            for (int i=0; i<urlRequestData.size(); i++) {
                String tokenValuePair = (String) urlRequestData.get(i);

                if (!IsValidTokenValuePair(tokenValuePair)) {
                    Trace.warn(this, METHOD,
                                 "Invald token-value pair: " + tokenValuePair );
                    throw new ArrayException("Invalid token-value pair: " +
                                             tokenValuePair);
                }
                                               
                tokenValuePair = tokenValuePair.trim();
                postRequest.append( tokenValuePair + "&");
            }

            // Add the applyUpdate
            if (applyUpdate != null && !applyUpdate.equals("")) {
                postRequest.append(applyUpdate + "=Apply");
            }

            // call get
            InputStream is = get ( postRequest.toString(), true);

            try {
                is.close();
            } catch (IOException ex) {
                     Trace.error(this, "DevComm.post: Exception closing strem" +
                                 ex.getMessage(), ex);                  
            }
        }

        /**
         * Post the given name/value pairs to the given page.  This is 
         * intended to be used for posting "command" requests to DSPs.
         * This method will return a BufferedReader from which the result
         * text may be read.  After the text has been consumed, <b>be sure
         * to close the reader!!</b>
         * @param postPage The name of the page to receive the POST.  
         * Note that this should not include the host name; a leading
         * '/' is added if missing.
         * @param nameValuePairs Vector containing the name/value pairs that
         * are to be posted, each as "name=value".  These values are URL
         * encoded here for posting.
         * @return BufferedReader intended to read results from the
         * POST operation.
         * @exception ArrayException Thrown if any improper arguments are
         * supplied or other errors occur.
         * @exception StorEdgeIOException Errors from the Array are passed up
         * this way.
         */

        public BufferedReader postWithResults (
                                               String postPage, 
                                               Vector nameValuePairs )
            throws ArrayException, StorEdgeIOException, IOException
        {

            final String METHOD = "postWithResults";

            Trace.info(this, METHOD, " Begin ");

            StringBuffer postData = new StringBuffer();

            // VALIDATE SOME INPUT
            if ( postPage == null ) {
                Trace.error ( this, METHOD, " Invalid URL for post page");
                throw new ArrayException ("Invalid URL for post page");
            }

            if (nameValuePairs == null) {
                Trace.error ( this, METHOD, " Invalid nameValuePairs supplied" );
                throw new ArrayException ("Invalid nameValuePairs supplied");
            }
        

            //
            // for each name/value pair ..
            //
            for (int i=0; i<nameValuePairs.size(); i++) {
                String currentNvPair = (String) nameValuePairs.get(i);
                addNameValuePair (postData, currentNvPair);
            }

            // 
            // okay, we're ready to try this post.
            //
            return doPost (postPage, 
                            postData.toString() ) ;
        }


        //================================================================
        //   Just do a post 
        //================================================================

        private BufferedReader doPost (String postPage,
                                        String postData )
            throws ArrayException, StorEdgeIOException
        {

            final String METHOD = "doPost";

            Trace.info(this, METHOD, " Begin ");

            String page = new String();
                
            HttpURLConnection connection  = null;
            URL               url         = null;

            ConnectThread connectThread   = null;

            int response = 0;
            // request counter for the debug output
            int retry    = 0;
        
            // ensure a leading '/'
            if ( ! postPage.startsWith("/") ) {
                page = "/";
            }
            page = page + postPage;

            try {

                //
                // create the URL from the host and page given.
                //
                url = new URL("http", this.array.getHost(), this.array.getPort(), page);

                Trace.warn (this, METHOD, " URL:      " + url );
                Trace.warn (this, METHOD, " postData length: " + postData.length() );

                // Open a connection, of this HttpURLConnection type, as a URL
                // return type is a generic URLConnection, but opens a stream
                // using the http protocol
                connection = (HttpURLConnection) url.openConnection();

                // The POST method is true
                connection.setRequestMethod("POST");      

                // this disables the user interaction, here for
                // the 401 challenge
                connection.setAllowUserInteraction( false ); 

                // enable input from server
                connection.setDoInput(true);

                // sending info to the server
                connection.setDoOutput(true);

                // no cache's
                connection.setUseCaches(false);

                // length of the content
                connection.setRequestProperty("Content-length",
                                              String.valueOf(postData.length()));

                // type of the content, here a form of URL petitions
                connection.setRequestProperty("Content-Type", 
                                              "application/x-www-form-urlencoded");


                connection.setRequestProperty("MasE","MasE");
                connection.setRequestProperty("Cookie","auth="+array.getNonce());
            
                if ( devComm.getDebug()  ) {
                    System.out.println ( "Sending request for page" + page +
                                         " - retry # " + retry++ );
                    System.out.println( "   URL = " + url );
                }

                Trace.info (this, METHOD, " Sending request ");

                //
                // send the POST.
                //
                OutputStream requestStream = connection.getOutputStream();
                requestStream.write(postData.getBytes());
                requestStream.flush();
                requestStream.close();
                    
                //
                // Get the response, wrapped in a buffered reader.

                BufferedReader responseReader = 
                    new BufferedReader(new InputStreamReader(
                                                             connection.getInputStream(),
                                                             URL_ENCODING));
                
                Trace.warn(this, METHOD,
                           " Received response from post to URL: " +
                           url );
                
                return responseReader;

                //  HANDLE ERROR IN HTTP DOWNLOAD 
            }
          
            catch ( StorEdgeIOException ex ) {
                Trace.error(this, " StorEdgeIOException: "
                          + ex.getMessage() , ex );
                throw ex;
            }

            catch (IOException ex) {

                Trace.error(this, " IOException: " + ex.getMessage() , ex );

                // no error stream because there wasn't one
                throw new StorEdgeIOException(0);
                    
            }
           
            catch (Exception e) {
                Trace.error(this, " Exception: " + e.getMessage() , e );

                // wrap other errors in an ArrayException
                throw new ArrayException (e);
            }
        
                
        } // end doPost()



        //==============================================================
        //           HELPER METHODS
        //==============================================================


        /**
         * Add the given name/value pair to the currently built POST data.
         * The name/value pair should be of the format "name=value";
         * name and value are URL encoded, and pairs are separated
         * by '&'.
         *
         * @param postData The POST data built so far.
         * @param nvPair Name/value pair to add to the post data.
         * @exception ArrayException Thrown if the name/value pair is not
         * in proper format.
         */
        private void addNameValuePair (StringBuffer postData,
                                        String nvPair)
            throws ArrayException
        {
            final String METHOD = "addNameValuePair";
            Trace.debug (this, METHOD, " Begin ");
            String token = null;
            String equalsSign = null;
            String value = null;
            String tooMuch = null;
            try {
                StringTokenizer tokenizer = new StringTokenizer(
                                                                nvPair, "=", true);
                token       = tokenizer.nextToken();
                equalsSign  = tokenizer.nextToken();
                value       = tokenizer.nextToken();
                tooMuch     = tokenizer.nextToken();
                throw new ArrayException( "Invalid name/value pair");
            } 
            catch (Exception e) {
                if ( token != null && equalsSign != null ) {
                    if (tooMuch == null) {
                        //
                        // the name/value pair is in proper format
                        //
                        // Add an ampersand unless this is the first pair.
                        try {
                            if (postData.length() != 0) {
                                postData.append("&");
                            }

                            postData.append( 
                                            URLEncoder.encode(token,URL_ENCODING) + "=");     
                            if (value != null) {
                                postData.append 
                                    (URLEncoder.encode(value,URL_ENCODING));
                            }

                            Trace.debug (this, METHOD,
                                         " postData length = " + postData.length() );         

                            return;
                        
                        } catch (Exception urlException) {
                            Trace.warn( this, " URL Exception - unable to URLencode data ",
                                        urlException);
                            throw new ArrayException("Unable to URLencode " +
                                                     "name/value pair, " +
                                                     "token = '" + token +
                                                     "', value = '" + value + "'");
                        }
                    } else {
                        //
                        //  More than one '=' in the pair
                        //
                        Trace.warn (this, METHOD,
                                    " Invalid name/value pair: " + nvPair);
                        throw new
                            ArrayException( "Invalid name/value pair - " + nvPair);
                    }

                } else {
                    
                    //
                    //  Neither the token nor the equalsign set, still invalid
                    //  name/value pair.
                    //
                    throw new ArrayException("Invalid name/value pair - " + nvPair);
                }

            }
        }

        //---------------------------------------------------------------

        /**
         * Utility method to check an incoming formatted value, checks for the
         * requirement of a single '=' inserted within a string, like
         * token1=value1.
         */
        private boolean IsValidTokenValuePair (String tokenValuePair)
            throws  ArrayException
        {
            String token = null;
            String equalsSign = null;
            String value = null;
            String tooMuch = null;
            try {
                StringTokenizer tokenizer = new StringTokenizer(
                                                                tokenValuePair, "=", true);
                token       = tokenizer.nextToken();
                equalsSign  = tokenizer.nextToken();
                value       = tokenizer.nextToken();
                tooMuch     = tokenizer.nextToken();
                throw new Exception("Invalid name/value pair");
            } catch (Exception e) {
                if ( token != null && equalsSign != null ) {
                    if (tooMuch == null) {
                        return true;
                    } else {
                        //
                        //  More than one '=' in the pair
                        //
                        return false;
                    }
                } else {
                    //
                    //  Neither the token nor the equalsign set, still invalid
                    //  name/value pair.
                    //
                    return false;
                }
            }
        }

        //===============================================================//
        //  TIMED CONNECTOR AND READER THREAD                            //
        //===============================================================//

        protected static class ConnectThread extends Thread {

            transient HttpURLConnection connection;

            transient int response;

            transient InputStream stream;

            transient Exception e;

            private final ArrayAccess arrayAccess;

            public ConnectThread (ArrayAccess  arrayAccess,
                                  HttpURLConnection connection) {

                super("6120HttpReader:ConnectThread");
                
                this.arrayAccess = arrayAccess;

                this.response = -1;
                this.e        = null;

                this.connection = connection;
            }

            // this method guarantees a connection will timeout
            // asynchronously, in the case of a socket hang
            public void connect() throws ArrayException
            {
                start();
                long timeout = 60 *1000; // one minute.
                boolean update = false;

                URL url = this.connection.getURL();
                String file = url.getFile();
                if ( file.startsWith("/update") && 
                     file.indexOf(SYS_SHUTDOWN) == -1 && 
                     file.indexOf(SYS_RESET) == -1 ) 
                    timeout = this.arrayAccess.TWO_MINUTES;
               
                try {
                    
                    join(timeout);

                } catch (InterruptedException ex) {
                    
                    Trace.error(this, "Join exception", ex);
                    throw (new ArrayException(ex));
                }
                    
                if ( isAlive() ) {
                    interrupt();
                    this.connection.disconnect();
                    throw (new ArrayException( "Connection Timeout" ));
                }
            }

            public void run() {

                // connect, in which we can timeout
                try {
                    
                    try {
                    
                        this.stream = connection.getInputStream();

                        this.response = connection.getResponseCode();
                       
                    } 
                    // getInputStream throws an IOException for error
                    // responses ( e.g. 401 ); the response code can
                    // still be obtained in that case
                    catch ( SocketException se ) {
                        throw se;
                    }
                    catch ( IOException io ) { 
                        try {
                            this.response = this.connection.getResponseCode();
                        } catch ( IOException i ) {
                            throw io;
                        }
                    }

                    this.response = this.connection.getResponseCode();
                } 

                catch (Exception e) { 
                    // all other exceptions are handled in get() call
                    this.e = e;
                }
            }

            public int getResponseCode() 
                throws Exception 
            {
                if (this.e != null ) {
                    throw this.e;
                } else {
                    return this.response;
                }
            }

            public InputStream getInputStream()
            {
                return this.stream;
            }
        }
    }

    // --------------------------------------------------------
    // instance data for singleton behavior, only ONE will be
    // be created
    // --------------------------------------------------------
    private static DevComm singleton = null;

    // boolean flag to show DEBUG info
    private boolean debug = false;


    // SCCS ID string
    private static final String sccs_id = 
        "@(#)DevComm.java    1.24    04/11/23   SMI";



    //==================================================
    //           public methods
    //==================================================

    /**
     * Set the debug flag. 
     *
     * @param boolean flag to turn debug on/off
     */ 
    public void setDebug(boolean flag)
    {
        debug = flag;
    }
    /**
     * Get the debug flag. 
     *
     * @return boolean debug on or off
     */ 
    public boolean getDebug()
    {
        return debug;
    }

   
    //==================================================
    //      P R I V A T E   H A S H M A P 
    //==================================================
 
    /**
     *  The CTOR
     */
    private DevComm  ()
    {
        arrayMap = new HashMap();
    }
  
    /**
     *  The CreaTOR.
     *  Calling threads usually call the Instance manager ( 'getInstance()'), 
     *  most often 
     */
    public static DevComm getInstance()
    {   
        if (singleton == null ) { 
            singleton = new DevComm();
        }

        return singleton;
    }

    /**
     * The private map to hold the ArrayAccess object handles,
     * keyed by host. These are created with the device comm as a parent,
     * all threads sharing.
     */
    private HashMap arrayMap;

    /** 
     *
     * Initialize the inventory of arrays
     *
     */
    public synchronized void init(ArrayList inventory)
    {
        for ( int i = 0; i < inventory.size(); i++ ) {
            ArrayObject arrayObject = (ArrayObject)inventory.get(i);
            
            this.arrayMap.put( new String(arrayObject.getHost()),
                              new ArrayAccess(this, arrayObject));
        }
    }

    /**
     * Determine if the supplied ArrayObject is valid. 
     * Registers an ArrayAccess for the array if none exists yet;
     * always returns true.
     *
     * @param   ArrayObject 
     */

    synchronized boolean isValidArray( ArrayObject array )
    {
        final String METHOD = "isValidArray";

        if (this.arrayMap.get(array.getHost()) == null) 
            this.arrayMap.put(new String (array.getHost()),
                              new ArrayAccess(this, array));
        return true;
    }

    private synchronized ArrayAccess getArrayAccess( String host )
    {
        return (ArrayAccess)this.arrayMap.get(host);
    }
    
    //==================================================================
    //  !!! P U B L I C   G E T     M E T H O D 
    //==================================================================
    
    /**
     * Get a Stream, given the relative page URL. This method is 
     * called by threads that contact arrays to retrieve data.
     *
     * @param array The ArrayObject that the get is to made against
     * @param fileName The page to 'get'
     * @return InputStream the data stream
     * @exception ArrayException I/O or Http errors from the 6120 text.
     * @exception StorEdgeIOException Http error code from the 6120 table.
     */
    public InputStream get (ArrayObject array,
                            String fileName ) 
        throws ArrayException, StorEdgeIOException 
    {
        return get ( array, fileName, false, true, false );
    }

    /**
     * Get a Stream, given the relative page URL. This method is 
     * called by threads that contact arrays to retrieve data.
     *
     * @param array The ArrayObject that the get is to made against
     * @param fileName The page to 'get'
     * @param useCRAM Boolean as to whether CRAM is to be used
     * @param  boolean retryflag  Indicates wether to retry or not.
     * @param  boolean doingLogin Indicates whether we are logging
     *                            in or not.
     * @return InputStream the data stream
     * @exception ArrayException I/O or Http errors from the 6120 text.
     * @exception StorEdgeIOException Http error code from the 6120 table.
     */
    public InputStream get (ArrayObject array,
                            String      fileName,
                            boolean     useCRAM,
                            boolean     retryflag, 
                            boolean     doingLogin ) 
        throws ArrayException, StorEdgeIOException 
    {
        final String METHOD = "get";

        Trace.info (this, METHOD, 
                    " Begin  fileName = " + fileName );

        // check the array index parameter
        if ( !isValidArray(array) ) {
            Trace.error( this, METHOD, " Invalid array: " + array.getHost());
            throw new ArrayException( "Invalid array = " + array.getHost());
        }

        if (!array.isLoggedIn() && !doingLogin) {
            Trace.error( this, METHOD, " Invalid array: " + array.getHost());
            Trace.error( this, METHOD, " Not logged in." );
            throw new ArrayException( "Invalid array = " + array.getHost() +
                                      " - not logged in" );
        }

        try {
            ArrayAccess tmpAccess = getArrayAccess(array.getHost());
            return tmpAccess.get( fileName , useCRAM, retryflag);
        } catch ( ArrayException e ) {
            Trace.error( this, " ArrayException: " + array.getHost(), e);
            // Array connectivity issue
            if (!doingLogin)
                array.reconnect();
            throw e;
        } catch ( StorEdgeIOException e ) {
            Trace.error( this, " StorEdgeIOException: " + array.getHost(), e);
            // Array connectivity issue
            if (!doingLogin)
                array.reconnect();
            throw e;
        }
    }

    //==================================================================
    //  !!! P U B L I C    P O S T    M E T H O D    W - R E S U L T S 
    //==================================================================

    /**
     * Post the given name/value pairs to the given page.  This is 
     * intended to be used for posting "command" requests to DSPs.
     * This method will return a BufferedReader from which the result
     * text may be read.  After the text has been consumed, <b>be sure
     * to close the reader!!</b>
     * @param array the array to post the request to
     * @param postPage The name of the page to receive the POST.  
     * Note that this should not include the host name; a leading
     * '/' is added if missing.
     * @param nameValuePairs Vector containing the name/value pairs that
     * are to be posted, each as "name=value".  These values are URL
     * encoded for posting.
     * @return BufferedReader intended to read results from the
     * POST operation.
     * @exception ArrayException Thrown if any improper arguments are
     * supplied or other errors occur.
     * @exception StorEdgeIOException Errors from the Array are passed up
     * this way.
     */
    public BufferedReader postWithResults( ArrayObject       array,
                                           String       postPage, 
                                           Vector       nameValuePairs )
        throws ArrayException, StorEdgeIOException {
        return postWithResults(array, postPage, nameValuePairs, false);
    }



    /**
     * Post the given name/value pairs to the given page.  This is 
     * intended to be used for posting "command" requests to DSPs.
     * This method will return a BufferedReader from which the result
     * text may be read.  After the text has been consumed, <b>be sure
     * to close the reader!!</b>
     * @param array the array to post the request to
     * @param postPage The name of the page to receive the POST.  
     * Note that this should not include the host name; a leading
     * '/' is added if missing.
     * @param nameValuePairs Vector containing the name/value pairs that
     * are to be posted, each as "name=value".  These values are URL
     * encoded for posting.
     * @param  doingLogin Indicates whether we are logging in or not
     * @return BufferedReader intended to read results from the
     * POST operation.
     * @exception ArrayException Thrown if any improper arguments are
     * supplied or other errors occur.
     * @exception StorEdgeIOException Errors from the Array are passed up
     * this way.
     */
    public BufferedReader postWithResults( ArrayObject       array,
                                           String       postPage, 
                                           Vector       nameValuePairs,
                                           boolean      doingLogin )
            throws ArrayException, StorEdgeIOException {

        final String METHOD = "postWithResults";

        Trace.info(this, METHOD, " Begin ");

        // check the array index parameter
        if ( !isValidArray(array) ) {
            Trace.error( this, METHOD, " Invalid array: " + array.getHost());
            throw new ArrayException( "Invalid array = " + array.getHost());
        }

        if (!array.isLoggedIn()  && !doingLogin) {
            Trace.error( this, METHOD, " Invalid array: " + array.getHost());
            Trace.error( this, METHOD, " Not logged in." );
            throw new ArrayException(  "Invalid array = " + array.getHost() +
                                       " - not logged in" );
        }

        try {
            ArrayAccess tmpAccess = getArrayAccess(array.getHost());
            return tmpAccess.postWithResults(postPage, nameValuePairs);
        } catch ( ArrayException e ) {
            Trace.error( this, " ArrayException: " + array.getHost(), e);
            // Array connectivity issue
            if (!doingLogin)
                array.reconnect();
            throw e;
        } catch ( StorEdgeIOException e ) {
            Trace.error( this, " StorEdgeIOException: " + array.getHost(), e);
            // Array connectivity issue
            if (!doingLogin)
                array.reconnect();
            throw e;
        } catch ( IOException ex ) {
            Trace.error( this, " IOException: " + array.getHost(), ex);
            // Array connectivity issue
            if (!doingLogin)
                array.reconnect();
            throw new StorEdgeIOException(0);
        }

    }





    //==========================================================
    //      P O S T   X M L   -   P A R S E
    //==========================================================

    /**
     * Post the given name/value pairs to the given page and parse
     * the reply into DspResults.  This is 
     * intended to be used for posting "command" requests to DSPs.
     * @param array the array to post the request to
     * @param postPage The name of the page to receive the POST.  
     * Note that this should not include the host name; a leading
     * '/' is added if missing.
     * @param nameValuePairs Vector containing the name/value pairs that
     * are to be posted, each as "name=value".  These values are URL
     * encoded for posting.
     * @return DspResults parsed from the reply of the
     * POST operation.
     * @exception ArrayException Thrown if any improper arguments are
     * supplied or other errors occur.
     * @exception StorEdgeIOException Errors from the Array are passed up
     * this way.
     */
    public DspResults postWithDspResults ( ArrayObject  array,
                                           String       postPage, 
                                           Vector       nameValuePairs )
        throws ArrayException, StorEdgeIOException {
    
        return postWithDspResults(array , postPage, nameValuePairs, false) ;
    }

     /**
      * Post the given name/value pairs to the given page and parse
      * the reply into DspResults.  This is 
      * intended to be used for posting "command" requests to DSPs.
      * @param array the array to post the request to
      * @param postPage The name of the page to receive the POST.  
      * Note that this should not include the host name; a leading
      * '/' is added if missing.
      * @param nameValuePairs Vector containing the name/value pairs that
      * are to be posted, each as "name=value".  These values are URL
      * encoded for posting.
      * @param doingLogin Indicates whether or not a login was in progress.
      * @return DspResults parsed from the reply of the
      * POST operation.
      * @exception ArrayException Thrown if any improper arguments are
      * supplied or other errors occur.
      * @exception StorEdgeIOException Errors from the Array are passed up
      * this way.
      */
     public DspResults postWithDspResults ( ArrayObject  array,
                                            String       postPage, 
                                            Vector       nameValuePairs,
                                            boolean      doingLogin )
         throws ArrayException, StorEdgeIOException {

         final String METHOD = "postWithDspResults";

         Trace.info(this, METHOD, " Begin ");

         BufferedReader reply = null;

         DspResultsParser parser = new DspResultsParser();

         DspResults results;
        
         try {

             Trace.info(this, METHOD,
                        " Posting page " + postPage );
             reply = postWithResults (array, postPage, nameValuePairs, doingLogin);
                
             //Extract the reply into a DspResults.
             results = parser.parseResults(reply);

         }
         catch (ArrayException ae) {
             
             Trace.error(this, METHOD, 
                       " ArrayException during DSP post of page " +
                       postPage + ": " + ae.toString() ); 
             throw ae; 

         }
         catch (StorEdgeIOException sioe) {
             
             Trace.error(this, METHOD,
                    " StorEdgeIOException during DSP post of page " +
                    postPage + ": " + sioe.toString() );
             throw sioe;
         }
     
         Trace.info(this, METHOD,
                    " Returning results from " + postPage + ":  " + results);

         return results ;
     }


    //==========================================================
    //      F A K E      P O S T   X M L     -   P A R S E
    //==========================================================

    /**
     * Fabricates a DSP post for the given name/value pairs to the given page.
     * The name/value pairs are only validated and encoded, nothing is sent.
     *
     * @param array the array to post the request to
     * @param postPage url in import file
     * @param nameValuePairs Vector containing the name/value pairs that
     * would be posted, each as "name=value".
     * @return DspResults a fixed successful result.
     * @exception ArrayException Thrown if any improper arguments are
     * supplied or other errors occur.
     * @exception StorEdgeIOException Errors from the Array are passed up
     * this way.
     */
    public DspResults  fakePostWithDspResults ( ArrayObject       array,
                                                String       postPage, 
                                                Vector       nameValuePairs)
        throws ArrayException, StorEdgeIOException {

        final String METHOD = "fakePostWithDspResults";

        Trace.info(this, METHOD, " Begin ");
        StringBuffer postData = new StringBuffer();

        DspResults results = new DspResults( "SUCCESS", 0, "OK", "None" );

        ArrayAccess tmpAccess = getArrayAccess(array.getHost());

            for (int i=0; i<nameValuePairs.size(); i++) {
                String currentNvPair = (String) nameValuePairs.get(i);
                tmpAccess.addNameValuePair(
                                        postData, currentNvPair);
            }

        Trace.info(this, METHOD,
                   " Returning results from " + postPage + ":  " + results);

        return results ;
    }

    //=======================================================
    // M A I N - BY - WAY- O F - T E S T I N G . . .
    //=======================================================

    public static void usage() {
        System.out.println (
                            "usage    {--get <url> | --post <url> | "+
                            "--login}"+
                            " <dsp> <user> <pw> [[name=value]...]");
        System.out.println ("get:   Retrieve a page "+
                            "from the specified DSP");
        System.out.println ("post:  Post a request to "+
                            "the specified DSP");
        System.out.println ("login: Test the mechanics of the "+
                            "login get/post combo");
        System.out.println ("\n");
        System.out.println("example : --get system.htm 10.8.89.111 "+
                           "root root_pw");
        System.out.println("example : --post sysCacheMode 10.8.89.111"+
                           " root root_pw name1=val1");
        System.out.println("example : --login 10.8.89.111 root root_pw");
    }

    public static void main( String[] Arguments ) {

        int currentArg        = 0;

        boolean login         = false;
        boolean get           = false;
        boolean post          = false;
        String  page          = null;
        Vector  nameValue     = new Vector();
        boolean useCram       = false;
        DevComm devComm       = null;
        ArrayObject array         = null;
        ArrayList   arrayList     = null;
        BufferedReader reply  = null;
        DspResults results    = null;

        if ( Arguments.length < 1 ) {
            usage();
            System.exit(1);
        }

        if ( Arguments[currentArg].equals("--get") ) {
            if ( Arguments.length < 5 ) {
                usage();
                System.exit(1);
            }
            get = true;
        }
        else if ( Arguments[currentArg].equals("--post") ) {
            if ( Arguments.length < 5 ) {
                usage();
                System.exit(1);
            }
            post = true;
        }
        else if ( Arguments[currentArg].equals("--login") ) {
            if ( Arguments.length < 4 ) {
                usage();
                System.exit(1);
            }
            login = true;
        }
        else {
            System.out.println("*** Invalid function: '--get', '--post', "+
                               "or '--login' required");
            usage();
            System.exit(1);
        }
        currentArg++;

        if ( get || post )
            page = Arguments[currentArg++];
        String host = Arguments[currentArg++];
        String user = Arguments[currentArg++];
        String pw   = Arguments[currentArg++];
        
        // everything left over is a name=value arg
        for ( int i=currentArg; i<Arguments.length; i++)
            nameValue.add( Arguments[i] );

        // create array object to use
        devComm = getInstance();
        array = ArrayObject.getInstance(host,80,user,pw);
        arrayList = new ArrayList();
        arrayList.add(array);
        devComm.init(arrayList);

        try {
            if ( login ) {
                System.out.println ("\nLogging in using debug - check trace output log " );
                array.login(true);
            }
            if ( get || post ) {
                System.out.println ("\nStarting login/keepAlive thread..." );
                array.login();
                System.out.println ("    ...started login/keepAlive thread\n" );
                if ( get ) {
                    System.out.println ("\nGetting page " + page +"\n\n" );
                    reply = new BufferedReader( new InputStreamReader
                        ( devComm.get( array, page ), "UTF-8"));
                }
                else if ( post )     {
                    System.out.println ("\nPosting for page " + page +"\n\n" );
                    results = devComm.postWithDspResults
                        ( array, page, nameValue);
                    System.out.println ( "\nPost results:" );
                    System.out.println ( results.toString() );
                    System.out.println ( "\n" );
                }
                System.out.println ("\nLogging out...");
                array.logout(false);
                System.out.println ("    ...logout complete" );
            } else {
                System.out.println ("\nNothing to do\n\n" );
                System.exit(0);
            }

            if ( reply != null ) {
                System.out.println ("Reply:\n" );
                String line;
                while ( (line = reply.readLine()) != null ) {
                    System.out.println( line );
                }
            } else {
                System.out.println ("*** Null reply!" );
            }
        } catch ( Exception e ) {
            System.out.println ("*** Exception:\n" + e.getMessage()  );
        }

        System.out.println ("\n\nDone!\n\n" );
        System.exit(0);
    }
}
