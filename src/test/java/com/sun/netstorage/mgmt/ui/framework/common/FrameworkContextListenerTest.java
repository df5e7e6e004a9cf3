package com.sun.netstorage.mgmt.ui.framework.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.jsp.JspFactory;

import junit.framework.TestCase;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The 004 web app as it ships (src/main/webapp/esm): its FrameworkContextListener reads the page
 * registration and mapping files when the app starts; the alarm summary page, asked for by its
 * registered name through the renderer module servlet, is built from its descriptor, and its
 * table's model bean, finding no database, sends the request to the framework's fatal error page.
 */
public class FrameworkContextListenerTest extends TestCase {

    public void testAlarmPageWithoutDatabaseShowsFatalErrorPage() throws Exception {
        // the ESM settings folder (-Desm.config) with no database settings
        File config = File.createTempFile("esm", "");
        config.delete();
        config.mkdirs();
        new File(config, "esm.properties").createNewFile();
        System.setProperty("esm.config", config.getPath());
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        Server server = new Server(0);
        WebAppContext app = new WebAppContext("src/main/webapp/esm", "/esm");
        app.setParentLoaderPriority(true);
        app.setThrowUnavailableOnStartupException(true);
        app.addServlet(FrameworkPageErrorPage.class, "/jsp/FrameworkPageError.jsp");
        // the web app's pages are for a user whom the container signed in
        UserStore users = new UserStore();
        users.addUser("ops", Credential.getCredential("secret1"), new String[] {"esm"});
        HashLoginService login = new HashLoginService("esm");
        login.setUserStore(users);
        app.getSecurityHandler().setLoginService(login);
        server.setHandler(app);
        server.start();
        try {
            assertNotNull(app.getServletContext().getAttribute("esm.page.mapping.manager"));
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port
                + "/esm/renderer/PageRenderer?pageDescriptor=AlarmSummary&esmNavAssetType=esm.common.reporttype.alarms").openConnection();
            connection.setRequestProperty("Authorization", "Basic b3BzOnNlY3JldDE=");
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            String page = body.toString("UTF-8");
            assertTrue(page, page.indexOf("<b>The page cannot be shown</b>") >= 0);
            assertTrue(page, page.indexOf("The database cannot be reached.") >= 0);
        } finally {
            server.stop();
        }
    }
}
