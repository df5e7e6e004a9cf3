package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * The abstract class for the ESM standard storage setting.
 */
public abstract
class AbstractStorageSetting implements StorageSetting {
    /**
     * Version-control identifier string; it is not used by the code.
     */
    private static final String SCCS_ID =
        "@(#)AbstractStorageSetting.java 1.2   04/02/10 SMI";



    // *************************************************************************
    // Constructor Methods
    // *************************************************************************


    /**
     * Declare an instance of AbstractStorageSetting.
     *
     * @param    myId          The ESM id for this setting.
     * @param    myType        The ESM type for this setting.
     * @param    myName        The name of this setting.
     * @param    myDescription The I18N description of this setting.
     */
    public
    AbstractStorageSetting(
            final StorageSettingId   myId,
            final StorageSettingType myType,
            final String             myName,
            final Resource           myDescription) {

        this.myId          = myId;
        this.myType        = myType;
        this.myName        = myName;
        this.myDescription = myDescription;

    }

    /**
     * Declare an instance of AbstractStorageSetting.
     *
     * <p>Note that this constructor leaves all fields declared with 'my'
     * uninitialized (<code>null</code>) allowing them to be set later.</p>
     */
    public
    AbstractStorageSetting() {

        // Every field starts null so a subclass or manager can set each one later through the
        // set-once setters.
        this(null, null, null, null);

    }



    // *************************************************************************
    // Instance Abstractions
    // *************************************************************************


    private StorageSettingId myId = null;

     /**
      * A manger for this class should set the setting id.  The ID is only set
      * if it has not been set before.
      *
      * @param    myId  The ESM setting ID for this StorageSettingType.
      */
    protected final void
    setId(final StorageSettingId myId) {

        // Set once: after a non-null id is stored, later calls are ignored. Passing null leaves
        // the id unset.
        if (this.myId == null) {
            this.myId = myId;
        }

    }


    private StorageSettingType myType = null;

    /**
     * A manger for this class should set the setting type.  The type is only
     * set if it has not been set before.
     *
     * @param    myType  The ESM setting type for this StorageSettingType.  This
     *                   should be a static final class member.
     */
    protected final void
    setType(final StorageSettingType myType) {

        // Set once, like setId; a null argument leaves the type unset.
        if (this.myType == null) {
            this.myType = myType;
        }

    }


    private String myName = null;

    /**
     * A manger for this class should set the setting name.  Passing a
     * non-<code>null</code> value causes the name to be set.
     *
     * @param    myName The name of this StorageSettingType.
     */
    protected final void
    setName(final String myName) {

        // The null check makes a null argument a no-op, and an existing name is never replaced.
        if ((myName != null) && (this.myName == null)) {
            this.myName = myName;
        }

    }


    private Resource myDescription = null;

    /**
     * A manger for this class should set the setting description.  Passing a
     * non-<code>null</code> value causes the description to be set.
     *
     * @param myDescription   The description of this StorageSetting.  These
     *                        should be either locale-specific summaries, or a
     *                        Resource-describe_this URI for detail information.
     */
    protected final void
    setDescription(final Resource myDescription) {

        // Set once; getDescription may also fill this lazily, after which this setter has no
        // effect.
        if ((myDescription != null) && (this.myDescription == null)) {
            this.myDescription = myDescription;
        }

    }



    // *************************************************************************
    // Comparison Methods
    // *************************************************************************


    /**
     * Check the basic properties of this setting against the given values.
     * Currently no values are matched.
     *
     * @param    noSinglePointOfFailure    If <code>true</code>, this setting
     *                                     must provide a virtual disk which has
     *                                     no single point of failure.
     * @param    dataRedundancy            The minimum acceptable redundancy for
     *                                     data on the volume(s) managed by this
     *                                     setting.
     * @param    packageRedundancy         The minimum acceptable redundancy for
     *                                     packages on the volume(s) managed by
     *                                     this setting.
     * @param    deltaReservation          The percentage of the capacity of a
     *                                     realized setting which should be used
     *                                     to reserve space to accommodate the
     *                                     peculiarities of dynamic block usage
     *                                     by this StorageSetting.
     *
     * @return Always <code>false</code>.
     */
    protected final boolean
    matches(
            final boolean  noSinglePointOfFailure,
            final int      dataRedundancy,
            final int      packageRedundancy,
            final int      deltaReservation) {

        // Every combination of arguments gives false.
        return false;

    }


    /**
     * Create a detailed description of this StorageSetting's RAID properties.
     *
     * @return The four values of the traditional RAID description, mirror count
     *         not withstanding.
     */
    protected String
    getRaidDetails() {

        // For example a setting with no single point of failure, redundancies 2 and 1 and
        // reservation 5 gives "[ true, 2, 1, 5 ]".
        StringBuffer mySB = new StringBuffer();
        mySB.append("[ ");
        mySB.append(isNoSinglePointOfFailure());
        mySB.append(", ");
        mySB.append(getDataRedundancy());
        mySB.append(", ");
        mySB.append(getPackageRedundancy());
        mySB.append(", ");
        mySB.append(getDeltaReservation());
        mySB.append(" ]");

        return mySB.toString();

    }



    // *************************************************************************
    // Accessor Methods
    // *************************************************************************


    /**
     * Get the unique ESM ID for this type of setting.
     *
     * @return The unique ESM ID for this type of setting.  Note that this
     *         definition is not necessarily related to any specific
     *         implementation or profile.
     */
    public final StorageSettingId
    getId() {

        return myId;

    }


    /**
     * Get the type of this StorageSetting.
     *
     * @return The type of this StorageSetting.
     */
    public final StorageSettingType
    getType() {

        return myType;

    }


    /**
     * Get the name of this StorageSetting.
     *
     * @return The name of this StorageSetting.
     */
    public final String
    getName() {

        return myName;

    }


    /**
     * Get the description of this StorageSetting.
     *
     * @param locale   The locale used to localize this response.  If given as
     *                 <code>null</code>, the server's default locale will be
     *                 used.
     * @return The description of this StorageSetting.
     */
    public final String
    getDescription(final Locale locale) {

        String       myString   = null;

        // see if the description is known
        if (myDescription == null) {
            // Without a description, a resource is built from the concrete class name and the RAID
            // details. It is cached, so later property changes do not update it.
            final String myUri  = getClass().getName();
            myDescription =
                new Resource(myUri, "describe_this", getRaidDetails());

        }

        // get the locale
        final Locale LOCALE =
            ((locale == null) ? Locale.getDefault() : locale);

        // localize the resource
        myString = myDescription.getLocalizedText(LOCALE);

        // see if we've found a localized description
        if (myString == null) {
            // Falls back to the unlocalised text when no text exists for the locale.
            myString = myDescription.getLiteralText();
        }

        return myString;

    }


    // *************************************************************************
    // Comparison Methods
    // *************************************************************************

    //
    // Note that many of the data-driven values are final: this allows a storage
    // setting that is defined by static and dynamic data to be used with in
    // this class.
    //


    /**
     * Compare to another StorageSetting to see if these settings are
     * compatible.  It is not required that these two settings are of the same
     * type.
     *
     * @param  otherSetting
     *            The other storage setting instance.
     * @return <code>true</code> - This setting and the given setting are
     *         compatible; <code>false</code> - the settings are incompatible.
     */
    public boolean
    isCompatible(final StorageSetting otherSetting) {

        boolean myCompatibility = false;

        // Delta reservation is not compared, so settings that differ only in it are compatible.
        if (otherSetting == null) {

            myCompatibility = false;

        } else if (
            (isNoSinglePointOfFailure() ==
             otherSetting.isNoSinglePointOfFailure()) &&
            (getDataRedundancy() ==
             otherSetting.getDataRedundancy()) &&
            (getPackageRedundancy() ==
             otherSetting.getPackageRedundancy())) {

            myCompatibility = true;

        }

        return myCompatibility;

    }


    /**
     * {@inheritDoc}
     */
    public int
    compareTo(final Object otherObject) {

        // Anything that is not a StorageSetting, null included, sorts before this setting.
        int result = -1;

        if (otherObject instanceof StorageSetting) {

            final StorageSetting otherSetting =
                (StorageSetting) otherObject;

            // Throws NullPointerException if this setting's id has not been set.
            result =
                getId().compareTo(otherSetting.getId());

        }

        return result;

    }


    /**
     * {@inheritDoc}
     */
    public boolean
    equals(final Object otherObject) {

        boolean equality = false;

        if (otherObject instanceof StorageSetting) {

            final StorageSetting otherSetting =
                (StorageSetting) otherObject;

            // Needs non-null id, type and name on this setting, or it throws NullPointerException.
            if (isCompatible(otherSetting) &&
                getId().equals(otherSetting.getId()) &&
                getType().equals(otherSetting.getType()) &&
                getName().equals(otherSetting.getName())) {

                equality = true;

            }

        }

        return equality;

    }


    /**
     * {@inheritDoc}
     */
    public int
    hashCode() {

        // Uses only the id, which equals also requires to match, keeping equal objects at equal
        // hashes; an unset id throws.
        return getId().hashCode();

    }



    // *************************************************************************
    // Overrides java.lang.Object
    // *************************************************************************

    /**
     * {@inheritDoc}
     */
    public String
    toString() {

        final StringBuffer myBuffer = new StringBuffer();
        myBuffer.append(getId());

        return myBuffer.toString();

    }

}
