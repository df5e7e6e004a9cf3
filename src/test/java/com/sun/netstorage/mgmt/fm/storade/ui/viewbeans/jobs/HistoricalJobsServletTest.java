package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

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

import jsp.HistoricalJobs;
import junit.framework.TestCase;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The archived jobs page requested through the jobs module servlet: the view bean fetches the
 * agent's jobs summary from the agent (a local listener here) and the precompiled page (131
 * jsp.HistoricalJobs) shows its jobs in the table, the agent's alarm counts in the masthead.
 */
public class HistoricalJobsServletTest extends TestCase {

    public void testPageListsTheAgentsArchivedJobs() throws Exception {
        final List commands = new ArrayList();
        HttpServer agent = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        agent.createContext("/rashttp", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                commands.add(ex.getRequestURI().getQuery());
                byte[] body = ("<jobsSummaryResult><alarmSummary><major>3</major></alarmSummary><PROCESSES>"
                    + "<PROCESS><ID>host1:Revision.17</ID><HOST>host1</HOST><START>2026-12-01 10:00</START>"
                    + "<END>2026-12-01 10:05</END><STATUS>Done</STATUS><TYPE>Revision</TYPE></PROCESS>"
                    + "</PROCESSES></jobsSummaryResult>").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        agent.start();
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/storade");
        context.setInitParameter("storade.agentURL", "http://localhost:" + agent.getAddress().getPort());
        context.addServlet(JobsServlet.class, "/jobs/*");
        context.addServlet(HistoricalJobs.class, "/jsp/jobs/HistoricalJobs.jsp");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + port + "/storade/jobs/HistoricalJobs").openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            String page = body.toString("ISO-8859-1");
            assertEquals(1, commands.size());
            assertTrue((String) commands.get(0), ((String) commands.get(0)).startsWith("GO=GUI::Jobs::archive&"));
            assertTrue(page, page.indexOf("<span class=\"alarm-major\">3</span>") >= 0);
            // the job's row: its details link, status and agent, inside the page's form
            assertTrue(page, page.indexOf("<form name=\"jobsForm\" method=\"post\" action=\"/storade/jobs/HistoricalJobs\">") >= 0);
            assertTrue(page, page.indexOf("\">host1:Revision.17</a>") >= 0);
            assertTrue(page, page.indexOf("<span id=\"HistoricalJobs.JobsTable[0].status\">Done</span>") >= 0);
            assertTrue(page, page.indexOf("<span id=\"HistoricalJobs.JobsTable[0].agent\">host1</span>") >= 0);
            assertTrue(page, page.indexOf("</table>") < page.indexOf("</form>"));
        } finally {
            server.stop();
            agent.stop(0);
        }
    }
}
