package com.sun.netstorage.transport.https;

import com.sun.netstorage.transport.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.text.DecimalFormat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts one event file, or every file directly inside a directory, to receiverUrl. Each body is
 * preceded by a Header block, and the server-reported stored size is compared with the file
 * length.
 */
public class NWS_HttpsTransport {


    private static String receiverHost = "localhost";
    private static String receiverUrl;
    private static String proxyHost;
    private static int proxyPort;
    private boolean fileMode = true;
    private static boolean debugMode = false;
    private SSLSocketFactory  sockFact;
    private SSLContext ctx;  
    private KeyManagerFactory kmf;
    private KeyStore ks;
    private static char[] myword = "changeit".toCharArray();
    private static String certName = "/trustedcerts";
    private static String responseSizeTag = "storedSize=";


    public class SimpleHostnameVerifier implements HostnameVerifier {
        private String hostname;

        public SimpleHostnameVerifier (String hostname) {
	  this.hostname=hostname;
        }

        public boolean verify (String hostname, SSLSession session) {
          return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }


    }

    public void readProps() throws Exception {
    }

    public NWS_HttpsTransport() throws Exception
    {
        readProps();
        loadCerts();
    }

    public void loadCerts() throws Exception {
	// Initialising with null managers makes the context use the JVM's default key and trust
	// material.
	ctx = SSLContext.getInstance("TLS");
        ctx.init(null, null, null);
	sockFact = ctx.getSocketFactory();
    }

    public void sendEvent(String fileName) throws Exception
    {
        if (debugMode)
	{
          System.out.println("filename = " + fileName + " receiver url = " + receiverUrl);
        }
        long totalTime = 0;
        int nfiles = 0;
        long maxSize = 0;
        File file = new File(fileName);
        // listFiles is not recursive. Each entry is sent in its own request, and an exception from
        // any entry stops the remaining ones.
        if (file.isDirectory())
        {
            File[] eventFiles = file.listFiles();
            nfiles = eventFiles.length;
            for (int i = 0;i<eventFiles.length;i++)
            {
                long t = sendFile(eventFiles[i]);
                totalTime = totalTime + t;
            }
        }
        else
        {
            totalTime = sendFile(file);
            nfiles = 1;
         }
	
	if (debugMode) 
	{
	    System.out.println("------------------------------------------------");
	    System.out.println("Number of events processed = " + nfiles);

	    // Times under one second print in milliseconds. Longer times print in seconds with two
	    // decimals, so 1534 ms prints as 1.53 sec.
	    if (totalTime < 1000)
	    {
	        System.out.println("Processing Time = " + totalTime + " ms");
	    }
	    else
	    {
		DecimalFormat myFormat = new DecimalFormat("##.00");
	        double timeInSec = (double) totalTime / 1000.0;
	        System.out.println("Processing Time = " + myFormat.format(timeInSec) + " sec");
	    }
	}
     }

    /**
     * The connection always targets the static receiverUrl set in main, not urlStr.
     */
    private HttpURLConnection getHttpURLConnection(String urlStr)
    throws Exception
    {
       HttpURLConnection httpConn;
       if (debugMode) System.out.println("Connecting to " + receiverUrl);
                    URL url = new URL(receiverUrl);
                    httpConn = (HttpURLConnection) url.openConnection();
                    // The socket factory and verifier are attached only for https URLs. Plain http
                    // connections go out without them.
                    if (httpConn.getURL().toString().startsWith("https"))  {
                      ((HttpsURLConnection) httpConn).setSSLSocketFactory(sockFact);
                      ((HttpsURLConnection) httpConn).setHostnameVerifier(new SimpleHostnameVerifier(proxyHost));
                    }
        httpConn.setRequestMethod("POST");
        // Without setDoOutput, getOutputStream on this connection throws, so it must be set before
        // sendFile writes the body.
        httpConn.setDoOutput(true);

        return httpConn;
    }

    private long sendFile(File msgFile)
    throws Exception
    {
        if (debugMode) System.out.println("Message file name = " + msgFile.getPath());
	
        long start = System.currentTimeMillis();
        long msgSize = msgFile.length();
		HttpURLConnection httpConn = getHttpURLConnection(receiverUrl);
                FileInputStream fs = new FileInputStream(msgFile);
                try {
                OutputStream os = httpConn.getOutputStream();
                // The size in the header is the file length alone and does not count the header
                // bytes written ahead of it.
                String header = Header.genHeader(Header.StoradeAlarm,msgFile.length());
		
		if (debugMode) System.out.println("attaching header : " + header);
                
		// attach the header
                os.write(header.getBytes());
                
		// now attach the data
                int nbytes = 0;
                byte[] buffer = new byte[1024];
                while ((nbytes = fs.read(buffer,0,1024)) != -1)
                {
                    os.write(buffer,0,nbytes);
                }
                // The output stream must be closed before getInputStream, which sends the request
                // and waits for the response.
                os.close();
                } finally {
                    fs.close();
                }
                // wait for response
                BufferedReader rd = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                String line;
                long responseSize=0; // need to get it from the server
                // Scans every response line for "storedSize=<n>;". For example,
                // "storedSize=45445;" gives 45445. A later match overwrites an earlier one, and a
                // match without ";" is ignored. An unparsable number prints a trace and keeps the
                // previous value. If nothing matches, the value stays 0.
                while ((line = rd.readLine()) != null)
                {
                  int indexS = line.indexOf(responseSizeTag);
                  if (indexS >= 0)
                  {
                	  indexS = indexS+responseSizeTag.length();
                	  int indexE = line.indexOf(";", indexS);
                	  if (indexE >= 0)
                	  {
                		  String sSize = line.substring(indexS, indexE);
                		  try
                		  {
                			  responseSize = Long.parseLong(sSize);
                		  }
                		  catch(Exception e){e.printStackTrace();}
                	  }
                  }
                }
                rd.close();
                long end = System.currentTimeMillis();
		if (debugMode)
		{
	    		if ((end-start) < 1000)
	    		{
			    	System.out.println("Data Size (in bytes) : " + msgFile.length() + " Time to transfer: " + (end-start) + "ms");
			}
			else
			{
				DecimalFormat myFormat = new DecimalFormat("##.00");
			        double timeInSec = (double)(end-start)/1000.0;
			    	System.out.println("Data Size (in bytes) : " + msgFile.length() + " Time to transfer: " + myFormat.format(timeInSec) + " sec");
			}
		}
                // A mismatch only prints a warning. The elapsed time is returned either way.
                if (msgSize != responseSize)
                {
						System.err.println("WARNING: Original message size of "+msgSize+" does not match server response size of "+responseSize);
                }
		
		return (end-start);
    }

    public static void main(String[] args) 
    {
      String usage = "Event Tester <directory_name|file_name>";
      try {
          receiverUrl = System.getProperty("https.receiver_url");
          proxyHost = System.getProperty("https.proxyHost");
	  String strProxyPort = System.getProperty("https.proxyPort");
          String strDebugMode = System.getProperty("debugMode");

          // Exits with status 1 unless there is exactly one argument and the https.receiver_url
          // property is set.
          if (args.length != 1 || receiverUrl == null)
          {
              System.err.println("Usage : Event Tester <directory_name|file_name>");
              System.exit(1);
          }

	  // The port is only checked when both proxy properties are given. A non-numeric port rewrites
	  // the https.proxyPort system property to 80, while the proxyPort field keeps 0.
	  if ( proxyHost != null && strProxyPort != null)
	  {
	  	try 
		{
			proxyPort = Integer.parseInt(strProxyPort);
	     	} 
		catch (Exception e) 
		{ 
			System.err.println("Invalid proxy port ("+strProxyPort+") for proxy server " + proxyHost + "; Using port 80");
                	strProxyPort = "80";
			System.setProperty("https.proxyPort", strProxyPort);
		} 
	  }

	  // Any value other than "false" in any case turns debug output on, including an empty value.
	  if ((strDebugMode != null) && (!strDebugMode.equalsIgnoreCase("false")))
          {
		debugMode = true;
          }
	  // "OK" is printed only when every file was sent without an exception. Any failure prints
	  // "ERROR:" and a trace instead.
	  NWS_HttpsTransport et = new NWS_HttpsTransport();
          et.sendEvent(args[0]);

          System.out.println("OK"); 
      } catch (Exception e) {
	       System.out.println("ERROR:");
               e.printStackTrace();
      }
    }
}
