/*
 * Builds the active users page. It registers a masthead, a form, a close button and the
 * ActiveUsersView container, then creates each child by name when the framework asks for it. On
 * display it populates the container and enables the close button. Page title children go to
 * PageTitleUtil, using a model built lazily from an XML file. Class objects for registered
 * children are resolved once and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.users;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.CoreViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCForm;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.tabs.CCTabs;

/**
 * ActiveUsersViewBean
 *
 */
public class ActiveUsersViewBean extends CoreViewBean {
    /**
     * These child names drive both registration and createChild matching. A registered name that
     * no branch of createChild handles ends in IllegalArgumentException.
     */
    private static final String CHILD_MASTHEAD =
        "SecondaryMasthead";
    private static final String CHILD_CONTAINER_VIEW =
        "ActiveUsersView";
    private static final String CLOSE_BUTTON =
        "CloseButton";
    private static final String DEFAULT_DISPLAY_XML =
        "/jsp/activeusers/ActiveUsersSummary.xml";
    private static final String PAGE_NAME = "ActiveUsers";
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/activeusers/ActiveUsersSummary.jsp";

    /*
     * View children definitions
     */
    public static final String CHILD_FORM = "ActiveUsersForm";

    /*
     * Properties
     */
    CCPageTitleModel pageTitleModel = null;

    /**
     * Constructor
     */
    public ActiveUsersViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, -1);
        Trace.verbose(this, "ActiveUsersViewBean", "start");
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    /**
     * This method registers children of this view.
     */
    protected void registerChildren() {
        super.registerChildren();
        // Each Class is loaded on first use and kept in a static field, so later instances skip
        // Class.forName. A missing class raises NoClassDefFoundError.
        registerChild(CHILD_MASTHEAD, (secondaryMastheadClass == null) ? (secondaryMastheadClass = loadClass("com.sun.web.ui.view.masthead.CCSecondaryMasthead")) : secondaryMastheadClass);
        registerChild(CLOSE_BUTTON, (ccButtonClass == null) ? (ccButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) : ccButtonClass);
        registerChild(CHILD_FORM, (ccFormClass == null) ? (ccFormClass = loadClass("com.sun.web.ui.view.html.CCForm")) : ccFormClass);
        // The child is registered under getChildContainerView() but created by matching
        // getChildContainerViewName(). Both return the same name, and an override must keep them
        // equal or the container child cannot be created.
        registerChild(getChildContainerView(), getViewClass());
    }

    /**
     * Returns the name of the container view child.
     * @return String - Container View Child Container Name
     */
    protected String getChildContainerView() {
        return CHILD_CONTAINER_VIEW;
    }

    /**
     * This method instantiates the child view.
     */
    protected View createChild(String name) {
        // Superclass children are checked first, so a name the superclass supports never reaches
        // the branches below.
        if (super.isChildSupported(name)) {
            Trace.verbose(this, "createChild",
                "Create child supported in superclass:" + name);
            return super.createChild(name);
        }

        // ActiveUsersForm
        if (name.equals(CHILD_FORM))
            return new CCForm(this, name);

        // Handle Masthead Image
        if (name.equals(CHILD_MASTHEAD)) {
            CCSecondaryMasthead child = new CCSecondaryMasthead(this, name);
            child.setSrc("masthead.logo");
            child.setAlt("masthead.altText");
            return child;

        // Handle Container View
        } else if (name.equals(getChildContainerViewName())) {
            return new ActiveUsersView(this, name, DEFAULT_DISPLAY_XML);

        } else if (name.equals("Tabs")) {
            CCTabsModel tabsModel = new CCTabsModel();
            CCTabs child = new CCTabs(this, tabsModel, name);
            return child;
        }
        // createPageTitleModel() is evaluated first and initializes pageTitleModel, so the field
        // passed on the next line is not null.
        if (PageTitleUtil.isChildSupported(createPageTitleModel(), name))
            return PageTitleUtil.createChild(this, pageTitleModel, name);

        if (name.equals(CLOSE_BUTTON)) {
            return new CCButton(this, name, null);
        }
        // Reached by any name not matched above, for example a misspelled child name.
        throw new IllegalArgumentException("Invalid child name [" +
            name + "]");
    }

    /**
     * Returns the name of the container view child.
     * @return String - Container View Child Container Name
     */
    protected String getChildContainerViewName() {
        return CHILD_CONTAINER_VIEW;
    }

    /**
     * Returns the Container View Class.
     * @return Class - ContainerViewClass.
     */
    protected Class getViewClass() {
        // Uses the same lazy caching as the other Class fields; this is the class registered for
        // the container view child.
        return (activeUsersViewClass == null) ? (activeUsersViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.users.ActiveUsersView")) : activeUsersViewClass;
    }

    /**
     * beginDisplay for page
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        final String methodName = "beginDisplay";

        super.beginDisplay(event);
        Trace.methodBegin(this, methodName);

        // Populate the data
        try {
            ActiveUsersView auv =
                (ActiveUsersView)getChild(CHILD_CONTAINER_VIEW);
            if (auv != null) {
                // Null scope and filter are passed here; ActiveUsersView's getSummaryData never
                // reads its scope or filter arguments.
                auv.populateData(null, null);
            }
            CCButton closeButton = (CCButton)getChild(CLOSE_BUTTON);
            closeButton.setDisabled(false);
          
        } catch (Exception e) {
            // An exception from population or from the button lookup is only traced, so the page
            // still renders, and the close button is not enabled if the failure came first.
            Trace.error(this, methodName, e);
        }
    }

    /**
     * Creates PageTitleModel
     */
    protected CCPageTitleModel createPageTitleModel() {
        // Built at most once per view bean and shared by the support check and the child creation
        // in createChild.
        if (pageTitleModel == null)
            pageTitleModel =
                PageTitleUtil.createModel("/jsp/activeusers/PageTitle.xml");
        return pageTitleModel;
    }


    /**
     * used by for class instantiation
     */
    static Class secondaryMastheadClass;

    static Class ccButtonClass;

    static Class ccFormClass;

    static Class activeUsersViewClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
