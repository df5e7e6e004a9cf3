package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Records the mapping between a Java field and the corresponding CIM
 * attribute in a CIMInstance.  Also provides the means for getting the
 * field or attribute from the Object
 */
public class MapElement implements Serializable {

    //
    // ---------- Constants ----------
    //

    public static final boolean ALLOW_NULL = true;
    public static final boolean READ_ONLY = true;
    public static final int NOT_INDEXED = -1;

    //
    // ---------- Fields ----------
    //

    private Class cimDataType = null;
    private String javaField;
    private String cimProperty;
    private boolean readOnly;
    private boolean nullAllowed;
    private int index;

    //
    // ---------- Constructors ----------
    //

    public MapElement(
	    String javaField,
	    String cimProperty,
	    boolean readOnly,
	    boolean nullAllowed,
	    int index,
	    Class cimDataType) {
        this.javaField = javaField;
        this.cimProperty = cimProperty;
        this.readOnly = readOnly;
        this.nullAllowed = nullAllowed;
	this.index = index;
	this.cimDataType = cimDataType;
    }

    public MapElement(
	    String javaField,
	    String cimProperty,
	    boolean readOnly,
	    boolean nullAllowed,
	    int index) {
        this.javaField = javaField;
        this.cimProperty = cimProperty;
        this.readOnly = readOnly;
        this.nullAllowed = nullAllowed;
	this.index = index;
    }

    public String toString() {
	return "MapElement Object [ javaField = " + javaField +
	    ", cimProperty = " + cimProperty +
	    ", readOnly = " + readOnly +
	    ", nullAllowed = " + nullAllowed + " ]";
    }

    public MapElement(
	    String javaField,
	    String cimProperty) {
        this(javaField, cimProperty, false, false, NOT_INDEXED);
    }

    public MapElement(
	    String javaField) {
        this(javaField, javaField, false, false, NOT_INDEXED);
    }

    public MapElement(
	    String javaField,
	    String cimProperty,
	    boolean readOnly,
	    boolean nullAllowed) {
        this(javaField, cimProperty, readOnly, nullAllowed, NOT_INDEXED);
    }

    //
    // ---------- Get Methods ----------
    //

    public String getCimProperty() {
        return cimProperty;
    }

    public int getIndex() {
	return index;
    }

    public String getJavaField() {
        return javaField;
    }

    public boolean isNullAllowed() {
        return nullAllowed;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isArray() {
	// Any index of 0 or more marks the mapping as an array element; NOT_INDEXED is -1.
	return index > NOT_INDEXED;
    }

    //
    // ---------- Methods ----------
    //

    /**
     * This will set the value for the java field in the object to be the value
     * found in the CIM Instance.  This handles the corresponding field
     * and attribute names, the indexed if configured, and varying types.
     * When the property or its value is found to be NULL the method
     * <handleNullOnPopulate()> determines what to do.
     */
    public void populate(
	    Object toPopulate,
	    CIMInstance instance) throws
		    ConfigMgmtException,
		    IllegalAccessException,
		    InvocationTargetException,
		    NoSuchMethodException {

	Trace.methodBegin(this, "populate");

	Trace.verbose(this, "populate",
	    "CIMProperty=" + getCimProperty());
	Trace.verbose(this, "populate",
	    "Java Field =" + getJavaField());

	CIMValue value = null;
	CIMProperty prop = instance.getProperty(getCimProperty());
	if (prop != null) {
	    value = prop.getValue();
	}

	// A missing property and a property with no value are treated alike: both go through
	// handleNullOnPopulate, which throws unless nulls are allowed.
	if (value == null) {
	    handleNullOnPopulate(toPopulate);
	} else if (value.getValue() == null) {
	    handleNullOnPopulate(toPopulate);
	} else {
	    doPopulate(toPopulate, value);
	}
    }

    /**
     *    The populate method has the default CIM type mapping
     *    that is coded in MapElement.
     *    Subclasses are able to override this to provide their
     *    own specialized mapping logic.
     */
    protected void doPopulate(Object toPopulate, CIMValue value)
    throws
		ConfigMgmtException,
		IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	// Type code 12 is tested first so datetime values never reach the array or number branches.
	if (value.getType().getType() == 12) {
	    populateDate(toPopulate, value);
	} else if (value.getType().isArrayType()) {
	    populateFromArray(toPopulate, value);
	} else if (valueIsSmallNumber(value)) {
	    populateFromNumber(toPopulate, value);
	} else if (valueIsBigNumber(value)) {
	    populateBigNumber(toPopulate, value);
	} else {
	    populateDefault(toPopulate, value);
	}
    }

    /**
     * Sets the java field to the Date held in the CIM datetime value.
     */
    private void populateDate(Object toPopulate, CIMValue value)
    throws	IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
        // Dates have to handled explicitly
        PropertyUtils.setProperty(
	    toPopulate,
	    getJavaField(),
	    ((CIMDateTime)value.getValue()).getCalendar().getTime());
    }

    /**
     * Whatever it is, just copy(by reference) it over.
     */
    private void populateDefault(Object toPopulate, CIMValue value)
    throws	IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
        PropertyUtils.setProperty(toPopulate, getJavaField(), value.getValue());
    }

    /**
     * Sets the java field to a BigInteger built from the numeric value.
     */
    private void populateBigNumber(Object toPopulate, CIMValue value)
    throws	IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	// Going through toString keeps every digit, so a value too large for a long still converts
	// exactly.
	Number val = (Number) value.getValue();
        PropertyUtils.setProperty(
	    toPopulate,
	    getJavaField(),
	    new BigInteger(val.toString()));
    }

    private boolean valueIsBigNumber(CIMValue value) {
	return (value.getType().getType() == 6);
    }

    /**
     * Uses reflection to determine the right type
     * and create the correct numeric object.
     */
    private void populateFromNumber(Object toPopulate, CIMValue value)
    throws	IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	Number val = (Number) value.getValue();

	// Builds the getter name from the field, e.g. field "count" gives "getCount"; the object must
	// expose that public getter or NoSuchMethodException is thrown.
	String methodName =	"get" +
	    getJavaField().substring(0, 1).toUpperCase() +
	    getJavaField().substring(1);
	Method method = toPopulate.getClass().getMethod(methodName);
	// The assignment caches the Integer class in the static field on first use; the result picks
	// Integer for Integer and int getters and Long for any other type.
	if (method.getReturnType().equals(
		integerClass = integerClass != null ? integerClass :
		classForName("java.lang.Integer"))) {
            PropertyUtils.setProperty(
		toPopulate,
		getJavaField(),
		new Integer(val.intValue()));
	} else if (method.getReturnType().equals(int.class)) {
            PropertyUtils.setProperty(
		toPopulate,
		getJavaField(),
		new Integer(val.intValue()));
	} else {
	    // Any getter type other than Integer or int receives a Long, so the field must accept a
	    // Long.
	    PropertyUtils.setProperty(
		toPopulate,
		getJavaField(),
		new Long(val.longValue()));
	}
    }

    private boolean valueIsSmallNumber(CIMValue value) {
	boolean retVal = false;
	if (value.getType().getType() == 0) {
	    retVal = true;
	} else if (value.getType().getType() == 2) {
	    retVal = true;
	} else if (value.getType().getType() == 4) {
	    retVal = true;
	}
	return retVal;
    }

    /**
     * Sets the java field from the indexed element of the CIM array.
     * UnsignedInt16 elements are converted to Integer,
     * all other types are copied over by reference
     */
    private void populateFromArray(Object toPopulate, CIMValue value)
    throws	ConfigMgmtException,
		IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	Vector x = (Vector)value.getValue();

	//handle vector too short for the index
	if (x.size() < getIndex() + 1) {
	    handleNullOnPopulate(toPopulate);
	    return;
	}

	Object indexedValue = x.get(getIndex());

	//handle null in vector
	if (indexedValue == null) {
	    // When nulls are allowed this sets the field to null, and execution continues, so
	    // setProperty below runs again with the null value.
	    handleNullOnPopulate(toPopulate);
	}

	//dereference for the indexed value
	if (
	    (unsignedInt16Class = unsignedInt16Class != null ?
		unsignedInt16Class :
		classForName("javax.wbem.cim.UnsignedInt16")
	    ).isInstance(indexedValue)) {
		// UnsignedInt16 elements become Integers so int-typed bean fields accept them; other
		// element types are stored as they are.
		indexedValue = new Integer(
		    ((UnsignedInt16) indexedValue).intValue());
	}
	PropertyUtils.setProperty(
	    toPopulate,
	    getJavaField(),
	    indexedValue);
    }

    /**
     * This method is invoked when the CIMProperty was not set
     * in the config model.
     * @param toPopulate
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.reflect.InvocationTargetException
     * @throws java.lang.NoSuchMethodException
     */
    public void handleNullOnPopulate(Object toPopulate)
    throws	ConfigMgmtException,
		IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {

	Trace.methodBegin(this, "handleNullOnPopulate");

	Trace.verbose(this, "handleNullOnPopulate", "good");

    	//handle null prop returned
	if (!(isNullAllowed())) {
	    // The message names the field, index and CIM property so a failed population can be traced
	    // to its mapping.
	    StringBuffer sb = new StringBuffer(
		//make debugging easier
		"Failed to populate java field: " +
		    getJavaField() + " since null property not allowed");
	    if (getIndex() > NOT_INDEXED) {
		sb.append(" at index: " + getIndex());
	    }
	    sb.append(" in CIM property: " + getCimProperty());
	    Trace.error(this, "handleNullOnPopulate", sb.toString());
	    throw new ConfigMgmtException(
		"NULL_VALUE_RETURNED",
		sb.toString());
	} else {
	    PropertyUtils.setProperty(
		toPopulate,
		getJavaField(),
		null);
	}
    }

    /**
     *  This method adds a CIMProperty built from the Java class
     *  member to the vector, unless the mapping is read only.
     **/
    public void save (Object toSave, Vector utilVector)
    throws IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	// Read-only mappings are only populated, never written back.
	if (isReadOnly()) {
	    return;
	}
	if (isArray()) {
	    utilVector.add(arrayValue(toSave));
	} else {
	    utilVector.add(simpleValue(toSave));
	}
    }

    /**
     *  This method puts a CIMProperty built from the Java class
     *  member into the map, unless the mapping is read only.
     *     Note, that this method is using the name of the CIMProperty
     *  as the name for the Map entry.
     **/
    public void save (Object toSave, Map utilMap)
    throws IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	if (isReadOnly()) {
	    return;
	}
	CIMProperty newProperty;
	if (isArray()) {
	    newProperty = arrayValue(toSave);
	} else {
	    newProperty = simpleValue(toSave);
	}
	// The map key is the CIM property name, so two mappings to the same property overwrite each
	// other.
	utilMap.put(newProperty.getName(), newProperty);
    }

    /**
     *  Helper method for extracting the values out of the
     *  data mapped Object and into a CIMProperty suitable
     *  for inclusion in either a Vector or a Map
     **/
    protected CIMProperty simpleValue (Object toSave)
    throws IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	Object value =
	    PropertyUtils.getProperty(toSave, getJavaField());
	// java.util.Date has to be wrapped as CIMDateTime before it can go into a CIMValue.
	if (value instanceof Date) {
	    value = new CIMDateTime((Date)value);
	}
	return new CIMProperty(
	    getCimProperty(),
	    new CIMValue(
		value));
    }

    private CIMProperty arrayValue (Object toSave)
    throws IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	Vector valueVector = new Vector();
	// A non-null field value is turned into a string; a null field value is written as null.
	Object value =
	    PropertyUtils.getProperty(toSave, getJavaField());
	if (null == value) {
	    return new CIMProperty(getCimProperty(), new CIMValue(null));
	}
	value = value.toString();
	// With a CIM data type set, the string is passed to that type's single-String constructor,
	// e.g. a numeric type built from "42".
	if (null != cimDataType) {
	    Class[] paramTypes =
		{
		    stringClass = stringClass != null ?
			stringClass : classForName("java.lang.String")
		};
	    Constructor ctor =
		cimDataType.getConstructor(paramTypes);
	    Object[] initArgs = new Object[1];
	    initArgs[0] = value;
	    try {
		// On InstantiationException the string value is kept and saved as it is.
		value = ctor.newInstance(initArgs);
	    } catch (InstantiationException ex) {
		Trace.verbose(this, "InstantiationException", ex);
	    }
	}
	// Only a one-element vector is written, whatever the index.
	valueVector.add(value);
	return new CIMProperty(
	    getCimProperty(),
	    new CIMValue(
		valueVector));
    }

    // Lazily loaded classes used for type checks
    static Class integerClass = null;
    static Class unsignedInt16Class = null;
    static Class stringClass = null;

    // Loads a class by name, rethrowing ClassNotFoundException
    // as NoClassDefFoundError
    static Class classForName(String name) {
	try {
	    // Resolves the classes behind the lazy static caches; a missing class fails as an Error,
	    // not a checked exception.
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
