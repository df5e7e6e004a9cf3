package com.sun.netstorage.mgmt.esm.common.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Localizable;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.io.Serializable;
import java.util.Locale;

/**
 * This class contains the storage capacity definitions to facilitate
 *   consistent storage capacity handling.
 *  StorageCapacity stores storage capacity as an unsigned integer
 *   representing an amount of bytes. This storage capacity representation
 *   may be converted easily to any
 *    {@link com.sun.netstorage.mgmt.esm.common.array.StorageCapacity.UnitMagnitude
 *    unit}.
 *   By default, this class assumes a
 *   {@link com.sun.netstorage.mgmt.esm.common.array.StorageCapacity.UnitBase
 *   unit base} of 1,024 and a
 *   {@link com.sun.netstorage.mgmt.esm.common.array.StorageCapacity.UnitMagnitude
 *   unit magnitude} of Giga bytes.
 *   This class provides getters and setters that operate on the specific
 *   unit magnitudes: B (byte), KB (kilo byte), MB (mega byte), GB (giga byte),
 *   and TB (tera byte).
 */
public final class StorageCapacity extends Number implements Serializable {

    // - - First, define public constants, enumerations, and such. - - - - - -

    /**
     * Version and formatting information.
     */
    private static final String
            SCCS_ID = "@(#)StorageCapacity.java 1.3   04/02/10 SMI";

    /** The serial version UID required for Serializable. */
    static final long serialVersionUID = -5589850343031643264L;

    /**
     * Default String title for display.
     */
    public static final String DISPLAYABLE_CAPACITY_TITLE = "Storage Capacity";

    /**
     * Gets the storage capacity title.
     *
     * @return the localized text.
     */
    public static String getLocalizedTitle() {
        return Localization.RES_DISPLAYABLE_CAPACITY_TITLE.getLocalizedText();
    }

    /**
     * Gets the storage capacity title.
     *
     * @return the localized text.
     */
    public static String getLocalizedTitle(Locale theLocale) {
        return Localization.RES_DISPLAYABLE_CAPACITY_TITLE
                .getLocalizedText(theLocale);
    }

    /**
     * The base of the units.
     * Units may differ in the multiplier factor among them: 1000 or
     *   1024 (2^10). StorageCapacity.UnitBase provides both kind of factors,
     *   keeping 1024 as the default value (see DEFAULT field).
     */
    public static class UnitBase implements Serializable {

        /**
         * A UnitBase object for a 1,024 (2^10) unit base.
         */
        public static final UnitBase TWO = new UnitBase(1024);

        /**
         * A UnitBase object for a 1,000 (10^3) unit base.
         */
        public static final UnitBase TEN = new UnitBase(1000);

        /**
        * The default unit base: 1,024.
         */
        public static final UnitBase DEFAULT = UnitBase.TWO;

        /**
         * The multiplier factor of this base unit: 1,000 or 1,024.
         */
        private final long myFactor;

        /**
         * Constructor for UnitBase, including initialization of the factor.
         *
         * @param theFactor  The multiplier factor of this base unit:
         *                    1,000 or 1,024.
         */
        private UnitBase(long theFactor) {

            myFactor = theFactor;
        }

        /**
         * Gets the multiplier factor raised to the given exponent.
         *
         * @param theExponent  The exponent of the unit base.
         * @return The factor to the power of the exponent.
         */
        public long getFactor(int theExponent) {

            long result = 1;

            for (int i = 0; i < theExponent; i++) {

                // The factor is multiplied in exponent times. With TWO, GB (3) gives 1,073,741,824
                // and TB (4) gives 1,099,511,627,776. With TEN, GB gives 1,000,000,000. All of
                // these fit in a long.
                result *= myFactor;
            }

            return result;
        }

        /**
         * Resolves a deserialized unit base to the matching shared instance.
         *
         * @return TWO or TEN when the factor matches, this otherwise.
         */
        private Object readResolve() {

            if (myFactor == TWO.myFactor) {
                return TWO;
            }
            if (myFactor == TEN.myFactor) {
                return TEN;
            }
            return this;
        }
    }

    /**
     * The magnitude of the units.
     * A unit magnitude is an exponent applied to a
     *   {@link UnitBase UnitBase} factor, together with the unit's name.
     */
    public static class UnitMagnitude implements Serializable,
                                                 Localizable {

        // - - First, define public constants, enumerations, and such. - - - - -

        /**
         * The byte unit name.
         */
        public static final String B_NAME = "B";

        /**
         * The kilo byte unit name.
         */
        public static final String KB_NAME = "KB";

        /**
         * The mega byte unit name.
         */
        public static final String MB_NAME = "MB";

        /**
         * The giga byte unit name.
         */
        public static final String GB_NAME = "GB";

        /**
         * The tera byte unit name.
         */
        public static final String TB_NAME = "TB";

        /**
         * Byte size.
         */
        public static final UnitMagnitude B = new UnitMagnitude(
                0, Localization.RES_B_NAME);

        /**
         * Kilo byte size.
         */
        public static final UnitMagnitude KB = new UnitMagnitude(
                1, Localization.RES_KB_NAME);

        /**
         * Mega byte size.
         */
        public static final UnitMagnitude MB = new UnitMagnitude(
                2, Localization.RES_MB_NAME);

        /**
         * Giga byte size.
         */
        public static final UnitMagnitude GB = new UnitMagnitude(
                3, Localization.RES_GB_NAME);

        /**
         * Tera byte size.
         */
        public static final UnitMagnitude TB = new UnitMagnitude(
                4, Localization.RES_TB_NAME);

        /**
         * The default unit magnitude: gigabyte.
         */
        public static final UnitMagnitude DEFAULT = UnitMagnitude.GB;

        // - - Next, implement the state and basic behavior. - - - - - - - - -

        /**
         * The unit magnitude of this unit, in fact the exponent to be used
         to compute the unit magnitude when the unit base multiplier is used
         (i.e. 1024^3 when dealing with gigabytes: 2^30).
         */
        private final int myExponent;

        /**
         * The unit magnitude name (acronym) of this unit.
         */
        private final Resource myName;

        /**
         * Constructor, initializing unit magnitude and remembering name.
        *
        * @param theExponent  the unit's magnitude.
        * @param theName  the unit's name.
        */
        private UnitMagnitude(int theExponent, Resource theName) {

            myExponent = theExponent;
            myName = theName;
        }

        /**
         * Gets the acronym (literal name) for this unit magnitude.
         *
         * @return The literal name.
         */
        public String getAcronym() {

            return myName.getLiteralText();
        }

        /**
         * Converts from bytes to a long in this unit magnitude.
         * This method provides a long as the result of the conversion.
         *
         * @param theByteSize  The size in bytes of the instance to be converted.
         * @param theUnitBase The unit base to be used in the calculation.
         * @return A long with the converted size to this unit magnitude.
         * @post result <= theByteSize
         * @see #doubleSize
         */
        public long longSize(long theByteSize, UnitBase theUnitBase) {

            // Integer division truncates toward zero. For example, 1,610,612,736 bytes in GB with
            // base TWO gives 1, not 1.5.
            long result = theByteSize / theUnitBase.getFactor(myExponent);

            // For a non-negative byte size and a factor of at least 1, the quotient can never
            // exceed the dividend.
            Contract.ensures(result <= theByteSize, "result <= theByteSize");

            return result;
        }

        /**
         * Converts from bytes to a double in this unit magnitude.
         * This method provides a double as the result of the conversion.
         *
         * @param theByteSize  The size in bytes of the instance to be converted.
         * @param theUnitBase The unit base to be used in the calculation.
         * @return A double with the converted size to this unit magnitude.
         * @post result <= theByteSize
         * @see #longSize
         */
        public double doubleSize(long theByteSize, UnitBase theUnitBase) {

            // Multiplying by 1.0 first makes the division happen in double. The same 1,610,612,736
            // bytes in GB with base TWO therefore gives 1.5 here.
            double result = 1.0 * theByteSize / theUnitBase.getFactor(myExponent);

            Contract.ensures(result <= theByteSize, "result <= theByteSize");

            return result;
        }

        /**
         * Converts from this unit magnitude to bytes.
         *
         * @param theSize  The size in this unit magnitude.
         * @param theUnitBase The unit base to be used in the calculation.
         * @return A long with the converted size in bytes.
         * @post result >= theSize
         * @see #longSize
         * @see #doubleSize
         */
        public long toByteSize(long theSize, UnitBase theUnitBase) {

            // The multiplication is done in long arithmetic. For example, 2 GB with base TWO gives
            // 2,147,483,648 bytes, and 3 KB with base TEN gives 3,000.
            long result = theSize * theUnitBase.getFactor(myExponent);

            // With theSize >= 0 and a factor of at least 1, the product is at least theSize as
            // long as it stays inside the long range.
            Contract.ensures(result >= theSize, "result >= theOtherSize");

            return result;
        }

        /**
         * Gets the localized text for this unit magnitude.
         *
         * @return the unit magnitude.
         */
        public final String getLocalizedText() {

            // Uses the JVM default locale at the time of the call, not at class load.
            return this.getLocalizedText(Locale.getDefault());
        }

        /**
         * Gets the localized text for this unit magnitude.
         *
         * @param theLocale a valid Locale
         * @return the unit magnitude.
         */
        public final String getLocalizedText(Locale theLocale) {

            // Try by locale first.
            String result = myName.getLocalizedText(theLocale);

            // Ok, try with simple default.
            if (result == null) {

                // The locale-specific text came back null, so fall back to the resource's default
                // text.
                result = myName.getLocalizedText();
            }

            // Ok, just get the literal.
            if (result == null) {

                // As a last resort use the literal text, the same value that getAcronym returns.
                result = myName.getLiteralText();
            }

            return result;
        }

        /**
         * Gets the localized text of the unit magnitude.
         */
        public String toString() {

            // The result depends on the default locale, so it may differ from getAcronym.
            return this.getLocalizedText();
        }
    }


    // - - Constructors - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Inits a new storage capacity for the given size.
     *  Notice the storage capacity is set to a specific
     *  {@link UnitBase unit base}, magnitude, and numeric value.
     *
     * @param theByteSize  The size in byte of the new instance.
     * @param theUnitMagnitude  The unit of the new instance.
     * @param theUnitBase  The unit base of the new instance.
     * @pre theByteSize >= 0
     */
    public StorageCapacity(long theByteSize,
                           UnitMagnitude theUnitMagnitude,
                           UnitBase theUnitBase) {

        // The stored value is always a non-negative byte count. Unit base and magnitude only shape
        // the values that are read back or written through the unit setters.
        Contract.requires(theByteSize >= 0, "theByteSize >= 0");
        Contract.requires(theUnitMagnitude != null,
                "theUnitMagnitude != null");
        Contract.requires(theUnitBase != null,
                "theUnitBase != null");

        // Only the byte size can change later. The magnitude and base are final and fixed for the
        // life of the instance.
        myByteSize = theByteSize;
        myUnitMagnitude = theUnitMagnitude;
        myUnitBase = theUnitBase;
    }

    /**
     * Inits a new storage capacity for the given size.
     *  Notice the storage capacity is set to the default
     *  {@link UnitBase unit base} and the given magnitude and numeric value.
     *
     * @param theByteSize  The size in byte of the new instance.
     * @param theUnitMagnitude  The unit of the new instance.
     * @pre theByteSize >= 0
     */
    public StorageCapacity(long theByteSize,
                           UnitMagnitude theUnitMagnitude) {

        // Uses the 1,024 base.
        this(theByteSize, theUnitMagnitude, UnitBase.DEFAULT);
    }

    /**
     * Inits a new storage capacity for the given size.
     *  Notice the storage capacity is set to the default
     *  {@link UnitMagnitude unit magnitude} and the given base and size value.
     *
     * @param theByteSize The size in byte of the new instance.
     * @param theUnitBase The unit base of the new instance.
     * @pre theByteSize >= 0
     */
    public StorageCapacity(long theByteSize,
                           UnitBase theUnitBase) {

        // Uses the GB magnitude, so longValue and toString report gigabytes.
        this(theByteSize, UnitMagnitude.DEFAULT, theUnitBase);
    }

    /**
     * Inits a new storage capacity for the given size.
     *  Notice the storage capacity is set to the default
     *  {@link UnitMagnitude unit magnitude} and
     *  {@link UnitBase unit base} and the given value.
     *
     * @param theByteSize  The size in byte of the new instance.
     * @pre theByteSize >= 0
     */
    public StorageCapacity(long theByteSize) {

        // Uses GB and the 1,024 base. For example, new StorageCapacity(2,147,483,648).longValue()
        // is 2.
        this(theByteSize, UnitMagnitude.DEFAULT, UnitBase.DEFAULT);
    }

    /**
     * Inits a new storage capacity initially set to 0.
     *  Notice the storage capacity is set to the default
     *  {@link UnitMagnitude unit magnitude} and
     *  {@link UnitBase unit base}.
     */
    public StorageCapacity() {

        // Zero bytes is valid, since the precondition only requires >= 0.
        this(0);
    }

    // - - Storage capacity state - - - - - - - - - - - - - - - - - - - -

    /**
     * Whether the unit base in use is 1,024.
     *
     * @return true if the unit base is {@link UnitBase#TWO}, false otherwise.
     */
    public boolean isUnitBase2() {

        // Compared by reference. The UnitBase constructor is private, so TWO and TEN are the only
        // instances this class creates.
        return myUnitBase == UnitBase.TWO;
    }

    /**
     * Whether the unit base in use is 1,000.
     *
     * @return true if the unit base is {@link UnitBase#TEN}, false otherwise.
     */
    public boolean isUnitBase10() {

        return myUnitBase == UnitBase.TEN;
    }

    /**
     * Creates another StorageCapacity instance based on the 1,024
     *  {@link UnitBase unit base}.
     *  Note that this storage size is not modified but a new storage size is
     *   returned.
     *
     * @return  The new StorageCapacity created with the new unit base.
     */
    public StorageCapacity toUnitBase2() {

        // The byte size is carried over unchanged; only later conversions use the new base. For
        // example, 1,000,000,000 bytes reads as about 0.93 GB in base TWO and exactly 1 GB in base
        // TEN.
        return new StorageCapacity(myByteSize,
                myUnitMagnitude,
                UnitBase.TWO);
    }

    /**
     * Creates another StorageCapacity instance based on the 1,000
     *  {@link UnitBase unit base}.
     *  Note that this storage size is not modified but a new storage size is
     *   returned.
     *
     * @return  The new StorageCapacity created with the new unit base.
     */
    public StorageCapacity toUnitBase10() {

        return new StorageCapacity(myByteSize,
                myUnitMagnitude,
                UnitBase.TEN);
    }

    /**
     * Creates another StorageCapacity instance with the byte
     *  {@link UnitMagnitude unit magnitude}.
     *
     * @return the new instance.
     * @see UnitMagnitude
     */
    public StorageCapacity toUnitMagnitudeByte() {

        // Byte size and base are kept; only the magnitude used by the Number methods and toString
        // changes.
        return new StorageCapacity(myByteSize,
                UnitMagnitude.B,
                myUnitBase);
    }

    /**
     * Creates another StorageCapacity instance with the kilo byte
     *  {@link UnitMagnitude unit magnitude}.
     *
     * @return the new instance.
     * @see UnitMagnitude
     */
    public StorageCapacity toUnitMagnitudeKB() {

        return new StorageCapacity(myByteSize,
                UnitMagnitude.KB,
                myUnitBase);
    }

    /**
     * Creates another StorageCapacity instance with the mega byte
     *  {@link UnitMagnitude unit magnitude}.
     *
     * @return the new instance.
     * @see UnitMagnitude
     */
    public StorageCapacity toUnitMagnitudeMB() {

        return new StorageCapacity(myByteSize,
                UnitMagnitude.MB,
                myUnitBase);
    }

    /**
     * Creates another StorageCapacity instance with the giga byte
     *  {@link UnitMagnitude unit magnitude}.
     *
     * @return the new instance.
     * @see UnitMagnitude
     */
    public StorageCapacity toUnitMagnitudeGB() {

        return new StorageCapacity(myByteSize,
                UnitMagnitude.GB,
                myUnitBase);
    }

    /**
     * Creates another StorageCapacity instance with the tera byte
     *  {@link UnitMagnitude unit magnitude}.
     *
     * @return the new instance.
     * @see UnitMagnitude
     */
    public StorageCapacity toUnitMagnitudeTB() {

        return new StorageCapacity(myByteSize,
                UnitMagnitude.TB,
                myUnitBase);
    }


    /**
     * The unit base in use.
     */
    private final UnitBase myUnitBase;

    /**
     * The unit magnitude in use.
     */
    private final UnitMagnitude myUnitMagnitude;

    /**
     * The storage capacity in bytes.
     */
    private long myByteSize;

    {

        // This initializer runs before every constructor body, which then overwrites the value
        // with the checked byte size.
        myByteSize = 0;
    }


    // - - Get and set doubles is byte units - - - - - - - - - - - - - - - -

    /**
     * Gets the numeric byte size of this capacity.
     *  The byte size of this instance is returned as a long,
     *  regardless of the current unit base and unit magnitude.
     * Notice that the same method {@link #longByteSize longByteSize}
     * exists and may be used as a synonym.
     *
     * @return  The concrete unsigned integer size of this instance in bytes.
     * @post result >= 0
     * @see #longByteSize
     */
    public long getByteSize() {

        // Same value as longByteSize, which checks the non-negative postcondition.
        return longByteSize();
    }

    /**
     * Gets the numeric byte size of this capacity as a double.
     *  The byte size of this instance is returned as a double,
     *  regardless of the current unit base and unit magnitude.
     *
     * @return  The concrete unsigned integer size of this instance in bytes.
     * @post result >= 0
     * @see #longByteSize
     */
    public double doubleByteSize() {

        // A long widens to double exactly only up to 2^53. Larger byte sizes are rounded.
        double result = myByteSize;

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Gets the numeric byte size of this capacity as a long.
     *  The byte size of this instance is returned as a long,
     *  regardless of the current unit base and unit magnitude.
     *
     * @return  The concrete unsigned integer size of this instance in bytes.
     * @post result >= 0
     * @see #getByteSize
     */
    public long longByteSize() {

        long result = myByteSize;

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Sets the byte size to the given value.
     *  The new byte size of this instance is set as a long,
     *  regardless of the current unit base and unit magnitude.
     *
     * @param theSize  The new size of this instance in bytes.
     * @pre theSize >= 0
     */
    public void setByteSize(long theSize) {

        Contract.requires(theSize >= 0,
                "theByteSize >= 0");

        // The unit base and magnitude are unchanged; only the stored byte count is replaced.
        myByteSize = theSize;
    }


    // - - Get and set doubles is KB units - - - - - - - - - - - - - - - - -

    /**
     * Gets the value of this capacity as a number of kilo bytes.
     *  The byte size of this instance is converted to the number of
     *  kilo bytes as a double, using the current unit base.
     *
     * @return  The value of this instance in kilo bytes.
     */
    public double doubleKiloByteSize() {

        // Always converts to KB, whatever the magnitude this instance was built with.
        return UnitMagnitude.KB.doubleSize(myByteSize, this.myUnitBase);
    }

    /**
     * Gets the number of kilo bytes of this capacity.
     *  The byte size of this instance is converted to the number of
     *  kilo bytes as a long, using the current unit base.
     *
     * @return  The concrete unsigned integer value of this instance in kilo bytes.
     * @post result >= 0
     */
    public long longKiloByteSize() {

        // Truncates. For example, 1,500 bytes with base TEN gives 1 KB.
        long result = UnitMagnitude.KB.longSize(myByteSize, this.myUnitBase);

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Sets the numeric size from kilo byte size.
     *  The byte size is calculated from the size in kilo bytes,
     *  using the current unit base.
     *
     * @param theSize  The concrete integer value in kilo bytes.
     * @pre theSize >= 0
     */
    public void setKiloByteSize(long theSize) {

        Contract.requires(theSize >= 0,
                "theSize >= 0");

        // The size is converted to bytes with this instance's base before storing. For example, 3
        // KB is 3,072 bytes with TWO and 3,000 with TEN.
        setByteSize(UnitMagnitude.KB.toByteSize(theSize, this.myUnitBase));
    }


    // - - Get and set doubles is MB units - - - - - - - - - - - - - - - - -

    /**
     * Gets the value of this capacity as a number of mega bytes.
     *  The byte size of this instance is converted to the number of
     *  mega bytes as a double, using the current unit base.
     *
     * @return  The value of this instance in mega bytes.
     */
    public double doubleMegaByteSize() {

        return UnitMagnitude.MB.doubleSize(myByteSize, this.myUnitBase);
    }

    /**
     * Gets the number of mega bytes of this capacity.
     *  The byte size of this instance is converted to the number of
     *  mega bytes as a long, using the current unit base.
     *
     * @return  The concrete unsigned integer value of this instance in mega bytes.
     * @post result >= 0
     */
    public long longMegaByteSize() {

        long result = UnitMagnitude.MB.longSize(myByteSize, this.myUnitBase);

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Sets the numeric size from mega byte size.
     *  The byte size is calculated from the size in mega bytes,
     *  using the current unit base.
     *
     * @param theSize  The concrete integer value in mega bytes.
     * @pre theSize >= 0
     */
    public void setMegaByteSize(long theSize) {

        Contract.requires(theSize >= 0,
                "theSize >= 0");

        // For example, 5 MB with base TWO stores 5,242,880 bytes.
        setByteSize(UnitMagnitude.MB.toByteSize(theSize, this.myUnitBase));
    }


    // - - Get and set doubles is GB units - - - - - - - - - - - - - - - - -

    /**
     * Gets the value of this capacity as a number of giga bytes.
     *  The byte size of this instance is converted to the number of
     *  giga bytes as a double, using the current unit base.
     *
     * @return  The value of this instance in giga bytes.
     */
    public double doubleGigaByteSize() {

        return UnitMagnitude.GB.doubleSize(myByteSize, this.myUnitBase);
    }

    /**
     * Gets the number of giga bytes of this capacity.
     *  The byte size of this instance is converted to the number of
     *  giga bytes as a long, using the current unit base.
     *
     * @return  The concrete unsigned integer value of this instance in giga bytes.
     * @post result >= 0
     */
    public long longGigaByteSize() {

        // Truncates, so anything below one full GB reads as 0 here while doubleGigaByteSize shows
        // the fraction.
        long result = UnitMagnitude.GB.longSize(myByteSize, this.myUnitBase);

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Sets the numeric size from giga byte size.
     *  The byte size is calculated from the size in giga bytes,
     *  using the current unit base.
     *
     * @param theSize  The concrete integer value in giga bytes.
     * @pre theSize >= 0
     */
    public void setGigaByteSize(long theSize) {

        Contract.requires(theSize >= 0,
                "theSize >= 0");

        // For example, 2 GB with base TEN stores 2,000,000,000 bytes.
        setByteSize(UnitMagnitude.GB.toByteSize(theSize, this.myUnitBase));
    }


    // - - Get and set doubles is TB units - - - - - - - - - - - - - - - - -

    /**
     * Gets the value of this capacity as a number of tera bytes.
     *  The byte size of this instance is converted to the number of
     *  tera bytes as a double, using the current unit base.
     *
     * @return  The value of this instance in tera bytes.
     */
    public double doubleTeraByteSize() {

        return UnitMagnitude.TB.doubleSize(myByteSize, this.myUnitBase);
    }

    /**
     * Gets the number of tera bytes of this capacity.
     *  The byte size of this instance is converted to the number of
     *  tera bytes as a long, using the current unit base.
     *
     * @return  The concrete unsigned integer value of this instance in tera bytes.
     * @post result >= 0
     */
    public long longTeraByteSize() {

        long result = UnitMagnitude.TB.longSize(myByteSize, this.myUnitBase);

        Contract.ensures(result >= 0, "result >= 0");

        return result;
    }

    /**
     * Sets the numeric size from tera byte size.
     *  The byte size is calculated from the size in tera bytes,
     *  using the current unit base.
     *
     * @param theSize  The concrete integer value in tera bytes.
     * @pre theSize >= 0
     */
    public void setTeraByteSize(long theSize) {

        Contract.requires(theSize >= 0,
                "theSize >= 0");

        // For example, 1 TB with base TWO stores 1,099,511,627,776 bytes.
        setByteSize(UnitMagnitude.TB.toByteSize(theSize, this.myUnitBase));
    }


    // - - Numeric methods - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Gets the value of this capacity as an int.
     *  The byte size of this instance is converted to the current
     *  unit magnitude, using the current unit base.
     *  Notice an int may not be able to hold all possible values; then
     *  {@link #longValue} or {@link #doubleValue} are recommended.
     *
     * @return  The value of this instance in the current unit magnitude.
     */
    public int intValue() {

        // The narrowing cast keeps only the low 32 bits of the long value in the current
        // magnitude.
        return (int) longValue();
    }

    /**
     * Gets the value of this capacity as a long.
     *  The byte size of this instance is converted to the current
     *  unit magnitude, using the current unit base.
     *
     * @return  The value of this instance in the current unit magnitude.
     */
    public long longValue() {

        // The value is expressed in this instance's magnitude and base, not in bytes. Use
        // getByteSize for raw bytes.
        return myUnitMagnitude.longSize(myByteSize, this.myUnitBase);
    }

    /**
     * Gets the value of this capacity as a float.
     *  The byte size of this instance is converted to the current
     *  unit magnitude, using the current unit base.
     *  Notice a float may lose precision when the byte size is high.
     *
     * @return  The value of this instance in the current unit magnitude.
     */
    public float floatValue() {

        // The narrowing from double to float rounds to about 7 significant digits.
        return (float) doubleValue();
    }

    /**
     * Gets the value of this capacity as a double.
     *  The byte size of this instance is converted to the current
     *  unit magnitude, using the current unit base.
     *
     * @return  The value of this instance in the current unit magnitude.
     */
    public double doubleValue() {

        // Not truncated, so this can differ from longValue by a fraction of a unit.
        return myUnitMagnitude.doubleSize(myByteSize, this.myUnitBase);
    }


    // - - Equality methods - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Returns true if this instance equals the object given.
     * Two instances of StorageCapacity are the same when they have the same
     *  byte size, independently from the unit base and unit magnitude in use.
     *
     * @param theObject  The other Object to be compared to this.
     * @return true when theObject is an StorageCapacity representing the same
     *  byte size as this instance, false otherwise.
     */
    public boolean equals(Object theObject) {

        boolean result = false;

        if (theObject instanceof StorageCapacity) {

            StorageCapacity other = (StorageCapacity) theObject;

            // Only byte counts are compared. 1,024 bytes held as KB equals 1,024 bytes held as GB,
            // even though their toString output differs.
            result = (this.longByteSize() == other.longByteSize());
        }

        return result;
    }

    /**
     * Gets the hash code for this instance.
     * {@inheritDoc}
     *
     * @return An int with the hash code for this instance.
     */
    public int hashCode() {

        // Built only from the byte size, which equals compares, so equal instances always hash the
        // same. The cast keeps the low 32 bits.
        return (int)this.myByteSize;
    }


    // - - Presentation methods - - - - - - - - - - - - - - - - - - - - -

    /**
     * Returns a String containing the value for this storage capacity and
     *  its unit magnitude.
     * The numeric part is the value returned by {@link #longValue}.
     * Notice this method will use the default locale to obtain the
     *  localized text for the unit magnitude.
     *
     * @return A String containing the value for this storage capacity and
     *  its unit magnitude.
     */
    public String toString() {

        StringBuffer result = new StringBuffer();

        // Save the value of this storage capacity.
        result.append(String.valueOf(longValue())).append(' ');

        // Add the symbolic representation for the current unit magnitude.
        result.append(myUnitMagnitude);

        return result.toString();
    }

}
