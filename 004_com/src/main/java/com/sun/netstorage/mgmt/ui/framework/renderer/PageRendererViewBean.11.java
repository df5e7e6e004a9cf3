package com.sun.netstorage.mgmt.ui.framework.renderer;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.ListBox;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * This class implements the core rendering logic for the Framework.
 */
public class PageRendererViewBean extends ViewBeanBase
    implements CCNodeEventHandlerInterface, FrameworkConstants {

    private Vector incomingListeners = new Vector();
    private Vector outgoingListeners = new Vector();
    private String incomingPageName = null;
    private String outgoingPageName = null;
    private HashMap tableErrors = new HashMap();
    private String baseResourceBundleName = null;
    private Hashtable cSectionVisibility = new Hashtable();
    private Hashtable modelMappings = new Hashtable();
    private StringBuffer modelBeanErrors = null;
    private String navigationID = null;
    private HashMap beanScopes = new HashMap();
    private StringBuffer statisticsBuf = new StringBuffer();
    private HashMap startTimes = new HashMap();
    private boolean statistics =
        Boolean.getBoolean("framework.gather.stats");

    /**
     * Gets the value of the passed layout form component.
     *
     * @param   section The layout section where the component resides
     * @param   component The component found in the layout section
     * @return  the component's model or value
     */
    private Object getConfigSectionComponentValue(ConfigSection section,
                                                  Component component) {
        Object value = null;
        Object refresh = null;
        String sectionName = section.getName();
        ConfigSectionModel infoBean =
            (ConfigSectionModel) modelMappings.get(sectionName);
		ComponentType type	=	component.getType();

        String componentName = component.getName();
        if (infoBean != null) {
            componentName = infoBean.getChildKeyPrefix() + 
                component.getName();
        }

		// Dots are replaced after the prefix is added, so dots inside the prefix are converted
		// too. This differs from collectComponentValues, which converts only the component name.
		componentName	=	componentName.replaceAll("\\.", "_");

        if (type.equals(ComponentType.DATETIME)) {
            value = ((CCDateTime) getChild(componentName)).getModel();
            Class clazz = CCDateTimeModelInterface.class;
            // Date/time input is validated only when a model exists. Any exception thrown here
            // propagates to the caller.
            if (value != null) {
                ((CCDateTime) getChild(componentName)).validateDataInput();
            }
        } else if (type.equals(ComponentType.SELECTIONTABLE)) {
			value = ((CCActionTable) getChild(componentName)).getModel();
			Class clazz = CCActionTableModelInterface.class;
        } else if (type.equals(ComponentType.ADDREMOVE)) {
            CCAddRemove ar = (CCAddRemove) getChild(componentName);

            value = ar.getModel();

            CCAddRemoveModel model = (CCAddRemoveModel) value;
            model.setAvailableOptionList(model.getAvailableOptionList(ar));
            model.setSelectedOptionList(model.getSelectedOptionList(ar));
            Class clazz = CCAddRemoveModelInterface.class;
        } else {
            value = ((DisplayField) getChild(componentName)).getValue();
            Class clazz = String.class;
        }

        return value;
    }

    /**
     * Build a context dump, for problem determination
     */
    public void generateContextTrace() {
        HttpSession session =
            getRequestContext().getRequest().getSession();
        FrameworkContext context = (FrameworkContext) session.getAttribute(
            this.navigationID);
        if (context == null) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("UI Context for navigation path ID: " +
            navigationID + "<br/>");

        // Every context entry is listed. Names and values are appended without escaping into HTML
        // alert detail.
        for (String name: (Set<String>) context.keySet() ) {
            Object value = context.get(name);
            buffer.append(name + " = " + value + "<br>");
        }

        // The SSO token or its principal may be missing. Any failure ends the dump after the
        // context entries, which have already been appended.
        try {
            buffer.append("Subject object: " +
               context.getSsoToken().getSubject() + "<br>");
            buffer.append("Principal name: " +
                context.getSsoToken().getPrincipal().getName() + "<br>");
        } catch (Exception e) {
            // Rest of context was printed
        }

        CCAlertInline alert = getTraceAlert();
        alert.setSummary("UI context being propagated by Framework");
        alert.setDetail(buffer.toString());
    }

    /**
     * Return ModelBean errors.
     *
     * @return ModelBean errors.
     */
    public StringBuffer getModelBeanErrors() {
        return modelBeanErrors;
    }

    /**
     * Set ModelBean errors.
     *
     * @param  modelBeanErrors Model Bean errors.
     */
    public void setModelBeanErrors(StringBuffer modelBeanErrors) {
        this.modelBeanErrors = modelBeanErrors;
    }

    /**
     * Appends a ModelBean error.
     *
     * @param  modelBeanError Model Bean error.
     */
    public void addModelBeanError(String modelBeanError) {
        // The buffer is created on first use, so getModelBeanErrors returns null until an error
        // has been added.
        if (modelBeanErrors == null)
            modelBeanErrors = new StringBuffer();
        modelBeanErrors.append(modelBeanError);
    }

    /**
     * Gets the alert view associated with this page.
     *
     * @return The alert view associated with this page.
     */
    public CCAlertInline getAlert() {
        return (CCAlertInline) getChild("Alert");
    }

    /**
     * Gets the HashMap that stores the tables errors HashMap 
     *
     * @return The HashMap of tables errors
     */
    public HashMap getTableErrors() {
        return tableErrors;
    }

    /**
     * Sets the HashMap containing tables errors.
     *
     * @param tableErrors The HashMap of tables errors
     */
    public void setTableErrors(HashMap tableErrors) {
        this.tableErrors = tableErrors;
    }

    /**
     * Return navigation id
     *
     * @return String
     */
    public String getNavigationID() {
        return navigationID;
    }

    /**
     * Forwards to the framework error page with an alert that describes
     * why the page descriptor could not be processed.
     *
     * @param errorDescriptor a <code>String</code> value
     * @param exception a <code>Throwable</code> value
     */
    private void handlePageParsingError(String errorDescriptor, 
                                        Throwable exception) {
        ViewBean viewBean = 
            getViewBean(FrameworkPageErrorViewBean.class);
        // The message argument prefers the cause's message, because descriptor errors arrive
        // wrapped. The chosen alert keys depend on the type of the cause, not of the wrapper.
        Object args [] = { errorDescriptor,
            exception.getCause() != null ?
                    exception.getCause().getMessage() : exception.getMessage()};
        String summary = null;
        String detail = null;
        CCAlertInline alertView = 
            ((FrameworkPageErrorViewBean)viewBean).getAlert();
        Throwable causeException = exception.getCause();
        
        if (causeException instanceof ValidationException) {
            detail = "esm.framework.parsing.error.detail";
            summary = "esm.framework.parsing.error.summary";
        } else if (causeException instanceof FileNotFoundException) {
            detail = "esm.framework.descriptor.not.found.detail";
            summary = "esm.framework.descriptor.not.found.summary";
        } else if (causeException instanceof MarshalException) {
            detail =  "esm.framework.unmarshalling.error.detail";
            summary = "esm.framework.unmarshalling.error.summary";
        } else if (causeException instanceof NullPointerException) {
            detail =  "esm.framework.no.mapping.found.detail";
            summary = "esm.framework.no.mapping.found.summary";
        } else {
            detail = "esm.framework.parsing.error.detail";
            summary = "esm.framework.parsing.error.summary";
        }
        alertView.setValue("error");
        alertView.setSummary(summary);
        alertView.setDetail(detail, args);
        // Control passes to the error page, so the caller should not go on to render this page.
        viewBean.forwardTo(getRequestContext());
    }

    /**
     * Gets the base resource bundle name associated with all pages
     *
     * @return The base resource bundle name
     */
    public String getBaseResourceBundleName() {
        return baseResourceBundleName;
    }

    /**
     * Sets the base resource bundle name to be used by all pages
     *
     * @param aBaseResourceBundleName a <code>String</code> value
     */
    public void setBaseResourceBundleName(String aBaseResourceBundleName) {
        baseResourceBundleName = aBaseResourceBundleName;
    }

    /**
     * Gets the trace inline alert associated with this page.
     *
     * @return The inline alert displayed when trace is on.
     */
    public CCAlertInline getTraceAlert() {
        return (CCAlertInline) getChild("FrameworkTraceAlert");
    }

    /**
     * Gets the statistics inline alert associated with this page.
     *
     * @return The inline alert displayed when statistics flag is on.
     */
    public CCAlertInline getStatisticsAlert() {
        return (CCAlertInline) getChild("GenericAlert");
    }

    /**
     * Gets the rendering statistics string buffer
     *
     * @return The string buffer
     */
    public String getRenderingStatistics() {
        return this.statisticsBuf.toString();
    }

    /**
     * Method to end displaying framework section.
     *
     * @param sectionName Section name
     */
    public void endSectionDisplay(String sectionName) {
        long endTime = System.currentTimeMillis();
        if (Boolean.getBoolean("framework.gather.statistics")) {
            Long startTime = (Long) this.startTimes.get(sectionName);
            if (startTime != null) {
                double diff = (double) (endTime - startTime)/1000;
                this.statisticsBuf.append(sectionName + ": " + diff + 
                    "seconds" + "<br/>");
                this.startTimes.remove(sectionName);
            }
        }
    }

    /**
     * Method to begin displaying framework section.
     *
     * @param sectionName Section name
     */
    public void beginSectionDisplay(String sectionName) {
        long beginTime = System.currentTimeMillis();
        if (this.statistics) {
            Long timeStamp = new Long(beginTime);
            this.startTimes.put(sectionName, timeStamp);
        }
    }

    /**
     * Retrieves the scoped model bean from session or request.
     *
     * @param modelRef Model Reference.
     * @param page Presentation Page.
     * @return Object Model Bean instance.
     */
    public Object getScopedBeanInstanceFromModelReference(String modelRef,
        PresentationPage page) {
        Object scopedBean = null;

        // Get the Model Bean Id from modelRef
        String idModelBean =
            FrameworkUtils.getModelBeanIdFromModelReference(modelRef);
        String key = page.getPageName() + "." + idModelBean;
        // The scope is looked up by the key "<pageName>.<modelBeanId>". For example, page "hosts"
        // and bean "hostList" give "hosts.hostList".
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);

        try {
            scopedBean = FrameworkUtils.getScopedModelBeanInstance(
                idModelBean, 
                getRequestContext().getRequest(), page, scope, 
                getNavigationID(), getCurrentFrameworkContext());
        } catch (Exception e) {}
        return scopedBean;
    }

    /**
     * Retrives the scope of a model bean given the model bean id
     * and the page descriptor.
     *
     * @param idModelBean Model Bean Id.
     * @param page Presentation Page.
     * @return ModelBeanScope Model Bean Scope.
     */
    public ModelBeanScope getModelBeanScope(String idModelBean,
        PresentationPage page) {
        String key = page.getPageName() + "." + idModelBean;
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);
        return scope;
    }

    /**
     * Retrives the scope of a model bean given the model bean id
     * and the page descriptor.
     *
     * @param idModelBean Model Bean Id.
     * @param pageName Presentation Page Name.
     * @return ModelBeanScope Model Bean Scope.
     */
    public ModelBeanScope getModelBeanScope(String idModelBean,
        String pageName) {
        String key = pageName + "." + idModelBean;
        ModelBeanScope scope = (ModelBeanScope) this.beanScopes.get(key);
        return scope;
    }

    /**
     * Return the context for the current request. 
     */
    public FrameworkContext getCurrentFrameworkContext() {
        HttpSession session =  
            getRequestContext().getRequest().getSession();
        // Each navigation path keeps its own FrameworkContext in the session under its navigation
        // ID. A null result means no context has been stored for that path.
        FrameworkContext context = (FrameworkContext) session.getAttribute(
            getNavigationID());
        return context;
    }

    /**
     * Iterates over all the incoming request listeners and notifies 
     * them that the current request processing is ending. 
     *
     * @param pageName The name of the current page being processed
     */
    private void notifyIncomingListeners(String pageName) {
        Iterator iter = incomingListeners.iterator();
        while (iter.hasNext()) {
            FrameworkRequestCycleListener l = 
                (FrameworkRequestCycleListener) iter.next();
            // Null entries in the listener list are skipped. A listener's ModelBeanException is
            // passed to the error handler, so the remaining listeners are still notified.
            if (l != null) {
                try {
                    l.endIncomingPageProcessing(pageName);
                } catch (ModelBeanException e) {
                    FrameworkUtils.handleModelBeanError(e, this, l);
                }
            }
        }
    }

    /**
     * Iterates over all the outgoing request listeners and notifies
     * them that the current request processing is ending.
     *
     * @param pageName a <code>String</code> value
     */
    private void notifyOutgoingListeners(String pageName) {
        Iterator iter = outgoingListeners.iterator();
        while (iter.hasNext()) {
	    FrameworkRequestCycleListener l = 
                (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endOutgoingPageProcessing(pageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }

    }

    /**
     * Notifies all incoming and outgoing listeners that the request cycle is 
     * complete.
     *
     */
    public void notifyAllListeners() {
        // All incoming listeners are told before any outgoing ones. Each one receives both the
        // incoming and the outgoing page names.
        Iterator iter = incomingListeners.iterator();
        FrameworkRequestCycleListener l = null;
        while (iter.hasNext()) {
            l = (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endRequestProcessing(incomingPageName, outgoingPageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }
        iter = outgoingListeners.iterator();
        while (iter.hasNext()) {
            l = (FrameworkRequestCycleListener) iter.next();
            if (l != null) {
                try {
                    l.endRequestProcessing(incomingPageName, outgoingPageName);
                } catch (ModelBeanException me) {
                    FrameworkUtils.handleModelBeanError(me, this, l);
                }
            }
        }
    }

    /**
     * Sends a temporary redirect to the given page descriptor through
     * the renderer servlet.
     *
     * @param pageURL a <code>String</code> value
     * @exception IOException if an error occurs
     */
    public void sendTemporaryRedirect(String pageURL) throws IOException {     
        String contextPath = getRequestContext().getRequest().getContextPath();
        NonSyncStringBuffer nonSyncBuffer = new NonSyncStringBuffer();
        String urlOut = null;
        // The navigation key and a fresh unique pageID are added to the URL, so the redirect keeps
        // the same navigation context while each request gets a distinct page identifier.
        nonSyncBuffer.append(contextPath)
            .append("/renderer/PageRenderer?pageDescriptor=")
            .append(pageURL).append("&").
            append("esm.page.navigation.key").append("=").
            append(getNavigationID());
        nonSyncBuffer.append("&pageID=" +
            FrameworkUtils.createUniqueIdentifier());
        urlOut = nonSyncBuffer.toString();
        // Extra context parameters are added before the URL is encoded for the redirect, so they
        // are covered by session URL encoding.
        urlOut = FrameworkUtils.appendRedirectURLElements(
            getCurrentFrameworkContext(), urlOut);        
        urlOut = getRequestContext().getResponse().encodeRedirectURL(urlOut);
        getRequestContext().getResponse().sendRedirect(urlOut);
    }

    /**
     * Collects the values of the config section components and the
     * page numbers of the tables on the given page.
     *
     * @param page a <code>PresentationPage</code> value
     * @return a <code>HashMap</code> value
     */
    private HashMap collectComponentValues(PresentationPage page) {
        HashMap values = new HashMap();
		ComponentType type = null;
		Row row = null;
		Layout layout = null;
		Component component = null;
		String name = null;
        boolean referenceExists = false;
        String componentName = null;
        int numCSections = 0;
        ConfigSectionModel infoBean = null;

        // Sections are prequalified before their values are read, so cSectionVisibility and
        // modelMappings are filled when the loop below checks them.
        prequalifyConfigSections(page);

        numCSections = page.getConfigSectionCount();
        for (int j = 0; j < numCSections; j++) {
            String sectionName = null;
            ConfigSection cs = page.getConfigSection(j);
            sectionName = cs.getName();
            infoBean =
                (ConfigSectionModel) modelMappings.get(sectionName);
            referenceExists =
                (cs.getModelReference() != null ? true : false);
            layout = null;
            // A section with a model reference gets its layout from the scoped model bean at
            // request time. A section without one uses the static layout from the descriptor.
            if (referenceExists) {
                Object querier =
                    getScopedBeanInstanceFromModelReference(
                        cs.getModelReference(), page);
                // A missing bean for a dynamic section stops value collection for the whole page.
                // A failure while building its layout only skips that one section.
                if (querier == null) {
                    throw new IllegalStateException(
                        "Unable to find model bean  for dynamic config "
                        + "section " + cs.getName());
                }
                try {
                    layout =
                        ConfigSectionModel.getDynamicConfigSectionLayout(cs, querier);
                } catch (Exception e) {
                    continue;
                }
            } else {
                layout = cs.getLayout();
            }
            // A section is skipped only when it is explicitly marked false. Sections with no
            // visibility entry are treated as visible.
            if (cSectionVisibility.containsKey(cs.getName()) &&
                ((Boolean) cSectionVisibility.get(cs.getName())).
                booleanValue() == false) {
                continue;
            }
			
            // A null layout yields no rows, so such a section adds no values.
            for (int ii = 0;
                layout != null && ii < layout.getRowCount(); ii++) {
                row = layout.getRow(ii);
                for (int i = 0; i < row.getComponentCount(); i++) {
                    component = row.getComponent(i);
                    name = component.getModelReference();
					type		=	component.getType();
		            // Spacers and separators carry no value and have no child to look up.
		            if (ComponentType.SPACER != type	&& 
						ComponentType.SEPARATOR != type) {
						Object componentValue	=	null;
						Object refresh			=	null;
						// The child name is the section model's key prefix plus the component name
						// with dots turned into underscores. For example, prefix "cs1_" and
						// component "a.b" give "cs1_a_b". The same name is used as the key in the
						// returned map.
						componentName = 
							(infoBean != null ? infoBean.getChildKeyPrefix() +
							 component.getName().replaceAll("\\.", "_") : 
							 component.getName().replaceAll("\\.", "_"));
		
		                if (type.equals(ComponentType.DATETIME)) {
		                    componentValue =
								((CCDateTime) getChild(componentName)).getModel();
		                    Class clazz = CCDateTimeModelInterface.class;
		                    // A date/time value that fails validation is left out of the map
		                    // altogether instead of being stored.
		                    try {
		                        if (componentValue != null) 
									((CCDateTime) getChild(componentName))
	                                    .validateDataInput();
		                    } catch (Exception e) {
		                        continue;
		                    }
		                } else if (type.equals(ComponentType.SELECTIONTABLE)) {
							componentValue =
	                            ((CCActionTable) getChild(componentName)).getModel();
	                        Class clazz = CCActionTableModelInterface.class;
		                } else if (type.equals(ComponentType.ADDREMOVE)) {
		                    CCAddRemove ar =
		                        (CCAddRemove) getChild(componentName);
		                    componentValue = ar.getModel();
		                    // The add/remove lists are rebuilt from the submitted view state, so
		                    // the returned model reflects the user's current selections.
		                    CCAddRemoveModel model =
		                        (CCAddRemoveModel) componentValue;
		                    model.setAvailableOptionList(
		                        model.getAvailableOptionList(ar));
		                    model.setSelectedOptionList(
		                        model.getSelectedOptionList(ar));
		                    Class clazz = CCAddRemoveModelInterface.class;
		                } else if (type.equals(ComponentType.SELECTIONLIST)) {
		                    componentValue =
		                        ((ListBox) getChild(componentName)).getValues();
		                    Class clazz = Object[].class;
		                } else {
		                    componentValue =
		                        ((DisplayField) getChild(componentName))
		                            .getValue();
		                    Class clazz = String.class;
		                }
		    
						values.put(componentName, componentValue);
					}
                }
		    }
        }
    
        // One property bag is shared by all tables, so every table name maps to the same map,
        // which holds a "<table>.pagenum" entry for every table on the page.
        HashMap tablePropertyBag = new HashMap();
        CCActionTableModel model = null;
        Table table = null;

        for (int i = 0; i < page.getTableCount(); i++) {
            table = page.getTable(i);

            // A null model is used at once below, so every table on the page must have a
            // CCActionTableModel registered in modelMappings under its table name.
            model = (CCActionTableModel) modelMappings.get(table.getName());

            // Do pagination related stuff here 
            if (model.getNumRows() > model.getMaxRows()) {
                tablePropertyBag.put(table.getName() + ".pagenum",
                    new Integer(model.getPage()));
            } else {
                tablePropertyBag.put(table.getName() + ".pagenum", 
                    new Integer(-1));
            }
            values.put(table.getName(), tablePropertyBag);
        }
        return values;
    }

    // Binds a model reference to the method and object that resolve it.
    class MethodOfObject {
        String modelReference = null;
        Method method = null;
        Object object = null;

        private MethodOfObject() {}

        public MethodOfObject(String modelReference,
                              Method method, Object object) {

            // Save invocation details.
            this.modelReference = modelReference;
            this.method = method;
            this.object = object;
        }

        public Object invoke(Object[] args) {
            Object result = null;
            try {
                // Reflection failures are recorded as model bean errors and the result is null.
                // Runtime exceptions thrown by the lookup itself are not caught here.
                result = method.invoke(object, args);
            } catch (IllegalAccessException ex) {
                addModelBeanError("modelReference '" + modelReference  + 
                    "'" + " returned IllegalAccessException: " +
                    ex.toString());
            } catch (InvocationTargetException ex) {
                addModelBeanError("modelReference '" + modelReference + 
                    "'" + " returned InvocationTargetException: " +
                    ex.toString());
            }
            return result;
        }
    }
}
