package com.sun.jade.cim.util;

import com.sun.jade.util.unittest.UnitTest;

import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Object path that can also remember the concrete CIMBean class it came from, so createBean can
 * build a fresh instance of that class later.
 */
public class CIMReference extends CIMObjectPath {
    public CIMReference() {
        super();
    }

    public CIMReference(String objectname) {
        super(objectname);
    }

    public CIMReference(String objectname, String namespace) {
        super(objectname, namespace);
    }

    public CIMReference(String objectname, Vector keys) {
        super(objectname, keys);
    }

    /**
     * Copies only the object name and keys; the namespace and host of op are not carried over. A
     * null op yields an empty path.
     */
    public CIMReference(CIMObjectPath op) {
        super();
        if (op != null) {
            setObjectName(op.getObjectName());
            setKeys(op.getKeys());
        }
    }

    /**
     * Only this constructor records beanClassName; every other constructor leaves it null, so
     * createBean returns null for those references.
     */
    public CIMReference(CIMBean bean) {
        super();
        if (bean != null) {
            setObjectName(bean.getCIMObjectPath().getObjectName());
            setKeys(bean.getCIMObjectPath().getKeys());
            beanClassName = bean.getClass().getName();
        }
    }

    /**
     * The argument is not parsed; the result is always an empty reference.
     */
    public static CIMReference valueOf(String osString) {
        return new CIMReference();
    }

    public String toString() {
	return super.toString();
    }

    /*
     * Returns the value of the specified key property:
     * Returns null if none of the properties have the specified name.
     */
    public CIMValue getKeyValue(String keyname) {
        // Key names match without regard to case, and the first match wins when several keys share
        // a name.
        Vector keys = getKeys();

        for (int i = 0; i < keys.size(); i++) {
            CIMProperty p = (CIMProperty)keys.get(i);
            if (p.getName().equalsIgnoreCase(keyname)) {
                return p.getValue();
            }
        }
        return null;
    }

    /*
     * Instantiates the bean pointed to by this CIMReference, if the CIMBean
     * class is available as determined by the current classpath.
     * Returns null if no bean class is known or it cannot be instantiated.
     */
    public CIMBean createBean() {
        if (beanClassName == null) {
            return null;
        }

        Class beanClass;
        try {
            // Loads through this class's own loader, so the bean class must be visible to it.
            // Without a no-arg constructor the instance cannot be created, and null is returned.
            beanClass = getClass().getClassLoader().loadClass(beanClassName);
        } catch (ClassNotFoundException e) {
            return null;
        }

        try {
            return (CIMBean)beanClass.newInstance();
        } catch (IllegalAccessException ex) {
            return null;
        } catch (InstantiationException ex) {
            return null;
        }
    }

    /*
     * Creates a CIMReference relative to default namespace.
     */
    public static CIMReference getRelativeObjectPath(CIMObjectPath cop) {
        // A null input gives null rather than an empty reference. Like the copy constructor, this
        // keeps only the name and keys.
        if (cop == null) {
            return null;
        }

        CIMReference cr = new CIMReference();
        cr.setObjectName(cop.getObjectName());
        cr.setKeys(cop.getKeys());
        return cr;
    }

    private String beanClassName;

    /**
     * Regression tests for the CIMReference class.
     */

    public static class Test extends UnitTest {
        public void test() throws Exception {
            CIMBean cl = null;
            CIMObjectPath cop = null;
            String propNameString = "Name";
            String propValue = "abba";

            /*
             * Test the constructors for the CIMReference class.
             */

            // Default constructor

            CIMReference cref1 = new CIMReference();

            // Constructor for the CIM objectname

            CIMReference cref2 = new CIMReference("CIM_ManagedElement");

            // Constructor for an object name and a namespace

            CIMReference cref3 = new CIMReference("CIM_ManagedElement", 
                "/root/namespace");

            // Constructor for an object name and a propertylist.

            Vector v = new Vector();
            v.add(new CIMProperty(propNameString, new CIMValue(propValue)));
            CIMReference cref4 = new CIMReference("CIM_ManagedElement", v);

            /*
             * Test the getKeyValue() method of the class CIMReference.
             */
            CIMReference cref5 = new CIMReference(cref4);
            // cref5 is copied from cref4, so this also checks that the copy constructor keeps the
            // keys.
            assertEquals((String)cref5.getKeyValue(propNameString).getValue(),
                    propValue);

            /*
             * Test the Cimbean constructor of the CIMReference class.
             */
            
            CIMReference cref7 = new CIMReference(cl);
        }
    }
}
