/*
 * Builds POST connections to one URL assembled from a Properties object. The constructor runs init
 * once, which checks server, port and resource, precomputes the URL and an optional Basic
 * authorization header, and sets system properties for the trust store, proxy and SSL debugging.
 * Because these are JVM-wide system properties, they also affect other connections in the same
 * process. getUnconnectedConnection opens a fresh POST connection with that header, and
 * getConnection builds on it by writing an optional body before connecting.
 */
package com.sun.jade.util.http;

import java.security.Provider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Security;
import java.util.Properties;

import java.util.Base64;

public class EnhancedURLConnection {
    Properties props;
    private String URLPrefix;

    public EnhancedURLConnection(Properties props) 
      throws EnhancedURLConnectionInitializationException 
    {
        this.props = props;
        init();
    }

    public URLConnection getConnection(String postBody) 
            throws MalformedURLException, IOException 
    {
        URLConnection con = getUnconnectedConnection();
        if (postBody != null) {
            HttpURLConnection c = (HttpURLConnection) con;
            // getOutputStream opens the connection itself, which is allowed because output was
            // enabled; the later connect() call then has nothing more to do.
            c.getOutputStream().write(postBody.getBytes());
        }
        con.connect();
        return con;
    }

    public URLConnection getUnconnectedConnection() 
            throws MalformedURLException, IOException 
    {
        // A new URL and connection are made on each call from the full URL that init stored,
        // resource included.
        URL url = new URL(URLPrefix);
        URLConnection con = url.openConnection();
        HttpURLConnection c = (HttpURLConnection) con;

        if (authStr != null)
            con.setRequestProperty("Authorization", authStr);
        // Output must be enabled here, or getConnection could not write a POST body.
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        
        return con;
    }

    public String getUrlPrefix() {
        return URLPrefix;
    }

    private void init() 
      throws EnhancedURLConnectionInitializationException {
        String server = props.getProperty("server");
        String port = props.getProperty("port");
        String resource = props.getProperty("resource");
        int portInt = 0;

        //checking pre reqs
        if (server == null || port == null || resource == null)
            throw new EnhancedURLConnectionInitializationException(
                "Property server or port or resource not set.");

        try {
            // Any parse failure, such as "80a", becomes an initialization exception; the range of
            // the port is not checked.
            portInt = (new Integer(port)).intValue();
        } catch (Exception e) {
            throw new EnhancedURLConnectionInitializationException(
                "Could not parse port as int.  Aborting...");
        }

        // Only the presence of enableHttps is tested, so any value, even "false", selects HTTPS.
        if (props.getProperty("enableHttps") != null) {
            String trustStore = props.getProperty("javax.net.ssl.trustStore");
            
            if (trustStore == null)
                throw new EnhancedURLConnectionInitializationException(
                    "javax.net.ssl.trustStore is not defined.  Aborting...");
            
            System.setProperty("javax.net.ssl.trustStore", trustStore);
            URLPrefix = "https://" + server + ":" + portInt;
            
            Security.addProvider(Security.getProvider("SunJSSE"));
            System.setProperty("java.protocol.handler.pkgs", 
                "com.sun.net.ssl.internal.www.protocol");
            
            if (props.getProperty("enableProxy") != null) {
                String proxyHost = props.getProperty("https.proxyHost");
                String proxyPort = props.getProperty("https.proxyPort");
                if (proxyHost == null || proxyPort == null)
                    throw new EnhancedURLConnectionInitializationException(
                        "https.proxyHost is not defined.  Aborting...");
                
                System.setProperty("https.proxyHost", proxyHost);
                System.setProperty("https.proxyPort", proxyPort);
            }
            
            if (System.getProperty("debugHttps") != null) {
                System.setProperty("javax.net.debug", 
                    "ssl,handshake,data,trustmanager");
            }
        } else {
            URLPrefix = "http://" + server + ":" + portInt;
            if (props.getProperty("enableProxy") != null) {
                String proxyHost = props.getProperty("http.proxyHost");
                String proxyPort = props.getProperty("http.proxyPort");
                
                if (proxyHost == null || proxyPort == null)
                    throw new EnhancedURLConnectionInitializationException(
                        "https.proxyHost is not defined.  Aborting...");
                
                System.setProperty("http.proxyHost", proxyHost);
                System.setProperty("http.proxyPort", proxyPort);
            }
        }
        
        URLPrefix += resource;
        
        String authType = props.getProperty("authType");
        // Only the exact value "basic" enables authentication; user admin and password pw produce
        // "Basic " followed by the Base64 encoding of "admin:pw".
        if (authType != null && authType.equals("basic")) {
            String user = props.getProperty("authUser");
            String pass = props.getProperty("authPass");
            String foo;
            
            foo =user + ":" + pass;
            foo.getBytes();

            Base64.Encoder benc = Base64.getEncoder();
            foo = benc.encodeToString(foo.getBytes());
            authStr = "Basic " + foo;
        }
    }

    /**
     * Stays null unless init chose basic authentication, in which case every connection gets the
     * Authorization header.
     */
    private String authStr;

    private static final String sccs_id =
        "@(#)EnhancedURLConnection.java\t1.2 01/11/02 SMI";
}
