package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;

/**
 * The CLI web app (src/main/webapp/cli) in a servlet container: ModelLoader reads the shipped
 * cli_xml models, and a command that the client sends is parsed against them by
 * CLIFrontController and run by the subcommand's handler.
 */
public class CLIServerTest extends TestCase {

    public void testClientCommandRunsTheHandlerOfTheShippedModel() throws Exception {
        Server server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp/cli", "/cli"));
        server.start();
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            String port = String.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort());
            System.setOut(new PrintStream(output, true));
            int code = new CLIMainImpl().execute(new String[] {"~app", "esm", "~server", "localhost",
                "~port", port, "~servlet_path", "/cli/execute", "~secure", "false",
                "~strict-certificate", "false", "~username", "root", "~password", "secret",
                "list-zones", "-a", "--boy", "tom", "-c", "one", "two", "--name", "zone1"});
            assertEquals(0, code);
        } finally {
            System.setOut(console);
            server.stop();
        }
        String text = output.toString();
        assertTrue(text, text.indexOf("ListZonesHandler") >= 0);
        assertTrue(text, text.indexOf("apple = true") >= 0);
        assertTrue(text, text.indexOf("boy = tom") >= 0);
        assertTrue(text, text.indexOf("cow = one, two, ") >= 0);
        assertTrue(text, text.indexOf("name = zone1") >= 0);
        assertTrue(text, text.indexOf("live = false") >= 0);
    }
}
