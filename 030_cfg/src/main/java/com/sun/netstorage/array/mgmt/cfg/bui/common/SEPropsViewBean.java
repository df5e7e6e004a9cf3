/*
 * Base view bean for property-sheet pages: it registers the masthead children, decides whether the
 * search link is shown, and moves values between an XML-described property sheet and bean objects.
 * The constructor registers children and reads the "pages-with-no-search" repository property, and
 * beginDisplay later uses that result to configure the masthead. The three load methods each call
 * prepareTranslations, which clears the model and reads the convert, prefix and suffix maps from a
 * companion file. They then call setSectionProperties, which fills each "cc" element through
 * setCustomValue, then setOneField, and when the bean has no matching property, request
 * parameters. For saving, populateProperties collects child values and removeUnchangedFields drops
 * those equal to their "hdn__" originals. While the request carries a "password-error-prompt"
 * attribute, submitted values are shown again in place of bean values.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.Size;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SEPropsViewBean extends CoreViewBean {

    /**
     * Tag name of the field elements in a property sheet XML; populateProperties, clearTextFields
     * and every load path scan for it.
     */
    private final static String PROP_SHEET_ELEMENT_TAG = "cc";

    private final static String PROP_SHEET_SECTION_PREFIX = "section.name.";

    /**
     * Tag names of the section and subsection elements that loadMultiSectionProperties walks.
     */
    public final static String DETAIL_SECTION = "section";

    public final static String DETAIL_SUBSECTION = "subsection";


/**
 * Read by setSearchLinkProp, which calls trim on it, so it must be set before that call.
 */
private String pageName = null;
    /**
     * Starts true and is cleared only by setSearchLinkProp when this page is listed; beginDisplay
     * reads it to decide whether to add the search link.
     */
    private boolean pageHasSearchLink = true;

    /**
     * Cached component classes, each resolved through classForName on first use, so each class
     * name is looked up once per load of this class.
     */
    static Class class$com$sun$web$ui$view$html$CCHiddenField;
    static Class class$com$sun$web$ui$view$html$CCHref;
    static Class class$com$sun$web$ui$view$html$CCStaticTextField;
    static Class class$com$sun$web$ui$view$html$CCButton;

     /**
      * pageName is assigned first because setSearchLinkProp, run at the end of the constructor,
      * compares it against the repository list.
      */
     protected SEPropsViewBean(String pgName, String displayURL, int tabName) {
	 super(pgName, displayURL, tabName);

	pageName = pgName;
	pageTitleModel = createPageTitleModel();
	// Each registration passes the component class, taken from its cached field or resolved and
	// stored on first need.
	registerChild("DeleteClickPrompt",
	  (class$com$sun$web$ui$view$html$CCHiddenField == null ?
	  (class$com$sun$web$ui$view$html$CCHiddenField =
	  classForName(
		"com.sun.web.ui.view.html.CCHiddenField"))
	  : class$com$sun$web$ui$view$html$CCHiddenField));

	registerChild("ArraySelectionHref",
	  (class$com$sun$web$ui$view$html$CCHref == null ?
	  (class$com$sun$web$ui$view$html$CCHref =
	  classForName(
		"com.sun.web.ui.view.html.CCHref"))
	  : class$com$sun$web$ui$view$html$CCHref));
	registerChild("CurrentArray",
	  (class$com$sun$web$ui$view$html$CCStaticTextField == null ?
	  (class$com$sun$web$ui$view$html$CCStaticTextField =
	  classForName(
		"com.sun.web.ui.view.html.CCStaticTextField"))
	  : class$com$sun$web$ui$view$html$CCStaticTextField));
	// Uses the same static text class as CurrentArray, so the cached field is already filled here.
	registerChild("ChangeArraySelection",
	  (class$com$sun$web$ui$view$html$CCStaticTextField == null ?
	  (class$com$sun$web$ui$view$html$CCStaticTextField =
	  classForName(
		"com.sun.web.ui.view.html.CCStaticTextField"))
	  : class$com$sun$web$ui$view$html$CCStaticTextField));

	Trace.verbose(this, "SEViewBeanBase", "register logins");
	// JobsHref is configured later by fillUsers as the active-users popup link.
	registerChild("JobsHref",
	  (class$com$sun$web$ui$view$html$CCHref == null ?
	  (class$com$sun$web$ui$view$html$CCHref =
	  classForName(
		"com.sun.web.ui.view.html.CCHref"))
	  : class$com$sun$web$ui$view$html$CCHref));

        // Handle masthead's Quick Create Popup.
	registerChild("QuickCreate",
	  (class$com$sun$web$ui$view$html$CCButton == null ?
	  (class$com$sun$web$ui$view$html$CCButton =
	  classForName(
		"com.sun.web.ui.view.html.CCButton"))
	  : class$com$sun$web$ui$view$html$CCButton));

	registerChildren();

        // The search-link decision is made at construction so that it is ready before beginDisplay
        // reads pageHasSearchLink.
        setSearchLinkProp();
    }


    /**
     * Does nothing unless a Masthead child exists; otherwise it shows the date, the optional
     * search link, alarm links, login count and health status, then any pending create-success
     * alert.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
	String methodName = "beginDisplay";
	Trace.methodBegin(this, "beginDisplay");

        CCPrimaryMasthead masthead = (CCPrimaryMasthead)getChild("Masthead");

	if (masthead != null) {
	    mastheadModel = masthead.getCCMastheadModel();
	    mastheadModel.setShowDate(true);
            if (pageHasSearchLink) {
    	    mastheadModel.addLink("SearchHref", "masthead.search.label",
                "masthead.search.tooltip",
                "masthead.search.status");
            }
	    mastheadModel.setCurrentAlarmsHREF("CurrentAlarmsHref");
	    mastheadModel.setAlarmCountHREF("AlarmCountHref");


	    setAlarmHrefJavascript();
	    fillUsers(masthead);

	    setHealthStatus();

	    HttpSession session = this.getSession();
	    // The session value becomes the single message argument and is removed right after, so the
	    // alert appears on one page view only.
	    if (session.getAttribute("create.success") != null) {
		SEAlertComponent.info(this, "create.success",
		    new String[] { (String)session.getAttribute(
		    "create.success") },
		    "");
		session.removeAttribute("create.success");
	    }
	}
    }



    /**
     * Task status always points at JobsHref, but the count and popup are set only when
     * "show-active-users-only" parses as true; Boolean.valueOf ignores case, so "TRUE" enables it
     * and "yes" does not.
     */
    private void fillUsers(CCPrimaryMasthead masthead) {
	mastheadModel.setTaskStatusHREF("JobsHref");
	String showOnlyActiveUsers = (String)
	    Repository.getRepository().getProperty("show-active-users-only");
	if (showOnlyActiveUsers != null &&
	    Boolean.valueOf(showOnlyActiveUsers).booleanValue()) {
	    masthead.setTasksRunningLabel(
		UIUtil.getBUIString("ui.current.logins"));

	    int sz = getNumberOfActiveUsers();
	    mastheadModel.setNumTasks(sz);


	    CCHref childLogins = (CCHref)getChild("JobsHref");
	    String app = RequestManager.getRequest().getContextPath();
	    // The link opens the ActiveUsers page under this application's context path as a popup,
	    // passing the width and height property names with the numbers 600 and 400.
	    childLogins.setExtraHtml(
	    	"onClick =\"javascript:" +
    		getPopupJS("active.users.window.width", 600,
    		    "active.users.window.height", 400, app,
    		"/activeusers/ActiveUsers?com_sun_web_ui_popup=true") +
    		"\"");
	    childLogins.setTitle(UIUtil.getBUIString("ui.current.logins"));
	}
    }

    /**
     * Both the page name and each comma-separated entry are trimmed before comparing, so "Jobs,
     * Alarms" hides the search link on a page named "Alarms". Pages that keep the link, whose
     * names lack "Detail" and which are not "Results", record their class name in the session, so
     * the last such page built is the one stored.
     */
    private void setSearchLinkProp() {
        String pagesWithNoSearch = (String)
            Repository.getRepository().getProperty("pages-with-no-search");

        if (pagesWithNoSearch != null) {
            String[] pagesWithNoS = pagesWithNoSearch.split(",");

            // The loop condition includes pageHasSearchLink, so scanning stops at the first match.
            for (int i=0; i<pagesWithNoS.length && pageHasSearchLink; i++)
                if (pageName.trim().equals(pagesWithNoS[i].trim()))
                    pageHasSearchLink = false;
        }

        if (pageHasSearchLink && pageName.indexOf("Detail") < 0 &&
            !pageName.equals("Results")) {
            HttpSession session = RequestManager.getSession();

            session.setAttribute("viewbean-to-go-back-to",
                this.getClass().getName());
        }
    }

    /**
     * populate the property bean with data taken from the property sheet.
     * @param propertySheet path to the property sheet
     * @return java properties object
     */
    public Properties populateProperties(String propertySheet) {

	final String METHOD = "populateProperties";
	Properties props = null;

	// propertySheet is a servlet-context resource path, not a file system path.
	InputStream in = RequestManager.getRequestContext().
		getServletContext().getResourceAsStream(propertySheet);

	// When parsing yields no document, no child is read and null is returned.
	Document doc = XMLUtils.parseFile(in);
	if (doc != null) {
	    props = new Properties();

	    Element root = doc.getDocumentElement();
	    NodeList nl = root.getElementsByTagName(PROP_SHEET_ELEMENT_TAG);

	    int size = (nl == null ? 0 : nl.getLength());
    	    for (int i = 0; i < size; i++) {
		Element el = (Element)nl.item(i);

		//We take value only from CCDropDown, CCCheckBox, CCTextField,
                // CCRadioButton, CCPassword and CCHidden
		String tagclass = el.getAttribute("tagclass");
   		// Matching uses indexOf, so a fully qualified tag class name matches too; static text and
   		// add/remove fields are never collected.
   		if (tagclass != null &&
     		    (tagclass.indexOf("CCDropDownMenuTag") >= 0 ||
     		    tagclass.indexOf("CCCheckBoxTag") >= 0 ||
                    tagclass.indexOf(TEXT_FIELD) >= 0 ||
                    tagclass.indexOf(RADIO_BUTTON) >= 0 ||
                    tagclass.indexOf(PASSWORD_FIELD) >= 0 ||
                    tagclass.indexOf(HIDDEN_FIELD) >= 0 )) {

		    String name = el.getAttribute("name");
		    if (name != null) {

		Trace.verbose(this, METHOD,
		    "Trying to get value for child name = " +
		    name);

			// The child's value must be a String; any other type fails this cast with
			// ClassCastException.
			String value = (String)
			    ((DisplayField)getChild(name)).getValue();
			if (value != null) {
		Trace.verbose(this, METHOD,
		    "Got value for child name = " +
		    (tagclass.indexOf(PASSWORD_FIELD) >= 0 ? "********" : value));

			    // Null values are skipped because a Properties table cannot hold null values.
			    props.put(name, value);
			}
			else
		Trace.verbose(this, METHOD,
		    "value for name:" + name +
		    " is null and will not be added to properties" );
		    }
		    else
		Trace.verbose(this, METHOD,
		    "name for tagclass:" + tagclass +
		    " is null and will not be added to properties" );
		}
	    }
	    // Callers therefore get either null, for no document or no values, or a non-empty
	    // Properties.
	    if (props.isEmpty()) {
		props = null;
	    }
	}
	return props;
    }


    /**
     * Remove values for the fields which have not been changed.
     */
    public Properties removeUnchangedFields(Properties prop) {
	Properties modifiedProps = new Properties();

	if (prop == null) return modifiedProps;

	Enumeration en = prop.keys();
	while (en.hasMoreElements()) {
	    String fldName = (String)en.nextElement();
    	    // indexOf(...) != 0 means the key does not begin with the hidden prefix.
    	    if (fldName.indexOf("hdn__") != 0) {
		Object fldVal = prop.get(fldName);
		Object hdnFldVal = prop.get("hdn__" + fldName);
		if (fldVal != null &&
		    (hdnFldVal == null || !fldVal.equals(hdnFldVal))) {
		    modifiedProps.put(fldName, fldVal);
		}
	    }
	}

	return modifiedProps;
    }

    /** Clear all text fields and check boxes.
      * @param propertySheet name of XML property sheet
      */
    public void clearTextFields(String propertySheet) {
	Trace.methodBegin(this, "clearTextFields");

	InputStream in =
	    RequestManager.getRequestContext().getServletContext()
	    .getResourceAsStream(propertySheet);
	Document doc = XMLUtils.parseFile(in);
	if (doc != null) {
	    Element root = doc.getDocumentElement();
	    NodeList nl = root.getElementsByTagName(PROP_SHEET_ELEMENT_TAG);

	    int size = (nl == null ? 0 : nl.getLength());
	    for (int i = 0; i < size; i++) {
		Element el = (Element)nl.item(i);

		String tagclass = el.getAttribute("tagclass");
		String name = el.getAttribute("name");

		if (tagclass != null &&
		   (tagclass.indexOf("CCCheckBoxTag") >= 0 ||
		    tagclass.indexOf(TEXT_FIELD) >= 0 ||
		    tagclass.indexOf(PASSWORD_FIELD) >= 0 ||
		    tagclass.indexOf("CCDropDownMenuTag") >= 0)) {
		    // Each matching element's name must be a registered child of the right type for this
		    // cast.
		    DisplayField field = (DisplayField)getChild(name);
		    field.setValue(null);
		}
                else if (tagclass != null && tagclass.indexOf("CCAddRemove") >= 0) {
                    CCAddRemove ar = (CCAddRemove)getChild(name);
                    ar.resetStateData();
                }
	    }
	}
	else Trace.error(this, "clearTextFields", "document is null");
    }



    /** Load values from the entity bean into the property sheet.
     * @param propSheetModel page's property sheet
     * @param xmlFile name of the resource XML file
     * @param data entity bean object
     */
    public void loadPropertiesData(CCPropertySheetModel propSheetModel,
				    String xmlFile, Object data) {

	final String METHOD = "loadPropertiesData";

	if (propSheetModel != null) {

	HashMap convert = new HashMap();
	HashMap prefix = new HashMap();
	HashMap suffix = new HashMap();

	Element root = prepareTranslations(propSheetModel, xmlFile,
		convert, prefix, suffix);

	// Elements come from the model's own document; xmlFile itself only locates the companion
	// translation file.
	NodeList nl = root.getElementsByTagName(PROP_SHEET_ELEMENT_TAG);

	setSectionProperties(propSheetModel, data, nl,
	    convert, prefix, suffix);
	}
    }


    /**
     * Sections without subsections are filled by position, so section i reads data.get(i), and
     * sections past the end of the list are skipped. Each subsection reads the entry whose index
     * is its name attribute: in a list of three, name "2" reads data.get(2).
     */
    public void loadMultiSectionProperties(CCPropertySheetModel propSheetModel,
				    String xmlFile, List data)
		throws ConfigMgmtException {

	final String methodName = "loadMultiSectionProperties";

	if (propSheetModel != null) {

	    HashMap convert = new HashMap();
	    HashMap prefix = new HashMap();
	    HashMap suffix = new HashMap();

	    Element root = prepareTranslations(propSheetModel, xmlFile,
		convert, prefix, suffix);

	    // A null list counts as size 0, so no section or subsection is filled.
	    int size = (data == null ? 0 : data.size());
	    NodeList nl = root.getElementsByTagName(DETAIL_SECTION);
	    int size1 = nl.getLength();

	    for (int i = 0; i < size1; i++) {

		String sectionName = PROP_SHEET_SECTION_PREFIX+i;
		Element el = (Element)nl.item(i);
		NodeList ssl = el.getElementsByTagName(DETAIL_SUBSECTION);


		if (ssl == null || ssl.getLength() == 0) {

		    String id =  el.getAttribute("name");

		    Trace.verbose(this, methodName,
			"Populating section:" + id);

		    // The section named AdditionalInfo is never filled here.
		    if (!"AdditionalInfo".equals(id)) {

			int dataIndex = 0;
			try {
			    dataIndex = Integer.parseInt(id);
			} catch (Exception e) {
			    Trace.error(this, methodName, e);
			}

			if (size > i)  {

	setSectionProperties(propSheetModel, data.get(i),
		el.getElementsByTagName(PROP_SHEET_ELEMENT_TAG),
		convert, prefix, suffix);

			}
		    }
	         } else { // subsections

		    for (int x = 0; x < ssl.getLength(); x++) {

		        Element sse = (Element)ssl.item(x);

		        String id = sse.getAttribute("name");

		        // A name that does not parse, such as "abc", is logged and falls back to index 0.
		        int dataIndex = 0;
		    	try {

		    	    dataIndex = Integer.parseInt(id);
		    	} catch(Exception e) {
		    	    Trace.error(this, methodName, e);
		    	}

		    	// Entries are read only when the parsed index is below the list size.
		    	if (size > dataIndex)  {

		    Trace.verbose(this, methodName,
		    	"Populating subsection:" + dataIndex);

		    Trace.verbose(this, methodName,
		    	"Object type at that index is:" +
		    	data.get(dataIndex).getClass().getName());


	setSectionProperties(propSheetModel, data.get(dataIndex),
		sse.getElementsByTagName(PROP_SHEET_ELEMENT_TAG),
		convert, prefix, suffix);


            		}

        	} // for
    	    } // if-else
	   } // for

	} // if
    }


    /**
    * loads a portion of the property sheet as defined by the sectionName
    * param xmlFile location of file
    * param data object with property sheet data
    * param sectionName name of the section of the property sheet to load
    *
    */
    public void loadSectionProperties(CCPropertySheetModel propSheetModel,
				    String xmlFile, Object data,
                    String sectionName) {

	final String methodName = "loadSectionProperties";

	if (propSheetModel != null) {

	    HashMap convert = new HashMap();
	    HashMap prefix = new HashMap();
	    HashMap suffix = new HashMap();

	    Element root = prepareTranslations(propSheetModel, xmlFile,
		convert, prefix, suffix);
	    NodeList nl = root.getElementsByTagName(sectionName);
	    if (nl != null && nl.getLength() > 0) {

	    Trace.verbose(this, methodName,
	    "Populating section:" + sectionName);
		Element el = (Element) nl.item(0);
		setSectionProperties(propSheetModel, data,
			el.getElementsByTagName(PROP_SHEET_ELEMENT_TAG),
			convert, prefix, suffix);

	    } else {
	    Trace.error(this,methodName,
	    "Section:" + sectionName + " not found!" );
	    }
	}
    }



    /**
    * prepare the translation hashes for the property sheet
    * param xmlfile location of the file
    *
    */
    private Element prepareTranslations(CCPropertySheetModel propSheetModel,
	                String xmlFile, HashMap convert, HashMap prefix,
			HashMap suffix)
    {

	// The model is cleared before any value is set, so each load starts from an empty model.
	propSheetModel.clear();
	Document doc = propSheetModel.getDocument();
	Element root = doc.getDocumentElement();
	InputStream in = RequestManager.getRequestContext()
		.getServletContext()
    	        .getResourceAsStream(xmlFile+"t");
	Document transDoc = XMLUtils.parseFile(in);
	if (transDoc != null) {
	    mapTranslations(transDoc, convert, "convert");
	    mapTranslations(transDoc, prefix, "prefix");
	    mapTranslations(transDoc, suffix, "suffix");
	}
	return root;
     }



    /**
     * Each element first goes through the setCustomValue hook, then setOneField with the same
     * field and property name. A NoSuchMethodException, meaning the bean has no such property,
     * starts a fallback. Names longer than five characters, when no request value was taken, are
     * retried with their first five characters removed, so hidden field "hdn__size" reads bean
     * property "size". Any other name is filled from the request.
     */
    private void setSectionProperties(CCPropertySheetModel propSheetModel,
					Object data,
                    NodeList nl, HashMap convert,
                    HashMap prefix, HashMap suffix) {

	final String METHOD = "setSectionProperties";
	int size = (nl == null ? 0 : nl.getLength());

	for (int i = 0; i < size; i++) {
	    Element el = (Element)nl.item(i);

	    String tagclass = el.getAttribute("tagclass");

	    String name = el.getAttribute("name");
	    Trace.verbose(this, METHOD,
	      "Set value for field:" + name);

		try {
		    if (!setCustomValue(name, data)) {
			setOneField(propSheetModel, data, convert, prefix,
			    suffix, name, name, tagclass);
		    }
		} catch (IllegalAccessException e) {
		    Trace.error(this, e);
		} catch (InvocationTargetException e) {
		    Trace.error(this, e);
		} catch (NoSuchMethodException e) {
                Trace.verbose(this, METHOD, e.getMessage());
		Trace.verbose(this, METHOD,
		    "Attempt to set hidden field/link for field:" + name);

		    // try setting a hidden field
		    try {
			// setFieldValueFromRequest with false takes a request value only under the password
			// prompt, so outside the prompt the stripped-name path is the one taken.
			if (name.length() > 5 &&
			    !setFieldValueFromRequest(propSheetModel, name, false)){
			    String newName = name.substring(5);

		    Trace.verbose(this, METHOD,
		    	"New field name:" + newName);

		    	    setOneField(propSheetModel, data, convert, prefix,
			    	suffix, name, newName, tagclass);
			} else {
			    // Reached for names of five characters or fewer, or when a request value was
			    // already taken; the call with true then reads the request unconditionally.
			    setFieldValueFromRequest(propSheetModel, name, true);
			}
		    } catch (IllegalAccessException e1) {
                    	Trace.verbose(this, METHOD, e.getMessage());
		    } catch (InvocationTargetException e1) {
                    	Trace.verbose(this, METHOD, e.getMessage());
		    } catch (NoSuchMethodException e1) {
                    	Trace.verbose(this, METHOD, e.getMessage());
			// If the stripped name is also missing from the bean, the submitted value is used.
			setFieldValueFromRequest(propSheetModel, name, true);
		    }
	        }
	    }
	}



	/**
	 * Acts only under the password prompt or when always is true. The field's value comes from the
	 * request parameter under the child's qualified name, and that value is null if absent. Any
	 * failure, such as an unregistered child, is logged and returns false.
	 */
	protected boolean setFieldValueFromRequest(CCPropertySheetModel propSheetModel,
		String name, boolean always) {
	final String METHOD = "setFieldValueFromRequest";
	boolean fieldSet = false;
	if (RequestManager.getRequest().getAttribute("password-error-prompt") != null || always) {
	    try {
		// the GET or POST method
		String fqn = getChild(name).getQualifiedName();
		Object prop = RequestManager.getRequest().getParameter(fqn);
		Trace.verbose(this, METHOD, "Set original value for field:" + name);
		propSheetModel.setValue(name, prop);
		fieldSet = true;
	    } catch (Exception e2) {
		Trace.verbose(this, METHOD, e2.getLocalizedMessage());
	    }
	}
	return fieldSet;

   }


    /**
     * Text-like, drop-down and check box tags each take their own branch, and any other tag class
     * sets nothing. Exceptions from reading the bean property propagate to setSectionProperties,
     * which handles them.
     */
    private void setOneField(CCPropertySheetModel propSheetModel,
				Object data, HashMap convert, HashMap prefix,
                HashMap suffix, String fieldName, String propName, String tagclass)
	throws IllegalAccessException, InvocationTargetException,
	NoSuchMethodException {

	final String METHOD = "setOneField";

	if (tagclass != null &&
	   (tagclass.indexOf(TEXT_FIELD) >= 0 ||
	    tagclass.indexOf(STATIC_TEXT) >= 0 ||
	    tagclass.indexOf(PASSWORD_FIELD) >= 0 ||
	    tagclass.indexOf(RADIO_BUTTON) >= 0 ||
	    tagclass.indexOf(HIDDEN_FIELD) >= 0)) {
	    String newVal = "";

	    if (Trace.isTraceEnabled(this))
	       	    Trace.verbose(this, METHOD,
		    	"Getting property:" + propName + " from object:" +
		    	    data.getClass().getName());

	    // PropertyUtils throws NoSuchMethodException when the bean has no readable property of
	    // this name, which triggers the caller's fallback.
	    Object prop = PropertyUtils.getProperty(data, propName);

	   // Static text is excluded because it is not submitted with the form, so the bean value
	   // stays.
	   if (tagclass.indexOf(STATIC_TEXT) < 0 &&
	   	RequestManager.getRequest().getAttribute("password-error-prompt") != null) {

		try {
		    // The request is looked up under propName first, then fieldName, because the two
		    // differ for hidden fields such as "hdn__size" and "size".
		    String fqn = getChild(propName).getQualifiedName();
		    prop = RequestManager.getRequest().getParameter(fqn);
		} catch (Exception e) {
		Trace.verbose(this, METHOD,
		    "Could not get the field:" + propName +
		    " try field name:" + fieldName  );

		    try {
			String fqn = getChild(fieldName).getQualifiedName();
			prop = RequestManager.getRequest().getParameter(fqn);
                    } catch (Exception e1) {
		Trace.verbose(this, METHOD,
		    "No use - field:" + fieldName +
		    " is not registered as the child??");
                Trace.verbose(this, METHOD, e1.getMessage());
		    }
		}
	    }

	    // The last argument is false only for text fields. An editable text field gets the bare
	    // converted number, while static text shows the size with its unit.
	    if (convert.get(propName) != null)
		prop = convertValue(convert, propName, prop, tagclass.indexOf(TEXT_FIELD)<0);

	    // Prefix only gives prefix + value. Suffix only gives value + " " + the localized suffix
	    // string. The suffix, the prefix and the conversion are all looked up by propName.
	    if (prefix.get(propName) != null && prop != null)
		newVal = ((String)prefix.get(propName)) + prop;

	    if (suffix.get(propName) != null && prop != null)
		newVal = newVal + prop + " " +
		    UIUtil.getBUIString((String)suffix.get(propName));

	    // newVal stays empty when no prefix or suffix applies or when prop is null; a null prop
	    // then stores the literal string "empty.table.data".
	    if (newVal.equals("")) {
	    if (Trace.isTraceEnabled(this))
	    	Trace.verbose(this, METHOD,
		    "Blank newVal so setting value of property:" + propName +
		    " to:" + (tagclass.indexOf(PASSWORD_FIELD) >= 0 ? "********" : prop));
		if (prop != null) {
                    propSheetModel.setValue(fieldName, prop);
                }
		else
		    propSheetModel.setValue(fieldName, "empty.table.data");
	    } else {
		Trace.verbose(this, METHOD,
		    "Have newVal so setting value of property:" + propName +
		    " to:" + (tagclass.indexOf(PASSWORD_FIELD) >= 0 ? "********" : newVal));
		propSheetModel.setValue(fieldName, newVal);
	    }
	} else if (tagclass != null &&
	 	tagclass.indexOf("CCDropDownMenuTag") >= 0) {
		Trace.verbose(this, METHOD, "setting value for drop down");
		// Drop-down values are not run through convert, prefix or suffix.
		Object prop = PropertyUtils.getProperty(data, propName);
	   if (RequestManager.getRequest().getAttribute("password-error-prompt") != null) {
	        try {
		    String fqn = getChild(propName).getQualifiedName();
		    prop = RequestManager.getRequest().getParameter(fqn);
		} catch (Exception e) {
		Trace.verbose(this, METHOD,
		    "Could not get the field:" + propName +
		    " try field name:" + fieldName  );
		    try {
			String fqn = getChild(fieldName).getQualifiedName();
			prop = RequestManager.getRequest().getParameter(fqn);
                    } catch (Exception e1) {
		Trace.verbose(this, METHOD,
		    "No use - field:" + fieldName +
		    " is not registered as the child??");
                Trace.verbose(this, METHOD, e1.getMessage());
		    }
		}
	    }
		propSheetModel.setValue(fieldName, prop);
	} else if (tagclass != null &&
	 	tagclass.indexOf("CCCheckBoxTag") >= 0) {

	    Object propObj = PropertyUtils.getProperty(data, propName);

	    if (convert.get(propName) != null) {
		propObj = convertValue(convert, propName, propObj,tagclass.indexOf(TEXT_FIELD)<0);
	    }

	    // Only null and Boolean values are interpreted; any other non-null value, for example
	    // Integer 0, leaves the box checked.
	    boolean prop = true;
	    if (propObj == null) {
		prop = false;
	    } else if (propObj instanceof Boolean) {
	    	prop = ((Boolean)propObj).booleanValue();
	    }

	    if (RequestManager.getRequest().getAttribute("password-error-prompt") != null) {
		// Keep the state the user submitted: take it from the request,
		// or from the check box itself when the request has no value.
		Trace.verbose(this, METHOD, "Password prompt detected for checkbox");
		String cbReqVal = null;
		try {
		   String fqn = getChild(propName).getQualifiedName();
	    	   cbReqVal = RequestManager.getRequest().getParameter(fqn);
		} catch (Exception e) {
		Trace.verbose(this, METHOD,
		    "Could not get the field:" + propName +
		    " try field name:" + fieldName  );

		    try {
		        String fqn = getChild(fieldName).getQualifiedName();
	    	    cbReqVal = RequestManager.getRequest().getParameter(fqn);
                    } catch (Exception e1) {
		Trace.verbose(this, METHOD,
		    "No use - field:" + fieldName +
		    " is not registered as the child??");
                Trace.verbose(this, METHOD, e1.getMessage());
		    }
		}
                if (cbReqVal != null) {
                	// The submitted value counts as checked only when it equals "true", ignoring
                	// case.
                	prop = (new Boolean(cbReqVal)).booleanValue();
                } else {
		    Trace.verbose(this, METHOD,
		    	"Field not found in request - cbReqVal is null");
		    try {
		    	// With no submitted value, the box keeps its current state.
		    	CCCheckBox cbox = (CCCheckBox)getChild(fieldName);
		    	prop = cbox.booleanValue();
		    } catch (Exception e) {
		    Trace.verbose(this, METHOD,
		    	"Cannot get the field:" + fieldName);
		    }
                }
                if (Trace.isTraceEnabled(this))
                    Trace.verbose(this, METHOD,
                        "Preserve value for checkbox:" + prop);
            }

	    try {
	    	// The result is applied to the fieldName child; a failure is traced, not thrown.
	    	CCCheckBox cbox = (CCCheckBox)getChild(fieldName);
	    	cbox.setChecked(prop);
	    } catch (Exception e) {
	    	Trace.error(this, METHOD, e);
	    }
	}
    }



    /**
     * Subclass will override this in order to use to set special values.
     *
     * @param fieldName name of the field to be set
     * @param data the object containing the value
     * @return true if value was set here
     */
    protected boolean setCustomValue(String fieldName, Object data) {
	return false;
    }





    /**
     * Read the column translations of the given node into the map.
     */
    private void mapTranslations(Document doc, Map map, String nodeName) {
	NodeList l = doc.getElementsByTagName(nodeName);
	if (l != null && l.item(0) != null) {
	    NodeList nl = ((Element)l.item(0)).getElementsByTagName("column");
	    int size = (nl == null ? 0 : nl.getLength());
	    for (int i = 0; i < size; i++) {
	        Element el = (Element)nl.item(i);

		if (Trace.isTraceEnabled(this))
	            Trace.verbose(this, "mapTranslations",
			"MAP:" + nodeName + " name:" + el.getAttribute("name") +
			" value:" + el.getAttribute("with"));

		map.put(el.getAttribute("name"), el.getAttribute("with"));
	    }
	}
    }



    /**
     * The Convert method is looked up by name, with parameter types equal to prop's runtime class,
     * plus Locale for the two locale-aware methods. A size result below zero yields null, and
     * otherwise either the display size with its unit or the bare converted string. Security,
     * argument and class-lookup errors are logged and prop is returned unconverted, while the
     * other reflection errors propagate.
     */
    private Object convertValue(Map convert, String columnName, Object prop, boolean displayUnit)
	throws NoSuchMethodException, IllegalAccessException,
	InvocationTargetException {

	final String methodName = "convertValue";

	// A null value is returned as is, so setOneField later stores the "empty.table.data" string
	// for it.
	if (prop == null) return null;

	try {
	    Class cls = Class.forName(
		"com.sun.netstorage.array.mgmt.cfg.util.Convert");

	    String convertMethodName =
		(String)convert.get(columnName);

	    if (convertMethodName != null &&
		("sizeInBytesToLocalizableSize".equals(convertMethodName) ||
		   "dateTimeToLocalString".equals(convertMethodName))) {

		Locale locale = UIUtil.getLocale();

		Class []paramTypes = new Class[2];
		paramTypes[0] = prop.getClass();
		paramTypes[1] = locale.getClass();

		Method meth = cls.getMethod(convertMethodName, paramTypes);
		Object[] arglist = new Object[2];
		arglist[0] = prop;
		arglist[1] = locale;
		// Invoking on a new Convert instance works whether the method is static or an instance
		// method.
		Object retobj = meth.invoke(new Convert(),arglist);
		if ("sizeInBytesToLocalizableSize".equals(convertMethodName)) {
		    Size size = (Size)retobj;

		    // A negative converted size becomes null, which setOneField shows as
		    // "empty.table.data".
		    if (size.getConvertedSize().floatValue() < 0) {
			Trace.verbose(this,methodName,
			    "Value less than zero, set table cell as empty");
			return null;
		    } else if (displayUnit) {
			Trace.verbose(this,methodName,
			    "Return converted size with unit" );
			return UIUtil.getDisplaySize(size);
		    } else {
			Trace.verbose(this,methodName,
			    "Return converted size of:" +
			    size.getConvertedSize());
			return size.getConvertedSizeStr();
		    }
		}else	{
		    return retobj;
		}

	    } else {

		Class []partypes = new Class[1];
		partypes[0] = prop.getClass();

		Method meth = cls.getMethod(convertMethodName, partypes);
		Object[] arglist = new Object[1];
		arglist[0] = prop;
		Object retobj = meth.invoke(new Convert(),arglist);
		prop = retobj;
	    }
	} catch (SecurityException e1) {
	    Trace.error(this, e1);
	} catch (IllegalArgumentException e1) {
	    Trace.error(this, e1);
	} catch (ClassNotFoundException e1) {
	    Trace.error(this, e1);
	}
	return prop;
    }


    /* Injection method for page title model.  Subclasses may
    override it. */
    protected CCPageTitleModel createPageTitleModel() {
	if (pageTitleModel == null) {
	    pageTitleModel =
        PageTitleUtil.createModel(getPageTitleModelXML());
	}
	return pageTitleModel;
    }


    /**
    * returns a Scope:  this method is defined
    * here so subclassess with a lower or
    * multiple search levels can
    * do so as well.
    * param none
    * returns Scope
    *
    */
    public Scope fillScope() {
      return getScope();
    }

    /**
    * returns a SearchFilter node for comparison.
    * Subclasses should override if they present additional filtering
    *
    */
    public SearchFilter fillSearchFilter() {
      return null;
    }

    /**
     * These tag class names are matched with indexOf against each element's tagclass attribute.
     */
    public static final String TEXT_FIELD = "CCTextFieldTag";

    public static final String STATIC_TEXT = "CCStaticTextFieldTag";

    public static final String PASSWORD_FIELD = "CCPasswordTag";

    public static final String RADIO_BUTTON = "CCRadioButtonTag";

    public static final String HIDDEN_FIELD = "CCHiddenTag";


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called
     * inside the constructor's registration expressions without a throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
    }
     }
}
