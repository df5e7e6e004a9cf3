package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import junit.framework.TestCase;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.Encoder;

/**
 * The CLI web app (src/main/webapp/cli) served by bin/web: the client's user and password are
 * checked against the web apps' users file, ModelLoader reads the shipped cli_xml models, and a
 * command is parsed against them by CLIFrontController and run by the subcommand's handler; the
 * daemon (CLIDaemonImpl) passes its clients' commands on over the server's HTTPS connector.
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

    public void testDaemonSignsInAndRunsCommands() throws Exception {
        File home = Files.createTempDirectory("clihome").toFile();
        Process daemon = new ProcessBuilder(new String[] {"java", "-Duser.home=" + home,
            "-Desm.cli.utilityName=esm", "-Desm.cli.cliServlet=/cli/execute",
            "-Djavax.net.ssl.trustStore=target/container/security/subjects",
            "-Djavax.net.ssl.trustStorePassword=container",
            "-cp", "target/container/lib/container.jar",
            "com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.CLIDaemonImpl"})
            .redirectErrorStream(true).redirectOutput(new File(home, "daemon.log")).start();
        try {
            File settings = new File(home, ".esmclient");
            Properties daemonSettings = new Properties();
            for (long end = System.currentTimeMillis() + 30000; daemonSettings.getProperty("port") == null;) {
                assertTrue("no " + settings, System.currentTimeMillis() < end);
                Thread.sleep(300);
                if (settings.exists()) {
                    FileInputStream in = new FileInputStream(settings);
                    daemonSettings.load(in);
                    in.close();
                }
            }
            Thread.sleep(1000);
            int daemonPort = Integer.parseInt(daemonSettings.getProperty("port").trim());
            byte[] token = daemonSettings.getProperty("token").getBytes("UTF-8");
            String login = ask(daemonPort, token, "login\n--username\nops\n--password\nsecret1"
                + "\n--role\nesm\n--rolepassword\nx\n--server\nlocalhost\n--port\n" + web.httpsPort);
            assertTrue(login, login.indexOf("Login succeeded") >= 0);
            String cancel = ask(daemonPort, token, "cancel-job\n12");
            assertTrue(cancel, cancel.indexOf("canceljob.invalidJob 12") >= 0);
        } finally {
            daemon.destroy();
            daemon.waitFor();
        }
    }

    /** The daemon's two answers (error id, result) to the request, framed as its clients do. */
    private static String ask(int port, byte[] token, String request) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] data = Encoder.encode(request, token);
            String count = String.valueOf(data.length);
            out.writeByte(count.length());
            out.writeBytes(count);
            out.write(data);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String answer = "";
            for (int i = 0; i < 2; i++) {
                byte[] digits = new byte[in.readByte()];
                in.readFully(digits);
                byte[] text = new byte[Integer.parseInt(new String(digits, "UTF-8"))];
                in.readFully(text);
                answer += Encoder.decode(text, token) + "\n";
            }
            return answer;
        } finally {
            socket.close();
        }
    }
}
