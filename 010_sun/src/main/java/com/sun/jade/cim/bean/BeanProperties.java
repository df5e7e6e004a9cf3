package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * What the beans of this package share: a bean names its CIM properties in
 * readPropertyNames and has a getter and setter for each; these methods read
 * them from a CIMInstance or from their string form, and build the bean's path.
 */
class BeanProperties {

    /** Sets each property of the bean that the instance holds a value for. */
    static void read(CIMBean bean, CIMInstance inst) {
        Iterator i = names(bean).iterator();
        while (i.hasNext()) {
            String name = (String)i.next();
            CIMProperty p = inst.getProperty(name);
            Object value = (p == null || p.getValue() == null) ? null : p.getValue().getValue();
            Method setter = setter(bean, name);
            if (value == null || setter == null)
                continue;
            Class type = setter.getParameterTypes()[0];
            try {
                if (value instanceof Vector && type.isArray()) {
                    Vector v = (Vector)value;
                    value = v.toArray((Object[])Array.newInstance(type.getComponentType(), v.size()));
                }
            } catch (ArrayStoreException e) {
                continue;
            }
            // a value of another type than the bean's property is left out
            if (type.isInstance(value))
                set(bean, setter, value);
        }
    }

    /** Sets each property of the bean from its string form, as toProperties writes it. */
    static void parse(CIMBean bean, Properties props) {
        Iterator i = names(bean).iterator();
        while (i.hasNext()) {
            String name = (String)i.next();
            String s = props.getProperty(name);
            Method setter = setter(bean, name);
            if (s == null || setter == null)
                continue;
            try {
                set(bean, setter, parse(setter.getParameterTypes()[0], s));
            } catch (RuntimeException e) {
                // a value that does not parse leaves the property unset
            }
        }
    }

    /** The value of the given type that the string form s stands for. */
    static Object parse(Class type, String s) {
        return type.isArray() ? parseArray(type.getComponentType(), s)
            : type == String.class ? s : type == CIMObjectPath.class
            ? CIMBeanUtil.parseToCIMObjectPath(s) : Array.get(parseArray(type, s), 0);
    }

    private static Object parseArray(Class type, String s) {
        if (type == String.class) return CIMBeanUtil.parseToStringArray(s);
        if (type == UnsignedInt8.class) return CIMBeanUtil.parseToUnsignedInt8Array(s);
        if (type == UnsignedInt16.class) return CIMBeanUtil.parseToUnsignedInt16Array(s);
        if (type == UnsignedInt32.class) return CIMBeanUtil.parseToUnsignedInt32Array(s);
        if (type == UnsignedInt64.class) return CIMBeanUtil.parseToUnsignedInt64Array(s);
        if (type == Byte.class) return CIMBeanUtil.parseToByteArray(s);
        if (type == Short.class) return CIMBeanUtil.parseToShortArray(s);
        if (type == Integer.class) return CIMBeanUtil.parseToIntegerArray(s);
        if (type == Long.class) return CIMBeanUtil.parseToLongArray(s);
        if (type == Float.class) return CIMBeanUtil.parseToFloatArray(s);
        if (type == Double.class) return CIMBeanUtil.parseToDoubleArray(s);
        if (type == Boolean.class) return CIMBeanUtil.parseToBooleanArray(s);
        if (type == Character.class) return CIMBeanUtil.parseToCharacterArray(s);
        if (type == CIMDateTime.class) return CIMBeanUtil.parseToCIMDateTimeArray(s);
        throw new IllegalArgumentException(type.getName());
    }

    /** Sets the bean's properties that are keys of the path. */
    static void readKeys(CIMBean bean, CIMObjectPath path) {
        CIMInstance inst = new CIMInstance();
        inst.setProperties(path == null ? new Vector() : path.getKeys());
        read(bean, inst);
    }

    /** The path of the bean's class with the given key properties that have a value. */
    static CIMObjectPath path(CIMBean bean, String[] keys) {
        String cls = bean.getClass().getName();
        CIMObjectPath path = new CIMObjectPath(cls.substring(cls.lastIndexOf('.') + 1));
        for (int i = 0; i < keys.length; i++) {
            Object value = CIMBeanUtil.getAttributeValue(bean, keys[i]);
            if (value != null)
                path.addKey(keys[i], new CIMValue(value));
        }
        return path;
    }

    /** The object path that the bean's reference property of this name holds, or null. */
    static CIMObjectPath reference(CIMBean bean, String role) {
        Object value = CIMBeanUtil.getAttributeValue(bean, role);
        return value instanceof CIMObjectPath ? (CIMObjectPath)value : null;
    }

    private static Set names(CIMBean bean) {
        Set names = new HashSet();
        bean.readPropertyNames(names);
        return names;
    }

    /** The setter that takes what the getter of the property gives, or null. */
    private static Method setter(CIMBean bean, String name) {
        try {
            Class type = bean.getClass().getMethod("get" + name, new Class[0]).getReturnType();
            return bean.getClass().getMethod("set" + name, new Class[] {type});
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static void set(CIMBean bean, Method setter, Object value) {
        try {
            setter.invoke(bean, new Object[] {value});
        } catch (Exception e) {
            throw new IllegalArgumentException("set" + setter.getName().substring(3)
                + ": " + e);
        }
    }
}
