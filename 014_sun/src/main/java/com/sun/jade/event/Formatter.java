/*
 * Builds a plain-text notification for an NSMEvent. The header line is a localized "automated
 * message" text followed by a label chosen from the topic prefix. Next comes one line per non-null
 * event parameter, with values aligned in a column after the longest name. The text ends with a
 * link to the management server when one can be built. getServerURL combines the local host with
 * the port and protocol read from a properties file, and adds the event's report link from
 * GeneratorHelper. The class has only static methods, and its constructor is private.
 */
package com.sun.jade.event;

import com.sun.jade.event.generator.GeneratorHelper;
import com.sun.jade.util.Item;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

public class Formatter
{

    private final static String DIR = "domain";
    private final static String PROPERTIES = "Host.properties";
    /**
     * Relative path "domain" plus "Host.properties", joined with the platform's separator.
     */
    private final static String FILE_NAME = DIR + File.separator + PROPERTIES;

    private final static String resource = "com.sun.jade.ui.resources.ApplicationResources";

    private Formatter()
    {
    }


    public static String format(Locale locale, NSMEvent event)
    {
        // A null locale falls back to the JVM default.
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        event.getSubject();
        String top = event.getTopic();

        Localizer localizer = new Localizer(resource);

	if (locale != null)
	{
	    localizer.setLocale(locale);
	}

        String automatedMsg = localizer.getString("automatedMsg");

        String type;
        // The event's topic must be non-null. ".alert." is tested first. For example, ".alert.x"
        // gives "storadeAlert", ".state.update.alarm.y" gives "storadeAlarm", and any other topic
        // gives "storadeEvent".
        if (top.startsWith(".alert."))
        {
            type = "storadeAlert";
        }
        else if (top.startsWith(".definition.create.alarm") ||
                 top.startsWith(".definition.delete.alarm") ||
                 top.startsWith(".state.update.alarm"))
        {
            type = "storadeAlarm";
        }
        else
        {
            type = "storadeEvent";
        }

        String msgType = localizer.getString(type);

        String msgTypeStatement = automatedMsg + " " + msgType;

        StringBuffer buffer = new StringBuffer();

        buffer.append(msgTypeStatement);
        buffer.append("\n");
        buffer.append("\n");

        ArrayList list = new ArrayList();
        ArrayList list2 = new ArrayList();

        // Null items and items with null values are dropped, keeping names and values at matching
        // indexes in the two lists.
        Item[] items = GeneratorHelper.getParameters(event, locale);
        // Starts at -1, so with no parameters no padding is computed and no parameter lines are
        // written.
        int len = -1;
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                Item item = items[i];
                if (item == null)
                {
                    continue;
                }
           
                Object value = item.getValue();
                if (value != null)
                {
                    list.add(item.getName());
                    // Values are later cast to String, so a non-String value throws
                    // ClassCastException.
                    list2.add(item.getValue());
                }

            }
        }

        // longest parameter name, used to align the values
        for (int i = 0; i < list.size(); i++)
        {
            int length = ((String)list.get(i)).length();
            if (length > len)
            {
                len = length;
            }
        }

        for (int i = 0; i < list.size(); i++)
        {
            String name = (String)list.get(i);
            String value = (String)list2.get(i);

            buffer.append(name);
            buffer.append(" ");

            // Pads each name to the longest one. With names "Host" (4) and "Severity" (8), "Host"
            // gets one space plus four more, so both values start at column 9.
            for (int j = 0; j < (len - name.length()); j++)
            {
                buffer.append(" ");
            }

            buffer.append(value);
            buffer.append("\n");
        }

        // The URL follows a blank line and is appended only when getServerURL returns non-null.
        String msg = getServerURL(event);

        if (msg != null)
        {
            buffer.append("\n");
            buffer.append(msg);
        }

        return buffer.toString();
    }


    public static String getServerURL(NSMEvent event)
    {

        String host = null;
        String port = null;
        String protocol = null;

        String str = null;
        try
        {
            // use the host name if it is qualified, else the address
            str = InetAddress.getLocalHost().getHostName();
            // A host name containing a dot is used as it is. Otherwise the IP address is used, and
            // an exception from the lookup leaves host null.
            if (str.indexOf('.') != -1)
            {
                host = str;
            }
            else
            {
                host = InetAddress.getLocalHost().getHostAddress();
            }
        }
        catch (Exception e)
        {
        }

        try
        {
            // If the file cannot be loaded, the error is logged and port and protocol stay null,
            // so no URL is returned.
            Properties props = PropertiesPersister.restoreProperties(FILE_NAME);

            str = props.getProperty("port");
            if (str != null)
            {
                port = str;
            }

            str = props.getProperty("protocol");
            if (str != null)
            {
                protocol = str;
            }
        }
        catch (PropertiesPersistenceException pe)
        {
            Report.error.log(pe, "Unable to load administrator file");
        }

        if (protocol == null || port == null || host == null)
        {
            return null;
        }

        String url = protocol + "://" + host + ":" + port + "/esm/";

        String url2 = null;

        url2 = GeneratorHelper.getLink(event);
        if (url2 != null)
        {
            url = url + "reports/" + url2;
        }

        return url;
    }

}
