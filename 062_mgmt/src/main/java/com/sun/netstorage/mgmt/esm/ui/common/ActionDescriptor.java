package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class ActionDescriptor {
    // lock for all fields in this class
    private Object mutex = new Object();

    // invalid values used by user interface's action descriptors
    private String command = "";
    private String assetType = "";
    private String[] assetIdList = Constants.NULL_STRING_ARRAY;

    // components of the action descriptor
    private static final int COMMAND = 0;
    private static final int ASSET_TYPE = 1;
    private static final int ASSET_ID = 2;
    private static final int SUBCOMPONENT_TYPE = 3;

    // a severity is a special subcomponent type
    private static final int ALARM_SEVERITY = SUBCOMPONENT_TYPE;

    // suppress default constructor
    private ActionDescriptor() {
    }

    /**
     * Factory method; A new <code>ActionDescriptor</code> object is created
     * and the fields are filled in with data retrieved from the
     * <code>request</code> object. It is assumed that the
     * <code>Action</code> data in <code>request</code> has already been
     * established. If not, it is set to empty <code>String</code>.
     *
     * @param request
     *            <code>HttpServletRequest</code> Used to retrieve client
     *            state data from. Non-null.
     *
     * @return <code>ActionDescriptor</code> A new instance of this class.
     */
    public static final ActionDescriptor getInstance(HttpServletRequest request) {
        return getInstance(UIContextManager.getAction(request),
            UIContextManager.getSelectedRows(request));
    }

    /**
     * Factory method; A new <code>ActionDescriptor</code> object is created and
     * the fields are filled in with data retrieved from
     * <code>actionString</code> and the selected rows held in the
     * <code>request</code> object.
     *
     * @param actionString
     *            <code>String</code> Action data to fill in the fields from.
     * @param request
     *            <code>HttpServletRequest</code> Used to retrieve client
     *            state data from. Non-null.
     *
     * @return <code>ActionDescriptor</code> A new instance of this class.
     */
    public static final ActionDescriptor getInstance(String actionString, HttpServletRequest request) {
        return getInstance(actionString,
        		UIContextManager.getSelectedRows(request));
    }

    /**
     * Factory method; A new <code>ActionDescriptor</code> object is created and
     * the fields are filled in with data retrieved from
     * <code>actionString</code>. If the asset id component is
     * <code>selected</code>, the asset id list is taken from
     * <code>selectedRows</code>.
     *
     * @param actionString
     *            String Action data to fill in the fields from.
     * @param selectedRows
     *            Selected row in the table
     *
     * @return ActionDescriptor A new instance of this class; its fields are
     *         left empty if <code>actionString</code> is null.
     */
    public static final ActionDescriptor getInstance(String actionString,
            String selectedRows[] ) {
        ActionDescriptor ad = new ActionDescriptor();

        if (actionString == null) {
            return ad;
        }

        // actionString is of the format: command.asset.xxxx
        // The following is a storage with command being storage and the asset
        // being the sfid
        int component = COMMAND;
        StringTokenizer st = new StringTokenizer(actionString, ".");

        synchronized (ad.mutex) {
            for (; st.hasMoreElements();) {
                /*
                 * Fill this class with data retrieved from the action string
                 */

                // impossible to detect invalid format
                String el = st.nextToken();
                switch (component++) {
                case COMMAND:
                    ad.command = getNonNullValue(el);
                    break;
                case ASSET_TYPE:
                    ad.assetType = getNonNullValue(el);
                	if ("assetIs".equals(ad.assetType)) {
                        // no asset type, next token is asset id!
                        ad.assetType = "";
                	}
                    break;
                case ASSET_ID:
                    // if storage is empty, data from selection context replaces
                    // it
                    if (!"selected".equals(el)) {
                        // an IP address holds the delimiter: the id is the whole address
                        if (isIpAddress(el) && el.indexOf(':') > 0) {
                            el = getIpAddress(actionString);
                        }
                        ad.assetIdList = getNonNullValues(new String[] {el});
                    } else {
                    	ad.assetIdList = getNonNullValues(selectedRows);
                    }
                    break;
                default:
                    // ignored extra data
                    break;
                }
            }
        }

        return ad;
    }

    /**
     * Checks for null and replaces with an empty <code>String</code> instead.
     *
     * @param value
     *            <code>String</code> A value to be checked.
     *
     * @return <code>String</code> either the original or an empty
     *         <code>String</code>, in the case of null input.
     */
    private static String getNonNullValue(String value) {
        if (null == value) {
            return "";
        }
        return value;
    }

    /**
     * Checks for null and replaces with an empty array instead.
     *
     * @param values <code>String[]</code> An array to be checked.
     *
     * @return <code>String[]</code> either the original or an empty array,
     * in the case of null input.
     */
    private static String[] getNonNullValues(String[] values) {
        if (null == values) {
            return Constants.NULL_STRING_ARRAY;
        }
        return values;
    }

    /**
     * Override <i>java.lang.Object</i> method; This should be used with
     * caution, for obvious debug purposes only.
     *
     * @return String Similar to SNMP dump output format
     */
    public final synchronized String toString() {
        return "Command=" + command + ", Asset Type=" + assetType
            + ", Asset Id list=" + StringUtil.toCsv(assetIdList);
    }

    // **************************************
    // accessor methods start
    // **************************************

    /**
     * Getter for the <i>Command</i> field.
     *
     * @return String Value for the <i>Command</i> field.
     */
    public final synchronized String getCommand() {
        return command;
    }

    /**
     * Getter for the <i>Asset</i> field.
     *
     * @return String Value for the <i>Asset</i> field, which may be empty
     *         String.
     */
    public final synchronized String getAssetType() {
        return assetType;
    }

    /**
     * Getter for the <i>Asset Id List</i> field.
     *
     * @return <code>String[]</code> Value for the <i>Asset</i> id list, 
     * which may be empty <code>NULL_STRING_ARRAY</code>.
     */
    public final synchronized String[] getAssetIdList() {
        return assetIdList;
    }

    // **************************************
    // static utility methods start
    // **************************************

    /**
     * Utility method <i>getCommand(String)</i>.
     *
     * @param actionString
     *            String A command string. Non-null.
     *
     * @return String A command component extracted from <code>actionString
     * </code>, or null if the component is not present.
     */
    public static final String getCommand(String actionString) {
        return getActionStringField(actionString, COMMAND);
    }

    /**
     * Utility method <i>getAssetType(String)</i>.
     *
     * @param actionString String A command string. Non-null.
     *
     * @return String An asset type component extracted from <code>actionString
     * </code>, or null if the component is not present.
     */
    public static final String getAssetType(String actionString) {
        return getActionStringField(actionString, ASSET_TYPE);
    }

    /**
     * Utility method <i>getAssetType(String,boolean)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @param resolveUseDirective boolean Specify whether or not a check for
     * <i>modifier</i> directives should be performed and resolved.
     * @return String An asset type component extracted from
     * <code>actionString</code>, or null if the component is not present.
     */
    public static final String getAssetType(String actionString,
        boolean resolveUseDirective) {
        return getActionStringField(actionString, ASSET_TYPE,
        		resolveUseDirective);
    }

    /**
     * Utility method <i>getAssetIdList(String)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @return String[] An array of asset id components extracted from
     * <code>actionString</code>.
     */
    public static final String[] getAssetIdList(String actionString) {
        return StringUtil.toArray(getActionStringField(actionString, ASSET_ID));
    }

    /**
     * Utility method <i>getAssetIdList(String,boolean)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @param resolveUseDirective boolean Specify whether or not a check for
     * <i>modifier</i> directives should be performed and resolved.
     * @return String[] An array of asset id components extracted from
     * <code>actionString</code>.
     */
    public static final String[] getAssetIdList(String actionString,
    		boolean resolveUseDirective) {
    	return StringUtil.toArray(getActionStringField(actionString, ASSET_ID, 
    			resolveUseDirective));
    }
    
    /**
     * Utility method <i>getSubcomponentType(String)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @return String A subcomponent type component extracted from
     * <code>actionString</code>, or null if the component is not present.
     */
    public static final String getSubcomponentType(String actionString) {
        return getActionStringField(actionString, SUBCOMPONENT_TYPE);
    }

    /**
     * Utility method <i>getAssetId(String)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @return String An asset id component extracted from
     * <code>actionString</code>, or null if the component is not present.
     */
    public static final String getAssetId(String actionString) {
        return getActionStringField(actionString, ASSET_ID);
    }

    /**
     * Utility method <i>getAssetId(String,boolean)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @param resolveUseDirective boolean Specify whether or not a check for
     * <i>modifier</i> directives should be performed and resolved.
     * @return String An asset id component extracted from
     * <code>actionString</code>, or null if the component is not present.
     */
    public static final String getAssetId(String actionString,
    		boolean resolveUseDirective) {
    	return getActionStringField(actionString, ASSET_ID, resolveUseDirective);
    }
    
    /**
     * Utility method <i>getSeverity(String)</i>.
     * 
     * @param actionString String A command string. Non-null.
     * @return String The last component of <code>actionString</code>.
     */
    public static final String getSeverity(String actionString) {
    	int ix = actionString.lastIndexOf(".");
    	String severity = actionString.substring(ix + 1);
        return severity;
    }

    /**
     * Utility method. Gets the field from the <tt>actionString</tt> per the
     * value of <tt>which</tt>, resolving any <i>use</i>
     * directives.
     * 
     * @param actionString
     *            String A command string. Non-null.
     * @param which
     *            int Defined field within the overall action string context
     *            (indexed from zero.)
     *            
     * @return String The value found in the stage parameter <tt>which</tt>,
     *         where null is returned if the <tt>which</tt> element is not in
     *         the action string.
     */
    private static String getActionStringField(String actionString, int which) {
        return getActionStringField(actionString, which, true);
    }

    /**
     * Utility method. Gets the field from the <tt>actionString</tt> per the
     * value of <tt>which</tt>, resolving any <i>use</i> 
     * directives if so specified.
     * 
     * @param actionString
     *            String A command string. Non-null.
     * @param which
     *            int Defined field within the overall action string context
     *            (indexed from zero.)
     * @param resolveUseDirective boolean Specify whether or not a check for
     *            <i>modifier</i> directives should be performed and resolved.
     *            
     * @return String The value found in the stage parameter <tt>which</tt>,
     *         where null is returned if the <tt>which</tt> element is not in
     *         the action string.
     */
    private static String getActionStringField(String actionString, int which,
    	boolean resolveUseDirective) {
    	if (UIContextConstants.useRuntimeValue(actionString)) {
    		actionString = actionString.substring("useRuntime.".length());
    	}
        if (which > ASSET_ID) {
        	// Any field in the to be determined action string is 
        	// within the asset_id
            String assetId = getActionStringField(actionString, ASSET_ID);
            if (isIpAddress(assetId) && assetId.indexOf(':') > 0) {
                // the address octets occupy extra delimited tokens
                which += new StringTokenizer(assetId, ".").countTokens() - 1;
            }
        }

        // Parse for the asset id up through the subcomponent id; the asset
        // id is decoded
        StringTokenizer st = new StringTokenizer(actionString, ".");
        int count = 0;
        String field = null;

        // Now stagger forward to the requested component
        for (; st.hasMoreTokens();) {
            String token = st.nextToken();
            if (count++ != which) {
                continue;
            }

            field = token;
            if (which == ASSET_ID && isIpAddress(field) && field.indexOf(':') > 0) {
                // an IP address holds the delimiter: the id is the whole address
                field = getIpAddress(actionString);
            } else if (which == ASSET_ID) {
                // Decode the asset id
            	field = UIContext.esmDecode(field);
            }
            break;
        }

        // No field in actionString
        if (field == null) {
            return null;
        }

        // Remove any <i>use:</i> modifier directives
        if (resolveUseDirective && field.startsWith("use:")) {
        	field = field.substring("use:".length());
        }
        
        return field;
    }

    /**
     * Checks to see if the specified field is of type
     * <code>IdentityType.IPV4</code>.
     */
    private static boolean isIpAddress(String field) {
    	if ((field == null) || (field.length() == 0)) {
    		return false;
    	}
        return field.startsWith(IdentityType.IPV4.toString());
    }

    /**
     * <p>Capture an IP address following the ipv4 type prefix in the
     * <tt>actionString</tt>.</p>
     */
    private static String getIpAddress(String actionString) {
        // We use ipv4 as the field being specified
        String ipAddr = IdentityType.IPV4.toString() + ":";
        int numDotsToFind = 3;

        // Parse from the ipv4 type
        int ix = actionString.indexOf(ipAddr) + ipAddr.length();
        String parseMe = actionString.substring(ix);
        StringTokenizer st = new StringTokenizer(parseMe, ".");
        int numDots = 0;
        String field = null;
        String dot = "";
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            ipAddr += (dot + token);
            if (numDots++ == numDotsToFind) {
                break;
            }
            dot = ".";
        }

        return ipAddr;
    }

}
