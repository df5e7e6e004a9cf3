package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Uploads a given file to a local directory located on a ArrayObject via FTP
 */
public class Uploader {

        /////////////////////////////////////////////////////////////////////////////////
        // DATA
        //
        static final int SLEEP = 5000;
        static final String DIRECTORY = "/web";
        static final int BUFSIZE = 1024;
        static final String TEMP_FILE_NAME = "tempuploadfile.txt";
        private static int maxNumberRetries  = 3;   // Default.
        static final String RETRY_PROP_NAME = "Uploader.maxNumberRetries";


        /////////////////////////////////////////////////////////////////////////////////
        // CODE
        //
        static {
            // Statically load "Uploader.maxNumberRetries"
            //
            try {
                FileInputStream propStream = 
                          new FileInputStream("/opt/se6x20/resources/StorEdge_6120.properties");
                Properties props = new Properties();
                try {
                props.load ( propStream );
                String tmpRetriesStr = props.getProperty(RETRY_PROP_NAME);
                if ( tmpRetriesStr != null ){
                  // A non-numeric value throws here, which the outer catch logs, so the default of
                  // 3 is kept.
                  int tmpRetries = Integer.parseInt( tmpRetriesStr );
                  maxNumberRetries = tmpRetries;
                }
                } finally {
                try {
                  propStream.close();
                } catch (Exception e){}
                }
            } catch ( Exception e ) {
                WBEMDebug.trace1("Uploader.<init> failed to get properties.", e);
            }
        }

        /**
         * Uploads the given file to the given ArrayObject. This method will perform 
         * multiple retries - up to the number parameter set on this class from the 
         * property "Uploader.maxNumberRetries"
         * 
         * @param device the ArrayObject to upload the file to
         * @param file the file to be uploaded
         * @param filename the resulting filename on the ArrayObject
         * @throw IOException if retries exhausted
         */
        public static void upload( ArrayObject device, File file, String filename )
                throws IOException
        {
          // With maxNumberRetries set to zero or less the loop never runs, and the method returns
          // without uploading or throwing.
          int triesRemaining = maxNumberRetries;
          long lenFromFile = file.length();
          boolean haveSucceeded = false;

          while (!haveSucceeded  &&  triesRemaining > 0) {

             FileInputStream fileData = null;
             try {
               // The stream is reopened on every attempt because a failed try may have read part
               // of it.
               fileData = new FileInputStream(file);

               doUpload (device.getHost() ,
                         device.getUser() ,
                         device.getPassword() ,
                         fileData ,
                         filename,
                         lenFromFile);
               haveSucceeded = true;
             } catch ( IOException ioe ) {
                WBEMDebug.trace1("Uploader.upload: Failed when triesRemaining: " +
                                  triesRemaining , ioe);
                // On the last attempt the exception is rethrown instead of being swallowed, so the
                // caller sees the final failure.
                if ( triesRemaining <= 1 ){
                   throw ioe;  // NO MORE RETRY ATTEMPTS to re-upload file
                }
             } finally {
                if (fileData != null) {
                   fileData.close();
                }
             }
             // This is skipped when the last attempt throws, because the exception leaves the loop
             // first.
             triesRemaining --;
          }
        }
        
        /**
         * Protected method which uploads the data in stream fileData to a ArrayObject to
         * the directory DIRECTORY with filename "filename".
         * <p>
         * @param host the network (DNS) name of the StorEdge Open API ArrayObject
         * @param user the administrator user on the Open API ArrayObject
         * @param pass the password for the user
         * @param fileData the data to be loaded to the given ArrayObject
         * @param filename the name of the file created on the given ArrayObject
         * @param lenFromFile transmittable size in bytes
         * @throw IOException if errors occur or if arguments are null
         * @see Uploader#upload
         */
        protected static void doUpload ( String host, String user, 
                                         String pass, InputStream fileData, 
                                         String filename, long lenFromFile )
                throws IOException
        {
            // An empty password is allowed here, because the login step below handles it.
            if ( host == null || user == null || pass == null 
                  || fileData == null || filename == null || filename.equals("") ){
                throw ( new IOException("NULL argument(s)") );
            }

            FTPClient client = new FTPClient();

            // open ftp server
            client.connect(host);

            try {
            try {
                // fake blank password login...DO NOT remove this boolean test
                if (!client.login(user, pass)) throw new IOException("FTP login refused");
            }
            catch ( IOException ftple ) {
                // Login is retried with a carriage return as the password only when the given
                // password is empty; any other login failure is rethrown.
                if ( pass != null && pass.equals("") ){
                    if (!client.login( user, "\r" )) throw new IOException("FTP login refused"); // special 'no password' entry
                }
                else throw ( ftple );
            }

            // binary type
            client.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);

            // send file to 6120
            if (!client.changeWorkingDirectory(DIRECTORY)) throw new IOException("FTP cannot change to directory " + DIRECTORY);

            // get an output stream. 
            long transmitted = 0;
            int len = 0;
            byte[] buf = new byte[BUFSIZE];

            // Data is first written under a fixed temporary name and renamed only after
            // verification, so the final filename never holds a partial upload.
            OutputStream out = client.storeFileStream( TEMP_FILE_NAME );
            if ( out == null ) {
                throw new IOException("FTP store refused for file: " + TEMP_FILE_NAME);
            }
            WBEMDebug.trace3("Uploader.doUpload: Uploading temp file \""+TEMP_FILE_NAME +
                              "\" to \"" + host + "\" for eventual filename: " + filename);
            // read returns -1 at end of stream, and it returns 0 only for an empty buffer, which
            // cannot happen with BUFSIZE 1024. So the loop stops only at end of data.
            while ((len = fileData.read(buf)) > 0) {
                out.write(buf, 0, len);
                transmitted += len;
            }
            // The stream must be closed before the listing, so the server has finished storing the
            // file.
            out.close();
            client.completePendingCommand();

            WBEMDebug.trace3( "Uploader.doUpload: Transmitted bytes: " + transmitted );

            // Did we transmit the entire file?
            if ( lenFromFile != transmitted ) {
              throw (new IOException("File not entirely uploaded. File length of: " +
                     lenFromFile + " does not match transmitted length: " + transmitted));
            }
            
            // use the transmitted file length to ensure that the 
            // entire thing was uploaded
            //
            InputStream is = null;
            StringBuffer listing = new StringBuffer();

            try
            {
               is = new java.io.ByteArrayInputStream(java.util.Arrays.toString(client.listFiles()).getBytes());
               // The bytes are decoded with the platform default charset; a multi-byte character
               // split across reads may be garbled, but the size and name being searched for are
               // ASCII.
               while ((len = is.read(buf)) > 0)
                  listing.append( new String (buf, 0, len) );
            } finally
            {
               if (is != null) is.close();
            }

            // check if directory listing contains the file
            if ( ! listingIsValid( listing.toString() , TEMP_FILE_NAME , transmitted ) ) {
                  throw ( new IOException ( "File not entirely uploaded size of: " +
                                            transmitted + " not found for file: " +
                                            TEMP_FILE_NAME + " in listing: " +
                                            listing.toString() ) );
            }

            // rename file
            WBEMDebug.trace3("Uploader.doUpload: renaming temp file to: " + filename );
            if ( !client.rename( TEMP_FILE_NAME , filename ) ) {
                throw new IOException("FTP rename of " + TEMP_FILE_NAME + " to " + filename + " refused");
            }
            } finally {
            // The connection is closed on every path, whether the upload succeeded or failed.
            client.disconnect();
            }

            // give MGMT time to process the downloaded file
            try{ Thread.sleep(SLEEP); } catch ( InterruptedException ie ){ Thread.currentThread().interrupt(); }
        }

        /**
         * Checks whether the directory listing shows the given file with the given size.
         */
        public static boolean listingIsValid ( String listing ,
                                               String filename ,
                                               long transmitted ) {
          // The size must be preceded by whitespace and then be followed by a word (month), a
          // number (day) and an hh:mm time before the file name. Example: transmitted 2048 and
          // file "tempuploadfile.txt" match "... 2048 Jan 12 10:15 tempuploadfile.txt". The
          // filename is inserted unquoted, so its '.' matches any character.
          String patString =  "\\s\\b" + 
                              transmitted + 
                              "\\s*\\w+\\s*\\d+\\s*\\d+:\\d+\\s*" +
                              filename +
                              "\\b";

          Pattern getSizePattern = Pattern.compile(patString);
          Matcher m = getSizePattern.matcher( listing );
          if ( m.find() ) {
              return true;
          }

          return false;
        }

        /**
         * With three arguments checks a listing; with five uploads a file.
         */
        public static void main ( String[] args ) {
            // Three arguments (listing, filename, size) only test the listing pattern and print
            // true or false.
            if ( args.length == 3 ) {
                System.out.println( listingIsValid ( args[0] , args[1] , Long.parseLong(args[2]) ) );
                System.exit(0);
            } else if ( args.length != 5 ) {
                System.out.println("Usage:\n\t\n" +
                                   "java Uploader dest_host user pass file_to_be_uploaded dest_filename");
                System.exit(1);
            }

            try {
                File file = new File( args[3] );
                FileInputStream fileStream = new FileInputStream ( file );
                  System.out.println( "About to upload." );
                doUpload( args[0] , args[1] , args[2] , fileStream , args[4]  , file.length() );
                  System.out.println( "Finished uploading." );
            }
            catch ( Exception e ) {
                e.printStackTrace();
            }
        }
}
