package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Creates a command to list the available tests on the SA given a supported
 * Device type.
 */
public class DiagnosticListCommand implements AgentCommand {

    private String devType;

    private String locale;

    private String format;

    private String key;

    /**
     * Construct without passing a valid device type.
     * This will cause the listing of all tests.
     */
    public DiagnosticListCommand() { }

    /** The url to use */
    private static final String NAME =
            "/rashttp?GO=Client::Diag::list";

    /**
     * Gets the request
     * @return request to use
     */
    public String getRequest() {
        // The optional parameters are appended in the order key, format, locale, type. Nothing
        // sets locale or format, so they are always left out.
        StringBuffer sb = new StringBuffer(NAME);

        if (key != null) {
            sb.append("&key=" + key);
        }

        if (format != null) {
            sb.append("&format=" + format);
        }

        if (locale != null) {
            sb.append("&locale=" + locale);
        }

        if (devType != null) {
            sb.append("&type=" + devType);
        }

        return sb.toString();
    }

    /**
     * Returns the type of command, whether it is a GET, PUT, POST, etc.
     *
     * @return GET
     */
    public String getType() {
        return GET;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Allows up to four minutes for the request.
     */
    public int getTimeout() {
        // 60*4 = 240 seconds, twice the 120-second default, because listing tests can take longer.
        return 60*4;
    }

    public static final String sccs_id =
        "@(#)DiagnosticListCommand.java\t1.7 02/06/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            DiagnosticListCommand dac = new DiagnosticListCommand();

            assertEquals(dac.getType(), GET);
            assertEquals(dac.getRequest(),
                "/rashttp?GO=Client::Diag::list");
        }

        public static void main(String [] args) {

            int port = 7654;

            if (args.length < 1) {
                System.out.println("Usage Test <host> [key]");
                System.exit(1);
            }
            HTTPConnection c = new HTTPConnection(args[0], port);

            DiagnosticListCommand sc =
                new DiagnosticListCommand();

            // A second argument sets the device type (type=), not the key, even though the usage
            // text says key.
            if (args.length == 2) sc.setDevType(args[1]);

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));
        }
    }
}
