/*
 * Builds the GET request that starts a diagnostic on the agent. The constructor fixes the device
 * key and test name, and addOption appends extra "opt_" parameters. getRequest joins these into
 * one query string in a fixed order.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DiagnosticRunCommand implements AgentCommand {
    
    private final static String NAME= "/rashttp?GO=Client::Diag::run";
    /**
     * Created on the first addOption call and left null when no options are added.
     */
    private ArrayList options;
    private String keyOption;
    private String testOption;
    public static final String sccs_id = "@(#)DiagnosticRunCommand.java	1.3 09/05/02 SMI";

        public static class Test extends UnitTest {
        public void test() {
            DiagnosticRunCommand d = new DiagnosticRunCommand("dev", "tst");
            d.addOption("a","A");
            d.addOption("b","B B");
            assertEquals(d.getType(), "GET");
            assertEquals(d.getRequest(), "/rashttp?GO=Client::Diag::run&key=dev&test=tst&opt_a=A&opt_b=B+B");
        }
        public static void main(String []args) {
            int port = 7654;
            if (args.length < 3) {
                System.out.println("Usage Test <host> <device> <test> [opt=value]");
                System.exit(1);
            }
            HTTPConnection conn = new HTTPConnection(args[0], port);
            DiagnosticRunCommand d = new DiagnosticRunCommand(args[1], args[2]);
            int loc;
            // Each extra argument is split at its first '=' into option name and value.
            for (int i=3; i<args.length; i++) {
                loc = args[i].indexOf('=');
                d.addOption(args[i].substring(0, loc), args[i].substring(loc+1));
            }
            System.out.println(conn.sendCommand(d));
        }
    }

	/**
	 * The key and test values are appended without URL encoding, unlike option values.
	 */
	public DiagnosticRunCommand(String instanceID, String diag) {
		keyOption = new StringBuffer().append("&").append("key").append("=").append(instanceID).toString();
		testOption = new StringBuffer().append("&").append("test").append("=").append(diag).toString();
	}

	/**
	 * Only the value is URL-encoded as UTF-8, not the name; for example, "B B" becomes
	 * "&opt_b=B+B". If encoding fails, the raw value is used.
	 */
	public void addOption(String name, String value) {
		if (options==null) {
			options = new ArrayList();
		}
		String encodedValue = value;
        try {
            encodedValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
        }
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("&").append("opt").append("_").append(name).append("=").append(encodedValue);
		options.add(sbuf.toString());
	}
	
	/**
	 * Parameters are appended in the order path, key, test, then options in the order they were
	 * added.
	 */
	public String getRequest() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(NAME);
		if (keyOption != null)
			sbuf.append(keyOption);
		if (testOption != null)
			sbuf.append(testOption);
		if (options!= null) {
			for (int i=0; i<options.size(); i++) {
				sbuf.append((String)options.get(i));
			}
		}
		return sbuf.toString();
	}
	
	public String getType() {
		return "GET";
	}
}
