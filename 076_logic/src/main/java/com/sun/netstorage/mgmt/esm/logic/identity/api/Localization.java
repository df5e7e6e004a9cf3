/*
 * Declares the message constants for the identity API. Each message has a key string and a
 * Resource built from the bundle name, that key and an English text. Messages whose text holds a
 * {0} placeholder also get a Formatter wrapping that Resource. Interface fields are implicitly
 * public static final, so any class can reach these constants through the interface name. The
 * messages are of two kinds: parameterised error texts about device types and identities, and
 * plain display names for element kinds.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

public interface Localization
{
    String SCCS_ID = "@(#)Localization.java 1.5   03/05/07 SMI";
    /**
     * Dotted base name of the resource bundle passed to every Resource below.
     * TypePersistenceHelper and TypeResolver log with the same name spelled as a slash-separated
     * path.
     */
    String RESOURCE_BUNDLE_NAME = "com.sun.netstorage.mgmt.esm.logic.identity.api.Localization";

    String KEY_DATA_SOURCE_PROBLEM = "DATA_SOURCE_PROBLEM";
    /**
     * Each Resource takes three arguments in the same order: the bundle name, the key declared
     * just above it, and an English text.
     */
    Resource RES_DATA_SOURCE_PROBLEM = new Resource(RESOURCE_BUNDLE_NAME, KEY_DATA_SOURCE_PROBLEM,
            "Problem encountered while communicating with datasource.");

    String KEY_INVALID_DEVICE_TYPE = "INVALID_DEVICE_TYPE";
    Resource RES_INVALID_DEVICE_TYPE = new Resource(RESOURCE_BUNDLE_NAME, KEY_INVALID_DEVICE_TYPE,
            "the specified device type ({0}) is invalid");
    /**
     * A Formatter is declared only for texts that carry a MessageFormat-style {0} placeholder. The
     * value for it would be the offending device type.
     */
    Formatter FMT_INVALID_DEVICE_TYPE = new Formatter(RES_INVALID_DEVICE_TYPE);

    String KEY_UNKNOWN_DEVICE_TYPE = "UNKNOWN_DEVICE_TYPE";
    Resource RES_UNKNOWN_DEVICE_TYPE = new Resource(RESOURCE_BUNDLE_NAME, KEY_UNKNOWN_DEVICE_TYPE,
            "the specified device type ({0}) is unknown by the application");
    Formatter FMT_UNKNOWN_DEVICE_TYPE = new Formatter(RES_UNKNOWN_DEVICE_TYPE);

    String KEY_AMBIGUOUS_DEVICE_TYPE = "AMBIGUOUS_DEVICE_TYPE";
    Resource RES_AMBIGUOUS_DEVICE_TYPE = new Resource(RESOURCE_BUNDLE_NAME, KEY_AMBIGUOUS_DEVICE_TYPE,
            "the specified device type ({0}) is ambiguous in the application\n\twhere the list of matching device types is the following\n");
    Formatter FMT_AMBIGUOUS_DEVICE_TYPE = new Formatter(RES_AMBIGUOUS_DEVICE_TYPE);

    /**
     * Element kind names use lowercase keys, unlike the uppercase error keys. They have no
     * placeholder and so no Formatter. TypeLocalizationConstants uses the same words prefixed with
     * "type.".
     */
    String KEY_ARRAY = "array";
    Resource RES_ARRAY = new Resource(RESOURCE_BUNDLE_NAME, KEY_ARRAY, "Array");

    String KEY_SWITCH = "switch";
    Resource RES_SWITCH = new Resource(RESOURCE_BUNDLE_NAME, KEY_SWITCH, "Switch");

    String KEY_HOST = "host";
    Resource RES_HOST = new Resource(RESOURCE_BUNDLE_NAME, KEY_HOST, "Host");

    String KEY_HBA = "hba";
    Resource RES_HBA = new Resource(RESOURCE_BUNDLE_NAME, KEY_HBA, "HBA (host bus adapter)");


	
    String KEY_INVALID_IDENTITY = "INVALID_IDENTITY";
    Resource RES_INVALID_IDENTITY = new Resource(RESOURCE_BUNDLE_NAME, KEY_INVALID_IDENTITY,
            "the specified identity ({0}) is invalid");
    Formatter FMT_INVALID_IDENTITY = new Formatter(RES_INVALID_IDENTITY);

    String KEY_UNKNOWN_IDENTITY = "UNKNOWN_IDENTITY";
    Resource RES_UNKNOWN_IDENTITY = new Resource(RESOURCE_BUNDLE_NAME, KEY_UNKNOWN_IDENTITY,
            "the specified identity ({0}) is unknown by the application");
    Formatter FMT_UNKNOWN_IDENTITY = new Formatter(RES_UNKNOWN_IDENTITY);

    String KEY_AMBIGUOUS_IDENTITY = "AMBIGUOUS_IDENTITY";
    /**
     * Unlike the device type variant, this text starts with a tab and ends with a colon before its
     * closing line break.
     */
    Resource RES_AMBIGUOUS_IDENTITY = new Resource(RESOURCE_BUNDLE_NAME, KEY_AMBIGUOUS_IDENTITY,
            "\tthe specified identity ({0}) is ambiguous in the application\n\twhere the list of matching identities is the following:\n");
    Formatter FMT_AMBIGUOUS_IDENTITY = new Formatter(RES_AMBIGUOUS_IDENTITY);

    /**
     * The remaining element kinds follow the same key plus Resource pattern without a Formatter.
     */
    String KEY_FRU = "fru";
    Resource RES_FRU = new Resource(RESOURCE_BUNDLE_NAME, KEY_FRU, "FRU (field replaceable unit)");

    String KEY_DISK = "disk";
    Resource RES_DISK = new Resource(RESOURCE_BUNDLE_NAME, KEY_DISK, "Disk");

    String KEY_CONTROLLER = "controller";
    Resource RES_CONTROLLER = new Resource(RESOURCE_BUNDLE_NAME, KEY_CONTROLLER, "Controller");

    String KEY_NIC = "nic";
    Resource RES_NIC = new Resource(RESOURCE_BUNDLE_NAME, KEY_NIC, "NIC (network interface card)");

    String KEY_PCU = "pcu";
    Resource RES_PCU = new Resource(RESOURCE_BUNDLE_NAME, KEY_PCU, "PCU (power/cooling unit)");

    String KEY_POWERSUPPLY = "powersupply";
    Resource RES_POWERSUPPLY = new Resource(RESOURCE_BUNDLE_NAME, KEY_POWERSUPPLY, "Power Supply");

	String KEY_PORT = "port";
    Resource RES_PORT = new Resource(RESOURCE_BUNDLE_NAME, KEY_PORT, "Port");

	String KEY_POOL = "pool";
    Resource RES_POOL = new Resource(RESOURCE_BUNDLE_NAME, KEY_POOL, "Pool");

	String KEY_VOLUME = "volume";
    Resource RES_VOLUME = new Resource(RESOURCE_BUNDLE_NAME, KEY_VOLUME, "Volume");
}
