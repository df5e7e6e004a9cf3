/*
 * Starts the embedded web server on a temporary copy of the built webapps, conf and security
 * folders and checks it over HTTPS. System properties and ESM properties choose the home folder,
 * the settings folder and two free ports before the service is constructed. Construction is
 * expected to bind CatalinaService in the RMI registry the test created. A TLS client that trusts
 * the key store in security/subjects then posts a CIM-XML ExportIndication and expects status 200
 * with the message id echoed back.
 */
package com.sun.netstorage.mgmt.service.tomcat;

import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.facility.nsm.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import junit.framework.TestCase;

/**
 * The embedded web server built as the container builds it (population/transient.xml), with the
 * shipped settings of container/esm and catalina.home on a copy of the root folder that the build
 * assembles (target/container): it binds itself in the registry and serves a CIM-XML indication
 * posted over HTTPS to the indication handler of the /esmih web application.
 */
public class CatalinaServiceImplTest extends TestCase {

    /**
     * A minimal CIM-XML export request. The response assertions look for MESSAGE ID 4711 and
     * protocol version 1.0, so these values here must match them.
     */
    private static final String INDICATION = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
        + "<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"4711\" PROTOCOLVERSION=\"1.0\">"
        + "<SIMPLEEXPREQ><EXPMETHODCALL NAME=\"ExportIndication\"><IPARAMVALUE NAME=\"NewIndication\">"
        + "<INSTANCE CLASSNAME=\"StorEdge_RM_StartupIndication\"><PROPERTY NAME=\"ESMOMName\" TYPE=\"string\">"
        + "<VALUE>esmom1</VALUE></PROPERTY></INSTANCE></IPARAMVALUE></EXPMETHODCALL></SIMPLEEXPREQ>"
        + "</MESSAGE></CIM>";

    public void testServesAnIndicationOverHttps() throws Exception {
        Path built = Paths.get("target/container");
        Path root = Files.createTempDirectory("catalina");
        String[] folders = {"webapps", "conf", "security"};
        for (int f = 0; f < folders.length; f++) {
            // Files.walk yields each folder before its contents, so each directory is created
            // (Files.copy of a directory makes an empty one) before the files inside it are
            // copied. Paths relative to target/container keep the same layout under the temp root.
            for (Iterator i = Files.walk(built.resolve(folders[f])).iterator(); i.hasNext();) {
                Path from = (Path) i.next();
                Files.copy(from, root.resolve(built.relativize(from).toString()));
            }
        }
        // Both locations are set before the registry facility and the service are created below.
        System.setProperty("catalina.home", root.toString());
        System.setProperty("esm.config", built.resolve("esm").toString());
        // IH_SERVICE_PORT is the HTTPS port the request goes to; the RMI registry gets a separate
        // free port.
        int port = freePort();
        ESMProperties.setPropertyValue("IH_SERVICE_PORT", String.valueOf(port));
        ESMProperties.setPropertyValue("SERVICE_RMI_PORT", String.valueOf(freePort()));
        StdTrace.initialize(new Properties());
        RMIRegistryFacility registry = new RMIRegistryFacility(new Properties());

        Properties p = new Properties();
        p.setProperty("persistenceDirectory", root.resolve("persistence").toString());
        // The instance is not kept; the test reaches it only through the registry binding and the
        // HTTPS port.
        new CatalinaServiceImpl(p);
        assertTrue(Arrays.asList(registry.list()).contains("CatalinaService"));

        // the client trusts the key that the server serves, read from the same key store
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(built.resolve("security/subjects").toFile());
        // The server's own store, loaded as trust material, lets the client accept the certificate
        // the server presents without the JVM's default trust store.
        keys.load(in, "container".toCharArray());
        in.close();
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        // No key managers: the client presents no certificate of its own.
        tls.init(null, trust.getTrustManagers(), null);

        HttpsURLConnection post = (HttpsURLConnection)
            new URL("https://localhost:" + port + "/esmih/ESMOMStartupHandler").openConnection();
        // Set on this connection only, so the JVM's default socket factory is left unchanged.
        post.setSSLSocketFactory(tls.getSocketFactory());
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/xml");
        post.setDoOutput(true);
        OutputStream out = post.getOutputStream();
        out.write(INDICATION.getBytes("UTF-8"));
        out.close();
        // getResponseCode sends the posted body and reads the status line.
        assertEquals(200, post.getResponseCode());
        String answer = new String(readAll(post.getInputStream()), "UTF-8");
        assertTrue(answer, answer.contains("<MESSAGE ID=\"4711\" PROTOCOLVERSION=\"1.0\">"));
        assertTrue(answer, answer.contains("<EXPMETHODRESPONSE NAME=\"ExportIndication\"/>"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream and never 0 for a non-empty buffer, so > 0 stops
        // exactly at the end.
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a free port; the socket is closed so the service can bind
        // it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
