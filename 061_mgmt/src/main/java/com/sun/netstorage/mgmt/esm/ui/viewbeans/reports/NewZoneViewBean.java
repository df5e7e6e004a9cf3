/*
 * Backs the page where a user names a new zone, gathers its member ports, creates the zone and
 * then forwards back to the page that opened it. The constructor and getListeners set up a
 * ZonesDataHelper and init listeners for the page title and member table, while
 * subRegisterChildren and subCreateChild supply the radio button, two labels and the name field.
 * On a submit, handleRequest copies the typed name into the request context and, for the OK
 * action, stores the table's keys in the session under newZonePorts. beginUIDisplay restores the
 * fabric, zone, zone set and caller page names from request, page session or UI session, rebuilds
 * the pending port list from a session Hashtable, and then dispatches on the UI action.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.NewZoneTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class NewZoneViewBean extends UIMastHeadViewBeanBase {

  /**
   * Passed with DEFAULT_DISPLAY_URL to the superclass constructor, which binds this view bean to
   * its JSP.
   */
  public static final String PAGE_NAME = "NewZone";
  public static final String DEFAULT_DISPLAY_URL =
      "/jsp/reports/NewZone.jsp";

  // Child Definitions ========================================================
  public static final String CHILD_ACTION_MAIN_TABLE = "NewZoneTable";

  /** Message key for a missing child name. */
  static final String SUBCREATE_NAME_NULL_MSG =
      "NewZoneViewBean.SubCreateChild.Error";

  /** Invalid request for handling. */
  static final String QUALIFIED_CHILD_NAME_NULL =
      "NewZoneViewBean.handleRequest.Error";

  /** String that the fabricName is null. */
  static final String FABRICNAME_IS_NULL =
      "fabricname.is.null";

  /** String that the primaryPageName is null. */
  static final String PRIMARYPAGENAME_IS_NULL =
      "primarypagename.is.null";

  /**
   * Starts empty and is reassigned in beginUIDisplay from the request context, the page session or
   * the UI session, in that order of preference.
   */
  String fabricName = "";
  static final String REQ_SCOPE = "esm.";


  /**
   * Child name matched in subCreateChild; the created radio button offers two options whose
   * submitted values are "1" and "2".
   */
  public static final String RADIOBUTTON = "RadioButton";
  public static final String CHILD_PAGE_TITLE = "NewZone";


  // action handlers
  public static final String CHILD_PAGE_BUTTON_OK =
      "NewZoneTable.ok.selected";
  public static final String CHILD_PAGE_BUTTON_CANCEL =
      "newzone.cancel";

  // button text
  public static final String PAGE_BUTTON_LABEL_OK = "newzone.label.ok";
  /**
   * Message keys stored as the values of the OK and cancel entries of the page title model.
   */
  public static final String PAGE_BUTTON_LABEL_CANCEL = "newzone.label.cancel";

  /**
   * Resolved against the servlet context when createModel builds the page title model.
   */
  static String PAGE_TITLE_SPEC = "/xml/table/NewZonePageTitle.xml";

  /**
   * Provider
   */
  public ZonesDataHelper zonesDataHelper;
  public ZoneSetsDataHelper zoneSetsDataHelper;

  /**
   * Listeners
   */
  private NewZoneTableInitListener mainTableListener;
  /**
   * Static, so once any instance's constructor sees debugging on, every later instance prints
   * debug output; nothing shown here sets it back to false.
   */
  private static boolean debugFlag = false;

  // children constants
  public static final String STATICTEXT_NAME = "NameText";
  public static final String STATICTEXT_RADIOBUTTON = "RadioButtonText";
  public static final String TEXTFIELD_NAME = "NameTextField";

  /**
   * Key for the zone name in the request context, the page session and the UI session.
   */
  public static final String NEW_ZONE_NAME = "newZoneName";
  /**
   * Session attribute holding the table keys collected on OK; handleRequest writes the same
   * literal string and beginUIDisplay reads and removes it.
   */
  private static final String NEW_ZONE_PORTS = "newZonePorts";
  private String newZoneName = "";
  private String zoneSetName = "";
  /**
   * After beginUIDisplay this refers to the very Hashtable stored in the session as
   * "sessionHashTable", so removals made through it change the session's table too.
   */
  private Hashtable localHashTable = new Hashtable();



  /**
   * Holds the member table keys gathered on OK, later read back from the session to build the list
   * of ports for the new zone.
   */
  private List wwnsList;

  // string keys for names

  private static final String ZONE_ALREADY_EXISTS =
      "zonesDataHelper.zone.already.exists";
  private static final String INVALID_ZONE_NAME =
      "zonesDataHelper.invalid.zonename";
  private static final String ILLEGAL_ARGUMENT =
      "generic.message.for.illegal.argument";

  static final String sccs_id =
       "@(#)NewZoneViewBean.java 1.20     04/04/05 SMI";
  //--------------------------------------------------------------------------
  //   Methods inherited from Jato
  //--------------------------------------------------------------------------

  // Needed by children factory methods
  static Class radioButtonClass;
  static Class textFieldClass;
  static Class staticTextFieldClass;

  // children factory methods
  protected final void subRegisterChildren() {

    // register children
    radioButtonClass = radioButtonClass == null ? classForName("com.sun.web.ui.view.html.CCRadioButton") :
                           radioButtonClass;
    registerChild(RADIOBUTTON, radioButtonClass);

    staticTextFieldClass = staticTextFieldClass == null ? classForName("com.sun.web.ui.view.html.CCStaticTextField") :
                               staticTextFieldClass;
    registerChild(STATICTEXT_NAME, staticTextFieldClass);



    staticTextFieldClass = staticTextFieldClass == null ? classForName("com.sun.web.ui.view.html.CCStaticTextField") :
                               staticTextFieldClass;
    registerChild(STATICTEXT_RADIOBUTTON, staticTextFieldClass);

    textFieldClass = textFieldClass == null ? classForName("com.sun.web.ui.view.html.CCTextField") : textFieldClass;
    registerChild(TEXTFIELD_NAME, textFieldClass);

    super.subRegisterChildren();
  }


  // children view beans factories
  protected final View subCreateChild(String strName) {

    if ( (strName == null) || strName.equals("")) {
      throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
    }

    if (strName.equals(RADIOBUTTON)) {
      // The first array gives the option labels and the second their submitted values, so choosing
      // Active submits "1" and Inactive submits "2".
      OptionList options = new OptionList(new String[] {"Active", "Inactive"}, new String[] {"1", "2"});
      CCRadioButton radioButton = new CCRadioButton(this, strName, "");
      radioButton.setOptions(options);
      if (debugFlag) {
        System.out.println("CREATION SUCCESSFUL");
      }
      return radioButton;
    }

    if (strName.equals(STATICTEXT_RADIOBUTTON)) {
      CCStaticTextField child = new CCStaticTextField(this, strName,
          "newzoneset.radiobutton");
      return child;
    }

    if (strName.equals(STATICTEXT_NAME)) {
      CCStaticTextField child = new CCStaticTextField(this, strName,
          "newzoneset.name");
      return child;
    }

    if (strName.equals(TEXTFIELD_NAME)) {
      CCTextField child = new CCTextField(this, strName, "");
      return child;
    }

    if (debugFlag) {
      System.out.println("Name=" + strName);
    }
    // A NullPointerException from the superclass is printed and turned into a null return instead
    // of propagating.
    try {
      return super.subCreateChild(strName);
    } catch (NullPointerException npe) {
      if (strName == null) {
        System.out.println("name argument is null");
        return null;
      } else {
        System.out.println("Null pointer exception:" + strName + " : " + npe);
        return null;
      }
    }

  }

  // call back for the PageTitleModel
  CCPageTitleModel createModel() {
    CCPageTitleModel model = new CCPageTitleModel(
        RequestManager.getRequestContext().getServletContext(),
        PAGE_TITLE_SPEC);
    model.setValue(CHILD_PAGE_BUTTON_OK, PAGE_BUTTON_LABEL_OK);
    model.setValue(CHILD_PAGE_BUTTON_CANCEL, PAGE_BUTTON_LABEL_CANCEL);

    return model;
  }
  /**
   * Constructor that initializes child views.
   */
  public NewZoneViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL);

    // Only ever switches debugFlag on; the static flag is not cleared here when debugging is off.
    if (UIViewBeanBase.isDebuggingOn()) {
      debugFlag = true;
    }
  }

  /**
   * Create the listeners for this Viewbean. We are interested in
   * creating listeners for all the table models in the page, the page title
   * model and the actual page models that needs to be initialized.
   * @return Map
   */
  protected final Map getListeners() {
    Map listeners = new HashMap();

    /*
     * Create the data providers
     */
    zonesDataHelper = new ZonesDataHelper(UIViewBeanBase.
                                          getHttpRequest().
                                          getLocale());

    /*
     * create the listeners
     */
    mainTableListener = new NewZoneTableInitListener(RequestManager.
        getRequestContext
        ().getServletContext(),
        zonesDataHelper);

    // The listener is bound to this call's own model.
    CCPageTitleModel ptm = createModel();
    listeners.put(CHILD_PAGE_TITLE,
                  new PageTitleInitListener(ptm));
    listeners.put(CHILD_ACTION_MAIN_TABLE, mainTableListener);
    return listeners;
  }

  /**
   * Callback for the page display
   * @param event DisplayEvent
   */
  public final void beginDisplay(DisplayEvent event) {
    if (debugFlag) {
      System.out.println("Inside NewZoneViewBean beginDisplay");
    }
    // no data binding here
    super.beginDisplay(event);

  }

  public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
    super.beginChildDisplay(event);
    return true;
  }

  /**
   * handle the request events
   * @param invokedView String
   */
  protected final void handleRequest(String invokedView) {

    if ( (invokedView == null) || (invokedView.equals(""))) {
      throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
    }

    if (debugFlag) {
      System.out.println("get invokedView " + invokedView);
      System.out.println("get action value " + this.getUIContextAction());
    }
    CCTextField field = (CCTextField)this.getChild(TEXTFIELD_NAME);
    newZoneName = field.getValue().toString();
    setUIRequestContextValue(NEW_ZONE_NAME, field.getValue().toString());


    // On OK, every key of the member table is stored in the session so beginUIDisplay can build
    // the port list for the zone.
    if (this.getUIContextAction().equals(CHILD_PAGE_BUTTON_OK)) {
      wwnsList = getAllTableKeys(CHILD_ACTION_MAIN_TABLE);
      UIViewBeanBase.getHttpRequest().getSession().setAttribute(
          "newZonePorts", wwnsList);
    }

    if (debugFlag) {
      System.out.println("getUIContextAction():" + this.getUIContextAction());
    }
  }

  /**
   * Restores page state, then acts on the UI action. Any failure, including the missing-value
   * checks, is caught at the end and shown as an error alert rather than thrown.
   */
  protected final void beginUIDisplay(String topNavigation) {

    if (UIViewBeanBase.isDebuggingOn()) {
      snoopParameters();
    }

    HttpServletRequest req = UIViewBeanBase.getHttpRequest();
    // When this parameter equals "true", none of the action branches below run and the page just
    // redisplays with its restored values; a missing parameter counts as not "true".
    String fromBC = req.getParameter("esm.fromBC");

    try {
      // The command and the selected-row ids below are used only for debug output.
      String cmd = ActionDescriptor.getCommand(getUIContextAction());
      if (debugFlag) {
        System.out.println("COMMAND=" + cmd);
      }

      String ids[] = getUIContextSelectedRows();
      if (debugFlag) {
        System.out.println("zoneSetMembers=" + ids.length);
      }
      UIViewBeanBase.getHttpRequest().getLocale();
      // Runs the superclass display work before this page's context values are read.
      super.beginUIDisplay(topNavigation);

      fabricName = getUIRequestContextValue("fabricName");
      newZoneName = getUIRequestContextValue("newZoneName");
      zoneSetName = getUIRequestContextValue("zoneSetName");
      String primaryPageName = getUIRequestContextValue("primaryPageName");
      if (fabricName != null && !fabricName.equals("")) {
        setPageSessionAttribute("fabricId", fabricName);
        setUISessionContextValue("fabricId", fabricName);
      } else {
        // A request value is saved under "fabricId", and this fallback reads "fabricId" from the
        // page session before trying the UI session.
        fabricName = (String) getPageSessionAttribute("fabricId");
        if (fabricName == null || fabricName.equals("")) {
          fabricName = getUISessionContextValue("fabricId");
        }
      }

      // Looks for a name in the request, then the page session, then the UI session. A name that
      // is found is saved back to both sessions and put into the text field, so it survives trips
      // to the member picker pages and back.
      if (newZoneName == null || newZoneName.equals("")) {
        newZoneName = (String) getPageSessionAttribute("newZoneName");
        if (newZoneName == null || newZoneName.equals("")) {
          newZoneName = getUISessionContextValue("newZoneName");
        }
      }

      if (newZoneName != null && !newZoneName.equals("")) {
        setPageSessionAttribute("newZoneName", newZoneName);
        setUISessionContextValue("newZoneName", newZoneName);
        CCTextField field = (CCTextField) this.getChild(TEXTFIELD_NAME);
        field.setValue(newZoneName);
      }

      // Zone set and caller page names follow the fabric pattern: a request value is saved to both
      // sessions, otherwise the page session and then the UI session are tried.
      if (zoneSetName != null && !zoneSetName.equals("")) {
        setPageSessionAttribute("zoneSetName", zoneSetName);
        setUISessionContextValue("zoneSetName", zoneSetName);
      } else {
        zoneSetName = (String) getPageSessionAttribute("zoneSetName");
        if (zoneSetName == null || zoneSetName.equals("")) {
          zoneSetName = getUISessionContextValue("zoneSetName");
        }
      }

      if (primaryPageName != null && !primaryPageName.equals("")) {
        setPageSessionAttribute("primaryPageName", primaryPageName);
        setUISessionContextValue("primaryPageName", primaryPageName);
      } else {
        primaryPageName = (String) getPageSessionAttribute("primaryPageName");
        if (primaryPageName == null || primaryPageName.equals("")) {
          primaryPageName = getUISessionContextValue("primaryPageName");
        }
      }



      // The fabric and caller page names are required; a missing one becomes a localized
      // ApplicationErrorException, which the catch blocks below turn into an error alert, so none
      // of the actions run.
      if (fabricName == null || fabricName.equals("")) {
        IllegalArgumentException ex = new IllegalArgumentException(
                                         LocalizeUtil.getLocalizedString(
            FABRICNAME_IS_NULL,
            UIViewBeanBase.getHttpRequest().getLocale()));
        throw new ApplicationErrorException(ex.getMessage(), ex);
      }

      if (primaryPageName == null || primaryPageName.equals("")) {
        IllegalArgumentException ex = new IllegalArgumentException(
                                         LocalizeUtil.getLocalizedString(
            PRIMARYPAGENAME_IS_NULL,
            UIViewBeanBase.getHttpRequest().getLocale()));
        throw new ApplicationErrorException(ex.getMessage(), ex);
      }

      // On the first visit an empty port table is attached to the session and the helper's port
      // list is cleared. On later visits the session's table is adopted and each of its values is
      // appended to the helper's port list for display.
      if (req.getSession().getAttribute("sessionHashTable") == null) {
        // no port table attached to the session yet
        if (debugFlag) {
          System.out.println("No sessionHashTable found, going to attach one");
        }
        localHashTable.clear();
        this.zonesDataHelper.newZonePorts.clear();
        req.getSession().setAttribute("sessionHashTable", localHashTable);
      } else { //a sessionHashTable was found, extract if not empty
        if (debugFlag) {
          System.out.println(
              "attached sessionHashTable found, going to retrieve");
        }
        localHashTable = (Hashtable) req.getSession().getAttribute(
            "sessionHashTable");
        if (!localHashTable.isEmpty()) {
          Enumeration en = localHashTable.elements();
          Object obj = null;
          while (en.hasMoreElements()) {
            obj = en.nextElement();
            if (debugFlag) {
              System.out.println("object=" + obj.toString());
            }
            this.zonesDataHelper.newZonePorts.add(obj);
          }
        }
      }
      // Writes the current names plus this page's path as sourcePageName into the request context,
      // then forwards to the manual member entry page and returns without further display work.
      if (this.getUIContextAction().equals("specify.manually.selected") &&
          !"true".equals(fromBC)) {
        if (debugFlag) {
          System.out.println("SPECIFY>MANUALLY>SELECTED");
        }
        UIContext uic = UIContextManager.getUIRequestContext(
            this.getRequestContext().getRequest());
        if (debugFlag) {
          System.out.println("newZoneName***=" + newZoneName);
        }
        uic.setValue("esm." + "sourcePageName", "/esm/reports/NewZone");
        uic.setValue("esm." + "fabricName", fabricName);
        uic.setValue("esm." + "newZoneName", newZoneName);
        uic.setValue("esm." + "zoneSetName", zoneSetName);
        uic.setValue("esm." + "primaryPageName", primaryPageName);
        forwardToUrl("/esm/reports/SpecifyMembers",
                     uic.getHttpQueryString());
        return;
      } else if (this.getUIContextAction().equals("add.ports.selected") &&
                 !"true".equals(fromBC)) {
        if (debugFlag) {
          System.out.println("SPECIFY>ADD>PORTS");
        }
        UIContext uic = UIContextManager.getUIRequestContext(
            this.getRequestContext().getRequest());
        System.out.println("newZoneName***=" + newZoneName);
        uic.setValue("esm." + "fabricName", fabricName);
        uic.setValue("esm." + "newZoneName", newZoneName);
        uic.setValue("esm." + "zoneSetName", zoneSetName);
        uic.setValue("esm." + "sourcePageName", "/esm/reports/NewZone");
        uic.setValue("esm." + "primaryPageName", primaryPageName);
        forwardToUrl("/esm/reports/SelectMemberPorts",
                     uic.getHttpQueryString());
        return;
      }
      else if (this.getUIContextAction().equals(CHILD_PAGE_BUTTON_OK) &&
               !"true".equals(fromBC)) {
        // The stored key list is removed once read, so a later OK does not reuse the previous
        // request's keys.
        if (req.getSession().getAttribute(NEW_ZONE_PORTS) == null) {
          if (debugFlag) {
            System.out.println("No wwwnsList found in the session");
          }
        } else {
          wwnsList = (List) req.getSession().getAttribute(NEW_ZONE_PORTS);
          req.getSession().removeAttribute(NEW_ZONE_PORTS);
        }

        if (!wwnsList.isEmpty()) {
          if (debugFlag) {
            System.out.println("IS ALL KEYS LIST IS *NOT* EMPTY");
          }

          Object wwnsObject[] = wwnsList.toArray();
          if (debugFlag) {
            System.out.println("size of wwns = " + wwnsObject.length);
          }
          String wwns[] = new String[wwnsObject.length];
          // Each key has every "~" replaced by ","; for example a key "p1~p2" becomes "p1,p2".
          for (int i = 0; i < wwnsObject.length; i++) {
            wwns[i] = wwnsObject[i].toString().replaceAll("~", ",");
          }
          if (debugFlag) {
            System.out.println("FabricName=" + fabricName);
            System.out.println("newZoneName=" + newZoneName);
            System.out.println("wwns=" + wwns.length);
          }

          // An empty name or the placeholder "[Enter Name]" stops creation with a localized
          // invalid-name error, which the Throwable catch below shows as an alert.
          if (newZoneName == null || newZoneName.equals("") ||
              newZoneName.equals("[Enter Name]")) {
            throw new Exception(LocalizeUtil.getLocalizedString(
                INVALID_ZONE_NAME, UIViewBeanBase.getHttpRequest().getLocale()));
          }
          boolean ifExists = false;
          // A failed lookup is treated as "does not exist", so creation goes ahead.
          try {
            ifExists = zonesDataHelper.isExistingZone(fabricName, newZoneName);
          } catch (Exception ex) {
            ifExists = false;
          }

          if (ifExists) {
            throw new Exception(LocalizeUtil.getLocalizedString(ZONE_ALREADY_EXISTS,
                UIViewBeanBase.getHttpRequest().getLocale()));
          }
          // After creating the zone, the saved name is dropped from the page session and the UI
          // session so the next new zone starts without it.
          zonesDataHelper.CreateZone(fabricName, newZoneName, wwns);
          removePageSessionAttribute(NEW_ZONE_NAME);
          this.removeFromUISessionContext(NEW_ZONE_NAME);
        } else {
          if (debugFlag) {
            System.out.println("IS ALL KEYS LIST IS EMPTY");
          }
        }
        // Chooses where to return by the caller page name; for any page other than the three
        // handled, no forward happens and the method simply returns.
        UIContext uic = UIContextManager.getUIRequestContext(
            this.getRequestContext().getRequest());
        if (primaryPageName.equals("/esm/reports/DetailFabric")) {
          uic.setValue("esm." + "fabricName", fabricName);
          forwardToUrl(primaryPageName, uic.getHttpQueryString());
          return;
        } else if (primaryPageName.equals("/esm/reports/NewZoneSet")) {
          // The zone set name and activation status are moved from the session into the request
          // context and removed from the session, so they are passed on only once.
          String newZoneSetName = (String) UIViewBeanBase.getHttpRequest().
              getSession().getAttribute("newZoneSetName");
          UIViewBeanBase.getHttpRequest().getSession().removeAttribute(
              "newZoneSetName");
          String activationStatus = (String) UIViewBeanBase.getHttpRequest().
              getSession().getAttribute("activationStatus");
          UIViewBeanBase.getHttpRequest().getSession().removeAttribute(
              "activationStatus");
          uic.setValue("esm." + "newZoneSetName", newZoneSetName);
          uic.setValue("esm." + "activationStatus", activationStatus);

          uic.setValue("esm." + "fabricName", fabricName);
          forwardToUrl(primaryPageName, uic.getHttpQueryString());
          return;
        } else if (primaryPageName.equals("/esm/reports/DetailZoneSet")) {
          // Fetches details of the new zone and stores them in a session Hashtable keyed by zone
          // name, creating that table if absent; an entry with the same name is overwritten.
          Identity fabricId = zonesDataHelper.getFabricIdentity(fabricName);
          Object obj = null;

          if (req.getSession().getAttribute("sessionHashTableForZones") == null) {
            Hashtable localHashTableForZones = new Hashtable();
            obj = zonesDataHelper.returnSpecificSoftZoneDetails(fabricId.
                toCondensedString(), newZoneName);
            localHashTableForZones.put(newZoneName, obj);
            req.getSession().setAttribute("sessionHashTableForZones",
                                          localHashTableForZones);

          } //a sessionHashTable was found, extract if not empty
          else {
            Hashtable localHashTableForZones = (Hashtable) req.getSession().
                getAttribute("sessionHashTableForZones");
            obj = zonesDataHelper.returnSpecificSoftZoneDetails(fabricId.
                toCondensedString(), newZoneName);

            localHashTableForZones.put(newZoneName, obj);
            req.getSession().removeAttribute("sessionHashTableForZones");
            req.getSession().setAttribute("sessionHashTableForZones",
                                          localHashTableForZones);

          }
          // The fabric is passed on as its identity's condensed string rather than as the fabric
          // name.
          uic.setValue("esm." + "fabricId", fabricId.toCondensedString());
          uic.setValue("esm." + "zoneSetName", zoneSetName);
          uic.setValue("esm." + "newZoneName", newZoneName);
          forwardToUrl(primaryPageName, uic.getHttpQueryString());
          return;
        }
        return;
      }
      else if (this.getUIContextAction().equals("remove.ports.selected") &&
          !"true".equals(fromBC)) {
        String[] wwns = getUIContextSelectedRows();
        if (debugFlag) {
          System.out.println("size of wwns = " + wwns.length);
        }

        if (localHashTable != null) {
          Object oo = null;
          // A selected key "AB~CD" is looked up as "ab,cd"; a key not in the table only produces a
          // debug message.
          for (int i = 0; i < wwns.length; i++) {
            System.out.println("trying to remove port: " +
                               wwns[i].toString().toLowerCase());
            // keys are stored in lowercase with "~" replaced by ","
            oo = localHashTable.remove(wwns[i].toString().toLowerCase()
                                       .replaceAll("~",
                                                   ","));
            if (oo == null) {
              if (debugFlag) {
                System.out.println("ROW=" + wwns[i] + " COULD NOT BE DELETED as key not found");
              }
            } else if (debugFlag) {
              System.out.println("DELETED ROW=" + wwns[i]);
            }
          }

          zonesDataHelper.newZonePorts.clear();
          Enumeration en = localHashTable.elements();
          Object obj = null;
          while (en.hasMoreElements()) {
            obj = en.nextElement();
            if (debugFlag) {
              System.out.println("object=" + obj.toString());
            }
            this.zonesDataHelper.newZonePorts.add(obj);
          }

          // Reattaches the updated table under the same session attribute name.
          req.getSession().removeAttribute("sessionHashTable");
          req.getSession().setAttribute("sessionHashTable", localHashTable);

        }

      }

      if (debugFlag) {
        System.out.println("fabricId=" + fabricName);
      }

    }

    catch (IllegalArgumentException e) {
      e.printStackTrace();
      StackTraceElement[] st = e.getStackTrace();
      Exception newE = new Exception(
      LocalizeUtil.getLocalizedString(
          ILLEGAL_ARGUMENT,
          UIViewBeanBase.getHttpRequest().getLocale()));
      newE.setStackTrace(st);
      setErrorAlert(newE.getMessage(), newE);
    } catch (ThreadDeath td) {
      throw td;
    } catch (Throwable t) {
      t.printStackTrace();
      setErrorAlert(t.getMessage(), t);
    }
  }

  /**
   * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError, so subRegisterChildren
   * needs no try block around its class lookups.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }


}
