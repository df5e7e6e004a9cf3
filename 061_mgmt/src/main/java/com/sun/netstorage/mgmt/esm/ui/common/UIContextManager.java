package com.sun.netstorage.mgmt.esm.ui.common;

import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.ACTION;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.REQUEST_SCOPE;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.SCOPE;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.SCOPE_IDENTITY_SAN;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.SELECTED_ROWS;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.SESSION_SCOPE;
import static com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants.UI_CONTEXT;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class allows storing a UI context to carry forward client context to the forwarded view.
 * In general, one of the steps during a transition to another page is to set the UI context with
 * the listed value(s). If the value is for a response or request, then the value is stored on the
 * servletRequest. If the information is to be shared between pages, and is applicable to the
 * lifetime of a session, the session scope should be used.
 */

public class UIContextManager {

    /**
     * Every member is static, so the constructor is private.
     */
    private UIContextManager() {
        // No instance data, no instantiation
    }

    /**
     * Makes sure that both the request and its session hold a UIContext instance,
     * creating new instances where none exist yet.
     *
     * @param request the source <code>HttpServletRequest</code> object
     */
    private static void ensureContext(HttpServletRequest request) throws UIContextNotAvailableException {

        // Creates the request and session UIContexts on first use, so the accessors below never
        // find them missing.
        UIContext uic = null;

        // Request scope
        uic = (UIContext) request.getAttribute(UI_CONTEXT);

        if (uic == null) {
            uic = new UIContext();
            request.setAttribute(UI_CONTEXT, uic);
        }

        // Session scope
        HttpSession session = request.getSession(true);
        uic = null;
        uic = (UIContext) session.getAttribute(UI_CONTEXT);

        if (uic == null) {
            uic = new UIContext();
            session.setAttribute(UI_CONTEXT, uic);
        }


        // Now, check on the result
        uic = (UIContext) request.getAttribute(UI_CONTEXT);
        // The instanceof test is always true after the cast; in practice this check only catches
        // null.
        if (uic == null || !(uic instanceof UIContext)) {
            // This throws ApplicationErrorException even though the method declares
            // UIContextNotAvailableException.
            throw (new ApplicationErrorException(new UIContextNotAvailableException("Request does not contain a UIContext instance")));

        } else {
            uic = (UIContext) session.getAttribute(UI_CONTEXT);
            if (uic == null || !(uic instanceof UIContext)) {
                throw (new ApplicationErrorException(new UIContextNotAvailableException("Session does not contain a UIContext instance")));

            }
        }

        return;
    }

    /**
     * Returns the UI request context.  If provided with a request that does not already have
     * a UIContext instance, this method creates a new UIContext instance within the request.
     *
     * @param request the source <code>HttpServletRequest</code> object
     * @return either the existing UIContext instance or a new, clean version
     */
    public static final UIContext getUIRequestContext(HttpServletRequest request) throws IllegalStateException {

        UIContext uic = null;

        try {
            ensureContext(request);
            uic = (UIContext) request.getAttribute(UI_CONTEXT);
        } catch (UIContextNotAvailableException uicnae) {
            // Wraps failures, including a null request that reaches the attribute calls, in
            // ApplicationErrorException; callers therefore receive that exception, not the
            // IllegalStateException named in throws.
            throw (new ApplicationErrorException(new IllegalStateException("Can't return RequestContext: " + uicnae)));
        }catch (NullPointerException npe) {
            throw(new ApplicationErrorException(new IllegalStateException("Can't return RequestContext: " + npe)));
        }

        return (uic);
    }

    /**
     * Returns the UI session context.  If provided with a request that does not already have
     * a UIContext instance, this method creates a new UIContext instance within the request.
     *
     * @param request the source <code>HttpServletRequest</code> object
     * @return either the existing UIContext instance or a new, clean version
     */
    public static final UIContext getUISessionContext(HttpServletRequest request) throws IllegalStateException {

        UIContext uic = null;

        try {
            ensureContext(request);
            // Safe to call without an argument because ensureContext has already created the
            // session.
            uic = (UIContext) request.getSession().getAttribute(UI_CONTEXT);
        } catch (UIContextNotAvailableException uicnae) {
            throw (new ApplicationErrorException(new IllegalStateException("Can't return SessionContext: " + uicnae)));
        }catch (NullPointerException npe) {
            throw(new ApplicationErrorException(new IllegalStateException("Can't return SessionContext: " + npe)));
        }

        return (uic);
    }

    public static final UIContext getUIContextAll(HttpServletRequest request) {
        UIContext requestContext = getUIRequestContext(request);
        UIContext sessionContext = getUISessionContext(request);
        // Combines both contexts into one; the true flag is passed to UIContext.add, whose meaning
        // is not shown here.
        UIContext contextAll = UIContext.add(requestContext, sessionContext, true);

        return (contextAll);
    }

    protected static final String getHttpQueryString(HttpServletRequest request) {
        UIContext uic = getUIContextAll(request);

        return (uic.getHttpQueryString(true));
    }

    /**
     * Copies request parameters into the request context and the session context, each filtered by
     * its scope prefix.
     */
    public static final void setContext(HttpServletRequest request) {
    UIContext uic = null;


    try {
		 ensureContext(request); // assure that it isn't null
		} catch (UIContextNotAvailableException uicnae) {
            throw (new ApplicationErrorException(new IllegalStateException("Can't set the UI Context: " + uicnae)));
		}

        // Using a temp UIContext here to set all the fields from the request.
        uic = getUIRequestContext(request);
        uic.set(request, REQUEST_SCOPE);

        // Now deal with session scope
        uic = getUISessionContext(request);
        uic.set(request, SESSION_SCOPE);

    }

    /**
     * Similar to the setContext method above.
     *
     * @param viewBean the view bean that received the invocation.
     */
    public static void setContext(RequestHandlingViewBase viewBean,
                            String invokedView, HttpServletRequest request) {
	    try {
		 ensureContext(request); // assure that it isn't null
		} catch (UIContextNotAvailableException uicnae) {
            throw (new ApplicationErrorException(new IllegalStateException("Can't set the UI Context: " + uicnae)));
		}
        // Takes the text after the first dot, e.g. "Page.tbl.cmd.id.selected" gives
        // "tbl.cmd.id.selected"; a name without a dot is kept whole.
        String childName = invokedView.substring(invokedView.indexOf(".") + 1);

        String action = null;
        boolean isTableActionItem = false;
        if (UIContextConstants.isTableActionItem(childName)) { // Detect tables right now
            isTableActionItem = true;
        }

        // A runtime name takes its action from the field's current displayed value, so a toggle
        // such as alarms to details made on the page is used.
        if (UIContextConstants.useRuntimeValue(childName)) {
            action = (String) viewBean.getDisplayFieldValue(childName);
        } else {
            if (isTableActionItem) {
                // This can return null for malformed names, and null is then stored as the action.
                action = UIContextConstants.getActionComponents(childName);
            } else {
                action = childName;
            }
        }

        // ACTION is request scoped, so it lasts only for this request.
        UIContext uic = getScopedUIContext(ACTION, request);
        uic.setValue(ACTION, action);

        // Special start page logic - if start page is coming from the alarms landing page,
        // we have to convert these to a "device" type
        String command = ActionDescriptor.getCommand(action);
        String[] assetIDs = ActionDescriptor.getAssetIdList(action);
        // Actions from the alarms landing page are turned into a SAN-scoped device view of the
        // listed assets; the first id must be non-null.
        if (UIContextConstants.isAlarmsCommand(command)) {
            if ((assetIDs != null) && (assetIDs[0] != null)) {
                // Literal keys here are unprefixed, so the helpers add the "esm." or "esm.sess."
                // scope.
                setUISessionContextValue("scopeID", "SAN", request);
                setUIRequestContextValue("mode", "device", request);
                String assetID = StringUtil.toCsv(assetIDs);
                setUIRequestContextValue("deviceID", assetID, request);
                // find option for severity
                String severity = ActionDescriptor.getSeverity(childName);
                // A severity beginning with "omit:" is not stored, so no severity filter applies.
                if ((severity != null) && (!severity.startsWith("omit:"))) {
                    setUIRequestContextValue("severity", severity, request);
                }
            }
        }

        // Table rows come from the table's selection across all pages, not from ids in the action
        // string.
        if (isTableActionItem) {  // if this is a table, get the shown table rows instead of making it from the action string
             setUIContextSelectedRows(childName, viewBean, uic, request);
        }

        return;
    }

    public static void setUIContextSelectedRows(String childName,
                                                RequestHandlingViewBase viewBean,
                                                UIContext uic,
                                                HttpServletRequest request) {

        // Fails on names without a delimiter; see getTableComponent.
        String tableName = UIContextConstants.getTableComponent(childName);
		 System.out.println("          (TABLE of " + childName + " is " + tableName + ")");

        RKActionTableInterface child = null;
        try {
            // The cast fails with ClassCastException when the child exists but is not an action
            // table; only a missing child is caught.
            child = (RKActionTableInterface) viewBean.getChild(tableName);
        }
        catch (IllegalArgumentException iae)  { // If not found
            System.out.println("WARNING: child '" + tableName + "' is not a child of " + viewBean.toString());
            return;
        }

        List selectedKeys = child.getSelectedKeysForAllPages();

        // Passing a typed array makes toArray return String[], so the cast holds.
        String rows[] = (String[]) selectedKeys.toArray(Constants.NULL_STRING_ARRAY);
        // The uic argument is replaced; the rows always go to the context chosen by the key's
        // scope.
        uic = getScopedUIContext(SELECTED_ROWS, request);
        uic.setValues(SELECTED_ROWS, rows);
    }

    /**
     * Any context value that starts with the session scope prefix is a server
     * session context keyed parameter.
     *
     * @param key the UIContext key String
     * @return true if the key is within the session context, false if within the servlet request.
     */
    protected static final boolean isSessionValue(String key) {
        try {
            // Null keys count as request scope.
            return (key.startsWith(SESSION_SCOPE));
        } catch (NullPointerException npe) {
            return (false);
        }
	}

    /**
     * Routine to locate the correct UIContext instance (server session vs servlet request).
     *
     * @param key the UIContext key String
     * @param request the servlet request holding the UIContext (to associate with the server session)
     * @return the UIContext housing the given key
     */
    private static final UIContext getScopedUIContext(String key, HttpServletRequest request) {
         // Picks the store by key prefix alone, so an unprefixed key goes to the request context.
         if (isSessionValue(key)) {
            return (getUISessionContext(request));
        } else {
            return (getUIRequestContext(request));
        }
    }

    public static final void setAction(String action, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(ACTION, request);
        uic.setValue(ACTION, action);
    }

    /**
     * The parameter holds the scope value, not an action.
     */
    public static final void setScope(String action, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(SCOPE, request);
        uic.setValue(SCOPE, action);
    }

    /**
     * @param selectedRows the key fields of the selected rows
     */
    public static final void setSelectedRows(String[] selectedRows, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(SELECTED_ROWS, request);
        uic.setValues(SELECTED_ROWS, selectedRows);
    }

    /**
     * @return the key fields of the selected rows
     */
    public static final String[] getSelectedRows(HttpServletRequest request) {

        // A null request gives the empty sentinel array rather than throwing.
        if (request == null) {
            return(Constants.NULL_STRING_ARRAY);
        }

        UIContext uic = getScopedUIContext(SELECTED_ROWS, request);
        String[] assetIds = uic.getValues(SELECTED_ROWS);
        return (assetIds);
    }

    /**
     * @return the Action identifies what the link meant to call as a destination.
     */
    public static final String getAction(HttpServletRequest request) {

        if (request == null) {
            return("");
        }

        UIContext uic = getScopedUIContext(ACTION, request);
        return (uic.getValue(ACTION));
    }

    /**
     * @return the current scope level
     */
    public static final String getScope(HttpServletRequest request, boolean decoding) {

        // A null request gives "" and no default is stored.
        if (request == null) {
            return("");
        }

        // Verify that there is something in the session already.
        UIContext uic = getScopedUIContext(SCOPE, request);
        String scope = uic.getValue(SCOPE);

        // A missing scope defaults to SAN and is stored in the session; the recursive call then
        // finds it, since setScope writes to the same context.
        if ((null == scope) || (scope.length() == 0)) { // Set default
            setScope(SCOPE_IDENTITY_SAN, request);
            // The decoding flag is passed on but has no effect in this method.
            return (getScope(request, decoding));
        }

        return (scope);
    }

    /**
     * @return the current scope level
     */
    public static final String getScope(HttpServletRequest request) {
        return (getScope(request, true));
    }

    /**
     * @return a single id, or a csv of ids, in format = "id1 id2 id3"
     */
     public static final String getUIRequestContextValue(String simpleName, HttpServletRequest request) {
         return (getUIContextValue(REQUEST_SCOPE + simpleName, request));
     }

     /**
     * @return an array of values stored under the given name
     */
     public static final String[] getUIRequestContextValues(String simpleName, HttpServletRequest request) {
         return (getUIContextValues(REQUEST_SCOPE + simpleName, request));
     }

     /**
     * @return a single id, or a csv of ids, in format = "id1 id2 id3"
     */
     public static final String getUISessionContextValue(String simpleName, HttpServletRequest request) {
         return (getUIContextValue(SESSION_SCOPE + simpleName, request));
     }

     /**
      * The provided name must not already be scoped
      *
     * @return an array of values stored under the given name
     */
     public static final String[] getUISessionContextValues(String simpleName, HttpServletRequest request) {
         return (getUIContextValues(SESSION_SCOPE + simpleName, request));
     }

    /**
     * Looks up a value in the correct UIContext instance (server session vs servlet request).
     *
     * @param key the UIContext key String
     * @param request the servlet request holding the UIContext (to associate with the server session)
     * @return the value stored under the given key
     */
    protected static final String getUIContextValue(String key, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);

        return (uic.getValue(key));
    }

    protected static final String[] getUIContextValues(String key, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);

        String[] values =  uic.getValues(key);
        return (values);
    }

     /**
     * @param assetID a single id, or a csv of ids, in format = "id1 id2 id3"
     */
    public static final void setUIRequestContextValue(String simpleName, String assetID, HttpServletRequest request) {
        setUIContextValue(REQUEST_SCOPE + simpleName, assetID, request);
    }

     /**
     * @param values a string array of id(s)
     */
    public static final void setUIRequestContextValues(String simpleName, String[] values, HttpServletRequest request) {
        setUIContextValues(REQUEST_SCOPE + simpleName, values, request);
    }

     /**
     * @param assetID a single id, or a csv of ids, in format = "id1 id2 id3"
     */
    public static final void setUISessionContextValue(String simpleName, String assetID, HttpServletRequest request) {
        setUIContextValue(SESSION_SCOPE + simpleName, assetID, request);
    }

    /**
     * @param assetIDs a String array of id strings
     */
    public static final void setUISessionContextValues(String simpleName, String[] assetIDs, HttpServletRequest request) {
        setUIContextValues(SESSION_SCOPE + simpleName, assetIDs, request);
    }

     /**
     * @param assetID a single id, or a csv of ids, in format = "id1 id2 id3"
     */
    protected static final void setUIContextValue(String key, String assetID, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);
        uic.setValue(key, assetID);
    }

     /**
     * @param assetIDs a String array of id strings
     */
    protected static final void setUIContextValues(String key, String[] assetIDs, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);
        uic.setValues(key, assetIDs);
    }

    /**
     * The clear is left to the client code (for use when sending a forwarded request).
     */
    protected static void clearUIRequestContext(HttpServletRequest request) {
        UIContext uic = getUIRequestContext(request);
        uic.clear();
    }

    /**
     * @param key the the key being removed from the UIContext.
     * @param request the servlet request containing the key
     */
    public static final void remove(String key, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);
        uic.remove(key);
    }

    /**
     * This method clears the session UIContext.
     */
    protected static void clearUISessionContext(HttpServletRequest request) {
        UIContext uic = getUISessionContext(request);
        uic.clear();
    }

    public static final String getUIContextString(String key, HttpServletRequest request) {
        UIContext uic = getScopedUIContext(key, request);
        Object contextValue = uic.getValue(key);

        StringBuffer buffer = new StringBuffer("UIContext(" + key + ") --> ");
        // getValue is declared to return String, so this array branch never runs and the null test
        // inside it is redundant.
        if (contextValue != null && contextValue.getClass().isArray()) {
            buffer.append((contextValue == null)?
                                "no value found": "" +
                Arrays.asList((String[])contextValue));
        } else {
            buffer.append((contextValue == null)? "no value found": contextValue);
        }

        return (buffer.toString());
    }

    /**
    * Returns a printable listing of the request and session UIContexts.
    */
    public static final String getUIContextString(HttpServletRequest request) {

        // Dumps both contexts, one entry per indented line, for diagnostic output.
        StringBuffer sb = new StringBuffer(64);

        UIContext uic = getUIRequestContext(request);
        sb.append("   Request:\n      " + uic.toString("\n      "));

        uic = getUISessionContext(request);
        sb.append("\n   Session:\n      " + uic.toString("\n      "));

        return (sb.toString());
    }
}
