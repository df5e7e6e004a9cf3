/*
 * Keeps one shared Messages instance in a static field; the private constructor blocks creating
 * any others.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.locale.Localizer;

public class Messages extends Localizer {
    
    public static Messages localize = new Messages();
    
    private Messages() {
	super("com.sun.jade.device.protocol.agent.Messages");
    }
    
    public static final String sccs_id ="@(#)Messages.java\t1.2 09/05/02 SMI";
    
    
}
