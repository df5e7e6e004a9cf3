package com.sun.netstorage.mgmt.fm.storade.client.http;

/**
 * This command adds a discovery host to the agent
 * Possible format of response:
 * <p/>
 * Status code:
 * Command completed successfully (ok)
 * <p/>
 * Start tab-delimited results:
 * <p/>
 * <p/>
 * Scan results:
 * Host Ip_addr=x.x.x.x Failure=status_string
 * <p/>
 * host    Ip_addr=<ip address of failed host>
 * <p/>
 * Status=<string describing why addHost return false>
 */
public class AddHostCommand extends AbstractAgentCommand {

    /**
     * Constructor
     *
     * @param ip address of the host to add
     */
    public AddHostCommand(String ip) {
        // A null ip leaves out the ip parameter, so the request carries only the command name and
        // the format.
        this.ip = ip;
    }

    private String ip;
    private static final String NAME =
            "/rashttp?GO=Client::Control::AddHost";

    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        if (ip != null) {
            sb.append("&ip=" + ip);
        }

        // The format parameter, if any, is appended by the superclass after ip.
        appendFormat(sb);
        return sb.toString();
    }

    public static final String sccs_id = "@(#)AddHostCommand.java 1.2     " +
            "04/02/12 SMI";
}
