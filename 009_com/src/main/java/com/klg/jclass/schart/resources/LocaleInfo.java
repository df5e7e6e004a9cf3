/*
 * Supplies the base-locale messages for the bundle that LocaleBundle loads. getContents returns a
 * table of key/value pairs whose keys are the texts of the LocaleBundle constants.
 * ListResourceBundle builds its lookup from that table, so each key should appear once and each
 * pair must hold a String key followed by its value.
 */
package com.klg.jclass.schart.resources;

import java.io.Serializable;
import java.util.ListResourceBundle;

public class LocaleInfo extends ListResourceBundle implements Serializable
{
	/**
     * Messages keyed by the LocaleBundle constants.
     */
    static final Object[][] strings = {
    	{"Invalid License", "Invalid License"},

        {"Expired evaluation copy", "Expired evaluation copy"},

        {"www.obnero.com", "www.vendor.example"},
        {"Null parameter passed to validation call", "Null parameter passed to validation call"},
        {"Could not find the host property", "Could not find the host property"},
        {"Could not get the name of the local host", "Could not get the name of the local host"},
        {"Unable to handle ServerChart license file", "Unable to handle ServerChart license file"},
        {"Corrupted ServerChart license file", "No license file found in CLASSPATH"},
        {"ServerChart not licensed for local host: ", "ServerChart not licensed for local host: "},
        {"License is not valid for ServerChart ", "License is not valid for ServerChart "},
        {"License file does not contain ServerChart license", "License file does not contain " +
                                    "ServerChart license"},
        {"The serial number is: ", "The serial number is: "},

        {" CPUs", " CPUs"},
        {" with ", " with "},
        };

    public Object[][] getContents() {
        // Returns the static table itself rather than a copy; ListResourceBundle reads it to fill
        // its lookup map.
        return strings;
    }
}
