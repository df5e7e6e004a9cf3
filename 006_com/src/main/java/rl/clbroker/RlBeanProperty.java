package rl.clbroker;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * RlBeanProperty is a representation of the given property of a Java Bean
 */
public class RlBeanProperty {
	// The java object whose setter/getter method would be called
	protected Object bean;
	// The name of the property
	protected String property;

	// The class of the java object, the setter/getter method belongs to
	protected Class beanClass;
	// The getter method of the property
	protected Method getMethod;
	// The setter method of the property
	protected Method setMethod;

	// The getter method of the indexed property
	protected Method getIndexMethod;
	// The setter method of the indexed property
	protected Method setIndexMethod;

	// The initiators associated with the get and set accesses
	protected Object getInitiator;
	protected Object setInitiator;

	/* 
	 * Use BeanInfo
	 */
	public RlBeanProperty(Object bean, String property)
		throws NoSuchFieldException, StringIndexOutOfBoundsException, IntrospectionException, RlError {

		// Fields must be set before the lookups below, which read bean, property and beanClass.
		this.bean = bean;
		this.property = property;
		this.beanClass = bean.getClass();

		// The property type is resolved first because checkReflection and the indexed lookup both
		// need it; a property BeanInfo does not list takes its type from the declared field
		// instead.
		Class propertyClass = getPropertyClass();
		// Reflection by name is tried only when BeanInfo does not describe the property.
		if (!checkBeanInfo()) {
			checkReflection(propertyClass);
		}

		String getMethod = null;
		String setMethod = null;
		if (this.getMethod != null) {
			getMethod = this.getMethod.getName();
		}
		if (this.setMethod != null) {
			setMethod = this.setMethod.getName();
		}
		// Array properties also get indexed accessors with the same names as the plain ones,
		// looked up here.
		setReflectionArrayMethods(getMethod, setMethod, propertyClass);
	}

	/**
	 * Creates a RlBeanProperty for a property of the given type.
	 * Falls back to reflection if BeanInfo does not describe the property.
	 * 
	 * @param	bean	The java bean object.
	 * @param	property	The name of the property.
	 * @param	propertyClass	The class of the property.
	 */
	public RlBeanProperty(Object bean, String property, Class propertyClass)
		throws NoSuchFieldException, StringIndexOutOfBoundsException, IntrospectionException {
		this.bean = bean;
		this.property = property;
		beanClass = bean.getClass();

		// Same lookup order as the two-argument constructor, but the caller supplies the type, so
		// a property BeanInfo does not list still resolves by reflection.
		if (!checkBeanInfo()) {
			checkReflection(propertyClass);
		}

		String getMethod = null;
		String setMethod = null;
		if (this.getMethod != null) {
			getMethod = this.getMethod.getName();
		}
		if (this.setMethod != null) {
			setMethod = this.setMethod.getName();
		}
		setReflectionArrayMethods(getMethod, setMethod, propertyClass);
	}

	/*
	 * This method finds the PropertyDescriptor matching the property name
	 */
	private PropertyDescriptor findPropertyDescriptor(PropertyDescriptor[] properties) {
		PropertyDescriptor theProperty = null;
		for (int i = 0; i < properties.length; i++) {
			// Only the first descriptor with a matching name is used; null is returned when none
			// matches.
			if (property.equals(properties[i].getName())) {
				theProperty = properties[i];
				break;
			}
		}
		return theProperty;
	}

	/*
	 * This method finds the accessor methods of the property through BeanInfo.
	 * Returns false if BeanInfo does not describe the property.
	 */
	private boolean checkBeanInfo() throws IntrospectionException, IllegalArgumentException {
		BeanInfo beanInfo = null;
		// A SecurityException is treated like missing BeanInfo and leads to the reflection
		// fallback.
		try {
			beanInfo = Introspector.getBeanInfo(beanClass);
		} catch (SecurityException e) {
		}
		if (beanInfo == null) {
			return false;
		}

		PropertyDescriptor[] properties = beanInfo.getPropertyDescriptors();
		PropertyDescriptor theProperty = findPropertyDescriptor(properties);
		if (theProperty == null) {
			return false;
		}

		getMethod = theProperty.getReadMethod();
		setMethod = theProperty.getWriteMethod();

		// A described property with neither accessor is rejected outright instead of falling back
		// to reflection.
		if (setMethod == null && getMethod == null) {
			throw new IllegalArgumentException("No accessor methods for " + property);
		}

		return true;
	}

	/*
	 * This method finds the get/set accessor methods of the property by name
	 */
	private void checkReflection(Class propertyClass)
		throws NoSuchFieldException, StringIndexOutOfBoundsException, IntrospectionException, IllegalArgumentException {
		beanClass = bean.getClass();

		StringBuffer buffer = new StringBuffer(property);

		// The first letter is upper-cased to build accessor names, for example "count" gives
		// getCount and setCount. This also replaces the property field, so equals compares the
		// capitalized name afterwards. An empty name throws StringIndexOutOfBoundsException here.
		char firstLetter = Character.toUpperCase(buffer.charAt(0));
		buffer.setCharAt(0, firstLetter);
		property = buffer.toString();
		String getMethod = "get" + property;
		String setMethod = "set" + property;

		Class[] params = new Class[] { propertyClass };

		try {
			// A missing getter or setter is tolerated on its own; only both missing is an error.
			this.getMethod = beanClass.getMethod(getMethod, null);

			// The getter's return type must equal the property class exactly; a subtype or a boxed
			// or unboxed form does not match.
			if (!propertyClass.equals(this.getMethod.getReturnType())) {
				throw new IllegalArgumentException("Return type doesn't match");
			}
		} catch (NoSuchMethodException e) {
		}

		try {
			// The setter must take exactly one parameter of the property class.
			this.setMethod = beanClass.getMethod(setMethod, params);
		} catch (NoSuchMethodException e) {
		}

		if (this.setMethod == null && this.getMethod == null) {
			throw new IllegalArgumentException("No accessor methods for " + property);
		}
	}

	/*
	 * This method finds the class of the property
	 */
	private Class getPropertyClass() throws IntrospectionException, NoSuchFieldException, IllegalArgumentException {
		BeanInfo beanInfo = null;
		try {
			beanInfo = Introspector.getBeanInfo(beanClass);
		} catch (SecurityException e) {
		}

		Class propertyClass = null;

		// Without BeanInfo the type comes from a declared field of that name, searched up the
		// class chain.
		if (beanInfo == null) {
			// Getting the property's type
			Field propertyField = getPropertyField(beanClass, property);
			propertyClass = propertyField.getType();
		}
		else {
			PropertyDescriptor theProperty = findPropertyDescriptor(beanInfo.getPropertyDescriptors());
			if (theProperty == null) {
				return getPropertyField(beanClass, property).getType();
			}

			propertyClass = theProperty.getPropertyType();
			// An indexed-only property descriptor has no plain type, so it is rejected.
			if (propertyClass == null) {
				throw new IllegalArgumentException("this constructor does not support indexed properties");
			}
		}
		return propertyClass;
	}

	/**
	 * Searches the class and its superclasses for the field corresponding
	 * to given property name.  
	 */
	private Field getPropertyField(Class beanClass, String property) throws SecurityException, NoSuchFieldException {
		Field propertyField = null;
		Class theClass = beanClass;
		// Classes are scanned up to the root until the field is found, so a field in a subclass
		// hides one with the same name in a superclass.
		do {
			Field[] propertyFields = theClass.getDeclaredFields();
			for (int i = 0; i < propertyFields.length; i++) {
				if (property.equals(propertyFields[i].getName())) {
					propertyField = propertyFields[i];
					break;
				}
			}
			theClass = theClass.getSuperclass();
		} while (theClass != null && propertyField == null);

		if (propertyField == null) {
			throw new NoSuchFieldException(property + " not a field");
		}
		return propertyField;
	}

	/*
	 * Use JavaBeansTM reflection APIs
	 * 
	 * @param bean		 The java object of which this method would
	 * 					 call the property's setter and/or getter.
	 * @param property	 The name of the property to be associated with 
	 * @param propertyClass	 The class of the property
	 * @param getMethod	 The name of the get method of the property
	 * @param setMethod	 The name of the set method of the property
	 */
	public RlBeanProperty(Object bean, String property, Class propertyClass, String getMethod, String setMethod)
		throws NoSuchMethodException, NoSuchFieldException, IllegalArgumentException {

		// At least one accessor name is required; names are looked up as public methods, and a
		// missing one throws NoSuchMethodException.
		if (getMethod == null && setMethod == null) {
			throw new IllegalArgumentException("RlBean must have accessor methods.");
		}

		this.bean = bean;
		this.property = property;
		beanClass = bean.getClass();

		Class[] params = new Class[] { propertyClass };

		if (getMethod != null) {
			this.getMethod = beanClass.getMethod(getMethod, null);

			if (!propertyClass.equals(this.getMethod.getReturnType())) {
				throw new IllegalArgumentException("Return type doesn't match");
			}
		}

		if (setMethod != null) {
			this.setMethod = beanClass.getMethod(setMethod, params);
		}

	}

	public RlBeanProperty(Object bean, String property, String getMethod, String setMethod)
		throws NoSuchMethodException, NoSuchFieldException, IntrospectionException, IllegalArgumentException {

		if (getMethod == null && setMethod == null) {
			throw new IllegalArgumentException("RlBean must have accessor methods.");
		}

		this.bean = bean;
		this.property = property;
		beanClass = bean.getClass();

		// The type comes from BeanInfo or the declared field, because this constructor gets no
		// type from the caller.
		Class propertyClass = getPropertyClass();
		Class[] params = new Class[] { propertyClass };

		if (getMethod != null) {
			this.getMethod = beanClass.getMethod(getMethod, null);

			if (!propertyClass.equals(this.getMethod.getReturnType())) {
				throw new IllegalArgumentException("Return type doesn't match");
			}
		}

		if (setMethod != null) {
			this.setMethod = beanClass.getMethod(setMethod, params);
		}
	}

	/*
	 * Use JavaBeansTM reflection APIs
	 * @param	bean		 The java object of which this method would
	 * 						 call the property's setter and/or getter.
	 * @param	getMethod	 The name of the get method of the property
	 * @param	getParams	 The parameters of get method of the property
	 * @param	setMethod	 The name of the set method of the property
	 * @param	setParams	 The parameters of set method of the property
	 */
	public RlBeanProperty(Object bean, String getMethod, Class[] getParams, String setMethod, Class[] setParams)
		throws NoSuchMethodException, IllegalArgumentException {
		// property stays null with this constructor, so equals compares only on the other fields.
		this.bean = bean;
		beanClass = bean.getClass();

		if (getMethod == null && setMethod == null) {
			throw new IllegalArgumentException("RlBean must have accessor methods.");
		}

		if (getMethod != null) {
			this.getMethod = beanClass.getMethod(getMethod, getParams);
		}

		if (setMethod != null) {
			this.setMethod = beanClass.getMethod(setMethod, setParams);
		}
	}

	/*
	 * Use JavaBeansTM reflection APIs
	 * 
	 * @param	bean	The java object of which this method	   
	 * 					would call the property's setter and/or getter.
	 * @param	getMethod	The get method of the property
	 * @param	setMethod	The set method of the property
	 */
	public RlBeanProperty(Object bean, Method getMethod, Method setMethod) throws NoSuchMethodException {
		this.bean = bean;
		beanClass = bean.getClass();

		if (getMethod == null && setMethod == null) {
			throw new IllegalArgumentException("RlBean must have accessor methods.");
		}

		if (getMethod != null) {
			// The methods are looked up again on the bean's own class by name and parameter types,
			// so they must be public there.
			this.getMethod = beanClass.getMethod(getMethod.getName(), getMethod.getParameterTypes());
		}

		if (setMethod != null) {
			this.setMethod = beanClass.getMethod(setMethod.getName(), setMethod.getParameterTypes());
		}
	}

	/**
	 * Looks up the indexed accessor methods of an array property.
	 */
	private void setReflectionArrayMethods(String getMethod, String setMethod, Class propertyClass) {
		// Non-array properties keep both indexed accessors null. The indexed getter takes an int;
		// the indexed setter takes an int and a value of the array's component type.
		if (propertyClass.isArray()) {
			Class[] getParams = new Class[] { int.class };
			Class[] setParams = new Class[] { int.class, propertyClass.getComponentType() };

			if (getMethod != null) {
				try {
					getIndexMethod = beanClass.getMethod(getMethod, getParams);
				} catch (NoSuchMethodException e) {
				}
			}

			if (setMethod != null) {
				try {
					setIndexMethod = beanClass.getMethod(setMethod, setParams);
				} catch (NoSuchMethodException e) {
				}
			}
		}
	}

	public void setGetInitiator(Object initiator) {
		getInitiator = initiator;
	}

	public void setSetInitiator(Object initiator) {
		setInitiator = initiator;
	}

	/**
	 * Two properties are equal when bean, name, both accessors and both initiators all match, with
	 * null equal only to null. unbindMarkupFrom depends on this match.
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof RlBeanProperty)) {
			return false;
		}

		RlBeanProperty beanProp = (RlBeanProperty) obj;

		if (bean == null) {
			if (beanProp.bean != null) {
				return false;
			}
		}
		else if (!bean.equals(beanProp.bean)) {
			return false;
		}

		if (property == null) {
			if (beanProp.property != null) {
				return false;
			}
		}
		else if (!property.equals(beanProp.property)) {
			return false;
		}

		if (getMethod == null) {
			if (beanProp.getMethod != null) {
				return false;
			}
		}
		else if (!getMethod.equals(beanProp.getMethod)) {
			return false;
		}

		if (setMethod == null) {
			if (beanProp.setMethod != null) {
				return false;
			}
		}
		else if (!setMethod.equals(beanProp.setMethod)) {
			return false;
		}

		if (getInitiator == null) {
			if (beanProp.getInitiator != null) {
				return false;
			}
		}
		else if (!getInitiator.equals(beanProp.getInitiator)) {
			return false;
		}

		if (setInitiator == null) {
			if (beanProp.setInitiator != null) {
				return false;
			}
		}
		else if (!setInitiator.equals(beanProp.setInitiator)) {
			return false;
		}

		return true;
	}

	/**
	 * Built from bean and property, which equals also compares, so equal properties hash alike.
	 */
	public int hashCode() {
		return 31 * (bean == null ? 0 : bean.hashCode()) + (property == null ? 0 : property.hashCode());
	}
}
