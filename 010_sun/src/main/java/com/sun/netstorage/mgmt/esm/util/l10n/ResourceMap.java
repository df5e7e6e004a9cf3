package com.sun.netstorage.mgmt.esm.util.l10n;

import java.util.HashMap;

/**
 * Information for related <code>Resource</code>s.
 *
 * @see #getBundleName()
 * @see #getResource(String)
 *
 */
public class ResourceMap {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    private static final String SCCS_ID =
        "@(#)ResourceMap.java 1.1   03/04/16 SMI"; //NOI18N

    /**
     * Bundle name information.
     */
    private final String myBundleName;

    /*
              _____________________________ Construction ______________________________________
     */

    /**
     * Constructor.
     *
     * @param theBundleName The bundle name to define upon construction.
     *
     * \[post getBundleName() == theBundleName\]
     */
    public ResourceMap(String theBundleName) {
        super();

        // The name is not checked for null here, but createResource passes it to Resource, whose
        // constructor rejects null.
        myBundleName = theBundleName;
    }

    /*
              _____________________________ Informational Interface  ______________________
     */

    /**
     * Gets the bundle name associated with this map's resource information.
     *
     * @return String.
     */
    public final String getBundleName() {
        return myBundleName;
    }

    /*
              _____________________________ Storage Mechanism      ______________________
     */

    /**
     * Internal mapping for keys to resources.
     */
    private HashMap ourResourceMap = new HashMap();

    /**
     * Gets a resource for the given key (if any).
     *
     * @param theMessageKey The message key to find a resource for.
     *
     * @return <code>Resource</code> (<code>null</code> indicates the resource was undefined).
     */
    public final Resource getResource(String theMessageKey) {
        // A null return means the key was never registered through createResource. It does not
        // mean the bundle lacks the key.
        return (Resource) ourResourceMap.get(theMessageKey);
    }

    /**
     * Adds a resource mapping to internal map.
     *
     * @param theMessageKey The message key of the given resource (never <code>null</code>).
     * @param theResource   The resource to map the message key to (never <code>null</code>).
     */
    private void put(String theMessageKey, Resource theResource) {
        // A repeated key silently replaces the earlier resource.
        ourResourceMap.put(theMessageKey, theResource);
    }

    protected final Resource createResource(String theMessageKey, String theLiteralText) {
        // The Resource is built before it is stored, so a null key or text fails in the
        // constructor and leaves the map unchanged.
        Resource result = new Resource(myBundleName, theMessageKey, theLiteralText);
        put(theMessageKey, result);
        return result;
    }

    /*
              _____________________________ Trinket Interface      ______________________
     */

    /**
     * Gets all available constants (if any) that are for literal text that is
     * independent of the default or associated resource bundle.
     *
     * @return Always <code>null</code> (not implemented).
     */
    public final String[] getTrinkets() {
        String[] result = null; // TODO
        return result;
    }

    /*
              _____________________________ Utility Interface      ______________________
     */

    /**
     * Gets an array representation of this map instance.
     *
     * @return Always <code>null</code> (not implemented).
     */
    public final Resource[] toArray() {
        Resource[] result = null; // TODO
        return result;
    }

}
