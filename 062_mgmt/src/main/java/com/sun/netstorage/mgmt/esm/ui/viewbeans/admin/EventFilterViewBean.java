/*
 * Builds the filter pagelet for an event list: severity and state drop-downs with fixed options,
 * topic and device-type drop-downs filled from EventsDataHelper, a page title with filter and
 * cancel buttons, and static text fields whose values are qualified names of the menus and of the
 * parent's "deviceType", "topic" and "EventFilterCommand" children. beginDisplay fills the
 * eventTopics and deviceTypes vectors, and createChild turns them into menu options, so those
 * menus get options only when they are created after the vectors are filled. The parent must be a
 * ContainerView that has those three named children.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.jade.util.ItemImpl;
import com.sun.web.ui.common.CCPagelet;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class EventFilterViewBean extends ContainerViewBase
    implements CCPagelet {

    public static final String CHILD_SEVERITY_MENU = "SeverityMenu";
    public static final String CHILD_TOPIC_MENU = "TopicMenu";
    public static final String CHILD_DEVICETYPE_MENU = "DeviceTypeMenu";
    public static final String CHILD_STATE_MENU = "StateMenu";

    public static final String CHILD_CANCEL_BUTTON = "CancelButton";

    public static final String CHILD_LABEL = "Label";

    public static final String CHILD_PAGE_TITLE = "PageTitle";

    public static final String CHILD_SUBMIT_BUTTON = "SubmitButton";

    public static final String CHILD_STATIC_TEXT = "Text";

    public static final String CHILD_TOPIC_HF_NAME_TEXT =
        "TopicHiddenFieldNameText";
    public static final String CHILD_STATE_HF_NAME_TEXT =
        "StateHiddenFieldNameText";
    public static final String CHILD_SEVERITY_HF_NAME_TEXT =
        "SeverityHiddenFieldNameText";
    public static final String CHILD_DEVICETYPE_HF_NAME_TEXT =
        "DeviceTypeHiddenFieldNameText";
    public static final String CHILD_TOPIC_MENU_NAME_TEXT =
        "TopicMenuNameText";
    public static final String CHILD_STATE_MENU_NAME_TEXT =
        "StateMenuNameText";
    public static final String CHILD_SEVERITY_MENU_NAME_TEXT =
        "SeverityMenuNameText";
    public static final String CHILD_DEVICETYPE_MENU_NAME_TEXT =
        "DeviceTypeMenuNameText";
    public static final String CHILD_FILTERCOMMAND_NAME_TEXT =
        "FilterCommandNameText";

    /**
     * An instance field, so each instance builds and uses its own model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Labels are message keys and values are what the menu submits; "all" comes first in this list
     * and in the state list below.
     */
    OptionList severityOptions = new OptionList(new String[] {
        "severity.all", "severity.minor",
        "severity.major", "severity.critical", "severity.down", },
        new String[] {"all", "minor", "major", "critical", "down", });


    OptionList stateOptions = new OptionList(new String[] {
        "state.all", "state.open",
        "state.acknowledged", "state.cleared", },
        new String[] {"all", "open", "acknowledged",
            "cleared", });
    
    /**
     * Empty until beginDisplay fills them; createChild casts each element to ItemImpl and its
     * value to String.
     */
    private Vector eventTopics;
    private Vector deviceTypes;
    
    private EventsDataHelper dataHelper;

    /**
     * SCCS
     */
    public static final String sccs_id =
            "@(#)EventFilterViewBean.java\t1.5 05/20/03 SMI";

    

    public EventFilterViewBean(View parent, String name) {
    	super(parent, name);
    	
    	eventTopics = new Vector();
    	deviceTypes = new Vector();
    	dataHelper = new EventsDataHelper();
    	
        // Must come before registerChildren, which registers the title model's children.
        pageTitleModel = createPageTitleModel();
        registerChildren();
    }

    /**
     * Loads the event topics and device types for the menus.
     * 
     * @param event
     *            DisplayEvent
     * 
     */
    public void beginDisplay(DisplayEvent event) {
    	// A failure in the parent's display setup is printed and ignored so the menu data still
    	// loads.
    	try {
    		super.beginDisplay(event);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	
    	HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
    	
    	Locale locale = request.getLocale();
    	
    	// A topic load failure is printed and skipped; the device-type load below is not wrapped,
    	// so its exceptions propagate to the caller.
    	try {
    	// Fills the shared vectors in place, which is how createChild later sees the data.
    	dataHelper.setEventTopics(eventTopics, locale);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	dataHelper.setDeviceTypes(deviceTypes, locale);
    }


    /**
     * Registers the child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_STATE_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_TOPIC_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_DEVICETYPE_HF_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_MENU, CCDropDownMenu.class);
        registerChild(CHILD_TOPIC_MENU, CCDropDownMenu.class);
        registerChild(CHILD_DEVICETYPE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_STATE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_STATE_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_SEVERITY_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_TOPIC_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_DEVICETYPE_MENU_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_FILTERCOMMAND_NAME_TEXT, CCStaticTextField.class);
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_PAGE_TITLE, CCPageTitle.class);
        registerChild(CHILD_STATIC_TEXT, CCStaticTextField.class);
        // Lets the pageTitleModel branch of createChild serve the title's button children.
        pageTitleModel.registerChildren(this);
    }

    /**
     * Creates the child views.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_SEVERITY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(severityOptions);
            return child;
        } else if (name.equals(CHILD_STATE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(stateOptions);
            return child;
        } else if (name.equals(CHILD_TOPIC_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // An empty vector leaves the menu without options. For two items, names become the two
            // labels and string values the two submitted keys, kept in the same order.
            if (eventTopics.size() > 0){
                String[] topics = new String[eventTopics.size()];
                String[] keys   = new String[eventTopics.size()];
                for (int i = 0; i < eventTopics.size(); i++) {
                    ItemImpl item = (ItemImpl)eventTopics.get(i);
                    topics[i]     = item.getName();
                    keys[i]       = (String)item.getValue();
                }
                OptionList topicOptions = new OptionList(topics, keys);
                child.setOptions(topicOptions);
            }
            return child;
        } else if (name.equals(CHILD_DEVICETYPE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            if (deviceTypes.size() > 0){
                String[] types = new String[deviceTypes.size()];
                String[] keys   = new String[deviceTypes.size()];
                for (int i = 0; i < deviceTypes.size(); i++) {
                    ItemImpl item = (ItemImpl)deviceTypes.get(i);
                    types[i]      = item.getName();
                    keys[i]       = (String)item.getValue();
                }
                OptionList topicOptions = new OptionList(types, keys);
                child.setOptions(topicOptions);
            }
            return child;
        } else if (name.equals(CHILD_DEVICETYPE_HF_NAME_TEXT)) {
            // Throws ClassCastException if the parent is not a ContainerView; the text is the
            // qualified name of the parent's "deviceType" child.
            CCStaticTextField child = new CCStaticTextField(this, name,
                    ((ContainerView) getParent()).getChild("deviceType")
                    .getQualifiedName());
            return child;
        } else  if (name.equals(CHILD_TOPIC_HF_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                    ((ContainerView) getParent()).getChild("topic")
                    .getQualifiedName());
            return child;
        } else if (name.equals(CHILD_SEVERITY_MENU_NAME_TEXT)) {
            // The text holds this pagelet's own menu's qualified name, the same for the other menu
            // name fields below.
            CCStaticTextField child = new CCStaticTextField(this, name,
                    getChild(CHILD_SEVERITY_MENU).getQualifiedName());
            return child;
        } else if (name.equals(CHILD_STATE_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                    getChild(CHILD_STATE_MENU).getQualifiedName());
            return child;
        } else if (name.equals(CHILD_TOPIC_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                    getChild(CHILD_TOPIC_MENU).getQualifiedName());
            return child;
        } else if (name.equals(CHILD_DEVICETYPE_MENU_NAME_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name,
                    getChild(CHILD_DEVICETYPE_MENU).getQualifiedName());
            return child;
        } else  if (name.equals(CHILD_FILTERCOMMAND_NAME_TEXT)) {
            // Needs a parent child named "EventFilterCommand".
            CCStaticTextField child = new CCStaticTextField(this, name,
                    ((ContainerView) getParent()).getChild(
                            "EventFilterCommand").getQualifiedName());
            return child;
        } else if (name.equals(CHILD_STATIC_TEXT)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;

        } else if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;

        } else if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;

        } else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this, name);
        } else {
            // Unlike subCreateChild in the details page, an unregistered name here is an error
            // rather than null.
            throw new IllegalArgumentException(
            "Invalid child name [" + name + "]");
        }
    }


    /**
     * Creates the page title model with the filter and cancel buttons.
     */
    private CCPageTitleModel createPageTitleModel() {
        // The values set below use the child names "SubmitButton" and "CancelButton", which must
        // match the button names defined in the XML.
        CCPageTitleModel model = new CCPageTitleModel(
                RequestManager.getRequestContext().getServletContext(),
                "/jsp/admin/EventFilterPageTitle.xml");
        model.setValue(CHILD_SUBMIT_BUTTON, "button.filter");
        model.setValue(CHILD_CANCEL_BUTTON, "button.cancel");
        return model;
    }


    /**
     * Returns the jsp url.
     */
    public String getPageletUrl() {
        return "/jsp/admin/EventFilter.jsp";
    }

}
