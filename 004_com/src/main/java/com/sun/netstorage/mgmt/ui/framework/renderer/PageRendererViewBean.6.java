package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.BreadCrumbs;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Tab;
import com.sun.netstorage.mgmt.ui.framework.TabContext;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableLink;
import com.sun.netstorage.mgmt.ui.framework.Tabs;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTabsModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import com.sun.web.ui.view.tabs.CCTabs;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

public class PageRendererViewBean extends ViewBeanBase
    implements CCNodeEventHandlerInterface, FrameworkConstants
{

    // name of the base resource bundle for the application
    private String baseResourceBundleName = null;

    /**
     * Cache class instance for the layout metadata. this instance is created
     * to provide a global location for storing pre-parsed layout metadata
     */
    private static PageMappingManager pmManager =
                                                null;

    // Stores table mappings so they need not be re-parsed in
    // handleTableHrefRequest(), could get potentially big with many rows
    private Hashtable tableMappings = new Hashtable();

    // store the breadCrumbs for this page, may be null
    private BreadCrumbs breadCrumbs = null;

    // the bread crumbs view bean for using the component
    private CCBreadCrumbs breadCrumbsView = null;

    // the model for using the view bean
    private CCBreadCrumbsModel breadCrumbsModel = null;

    // stores Action's against tab ID numbers
    private Hashtable tabLinks = null;

    // the tabs view bean for using the component
    private CCTabs tabsView = null;

    // the model for the tabs view bean
    private CCTabsModel tabsModel = null;

    // session attribute name under which the FrameworkContext is stored
    private String navigationID = null;

    /**
     * Builds the tab model for the current view bean.
     * @param page PresentationPage context spawning these tabs
     */
    private void buildTabsModel(PresentationPage page)
    {
        // Once set, this flag makes the method return before any tabs model is built, so the page
        // renders without tabs.
        boolean error = false;
        // clear out the tabs model from the last request
        tabsModel = null;

        // if there's an existing tab view bean, remove it, so we can
        // build a new one.
        if (null != tabsView)
        {
            // The old child has to be removed under the same name before a new tabs view is built.
            // Without this, the earlier tabs component would stay registered.
            removeChild("Tabs");
            tabsView = null;
        }

        // get the tab context
        TabContext myTabContext = page.getTabContext();

        // If the page has no tab context, tabsModel stays null and tabLinks keeps whatever it held
        // before.
        if (null == myTabContext)
            return;

        // process model reference, if any
        String modelReference = myTabContext.getModelReference();
        if (modelReference != null)
        {
            // parse the model reference
            int dotIndex = modelReference.indexOf(".");
            // A model reference without a dot is ignored, and the tab context from the metadata is
            // used unchanged.
            if (dotIndex != -1)
            {
                // The reference is split at the first dot. For example, "TabBean.tabContext" gives
                // bean "TabBean" and the property "tabContext".
                String bean = modelReference.substring(0, dotIndex);
                String method = modelReference.substring(dotIndex+1);

                // set up parameters needed for method reflection
                Class[] param = {};
                Object[] paramVal = {};
                String methodName = null;
                CCAlertInline alert =
                        (CCAlertInline) getChild("Alert");
                Object modelInstance = null;

                // instantiate the model bean and get the specified model
                try
                {
                    // This builds a getter name from the property by upper-casing its first
                    // letter. For example, "tabContext" becomes "getTabContext", which is then
                    // looked up with no parameters.
                    methodName = "get" +
                               method.substring(0, 1).toUpperCase() +
                               method.substring(1);
                    modelInstance = getScopedBeanInstanceFromModelReference(
                            modelReference, page);

                    Class modelClass = modelInstance.getClass();
                    Method modelMethod = modelClass.getMethod(methodName,
                            param);
                    if (modelMethod != null)
                    {
                        try
                        {
                            // invoke in the internal Context object,
                            // overriding the values from the ESM framework
                            // meta data file
                            myTabContext = (TabContext) modelMethod.invoke(
                                    modelInstance, paramVal);
                        }
                        catch (ClassCastException exc)
                        {
                            alert.setValue("error");
                            alert.setSummary("Error getting Tab " +
                                             "Context from model bean");
                            alert.setDetail("Bean with ID " + bean +
                                    "returned unexpected data type: " +
                                            exc.getMessage());
                            error = true;
                        }
                    }
                } // end try block, if there is a problem getting the
                  // model, flag an error for the current page
                catch (Exception ex)
                {
                    // Reflection wraps exceptions thrown by the invoked getter, so the
                    // ModelBeanException is looked for in the cause.
                    Throwable cause = ex.getCause();
                    if (cause != null &&
                        cause instanceof ModelBeanException)
                    {
                        ModelBeanException mbExc = (ModelBeanException)cause;
                        FrameworkUtils.handleModelBeanError(mbExc, this,
                                modelInstance);
                        // Only a SEVERE model bean exception sets the flag here, but the
                        // assignment after this if/else sets it for every path anyway.
                        if (mbExc.getSeverity() ==
                                                ModelBeanException.Severity.SEVERE)
                        {
                            error = true;
                        }
                    }
                    else
                    {
                        error = true;
                        addModelBeanError(FrameworkUtils.
                                getLocalizedBeanError(ex, baseResourceBundleName,
                                        this, methodName, bean));
                    }
                    // any failure of the model bean stops building the tabs
                    error = true;
                }
            }
        }

        // ignore end of processing, if necessary
        if (error)
            return;

        // process tab context, from metadata and/or model reference
        Tabs myTabs = null;
        // Parsed tab files are cached in the shared PageMappingManager. An IOException is treated
        // as "no tabs" and is not reported to the user.
        try
        {
            // tab context is in the layout metadata
            myTabs = pmManager.getParsedTabs(myTabContext.getTabsFile());
        }
        catch (IOException ioe)
        {
            // no tabs
            return;
        }

        // With zero top-level tabs, the method returns before tabsModel is created, so tabsModel
        // stays null.
        int numTopLevelTabs = myTabs.getTabCount();
        if (0 == numTopLevelTabs)
            return;

        // the number for the 'id' attribute of each CCNavNode
        int nodeId = 0;

        // the Tab objects for the current context
        Tab myTab = null;
        Tab childTab = null;
        Tab grandChildTab = null;

        // the current top level tab node
        CCNavNode topTab = null;

        // the current second level tab node
        CCNavNode secondLevelTab = null;

        // the current third level tab node
        CCNavNode thirdLevelTab = null;

        // default to no selected tab unless we determine which one that is
        CCNavNode selectedNode = null;

        // The session bookmark
        String bookmark = myTabContext.getBookmark();

        // tabLinks is rebuilt for every page render, so a click resolves against the tabs of the
        // most recent build.
        tabLinks = new Hashtable();
        tabsModel = new CCTabsModel();

        // Loop through all the top level tabs and add the top level
        // tab plus any sub tabs.
        for (int i = 0; i < numTopLevelTabs; i++)
        {
            myTab = myTabs.getTab(i);
            // The id is incremented before use, so no node ever gets id 0.
            nodeId++;
            topTab = new CCNavNode(nodeId, myTab.getLabel(),
                    myTab.getToolTip(), myTab.getStatus());
            tabsModel.addNode(topTab);

            // number of second level tabs below this tab
            int subLevelTabswithPage = myTab.getTabTypeChoice().getTabCount();

            // If the tab has no action configured, then use the first
            // sub-tab action. If that fails, then move to the next sub-level.
            Action unaryControlAction = myTab.getAction();
            // A top tab with no action of its own borrows the action of its first child. If that
            // is also missing, it borrows the action of that child's first child. Only the first
            // branch is searched, so the result can still be null.
            if ((unaryControlAction == null) && (subLevelTabswithPage > 0))
            {
                Tab subTab = myTab.getTabTypeChoice().getTab(0);
                unaryControlAction = subTab.getAction();

                if ((unaryControlAction == null) &&
                        (subTab.getTabTypeChoice().getTabCount() > 0))
                {
                    unaryControlAction =
                            subTab.getTabTypeChoice().getTab(0).getAction();
                }
            }
            // A null action is stored as well, so that every node id has an entry.
            tabLinks.put(new Integer(nodeId), unaryControlAction);

            // select this tab if one of its bookmarks matches
            int bookmarkCount = myTab.getTabTypeChoice().getBookmarkCount();
            // Bookmark matching does not stop at the first hit. Because deeper levels are checked
            // later, a matching child or grandchild overrides a matching parent, and a later tab
            // overrides an earlier one.
            for (int bCount = 0; bCount < bookmarkCount; bCount++)
            {
                if (bookmark.equals(myTab.getTabTypeChoice().getBookmark(bCount)))
                    selectedNode = topTab;
            }

            int subTabCount = myTab.getTabTypeChoice().getTabCount();
            for (int j = 0; j < subTabCount; j++)
            {
                childTab = myTab.getTabTypeChoice().getTab(j);
                ++nodeId;
                secondLevelTab = new CCNavNode(nodeId, topTab,
                        childTab.getLabel(), childTab.getToolTip(),
                        childTab.getStatus());

                // use the first sub-tab action if no action is found for this tab
                int subsubTabCount = childTab.getTabTypeChoice().getTabCount();
                Action unaryControlSubAction = childTab.getAction();
                // Second-level tabs fall back only one level down, to their first child's action.
                if ((unaryControlSubAction == null) && (subsubTabCount > 0))
                {
                    unaryControlSubAction =
                            childTab.getTabTypeChoice().getTab(0).getAction();
                }

                tabLinks.put(new Integer(nodeId), unaryControlSubAction);

                // select this tab if one of its bookmarks matches
                int subBookmarkCount = childTab.getTabTypeChoice().getBookmarkCount();
                for (int bCount = 0; bCount < subBookmarkCount; bCount++)
                {
                    if (bookmark.equals(childTab.getTabTypeChoice().getBookmark(bCount)))
                        selectedNode = secondLevelTab;
                }

                int subsubTabCountCount = childTab.getTabTypeChoice().getTabCount();
                for (int k = 0; k < subsubTabCountCount; k++)
                {
                    grandChildTab = childTab.getTabTypeChoice().getTab(k);
                    ++nodeId;
                    thirdLevelTab = new CCNavNode(nodeId, secondLevelTab,
                            grandChildTab.getLabel(), grandChildTab.getToolTip(),
                            grandChildTab.getStatus());

                    Action l3nAction = grandChildTab.getAction();
                    // Third-level tabs have no fallback, so their entry may be null.
                    tabLinks.put(new Integer(nodeId), l3nAction);
                    //select the correct tab.
                    int subsubTabBookmarkCount =
                            grandChildTab.getTabTypeChoice().getBookmarkCount();
                    for (int bCount = 0; bCount < subsubTabBookmarkCount; bCount++)
                    {
                        if (bookmark.equals(
                                grandChildTab.getTabTypeChoice().getBookmark(bCount)))
                            selectedNode = thirdLevelTab;
                    }
                }
            } // for (int j = 0; j < subTabCount; j++)
        } // for (int i = 0; i < numTopLevelTabs; i++)
        // If no bookmark matched, no node is explicitly selected and the component's own default
        // applies.
        if (selectedNode != null)
            tabsModel.setSelectedNode(selectedNode);
    }  // buildTabsModel

    /**
     * Handle request when a user clicks on a tab
     * @param event RequestInvocationEvent associated with the request
     * @param nodeID node id associated with tab clicked
     */
    public void nodeClicked(RequestInvocationEvent event, int nodeID)
    {

        // get session context for nav Entry if not initialized
        // this should already be set from initialization
        // leave it here in case that changes
        FrameworkContext fc = null;
        HttpSession session = getRequestContext().getRequest().getSession();

        // The lookup uses the ids assigned in buildTabsModel. A null action is passed on to the
        // common handling unchanged.
        Action myAction = (Action)tabLinks.get(new Integer(nodeID));
        fc = (FrameworkContext) session.getAttribute(navigationID);
        // The context is created here without a session id or SSO token, unlike the see-more and
        // table-action handlers.
        if (fc == null)
        {
            fc = new FrameworkContext();
            session.setAttribute(navigationID, fc);
        }

        try
        {
            // A false result means no navigation happened, so the current page is redisplayed.
            boolean alertCalled = performCommonActionHandling(myAction,fc,false);
            if(alertCalled == false)
            {
                //  if we are here, then the action was not called, so just skip
                forwardTo(event.getRequestContext());
            }
        }
        catch (IOException ioe)
        {
            // create an alert to notify user of the error
            CCAlertInline myAlert =
                    (CCAlertInline) getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error navigating out of tab");
            myAlert.setDetail(ioe.getMessage());
            forwardTo(event.getRequestContext());
        }
    } // nodeClicked()

    /**
     * Builds the breadCrumbs model for the current view bean.
     * @param page PresentationPage to build BreadCrumbs for
     */
    private void buildBreadCrumbsModel(PresentationPage page)
    {
        boolean error = false;
        // A fresh model is created on every build, even if the page has no bread crumbs.
        breadCrumbsModel = new CCBreadCrumbsModel();

        // if there's an existing breadCrumbs view bean, remove it
        if (null != breadCrumbsView)
        {
            // The previous breadcrumb component is dropped so that it can be rebuilt from the new
            // model.
            removeChild("BreadCrumbs");
            breadCrumbsView = null;
        }

        // get the bread crumbs
        breadCrumbs = page.getBreadCrumbs();

        if (null == breadCrumbs)
        {
            return;
        }
        else
        {
            // process model reference, if any
            String modelReference = breadCrumbs.getModelReference();
            if (modelReference != null)
            {
                // parse the model reference
                int dotIndex = modelReference.indexOf(".");
                // As with tabs, the reference is split at its first dot, and the getter name is
                // built from the part after it.
                if (dotIndex != -1)
                {
                    String bean = modelReference.substring(0, dotIndex);
                    String method = modelReference.substring(dotIndex+1);

                    // set up parameters needed for method reflection
                    Class[] param = {};
                    Object[] paramVal = {};
                    String methodName = null;
                    CCAlertInline alert =
                            (CCAlertInline)getChild("Alert");
                    Object modelInstance = null;

                    // instantiate the model bean and get the specified model
                    try
                    {
                        methodName = "get" +
                                   method.substring(0, 1).toUpperCase() +
                                   method.substring(1);
                        modelInstance = getScopedBeanInstanceFromModelReference(
                                modelReference, page);

                        Class modelClass = modelInstance.getClass();
                        Method modelMethod = modelClass.getMethod(methodName,
                                param);
                        if (modelMethod != null)
                        {
                            try
                            {
                                // invoke in the internal Context object,
                                // overriding the values from the ESM framework
                                // meta data file
                                breadCrumbs = (BreadCrumbs) modelMethod.invoke(
                                        modelInstance, paramVal);
                            }
                            catch (ClassCastException exc)
                            {
                                alert.setValue("error");
                                alert.setSummary("Error getting bread " +
                                                 "crumbs from model bean");
                                alert.setDetail("Bean with ID " + bean +
                                        "returned unexpected data type: " +
                                                exc.getMessage());
                                error = true;
                            }

                        }
                    } // end try block, if there is a problem getting the
                      // model, flag an error for the current page
                    catch (Exception ex)
                    {
                        // Exceptions thrown by the invoked getter arrive wrapped, so the cause is
                        // what gets inspected.
                        Throwable cause = ex.getCause();
                        if (cause != null && cause instanceof ModelBeanException)
                        {
                            ModelBeanException mbExc = (ModelBeanException)cause;
                            FrameworkUtils.handleModelBeanError(mbExc, this,
                                    modelInstance);
                            if (mbExc.getSeverity() == ModelBeanException.Severity.SEVERE)
                            {
                                error = true;
                            }
                        }
                        else
                        {
                            error = true;
                            addModelBeanError(FrameworkUtils.getLocalizedBeanError
                                (ex, baseResourceBundleName, this, methodName, bean));
                        }
                        // any failure of the model bean stops building the bread crumbs
                        error = true;
                    }
                }
            }

            // ignore end of processing, if necessary
            if (error)
                return;

            // A model bean may return null, which leaves an empty model with no current page
            // label.
            if (null == breadCrumbs)
                return;

            // The bread crumbs is flat, so just set the name
            // and iterate over the action list
            breadCrumbsModel.setCurrentPageLabel(breadCrumbs.getName());
            // At most the first 5 actions are shown. For example, with 8 actions, indices 0 to 4
            // are used and 5 to 7 are dropped.
            int numActions = breadCrumbs.getActionCount();

            // show at most 5 bread crumb actions
            if (numActions > 5)
                numActions = 5;

            for (int i = 0; i < numActions; i++)
            {
                Action action = breadCrumbs.getAction(i);
                // appendRow must come before setValue, so that the values land in the new row.
                breadCrumbsModel.appendRow();
                breadCrumbsModel.setValue(
                        "label", action.getName());
                breadCrumbsModel.setValue(
                        "commandField", breadCrumbHrefName(i));
                // Each row's command field names an HREF child registered under the same name,
                // which links the rendered crumb to its handler.
                registerChild(breadCrumbHrefName(i), HREF.class);
            }
        }
    } // buildBreadCrumbsModel

    /**
     * Handle action model requests for the page
     * @param actionModelType action model type
     * @return array of web action models for this request
     */
    public Model[] getWebActionModels(int actionModelType)
    {
        // create a list of web action models for this request
        List actionModelList = new ArrayList();
        // No action model types are handled, so this always returns an empty array.
        switch (actionModelType)
        {
            default:
                // nothing to do default case is only here for completeness
        }
        return (Model[])(actionModelList.toArray(
                new Model[actionModelList.size()]));
    } // end getWebActionModels()


    /**
     * Handles the href request by processing the href value and invoking the
     * appropriate action and forwarding to the appropriate page. Nested call
     * to appropriate handler of Href supplied in the href value.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleDefaultHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        PresentationPage page = null;
        String menuValue = null;
        String tableName = null;
        String tableActionName = null;

        menuValue = getDisplayFieldStringValue("Menu");

        // clean out the menu field slot
        setDisplayFieldValue("Menu", null);

        // The menu value has the form "table.action". The table name is the text before the first
        // dot, and the action is everything after it. For example, "Vols.delete.all" gives table
        // "Vols" and action "delete.all".
        StringTokenizer st = new StringTokenizer(menuValue, ".");
        tableName = st.nextToken();
        // A value without a dot gives an action equal to the whole value, because indexOf returns
        // -1 and the substring starts at 0.
        tableActionName = menuValue.substring(menuValue.indexOf('.')+1,
                menuValue.length());

        // handle the table action selection here
        // get current Presentation Page
        page = getCurrentPresentationPage();

        // if failed to handle table selection, refresh the current page
        if (!processTableActionSelection(page, tableActionName, tableName))
            forwardTo(getRequestContext());

    } // end handleDefaultHrefRequest

    /**
     * Handle a button request.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws JspException on JSP related error.
     * @throws IOException on IO related error.
     * @throws ServletException on servlet related error.
     */
    public void handleChangeButtonRequest(RequestInvocationEvent event)
            throws JspException, IOException, ServletException
    {
        // Only the first matching parameter is handled, in this order: default href, then page
        // action href, then table href.
        HttpServletRequest req = getRequestContext().getRequest();

        // Get the actual source of the event. In case of multiple submit button
        // this will give the name of submit button that triggered the event.
        boolean isDefaultHref =
                req.getParameter("PageRenderer.DefaultHref") != null;
        boolean isPageActionHref =
                req.getParameter("PageRenderer.PageActionHref") != null;
        boolean isTableHref =
                req.getParameter("PageRenderer.TableHref") != null;

        // call appropriate handler.
        if (isDefaultHref)
        {
            handleDefaultHrefRequest(event);
        }
        else if (isPageActionHref)
        {
            handlePageActionHrefRequest(event);
        }
        else if (isTableHref)
        {
            handleTableHrefRequest(event);
        }

        // This forward runs after whichever handler was invoked, and also when no parameter
        // matched.
        forwardTo();
    } // end handleChangeButtonRequest()

    /**
     * Handles button request when user clicks on the see more button
     * in a field with multivalues (ie a column in a table where multiple
     * values exist for that single cell
     *
     * @param event RequestInvocationEvent associated with the request
     * @throws JspException on JSP related errors
     * @throws IOException on IO related errors
     */
    public void  handleSeeMoreButtonRequest(RequestInvocationEvent event)
    throws JspException, IOException
    {
        String seeMoreNavID = getDisplayFieldStringValue("SeeMoreHidden");

        // get the action stored in the session for the see more button
        HttpSession session = getRequestContext().getRequest().getSession();
        // The hidden field holds the session attribute name under which the see-more action was
        // stored.
        Action navAction = (Action) session.getAttribute(seeMoreNavID);

        // retrieve the framework context
        FrameworkContext fc = null;
        fc = (FrameworkContext) session.getAttribute(navigationID);
        if (fc == null)
        {
            fc = new FrameworkContext();
            // A newly created context gets the session id and SSO token here. An existing context
            // is left as it is.
            fc.setSessionID(getRequestContext().getRequest().getSession().getId());
            fc.setSsoToken(getSsotoken());
            session.setAttribute(navigationID, fc);
        }

        boolean alertCalled = false;
        if(navAction != null)
        {
            alertCalled = performCommonActionHandling(navAction, fc, true);
        }
        else
        {
            // create an alert to notify user of the error
            CCAlertInline myAlert =
                (CCAlertInline) getChild("Alert");
            myAlert.setValue("warning");
            myAlert.setSummary("Could not determine action for multivalued field");
            myAlert.setDetail("Could not make determination of action " +
                    "to be performed from the multivalued field button." +
                    "<br />" +
                    "Please make sure you define an action for this " +
                    "column in your layout metadata." +
                    "<br />" +
                    "<b>Redisplaying current page.</b>");
        }

        // if no action was performed, redisplay the current page
        if(alertCalled == false)
            forwardTo(event.getRequestContext());
    }

    /**
     * Delegate handling of the Table Action Button request 1
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton1Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 2
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton2Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 3
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton3Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Delegate handling of the Table Action Button request 4
     * to the buttons handler
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButton4Request(RequestInvocationEvent event)
        throws ServletException, IOException, JspException
    {
        // forward this to button handler
        handleTableActionButtonRequest(event);
    }

    /**
     * Forwards to the appropriately selected action from the action set for the
     * Table or the default action if none is selected.
     * @param event RequestInvocationEvent associated with the request.
     * @throws ServletException on servlet related error.
     * @throws IOException on IO error.
     * @throws JspException on JSP related error.
     */
    public void handleTableActionButtonRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        // The hidden value has the form "table.key". It is split at the last dot, so table names
        // may contain dots. For example, "a.b.edit" gives table "a.b" and key "edit".
        String tableActionKeyMapValue = (String)((CCHiddenField)
                getChild("TableActionButtonHidden")).getValue();

        // split the value into the table name and the action key
        int dotInd = tableActionKeyMapValue.lastIndexOf('.');
        String tableName = tableActionKeyMapValue.substring(0, dotInd);
        String keyValue = tableActionKeyMapValue.substring(dotInd+1);

        HttpSession session = getRequestContext().getRequest().getSession();

        // The action map for a table is stored in the session under "<table>.<navigationID>".
        String sbString = new StringBuffer().append(tableName)
                .append(".").append(getNavigationID()).toString();

        HashMap sessionMap = (HashMap)session.getAttribute(sbString);

        Action navAction = (Action)sessionMap.get(keyValue);

        // retrieve the FrameworkContext instance
        FrameworkContext uiContext = (FrameworkContext) session.getAttribute(
                navigationID);

        if (uiContext == null)
        {
            uiContext = new FrameworkContext();
            session.setAttribute(navigationID, uiContext);
        }
        // The session id and token are refreshed on every request, including for an existing
        // context, before the UI context is cleared.
        uiContext.setSessionID(session.getId());
        uiContext.setSsoToken(getSsotoken());

        // clear out the ui context
        uiContext.clearUIContext();

        // get the current page
        PresentationPage page = getCurrentPresentationPage();

        // get table objects from the page
        Table[] table = page.getTable();

        // This is counted only for the table that submitted the action.
        int selectedRowsSize = 0;

        // iterate over the tables and their rows
        for (int i = 0; i < table.length; i++)
        {
            // get the current table and add it to the model
            String curTable = table[i].getName();

            // get the selected rows for the current table
            Vector selectedRows =
                    getSelectedRowIdsForTable(page, curTable);

            // add the selected table rows into the ui context
            uiContext.addSelectedRowIdsEntry(curTable, selectedRows);

            // number of rows selected in the table that submitted the action
            if (tableName.equals(curTable))
                selectedRowsSize = selectedRows.size();
        }

        // a flag to indicate whether or not the action should be performed
        boolean performTargetPage = true;

        boolean alertCalled = false;
        // This flag is always true at this point, so the action is always attempted.
        if(performTargetPage)
        {
            alertCalled = performCommonActionHandling(navAction, uiContext, true);
        }

            // if we reach here, no action was performed and so we should refresh
        if(alertCalled == false)
            forwardTo();
    }

    /**
     * Handles the href request by determining the appropriate rule for handling
     * the event and invoke the rule processor.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws ServletException on servlet related error.
     * @throws IOException on IO related error.
     * @throws JspException on JSP related error
     */
    public void handleTableHrefRequest(RequestInvocationEvent event)
            throws ServletException, IOException, JspException
    {
        // get the navigation Entry
        CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
        // The href value has the form "table#column#..." and is URL-decoded with the platform's
        // default file encoding. Tokens after the column name update the UI context.
        String valueText =
                (String) getDisplayFieldValue("TableHref");

        // decode the href value
        valueText = URLDecoder.decode(valueText, System.getProperty("file.encoding"));

        StringTokenizer st = new StringTokenizer(valueText, "#");

        // get the table name and column name
        String tableName = st.nextToken();
        String colName = st.nextToken();

        // update the UI context from the remaining tokens
        updateESMUIContext(st);

        // retrieve the FrameworkContext instance
        HttpSession session = getRequestContext().getRequest().getSession();
        FrameworkContext fc =
                (FrameworkContext) session.getAttribute(navigationID);

        // get the table mapping information for the current table
        Table targetTable = (Table) tableMappings.get(tableName);

        // find the TableLink for the specified column

        TableLink targetLink = null;
        TableLink[] linkArray = targetTable.getTableLink();
        for (int z = 0; z < linkArray.length; z++)
        {
            TableLink tmpTL = linkArray[z];
            if (tmpTL.getLinkColumnName().equals(colName) == true)
            {
                targetLink = tmpTL;
                break;
            }
        }

        Action navAction = null;

        // a flag to indicate whether or not the action was called
        boolean alertCalled = false;

        // without a TableLink, look up the action provided dynamically
        // for this table through the framework context
        if (targetLink == null)
        {
            // A dynamic action is looked up under the key navigationID immediately followed by
            // tableName, with no separator. The entry is keyed by the context's "esm.nav.info"
            // value.
            if(fc != null)
            {
                String valueToUse =
                                        (String) fc.get("esm.nav.info");
                navAction = (Action) ((HashMap)session.getAttribute(
                  getNavigationID() + tableName)).get(valueToUse);
            }
        }
        else
        {
            navAction = targetLink.getAction();
        }

        // try and handle this request
        if(navAction != null)
        {
            alertCalled = performCommonActionHandling(navAction, fc, false);
        }
        else
        {
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for " +
                    "navigation action.");
            myAlert.setDetail("Make sure you have done either of the " +
                "following:" +
                "<br />" +
                "<ol>" +
                "<li>" +
                "Defined a &lt;TableLink&gt; element in your " +
                "XML descriptor for the column named " + escapeHtml(colName) +
                "</li>" +
                "<li>" +
                "Defined an action property for your column metadata " +
                "if you are providing navigation information dynamically to " +
                " the Framework." +
                "</li>" +
                "</ol>");
        }

        // unregister the table href option from the model
        removeChild("TableHref");

        // if the action doesn't affiliate with a navigationAction, then
        // refresh the current page
        if (alertCalled == false)
            forwardTo(getRequestContext());

    } // end handleTableHrefRequest()

    /**
     * Handles the PropTable Href request by determining the appropriate rule for
     * handling the event and invoke the rule processor.
     *
     * @param event RequestInvocationEvent associated with the request.
     *
     * @throws IOException on IO related error.
     */
    public void handlePropTableHrefRequest(RequestInvocationEvent event)
            throws IOException
    {
        String valueText = getDisplayFieldStringValue("PropTableHref");
        if(valueText == null)
        {
            CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for navigation action.");
            myAlert.setDetail("There appears to be no action associated with this HREF: Null value for HREF");
            forwardTo();
            return;
        }

        // the href value is the session key of the destination action
        String dest = valueText;

        HttpSession session = getRequestContext().getRequest().getSession();

        Action navAction = (Action) session.getAttribute(dest);
        if(navAction == null)
        {
            CCAlertInline myAlert =
                    (CCAlertInline)getChild("Alert");
            myAlert.setValue("error");
            myAlert.setSummary("Error determining destination for navigation action.");
            myAlert.setDetail("Could not find an action with ID: " + escapeHtml(dest));
            forwardTo();
            return;
        }

        // get the navigation Entry
        FrameworkContext fc =
                (FrameworkContext) session.getAttribute(navigationID);
        if(fc == null)
        {
            fc = new FrameworkContext();
            session.setAttribute(navigationID, fc);
        }
        fc.setSessionID(session.getId());
        fc.setSsoToken(getSsotoken());

        // a flag to indicate whether or not the action was called
        // initialize it to 'not yet called'
        boolean alertCalled = false;

        // attempt global action handling
        alertCalled = performCommonActionHandling(navAction, fc, false);

        // The action is removed after it is handled, so each stored property-table link works only
        // once.
        session.removeAttribute(dest);

        // if the action doesn't affiliate with a navigationAction, then
        // refresh the current page
        if (alertCalled == false)
            forwardTo(event.getRequestContext());

    } // end handlePropTableHrefRequest()

    /**
     * Handles the MastHead alarm count href request by delegating to the
     * current alarms handler
     * @param event RequestInvocationEvent associated with the request
     * @throws IOException on IO error
     */
  public void handleMastHeadAlarmCountHrefRequest(RequestInvocationEvent event)
      throws IOException
    {
        // The alarm-count link behaves exactly like the current-alarms link.
        handleMastHeadCurrentAlarmsHrefRequest(event);
    }

    /**
     * Encodes plain text for inclusion in alert details rendered as markup.
     * @param text the plain text value
     * @return the text with HTML special characters encoded
     */
    private static String escapeHtml(String text)
    {
        // A null input returns the four-character text "null", so alert text shows that word
        // rather than failing.
        if (text == null)
            return String.valueOf(text);
        // The five characters & < > " ' are encoded, which keeps values safe inside element
        // content and quoted attributes. For example, a<b becomes a&lt;b.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

} // end class PageRendererViewBean
