package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;

/**
 * The CLI web app (src/main/webapp/cli) served by bin/web: the client's user and password are
 * checked against the web apps' users file, ModelLoader reads the shipped cli_xml models, and a
 * command is parsed against them by CLIFrontController and run by the subcommand's handler.
 */
public class CLIServerTest extends TestCase {

    private WebAppsStart web;
    private String port;

    protected void setUp() throws Exception {
        web = new WebAppsStart("cli", "ops", "secret1", 1);
        String base = web.open("/", null, null).getURL().toString();
        port = base.substring(base.lastIndexOf(':') + 1, base.lastIndexOf('/'));
    }

    protected void tearDown() throws Exception {
        web.stop();
    }

    /** The client's output for the arguments, as the user with the password. */
    private String run(String password, String[] args) throws Exception {
        String[] start = {"~app", "esm", "~server", "localhost", "~port", port, "~servlet_path",
            "/cli/execute", "~secure", "false", "~strict-certificate", "false", "~username", "ops",
            "~password", password};
        String[] all = new String[start.length + args.length];
        System.arraycopy(start, 0, all, 0, start.length);
        System.arraycopy(args, 0, all, start.length, args.length);
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        try {
            new CLIMainImpl().execute(all);
        } finally {
            System.setOut(console);
        }
        return output.toString();
    }

    public void testRegisteredHandlersRunAndBadInputGetsTheCodesErrors() throws Exception {
        String help = run("secret1", new String[] {"--help"});
        assertTrue(help, help.indexOf("list-jobs") >= 0 && help.indexOf("cancel-job") >= 0
            && help.indexOf("list-alarms") >= 0 && help.indexOf("discover") >= 0);
        // the handler itself answers: no job of that id in the job records
        String cancel = run("secret1", new String[] {"cancel-job", "12"});
        assertTrue(cancel, cancel.indexOf("canceljob.invalidJob 12") >= 0);
        String missing = run("secret1", new String[] {"cancel-job"});
        assertTrue(missing, missing.indexOf("Missing mandatory operand") >= 0);
        String unknown = run("secret1", new String[] {"list-jobs", "--zzz"});
        assertTrue(unknown, unknown.indexOf("Unknown option: zzz") >= 0);
    }

    public void testWrongPasswordIsRefused() throws Exception {
        try {
            fail(run("wrong", new String[] {"cancel-job", "12"}));
        } catch (RuntimeException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().indexOf("500") >= 0);
        }
    }
}
