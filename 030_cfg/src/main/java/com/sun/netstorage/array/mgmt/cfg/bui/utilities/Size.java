package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;

import java.math.BigDecimal;

/**
 * Maintains the size of objects and provides utilites to print
 * them out.
 */
public class Size {
    /** Size value */
    private BigDecimal value;
    /** Units associated with the size value */
    private String unit;

    /**
     * Constructor.
     *
     * @param val       numeric portion of size
     * @param unitStr   units associated with size (TB, GB, ...)
     */
    public Size(BigDecimal val, String unitStr) {
        value = val;
        unit = unitStr;
    }

    /**
     * Gets the size value.
     *
     * @return  size value
     */
    public BigDecimal getValue() {
        return (value);
    }

    /**
     * Gets the non-localized size value.
     *
     * @return  size value
     */
    public String getValueString() {
        // Throws NullPointerException if the size was built with a null value.
        return (value.toString());
    }

    /**
     * Gets the localized size value.
     *
     * @return  size value
     */
    public String getLocalizedValueString() {
        return (UIUtil.getBUINumber(value));
    }

    /**
     * Gets the size unit value.
     *
     * @return size unit
     */
    public String getUnit() {
        return (unit);
    }

    /**
     * Gets the multiplier for the size unit.
     *
     * @return unit multiplier
     */
    public BigDecimal getUnitMultiplier() {

        BigDecimal multiplier;

        // An unknown unit, including "Bytes" or null, falls back to ONE_BYTE.
        if ("TB".equalsIgnoreCase(unit)) {
            multiplier = Constants.StorageSize.ONE_TB;
        } else if ("GB".equalsIgnoreCase(unit)) {
            multiplier = Constants.StorageSize.ONE_GB;
        } else if ("MB".equalsIgnoreCase(unit)) {
            multiplier = Constants.StorageSize.ONE_MB;
        } else if ("KB".equalsIgnoreCase(unit)) { 
            multiplier = Constants.StorageSize.ONE_KB;
        } else if ("BLK".equalsIgnoreCase(unit)) {
            multiplier = Constants.StorageSize.ONE_BLOCK;
        } else {
            multiplier = Constants.StorageSize.ONE_BYTE;
        }

        return multiplier;
    }

    /**
     * Gets the localized size unit.
     *
     * @return local size unit
     */
    public String getLocalizedUnit() {

        // Unlike getUnitMultiplier, this method recognises "Bytes" explicitly; any other unmatched
        // unit is shown as unknown.
        if ("TB".equalsIgnoreCase(unit)) {
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.TB"));
        } else if ("GB".equalsIgnoreCase(unit)) {
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.GB"));
        } else if ("MB".equalsIgnoreCase(unit)) {
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.MB"));
        } else if ("KB".equalsIgnoreCase(unit)) { 
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.KB"));
        } else if ("Bytes".equalsIgnoreCase(unit)) { 
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.Bytes"));
        } else if ("BLK".equalsIgnoreCase(unit)) {
            return (UIUtil.getBUIString("se6x20ui.sizesuffix.Blocks"));
        } else {
            // replace by unknown string
            return (UIUtil.getBUIString("se6x20ui.error.unknown"));
        }

    }

    /**
     * Gets the non-localized size and units.
     *
     * @return  size and units
     */
    public String toString() {
        // The raw unit is printed as given, so a null unit prints "null".
        return (new StringBuffer().
            append(this.getValueString()).
            append(" ").
            append(this.getUnit()).
            toString());
    }

    /**
     * Gets the localized size and units.
     *
     * @return  size and units
     */
    public String toLocalizedString() {
        return (new StringBuffer().
            append(this.getLocalizedValueString()).
            append(" ").
            append(this.getLocalizedUnit()).
            toString());
    }

} // End of class.
