/*
 * Static helpers that keep per-wizard state in the HTTP session and fit wizard popup windows into
 * JATO view beans. Each wizard context is a LinkedHashMap stored under the session attribute
 * "wizardSessionID:" plus the ID; get, set and unset create it on demand by catching the
 * NullPointerException from a missing map, then calling init and retrying. beginDisplay puts the
 * ID into the page session, getDefaultUIContext and handleRequest pass it on, and when the
 * "<page>.reload" child is invoked, handleRequest shows the stored done message and drops the
 * context. registerChildren and createChild register and build a CCWizardWindow child for each
 * name the view bean's getWizardViews returns, plus one BasicCommandField named "reload".
 * Selection helpers move table selections into models and the context, and a review-key set
 * records entries meant for review.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class WizardHelper {

  private static final String TABLE_KEYS = "TableKeys";
  /**
   * The latest selection is kept under this key, and a copy for each table under
   * "<table>-SelectedKeys".
   */
  private static final String SELECTED_KEYS = "SelectedKeys";

  /**
   * This command child is registered on every view bean; handleRequest treats "<page>.reload" as
   * the signal that the wizard has finished.
   */
  public static final String CHILD_FWD_TO_CMDCHILD = "reload";
  public static final String FWD_TO_CMDCHILD_REQUEST = CHILD_FWD_TO_CMDCHILD;
  public static final String WIZARD_SESSION_ID = "wizardSessionID";
  /**
   * Appended to a wizard view name to form the button label key given to CCWizardWindow, e.g.
   * "addZone.wizard.button.label".
   */
  public static final String WIZARD_BUTTON_LABEL = ".wizard.button.label";
  /**
   * Context key for the message shown as an info alert when handleRequest sees the reload command.
   */
  private static final String WIZARD_IS_DONE_MSG = "doneMessage";

  public static final String SHOW_STUB_DATA = "stubdata";
  public static final String ZONE_ID = "zoneID";
  public static final String FABRIC_ID = "fabricID";
  public static final String HOST_ID = "hostID";
  public static final String WIZARD_INSTANCE = "wizardInstance";
  public static final String DATA_HELPER = "dataHelper";
  public static final String PAGELET_INSTANCE = "pageletInstance";

  private static final String REVIEW_KEYS = "ReviewKeys";

  public static final String OPTIONAL_STEP_MESSAGE = "wizard.step.optional.advice";
  public static final String INITIAL_STEP_MESSAGE = "wizard.step.initial.advice";
  public static final String MANDATORY_STEP_MESSAGE = "wizard.step.mandatory.advice";
  /**
   * The rejected entry's key is appended to form the message key, e.g. "wizard.null.entry.zoneID".
   */
  public static final String NULL_ENTRY_MESSAGE = "wizard.null.entry.";

  public static final String ALL_ROWS_SELECTED = "AllRowsSelected";

  /**
   * Each wizard keeps its context as a map stored in the HTTP session under
   * the wizard session ID. Always use the WizardHelper set/get methods to
   * access it.
   */

  private WizardHelper() {
  }

  /**
   * Only registers the child views; unlike init(String), it creates no session context.
   */
  public static final void init(RequestHandlingViewBase viewBean, String[] wizardViews) {
    registerChildren(viewBean, wizardViews);
  }

  /**
   * ID "123" gives "wizardSessionID:123", so several wizard contexts can live side by side in one
   * HTTP session.
   */
  private static String sessionAttributeName(String sessionID) {
    return WIZARD_SESSION_ID + ":" + sessionID;
  }

  /**
   * Returns null until init has run for this ID, and again after clear.
   */
  private static Map getSessionMap(String sessionID) {
    HttpSession session = UIViewBeanBase.getHttpSession();
    Map ctx = (Map) session.getAttribute(sessionAttributeName(sessionID));
    return ctx;
  }

  public static final boolean isWizardSession(String sessionID) {
    return (getSessionMap(sessionID) != null);
  }

  /**
   * Drops the whole context; a later get, set or unset recreates an empty one.
   */
  public static final void clear(String sessionID) {
    HttpSession session = UIViewBeanBase.getHttpSession();
    session.removeAttribute(sessionAttributeName(sessionID));
  }

  /**
   * Does nothing if a context already exists, so its entries are kept.
   */
  public static final void init(String sessionID) {
    if (isWizardSession(sessionID)) {
      return;
    }
    HttpSession session = UIViewBeanBase.getHttpSession();
    Map ctx = new LinkedHashMap();
    session.setAttribute(sessionAttributeName(sessionID), ctx);
  }

  public static final void done() {
  }

  /**
   * Stored through set, so a null message throws UserValidationException.
   */
  public static final void setDoneMsg(String sessionID, String msg) {
    set(sessionID, WIZARD_IS_DONE_MSG, msg);
  }

  private static final String getDoneMsg(String sessionID) {
    return (String) get(sessionID, WIZARD_IS_DONE_MSG);
  }

  /**
   * Null values and zero-length object arrays are refused with a message key ending in the entry's
   * key.
   */
  public static final void set(String sessionID, String key, Object value) {
    // Object array check: if the object is an array and it is of a size 0, throw an exception.
    // Otherwise it is safe to pass to underlying code.
    if ((value == null) || ((value.getClass().isArray()) && ((((Object[])value).length) == 0)))
    {
      throw (new UserValidationException(NULL_ENTRY_MESSAGE + key));
    }
    Map ctx = getSessionMap(sessionID);
    try {
      // If no context exists, put throws NullPointerException; the context is then created and the
      // call retried once, and it succeeds because init has just stored a map.
      ctx.put(key, value);
    }
    catch (NullPointerException npe) {
      init(sessionID);
      set(sessionID, key, value);
    }
  }

  /**
   * Stores null rather than removing the key, so the key still shows up in iterator and
   * printState, and stringValue returns "" for it.
   */
  public static final void unset(String sessionID, String key) {
    Map ctx = getSessionMap(sessionID);
    try {
      ctx.put(key, null);
    }
    catch (NullPointerException npe) {
      init(sessionID);
      unset(sessionID, key);
    }
  }

  /**
   * Besides null and empty arrays, this also refuses any value whose string form is empty, such as
   * "". Arrays go to the model through setValues and other values through setValue, and the value
   * is then also stored in the context.
   */
  public static final void set(String sessionID, Model model, String key, Object value) {
    // Reject null, empty and zero-length array values
    if ((value == null) || ("".equals("" + value)) ||
        ((value.getClass().isArray()) && ((((Object[])value).length) == 0)))
    {
      throw (new UserValidationException(NULL_ENTRY_MESSAGE + key));
    }
    if (value.getClass().isArray()) {
      model.setValues(key, (Object[]) value);
    }
    else {
      model.setValue(key, value);
    }
    set(sessionID, key, value);
  }

  /**
   * Returns null for an absent key; a missing context is created empty first, so a missing context
   * never makes this throw.
   */
  public static final Object get(String sessionID, String key) {
    Map ctx = getSessionMap(sessionID);
    try {
      return ctx.get(key);
    }
    catch (NullPointerException npe) {
      init(sessionID);
      return get(sessionID, key);
    }
  }

  public static final void setTableKeys(String sessionID, String keyString) {
    set(sessionID, TABLE_KEYS, keyString);
  }

  public static final String getTableKeys(String sessionID) {
    return (String)get(sessionID, TABLE_KEYS);
  }

  /**
   * Sets the list of keys for the current table
   * @param keys list to be used as the selected keys (can be null)
   */
  public static final void setSelectedKeys(String sessionID, String tableName, List keys) {
    // The empty list is needed because set throws on null; the same list object is then stored
    // under both the generic key and the table's key.
    if (keys == null) {
      keys = new ArrayList();
    }
    set(sessionID, SELECTED_KEYS, keys);
    set(sessionID, tableName + "-" + SELECTED_KEYS, keys);
  }

  /**
   * Clears only the generic selection; each table's own copy stays.
   */
  private static final void clearSelectedKeys(String sessionID) {
    unset(sessionID, SELECTED_KEYS);
  }

  /**
   * Never returns null; with nothing stored for the table, a new empty list comes back.
   */
  public static final List getSelectedKeys(String sessionID, String tableName) {
    List list = (List)get(sessionID, tableName + "-" + SELECTED_KEYS);
    if (list == null) {
      list = new ArrayList();
    }
    return list;
  }

  public static final List getSelectedKeys(String sessionID) {
    List list = (List)get(sessionID, SELECTED_KEYS);
    if (list == null) {
      list = new ArrayList();
    }
    return list;
  }

  /**
   * Joins the generic selection into comma-separated text with ListUtil.toCsv.
   */
  public static final String getSelectedKeysString(String sessionID) {
    List list = getSelectedKeys(sessionID);
    return ListUtil.toCsv(list);
  }

  /**
   * Saves a selection of scalar type from a clients selection list
   */
  public static final void saveSelection(String sessionID, Model model, String key) {
    saveSelections(sessionID, model, key, true);
  }

  /**
   * Saves a selections of list type from a clients selection list
   */
  public static final void saveSelections(String sessionID, Model model, String key) {
    saveSelections(sessionID, model, key, false);
  }

  /**
   * Reads the generic selection as a String[]. An empty selection raises UserValidationException
   * keyed "wizard.null.selection.<key>", and scalar mode needs exactly one entry. For example,
   * ["a","b"] in scalar mode throws ApplicationErrorException, while in list mode the whole
   * String[] is stored.
   */
  private static final void saveSelections(String sessionID,
                                           Model model,
                                           String key,
                                           boolean scalar)
  {
    try {
      String[] selectionList = ListUtil.toArray(new String[0],
                                                getSelectedKeys(sessionID));
      if ((selectionList == null) || (selectionList.length == 0)) {
        throw (new UserValidationException("wizard.null.selection." + key));
      }
      if (scalar) {
        if (selectionList.length != 1) {
          throw (new ApplicationErrorException
                ("Client of saveSelections indicated scalar but more than one selection was made"));
        }
        model.setValue(key, selectionList[0]);
        set(sessionID, key, selectionList[0]);
      }
      else {
        // The array is passed as one value through setValue, unlike set with a model, which uses
        // setValues.
        model.setValue(key, selectionList);
        set(sessionID, key, selectionList);
      }
    }
    finally {
      // Runs even when validation throws, so after any attempt the user has to select again.
      clearSelectedKeys(sessionID);
    }
  }

  public static final void setReviewKeys(String sessionID, String[] keys) {
    // A synchronized, insertion-ordered set; duplicate keys are kept once.
    Set keylist = Collections.synchronizedSet(new LinkedHashSet());
    if (keys != null) {
      for (int i = 0; i < keys.length; ++i) {
        keylist.add(keys[i]);
        set(sessionID, REVIEW_KEYS, keylist);
      }
    }
  }

  public static final void addReviewKey(String sessionID, String key) {
    // Reads the context directly with no on-demand creation, so the context must already exist;
    // keys are added to the stored set in place, without another set call.
    Map ctx = getSessionMap(sessionID);
    Set keylist = (Set) ctx.get(REVIEW_KEYS);
    if (keylist == null) {
      setReviewKeys(sessionID, new String[] { key }) ;
    }
    else {
      keylist.add(key);
    }
  }

  public static final void addReviewKeys(String sessionID, String[] keys) {
    Map ctx = getSessionMap(sessionID);
    // When a review set exists, keys must be non-null; when none exists, the call falls through to
    // setReviewKeys, which accepts null.
    Set keylist = (Set) ctx.get(REVIEW_KEYS);
    if (keylist != null) {
      for (int i = 0; i < keys.length; ++i) {
        keylist.add(keys[i]);
      }
    }
    else {
      setReviewKeys(sessionID, keys);
    }
  }

  public static final void removeSessionKey(String sessionID, String key) {
    Map ctx = getSessionMap(sessionID);
    Set keylist = (Set) ctx.get(REVIEW_KEYS);
    // Without a review set, nothing is removed, not even the key's value in the context.
    if (keylist == null) {
      return;
    }
    // Removes the key from the review set and also removes its value from the context.
    keylist.remove(key);
    ctx.remove(key);
  }

  public static final void removeSessionKeys(String sessionID, String[] keys) {
    Map ctx = getSessionMap(sessionID);
    Set keylist = (Set) ctx.get(REVIEW_KEYS);
    if (keylist == null) {
      return;
    }
    for (int i = 0; i < keys.length; ++i) {
      keylist.remove(keys[i]);
      ctx.remove(keys[i]);
    }
  }

  /**
   * Needs both the context and a review set to exist.
   */
  public static final boolean isReviewKey(String sessionID, String key) {
    Map ctx = getSessionMap(sessionID);
    Set keylist = (Set) ctx.get(REVIEW_KEYS);
    return keylist.contains(key);
  }

  public static final Iterator iterator(String sessionID) {
    // Iterates all context keys, including internal ones such as "SelectedKeys" and "ReviewKeys",
    // and keys that unset left holding null.
    return getSessionMap(sessionID).keySet().iterator();
  }

  public static final String stringValue(String sessionID, String key) {
    Map ctx = getSessionMap(sessionID);
    Object value = ctx.get(key);
    String valueString = null;
    // Absent or null values give ""; a String[] is joined as CSV; for other object arrays only
    // String elements are copied, e.g. {"a", 5} becomes {"a", null} before joining; any other
    // value uses toString.
    if (value != null) {
      if (value.getClass().isArray()) {
        if (!(value instanceof String[])) {
          Object[] obj = (Object[]) value;
          String[] objStr = new String[obj.length];

          // Only String elements are carried over; others stay null
          for (int j = 0; j < obj.length; ++j) {
            if (obj[j] instanceof String) {
              objStr[j] = (String) obj[j];
            }
          }
          valueString = StringUtil.toCsv(objStr);
        }
        else {
          valueString = StringUtil.toCsv((String[]) value);
        }
      }
      else {
        valueString = value.toString();
      }
    }
    else {
      valueString = "";
    }
    return valueString;
  }

  public static final void printState(String sessionID, String preface) {
    // Prints only when the application debug flag is on, one line per context key, through
    // stringValue.
    if (AppServletBase.getDebug()) {
      Map ctx = getSessionMap(sessionID);
      System.out.println("WizardHelperState(" + preface + "): ");
      for (Iterator i = ctx.keySet().iterator(); i.hasNext();) {
        String key = (String) i.next();
        String valueString = stringValue(sessionID, key);
        System.out.println("   " + key + " = " + valueString);
      }
    }
  }

  private static CCWizardWindowModel createModel(String resourceBundle,
                                                 String bundleId,
                                                 String windowTitle,
                                                 int    windowHeight,
                                                 int    windowWidth,
                                                 String refreshCommandChild,
                                                 String wizardImplClassName,
                                                 String wizardName)
  {
    // The masthead image and alt key are fixed; height and width are boxed as Integer values.
    CCWizardWindowModel wizWinModel = new CCWizardWindowModel();
    wizWinModel.setValue("wizWinMsthdSrc", "/esm/images/product_popup.gif");
    wizWinModel.setValue("wizWinMsthdAlt", "secondaryMasthead.productNameAlt");
    wizWinModel.setValue("wizWinBaseName",     resourceBundle);
    wizWinModel.setValue("wizWinBundleId",     bundleId);
    wizWinModel.setValue("wizWinTitle",        windowTitle);
    wizWinModel.setValue("wizWinHeight",       new Integer(windowHeight));
    wizWinModel.setValue("wizWinWidth",        new Integer(windowWidth));
    wizWinModel.setValue("wizRefreshCmdChild", refreshCommandChild);
    wizWinModel.setValue("wizClassName",       wizardImplClassName);
    wizWinModel.setValue("wizName",            wizardName);
    return wizWinModel;
  }


  /********************** Child and Event Methods **********************/

  public static final void registerChildren(RequestHandlingViewBase viewBean,
                                            String[]                wizardViews)
  {
    // The WizardHelperClient class is looked up by name on first use and cached. Only view beans
    // of that type get a CCWizardWindow child for each wizard view name, while "reload" is
    // registered for every view bean.
    if (wizardHelperClientClass == null) {
        wizardHelperClientClass = classForName("com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient");
    }
    if (wizardHelperClientClass.isAssignableFrom(viewBean.getClass())) {
      WizardHelperClient wizardClient = (WizardHelperClient) viewBean;
      if (wizardViews != null) {
        for (int view = 0; view < wizardViews.length; view++) {
          // The conditional fills the cached class the first time and reuses it afterwards.
          viewBean.registerChild(wizardViews[view],
                                 (ccWizardWindowClass == null) ?
                                    ccWizardWindowClass = classForName("com.sun.web.ui.view.wizard.CCWizardWindow")
                                   : ccWizardWindowClass);
        }
      }
    }
    // Always register child forward to command child
    viewBean.registerChild(CHILD_FWD_TO_CMDCHILD,
                           (basicCommandFieldClass == null) ?
                              basicCommandFieldClass = classForName("com.iplanet.jato.view.BasicCommandField")
                             : basicCommandFieldClass);
  }


  public static final boolean isWizardView(WizardHelperClient wizardClient, String name) {
    // True for "reload" or for any name in the client's wizard view list; a null list gives false.
    if (CHILD_FWD_TO_CMDCHILD.equals(name)) {
      return true;
    }
    String[] wizardViews = wizardClient.getWizardViews();
    if (wizardViews != null) {
      for (int view = 0; view < wizardViews.length; view++) {
        if (wizardViews[view].equals(name)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  public static final boolean isWizardWindowRequest(WizardHelperClient wizardClient,
                                                    String             name)
  {
    // Same match as isWizardView but without "reload", so only actual wizard window names count.
    String[] wizardViews = wizardClient.getWizardViews();
    if (wizardViews != null) {
      for (int view = 0; view < wizardViews.length; view++) {
        if (wizardViews[view].equals(name)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }


  public static final View createChild(RequestHandlingViewBase viewBean, String name) {
    // Builds only the "reload" command child; any other name gives null.
    if (name.equals(CHILD_FWD_TO_CMDCHILD)) {
      BasicCommandField bcf = new BasicCommandField(viewBean, name);
      return  bcf;
    }
    return null;
  }

  public static final View createChild(RequestHandlingViewBase viewBean,
                                        AbstractWizardSkeleton wizardImpl,
                                        String pageName,
                                        String name)
  {
    // Returns null unless the view bean is a WizardHelperClient and the name is one of its wizard
    // views.
    if (wizardHelperClientClass == null) {
        wizardHelperClientClass = classForName("com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient");
    }
    if (wizardHelperClientClass.isAssignableFrom(viewBean.getClass())) {
      WizardHelperClient wizardClient = (WizardHelperClient) viewBean;

      String[] wizardViews = wizardClient.getWizardViews();

      if (wizardViews != null) {
        for (int view = 0; view < wizardViews.length; view++) {
          if (wizardViews[view].equals(name)) {
            String implClassName = wizardImpl.getClass().getName();

            // The refresh command child is "<page>.reload", the name handleRequest checks for
            // completion. The wizard name adds the view bean's hash code, e.g. "addZone-12345".
            CCWizardWindowModel wizWinModel = createModel(wizardImpl.getResourceBundle(),
                                                        wizardImpl.getBundleId(),
                                                        "secondaryMasthead.productNameAlt",
                                                        wizardImpl.getWindowHeight(),
                                                        wizardImpl.getWindowWidth(),
                                                        // refresh command child
                                                        pageName + "." + CHILD_FWD_TO_CMDCHILD,
                                                        implClassName,
                                                        name + "-" + viewBean.hashCode());

            // Map incoming context data
            UIContext appValues = wizardClient.getAppValues(name);
            if (appValues != null) {
              // Copies each context value into the window model under the same key; values must be
              // Strings, or the cast throws ClassCastException.
              Map map = appValues.getImmutableMap();
              for (Iterator i = map.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                String value = (String) map.get(key);
                wizWinModel.setValue(key, value);
              }
            }

            CCWizardWindow child = new CCWizardWindow(viewBean,
                                                      wizWinModel,
                                                      name,
                                                      name + WIZARD_BUTTON_LABEL);
            return child;
          }
        }
        return null;
      }
      else return null;
    }
    else return null;
  }

  public static final UIContext getDefaultUIContext(UIViewBeanBase viewBean) {
    // The session ID comes from the page session and is null if beginDisplay has not run; the
    // UIContext returned by setStubData is the one used.
    UIContext appValues = new UIContext();
    String sessionID = (String) viewBean.getPageSessionAttribute(WIZARD_SESSION_ID);
    appValues.setValue(WIZARD_SESSION_ID, sessionID);

    appValues = UIViewBeanBase.setStubData(appValues);

    return appValues;
  }

  public static final void beginDisplay(UIViewBeanBase viewBean) {
    // A session ID from the request parameter wins, so a wizard started elsewhere keeps its
    // context; this must run before handleRequest or getDefaultUIContext reads the page session
    // attribute.
    HttpServletRequest request = UIViewBeanBase.getHttpRequest();
    String sessionID = request.getParameter(WIZARD_SESSION_ID);
    if (sessionID != null) {
      viewBean.setPageSessionAttribute(WIZARD_SESSION_ID, sessionID);
    }
    else {
      // No session ID in the request: derive one from this view bean
      viewBean.setPageSessionAttribute(WIZARD_SESSION_ID, "" + viewBean.hashCode());
    }
  }

  public static final boolean handleRequest(UIViewBeanBase viewBean,
                                            String         invokedView,
                                            String         pageName)
  {
    // invokedView is qualified, e.g. "ZonePage.reload".
    if ((pageName + "." + CHILD_FWD_TO_CMDCHILD).equals(invokedView)) {
        String sessionID = (String) viewBean.getPageSessionAttribute(WIZARD_SESSION_ID);
        // The done message is read before clear, since clear removes it together with the rest of
        // the context.
        viewBean.saveInfoAlertInfo(getDoneMsg(sessionID));
        clear(sessionID);
        return true;
    }

    if (wizardHelperClientClass == null) {
        wizardHelperClientClass = classForName("com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardHelperClient");
    }
    if (wizardHelperClientClass.isAssignableFrom(viewBean.getClass())) {
      WizardHelperClient wizardClient   = (WizardHelperClient) viewBean;
      String[]           wizardViews    = wizardClient.getWizardViews();

      if (wizardViews != null) {
        for (int view = 0; view < wizardViews.length; view++) {
          // For a wizard view, only the session ID is passed on through the UI context; the caller
          // still gets true and handles nothing further.
          if ((pageName + "." + wizardViews[view]).equals(invokedView)) {
            String sessionID = (String) viewBean.getPageSessionAttribute(WIZARD_SESSION_ID);
            viewBean.setUIContextValue(WIZARD_SESSION_ID, sessionID);

            return true;
          }
        }
      }
    }

    // False means the caller should handle the request itself.
    return false;
  }

  public static String convertReturnToFalse(String stringWithReturn) {
       // Every "return true" becomes "return false", e.g. "onclick='return true'" becomes
       // "onclick='return false'".
       stringWithReturn = StringUtil.replaceAllStrings(stringWithReturn, "return true", "return false", false);
       return stringWithReturn;
  }

  // Classes are looked up by name on first use and cached here
  static Class wizardHelperClientClass;
  static Class ccWizardWindowClass;
  static Class basicCommandFieldClass;

  static Class classForName(String className) {
      try {
          // ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error, so callers
          // need no try block; only the message is kept.
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }

}
