/*
 * Starts an embedded Jetty server holding the Apache SOAP RPC router servlet, deploys the log
 * service from its descriptor and points the client at the router through a system property. The
 * client then logs one event and reads the log and the event's definition back. The template and
 * log directory properties are set before the server starts, while the server URL is set only
 * after the start, because the port is known only then.
 */
package com.sun.netstorage.array.mgmt.logger;

import java.io.File;

import junit.framework.TestCase;

import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.http.RPCRouterServlet;
import org.apache.soap.server.http.ServerHTTPUtils;
import org.apache.soap.util.xml.XMLParserUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The event-log service deployed as urn:LogServer in the SOAP RPC router of a servlet container
 * (with the shipped logserver-dd.xml and log_template): an event that SOAPLogClient logs is
 * written by LogServer and read back through the client.
 */
public class LogServerTest extends TestCase {

    public void testEventLoggedByTheClientIsReadBackFromTheServer() throws Exception {
        // createTempFile followed by delete yields an unused name, which is then made into a
        // directory tree holding logs.
        File root = File.createTempFile("logserver", "");
        root.delete();
        File logs = new File(root, "logs");
        logs.mkdirs();
        // Relative path, resolved against the working directory, so the test must run from the
        // project root.
        File resources = new File("src/main/resources/com/sun/netstorage/array/mgmt/logger");
        System.setProperty(LogConfiguration.TEMPLATE_DIRECTORY_PROPERTY, resources.getAbsolutePath());
        System.setProperty(LogConfiguration.LOG_DIRECTORY_PROPERTY, logs.getAbsolutePath());

        // Port 0 has the operating system pick a free port, which is read back after start.
        Server server = new Server(0);
        // The SESSIONS option gives the context a session handler.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/se6000ui");
        context.setResourceBase(root.getAbsolutePath());
        context.addServlet(RPCRouterServlet.class, "/servlet/rpcrouter");
        server.setHandler(context);
        server.start();
        try {
            // Deploys into the service manager of this context, after parsing the descriptor with
            // SOAP's own XML document builder.
            ServerHTTPUtils.getServiceManagerFromContext(context.getServletContext()).deploy(
                DeploymentDescriptor.fromXML(XMLParserUtils.getXMLDocBuilder()
                    .parse(new File(resources, "logserver-dd.xml")).getDocumentElement()));
            // A Server built with a port has a ServerConnector as its first connector.
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            System.setProperty(LogConfiguration.SERVER_URL_PROPERTY,
                "http://localhost:" + port + "/se6000ui/servlet/rpcrouter");

            SOAPLogClient client = new SOAPLogClient();
            client.log("AUTH_MODIFY_PASSWORD_COMPLETED", new String[] {"storage"}, new String[0]);
            String[] lines = client.getLog(1);
            EventInfo event = client.getEvent("AUTH_MODIFY_PASSWORD_COMPLETED");

            // the router made the service object: the calls went over SOAP, not to the fallback
            assertTrue(context.getServletContext().getAttribute("urn:LogServer") instanceof LogServer);
            // Only the one event logged here is expected.
            assertEquals(1, lines.length);
            // The logged line ends with the event key and its text, with the parameter shown in
            // its placeholder as {0:storage}.
            assertTrue(lines[0], lines[0].endsWith("|AUTH_MODIFY_PASSWORD_COMPLETED|The password of {0:storage} was changed"));
            assertEquals("AUTH.1", event.getId());
            assertEquals("The password of {0} was changed", event.getText());
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }
}
