package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.cim.bean.CIM_UninterruptiblePowerSupply;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A concrete class of Action.  This action class will
 * modify CIM objects that is passed in.  A user can define 
 * which attributes to modify and what value to assign to the
 * attribute in the following format:
 *
 * AttrList1, AttrList2, AttrList3 -> ValueList1, ValueList2, ValueList3
 * We will have a mapping:
 * AttrList1 -> ValueList1
 * AttrList2 -> ValueList2
 * AttrList3 -> ValueList3
 *
 * There will be a modifyClassName so we know which class of 
 * object may be modified.
 *
 * Need to know what method to set value into the attribute.
 * The setter method is always "set" + attribute name.  So we have
 * to find the method to call by using invoke.
 *
 * The action will first modify the attribute, and then pass
 * the object into a RecordAction to record the changes in 
 * persistence.
 */

public class ModifyAction extends Action {

    private String modifyClassName;
    private Hashtable namevalueModification;

    public static final String MODIFY_CLASS = ".ModifyClass";
    public static final String ATTR_LIST = ".AttrList";
    public static final String VALUE_LIST = ".ValueList";

    private static final String[] propertyNames = {
        MODIFY_CLASS, ATTR_LIST, VALUE_LIST
    };

    public static String[] getPropertyNames() { return propertyNames; }

    public ModifyAction(String actionName) {
        super(actionName);
    }

    public void doAction(NSMEvent event, Context context) throws ActionNotExecutedException {
        throw new UnsupportedOperationException();

    }

    /**
     * Only the first element of the collection is modified; an empty collection fails with an
     * index exception.
     */
    public void doAction(Collection attributeCollection, Context context) throws ActionNotExecutedException {
      
        Object []object = attributeCollection.toArray();
        
        Object modifyObject = object[0];
        Class modifyClass;

        // An object of any other class than modifyClassName is an error.
        if (!modifyObject.getClass().getName().equalsIgnoreCase(modifyClassName)) {
            throw new IllegalStateException("Modify class name not defined properly ");
        }
               
        // Class of the object to modify
        modifyClass = modifyObject.getClass();
        
        // Define the parameter list for the valueSetter.
        Class valueSetterParaList[] = { String.class };
        

        // For all attributes in the list, set the value through setter.
        // With the above, there is only one argument for Method.invoke.

        Enumeration names = namevalueModification.keys();
        // Each attribute is set independently; a missing or failing setter is logged and the
        // remaining attributes are still applied.
        while (names.hasMoreElements()) {
            try {
                String name = (String)names.nextElement();

                // I cannot convert the value to a type since I do not
                // know what is the attribute's type from the Strings that
                // are passed into here. Thus, I have to use String since
                // all appropriate values can be converted into String,
                // e.g. '1' -> "1".

                Method method = 
                    modifyClass.getMethod("set" + name,
                                          valueSetterParaList);

                // The setter must take a single String argument; setters with other parameter
                // types are not found.
                method.invoke(modifyObject, new Object[] { namevalueModification.get(name) });
                

            } catch (NoSuchMethodException e) {
                Report.error.log(e, "FAILED TO INVOKE Modify Action - No Such method");
            } catch (IllegalAccessException e) {
                Report.error.log(e, "FAILED TO INVOKE Modify Action - Illegal Access Exception");
            } catch (InvocationTargetException e) {
                Report.error.log(e, "FAILED TO INVOKE Modify Action - Invocation Target Exception");
            }   // catch           
        } // while 




        // Record the bean through RecordAction class
        // This will be create a RecordAction class on the fly
        // The is no need to keep the Action and put it in the PolicyGroup
        Collection recordCollection = new Vector();
        // The modified object is written through a temporary RecordAction with a fresh context, so
        // the caller's context is not shared with it.
        recordCollection.add(modifyObject);
        try {
            new RecordAction(getActionName()).doAction(recordCollection, new Context());
        } catch(ConnectionException e) {
            throw new ActionNotExecutedException("Unable to record to the database", e);
        }
    }

    public Properties toProperties() 
        throws PropertiesPersistenceException {

        Properties props = super.toProperties();
        // Since the name value pair was built from the other properties,
        // we need to map it back into AttrList and ValueList properties

        StringBuffer listOfAttrs = new StringBuffer();
        StringBuffer listOfValues = new StringBuffer();

        // Hashtable order is unspecified, so the rebuilt lists may come out in a different order
        // than configured, but attribute and value positions still line up.
        Iterator iter = namevalueModification.keySet().iterator();
        
        while (iter.hasNext()) {
            String attr = (String)iter.next();
            listOfAttrs.append(attr);
            listOfValues.append((String)namevalueModification.get(attr));
            if (iter.hasNext()) {
                listOfAttrs.append(",");
                listOfValues.append(",");
            }
        }

        propertyValues.put(ATTR_LIST, listOfAttrs);
        propertyValues.put(VALUE_LIST, listOfValues);

        writeProperties(props, propertyNames, propertyValues);

        return props;
    }

    /**
     * There are two parts to the attribute and value for modification
     * The two strings of attributes and values must have same number of 
     * elements in each string.
     */
    public void fromProperties(Properties modProps) 
        throws PropertiesPersistenceException {

        propertyValues = readProperties(modProps, propertyNames);

        modifyClassName =  (String) propertyValues.get(MODIFY_CLASS);
        String attrList = (String) propertyValues.get(ATTR_LIST);
        String valueList = (String) propertyValues.get(VALUE_LIST);


        if (modifyClassName == null) {
            throw new PropertiesPersistenceException(getActionName() + 
                                                     " Action must define " + MODIFY_CLASS);
        }

        if (attrList == null) {
            throw new PropertiesPersistenceException(getActionName() + 
                                                     " Action must define " + ATTR_LIST);
        }

        if (valueList == null) {
            throw new PropertiesPersistenceException(getActionName() + 
                                                     " Action must define " + VALUE_LIST);
        }

        Vector attributeVector = new Vector();
        // Empty tokens are dropped, so "a,,b" gives two attributes, not three.
        StringTokenizer st = new StringTokenizer(attrList, ",");
        while (st.hasMoreTokens()) {
            attributeVector.add(st.nextToken().trim());
        }
        
        Vector valueVector = new Vector();
        st = new StringTokenizer(valueList, ",");
        while (st.hasMoreTokens()) {
            valueVector.add(st.nextToken().trim());
        }

        namevalueModification = new Hashtable();
        try {
            // More values than attributes ignores the extras; fewer values raise an index error,
            // which is logged and rejects the configuration.
            for (int i=0; i < attributeVector.size(); i++) {
                namevalueModification.put((String)attributeVector.elementAt(i), 
                                          valueVector.elementAt(i));
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException npe) {
            Report.error.log(npe, getActionName() + "ModifyAction AttrList and ValueList " +
                             "length do not match!");
            throw new PropertiesPersistenceException(getActionName() +
                                                     " Action " + ATTR_LIST + " and " + VALUE_LIST +
                                                     " length do not match");
        }

    } //end properties method


    public static class Test extends UnitTest {
        public void testModifyAction() {
            try {
                CIM_UninterruptiblePowerSupply cim_temp = 
                    new CIM_UninterruptiblePowerSupply();

                Hashtable tempTable = new Hashtable();
                tempTable.put("PowerSource", "10");

                Properties toProps = new Properties();
                
                toProps.setProperty("Action.TestAction" + MODIFY_CLASS,
                                    cim_temp.getClass().getName());

                toProps.setProperty("Action.TestAction" + ATTR_LIST,
                                    "PowerOnHours, Caption");
                toProps.setProperty("Action.TestAction" + VALUE_LIST,
                                    "10, testString");
                
                
                Vector testVector = new Vector();
                testVector.add(cim_temp);
                
                // Only configuration parsing is exercised here; the action is not run on the bean.
                Action ma = new ModifyAction("TestAction");
                ma.fromProperties(toProps);
                
            } catch (Exception e) {
                e.printStackTrace();
                fail(e.getMessage());
            }
        }        
    }

    public static void main(String []args) {
        new ModifyAction.Test().testModifyAction();
    }
}
