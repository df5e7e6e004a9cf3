package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;
import com.sun.netstorage.mgmt.ui.cli.util.Localizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes the call to the ESM CLIF server plugin 
 */
public class HttpPostHandler implements ClientHandler {

    // URL Prefixes for secure and normal connections
    String HTTP = "http://";
    String HTTPS = "https://";

    /** Trust manager for all certificates */
    static TrustManager[] trustAllCerts = null;

    /** SSL context for a https connection */
    static SSLContext sslContext = null;

    /**
     * <p>post the HTTP call and return the response to the client
     *
     * @param command the parameters
     * @param chain the chain decorator
     * @param context the context
     *
     * @throws IOException when an error occurs
     * @throws CLIExecutionException when an error occurs
     * @throws CLIException when an error occurs
     */
    public InputStream execute(Vector command, ClientHandlerChain chain, Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        
        // verify the contents of the command 
        if (null == command) {
            throw new RuntimeException(Localizer.getString("command-not-found"));
        }
        
        // parse the parameters
        String server = "";
        String port = "";
        String path = "";
        boolean secure = false;
        boolean strict = false;

        // we must run through all the command parameters and send them
        // to the servlet as ~paramN = value
        int paramIndex = 1; 

        // a map used to store all the key-value pairs
        HashMap keyValuePairs = new HashMap();
        // storing Locale info
        Locale sampleLocale = Locale.US;
        keyValuePairs.put("~locale_country", sampleLocale.getCountry());
        keyValuePairs.put("~locale_language", sampleLocale.getLanguage());
        keyValuePairs.put("~locale_variant", sampleLocale.getVariant());
        
        // simply process the parameters
        for (int i = 0; i < command.size(); i++) {
            String args = (String) command.elementAt(i);
            if (args != null) { 
                if (args.equals("~server")) {
                    server = (String) command.elementAt(++i);
                } else if (args.equals("~port")) {
                    port = (String) command.elementAt(++i);
                } else if (args.equals("~servlet_path")) {
                    path = (String) command.elementAt(++i);
                } else if (args.equals("~secure")) {
                    secure = new Boolean ((String) command.elementAt(++i)).booleanValue();
                } else if (args.equals("~strict-certificate")) {
                    strict = new Boolean ((String) command.elementAt(++i)).booleanValue();
                    // if any of the configuration or the credentials, set it as HTTP post key-value pairs
                } else if (args.equals("~app")) {
                    // make sure of app parameter retrieval
                    keyValuePairs.put("~app", (String) command.elementAt(++i));
                } else if (args.equals("~username")) {
                    keyValuePairs.put("~username", (String) command.elementAt(++i));
                } else if (args.equals("~password")) {
                    keyValuePairs.put("~password", (String) command.elementAt(++i));
                } else if (args.equals("~rolename")) {
                    keyValuePairs.put("~rolename", (String) command.elementAt(++i));
                } else if (args.equals("~role_password")) {
                    keyValuePairs.put("~role_password", (String) command.elementAt(++i));
                } else {
                    keyValuePairs.put("~param" + paramIndex, (String) command.elementAt(i));
                    paramIndex++;
                }
            }
        }
         
        if (secure) {
            // use a trust manager that accept non-strict certificates
            if (trustAllCerts == null && !strict) {
            
               // Create a trust manager that does not validate certificate chains
               trustAllCerts = new TrustManager[] {
                   new X509TrustManager() {
                       public X509Certificate[] getAcceptedIssuers() {
                           return null;
                       }
                       public void checkClientTrusted(X509Certificate[] certs, String authType) {
                           return;
                       }
                       public void checkServerTrusted(X509Certificate[] certs, String authType) {
                           return;
                       }
                   }
               };
            }
                    
            try {
                // get the context and trust all strategy
                if (sslContext == null) {
                    sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

                    // set the hostname verifier
                    if (!strict) {
                        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                            public boolean verify(String hostname, SSLSession session) {
                                return true;
                            }
                        });
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (!path.startsWith("/")) {
            // avoid dumb servlet path's from causing errors
            path = "/"+path;
        }
        // composing the URL to be used for the connection
        String urlStr = secure ?  HTTPS : HTTP;

        urlStr += server + ":" + port + path;
         
        if (Constants.verbose) {
            System.out.println("HttpPostHandler: connecting to " + urlStr);
        }
        // connect to the servlet
        URL url = new URL(urlStr);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod ("POST");
        
        //Prepare the data
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(512);
        PrintWriter out = new PrintWriter(byteStream, true);
        
        StringBuffer postData = new StringBuffer();
        
        Iterator allParamKeys = keyValuePairs.keySet().iterator();
        while (allParamKeys.hasNext()) {
               String localKey = (String) allParamKeys.next();
               String localValue = (String) keyValuePairs.get(localKey);
               postData.append(URLEncoder.encode(localKey) + "=" +  URLEncoder.encode (localValue) + "&");
         }//end of while - add the data to be posted
        
        //get rid of trailing & if necessary
        if (postData.length() > 0) {
           postData.setLength(postData.length()-1);
        }//end of if
        
        out.print(postData.toString());
        out.flush();
        // compute the length and set to the post command.
        String lengthString = String.valueOf(byteStream.size());
        connection.setRequestProperty("Content-Length", lengthString);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
               
        // send the call to the servlet
        try {
           connection.connect();
        } catch (IOException ex) {
             throw new IOException(Localizer.getString("connection-failure")+urlStr);            
        }
        // write the data to the connection
        byteStream.writeTo(connection.getOutputStream());

        // finally return the input stream created from the servlet.
        return connection.getInputStream();
    }
    public static void main(String[] args) {
        Vector params = new Vector();
        for (int i = 0; i < args.length; i++) {
            params.addElement(args[i]);
        }
        HttpPostHandler hp = new HttpPostHandler();
        try {
            hp.execute(params, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
