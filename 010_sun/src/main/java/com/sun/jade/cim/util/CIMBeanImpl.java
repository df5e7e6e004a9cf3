package com.sun.jade.cim.util;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * Standard <tt>CIMBean</tt> implementation.
 *
 */
public class CIMBeanImpl extends CIMBeanBase
{
    CIMInstance ci;

    /**
     * Default public constructor.
     */
    public CIMBeanImpl()
    {
    }
    
    /**
     * Constructor that takes a <tt>CIMInstance</tt> as a parameter.
     */
    public CIMBeanImpl(CIMInstance ci)
    {
	this.ci = ci;
    }
	
    /**
     * Set <tt>CIMBeans</tt> elements from <tt>CIMInstance</tt>.
     *
     * @param ci The <tt>CIMInstance</tt> to read.
     * @exception CIMException WBEM related exception.
     */
    public void readCIMInstance(final CIMInstance ci) throws CIMException
    {
	this.ci = ci;
    }

    /**
     * Set <tt>CIMInstance</tt> elements from <tt>CIMBeans</tt>.
     * If specified, sets only local (not inherited) elements.
     *
     * @param localOnly Whether to set only local elements.
     * @param result The <tt>CIMInstance</tt> to set elements in.
     * @exception CIMException WBEM related exception.
     */
    public void writeCIMInstance(final CIMInstance result, boolean localOnly)
	throws CIMException
    {
	if (localOnly) {
	    CIMInstance tmp = ci.localElements();
	    result.setAlias(tmp.getAlias());
	    result.setClassName(tmp.getClassName());
	    result.setQualifiers(tmp.getQualifiers());
	    result.setProperties(tmp.getProperties());
	} else writeCIMInstance(result);
    }

    /**
     * Set <tt>CIMInstance</tt> elements from <tt>CIMBeans</tt>.
     *
     * @param result The <tt>CIMInstance</tt> to set elements in.
     * @exception CIMException WBEM related exception.
     */
    public void writeCIMInstance(final CIMInstance result) 
	throws CIMException
    {
	result.setAlias(ci.getAlias());
	result.setClassName(ci.getClassName());
	result.setQualifiers(ci.getQualifiers());
	result.setProperties(ci.getProperties());
    }

    /**
     * Read in the property names and values from the bean.
     * This method is not supported by this class as this is a CIMBeanImpl, 
     * used to implement a CIMInstance with a CIMBean.
     */
    public void readPropertyValues(Map map) {
        throw new UnsupportedOperationException();
    }

    /**
     * Read in the property names from the bean.
     * This method is not supported by this class as this is a CIMBeanImpl, 
     * used to implement a CIMInstance with a CIMBean.
     */
    public void readPropertyNames(Set set) {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a <tt>CIMObjectPath</tt> from this <tt>CIMBean</tt>.
     *
     * @return The <tt>CIMObjectPath</tt> for the bean, or null if no
     * instance has been set.
     */
    public CIMObjectPath getCIMObjectPath()
    {
	if (ci == null) return null;
	return new CIMObjectPath(ci.getClassName(),
				 ci.getKeyValuePairs());
    }

    /**
     * Builds a <tt>CIMClass</tt> from the bean's declared getters.
     */
    public static CIMClass getCIMClass(CIMBean iBean)
    {
	try {
	    Class iClass = iBean.getClass();
	    CIMClass result = new CIMClass(getRootClassName(iClass.getName()));
	    result.setSuperClass(getRootClassName(iClass.getSuperclass().getName()));
	    Method[] methods = iClass.getDeclaredMethods();
	    for (int i=0; i<methods.length; i++) {
		Method m = methods[i];
		String methodName = m.getName();
		if (methodName.startsWith("get")) {
		    Object obj = m.invoke(iBean);
		    CIMProperty p = new CIMProperty(methodName.substring(3));
		    Class rtClass = m.getReturnType();
		    CIMDataType dt = CIMDataType.getDataType(m.
			    getReturnType().getName());
		    p.setType(dt);
		    result.addProperty(p);
		}
	    }
	    return result;
	} catch (Exception e) {}
	return null;
    }

    /**
     * Static implementation of <tt>CIMBean.toProperties</tt>.
     */
    public static Properties toProperties(CIMBean iBean)
    {
	Properties props = new Properties();
	try {
	    Method[] methods = iBean.getClass().getMethods();
	    for (int i=0; i<methods.length; i++) {
		Method m = methods[i];
		String methodName = m.getName();
		if (methodName.startsWith("get") && m.getParameterTypes().length == 0) {
		    Object obj = m.invoke(iBean);
		    if (obj == null) obj = "-";
		    props.setProperty(methodName.substring(3),obj.toString());
		}
	    }
	    return props;
	} catch (Exception e) {}
	return props;
    }

    /**
     * Static implementation of <tt>CIMBean.fromProperties</tt>.
     */
    public static void fromProperties(CIMBean iBean, Properties props)
    {
	try {
	    Method[] methods = iBean.getClass().getMethods();
	    SortedMap m = new TreeMap(props);
	    Iterator i = m.entrySet().iterator();
	    while (i.hasNext()) {
		Map.Entry e = (Map.Entry)i.next();
		String key = (String)e.getKey();
		String value = (String)e.getValue();
		String methodName = "set"+key;
		for (int j=0; j<methods.length; j++) {
		    if (methodName.equals(methods[j].getName())) {
			Method method = methods[j];
			Class[] t = method.getParameterTypes();
			if (t.length == 1 && t[0] == String.class) {
			    Object param = null;
			    Class c = t[0];
			    String tn = c.getName();
			    Object[] methodArgs = {value};
			    method.invoke(iBean, methodArgs);
			}
		    }
		}
	    }
	} catch (Exception e) {}
    }

    private static String getRootClassName(String className)
    {
	int pos = className.lastIndexOf(".");
	if (pos>0) return className.substring(pos + 1);
	else return className;
    }
    
    /**
     * Static implementation of <tt>CIMBean.toCIMInstance</tt>.
     */
    public static CIMInstance getCIMInstance(CIMBean iBean)
    {
	try {
	    CIMInstance result = getCIMClass(iBean).newInstance();
	    iBean.writeCIMInstance(result);
	    return result;
	} catch (Exception e) {}
	return null;
    }
}
