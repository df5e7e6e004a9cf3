package com.sun.netstorage.fm.storade.client.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A command sent to the StorADE agent over HTTP: the agent command name (such as
 * "Client::Alarm::summary") and its named properties. HTTPConnection.getResponse(AgentCommand)
 * sends it as getLocation() + "?GO=" + getCommandData().
 */
public class AgentCommand {

    /**
     * Path of the agent's request handler.
     */
    private static final String LOCATION = "/rashttp";

    /**
     * Path of the agent's FastCGI request handler, used by commands marked with fastcgi().
     */
    private static final String FASTCGI_LOCATION = "/fcgi-bin/rashttp";

    /**
     * Whole-request timeout in seconds.
     */
    private static final int TIMEOUT = 120;

    private String name;

    /**
     * Properties in the order they were first set.
     */
    private Map properties = new LinkedHashMap();

    private boolean fastCgi;

    public AgentCommand(String name) {
        this.name = name;
    }

    public String getCommandName() {
        return name;
    }

    /**
     * Sets a property of the command; a null value removes it, so it is not sent.
     */
    public void setProperty(String name, String value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    /**
     * Sets every entry of p as a property of the command.
     */
    public void addProperties(Properties p) {
        if (p == null) {
            return;
        }
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            setProperty(key, p.getProperty(key));
        }
    }

    /**
     * Asks the agent for its answer in the given format, e.g. "xml".
     */
    public void setFormat(String format) {
        setProperty("format", format);
    }

    /**
     * Marks the command for the agent's FastCGI handler; its credentials then go in the
     * Authorization header only.
     */
    public void fastcgi() {
        fastCgi = true;
    }

    public boolean isFastCgi() {
        return fastCgi;
    }

    public String getLocation() {
        return fastCgi ? FASTCGI_LOCATION : LOCATION;
    }

    public int getTimeout() {
        return TIMEOUT;
    }

    /**
     * Returns the command name followed by "&name=value" for each property, names and values
     * URL-encoded, ready to stand in a query string.
     */
    public String getCommandData() {
        StringBuffer sb = new StringBuffer(name);
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            sb.append('&');
            sb.append(encode((String) e.getKey()));
            sb.append('=');
            sb.append(encode((String) e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            return s;
        }
    }
}
