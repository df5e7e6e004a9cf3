package com.sun.jade.util.xml;

/**
 * Collection of constants which can be used for Common Payload elements anywhere in the Storage domain..
 *
 */
public class CPConstants {
    /**
	 * Dummy Constructor
	 */

    public CPConstants () {};

    // namespace prefix
    public static final String NAMESPACE = "common:";

    // payload container element
    public static final String ESM_EVENT_TAG = NAMESPACE+"ESMEvent";

    // event correlation document element
    public static final String CORR_EVENT_TAG = NAMESPACE+"corrEvent";

    // payload element
    public static final String PAYLOAD_TAG = NAMESPACE+"payload";

    // used to hold non-CIM payload
    public static final String PAYLOAD_EXT_TAG = NAMESPACE+"payloadExt";

    // payload elements
    public static final String DESCRIPTION_TAG = NAMESPACE+"description";
    /**
     * Element names here already carry the "common:" prefix, so they must be compared against
     * qualified names, not local names.
     */
    public static final String ALERT_TAG = NAMESPACE+"alert";	
    public static final String CAUSE_INFO_TAG = NAMESPACE+"causeInfo";
    public static final String PROB_CAUSE_TAG = NAMESPACE+"probCause";
    public static final String REC_ACTION_TAG = NAMESPACE+"recAction";
    public static final String I18N_STRING_TAG = NAMESPACE+"I18NString";

    // argument element for localized formatted message text elements
    public static final String I18N_STRING_ARG_TAG = NAMESPACE+"I18NStringArg";
    

    // payload elements (indications)
    public static final String DEFINITION_TAG = NAMESPACE+"definition";
    public static final String MODIFICATION_TAG = NAMESPACE+"modification";
    public static final String DELETION_TAG = NAMESPACE+"deletion";

    // payload elements (indications)
    public static final String PREV_INSTANCE_TAG = NAMESPACE+"prevInstance";
    public static final String CURR_INSTANCE_TAG = NAMESPACE+"currInstance";
    public static final String INSTANCE_TAG = NAMESPACE+"instance";

    // attributes
    public static final String ALERT_TYPE_ATT = "type";
    public static final String CAUSE_INFO_URL_ATT = "url";
    public static final String PROB_CAUSE_CIM_EQUIV_ATT = "cimEquiv";
    public static final String I18N_STRING_RES_BUNDLE_NAME_ATT = "resBundleName";
    public static final String I18N_STRING_CODE_ATT = "code";
    public static final String I18N_STRING_ARG_TYPE_ATT = "type";


    // attributes (for indications)

    // this will be used to specify a type of change for indications
    public static final String DELETION_TYPE_ATT = "type";

    // this will be used to specify the class of indication (ex - StorageError)
    public static final String DEFINITION_TYPE_ATT = "type";

    // this will be used to specify whether the agent wants the event audited.
    // anything other than "true" is interpreted as false.
    public static final String DEFINITION_AUDIT_ATT = "audit";

    // this will be used to specify a type of change for indications
    public static final String MODIFICATION_TYPE_ATT = "type";

    // used to associate a particular package with instance xml elements.
    public static final String INSTANCE_PACKAGE_ATT = "package";

    /**
     * Version identification string; it is not used as an element or attribute name.
     */
    public static final String sccs_id = "@(#)CPConstants.java	1.4 06/24/02 SMI";

}
