package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  Factory and cache for <b>Storage Settings</b>.
 *  <p>
 *  The well known <i>Storage Settings</i> ( generic settings, device
 *  specific settings and device profiles ) are read from an optional
 *  configuration file and cached by their lowercased id.
 *  <p>
 *  All members are static; the class cannot be instantiated.
 */
public final class StorageSettingFactory {

// Static Information, Constants, and Variables

    /** Source identification */
    private static final String SCCS_ID =
            "@(#)StorageSettingFactory.java 1.5   04/02/23 SMI";

    /** The configuration base filename */
    public static final String CONFIG_BASENAME =
            "StorageSettingFactory.properties";

    /** The configuration directory property name */
    public static final String CONFIG_DIRNAME_PROPERTY =
            "StorageSettingFactory.dirname";

    /** The default configuration directory: the user's home, not a folder all users write */
    public static final String CONFIG_DIRNAME_DEFAULT = System.getProperty ( "user.home" );

    /** The configuration directory */
    public static final String CONFIG_DIRNAME =
            System.getProperty ( CONFIG_DIRNAME_PROPERTY, CONFIG_DIRNAME_DEFAULT );

    /** The configuration filename */
    public static final String CONFIG_FILENAME =
            CONFIG_DIRNAME + File.separator + CONFIG_BASENAME;

    /** The generic settings list key */
    public static final String CONFIG_GENERIC_LIST = "generic.list";

    /** The device settings list key */
    public static final String CONFIG_SETTING_LIST = "setting.list";

    /** The profiles list key */
    public static final String CONFIG_PROFILE_LIST = "profile.list";

    //
    // Property Names
    //

    /** The No Single Point of Failure Setting Name ( boolean ). */
    public static final String GENERIC_NSPOF = "NoSinglePointOfFailure";

    /** The Data Redundancy Setting Name ( int ) */
    public static final String GENERIC_DATA_REDUNDANCY = "DataRedundancy";

    /** The Package Redundancy Setting Name ( int ) */
    public static final String GENERIC_PACKAGE_REDUNDANCY = "PackageRedundancy";

    /** The Delta Reservation Setting Name ( int ) */
    public static final String GENERIC_DELTA_RESERVATION = "DeltaReservation";

    /** The Generic Setting List */
    public static final String[] GENERIC_SETTING_NAMES
            = { GENERIC_NSPOF
                , GENERIC_DATA_REDUNDANCY
                , GENERIC_PACKAGE_REDUNDANCY
                , GENERIC_DELTA_RESERVATION
    };

    /** The setting data properties */
    public static final String[] SETTING_DATA_NAMES
            = { "Caption"
                , "Description"
                , "ElementName"
                , "InstanceID"
    };


	/** The Storage Setting property names */
	public static final String[] STORAGE_SETTING_NAMES
			= { "NoSinglePointOfFailure"
                , "DataRedundancyMin"
                , "DataRedundancyMax"
                , "DataRedundancyGoal"
                , "PackageRedundancyMin"
                , "PackageRedundancyMax"
                , "PackageRedundancyGoal"
                , "DeltaReservationMin"
                , "DeltaReservationMax"
                , "DeltaReservationGoal"
	};

    /** The Storage setting with Storage profile Hints List */
	public static final String[] STORAGE_SETTING_WITH_HINTS_NAMES
			= { "AccessBandwidthWeight"
			, "AccessDirectionHint"
			, "AccessLatencyHint"
			, "AccessRandomnessHint"
			, "AccessSizeHint"
			, "DataAvailabilityHint"
			, "StorageCostHint"
			, "StorageEfficiencyHint"
	};

    /** The Storage Profile List */
	public static final String[] STORAGE_PROFILE_NAMES
			= { "ProductVersion"
			, "SegmentSize"
			, "ReadAhead"
			, "RaidLevel"
			, "ArrayType"
			, "NumberOfDisks"
			, "DedicatedHotSpare"
			, "VirtualizationStrategy"
			, "StripeSize"
			, "NumberOfDisks"
			, "SnapshotPoolPercent"
	};


// Static Methods

    /** The loaded configuration */
    private static Properties ourConfig = null;

    /** Fetch the configuration. */
    private static Properties getConfig()
    {
        // The configuration is loaded at most once per successful load; when loadConfig returns
        // null (no directory, no readable file or a load failure) the load is retried on every
        // call.
        if ( ourConfig == null )
            ourConfig = loadConfig ();

        return ( ourConfig );
    }

    /** Load the configuration */
    private static Properties loadConfig ()
    {
        // Returns null rather than empty Properties when there is no usable file, so callers can
        // tell "no configuration" apart from "configuration without the key".
        Properties p = null;

        try
        {
            // check the configuration directory.
            File d = new File ( CONFIG_DIRNAME );

            // A missing directory or unreadable file is not an error; the factory then falls back
            // to the hard coded RAID settings.
            if ( d.exists () )
            {
                File f = new File ( d, CONFIG_BASENAME );

                if ( f.exists () && f.canRead () )
                {
                    // load the properties
                    FileInputStream in = new FileInputStream ( f );
                    // The input stream is closed here, on success or on failure.
                    try
                    {
                        p = new Properties ();
                        p.load ( in );
                    }
                    finally
                    {
                        try { in.close (); } catch ( java.io.IOException ce ) { }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // Any failure, including a partial load, discards the properties so that nothing
            // half-read is used.
            p = null;
        }

        return ( p );
    }

    /* Used for debugging */
    private static void listConfig ()
    {
        if ( getConfig () != null )
        {
            ourConfig.list ( System.err );
            System.err.println ( "-- end of config properties -- " );
            System.err.println ();
        }
    }

    /** Get the config property value.
     * @param xKey The property key.
     * @return The associated property value. */
    private static String getConfigProperty ( String xKey )
    {
        String val = null;

        // Null when there is no configuration or the key is absent; callers treat both the same
        // way.
        if ( getConfig () != null )
            val = getConfig ().getProperty ( xKey );

        return ( val );
    }

    /** Get the config property value.
     * The key is built as <prefix>.<name>.
     * @param xPrefix The property key prefix.
     * @param xName   The property key name.
     * @return The associated property value. */
    private static String getConfigProperty ( String xPrefix, String xName )
    {
        // For example prefix "raid5" and name "name" build the key "raid5.name".
        return ( getConfigProperty ( xPrefix + "." + xName ) );
    }

    /** Get the config property of comma separated values.
     * @param xKey The key name.
     * @return The property value expanded to its individual comma
     * separated values.
     */
    private static String[] getConfigPropertyAsCSV ( String xKey )
    {
        String[] list = null;

        // Null when there is no configuration or no such key; a present but empty value yields an
        // empty array.
        if ( getConfig () != null )
            list = expandCSV ( getConfigProperty ( xKey ) );

        return ( list );
    }

    /** Translate the device vendor to its canonical form used for
     * fetching it in the config
     * @param xVendor The device specific Vendor name.
     * @return The canonical vendor name
     */
    static String getCanonicalVendor ( String xVendor )
    {
        // Returns the configured value for "vendor.<lowercased name with spaces as underscores>",
        // or null when none is configured; "Sun Micro" looks up "vendor.sun_micro".
        return ( getConfigProperty ( "vendor", xVendor.toLowerCase ().replace ( ' ', '_' ) ) );
    }

    /** Translate the device model to its canonical form used for
     * fetching it in the config
     * @param xModel The device specific model name.
     * @return The canonical model name
     */
    static String getCanonicalModel ( String xModel )
    {
        // Same rule as the vendor lookup, under the "model" prefix; null when the model has no
        // configured translation.
        return ( getConfigProperty ( "model", xModel.toLowerCase ().replace ( ' ', '_' ) ) );
    }

    /**
     * Merges generic, device and profile settings, in that order, into one array. Entries may be
     * null when a section failed to parse; with no configuration the result is an empty array, not
     * null.
     */
    private static StorageSetting[] parseConfig ()
    {
		StorageSetting[] arr = null;

		// Generic sections are parsed first so that their shared instances exist before any device
		// section is read.
		StorageSetting[] generics = parseGenericSettings ();
		StorageSetting[] devices  = parseDeviceSettings ();
		StorageSetting[] profiles = parseDeviceProfiles ();

		ArrayList list = new ArrayList ();

		// build the local list.
		if ( generics != null && generics.length > 0 )
			list.addAll ( Arrays.asList ( generics ) );

		if ( devices != null && devices.length > 0 )
			list.addAll ( Arrays.asList ( devices ) );

		if ( profiles != null && profiles.length > 0 )
			list.addAll ( Arrays.asList ( profiles ) );

		// create the result.
		arr = (StorageSetting[]) list.toArray ( new StorageSetting [list.size ()] );

        return ( arr );
    }

    /** Process the generic section. */
    private static StorageSetting[] parseGenericSettings ()
    {
        StorageSetting[] arr = null;

        String[] generics = getConfigPropertyAsCSV ( CONFIG_GENERIC_LIST );

        // Every listed section gets a slot, so the array length equals the list length even when a
        // section is invalid and its slot stays null.
        if ( generics != null && generics.length > 0 )
        {
            arr = new StorageSetting [generics.length];

            for ( int gx = 0; gx < generics.length; gx++ )
            {
                String key = generics [gx];
                arr [gx] = parseGenericSetting ( generics [gx] );
            }
        }

        return ( arr );
    }

    /** Process an generic section. */
    private static StorageSetting parseGenericSetting ( String xSection )
    {
        StorageSetting s = null;

        // get the basic attributes.
        String name = getConfigProperty ( xSection, "name" );

        String nspof = parseGenericProperty ( xSection, GENERIC_NSPOF );
        String drdnc = parseGenericProperty ( xSection, GENERIC_DATA_REDUNDANCY );
        String prdnc = parseGenericProperty ( xSection, GENERIC_PACKAGE_REDUNDANCY );
        String drsrv = parseGenericProperty ( xSection, GENERIC_DELTA_RESERVATION );

        // NoSinglePointOfFailure, DataRedundancy and PackageRedundancy are required; when any is
        // missing the section yields null. DeltaReservation is optional.
        if ( nspof != null && drdnc != null && prdnc != null )
        {
            // A missing DeltaReservation defaults to 1.
            if ( drsrv == null )
                drsrv = "1";

            // The name is defaulted before the description is built, so a section without a name
            // or description gets the section id as its description text.
            if ( name == null )
                name = xSection;

            // A non-integer redundancy or reservation value raises NumberFormatException, which is
            // reported and leaves the result null. Boolean.valueOf never throws; any text other
            // than "true" (in any case) reads as false.
            try
            {
                s = createRAID ( xSection
                                 , Boolean.valueOf ( nspof ).booleanValue ()
                                 , Integer.parseInt ( drdnc )
                                 , Integer.parseInt ( prdnc )
                                 , Integer.parseInt ( drsrv )
                                 , parseDescription ( xSection, name ) );
            }
            catch ( Exception e )
            {
                error ( "invalid attribute type\n\texpect: boolean,int,int,int[,String]", e );
            }
        }

        return ( s );
    }

    /** Get the value for the generic setting property ( required ) */
    private static String parseGenericProperty ( String xSection, String xName )
    {
        String val = getConfigProperty ( xSection, xName );

        // The missing value is only reported; the caller decides whether to give up on the
        // section.
        if ( val == null )
            error ( "missing required 'generic' setting attribute"
                    + "\n\texpected: " + xSection + "." + xName );

        return ( val );
    }

    /** Get the description attribute runtime resource. */
    private static Resource parseDescription ( String xSection, String xDefault )
    {
        Resource r = null;

        String vdesc = getConfigProperty ( xSection, "Description" );

        if ( vdesc != null )
        {
            // A value wrapped in percent signs, such as "%desc.raid5%", names another
            // configuration key whose value holds the resource reference.
            if ( vdesc.startsWith ( "%" ) && vdesc.endsWith ( "%" ) )
            {
                String dkey = vdesc.substring ( 1, vdesc.length () - 1 );
                String ditm = getConfigProperty ( dkey );
                String[] dval = expandCSV ( ditm );

                if ( dval != null )
                {
                    // A single entry names a resource constant; three entries give bundle, key and
                    // literal text. Any other count leaves the result null without reporting an
                    // error.
                    if ( dval.length == 1 )
                    {
                        r = findResource ( dval [0] );
                    }
                    else if ( dval.length == 3 )
                    {
                        String bname = dval [0];
                        String tkey  = dval [1];
                        String txt   = dval [2];

                        r = new Resource ( bname, tkey, txt );
                    }
                }
                else
                {
                    // Reached only when the referenced key is absent from the configuration.
                    error ( "invalid description reference (" + dkey + ")"
                            + "\n\texpect: <Resource> | <bundle>,<trinket>,<literal>"
                            + "\n\tread: " + ditm );
                }
            }
            else
                r = new Resource ( "bundle.this", vdesc, vdesc );
        }
        else
            r = new Resource ( "bundle.this", xDefault, xDefault );

        return ( r );
    }

    private static StorageSetting[] parseDeviceSettings ()
    {
        StorageSetting[] arr = null;

        String[] settings = getConfigPropertyAsCSV ( CONFIG_SETTING_LIST );

        if ( settings != null && settings.length > 0 )
        {
            // As with generic sections, the slots of invalid sections stay null.
            arr = new StorageSetting [settings.length];

            for ( int six = 0; six < settings.length; six++ )
            {
                arr [six] = parseDeviceSetting ( settings [six], false );
            }
        }

        return ( arr );
    }

    private static StorageSetting[] parseDeviceProfiles ()
    {
        StorageSetting[] arr = null;

        String[] profiles = getConfigPropertyAsCSV ( CONFIG_PROFILE_LIST );

        if ( profiles != null && profiles.length > 0 )
        {
            arr = new StorageSetting [profiles.length];

            for ( int six = 0; six < profiles.length; six++ )
            {
                // Profiles go through the same parser as device settings; the flag adds the hint
                // and profile attributes and selects the profile type.
                arr [six] = parseDeviceSetting ( profiles [six], true );
            }
        }

        return ( arr );
    }

    /**
     * Vendor and model are required; when either is missing the error is reported and null is
     * returned. The description is resolved from the raw name, so it can be built from a null
     * default.
     */
    private static StorageSetting parseDeviceSetting ( String xSection, boolean xIsProfile )
    {
        StorageSetting dp = null;

        // basic attributes.
        String name   = getConfigProperty ( xSection, "name" );
        String vendor = getConfigProperty ( xSection, "vendor" );
        String model  = getConfigProperty ( xSection, "model" );

        // attributes
        String[] attrs  = expandCSV ( getConfigProperty ( xSection, "properties" ) );
        PropertyMap props = new PropertyMap ();

        // description is resolved before the name defaults to the section.
        Resource description = parseDescription ( xSection, name );

        // default to the section name.
        if ( name == null )
            name = xSection;

        // required
        if ( vendor == null )
        {
            error ( "missing required 'profile' attribute"
                    + "\n\texpected: " + xSection + ".vendor" );
        }
        else if ( model == null )
        {
            error ( "missing required 'profile' attribute"
                    + "\n\texpected: " + xSection + ".model" );
        }
        else
        {
            // add the property map
            parseDeviceProperties ( props, xSection, attrs );
            // Explicitly listed properties are added first, then the standard setting data and
            // storage setting names. Whether a later put with the same name replaces an earlier
            // one depends on PropertyMap.
            parseDeviceProperties ( props, xSection, SETTING_DATA_NAMES );
            parseDeviceProperties ( props, xSection, STORAGE_SETTING_NAMES );

            // instance
			if ( xIsProfile )
			{
				// Only profiles pick up hint and profile attributes; device settings ignore those
				// keys even when they are configured.
				parseDeviceProperties ( props, xSection, STORAGE_SETTING_WITH_HINTS_NAMES );
				parseDeviceProperties ( props, xSection, STORAGE_PROFILE_NAMES );

				// profile
				dp = new DeviceStorageProfile ( name, description, vendor, model, props );
			}
			else
				// setting
				dp = new DeviceStorageSetting ( name, description, vendor, model, props );
        }

        return ( dp );
    }

    private static void parseDeviceProperties ( final PropertyMap xProperties
                                                , String xSection
                                                , final String[] xList )
    {
        // A null list, such as a section without "properties", adds nothing.
        if ( xProperties != null && xSection != null && xList != null )
        {
            for ( int tokx = 0; tokx < xList.length; tokx++ )
            {
                String aName  = xList [tokx];
                String aValue = getConfigProperty ( xSection, aName );

                // Absent keys are skipped, so the map holds only attributes that the configuration
                // actually sets.
                if ( aValue != null )
                {
                    BasicName  bName  = new BasicName ( aName );
                    BasicValue bValue = new BasicValue ( aValue );
                    xProperties.put ( new Property ( bName, bValue ) );
                }
            }
        }
    }

    /** Create a Runtime Resource from the xClass[.xTrinketKey] */
    private static Resource findResource ( String xRef )
    {
        Resource r = null;

        if ( xRef != null )
        {
            try
            {
                // Format errors are reported, and the description then stays null.
                r = Resource.getConstant ( xRef );
            }
            catch ( Exception e )
            {
                error ( "description resource constant name format problem", e );
            }

        }

        return ( r );
    }

// Class Methods

    /** The cached well known settings */
    private static StorageSetting[] ourWellKnownSettings = null;

    /** Get the well known configurations.
     * The list is cached the first time this method is called.
     * @return The well known Storage Configurations
     */
    public static StorageSetting[] getWellKnownSettings ()
    {
        // Built once; later changes to the configuration file are not seen. When parseConfig
        // yields no settings, the hard coded RAID0/RAID1/RAID5 defaults are used.
        if ( ourWellKnownSettings == null )
        {
            // parse the config
            ourWellKnownSettings = parseConfig ();

            // configure the hard coded default
            if ( ourWellKnownSettings == null || ourWellKnownSettings.length == 0 )
                ourWellKnownSettings = new StorageSetting []
                                       { GenericStorageSetting.RAID0
                                         , GenericStorageSetting.RAID1
                                         , GenericStorageSetting.RAID5
                };

        }

        return ( ourWellKnownSettings );
    }

    /** Display the well known configurations.
     * Method is for debugging purposes only. */
    private static void listWellKnownSettings ()
    {
        StorageSetting[] settings = getWellKnownSettings ();

        info ( "list of well known RAID settings:" );

        if ( settings != null )
        {
            for ( int six = 0; six < settings.length; six++ )
            {
                if ( settings [six] != null )
                    listStorageSetting ( settings [six] );
            }
        }
    }

    private static void listStorageSetting ( StorageSetting s )
    {
        // The listing uses the locale set in the static block, or the one given to main.
        Properties p = s.getProperties ( ourLocale );

        System.err.println ( s );
        System.err.println ();

        listProperty ( "Id", s.getId ().toString () );
        listProperty ( "Type", s.getType ().getLocalizedText ( ourLocale ) );
        listProperty ( "Name", s.getName () );
        listProperty ( "Description", s.getDescription ( ourLocale ) );

        if ( p != null && p.size () > 0 )
        {
            System.err.println ( "\tProperties:" );
            p.list ( System.err );
            System.err.println ( "-- end setting details --" );
        }

        System.err.println ();
    }

    private static void listProperty ( String xName, String xValue )
    {
        System.err.print ( "\t" );
        System.err.print ( xName );
        System.err.print ( ": " );
        System.err.println ( xValue );
    }

    /** The current instances.
     * This map is rebuilt when the cache is flushed. */
    private static final HashMap ourInstances;

    /**
     * The cache is filled while the class is being initialised. This order matters: cacheInit runs
     * before ourLocale is set, so anything that reads the locale during that call sees null.
     */
    static
    {
        // initial instances.
        ourInstances = new HashMap ();
        cacheInit ();
        ourLocale = Locale.getDefault ();
    }

    /** Convert the id to the lookup key */
    private static String toKey ( StorageSettingId xId )
    {
        // Keys are lowercased ids, which makes lookups case-insensitive; for example
        // "SUN/SE6920/Oracle" and "sun/se6920/oracle" share one entry.
        return ( toKey ( ( xId != null ? xId.toString () : null ) ) );
    }

    /** Convert the id string to the lookup key */
    private static String toKey ( String xId )
    {
        return ( xId != null ? xId.toLowerCase () : null );
    }

    /** get a cached storage setting
     * @param xId The storage setting identifier.
     * @return The storage setting instance
     */
    public static StorageSetting get ( StorageSettingId xId )
    {
        StorageSetting s = null;

        if ( xId != null )
            s = get ( xId.toString () );

        return ( s );
    }

    /** get a cached storage setting
     * @param xId The storage setting identifier.
     * @return The storage setting instance
     */
    public static StorageSetting get ( final String xId )
    {
        StorageSetting s = null;

        if ( xId != null )
        {
            String key = toKey ( xId );

            // An empty cache, for example after flushing every entry one by one, is refilled with
            // the well known settings on the next lookup.
            if ( ourInstances.size () == 0 )
                cacheInit ();

            s = (StorageSetting) ourInstances.get ( key );
        }

        return ( s );
    }

    /** List all the cached storage settings
     * @return The list of currently cached storage settings.
     */
    public static StorageSetting[] getAll ()
    {
        // A generic setting appears twice in the result, because it is stored under both its id
        // and its display name.
        return ( (StorageSetting[]) ourInstances.values ().toArray ( new StorageSetting [ourInstances.size ()] ) );
    }

    /** Add the storage configurations to the list of cached configurations
     * @param xConfigurations The configuration list.
     */
    public static void cache ( final StorageSetting[] xConfigurations )
    {
        if ( xConfigurations != null )
        {
            for ( int six = 0; six < xConfigurations.length; six++ )
                cache ( xConfigurations [six] );
        }
    }

    /**
     * Add the storage configurations to the list of cached configurations.
     * Generic settings are also cached under their display name.
     *
     * @param xConfiguration The configuration add.
     */
    public static void cache ( final StorageSetting xConfiguration )
    {
        if ( xConfiguration != null )
        {
            // check against the table.
            String key = toKey ( xConfiguration.getId () );
            // A later setting with the same case-insensitive id replaces the earlier one.
            ourInstances.put ( key, xConfiguration );

            // Generic settings are also stored under their display name, so both "raid5" and
            // "any/any/raid5" style keys reach them.
            if ( xConfiguration instanceof GenericStorageSetting )
            {
                // alias for the same value
                String akey = toKey ( xConfiguration.getId ().getDisplayName () );
                ourInstances.put ( akey, xConfiguration );
            }
        }
    }

    /** Initialize the cache */
    private static void cacheInit ()
    {
        cache ( getWellKnownSettings () );
    }

    /** Remove the storage configurations from the list of cached configurations
     * @param xConfigurations The configuration list.
     */
    public static void flush ( final StorageSetting[] xConfigurations )
    {
        if ( xConfigurations != null )
        {
            for ( int six = 0; six < xConfigurations.length; six++ )
                flush ( xConfigurations [six] );
        }
    }

    /**
     * Remove the storage configurations from the list of cached configurations
     *
     * @param xConfiguration The configuration to flush
     */
    public static void flush ( final StorageSetting xConfiguration )
    {
        if ( xConfiguration != null )
        {
            // check against the table.
            String key = toKey ( xConfiguration.getId () );
            // The alias must be removed as well; otherwise the generic setting stays reachable by
            // its display name.
            ourInstances.remove ( key );

            if ( xConfiguration instanceof GenericStorageSetting )
            {
                // remove the alias
                String akey = toKey ( xConfiguration.getId ().getDisplayName () );
                ourInstances.remove ( akey );
            }
        }
    }

    /** Flush the table and fill it with the default values */
    public static void flushAll ()
    {
        // Reloads from the cached well known list; the configuration file is not read again.
        ourInstances.clear ();
        cacheInit ();
    }

    /** Debug output flag */
    private static boolean ourDebug;

    /** Print an info message when debugging.
     * @param xMessage The message to display.
     */
    private static void info ( String xMessage )
    {
        // Output appears only when ourDebug is set, which only main does; otherwise configuration
        // errors are silent.
        if ( ourDebug )
        {
            System.err.print ( "StorageSettingFactory: INFO: " );
            System.err.println ( xMessage );
        }
    }

    /** Print an error message when debugging.
     * @param xMessage The message to display.
     * @param xThrowable A stack trace.
     */
    private static void error ( final String xMessage, final Throwable xThrowable )
    {
        if ( ourDebug )
        {
            System.err.print ( "StorageSettingFactory: ERROR: " );
            System.err.println ( xMessage );

            if ( xThrowable != null )
            {
                System.err.print ( "\tbecause: "  );
                System.err.println ( xThrowable );
                xThrowable.printStackTrace ( System.err );
            }
        }
    }

    /** Print an error message when debugging.
     * @param xMessage The message to display.
     */
    private static void error ( final String xMessage )
    {
        error ( xMessage, null );
    }

// Creators

    public static StorageSetting createRAID ( String id
                              , boolean xNSPOF
                              , int xDataRedundancy
                              , int xPackageRedundancy
                              , int xDeltaReservation
                              , Resource l10nDescription )
    {
        // An existing generic instance with this id is returned as is, and the given attribute
        // values are ignored.
        StorageSetting s = GenericStorageSetting.getInstance ( id );

        if ( s == null )
            s = GenericStorageSetting.createRAID ( id, xNSPOF, xDataRedundancy, xPackageRedundancy, xDeltaReservation, l10nDescription );

        return ( s );
    }

    public static StorageSetting createRAID ( String id
                                              , boolean xNSPOF
                                              , int xDataRedundancy
                                              , int xPackageRedundancy
                                              , int xDeltaReservation )
    {
        // The description resource is derived from the id itself.
        Resource desc = GenericStorageSetting.toResource ( id );
        return ( createRAID ( id, xNSPOF, xDataRedundancy, xPackageRedundancy, xDeltaReservation, desc ) );
    }

    private static String[] expandCSV ( String xCSV )
    {
        String[] list = null;

        if ( xCSV != null )
        {
            // Tokens are not trimmed, and empty items vanish: "a,,b" yields two tokens, and " b"
            // keeps its leading space.
            StringTokenizer tok = new StringTokenizer ( xCSV, "," ); // hardcoded i know.
            list = new String [tok.countTokens ()];

            int six = 0;
            while ( tok.hasMoreTokens () )
                list [six++] = tok.nextToken ();
        }

        return ( list );
    }


// Operations
    private static Locale ourLocale;

    /** Simple testing.
     * @param xArguments Array of arguments. */
    public static void main ( String[] xArguments )
    {
        // debugging
        ourDebug = true;

        if ( xArguments != null && xArguments.length > 0 )
        {
            // Locale initial setup ( en )
            ourLocale = new Locale ( xArguments [0] );
        }

        // list
        listConfig ();
        listWellKnownSettings ();

        // Lookups are case-insensitive; the last lookup after flushAll shows that the cache has
        // been refilled.
        System.out.println ( "get( raid0 ) = " + get ( "raid0" ) );
        System.out.println ( "get( raid1 ) = " + get ( "raid1" ) );
        System.out.println ( "get( any/any/raid5 ) = " + get ( "any/any/raid5" ) );
        System.out.println ( "get( SUN/SE6920/Oracle ) = " + get ( "SUN/SE6920/Oracle" ) );

        flushAll ();

        System.out.println ( "get( sun/se6920/Oracle ) = " + get ( "sun/se6920/Oracle" ) );
    }

// Constructors

    /** Private constructor */
    private StorageSettingFactory ()
    {
    }

}

// end of StorageSettingFactory
