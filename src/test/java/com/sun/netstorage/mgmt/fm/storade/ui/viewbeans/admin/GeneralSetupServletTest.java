/*
 * Runs a local listener that plays the agent and an embedded Jetty server that serves the admin
 * module's pages, then checks what the general setup page shows and what it sends. The listener
 * answers every request under /rashttp with one fixed RenvResult document, or with status 500 when
 * agentFails is set, and records each request's query string in commands. The Jetty context learns
 * the listener's actual port through its storade.agentURL init parameter. Each test requests the
 * page with request, then checks both the HTML and the commands the servlet sent to the agent.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspFactory;

import jsp.GeneralSetup;
import junit.framework.TestCase;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The general setup page requested through the admin module servlet: the view bean fetches the
 * agent's environment settings from the agent (a local listener here) and its page shows them in
 * the property sheet, the agent's alarm counts in the masthead.
 */
public class GeneralSetupServletTest extends TestCase {

    /**
     * Query strings in arrival order. The handler thread adds to this list, and the test reads it
     * only after its own HTTP response has come back.
     */
    private final List commands = new ArrayList();
    private HttpServer agent;
    /**
     * The handler reads this on every request, so a test sets it before its first request.
     */
    private boolean agentFails;
    private Server server;

    protected void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 selects the system default.
        agent = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        agent.createContext("/rashttp", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                commands.add(ex.getRequestURI().getQuery());
                if (agentFails) {
                    // A length of -1 sends the 500 with no body.
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                    return;
                }
                // The document has a critical count of 2 and only two settings, so
                // max_event_file_size is absent and the page keeps its default of 2.
                byte[] body = ("<RenvResult><alarmSummary><critical>2</critical></alarmSummary>"
                    + "<ENV><VALUE ID=\"test.refresh_rate\">45</VALUE>"
                    + "<VALUE ID=\"production\">N</VALUE></ENV></RenvResult>").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        agent.start();
        // Jasper-generated page classes obtain their page contexts through the default JspFactory,
        // so it must be set before the GeneralSetup page runs.
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/storade");
        context.setInitParameter("storade.agentURL", "http://localhost:" + agent.getAddress().getPort());
        context.setInitParameter("appBundle", "com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");
        context.addServlet(AdminServlet.class, "/admin/*");
        // The precompiled page class is registered at the JSP path, so a dispatch to that path
        // reaches it.
        context.addServlet(GeneralSetup.class, "/jsp/admin/GeneralSetup.jsp");
        server.setHandler(context);
        server.start();
    }

    protected void tearDown() throws Exception {
        server.stop();
        agent.stop(0);
    }

    /** The general setup page, with the form fields posted if any. */
    private String request(String form) throws IOException {
        // The server was created on port 0, so the bound port is read back from its first
        // connector.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection)
            new URL("http://localhost:" + port + "/storade/admin/GeneralSetup").openConnection();
        if (form != null) {
            // Writing a body makes HttpURLConnection send a POST instead of a GET.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    public void testPageShowsTheAgentsSettings() throws Exception {
        String page = request(null);
        assertEquals(1, commands.size());
        // The first parameter names the read command, for example GO=GUI::Admin::renv&, followed
        // by further parameters.
        assertTrue((String) commands.get(0), ((String) commands.get(0)).startsWith("GO=GUI::Admin::renv&"));
        assertTrue(page, page.indexOf("<span class=\"alarm-critical\">Critical: 2</span>") >= 0);
        // the agent's refresh rate and production flag; a setting it left out keeps its default
        String field = "name=\"GeneralSetup.";
        assertTrue(page, page.indexOf(field + "testManagerRefreshRateValue\" value=\"45\"") >= 0);
        assertTrue(page, page.indexOf(field + "isProductionSiteValue\" value=\"N\"") >= 0);
        assertTrue(page, page.indexOf(field + "maxLogFileSizeValue\" value=\"2\"") >= 0);
    }

    /** Without the agent's settings the page is not shown with blank fields that a save would send. */
    public void testPageIsNotShownWithoutTheAgentsSettings() throws Exception {
        agentFails = true;
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection)
            new URL("http://localhost:" + port + "/storade/admin/GeneralSetup").openConnection();
        // The agent's 500 must not turn into a 200 page with empty fields.
        assertTrue(connection.getResponseCode() != 200);
    }

    /** Save sends the sheet's fields, as the page's form posts them, to the agent. */
    public void testSaveSendsTheSettingsToTheAgent() throws Exception {
        request("GeneralSetup.PageButtonSave=Save"
            + "&GeneralSetup.testManagerRefreshRateValue=60"
            + "&GeneralSetup.isProductionSiteValue=Y");
        String set = (String) commands.get(0);
        assertTrue(set, set.startsWith("GO=GUI::Admin::setRenv&"));
        // The '&' on both sides checks the value exactly and shows that the setting is neither
        // first nor last in the query.
        assertTrue(set, set.indexOf("&test.refresh_rate=60&") > 0);
        assertTrue(set, set.indexOf("&production=Y&") > 0);
    }
}
