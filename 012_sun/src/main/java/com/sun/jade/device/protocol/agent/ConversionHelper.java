package com.sun.jade.device.protocol.agent;

import java.util.Properties;
import java.util.StringTokenizer;

/**
    convenience methods for translating Agent messages to their
    MSE counterparts
 */
public class ConversionHelper {
    
    public final static int UNDEFINED_CAPTION = 0;
    public final static int UNARY_CAPTION = 1;
    public final static int STANDARD_CAPTION = 2;
    public final static int STATISTICS_CAPTION = 3;
    
    public final static String UNKNOWN_SUBJECT = "unknown";
    
    
    /**
     *  Returns the slot index from a caption of the form
     *      - <prefix>.slot.<index>
     *  Otherwise, -1 is returned.
     *
     *  @param deviceCaption the device caption in the event message.
     *  @return an index value, or -1 if the string does not match.
     */
    public static int getSlotIndex(final String deviceCaption) {
        // Exactly three tokens with "slot" second; a non-numeric index returns
        // -1, and a null caption throws rather than returning -1.
        StringTokenizer st = new StringTokenizer(deviceCaption, ".");
        int ret = -1;
        if (st.countTokens() == 3) {
            st.nextToken();
            if (st.nextToken().equals("slot")) {
                String indexStr = st.nextToken();
                try {
                    ret = Integer.parseInt(indexStr);
                } catch (NumberFormatException nfe) {
                }
            }
        }
        return ret;
    }
    
    /**
     *  Builds an AgentEvent from a "|"-separated list of name=value pairs,
     *  or returns null if no pair is found.
     */    
    public static AgentEvent getOriginalEvent (String originalEvent) {
        AgentEvent ret = null;
        
        Properties props = new Properties();
        if (originalEvent != null) {
            StringTokenizer stk= new StringTokenizer(originalEvent,
                "|");
            while (stk.hasMoreTokens()) {
                String propString = stk.nextToken();
                if (propString != null) {
                    // The limit of 2 keeps any later "=" in the value, e.g. "a=b=c" gives a ->
                    // "b=c"; pieces without "=" are dropped.
                    String[] propPair = propString.split("=",
                        2);
                    if (propPair.length == 2) {
                        props.setProperty(propPair[0], propPair[1]);
                    }
                }
            }
            if (props.size() > 0) {
                ret = new AgentEvent(props);
            }
        }    
        
        return ret;
    }
    
    
    
    /**
     *  The caption is tokenized and the <which> component is returned.
     *  The indexal value is typically between 1 and 3, inclusive, with the
     *  first component indexed as 1.  If the designated token is not present,
     *  null is returned.
     */
    public static String getCaptionComponent(final String caption, 
        final int which) {
        String requestedToken = null;
        if (caption != null) {
            StringTokenizer st = new StringTokenizer(caption, ".");
            // A which of zero or less leaves the result null, since the loop never runs.
            if (st.countTokens() >= which) {
                for (int i=1; i<=which; i++) {
                    requestedToken  = st.nextToken();
                }
            }
        }
        return requestedToken;
    }
    
    public static int countCaptionElements(final String caption) {
        int ret = 0;
        if (caption != null) {
            StringTokenizer st = new StringTokenizer(caption, ".");
            ret = st.countTokens();
        }
        return ret;
    }
    
    
    
    /**
     * Three tokens containing "statistics" is STATISTICS, otherwise three or four tokens is
     * STANDARD, one token is UNARY, and anything else is UNDEFINED.
     */
    public static int getCaptionCategory(final String caption) {
        int ret = ConversionHelper.UNDEFINED_CAPTION;
        int countElements = countCaptionElements(caption);
        if (caption != null) {
            if ((caption.indexOf("statistics") != -1) 
                    &&
                    (countElements == 3)) {
                ret = ConversionHelper.STATISTICS_CAPTION;
            } else if ((countElements == 3)
                    || 
                    ((countElements) == 4)) {
                ret = ConversionHelper.STANDARD_CAPTION;
            } else if (countElements == 1) {
                ret = ConversionHelper.UNARY_CAPTION;
            }
        }
        return ret;
    }
    
    /**
     *  morph the device caption into the standard MSE subject string.
     *
     *  Statistics captions yield their first component, standard captions
     *  their second component, and unary captions the caption itself.
     *
     * @return the subject taken from the caption.  If the caption is in an
     *  unexpected form, or is null, then UNKNOWN_SUBJECT is returned
     */
    public static String getCaptionSubject(String rawCaption) {
        String mseSubject = UNKNOWN_SUBJECT;
        switch (getCaptionCategory(rawCaption)) {
            case (ConversionHelper.STATISTICS_CAPTION) :
                mseSubject = getCaptionComponent(rawCaption, 1);
                break;
            case (ConversionHelper.STANDARD_CAPTION) :
                mseSubject = getCaptionComponent(rawCaption, 2);
                break;
            case (ConversionHelper.UNARY_CAPTION) :
                mseSubject = rawCaption;
                break;
            default:
                // falls back to UNKNOWN_SUBJECT
        }
        return mseSubject;
    }
    
    
    
    /**
     *  Fetch the index keySpecifier from the device caption.  Standard
     *  captions have it in third position, statistics captions in second
     *  position.  Other captions have no index keySpecifier and return null.
     */
    public static String getCaptionIndex(final String rawCaption) {
        String mseIndex = null;
        switch (getCaptionCategory(rawCaption)) {
            case (ConversionHelper.STATISTICS_CAPTION) :
                mseIndex = getCaptionComponent(rawCaption, 2);
                break;
            case (ConversionHelper.STANDARD_CAPTION) :
                mseIndex = getCaptionComponent(rawCaption, 3);
                break;
            default :
                // do nothing, mseIndex == null
        }
        return mseIndex;
    }

    
	/**
	 * Returns the text before the first dot, or the whole string when there is no dot or it starts
	 * with one.
	 */
	public static String getElementCategory(String deviceAgentElement) {
		String ret = null;
        if (deviceAgentElement != null) {
			int loc = deviceAgentElement.indexOf(".");
        	if (loc>0) {
	        	ret = deviceAgentElement.substring(0, loc);
			} else {
				ret = deviceAgentElement;
			}
		}
		return ret;
	}

	/**
	 * Parses the text after the first dot, e.g. "fan.2" gives 2; returns -1 when there is no dot,
	 * the dot comes first, or the suffix is not an integer.
	 */
	public static int getElementIndex(String deviceAgentElement) {
		int ret = -1;
        if (deviceAgentElement != null) {
			int loc = deviceAgentElement.indexOf(".");
        	if (loc>0) {
	        	String val = deviceAgentElement.substring(loc+1);
				try {
					ret = Integer.parseInt(val);
				} catch (NumberFormatException nfe) {
				} 
			}
		}
		return ret;
	}
}
