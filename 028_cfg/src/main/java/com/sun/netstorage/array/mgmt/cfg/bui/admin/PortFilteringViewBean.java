package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;

//--------------------------------------------------------------------------------
/**
 * This Class <code>PortFilteringViewBean</code> is the main view bean class to display Port Filtering Screen.
 */

public class PortFilteringViewBean extends SEViewBeanBase {
    // Page and Tab Related
    private static final String PAGE_NAME = "PortFiltering";
    private static final int TAB_NAME = 33;
    private static final String DEFAULT_DISPLAY_URL = "/jsp/admin/PortFiltering.jsp";
    private static final String DEFAULT_TABLE_MODEL_XML = "/jsp/admin/PortFilteringPageTitle.xml";
    //Summary, Detail related
    private static final String CHILD_OPEN_CLICKPROMPT = "OpenClickPrompt";
    /**
     * Prompt names double as message key suffixes: createChild looks up
     * "se6920ui.admin.portFiltering.prompt." plus the child name, so renaming a constant changes
     * which message is shown.
     */
    private static final String CHILD_OPEN_CLICKPROMPT_MULTI = "OpenClickPromptMulti";
    private static final String CHILD_CLOSE_CLICKPROMPT = "CloseClickPrompt";
    private static final String CHILD_CLOSE_CLICKPROMPT_MULTI = "CloseClickPromptMulti";
    /**
     * Built per instance by the constructor; createChild and registerChildren read this
     * instance's model.
     */
    private CCPageTitleModel pageTitleModel = null;
    private static final String CHILD_CONTAINER_VIEW = "PortFilteringSummaryView";

    /**
     * Always true here, so every button created from the page title model starts disabled.
     */
    boolean userFlag = true;

    /**
     * Constructor
     */
    public PortFilteringViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor (this);

                // Must run before registerChildren, which registers the page title children from
                // this model; a null model at that point would register nothing for the title.
                pageTitleModel = createPageTitleModel();

        // == registerChildren ==========
        registerChildren();
    }


    /**
     * This method is called every time the page is served.
     * The summary view data is populated here.
     *
     * @param event The display event
     *
     * @exception ModelControlException
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base display runs first so its own children are ready before the summary view is
        // filled.
        super.beginDisplay(event);

        //populate data...some warnings raised here may be processed by summary view
        PortFilteringView summaryView = (PortFilteringView) getChild (CHILD_CONTAINER_VIEW);
        try {
            // A ConfigMgmtException is traced and shown in the page's alert; the page still
            // renders, with whatever the summary view holds.
            summaryView.populateData ();
        } catch (ConfigMgmtException cme) {
            Trace.error (this, "beginDisplay", "Errors populating data.");
            SEAlertComponent.error(this, "se6x20ui.error.retrievingdata", cme);
        }

        setHelpLink ("unity-portfiltering.html");
    }

    /**
     * Register Children views. Please note that this has to be called before any child view
     * is referenced.
     */
    protected void registerChildren() {
	// Add super's children
        super.registerChildren();

        //trace
        Trace.methodBegin (this, "registerChildren");

        //Register container view
        registerChild (CHILD_CONTAINER_VIEW,
                       portFilteringViewClass == null ?
                            (portFilteringViewClass = loadClassByName("com.sun.netstorage.array.mgmt.cfg.bui.admin.PortFilteringView")) :
                            portFilteringViewClass);

        // == create buttonclick prompt hidden fields ================
        registerChild(CHILD_OPEN_CLICKPROMPT,
        ccHiddenFieldClass == null ?
        (ccHiddenFieldClass = loadClassByName("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
        // All four prompt fields share one cached class, so only the first registration can
        // trigger a class load.
        registerChild(CHILD_OPEN_CLICKPROMPT_MULTI,
        ccHiddenFieldClass == null ?
        (ccHiddenFieldClass = loadClassByName("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
        registerChild(CHILD_CLOSE_CLICKPROMPT,
        ccHiddenFieldClass == null ?
        (ccHiddenFieldClass = loadClassByName("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);
        registerChild(CHILD_CLOSE_CLICKPROMPT_MULTI,
        ccHiddenFieldClass == null ?
        (ccHiddenFieldClass = loadClassByName("com.sun.web.ui.view.html.CCHiddenField")) :
        ccHiddenFieldClass);

        //Register Page Title
        PageTitleUtil.registerChildren (this, pageTitleModel);
    }


    /**
     * Create Children views initially, the child views are created.
     *
     * @param name The name of the view to be created
     *
     * @return View The view just created.
     */
    protected View createChild(String name) {
        // Create parent's child
        if (super.isChildSupported(name)) {
            // Base class children are checked first, so a base child with a clashing name shadows
            // any child defined here.
            return super.createChild (name);
                }

        if (name.equals (CHILD_CONTAINER_VIEW)) {
            PortFilteringView childView =
                new PortFilteringView(this, name);
            return childView;

                } else if (PageTitleUtil.isChildSupported (pageTitleModel, name)) {
                    // Page title children are created before the prompt check, so a title child
                    // that shares a prompt name becomes a title child.
                    View child = PageTitleUtil.createChild (this, pageTitleModel, name);

                    //set the disabled state of the page title buttons
                    if (child instanceof CCButton) {
                        ((CCButton) child).setDisabled (userFlag);
                        }
                        return child;
                        }


            // Each prompt field gets its localized text as its initial value from the bundle key
            // built from its own name.
            if (name.equals(CHILD_OPEN_CLICKPROMPT) ||
                        name.equals(CHILD_OPEN_CLICKPROMPT_MULTI) ||
                        name.equals(CHILD_CLOSE_CLICKPROMPT) ||
            name.equals(CHILD_CLOSE_CLICKPROMPT_MULTI)) {
                return new CCHiddenField(this,name,
                    UIUtil.getBUIString("se6920ui.admin.portFiltering.prompt." + name));
            }


            //The name passed in was not recognized as one of the children
            Trace.error (this, "createChild", "Invalid child name ["+name+"]");
            // Any name not registered above ends here, so every new registerChild call needs a
            // matching branch.
            throw new IllegalArgumentException("Invalid child name ["+name+"]");

        }

        //--------------------------------------------------------------------------------
        /**
     * Pagetitle Model is being loaded from xml file
     *
     */
    private CCPageTitleModel createPageTitleModel () {
            CCPageTitleModel model = PageTitleUtil.createModel (DEFAULT_TABLE_MODEL_XML);
            model.setPageTitleText ("se6920ui.admin.portFiltering.pageTitle");
            // Selects the "PageViewMenu" entry whose value is "2"; the meaning of that value lives
            // in the page title XML.
            String str = "2";
            model.setValue("PageViewMenu",str);


            return model;
        }

        static Class loadClassByName(String className){
            try{
       // Called lazily by the registration code and cached in the static fields below, so each
       // class is looked up at most once per field.
       return Class.forName(className);
            }catch(ClassNotFoundException e){
           // Rethrown as an Error, so a missing view class fails page construction rather than
           // being caught as an ordinary exception.
           throw new NoClassDefFoundError(e.getMessage());
       }
        }
        static Class portFilteringViewClass;
        static Class ccHiddenFieldClass;
}
