package com.sun.netstorage.array.mgmt.cfg.core;

import java.util.Map;

/**
 * <p/>
 * Exposes methods that must be available in order to manage subsystem objects.
 * <p/>
 */

public interface CoreManagedObjectInterface {
    /**
     * Key separator used when creating native or common model key strings.
     */
    public static final String KEY_SEPARATOR = "<NL>";

    /**
     * Key name - value pair separator in case of a key with >1 value.
     */
    public static final String KEY_NAME_VALUE = "==";

    /**
     * Method that returns a subsystem logical object identifier typically
     * in the case of a volume, the native name/id.
     *
     * @return String
     */
    String getName();

    /**
     * Method that returns the WWN if applicable.
     *
     * @return String
     */
    String getWwn();

    /**
     * Method that returns a key tokenized by KEY_SEPARATOR.
     * The Map will get built from the toString value and tokenized
     * based on the KEY_SEPARATOR.
     *
     * @return Map the key data
     */
    Map getKey();

    /**
     * Method that returns the key as a String.
     * Each key value in the String will be separated by a KEY_SEPARATOR.
     *
     * @return String
     */
    String getKeyAsString();

    /**
     * Tells callers which concrete type a managed item is, so they can downcast list elements.
     */
    public String getObjectItemType();
}
