package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * The set of first-class properties which effectively function as a key
 * into an element's attributes.
 */
public class ComponentType extends ElementType {

    private static final String SCCS_ID =
        "@(#)ComponentType.java 1.3   03/05/01 SMI";

    /**
     * Serialization handle.
     */
    static final long serialVersionUID = -2282116436178590345L;

    /**
     * A map which contains the interned element types.
     */
    private static final HashMap INTERNS = new HashMap();

    /**
     * The component-flavor of the component.
     */
    private final ComponentFlavor myComponentFlavor;
    /**
     * Provides the element flavor of the component.
     *
     * @return the element flavor of the component.
     */
    public final ComponentFlavor getComponentFlavor() {
        return myComponentFlavor;
    }

    /**
     * Factory method which is used to recover the unique
     * ComponentType instance for a specified tuple of flavor, vendor
     * and model.
     *
     * @param theComponentFlavor the flavor of the component.
     *
     * @param theVendor the vendor.
     *
     * @param theModel the model's name.
     *
     * @return the interned component type instance. */
    public static ComponentType
    getInstance(ComponentFlavor theComponentFlavor,
                ElementVendor theVendor,
                ElementModel theModel) {

        //
        // Build a candidate interned component type
        //
        ComponentType aCandidate =
            new ComponentType(theComponentFlavor,
                           theVendor,
                           theModel);
        
        //
        // Now hand it off for interning
        //
        return (ComponentType)getIntern(INTERNS, aCandidate);
    }

    /**
     * Delegate method that accepts a <code>String</code> value for the
     * <code>theModel</code> parameter of the other <code>getInstance</code>
     * method.
     *
     * @param theComponentFlavor the flavor of the component.
     *
     * @param theVendor the vendor.
     *
     * @param theModel the model.
     *
     * @return the interned component type instance.
     *
     * @see #getInstance(ComponentFlavor, ElementVendor, ElementModel)
     */
    public static ComponentType
    getInstance(ComponentFlavor theComponentFlavor,
                ElementVendor theVendor,
                String theModel) {

        //
        // Hand it off
        //
        return getInstance(theComponentFlavor,
                           theVendor,
                           ElementModel.getInstance(theModel));
    }

    /**
     * Delegate method that accepts a <code>String</code> value for the
     * <code>theVendor</code> parameter of the other <code>getInstance</code>
     * method.
     *
     * @param theComponentFlavor the flavor.
     *
     * @param theVendor the vendor name.
     *
     * @param theModel the model's name.
     *
     * @return the interned component type instance.
     *
     * @see #getInstance(ComponentFlavor, ElementVendor, ElementModel)
     */
    public static ComponentType
    getInstance(ComponentFlavor theComponentFlavor,
                String theVendor,
                String theModel) {

        //
        // Hand it off.
        //
        return getInstance(theComponentFlavor,
                           ElementVendor.getInstance(theVendor),
                           ElementModel.getInstance(theModel));
    }

    /**
     * Delegate method that accepts <code>String</code> values for both the
     * <code>theVendor</code> and <code>theComponentFlavor</code> parameters
     * of the other <code>getInstance</code> method.
     *
     * @param theComponentFlavor the flavor.
     *
     * @param theVendor the vendor name.
     *
     * @param theModel the model's name.
     *
     * @return the interned component type instance.
     *
     * @see #getInstance(ComponentFlavor, ElementVendor, ElementModel)
     */
    public static ComponentType
    getInstance(String theComponentFlavor,
                String theVendor,
                String theModel) {

        //
        // Hand it off.
        //
        return getInstance(ComponentFlavor.getInstance(theComponentFlavor),
                           ElementVendor.getInstance(theVendor),
                           ElementModel.getInstance(theModel));
    }

    /**
     * Simple constructor hierarchy cascade.
     */
    protected ComponentType(ComponentFlavor theComponentFlavor,
                         ElementVendor theVendor,
                         ElementModel theModel) {

        //
        // Cascade it.
        //
        super(theComponentFlavor, theVendor, theModel);

        //
        // Stick the component-flavor
        //
        myComponentFlavor = theComponentFlavor;
    }
}
