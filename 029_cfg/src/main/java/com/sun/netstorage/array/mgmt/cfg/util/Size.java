package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

/* This class is a utility class to hold a storage size
* in bytes together with its converted value and unit.
*/


public class Size implements Constants.StorageSize {

    // unit of block
    public static String SIZE_UNIT_BLOCK = "BLK";

    // unit of kb
    public static String SIZE_UNIT_KB    = "KB";

    // unit of mb
    public static String SIZE_UNIT_MB    = "MB";

    // unit of gb
    public static String SIZE_UNIT_GB    = "GB";

    // unit of tb
    public static String SIZE_UNIT_TB    = "TB";


    BigInteger sizeInBytes;
    /**
     * Defaults show a size of zero with "-" as its text and MB as the unit until set.
     */
    BigDecimal convertedSize = new BigDecimal("0");
    String convertedSizeStr = "-";
    String unit = SIZE_UNIT_MB;

    Locale locale;

    // constructors

    /**
     * Default constructor
     */
    public Size() {
    }

    /**
     * A converted size and its unit, e.g. 3.55 and "GB".
     */
    public Size(BigDecimal convertedSize, String unit) {
        this.convertedSize = convertedSize;
        this.unit = unit;
    }

    // accessor methods

    public Locale getLocale() {
        if(locale == null) {
            // Falls back to the JVM default locale and keeps it for later calls.
            locale = Locale.getDefault();
        }
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public BigDecimal getConvertedSize() {
        return convertedSize;
    }

    public void setConvertedSize(BigDecimal convertedSize) {
        this.convertedSize = convertedSize;
    }

    public String getConvertedSizeStr() {
        return convertedSizeStr;
    }

    public void setConvertedSizeStr(String convertedSizeStr) {
        this.convertedSizeStr = convertedSizeStr;
    }

    public BigInteger getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(BigInteger sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    // methods

    public String toString(){
        return "\n\tLocale:" + locale +
            "\n\tSize in bytes:" + sizeInBytes +
            "\n\tConverted Size String:" + convertedSizeStr +
            "\n\tUnit:" + unit + "\n";
    }
}
