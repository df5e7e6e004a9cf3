package com.sun.netstorage.fm.storade.service.message;

/**
 *
 *  Definition of Message Types.
 *
 */
public interface MessageType {
    /**
     * Type names returned by Message.getType; LogMessage always returns LOG.
     */
    public static final String cvs_id =
    "$Id: MessageType.java,v 1.3 2005/01/18 16:28:31 devuser Exp $";

    /** type fault */
    public static final String FAULT = "Fault";

    /** type error */
    public static final String ERROR = "Error";

    /** type defect */
    public static final String DEFECT = "Defect";

    /** type upset */
    public static final String UPSET = "Upset";

    /** type log */
    public static final String LOG = "Log";
}
