/*
 * Checked exception type with no members beyond an identification string.
 */
package com.sun.jade.apps.discovery;

public class ServiceNotFoundException extends Exception {
    public static final String sccs_id = "@(#)ServiceNotFoundException.java\t1.2 05/02/02 SMI";
};
