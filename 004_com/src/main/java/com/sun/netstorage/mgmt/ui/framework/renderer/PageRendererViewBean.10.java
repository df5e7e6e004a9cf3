package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.ComboBox;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.sso.SSOException;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Constraint;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.ViewSet;
import com.sun.netstorage.mgmt.ui.framework.VisibilityConstraints;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.common.PageMappingManager;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PageRendererViewBean extends ViewBeanBase implements CCNodeEventHandlerInterface, FrameworkConstants {

    // Visibility of each config section, keyed by section name
    private Hashtable cSectionVisibility = new Hashtable();

    private static PageMappingManager pmManager;
    private SSOToken ssotoken = null;

    // Options for the page views combo box
    private OptionList viewComboOptions = null;

    // The navigation ID; also the session key of the framework context
    private String navigationID = null;

    // Dirty hack to prevent re-execution of selected action after trigerring
    private int actionRecursionCount = -1;

    /**
     * Builds the page views combo from the views supplied by the bean, listed first, and then the
     * statically declared ones, after a "-- Views --" placeholder at index 0. For example, two
     * bean views and one declared view give options at indices 0 to 3.
     */
    private void registerPageViewSets(PresentationPage page) {
        ViewSet viewSet = page.getViewSet();
        if (viewSet == null) 
            return;
        int viewCount = (viewSet != null) ? viewSet.getViewCount() : 0;
        if (viewCount > 0 
                || viewSet.getModelReference() != null) {
            String modelReference = viewSet.getModelReference();
            Object beanWithActionSet = null;
            if (modelReference != null) {
                beanWithActionSet = getScopedBeanInstanceFromModelReference(modelReference, page);
            }
            ViewSet viewSetFromBean = null;
            if (beanWithActionSet != null) {
                // This is the viewSet that will be imported from view beans of
                // the page.  It takes precedence in the list of available views
                // to display in the Tab drop down list
                viewSetFromBean = (ViewSet)getBeanProvidedActionSet(beanWithActionSet,
                                                                    modelReference, 
                                                                    1);
                
            }
            // The bean-supplied view set is published as a request attribute under
            // "pageName.viewSetName" so that the rendering code can find it by that key.
            if (viewSetFromBean != null) {
                String totalKey = page.getPageName() + "." + 
                                   viewSet.getName();
                getRequestContext().getRequest().setAttribute(totalKey,
                                                              viewSetFromBean);
            }

            ViewSet sets[] = { 
                viewSetFromBean, 
                viewSet
            };
            Option anOption = null;
            viewComboOptions = new OptionList();
            anOption = new Option("-- Views --", "views.placeholder");
            viewComboOptions.add(0, anOption);  
            int index = 1;
            for (int j = 0; j < sets.length; j++) {
                if (sets[j] == null)
                    continue; 

                for (int i = 0; i < sets[j].getViewCount(); i++) {
                    String label = sets[j].getView(i).getAction().getName();
                    String value = sets[j].getView(i).getAction().getTarget().getContent();
                    anOption = new Option(label, value);
                    viewComboOptions.add(index++, anOption);
                }
            }

            // Set options for the combo box
            ComboBox navUp = (ComboBox)getChild("PageViewsCombo");
            navUp.setOptions(viewComboOptions);

        }
    }

    /**
     * Looks up the action whose trimmed target content equals actionId. The bean-supplied set is
     * searched first, so its action wins over a declared one with the same ID. Returns null when
     * neither set matches. The ID itself is compared untrimmed, so it must not carry surrounding
     * spaces.
     */
    private Action findMatchingActionFromActionSet(PresentationPage page, String actionId, ActionSet actionSet) {
        Action foundAction = null;
        ActionSet dynamicActionSet = null;
        String modelReference = actionSet.getModelReference();
        Object beanWithActionSet = null;
        if (modelReference != null) {
            beanWithActionSet = getScopedBeanInstanceFromModelReference(modelReference, page);
        }
        if (beanWithActionSet != null) {
            dynamicActionSet = (ActionSet)getBeanProvidedActionSet(beanWithActionSet,
                                                                   modelReference, 
                                                                   0);
        }
        Action[] actionList = null;
        boolean actionFound = false;
        ActionSet sets[] = { 
            dynamicActionSet, 
            actionSet
        };
        for (int j = 0; j < sets.length; j++) {
            actionFound = false;
            if (sets[j] == null)
                continue; 
            actionList = sets[j].getAction();
            for (int i = 0; i < actionList.length; i++) {
                Action a = actionList[i];
                if (a.getTarget().getContent().trim().equals(actionId)) {
                    foundAction = a;
                    actionFound = true;
                    break;
                }
            }
            if (actionFound) {
                return foundAction;
            }
        }
        return foundAction;
    }

    /**
     * Runs the selected action for the current page and returns true when the response has already
     * been forwarded or redirected, so the caller must not render the page itself.
     * actionRecursionCount is raised on every call, including the recursive call made for a
     * service target's follow-up action, which is how a chained action is told apart from a
     * resubmitted form.
     */
    private boolean performCommonActionHandling(Action action, 
                                                FrameworkContext context,
                                                boolean needToGetFormData) 
        throws IOException {
        String actionID = null;
        actionRecursionCount++;
        String contextPath = null;
        HttpServletRequest req = getRequestContext().getRequest();
        req.setAttribute("esm.reload.from.beans", 
                         new Boolean(action.getSyncOnDisplay()));
        HttpSession session = req.getSession();
        HashMap newOrder = new HashMap();
        if (needToGetFormData) {
             // The collected values replace the stored map even when form data is not wanted; in
             // that case an empty map is stored, which clears values left by an earlier request.
             newOrder = collectComponentValues(getCurrentPresentationPage());
        }

        session.setAttribute("esm.framework.component.values", newOrder);

        Vector reloadingList = (Vector)session.getAttribute("esm.reloading.list");
        String formId = getDisplayFieldStringValue("FormIDHidden");
        Logger logger = ConsoleLogService.getConsoleLogger();
        if (formId == null) {
            logger.log(Level.INFO, "< Rendering Framework > Detected action not " + 
                       "associated with a form with ID .  Treating it " + 
                       "as normal navigation action " + "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
        } else if (reloadingList.contains(formId) && 
                   action.getTarget() != null &&
                   action.getTarget().getType() == TargetTypeType.PAGE) {
             logger.log(Level.INFO, "< Rendering Framework > Detected reload of " + 
                        "from with ID " + formId + ".  Action will navigate to " + 
                        "another page.  Allowing triggering of action " + 
                        "[" + action.getName() + ":" + 
                        action.getTarget().getContent().trim() + "]");
        } else if (reloadingList.contains(formId) && actionRecursionCount == 0) {
            logger.log(Level.INFO, "< Rendering Framework > Detected resubmit of " + 
                       "form with ID " + formId + ".  Treating as page reload and not " +
                       "trigerring action " + 
                       "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
            return false;
        } else if (reloadingList.contains(formId) && actionRecursionCount > 0) {
            logger.log(Level.INFO, "< Rendering Framework > Detected recursive " +
                       "action in handling submit of form with ID " + formId + ".  Trigerring " +
                       "action " + "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
        } else {
            logger.log(Level.INFO, "< Rendering Framework > Handling submit of form " +
                       "with ID " + formId + ". Triggering action " + 
                       "[" + action.getName() + ":" + 
                       action.getTarget().getContent().trim() + "]");
            // A form ID is recorded only when the request did not come from a table link carrying
            // "PageRenderer.TableHref"; table links reuse the form ID and would otherwise be
            // blocked as resubmits on their next click.
            String queryStr = req.getQueryString();
            if (queryStr == null || 
                queryStr.indexOf("PageRenderer.TableHref") == -1) {
                reloadingList.add(formId);
            }
        }

        actionID = action.getTarget().getContent().trim();
        context.setSelectedAction(actionID);
        context.setActionName((action.getName() != null) ? action.getName().trim() 
                                                         : "null");
        // Putting selected action in context
        context.put("esm.framework.selected.action", actionID);
        // Adding all action attributes to the context
        ActionAttributeArray actionAttrArray = action.getActionAttributeArray();
        if (actionAttrArray != null) {
            ActionAttribute[] actionAttributes = actionAttrArray.getActionAttribute();
            for (int i = 0; i < actionAttributes.length; i++) {
                String name = actionAttributes[i].getAttributeName();
                String alias = actionAttributes[i].getAttributeAlias();
                // An attribute alias, when present, is the context key in place of the attribute
                // name, so two attributes that share an alias overwrite each other and the last
                // one wins.
                context.put((alias != null) ? alias : name, 
                             actionAttributes[i].getAttributeValue());
            }
        }
        boolean forward = false;
        String infoKey = null;
        StringBuffer infoMsg = new StringBuffer();
        CCAlertInline alert = (CCAlertInline)getChild("Alert");
       
        Target dispTarget = action.getTarget();
        TargetTypeType dispTargetType = dispTarget.getType();
        Action actCpy = null;
        notifyIncomingListeners(getCurrentPresentationPage().getPageName());
        
        // Strip any trailing "_actionID_" part from the action ID
        int pos = actionID.indexOf("_actionID_");
        if (pos != -1)
            actionID = actionID.substring(0, pos);
        switch (dispTargetType.getType()) {    
            // Target type codes handled here: 1 wizard, 2 service, 3 framework page, 4 to 6
            // non-framework targets, 7 in-context page, 9 close window, 10 reload parent, 11 close
            // and reload parent, 12 plain redirect.
            case 1:
                // Wizard: need to do stuff then re-direct
                session.setAttribute("esm.load.wizard", 
                                     new Boolean(true));
                session.setAttribute("esm.page.navigation.key", 
                                     navigationID);
                session.setAttribute("esm.wizard.instance", 
                                     actionID);
                session.setAttribute("esm.framework.ui.context",
                                     context);
                infoKey = "wizard invocation";
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                return true;
            case 2:
                // A service may hand back a follow-up action; it is run with form data collected
                // afresh, and its result replaces this one, so the service message below is only
                // stored when no follow-up exists.
                FrameworkMessage fwkMsg = handleActionServiceTarget(action, context);
                Action nextAction = fwkMsg.getAction();
                if (nextAction != null) {
                    return performCommonActionHandling(nextAction, 
                                                       context,
                                                       true);
                }
                // Set up service message attribute in session
                session.setAttribute("esm.framework.service.message.key", 
                                     fwkMsg);
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                forward = true;
                break;
            case 3:
                // If in the page mapping file, redirect to it
                if (pmManager.isPageRegistered(actionID)) {
                    sendTemporaryRedirect(actionID);
                    forward = true;
                    break;
                }
                break;
            case 4:
            case 5:
            case 6:
                forward = handleNonFrameworkPage(action, 
                                                 context);
                break;
            // Type 7 works on a deep copy because the target content is rewritten to the renderer
            // URL; changing the original action would alter the shared page definition for later
            // requests. If the copy fails, only an alert is set and the page renders normally.
            case 7:
                // Change control to the contained wizard/task bean
                // We make a copy of the original action, put it in context and continue
                // in handleNonFrameworkPage().
                actCpy = null;
                try {  
                    actCpy = FrameworkUtils.getActionDeepCopy(action);
                } catch (Exception exc) {
                    alert.setValue("error");
                    alert.setSummary("Unexpected error handling action " + action.getName());  
                    break;
                }
              
                Target newTarget = actCpy.getTarget(); 
                session.setAttribute("esm.page.navigation.key", 
                                     navigationID);
                req.setAttribute("esm.page.navigation.key", 
                                 navigationID);
                contextPath = getRequestContext().getRequest().getContextPath();
                newTarget.setContent(contextPath + "/renderer/PageRenderer" +
                                     "?pageDescriptor=" + actionID);

                actCpy.setInContext(true);
                handleNonFrameworkPage(actCpy, 
                                       context);
                sendTemporaryRedirect(getCurrentPresentationPage().getPageName());
                return true;
            case 9:
                req.setAttribute("esm.close.window", 
                                 new Boolean(true));
                break;
            case 10:
                req.setAttribute("esm.load.parent", 
                                 new Boolean(true));
                if (actionID != null && !"".equals(actionID)) 
                    req.setAttribute("esm.reload.target", 
                                     actionID);
                // The parent page's navigation ID is added to the reloading list so that the
                // reload it triggers is not taken as a resubmit of that form.
                reloadingList.add(getNavigationID());
                break;
            case 11:
                req.setAttribute("esm.close.window", 
                                 new Boolean(true));
                req.setAttribute("esm.load.parent", 
                                 new Boolean(true));
                if (actionID != null && !"".equals(actionID)) 
                    req.setAttribute("esm.reload.target", 
                                     actionID);
                reloadingList.add(getNavigationID());
                break;
            case 12:
                // Do a very simple re-direct
                String url = dispTarget.getContent().trim();
                String modURL = 
                    getRequestContext().getResponse().encodeRedirectURL(url);
                try {
                    ConsoleLogService.getConsoleLogger().log(Level.INFO,
                                                             "< Rendering Framework > Sending redirect to " +
                                                             url);
                    getRequestContext().getResponse().sendRedirect(modURL);
                } catch (IOException e) {
                    ConsoleLogService.getConsoleLogger().log(Level.WARNING,
                                                             "< Rendering Framework > Redirect to " +
                                                             url + "failed: " +
                                                             e.getMessage());
                }
                break;
            default:
                break;
        }
        // Only types other than 3, 2 and 12 are logged here; infoKey is set only for wizards, so
        // other types log "null", and infoMsg is always empty.
        if (dispTargetType.getType() != 3 && 
                dispTargetType.getType() != 2 &&
                dispTargetType.getType() != 12) {
            ConsoleLogService.getConsoleLogger().log(Level.INFO,
                    "< Rendering Framework > Action " + action.getName() + " from page " + 
                    getCurrentPresentationPage().getPageName() + ": This is a " + infoKey + " to be performed on: " + 
                    infoMsg.toString());
        } 
        return forward;
    }
   
    /**
     * Dispatches a non-framework target. A named aux window only stores the window settings in the
     * session for the page to open, and view bean targets (type 4) never take that path. A target
     * that is not in context and not a view bean is redirected directly. Otherwise the context is
     * placed in the request and the request is forwarded. Returns true only when a forward was
     * made.
     */
    public boolean handleNonFrameworkPage(Action action, FrameworkContext context) 
        throws IOException {                       
        boolean forward = false;
        
        HttpServletRequest req = getRequestContext().getRequest();
        HttpServletResponse rsp = getRequestContext().getResponse();
        HttpSession session = req.getSession();
        String uri = req.getRequestURI();
        // The application root is the first path segment of the request URI. For example,
        // "/esm/renderer/PageRenderer" gives "/esm". It is computed here but not used below.
        String appcontext = uri.substring(1, uri.length());
        int pos = appcontext.indexOf("/");
        String appspace = "/" + 
                          appcontext.substring(0, (pos != -1) ? pos : appcontext.length());

        String url = action.getTarget().getContent();
        boolean inContext = action.getInContext();

        // Aux window settings are passed on as session attributes
        String windowName = action.getWindowName();
        String windowGeometry = action.getWindowGeometry();
        int targetType = action.getTarget().getType().getType();
        if (windowName != null && targetType != 4) {
            session.setAttribute("esm.framework.aux.window.name.key", windowName);
            session.setAttribute("esm.framework.aux.window.geom.key", windowGeometry);
            session.setAttribute("esm.framework.aux.window.url.key", url);
            if (inContext) {
                session.setAttribute("esm.framework.ui.context", context);
            }
        } else if (!inContext && targetType != 4) {
            rsp.sendRedirect(url);
        } else {
            req.setAttribute("esm.framework.ui.context", context);
            switch (action.getTarget().getType().getType()) {
                case 4:
                    String viewBeanName = null;
                    // Just use the full class name for view beans
                    try {
                        viewBeanName = action.getTarget().getContent();
                        if (viewBeanName != null) {
                            // The target content is taken as a fully qualified view bean class
                            // name. forward is set even when the name is null, so the caller skips
                            // rendering although nothing was forwarded.
                            getViewBean(Class.forName(viewBeanName)).forwardTo(getRequestContext());
                        }
                        forward = true;
                    } catch (Exception e) {
                        CCAlertInline alert = 
                            ((CCAlertInline)getChild("Alert"));
                        alert.setValue("error");
                        alert.setSummary("Error forwarding to view bean "
                            + viewBeanName);  
                        alert.setDetail("Error reported by system: "
                            + e.getMessage());
                    }
                    break;
                case 5:
                case 6:
                    RequestDispatcher rd = 
                        getRequestContext().getServletContext().getRequestDispatcher(url);
                    try {
                        rd.forward(req, rsp);
                        forward = true;
                    } catch (ServletException se) {
                        // Servlet errors are rethrown as IOException so the method keeps the
                        // single checked exception its callers already handle.
                        throw new IOException(se.getMessage());
                    }
            }
        }
        return forward;
    }
    
    /**
     * Stores a visibility flag for each config section that has constraints, using the framework
     * context kept in the session under the navigation ID. A section is visible only if every
     * constraint's value exactly equals the context value under its name. A missing context value
     * hides the section. Sections without constraints, or requests without a context, get no entry
     * at all.
     */
    private void prequalifyConfigSections(PresentationPage page) {
        HttpSession session = getRequestContext().getRequest().getSession();
        FrameworkContext context = (FrameworkContext)session.getAttribute(navigationID);
        int configSectionCount = page.getConfigSectionCount();
        for (int i = 0; i < configSectionCount; i++) {
            ConfigSection cs = page.getConfigSection(i);
            VisibilityConstraints vc = cs.getVisibilityConstraints();
            if (vc != null && context != null) {
                // Process constraints/conditions
                Constraint[] constraint = vc.getConstraint();
                boolean csVisible = true;
                for (int j = 0; j < constraint.length; j++) {
                    String key = constraint[j].getName();
                    String v = constraint[j].getValue();
                    String actualValue = (String)context.get(key);
                    if (actualValue == null 
                            || !actualValue.equals(v)) {
                        csVisible = false;
                        break;
                    }
                }
                cSectionVisibility.put(cs.getName(), new Boolean(csVisible));
            }
        }
    }
    
    /**
     * Returns the IDs of the selected rows, in the model's order, or an empty vector when the
     * table model is not an ActionTableModel or its state cannot be restored. The table state is
     * restored from the request first so that the selection reflects the submitted form.
     */
    public Vector getSelectedRowIdsForTable(PresentationPage page, String tableId) {
        Vector v = new Vector();
        try {
            CCActionTable aTable = (CCActionTable)getChild(tableId);
            aTable.restoreStateData();
            CCActionTableModel model = (CCActionTableModel)aTable.getModel();
            if (model instanceof ActionTableModel) { 
                String[] ids = ((ActionTableModel)model).getSelectedIDs();
                if (ids != null) {
                    // Copy into Vector for now
                    for (int i = 0; i < ids.length; i++) {
                        v.add(i, ids[i]);
                    }
                }
            }
        } catch (ModelControlException e) {
            return v;
        }
        return v;
    }

    /**
     * The token is created from the request on first use and then cached for the life of this
     * bean. After a failure it stays null, so the next call tries again.
     */
    protected SSOToken getSsotoken() {
        if (ssotoken == null) {
            try {
                ssotoken = 
                    SSOTokenManager.getInstance().createSSOToken(
                        getRequestContext().getRequest());
            } catch (SSOException e) {
                System.err.println("PageRendererViewBean: " +
                                   "Error getting SSOToken: " + e.getMessage());
                ssotoken = null;
            }
        }
        return ssotoken;
    }

    protected void setSsotoken(SSOToken ssotoken) {
        this.ssotoken = ssotoken;
    }
}
