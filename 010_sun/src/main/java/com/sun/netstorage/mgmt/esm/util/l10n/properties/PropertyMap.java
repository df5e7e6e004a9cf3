package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.typesafe.collections.TypeSafeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *
 * Class PropertyMap represents a map of properties that are inherently
 * localizable and is keyed by canonical property name (i.e. the english
 * representation of the property name). Inherently, the case of the
 * property name does not matter in regards to the key.
 *
 * </p>
 *
 * @see     Property
 *
 * @see     PropertyList
 *
 * @version 1.7
 *
 */

public class PropertyMap extends TypeSafeMap {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)PropertyMap.java 1.7   03/04/07 SMI";

    public PropertyMap(Map          theMap,
                       Property[] theProperties) {
        super(theMap);

        // A null array leaves the map empty; duplicate names keep the last property given.
        if (theProperties != null) putAll(theProperties);
    }

    public PropertyMap(Map theMap) { this(theMap, (Property[])null); }

    public PropertyMap(Property[] theProperties) {
        // LinkedHashMap keeps insertion order, so values and toArray list properties in the order
        // they were first put.
        this(new LinkedHashMap(), theProperties);
    }

    public PropertyMap() {
        this(new LinkedHashMap(), (Property[])null);
    }

    /**
     * <p>
     *
     * Adds every property of the array to the map.
     *
     * </p>
     *
     * @param   theProperties   an array of properties to add to the map. This
     *                          method calls put(Property theProperty) for each
     *                          property in the array.
     *
     */

    public final void putAll(Property[] theProperties) {
        if (theProperties != null) {
            for (int index = 0; index < theProperties.length; index++)
                put(theProperties[index]);
        }
    }

    /**
     * <p>
     *
     * Adds the property keyed by its canonical name. A null property is
     * ignored.
     *
     * </p>
     *
     * @param   theProperty     the property to add.
     *
     * @see     Property
     *
     */

    public final void put(Property theProperty) {
        // Keys by the lower-cased canonical name, so "Size" and "size" replace each other.
        if (theProperty != null)
            put(canonicalize(theProperty.getCanonicalName()), theProperty);
    }

    /**
     * <p>
     *
     * Transform the argument to a canonical map key.
     *
     * </p>
     *
     * @param   theName Name to transform to a map key. May be null.
     *
     * @return  String  A canonical map key. May be null.
     *
     */

    protected final String canonicalize(String theName) {
        // toLowerCase uses the default locale, so the keys depend on the platform locale.
        return ((theName != null) ? theName.toLowerCase() : null);
    }

    public boolean containsKey(String thePropertyName) {
        if (thePropertyName == null)
            throw new IllegalArgumentException("thePropertyName != null");

        String propertyName = canonicalize(thePropertyName);

        // Goes straight to the delegate, so a name that differs only in case is still found.
        return super.getDelegate().containsKey(propertyName);
    }

    public boolean containsValue(Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        // Compares values by Property.equals, that is by canonical name.
        return super.getDelegate().containsValue(theProperty);
    }

    public Property get(String thePropertyName) {
        if (thePropertyName == null)
            throw new IllegalArgumentException("thePropertyName != null");

        String propertyName = canonicalize(thePropertyName);

        return (Property)(super.getDelegate().get(propertyName));
    }

    /**
     * The key is lower-cased but not checked against the property's own name, so a property can be
     * stored under another name.
     */
    public Property put(String theKey, Property theProperty) {
        if (theKey == null)
            throw new IllegalArgumentException("thePropertyName != null");

        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        String key = canonicalize(theKey);

        return (Property)(super.getDelegate().put(key, theProperty));
    }

    public Property remove(String thePropertyName) {
        if (thePropertyName == null)
            throw new IllegalArgumentException("thePropertyName != null");

        String propertyName = canonicalize(thePropertyName);

        return (Property)(super.getDelegate().remove(propertyName));
    }

    public PropertyList values() {
        Collection values = super.getDelegate().values();
        List      list = null;

        // Wraps a list view as it is; otherwise copies the values into a new list in the map's
        // iteration order.
        if (values instanceof List) {
            list = (List)(values);
        } else {
            list = new ArrayList(values);
        }

        return (new PropertyList(list));
    }

    /**
     * Caches the Property class in its own static field, kept apart from the one in PropertyList.
     */
    public Property[] toArray() {
        return (Property[])(super.createTypeSafeArray(
            (propertyClass != null)
                ? propertyClass
                : (propertyClass =
                    classForName(
                    "com.sun.netstorage.mgmt.esm.util.l10n.properties.Property"))));
    }

    // Lazily resolved class of the map values
    static Class propertyClass;

    static Class classForName(String className) {
        try    { return Class.forName(className); }
        catch (ClassNotFoundException theClassNotFoundException) {
            throw new NoClassDefFoundError(theClassNotFoundException.getMessage());
        }
    }
}
