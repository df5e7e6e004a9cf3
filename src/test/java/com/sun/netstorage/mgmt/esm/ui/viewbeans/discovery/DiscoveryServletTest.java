package com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The discovery module servlet in a servlet container: a request for a page the module does not
 * have goes, through NavMapper, to the target that the "defaultpage" nav of the web app's
 * applications.xml names.
 */
public class DiscoveryServletTest extends TestCase {

    /** The page the navigation map points at. */
    public static class WelcomePage extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
            response.getWriter().print("welcome page");
        }
    }

    public void testUnknownPageGoesToTheDefaultPageOfTheNavigationMap() throws Exception {
        File root = File.createTempFile("esm-web", "");
        root.delete();
        File webInf = new File(root, "WEB-INF");
        webInf.mkdirs();
        FileWriter apps = new FileWriter(new File(webInf, "applications.xml"));
        apps.write("<applications><app><name>Discovery</name>"
            + "<navMap defaultTarget=\"/esm/discovery/Discovery\" defaultPageName=\"Discovery\">"
            + "<nav><key>defaultpage</key><target>/jsp/Welcome.jsp</target></nav>"
            + "</navMap><task><name>Ranges</name>"
            + "<navMap defaultTarget=\"/esm/discovery/Ranges\" defaultPageName=\"Ranges\"/>"
            + "</task></app></applications>");
        apps.close();

        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/esm");
        context.setResourceBase(root.getAbsolutePath());
        context.addServlet(DiscoveryServlet.class, "/discovery/*");
        context.addServlet(WelcomePage.class, "/jsp/Welcome.jsp");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + port + "/esm/discovery/NoSuchPage").openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            assertEquals("welcome page", body.toString("UTF-8"));
        } finally {
            server.stop();
        }
    }
}
