package com.sun.netstorage.mgmt.fm.storade.client.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Base of the agent commands that are sent with GET and the default timeout; it holds the
 * optional answer format and appends options to the request.
 */
public abstract class AbstractAgentCommand implements AgentCommand {

    private String format;

    /**
     * Sets the format the agent answers in (e.g. "xml" or "tab"); null leaves it to the agent.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    public String getType() {
        return GET;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Appends "&format=..." to the request when a format is set.
     */
    protected void appendFormat(StringBuffer request) {
        if (format != null) {
            request.append("&format=" + format);
        }
    }

    /**
     * Appends "&name=value" to the request for each property, names and values URL-encoded;
     * null properties add nothing.
     */
    static void addProps(Properties props, StringBuffer request) {
        if (props == null) {
            return;
        }
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            request.append("&" + encode(name) + "=" + encode(props.getProperty(name)));
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            return s;
        }
    }
}
