package com.sun.netstorage.mgmt.fm.storade.client.http;

import java.util.Properties;

/**
 * Get the site data or update the site
 */
public class SitePropertiesCommand extends AbstractAgentCommand
{
    /**
     * Default constructor; used to construct a list command
     * to retrieve the properties of the entire site
     *
     */
    public SitePropertiesCommand() {
        // The command stays optional; setCommand(null) drops the command parameter altogether.
        this.command = "list";
    }

    /**
     * Constructor; used to construct update command
     *
     * @param props
     *	  properties to update or set site
     */
    public SitePropertiesCommand(Properties props) {
        this.props = props;
	this.command = UPDATE;
    }

    /**
    * Set "update" or "list"
    */
    public void setCommand(String command) {
	this.command = command;
    }

    /**
     * Construct the command string
     * @return the request string
     */
    public String getRequest() {
        StringBuffer request = new StringBuffer();

        request.append(NAME);
        if (command != null)
            request.append("&command=" + command);

	appendFormat(request);
	// props is null after the default constructor, so addProps receives null for list requests.
	AbstractAgentCommand.addProps(props, request);
        return request.toString();
    }

    /**
     * These are public and not final, so any code may reassign the values sent.
     */
    public static String UPDATE = "update";
    public static String SET = "set";

    private Properties props;
    /**
     * This field is never read here; the format comes from appendFormat.
     */
    private String format;
    private String command;

    private static final String NAME = "/rashttp?GO=Client::Control::SiteInfo";
    /**
     * sccs_id variable.
     */
    public static final String sccs_id = "@(#)SitePropertiesCommand.java 1.3     04/02/12 SMI";
}
