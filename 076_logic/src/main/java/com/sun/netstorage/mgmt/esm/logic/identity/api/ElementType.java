package com.sun.netstorage.mgmt.esm.logic.identity.api;

/**
 * The set of first-class properties which effectively function as a key
 * into an element's attributes.
 */
public abstract class ElementType extends AbstractInternedName {

    /**
     * Standard SCCS-identifiable name.
     */
    private static final String SCCS_ID =
        "@(#)ElementType.java 1.6   03/07/28 SMI";

    /**
     * Serialization handle.
     */
    static final long serialVersionUID = -3533664047917051454L;

    /**
     * The element-flavor of the element.
     */
    private final ElementFlavor myFlavor;
    /**
     * Provides the element flavor of the device.
     *
     * @return the element flavor of the device.
     */
    public final ElementFlavor getFlavor() {
        return myFlavor;
    }

    /**
     * The vendor of the element type.
     */
    private final ElementVendor myVendor;
    /**
     * Provides access to the element vendor.
     *
     * @return the vendor, possibly <code>null</code>.
     */
    public final ElementVendor getVendor() {
        return myVendor;
    }

    /**
     * The model of the element type.
     */
    private final ElementModel myModel;
    /**
     * Provides access to the element model.
     *
     * @return the model, possibly <code>null</code>.
     */
    public final ElementModel getModel() {
        return myModel;
    }

    /**
     * The revision of the device.
     */
    protected ElementRevision myRevision = null;
    /**
     * Predicate which determines if the element type has a specific
     * revision.
     *
     * @return <code>true</code> if the element type has a revision.
     */
    public boolean hasRevision() {
        return myRevision != null;
    }
    /**
     * Accessor for the device's revision.
     *
     * @return the device's revision or <code>null</code> if there is none.
     */
    public ElementRevision getRevision() {
        return myRevision;
    }

    /**
     * Simple constructor hierarchy cascade.
     */
    protected ElementType(ElementFlavor theFlavor,
                          ElementVendor theVendor,
                          ElementModel theModel) {

        //
        // Start out with no decoration on the super
        //
        super(null);

        //
        // Add each of the fields
        //
        myFlavor = theFlavor;
        myVendor = theVendor;
        myModel = theModel;

        //
        // Now create the name from the inputs.
        //
        setName(createName());
    }

    /**
     * Simple constructor hierarchy cascade.
     */
    protected ElementType(ElementFlavor theFlavor,
                          ElementVendor theVendor,
                          ElementModel theModel,
                          ElementRevision theRevision) {

        //
        // Start out with no decoration on the super
        //
        super(null);

        //
        // Add each of the fields
        //
        myFlavor = theFlavor;
        myVendor = theVendor;
        myModel = theModel;
        myRevision = theRevision;

        //
        // Now create the name from the inputs.
        //
        setName(createName());
    }

    /**
     * Subclasses that would like to re-work the name structure
     * can implement their own derivative.
     *
     *
     * @return the element type's non-<code>null</code> name.
     */
    protected String createName() {

        //
        // Create the name.
        //
        StringBuffer aBuffer = new StringBuffer();
        aBuffer.append(myFlavor);
        if (myVendor != null) {
            aBuffer.append('/');
            aBuffer.append(myVendor);
        }
        if (myModel != null) {
            aBuffer.append('/');
            aBuffer.append(myModel);
        }

        //
        // Slam back the result
        //
        return aBuffer.toString();
    }
}
