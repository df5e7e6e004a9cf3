package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageHardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractService;

import javax.wbem.cim.CIMObjectPath;

/**
 * HardwareIDManagementService
 */
public final class HardwareIDManagementService extends AbstractService {
    private static final String SCCS_ID =
        "@(#)HardwareIDManagementService.java 1.4   03/09/11 SMI";

    /**
     * Create HardwareIDManagementService(s).
     * <p/>
     * @param theParent the parent object.
     * @param thePath the path to the HardwareIDManagementService on the other
     * side of the association.
     * @return HardwareIDManagementService or
     * null if thePath is null.
     */
    public static HardwareIDManagementService create(
        final StorageSystem theParent,
        final CIMObjectPath thePath) {

        // check the parent argument
        Contract.requires(theParent != null, "theParent != null");

        // create the result
        HardwareIDManagementService result = null;
        // A null path yields null rather than an object, so callers must check the result; a null
        // parent fails the contract above instead.
        if (thePath != null) {
            result = new HardwareIDManagementService(theParent, thePath);
        }
        return result;
    }

    /**
     * Kept as the concrete StorageSystem so children created below get the typed parent, not just
     * the base parent passed to super.
     */
    private final StorageSystem
        myStorageSystem;

    /**
     * Create a HardwareIDManagementService.
     * <p/>
     * @param theParent the parent array.
     * @param thePath the path to the HardwareIDManagementService on the other
     * side of the association.
     */
    public HardwareIDManagementService(
        final StorageSystem theParent,
        final CIMObjectPath thePath) {

        super(theParent, thePath);
        myStorageSystem = theParent;
    }

    /**
     * Get the storage system.
     * <p/>
     * @return the storage system.
     */
    public final StorageSystem getStorageSystem() {
        return myStorageSystem;
    }

    /*
     * HardwareIDs
     */
    private HardwareID[]
        myHardwareIDs = null;

    /**
     * Get the Hardware IDs managed by this HardwareIDManagementService.  Note
     * that the results may be cached when this method is called.
     * <p/>
     * @return the HardwareIDs.
     */
    public final HardwareID[] getHardwareIDs() {
        // check myHardwareIDs
        if (myHardwareIDs == null) {
            // Fetched once and cached until clearHardwareIDs is called; later changes made on the
            // array are not seen until then.
            CIMObjectPath[] theAssociations =
                getAssociatedNames("CIM_ConcreteDependency",
                                   "CIM_StorageHardwareID");
            // Any null paths in the association result are handled by HardwareID.create, and the
            // ensures below requires it to return an array, not null.
            myHardwareIDs =
                HardwareID.create(getStorageSystem(),
                                  theAssociations);
        }
        // check the result
        Contract.ensures(myHardwareIDs != null, "myHardwareIDs != null");
        return myHardwareIDs;
    }

    /**
     * Clear the hardware ids.  This should be called when a subsequent
     * mutator method has been called to ensure that fresh hardware ids are
     * retrieved the next time the getHardwareIDs method is called.
     */
    public final void clearHardwareIDs() {
        // Only drops the cache; the next getHardwareIDs call queries the association again.
        myHardwareIDs = null;
    }

    /*
     * Collections
     */
    private SystemSpecificCollection[]
        myCollections = null;

    /**
     * Get the Collections managed by this HardwareIDManagementService.  Note
     * that the results may be cached when this method is called.
     * <p/>
     * @return the Collections.
     */
    public final SystemSpecificCollection[] getCollections() {
        // check myCollections
        if (myCollections == null) {
            // Cached the same way as the hardware ids; only clearCollections refreshes it.
            CIMObjectPath[] theAssociations =
                getAssociatedNames("CIM_ConcreteDependency",
                              "CIM_SystemSpecificCollection");
            myCollections =
                SystemSpecificCollection.create(getStorageSystem(),
                                                theAssociations);
        }
        // check the result
        Contract.ensures(myCollections != null, "myCollections != null");
        return myCollections;
    }

    /**
     * Clear the collections.  This should be called when a subsequent
     * mutator method has been called to ensure that fresh collections are
     * retrieved the next time the getCollections method is called.
     */
    public final void clearCollections() {
        myCollections = null;
    }

    /**
     * Get the hardware id with the name given
     * <p/>
     * @param theHardwareID the hardware id name.
     * @return the HardwareID or null if no hardware ID exists with the given
     * name.
     */
    public final HardwareID getHardwareID(final String theHardwareID) {
        Contract.requires(theHardwareID != null, "theHardwareID != null");
        // Lookup goes through the cached list, so an id created on the array without a cache clear
        // is not found here.
        return HardwareID.getHardwareID(getHardwareIDs(), theHardwareID);
    }
    
    /**
     * Get the collection with the name given
     * <p/>
     * @param theCollection the collection name.
     * @return the SystemSpecificCollection or null if no collection exists with
     * the given name.
     */
    public final SystemSpecificCollection
        getCollection(final String theCollection) {
        
        // Null names fail the contract here rather than returning null as a "not found".
        Contract.requires(theCollection != null, "theCollection != null");
        return
            SystemSpecificCollection.getCollection(getCollections(),
                                               theCollection);
    }

    /**
     * Create and return a storage hardware id.
     * <p/>
     * @param theHardwareIDName the hardware id name.
     * @param theHardwareID contains the created hardware id when the method
     * returns.  On entry, the array should be empty, its intended purpose
     * being to allow the results of the method to be returned by reference.
     */
    public final void CreateStorageHardwareID(
        final String theHardwareIDName,
        final HardwareID[] theHardwareID) {
        Contract.requires(theHardwareIDName != null,
                          "theHardwareIDName != null");
        Contract.requires(theHardwareID != null,
                          "theHardwareID != null");
        // The one-element array serves as an out parameter; slot 0 is overwritten on success and
        // left unchanged on failure.
        Contract.requires(theHardwareID.length == 1,
                          "theHardwareID.length == 1");

        CimArgumentMap theInput =
            CIM_StorageHardwareIDManagementService.CreateStorageHardwareID.
            Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StorageHardwareIDManagementService.CreateStorageHardwareID.
            Factory.createOutputs();
        CimValue theValue =
            theInput.getValue("StorageID");
        theValue.setValue(theHardwareIDName);
        theValue = theInput.getValue("IDType");
        // IDType is sent as UINT16 value 2, the same code MaskingCapabilities.isPortWwnIdValid
        // tests, so every id created here uses that type.
        theValue.setValue(2, CimValue.NumberType.UINT16);
        int theResult =
            intMethod("CreateStorageHardwareID",
                      theInput,
                      theOutput);
        // Only a zero return code counts as success; every other code goes to handleReturnCode
        // with this method's own value map.
        if (theResult == 0) {
            // extract the hardware id from the output
            theHardwareID[0] =
                getHardwareID(theOutput, "HardwareID");
            // clear the hardware ids
            clearHardwareIDs();            
        } else {
            handleReturnCode(
                theResult,
                CIM_StorageHardwareIDManagementService.CreateStorageHardwareID.
                VALUE_MAP,
                CIM_StorageHardwareIDManagementService.CreateStorageHardwareID.
                VALUES);
        }
    }

    /**
     * Delete an existing storage hardware id.
     * <p/>
     * @param theHardwareID the storage hardware id to delete.
     */
    public final void DeleteStorageHardwareID(
        final HardwareID theHardwareID) {

        Contract.requires(theHardwareID != null,
                          "theHardwareID != null");
        CimArgumentMap theInput =
            CIM_StorageHardwareIDManagementService.
            DeleteStorageHardwareID.Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StorageHardwareIDManagementService.
            DeleteStorageHardwareID.Factory.createOutputs();
        CimValue theValue =
            theInput.getValue("HardwareID");
        theValue.setValue(theHardwareID);
        int theResult =
            intMethod("DeleteStorageHardwareID", theInput, theOutput);
        // On failure the cache is kept, since no change has been made on the array.
        if (theResult == 0) {
            // clear the hardware ids
            clearHardwareIDs();
        } else {
            handleReturnCode(
                theResult,
                CIM_StorageHardwareIDManagementService.
                DeleteStorageHardwareID.VALUE_MAP,
                CIM_StorageHardwareIDManagementService.
                DeleteStorageHardwareID.VALUES);
        }
    }

    
    /**
     * Create a hardware id collection.
     * <p/>
     * @param theCollectionName the collection name.
     * @param theHardwareIDs the hardware id names to include in the collection.
     * @param theCollection contains the created collection when the method
     * returns.
     */
    public final void CreateHardwareIDCollection(
        final String theCollectionName,
        final String[] theHardwareIDs,
        final SystemSpecificCollection[] theCollection) {
        
        Contract.requires(theCollectionName != null,
                          "theCollectionName != null");
        
        Contract.requires(theHardwareIDs != null, "theHardwareIDs != null");

        // An empty id list is rejected here before any call is sent to the array.
        Contract.requires(theHardwareIDs.length > 0,
                          "theHardwareIDs.length > 0");

        Contract.requires(theCollection != null, "theCollection != null");
        Contract.requires(theCollection.length == 1,
                          "theCollection.length == 1");

        CimArgumentMap theInput =
            CIM_StorageHardwareIDManagementService.CreateHardwareIDCollection.
            Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StorageHardwareIDManagementService.CreateHardwareIDCollection.
            Factory.createOutputs();
        CimValue theValue =
            theInput.getValue("ElementName");
        theValue.setValue(theCollectionName);
        theValue = theInput.getValue("HardwareIDs");
        theValue.setValue(theHardwareIDs);
        int theResult =
            intMethod("CreateHardwareIDCollection",
                      theInput,
                      theOutput);
        // Both caches are dropped because creating a collection changes the collection list and
        // also the ids' association to collections.
        if (theResult == 0) {
            // extract the collection from the output
            theCollection[0] =
                getCollection(theOutput, "Collection");
            // clear the hardware ids
            clearHardwareIDs();
            // clear the collections
            clearCollections();
        } else {
            // Return codes for this call are mapped with the CreateHardwareIDCollection tables.
            handleReturnCode(
                theResult,
                CIM_StorageHardwareIDManagementService.CreateHardwareIDCollection.
                VALUE_MAP,
                CIM_StorageHardwareIDManagementService.CreateHardwareIDCollection.
                VALUES);
        }
    }

    
    /**
     * Add hardware ids to a collection.
     * <p/>
     * @param theCollection the collection to which to add hardware ids.
     * @param theHardwareIDs the hardware id names to be added.
     */
    public final void AddHardwareIDsToCollection(
        final SystemSpecificCollection theCollection,
        final String[] theHardwareIDs) {
        Contract.requires(theCollection != null, "theCollection != null");
        Contract.requires(theHardwareIDs != null, "theHardwareIDs != null");
        Contract.requires(theHardwareIDs.length > 0,
                          "theHardwareIDs.length > 0");
        CimArgumentMap theInput =
            CIM_StorageHardwareIDManagementService.AddHardwareIDsToCollection.
            Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StorageHardwareIDManagementService.AddHardwareIDsToCollection.
            Factory.createOutputs();
        CimValue theValue =
            theInput.getValue("Collection");
        theValue.setValue(theCollection);
        theValue = theInput.getValue("HardwareIDs");
        theValue.setValue(theHardwareIDs);
        int theResult =
            intMethod("AddHardwareIDsToCollection",
                      theInput,
                      theOutput);
        // Only the hardware id cache is cleared; the cached collection list still holds the same
        // collection objects.
        if (theResult == 0) {
            // clear the hardware ids
            clearHardwareIDs();
        } else {
            // Decoded with the AddHardwareIDsToCollection value map and values.
            handleReturnCode(
                theResult,
                CIM_StorageHardwareIDManagementService.AddHardwareIDsToCollection.
                VALUE_MAP,
                CIM_StorageHardwareIDManagementService.AddHardwareIDsToCollection.
                VALUES);
        }
    }

    /**
     * Returns null when the named output holds no object path; getValue(theName) itself must not
     * be null or this throws.
     */
    private HardwareID getHardwareID(
        final CimArgumentMap theOutput,
        final String theName) {
        // declare the hardwareID
        HardwareID theHardwareID =
            null;
        // extract the hardware id path from the output
        CIMObjectPath theObjectPath =
            theOutput.getValue(theName).getObjectPathValue();

        // create the hardwareID
        if (theObjectPath != null) {
            theHardwareID =
                HardwareID.create(getStorageSystem(), theObjectPath);
        }
        // return the hardwareID
        return theHardwareID;
    }
    
    /**
     * Builds the collection with the constructor directly, with no association lookup, using the
     * path returned by the call.
     */
    private SystemSpecificCollection getCollection(
        final CimArgumentMap theOutput,
        final String theName) {
        // declare the collection
        SystemSpecificCollection theCollection =
            null;
        // extract the collection path from the output
        CIMObjectPath theObjectPath =
            theOutput.getValue(theName).getObjectPathValue();

        // create the collection
        if (theObjectPath != null) {
            theCollection =
                new SystemSpecificCollection(getStorageSystem(), theObjectPath);
        }
        // return the collection
        return theCollection;
    }
    
}
