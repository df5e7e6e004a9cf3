package com.sun.netstorage.mgmt.fm.storade.client.http;

/**
 * Switches the agent between master and slave mode.
 */
public class SetMasterCommand extends AbstractAgentCommand
{
    /**
     * Set the RA to master mode.
     */
    public SetMasterCommand ()
    {
        command = MASTER;
    }

    /**
     * Set the RA to slave mode.
     * @param ip The IP address of the master RA.
     */
    public SetMasterCommand (String ip)
    {
        this.ip = ip;
        // Only slave mode sends an ip parameter, since the no-argument constructor leaves ip null.
        command = SLAVE;
    }

    /** {@inheritDoc} */
    public String getRequest ()
    {
        StringBuffer request = new StringBuffer ();
        request.append (NAME);
        request.append ("&command=" + command);
        // A null ip passed to the slave constructor still sends command=slave, just without an ip.
        if (ip != null)
        {
            request.append ("&ip=" + ip);
        }
        appendFormat (request);
        return request.toString ();
    }

    private String ip;
    private String command;

    private static final String NAME =
        "/rashttp?GO=Client::Control::setMaster";
    private static final String SLAVE = "slave";
    private static final String MASTER = "master";
    private static final String PUSH = "push";

    /**
     * sccs_id variable.
     */
    public static final String sccs_id =
        "@(#)SetMasterCommand.java 1.2     04/02/12 SMI";

}
