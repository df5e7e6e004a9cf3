package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Enumeration;

import javax.servlet.ServletRequest;

public class CommandHelper {

    public static String getKey ( String value, ServletRequest request ) 
    {
        String key = "";
        String tmp = "";
        Enumeration e = null;

        // loop thru all of the incoming fields
        for ( e = request.getParameterNames(); e.hasMoreElements(); ) {
            key = (String) e.nextElement();
            tmp = request.getParameter ( key );
            // if parameter in interest the key is found return that key
            if ((tmp != null) && tmp.equalsIgnoreCase ( value )) {
                return ( key );
            }
        }
    
        return ( null );        // none found
    }

    /*
     * constructs the key for the next incoming web
     * field of our interest
     */
    public static String getNextKey ( String value ) 
    {
        if (value == null) {
            return ( "") ;
        }
    
        // returns the current int field
        try {
            Integer i = new Integer ( value );
            return (new Integer (i.intValue() + 1).toString());
        } catch (NumberFormatException e) {}
    
        return ( "" );
    }

    
}
