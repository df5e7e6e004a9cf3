package com.sun.netstorage.mgmt.fm.storade.client.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

public class SetProviderSettingsCommand extends AbstractAgentCommand
{
    /**
     * Sends the given properties through addProps; active, ip, components and format stay null and
     * are left out.
     */
    public SetProviderSettingsCommand (String provider, Properties props)
    {
        this.providerOption = "&provider=" + provider;
        this.props = props;
    }

    public SetProviderSettingsCommand (String provider, boolean active,
        String ip, boolean refreshComponents, String format)
    {
        this.providerOption = "&provider=" + provider;
        String activeValue = active ? YES : NO;
        this.activeOption = "&active=" + activeValue;
        // If UTF-8 encoding is unavailable the raw ip is sent; a null ip is not encoded and
        // the ip option is left out.
        String encodedIpAddress = ip;
        try
        {
            if (ip != null)
            {
                encodedIpAddress = URLEncoder.encode (ip, "UTF-8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // try the non-encoded value
        }
        this.ipOption = (ip == null) ? null : "&ip=" + encodedIpAddress;
        String componentValue = refreshComponents ? YES : NO;
        this.componentsOption = "&components=" + componentValue;
        // A null format is appended as the text "null", because the option string is built even
        // when format is null.
        this.formatOption = "&format=" + format;
    }

    /**
     * Build the string command.
     * @return the http command string
     */
    public String getRequest ()
    {
        // The order is fixed: provider, active, ip, components, format, then any properties.
        StringBuffer request = new StringBuffer ();
        request.append (NAME);
        if (providerOption != null)
        {
            request.append (providerOption);
        }
        if (activeOption != null)
        {
            request.append (activeOption);
        }
        if (ipOption != null)
        {
            request.append (ipOption);
        }
        if (componentsOption != null)
        {
            request.append (componentsOption);
        }
        if (formatOption != null)
        {
            request.append (formatOption);
        }
        AbstractAgentCommand.addProps (props, request);
        return request.toString ();
    }

    /**
     * Get the timeout to use for this command. This command can take longer
     * to complete so we set the timeout longer than normal.
     * @return int The new timeout.
     */
    public int getTimeout ()
    {
        return 240;
    }

    private static final String YES = "Y";
    private static final String NO = "N";
    private static final String NAME = "/rashttp?GO=Client::Control::setProviderSettings";

    private String providerOption;
    private String activeOption;
    private String ipOption;
    private String componentsOption;
    private String formatOption;
    private Properties props;

    /**
     * sccs_id variable.
     */
    public static final String sccs_id =
        "@(#)SetProviderSettingsCommand.java\t1.8 02/06/04 SMI";
}
