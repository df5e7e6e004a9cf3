package com.sun.netstorage.mgmt.ui.framework.wizard.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.web.ui.common.CCStateData;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCImageField;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * CCWizard is a composite component holding the wizard navigation buttons,
 * the paging, help and steps links and a {@link CCWizardTabs} child with a
 * steps tab and a help tab. Tab clicks are handled through
 * {@link #nodeClicked(RequestInvocationEvent, int)}.
 * <p>
 * The children of the pages are created by the {@link CCWizardModel}, and the
 * wizard state is kept in the page session of the parent view bean under
 * {@link #STATE_DATA}.
 */
public class CCWizard extends RequestHandlingViewBase implements CCStateData, CCNodeEventHandlerInterface {
    /**
     * Button used to go to the previous page.
     * <dt> Constant value:
     * <dd> "previousButton"
     */
     public static final String CHILD_PREVIOUS_BUTTON="previousButton";
    /**
     * Button used to go to the next page.
     * <dt> Constant value:
     * <dd> "nextButton"
     */
     public static final String CHILD_NEXT_BUTTON="nextButton";
    /**
     * Button used to cancel the wizard.
     * <dt> Constant value:
     * <dd> "cancelButton"
     */
     public static final String CHILD_CANCEL_BUTTON="cancelButton";
    /**
     * Button used to finish the wizard.
     * <dt> Constant value:
     * <dd> "finishButton"
     */
     public static final String CHILD_FINISH_BUTTON="finishButton";
    /**
     * Href child.
     * <dt> Constant value:
     * <dd> "pagingHref"
     */
     public static final String CHILD_PAGING_HREF="pagingHref";
    /**
     * Href child.
     * <dt> Constant value:
     * <dd> "helpHref"
     */
     public static final String CHILD_HELP_HREF="helpHref";
    /**
     * Href child.
     * <dt> Constant value:
     * <dd> "stepsHref"
     */
     public static final String CHILD_STEPS_HREF="stepsHref";
    /**
     * Text Field child.
     * <dt> Constant value:
     * <dd> "tabText"
     */
     public static final String CHILD_TAB_TEXT="tabText";
    /**
     * Text Field child.
     * <dt> Constant value:
     * <dd> "tabLinkText"
     */
     public static final String CHILD_TAB_LINK_TEXT="tabLinkText";
    /**
     * Text Field child.
     * <dt> Constant value:
     * <dd> "errorToken"
     */
     public static final String CHILD_ERROR_TOKEN="errorToken";
    /**
     * Tabs child.
     * <dt> Constant value:
     * <dd> "tabs"
     */
     public static final String CHILD_TABS="tabs";
    /**
     * Image child.
     * <dt> Constant value:
     * <dd> "wizardImage"
     */
     public static final String CHILD_IMAGE="wizardImage";
    /**
     * Static Text child.
     * <dt> Constant value:
     * <dd> "staticText"
     */
     public static final String CHILD_STATIC_TEXT="staticText";

    /**
     * "Previous" button value.
     * <dt> Constant value:
     * <dd> "wizard.previous.button"
     */
    protected static final String CHILD_PREVIOUS_BUTTON_VALUE="wizard.previous.button";
    /**
     * "Next" button value.
     * <dt> Constant value:
     * <dd> "wizard.next.button"
     */
    protected static final String CHILD_NEXT_BUTTON_VALUE="wizard.next.button";
    /**
     * "Cancel" button value.
     * <dt> Constant value:
     * <dd> "wizard.cancel.button"
     */
    protected static final String CHILD_CANCEL_BUTTON_VALUE="wizard.cancel.button";
    /**
     * "Finish" button value.
     * <dt> Constant value:
     * <dd> "wizard.finish.button"
     */
    protected static final String CHILD_FINISH_BUTTON_VALUE="wizard.finish.button";

    protected static final String CHILD_ERROR_TOKEN_VALUE = "*";


    /**
     * Page session attribute under which the wizard state data is saved.
     * <dl><dt> Property value:
     * <dd> com.sun.web.ui.view.wizard.stateData
     * </dl>
     */
    public static final String STATE_DATA = "com.sun.web.ui.view.wizard.stateData";

    /**
     * Key under which the component values are saved in the state data.
     */
    protected final String COMPONENT_VALUES = new StringBuffer().append(getQualifiedName()).append(".componentValues").toString();

    private static final String CURRENT_PAGE = "currentPage";
    private static final String SOURCE_PAGE = " sourcePage";
    private static final String WIZARD_NAME = "wizardID";
    private static final String ACTIVE_TAB = "activeTab";
    private static final String CURRENT_CMD = "currentCmd";
    private static final String VISITED_PAGES = "visitedPages";
    public static final int STEPS_TAB = 0;
    public static final String STEPS_LABEL = "wizard.steps.steps";
    public static final String STEPS_TOOLTIP = "wizard.steps.tooltip";
    public static final String STEPS_STATUS = "wizard.steps.status";
    public static final int HELP_TAB = 1;
    public static final String HELP_LABEL = "wizard.help.help";
    public static final String HELP_TOOLTIP = "wizard.help.tooltip";
    public static final String HELP_STATUS = "wizard.help.status";

    private CCTabsModel tabsModel = null;
    private CCNavNode stepsTab = null;
    private CCNavNode helpTab = null;
    private CCWizardModel model = null;
    private String XMLFile = null;
    private ViewBeanBase parentView = null;

    // this hashtable is used to store page_component keys and their
    // associated values.
    private HashMap componentValues = new HashMap();

    static Class ccButtonClass;
    static Class ccHrefClass;
    static Class ccStaticTextFieldClass;
    static Class ccImageFieldClass;
    static Class ccWizardTabsClass;

    public CCWizard(View parent, String name) {
        super(parent, name);
        // The parent must be a ViewBeanBase, because its page session holds the wizard state and
        // it is the target of every forward.
        parentView = (ViewBeanBase) parent;

        createTabsModel();
    }


    /**
     * Create the Tabs Model for this Wizard.
     *
     */
    private void createTabsModel() {
        tabsModel = new CCTabsModel();
        stepsTab = new CCNavNode(STEPS_TAB, STEPS_LABEL, STEPS_TOOLTIP, STEPS_STATUS);
        helpTab = new CCNavNode(HELP_TAB, HELP_LABEL, HELP_TOOLTIP, HELP_STATUS);

        tabsModel.addNode(stepsTab);
        tabsModel.addNode(helpTab);

        // The steps tab starts selected. This matches STEPS_TAB, the default active tab in
        // setStateData.
        tabsModel.setSelectedNode(stepsTab);
    }

    /**
     * Wizard initialization method.
     *
     * Registers the children, restores the wizard state from the page session
     * if no model is set yet, and registers the children of the current page.
     */
    public void setRequestContext(RequestContext ctx) {

        super.setRequestContext(ctx);
        registerChildren();

        // init the state data if needed
        Map stateData = null;
        stateData = (Map)parentView.getPageSessionAttribute(STATE_DATA);
        // State is restored only while no model is set, so a model passed to setModel is kept.
        // When no page-session state exists, setStateData builds the model from the XML file.
        if(model == null) {
            try {
                setStateData();
            } catch (ModelControlException me) {
                throw new RuntimeException("Error setting wizard state");
            }
        }

        // This registers the children of the current page so that createChild can pass the page
        // component names on to the model.
        model.registerChildren(this, model.getCurrentPage());
    }

    /**
     * This method registers visual children with the specified view.
     * @see com.iplanet.jato.view.View#registerChild
     */
    protected void registerChildren() {
        // Each child class is loaded once and cached in a static field, and the later
        // registrations reuse it.
        registerChild(CHILD_PREVIOUS_BUTTON,((ccButtonClass == null)?(ccButtonClass=classForName("com.sun.web.ui.view.html.CCButton")):ccButtonClass));
        registerChild(CHILD_CANCEL_BUTTON,((ccButtonClass == null)?(ccButtonClass=classForName("com.sun.web.ui.view.html.CCButton")):ccButtonClass));
        registerChild(CHILD_FINISH_BUTTON,((ccButtonClass == null)?(ccButtonClass=classForName("com.sun.web.ui.view.html.CCButton")):ccButtonClass));
        registerChild(CHILD_HELP_HREF,((ccHrefClass == null)?(ccHrefClass=classForName("com.sun.web.ui.view.html.CCHref")):ccHrefClass));
        registerChild(CHILD_NEXT_BUTTON,((ccButtonClass == null)?(ccButtonClass=classForName("com.sun.web.ui.view.html.CCButton")):ccButtonClass));
        registerChild(CHILD_PAGING_HREF,((ccHrefClass == null)?(ccHrefClass=classForName("com.sun.web.ui.view.html.CCHref")):ccHrefClass));
        registerChild(CHILD_STEPS_HREF,((ccHrefClass == null)?(ccHrefClass=classForName("com.sun.web.ui.view.html.CCHref")):ccHrefClass));
        registerChild(CHILD_TAB_TEXT,((ccStaticTextFieldClass == null)?(ccStaticTextFieldClass=classForName("com.sun.web.ui.view.html.CCStaticTextField")):ccStaticTextFieldClass));
        registerChild(CHILD_TAB_LINK_TEXT,((ccStaticTextFieldClass == null)?(ccStaticTextFieldClass=classForName("com.sun.web.ui.view.html.CCStaticTextField")):ccStaticTextFieldClass));
        registerChild(CHILD_STATIC_TEXT,((ccStaticTextFieldClass == null)?(ccStaticTextFieldClass=classForName("com.sun.web.ui.view.html.CCStaticTextField")):ccStaticTextFieldClass));
        registerChild(CHILD_ERROR_TOKEN,((ccStaticTextFieldClass == null)?(ccStaticTextFieldClass=classForName("com.sun.web.ui.view.html.CCStaticTextField")):ccStaticTextFieldClass));
        registerChild(CHILD_IMAGE,((ccImageFieldClass == null)?(ccImageFieldClass=classForName("com.sun.web.ui.view.html.CCImageField")):ccImageFieldClass));
        registerChild(CHILD_TABS,((ccWizardTabsClass == null)?(ccWizardTabsClass=classForName("com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizardTabs")):ccWizardTabsClass));
    }

    /**
     * This method is called by the framework JATO on an as needed basis
     * to instantiate a child View. The <code>CHILD_</code> constants are
     * the names of the wizard's own children; any other name is passed on
     * to the wizard model.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_TABS)) {
            return  new CCWizardTabs(this,tabsModel, name);
        } else if (name.equals(CHILD_CANCEL_BUTTON)) {
            return new CCButton(this,CHILD_CANCEL_BUTTON,CHILD_CANCEL_BUTTON_VALUE);
        } else if (name.equals(CHILD_FINISH_BUTTON)) {
            return new CCButton(this,CHILD_FINISH_BUTTON,CHILD_FINISH_BUTTON_VALUE);
        } else if (name.equals(CHILD_PREVIOUS_BUTTON)) {
            return new CCButton(this,CHILD_PREVIOUS_BUTTON,CHILD_PREVIOUS_BUTTON_VALUE);
        } else if (name.equals(CHILD_HELP_HREF)) {
            return new CCHref(this,CHILD_HELP_HREF,null);
        } else if (name.equals(CHILD_NEXT_BUTTON)) {
            return new CCButton(this,CHILD_NEXT_BUTTON,CHILD_NEXT_BUTTON_VALUE);
        } else if (name.equals(CHILD_PAGING_HREF)) {
            return new CCHref(this,CHILD_PAGING_HREF,null);
        } else if (name.equals(CHILD_STEPS_HREF)) {
            return new CCHref(this,CHILD_STEPS_HREF,null);
        } else if (name.equals(CHILD_TAB_TEXT)) {
            return new CCStaticTextField(this,CHILD_TAB_TEXT,null);
        } else if (name.equals(CHILD_ERROR_TOKEN)) {
            return new CCStaticTextField(this,CHILD_ERROR_TOKEN, CHILD_ERROR_TOKEN_VALUE);
        } else if (name.equals(CHILD_STATIC_TEXT)) {
            return new CCStaticTextField(this,CHILD_STATIC_TEXT,null);
        } else if (name.equals(CHILD_IMAGE)) {
            return new CCImageField(this,CHILD_IMAGE, null);
        } else {
            // Any name that is not one of the wizard's own children needs a model. A call made
            // before the model is set fails here.
            if (model.isChildSupported(name)) {
                // the model creates the page children; the name is the
                // local name of the child within this view.
                return model.createChild(this, name);
            } else {
                // Unknown names are rejected so that a misspelt child name fails at creation time
                // instead of yielding an empty view.
                throw new java.lang.IllegalArgumentException("Invalid child name \"" + name + "\"");
            }
        }
    }


    /**
     * getStateData() implementation.
     *
     * @return a Map containing the state information for a CCWizard. this Map is stored
     * in the page session of the parent view bean.
     *
     */
    public Map getStateData() throws com.iplanet.jato.model.ModelControlException {
        Map stateData = new HashMap();
        stateData.put(CURRENT_PAGE, model.getCurrentPage());
        stateData.put(SOURCE_PAGE, model.getSourcePage());
        stateData.put(WIZARD_NAME, model.getWizardName());
        // The tab index is stored boxed so that setStateData can cast it back to Integer.
        stateData.put(ACTIVE_TAB, new Integer(model.getActiveTab()));
        stateData.put(VISITED_PAGES, model.getVisitedPages());
        // The map itself is stored, not a copy, so later changes to componentValues appear in the
        // saved state.
        stateData.put(COMPONENT_VALUES, componentValues);
        return stateData;
    }


    /**
     * setStateData(Map) implementation. Does nothing; the state is read
     * from the page session by {@link #setStateData()}.
     *
     * @param stateData : not used
     *
     */
    public void setStateData(Map stateData) throws com.iplanet.jato.model.ModelControlException
    {
    }

    public void reset() throws ModelControlException {
    }

    public void resetStateData() throws ModelControlException {
    }

    public void restoreStateData() throws ModelControlException {
    }

    /**
     * setStateData() implementation.
     *
     * Reads the state data from the page session of the parent view bean.
     * If there is none, the wizard is initialized from its XML file and
     * starts on the first page.
     *
     */
    public void setStateData() throws com.iplanet.jato.model.ModelControlException {

        ViewBeanBase pvb = parentView;
        Map stateData = (Map)parentView.getPageSessionAttribute(STATE_DATA);

        // set state data for components.
        if(stateData != null) {
            // The component values are stored under the qualified-name key COMPONENT_VALUES. A
            // missing entry keeps the current map instead of replacing it with null.
            HashMap temp = (HashMap)stateData.get(COMPONENT_VALUES);
            if(temp != null) {
                componentValues = temp;
            }
        }



        // A new wizard is identified by its XML file name. A restored wizard uses the name saved
        // under WIZARD_NAME, so the XML file does not need to be set again after a round trip.
        String wizardName = ((stateData == null) ? getXMLFile() : (String)stateData.get(WIZARD_NAME));
        if(model == null) {
            // The wizard name is passed as both constructor arguments. The first page's children
            // are registered here because no current page has been set yet.
            model = new com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel(getRequestContext().getServletContext(), wizardName, wizardName);
            model.registerChildren(this, model.getFirstPage());
        }

        // last() is called before the current and source pages are reassigned below, so the saved
        // pages take effect only after that call.
        model.last();
        String firstPage = model.getFirstPage();
        String cPage = firstPage;
        String sPage = firstPage;
        if(stateData != null) {
            cPage = (String)stateData.get(CURRENT_PAGE);
            sPage = (String)stateData.get(SOURCE_PAGE);
        }



        model.setCurrentPage(cPage);
        model.setSourcePage(sPage);

        // A saved state must contain an Integer under ACTIVE_TAB, because the cast and unboxing
        // fail on any other value or on a missing entry.
        int activeTab = ((stateData == null) ? STEPS_TAB : ((Integer)stateData.get(ACTIVE_TAB)).intValue());

        model.setActiveTab(activeTab);

        if(stateData != null) {
            ArrayList visitedPages = (ArrayList)stateData.get(VISITED_PAGES);
            model.setVisitedPages(visitedPages);
        }


    }
    /**
    * Implements the JATO method in order to call the {@link
    * CCWizardNavInterface } method in the
    *parent view.
    *
    */
    public final void handleNextButtonRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {
        // The state is reloaded from the page session before the parent view is called, so the
        // parent receives a model with the current, source and visited pages of the previous
        // request.
        try {setStateData();} catch(ModelControlException me) { throw new java.io.IOException("Error setting state data for wizard"); }

        // set the current command (next)
        model.setCurrentCommand(2);

        if (parentView instanceof CCWizardNavInterface) {
            String target = ((CCWizardNavInterface)parentView).handleNextButton( new CCWizardContext(model, getRequestContext()) );

            // move to the target page unless the parent view set command 8
            if(model.getCurrentCommand() != 8) {

                // add old current page to visited pages.
                String oldCurrentPage = model.getCurrentPage();
                model.setSourcePage(oldCurrentPage);
                model.setCurrentPage(target);

                ArrayList visitedPages = model.getVisitedPages();

                // A missing list is created here on the first Next.
                if(visitedPages == null) {
                    visitedPages = new ArrayList();
                }
                // A page goes into the list only once. Returning to a page already in the list
                // does not move it toward the end, so the list order follows the first visit.
                if(!visitedPages.contains(oldCurrentPage)) {
                    visitedPages.add(oldCurrentPage);
                }

                model.setVisitedPages(visitedPages);


            }

            // set state data for this wizard.
            try {parentView.setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());} catch(ModelControlException me) { throw new java.io.IOException("Error trying to set wizard state data"); }
            // The children are registered for the page that is now current, because after the move
            // the target page's components are the ones rendered.
            model.registerChildren(this, model.getCurrentPage());
            parentView.forwardTo(getRequestContext());

        } else {
            throw new javax.servlet.ServletException("parent view does not implement the required interface com.sun.web.ui.model.CCWizardNavigationInterface");
        }
    }

    /**
    * Implements the JATO method in order to call the {@link
    * CCWizardNavInterface } method in the
    *parent view.
    *
    */
    public final void handlePreviousButtonRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {
        try {setStateData();} catch(ModelControlException me) { throw new java.io.IOException("Error setting state data for wizard"); }

        // set the current command (previous)
        model.setCurrentCommand(1);

        if (parentView instanceof CCWizardNavInterface) {
            ((CCWizardNavInterface)parentView).handlePreviousButton( new CCWizardContext(model, getRequestContext()) );

            // go back to the last visited page unless the parent view set command 8
            if(model.getCurrentCommand() != 8) {

                // set the previous page
                model.setSourcePage(model.getCurrentPage());

                ArrayList visitedPages = model.getVisitedPages();
                // trimToSize only shrinks capacity and does not change the contents.
                visitedPages.trimToSize();
                // The page to return to is the most recently added visited page, which is then
                // removed so that the list again ends at the page before it. With [a, b, c] the
                // wizard returns to c and the list becomes [a, b]. An empty or null list makes
                // this step throw.
                String temp = (String)visitedPages.get(visitedPages.size() - 1);
                // remove(Object) drops the first equal element. handleNextButtonRequest adds a
                // page only if it is not already in the list, so the first match is the last
                // element.
                visitedPages.remove(temp);

                model.setCurrentPage(temp);
                model.setVisitedPages(visitedPages);


                // When the parent view sets command 8, no state is saved here, unlike in the Next
                // handler. The page session then keeps the value saved before this request.
                try {parentView.setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());} catch(ModelControlException me) { throw new java.io.IOException("Error trying to set state data for wizard"); }
            }


            model.registerChildren(this, model.getCurrentPage());
            parentView.forwardTo(getRequestContext());

        } else {
            throw new javax.servlet.ServletException("parent view does not implement the required interface com.sun.web.ui.model.CCWizardNavigationInterface");
        }
    }

    /**
    * Implements the JATO method in order to call the {@link
    * CCWizardNavInterface } method in the
    *parent view.
    *
    */
    public final void handleCancelButtonRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {
        // set the current command (cancel)
        model.setCurrentCommand(9);

        if (parentView instanceof CCWizardNavInterface) {
            ((CCWizardNavInterface)parentView).handleCancelButton( new CCWizardContext(model, getRequestContext()) );

            // Cancel does not reload or save the state. The current page from the model is
            // re-registered as it stands.
            model.registerChildren(this, model.getCurrentPage());
            parentView.forwardTo(getRequestContext());

        } else {
            throw new javax.servlet.ServletException("parent view does not implement the required interface com.sun.web.ui.model.CCWizardNavigationInterface");
        }
    }

    /**
    * Implements the JATO method in order to call the {@link
    * CCWizardNavInterface }
    *method in the parent view.
    *
    */
    public final void handleFinishButtonRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {

        // set the current command (finish)
        model.setCurrentCommand(10);

        if (parentView instanceof CCWizardNavInterface) {

            ((CCWizardNavInterface)parentView).handleFinishButton( new CCWizardContext(model, getRequestContext()) );

            if(model.reloadParentOnClose()) {
                // This request attribute tells the page to reload the parent window when the
                // wizard closes, and it is set only if the model asks for it.
                getRequestContext().getRequest().setAttribute("com.sun.web.ui.wizard.reload_parent_on_unload", new Boolean(true));
            }
            model.registerChildren(this, model.getCurrentPage());
            parentView.forwardTo(getRequestContext());

        } else {
            throw new javax.servlet.ServletException("Error : Parent view bean does not implement the required interface com.sun.web.ui.model.CCWizardNavigationInterface");
        }
    }


    /**
     * Handles a click on the paging href. The value of the href names the
     * target page; the wizard moves to it without validation, and the target
     * page and all pages visited after it are removed from the visited pages.
     */
    public final void handlePagingHrefRequest(RequestInvocationEvent event) throws ServletException,IOException {


        // set the current command (paging)
        model.setCurrentCommand(6);

        // The command is set to 6 both before and after the state reload. The second call makes
        // sure the model carries 6 when the state is saved, whatever the reload did to it.
        try {setStateData();} catch(ModelControlException me) { throw new java.io.IOException("Error setting state data for wizard"); }

        // The target page is the submitted value of the paging href. Its value must therefore be a
        // page name known to the model.
        String targetPage = getDisplayFieldStringValue(CHILD_PAGING_HREF);

        model.setSourcePage(model.getCurrentPage());
        model.setCurrentPage(targetPage);
        model.setCurrentCommand(6);

        // clean up visited pages list
        ArrayList visitedPages = this.model.getVisitedPages();

        // determine the index of the target page
        int index = visitedPages.indexOf(targetPage);

        // remove the visited pages from the end of the list down to the target page
        for(int offsetIndex = visitedPages.size() -1 ; offsetIndex >= index; offsetIndex--) {
            // Each pass removes the current last entry, so the list shrinks from the end toward
            // the target. With visited pages [a, b, c, d] and target b (index 1), the loop removes
            // d, then c, then b, leaving [a]. If the target is not in the list, indexOf returns -1
            // and the loop condition holds down to index 0, so every visited page is removed.
            visitedPages.remove(offsetIndex);
        }

        visitedPages.trimToSize();

        this.model.setVisitedPages(visitedPages);

        try {getWizardParentViewBean().setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());} catch(ModelControlException me) { throw new java.io.IOException("Error trying to set state data for wizard"); }

        model.registerChildren(this, model.getCurrentPage());
        parentView.forwardTo(getRequestContext());
    }


    /**
     * Implement the
     * {@link
     * com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface}'s
     * listener method.
     *
     * @param  tabIndex is the index of this tab to referenced in the model
     *         of this tabs.
     */
    public void nodeClicked(RequestInvocationEvent event, int tabIndex) {

        try {setStateData();} catch(ModelControlException me) { throw new RuntimeException("Error setting state data for wizard"); }

        // The tab index is also the node id given to CCNavNode in createTabsModel, so 0 selects
        // the steps tab and 1 selects the help tab.
        CCNavNode node = (CCNavNode)tabsModel.getNodeById(tabIndex);
        tabsModel.setSelectedNode(node);
        // The active tab is kept in the model as well, so that getStateData saves it and
        // setStateData restores it on the next request.
        model.setActiveTab(tabIndex);

        try {getWizardParentViewBean().setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());} catch(ModelControlException me) { throw new RuntimeException("Error trying to set state data for wizard"); }

        getWizardParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Handles a click on the help href by redisplaying the parent view.
     */
    public void handleHelpHrefRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {
        getWizardParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Handles a click on the steps href by redisplaying the parent view.
     */
    public void handleStepsHrefRequest(RequestInvocationEvent event) throws javax.servlet.ServletException,java.io.IOException {
        getWizardParentViewBean().forwardTo(getRequestContext());
    }


    /** getTabs performs a downcast of the current child, named
     * CHILD_TABS, from a Jato View, to a CCTabs
    **/
    public CCTabs getTabs() {
        return (CCTabs)getChild(CHILD_TABS);
    }

    /** getNextButton performs a downcast of the Jato View
     * CHILD_NEXT_BUTTON to a CCButton
    **/
    public CCButton getNextButton(){
        return (CCButton)getChild(CHILD_NEXT_BUTTON);
    }

    /** getPreviousButton performs a downcast of the Jato View
     * CHILD_PREVIOUS_BUTTON to a CCButton
    **/
    public CCButton getPreviousButton(){
        return (CCButton)getChild(CHILD_PREVIOUS_BUTTON);
    }

    /** getCancelButton performs a downcast of the Jato View
     * CHILD_CANCEL_BUTTON to a CCButton
     */
    public CCButton getCancelButton(){
        return (CCButton)getChild(CHILD_CANCEL_BUTTON);
    }

    /** getFinishButton performs a downcast of the Jato View
     * CHILD_FINISH_BUTTON to a CCButton
     */
    public CCButton getFinishButton() {
        return (CCButton)getChild(CHILD_FINISH_BUTTON);
    }

    /** getPagingHREF performs a downcast of the Jato View
     * CHILD_PAGING_HREF to a CCHref
    **/
    public CCHref getPagingHREF() {
        return (CCHref)getChild(CHILD_PAGING_HREF);
    }


    /** getHelpHREF performs a downcast of the Jato View
     * CHILD_HELP_HREF to a CCHref
    **/
    public CCHref getHelpHREF() {
        return (CCHref)getChild(CHILD_HELP_HREF);
    }

    /** getStepsHREF performs a downcast of the Jato View
     * CHILD_STEPS_HREF to a CCHref
    **/
    public CCHref getStepsHREF() {
        return (CCHref)getChild(CHILD_STEPS_HREF);
    }

    /** getErrorToken performs a downcast of the Jato View
     * CHILD_ERROR_TOKEN to a CCStaticTextField
    **/
    public CCStaticTextField  getErrorToken() {
        return (CCStaticTextField)getChild(CHILD_ERROR_TOKEN);
    }

    /**
     * getModel()
     */
    public CCWizardModel getModel() {
        return model;
    }

    /**
     * Setter method for the model used by the Wizard
     */
    public void setModel(com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel m) {
        this.model = m;
        // The state is applied at once, so a model set before setRequestContext is positioned on
        // the saved or first page.
        try {setStateData();} catch(ModelControlException me) { throw new java.lang.IllegalArgumentException("Error setting state at CCWizard.setModel : "+me.getMessage()); }
    }

    /**
     * On a "Next" request, saves the displayed values of the components of the
     * source page into the component values before the state data is saved.
     * For any other command only the state data is saved.
     */
    public void beginDisplay(com.iplanet.jato.view.event.DisplayEvent event) throws com.iplanet.jato.model.ModelControlException {

        super.beginDisplay(event);

        // only the "Next" command (2) updates the component values
        if(model.getCurrentCommand() != 2) {
            ViewBeanBase pvb = getWizardParentViewBean();
            // Next is the only command that refreshes componentValues before this save.
            pvb.setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());
            return;
        }
        setStateData();

        // Any active tab other than STEPS_TAB selects the help tab.
        CCNavNode selectedNode = (model.getActiveTab() == STEPS_TAB) ? stepsTab : helpTab;

        tabsModel.setSelectedNode(selectedNode);



        // the component values are taken from the source page,
        // i.e. the page we came from
        model.getParsedWizardInstance();
        String sourcePage = model.getSourcePage();
        com.sun.netstorage.mgmt.ui.framework.wizard.model.Page sPage = model.getPage(sourcePage);
        java.util.HashMap page_components = (HashMap)componentValues.get(sourcePage);

        if(page_components == null) {
            page_components = new HashMap();
        }

        com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout rootLayout = sPage.getLayout();
        // if the layout has a model reference, the layout is taken from the model bean

        Layout selectedLayout = rootLayout;

        // The model reference must hold at least two dot-separated tokens, otherwise nextToken
        // throws. Only the first two are used. For "wizardBean.layout" the bean is "wizardBean"
        // and the getter is getLayout().
        if(rootLayout.getModelReference() != null) {

            java.lang.reflect.Method m = null;

            // the reference has the form bean.property
            String reference = rootLayout.getModelReference();
            java.util.StringTokenizer st = new java.util.StringTokenizer(reference, ".", false);
            String c = st.nextToken();
            String c2 = st.nextToken();

            // name of the getter for the layout
            String methodName = new StringBuffer().append("get").append(c2.substring(0, 1).toUpperCase()).append(c2.substring(1, c2.length())).toString();

            CCModelBeanInterface mdl = CCWizardModel.getModelBean(getRequestContext(), this.model.getParsedWizardInstance(), c);

            // give the model bean access to the wizard context
            CCWizardContext myCtx = new CCWizardContext();
            myCtx.setWizardModel(model);
            myCtx.setRequestContext(getRequestContext());
            // The model bean gets a context with this wizard's model and request before its getter
            // is invoked, so the getter can read the wizard state.
            mdl.setWizardContext(myCtx);


            Class mClass = mdl.getClass();
            try {
                m = mClass.getMethod(methodName, null);
                selectedLayout = (Layout)m.invoke(mdl, null);

                // A layout returned by the getter is validated. The static layout of the page is
                // used without validation.
                selectedLayout.validate();

            } catch(NoSuchMethodException nsme) {
                throw new java.lang.IllegalArgumentException("method " + methodName + " not found.");
            } catch(java.lang.IllegalAccessException iae) {
                throw new java.lang.IllegalArgumentException("Error accessing method "+methodName+": "+iae.getMessage());
            } catch(java.lang.reflect.InvocationTargetException ite) {
                throw new java.lang.IllegalArgumentException("Error invoking method "+methodName+" : "+ite.getMessage());
            } catch(org.exolab.castor.xml.ValidationException ve) {
                throw new java.lang.IllegalArgumentException("Error Validating Layout : "+ve.getMessage());
            }
        }


        com.sun.netstorage.mgmt.ui.framework.wizard.model.Row[] rows = selectedLayout.getRow();

        for(int i=0; i< rows.length; i++) {
            com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent simpleComponents[] = rows[i].getSimpleComponent();

            for(int j=0; j< simpleComponents.length; j++) {
                com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent sc = simpleComponents[j];
                String name = sc.getName();

                int type = sc.getType().getType();
                // simpleType is looked up from the component type but is not read afterwards.
                Class simpleType = (Class)com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel.simpleTypes.get(new Integer(type));

                // child names use '-' instead of '.'
                String sourcePageForJato = model.getSourcePage().replace('.', '-');
                String componentName = name.replace('.','-');

                // Because the name passed here already uses "__" and has no dots, getChild passes
                // it through unchanged.
                View v = getChild(sourcePageForJato +"__"+componentName);

                Object value = ((DisplayField)v).getValue();
                // For selectable groups all selected values are stored. Other fields store their
                // single value.
                if(v instanceof SelectableGroup) value = ((DisplayField)v).getValues();
                // The values are keyed by the component's original dotted name, not by its child
                // name.
                page_components.put(name, value);
            }
        }

        // This replaces the whole entry for the source page. Components no longer in the layout
        // therefore lose their saved values.
        componentValues.put(sourcePage, page_components);

        // save state
        getWizardParentViewBean().setPageSessionAttribute(STATE_DATA, (HashMap)getStateData());
    }

    /**
     * Set the XML file representing this Wizard
     */
    public void setXMLFile(String filename) {
        this.XMLFile = filename;
    }

    /**
     * Getter method that returns the name of the XML file used to represent
     * this wizard.
     */
    public String getXMLFile() {
        return this.XMLFile;
    }

    /**
     * getComponentValues() returns a HashMap of the saved component values,
     * keyed by page name.
     */
    public HashMap getComponentValues() {

        return componentValues;
    }

    /**
     * Removes the saved component values of the given pages.
     */
    public void invalidatePageValues(java.util.ArrayList cleanPages) {

        if(cleanPages != null) {
            Iterator i = cleanPages.iterator();
            while(i.hasNext()) {
                String pageToClean = (String)i.next();
                // Pages with no saved values are ignored, and a null list does nothing.
                componentValues.remove(pageToClean);
            }
        }
    }

    /**
     * getChild()
     */
    public View getChild(String name) {
        // names in dot notation are turned into the "__" form
        // used for the children created by the model

        String childName = name;

        // Only the first '.' is replaced. "page.comp.x" becomes "page__comp.x".
        int index = name.indexOf(".");

        if(index != -1) {
            String firstChild = name.substring(0, index);
            String secondChild = name.substring(index + 1, name.length());
            StringBuffer sb = new StringBuffer();
            sb.append(firstChild);
            sb.append("__");
            sb.append(secondChild);
            childName = sb.toString();
        }

        return super.getChild(childName);
    }

    /**
     * Returns the parent view bean of this wizard.
     */
    public ViewBeanBase getWizardParentViewBean() {
        return parentView;
    }


    public void printStateData(String msg) {
        Map m = null;
        try {
            m = getStateData();
        } catch(ModelControlException e) {
            // If the state cannot be read, null is printed below as the state.
            System.out.println("Error in printStateData()");
        }
        System.out.println("-----BEGIN STATE DATA-----");
        System.out.println(msg + " : " + m);
        System.out.println("-----END STATE DATA-----");
    }

    /**
     * Internal convenience method
     */
    static Class classForName(String name) {
        try {
        	return Class.forName(name);
    	} catch(java.lang.ClassNotFoundException e) {
    		// A missing class is rethrown as an Error, so registering children fails hard instead
    		// of going on with a null class.
    		throw new java.lang.NoClassDefFoundError(e.getMessage());
    	}
    }
}
