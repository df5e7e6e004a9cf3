package com.sun.netstorage.mgmt.ui.framework.wizard.model;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ValidationException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.alarm.CCAlarm;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCImageField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCPassword;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCSelectableList;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextArea;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;

public class CCWizardModel
    extends DefaultModel
    implements  CCWizardModelInterface {

    // contains mapping between simple types and corresponding component class
    public static Hashtable simpleTypes  = new Hashtable();
    // contains mapping between complex types and corresponding component class
    public static Hashtable complexTypes = new Hashtable();

    static {
        // Static Text Field
        simpleTypes.put(new Integer(8),  CCStaticTextField.class);
        // TextField
        simpleTypes.put(new Integer(10), CCTextField.class);
        // Text Area
        simpleTypes.put(new Integer(9),  CCTextArea.class);
        // Drop Down
        simpleTypes.put(new Integer(2),  CCDropDownMenu.class);
        // Image Field
        simpleTypes.put(new Integer(3),  CCImageField.class);
        // Radio Button
        simpleTypes.put(new Integer(6),  CCRadioButton.class);
        // Alarm component
        simpleTypes.put(new Integer(0),  CCAlarm.class);
        // Check Box
        simpleTypes.put(new Integer(1),  CCCheckBox.class);
        // Password Field
        simpleTypes.put(new Integer(5),  CCPassword.class);
        // Selectable List
        simpleTypes.put(new Integer(7),  CCSelectableList.class);
        // Label
        simpleTypes.put(new Integer(4),  CCLabel.class);

        // Add Remove Complex Object
        complexTypes.put(new Integer(0), CCAddRemove.class);
        // Date Time Complex Ojbect
        complexTypes.put(new Integer(1), CCDateTime.class);
        // ActionTable Complex Ojbect
        complexTypes.put(new Integer(2), CCActionTable.class);
    }

    /**
     * Keyed by the page-qualified child name built in registerChildren, for example
     * "step-one__host-name". The value is the descriptor component that createChild later reads
     * its value and model reference from.
     */
    private Hashtable componentHash = new Hashtable();

    // Stored in cache to avoid reparsing the xml.
    private static Hashtable wizardCache = new Hashtable();

    // Name of the wizard to be loaded
    private String wizardName = null;

    // Maintain param pagecount to persist the page count for later retrieval
    private int pageCount = 0;

    // The current page
    private String currentPageId = null;

    // The page which sent the request for current page
    private String sourcePageId = null;

    // mapping of the page Id and the corresponding wizard page index
    private Map pageMap = null;

    // the current wizard command
    private int currentCommand = 0;

    // The wizard object for which this model is associated with
    private Wizard wizard = null;

    // mapping of the registered child name and the corresponding component class
    private Hashtable childMap = new Hashtable();

    // This hash maps component names to the Class Type of the Simple Component
    private Hashtable componentInfo = new Hashtable();

    // This hash is used to hold the model for the ActionTables
    private Hashtable tableInfo = new Hashtable();

    // key which maps to the hashtable of modelbeans
    private static final String MODEL_BEAN_MAP = "com.sun.web.ui.modelbeanmap";

    /**
     * Holds the active tab index. Only this field's getter and setter use it.
     */
    private int activeTab = 0;

    private Hashtable validationErrorsMap = new Hashtable();

    private List errorMessages = null;

    private ArrayList visitedPages = null;

    /**
     * Set by initPageMap to the id of the single page flagged as first, or replaced later through
     * setFirstPage.
     */
    private String firstPage = null;

    // Flag to determine whether to reload parent
    private boolean reloadParent = true;

    public CCWizardModel(String xml, String wizardName) {
        // The string is turned into bytes with the platform default charset, so a descriptor with
        // non-ASCII text is read back correctly only if the reader decodes it with that same
        // charset.
        this(new ByteArrayInputStream(xml.getBytes()), wizardName);
    }

    /**
     * Creates a wizardmodel with the instance representing its associated wizard
     *
     * @param context servlet context
     * @param wizardName the wizard resource name defined at the deployment descriptor
     */
    public CCWizardModel(ServletContext context, String wizardFile, String wizardName) {
        this(context.getResourceAsStream(wizardFile), wizardName);
    }

    public CCWizardModel(InputStream in, String wizardName) {
        wizard = createWizardInstance(in, wizardName);
    }

    /**
     * This method create Wizard object and initializes other data structures used by the wizard
     * framework. The decision to create from a cached object stored using the wizard name
     * is handled here.
     *
     * @param wizardName name that the contents of this wizard should be associated with in the cache
     * @return the parsed Wizard instance
     */
    protected Wizard createWizardInstance(InputStream in, String wizardName) {
        if (wizardName==null) throw new IllegalArgumentException("Expected value for wizard name");
        this.wizardName = wizardName;

        // reuse a cached wizard instance if one exists for this name
        wizard = (Wizard)wizardCache.get(wizardName);

        if(wizard == null) {
            try  {
                // The stream is read only when no cached instance exists. It is closed in every
                // case, including a cache hit or a parse failure.
                wizard = Wizard.unmarshal(new InputStreamReader(in));
                // add to cache
                wizardCache.put(wizardName, wizard);
                in.close();
            } catch (Exception e) {
                closeQuietly(in);
                // Any parse or I/O failure is rethrown unchecked with only the wizard name and the
                // cause's message. The original exception is not attached as the cause.
                throw new RuntimeException("Error parsing wizard file "+wizardName+"  "+e.getMessage());
            }
        } else {
            closeQuietly(in);
        } // end of if cache null

        // get the page count and set it back to the model again
        pageCount = wizard.getPageCount();

        // init the pagemap to provide easy access for page level info later
        initPageMap();

        return wizard;
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     *  (non-Javadoc)
     *  @see CCWizardModelInterface#isChildSupported(java.lang.String)
     */
    public boolean isChildSupported(String propertyName) {

        // Registered page components are checked first, then each action table model. The search
        // stops at the first table that claims the name.
        boolean found = false;

        // iterate through the component Information
        found = componentInfo.containsKey(propertyName);
        if (!found) {
            // then inspect the action table models
            Iterator i = getTableInfo().values().iterator();

            Object value = null;
            while (i.hasNext() && !found) {
                CCActionTableModelInterface m = (CCActionTableModelInterface)i.next();
                found = m.isChildSupported(propertyName);
            }
        }

        // return outcome
        return found;
    }

    /**
     *  (non-Javadoc)
     *  @see CCWizardModelInterface#createChild(View, java.lang.String)
     */
    public View createChild(View parent, String name )
        throws IllegalArgumentException {

        // create the target view handle
        View child = null;
        Object value = null;

        // create a suitable UIHandler for the given name.
        Class map = null;

        // check each Map
        map = (Class)getComponentInfo().get(name);

        // Names not registered by registerChildren may still belong to an action table's own
        // children, so creation is delegated to the table models before the name is rejected.
        if (map == null) {
            // maybe the child belongs to one of the action tables
            // check of the TableInfo collection if the model can be found
            child = createTableChild(parent, name);
            if (child != null)
                return child;

            throw new IllegalArgumentException("Child of name "+name+" not registered");
        }

        // First get the currentpage Component
        UIComponentType component = (UIComponentType) componentHash.get(name);

        //cast to ViewBeanBase , but this is not needed as a casting method is defined in
        // in the CCWizard from which we can get the parent viewbean
        RequestHandlingViewBase rv = (RequestHandlingViewBase) parent;
        // The parent is cast to RequestHandlingViewBase without a check, so createChild accepts
        // only parents of that kind.
        ViewBeanBase vb = (ViewBeanBase)rv.getParentViewBean();

        try {
            // if addremove, then build it from the model bean
            if (map.equals(CCAddRemove.class)) {
                // from the component get the model reference
                String modelRef = ((ComplexComponent)component).getModelReference();

                // Initialize model bean and build up a model
                // This data structure is used to pass component info from the UI browser to the server
                StringTokenizer tokenizer = new StringTokenizer(modelRef,".",false);

                // A model reference has the form "scope.beanName". For "wiz.users", the bean
                // declared with id "wiz" is looked up, and getUsers(String) is called with the
                // component name. A reference with fewer than two dot-separated tokens makes
                // nextToken throw NoSuchElementException.
                String scope = tokenizer.nextToken();
                String beanName = tokenizer.nextToken();

                RequestContext requestContext = rv.getRequestContext();
                CCModelBeanInterface bean = getModelBean(requestContext, scope);

                // the model is obtained from the bean's getXxx(String) method
                String methodName = "get"+beanName.substring(0,1).toUpperCase()+beanName.substring(1,beanName.length());
                Class[]  params   = {String.class};
                Method m = bean.getClass().getMethod(methodName,params);
                // The wizard context is set on the bean before the getter is invoked, so the
                // getter can reach this model and the current request.
                bean.setWizardContext(new CCWizardContext(this, requestContext));
                CCAddRemoveModelInterface ccmodel = (CCAddRemoveModelInterface) m.invoke(bean,new Object [] { component.getName()});
                if (ccmodel == null)
                    throw new IllegalArgumentException("AddRemove model null");
                child = new CCAddRemove((ContainerView)parent, ccmodel, name);

            } else if (map.equals(CCDateTime.class)) {

                // from the component get the model reference
                String modelRef = ((ComplexComponent)component).getModelReference();

                // Initialize model bean and build up a model
                // This data structure is used to pass component info from the UI browser to the server
                StringTokenizer tokenizer = new StringTokenizer(modelRef,".",false);
                String scope = tokenizer.nextToken();
                String beanName = tokenizer.nextToken();

                // get bean from the context
                CCModelBeanInterface bean =
                    getModelBean(rv.getRequestContext(), scope);

                String methodName = "get"+beanName.substring(0,1).toUpperCase()+beanName.substring(1,beanName.length());

                Class[]  params   = {String.class};

                Method m = bean.getClass().getMethod(methodName,params);

                // set a ccwizardcontext to the modelbean to be retrieved
                bean.setWizardContext(new CCWizardContext(this,rv.getRequestContext()));

                CCDateTimeModelInterface ccmodel = (CCDateTimeModelInterface)m.invoke(bean,new Object [] { component.getName()});

                if (ccmodel == null)
                    throw new IllegalArgumentException("DateTime model null");

                child = new CCDateTime((ContainerView)parent,ccmodel,name);

            } else if (map.equals(CCActionTable.class)) {
                // then use the info in the table to create
                CCActionTableModelInterface ccmodel =
                    (CCActionTableModelInterface)getTableInfo().get(name);

                // Action tables are built only from a model already stored in tableInfo by
                // registerChildren. A table that was never registered is rejected here.
                if (ccmodel!=null) {
                    child = new CCActionTable(
                        (ContainerView)parent, ccmodel, name);
                } else {
                    throw new IllegalArgumentException("child "+name+" not registered ");
                }
            } else {
                // if valid componentMap value is selected get corresponding string
                SimpleComponent sc = (SimpleComponent)component;

                // get the component values held by the wizard view
                CCWizard wiz = (CCWizard) parent;
                HashMap wizHashMap = wiz.getComponentValues();
            	// check if the value of the component has been modified and
                // if so obtain the value from the hashtable
                if (wizHashMap != null)
                {
                	// StringTokenizer treats each character of "__" as a separate delimiter, so
                	// this yields the text before the first underscore. For "page1__email" it
                	// yields "page1". If a page id itself contains an underscore, only the part
                	// before that underscore is used as the lookup key.
                	StringTokenizer modifiedComponentToken = new StringTokenizer(name,"__",false);
                	String componentId = modifiedComponentToken.nextToken();
                	HashMap componentHashMap = (HashMap) wizHashMap.get(componentId);
	                if(componentHashMap != null) {
	                	value = componentHashMap.get(component.getName());
	                } // end of if component value present
                } // end of if component not null.
                // A value is resolved in a fixed order. First comes a value submitted through the
                // wizard view, then the value fixed in the descriptor, and only when both are null
                // the model bean getter.
                if(value == null)
                   value = component.getValue();

                String modelRef = sc.getModelReference();

                if((value == null) && (modelRef != null)) {
                    // Initialize model bean and build up a model
                    // This data structure is used to pass component info from the UI browser to the server
                    StringTokenizer tokenizer = new StringTokenizer(modelRef,".",false);
                    String scope = tokenizer.nextToken();
                    String beanName = tokenizer.nextToken();

                    // get bean from the context
                    RequestContext requestContext = vb.getRequestContext();
                    CCModelBeanInterface bean = getModelBean(requestContext, scope);
                    // set the simple modelReference to the model
                    bean.setWizardContext(new CCWizardContext(this,requestContext));

                    String methodName = "get"+beanName.substring(0,1).toUpperCase()+beanName.substring(1,beanName.length());
                    Class[]  params   = {String.class};
                    Method m = bean.getClass().getMethod(methodName,params);
                    value = m.invoke(bean,new Object [] { component.getName()});
                }

            // Check boxes are built with "checked" and "unchecked" as the stored values and then
            // given the resolved value. Every other simple type goes through the reflective
            // constructor.
            if (map.equals(CCCheckBox.class)) {
                child = new CCCheckBox(parent, this, name, "checked", "unchecked", false);
                ((CCCheckBox)child).setValue(value);
            } else {
                // create object based on the constructor based on the signature
                Constructor cons = map.getDeclaredConstructor(new Class[] {
                    View.class,
                    Model.class,
                    String.class,
                    Object.class});
                child = (View)cons.newInstance(new Object [] {parent, this, name, value});
            }
        }
        } catch (NoSuchMethodException ne) {
            // NoSuchMethodException can also come from a missing bean getter, not only from a
            // missing constructor. The message lists the public constructors of the component
            // class either way.
            Constructor [] cons =  map.getConstructors();
            String constructorsString = "";
            for (int i =0; i<cons.length; i++) {
                constructorsString += "- "+cons[i].toString() +"\n";
            }
            throw new RuntimeException("Could not find appropriate constructor for "+map.getName()+" --name =("+name+")\n available constuctors are : \n"+
                                      constructorsString+"\n"+ ne.getMessage());
        } catch (InvocationTargetException ite) {
            // Only the wrapper's message is kept. The exception thrown inside the constructor or
            // getter is not attached.
            throw new RuntimeException("Error calling newInstance : "+map.getName()+" : "+ite.getMessage());
        } catch (InstantiationException ie) {
            throw new RuntimeException("Error creating view : "+ie.getMessage());
        } catch (IllegalAccessException iae) {
            throw new RuntimeException("Illegal Access : "+iae.getMessage());
        }

        return child;
    }


    /**
     *  (non-Javadoc)
     *  @see CCWizardModelInterface#registerChildren(ContainerViewBase, String)
     */
    public void registerChildren(ContainerViewBase parent, String pageId) {
        // get there current renderable page
        Page renderablePage = getPage(pageId);

        // get the layout consisting of page's componentList
        Layout layout = renderablePage.getLayout();

        // the layout whose components get registered
        Layout dataSourceLayout = null;

        // A page layout can be supplied by a model bean instead of the descriptor. In that case
        // the "scope.beanName" reference names a no-argument getter that returns a Layout, and
        // that Layout must pass validate().
        if (layout.getModelReference()!=null) {
            String modelRef = layout.getModelReference();
            StringTokenizer tokenizer = new StringTokenizer(modelRef, ".", false);
            String scope = tokenizer.nextToken();
            String beanName = tokenizer.nextToken();

            // access the methodname for the current scope of the model defined.
            String methodName = "get"+beanName.substring(0,1).toUpperCase()+beanName.substring(1,beanName.length());

            RequestContext requestContext = ((RequestHandlingViewBase)parent).getRequestContext();
            // Here the static lookup is used, which stores beans under "_modelbean_."+scope. This
            // is a separate store from the map used by the instance getModelBean, so within one
            // request the layout bean and the component beans for the same scope can be different
            // instances.
            CCModelBeanInterface bean = getModelBean(
                                            requestContext,
                                            getParsedWizardInstance(),
                                            scope);

            // set a ccwizardcontext to the modelbean to be retrieved
            bean.setWizardContext(new CCWizardContext(this, requestContext));

            try {
                Method m;
                m = bean.getClass().getMethod(methodName, null);
                // obtain the layout from the model bean
                dataSourceLayout = (Layout)m.invoke(bean,null);
                // validate the layout
                dataSourceLayout.validate();
            } catch (NoSuchMethodException nse) {
                throw new IllegalArgumentException("method "+methodName+" not found.");
            } catch (IllegalAccessException iae) {
                throw new IllegalArgumentException("Error accessing method "+methodName+": "+iae.getMessage());
            } catch (InvocationTargetException ite) {
                throw new IllegalArgumentException("Error invoking method "+methodName+" : "+ite.getMessage());
            } catch (Exception excp) {
                // This catch-all also wraps a null layout returned by the getter, because the
                // validate call then throws NullPointerException.
                throw new IllegalArgumentException("Error Validating  Layout : "+excp.getMessage());
            }
        } else {
            // layout is the source explicitly set data
            dataSourceLayout = layout;
        }

        Row [] rows = dataSourceLayout.getRow();

        // get Simple & Complex components and register them
        for (int i=0; i<rows.length; i++) {
            // Register Simple page components
            SimpleComponent [] sc = rows[i].getSimpleComponent();
            for (int j=0; j< sc.length; j++) {
                SimpleComponent comp = sc[j];

                // get name & type
                String name = comp.getName();
                // The type code is looked up in simpleTypes. A code with no entry gives a null
                // class, which is still registered, and creation fails later when that child is
                // built.
                int type = comp.getType().getType();

                // get the corresponding map entry for the navigationType
                Class map = (Class)simpleTypes.get(new Integer(type));

                // pageId namespace is prepended to avoid child name collision with other page child components
                String pageIdStr = renderablePage.getId().replace('.','-');
                String nameStr = name.replace('.','-');
                String compName = pageIdStr + "__" + nameStr;

                // register child
                parent.registerChild(compName, map);
                // update simple component value into map
                componentHash.put(compName, comp);
                // update all page info map for better navigation
                getComponentInfo().put(compName, map);
                // update the name=>Map mapping for the compName
                childMap.put(compName, map);
            }

            // Register complex page components
            ComplexComponent[] cc = rows[i].getComplexComponent();
            for (int j=0; j< cc.length; j++) {
                ComplexComponent comp = cc[j];

                // get name & type
                String name = comp.getName();
                int type = comp.getType().getType();

                // get the corresponding map entry for the navigationType
                Class map = (Class)complexTypes.get(new Integer(type));

                // pageId namespace is prepended to avoid child name collision across
                // diff. page child components
                String pageIdStr = renderablePage.getId().replace('.','-');
                String nameStr = name.replace('.','-');
                String compName = pageIdStr + "__" + nameStr;

                // register child
                parent.registerChild(compName, map);
                // update complex component value into map
                componentHash.put(compName, comp);
                // update all page info map for better navigation
                getComponentInfo().put(compName, map);
                // update the name=>Map mapping for the compName
                childMap.put(compName, map);

                // if action table then register the respective children
                if (map.equals(CCActionTable.class)) {
                    // reuse a table model already held in the tableInfo map
                    CCActionTableModelInterface ccmodel =
                        (CCActionTableModelInterface)getTableInfo().get(compName);

                    if (ccmodel == null) {
                        // otherwise get the actiontable model from the bean using reflection
                        try {
                            String modelRef = comp.getModelReference();
                            StringTokenizer tokenizer = new StringTokenizer(modelRef,".",false);
                            String scope = tokenizer.nextToken();
                            String beanName = tokenizer.nextToken();

                            RequestContext requestContext = ((RequestHandlingViewBase)parent).getRequestContext();

                            CCModelBeanInterface bean = getModelBean(requestContext, scope);
                            String methodName = "get"+beanName.substring(0,1).toUpperCase()+beanName.substring(1,beanName.length());
                            Class[]  params   = {String.class};
                            Method m = bean.getClass().getMethod(methodName,params);
                            // set a ccwizardcontext to the modelbean to be retrieved
                            bean.setWizardContext(new CCWizardContext(this, requestContext));

                            // If the getter returns null, the call to registerChildren below
                            // throws NullPointerException.
                            ccmodel = (CCActionTableModelInterface) m.invoke(bean,new Object [] { comp.getName()});
                        } catch (NoSuchMethodException nse) {
                            throw new IllegalArgumentException("Method not found : " +nse.getMessage());
                        } catch (IllegalAccessException iae) {
                            throw new IllegalArgumentException(iae.getMessage());
                        } catch (InvocationTargetException ite) {
                            throw new IllegalArgumentException(ite.getMessage());
                        }
                    }
                    // register the child
                    ccmodel.registerChildren(parent);

                    // update the table info map
                    getTableInfo().put(compName, ccmodel);
                } //end of if

            } //end of for loop ComplexComps
        } // end of for loop rows
    }

    public String getWizardName() {
      return wizardName;
    }

    public void setWizardName(String string) {
      wizardName = string;
    }

    public Hashtable getComponentInfo() {
        return componentInfo;
    }

    public void setComponentInfo(Hashtable hashtable) {
        componentInfo = hashtable;
    }

    public Hashtable getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(Hashtable hashtable) {
        tableInfo = hashtable;
    }

    public int getActiveTab() {
        return activeTab;
    }

    public String getCurrentPage() {
        return currentPageId;
    }

    public void setActiveTab(int i) {
        activeTab = i;
    }

    public void setCurrentPage( String pageId) {
        currentPageId = pageId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int i) {
        pageCount = i;
    }

    public Wizard getParsedWizardInstance() {
        return wizard;
    }

    public String getSourcePage() {
        return sourcePageId;
    }

    public void setSourcePage(String string) {
        sourcePageId = string;
    }

    public int getCurrentCommand() {
        return currentCommand;
    }

    public void setCurrentCommand(int c) {
        currentCommand = c;
    }

    /**
     *  Obtains the value of the specified attribute
     *
     *  @param attributeName The attribute name
     *
     *  @return The attribute value
     */
    public Object getValue(String attributeName) {
        // Delegates unchanged to DefaultModel, which stores values by attribute name.
        return super.getValue(attributeName);
    }

    /**
     *  Modifies the value of the specified attribute
     *
     *  @param attributeName The attribute name
     *  @param attributeValue The attribute value
     *
     *  @throws ValidationException Thrown if the specified attribute access
     *                              is read-only
     */

    public void setValue(String attributeName, Object attributeValue) throws ValidationException {
        super.setValue(attributeName, attributeValue);
    }

    public boolean isFinishPage(String pageId) {
        int pageCount = wizard.getPageCount();
        int index     = getPageIndex(pageId);

        // Only the upper bound is checked here. A missing page id gives index -1, getPage then
        // returns null, and reading its onFinish throws.
        if(index >= pageCount) {
            return false;
        }

        Page page = getPage(pageId);
        // A page counts as a finish page exactly when the descriptor gives it an onFinish value.
        return ((page.getOnFinish() != null)?true:false);
    }

    // BEGIN : Error-validation handling
    public void addValidationErrorFields(String pageId, String [] fieldNames) {
        // Error fields are stored per page index, not per page id. Ids that are unknown or out of
        // range are ignored without any error.
        int index = getPageIndex(pageId);
        int pageCount = wizard.getPageCount();

        if((index >= pageCount) || (index < 0)) {
            return;
        }

        // convert to Integer for map look-up
        Integer ind = new Integer(index);
        Vector v = (Vector)validationErrorsMap.get(ind);

        if(v==null) {
            v = new Vector();
            validationErrorsMap.put(ind, v);
        }

        // append fieldNames to the existing list
        for(int i=0;i<fieldNames.length;++i) v.add(fieldNames[i]);
    }
    public void clearValidationErrorFields() {
        validationErrorsMap.clear();
    }
    public void clearValidationErrorFields(String pageId) {
        int index = getPageIndex(pageId);
        int pageCount = wizard.getPageCount();

        if((index >= pageCount) || (index < 0)) {
            return;
        }

        // convert to Integer for map look-up
        Integer ind = new Integer(index);
        validationErrorsMap.remove(ind);
    }
    public void setValidationErrorFields(String pageId, String [] fieldNames) {
        int index = getPageIndex(pageId);
        int pageCount = wizard.getPageCount();

        if((index >= pageCount) || (index < 0)) {
            return;
        }

        // convert to Integer for map look-up
        Integer ind = new Integer(index);
        Vector v = (Vector)validationErrorsMap.get(ind);

        if(v==null) {
            v = new Vector();
            validationErrorsMap.put(ind,v);
        }

        // add fieldNames to the vector - clearing old contents
        v.removeAllElements();
        for(int i=0;i<fieldNames.length;++i) v.add(fieldNames[i]);
    }

    /**
     * @see CCWizardModelInterface
     */
    public boolean isFieldInError(String pageId, String fieldName) {
        boolean found = false;
        int index = getPageIndex(pageId);
        int pageCount = wizard.getPageCount();

        if((index >= pageCount) || (index < 0)) {
            return false;
        }

        Vector v = (Vector)validationErrorsMap.get(new Integer(index));
        if(v==null) return false;

        // they could pass name unqualified or fully qualified
        // names. So, accept both forms...
        if(v.contains(fieldName)) {
            found = true;
        } else {
            // Field names may be stored either bare or qualified with the page index. For index 2
            // and field "email", both "email" and "page2.email" match.
            String name = "page"+index+"."+fieldName;
            if(v.contains(name)) found = true;
        }
        return found;
    }
    // END : Error-validation handling


    protected View createTableChild(View parent, String name) {
        View child = null;
        Object value = null;

        // get each table model and find if the child can be created.

        boolean found = false;
        Iterator i = getTableInfo().values().iterator();

        // The first table that reports support for the name creates the child. Null is returned
        // when no table claims it.
        while(i.hasNext() && !found) {
            CCActionTableModelInterface m = (CCActionTableModelInterface)i.next();
            // determine who can handle this child creation request
           if (m.isChildSupported(name)) {
               child = m.createChild(parent, name);
               found = true;
           }
        }

        // return objects rendered on the table objects
        return child;
    }

    /**
     *  This helper method obtains the instance of the CCModelBeanInterface from the context created
     *  for the valid scope in end the http request. If not found then it creates a new instance of
     *  of the bean and returns it.
     */
    public CCModelBeanInterface getModelBean(RequestContext context,String scope) {

        // Beans live in a map held as a request attribute, so each request starts with no beans. A
        // bean is created once per scope id in that request and then reused.
        Map map = (Map)context.getRequest().getAttribute(MODEL_BEAN_MAP);

        if (map == null) {
            // then redefine a new hashtable to add the key value pair of
            // ID=> CCModelBeanIntrerface
            map = new HashMap();
        }

        // from the map obtain the ModelBeanInterface
        CCModelBeanInterface bean = (CCModelBeanInterface)map.get(scope);

        if (bean == null) {

            // Scope ids are matched against the descriptor's model beans in declaration order, and
            // the first matching id is used.
            ModelBean [] beans = wizard.getModelBean();
            ModelBean nd = null;
            for (int i =0; i<beans.length; i++) {
                if (scope.equals(beans[i].getId())) {
                    nd = beans[i];
                    break;
                }
            }
            // name does not map to scope
            if (nd == null) {
                throw new RuntimeException("ModelReference does NOT match any  of the defined model References");
            }

            // Now instantiate it
            try {
                // The class needs a public no-argument constructor. Any failure, including a
                // missing class, is reported only as a generic IllegalArgumentException without
                // the cause.
                bean = (CCModelBeanInterface)Class.forName(nd.getClassName()).newInstance();
                map.put(scope, bean);
            } catch (Exception  e) {
                throw new IllegalArgumentException("Error creating model bean");
            }
        } // end of if bean

        // always set it back to rc
        context.getRequest().setAttribute(MODEL_BEAN_MAP, map);

        return bean;
    }

    /**
     * This method takes refers to an existing mechanism to store
     * XML strings, file names, other content
     */
    protected Object getComponentValue(SimpleComponent component, String mechanism) {
        // Returns a new empty Object whatever the arguments are.
        return new Object();
    }

    /**
     * This utility method returns the page information for the given page name. The decision to
     * access the page is based on the calls to getPageIndex. Its the responsibility of the Layout
     * developer to ensure that the super set of components is required across all pages
     *
     * @param pageId name of the page whose configuration is desired
     * @return the Page information for the named page. If page does not exist than a null is returned
     */
    public Page getPage(String pageId) {
        Page p = null;
        if (pageId == null)
            return p;

        // get the page index
        int index = getPageIndex(pageId);

        // only look up pages that are mapped
        if (index != -1)
            p = (wizard.getPage(index));

        return p;
    }


    /**
     * This method inspects the pageMap to retrieve the index of the requested page.
     *
     * @return the page location index or -1 if no page mapped
     */
    public int getPageIndex(String pageId) {
        int pageIndex = -1;
        if (pageId == null) return pageIndex;

        // getPageMap builds the map on first use, so this lookup may throw if the descriptor has
        // zero or several first pages.
        Integer value = ((Integer)getPageMap().get(pageId));
        if (value != null) pageIndex = (value.intValue());

        return pageIndex;
    }


    protected Map getPageMap() {

        if(pageMap == null) {
            initPageMap();
        }
        return pageMap;
    }


    protected void initPageMap() {
        boolean defined = false;

        // The map is built only once. A later change to pageCount does not rebuild it.
        if(pageMap == null) {
            pageMap = new Hashtable();

            for(int i=0; i<pageCount; i++) {
                Page p = wizard.getPage(i);
                if (p.getIsFirstPage()) {
                    // Exactly one page must be flagged as first. On failure pageMap is reset to
                    // null, so the next getPageMap call retries the build and throws again instead
                    // of returning a partial map.
                    if (defined)  {
                        pageMap = null;
                        throw new IllegalArgumentException("More than one Page defined as First page");
                    }
                    defined = true;
                    firstPage = p.getId();
                }
                // Page ids map to their position in the descriptor. If an id appears twice, the
                // later index wins.
                pageMap.put(p.getId(), new Integer(i));
            }

            if (!defined) {
                pageMap = null;
                throw new IllegalArgumentException("Wizard Descriptor does not define the first page");
            }
        }
    }

    public void setVisitedPages(ArrayList v) {
        visitedPages = v;
    }
    public ArrayList getVisitedPages() {
        return visitedPages;
    }
    public String getFirstPage() {
        return firstPage;
    }
    public void setFirstPage(String name) {
        // Only ids present in the descriptor are accepted, and null is rejected because
        // getPageIndex returns -1 for it.
        if(getPageIndex(name) == -1) {
            throw new IllegalArgumentException("Cannot set '"+name+"' as first Page. "+
                                                "No such page found in XML descriptor");
        }
        firstPage = name;
    }



    // error message for messages
    public void setErrorMessage(String errorMessage) {
        // The list is created on first use. Until a message is added, getErrorMessages returns
        // null rather than an empty list.
        if(errorMessages == null)
            errorMessages = new ArrayList();
        errorMessages.add(errorMessage);
    }

    public List getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessage(List errorMsgs) {
        if(errorMessages == null)
           errorMessages = new ArrayList();
        // Messages are appended to any already held. This method never clears earlier messages.
        errorMessages.addAll(errorMsgs);
    }

    // primary key or constant key mapping to the scoped set bean in the request
    public static final String MODEL_BEAN_PREFIX = "_modelbean_.";

    /**
     *  This helper method obtains the instance of the CCModelBeanInterface from the context created
     *  for the valid scope in end the http request. If not found then it creates a new instance of
     *  of the bean and returns it.
     */
    public static CCModelBeanInterface getModelBean(
                                           RequestContext context,
                                           Wizard wizard,
                                           String scope)
    {
        // form the modelbean prefix key and obtain instance from the request context
        String key = MODEL_BEAN_PREFIX+scope;
        // A bean is cached under "_modelbean_."+scope for the rest of the request. Unlike the
        // instance lookup, an unknown scope is reported with the class name it resolved to, which
        // may be null.
        CCModelBeanInterface bean = (CCModelBeanInterface)context.getRequest().getAttribute(key);

        if(bean == null) {
            // attempt to create the bean with it's declard scope constraints
            String beanName = getClassName(scope, wizard);
            try {
                // A null class name is turned into ClassNotFoundException so that an undeclared
                // scope gets the same message as a class that cannot be loaded.
                if (beanName == null)
                    throw new ClassNotFoundException();
                // instantiate a bean
                bean = (CCModelBeanInterface)Class.forName(beanName).newInstance();
            } catch (ClassNotFoundException ce) {
                throw new IllegalArgumentException("no bean with id '"+scope+"' was found." +
                                                   " ClassName ("+beanName+")");
            } catch (InstantiationException ie) {
                throw new IllegalArgumentException("no bean with id '"+scope+"' was found."+
                                                   " ClassName ("+beanName+")");
            } catch (IllegalAccessException iae) {
                throw new IllegalArgumentException("no bean with id '"+scope+"' was found."+
                                                   " ClassName ("+beanName+")");
            }
        }

        // A successful newInstance never returns null, so this check only guards a null attribute
        // value that somehow escaped creation above.
        if(bean == null)
            throw new IllegalArgumentException("no bean with id '"+scope+"' was found");

        // set the newly created bean into the context for further retrieval in the request
        context.getRequest().setAttribute(key, bean);
        return bean;
    }


    // need to take into account of scoping though. Its meaningless if the same name is used across
    // different scopes.
    public static String getClassName(String scope, Wizard wizard) {
        ModelBean [] beans = wizard.getModelBean();
        boolean found = false;
        String beanName = null;

        // The loop does not stop at the first match, because found is never set. When several
        // model beans share an id, the class of the last one is returned.
        for (int i =0; i<beans.length && !found; i++) {
            if (scope.equals(beans[i].getId())) {
                beanName = beans[i].getClassName();
            }
        }
        return beanName;
    }


    // Flag to determine whether to reload the parent page
    public void setReloadParentOnClose(boolean value) {
        // Defaults to true, so the parent page is reloaded on close unless this is turned off.
        reloadParent = value;
    }
    public boolean reloadParentOnClose() {
        return reloadParent;
    }
}
