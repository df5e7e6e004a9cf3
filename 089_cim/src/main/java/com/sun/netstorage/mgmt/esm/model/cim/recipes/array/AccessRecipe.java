package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;

/**
 * AccessRecipe is the base implementation for a recipe
 * which manipulates the mapping between initiators (hardware IDs) and
 * storage units (volumes).
 *
 */
public abstract class AccessRecipe extends InitiatorRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)AccessRecipe.java 1.4   04/04/13 SMI";

    // messages
    /**
     * Constant to inform viewer that no Volume was found on the
     * Storage System.
     */
    public static final String NO_VOLUME_FOUND =
        "The storage system" + " ({0}) does not have the volume ({1})";

    /**
     * Constant to inform viewer that no port was found on the
     * Storage System.
     */
    public static final String NO_PORT_FOUND =
        "The storage system" + " ({0}) does not have the port ({1})";

    /**
     * Constant to inform viewer that creating the controller failed.
     */
    public static final String CREATE_CONTROLLER_FAILED =
        "Could not create the protocol controller.";

    /**
     * Constructor for the recipe.  Neither a volume nor FCPorts are
     * initialized.
     *
     * @param storageSystem A storage system
     */
    public AccessRecipe(StorageSystem storageSystem) {
        super(storageSystem);
    }

    /**
     * Constructor for the recipe.
     *
     * @param storageSystem A storage system
     * @param volume a volume
     */
    public AccessRecipe(StorageSystem storageSystem, Volume volume) {
        // Passes a null name so initVolume keeps the given Volume; a null volume here fails the
        // contract in initVolume.
        this(storageSystem, volume, (String) null);
    }

    /**
     * Constructor for the recipe. If the volume name cannot
     * be found the recipe will fail.
     *
     * @param storageSystem A storage system
     * @param volumeName the name of the volume
     */
    public AccessRecipe(StorageSystem storageSystem, String volumeName) {
        // Passes a null Volume so the name is resolved through FindVolumeRecipe; a name that
        // cannot be found fails the recipe.
        this(storageSystem, (Volume) null, volumeName);
    }

    /**
     * Constructor for the recipe.
     *
     * @param storageSystem A storage system
     * @param volume a volume
     * @param FCPorts the array of FCPorts
     */
    public AccessRecipe(StorageSystem storageSystem,
                        Volume volume,
                        FCPort[] FCPorts) {
        // Passes null port names so the given FCPort array is stored as is, with no lookup on the
        // storage system.
        this(storageSystem, volume, (String) null, FCPorts, (String[]) null);
    }

    /**
     * Constructor for the recipe.  If either the FCPorts/FCPort names cannot
     * be found the recipe will fail.
     *
     * @param storageSystem A storage system
     * @param volume a volume
     * @param FCPortNames the array of FCPort name strings
     */
    public AccessRecipe(StorageSystem storageSystem,
                        Volume volume,
                        String[] FCPortNames) {
        // Passes a null FCPort array so every name is looked up by permanent address in
        // initFCPorts.
        this(storageSystem, volume, (String) null, (FCPort[]) null,
             FCPortNames);
    }

    /**
     * Constructor for the recipe.  If either the volume/volume name or the
     * the FCPorts/FCPort names cannot be found the recipe will fail.
     *
     * @param storageSystem A storage system
     * @param volumeName a volume name
     * @param FCPortNames the array of FCPort name strings
     */
    public AccessRecipe(StorageSystem storageSystem,
                        String volumeName,
                        String[] FCPortNames) {
        // Both the volume and the ports come from names here, so either lookup can fail the recipe
        // during construction.
        this(storageSystem, (Volume) null, volumeName, (FCPort[]) null,
             FCPortNames);
    }

    /**
     * Constructor for the recipe.
     *
     * @param storageSystem A storage system
     * @param FCPorts the array of FCPorts
     */
    public AccessRecipe(StorageSystem storageSystem,
                        FCPort[] FCPorts) {
        this(storageSystem, FCPorts, (String[]) null);
    }

    /**
     * Constructor for the recipe.  If either the FCPorts/FCPort names cannot
     * be found the recipe will fail.
     *
     * @param storageSystem A storage system
     * @param FCPortNames the array of FCPort name strings
     */
    public AccessRecipe(StorageSystem storageSystem,
                        String[] FCPortNames) {
        this(storageSystem, (FCPort[]) null, FCPortNames);
    }

    /**
     * Constructor.
     *
     * @param storageSystem A storage system
     * @param volume a volume
     * @param volumeName volume name in String form
     */
    private AccessRecipe(StorageSystem storageSystem,
                         Volume volume,
                         String volumeName) {

        // Only the volume is set; the FCPort fields stay null until a subclass or other
        // constructor sets them.
        super(storageSystem);
        // volume and/or volumeName cannot be null
        this.initVolume(volume, volumeName);
    }

    /**
     * Constructor.
     *
     * @param storageSystem A storage system
     * @param volume a Volume object
     * @param volumeName a Volume name in String form
     * @param FCPorts array of FCPort objects
     * @param FCPortNames array of FCPort names in String form
     */
    private AccessRecipe(StorageSystem storageSystem,
                         Volume volume,
                         String volumeName,
                         FCPort[] FCPorts,
                         String[] FCPortNames) {

        // The volume is resolved before the ports, so a failed volume lookup is reported before
        // any port lookup runs.
        super(storageSystem);
        // volume and/or volumeName cannot be null
        // FCPorts and/or FCPortNames cannot be null
        this.initVolume(volume, volumeName);
        this.initFCPorts(FCPorts, FCPortNames);
    }

    /**
     * Constructor.
     *
     * @param storageSystem A storage system
     * @param FCPorts array of FCPort objects
     * @param FCPortNames array of FCPort names in String form
     */
    private AccessRecipe(StorageSystem storageSystem,
                         FCPort[] FCPorts,
                         String[] FCPortNames) {

        // Only the ports are set; myVolume and myVolumeName stay null.
        super(storageSystem);
        // FCPorts and/or FCPortNames cannot be null
        this.initFCPorts(FCPorts, FCPortNames);
    }

    /**
     * Method is invoked by the constructors to initialize the volume.
     *
     * @param volume
     * @param volumeName
     */
    private void initVolume(Volume volume, String volumeName) {
        // At least one of the two must be given; if both are given, the name wins and the passed
        // Volume is replaced.
        Contract.requires(volume != null ||
                          volumeName != null,
                          "theVolume != null || theVolumeName != null");
        // at least one of these is not null
        this.myVolume = volume;
        // The name is kept even when the lookup fails, so getVolumeName can still report what was
        // asked for.
        this.myVolumeName = volumeName;

        // if a name was provided, find the formal Volume object on the
        // passed in storage system
        if (null != this.myVolumeName) {
            // overrides the Volume object with the one resolved by name
            this.myVolume = findVolume(myVolumeName);
        }
    }

    /**
     * Method is invoked by the constructors to initialize the FCPorts.
     *
     * @param FCPorts
     * @param FCPortNames
     */
    private void initFCPorts(FCPort[] FCPorts, String[] FCPortNames) {
        // At least one of the two must be given; if both are given, the names win and the passed
        // FCPorts are replaced.
        Contract.requires(FCPorts != null ||
                          FCPortNames != null,
                          "theFCPorts != null || theFCPortNames != null");
        // at least one of FCPorts and FCPortNames is not null
        this.myFCPorts = FCPorts;
        this.myFCPortNames = FCPortNames;

        // if names were provided, find the formal FCPort objects on the
        // passed in storage system
        if (null != this.myFCPortNames) {
            // Each name is resolved in turn, so the result keeps the order and length of the
            // names.
            this.myFCPorts = findFCPorts(this.myFCPortNames);
        }
    }

    /**
     * Always returns the probe-resolved Volume if a name was provided
     * otherwise the given Volume is returned.
     *
     * @return the Volume
     */
    public final Volume getVolume() {
        // May be null if the lookup by name failed; failNoVolumeFound has then already been
        // called.
        return this.myVolume;
    }

    /**
     * Returns the name of the Volume.
     *
     * @return name of Volume
     */
    public final String getVolumeName() {
        return this.myVolumeName;
    }

    /**
     * Returns the names of the FCPorts.
     *
     * @return names of FCPorts
     */
    public final String[] getFCPortNames() {
        // Null when the ports were passed as objects rather than by name.
        return this.myFCPortNames;
    }

    /**
     * The FCPorts.
     *
     * @return FCPorts
     */
    public final FCPort[] getFCPorts() {
        // Entries can be null where a name did not match any port on the storage system.
        return this.myFCPorts;
    }

    /**
     * Finds the Volume in the passed in StorageSystem by name
     * and returns the formal Volume object.
     *
     * @param volumeName a volume name in string form
     * @return the Volume with the given name that is on the passed
     *         in storageSystem
     */
    protected final Volume findVolume(String volumeName) {
        // A local that shadows the field; the field is set only by initVolume.
        Volume myVolume = null;

        // A null name skips the probe and goes straight to the failure below, with a null name in
        // the message.
        if (volumeName != null) {
            StorageSystem storageSystem = this.getStorageSystem();
            // Uses a probe to find the Volume using the name
            FindVolumeRecipe myProbe =
                   new FindVolumeRecipe(storageSystem, volumeName);

            // The probe runs synchronously; its result is read only when it reports success.
            myProbe.run();

            if (myProbe.wasSuccess()) {
                myVolume = myProbe.getVolume();
            }
        }

        if (null == myVolume) {
            // The failure is recorded and null is still returned, so callers must not assume a
            // non-null result.
            failNoVolumeFound(volumeName);
        }

        return myVolume;
    }

    /**
     * Finds the FCPort in the passed in StorageSystem by name
     * and returns the formal FCPort object.
     *
     * @param FCPortName an FCPort name in String form
     * @return the FCPort with the given name that is on the passed
     *         in storageSystem
     */
    protected final FCPort findFCPort(String FCPortName) {

        FCPort myFCPort = null;

        // Despite the contract, the null check below is kept so a null name falls through to
        // failNoPortFound.
        Contract.requires(FCPortName != null,
                          "theFCPortName != null");
        if (FCPortName != null) {
            StorageSystem storageSystem = this.getStorageSystem();
            FCPort[] availableFCPorts = storageSystem.getFCPorts();
            for (int i = 0; i < availableFCPorts.length; i++) {
                // Names are matched case-insensitively against the port's permanent address, and
                // the first match wins.
                if (FCPortName.equalsIgnoreCase(
                        availableFCPorts[i].getPermanentAddress())) {
                    myFCPort = availableFCPorts[i];
                    break;
                }
            }
        }

        if (null == myFCPort) {
            // The failure is recorded and null is still returned, so that null is stored in the
            // array built by findFCPorts.
            failNoPortFound(FCPortName);
        }

        return myFCPort;
    }

    /**
     * Finds the FCPorts in the passed in StorageSystem by names
     * and returns the formal FCPort objects.
     *
     * @param FCPortNames FCPort names in String form
     * @return the FCPorts with the given names that are on the passed
     *         in storageSystem
     */
    protected final FCPort[] findFCPorts(String[] FCPortNames) {

        Contract.requires(FCPortNames != null,
                          "theFCPortNames != null");

        // An empty name array gives an empty port array and no failure.
        FCPort[] myFCPorts = new FCPort[FCPortNames.length];

        for (int i = 0; i < FCPortNames.length; i++) {
            // A missing port does not stop the loop; every name is tried and each miss fails the
            // recipe again.
            myFCPorts[i] = findFCPort(FCPortNames[i]);
        }

        return myFCPorts;
    }


    /**
     * Fail the recipe if no volume was found.
     *
     */
    protected final void failNoVolumeFound(String volumeName) {

        // The order must match the placeholders: {0} is the system name and {1} is the missing
        // volume.
        String[] args = {
                this.getStorageSystem().getName(),
                volumeName
        };

        this.failRecipe(Localization.RES_NO_VOLUME_FOUND,
                        args);
    }

    /**
     * Fail the recipe if no port was found.
     *
     */
    protected final void failNoPortFound(String portName) {

        // The order must match the placeholders: {0} is the system name and {1} is the missing
        // port.
        String[] args = {
                this.getStorageSystem().getName(),
                portName
        };

        this.failRecipe(Localization.RES_NO_PORT_FOUND,
                        args);
    }

    /**
     * Fail the recipe if something went wrong when creating the controller.
     *
     */
    protected final void failCreateController() {
        this.failRecipe(Localization.RES_CREATE_CONTROLLER_FAILED);
    }

    // The volume
    /**
     * The volume that all initiators will access.
     */
    private Volume myVolume;

    // the volume name passed in
    /**
     * The volume string name.
     */
    private String myVolumeName;

    // The FC ports names
    /**
     * The FCPort string names.
     */
    private String[] myFCPortNames;

    // The FC ports
    /**
     * The array of FCPorts that this AccessRecipe would map to.
     */
    private FCPort[] myFCPorts;
}
