/*
 * Builds the JATO page for creating a zone set, with a name text field, an Active/Inactive radio
 * button, two labels, a page title and a zone table whose listeners come from getListeners. On
 * submit, handleRequest copies the typed name and chosen status into the request context.
 * beginUIDisplay then reads those values back, keeps them in page session and UI session context,
 * and writes them into the widgets again. Depending on the UI context action, it forwards to the
 * new-zone page or creates the zone set through ZoneSetsDataHelper, and otherwise lists the
 * fabric's zones. Failures become page error alerts, except ThreadDeath, which is rethrown.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.NewZoneSetTableInitListener;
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

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This holds the new zone set view data.
 */
public final class NewZoneSetViewBean extends UIMastHeadViewBeanBase {
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    /**
     * Page name for this view bean
     */
    public static final String PAGE_NAME = "NewZoneSet";

    /**
     * Default URL for this view bean
     *
     * Absolute root directory is omitted
     */
    public static final String DEFAULT_DISPLAY_URL =
     "/jsp/reports/NewZoneSet.jsp";

    /**
     * child name of Main Table (NewZoneSetTable).
     */
    public static final String CHILD_ACTION_MAIN_TABLE = "NewZoneSetTable";

    //--------------------------------------------------------------------------
    // Private Constants
    //--------------------------------------------------------------------------
    /**
     * If user did not specify child name to create
     */
    static final String SUBCREATE_NAME_NULL_MSG =
     "NewZoneSetViewBean.SubCreateChild.Error";

    /**
     * If no invoked view name was given to handleRequest
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
     "NewZoneSetViewBean.handleRequest.Error";

    /**
     * child name of the activation status radio button
     */
    public static final String RADIOBUTTON = "RadioButton";
    /**
     * Fabric id for the current display, filled in beginUIDisplay from the request context, then
     * page session, then UI session. It feeds zone listing and zone set creation.
     */
    String fabricName = "";
    /**
     * Same text as the request-context key that beginUIDisplay reads for the new zone name.
     */
    public static final String NEW_ZONE_NAME = "newZoneName";
    /**
     * title text.
     */
    public static final String CHILD_PAGE_TITLE = "NewZoneSet";

    /**
     * child name for the save button.
     */
    public static final String CHILD_PAGE_BUTTON_SAVE =
     "NewZoneSetTable.save.selected";

    /**
     * child name for javascript button cancel button.
     */
    public static final String CHILD_PAGE_BUTTON_CANCEL =
     "newzoneset.cancel";

    /**
     * page button for the save button.
     */
    public static final String PAGE_BUTTON_LABEL_SAVE = "newzoneset.label.save";

    /**
     * page button for cancel button.
     */
    public static final String PAGE_BUTTON_LABEL_CANCEL =
     "newzoneset.label.cancel";

    /**
     * The page descriptor.
     */
    static String PAGE_TITLE_SPEC = "/xml/table/NewZoneSetPageTitle.xml";

    /**
     * ZonesDataHelper
     */
    public ZonesDataHelper zonesDataHelper;
    /**
     * Both helpers are null until getListeners runs, and getListeners builds new ones with the
     * request locale. beginUIDisplay calls methods on both, so it depends on getListeners having
     * run for this instance.
     */
    public ZoneSetsDataHelper zoneSetsDataHelper;

    /**
     * The table listener.
     */
    private NewZoneSetTableInitListener mainTableListener;

    /**
     * Debug flag.
     */
    public static boolean debugFlag =
                   false;

    /**
     * An entry of New Name in the form in summary page.
     */
    public static final String STATICTEXT_NAME = "NameText";

    /**
     * An entry of Radio button for Zone State in the form in summary page.
     */
    public static final String STATICTEXT_RADIOBUTTON = "RadioButtonText";

    /**
     * An entry of New Name in the form in summary page.
     */
    public static final String TEXTFIELD_NAME = "NameTextField";

    /**
     * ZoneSet File Creation Message
     */
    public static final String NEWZONESET_CREATION_MESSAGE =
     "NewZoneSet.creation.message";
    /**
     * Detail text, filled with the new zone set name and nested as the single argument of
     * NEWZONESET_CREATION_MESSAGE in the success alert.
     */
    public static final String NEWZONESET_CREATION_MESSAGE_DETAILS =
     "NewZoneSet.creation.message.detail";
    public static final String NEWZONESET_UPDATION_MESSAGE =
     "NewZoneSet.updation.message";
    public static final String NEWZONESET_UPDATION_MESSAGE_DETAILS =
     "NewZoneSet.updation.message.detail";
    /**
     * Key localized into the message of the exception thrown when the zone set name already exists
     * on the fabric.
     */
    public static final String ZONESET_ALREADY_EXISTS =
     "zoneset.already.exists";
    /**
     * Key for the generic localized message that replaces any IllegalArgumentException raised
     * during beginUIDisplay.
     */
    static final String ILLEGAL_ARGUMENT = "generic.message.for.illegal.argument";

    //--------------------------------------------------------------------------
    // SCCS information
    //--------------------------------------------------------------------------
    /**
     * SCCS id.
     */
    static final String sccs_id =
                              "@(#)NewZoneSetViewBean.java 1.20     04/04/26 ACME";

    //--------------------------------------------------------------------------
    // Variable Declarations
    //--------------------------------------------------------------------------
    static Class radioButtonClass;
    /**
     * These class references are static and loaded lazily, so each classForName lookup runs only
     * while its field is still null, and all instances share the result.
     */
    static Class staticTextFieldClass;
    static Class textFieldClass;

    /**
     * Registers the four children under the exact literal names that subCreateChild matches. They
     * equal RADIOBUTTON, STATICTEXT_NAME, STATICTEXT_RADIOBUTTON and TEXTFIELD_NAME. super is
     * called last so the base class's children are registered as well.
     */
    protected final void subRegisterChildren() {
            if (radioButtonClass == null) {
                radioButtonClass = classForName(
                 "com.sun.web.ui.view.html.CCRadioButton");
            }
            registerChild("RadioButton", radioButtonClass);

            if (staticTextFieldClass == null) {
                staticTextFieldClass = classForName(
                 "com.sun.web.ui.view.html.CCStaticTextField");
            }
            registerChild("NameText", staticTextFieldClass);

            if (staticTextFieldClass == null) {
                staticTextFieldClass = classForName(
                 "com.sun.web.ui.view.html.CCStaticTextField");
            }
            registerChild("RadioButtonText", staticTextFieldClass);

            if (textFieldClass == null) {
                textFieldClass = classForName(
                 "com.sun.web.ui.view.html.CCTextField");
            }
            registerChild("NameTextField", textFieldClass);

            super.subRegisterChildren();
    }

    //--------------------------------------------------------------------------
    // Overides
    //--------------------------------------------------------------------------

    /**
     * The subCreateChild method creates named view's child Views.
     * @param name - Name of View child or name of Model child.
     * @return View for named child.
     */
    protected final View subCreateChild(String name) {

        // 0. name is null?
        if (name == null || name.equals("")) {
            // A null or empty child name is rejected, and the message key itself becomes the
            // exception text.
            throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
        }

        if (name.equals("RadioButton")) {

            // Labels pair with values by index, so "Active" is "1" and "Inactive" is "2".
            // handleRequest and beginUIDisplay convert between these values and the status words
            // using the same pairing.
            String[] labels = {
                "Active",
                "Inactive"
            };
            String[] values = {
                "1",
                "2"
            };
            OptionList optionList = new OptionList(labels, values);
            CCRadioButton radiobutton = new CCRadioButton(this, name, "");
            radiobutton.setHorizontalLayout(true);
            radiobutton.setOptions(optionList);
            radiobutton.setStyleLevel("3");
            // A freshly created button starts at "2" (Inactive) until beginUIDisplay restores a
            // stored "Active" status.
            radiobutton.setValue("2");
    	if (debugFlag) System.out.println("CREATION SUCCESSFUL");

            return radiobutton;

        } else if (name.equals("RadioButtonText")) {
		// Static label whose text comes from a resource key, unlike the radio button labels, which
		// are given literally.
		CCStaticTextField textField = new CCStaticTextField(this, name,
		 "newzoneset.radiobutton");
		return textField;

        } else if (name.equals("NameText")) {
            CCStaticTextField textField = new CCStaticTextField(this, name,
		 "newzoneset.name");
            return textField;

        } else if (name.equals("NameTextField")) {
            // Starts empty; beginUIDisplay fills it with a previously entered zone set name when
            // one is found in the request context.
            CCTextField textField = new CCTextField(this, name, "");
            return textField;

        }
	else {
        // Any other name goes to the base class. A NullPointerException from there yields a null
        // child instead of propagating.
        try{
    		if (debugFlag) {
                	System.out.println("Name=" + name);
            	}
        	return super.subCreateChild(name);
        }
        catch (NullPointerException npe){
    		if (name == null) {
			if (debugFlag) System.out.println("name argument is null");
		} else System.out.println("Null pointer exception" + ":" + name + " : " + npe);
        	return null;
        }
        }
    }

    /**
     * Creates the page title model.
     * @return CCPageTitleModel -
     */
    CCPageTitleModel createModel() {
        // Loads the page title layout from the XML descriptor through the servlet context. The
        // buttons get resource keys as values, not localized text. The save button's child name is
        // the same string beginUIDisplay compares against the UI context action.
        CCPageTitleModel ptm =
        new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            PAGE_TITLE_SPEC);

        // store the plain button labels
        ptm.setValue(CHILD_PAGE_BUTTON_SAVE,
                     PAGE_BUTTON_LABEL_SAVE);
        ptm.setValue(CHILD_PAGE_BUTTON_CANCEL,
                     PAGE_BUTTON_LABEL_CANCEL);
        return ptm;
    }

    /**
     * Constructor declaration.
     */
    public NewZoneSetViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
	// debugFlag is static, so once any instance sees debugging on, it stays true for every later
	// instance too.
	if (isDebuggingOn()) {
                debugFlag = true;
        }
    }

    /**
     * Create and register any listener needed with the view bean.
     * @return Map A map of listeners' default names.
     */
    protected final Map getListeners() {

        // create listener names and objects that can be initialized with
        //  additional data (eg., pagetitlemodel  data) that is accessible
        // during view rendering.
        Map listenerMap = new HashMap();

        // include data access helper classes here...
        zonesDataHelper = new ZonesDataHelper(getHttpRequest().getLocale());
	zoneSetsDataHelper =
	 new ZoneSetsDataHelper(getHttpRequest().getLocale());

        // The table listener receives the same zonesDataHelper instance on which beginUIDisplay
        // later calls ListZonesUsingZoningService.
        mainTableListener = new NewZoneSetTableInitListener(
            RequestManager.getRequestContext().getServletContext(), zonesDataHelper);

        // pass on page title model to listener
        CCPageTitleModel ptm = createModel();
        // Map keys are child names: the page title child gets a listener wrapping the model from
        // createModel, and the main table child gets the table listener.
        listenerMap.put(CHILD_PAGE_TITLE, new PageTitleInitListener(ptm));
        listenerMap.put(CHILD_ACTION_MAIN_TABLE, mainTableListener);

        return listenerMap;
    }

    /**
     * beginDisplay event triggered by the underlying JATO framework.
     * Reinitializes the task.
     * @param event DisplayEvent
     */
    public final void beginDisplay(final DisplayEvent event) {
         if (debugFlag) System.out.println("Inside NewZoneSetViewBean beginDisplay");
        super.beginDisplay(event);
    }
    
    /**
     * This delegates child display handling to beginChildDisplay on the superclass.
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
       return super.beginChildDisplay(event);
    }

    /**
     * The <code>handleRequest</code> method stores the entered zone set name
     * and the selected activation status in the request context.
     * @param name the name of the invoked view
     * @exception IllegalArgumentException
     */
    protected final void handleRequest(final String name) {

        // The invoked view name must be non-empty; otherwise the message key is thrown as an
        // IllegalArgumentException.
        if (name == null || name.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }

        if (debugFlag) System.out.println("get invokedView " + name);
        if (debugFlag) System.out.println("get action value " + getUIContextAction());
	// The field's value must be non-null here, because toString on a null value throws
	// NullPointerException before anything is stored.
	CCTextField field = (CCTextField)getChild("NameTextField");
	if (debugFlag) System.out.println("Setting NameTextField ="+field.getValue());
        field.getValue().toString();
        setUIRequestContextValue("newZoneSetName", field.getValue().toString());
	CCRadioButton radioButton = (CCRadioButton)getChild("RadioButton");
	// Maps the selected option back to a word: "1" gives "Active", "2" gives "Inactive", and no
	// selection gives "Unknown". beginUIDisplay leaves the button at its default for "Unknown".
	if (radioButton.isSelected("1")) {
		if (debugFlag) System.out.println("radio button state is 1");
        	setUIRequestContextValue("activationStatus", "Active");
	} else if (radioButton.isSelected("2")) {
		if (debugFlag) System.out.println("radio button state is 2");
        	setUIRequestContextValue("activationStatus", "Inactive");
	} else {
		if (debugFlag) System.out.println("radio button state is unknown");
        	setUIRequestContextValue("activationStatus", "Unknown");
	}
	if (debugFlag) System.out.println("getUIContextAction():" + getUIContextAction());
    }

    /**
     * The beginUIDisplay method restores the entered values, handles the
     * new zone and save actions and lists the zones of the fabric.
     * @param action the UI context action
     */
    protected final void beginUIDisplay(String action) {
        if (UIViewBeanBase.isDebuggingOn()) {
            snoopParameters();
        }

	HttpServletRequest request = getHttpRequest();

        // When esm.fromBC is "true", both action branches below are skipped, so the page only
        // stores values and lists zones.
        String fwd = request.getParameter("esm.fromBC");

        String command = null;
        String[] zoneSetMembers = null;
        try {
		// The command is derived from the action only for the debug print; branching below
		// compares the raw action string.
		command = ActionDescriptor.getCommand(this.getUIContextAction());
		if (debugFlag) System.out.println("COMMAND="+command);
	        // Selected table rows become the member list passed to CreateZoneSet. Their length is
	        // read in the debug print, and any failure here is caught by the Throwable handler at
	        // the end.
	        zoneSetMembers = getUIContextSelectedRows();
		if (debugFlag) System.out.println("zoneSetMembers="+zoneSetMembers.length);
		request.getLocale();

        // The base display runs inside the try, so its failures also end up as error alerts.
        super.beginUIDisplay(action);
	// Each of the four values follows the same rule. A non-empty request value is saved to both
	// page session and UI session. Otherwise the page session value is used, then the UI session
	// value. For example, "zs1" submitted once is found again in page session on a later display
	// that has no request value.
	fabricName = getUIRequestContextValue("fabricName");
	String newZoneName = getUIRequestContextValue("newZoneName");
	String newZoneSetName = getUIRequestContextValue("newZoneSetName");
	String activationStatus = getUIRequestContextValue("activationStatus");
	if (fabricName != null && !fabricName.equals("") ) {
	    	setPageSessionAttribute("fabricId", fabricName);
		setUISessionContextValue("fabricId", fabricName);
	} else {
	    	// The fallback reads the page session key "fabricId", the same key the branch above
	    	// writes.
	    	fabricName = (String)getPageSessionAttribute("fabricId");
		if (fabricName == null || fabricName.equals("")) {
			fabricName = getUISessionContextValue("fabricId");
		}
	}

	// The new zone name is only kept and passed to zone listing; no widget shows it.
	if (newZoneName != null && !newZoneName.equals("")) {
	    	setPageSessionAttribute("newZoneName", newZoneName);
		setUISessionContextValue("newZoneName", newZoneName);
	} else {
	    	newZoneName = (String)getPageSessionAttribute("newZoneName");
		if (newZoneName == null || newZoneName.equals("")) {
			newZoneName = getUISessionContextValue("newZoneName");
		}
	}

	if (newZoneSetName != null && !newZoneSetName.equals("") ) {
	    	setPageSessionAttribute("newZoneSetName", newZoneSetName);
		setUISessionContextValue("newZoneSetName", newZoneSetName);
		// Writes the submitted name back into the text field so it survives the redisplay.
		CCTextField field = (CCTextField)getChild("NameTextField");
		field.setValue(newZoneSetName);
	} else {
	    	newZoneSetName = (String)getPageSessionAttribute("newZoneSetName");
		if (newZoneSetName == null || newZoneSetName.equals("")) {
			newZoneSetName = getUISessionContextValue("newZoneSetName");
		}
	}

	if (activationStatus != null && !activationStatus.equals("") ) {
	    	setPageSessionAttribute("activationStatus", activationStatus);
		setUISessionContextValue("activationStatus", activationStatus);
		CCRadioButton radioButton = (CCRadioButton)getChild("RadioButton");
		// Reverse of handleRequest's mapping. "Unknown" or any other word leaves the button at
		// "2".
		if (activationStatus.equals("Active")) {
			radioButton.setValue("1");
		} else if (activationStatus.equals("Inactive")) {
			radioButton.setValue("2");
		} else if (debugFlag) {
			System.out.println("radio button state is unknown");
		}
	} else {
	    	activationStatus = (String)getPageSessionAttribute("activationStatus");
		if (activationStatus == null || activationStatus.equals("")) {
			activationStatus = getUISessionContextValue("activationStatus");
		}
	}

	// Stores the name and status in the HTTP session so they outlive the trip to the NewZone page,
	// and records this page as the primary page. It clears any earlier new zone name and the
	// session table, then forwards with the UI context's query string. The return skips zone
	// listing.
	if (getUIContextAction().equals("new.zone.selected") && !"true".equals(fwd)) {
	    UIContext uic = UIContextManager.getUIRequestContext(request);
	    HttpSession session = request.getSession();
	    session.setAttribute("newZoneSetName", newZoneSetName);
	    session.setAttribute("activationStatus", activationStatus);
	    uic.setValue("esm.fabricName", fabricName);
	    uic.setValue("esm.primaryPageName", "/esm/reports/NewZoneSet");
	    removeFromUISessionContext("newZoneName");
	    removeFromUIRequestContext("newZoneName");
	    uic.remove("esm.sess.newZoneName");
	    session.removeAttribute("sessionHashTable");
	    forwardToUrl("/esm/reports/NewZone", uic.getHttpQueryString());
	    return;
	} else if (getUIContextAction().equals("NewZoneSetTable.save.selected") && !"true".equals(fwd)) {

    		// Save branch, taken only when the action matches the save button's child name and the
    		// request did not come from a breadcrumb.
    		if (debugFlag) System.out.println("fabricName="+fabricName);
    		if (debugFlag) System.out.println("newZoneSetName="+newZoneSetName);
		// Builds a comma-joined string of the selected rows. For members {"z1","z2"}, each pass
		// appends a member and a comma, giving "z1,z2,".
		String theseZones = "";
		if (zoneSetMembers.length > 0) {
			if (debugFlag) System.out.println("Member Zones LIST IS *NOT* EMPTY");
			for (int i=0; i<zoneSetMembers.length; i++) {
				if (i < (zoneSetMembers.length)) theseZones = theseZones+zoneSetMembers[i]+",";
				else theseZones = theseZones+zoneSetMembers[i];
    				if (debugFlag) System.out.println("Member Zones="+zoneSetMembers[i]);
			}
		} else {
			if (debugFlag) System.out.println("IS ALL KEYS LIST IS EMPTY");
		}
        	boolean isExist = false;
        	// If the existence check throws, the name is treated as new and creation is still
        	// attempted.
        	try {
    			isExist = this.zoneSetsDataHelper.isExistingZoneSet(fabricName, newZoneSetName);
		} catch (Exception e) {
    			isExist = false;
		}
		// The zones are listed first so the table still has data. The thrown exception is then
		// turned into an error alert by the Throwable handler below.
		if (isExist) {
			this.zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);
                        Exception exception =
                            new Exception(
                                LocalizeUtil.getLocalizedString(
                                   ZONESET_ALREADY_EXISTS, request.getLocale()));
                        throw exception;
		}
        	try {
    			String activationState = activationStatus;
    			// The status passed on is "Active", "Inactive" or "Unknown" from handleRequest, or
    			// whatever the session fallbacks produced.
    			this.zoneSetsDataHelper.CreateZoneSet(fabricName, newZoneSetName, zoneSetMembers, activationState);

                        // Success alert: the detail message is formatted with the zone set name
                        // and then inserted as the argument of the main creation message.
                        setInfoAlert(getLocalizedMessage(NEWZONESET_CREATION_MESSAGE,
                                new String []{getLocalizedMessage(NEWZONESET_CREATION_MESSAGE_DETAILS,
                                        new String []{newZoneSetName})}));
			// Clears the text field after a successful creation so the page is ready for another
			// name.
			CCTextField field = (CCTextField)getChild("NameTextField");
			field.setValue("");

		} catch (Exception e) {
    			// On a creation failure the zones are still listed, then the exception is rethrown
    			// to the outer handlers. The session clean-up below is skipped, so the name is
    			// kept.
    			this.zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);
			throw e;
		}
    		// Removes the saved name so later displays do not restore it. UI session keeps the key
    		// with an empty value, which the fallback rules treat as absent.
    		removePageSessionAttribute("newZoneSetName");
            	setUISessionContextValue("newZoneSetName", "");
	}

    	if (debugFlag) System.out.println("fabricId="+fabricName);
    	// Times the zone listing for the debug output only.
    	long timeBegin = System.currentTimeMillis();
	// Runs on the default path and after a successful save, with the fabric and zone name resolved
	// above.
	this.zonesDataHelper.ListZonesUsingZoningService(fabricName, newZoneName);
	long timeEnd = System.currentTimeMillis();
    	if (debugFlag)
        System.out.println(
            "Time taken to execute populateSpecificAssetsSummaries:" + (timeEnd - timeBegin) +
            " milliseconds");

        } catch (IllegalArgumentException ex) {
            // The original message is replaced by a generic localized one, but the original stack
            // trace is copied onto the new exception before the alert is set.
            ex.printStackTrace();
            StackTraceElement origST[] = ex.getStackTrace();
            Exception exc =
                new Exception(
                    LocalizeUtil.getLocalizedString(
                        ILLEGAL_ARGUMENT, request.getLocale()));
            exc.setStackTrace(origST);
            setErrorAlert(exc.getMessage(), exc);
        } catch (ThreadDeath td) {
            // let go the thread death
            td.printStackTrace();
            // ThreadDeath is rethrown so a thread stop still completes. This catch must stay
            // before the Throwable catch, since ThreadDeath is a Throwable subclass and would
            // otherwise be absorbed.
            throw td;
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Every other failure, including the "already exists" exception, becomes an error
            // alert carrying its own message.
            setErrorAlert(ex.getMessage(), ex);

        }
    }

    /**
     * Get a class object.
     *
     * @param name full-qualified class name
     * @return class reference.
     */
    static Class classForName(String name) {

        try {
            // A missing class is turned into NoClassDefFoundError, an unchecked Error, so callers
            // such as subRegisterChildren need no try block.
            return Class.forName(name);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
