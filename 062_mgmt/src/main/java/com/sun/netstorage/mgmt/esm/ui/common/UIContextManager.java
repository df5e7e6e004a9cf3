package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class manages the <code>UIContext</code> instance for both
 * request and session scopes.  Methods are provided to retrieve and set a
 * <code>UIContext</code> value, as well as to retrieve the current
 * reference.
 *
 */
public class UIContextManager {

  /**
   * Static helpers only, so the class is never instantiated.
   */
  private UIContextManager() { }

  /**
   * Make sure a context object exists for request and session
   * scope, creating it where missing.  Throw an exception if it
   * still can't be found...
   *
   * @param   request current request object.
   *
   * @throws  UIContextNotAvailableException
   */
  private static void ensureContext(HttpServletRequest request)
    throws UIContextNotAvailableException {

      // Checked only when assertions are enabled; a null request otherwise fails on the first
      // getAttribute call with a NullPointerException.
      assert request != null;

      // Place a request context in the request scope
      UIContext requestContext = null;

      // Request and session share one attribute name, so the scope alone tells the two contexts
      // apart.
      requestContext =
        (UIContext)request.getAttribute(
        "com.sun.netstorage.mgmt.ui.UIContext");

      // A context created here lasts only for this request, so each request starts with an empty
      // request context.
      if (requestContext == null) {
        requestContext = new UIContext();
        request.setAttribute(
          "com.sun.netstorage.mgmt.ui.UIContext",
          requestContext
        );
      }

      // Passing true creates a session if none exists, so the session context can always be
      // stored.
      HttpSession session = request.getSession(true);

      UIContext sessionContext = null;

      sessionContext =
        (UIContext)session.getAttribute(
        "com.sun.netstorage.mgmt.ui.UIContext");

      // The session context is created once per session and then reused by every later request in
      // that session.
      if (sessionContext == null) {
        sessionContext = new UIContext();
        session.setAttribute(
          "com.sun.netstorage.mgmt.ui.UIContext",
          sessionContext);
      }

      // Verify that we have a UIContext in
      // the request and session scope.
      UIContext uic =
        (UIContext)request.getAttribute(
        "com.sun.netstorage.mgmt.ui.UIContext"
      );

      // The attributes were set just above, so this check fails only if something else replaced or
      // removed them; failures are wrapped in ApplicationErrorException, which escapes the
      // callers' catch blocks for UIContextNotAvailableException.
      if (!((uic != null) && (uic instanceof UIContext))) {
        throw (
          new ApplicationErrorException(
          new UIContextNotAvailableException(
          "Request does not contain a UIContext instance"))
        );
      } else {
        uic =
          (UIContext)session.getAttribute(
          "com.sun.netstorage.mgmt.ui.UIContext");
        if (!((uic != null) && (uic instanceof UIContext))) {
          throw (
            new ApplicationErrorException(
            new UIContextNotAvailableException(
            "Session does not contain a UIContext instance"))
          );
        }
      }
  }

  /**
   * Retrieve the current request scoped <code>UIContext</code>.
   *
   * @param   request current request object.
   *
   * @return  request scoped <code>UIContext</code>.
   *
   * @throws  IllegalStateException  if no context is available.
   */
  public static final UIContext getUIRequestContext(
    HttpServletRequest request
  ) throws
    IllegalStateException {

    try {

      // Ensures the attribute exists before it is read, so the lookup below does not return null
      // in the normal case.
      ensureContext(request);
      UIContext uic = (
        (UIContext)request.getAttribute(
        "com.sun.netstorage.mgmt.ui.UIContext"));

      return uic;

    } catch (UIContextNotAvailableException uicnae) {

      throw(
        new ApplicationErrorException(
        new IllegalStateException(
        "Can't return RequestContext: " + uicnae)));

    } catch (NullPointerException npe) {

      // A null request leads here, since it only gets past the assert when assertions are off.
      throw(
        new ApplicationErrorException(
        new IllegalStateException(
          "Can't return RequestContext: " + npe)));

    }
  }

  /**
   * Retrieve the current session scoped <code>UIContext</code>.
   *
   * @param   request current request object.
   *
   * @return  session scoped <code>UIContext</code>.
   *
   * @throws  IllegalStateException  if no context is available.
   */
  public static final UIContext getUISessionContext(HttpServletRequest request)
    throws IllegalStateException {

      try {

        // getSession() without an argument is enough here because ensureContext has already
        // created the session.
        ensureContext(request);
        UIContext uic =
          (UIContext)request.getSession().getAttribute(
          "com.sun.netstorage.mgmt.ui.UIContext"
        );
        return uic;

      } catch (UIContextNotAvailableException uicnae) {

        throw(
          new ApplicationErrorException(
          new IllegalStateException(
          "Can't return SessionContext: " + uicnae)));

      } catch (NullPointerException npe) {

        throw(
          new ApplicationErrorException(
          new IllegalStateException(
            "Can't return SessionContext: " + npe)));

      }
  }

  /**
   * Retrieve the current request and session scoped <code>UIContext</code>.
   *
   * @param   request current request object.
   *
   * @return  request/session scoped <code>UIContext</code>.
   */
  public static final UIContext getUIContextAll(
    HttpServletRequest request
  ) {
    // Request values are passed first; the final true argument to UIContext.add controls how the
    // two contexts are merged.
    UIContext requestContext = UIContextManager.getUIRequestContext(request);
    UIContext sessionContext = UIContextManager.getUISessionContext(request);
    UIContext contextAll     = UIContext.add(
      requestContext, sessionContext, true);

    return contextAll;
  }

  /**
   * Retrieve the string representation of a HTTP query String
   * from the current request and session scoped <code>UIContext</code>
   * instances.
   *
   * @param   request  current request object.
   *
   * @return  a HTTP query string representation of values in the current
   * UI Context (request and session)
   */
  protected static final String getHttpQueryString(HttpServletRequest request) {

    assert request != null;
    // Retrieve the merge of the session and request scoped UIContexts
    UIContext uic = UIContextManager.getUIContextAll(request);

    // Return the string form.
    return uic.getHttpQueryString();
  }

  /**
   * Place a request and session scoped context instance in
   * both request and session scope (respectively).
   *
   * @param   request  current request object.
   *
   */
  public static final void setContext(HttpServletRequest request) {

    try {
        ensureContext(request);
    }
    catch (UIContextNotAvailableException uicnae) {
        throw(
            new ApplicationErrorException(
            new IllegalStateException(
            "Can't set the UI Context: " + uicnae)));
    }

    UIContext uic = getUIRequestContext(request);

    // Request parameters with the "esm." prefix go to the request context and those with
    // "esm.sess." go to the session context.
    uic.set(request, "esm.");

    uic = getUISessionContext(request);
    uic.set(request, "esm.sess.");
  }

  /**
   * Interrogate the current HTTP request to set the UI Context.
   *
   * The UI context contain the action and associated values which correspond
   * to the activation of the button.  This method is responsible for parsing
   * those values and placing them in the UI context scope.
   *
   * @param viewBean current viewBean.
   * @param qualifiedChildName the name of the child which initiated the
   * event (button, link, etc.)
   * @param request the current HttpServletRequest
   *
   */
  public static void setContext(
    ViewBean viewBean,
    String qualifiedChildName,
    HttpServletRequest request) {

    try {
        ensureContext(request);
    }
    catch (UIContextNotAvailableException uicnae) {
        throw(
            new ApplicationErrorException(
            new IllegalStateException(
            "Can't set the UI Context: " + uicnae)));
        }

    // Replace the qualified field name with the non-qualified value
    String childName =
    qualifiedChildName.substring(
    (qualifiedChildName.indexOf(".") + 1));

    // These will be used/reused
    String action  = null;

    // Determine if the qualifiedChildName is a Table-Action child
    boolean isTableActionItem = false;
    // Uses the name without its qualifier, so "Page.table.act" is checked as "table.act".
    if (UIContextConstants.isTableActionItem(childName)) {
      isTableActionItem = true;
    }

    // A runtime-valued child takes its action from its current display value instead of from its
    // name.
    if (UIContextConstants.useRuntimeValue(childName)) {
      action = (String) viewBean.getDisplayFieldValue(childName);
    } else if (isTableActionItem) {
      action = UIContextConstants.getActionComponents(childName);
    } else {
      action = childName;
    }

    // Store the action command under 'esm.action'
    UIContext uic = UIContextManager.getScopedUIContext(
      "esm.action", request);
    // "esm.action" has no "esm.sess." prefix, so this always goes to the request context.
    uic.setValue("esm.action", action);

    // ---- Action setting block ----
    String command = ActionDescriptor.getCommand(action);
    String[] assetIDs = ActionDescriptor.getAssetIdList(action);

    // Only the first asset ID is checked for null; a non-null but empty array would throw
    // ArrayIndexOutOfBoundsException here.
    if ((UIContextConstants.isAlarmsCommand(command)) &&
      (assetIDs != null && assetIDs[0] != null)) {

      // Set the session scope ID to "SAN"
      UIContextManager.setUISessionContextValue(
        "scopeID",
        "SAN",
        request
      );

      // The mode and device ID are request-scoped, while the scope ID set above persists for the
      // whole session.
      UIContextManager.setUIRequestContextValue(
        "mode",
        "device",
        request
      );

      // Note: This is a comma-separated string
      String assetID    = StringUtil.toCsv(assetIDs);
      // The IDs are joined into one comma-separated string first and then decoded as a single
      // value.
      String decodedAssetID = UIContext.esmDecode(assetID);

      // Set the deviceID to the decoded value of the assetIDs
      UIContextManager.setUIRequestContextValue(
        "deviceID",
        decodedAssetID,
        request
      );

      String severity   = ActionDescriptor.getSeverity(childName);

      // A severity beginning with "omit:" is deliberately left out of the context.
      if ((severity != null) &&
        (!severity.startsWith("omit:"))) {
        UIContextManager.setUIRequestContextValue(
          "severity",
          severity,
          request
        );
      }
    }

    // If it's a table item, we've got some extra UIContext data to store
    if (isTableActionItem) {

      // The uic passed here is replaced inside the method, so only the request scope matters.
      setUIContextSelectedRows(childName, viewBean, uic, request);
    }
  }

  /**
   * Stores the keys of rows selected on all pages of the named table under "esm.selectedRows" in
   * the request scope.
   */
  public static void setUIContextSelectedRows(
    String childName,
    ViewBean viewBean,
    UIContext uic,
    HttpServletRequest request) {

    String tableName = UIContextConstants.getTableComponent(childName);
    System.out.println("          (TABLE of " + childName + " is " + tableName + ")");

    // Store the selected rows in the request-scoped UIContext

    RKActionTableInterface child = null;
    try {
      // If the table name is not a child of the view bean, a warning is logged and nothing is
      // stored.
      child = (RKActionTableInterface)viewBean.getChild(tableName);

    } catch (IllegalArgumentException iae) {
      System.out.println("WARNING: child '" + tableName + "' is not a child of " + viewBean.toString());
      return;

    }

    // Keys from every page are collected, not just the page currently shown.
    List selectedKeys = child.getSelectedKeysForAllPages();

    // Convert these to string[]
    String[] rows = (String[])selectedKeys.toArray(Constants.NULL_STRING_ARRAY);

    // Put in UIContext as esm.selectedRows
    uic = getScopedUIContext(
      "esm.selectedRows",
      request);

    uic.setValues(
      "esm.selectedRows",
      rows);
  }

  protected static final boolean isSessionValue(String key) {

    try {

    // The key prefix alone decides the scope; a null key counts as request-scoped.
    return key.startsWith("esm.sess.");

    } catch (NullPointerException npe) {

      return false;
    }

  }

  /**
   * Every key without the "esm.sess." prefix, including null, resolves to the request context.
   */
  private static final UIContext getScopedUIContext(
    String key, HttpServletRequest request) {

    if (UIContextManager.isSessionValue(key)) {

      return UIContextManager.getUISessionContext(request);

    } else {

      return UIContextManager.getUIRequestContext(request);
    }
  }

  /**
   * Set the action to be taken on next request/response turn.
   *
   * @param action value to set as is next action.
   *
   */
  public static final void setAction(
    String action, HttpServletRequest request
  ) {

    UIContext uic = getScopedUIContext(
      "esm.action", request);

    uic.setValue("esm.action", action);
  }

  /**
   * Set current value for scope.
   *
   * @param scope current scope
   *
   */
  public static final void setScope(
    String scope, HttpServletRequest request
  ) {
    UIContext uic = getScopedUIContext(
      "esm.sess.scope", request);

    uic.setValue("esm.sess.scope", scope);
  }

  /**
   * Set current values for selected rows.
   *
   * @param selectedRows current values for selected rows.
   *
   */
  public static final void setSelectedRows(
    String[] selectedRows, HttpServletRequest request
  ) {
    UIContext uic = getScopedUIContext(
      "esm.selectedRows", request);

    uic.setValues("esm.selectedRows", selectedRows);
  }

  /*
   * Retrieve the current context's selected rows.
   *
   * @return selected rows
   *
   */
  public static final String[] getSelectedRows(
    HttpServletRequest request
  ) {
    // A null request yields an empty array or string rather than an exception.
    if (request == null) {
      return Constants.NULL_STRING_ARRAY;
    }

    UIContext uic = getScopedUIContext(
      "esm.selectedRows", request);

    return uic.getValues("esm.selectedRows", true);
  }

  /*
   * Retrieve the current context's action command.
   *
   * @return action
   *
   */
  public static final String getAction(
    HttpServletRequest request
  ) {
    if (request == null) {
      return "";
    }

    UIContext uic = getScopedUIContext(
      "esm.action", request);

    // The action is returned without decoding, unlike the scoped getters, which decode.
    return uic.getValue("esm.action", false);
  }

  /*
   * Retrieve the current scope context's display name
   *
   * @param decoding is this value to be decoded
   *
   * @return scope
   *
   */
  public static final String getScope(
    HttpServletRequest request,
    boolean decoding
    ) {
    if (request == null) {
      return "";
    }

    UIContext uic = getScopedUIContext(
      "esm.sess.scope", request);

    String scope =
      uic.getValue("esm.sess.scope", decoding);

    // If the scope is missing or empty it defaults to "SAN" and is read again; this recursion runs
    // only once unless the stored value still comes back empty.
    if ((scope == null) || (scope.length() == 0)) {
      UIContextManager.setScope("SAN", request);
      return getScope(request, decoding);
    }

    return scope;
  }

  /*
   * Retrieve the current scope context's display name
   *
   * @return scope
   *
   */
  public static final String getScope(
    HttpServletRequest request
  ) {
    // Decoding is on by default.
    return getScope(request, true);
  }

  /*
   * Retrieve a request-scoped value from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the value for.
   *
   * @return request-scoped value associated with key
   *
   */
  public static final String getUIRequestContextValue(
    String key, HttpServletRequest request) {

    // Call sibling method
    return getUIContextValue(new StringBuffer().append("esm.").append(key).
      toString(), request);

  }

  /*
   * Retrieve a request-scoped values from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the values for.
   *
   * @return request-scoped values associated with key
   *
   */
  public static final String[] getUIRequestContextValues(
    String key, HttpServletRequest request) {

    // Call sibling method
    return getUIContextValues(new StringBuffer().append("esm.").append(key).
      toString(), request);

  }

  /*
   * Retrieve a session-scoped value from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the value for.
   *
   * @return session-scoped value associated with key
   *
   */
  public static final String getUISessionContextValue(
    String key, HttpServletRequest request) {

    // Call sibling method
    return getUIContextValue(new StringBuffer().append("esm.sess.").append(key).
      toString(), request);

  }

  /*
   * Retrieve a session-scoped values from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the values for.
   *
   * @return session-scoped values associated with key
   *
   */
  public static final String[] getUISessionContextValues(
    String key, HttpServletRequest request) {

    // Call sibling method
    return getUIContextValues(new StringBuffer().append("esm.sess.").append(key).
      toString(), request);

  }

  /*
   * Retrieve a scoped value from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the value for.
   *
   * @return value associated with key
   *
   */
  protected static final String getUIContextValue(
    String key, HttpServletRequest request) {

    // Retrieve the scoped context
    UIContext uic = getScopedUIContext(key, request);

    // Retrieve the value
    return uic.getValue(key, true);

  }

  /*
   * Retrieve a scoped values from the user specified key
   * in the context.
   *
   * @param key the key to retrieve the values for.
   *
   * @return values associated with key
   *
   */
  protected static final String[] getUIContextValues(
    String key, HttpServletRequest request) {

    // Retrieve the scoped context
    UIContext uic = getScopedUIContext(key, request);

    // Retrieve the values
    return uic.getValues(key, true);
  }

  /*
   * Set a request-scoped parameter with its associated value.
   *
   * @param key
   * @param value
   *
   */
  public static final void setUIRequestContextValue(
    String key, String value, HttpServletRequest request) {

    // Call sibling method
    setUIContextValue(new StringBuffer().append("esm.").append(key).toString(),
      value, request);

  }

  /*
   * Set a request-scoped parameter with its associated values.
   *
   * @param key
   * @param values
   *
   */
  public static final void setUIRequestContextValues(
    String key, String[] values, HttpServletRequest request) {

    // Call sibling method
    setUIContextValues(new StringBuffer().append("esm.").append(key).toString(),
      values, request);

  }

  /*
   * Set a session-scoped parameter with its associated value.
   *
   * @param key
   * @param value
   *
   */
  public static final void setUISessionContextValue(
    String key, String value, HttpServletRequest request) {

    // Call sibling method
    setUIContextValue(new StringBuffer().append("esm.sess.").
      append(key).toString(), value, request);

  }

  /*
   * Set a session-scoped parameter with its associated values.
   *
   * @param key
   * @param values
   *
   */
  public static final void setUISessionContextValues(
    String key, String[] values, HttpServletRequest request) {

      // Call sibling method
      setUIContextValues(new StringBuffer().append("esm.sess.").
          append(key).toString(), values, request);

  }

  /*
   * Set a scoped parameter with its associated value.
   *
   * @param key
   * @param value
   *
   */
  protected static final void setUIContextValue(
    String key, String value, HttpServletRequest request) {

    // Retrieve the scoped context
    UIContext uic = getScopedUIContext(key, request);

    // Set the value
    uic.setValue(key, value);
  }

  /*
   * Set a scoped parameter with its associated values.
   *
   * @param key
   * @param values
   *
   */
  protected static final void setUIContextValues(
    String key, String[] values, HttpServletRequest request) {

    // Retrieve the scoped context
    UIContext uic = getScopedUIContext(key, request);

    // Set the values
    uic.setValues(key, values);
  }

  /*
   * Clear all request scoped values.
   *
   *
   */
  protected static void clearUIRequestContext(HttpServletRequest request) {
      // Only the request context is cleared; the session context keeps its values.
      UIContext uic = UIContextManager.getUIRequestContext(request);
      uic.clear();
  }

  /*
   * Clear all session scoped values.
   *
   *
   */
  protected static void clearUISessionContext(HttpServletRequest request) {
      UIContext uic = UIContextManager.getUISessionContext(request);
      uic.clear();
  }

  /*
   * Retrieve formatted string representation of these UIContext values.
   * <br>
   * This method is used for tracing typically.
   *
   * @return UIContext formatted string representation.
   *
   */
  public static final String getUIContextString(
    String key, HttpServletRequest request) {

    // Retrieve the context
    UIContext uic = getScopedUIContext(key, request);

    // Load value for key passed in
    Object contextValue = uic.getValue(key, true);

    StringBuffer buffer = new StringBuffer("UIContext(");

    buffer.append(key).append(") --> ");

    // The inner null check is always false here because the outer condition already excludes null.
    if (contextValue != null && contextValue.getClass().isArray()) {
      buffer.append(
        ((contextValue == null) ? "no value found" :
        (new StringBuffer()).append("").append(Arrays.asList(
          (String[])contextValue)).toString()));
    } else {
      buffer.append(((contextValue == null) ? "no value found" : contextValue));
    }

    return buffer.toString();
  }

  /*
   * Retrieve formatted string representation of these UIContext values.
   * <br>
   * This method is used for tracing typically.
   *
   * @return UIContext formatted string representation.
   *
   */
  public static final String getUIContextString(HttpServletRequest request) {

    // Hold string
    StringBuffer sb = new StringBuffer(64);

    // First obtain request-scoped UIContext
    UIContext uic   = getUIRequestContext(request);

    // Get that string value
    sb.append(
      new StringBuffer().append("        Request-scoped: ").append(
      uic.toString()).toString());

    // Next obtain session-scoped UIContext
    uic         = getUISessionContext(request);

    // Append that string to previous
    sb.append(
      new StringBuffer().append("    Session-scoped: ").append(
      uic.toString()).toString());

    // No separator is placed between the two parts except the leading spaces of the second label.
    return sb.toString();
  }
}
