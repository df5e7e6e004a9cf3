/*
 * Builds the agent URL for adding a device by address and sends it as a GET. The IP comes from the
 * constructor, while format, device type and timeout are optional setters; getRequest appends each
 * non-null one as a query parameter in a fixed order. The nested Test class reads command-line
 * flags, fills these fields, and prints the request and the agent's reply.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

public class AddDeviceCommand implements AgentCommand {

    /**
     * Each of these stays null until set, and null means the parameter is left out of the URL.
     */
    private String format;
    private String ip;
    private String type;
    private String timeout;

    public static final String TYPE_SNMP = "snmp";
    public static final String TYPE_MINNOW = "3510";

    public static final String sccs_id = "@(#)AddDeviceCommand.java 1.5     " +
            "04/02/17 SMI";

    public AddDeviceCommand(String ip) {
        this.ip = ip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    /**
     * Stores the number as its decimal string, e.g. 30 becomes "30".
     */
    public void setTimeout(int seconds) {
        this.timeout = "" + seconds;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    private static final String NAME = "/rashttp?GO=Client::Device::Add";

    public String getRequest() {
        StringBuffer sb = new StringBuffer(NAME);
        if (format != null) {
            sb.append("&format=" + format);
        }

        if (ip != null) {
            sb.append("&ip=" + ip);
        }

        if (type != null) {
            sb.append("&type=" + type);
        }

        if (timeout != null) {
            sb.append("&timeout=" + timeout);
        }

        return sb.toString();
    }

    /**
     * Returns the type of command, whether it is a GET, PUT, POST, etc.
     *
     * @return GET
     */
    public String getType() {
        // This is the HTTP method, not the device type stored by setType.
        return GET;
    }

    /**
     * Return the default timeout
     * @see com.sun.netstorage.mgmt.fm.storade.client.http.AgentCommand#getTimeout()
     */
    public int getTimeout() {
        // Fixed at 120 whatever setTimeout stored; that stored value only travels inside the URL.
        return 120;
    }

    public static class Test extends UnitTest {
        private static void usage() {
            System.out.println("AddDeviceCommand [-f format] [-d devtype] " +
                    "[-t timeout] <sa_ip> <device_ip>");
            System.exit(1);
        }

        public static void main(String[] args) {
            int port = 7654;
            int i;
            String format = null, devType = null, timeout = null;

            /* Check for options */
            for (i = 0; i < args.length; ++i) {
                String o = args[i];
                // Flag parsing stops at the first argument that does not start with "-", or at a
                // lone "-"; any unknown flag prints usage and exits with status 1.
                if (!o.startsWith("-") || o.equals("-"))
                    break;

                if (o.equals("-f"))
                    /* Format */
                    format = args[++i];
                else if (o.equals("-d"))
                    devType = args[++i];
                else if (o.equals("-t"))
                    timeout = args[++i];
                else
                    usage();
            }

            /* Check 2 arguments left */
            if (i + 2 > args.length)
                usage();

            // The first positional argument is the agent host on fixed port 7654; the second is
            // the device IP to add.
            HTTPConnection c = new HTTPConnection(args[i], port);
            AddDeviceCommand sc = new AddDeviceCommand(args[i + 1]);
            sc.setFormat(format);
            sc.setType(devType);
            sc.setTimeout(timeout);

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));

            // explicitly terminate
            System.exit(0);
        }
    }
}
