package com.sun.netstorage.mgmt.ui.framework.model;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;
import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ModelBeanScope;
import com.sun.netstorage.mgmt.ui.framework.view.ESMActionTable;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.table.CCActionTable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.exolab.castor.xml.ValidationException;

/**
 * Model implementation supporting rendering of a ConfigSection
 * defined in XML.  Supports create + register of Config Section
 * children.
 *
 * Component children follow the naming convention
 * "configSectionName.componentName" whereby
 * dots are replaced with underscores.
 *
 * Children of action tables created by this model are not listed in the
 * layout; they are resolved through the registered table models in the
 * isChildSupported() and createChild() methods.
 */
public class ConfigSectionModel extends DefaultModel {

    private HashMap componentValueMap = new HashMap();

    // keep track of errors raised during execution of model bean
    // accessor method
    private HashMap componentErrors = new HashMap();

    private Logger logger = ConsoleLogService.getConsoleLogger();

    // ResourceBundle base name specified for base Page Rendered view
    // to which this ConfigSection belongs.
    private String defaultBundleClass = null;

    // Locale of the HTTP request
    private Locale agentLocale = null;

    // An XML-derived structure representing a section in a screen layout used
    // for rendering
    private ConfigSection configSection = null;

    // All children registered and created with this model are of the format
    // configsectionname_componentname
    private String childKeyPrefix = null;

    // Page Name of PageRendererViewBean to which this ConfigSection is to be
    // associated.  Used to determine ModelBean scope.
    private String pageName = null;

    private Hashtable modelReferenceMap = new Hashtable();

    // Maps child name to the view class used to create it
    private Hashtable childMap = new Hashtable();

    // The individual Component for view to be rendered within
    private Hashtable childComponents = new Hashtable();

    // Resource bundles discovered from ModelBeans
    private static Hashtable componentBundles = new Hashtable();

    private ArrayList models = new ArrayList();

    private boolean dynamic = false;

    private Object layoutBean = null;

    private Layout layout = null;

    private Exception layoutException = null;

    private Exception validationException = null;

    // The View containing this ConfigSection's container view
    private ViewBeanBase parentView = null;

    // Maps framework schema type of component to JATO
    private static Hashtable componentMapping = new Hashtable();

    // Loads the component type mapping
    static {

        // Keys must equal ComponentType.toString() values; an unmapped type leaves a null view
        // class, which fails later in createChild.
        componentMapping.put("staticTextField", classForName("com.iplanet.jato.view.html.StaticTextField"));
        componentMapping.put("textField", classForName("com.iplanet.jato.view.html.TextField"));
        componentMapping.put("image", classForName("com.iplanet.jato.view.html.ImageField"));
        componentMapping.put("label", classForName("com.sun.web.ui.view.html.CCLabel"));
        componentMapping.put("radioGroup", classForName("com.iplanet.jato.view.html.RadioButtonGroup"));
        componentMapping.put("checkboxGroup", classForName("com.iplanet.jato.view.html.CheckBox"));
        componentMapping.put("dropDownMenu", classForName("com.sun.web.ui.view.html.CCDropDownMenu"));
        componentMapping.put("selectionTable", classForName("com.sun.web.ui.view.table.CCActionTable"));
        componentMapping.put("button", classForName("com.sun.web.ui.view.html.CCButton"));
        componentMapping.put("addRemove", classForName("com.sun.web.ui.view.addremove.CCAddRemove"));
        componentMapping.put("dateTime", classForName("com.sun.web.ui.view.datetime.CCDateTime"));
        // Password fields map to the same view class as text fields.
        componentMapping.put("passwordField", classForName("com.iplanet.jato.view.html.TextField"));
        componentMapping.put("selectionList", classForName("com.iplanet.jato.view.html.ListBox"));
        componentMapping.put("textArea", classForName("com.sun.web.ui.view.html.CCTextArea"));
    }

    /**
     * Instantiate a ConfigSectionModel structure based on a ConfigSection
     * passed and the generated class representing, the XML instance
     * of the ConfigSection info.
     * @param parentView View containing this ConfigSection
     * @param configSection XML-derived list of components
     * @param pageName Name of Page associated with ConfigSection
     * @param layoutBean Null or containing layoutBean.
     */
    public ConfigSectionModel(ViewBeanBase parentView,
        ConfigSection configSection, String pageName, Object layoutBean) {

        this.parentView = parentView;

        agentLocale = parentView.getRequestContext().getRequest().getLocale();

        // Save base bundle class to use if no component-specific or ConfigSection-level
        // exists
        this.defaultBundleClass = ((PageRendererViewBean)parentView).getBaseResourceBundleName();

        this.configSection = configSection;
        this.pageName = pageName;

        this.childKeyPrefix =
            new StringBuffer()
                .append(this.configSection.getName())
                .append(".")
                .toString();

        // Dots in the section name become underscores, so a section "a.b" yields the prefix
        // "a_b_", matching the form used for component names.
        this.childKeyPrefix = this.childKeyPrefix.replaceAll("\\.", "_");

        if (layoutBean != null) {

            this.layoutBean = layoutBean;
            setDynamic(true);

            try {
                this.layout = getDynamicConfigSectionLayout(configSection, layoutBean);
            } catch (Exception e) {
                System.err.println("Error determining layout for config section " +
                    configSection.getName() + " : " + e.getMessage());
                setLayoutException(e);
                // Leave the layout unprocessed when the layout bean fails; no children are mapped
                // and callers must check getLayoutException().
                return;
            }
        } else {

            this.layout = configSection.getLayout();
        }

        if (this.layout != null) {

            try {
                this.layout.validate();
            } catch (ValidationException e) {

                System.err.println("Error validating layout for config section " +
                    configSection.getName());
                setValidationException(e);

                // An invalid layout registers no children; the cause is kept for
                // getValidationException().
                return;
            }

            processLayout(this.layout);
        }


    }

    /**
     * Convert each component to its corresponding representing view class,
     * placing class and its corresponding Component instance into respective hashtables.
     *
     * @param layout The XML-derived Layout for this ConfigSection
     */
    public void processLayout(Layout layout) {
        Row [] rows = layout.getRow();

        for (int i = 0; i < rows.length; i++) {

            // A row is appended before every row but the first, so a layout with three rows
            // produces two appendRow() calls and the model ends with three rows.
            if (i > 0) {
                appendRow();
            }

            Component [] components = rows[i].getComponent();

            for (int j = 0; j < components.length; j++) {

                // Component names are stored with dots replaced by underscores; every lookup must
                // apply the same replacement.
                String name = components[j].getName().replaceAll("\\.", "_");
                ComponentType type = components[j].getType();

                if (type == ComponentType.SPACER ||
                    type == ComponentType.SEPARATOR) {
                    // Spacers and separators produce no child view, no value and no model
                    // reference.
                    continue;
                }

                // The first component with a given name wins
                if (childMap.containsKey(name) == false) {

                    // Map framework "type" XML enum to its view class
                    childMap.put(name, componentMapping.get(type.toString()));
                    childComponents.put(name, components[j]);
                }

                // A later duplicate name still overwrites the model reference, even though the
                // first component's view class and definition are kept.
                if (components[j].getModelReference() != null) {
                    modelReferenceMap.put(name,
                        components[j].getModelReference());
                }

                // Support component values initialized via descriptor XML
                if (getValue(name) == null) {
                    // Only the first component with a given name seeds the model value; duplicates
                    // leave it unchanged.
                    setValue(name, components[j].getValue());
                }
            }
        }
    }

    public String getChildKeyPrefix() {
        return this.childKeyPrefix;
    }

    /**
     * Determine whether specified child is supported, either by one of the
     * action table models created so far or by the components of this
     * ConfigSection.
     *
     * @param key Child name, optionally prefixed with the child key prefix
     * @return boolean true if the child is supported
     */
    public boolean isChildSupported(String key) {

        String lkey = key;

        // Cut off the child key prefix
        if (lkey.startsWith(childKeyPrefix)) {

            // The prefix is stripped so that both "section_comp" and a bare "comp" resolve to the
            // same layout entry.
            lkey = lkey.substring(childKeyPrefix.length());
        }

        // Search for child within the action table models
        for (int i = 0; i < models.size(); i++) {

            CCActionTableModel model = (CCActionTableModel)models.get(i);
            if (model.isChildSupported(lkey)) {
                return true;
            }
        }

        String newkey = lkey.replaceAll("\\.", "_");

        if (childMap.containsKey(newkey)) {
            return true;
        }

        return false;

    }

    /**
     * Create the view for the named child.  Children not declared in the
     * layout are delegated to the action table models created so far.
     * Errors raised by the component's model bean are recorded per
     * component name.
     *
     * @param parentView The container view of the child
     * @param key The child name, optionally prefixed with the child key prefix
     *
     * @return View The created child view, or null if the model bean
     *         raised a severe error.
     */
    public View createChild(View parentView, String key) {

        String lkey = key;
        String lkeyOrig = null;

        if (lkey.startsWith(childKeyPrefix)) {

            lkey = lkey.substring(childKeyPrefix.length());
        }

        // Keep the undotted form because action table models register children under their own
        // names, which may contain dots.
        lkeyOrig = new String(lkey);
        lkey = lkey.replaceAll("\\.", "_");

        // lkey can never be null here; a key missing from the layout is offered to each table
        // model created so far, using the name before dots were replaced, and throws if none
        // accepts it.
        if (lkey == null || childMap.containsKey(lkey) == false) {

            for (int i = 0; i < models.size(); i++) {

                CCActionTableModel model = (CCActionTableModel)models.get(i);

                if (model.isChildSupported(lkeyOrig)) {

                    return model.createChild(parentView, lkeyOrig);
                }

            }

            throw new IllegalArgumentException(
                "Invalid child specified: " + lkey);
        }

        View childView = null;

        Class clazz = (Class)childMap.get(lkey);

        Component component = (Component)childComponents.get(lkey);

        String modelReference = component.getModelReference();

        String propertyName = null;
        String beanName = null;
        Object modelBean = null;
        String componentName = null;
        Object componentValue = null;

        // Values kept in the session under this attribute take precedence over both model bean and
        // descriptor values; the map is keyed by the full child key, not the stripped name.
        HashMap context =
            (HashMap)(this.parentView.getRequestContext().getRequest().
                getSession().getAttribute("esm.framework.component.values"));

        if (modelReference != null && modelReference.equals("") == false) {

            // The model reference must hold at least two dot-separated parts, bean then property;
            // a reference with no dot throws NoSuchElementException from nextToken().
            StringTokenizer st = new StringTokenizer(modelReference, ".");
            beanName = st.nextToken();
            propertyName = st.nextToken();

            HttpServletRequest req =
                ((ViewBeanBase)parentView).getRequestContext().getRequest();

            ModelBeanScope scope =
                ((PageRendererViewBean)parentView).getModelBeanScope(
                    beanName, pageName);

            // Attempt to instantiate a model bean of the name
            // passed in
            try {

                // A failure to obtain the bean is logged here and reported below as a missing
                // bean instance for the model reference.
                modelBean = FrameworkUtils.getScopedModelBeanInstance(beanName,
                    req,
                    ((PageRendererViewBean)parentView).getCurrentPresentationPage(),
                    scope,
                    ((PageRendererViewBean)parentView).getNavigationID(),
                    ((PageRendererViewBean)parentView).getCurrentFrameworkContext());
            } catch (Exception e) {
                logger.log(Level.WARNING,
                    "Error obtaining model bean " + beanName + ": " + e.getMessage(), e);
            }

            if (modelBean != null && propertyName != null) {

                String accessor = "";

                // If model bean is dynamically-built (setDynamic(true))
                // then use fetcher schema, else assume Java Bean Convention
                if (isDynamic()) {

                    accessor = "getProperty";

                } else {

                    accessor =
                        "get" + propertyName.substring(0, 1).toUpperCase() +
                        propertyName.substring(1, propertyName.length());
                }

                try {

                    // The Class objects are cached lazily in static fields without
                    // synchronization; concurrent first use may look them up twice.
                    if (contextualModelBeanClass==null) {
                        contextualModelBeanClass = classForName("com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean");
                    }
                    // See if new context-based interface is available to real bean, if so,
                    // use it.
                    if (contextualModelBeanClass.isAssignableFrom(modelBean.getClass())) {
                        ContextualModelBean contextBean = (ContextualModelBean)modelBean;

                        contextBean.getPresentationTierContext().setComponentName(component.getName());

                    }

                    if (isDynamic() == false) {

                        Class[] argClasses = new Class[] {};

                        Method method =
                            modelBean.getClass().getMethod(accessor, argClasses);

                        Object[] args = new Object[] {};

                        componentValue = method.invoke(modelBean, args);

                    } else {

                        // if modelBean is not an instance of ModelReferencePropertyProvider, then:
                        if (modelReferencePropertyProviderClass==null) {
                            modelReferencePropertyProviderClass = classForName("com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider");
                        }
                        // A dynamic bean must implement ModelReferencePropertyProvider; otherwise
                        // a translated error is recorded and the component value stays null.
                        if (!modelReferencePropertyProviderClass.isAssignableFrom(modelBean.getClass())) {
                            // record an error for the component.
                            SubstitutionStringInfo info = new SubstitutionStringInfo();

                            info.setBundleKey("esm.framework.unexpected.bean.type.error");
                            info.setArguments(new Object[] { modelReferencePropertyProviderClass.getName(),
                                modelBean.getClass().getName() });

                            componentErrors.put(component.getName(), FrameworkUtils.translate(info,
                                    defaultBundleClass, agentLocale));
                        } else {
                            ((ModelReferencePropertyProvider)modelBean).setCurrentComponentName(component.getName());
                            componentValue = ((ModelReferencePropertyProvider)modelBean).getProperty(propertyName);
                        }
                    }

                // Catch and handle ModelBeanException hierarchy, exceptions
                // which trap on runtime execution.
                } catch (ModelBeanException mbe) {

                    String errorMsg = FrameworkUtils.handleModelBeanError(mbe, this.parentView, modelBean);

                    // A severe model bean error aborts creation of this child, and null is
                    // returned instead of a view.
                    if (mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
                        logger.log(Level.SEVERE,
                            "Error interacting with model bean: " +
                            mbe.getMessage());
                        return null;
                    } else {
                        componentErrors.put(component.getName(), errorMsg);
                    }

                // Unexpected error invoking accessor method on associated
                // class instance
                } catch (Exception e) {

                    // Reflection wraps a bean's exception, so its cause is checked for a
                    // ModelBeanException to get the same severity handling as a direct throw.
                    String errorMsg = null;

                    // Look inside exception for a cause which is an instance of ModelBeanException
                    Throwable t = e.getCause();

                    if (t != null && t instanceof ModelBeanException) {

                        ModelBeanException mbe = (ModelBeanException)t;

                        // Handle the given model bean exception and obtain a
                        // localized error message
                        errorMsg = FrameworkUtils.handleModelBeanError(mbe, this.parentView, modelBean);

                        if (mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
                            logger.log(Level.SEVERE,
                                "Error interacting with model bean: " +
                                e.getMessage());
                            return null;
                        }
                    }

                    // If the specific error was obtained above, then don't
                    // attempt to do the look up again.
                    ((PageRendererViewBean)this.parentView).
                        getBaseResourceBundleName();

                    // The generic localized bean error is used only when no model bean specific
                    // message was obtained.
                    if (errorMsg == null) {

                        errorMsg = FrameworkUtils.getLocalizedBeanError(e, defaultBundleClass, this.parentView,
                            accessor, beanName);
                    }
                    componentErrors.put(component.getName(), errorMsg);

                    logger.log(Level.WARNING,
                        "Error interacting with model bean: " + e.getMessage());
                }

                // The bundle base name is looked up on every bean, whatever happened to the
                // accessor; a bean without the method is skipped silently. The result is stored in
                // a static table shared across all instances, keyed by component name.
                try {
                    Method getResourceBundleMethod = null;
                    String methodName = new String("getResourceBundleBaseName");
                    getResourceBundleMethod = modelBean.getClass().getMethod(methodName);

                    if (getResourceBundleMethod != null) {
                        String baseName = null;

                        // Bean has getResourceBundleBaseName() method, use it.
                        baseName = (String)getResourceBundleMethod.invoke(modelBean);

                        componentBundles.put(component.getName(), baseName);
                    }
                }
                catch ( Exception ex ) {
                    // bean offers no usable getResourceBundleBaseName
                }


            } else {
                // no model bean instance for the model reference
                SubstitutionStringInfo info = new SubstitutionStringInfo();

                info.setBundleKey("esm.framework.no.bean.instance.for.model.reference");

                info.setArguments(new Object[] { modelReference });

                componentErrors.put(component.getName(), FrameworkUtils.translate(info, defaultBundleClass, agentLocale));
            }
        }

        // Grab value saved in the session for this component
        Object compVal = null;

        if (context != null) {

            compVal = context.get(key);
        }

        // CheckBox extends DisplayFieldImpl, so it is excluded here and built by its own branch
        // below.
        if (DisplayFieldImpl.class.isAssignableFrom(clazz) &&
            CheckBox.class.isAssignableFrom(clazz) == false) {

            Class [] argTypes = {
                ContainerView.class,
                String.class,
                Object.class
            };

            try {
                Constructor c = clazz.getConstructor(argTypes);

                Object value1 = null;

                // Value precedence is session value, then model bean value, then the value from
                // the descriptor XML.
                if (compVal != null) {

                    value1 = compVal;
                } else if (componentValue != null) {

                    value1 = componentValue;
                } else {

                    value1 = component.getValue();
                }

                childView = (View)c.newInstance(
                    new Object[]{
                        (ContainerView)parentView, key,
                        value1
                    });

                if (SelectableGroup.class.isAssignableFrom(clazz)) {

                    Option[] options = component.getOption();
                    OptionList list = new OptionList();

                    ArrayList selectedOptions = new ArrayList();

                    Object optionsObj = null;

                    // A model bean value for a selectable group must be an ArrayList of Option
                    // objects; it replaces the XML options entirely.
                    if (componentValue != null) {

                        ArrayList al = (ArrayList)componentValue;

                        for (int q = 0; q < al.size(); q++) {

                            Option optVal = (Option)al.get(q);

                            list.add(new com.iplanet.jato.view.html.Option(
                                optVal.getLabel(),
                                optVal.getValue()));

                            // Support selecting option if XML contains this info
                            if (optVal.getSelected()) {

                                selectedOptions.add(optVal.getValue().trim());
                            }
                        }
                    } else {

                        for (int j = 0; j < options.length; j++) {

                            list.add(new com.iplanet.jato.view.html.Option(
                                options[j].getLabel(),
                                options[j].getValue()));

                            // Support selecting option if XML contains this info
                            if (options[j].getSelected()) {

                                selectedOptions.add(options[j].getValue().trim());
                            }
                        }
                    }

                    ((SelectableGroup)childView).setValue(null);
                    ((SelectableGroup)childView).setOptions(list);

                    Object selection[] = {};

                    selection =
                        selectedOptions.toArray(new Object[selectedOptions.size
                            ()]);

                    // Fetch selections chosen from session HashMap
                    if (compVal != null) {

                        if (compVal instanceof Object[]) {

                            selection = (Object[])compVal;
                        } else {

                            selection = new Object[] {
                                    compVal
                                };
                        }
                    }

                    // With no selections the group keeps its cleared value.
                    if (selection != null && selection.length > 0) {
                        ((SelectableGroup)childView).setValues(selection);
                    }
                }
            } catch (Exception e) {

                throw new RuntimeException(
                    "Error creating child: " + key + " - " + e.getMessage());
            }
        } else if (CheckBox.class.isAssignableFrom(clazz)) {

            // A checkbox is created only when the component defines at least one option; otherwise
            // childView stays null and null is returned.
            Option opt0 = component.getOption(0);

            if (opt0 != null) {

                Object value1 = null;

                if (compVal != null) {

                    value1 = compVal;
                } else {

                    value1 = componentValue;
                }

                // When a bean supplies a value, the checked value becomes "True"; the session or
                // bean value must be a String parsed as a boolean, and without one the option's
                // selected flag decides.
                childView = new CheckBox(
                    (ContainerView)parentView,
                    key,
                    (componentValue != null) ? "True" : opt0.getValue(),
                    "False",
                    (value1 != null) ? Boolean.valueOf((String)value1).booleanValue() : opt0.getSelected()
                );

            }


        } else if (CCDateTime.class.isAssignableFrom(clazz)) {

            // Date, table and add-remove components require a bean-supplied model of the matching
            // type even when a session value exists.
            if (componentValue == null ||
                (componentValue instanceof CCDateTimeModelInterface == false)) {

                throw
                    new IllegalArgumentException(
                        "Expected non-null instance of CCDateTimeModel");
            }

            CCDateTimeModelInterface dtm = null;

            if (compVal != null) {

                dtm = (CCDateTimeModelInterface)compVal;
            } else {

                dtm = (CCDateTimeModelInterface)componentValue;
            }

            childView = new CCDateTime((ContainerView)parentView,
                    dtm,
                    key);

        } else if (CCActionTable.class.isAssignableFrom(clazz)) {

            if (componentValue == null ||
                (componentValue instanceof CCActionTableModelInterface ==
                        false)) {

                throw
                    new IllegalArgumentException(
                        "Expected non-null instance of CCActionTableModel");
            }

            CCActionTableModelInterface model = null;

            if (compVal != null) {

                model = (CCActionTableModelInterface)compVal;
            } else {

                model = (CCActionTableModelInterface)componentValue;
            }
            if (actionTableModelClass == null) {
                actionTableModelClass = classForName("com.sun.netstorage.mgmt.ui.model.ActionTableModel");
            }
            if (actionTableModelClass.isAssignableFrom(model.getClass())) {
                // model is instance of ActionTableModel, use ESMActionTable
                childView = new ESMActionTable((ContainerView)parentView,
                        model,
                        key);
            } else {
                // Model is not an instance of ActionTableModel,
                // use CCActionTable
                childView = new CCActionTable((ContainerView)parentView,
                    model,
                    key);
            }

            // The table model registers its own children on the parent and is kept so that later
            // isChildSupported and createChild calls can resolve those children.
            model.registerChildren((ContainerViewBase)parentView);

            models.add(model);

        } else if (CCAddRemove.class.isAssignableFrom(clazz)) {

            if (componentValue == null ||
                (componentValue instanceof CCAddRemoveModelInterface == false)) {

                throw
                    new IllegalArgumentException(
                        "Expected non-null instance of CCAddRemoveModel");
            }

            CCAddRemoveModelInterface model = null;

            if (compVal != null) {

                model = (CCAddRemoveModelInterface)compVal;
            } else {

                model = (CCAddRemoveModelInterface)componentValue;
            }

            childView = new CCAddRemove((ContainerView)parentView,
                    model,
                    key);
        } else {

            throw
                new IllegalArgumentException(
                    "Can't create child in ConfigSectionModel. class: " +
                    clazz.getName());
        }

        // Recorded under the full child key; the value is null when no bean supplied one.
        componentValueMap.put(key, componentValue);

        return childView;
    }

    /**
     * Register all children predefined in structure with the given view,
     * each under the child key prefix followed by the component name.
     *
     * @param parentView Parent view to which this ConfigSectionModel is tied.
     *
     */
    public void registerChildren(View parentView) {

        for (Iterator i = childMap.keySet().iterator(); i.hasNext(); ) {

            String componentName = (String)i.next();
            Class viewClass = (Class)childMap.get(componentName);

            String childViewName =
                componentName;

            ((ViewBeanBase)parentView).registerChild(
                childKeyPrefix +
                childViewName,
                viewClass
            );
        }
    }

    /**
     * Fetch ConfigSection structure associated with receiver.
     *
     *
     * @return ConfigSection Structure associated with receiver.
     */
    public ConfigSection getConfigSection() {

        return this.configSection;
    }

    /**
     * Fetch resource bundle associated with named component.
     *
     * @param componentName Key name for component + ModelBean combination.
     * @return String The resource bundle base name reported by the bean,
     *         or null if none is known.
     */
    public static String getResourceBundleBaseName(String componentName) {

        return (String)componentBundles.get(componentName);
    }

    public boolean isDynamic() {
        return dynamic;
    }

    /**
     * Mark whether this model obtains its layout and component values
     * from a layout bean.
     *
     * @param dynamic
     */
    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Fetch the layout for a config section from the layout bean by calling
     * its get&lt;Name&gt;Layout() method, where the name is the part of the
     * section's model reference after the first dot.
     * @param configSection
     * @param layoutBean
     * @return
     * @throws Exception
     */
    public static Layout getDynamicConfigSectionLayout(
        ConfigSection configSection, Object layoutBean)
        throws Exception {

        Layout layout = null;

        String [] refParts = null;

        String ref = configSection.getModelReference();

        // Everything after the first dot is the name; a reference of "bean.pool" calls
        // getPoolLayout(). A null model reference throws NullPointerException, which the
        // constructor records as a layout exception.
        String name = ref.substring(ref.indexOf(".") + 1,
             ref.length());

        String methodStr = "get" + name.substring(0, 1).toUpperCase() +
            name.substring(1, name.length()) +
            "Layout";

        Class[] argTypes = new Class[] {
        };

        Method layoutMethod =
            layoutBean.getClass().getMethod(methodStr, argTypes);

        layout =
            (Layout)layoutMethod.invoke(layoutBean, new Object[0]);

        return layout;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public HashMap getComponentErrors () {
        return componentErrors;
    }

    public void setComponentErrors(HashMap componentErrors) {
        this.componentErrors = componentErrors;
    }

    public Exception getValidationException() {
        return validationException;
    }

    public void setValidationException(Exception validationException) {
        this.validationException = validationException;
    }

    public Exception getLayoutException() {
        return layoutException;
    }

    public void setLayoutException(Exception layoutException) {
        this.layoutException = layoutException;
    }

    public HashMap getComponentValueMap() {
        return this.componentValueMap;
    }

    // Cached Class objects for recurring dynamic lookups.
    static Class contextualModelBeanClass = null, modelReferencePropertyProviderClass=null;

    static Class actionTableModelClass = null;

    /**
     * A missing class fails as NoClassDefFoundError, so a missing mapped class fails while this
     * class is first loaded.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
