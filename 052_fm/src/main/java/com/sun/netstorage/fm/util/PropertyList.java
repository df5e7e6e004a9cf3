package com.sun.netstorage.fm.util;

import java.util.Map;
import java.util.Properties;

/**
 * Properties made from a map of names and values, e.g. the device properties a command carries.
 */

public class PropertyList extends Properties
{

    public PropertyList(Map map) {
        if (map != null) {
            putAll(map);
        }
    }

}
