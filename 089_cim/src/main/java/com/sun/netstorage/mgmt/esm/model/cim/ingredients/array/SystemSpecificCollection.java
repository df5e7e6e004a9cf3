package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Collection;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * Collection represents how ESM sees a collection.
 */

public final class SystemSpecificCollection extends Collection {

    /**
     * RCS id.
     */
    private static final String SCCS_ID = "@(#)SystemSpecificCollection.java 1.3   03/08/27 SMI";

    //
    // =========================================================================
    // Creation and data.
    // =========================================================================
    //

    /**
     * Create a single SystemSpecificCollection.
     *
     * @param theStorageSystem Parent StorageSystem in which the collection
     *                         lives in.
     * @param theName the object path name of this collection.
     * @return SystemSpecificCollection newly created collection.
     */
    public static SystemSpecificCollection create(
            StorageSystem theStorageSystem,
            CIMObjectPath theName) {
        // A null name is not rejected here; it yields a null result instead of a collection.
        Contract.requires(theStorageSystem != null, "theParent != null");

        SystemSpecificCollection result = null;

        if (theName != null) {
            result = new SystemSpecificCollection(
                    theStorageSystem,
                    theName);
        }

        return result;
    }

    /**
     * Create a list SystemSpecificCollections.
     *
     * @param theStorageSystem Parent StorageSystem in which the collections
     *                         live in.
     * @param theNames the object path names of this collection.
     * @return SystemSpecificCollection[] newly created collections.
     */
    public static SystemSpecificCollection[] create(
            StorageSystem theStorageSystem,
            CIMObjectPath[] theNames
    ) {
        // The storage system is only checked, not used to filter; every collection built here
        // shares it as parent.
        Contract.requires(theStorageSystem != null, "theParent != null");
        Contract.requires(theNames != null, "theNames != null");
        SystemSpecificCollection[] result = null;

        // The null branch only matters if Contract.requires does not throw, in which case an empty
        // array is returned instead of null.
        if (theNames != null) {
            ArrayList resultList;
            resultList = new ArrayList(theNames.length);

            for (int i = 0; i < theNames.length; i++) {
                CIMObjectPath theName = theNames[i];

                // Null entries in the input are skipped, so the result can be shorter than
                // theNames; indexes do not line up with the input.
                if (theName != null) {
                    resultList.add(new SystemSpecificCollection(
                                theStorageSystem,
                                theName));
                }
            }

            // The typed array passed to toArray makes the result a SystemSpecificCollection[]
            // rather than Object[], so the cast succeeds.
            result = (SystemSpecificCollection[])
                resultList.toArray(new SystemSpecificCollection[resultList.size()]);
        } else {
            result = new SystemSpecificCollection[0];
        }

        Contract.ensures(result != null, "result != null");
        return result;
    }

    /**
     * Given a list of SystemSpecificCollection(s) return a list of Strings
     * related to the names of these collections.
     *
     * @param theCollections list of collections to get names for.
     * @return String[] names of the collections.
     */
    public static String[] toStringNames(
            SystemSpecificCollection[] theCollections) {
        Contract.requires(theCollections != null,
                          "theCollections != null");
        // The result has the same length and order as theCollections, so names can be matched back
        // by index.
        String [] result = new String[theCollections.length];

        for (int i = 0; i < result.length; i++) {
            // A null element in theCollections throws NullPointerException here; the array from
            // create never holds nulls.
            result[i] = theCollections[i].getCollectionName();
        }

        return result;
    }

    /**
     * Return a collection based on a passed in name.
     *
     * @param theCollections list of collection to parse.
     * @param theName String name to match.
     * @return SystemSpecificCollection with an equivalent name or null if
     *         one is not found.
     */
    static SystemSpecificCollection getCollection(
            SystemSpecificCollection[] theCollections,
            String theName) {
        Contract.requires(theCollections != null,
                          "theCollections != null");
        // An empty array is rejected as a precondition rather than simply returning null.
        Contract.requires(theCollections.length > 0,
                          "theCollections.length > 0");
        SystemSpecificCollection result = null;

        for (int i = 0; i < theCollections.length; i++) {
            // Matching uses the part after the first colon, so two collections whose instance ids
            // differ only before the colon match the same name.
            String forthComing = getCollectionName(theCollections[i]);

            // The match ignores case, and the first match wins; a null theName never matches and
            // gives null.
            if (forthComing.equalsIgnoreCase(theName)) {
                result = theCollections[i];

                break;
            }
        }

        return result;
    }

    /**
     * Given a collection get the name, which is the part of the instance id
     * after the first colon (or the whole instance id if there is none).
     * @param theCollection Collection to parse.
     * @return String name of the collection.
     */
    static String getCollectionName(
            SystemSpecificCollection theCollection) {
        String collectionString = theCollection.getInstanceID();
        // Only the first colon counts: "a:b:c" gives the name "b:c", and "abc" with no colon gives
        // "abc".
        int    colonLocation    = collectionString.indexOf(':');

        return collectionString.substring(
                    (colonLocation != -1
                        ? colonLocation + 1
                        : 0));
    }

    /**
     * Create SystemSpecificCollection given the parents.
     *
     * @param theStorageSystem parent where in the storage system lives
     *        (may be null)
     * @param theName object path name of this collection.
     */
    public SystemSpecificCollection(
            StorageSystem theStorageSystem,
            CIMObjectPath theName) {
        super(theStorageSystem, theName);
        
        // The parent is kept locally so getStorageSystem does not need to query CIM for it.
        this.myStorageSystem = theStorageSystem;
    }

    //
    // =========================================================================
    // Get my parents.
    // =========================================================================
    //

    /**
     * Stores my storage system.
     */
    private StorageSystem myStorageSystem;

    /**
     * Returns my StorageSystem.
     *
     * @return StorageSystem that contains me.
     */
    public final StorageSystem getStorageSystem() {
        return myStorageSystem;
    }

    //
    // =========================================================================
    // Get my children.
    // =========================================================================
    //

    /**
     * Stores my hardware IDs.
     */
    private HardwareID[] myHardwareIDs = null;

    /**
     * Return my HardwareIDs that can be acquired from the Collection.
     *
     * @return HardwareID[] associated with this collection.
     */
    public final HardwareID[] getHardwareIDs() {
        // The lookup runs once; the cached array is then returned on every later call, even if
        // membership changes on the server.
        if (myHardwareIDs == null) {
            CIMObjectPath[] names = getAssociatedNames(
                    "CIM_MemberOfCollection",
                    "CIM_StorageHardwareID");
            // Hardware IDs are parented on the same storage system as this collection.
            myHardwareIDs = HardwareID.create(getStorageSystem(), names);
        }

        Contract.ensures(myHardwareIDs != null,
                         "myHardwareIDs != null");
        return myHardwareIDs;
    }

    //
    // =========================================================================
    // Get my property (CIM) values).
    // =========================================================================
    //

    /**
     * Stores my instance id.
     */
    private String myInstanceID = null;

    /**
     * Get my InstanceID.
     *
     * @return String instance id.
     */
    public String getInstanceID() {
        // The instance id is read once and cached; a null property value would throw here instead
        // of caching.
        if (myInstanceID == null) {
            myInstanceID = getPropertyValue("InstanceID").getStringValue();
        }

        return myInstanceID;
    }

    private String myName = null;

    /**
     * Get the CollectionName.
     *
     * @return String collection name.
     */
    public String getCollectionName() {
        // The derived name is cached after the first call, so later changes to the instance id are
        // not seen.
        if (myName == null) {
            myName = getCollectionName(this);
        }

        return myName;
    }
}
