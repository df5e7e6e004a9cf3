/*
 * Checked exception from connection setup, carrying a message naming the missing or unparseable
 * setting.
 */
package com.sun.jade.util.http;

public class EnhancedURLConnectionInitializationException
        extends java.lang.Exception 
{
    public EnhancedURLConnectionInitializationException(String s) {
        super(s);
    }

    private static final String sccs_id =
        "@(#)EnhancedURLConnectionInitializationException.java\t1.2 "
        + "01/11/02 SMI";
}
