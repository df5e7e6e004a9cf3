/*
 * Defines named storage settings, each holding four values: a no-single-point-of-failure flag,
 * data redundancy, package redundancy and delta reservation. The createRAID factory looks a name
 * up case-insensitively in a static map and builds a new object only when none is found. The
 * constructor registers each new object in that map as its last step, so the RAID constants built
 * during class initialization become the instances later lookups return. Each value is a Data
 * subclass with a localizable name and description: BooleanData holds a goal, and IntegerData
 * holds a goal plus an accepted min..max range kept inside fixed bounds. getProperties and the
 * StorageSetting getters read only the goals.
 */
package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * Generic storage setting model object.
 *
 *
 * @version     $Revision: 1.5 $
 */
public class GenericStorageSetting extends AbstractStorageSetting
    implements StorageSetting{

    //{{{INSTANCE MANAGMENT
    // Our interned instances.
    private static final HashMap ourInstances = new HashMap(23);

    /**
     * Lowercases the key, so "raid5" and "RAID5" find the same instance. A null name returns null
     * without touching the map, and an unknown name also returns null.
     */
    public static GenericStorageSetting getInstance(String theName) {
        GenericStorageSetting aResult = null;

        if( theName != null ) {
            String aKey = theName.toLowerCase();
            aResult = (GenericStorageSetting) ourInstances.get(aKey);
        }

        return aResult;
    }

    /**
     * Keys by the lowercased name, so a later object whose name differs only in case replaces the
     * earlier entry. The constructor is the only caller.
     */
    private static void internInstance(GenericStorageSetting theObject) {
        String aKey = theObject.getName().toLowerCase();
        
        ourInstances.put(aKey, theObject);
    }
    //}}}

    //{{{CONSTANTS
    private static final String SCCS_ID =
        "@(#)GenericStorageSetting.java 1.5   04/03/01 SMI";

    static final long serialVersionUID = -1207372502213143940L;

    public static final String DISPLAYABLE_SETTING_TITLE = "Storage Setting";

    /**
     * Reads the localized resource for the default locale, not the DISPLAYABLE_SETTING_TITLE
     * literal above.
     */
    public static String getLocalizedTitle() {
        return Localization.RES_DISPLAYABLE_SETTING_TITLE.getLocalizedText();
    }

    public static String getLocalizedTitle(final Locale theLocale) {
        return Localization.RES_DISPLAYABLE_SETTING_TITLE.
            getLocalizedText(theLocale);
    }
    //}}}

    //{{{Static Data Objects
    public static class BooleanData extends Data {

        /**
         * Fixed at construction; the goal starts equal to it and can diverge through setGoal or
         * set.
         */
        private final boolean myDefault;

        private boolean myGoal;

        public BooleanData(final Resource theName,
                           final Resource theDescription,
                           final boolean theDefault) {
            super(theName, theDescription);
            myDefault = theDefault;
            myGoal    = theDefault;
        }

        public final boolean getDefault() {
            return myDefault;
        }

        public final boolean getGoal() {
            return myGoal;
        }

        public final void setGoal(final boolean theGoal) {
            myGoal = theGoal;
        }

        /**
         * Exact equality with the goal; a boolean has no range, unlike IntegerData.matches.
         */
        public final boolean matches(final boolean theValue) {
            return myGoal == theValue;
        }

        /**
         * Same effect as setGoal; it gives BooleanData the same set(value) form as IntegerData.
         */
        public final void set(final boolean theValue) {
            setGoal(theValue);
        }

        /**
         * Appends the goal to the "<name> = " prefix built by Data.toString, giving "<name> =
         * true".
         */
        public String toString() {
            StringBuffer aBuffer = new StringBuffer(super.toString());
            aBuffer.append(myGoal);
            return aBuffer.toString();
        }

        // Contract methods
        public final boolean equals(final Object theOther) {
            // Compares only the goal, not the name or default, so the flags of two different
            // settings that are both true compare equal. hashCode returns 1 or -1 from the same
            // field, so it stays consistent.
            boolean aResult = false;
            if( theOther instanceof BooleanData ) {
                final BooleanData aThat = (BooleanData)theOther;
                if( this.myGoal == aThat.myGoal ) {
                    aResult = true;
                }
            }
            return aResult;
        }

        public final int hashCode() {
            return myGoal ? 1 : -1;
        }
    }

    public static class IntegerData extends Data {

        /**
         * Inclusive bounds fixed at construction; every setter checks goal, min and max against
         * them through Contract.requires.
         */
        private final int myMinBound;

        private final int myMaxBound;

        /**
         * The individual setters check only the fixed bounds, not min <= goal <= max; only the
         * three-argument set checks that ordering.
         */
        private int myGoal;
        private int myMin;
        private int myMax;

        /**
         * Construct.
         * Goal, min, max are set to theMinBound.
         */
        public IntegerData(final Resource theName,
                           final Resource theDescription,
                           final int theMinBound,
                           final int theMaxBound) {
            super(theName, theDescription);

            this.myMinBound = theMinBound;
            this.myMaxBound = theMaxBound;

            this.myGoal = theMinBound;
            this.myMin  = theMinBound;
            this.myMax  = theMinBound;
        }

        public final int getMinBound() {
            return this.myMinBound;
        }

        public final int getMaxBound() {
            return this.myMaxBound;
        }

        public final int getGoal() {
            return this.myGoal;
        }

        /**
         * Both bounds are inclusive: for delta reservation (1..100), 100 passes and 0 fails the
         * first check.
         */
        public final void setGoal(final int theGoal) {
            Contract.requires((theGoal >= this.getMinBound()),
                              "theGoal >= getMinBound()");
            Contract.requires((theGoal <= this.getMaxBound()),
                              "theGoal <= getMaxBound()");
            this.myGoal = theGoal;
        }

        public final int getMin() {
            return this.myMin;
        }

        public final void setMin(final int theMin) {
            Contract.requires((theMin >= this.getMinBound()),
                              "theMin >= getMinBound()");
            Contract.requires((theMin <= this.getMaxBound()),
                              "theMin <= getMaxBound()");
            this.myMin = theMin;
        }

        public final int getMax() {
            return this.myMax;
        }

        public final void setMax(final int theMax) {
            Contract.requires((theMax >= this.getMinBound()),
                              "theMax >= getMinBound()");
            Contract.requires((theMax <= this.getMaxBound()),
                              "theMax <= getMaxBound()");
            this.myMax = theMax;
        }

        /**
         * Tests the inclusive range [myMin, myMax] and ignores the goal. With min 1 and max 3,
         * values 1, 2 and 3 match and 4 does not.
         */
        public final boolean matches(final int theValue) {
            return ((this.myMin <= theValue) && (theValue <= myMax));
        }

        /**
         * Collapses the range to a single value, so afterwards matches accepts only that value.
         * For example, set(2) makes matches(2) true and matches(3) false.
         */
        public final void set(final int theValue) {
            setGoal(theValue);
            setMin(theValue);
            setMax(theValue);
        }

        /**
         * Checks the values against each other first, then each setter checks them against the
         * fixed bounds. For example, set(2, 1, 3) passes, while set(4, 1, 3) fails the goal <= max
         * check.
         */
        public final void set(final int theGoal, final int theMin, final int theMax) {
            Contract.requires((theGoal >= theMin), "theGoal >= theMin");
            Contract.requires((theGoal <= theMax), "theGoal <= theMax");
            Contract.requires((theMax >= theMin), "theMax >= theMin");

            setGoal(theGoal);
            setMin(theMin);
            setMax(theMax);
        }

        /**
         * Output has the form "<name> = {goal,min,max}"; RAID1's data redundancy prints "<name> =
         * {2,2,2}".
         */
        public String toString() {
            StringBuffer aBuffer = new StringBuffer(super.toString());

            aBuffer.append('{');
            aBuffer.append(this.myGoal);
            aBuffer.append(',');
            aBuffer.append(this.myMin);
            aBuffer.append(',');
            aBuffer.append(this.myMax);
            aBuffer.append('}');

            return aBuffer.toString();
        }

        // Contract methods
        public final boolean equals(final Object theOther) {
            boolean aResult = false;
            if( theOther instanceof IntegerData ) {
                final IntegerData aThat = (IntegerData)theOther;
                if( this.myGoal == aThat.myGoal ) {
                    if( this.myMin == aThat.myMin ) {
                        if( this.myMax == aThat.myMax ) {
                            aResult = true;
                        }
                    }
                }
            }
            return aResult;
        }

        /**
         * Equal triples give equal sums, which keeps hashCode consistent with equals. Different
         * triples can share a sum: {1,2,3} and {2,2,2} both give 6.
         */
        public final int hashCode() {
            return this.myGoal + this.myMin + this.myMax;
        }
    }

    /**
     * Holds the name and description resources and resolves them to text. toString ends with " = "
     * so subclasses can append their value.
     */
    public static abstract class Data implements Localizable, Serializable {

        private final Resource myName;

        private final Resource myDescription;

        public Data(final Resource theName, final Resource theDescription) {
            this.myName = theName;
            this.myDescription = theDescription;
        }

        public final String getLocalizedName() {
            // Falls back to the JVM default locale when no locale is given.
            final Locale anUnspecified = Locale.getDefault();
            return getLocalizedName(anUnspecified);
        }

        /**
         * Tries the text for the given locale, then the resource's default localized text, then
         * its literal text, stopping at the first non-null result.
         */
        public final String getLocalizedName(final Locale theLocale) {
            String aResult = myName.getLocalizedText(theLocale);

            if(     aResult == null) {
                aResult = myName.getLocalizedText();
            }

            if(     aResult == null) {
                aResult = myName.getLiteralText();
            }

            return aResult;
        }

        public final String getLocalizedDescription() {
            final Locale anUnspecified = Locale.getDefault();
            return getLocalizedDescription(anUnspecified);
        }

        public final String getLocalizedDescription(final Locale theLocale) {
            String aResult = myDescription.getLocalizedText(theLocale);

            if(     aResult == null) {
                aResult = myDescription.getLocalizedText();
            }

            if( aResult == null) {
                aResult = myDescription.getLiteralText();
            }

            return aResult;
        }

        public final String getLocalizedText() {
            final Locale anUnspecified = Locale.getDefault();
            return getLocalizedText(anUnspecified);
        }

        /**
         * The Localizable text of a Data is its name; the description is reached only through
         * getLocalizedDescription.
         */
        public final String getLocalizedText(final Locale theLocale) {
            // Use the name
            return getLocalizedName(theLocale);
        }

        public String toString() {
            StringBuffer aBuffer = new StringBuffer();

            aBuffer.append(getLocalizedText());
            aBuffer.append(" = ");

            return aBuffer.toString();
        }
    }
    //}}}

    //{{{NSPOF CONSTANTS
    public static final String NSPOF_NAME = "No Single Point of Failure";
    public static final String NSPOF_DESCRIPTION =
        "Indicates the desired value for No Single Point of Failure.\n" +
        "Possible values are:\n\t" +
        "false = single point of failure, and\n\t" +
        "true = no single point of failure.";

    /**
     * These match what String.valueOf(boolean) produces, which is how getProperties writes the
     * flag.
     */
    public static final String NSPOF_VALUE_TRUE  = "true";
    public static final String NSPOF_VALUE_FALSE = "false";

    public static final String[] NSPOF_VALUES = {
        NSPOF_VALUE_TRUE, NSPOF_VALUE_FALSE
    };

    /**
     * Only the starting value: the constructor builds the flag with this default and then
     * overwrites it with the caller's choice.
     */
    public static final boolean NSPOF_DEFAULT = false;
    //}}}

    //{{{DATA REDUNDANCY CONSTANTS
    public static final String DATA_REDUNDANCY_NAME        = "Data Redundancy";
    public static final String DATA_REDUNDANCY_DESCRIPTION =
        "Data Redundancy describes the desired number of complete\n" +
        "copies of data to be maintained.  Examples would be RAID 5\n" +
        "where 1 copy is maintained and RAID 1 where 2 or more copies\n" +
        "are maintained.  Possible values are 1 to n.";

    public static final int DATA_REDUNDANCY_MIN = 1;
    /**
     * Integer.MAX_VALUE leaves data redundancy effectively unbounded above.
     */
    public static final int DATA_REDUNDANCY_MAX = Integer.MAX_VALUE;
    //}}}

    //{{{PACKAGE REDUNDANCY CONSTANTS
    public static final String PACKAGE_REDUNDANCY_NAME        = "Package Redundancy";
    public static final String PACKAGE_REDUNDANCY_DESCRIPTION =
        "Package Redundancy describes the number of redundant\n" +
        "packages to be used.  For example, in the storage domain,\n" +
        "package redundancy describes how many disk spindles can\n" +
        "fail without data loss including, at most, one spare.\n" +
        "An example would be RAID5 with a spare disk which would\n" +
        "have a Package Redundancy of 2.  Possible values are 0 to n.";

    /**
     * Package redundancy may be 0, whereas data redundancy starts at 1.
     */
    public static final int PACKAGE_REDUNDANCY_MIN = 0;
    public static final int PACKAGE_REDUNDANCY_MAX = Integer.MAX_VALUE;
    //}}}

    //{{{DELTA RESERVATION CONSTANTS
    public static final String DELTA_RESERVATION_NAME        = "Delta Reservation";
    public static final String DELTA_RESERVATION_DESCRIPTION =
        "Delta Reservation is a number between 1 (1%) and a 100 (100%)\n" +
        "which specifies the maximum amount of space that should\n" +
        "be reserved in a replica for caching changes. For a complete\n" +
        "copy this would be 100%.";

    public static final int DELTA_RESERVATION_MIN = 1;
    /**
     * Delta reservation is read as a percentage, so 1..100.
     */
    public static final int DELTA_RESERVATION_MAX = 100;
    //}}}

    //{{{RAID CONSTANTS
    public static final String RAID0_DESCRIPTION =
        "Striping";
    public static final String RAID1_DESCRIPTION =
        "Mirroring";
    public static final String RAID2_DESCRIPTION =
        "Hamming Code ECC";
    public static final String RAID3_DESCRIPTION =
        "Striping with parity";
    public static final String RAID4_DESCRIPTION =
        "Striping with shared parity disk";
    public static final String RAID5_DESCRIPTION =
        "Striping with distributed parity";
    public static final String RAID6_DESCRIPTION =
        "Striping with two independent distributed parity schemes";
    public static final String RAID7_DESCRIPTION =
        "Optimized Asynchrony for High I/O Rates as well as High Data Transfer Rates";
    public static final String RAID10_DESCRIPTION =
        "Striping over RAID1";
    public static final String RAID30_DESCRIPTION =
        "Striping over RAID3";
    public static final String RAID50_DESCRIPTION =
        "Striping over RAID5";
    public static final String RAID0PLUS1_DESCRIPTION =
        "Striping over Mirroring";

    // Custom RAID types.
    public static final String RAID1S_DESCRIPTION =
        "RAID1 with hot spare";
    public static final String RAID5S_DESCRIPTION =
        "RAID5 with hot spare";
    //}}}

    //{{{RAID SETTINGS
    public static final StorageSetting RAID0 =
        createRAID("RAID0", false, 1, 0, 1,
                   Localization.RES_RAID0_DESCRIPTION);

    /**
     * Static fields initialize in textual order, so these createRAID calls need ourInstances,
     * declared near the top, to exist already. Arguments run NSPOF, data redundancy, package
     * redundancy, delta; RAID1 is (true, 2, 1, 30).
     */
    public static final StorageSetting RAID1 =
        createRAID("RAID1", true, 2, 1, 30,
                   Localization.RES_RAID1_DESCRIPTION);

    /**
     * Differs from RAID1 only in package redundancy, 2 instead of 1.
     */
    public static final StorageSetting RAID1S =
        createRAID("RAID1S", true, 2, 2, 30,
                   Localization.RES_RAID1S_DESCRIPTION);

    /**
     * RAID5 keeps one copy of the data (data redundancy 1) and tolerates one package failure.
     */
    public static final StorageSetting RAID5 =
        createRAID("RAID5", true, 1, 1, 30,
                   Localization.RES_RAID5_DESCRIPTION);

    /**
     * Differs from RAID5 only in package redundancy, 2 instead of 1.
     */
    public static final StorageSetting RAID5S =
        createRAID("RAID5S", true, 1, 2, 30,
                   Localization.RES_RAID5S_DESCRIPTION);
    //}}}

    //{{{Static methods
    public static GenericStorageSetting createRAID(final String       theId,
                                                     final boolean      theNSPOF,
                                                     final int          theDR,
                                                     final int          thePR,
                                                     final int          theDeltaR,
                                                     final Resource     theLocDesc) {
        // If an instance with this name already exists, it is returned unchanged and the other
        // arguments are ignored. For example, createRAID("raid5", false, 2, 0, 1, r) returns RAID5
        // with NSPOF true and data redundancy 1.
        GenericStorageSetting aResult = getInstance(theId);

        if( aResult == null ) {
            // No internInstance call is needed here because the constructor registers the object
            // itself.
            aResult = new GenericStorageSetting(theId,
                                                  theLocDesc,
                                                  theNSPOF,
                                                  theDR,
                                                  thePR,
                                                  theDeltaR);
        }

        return aResult;
    }

    public static GenericStorageSetting createRAID(final String       theId,
                                                     final boolean      theNSPOF,
                                                     final int          theDR,
                                                     final int          thePR,
                                                     final int          theDeltaR) {
        // Derives the description resource from the id, then uses the same lookup-or-create path.
        Resource aLocDesc = toResource(theId);
        return createRAID(theId, theNSPOF, theDR, thePR, theDeltaR, aLocDesc);
    }

    /**
     * Builds a Resource whose bundle is this class's name, with the fixed base name and the id as
     * the description key.
     */
    static Resource toResource(final String theId) {
        Resource aResult = null;

        // Looks the class up once and caches it in a static field for later calls.
        if( genericStorageSettingClass == null) {
            genericStorageSettingClass = findClass("com.sun.netstorage.mgmt.esm.common.array.GenericStorageSetting");
        }
        String aBundle = genericStorageSettingClass.getName();
        final String aBaseName = "fubar";
        final String aDescBase = theId;
        aResult =
            new Resource(aBundle, aBaseName, aDescBase);

        return aResult;
    }
    //}}}

    //{{{INSTANCE DATA
    private final BooleanData myNoSinglePointOfFailure;
    private final IntegerData myDataRedundancy;
    private final IntegerData myPackageRedundancy;
    private final IntegerData myDeltaReservation;
    //}}}

    //{{{CONSTRUCTION
    /**
     * Construct a generic storage setting object.
     *
     * @param theName       Name of this new object.
     * @param theLocClass   The localized description resource of this
     * new object.
     * @param theNSPOF      No Single Point of Failure - true or false.
     * @param theDR         Data redundancy.
     * @param thePR         Package redundancy.
     * @param theDelta      Delta reservation.
     *
     * @pre (theName != null)
     * @pre (theDR >= DATA_REDUNDANCY_MIN)
     * @pre (theDR <= DATA_REDUNDANCY_MAX)
     * @pre (thePR >= PACKAGE_REDUNDANCY_MIN)
     * @pre (thePR <= PACKAGE_REDUNDANCY_MAX)
     * @pre (theDelta >= DELTA_RESERVATION_MIN)
     * @pre (theDelta <= DELTA_RESERVATION_MAX)
     */
    private GenericStorageSetting(final String     theName,
                                  final Resource theLocClass,
                                  final boolean    theNSPOF,
                                  final int        theDR,
                                  final int        thePR,
                                  final int        theDelta) {

        // The setting id is derived from the name, and every object built here has the GENERIC
        // type.
        super(StorageSettingId.create(theName),
              StorageSettingType.GENERIC,
              theName,
              theLocClass);

        // Created with NSPOF_DEFAULT and then overwritten by set, so the stored default differs
        // from the goal when theNSPOF is true.
        myNoSinglePointOfFailure = new BooleanData(Localization.RES_NSPOF_NAME,
                                                   Localization.RES_NSPOF_DESCRIPTION,
                                                   NSPOF_DEFAULT);
        myNoSinglePointOfFailure.set(theNSPOF);

        // IntegerData starts with goal, min and max all at DATA_REDUNDANCY_MIN. The set call below
        // then collapses all three to theDR.
        myDataRedundancy =
            new IntegerData(Localization.RES_DATA_REDUNDANCY_NAME,
                            Localization.RES_DATA_REDUNDANCY_DESCRIPTION,
                            DATA_REDUNDANCY_MIN,
                            DATA_REDUNDANCY_MAX);
        // Each set enforces the constructor preconditions, for example delta 30 lies within
        // 1..100.
        myDataRedundancy.set(theDR);

        myPackageRedundancy =
            new IntegerData(Localization.RES_PACKAGE_REDUNDANCY_NAME,
                            Localization.RES_PACKAGE_REDUNDANCY_DESCRIPTION,
                            PACKAGE_REDUNDANCY_MIN,
                            PACKAGE_REDUNDANCY_MAX);
        myPackageRedundancy.set(thePR);

        myDeltaReservation =
            new IntegerData(Localization.RES_DELTA_RESERVATION_NAME,
                            Localization.RES_DELTA_RESERVATION_DESCRIPTION,
                            DELTA_RESERVATION_MIN,
                            DELTA_RESERVATION_MAX);
        myDeltaReservation.set(theDelta);

        // Runs after every field is assigned, so the map only ever receives fully built objects.
        // Any construction, including through the five-argument constructor, registers the object.
        internInstance(this);
    }

    private GenericStorageSetting(final String     theName,
                                  final boolean    theNSPOF,
                                  final int        theDR,
                                  final int        thePR,
                                  final int        theDelta) {

        // Derives the description resource from the name with toResource before delegating.
        this(theName, toResource(theName), theNSPOF, theDR, thePR, theDelta);
    }
    //}}}

    //{{{ACCESSORS
    public final BooleanData getNoSinglePointOfFailureData() {
        // Returns the live object, not a copy, so goal changes made through it are seen by every
        // holder of this interned setting.
        return myNoSinglePointOfFailure;
    }

    public final IntegerData getDataRedundancyData() {
        return myDataRedundancy;
    }

    public final IntegerData getPackageRedundancyData() {
        return myPackageRedundancy;
    }

    public final IntegerData getDeltaReservationData() {
        return myDeltaReservation;
    }
    //}}}

    //{{{StorageSetting methods
    public Properties getProperties(final Locale theLocale) {
        // Produces four entries, each keyed by a Data's localized name and valued with its goal as
        // a string. Ranges are left out. RAID1 yields values "true", "2", "1" and "30".
        final Properties aResult = new Properties();

        final Object aType  = null;
        final Object anId   = null;

        Locale aLocale = theLocale;
        // A null locale falls back to the JVM default.
        if( aLocale == null ) {
            aLocale = Locale.getDefault();
        }

        // Keys come from localized names, so the property keys differ by locale while the values
        // do not.
        aResult.setProperty(getNoSinglePointOfFailureData().getLocalizedText(aLocale),
                            String.valueOf(getNoSinglePointOfFailureData().getGoal()));

        aResult.setProperty(getDataRedundancyData().getLocalizedText(aLocale),
                            String.valueOf(getDataRedundancyData().getGoal()));

        aResult.setProperty(getPackageRedundancyData().getLocalizedText(aLocale),
                            String.valueOf(getPackageRedundancyData().getGoal()));

        aResult.setProperty(getDeltaReservationData().getLocalizedText(aLocale),
                            String.valueOf(getDeltaReservationData().getGoal()));

        return aResult;
    }

    /**
     * Reports the goal; the default and the match semantics are not consulted.
     */
    public boolean isNoSinglePointOfFailure() {
        return getNoSinglePointOfFailureData().getGoal();
    }

    public int getDataRedundancy() {
        return getDataRedundancyData().getGoal();
    }

    public int getPackageRedundancy() {
        return getPackageRedundancyData().getGoal();
    }

    public int getDeltaReservation() {
        return getDeltaReservationData().getGoal();
    }
    //}}}

    public String toString() {
        // Prints only the id.
        StringBuffer aResult = new StringBuffer();

        aResult.append(this.getId());

        return aResult.toString();
    }

    /**
     * Loads a class by name, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error, so toResource
            // needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** This class, looked up lazily by toResource. */
    static Class genericStorageSettingClass;
}
