package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.util.Locale;
import java.util.Properties;

/**
 * A specific instance of StorageSetting to represent arbitrary setting data.  Note that this is designed for devices which represent their storage settings in
 * terms of a name/value pair
 */

public
class DeviceStorageSetting
    extends AbstractStorageSetting
    implements StorageSetting {
    /**
     * Version-control identifier string; it is not used by the code.
     */
    private static final String SCCS_ID =
        "@(#)DeviceStorageSetting.java 1.1   03/10/24 SMI";

    /** The array claims to have a "no single point of failure" setting property. */
    public static final String NSPOF_PROPERTY = "NoSinglePointOfFailure";

    /** The array claims to have a data redundancy setting. */
    public static final String DATA_REDUNDANCY_PROPERTY = "DataRedundancyGoal";

    /** The array claims to have a package redundancy setting. */
    public static final String PACKAGE_REDUNDANCY_PROPERTY = "PackageRedundancyGoal";

    /** The array claims to have a delta reservation setting. */
    public static final String DELTA_RESERVATION_PROPERTY = "DeltaReservationGoal";



    // *************************************************************************
    // Constructor Methods
    // *************************************************************************


    /**
     * Construct a static storage setting.
     *
     * @param  id
     *             The id of this setting.
     * @param  type
     *             The type of this setting.
     * @param  name
     *             The name of this setting.
     * @param  description
     *             The description for this setting.
     * @param  propertyMap
     *             The device-derived property map for this setting.  If
     *             <code>null</code>, an empty map is used.
     */
    protected
    DeviceStorageSetting(
            final StorageSettingId   id,
            final StorageSettingType type,
            final String             name,
            final Resource           description,
            final PropertyMap        propertyMap) {

        super(id, type, name, description);

        // set the property map: if null, this setting starts with an
        // empty map
        myPropertyMap =
            ((propertyMap != null) ? propertyMap : new PropertyMap());

    }

    /**
     * Construct a static storage setting.
     *
     * @param  name
     *             The name of this setting.
     * @param  description
     *             The description for this setting.
     * @param  descriptor
     *             The descriptor ID for this setting.
     * @param  config
     *             The config ID for this setting.
     * @param  propertyMap
     *             The device-derived property map for this setting.  If
     *             <code>null</code>, an empty map is used.
     */
    public
    DeviceStorageSetting(
            final String         name,
            final Resource       description,
            final String         descriptor,
            final String         config,
            final PropertyMap    propertyMap) {

        // The public constructor always uses type SETTING; profiles use their own subclass.
        this(
            StorageSettingId.create(descriptor, config, name),
            StorageSettingType.SETTING,
            name,
            description,
            propertyMap);

    }



    // *************************************************************************
    // Property Handling Methods
    // *************************************************************************


    /**
     * Property map
     */
    private PropertyMap myPropertyMap = null;

    /**
     * get the property map for this instance of <code>DeviceStorageSetting</code>
     *
     * @return the <code>PropertyMap</code> of the properties
     */
    public final PropertyMap
    getPropertyMap() {

        return myPropertyMap;

    }


    /**
     * Add a property to this instance of <code>DeviceStorageSetting</code>
     *
     * @param myProperty proposed property
     */
    public final void
    addProperty(final Property myProperty) {

        // A null property is ignored.
        if (myProperty != null) {
            myPropertyMap.put(myProperty);
        }

    }

    /**
     * Fetch a specifically-named property if it exists.
     *
     * @param myPropertyName proposed name
     * @return The requested property, or <code>null</code> if it cannot be found by the given name.
     */
    public final Property
    getProperty(final String myPropertyName) {

        return myPropertyMap.get(myPropertyName);

    }

    /**
     * Fetch a property, and return its string value.
     *
     * @param mystringProperty proposed property
     * @return The string value of this property, or <code>null</code> if the
     *         named property is not known.
     */
    protected final String
    stringValue(final String mystringProperty) {

        String myValue = null;

        {
            final Property myProp = getProperty(mystringProperty);
            if (myProp != null) {
                myValue = myProp.getStringValue();
            }
        }

        return myValue;

    }


    /**
     * Fetch a property and return its boolean value.
     *
     * @param booleanProperty
     *             The property specified.
     * @param defBoolean
     *             The default value to use if the property is not found.
     *
     * @return The boolean value of this property.  If no propery set, the
     *         default value is returned.
     */
    protected final boolean
    booleanValue(final String booleanProperty, final boolean defBoolean) {

        boolean myBoolean = defBoolean;

        {
            final String myAttribute = stringValue(booleanProperty);
            if (myAttribute != null) {
                // Any text other than "true", ignoring case, reads as false, so an unrecognised
                // value gives false rather than the default.
                myBoolean = Boolean.valueOf(myAttribute).booleanValue();
            }
        }

        return myBoolean;

    }


    /**
     * Fetch a property and return its int value.
     *
     * @param intProperty
     *             The property specified.
     * @param defInt
     *             The default value to use if the property is not found.
     *
     * @return The int value of this property.  If no propery set, the
     *         default value is returned.
     */
    protected final int
    intValue(final String intProperty, final int defInt) {

        int myInt = defInt;

        {
            final String myAttribute = stringValue(intProperty);
            if (myAttribute != null) {

                try {
                    // Text that is not a valid int, for example "two", is ignored and the default
                    // is returned.
                    myInt = Integer.valueOf(myAttribute).intValue();
                } catch (NumberFormatException e) {
                    // ok -- drop on the floor and use the default
                }

            }
        }

        return myInt;

    }


    /**
     * Localize the PropertyMap stored in properties.
     *
     * @param locale The locale.
     *
     * @return A Properties object with the localized names and values of this
     *         setting's properties.
     */
    public Properties
    getProperties(final Locale locale) {

        final Properties myProperties = new Properties();

        {
            final Property[] myPropArray = myPropertyMap.toArray();

            if (myPropArray != null) {
                // extract the strings into Properties

                final Locale LOCALE =
                    (locale == null) ? Locale.getDefault() : locale;

                for (int i = 0; i < myPropArray.length; i++) {
                    final Property myProp = myPropArray[i];
                    String myName = myProp.getLocalizedName(LOCALE);
                    String myValue = myProp.getLocalizedValue(LOCALE);

                    // The name falls back to the default localisation and then to the raw name.
                    if (myName == null) {
                        myName = myProp.getLocalizedName();
                    }

                    if (myName == null) {
                        myName = myProp.getStringName();
                    }

                    // A missing value falls back to the default localisation and then to the raw value.
                    if (myValue == null) {
                        myValue = myProp.getLocalizedValue(Locale.getDefault());
                    }

                    if (myValue == null) {
                        myValue = myProp.getStringValue();
                    }

                    // Names that localise to the same text overwrite each other; the last one in
                    // array order wins. A property without a value is left out.
                    if (myValue != null) {
                        myProperties.setProperty(myName, myValue);
                    }
                }
            }

        }

        return myProperties;

    }



    // *************************************************************************
    // Accessor methods for StorageSetting property tabulation
    // *************************************************************************


    /**
     * Get the value of the "No Single Point of Failure" property defined in this
     * storage setting object.
     * {@inheritDoc}
     */
    public boolean
    isNoSinglePointOfFailure() {

        // Reads false when the property is absent.
        return booleanValue(
            NSPOF_PROPERTY,
            false);

    }


    /**
     * Get the value of the "Data Redundancy Goal" property defined in this
     * storage setting object.
     * {@inheritDoc}
     */
    public int
    getDataRedundancy() {

        // Default 1 when the property is absent or not a number.
        return intValue(
            DATA_REDUNDANCY_PROPERTY,
            1);

    }


    /**
     * Get the value of the "Package Redundancy Goal" property defined in this
     * storage setting object.
     * {@inheritDoc}
     */
    public int
    getPackageRedundancy() {

        // Default 0 when the property is absent or not a number.
        return intValue(
            PACKAGE_REDUNDANCY_PROPERTY,
            0);

    }


    /**
     * Get the value of the "Delta Reservation Goal" property defined in this
     * storage setting object.
     * {@inheritDoc}
     */
    public int
    getDeltaReservation() {

        // Default 1 when the property is absent or not a number.
        return intValue(
            DELTA_RESERVATION_PROPERTY,
            1);

    }

}
