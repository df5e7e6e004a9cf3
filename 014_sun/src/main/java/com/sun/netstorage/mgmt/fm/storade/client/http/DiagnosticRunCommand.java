package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Creates a command to run a test on the device specified on the SA.
 */

public class DiagnosticRunCommand implements AgentCommand {

    private static final String NAME =
            "/rashttp?GO=Client::Diag::run";

    private ArrayList options;

    private String keyOption;

    private String testOption;

    /**
     * Construct.
     * @param key identifies the device where the test should be run against
     * @param test the name of the test to run
     */
    public DiagnosticRunCommand(String key, String test) {
        // key and test are not encoded, unlike the option names and values below. A null gives the
        // literal text "null".
        this.keyOption = "&key=" + key;
        this.testOption = "&test=" + test;
    }

    /**
     * Options can be added beyond the key and test to add additional
     * parameters when running a diagnostic.  Some tests require
     * options
     * @param name name of the option
     * @param value way it will be set for the test
     */
    public void addOption(String name, String value) {
        if (this.options == null) {
            this.options = new ArrayList();
        }

        // If UTF-8 encoding were unavailable, the raw strings would be sent. UTF-8 is always
        // supported, so in practice the values are always encoded.
        String valueUTF8 = value;
        String nameUTF8 = name;

        try {
            valueUTF8 = URLEncoder.encode(value, "UTF-8");
            nameUTF8 = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            // fall back to the unencoded values
        }

        // Each option is sent as opt_<name>=<value>, in the order added; for example, "B B"
        // becomes "opt_b=B+B". Duplicate names are all sent.
        options.add("&opt_" + nameUTF8 + "=" + valueUTF8);
    }

    /**
     * Gets the URL to the agent
     * @return url to send to the agent
     */
    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        if (keyOption != null) sb.append(keyOption);
        if (testOption != null) sb.append(testOption);

        if (options != null) {
            // Key and test always come before the options, as the test below expects.
            for (int i = 0; i < options.size(); ++i) {
                sb.append(options.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * @return GET
     */
    public String getType() {
        return GET;
    }

    public int getTimeout() {
        return timeout;
    }

    public static final String sccs_id =
        "@(#)DiagnosticRunCommand.java\t1.6 01/23/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            DiagnosticRunCommand drc =
                new DiagnosticRunCommand("dev", "tst");
            drc.addOption("a", "A");
            drc.addOption("b", "B B");

            assertEquals(drc.getType(), GET);
            assertEquals(drc.getRequest(),
                "/rashttp?GO=Client::Diag::run&key=dev&test=tst&opt_a=A&opt_b=B+B");
        }

        public static void main(String [] args) {

            int port = 7654;

            if (args.length < 3) {
                System.out.println("Usage Test <host> <device> <test> [opt=value]");
                System.exit(1);
            }
            HTTPConnection c = new HTTPConnection(args[0], port);

            DiagnosticRunCommand sc =
                new DiagnosticRunCommand(args[1], args[2]);
            for (int i = 3; i < args.length; ++i) {
                // An argument without '=' gives idx -1, and substring(0, -1) then throws.
                int idx = args[i].indexOf('=');
                sc.addOption(args[i].substring(0, idx),
                    args[i].substring(idx + 1));
            }

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));
        }
    }
}
