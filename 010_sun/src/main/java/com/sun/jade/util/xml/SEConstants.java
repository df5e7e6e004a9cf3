package com.sun.jade.util.xml;

/**
 * Collection of constants which can be used for Storade Extensions
 *
 */
public class SEConstants {
    /**
	 * Dummy Constructor
	 */

    public SEConstants () {};

    // namespace prefix
    public static final String NAMESPACE = "storade:";

    /**
     * Unlike the common constants, these names are not prefixed with NAMESPACE, so callers must
     * add "storade:" themselves if a qualified name is needed.
     */
    public static final String STORADE_EXT_TAG = "storadeExt";
    public static final String EVENT_CODE_ATT = "eventCode";
    public static final String SUBJECT_ENCLOSURE_IP_ATT = "subjectEnclosureIP";





    /**
     * Version identification string; it is not used in any XML output.
     */
    public static final String sccs_id = "@(#)SEConstants.java	1.4 09/06/02 SMI";

}
