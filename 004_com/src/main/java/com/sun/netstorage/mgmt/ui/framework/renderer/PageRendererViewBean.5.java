package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.ModelBean;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.view.ChartView;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import com.sun.netstorage.mgmt.ui.framework.view.ESMActionTable;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alarm.CCAlarm;
import com.sun.web.ui.view.alarm.CCAlarmObject;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class PageRendererViewBean
	extends ViewBeanBase implements CCNodeEventHandlerInterface,
	FrameworkConstants {


    // ----- Statics -----
    private static PageMappingManager pmManager;


    // ----- Instance Fields -----

    private Hashtable tableMappings = new Hashtable();
    private Hashtable modelMappings = new Hashtable();

    /** Names of the children that are created as drop-down menus.
     */
    private HashMap pageActionMappings = new HashMap();

    /** Property models by table name. Tables listed here are rendered
     * as plain action tables.
     */
    private Hashtable propertyModels = new Hashtable();

    /** Error models by table name. Tables listed here are rendered
     * as plain action tables.
     */
    private Hashtable errorModels = new Hashtable();

    // CC properties
    private CCPrimaryMasthead       mastheadView        = null;
    private CCMastheadModel         mastheadModel       = null;

    private CCBreadCrumbs		breadCrumbsView = null;
    private CCBreadCrumbsModel	breadCrumbsModel = null;

    /** Title for the html document.
     */
    private String			titleTagContent = null;

    private CCTabs			tabsView = null;
    private CCTabsModel		tabsModel = null;

    /** The options for the views combo view.
     */
    private OptionList      viewComboOptions = null;


    private HashMap		beanScopes = new HashMap();


    /** Record the scope of each model bean of the given page,
	keyed by page name and bean id.
     */
    private void populateBeanScopes(PresentationPage presentationPage) {
	HttpServletRequest request =
	    getRequestContext().getRequest();
	int beanCount = presentationPage.getModelBeanCount();
	ModelBean modelBean;
	// Locally scoped beans are cleared before the scopes for this page are recorded again.
	FrameworkUtils.clearLocallyScopedBeans(request);
	String id;
	for (int indx = 0; indx < beanCount; indx++) {
	    modelBean = presentationPage.getModelBean(indx);
	    id = modelBean.getId();
	    modelBean.getType();

	    // Keys take the form page name, dot, bean id. For example, page "Assets" with bean "hosts"
	    // gives "Assets.hosts". A repeated id on the same page replaces the earlier scope.
	    beanScopes.put(presentationPage.getPageName() + "."
			   + id, modelBean.getScope());
	}
    }


    /**
     * Each table of the page is registered as an action table child, and a table model is created
     * for it under the table's name.
     */
    private void registerTables(PresentationPage presentationPage) {
	int tableCount = presentationPage.getTableCount();
	Table table;
	for (int indx = 0; indx < tableCount; indx++) {
	    table = presentationPage.getTable(indx);

	    // If the child currently exists, remove it from the view
	    if (childExists(table.getName())) {
		removeChild(table.getName());
	    }

	    registerChild(table.getName(), CCActionTable.class);

	    // Remove all "TableHref" children to reset the table states
	    String [] allChildren = getChildNames();
	    for (int hrefIndx = 0;
		 hrefIndx < allChildren.length; hrefIndx++) {
		// Every child whose name contains "TableHref" is removed, not only the ones for this
		// table. The name array is a snapshot, so childExists guards against names that are
		// already gone.
		if (childExists(allChildren[hrefIndx]) && (allChildren[hrefIndx].indexOf("TableHref") != -1)) {
		    removeChild(allChildren[hrefIndx]);
		}
	    }
	    // createChild later uses this name to pick the model and the view class.
	    tableMappings.put(table.getName(), table);

	    // Create a tablemodel
	    createTableModelForName(table.getName(), presentationPage);
	}
    }


    /** Return the parsed page for the page descriptor stored in the
	page session.
     */
    public PresentationPage getCurrentPresentationPage()
	throws IOException {
        String currentPage = (String) getPageSessionAttribute("esm.current.descriptor");
	getRequestContext().getServletContext();
        // The descriptor name comes from the page session attribute "esm.current.descriptor". The
        // parsed page is fetched through the static manager.
        return pmManager.getParsedPage(currentPage);
    }


    /** Add the onmouseover and onmouseout actions to the referenced <B>HREF</B>.

	@param hrefComponent object to add the status messages for

	@param titleProperty The title to display in the status bar.
    */
    private void setBrowserStatus(CCHref hrefComponent,
				  String titleProperty) {
	// Setup the title property
	String title = FrameworkUtils.translate(
	    titleProperty,
	    "com.sun.netstorage.mgmt.ui.resources.Resources",
	    getRequestContext().getRequest().getLocale());
	StringBuffer extraHTML = new StringBuffer();
	// The translated title is placed inside a single-quoted JavaScript string.
	extraHTML.append (" onmouseover=\"javascript:window.status='" + title + "'; return true\"");
	// On focus the status text is fixed and does not use the translated title.
	extraHTML.append (" onfocus=\"javascript:window.status='Help for this page'; return true\"");
	extraHTML.append (" onmouseout=\"javascript: window.status=''; return true\"");
	extraHTML.append (" onblur=\"javascript: window.status=''; return true\"");
	// This replaces any extra HTML already set on the link.
	hrefComponent.setExtraHtml(extraHTML.toString());
    }


    /** Create the child view with the given name.
     */
    protected View createChild(String name) {
	// Foundation components
	if (name.equals("PropTableHref"))
	{
		return new CCHref (this, name, null);
	}

        else if (name.equals("MastHeadAlarmCountHref") ||
	    name.equals("MastHeadCurrentAlarmsHref")) {
	    // Representation of the hyperlink in the masthead
	    CCHref href = new CCHref(this, name, null);
	    href.setTitle("esm.masthead.currentalarms.tooltip");
	    setBrowserStatus(href, "esm.masthead.currentalarms.status");
	    return href;
        }

	// Alarm severities: 2 critical, 3 major, 4 minor
	else if (name.equals("AlarmMajor")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(3);
	    return new CCAlarm(this, name, alarmObject);
	}
	else if (name.equals("AlarmMinor")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(4);
	    return new CCAlarm(this, name, alarmObject);
	}
	else if (name.equals("AlarmCritical")) {
	    CCAlarmObject alarmObject =
		new CCAlarmObject(2);
	    return new CCAlarm(this, name, alarmObject);
        }

	else if (name.equals("TableActionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("PropTableButton")) {
		return new CCButton(this, name, null);
	}
	else if (name.equals("PropTableButtonHidden")) {
		return new CCHiddenField(this, name, null);
	}

	else if (name.equals("GenericText")) {
	    return new StaticTextField(this, "GenericText", null);
	}

	else if (name.equals("JumpImage")) {
	    return new ImageField(this, name, null);
	}

	else if (name.equals("PageTitle")) {
	    // The title is taken from titleTagContent as it stands when the child is first created.
	    return new StaticTextField(this, "PageTitle", titleTagContent);
	}

	else if (name.equals("HTMLLang")) {
	    return new StaticTextField(this, "HTMLLang",
				       "framework.html.lang.attribute");
	}

	else if (name.equals("ContentLanguage")) {
	    return new StaticTextField(this, "ContentLanguage",
				       "framework.http-equiv.content-language.attribute");
	}

	else if (name.equals("Text")) {
	    return new StaticTextField(this, "Text", null);
	}

	else if (name.equals("ChangeButton")) {
	    return new CCButton(this, name, "esm.button.change");
	}

	else if (name.equals("BackButton")) {
	    return new CCButton(this, name, null);
	}

	else if (name.equals("ConfigSectionButton")) {
	    return new CCButton(this, name, null);
	}

	else if (name.equals("ConfigSectionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("PageActionButtonHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("FormIDHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("URLElementHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("TableActionMapHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("SaveButton")) {
	    return new CCButton(this, name, "esm.button.save");
	}

	else if (name.equals("ResetButton")) {
	    CCButton button = new CCButton(this, name, "esm.button.reset");
	    // This makes the reset button render as a secondary button.
	    button.setType("secondary");
	    return button;
	}

	else if (name.indexOf("SeeMoreButton") != -1) {
	   // The model name is the part before the first dot. For example, "HostTable.SeeMoreButton"
	   // looks up model "HostTable". With no dot, or no model under that name, a button without a
	   // model is built. Either way the button itself is named "SeeMoreButton", not the requested
	   // name.
	   CCButton seeMoreButton;
	   /* model name that starts the name */
	   int modelNameEnd = name.indexOf(".");
	   String modelName = null;
	   CCActionTableModel tableModel = null;

	   if (modelNameEnd != -1) {
	       modelName = name.substring(0, modelNameEnd);
	       tableModel = (CCActionTableModel) modelMappings.get(modelName);
	   }

	     if (tableModel == null) {
		seeMoreButton = new CCButton(this, "SeeMoreButton", null);
	     } else {
		seeMoreButton = new CCButton(this, tableModel,
							 "SeeMoreButton", null);
	     }
	    return seeMoreButton;
	}

	else if (name.equals("SeeMoreHidden")) {
	    return new CCHiddenField(this, name, null);
	}

	else if (name.equals("GroupText")) {
	    return new StaticTextField(this, name,
				       "[display not implemented - Bugz 1252]");
	}

	else if (name.equals("GroupLabel")) {
	    return new StaticTextField(this, name, "esm.common.selected.group");
	}

	// Masthead
	else if (name.equals("Masthead")) {
	    // Masthead component
	    mastheadView = new CCPrimaryMasthead(this, mastheadModel, name);
	    return mastheadView;
	}

	else if (name.equals("SecondaryMasthead")) {
	    // Masthead component
	    CCSecondaryMasthead secondaryMastheadView =
		new CCSecondaryMasthead(this, name);

	    // Get the product name image from the servletcontext
	    ServletContext servletContext =
		getRequestContext().getServletContext();
	    // The image source is the servlet context init parameter "esm.popup.product.name.image".
	    String productFrBanner = servletContext.getInitParameter("esm.popup.product.name.image");
	    secondaryMastheadView.setSrc(productFrBanner);
	    return secondaryMastheadView;
	}


	else if (name.equals("Alert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    // The alert starts with type "info"; the other alerts are created without a value.
	    alertView.setValue("info");
	    return alertView;
	}

	else if (name.equals("FrameworkTraceAlert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    return alertView;
	}

	else if (name.equals("GenericAlert")) {
	    CCAlertInline alertView = new CCAlertInline(this, name, null);
	    return alertView;
	}

	// Tabs
	else if (name.equals("Tabs")) {
	    // State data is reset on each creation, so tab selection does not carry over from the
	    // earlier state.
	    tabsView = new CCTabs(this, tabsModel, name);
	    tabsView.resetStateData();
	    return tabsView;
	}

	// Bread Crumbs
	else if (name.equals("BreadCrumbs")) {
	    // The view uses whatever breadcrumbs model is set when it is created.
	    breadCrumbsView = new CCBreadCrumbs(this, breadCrumbsModel, name);
	    return breadCrumbsView;
	}

	// Navigation components
	else if (name.equals("DefaultHref") || name.equals("AssetsHref")
		 || name.equals("PageViewsHref")
		 || name.equals("PageActionHref")
		 || name.equals("JumpHref")
		 || name.equals("TableHref")
		 || name.equals("AlarmHref")
		 || name.equals("Href")
		 || name.equals("NavigationHref")
		 || mastheadLinkNameIndex(name) != -1
		 || breadCrumbHrefNameIndex(name) != -1) {
	    return new HREF(this, name, null);
	}

	else if (name.endsWith("HiddenField")) {
	    // The suffix is dropped from the child's name. For example, "FooHiddenField" creates a
	    // hidden field named "Foo". Exact names listed above this branch are matched first.
	    int indx = name.indexOf("HiddenField");
	    return new HiddenField(this, name.substring(0, indx), null);
	}

	else if (name.equals("PageActionHiddenIDField")) {
	    return new CCHiddenField(this, name, null);
	}

	// Page action drop-down menus
	else if (pageActionMappings.containsKey(name)) {
	    return new CCDropDownMenu(this, name, null);
	}

	// Action tables registered for this page
	else if (getChildType(name) != null && getChildType(name).equals(CCActionTable.class) &&
		 modelMappings.get(name) != null) {
 	    CCActionTableModel model =
		(CCActionTableModel) modelMappings.get(name);
	    CCActionTable tableView = null;
	     /* Property and error tables use the plain action table */
	    if ((propertyModels.get(name) != null)
		 || (errorModels.get(name) != null)) {
		tableView = new CCActionTable(this, model, name);
	    } else {
		tableView = new ESMActionTable(this, model, name);
	    }

	    return tableView;
        }

	// Page Action Button
	else if (name.equals("PageActionButton")) {
	    return new CCButton(this, name, null);
	}

	// Page Views Combo
	else if (name.equals("PageViewsCombo")) {
	    ComboBox retChild = new ComboBox(this, name, null);
	    // Add the view combo options if there are more than one option
	    if (viewComboOptions != null && viewComboOptions.size() > 1)
		retChild.setOptions(viewComboOptions);
	    return retChild;
	}

	// Page Action Combo
	else if (name.equals("PageActionCombo")) {
	    CCDropDownMenu retChild = new CCDropDownMenu(this, name, null);
	    return retChild;
	}

	// Graph View
	else if (getChildType(name) != null && getChildType(name).equals(ChartView.class)) {
	    return new ChartView(this, name, null);
	}

	// Configuration Section View
	else if (getChildType(name) != null && getChildType(name).equals(ConfigSectionView.class)) {
	    // Get the model from the model mapping
	    ConfigSectionModel model =
		(ConfigSectionModel) modelMappings.get(name);

	    // Create the view
	    ConfigSectionView configSectionView =
		new ConfigSectionView(this, name);

	    // Set the model
	    configSectionView.setModel(model);

	    // Let the model create any children that it wants to
	    model.registerChildren(this);

	    // return the view
	    return configSectionView;
	}

	else {
	    // Let the registered models create the child
	    CCActionTableModel model;
	    // The first registered model that supports the name creates the child. Hashtable iteration
	    // order is unspecified, so when two models support the same name, either one may win.
	    Iterator modelIter = modelMappings.keySet().iterator();
	    getPageSessionAttribute("esm.table.name");
	    DefaultModel ccModel;

	    while (modelIter.hasNext()) {
		String modelName = (String) modelIter.next();
		ccModel = (DefaultModel) modelMappings.get(modelName);
		View child = null;
		if ((Object) ccModel instanceof CCActionTableModel) {
		    model = (CCActionTableModel) (Object) ccModel;
		    if (model.isChildSupported(name)) {
			child = model.createChild(this, name);
		    }
		    if (child != null)
			return child;
		} else if (ccModel instanceof ConfigSectionModel) {
		    if (((ConfigSectionModel) ccModel).isChildSupported(name)) {
			child = ((ConfigSectionModel) ccModel).createChild(this, name);
		    }
		    if (child != null)
			return child;
		}
	    }
	    // A name that no branch or model handles fails here, so every child name used by the page
	    // has to be covered above or by a registered model.
	    throw new IllegalArgumentException("Invalid child name \"" + name + "\"");
	}
    }

    /** Called before the page is displayed.
    */
    public void beginDisplay(DisplayEvent event)
	throws ModelControlException {

	// Display setup is left entirely to the base class.
	super.beginDisplay(event);
    }

}
