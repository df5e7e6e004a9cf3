package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;

import java.math.BigDecimal;

/**
 * Represents a size, which is a value and a unit. For example, a size
 * of 3.55 GB could be represented as a BigDecimal of 3.55 and a unit
 * of "GB".
 *
 */
public class Size {
    private BigDecimal value;
    private String unit;
    
    /**
     * Construct a new Size with the given value and unit.
     * @param val value of the size
     * @param unitStr unit of the size
     */
    public Size(BigDecimal val, String unitStr) {
        this.value = val;
        this.unit = unitStr;
    }
    
    /**
     * Returns a BigDecimal containing the current value of this Size.
     * @return BigDecimal containing the current value
     */
    public BigDecimal getValue() {
        return value;
    }
    
    /**
     * Returns a non-locale specific string containing the current value of 
     * this Size.
     * @return Value String; example: "3.55"
     */
    public String getValueString() {
        // Plain BigDecimal form with no locale grouping; a null value throws NullPointerException.
        return value.toString();
    }
    
    /**
     * Returns a locale-specific string containing the current value of 
     * this Size.
     * @return Value String; example: "3,55"
     */
    public String getLocalizedValueString() {
        return UIUtil.getBUINumber(value);
    }
    
    /**
     * Get the unit string of this Size.
     * @return unit String.
     */
    public String getUnit() {
        return unit;
    }
    
    /**
     * Returns a locale-specific string containing the current unit of 
     * this Size.
     * @return Unit String
     */
    public String getLocalizedUnit() {
        // Unit matching ignores case, so "gb" and "GB" map to the same suffix key.
        if("TB".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.TB");
        } else if("GB".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.GB");
        } else if("MB".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.MB");
        } else if("KB".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.KB");
        } else if("Bytes".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.Bytes");
        } else if("BLK".equalsIgnoreCase(unit)) {
                return UIUtil.getBUIString("se6x20ui.sizesuffix.Blocks");
        }
        // Any unit not listed, including null, gets the localized unknown text instead of the raw
        // unit.
        return UIUtil.getBUIString("se6x20ui.error.unknown");       
    }
    
    /**
     * Returns a String containing the current value and unit of this
     * Size in non-localized format, such as "3.55 GB".
     * @return String containing the current value and unit of this Size.
     */
    public String toString() {
        return getValueString() + " " + getUnit();
    }

    /**
     * Returns a String containing the current value and unit of this
     * Size in locale-specific format, such as "3,55 GB".
     * @return String containing the current value and unit of this Size.
     */
    public String toLocalizedString() {
        // The separating space is added here, so the localized suffixes should not include one.
        return getLocalizedValueString() + " " + getLocalizedUnit();
    }
}
