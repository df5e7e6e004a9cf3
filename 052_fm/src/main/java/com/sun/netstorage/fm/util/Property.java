package com.sun.netstorage.fm.util;

/**
 * A name and value property, e.g. the header line "Content-Length: 12" of a request.
 */

public class Property
{

    public Property() {
    }


    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }


    public String getName() {
        return name;
    }


    public String getValue() {
        return value;
    }


    /**
     * The value as a whole number, or the given default when it is absent or no number.
     */
    public int getIntValue(int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }


    private String name;
    private String value;

}
