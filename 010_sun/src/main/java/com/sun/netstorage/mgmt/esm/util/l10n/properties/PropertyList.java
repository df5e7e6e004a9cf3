package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.typesafe.collections.TypeSafeCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *
 * Class PropertyList represents a list of properties that are inherently
 * localizable. This class simply delegates to a Java List in order to store the
 * contents. This solution is most useful when there is a large collection of
 * properties that do not have to be accessed by name.
 *
 * </p>
 *
 * @version 1.6
 *
 * @see     Property
 *
 * @see     PropertyMap
 *
 */

public class PropertyList extends TypeSafeCollection {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)PropertyList.java 1.6   03/04/07 SMI";

    public PropertyList(List theList) {
        super(theList);
    }

    public PropertyList() { this(new ArrayList()); }

    protected final List getDelegateList() {
        return (List)(getDelegate());
    }

    /**
     * Null elements are refused, so get and toArray never return a null element that was placed by
     * these methods.
     */
    public final void add(int theIndex, Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        getDelegateList().add(theIndex, theProperty);
    }

    public final boolean add(Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        return getDelegateList().add(theProperty);
    }

    public final boolean addAll(PropertyList theList) {
        if (theList == null)
            throw new IllegalArgumentException("thePropertyList != null");

        // Adds the other list's elements in their order; adding a list to itself depends on how
        // the backing List handles it.
        return getDelegateList().addAll(theList.getDelegate());
    }

    /**
     * The cast relies on every element being a Property, which the add and set methods enforce.
     */
    public final Property get(int theIndex) {
        return (Property)(getDelegateList().get(theIndex));
    }

    public final int indexOf(Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        // Relies on Property.equals, so any property with the same canonical name matches,
        // whatever its value.
        return getDelegateList().indexOf(theProperty);
    }

    public final int lastIndexOf(Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        return getDelegateList().lastIndexOf(theProperty);
    }

    public final Property remove(int theIndex) {
        return (Property)(getDelegateList().remove(theIndex));
    }

    public final boolean remove(Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        // Removes the first element whose canonical name matches, which need not be the same
        // instance.
        return getDelegateList().remove(theProperty);
    }

    public final Property set(int theIndex, Property theProperty) {
        if (theProperty == null)
            throw new IllegalArgumentException("theProperty != null");

        return (Property)(getDelegateList().set(theIndex, theProperty));
    }

    /**
     * Resolves the element class once and caches it in a static field, then builds a Property[] so
     * the caller can cast the result.
     */
    public final Property[] toArray() {
        return (Property[])(super.createTypeSafeArray(
            (propertyClass != null)
                ? propertyClass
                : (propertyClass =
                    classForName(
                    "com.sun.netstorage.mgmt.esm.util.l10n.properties.Property"))));
    }

    // Lazily resolved class of the list elements
    static Class propertyClass;

    /**
     * A missing class is turned into an Error, because the name given is a class in this package.
     */
    static Class classForName(String className) {
        try    { return Class.forName(className); }
        catch (ClassNotFoundException theClassNotFoundException) {
            throw new NoClassDefFoundError(theClassNotFoundException.getMessage());
        }
    }
}
