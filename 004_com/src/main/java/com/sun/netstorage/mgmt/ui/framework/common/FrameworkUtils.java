package com.sun.netstorage.mgmt.ui.framework.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.util.Encoder;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ModelBean;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.MappingFactory;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.UnmarshalException;
import java.rmi.server.UID;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Common utility functionality for framework use.
 */

public class FrameworkUtils {
    ///////////////////////////////////////////////////////////////////////
    // Static data members
    ///////////////////////////////////////////////////////////////////////

    /**
     * Request attribute key of the HashMap used for consolidating beans in the local scope.
     */
    private static final String LOCAL_BEANS_MAP_KEY = "esm.framework.local.beans.map.key";

    /**
     * List of the URLs patterns with the _$_ value
     */
    private static String[] urlPatterns = null;

    /**
     * Class objects, loaded lazily by name on first use.
     */
    static Class frameworkPageErrorViewBeanClass;
    static Class contextualModelBeanClass;
    static Class frameworkContextClass;

    ///////////////////////////////////////////////////////////////////////
    // Public methods
    ///////////////////////////////////////////////////////////////////////

    /**
     * Creates the CCActionTableModelInterface implementation
     * for the properties table from a list supplied by the end user.
     * @param propertiesList ArrayLIst of Hashtables that contain properties info.
     * @return Default properties CCActionTableModel
     */

    public static CCActionTableModelInterface getPropertyTableModelFromList(ArrayList
            propertiesList) {
        if (propertiesList == null) {
            return MappingFactory.createErrorTableModel("Properties table",
                    "Null property list reference");
        } else {
            CCActionTableModel actionTableModel = null;
            try {
                // Create the table model and set up the columns.

                String layoutXML = MappingFactory.createPropertiesTableLayoutXML();
                actionTableModel = new CCActionTableModel(layoutXML);
                actionTableModel.setActionValue("Property", "Property");
                actionTableModel.setActionValue("Property Value", "Property Value");

                // Having created the view model, populate it with
                // the properties.

                if (propertiesList != null) {
                    actionTableModel.beforeFirst();
                    for (int i = 0; i < propertiesList.size(); i++) {
                        if (i > 0) {
                            actionTableModel.appendRow();
                        }
                        Hashtable properties = (Hashtable)propertiesList.get(i);
                        String name = (String)properties.get("esm.framework.property.table.name.key");
                        Object value = properties.get("esm.framework.property.table.value.key");
                        Object displayName = properties.get("esm.framework.property.table.displayname.key");
                        actionTableModel.setValue("Text0", name);
                        actionTableModel.setValue("Text1", value);
                        actionTableModel.setValue("Text2", displayName);
                    }
                }
            } catch (Exception e) {
                System.err.println("ESMTableModelBean: Error trying to create "
                        + "properties table model " + e.getMessage());
                actionTableModel =
                        MappingFactory.createErrorTableModel("Properties Table", e.getMessage());
            }
            return actionTableModel;

        }
    }

    /**
     * Get a "deep" copy of the specified Action object.
     * @param action Action to be deep-copied.
     * @return Action Deep-copied Action object
     * @throws java.io.IOException
     * @throws org.exolab.castor.xml.MarshalException
     * @throws java.rmi.UnmarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public static Action getActionDeepCopy(Action action) throws IOException, MarshalException,
            UnmarshalException, ValidationException {
        StringWriter stringWriter = null;
        Action actionCopy = null;

        stringWriter = new StringWriter();
        action.marshal(stringWriter);
        String actionXML = stringWriter.toString();
        actionCopy = Action.unmarshal(new StringReader(actionXML));
        return actionCopy;
    }

    /**
     * Returns a serialized String representation of the specified Action object.
     * @param action Action object to be serialized
     * @return String The serialized string
     */

    public static String getSerializedAction(Action action) {
        String serializedAction = null;

        if (action == null) {
            return serializedAction;
        }

        try {
            serializedAction = Encoder.encodeHttp64
                    (Encoder.serialize(action, false), 1024);
        } catch (IOException e) {
            System.out.println("Error encoding Action: " + e.getMessage());
        }

        return serializedAction;
    }

    /**
     * Returns an Action object from a serialized representation of an Action.
     * @param serializedAction The serialized string
     * @return Action Deserialized copy of the Action originally serialized.
     */

    public static Action deserializeAction(String serializedAction) {
        Action action = null;

        if (serializedAction == null || "null".equals(serializedAction)) {
            return action;
        }

        try {
            action = (Action)Encoder.deserialize(Encoder.decodeHttp64(serializedAction), false);
        } catch (Exception e) {
            System.out.println("Error decoding serialized action: " + e.getMessage());
        }

        return action;
    }

    /**
     * Convenience wrapper for the java.rmi.server.UID creation. This is
     * useful when a unique identifier is needed for server-side objects.
     * @return UID
     */

    public static UID createUniqueIdentifier() {
        return new UID();
    }

    /**
     * Given an array list of Options, map the component options to an instance
     * of SelectableGroup.
     * @param view SelectableGroup instance
     * @param optionArrayList List of Options that is used to populate the data
     * @param component Component object containing the option data.
     */

    public static void populateSelectableGroupFromOptionArray(View view,
            ArrayList optionArrayList, Component component) {
        Option[] optionArray = component.getOption();
        OptionList list = new OptionList();
        // Track selected options for later setting
        ArrayList selected = new ArrayList();
        com.iplanet.jato.view.html.Option jatoOption = null;
        if (optionArrayList != null) {
            Iterator i = optionArrayList.iterator();
            while (i.hasNext()) {
                Option option = (Option)i.next();
                jatoOption = new com.iplanet.jato.view.html.Option
                        (option.getLabel(), option.getValue());
                list.add(jatoOption);
                if (option.getSelected()) {
                    selected.add(option.getValue().trim());
                }
            }
        } else {
            for (int i = 0; i < optionArray.length; i++) {
                jatoOption = new com.iplanet.jato.view.html.Option
                        (optionArray[i].getLabel(), optionArray[i].getValue());
                list.add(jatoOption);
                if (optionArray[i].getSelected()) {
                    selected.add(optionArray[i].getValue().trim());
                }
            }
        }
        ((SelectableGroup)view).setOptions(list);
        Object[] values = selected.toArray(new Object[selected.size()]);

        if (values != null && values.length > 0) {
            ((SelectableGroup)view).setValues(values);
        }
    }

    /**
     * Return a consistently formed bean attribute name for a contextual bean.
     * @param page PresentationPage that contains the bean
     * @param beanId String id of the bean
     * @return String Formed bean name.
     */

    private static String getBeanAttributeName(PresentationPage page, String beanId) {
        return page.getPageName() + "." + beanId;
    }

    /**
     * Retrieve an instance of a bean associated with the specified page and bean model identifier.
     * @param request HttpServletRequest that contains the bean instance as an attribute
     * @param page PresentationPage containing the bean id.
     * @param beanId String id of the bean instance to look up
     * @return Object bean instance
     */

    public static Object getBeanInstance(HttpServletRequest request,
            PresentationPage page, String beanId) {
        return request.getAttribute(getBeanAttributeName(page, beanId));
    }

    /**
     * Place a bean instance in the specified HttpServletRequest scope,
     * associated with the bean id of the bean model
     * from the specified PresentationPage.
     * @param request HttpServletRequest the bean instance will be placed into
     * @param page PresentationPage containing the specified bean
     * @param beanId String id of the bean
     * @param value Value to put as the request attribute
     */

    public static void setBeanInstance(HttpServletRequest request,
        PresentationPage page, String beanId, Object value) {
        request.setAttribute(getBeanAttributeName(page, beanId), value);
    }

    /**
     * Retrieve an instance of a bean associated with the specified page and a fully-qualified
     * model reference.
     * @param request HttpServletRequest to contain the bean instance
     * @param page PresentationPage containing the bean
     * @param modelReference String page-level model reference
     * @return Object bean instance as specified by the model reference
     */

    public static Object getBeanInstanceFromModelReference(HttpServletRequest request,
        PresentationPage page, String modelReference) {
        // The bean id is the part of the model reference before the first ".".
        if (modelReference == null) {
            return null;
        }

        StringTokenizer tokenizer = new StringTokenizer(modelReference, ".");
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }

        String beanId = tokenizer.nextToken();
        if (beanId == null) {
            return null;
        }

        return getBeanInstance(request, page, beanId);
    }

    /**
     * Return the navigation ID for the specified View, creating one if none exists yet.
     * @param viewBean ViewBean to get the Navigation ID from
     * @param requestContext RequestContext containing the navigation information
     * @return Navigation ID
     */
    public static String getViewNavigationID(ViewBean viewBean, RequestContext requestContext) {
        String navID = null;

        HttpServletRequest request = requestContext.getRequest();

        // First retrieve the value of the key from the ViewBean.
        // If the key has no value, check the http request. Failing
        // that, generate a new unique ID and put it into the ViewBean
        // as well as the request.

        navID = (String)viewBean.getPageSessionAttribute("esm.page.navigation.key");
        if (navID == null) {
            navID = request.getParameter("esm.page.navigation.key");
            if (navID == null) {
                navID = createUniqueIdentifier().toString();
            }
        }

        request.setAttribute("esm.page.navigation.key", navID);
        viewBean.setPageSessionAttribute("esm.page.navigation.key", navID);

        // Done.

        return navID;
    }

    /**
     * Configure the masthead product name.
     * @param mastheadModel Masthead model to be configured
     * @param servletContext ServletContext containing the resource properties
     */
    public static void populateApplicationMasthead(CCMastheadModelInterface mastheadModel,
        ServletContext servletContext) {
        String imageName = servletContext.getInitParameter("esm.framework.product.name.image");
        String productName = servletContext.getInitParameter("esm.framework.product.name");
        String productNameImageWd = servletContext.getInitParameter("esm.framework.product.name.image.width");
        String productNameImageHgt = servletContext.getInitParameter("esm.framework.product.name.image.height");

        int productImgHgt = 0;
        int productImgWdth = 0;
        try {
            productImgWdth = Integer.parseInt(productNameImageWd);
        } catch (NumberFormatException e) {
            // Keep the default for a width that is missing or not a number.
        }
        try {
            productImgHgt = Integer.parseInt(productNameImageHgt);
        } catch (NumberFormatException e) {
            // Keep the default for a height that is missing or not a number.
        }

        if (imageName == null) {
            return;
        }

        mastheadModel.setProductNameAttributes(imageName, productName, 0, productImgHgt, productImgWdth);
    }


    /**
     * Handles error handling when a ValidationException is encountered.
     * @param mbe ValidationException to be handled
     * @param viewBean ViewBean
     * @param bean Object containing the bean method that generated the exception.
     */
    public static void handleValidationError(
            com.sun.netstorage.mgmt.ui.framework.exception.ValidationException mbe,
            ViewBeanBase viewBean, Object bean) {
        handleModelBeanError(mbe, viewBean, bean);
    }

    /**
     * Handles error handling when a ModelBeanException is encountered.
     * @param mbe ModelBeanException to be handled
     * @param viewBean ViewBeanBase
     * @param bean Object containing the bean method that generated the exception.
     * @return String containing the translated error messages, one per line
     */
    public static String handleModelBeanError(ModelBeanException mbe, ViewBeanBase viewBean,
            Object bean) {
        CCAlertInline alert;
        ViewBean fatalErrorPage = null;
        StringBuffer msgBuf = new StringBuffer();

        if (mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
            // A fatal error occurred. Forward to a separate
            // page containing an alert marked as a fatal error and then return.
            fatalErrorPage = viewBean.getViewBean(frameworkPageErrorViewBeanClass == null ? (frameworkPageErrorViewBeanClass = loadClass("com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean")) : frameworkPageErrorViewBeanClass);
            alert = ((FrameworkPageErrorViewBean)fatalErrorPage).getAlert();
        } else {
            alert = ((PageRendererViewBean)viewBean).getAlert();
        }

        // If currently there's an alert type, and it's not error, then assign
        // the alert based on the Exception's severity, unless it's lower severity
        // than what the ModelBeanException contains. ONly process if an alert
        // message was retrieved - if not, posting a message would not be appropriate

        if (alert.getValue() != null && !alert.getValue().equals("error")) {
            Object value = alert.getValue();
            if (mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
                value = "error";
            } else if (mbe.getSeverity() == ModelBeanException.Severity.WARNING) {
                value = "warning";
                // Ignore INFO severity as it's the base level at which alerts are set.
            } else if (!value.equals("warning") && !value.equals("error")) {
                // Set an informational status just in case
                value = "info";
            }
            alert.setValue(value);
        }

        String beanBundleName = getBaseBeanBundleResourceName(bean);

        // If the bundle name is not specified in the model bean, check the page, then the
        // application resource bundle and then the framework resource bundle.

        if (beanBundleName == null) {
            PresentationPage curPage = null;
            try{
                curPage = ((PageRendererViewBean)viewBean).getCurrentPresentationPage();
            } catch(IOException se){
                // Could not get the page, so no bundle name from it.
                curPage = null;
            }
            if(curPage!= null) {
                beanBundleName = curPage.getBundleClass();
            }
        }

        ServletContext context = viewBean.getRequestContext().getServletContext();
        if (beanBundleName == null) {
            beanBundleName =
                    context.getInitParameter("esm.framework.application.resource.bundle");
        }
        if (beanBundleName == null) {
            beanBundleName = context.getInitParameter("esm.framework.resource.bundle");
        }

        StringBuffer detailBuffer = new StringBuffer((alert.getDetail() != null ?
                alert.getDetail() : ""));

        // Get the locale to translate messages
        Locale locale = viewBean.getRequestContext().getRequest().getLocale();

        // Translate the individual messages. Get the list first.

        List errorList = mbe.getErrorList();
        String message = mbe.getMessage();

        detailBuffer.append("<ul>");

        if (message != null) {
            String localeMsg = translate(message, beanBundleName, locale);
            detailBuffer.append("<li>").append(localeMsg).append("</li>");

            // Append to message buffer
            msgBuf.append(localeMsg + "\n");
        }

        // Process all the messages that might exist in the ModelBeanException
        // to prepare the contents for the alert

        if (errorList != null) {
            Iterator iter = errorList.iterator();
            Object messageObj = null;
            String localizedMessage = null;

            while (iter.hasNext()) {
                messageObj = iter.next();
                localizedMessage = translate(messageObj, beanBundleName, locale);
                // Append to the detail buffer
                detailBuffer.append("<li>").append(localizedMessage).append("</li>");
                // Append to the messages
                msgBuf.append(localizedMessage + "\n");
            }
        }

        detailBuffer.append("</ul>");

        // Set the details for the alert.

        alert.setDetail(detailBuffer.toString());

        // Set the summary based on the severity.
        // Use the message from the PageRendererViewBean which contains the correct resource
        // bundle.

        String base = ((PageRendererViewBean)viewBean).getBaseResourceBundleName();
        String summary = null;

        if (mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
            summary = translate("esm.framework.fatal.error.summary", base, locale);
            alert.setSummary(summary);
        } else {
            if ("warning".equals(alert.getValue())) {
                summary = translate("esm.framework.warning.summary", base, locale);
                alert.setSummary(summary);
            } else {
                summary = translate("esm.framework.info.summary", base, locale);
                alert.setSummary(summary);
            }
        }

        // If the error was severe, forward to the fatal error page.

        if (fatalErrorPage != null) {
            fatalErrorPage.forwardTo(viewBean.getRequestContext());
        }

        // Now that the alert object has been configured, return the collected messages.

        return msgBuf.toString();
    }

    /**
     * Translate the specified locale key based on the specified locale.
     * @param key Key into the resource bundle. It may be a String for simple
     * key lookup or a SubstitutionStringInfo object if inserts need to be populated in the
     * message.
     * @param bundle Resource bundle resource name
     * @param locale Locale to be used for conversion
     * @return Translated String
     */
    public static String translate(Object key, String bundle, Locale locale) {
        if (!(key instanceof String) && !(key instanceof SubstitutionStringInfo)) {
        	// non String and non SubstitutionString key.
            throw new IllegalArgumentException("Object to be localized " +
                    "must be String or SubstitutionStringInfo instance");
        }

        Object[] args = null;
        String bundleKey = null;
        String translatedKey = null;
        ResourceBundle resBundle = null;

        if (key instanceof String) {
            bundleKey = (String)key;
        } else {
            SubstitutionStringInfo s = (SubstitutionStringInfo)key;
            bundleKey = s.getBundleKey();
            args = s.getArguments();
        }

        try {
            resBundle = ResourceBundle.getBundle(bundle, locale);
            translatedKey = resBundle.getString(bundleKey);

            if (args != null) {
                // Do global translation on args
                if (((SubstitutionStringInfo)key).getTranslateArguments()) {
                    for (int i = 0; i < args.length; i++) {
                        // If the params cannot be localized, just leave them alone.
                        try {
                            String arg = resBundle.getString(args[i].toString());
                            if (arg != null) {
                                args[i] = arg;
                            }
                        } catch (MissingResourceException mre) {
                        }
                    }
                }

	        	MessageFormat messageFormatter = new MessageFormat("", locale);
	        	messageFormatter.applyPattern(translatedKey);
	        	translatedKey = messageFormatter.format(args);
            }
    	} catch (MissingResourceException e) {
    	    // If not available, then just translate the key
    	    translatedKey = bundleKey;
    	}
        return translatedKey;
    }

    /**
     * Gets the bundle resource base name that this bean looks into for error lookup.
     * @param bean Object through which the bean's bundle base name is retrieved.
     * @return String resource bundle base name
     */
    public static String getBaseBeanBundleResourceName(Object bean) {
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];

        String bundleName = null;
        Method m = null;

        try {
            m = bean.getClass().getMethod("getResourceBundleBaseName", paramTypes);
            if (m != null) {
                bundleName = (String)m.invoke(bean, args);
            }
        } catch (IllegalAccessException e) {
            bundleName = null;
        } catch (NoSuchMethodException e) {
            // @@ todo log warning
            bundleName = null;
        } catch (InvocationTargetException e) {
            // @@ todo log warning
            bundleName = null;
        }

        return bundleName;
    }

    /**
     * Gets the translated message for the specified Exception containing invocation data
     * @param e Exception whose detail message to generate
     * @param bundle Name of the bundle to use
     * @param view View on which bean error lookup is to be done
     * @param beanId Bean id of the bean in question
     * @param methodName Name of the method where the exception was caught.
     * @return Translated String containing the localized error message for the specified
     * exception.
     */
    public static String getLocalizedBeanError(Exception e, String bundle,
            View view, String beanId, String methodName) {

        SubstitutionStringInfo s = new SubstitutionStringInfo();
        if (e instanceof InvocationTargetException) {
            s.setBundleKey("esm.framework.invocation.target.error.detail");
        } else if (e instanceof NoSuchMethodException) {
            s.setBundleKey("esm.framework.no.such.method.error.detail");
        } else {
            s.setBundleKey("esm.framework.unknown.error.detail");
        }

        String exceptionString = null;

        if (e instanceof InvocationTargetException) {
            // Invocation target is a wrapper for a real exception that
            // can be extracted with the getCause() call.

            exceptionString = ((InvocationTargetException)e).getCause().getMessage();
        } else {
            exceptionString = e.getMessage();
        }

        s.setArguments(new String[]{beanId, methodName, exceptionString});

        return translate(s, bundle,
                ((PageRendererViewBean)view).getRequestContext().getRequest().getLocale());
    }

    /**
     * Retrieves the instance of a model bean in the specified scope, creating it if needed.
     * @param beanId Id of the model bean as declared on the page
     * @param request HttpServletRequest of the current request
     * @param page PresentationPage declaring the model bean
     * @param scope Scope in which the bean is kept
     * @param id Suffix of the session attribute holding the session-scoped bean map
     * @param context FrameworkContext passed to contextual model beans
     * @return Retrieved bean instance
     * @throws ClassNotFoundException Class could not be found when attempting to create one
     * @throws NoSuchMethodException Bean could not be found
     * @throws InstantiationException Bean instance could not be created
     * @throws InvocationTargetException Bean creation threw an exception.
     * @throws IllegalAccessException Bean creation or method invocation was not allowed.
     */
    public static Object getScopedModelBeanInstance(String beanId,
            HttpServletRequest request, PresentationPage page,
            ModelBeanScope scope, String id, FrameworkContext context)
            throws ClassNotFoundException, InvocationTargetException, NoSuchMethodException,
            InstantiationException, IllegalAccessException {

        // Name of the session attribute holding the map of
        // session-kept bean instances.

        String beanMapName = "BeanMap" + "." + id;

        // Get an instance of a model bean either from its cached scope
        // or by creating one of the type declared on the page.

        Object beanInstance = null;
        Object beanScopeHashMap = null;
        String pageName = page.getPageName();
        String fullyQualified = null;
        int type = scope.getType();

        // Now get a qualified name for the bean. Depending on the scope it
        // has the page name as well as the bean name, so that beans of the
        // same name on different pages do not collide.

        switch (type) {
            case 1:
            case 3:
            case 5:
                fullyQualified = pageName + "." + beanId;
                break;
            case 2:
            case 4:
            case 6:
                fullyQualified = beanId;
                break;
            default:
                fullyQualified = pageName + "." + beanId;
        }

        // Determine if there's a cached bean in the specified scope.

        if (type == 0) {
            // Local scope beans are kept in a map stored in the request
            beanScopeHashMap = request;
            HashMap beanMap = (HashMap)request.getAttribute(LOCAL_BEANS_MAP_KEY);
            if (beanMap == null) {
                beanMap = new HashMap();
                request.setAttribute(LOCAL_BEANS_MAP_KEY, beanMap);
            }
            beanInstance = beanMap.get(fullyQualified);
        } else if (type == 1 || type == 2) {
            beanScopeHashMap = request;
            beanInstance = request.getAttribute(fullyQualified);
        } else if (type == 3 || type == 4) {
            beanScopeHashMap = request.getSession();
            // These beans are kept in a map stored in the session

            HashMap beansHashMap = (HashMap)((HttpSession)beanScopeHashMap).
                    getAttribute(beanMapName);

            if (beansHashMap != null) {
                beanInstance = beansHashMap.get(fullyQualified);
            }
        } else {
            beanScopeHashMap = request.getSession().getServletContext();
            beanInstance = request.getSession().
                    getServletContext().getAttribute(fullyQualified);
        }

        Logger logger = ConsoleLogService.getConsoleLogger();
        if (beanInstance == null) {
            // No cached instance, so create one and store it in its scope.

            try {
                Class beanClass = null;

                // Retrieve the type value from the corresponding ModelBean
                // in the page for that bean.

                String beanType = null;
                ModelBean[] mb = page.getModelBean();
                for (int i = 0; i < mb.length; i++) {
                    if (beanId.equals(mb[i].getId())) {
                        beanType = mb[i].getType();
                        break;
                    }
                }

                beanClass = Class.forName(beanType);

                Constructor constructor = null;
                long startTime = 0;
                long stopTime = 0;

                if ((contextualModelBeanClass == null? contextualModelBeanClass = loadClass("com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean") : contextualModelBeanClass).isAssignableFrom(beanClass)) {
                    constructor = beanClass.
                            getDeclaredConstructor(frameworkContextClass == null? frameworkContextClass = loadClass("com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext") : frameworkContextClass);
                    startTime = System.currentTimeMillis();
                    beanInstance = constructor.newInstance(context);
                    stopTime = System.currentTimeMillis();
                } else {
                    constructor = beanClass.getDeclaredConstructor();
                    startTime = System.currentTimeMillis();
                    beanInstance = constructor.newInstance();
                    stopTime = System.currentTimeMillis();
                }


                logger.log(Level.INFO, "< Rendering Framework > Created bean with " +
                        "qualified ID " + fullyQualified + " for scope " + scope.toString() +
                        " Total init time " + (stopTime - startTime) / 1000.0 + " seconds");

                // Set the instance of the bean into the appropriate scope

                if (beanScopeHashMap instanceof HttpServletRequest) {
                    if (scope.equals(ModelBeanScope.LOCAL)) {
                        // Store a Hashmap of the ModelBean name to its instance for lookup

                        HashMap beanMap = (HashMap)
                                request.getAttribute(LOCAL_BEANS_MAP_KEY);

                        beanMap.put(fullyQualified, beanInstance);
                    } else {
                        ((HttpServletRequest)beanScopeHashMap).setAttribute(fullyQualified, beanInstance);
                    }
                } else if (beanScopeHashMap instanceof HttpSession) {
                    // Session beans are kept in a map stored in the session
                    HashMap beanMap = (HashMap)((HttpSession)beanScopeHashMap).getAttribute(beanMapName);
                    if (beanMap == null) {
                        beanMap = new HashMap();
                        ((HttpSession)beanScopeHashMap).setAttribute(beanMapName, beanMap);
                    }

                    beanMap.put(fullyQualified, beanInstance);


                } else {
                    ((ServletContext)beanScopeHashMap).setAttribute(fullyQualified, beanInstance);
                }

            } catch (ClassNotFoundException e) {
                throw e;
            } catch (NoSuchMethodException e) {
                throw e;
            } catch (InstantiationException e) {
                throw e;
            } catch (InvocationTargetException te) {
                throw te;
            } catch (IllegalAccessException ex) {
                throw ex;
            }
        } else {
            logger.log(Level.INFO, "< Rendering Framework > Reusing bean " +
                    beanInstance.toString() + " for bean with ID " + fullyQualified +
                    " in " + "scope " + scope.toString());

        }

        return beanInstance;
    }

    /**
     * Clear the locally scoped beans from the request.
     * @param request HttpServletRequest whose local-scope beans should be cleared.
     */
    public static void clearLocallyScopedBeans(HttpServletRequest request) {
        // If not null, clear the local scope beans as their contents
        // will be regenerated.

        HashMap beanMap = (HashMap)request.getAttribute(LOCAL_BEANS_MAP_KEY);

        if (beanMap != null) {
            Logger logger = ConsoleLogService.getConsoleLogger();
            Set keySet = beanMap.keySet();
            Iterator iter = keySet.iterator();
            String key = null;

            while (iter.hasNext()) {
                key = (String)iter.next();
                if (key != null) {
                    logger.log(Level.INFO, "< Rendering Framework > Removing local scope bean with ID " +
                            key);
                }
            }

            beanMap.clear();
        }
    }

    /**
     * Determines the model bean ID from the specified model reference (i.e., two-part
     * bean-property reference in fully-qualified format.
     * @param modelReference String containing the page-level model reference.
     * @return Bean identifier, the part of the reference before the first "."
     */
    public static String getModelBeanIdFromModelReference(String modelReference) {
        if (modelReference.indexOf(".") != -1) {
            return modelReference.substring(0, modelReference.indexOf("."));
        }

        return modelReference;
    }

    /**
     * Append framework-specific information to be passed via a redirect to a details page or
     * wizard.
     * @param hashMap FrameworkContext instance to be included in the specified URL
     * @param url URL to which the data specified thereby is to be added
     * @return Updated URL value with the framework context elements specified therein
     */
    public static String appendRedirectURLElements(FrameworkContext hashMap, String url) {
        if (urlPatterns == null) {
            fetchURLPatterns();
        }

        StringBuffer urlBuffer = new StringBuffer(url);
        Iterator iterator = hashMap.keySet().iterator();
        String formedAttribute = null;
        String id;
        boolean redirectValueFound;

        // Iterate over the keys of the HashMap. Those that match the patterns
        // found in the patterns list are to be added to the redirect URL as
        // values. The value of each parameter is HTTP64-encoded and then placed
        // as &<parameter name>=_$_<value>

        while (iterator.hasNext()) {
            id = (String)iterator.next();
            // Check the ID for the patterns. If the current ID matches
            // one of the configured patterns, add it with its value
            // prefixed by _$_
            for (int i = 0; i < urlPatterns.length; i++) {
                redirectValueFound = id.startsWith(urlPatterns[i]);
                if (redirectValueFound) {
                    // Encode the value as it was saved out
                    // in the HashMap
                    byte[] bytes = ((String)(hashMap.get(id) != null ?
                            hashMap.get(id) : "")).getBytes();
                    String encodedValue = Encoder.encodeHttp64(bytes, 100);
                    formedAttribute = "&" + id + "=" + "_$_" + encodedValue;
                    urlBuffer.append(formedAttribute);
                }
            }
        }

        return urlBuffer.toString();
    }

    /**
     * Utility method to encode the value parameters contained in the specified FrameworkContext
     * HashMap.
     * @param hashMap FrameworkContext whose key-value pairs are to be serialized.
     * @return The matching key-value pairs as a serialized HashMap in HTTP64-encoded
     * format, or null if serialization failed.
     */
    public static String encodeFrameworkContextElements(FrameworkContext hashMap) {
        if (urlPatterns == null) {
            fetchURLPatterns();
        }

        HashMap serializeTarget = new HashMap();

        Iterator iterator = hashMap.keySet().iterator();
        String id;
        boolean redirectValueFound;

        // Iterate over the keys of the HashMap. Those that match the patterns
        // found in the patterns list are copied into the map to be serialized.

        while (iterator.hasNext()) {
            id = (String)iterator.next();
            // Check the ID for the patterns. If the current ID matches
            // one of the configured patterns, keep its value
            for (int i = 0; i < urlPatterns.length; i++) {
                redirectValueFound = id.startsWith(urlPatterns[i]);
                if (redirectValueFound) {
                    serializeTarget.put(id, hashMap.get(id) != null ? hashMap.get(id) : "");
                }
            }
        }

        // Encode the hashmap into a string format.
        String encodedString = null;

        try {
            encodedString = Encoder.
                    encodeHttp64(Encoder.serialize(serializeTarget, false), 1024);
        } catch (IOException ioex) {
            encodedString = null;
            ConsoleLogService.getConsoleLogger().
                    log(Level.WARNING, "Error serializing URL data: " + ioex.getMessage());
        }

        // Done.
        return encodedString;
    }

    /**
     * Utility method to encode the specified Serializable instance.
     * @param serializable Object to be serialized
     * @return The serialized object in HTTP64-encoded format, or null if serialization
     * failed.
     */
    public static String encodeObject(Object serializable) {
        // Encode the passed serializable into a string format.
        String encodedString = null;

        try {
            encodedString = Encoder.
                    encodeHttp64(Encoder.serialize((Serializable)serializable,
                            false), 8096);
        } catch (IOException ioex) {
            encodedString = null;
            ConsoleLogService.getConsoleLogger().log(Level.WARNING, "Error serializing " +
                    "URL data: " + ioex.getMessage());
        }

        // Done.
        return encodedString;
    }

    /**
     * Based on the property value specific to this execution, set the urls
     * from which the _$_ needs to be added to a particular query param
     */
    private static void fetchURLPatterns() {
        String propertyPatterns = System.getProperty("esm.framework.redirect.url.patterns");
        StringTokenizer tokenizer = null;
        ArrayList list = null;

        if (propertyPatterns != null) {
            list = new ArrayList();
            tokenizer = new StringTokenizer(propertyPatterns, ",");
            while (tokenizer.hasMoreTokens()) {
                list.add(tokenizer.nextToken());
            }
            String[] patterns = new String[list.size()];
            urlPatterns = (String[])list.toArray(patterns);
        } else {
            urlPatterns = new String[0];
        }
    }

    /**
     * Retrieves the selected row IDs of the specified Table from the selection parameters
     * of the HttpServletRequest. The IDs found are entered into the FrameworkContext under
     * the table name.
     * @param request HttpServletRequest containing the selection parameters of the table
     * @param model CCActionTableModel to be used in resolving the selected row IDs
     * @param context FrameworkContext containing the key-value pairs (ie; Strings)
     * @param table Table for which row selection information is to be retrieved.
     */
    public static void getSelectedRowIdsFromRequest(HttpServletRequest request, CCActionTableModel
        model, FrameworkContext context, Table table) {
        ArrayList modelKeysList = null;
        boolean isActionTableModel = true;
        // Rowkeys will contain only those row IDs that are selected.
        Vector rowKeys = new Vector();

        // Cast the model as ActionTableModel. If the model passed in was not
        // an ActionTableModel, then disregard. Only return if one
        // was indeed recieved.

        if (model instanceof ActionTableModel) {
            modelKeysList = ((ActionTableModel)model).getRowIdList();
        } else {
            isActionTableModel = false;
        }

        if (!isActionTableModel) {
            return;
        }

        // The values of each of the selected value column checkboxes has a
        // String value of "true" or "false". We get them as parameters and parse
        // their numeric index. The ActionTableModel has ArrayList of the row IDs,
        // so the table can be traversed via get(). The actual row ID
        // is then added to the row ID Vector. Finally, the set of
        // row IDs is saved into the framework context keyed
        // by the name of the table.

        Enumeration paramNames = request.getParameterNames();
        String paramName, componentName;
        int modelKey;

        while (paramNames.hasMoreElements()) {
            paramName = (String)paramNames.nextElement();
            if (paramName != null && (paramName.indexOf("SelectionCheckbox")
                    != -1 || paramName.indexOf("SelectionRadiobutton")
                    != -1) &&
                    paramName.indexOf(table.getName()) != -1 &&
                    Boolean.valueOf(request.getParameter(paramName)).booleanValue()) {
                componentName = (paramName.indexOf("SelectionCheckbox") != -1? "SelectionCheckbox" : "SelectionRadiobutton");
                try {
                    modelKey =
                            Integer.parseInt(paramName.substring(paramName.lastIndexOf(".") + 1 + componentName.length()));
                    rowKeys.add(modelKeysList.get(modelKey));
                } catch (NumberFormatException e) {
                    // Cannot be converted. Take no action and
                    // continue.
                } catch (IndexOutOfBoundsException e) {
                    // No such row in the current model. Take no action and
                    // continue.
                }
            }
        }

        context.addSelectedRowIdsEntry(table.getName(), rowKeys);
    }

    static Class loadClass(String s)
    {
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
    }
}
