/*
 * Exception whose message text comes from a MessageCode instead of a string stored in Throwable.
 * Each constructor sets msgCode from one of three sources: the type of a wrapped throwable, a full
 * code string, or a discriminator plus a number. getMessage and getLocalizedMessage(Locale) format
 * that code, adding args when they are present. A wrapped throwable is kept in its own field
 * rather than as the standard cause, and the printStackTrace overrides print it after this
 * exception's own trace.
 */
package com.sun.jade.logic.service;

import com.sun.jade.message.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A StorAdePlug-in throws an exception of this type as a
 * rootException if an unexpected ( exception as against error
 * scenario ) condition occurs.
 */

public class StorAdeException extends Exception {
    
	/**
	 * Prefix that marks a full code string for the String constructor, and is put in front of
	 * every discriminator.
	 */
	public static final String STORADE_SYMBOL = "app.sade3.";   

	// The msg code
    private MessageCode msgCode;
     
    private Object[] args;

    private Throwable wrapped;
    
    private static final String sccs_id = "@(#)StorAdeException.java\t1.6 11/18/02 SMI";

    /**
     * Maps the wrapped type to a number under one fixed code. The numbers for the four named types
     * match the suffixes in StorAdeError, and any other throwable, including null, gets 8. The
     * checks use instanceof, so a subclass maps like its parent.
     */
    public StorAdeException(Throwable wrapped) {
        setWrapped(wrapped);
        
            if ( wrapped instanceof NullPointerException ) {                
                msgCode = new MessageCode("app.sade3.general.error", 5);
            } else if ( wrapped instanceof UnsupportedOperationException ) {
                msgCode = new MessageCode("app.sade3.general.error", 1);
            } else if ( wrapped instanceof IllegalArgumentException ) {
                msgCode = new MessageCode("app.sade3.general.error", 2);
            } else if ( wrapped instanceof IllegalStateException ) {
                msgCode = new MessageCode("app.sade3.general.error", 4);
            } else {
                msgCode = new MessageCode("app.sade3.general.error", 8);
            }    
    }
    
    public StorAdeException( String msgCode ) {
        
        // A prefixed string is split at its last dot, so "app.sade3.disk.7" becomes code
        // "app.sade3.disk" with number 7. A non-numeric suffix makes Integer.parseInt throw
        // NumberFormatException.
        if ( msgCode.startsWith( STORADE_SYMBOL ) ) {
            int dot = msgCode.lastIndexOf('.');
            String code = msgCode.substring(dot + 1);
            this.msgCode = new MessageCode(
                    msgCode.substring(0,dot), 
                    Integer.parseInt(code));
        } else {
            this.msgCode = new MessageCode( msgCode );
        }
    }

	public StorAdeException(String discriminator, int code ) {
	    this.msgCode = new MessageCode( STORADE_SYMBOL + discriminator, code );		
	}    
	
	public StorAdeException(String discriminator, int code, Object[] args ) {
	    this.msgCode = new MessageCode( STORADE_SYMBOL + discriminator, code );		
		this.args = args;
	}

    public void setWrapped(Throwable t) {
        wrapped = t;
    }

	/**
	 * Override to return the localized message string.
	 */
	public String getLocalizedMessage() {
		return getMessage();
	}	
    /**
	 * Return the message string localized for the given locale.
	 */
	public String getLocalizedMessage(Locale locale) {
		if (args != null) {
			return msgCode.toString(locale, args);		
		} else {		
			return msgCode.toString(locale);
		}
	}	
	
	/**
	 * Return the MessageCode message for this exception.
	 */
	public String getMessage() {
		if (args != null) {
			return msgCode.toString(args);
		} else {
			return msgCode.toString();
		}
	}
	
	public void printStackTrace() {
		if (wrapped != null) {
			super.printStackTrace();
			wrapped.printStackTrace();
		} else {
			super.printStackTrace();
		}		
	}

	public void printStackTrace( PrintStream ps ) {
		if (wrapped != null) {
			super.printStackTrace(ps);
			wrapped.printStackTrace(ps);
		} else {
			super.printStackTrace(ps);
		}			
	}
	
	public void printStackTrace(PrintWriter pw) {
		if (wrapped != null) {
			super.printStackTrace(pw);
			wrapped.printStackTrace(pw);
		} else {
			super.printStackTrace(pw);
		}			
	}	
}
