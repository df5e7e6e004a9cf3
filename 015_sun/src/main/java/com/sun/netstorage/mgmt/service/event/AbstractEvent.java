package com.sun.netstorage.mgmt.service.event;

import java.util.Locale;

public class AbstractEvent extends NWS_PublicEvent
{
    public static final String EVENT_ID = "eventID";           
    public static final String PAYLOAD_TYPE = "payloadType";       
    public static final String SUBJECT = "subject";
    public static final String SOURCE = "source";          
    public static final String SUBJECT_TIME = "subjectTime"; 
    public static final String SOURCE_TIME = "sourceTime";
    public static final String SOURCE_SEQUENCE_NUMBER = "sourceSequenceNumber";                      
    public static final String POST_SEQUENCE_NUMBER = "postSequenceNumber";
    public static final String TOPIC = "topic";
    public static final String SEVERITY = "severity";
    public static final String TYPE = "type";
    public static final String AGENT_TYPE = "agentType";
    public static final String AGENT_URL = "agentUrl";
    private String mPostSequenceNumber;
    private String mAgentType;
    private String mAgentUrl;
    
    /**
     * Deprecated; always returns "deprecated".
     */
    public String getPostSequenceNumber() {
	// The value passed to setPostSequenceNumber is never stored, so this is constant and
	// mPostSequenceNumber is unused.
	return "deprecated";
    }
	
    /**
     * Deprecated; the value is ignored.
     */
    public void setPostSequenceNumber(String value) { }
    
    /**
     * Ignores the given code and sets the descriptionCode to "deprecated".
     */
    public void setDescriptionCode(String code)
    {
        // The superclass always stores "deprecated" here, whatever code the caller passes.
        super.setDescriptionCode("deprecated"); 

    }    
        
    /**
     * Does nothing; the descriptionInfo is not set through this class.
     */
    public void setDescriptionInfo(Object[] desc)
    {
    }    
    
    /**
     * Returns the locale-independent code for the description message of
     * this event, as held by the superclass.
     */
    public String getDescriptionCode()
    {
        // Returns the superclass's code, which after setDescriptionCode from this class is always
        // "deprecated".
        return super.getDescriptionCode();
    }
    
    /**
     * Returns an array of Objects, which represent the array of 
     * property definitions which makes up the actual description of this 
     * event, as held by the superclass.
     */
    public Object[] getDescriptionInfo()
    {
        // setDescriptionInfo here stores nothing, so this holds only what the superclass set by
        // other means.
        return super.getDescriptionInfo();
    }
    
    /**
     * Return the Management/Service Entity - Type that sent/published this event.
     */
    public String getAgentType()
    {
        // Returns null until setAgentType is called; AGENT_TYPE names this field as a property
        // key.
        return mAgentType;
    }
    
    /**
     * Set the Management/Service Entity - Type that sent/published this event.
     */
    public void setAgentType(String agtType)
    {
        mAgentType = agtType;
    }
    
    /**
     * Return the Service Entity Instance Url (URL) that sent/published this
     * event.
     */
    public String getAgentUrl()
    {
            // Returns null until setAgentUrl is called; the value is stored exactly as given.
            return mAgentUrl;
    }
    
    /**
     * Set the Service Entity - Type/Instance Url (URL) that sent/published
     * this event.
     */
    public void setAgentUrl(String svcInstUrl)
    {
            mAgentUrl = svcInstUrl;
    }
    
    /**
     * Getting a description in the terse form of the message. This
     * implementation does no processing of any messages and always
     * returns "Terse".
     *
     */
    public String getTerse(Locale loc)
    {
        // Fixed text; the locale argument is ignored.
        return "Terse";
    }

    /**
     * Getting a description in the verbose form of the message. This
     * implementation always returns "Verbose".
     *
     */
    public String getVerbose(Locale loc)
    {
        // Fixed text, like getTerse; the locale argument is ignored.
        return "Verbose";
    }
    public static final String sccs_id = "@(#)AbstractEvent.java\t1.5 06/24/02 SMI";
}
