package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.io.Serializable;
import java.util.Locale;
import java.util.Properties;

/**
 * <p> Represents a storage array component.   The ESM CIM model such as
 * CIM_StorageExtent is not represented in the model.   This is because those
 * above logic should be interested only in the configuration information, not
 * the storage system operational data.  If non configtime data is required it
 * can be fetched via the {@link VolumeConfig#getInstanceName() instance name},
 * or preferably added to the instrumentation data (e.g. property name and the
 * instance name prefix: {@link VolumeBean#INSTANCE_NAME_PREFIX INSTANCE_NAME_PREFIX}).  The
 * instance name may be obtained with calls to the {@link ElementBean#getProperty(java.lang.String)}
 * and {@link Property#getCanonicalValue()} methods, respectively. </p>
 */
public abstract class ElementBean implements Serializable {

    private static final String SCCS_ID = "@(#)ElementBean.java 1.5   04/04/13 SMI";

    //========================================================================
    // Constructors
    //========================================================================

    /**
     * <p> Constructs the element with the specified properties. </p>
     *
     * @param theObjectPath instance name of the Element.
     * @param theProperties the properties of the Element.
     *
     * @pre theObjectPath != null
     * @pre theProperties != null
     */
    public ElementBean(String theObjectPath,
                                PropertyMap theProperties) {

        // check architectural assumptions
        Contract.requires(theObjectPath != null, "theObjectPath != null");
        // Both checks run before the fields are assigned, so a bean is never built around a null
        // path or property map.
        Contract.requires(theProperties != null, "theProperties != null");

        // fix the operation mode
        myObjectPath = theObjectPath;

        // fix the properties
        myProperties = theProperties;
    }

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> Gets the instance name of this Element.   This string contains
     * interoperable object adapter naming like string in either CIM or JMX
     * naming format, with various provider present specific postfixes appended.
     * If part of the string is used for calling back to the provider, the
     * provider specific postfix need to be stripped. </p>
     *
     * @return the device instance name
     *
     * @post return != null
     */
    public final String getObjectPath() {

        return myObjectPath;
    }

    //========================================================================
    // Property Operations
    //========================================================================

    /**
     * <p> Provides access to all the properties that represent a volume. </p>
     *
     * @return all the properties that represent this object.   This is
     * never <code>null</code>.
     */
    public final PropertyMap getPropertyMap() {

        return myProperties;
    }

    /**
     * <p> Provides access to specific property by looking up with its
     * identifier. </p>
     *
     * @param theIdentifier the property identifier
     *
     * @return the Property object for the entry or <code>null</code>
     * if not found.
     *
     * @pre theIdentifier != null
     */
    public final Property getProperty(String theIdentifier) {

        // Null when the identifier is absent.
        return myProperties.get(theIdentifier);
    }

    /**
     * <p> Returns property's canonical/raw value. </p>
     *
     * @param theIdentifier the property identifier desired.
     *
     * @return the value of the property or <code>null</code>
     * if the propery was not found.
     *
     * @pre theIdentifier != null
     */
    public final Object getValue(String theIdentifier) {

        Object result = null;

        Property aValueProperty = getProperty(theIdentifier);

        if (aValueProperty != null) {

            // The canonical value may itself be null, which callers cannot tell apart from a
            // missing property.
            result = aValueProperty.getCanonicalValue();
        }

        return result;
    }

    /**
     * <p> Returns string property's canonical value. </p>
     *
     * @param theIdentifier the property identifier desired.
     *
     * @return the value of the property or <code>null</code>
     * if the propery was not found.
     *
     * @pre theIdentifier != null
     */
    public final String stringProperty(String theIdentifier) {

        String result = null;

        Object aValue = getValue(theIdentifier);

        // A value of any other type gives null, just as a missing one does; no conversion is
        // tried.
        if (aValue instanceof String) {

            result = (String) aValue;
        }

        return result;
    }

    /**
     * <p> Returns long property's value, falling back to a default value
     * if the property value is not a number. </p>
     *
     * @param theIdentifier the property identifier desired.
     * @param theDefaultValue the default value to use if the property
     * key is not present.
     *
     * @return the value of the property or the default value if the propery
     * was not found.
     *
     * @pre theIdentifier != null
     */
    public final long longProperty(String theIdentifier,
                                   long theDefaultValue) {

        long result = theDefaultValue;

        Object aValue = getValue(theIdentifier);

        // Any Number is accepted and narrowed with longValue(), so a Double of 2.9 gives 2;
        // non-numeric values fall back to the default.
        if (aValue instanceof Number) {

            result = ((Number) aValue).longValue();
        }

        return result;
    }

    /**
     * <p> Returns long property's value.   Note, if the property does not exist
     * then the result will be -1. </p>
     *
     * @param theIdentifier the property identifier desired.
     *
     * @return the value of the property or -1 if the propery was not found.
     * @see #longProperty(String, long)
     *
     * @pre theIdentifier != null
     */
    public final long longProperty(String theIdentifier) {

        // -1 marks a missing or non-numeric value, so callers must not treat the result as a valid
        // size.
        return longProperty(theIdentifier, -1L);
    }

    //========================================================================
    // Presentation Operations
    //========================================================================

    /**
     * <p> Provides the logical name of the Element. </p>
     *
     * @return the logical name of the element.
     */
    public abstract String getName();

    /**
     * <p> Provides the logical name of the Element. </p>
     *
     * @return the logical name of the element.
     */
    @Override
    public final String toString() {

        // Returns null when the subclass name property is absent, which can break string
        // concatenation and logging that expect text.
        return getName();
    }

    /**
     * <p> Returns the property map converted to a properties instance. </p>
     *
     * @return properties instance.   Never <code>null</code>.
     */
    public final Properties toProperties() {

        // Names and values are localized with the JVM default locale.
        return toProperties(Locale.getDefault());
    }

    /**
     * <p> Converts the property map converted to a properties instance. </p>
     *
     * @param theLocale the locale to use.
     *
     * @return properties instance.   Never <code>null</code>.
     */
    public final Properties toProperties(Locale theLocale) {

        Properties aResult = new Properties();

        Property[] aProperties = myProperties.toArray();

        // A null array from the map leaves the result empty instead of failing.
        if (aProperties != null) {

            for (int i = 0; i < aProperties.length; i++) {

                Property aProperty = aProperties[i];

                String aLocalName = aProperty.getLocalizedName(theLocale);
                String aLocalValue = aProperty.getLocalizedValue(theLocale);

                // fall back to the canonical name when no local name
                if (aLocalName == null) {

                    // The localized name is preferred, and the canonical name is the fallback.
                    aLocalName = aProperty.getCanonicalName();
                }

                // fall back to the canonical value when no local value
                if (aLocalValue == null) {

                    Object aValue = aProperty.getCanonicalValue();
                    if (aValue != null) {

                        // The canonical value is turned into text with toString().
                        aLocalValue = aValue.toString();
                    }
                }

                // add to the persistent map
                if (aLocalName != null) {

                    // we need value to be non-null
                    if (aLocalValue == null) {

                        // Properties rejects null values (it is a Hashtable), so a missing value
                        // is stored as an empty string.
                        aLocalValue = "";
                    }

                    // A later property with the same resolved name overwrites an earlier one.
                    aResult.put(aLocalName, aLocalValue);
                }
            }
        }

        return aResult;
    }

    //========================================================================
    // Attributes
    //========================================================================

    /**
     * <p> Element's instance name.   This string may contain an interoperable
     * object adapter naming like string in either CIM or JMX naming format,
     * with various provider present specific postfixes appended.   If part of
     * the string is used for calling back to the provider, the provider specific
     * postfix need to be stripped. </p>
     *
     * @invar myObjectPath != null
     */
    private final String myObjectPath;

    /**
     * <p> The element's properties. </p>
     */
    private final PropertyMap myProperties;

}
