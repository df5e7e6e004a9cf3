package com.sun.jade.cim.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Provides common <code>fromProperties()</code> and 
 * <code>toProperties()</code> implementations.
 *
 */
public abstract class CIMBeanBase implements CIMBean {
    
    private static final String MOF_PROP_TYPE = "MOF";
    private static final String XML_PROP_TYPE = "XML";
    private static final String sccs_id = 
	"@(#)CIMBeanBase.java\t1.14 05/08/03 SMI";

    /**
     * Creates a set of <tt>Properties</tt> that represents this <tt>CIMBean</tt>.
     *
     * @return a set of <tt>Properties</tt> which represents this <tt>CIMBean</tt>.
     */
    public Properties toProperties() {

        return toProperties(false);
    }

    /**
     * Creates a set of display <tt>Properties</tt> that represents this 
     * <tt>CIMBean</tt>.
     *
     * @return a set of display <tt>Properties</tt> which represents the 
     * <tt>CIMBean</tt>.
     */
    public Properties toDisplayProperties() {

        return toProperties(true);
    }

    private Properties toProperties(boolean doDisplay) {

        Properties result = new Properties();

        Map map = new HashMap();
        readPropertyValues(map);
        Iterator i = new TreeMap(map).entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry)i.next();
            String key = (String)e.getKey();
            Object value = e.getValue();
            if (value == null) 
                continue;
            String v = null;
            if (doDisplay) {
                if (value instanceof Object[] || 
                    value instanceof CIMDateTime) {
                    v = CIMBeanUtil.toStringValueFromObject(value);
                } else
                    v = getMappedValue(key, value);
            } else 
                v = CIMBeanUtil.toStringValueFromObject(value);
            result.setProperty(key, v);
        }
        
        return result;
    }

    private String getMappedValue(String propertyName, Object value) {
        try {
            Class iClass = getClass();
            String valuesOfMN = new StringBuffer().
                append("valuesOf").append(propertyName).toString();
            String valueMapMN = new StringBuffer().
                append("valueMapFor").append(propertyName).toString();
            Class[] arg_c = new Class[0];
            Object[] args = new Object[0];
            Method valuesOfM = iClass.getMethod(valuesOfMN, arg_c);
            Method valueMapM = null;
            try {
                valueMapM = iClass.getMethod(valueMapMN, arg_c);
            } catch (NoSuchMethodException e) {}
            if (valueMapM != null) 
                return CIMBeanUtil.
                    toStringValue(value, (String[])valuesOfM.invoke(this, args),
                         (String[])valueMapM.invoke(this, args));
            else 
                return CIMBeanUtil.
                    toStringValue(value, (String[])valuesOfM.invoke(this, args));
        }  catch (Exception e) {
            return value.toString();
        }
    }

    /**
     * Creates a <tt>CIMBean</tt> from its XML representation.
     * @param xml the XML to convert to a CIMBean.
     * @return the bean, or null if it could not be created.
     * @exception CIMException WBEM related exception.
     */
    public static CIMBeanBase fromBeanXML (String xml) throws CIMException {
        return BeanXML.fromBeanXML(xml);
    }

    /**
     * Creates an XML representation of this bean and its descendants.
     *
     * @return The bean converted to XML
     */
    public String toBeanXML() {
        return BeanXML.toBeanXML(this);
    }

    /**
     * Creates a <tt>CIMClass</tt> from a <tt>CIMBean</tt>.
     *
     * @return The <tt>CIMClass</tt> representation of the bean.
     * @exception CIMException WBEM related exception.
     */
    public CIMClass getCIMClass() throws CIMException {
        CIMBeanBase iBean = this;
	try {
	    Class iClass = iBean.getClass();
	    CIMClass result = new CIMClass(_getRootClassName(iClass.getName()));
	    result.setSuperClass(_getRootClassName(iClass.getSuperclass().getName()));
	    Method[] methods = iClass.getMethods();
	    for (int i=0; i<methods.length; i++) {
		Method m = methods[i];
		String methodName = m.getName();
		if (methodName.equals("getClass") && "java.lang.Class".
                    equals(m.getReturnType().getName())) 
                    continue;
                if (methodName.startsWith("getCIM"))
                    continue;
		if (methodName.startsWith("get")) {
		    CIMProperty p = new CIMProperty(methodName.substring(3));
		    CIMDataType dt = CIMDataType.getDataType(m.
			    getReturnType().getName());
		    p.setType(dt);
		    result.addProperty(p);
		}
	    }
	    return result;
	} catch (Exception e) {
	    throw new CIMException();
	}
    }

    /**
     * Creates a <tt>CIMInstance</tt> from this <tt>CIMBean</tt>.
     *
     * @return The <tt>CIMInstance</tt> representation of the bean.
     * @exception CIMException WBEM related exception.
     */
    public CIMInstance toCIMInstance() throws CIMException {
	if (getCIMClass() != null) {
            CIMInstance result = getCIMClass().newInstance();
            writeCIMInstance(result);
	    return result;
	}
	return null;
    }

    private static String _getRootClassName(String className) {
	int pos = className.lastIndexOf(".");
	if (pos>0) return className.substring(pos+1);
	else return className;
    }

    /**
     * Does nothing; subclasses may override it.
     */
    public void fromProperties(Properties props) {
    }

    /**
     * Creates a <tt>CIMBean</tt> from a set of <tt>Properties</tt>.
     *
     * @param props the set of <tt>Properties</tt> to be used to initialized
     * this <tt>CIMBean</tt>.
     */
    private void fromProperties(Properties props, String propType) {
        CIMBeanBase iBean = this;
	Class iClass = iBean.getClass();
        Class[] methodArgTypes = {java.lang.String.class};
        Object[] methodArgs = new Object[1];
        Method method = null;
	SortedMap m = new TreeMap(props);
	Iterator i = m.entrySet().iterator();
	while (i.hasNext()) {
	    Map.Entry e = (Map.Entry)i.next();
	    String key = (String)e.getKey();
	    String value = (String)e.getValue();
	    try {
		if (propType.equals(MOF_PROP_TYPE)) {
		    Method m2 = iClass.getMethod("get"+key, new Class[0]);
		    if (!m2.getReturnType().isArray() && 
                        value.startsWith("\"") &&
			value.endsWith("\"")) {
			value = value.substring(1,value.length()-1);
		    }
		}
	    } catch (Exception ex) {
	    }
	    try {
		if (value == null) throw new NullPointerException();
		method = iClass.getMethod("parse"+key, methodArgTypes);
		methodArgs[0] = value;
		method.invoke(iBean, methodArgs);
	    } catch (Exception e1) {
                try {
                    method = iClass.getMethod("set"+key, methodArgTypes);
                    methodArgs[0] = value;
                    method.invoke(iBean, methodArgs);
                } catch (Exception ex) {
                    // property has no usable parse or set method; skip it
                }
                continue;
            }
	}
    }

    /**
     * Creates a <tt>CIMBean</tt> from a set of MOF <tt>Properties</tt>.
     *
     * @param props the set of <tt>Properties</tt> to be used to initialized
     * this <tt>CIMBean</tt>.
     */
    public void fromMOFProperties(Properties props) {
	fromProperties(props, MOF_PROP_TYPE);
    }

    /**
     * Returns an empty <tt>CIMObjectPath</tt>.
     * @see CIMBean.getCIMObjectPath
     */
    public CIMObjectPath getCIMObjectPath() {
	return new CIMObjectPath();
    }

    /**
     * Two beans are equal when they are of one class and name one object: their object paths
     * (their keys) are equal, as a bean of one report and its copy in the next report are. A bean
     * whose path has no key names no object, and equals only itself.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;
        CIMObjectPath path = getCIMObjectPath();
        return !path.getKeys().isEmpty() && path.equals(((CIMBean)o).getCIMObjectPath());
    }

    public int hashCode() {
        return getCIMObjectPath().hashCode();
    }

    /**
     * Sets this bean's properties from the values in the instance,
     * calling the matching setters.
     * @see CIMBean.readCIMInstance
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException {
	Class iClass = getClass();
	Set names = new HashSet();
	readPropertyNames(names);
	Iterator i = names.iterator();
	while (i.hasNext()) {
	    String name = (String)i.next();
	    CIMProperty prop = inst.getProperty(name);
	    if (prop == null)
		continue;
	    CIMValue cv = prop.getValue();
	    if (cv == null)
		continue;
	    Object[] methodArgs = {cv.getValue()};
	    Class[] methodArgTypes = new Class[1];
	    methodArgTypes[0] = CIMBeanUtil.getClassFromType(cv.getType());
	    try {
		iClass.getMethod("set"+name, methodArgTypes).
		    invoke(this, methodArgs);
	    } catch (NoSuchMethodException e) {
		throw new CIMException();
	    } catch (IllegalAccessException e) {
		throw new CIMException();
	    } catch (InvocationTargetException e) {
		throw new CIMException();
	    }
	}
    }

    /**
     * Equivalent to calling <code>writeCIMInstance(inst)</code>.
     * @see CIMBean.writeCIMInstance
     */
    public void writeCIMInstance(CIMInstance inst, boolean local) 
	throws CIMException 
    {
	writeCIMInstance(inst);
    }

    /**
     * Copies this bean's property values into the instance; arrays
     * are stored as vectors.
     * @see CIMBean.writeCIMInstance
     */
    public void writeCIMInstance(CIMInstance inst) throws CIMException 
    {
        Map map = new HashMap();
        readPropertyValues(map);
        Iterator i = new TreeMap(map).entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry)i.next();
            String key = (String)e.getKey();
            Object value = e.getValue();
            if (value instanceof Object[]) {
                Object[] av = (Object[])value;
                Vector v = new Vector(av.length);
                for (int j=0; j<av.length; j++)
                    v.add(av[j]);
                inst.setProperty(key, new CIMValue(v));
                continue;
            }
            inst.setProperty(key, new CIMValue(value));
        }
    }

    /**
     * Creates a copy of this <tt>CIMBeanBase</tt>.
     *
     * @return a copy of this <tt>CIMBeanBase</tt>.
     */
    public Object clone () {

	Properties props = toProperties();
	String name = this.getClass().getName();
	return CIMBeanUtil.createBean(name.substring(name.lastIndexOf(".")+1), props);
    }
}
