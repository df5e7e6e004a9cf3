/*
 * Shows one storage profile on a detail page of a JATO web console and lets the user rename it,
 * edit its layout settings, reset the form or delete the profile. Every handler and the render
 * step look up the profile again through getProfileByKey, using the key collection stored in the
 * "CurProfile" page-session attribute. Before each render, beginDisplay calls loadPropertiesData,
 * which fills the controls and, for the "storage" user, disables the ones that may not change. The
 * save handler compares each submitted value with the stored one, records each setter's outcome in
 * an SETransaction and calls save once if any setter succeeded. The constructor must build both
 * models before registerChildren runs, because child registration reads them.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * createChild checks four sources of child views in a fixed order: the base class, the page title
 * model, the property sheet model, and then the children this class names itself. The two models
 * and the option arrays are per-instance fields that are built when the bean is constructed.
 */
public class ProfileDetailsViewBean extends SEViewBeanBase
{

  // Page name for this bean
  private static final String PAGE_NAME = "ProfileDetails";

  // Tab name for this bean
  private static final int TAB_NAME = 50;

  // Default JSP
  private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ProfileDetails.jsp";

  /**
   * Each CHILD_*_VALUE name reaches createChild through the property sheet branch, so the property
   * sheet model must support it. The casts in that branch expect a drop-down, a check box or a
   * text field, depending on the name.
   */
  public static final String CHILD_NAME_VALUE = "nameValue";

  public static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";

  public static final String CHILD_STATE_VALUE = "stateValue";

  public static final String CHILD_TYPE_VALUE = "typeValue";

  public static final String CHILD_RAIDLEVEL_VALUE = "raidlevelValue";

  public static final String CHILD_SEGSIZE_VALUE = "segsizeValue";

  public static final String CHILD_READAHEAD_VALUE = "readaheadValue";

  public static final String CHILD_NUMDRIVES_VALUE = "numberofdrivesValue";

  public static final String CHILD_ARRAYTYPE_VALUE = "arraytypeValue";

  public static final String CHILD_DEDICATEDHOTSPARE_VALUE = "dedicatedhotspareValue";

  public static final String CHILD_VIRTSTRATEGY_VALUE = "virtstrategyValue";

  public static final String CHILD_STRIPESIZE_VALUE = "stripesizeValue";

  /**
   * The three button names are not registered directly in registerChildren, so they must come from
   * the page title or property sheet registration. The handle<Name>Request methods below are bound
   * to these names, so a rename has to change both the constant and the handler.
   */
  public static final String CHILD_DELETE_BUTTON = "DeleteButton";

  public static final String CHILD_SAVE_BUTTON = "SaveButton";

  public static final String CHILD_RESET_BUTTON = "ResetButton";

  /**
   * Registered in registerChildren and used by addBreadcrumb as the link back to the summary page.
   * handleBackToIndexHrefRequest handles it.
   */
  public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

  private static final String CHILD_BREADCRUMB = "BreadCrumb";

  /**
   * A hidden field holding the localized prompt text that createChild sets.
   */
  private static final String CHILD_DBCLICKPROMPT = "DBClickPrompt";

  /**
   * These hidden fields carry validation patterns and prompt strings to the page. Their values are
   * fixed when createChild builds them, not when the page renders.
   */
  private static final String CHILD_HIDDEN_DESCRIPTIONVAL = "descriptionValidation";
  private static final String CHILD_HIDDEN_DESCPROMPTSTRING = "descCheckPrompt";
  private static final String CHILD_HIDDEN_NAMEVAL = "nameValidation";
  private static final String CHILD_HIDDEN_NAMEPROMPTSTRING = "nameCheckPrompt";
  private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING = "NoNamePrompt";

  /**
   * Both models start as null and are filled by the create methods that the constructor calls.
   * loadPropertiesData may later replace propertySheetModel with a legacy layout.
   */
  private CCPageTitleModel pageTitleModel = null;
  private CCPropertySheetModel propertySheetModel = null;

  /**
   * Holds the sub-reports table rows. It is reattached to whichever property sheet model is
   * current, and it is filled with the profile in loadPropertiesData.
   */
  private ProfileSubReportsModel subModel;

  /**
   * Each option pairs a resource key with an integer written as a string. loadPropertiesData
   * selects an option with Integer.toString of the profile getter, and the save handler reads the
   * choice back with Integer.parseInt. The option values must therefore be the same integers the
   * profile getters and setters use.
   */
  private CCOption[] raidOptions = new CCOption[] {
    new CCOption("se6920.profile.raidlevel.0", Integer.toString(0)),
    new CCOption("se6920.profile.raidlevel.1", Integer.toString(1)),
    new CCOption("se6920.profile.raidlevel.5", Integer.toString(5))};

  /**
   * Segment size option values run from 0 to 4.
   */
  private CCOption[] segSizeOptions = new CCOption[] {
    new CCOption("se6920.profile.segmentsize.0", Integer.toString(0)),
    new CCOption("se6920.profile.segmentsize.1", Integer.toString(1)),
    new CCOption("se6920.profile.segmentsize.2", Integer.toString(2)),
    new CCOption("se6920.profile.segmentsize.3", Integer.toString(3)),
    new CCOption("se6920.profile.segmentsize.4", Integer.toString(4))};

  /**
   * Drive count option values are 0 and then 2 through 14. A stored count outside this list has no
   * option to select.
   */
  private CCOption[] numDrivesOptions = new CCOption[] {
    new CCOption("se6920.profile.numberofdrives.0", Integer.toString(0)),
    new CCOption("se6920.profile.numberofdrives.2", Integer.toString(2)),
    new CCOption("se6920.profile.numberofdrives.3", Integer.toString(3)),
    new CCOption("se6920.profile.numberofdrives.4", Integer.toString(4)),
    new CCOption("se6920.profile.numberofdrives.5", Integer.toString(5)),
    new CCOption("se6920.profile.numberofdrives.6", Integer.toString(6)),
    new CCOption("se6920.profile.numberofdrives.7", Integer.toString(7)),
    new CCOption("se6920.profile.numberofdrives.8", Integer.toString(8)),
    new CCOption("se6920.profile.numberofdrives.9", Integer.toString(9)),
    new CCOption("se6920.profile.numberofdrives.10", Integer.toString(10)),
    new CCOption("se6920.profile.numberofdrives.11", Integer.toString(11)),
    new CCOption("se6920.profile.numberofdrives.12", Integer.toString(12)),
    new CCOption("se6920.profile.numberofdrives.13", Integer.toString(13)),
    new CCOption("se6920.profile.numberofdrives.14", Integer.toString(14))
  };

  /**
   * Array type option values run from 0 to 5.
   */
  private CCOption[] arrayTypeOptions = new CCOption[] {
    new CCOption("se6920.profile.arraytype.0", Integer.toString(0)),
    new CCOption("se6920.profile.arraytype.1", Integer.toString(1)),
    new CCOption("se6920.profile.arraytype.2", Integer.toString(2)),
    new CCOption("se6920.profile.arraytype.3", Integer.toString(3)),
    new CCOption("se6920.profile.arraytype.4", Integer.toString(4)),
    new CCOption("se6920.profile.arraytype.5", Integer.toString(5))
  };

  /**
   * These are the strategies the user can choose on a normal profile. createChild attaches this
   * list, and loadPropertiesData replaces it only when the profile's strategy is 2.
   */
  private CCOption[] vStrategyOptions = new CCOption[] {
    new CCOption("se6920.profile.virtstrategy.0", Integer.toString(0)),
    new CCOption("se6920.profile.virtstrategy.1", Integer.toString(1))
  };

  /**
   * A single option for strategy 2, swapped in so that a legacy profile's stored value has an
   * option to display.
   */
  private CCOption[] vStrategyOptionsLegacy = new CCOption[] {
    new CCOption("se6920.profile.virtstrategy.2", Integer.toString(2))
  };

  /**
   * The value -1 is the only option the save handler treats as an unspecified stripe size.
   * Strategy 0 requires -1, and strategy 1 requires anything else.
   */
  private CCOption[] stripeSizeOptions = new CCOption[] {
    new CCOption("se6920.profile.stripesize.-1", Integer.toString(-1)),
    new CCOption("se6920.profile.stripesize.0", Integer.toString(0)),
    new CCOption("se6920.profile.stripesize.1", Integer.toString(1)),
    new CCOption("se6920.profile.stripesize.2", Integer.toString(2)),
    new CCOption("se6920.profile.stripesize.3", Integer.toString(3)),
    new CCOption("se6920.profile.stripesize.4", Integer.toString(4)),
    new CCOption("se6920.profile.stripesize.5", Integer.toString(5)),
    new CCOption("se6920.profile.stripesize.6", Integer.toString(6))
  };

  /**
   * The order matters: registerChildren passes pageTitleModel and propertySheetModel to the
   * utility registrars, so both models must exist first.
   */
  public ProfileDetailsViewBean() {
    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    createPageTitleModel();
    createPropertySheetModel();
    registerChildren();
  }

  /**
   * Registers this page's own links and hidden fields, then the page title children, then the
   * property sheet children. createChild later builds each name on demand.
   */
  protected void registerChildren() {
    super.registerChildren();
    registerChild(CHILD_BACKTOINDEX_HREF, CCHref.class);
    registerChild(CHILD_BREADCRUMB, CCBreadCrumbs.class);
    registerChild(CHILD_DBCLICKPROMPT, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_DESCRIPTIONVAL, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_DESCPROMPTSTRING, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NAMEVAL, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING, CCHiddenField.class);
    registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING, CCHiddenField.class);
    // register children for the page title
    ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
    // Registers every control defined in the property sheet model, including the CHILD_*_VALUE
    // fields configured in createChild.
    PropertySheetUtil.registerChildren(this, propertySheetModel);
  }

  /**
   * Builds a child view on demand for a registered name. Controls from the property sheet get
   * extra setup after creation: option lists for the drop-downs, "true"/"false" values for the
   * check boxes, and length limits for the text fields.
   */
  protected View createChild(String name) {
    View child = null;

    // The base class is asked first, so any name it supports is never built by the branches below.
    if (super.isChildSupported(name)) {
      child = super.createChild(name);
    } else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
      child = ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
    } else if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
      child = PropertySheetUtil.createChild(this, propertySheetModel, name);
      // The utility creates the generic control, and the chain below adds the setup that only this
      // page needs. A name without a matching branch keeps the utility's default setup.
      if (name.equals(CHILD_RAIDLEVEL_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(raidOptions));
      } else if (name.equals(CHILD_SEGSIZE_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(segSizeOptions));
      } else if (name.equals(CHILD_NUMDRIVES_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(numDrivesOptions));
      } else if (name.equals(CHILD_ARRAYTYPE_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(arrayTypeOptions));
      } else if (name.equals(CHILD_VIRTSTRATEGY_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(vStrategyOptions));
      } else if (name.equals(CHILD_STRIPESIZE_VALUE)) {
        CCDropDownMenu tempChild = (CCDropDownMenu) child;
        tempChild.setOptions(new OptionList(stripeSizeOptions));
      } else if (name.equals(CHILD_DEDICATEDHOTSPARE_VALUE)) {
        CCCheckBox tempChild = (CCCheckBox) child;
        // With these values, a submitted check box reads as the text of Boolean.TRUE or
        // Boolean.FALSE. isChecked compares against them in the save handler.
        tempChild.setCheckedValue(Boolean.TRUE.toString());
        tempChild.setUncheckedValue(Boolean.FALSE.toString());
      } else if (name.equals(CHILD_READAHEAD_VALUE)) {
        CCCheckBox tempChild = (CCCheckBox) child;
        tempChild.setCheckedValue(Boolean.TRUE.toString());
        tempChild.setUncheckedValue(Boolean.FALSE.toString());
      } else if (name.equals(CHILD_NAME_VALUE)) {
        CCTextField tempChild = (CCTextField) child;
        // The browser caps the name at 32 characters. The size of 60 only sets the display width
        // of the field.
        tempChild.setMaxLength(32);
        tempChild.setSize(60);
      } else if (name.equals(CHILD_DESCRIPTION_VALUE)) {
        CCTextField tempChild = (CCTextField) child;
        // The browser caps the description at 256 characters. The size of 80 only sets the display
        // width of the field.
        tempChild.setMaxLength(256);
        tempChild.setSize(80);
      }
    } else if (name.equals(CHILD_BREADCRUMB)) {
      // Note: do not need to set breadcrumbsModel since we pass addBreadcrumb the text strings
      CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
      child = new CCBreadCrumbs(this, model, name);
    } else if (name.equals(CHILD_BACKTOINDEX_HREF)) {
      // The link starts with a null value. Only its name matters here, because it routes to
      // handleBackToIndexHrefRequest.
      child = new CCHref(this, name, null);
    } else if (name.equals(CHILD_DBCLICKPROMPT)) {
      // The prompt is resolved through UIUtil.getBUIString when the child is created, so it uses
      // whatever string that lookup returns at that time.
      child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.profile.details.action.dbclickprompt"));
    } else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL)) {
      // Pattern is a regular expression string
      child = new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
    } else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING)) {
      child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.profile.details.action.DescCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NAMEVAL)) {
      // The name must be one or more letters, digits, underscores or hyphens. The description
      // pattern ends in *, so it also accepts empty text, while this pattern rejects an empty
      // name.
      child = new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
    } else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING)) {
      child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.profile.details.action.NameCheckPrompt"));
    } else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING)) {
      child = new CCHiddenField(this, name, UIUtil.getBUIString("se6920ui.bui.profile.details.action.NoNameCheckPrompt"));
    } else {
      // Any name that no source claims is rejected at once instead of returning a null child.
      throw new IllegalArgumentException("Invalid child name [" + name + "]");
   }

    return child;
  }

  /**
   * The framework calls this before every render, including renders reached when a handler
   * forwards back to this page. Because of that, the controls always show the values freshly
   * loaded from the stored profile, not the submitted ones.
   */
  public void beginDisplay(DisplayEvent event) throws ModelControlException {
    super.beginDisplay(event);

    // This method is called by the framework just before rendering this page.
    // It provides an opportunity for application programmers to populate
    // dynamic data in this page's child views before rendering in this page.
    loadPropertiesData();
    // Sets the help page for this screen.
    setHelpLink("unity-storageprofiledetails.html");
  }

  /**
   * Handles the BackToIndexHref hyperlink request. <br/>
   */
  public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
  throws ServletException, IOException {
    // Goes back to the profiles summary page without reading or changing anything here.
    ViewBean targetView = getViewBean(ProfilesSummaryViewBean.class);
    targetView.forwardTo(getRequestContext());
  }

  /**
   * Handles the SaveButton request. <br/>
   */
  public void handleSaveButtonRequest(RequestInvocationEvent event)
           throws ServletException, IOException {

    // Stays null only on the error path, which returns before the profile is used.
    StorageProfileInterface object = null;
    // Set to the real value only after the profile loads. Name and description are saved whatever
    // it holds, but the layout settings are compared only when it is false.
    boolean inUse = true;

    try {
      // The key is stored in page session before this page is shown. Every handler reads it under
      // the same attribute name.
      Collection key = (Collection) getPageSessionAttribute("CurProfile");
      object = getProfileByKey(key);
      inUse = object.isInUse();
    } catch (ConfigMgmtException cex) {
      Trace.error(this, "handleSaveButtonRequest", cex);
      // If the profile cannot be loaded, nothing is compared. The page re-renders with the error
      // alert.
      SEAlertComponent.error(this, "se6x20ui.error.error", cex);
      // Without the profile there is nothing to save; show the error.
      forwardTo(getRequestContext());
      return;
    }

    // The transaction collects the resource keys of the labels that succeeded or failed.
    // Afterwards it decides which alert to show and whether save is called at all.
    SETransaction trans = new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");

    String newValue;

    // Check each property value.  If it doesn't match the current
    // value, try to update it.  If an update fails, record it as a
    // failed operation.
    //
    // Use the string version of the m_ctl_name defined in XML for
    // successlist and errorlist.
    //
    // Only tries to save values that are NOT in-use because the controls
    // are disabled (and won't return any values)

    DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
    String curValue;

    // The submitted value is compared with the stored one. A setter is called only when they
    // differ, so an unchanged field adds no operation to the transaction.
    newValue = (String) ctrl_id.getValue();
    curValue = object.getName();

    Trace.verbose(this, "handleSaveButtonRequest", "Name:");
    Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValue + "'");
    Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValue  + "'");

    // Name and description are handled even for in-use profiles, because only the layout settings
    // are inside the inUse block below.
    if (!newValue.equals(curValue)) {
      try {
        Trace.verbose(this, "handleSaveButtonRequest", "Saving name: " + newValue);
        object.setName(newValue);
        trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.name");
      } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleSaveButtonRequest", cex);
        trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.name", cex);
      }
    } else {
      Trace.verbose(this, "handleSaveButtonRequest", "No name change");
    }

    ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
    newValue = (String) ctrl_id.getValue();
    curValue = object.getDescription();

    // Only BadParameterException is caught for the description. Other checked failures from
    // setDescription are not handled here.
    if (!newValue.equals(curValue)) {
      try {
        Trace.verbose(this, "handleSaveButtonRequest", "Saving description: " + newValue);
        object.setDescription(newValue);
        trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.description");
      } catch (BadParameterException bex) {
        Trace.verbose(this, "handleSaveButtonRequest", bex);
        trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.description", bex);
      }
    } else {
      Trace.verbose(this, "handleSaveButtonRequest", "No description change");
    }

    int newValueInt;

    // Each setting in this block follows the same pattern: parse the drop-down value, compare it
    // with the getter, and call the setter only when they differ.
    if (!inUse) {
      CCDropDownMenu dropMenu = (CCDropDownMenu) getChild(CHILD_RAIDLEVEL_VALUE);
      newValue = (String) dropMenu.getValue();
      // The option value string becomes an int. For example, choosing the RAID 5 option gives "5"
      // and then 5, which is compared with getRAIDLevel.
      newValueInt = Integer.parseInt(newValue);
      int curValueInt = object.getRAIDLevel();

      Trace.verbose(this, "handleSaveButtonRequest", "RAID Level:");
      Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValueInt + "'");
      Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValueInt + "'");
      if (newValueInt != curValueInt) {
        try {
          Trace.verbose(this, "handleSaveButtonRequest", "Saving RAIDLevel: " + newValueInt);
          object.setRAIDLevel(newValueInt);
          trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.raidlevel");
        } catch (BadParameterException bex) {
          Trace.error(this, "handleSaveButtonRequest", bex);
          trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.raidlevel", bex);
        }
      }

      dropMenu = (CCDropDownMenu) getChild(CHILD_SEGSIZE_VALUE);
      newValue = (String) dropMenu.getValue();
      newValueInt = Integer.parseInt(newValue);
      curValueInt = object.getSegmentSize();

      Trace.verbose(this, "handleSaveButtonRequest", "Segment Size:");
      Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValueInt + "'");
      Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValueInt + "'");
      if (newValueInt != curValueInt) {
        try {
          Trace.verbose(this, "handleSaveButtonRequest", "Saving SegmentSize: " + newValueInt);
          object.setSegmentSize(newValueInt);
          trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.segsize");
        } catch (BadParameterException bex) {
          Trace.error(this, "handleSaveButtonRequest", bex);
          trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.segsize", bex);
        }
      }

      dropMenu = (CCDropDownMenu) getChild(CHILD_NUMDRIVES_VALUE);
      newValue = (String) dropMenu.getValue();
      newValueInt = Integer.parseInt(newValue);
      curValueInt = object.getNumberOfDisks();

      Trace.verbose(this, "handleSaveButtonRequest", "# Drives:");
      Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValueInt + "'");
      Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValueInt + "'");
      if (newValueInt != curValueInt) {
        try {
          Trace.verbose(this, "handleSaveButtonRequest", "Saving NumberOfDrives: " + newValueInt);
          object.setNumberOfDisks(newValueInt);
          trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.numberofdrives");
        } catch (BadParameterException bex) {
          Trace.error(this, "handleSaveButtonRequest", bex);
          trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.numberofdrives", bex);
        }
      }

      dropMenu = (CCDropDownMenu) getChild(CHILD_ARRAYTYPE_VALUE);
      newValue = (String) dropMenu.getValue();
      newValueInt = Integer.parseInt(newValue);
      curValueInt = object.getArrayType();

      Trace.verbose(this, "handleSaveButtonRequest", "Array Type:");
      Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curValueInt + "'");
      Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newValueInt + "'");
      if (newValueInt != curValueInt) {
        try {
          Trace.verbose(this, "handleSaveButtonRequest", "Saving Array type: " + newValueInt);
          object.setArrayType(newValueInt);
          trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.arraytype");
        } catch (BadParameterException bex) {
          Trace.error(this, "handleSaveButtonRequest", bex);
          trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.arraytype", bex);
        }
      }

      //*******************************************************
      // Save Virt and Striping.
      //*******************************************************
      int newVirtStrat, curVirtStrat, newStripeSize, curStripeSize;

      // Strategy and stripe size are both read before either setter is called, because whether
      // they are valid depends on the pair.
      dropMenu = (CCDropDownMenu) getChild(CHILD_VIRTSTRATEGY_VALUE);
      newValue = (String) dropMenu.getValue();
      newVirtStrat = Integer.parseInt(newValue);
      curVirtStrat = object.getVirtualizationStrategy();


      if (Trace.isTraceEnabled(this)) {
        Trace.verbose(this, "handleSaveButtonRequest", "Virtualization Strategy:");
        Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curVirtStrat + "'");
        Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newVirtStrat + "'");
      }

      dropMenu = (CCDropDownMenu) getChild(CHILD_STRIPESIZE_VALUE);
      newValue = (String) dropMenu.getValue();
      newStripeSize = Integer.parseInt(newValue);
      curStripeSize = object.getStripeSize();

      if (Trace.isTraceEnabled(this)) {
        Trace.verbose(this, "handleSaveButtonRequest", "Virtualization Stripe Size:");
        Trace.verbose(this, "handleSaveButtonRequest", "--> Current value: '" + curStripeSize + "'");
        Trace.verbose(this, "handleSaveButtonRequest", "--> New     value: '" + newStripeSize + "'");
      }

      // Error Conditions:
      // 1.  VirtStrategy is 0, but stripe size is specified.
      // 2.  VirtStrategy is 1, but stripe size is unspecified (-1).
      if ((newVirtStrat == 0) && (newStripeSize != -1)) {
        // For example, strategy 0 with stripe size 2 fails here with error.1, and strategy 1 with
        // -1 fails with error.2. In both cases neither setter is called. Any other strategy, such
        // as 2, skips both checks.
        trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.stripesize",
                                 "se6920ui.bui.profile.details.stripesize.error.1");
      } else if ((newVirtStrat == 1) && (newStripeSize == -1)) {
        trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.stripesize",
                                 "se6920ui.bui.profile.details.stripesize.error.2");
      } else {
        // Once the pair is valid, each value is saved on its own and only if it changed. A new
        // stripe size with an unchanged strategy calls setStripeSize alone.
        if (newVirtStrat != curVirtStrat) {
          try {
            Trace.verbose(this, "handleSaveButtonRequest", "Saving VirtStrategy: " + newVirtStrat);
            object.setVirtualizationStrategy(newVirtStrat);
            trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.virtstrategy");
          } catch (BadParameterException bex) {
            Trace.error(this, "handleSaveButtonRequest", bex);
            trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.virtstrategy", bex);
          }
        }

        if (newStripeSize != curStripeSize) {
          try {
            Trace.verbose(this, "handleSaveButtonRequest", "Saving Stripe Size: " + newStripeSize);
            object.setStripeSize(newStripeSize);
            trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.stripesize");
          } catch (BadParameterException bex) {
            Trace.error(this, "handleSaveButtonRequest", bex);
            trans.addFailedOperation("se6920ui.bui.profile.details.propertylable.stripesize", bex);
          }
        }
      }

      // The check box setters are not in a try block. A change is always recorded as a success,
      // and the setter result is not checked.
      CCCheckBox c_box = (CCCheckBox) getChild(CHILD_DEDICATEDHOTSPARE_VALUE);
      if (object.dedicatedSpareExists() != c_box.isChecked()) {
        Trace.verbose(this, "handleSaveButtonRequest", "Saving Dedicated Hotspare: " + c_box.isChecked());
        object.setDedicatedSpare(c_box.isChecked());
        trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.dedicatedhotspare");
      } else {
        Trace.verbose(this, "handleSaveButtonRequest", "No change to Dedicated Hotspare");
      }

      c_box = (CCCheckBox) getChild(CHILD_READAHEAD_VALUE);
      if (object.isReadAheadEnabled() != c_box.isChecked()) {
        Trace.verbose(this, "handleSaveButtonRequest", "Saving ReadAhead: " + c_box.isChecked());
        object.setReadAhead(c_box.isChecked());
        trans.addSuccessfulOperation("se6920ui.bui.profile.details.propertylable.readahead");
      } else {
        Trace.verbose(this, "handleSaveButtonRequest", "No change to ReadAhead");
      }

    }

    // If anything happened...
    if (trans.isAnyOperations()) {
      // If anything succeeded, try to save.
      // Catch an exception if there's an error on save itself.
      if (trans.isAnySuccess()) {
        // Try to save
        try {
          // Save runs once, after every setter. Successful changes are saved even when other
          // fields failed, and the failures are then reported together.
          Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
          object.save();
          Trace.verbose(this, "handleSaveButtonRequest", "Saved");

          // If anything couldn't be saved, pop up the error alert
          if (trans.isAnyFailure()) {
            // Partial success shows an error alert that lists the labels of the failed fields.
            SEAlertComponent.error(this,
                                   "se6920ui.error.profile.details.somesavefailed",
                                   trans.getDelimitedFailureList());
          } else {
            SEAlertComponent.info(this, "se6920ui.savesuccessful", "");
          }

        // If more of a fundamental error occurred saving, log an error
        // and pop up an alert.
        } catch (ConfigMgmtException cex) {
          Trace.error(this, "handleSaveButtonRequest", cex);
          // If save itself fails, both lists are logged, so the log shows which changes were
          // attempted and which were already rejected.
          Trace.error(this, "handleSaveButtonRequest", "Saved:  " + trans.getDelimitedSuccessList());
          Trace.error(this, "handleSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
          SEAlertComponent.error(this, "se6x20ui.error.error", cex);
        }
      } else {
        // Reached when every attempted change failed, so save is not called.
        Trace.error(this, "handleSaveButtonRequest", "No changes to save!");
        Trace.error(this, "handleSaveButtonRequest", "Failed: " + trans.getDelimitedFailureList());
        // All changes were invalid
        SEAlertComponent.error(this, "se6920ui.error.profile.details.savefailed",
                               trans.getDelimitedFailureList());
      }
    } else {
      // Reached when no value differed from the stored profile.
      Trace.verbose(this, "handleSaveButtonRequest", "No changes made to be saved!");
      // User didn't make any changes at all
      SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
    }
    // Every path except the early load failure ends here. That path has already forwarded, and
    // beginDisplay reloads the controls from the profile.
    forwardTo(getRequestContext());
  }

  /**
   * Handles the ResetButton request. <br/>
   */
  public void handleResetButtonRequest(RequestInvocationEvent event)
           throws ServletException, IOException {
    // Only name and description are set from the stored profile here. beginDisplay then
    // repopulates every control again when the page renders.
    Collection key = (Collection) getPageSessionAttribute("CurProfile");

    try {
      StorageProfileInterface object = getProfileByKey(key);

      // Repopulate the name and description from object.
      DisplayField ctrl_id = (DisplayField) getChild(CHILD_NAME_VALUE);
      ctrl_id.setValue(object.getName());

      ctrl_id = (DisplayField) getChild(CHILD_DESCRIPTION_VALUE);
      ctrl_id.setValue(object.getDescription());
    } catch (ConfigMgmtException cex) {
      Trace.error(this, "handleResetButtonRequest", cex);
      // A failed lookup shows a reset error alert and still re-renders the page.
      SEAlertComponent.error(this, "se6x20ui.error.resetfailed", cex);
    }

    // Forward on back to page itself and don't do anything else.
    forwardTo(getRequestContext());
  }

  /**
   * Handles the DeleteButton request. <br/>
   */
  public void handleDeleteButtonRequest(RequestInvocationEvent event)
           throws ServletException, IOException {
    // Delete this profile.
    ConfigContext cfgctx = getConfigContext();
    // Each delete gets its own manager, initialized with the request's config context before the
    // lookup.
    Collection key = (Collection) getPageSessionAttribute("CurProfile");
    MethodCallStatus status = null;

    try {
      ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory.getManager();
      mgr.init(cfgctx, null);

      StorageProfileInterface profile = mgr.getByKey(key);
      String name = profile.getName();
      // Delete is attempted only for a profile that is not in use. Otherwise status stays null and
      // the in-use message below is chosen.
      if ((profile != null) && !profile.isInUse()) {
        status = mgr.delete(key);
      }

      // UIUtil.isMCSSuccess decides success from the returned status, and the success path ends on
      // the summary page.
      if (UIUtil.isMCSSuccess(status)) {
        Trace.verbose(this, "handleDeleteButtonRequest", "Profile deleted");
        ViewBean targetView = getViewBean(ProfilesSummaryViewBean.class);
        // The info alert is attached to the summary bean before forwarding, so it appears there,
        // with the deleted profile's name substituted.
        SEAlertComponent.info((SEViewBeanBase) targetView,
                              UIUtil.getBUIString1Subst("se6920.profile.delete", name),
                              "");
        targetView.forwardTo(getRequestContext());
        return;
      } else {
        // No status means the profile was in use and no delete was attempted.
        if (status == null || status.getReturnCode() == 6) {
          // A null status or return code 6 gets the same in-use message. The English text goes to
          // the log and the resource key goes to the alert.
          Trace.error(this, "handleDeleteButtonRequest", UIUtil.getEnglishBUIString("se6920ui.error.profile.details.inuse.delete"));
          SEAlertComponent.error(this, "se6x20ui.error.deleting", "se6920ui.error.profile.details.inuse.delete");
        } else {
          Trace.error(this, "handleDeleteButtonRequest", "Error deleting a storage profile.");
          // Other return codes map to the resource key "error.cim." followed by the code. For
          // example, code 4 becomes "error.cim.4".
          Trace.error(this, "handleDeleteButtonRequest", UIUtil.getEnglishBUIString("error.cim." + status.getReturnCode()));
          SEAlertComponent.error(this, "se6x20ui.error.deleting", "error.cim." + status.getReturnCode());
        }
      }
    } catch (ConfigMgmtException cex) {
      Trace.error(this, "handleDeleteButtonRequest", cex);
      SEAlertComponent.error(this, "se6x20ui.error.deleting", cex);
    } catch (ItemNotFoundException iex) {
      Trace.error(this, "handleDeleteButtonRequest", iex);
      // A lookup that finds no item is reported with the same delete error alert as a management
      // failure.
      SEAlertComponent.error(this, "se6x20ui.error.deleting", iex);
    }

    // If an error occurred, just forward to page and present the error.
    forwardTo(getRequestContext());
  }

  /**
   * Follows a link from the sub-reports table to the pools or volumes summary, filtered to this
   * profile. The clicked value is a resource key. Any other value leaves targetView null, and the
   * method ends without forwarding.
   */
  public void handleHrefRequest(RequestInvocationEvent event)
  throws ServletException, IOException {

    Trace.methodBegin(this, "handleHrefRequest");

    ViewBean targetView = null;

    // Set link and context
    String link = (String) getDisplayFieldValue("Href");
    Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
    if (link.equals("se6920ui.bui.profile.details.subreport.row.pools")) {
      targetView = getViewBean(StoragePoolsSummaryViewBean.class);
    } else if (link.equals("se6920ui.bui.profile.details.subreport.row.volumes")) {
      targetView = getViewBean(VolumesSummaryViewBean.class);
    }

    if (targetView != null) {
      // The filter receives two values: PROFILE_KEY, an ArrayList copy of the page-session key,
      // and PROFILE_NAME. It is stored in the target page's session as "ContextFilter".
      ContextFilter filter = new ContextFilter(2);
      Collection key = (Collection) getPageSessionAttribute("CurProfile");
      filter.addValue("PROFILE_KEY", new ArrayList(key));

      RequestContext rq = getRequestContext();
      HttpServletRequest httprq = rq.getRequest();
      HttpSession session = httprq.getSession();

      try {
        ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory.getManager();
        // This handler reads the config context straight from the HTTP session attribute, while
        // the other handlers use getConfigContext.
        ConfigContext cfgctx = (ConfigContext) session.getAttribute("ConfigContext");
        mgr.init(cfgctx, null);

        StorageProfileInterface profile = mgr.getByKey(key);
        filter.addValue("PROFILE_NAME", profile.getName());

        targetView.setPageSessionAttribute("ContextFilter", filter);
        targetView.forwardTo(getRequestContext());
      } catch (ConfigMgmtException cex) {
        Trace.error(this, "handleHrefRequest", cex);
        SEAlertComponent.error(this, "se6x20ui.error.error", cex);
        // If the profile lookup fails, the filter is never handed over. The page re-renders here
        // with the error alert.
        forwardTo(rq);
      }
    }
  }

  /**
   * The property sheet model is built only once, but a new sub-reports model is created and
   * attached on every call.
   */
  private void createPropertySheetModel() {
    if (propertySheetModel == null) {
      propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/ProfileDetailsPropertySheet.xml");
    }
    subModel = new ProfileSubReportsModel();
    propertySheetModel.setModel("SubReportsTable", subModel);
  }

  /**
   * Builds the page title model only once and returns the same instance on later calls.
   */
  private CCPageTitleModel createPageTitleModel() {
    if(pageTitleModel == null) {
      pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/ProfileDetailsPageTitle.xml");

      pageTitleModel.setValue("PageViewMenu", "NULL");
    }
    return pageTitleModel;
  }

  /**
   * Loads the profile and copies its fields into the controls. Some controls are disabled
   * depending on the user, whether the profile is in use, and whether it is a factory profile. The
   * virtualization strategy chooses between the normal and legacy layouts.
   */
  private void loadPropertiesData()
  {
    Trace.methodBegin(this, "loadPropertiesData");

    Collection key = (Collection) getPageSessionAttribute("CurProfile");

    try {
      StorageProfileInterface profile = getProfileByKey(key);
      boolean inUse = profile.isInUse();
      boolean isFactory = profile.isFactoryProfile();
      // Strategy 2 is the only value that selects the legacy property sheet and the legacy option
      // list below.
      int virtStrategy = profile.getVirtualizationStrategy();

      if (profile != null) {
        Trace.verbose(this, "loadPropertiesData", "StorageProfile: " + profile);
      }

      // Set page title
      String name = profile.getName();
      setPageTitle("se6920ui.bui.profile.details.pageTitle", name);

      // Add breadcrumbs.
      addBreadcrumb(CHILD_BACKTOINDEX_HREF, "se6920ui.backToSummary", "se6920ui.reports.profilesSummary.breadcrumb");
      addBreadcrumb("se6920ui.bui.profile.details.breadcrumb");

      // Use different property sheet for Legacy profiles.
      if (virtStrategy == 2) {
        // A new legacy model is built on every render of a strategy 2 profile. subModel is
        // reattached so the sub-reports table still has its data.
        propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/ProfileDetailsPropertySheet_Legacy.xml");
        propertySheetModel.setModel("SubReportsTable", subModel);
      }

      if (propertySheetModel != null) {
        boolean storageUser = false;

        HttpSession session = getSession();

        // The disabled states below are applied only when the session user's name is "storage".
        // For any other user, these calls are skipped and the controls keep their defaults.
        ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
        if ((aui != null) && (aui.username.equals("storage"))) {
          storageUser = true;
        }

        // name
        CCTextField textField = (CCTextField) getChild(CHILD_NAME_VALUE);
        textField.setValue(name);
        // A factory profile's name is read-only for that user. A user profile's name stays
        // editable even when it is in use.
        if (storageUser) textField.setDisabled(isFactory);

        // description
        String value = profile.getDescription();
        textField = (CCTextField) getChild(CHILD_DESCRIPTION_VALUE);
        textField.setValue(value);
        if (storageUser) textField.setDisabled(isFactory);

        // state
        propertySheetModel.setValue(CHILD_STATE_VALUE,  inUse ? "se6920.profile.inusestate.1" : "se6920.profile.inusestate.0");

        // type
        propertySheetModel.setValue(CHILD_TYPE_VALUE, isFactory ? "se6920.profile.type.factory" : "se6920.profile.type.user");

        CCDropDownMenu dropMenu = null;

        // Legacy profiles skip the RAID, segment, drive, array type, stripe and check box controls
        // entirely, because the legacy sheet is used for them.
        if (virtStrategy != 2) {
          // RAID level
          value = Integer.toString(profile.getRAIDLevel());
          dropMenu = (CCDropDownMenu) getChild(CHILD_RAIDLEVEL_VALUE);
          dropMenu.setValue(value);
          // Layout controls are disabled for in-use or factory profiles. This matches the save
          // handler, which compares these settings only when the profile is not in use.
          if (storageUser) dropMenu.setDisabled(inUse || isFactory);

          // Segment size
          value = Integer.toString(profile.getSegmentSize());
          dropMenu = (CCDropDownMenu) getChild(CHILD_SEGSIZE_VALUE);
          dropMenu.setValue(value);
          if (storageUser) dropMenu.setDisabled(inUse || isFactory);

          // # of drives
          value = Integer.toString(profile.getNumberOfDisks());
          dropMenu = (CCDropDownMenu) getChild(CHILD_NUMDRIVES_VALUE);
          dropMenu.setValue(value);
          if (storageUser) dropMenu.setDisabled(inUse || isFactory);

          // Array Type
          value = Integer.toString(profile.getArrayType());
          dropMenu = (CCDropDownMenu) getChild(CHILD_ARRAYTYPE_VALUE);
          dropMenu.setValue(value);
          if (storageUser) dropMenu.setDisabled(inUse || isFactory);

          // Stripe size
          value = Integer.toString(profile.getStripeSize());
          dropMenu = (CCDropDownMenu) getChild(CHILD_STRIPESIZE_VALUE);
          dropMenu.setValue(value);
          if (storageUser) dropMenu.setDisabled(inUse || isFactory);

          // read-ahead
          CCCheckBox r_ahead = (CCCheckBox) getChild(CHILD_READAHEAD_VALUE);
          r_ahead.setChecked(profile.isReadAheadEnabled());
          if (storageUser && (inUse || isFactory)) r_ahead.setDisabled(true);

          // hot spare
          CCCheckBox d_spare = (CCCheckBox) getChild(CHILD_DEDICATEDHOTSPARE_VALUE);
          d_spare.setChecked(profile.dedicatedSpareExists());
          if (storageUser && (inUse || isFactory)) d_spare.setDisabled(true);
        }

        // The strategy value is always set. For strategy 2, the option list is replaced first so
        // that the value 2 has an option to select.
        value = Integer.toString(virtStrategy);
        dropMenu = (CCDropDownMenu) getChild(CHILD_VIRTSTRATEGY_VALUE);
        if (virtStrategy == 2) {
          dropMenu.setOptions(new OptionList(vStrategyOptionsLegacy));
        }
        dropMenu.setValue(value);
        if (storageUser) dropMenu.setDisabled(inUse || isFactory);

        // *****************************************************
        // enabling and disabling the buttons
        // *****************************************************
        CCButton button = (CCButton) getChild(CHILD_DELETE_BUTTON);
        // For the "storage" user, delete is disabled for in-use or factory profiles. Save and
        // reset are disabled only for factory profiles, because name and description stay editable
        // while a profile is in use.
        if (storageUser) button.setDisabled(inUse || isFactory);

        button = (CCButton) getChild(CHILD_SAVE_BUTTON);
        if (storageUser) button.setDisabled(isFactory);

        button = (CCButton) getChild(CHILD_RESET_BUTTON);
        if (storageUser) button.setDisabled(isFactory);

        // Set up SubReport data.
        subModel.initModelRows(profile);

      } else {
        // Reached only when no property sheet model exists. In that case no controls are filled
        // and the sub-reports table is not loaded.
        Trace.verbose(this, "loadPropertiesData", "propertySheetModel is null");
      }
    } catch (ConfigMgmtException cex) {
      // Failures are logged under the name "beginDisplay", the method that calls this one, and
      // shown as an error alert on the page.
      Trace.error(this, "beginDisplay", cex);
      SEAlertComponent.error(this, "se6x20ui.error.error", cex);
    }
  }

  /**
   * Creates a manager for each call, initializes it with the config context and looks up the key.
   * Any ConfigMgmtException passes to the caller, and each caller turns it into an alert.
   */
  private StorageProfileInterface getProfileByKey(Collection keys) throws ConfigMgmtException {
    ManageStorageProfilesInterface mgr = ManageStorageProfilesFactory.getManager();
    ConfigContext cfgctx = getConfigContext();
    mgr.init(cfgctx, null);
    StorageProfileInterface obj = mgr.getByKey(keys);

    return obj;
  }

}
