package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.ViewSet;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

/**
 * Page view bean that resolves modelReference strings ("beanId.property") to bean methods, turns
 * action sets into drop-down option lists and dispatches selected page or table actions to handler
 * beans.
 */
public class PageRendererViewBean extends ViewBeanBase implements CCNodeEventHandlerInterface, FrameworkConstants {
    private String baseResourceBundleName = null;
    private HashMap pageActionMappings = new HashMap();
    private boolean debuggingOutput = false;
    private String navigationID = null;
    private HashMap beanScopes = new HashMap();
    /**
     * Class literals cached lazily through class$(...), each filled on first use and reused after
     * that.
     */
    static Class class$java$lang$String;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler;
    static Class class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler;
    static Class class$com$sun$web$ui$view$html$CCDropDownMenu;

    /**
     * Pairs a reflected method with the bean it is invoked on, keeping the modelReference so
     * failures can be reported against it.
     */
    class MethodOfObject {
        String modelReference = null;
        Method method = null;
        Object object = null;

        private MethodOfObject() {
        }

        public MethodOfObject(String modelReference, Method method, Object object) {
            this.modelReference = modelReference;
            this.method = method;
            this.object = object;
        }

        /**
         * Reflection failures are recorded as model bean errors and return null, so a null result
         * can mean either a failed call or a method that really returned null.
         */
        public Object invoke(Object[] arguments) {
            try {
                return this.method.invoke(this.object, arguments);
            } catch (IllegalAccessException e) {
                PageRendererViewBean.this.addModelBeanError(new StringBuffer().append("modelReference '").append(this.modelReference).append("'").append(" returned IllegalAccessException: ").append(e.toString()).toString());
                return null;
            } catch (InvocationTargetException e2) {
                PageRendererViewBean.this.addModelBeanError(new StringBuffer().append("modelReference '").append(this.modelReference).append("'").append(" returned InvocationTargetException: ").append(e2.toString()).toString());
                return null;
            }
        }
    }

    /**
     * Handles an action chosen from a table's own action set. Returns false when no table in the
     * page has the name referrerTableId, or when the action is not in that table's set.
     */
    private boolean processTableActionSelection(PresentationPage page, String actionName, String referrerTableId) throws IOException, JspException {
        Table table = null;
        Table[] tables = page.getTable();
        int i = 0;
        while (true) {
            if (i >= tables.length) {
                break;
            }
            Table checkTable = tables[i];
            if (checkTable.getName().equals(referrerTableId)) {
                table = checkTable;
                break;
            }
            i++;
        }
        if (null == table) {
            return false;
        }
        Action matchingAction = findMatchingActionFromActionSet(page, actionName, table.getActionSet());
        if (matchingAction == null) {
            return false;
        }
        matchingAction.getTarget().getType();
        new Vector();
        Vector selectedRowIds = getSelectedRowIdsForTable(page, referrerTableId);
        selectedRowIds.size();
        HttpServletRequest request = getRequestContext().getRequest();
        HttpSession session = request.getSession();
        // The FrameworkContext is kept in the session under the navigation ID, so each navigation
        // ID has its own context, created here on first use.
        FrameworkContext frameworkContext = (FrameworkContext) session.getAttribute(this.navigationID);
        if (frameworkContext == null) {
            frameworkContext = new FrameworkContext();
            session.setAttribute(this.navigationID, frameworkContext);
        }
        frameworkContext.setSessionID(request.getSession().getId());
        frameworkContext.setSsoToken(getSsotoken());
        // UI context is cleared before the new selection is added, so row IDs from an earlier
        // action are not carried into this one.
        frameworkContext.clearUIContext();
        frameworkContext.addSelectedRowIdsEntry(referrerTableId, selectedRowIds);
        // The selected rows are also published under a fixed session key, so code that does not
        // hold the FrameworkContext can still read them.
        session.setAttribute("esm.table.selection.info", selectedRowIds);
        return performCommonActionHandling(matchingAction, frameworkContext, true);
    }

    /**
     * Resolves the handler for a service-target action and runs it. Every failure comes back as a
     * FrameworkMessage with type 0 and is not thrown. The one exception is a SEVERE
     * ModelBeanException while config values are being pushed, which returns null.
     */
    private FrameworkMessage handleActionServiceTarget(Action action, FrameworkContext frameworkContext) {
        FrameworkMessage frameworkMessage = new FrameworkMessage();
        Handler handler = action.getHandler();
        String beanId = null;
        Target target = action.getTarget();
        String className;
        // With a Handler, its content gives the class name and its id, if set, names a scoped
        // model bean. Without a Handler, the target content is the class name.
        if (handler != null) {
            String handlerContent = action.getHandler().getContent().trim();
            beanId = action.getHandler().getId();
            className = handlerContent.trim();
        } else {
            className = target.getContent().trim();
        }
        FrameworkActionHandler handlerBean = null;
        // With no bean ID, a fresh handler instance is built by reflection for this action only.
        if (beanId == null) {
            Class loadedClass;
            try {
                loadedClass = Class.forName(className);
                // The class must implement FrameworkActionHandler before it is constructed,
                // because the instance is cast to that type below.
                if (!(class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                        ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                        : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler)
                        .isAssignableFrom(loadedClass)) {
                    frameworkMessage.setMessageType(0);
                    frameworkMessage.setSummary(new StringBuffer().append("Error instantiating error handler class: ").append(className).toString());
                    frameworkMessage.setDetail(new StringBuffer().append("Expected an ")
                            .append((class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                            ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                            : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler).getName())
                            .append("instance but got ").append(loadedClass.getName())
                            .append("<br />Make sure your class implements ")
                            .append((class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler == null
                            ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler"))
                            : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkActionHandler).getName())
                            .toString());
                    return frameworkMessage;
                }
            } catch (ClassNotFoundException e3) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary(new StringBuffer().append("Error instantiating error handler class: ").append(className).toString());
                frameworkMessage.setDetail(new StringBuffer().append("Class was not found.  Error was: ").append(e3.getMessage()).toString());
                return frameworkMessage;
            }
            Class[] params = new Class[0];
            Object[] args = new Object[0];
            // Contextual beans are constructed with the framework context as their only argument
            if ((class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean == null
                    ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean"))
                    : class$com$sun$netstorage$mgmt$ui$framework$modelbean$ContextualModelBean).isAssignableFrom(loadedClass)) {
                params = new Class[]{class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext == null
                        ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext"))
                        : class$com$sun$netstorage$mgmt$ui$framework$modelbean$FrameworkContext};
                args = new Object[]{frameworkContext};
            }
            Constructor declaredConstructor;
            try {
                // getDeclaredConstructor needs an exact signature. Contextual beans need a
                // (FrameworkContext) constructor and all other classes need a no-argument one.
                declaredConstructor = loadedClass.getDeclaredConstructor(params);
            } catch (NoSuchMethodException e) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error getting class constructor");
                frameworkMessage.setDetail(new StringBuffer().append("Could not find appropriate constructor for class ").append(className).append(".  Error was: ").append(e.getMessage()).toString());
                return frameworkMessage;
            }
            try {
                Object applicationBean = declaredConstructor.newInstance(args);
                handlerBean = (FrameworkActionHandler) applicationBean;
                ConsoleLogService.getConsoleLogger().log(Level.INFO, new StringBuffer().append("< Rendering Framework > Instantiated handler of type ").append(loadedClass.getName()).toString());
            } catch (Exception e2) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error instantiating aplication handler");
                frameworkMessage.setDetail(new StringBuffer().append("There was an error invoking handler constructor for ").append(className).append(".  Error was: ").append(e2.getMessage()).toString());
                return frameworkMessage;
            }
        } else {
            try {
                PresentationPage currentPage = getCurrentPresentationPage();
                // Bean scopes are keyed "pageName.beanId", for example "hosts.hostBean".
                ModelBeanScope beanScope = (ModelBeanScope) this.beanScopes.get(new StringBuffer().append(currentPage.getPageName()).append(".").append(beanId).toString());
                handlerBean = (FrameworkActionHandler) FrameworkUtils.getScopedModelBeanInstance(beanId, getRequestContext().getRequest(), currentPage, beanScope, getNavigationID(), getCurrentFrameworkContext());
                ConsoleLogService.getConsoleLogger().log(Level.INFO, new StringBuffer().append("< Rendering Framework > Using bean with id ").append(beanId).append(" as service handler in page ").append(currentPage.getPageName()).toString());
            } catch (Exception e5) {
                frameworkMessage.setMessageType(0);
                frameworkMessage.setSummary("Error getting model bean");
                frameworkMessage.setDetail(new StringBuffer().append("Could not find bean with ID ").append(beanId).append("Error was of type ").append(e5.getClass().getName()).append(" with message: ").append(e5.getMessage()).toString());
                return frameworkMessage;
            }
        }
        // Handlers that are ConfigSectionActionHandlers receive every non-decorative component
        // value of the matched config section before executeAction runs.
        if ((class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler == null
                ? (class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler = class$("com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler"))
                : class$com$sun$netstorage$mgmt$ui$framework$modelbean$ConfigSectionActionHandler)
                .isAssignableFrom(handlerBean.getClass())) {
            HttpServletRequest request = getRequestContext().getRequest();
            // The matched section and layout are read from request attributes set during an
            // earlier step. When the section is set, the layout is used without a null check.
            ConfigSection configSection = (ConfigSection) request.getAttribute("esm.framework.matched.config.key");
            Layout configSectionLayout = (Layout) request.getAttribute("esm.framework.matched.layout.key");
            if (configSection != null) {
                Row[] rows = configSectionLayout.getRow();
                for (int i = 0; i < rows.length; i++) {
                    Component[] components = rows[i].getComponent();
                    for (int j = 0; j < components.length; j++) {
                        // Spacers and separators hold no value, so they are skipped.
                        if (!(components[j].getType() == ComponentType.SPACER || components[j].getType() == ComponentType.SEPARATOR)) {
                            String name = components[j].getName();
                            Object componentValue = getConfigSectionComponentValue(configSection, components[j]);
                            ConfigSectionActionHandler configSectionActionHandler = (ConfigSectionActionHandler) handlerBean;
                            try {
                                configSectionActionHandler.setComponentValue(name, componentValue);
                            } catch (ModelBeanException mbex) {
                                FrameworkUtils.handleModelBeanError(mbex, this, handlerBean);
                                // A non-severe error is reported and the loop goes on to the next
                                // component. A severe error stops the action before executeAction.
                                if (mbex.getSeverity() == ModelBeanException.Severity.SEVERE) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        try {
            // The returned message replaces the local one. When executeAction throws, the local
            // message is filled in with the error details.
            frameworkMessage = handlerBean.executeAction();
        } catch (Exception e6) {
            frameworkMessage.setMessageType(0);
            frameworkMessage.setSummary(new StringBuffer().append("Application bean error ").append(className).toString());
            frameworkMessage.setDetail(new StringBuffer().append("Bean instance for ").append(className).append("threw exception in <code>executeAction()</code> ").append("method.  Error was: ").append(e6.getMessage()).toString());
        }
        return frameworkMessage;
    }

    /**
     * Handles an action chosen from one of the page's action sets. Returns false when no set
     * contains the action. The error is shown in the alert only when debugging output is on.
     */
    private boolean processPageActionSelection(PresentationPage page, String actionValue) throws IOException {
        CCAlertInline alert = (CCAlertInline) getChild("Alert");
        HttpServletRequest request = getRequestContext().getRequest();
        HttpSession session = request.getSession();
        FrameworkContext frameworkContext = (FrameworkContext) session.getAttribute(this.navigationID);
        if (frameworkContext == null) {
            frameworkContext = new FrameworkContext();
            session.setAttribute(this.navigationID, frameworkContext);
        }
        frameworkContext.setSessionID(session.getId());
        frameworkContext.setSsoToken(getSsotoken());
        Action action = null;
        ActionSet[] actionSet = page.getActionSet();
        // The loop stops at the first action set that holds a match, so when sets share an action
        // value the earlier set wins.
        for (int i = 0; i < actionSet.length && (action = findMatchingActionFromActionSet(page, actionValue, actionSet[i])) == null; i++) {
        }
        if (action == null) {
            if (this.debuggingOutput) {
                alert.setValue("error");
                alert.setSummary("Error matching action");
                alert.setDetail("findMatchingActionFromActionSet(...) returned a Null Action");
            }
            return false;
        }
        frameworkContext.clearUIContext();
        Table[] tables = page.getTable();
        // Unlike the table path, this records the current selection of every table on the page.
        for (int i2 = 0; i2 < tables.length; i2++) {
            String tableId = tables[i2].getName();
            frameworkContext.addSelectedRowIdsEntry(tableId, getSelectedRowIdsForTable(page, tableId));
        }
        return performCommonActionHandling(action, frameworkContext, true);
    }

    /**
     * Resolves "beanId.property" to the method prefix+Property on the scoped bean. For example,
     * "disk.size" with prefix "get" gives getSize(). Tokens after the second are ignored. Every
     * failure records a model bean error and returns null.
     */
    public MethodOfObject getModelReferenceMethod(PresentationPage page, String reference, String prefix, Class[] paramTypes) {
        if (reference == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(reference, ".");
        if (!st.hasMoreTokens()) {
            addModelBeanError(new StringBuffer().append("No bean identifier in modelReference '").append(reference).append("'.").toString());
            return null;
        }
        String beanIdentifier = st.nextToken();
        if (!st.hasMoreTokens()) {
            addModelBeanError(new StringBuffer().append("No property in modelReference '").append(reference).append("'.").toString());
            return null;
        }
        String property = st.nextToken();
        getRequestContext().getRequest();
        Object beanInstance = getScopedBeanInstanceFromModelReference(reference, page);
        if (beanInstance == null) {
            addModelBeanError(new StringBuffer().append("No definition for bean from modelReference '").append(reference).append("'.").toString());
            return null;
        }
        // Only the first letter of the property is upper-cased, so the rest of the name must
        // already match the method's case.
        String methodName = new StringBuffer().append(prefix).append(property.substring(0, 1).toUpperCase()).append(property.substring(1)).toString();
        try {
            return new MethodOfObject(reference, beanInstance.getClass().getMethod(methodName, paramTypes), beanInstance);
        } catch (NoSuchMethodException nsex) {
            addModelBeanError(FrameworkUtils.getLocalizedBeanError(nsex, this.baseResourceBundleName, this, methodName, beanIdentifier));
            return null;
        }
    }

    public MethodOfObject getModelReferenceGetter(PresentationPage page, String reference) {
        return getModelReferenceMethod(page, reference, "get", new Class[0]);
    }

    /**
     * Setters are looked up with a single String parameter, so a setter taking any other type is
     * not found.
     */
    public MethodOfObject getModelReferenceSetter(PresentationPage page, String reference) {
        return getModelReferenceMethod(page, reference, "set",
                new Class[]{class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String"))
                : class$java$lang$String});
    }

    /**
     * Calls get<Property><ActionSet|ViewSet>() on the bean. For example, "b.disk" with type 0
     * calls getDiskActionSet(). An empty set of the requested kind is returned whenever the
     * reference cannot be resolved. For any type other than 0 or 1, set and the suffix stay null.
     */
    public Object getBeanProvidedActionSet(Object beanInstance, String reference, int actionSetType) {
        Object set = null;
        String requiredReturnType = null;
        switch (actionSetType) {
            case 0:
                set = new ActionSet();
                requiredReturnType = new String("ActionSet");
                break;
            case 1:
                set = new ViewSet();
                requiredReturnType = new String("ViewSet");
                break;
        }
        if (beanInstance == null || reference == null) {
            return set;
        }
        StringTokenizer st = new StringTokenizer(reference, ".");
        if (!st.hasMoreTokens()) {
            return set;
        }
        String beanIdentifier = st.nextToken();
        if (!st.hasMoreTokens()) {
            return set;
        }
        String property = st.nextToken();
        String methodName = new StringBuffer().append("get").append(property.substring(0, 1).toUpperCase()).append(property.substring(1, property.length())).append(requiredReturnType).toString();
        try {
            Method getter = beanInstance.getClass().getMethod(methodName);
            if (getter != null) {
                set = getter.invoke(beanInstance);
            }
        } catch (Exception e5) {
            // Reflection wraps exceptions thrown by the getter, so the cause is checked for a
            // ModelBeanException and reported as the bean's own error.
            Throwable target = e5.getCause();
            if (target != null && (target instanceof ModelBeanException)) {
                ModelBeanException mbex = (ModelBeanException) target;
                FrameworkUtils.handleModelBeanError(mbex, this, beanInstance);
                if (mbex.getSeverity() == ModelBeanException.Severity.SEVERE) {
                    return set;
                }
            } else {
                addModelBeanError(FrameworkUtils.getLocalizedBeanError(e5, this.baseResourceBundleName, this, methodName, beanIdentifier));
            }
        }
        return set;
    }

    /**
     * For each non-empty or bean-backed action set, builds the drop-down options, stores them in
     * request attributes and registers a CCDropDownMenu child named "pageName.setName".
     */
    private void registerPageActionSets(PresentationPage page) {
        ActionSet[] actionSets = page.getActionSet();
        if (actionSets == null) {
            return;
        }
        for (int i = 0; i < actionSets.length; i++) {
            ActionSet as = actionSets[i];
            int actionSetCount = as != null ? as.getActionCount() : 0;
            // When as is null, the count is 0 and as.getModelReference() is still called.
            if (actionSetCount > 0 || as.getModelReference() != null) {
                String reference = as.getModelReference();
                Object beanInstance = null;
                if (reference != null) {
                    beanInstance = getScopedBeanInstanceFromModelReference(reference, page);
                }
                ActionSet providedActionSet = null;
                if (beanInstance != null) {
                    providedActionSet = (ActionSet) getBeanProvidedActionSet(beanInstance, reference, 0);
                }
                if (providedActionSet != null) {
                    // The bean-provided set is stored under "pageName.setName" so it can be looked
                    // up later by that key.
                    String key = new StringBuffer().append(page.getPageName()).append(".").append(as.getName()).toString();
                    getRequestContext().getRequest().setAttribute(key, providedActionSet);
                }
                OptionList ol = new OptionList();
                new CCOption("esm.select.action", "actions.placeholder");
                int selectedOptionIndex = 0;
                String hoverValue = null;
                // Bean-provided actions are listed ahead of the statically declared ones. Either
                // source may be absent.
                ActionSet[] temp = {providedActionSet, as};
                ArrayList chosenOptionsValues = new ArrayList();
                for (int t = 0; t < temp.length; t++) {
                    if (temp[t] != null) {
                        for (int j = 0; j < temp[t].getActionCount(); j++) {
                            Action action = temp[t].getAction(j);
                            if (action.getSelected()) {
                                chosenOptionsValues.add(action.getTarget().getContent().trim());
                            }
                            ActionComponentType type = action.getComponentType();
                            // Button-type actions are left out of the drop-down. The target
                            // content, trimmed, is used as the option value.
                            if (type == null || !type.equals(ActionComponentType.BUTTON)) {
                                hoverValue = action.getTooltip();
                                ol.add(selectedOptionIndex++, new CCOption(action.getName(), action.getTarget().getContent().trim(), hoverValue, hoverValue));
                            }
                        }
                    }
                }
                getRequestContext().getRequest().setAttribute(as.getName(), ol);
                // Values of actions flagged as selected are published under
                // "<setName>SelectedOptions", for example "hostActionsSelectedOptions".
                getRequestContext().getRequest().setAttribute(new StringBuffer().append(as.getName()).append("SelectedOptions").toString(), chosenOptionsValues);
                String viewName = new StringBuffer().append(page.getPageName()).append(".").append(as.getName()).toString();
                registerChild(viewName,
                        class$com$sun$web$ui$view$html$CCDropDownMenu == null
                        ? (class$com$sun$web$ui$view$html$CCDropDownMenu = class$("com.sun.web.ui.view.html.CCDropDownMenu"))
                        : class$com$sun$web$ui$view$html$CCDropDownMenu);
                // The view name is mapped back to its declared action set, not the bean-provided
                // one.
                this.pageActionMappings.put(viewName, as);
            }
        }
    }
}
