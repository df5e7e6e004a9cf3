/*
 * Builds the GET path for a device revision report, optionally scoped by module and key and either
 * run in the background or tied to a pid. The module comes from the constructor, while key,
 * background and pid are set afterwards through setters. getRequest appends them in a fixed order
 * each time it runs. The Test main sends the command to a host on port 7654 and prints the path
 * and the reply.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

public class RevisionReportCommand extends AbstractAgentCommand {

    public RevisionReportCommand () {
    }

    public int getTimeout () {
        return 120;
    }

    // Default to specific type of device.
    public RevisionReportCommand (String module) {
        this.module = module;
    }

    public String getRequest() {
        StringBuffer request = new StringBuffer ();

	// Define options
        request.append(NAME);
        // Options go in the order module, key, bg, then pid. For example, module "3510", key "k",
        // pid "42" and bg false give NAME&module=3510&key=k&pid=42; with bg true the path ends in
        // &bg=Y and the pid is dropped.
        appendType(request);
        appendKey(request);
        appendBackground (request);
        appendPid (request);
        return request.toString();
    }

    /**
     * Despite its name this adds the module option, and only when a module was given.
     */
    void appendType(StringBuffer request) {
        if (this.module != null) {
            request.append ("&module=" + module);
        }
    }

    void appendKey(StringBuffer request) {
        if (this.key != null) {
            request.append ("&key=" + key);
        }
    }

    void appendBackground (StringBuffer cmd) {
        if (bg) {
            cmd.append (BG);
        }
    }
    void appendPid (StringBuffer cmd) {
        // The pid is sent only for a foreground request, so bg and pid never appear together.
        if (pid != null && bg == false) {
            cmd.append (PID + pid);
        }
    }
    public void setBackground (boolean bg) {
        this.bg = bg;
    }

    public void setPid (String pid) {
        // A null is ignored, so once a pid is set it cannot be cleared through this method.
        if (pid != null) {
            this.pid = pid;
        }
    }

    public static class Test extends UnitTest {
        public static void main (String [] args) {
            int port = 7654;
            if (args.length == 0) {
                System.out.println ("Usage Test <host> [type] [format]");
                System.exit (1);
            }
            HTTPConnection conn = new HTTPConnection (args[0], port);
            RevisionReportCommand rlc;
            if (args.length == 1) {
                rlc = new RevisionReportCommand ();
            } else {
                rlc = new RevisionReportCommand (args[1]);
            }
            System.out.println (rlc.getRequest());
            System.out.println (conn.sendHTTPCommand (rlc, 20));
        }
    }
	private static final String NAME = "/rashttp?GO=Client::Device::Revision";
	private static final String BG = "&bg=Y";
	private static final String PID = "&pid=";
	/**
	 * These are module strings that callers may pass to the constructor; the class itself never
	 * checks module against them.
	 */
	public static final String MODULE_3510 = "3510";
	public static final String MODULE_6120 = "6120";
	public static final String MODULE_3310 = "3310";
	public static final String MODULE_A5K = "A5K";
	public static final String MODULE_TAPE = "TAPE";
	public static final String MODULE_A3500 = "A3500";
	public static final String MODULE_VE = "VE";
	public static final String MODULE_D2 = "D2";
	public static final String MODULE_T3 = "T3";
	public static final String MODULE_FC_DISK = "FC_DISK";
	public static final String MODULE_Driver = "Driver";
	public static final String MODULE_HBA = "HBA";
	public static final String MODULE_SilkWorm = "SilkWorm";
	public static final String MODULE_V880DISK = "V880DISK";
	public static final String MODULE_ALL = "ALL";
	public static final String MODULE_Switch = "Switch";
	public static final String MODULE_Switch_2G = "Switch_2G";
	public static final String MODULE_MCDATA = "MCDATA";

	public void setKey(String key) {
		this.key = key;
	}

	private String module;
	private String key;
	private boolean bg = false;
	private String pid = null;

    /**
     * sccs_id variable
     */
    public static final String sccs_id =
        "@(#)RevisionReportCommand.java 1.5     04/04/06 SMI";
}
