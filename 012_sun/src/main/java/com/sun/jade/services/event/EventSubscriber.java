/*
 * Holds only a constant identification string and has no behavior.
 */
package com.sun.jade.services.event;

public class EventSubscriber {
       public static final String sccs_id =
	  "@(#)EventSubscriber.java	1.3 06/21/02 SMI";

}
