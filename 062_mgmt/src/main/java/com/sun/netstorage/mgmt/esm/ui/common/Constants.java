package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Values the UI context classes share.
 */
public interface Constants {

    /** The empty string array: no values, and the type List.toArray is to give. */
    String[] NULL_STRING_ARRAY = new String[0];
}
