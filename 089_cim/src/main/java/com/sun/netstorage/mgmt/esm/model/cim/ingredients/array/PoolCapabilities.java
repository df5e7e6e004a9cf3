package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractCapabilities;

import javax.wbem.cim.CIMObjectPath;

/**
 * PoolCapabilities provides those capabilities that are specific to a
 * Pool.  For example, when creating a new volume, the create operation
 * is defined at the Pool level, where it is assumed that when a volume
 * is created, it will be created from a pool:
 * <ul>
 * <li>ElementTypes Supported
 * </li>
 * <li>NoSinglePointOfFailure
 * <ul>
 * <li>Enabled by Default</li>
 * <li>Current Support</li>
 * </ul>
 * </li>
 * <li>Data Redundancy
 * <ul>
 * <li>Minimum</li>
 * <li>Maximum</li>
 * <li>Default</li>
 * </ul>
 * </li>
 * <li>Package Redundancy
 * <ul>
 * <li>Minimum</li>
 * <li>Maximum</li>
 * <li>Default</li>
 * </ul>
 * </li>
 * <li>Delta Reservation
 * <ul>
 * <li>Minimum</li>
 * <li>Maximum</li>
 * <li>Default</li>
 * </ul>
 * </li>
 * </ul>
 */
public final class PoolCapabilities extends AbstractCapabilities {

    private static final String SCCS_ID =
        "@(#)PoolCapabilities.java 1.11   03/10/27 SMI";

    /**
     * Create a PoolCapabilities.
     * <p/>
     * @param theParent the parent object.
     * @param thePath the path to the PoolCapabilities on the
     * other side of the association.
     * @return PoolCapabilities or null if thePath is null.
     */
    public static PoolCapabilities create(final Pool theParent,
                                          final CIMObjectPath thePath) {

        // check the parent argument
        Contract.requires(theParent != null, "theParent != null");

        // create the result
        PoolCapabilities result = null;

        // A null path gives a null result, which makes Pool.getCapabilities fail its ensures.
        if (thePath != null) {
            result = new PoolCapabilities(theParent, thePath);
        }

        return result;
    }

    private final Pool
        myPool;

    /**
     * Create a PoolCapabilities.
     * <p/>
     * @param theParent the parent pool.
     * @param thePath the path to the PoolCapabilities on the other
     * side of the association.
     */
    public PoolCapabilities(final Pool theParent,
                                final CIMObjectPath thePath) {

        super(theParent, thePath);
        myPool = theParent;
    }

    /**
     * Get the pool.
     * <p/>
     * @return the parent pool.
     */
    public final Pool getPool() {
        return myPool;
    }

    /**
     * ElementType
     */
    private int
        myElementType = -1;

    /**
     * getElementType
     * @return the ElementType property, a Value Map entry of the
     * storage capabilities.
     */
    public final int getElementType() {

        // -1 marks "not yet read"; a negative value from the provider would cause a fresh read on
        // every call.
        if (myElementType < 0) {
            // extract the value
            CimValue theValue =
                getPropertyValue("ElementType");

            myElementType = theValue.intValue();
        }
        return myElementType;
    }

    /**
     * isStorageVolume
     * @return true if the capabilities pertain to StorageVolume.
     */
    public final boolean isStorageVolume() {
        // Codes per these methods: 3 volume, 4 extent, 5 pool, 6 configuration service.
        return
            getElementType() == 3;
    }

    /**
     * isStorageExtent
     * @return true if the capabilities pertain to StorageExtent.
     */
    public final boolean isStorageExtent() {
        return
            getElementType() == 4;
    }

    /**
     * isStoragePool
     * @return true if the capabilities pertain to StoragePool.
     */
    public final boolean isStoragePool() {
        return
            getElementType() == 5;
    }

    /**
     * isConfigService
     * @return true if the capabilities pertain to
     * Controller_Configuration_Service
     */
    public final boolean isConfigService() {
        return
            getElementType() == 6;
    }

    /**
     * meetsCriteria(boolean, int, int, int)
     *
     * @param theNoSinglePointOfFailure the required no single point of
     * failure value
     * @param theDataRedundancy an int between 0-> inf
     * @param thePackageRedundancy an int between 0-> inf
     * @param theDeltaReservation an int between 0-> inf, not checked
     * @return true if the given params meet the criteria of this pool.
     */
    public final boolean meetsCriteria(
        final boolean theNoSinglePointOfFailure,
        final int theDataRedundancy,
        final int thePackageRedundancy,
        final int theDeltaReservation) {

        // Delta reservation is accepted but not tested, so any value passes; meetsDeltaReservation
        // is not called.
        boolean result;

        // the delta reservation is not part of the criteria
        result =
            meetsNoSinglePointOfFailure(theNoSinglePointOfFailure) &&
            meetsDataRedundancy(theDataRedundancy) &&
            meetsPackageRedundancy(thePackageRedundancy);

        return result;
    }

    /**
     * meetsCriteria(StorageSetting)
     *
     * @param theSetting the setting to check, may be null.
     * @return true if the settings' criteria match.
     */
    public final boolean meetsCriteria(final StorageSetting theSetting) {
        boolean result = false;

        // A null setting never meets the criteria.
        if (theSetting != null) {
            result =
                meetsCriteria(theSetting.isNoSinglePointOfFailure(),
                              theSetting.getDataRedundancy(),
                              theSetting.getPackageRedundancy(),
                              theSetting.getDeltaReservation());
        }

        return result;
    }

    /**
     * meetsNoSinglePointOfFailure
     * @param theNoSinglePointOfFailure boolean
     * @return true if the given value matches that of the underlying pool.
     */
    private boolean meetsNoSinglePointOfFailure(final boolean
        theNoSinglePointOfFailure) {
        boolean result = false;

        // This is an exact match, so asking for false fails on a pool that reports true.
        if (theNoSinglePointOfFailure == isNoSinglePointOfFailure()) {
            result = true;
        }

        return result;
    }

    /**
     * isNoSinglePointOfFailure
     * @return true if No Single Point of Failure is enabled
     */
    public final boolean isNoSinglePointOfFailure() {

        // extract the value
        CimValue theValue =
            getPropertyValue("NoSinglePointOfFailure");

        return theValue.booleanValue();
    }

    /**
     * isNoSinglePointOfFailureDefault
     * @return true if No Single Point of Failure is enabled by default
     */
    public final boolean isNoSinglePointOfFailureDefault() {

        // extract the value
        CimValue theValue =
            getPropertyValue("NoSinglePointOfFailureDefault");

        return theValue.booleanValue();
    }

    /**
     * meetsDataRedundancy
     * @param theDataRedundancy int
     * @return true if the given data redundancy falls within the cap of
     * the parent pool limits.
     */
    private boolean meetsDataRedundancy(final int theDataRedundancy) {
        boolean result = false;

        // Both bounds are inclusive and each is read from the provider on every check.
        if (theDataRedundancy >= getDataRedundancyMin() &&
            theDataRedundancy <= getDataRedundancyMax()) {
            result = true;
        }

        return result;
    }

    /**
     * getDataRedundancyMin
     * @return Min. Data Redundancy enforced by parent pool
     */
    public final int getDataRedundancyMin() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DataRedundancyMin");

        return theValue.intValue();
    }

    /**
     * getDataRedundancyMax
     * @return Max. Data Redundancy enforced by parent pool
     */
    public final int getDataRedundancyMax() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DataRedundancyMax");

        return theValue.intValue();
    }

    /**
     * getDataRedundancyDefault
     * @return Default Data Redundancy enforced by parent pool
     */
    public final int getDataRedundancyDefault() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DataRedundancyDefault");

        return theValue.intValue();
    }

    /**
     * meetsPackageRedundancy
     * @param thePackageRedundancy int
     * @return true if the given package redundancy falls within the cap of
     * the parent pool limits.
     */
    private boolean meetsPackageRedundancy(final int thePackageRedundancy) {
        boolean result = false;

        if (thePackageRedundancy >= getPackageRedundancyMin() &&
            thePackageRedundancy <= getPackageRedundancyMax()) {
            result = true;
        }

        return result;
    }

    /**
     * getPackageRedundancyMin
     * @return Min. Package Redundancy enforced by parent pool
     */
    public final int getPackageRedundancyMin() {
        // extract the value
        CimValue theValue =
            getPropertyValue("PackageRedundancyMin");

        return theValue.intValue();
    }

    /**
     * getPackageRedundancyMax
     * @return Max. Package Redundancy enforced by parent pool
     */
    public final int getPackageRedundancyMax() {
        // extract the value
        CimValue theValue =
            getPropertyValue("PackageRedundancyMax");

        return theValue.intValue();
    }

    /**
     * getPackageRedundancyDefault
     * @return Default Package Redundancy enforced by parent pool
     */
    public final int getPackageRedundancyDefault() {
        // extract the value
        CimValue theValue =
            getPropertyValue("PackageRedundancyDefault");

        return theValue.intValue();
    }

    /**
     * meetsDeltaReservation
     * @param theDeltaReservation int
     * @return true if the given delta reservation falls within the cap
     * of the parent pool limits.
     */
    private boolean meetsDeltaReservation(final int theDeltaReservation) {
        boolean result = false;

        if (theDeltaReservation >= getDeltaReservationMin() &&
            theDeltaReservation <= getDeltaReservationMax()) {
            result = true;
        }

        return result;
    }

    /**
     * getDeltaReservationMin
     * @return Min. Delta Reservation enforced by parent pool
     */
    public final int getDeltaReservationMin() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DeltaReservationMin");

        return theValue.intValue();
    }

    /**
     * getDeltaReservationMax
     * @return Max. Delta Reservation enforced by parent pool
     */
    public final int getDeltaReservationMax() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DeltaReservationMax");

        return theValue.intValue();
    }

    /**
     * getDeltaReservationDefault
     * @return Default Delta Reservation enforced by parent pool
     */
    public final int getDeltaReservationDefault() {
        // extract the value
        CimValue theValue =
            getPropertyValue("DeltaReservationDefault");

        return theValue.intValue();
    }

    /**
     * createDefaultSetting
     * @return VolumeSetting the parent pool's default setting.
     */
    public final VolumeSetting createDefaultSetting() {
        // SettingType 2 gives the default setting and 3 the goal setting.
        return
            createSetting(2);
    }

    /**
     * createGoalSetting
     * @return VolumeSetting the parent pool's goal setting.
     */
    public final VolumeSetting createGoalSetting() {
        return
            createSetting(3);
    }

    /**
     * createSetting
     * @param theSettingType int SettingType valuesMap entry.
     * @return the created setting.
     */
    protected final VolumeSetting createSetting(final int theSettingType) {
        VolumeSetting theVolumeSetting =
            null;
        // declare the outputs and inputs
        CimArgumentMap theInput =
            CIM_StorageCapabilities.CreateSetting.Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StorageCapabilities.CreateSetting.Factory.createOutputs();

        // set the setting type
        CimValue theValue =
            theInput.getValue("SettingType");
        theValue.setValue(theSettingType,
                          CimValue.NumberType.UINT16);

        // perform the call
        int theReturnCode =
            intMethod("CreateSetting",
                      theInput,
                      theOutput);
        // On failure handleReturnCode is called; if it returns, the method returns null.
        if (theReturnCode == 0) {
            // extract the volume setting from the object path
            theVolumeSetting =
                getVolumeSetting(theOutput, "NewSetting");
        } else {
            handleReturnCode(theReturnCode,
                             CIM_StorageCapabilities.CreateSetting.VALUE_MAP,
                             CIM_StorageCapabilities.CreateSetting.VALUES);
        }

        return theVolumeSetting;
    }

    /**
     * Get the volume setting from the output map.
     * @param theOutput the output argument map.
     * @param theName the name of the object path value.
     * @return
     * VolumeSetting
     */
    private VolumeSetting getVolumeSetting(final CimArgumentMap theOutput,
                                           final String theName) {
        // declare the volume setting
        VolumeSetting theVolumeSetting =
            null;
        // extract the volume setting from the output
        CIMObjectPath theObjectPath =
            theOutput.getValue(theName).getObjectPathValue();

        // create the volume setting
        if (theObjectPath != null) {
            theVolumeSetting =
                new VolumeSetting(this, theObjectPath);
            // A setting that reports itself as a volume profile is built again as a VolumeProfile
            // on the same path, so callers can test for the subclass.
            if (theVolumeSetting.isVolumeProfile()) {
                theVolumeSetting =
                    new VolumeProfile(this, theObjectPath);
            }
        }
        // return the volume setting
        return theVolumeSetting;
    }
}
