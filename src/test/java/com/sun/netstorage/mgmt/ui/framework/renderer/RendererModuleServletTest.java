package com.sun.netstorage.mgmt.ui.framework.renderer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.jsp.JspFactory;

import junit.framework.TestCase;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * A view bean requested through its module servlet in a servlet container: the renderer module's
 * FrameworkPageRendererServlet maps the URL to the view bean of its package, the view bean
 * forwards to its page, and the page's tag writes the alert field with the value its model holds.
 */
public class RendererModuleServletTest extends TestCase {

    public void testViewBeanPageShowsItsAlertField() throws Exception {
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/esm");
        context.addServlet(FrameworkPageRendererServlet.class, "/renderer/*");
        context.addServlet(TargetViewBeanPage.class, "/jsp/TestViewBean.jsp");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + port + "/esm/renderer/TestTarget").openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            String page = body.toString("UTF-8");
            assertTrue(page, page.indexOf("<div class=\"alert-error\"><b>Testing Framework invocation of"
                + " non-framework JATO ViewBeans</b>") >= 0);
            assertTrue(page, page.indexOf("Got null reference of Framework propagated UI context") >= 0);
        } finally {
            server.stop();
        }
    }
}
