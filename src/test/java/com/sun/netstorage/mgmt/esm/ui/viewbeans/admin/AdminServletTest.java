package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import java.io.ByteArrayOutputStream;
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
 * A page of the admin module requested through the module servlet: the servlet finds the view
 * bean of the page, which builds its children through the init listeners it names and hands the
 * request to its JSP; the page shows the value the listener gave the page title.
 */
public class AdminServletTest extends TestCase {

    /** Stands for the page's JSP: shows the page title of the view bean it is handed. */
    public static class InternalErrorPage extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
            InternalErrorViewBean viewBean = (InternalErrorViewBean)
                request.getAttribute(InternalErrorViewBean.class.getName());
            response.getWriter().print(
                viewBean.getDisplayFieldStringValue(InternalErrorViewBean.CHILD_PAGE_TITLE));
        }
    }

    public void testPageShowsTheTitleItsListenerSet() throws Exception {
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/esm");
        context.addServlet(AdminServlet.class, "/admin/*");
        context.addServlet(InternalErrorPage.class, InternalErrorViewBean.DEFAULT_DISPLAY_URL);
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:"
                + port + "/esm/admin/" + InternalErrorViewBean.PAGE_NAME).openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            assertEquals("InternalError.title", body.toString("UTF-8"));
        } finally {
            server.stop();
        }
    }
}
