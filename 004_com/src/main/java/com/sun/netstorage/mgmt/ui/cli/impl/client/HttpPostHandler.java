/*
 * Sends the collected command to the configured server as a form-encoded HTTP or HTTPS POST and
 * returns the response stream. It is the end of the handler chain and never calls the chain
 * onward. It walks the flat params vector once. Connection settings (server, port, servlet path,
 * secure, strict-certificate) go into locals, and the app, credential and role pairs go into a
 * map. Every other entry becomes a numbered generic parameter. For secure requests it sets
 * process-wide HTTPS defaults through two static fields shared by all instances.
 */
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

public class HttpPostHandler implements ClientHandler {
    String HTTP = "http://";
    String HTTPS = "https://";
    /**
     * Both are static and set at most once, so they last for the life of the JVM and apply to
     * every instance.
     */
    static TrustManager[] trustAllCerts = null;
    static SSLContext sslContext = null;
    
    
    /**
     * Posts the command parameters to the configured server and returns
     * the stream of the server response.
     */
    public InputStream execute(Vector params, ClientHandlerChain chain,
        Hashtable context)
        throws IOException, CLIException, CLIExecutionException {
        InputStream in = null;

        if (params == null) {
            throw new RuntimeException(Localizer.getString(
                    "command-not-found"));
        }

        String host = "";
        String port = "";
        String servletPath = "";
        boolean secure = false;
        boolean strictCertificate = false;
        // Numbering of generic parameters starts at 1, so the first unrecognised entry is sent as
        // ~param1.
        int paramsCounter = 1; 
        HashMap paramHash = new HashMap();
        // add system locale data to the param collection.
        Locale cliLocale = Locale.getDefault();
        // The locale of this JVM is always added, so the map holds three locale keys even when the
        // command has no other entries.
        paramHash.put("~locale_country", cliLocale.getCountry());
        paramHash.put("~locale_language", cliLocale.getLanguage());
        paramHash.put("~locale_variant", cliLocale.getVariant());
        // A recognised key takes the next element as its value and skips it with i++. A recognised
        // key in the last position makes elementAt throw ArrayIndexOutOfBoundsException, and null
        // entries are skipped. Example: [~server, h, ~port, 8080, list, -v] gives host h, port
        // 8080, ~param1=list and ~param2=-v.
        for (int i = 0; i < params.size(); i++) {
            String param = (String) params.elementAt(i);

            if (param != null) {
                if (param.equals("~server")) {
                    // We got server name
                    host = (String) params.elementAt(i + 1);
                    i++;
                } else if (param.equals("~port")) {
                    // We got port number
                    port = (String) params.elementAt(i + 1);
                    i++;
                } else if (param.equals("~servlet_path")) {
                    // We got servlet path
                    servletPath = (String) params.elementAt(i + 1);
                    i++;
                } else if (param.equals("~secure")) {
                    // We got secure flag
                    secure = new Boolean((String) params.elementAt(i + 1)).booleanValue();
                    i++;
                } else if (param.equals("~strict-certificate")) {
                    // We got strictCertificate flag
                    strictCertificate = new Boolean((String) params.elementAt(i + 1)).booleanValue();
                    i++;
                } else if (param.equals("~app")) {
                    // We got app param
                    paramHash.put("~app",
                        (String) params.elementAt(i + 1));
                    i++;
                } else if (param.equals("~username")) {
                    // We got username param
                    paramHash.put("~username",
                        (String) params.elementAt(i + 1));
                    i++;
                } else if (param.equals("~password")) {
                    // We got password
                    paramHash.put("~password",
                        (String) params.elementAt(i + 1));
                    i++;
                } else if (param.equals("~rolename")) {
                    // We got rolename
                    paramHash.put("~rolename",
                        (String) params.elementAt(i + 1));
                    i++;
                } else if (param.equals("~role_password")) {
                    // We got role password
                    paramHash.put("~role_password",
                        (String) params.elementAt(i + 1));
                    i++;
                } else {
                    // generic params
                    paramHash.put("~param" +
                        paramsCounter, (String) params.elementAt(i));
                    // Each generic entry takes the next number. The number is the only record of
                    // its position in the command, since the map's iteration order is unrelated to
                    // insertion order.
                    paramsCounter++;
                }
            }
        }

        if (secure) {
            // Create a trust manager that does not validate certificate chains
            if(trustAllCerts == null && !strictCertificate){
                trustAllCerts = new TrustManager[] {new X509TrustManager() {
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }

                        public void checkClientTrusted(
                            java.security.cert.X509Certificate[] certs,
                            String authType) {
                        }

                        public void checkServerTrusted(
                            java.security.cert.X509Certificate[] certs,
                            String authType) {
                        }
                    }
                };
            }

            // Install the all-trusting trust manager
            try
            {
                // The context is built only on the first secure call; later secure calls reuse it
                // whatever their own strictCertificate value. If trustAllCerts is still null here,
                // init receives null trust managers and SSLContext falls back to the installed
                // default ones.
                if(sslContext == null){
                    sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        
                    // Create all-trusting host name verifier
                    if (!strictCertificate) {
                        HostnameVerifier hostVerifer =
                            new HostnameVerifier() {
                                public boolean verify(String urlHostName, SSLSession session) {
                                    return true;
                                }
                            };
                        HttpsURLConnection.setDefaultHostnameVerifier(hostVerifer);
                    }
                }
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        
        // Prefixes a slash so the path joins the host:port part; an empty path becomes "/".
        if(!servletPath.startsWith("/")){
            servletPath = "/" + servletPath;
        }

        String protocol = null;

        if (secure) {
            protocol = HTTPS;
        } else {
            protocol = HTTP;
        }

        String urlStr = protocol + host + ":" + port + servletPath;
        
        if(Constants.verbose){
            System.out.println("HttpPostHandler: connecting to " + urlStr);
        }
        
        HttpURLConnection conn = (HttpURLConnection) (new URL(urlStr)).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");

        ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
        PrintWriter ps = new PrintWriter(bos, true);

        StringBuffer buff = new StringBuffer();
        // Pairs are written in HashMap iteration order. Each key and value is URL-encoded with the
        // platform default charset, and the pairs are joined by &; the trailing & is then cut off.
        Iterator keyIterator = paramHash.keySet().iterator();
        String key;
        String value;
        while (keyIterator.hasNext()) {
            key = (String) keyIterator.next();
            value = (String) paramHash.get(key);
            buff.append(URLEncoder.encode(key)).append("=").append(URLEncoder.encode(value)).append("&");
        }
        if (buff.length() > 0) {
            buff.setLength(buff.length() - 1);
        }

        ps.print(buff.toString());
        ps.flush();
        // Content-Length is taken from the buffered body. Request headers must be set before
        // connect, which is why the whole body is built in memory first.
        conn.setRequestProperty("Content-Length", String.valueOf(bos.size()));
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        // connect to server
        try{
            // A connection failure surfaces as an IOException carrying the localized message
            // followed by the URL.
            conn.connect();
        } catch (IOException sse) {
            throw new IOException(Localizer.getString("connection-failure") + urlStr);
        }
        // Post Data to Server.
        bos.writeTo(conn.getOutputStream());

        in = conn.getInputStream();
        // The response stream goes back up the chain, where the output handler reads it line by
        // line.
        return in;
    }

    /**
     * Runs this handler alone on raw command-line arguments, with a null chain and context, which
     * execute does not use. No configuration or credential files are read, so every ~ key must
     * appear among the arguments.
     */
    public static void main(String[] args) {
        Vector params = new Vector();

        for (int i = 0; i < args.length; i++) {
            params.addElement(args[i]);
        }

        HttpPostHandler hph = new HttpPostHandler();

        try {
            hph.execute(params, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
