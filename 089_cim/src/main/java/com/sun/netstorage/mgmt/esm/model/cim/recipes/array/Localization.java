package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <p>This interface contains localization information for the
 * array recipes package.</P>
 *
 * @version     1.16, 5/10/04
 */
public interface Localization {

    /** SCCS ID */
    static final String SCCS_ID = "@(#)Localization.java 1.16   04/05/10 SMI";

    /** The resource bundle name for the localization. */
    static final String RESOURCE_BUNDLE_NAME =
    "com.sun.netstorage.mgmt.esm.model.cim.recipes.array.Localization";

    /** The key for the volume deletion operation. */
    static final String KEY_DELETE_VOLUME_OPERATION =
    "DELETE_VOLUME_OPERATION";

    /** The resource for the volume deletion operation. */
    static final Resource RES_DELETE_VOLUME_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_DELETE_VOLUME_OPERATION,
        "volume deletion");

    /** The key for the pool deletion operation. */
    static final String KEY_DELETE_POOL_OPERATION =
    "DELETE_POOL_OPERATION";

    /** The resource for the pool deletion operation. */
    static final Resource RES_DELETE_POOL_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_DELETE_POOL_OPERATION,
        "pool deletion");

    /** The key for the volume creation operation. */
    static final String KEY_CREATE_VOLUME_OPERATION =
    "CREATE_VOLUME_OPERATION";

    /** The resource for the volume creation operation. */
    static final Resource RES_CREATE_VOLUME_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_VOLUME_OPERATION,
        "volume creation");

    /** The key for the pool creation operation. */
    static final String KEY_CREATE_POOL_OPERATION =
    "CREATE_POOL_OPERATION";

    /** The resource for the pool creation operation. */
    static final Resource RES_CREATE_POOL_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_POOL_OPERATION,
        "pool creation");

    /** The key for the storage setting failed resource. */
    static final String KEY_CREATE_POOL_COULD_NOT_CREATE_SETTING =
    "CREATE_POOL_COULD_NOT_CREATE_SETTING";

    /** The resource for the setting failed resource. */
    static final Resource RES_CREATE_POOL_COULD_NOT_CREATE_SETTING =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_POOL_COULD_NOT_CREATE_SETTING,
        "failed to create storage setting");


    /** The key for the source pool lacking capacity. */
    static final String KEY_CREATE_POOL_SOURCE_LACKS_CAPACITY =
    "CREATE_POOL_SOURCE_LACKS_CAPACITY";

    /** The resource for the source pool lacking capacity. */
    static final Resource RES_CREATE_POOL_SOURCE_LACKS_CAPACITY =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_POOL_SOURCE_LACKS_CAPACITY,
        "The specified source pool has insufficient available capacity "
            + "to create a {0} byte pool");

    /** The formatter for the source pool lacking capacity. */
    static final Formatter FMT_CREATE_POOL_SOURCE_LACKS_CAPACITY =
    new Formatter(RES_CREATE_POOL_SOURCE_LACKS_CAPACITY);

    /** The key for the operation not supported. */
    static final String KEY_OPERATION_NOT_SUPPORTED =
    "OPERATION_NOT_SUPPORTED";

    /** The resource for the operation not supported. */
    static final Resource RES_OPERATION_NOT_SUPPORTED =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_OPERATION_NOT_SUPPORTED,
        "The storage system ({0}) does not support the {1} operation.");

    /** The formatter for the operation not supported. */
    static final Formatter FMT_OPERATION_NOT_SUPPORTED =
    new Formatter(RES_OPERATION_NOT_SUPPORTED);

    /** The key for the operation failed. */
    static final String KEY_OPERATION_FAILED =
    "OPERATION_FAILED";

    /** The resource for the operation failed. */
    static final Resource RES_OPERATION_FAILED =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_OPERATION_FAILED,
        "The storage system ({0}) failed to run the {1} operation.");

    /** The formatter for the operation failed. */
    static final Formatter FMT_OPERATION_FAILED =
    new Formatter(RES_OPERATION_FAILED);

    /** The key for the no source pool found. */
    static final String KEY_NO_SOURCE_POOL_FOUND =
    "NO_SOURCE_POOL_FOUND";

    /** The resource for the no source pool found. */
    static final Resource RES_NO_SOURCE_POOL_FOUND =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_SOURCE_POOL_FOUND,
        "The storage system ({0}) does not have a source pool"
            + "(either not properly specified or one could not be found).");

    /** The formatter for the no source pool found. */
    static final Formatter FMT_NO_SOURCE_POOL_FOUND =
    new Formatter(RES_NO_SOURCE_POOL_FOUND);

    /** The key for the no source pool satisfied redundancy criteria. */
    static final String KEY_NO_SOURCE_POOL_MEETS_CRITERIA =
    "NO_SOURCE_POOL_MEETS_CRITERIA";

    /** The resource for the no source pool satisfied redundancy criteria.**/
    static final Resource RES_NO_SOURCE_POOL_MEETS_CRITERIA =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_SOURCE_POOL_MEETS_CRITERIA,
        "The storage system ({0}) does not have a source pool"
            + "that satisfies the requested capabilities:\n"
            + "\tNo single point of failure: {1}\n"
            + "\tData Redundancy: {2}\n"
            + "\tPackage Redundancy: {3}\n"
            + "\tDelta Reservation: {4}\n");

    /** The formatter for the source pool redundancy criteria. **/
    static final Formatter FMT_NO_SOURCE_POOL_MEETS_CRITERIA =
    new Formatter(RES_NO_SOURCE_POOL_MEETS_CRITERIA);

    /** The key for the volume not found in the storage system */
    static final String KEY_NO_VOLUME_FOUND =
    "NO_VOLUME_FOUND";

    /** The resource for the no volume found in the storage system */
    static final Resource RES_NO_VOLUME_FOUND =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_VOLUME_FOUND,
        "The storage system ({0}) does not have the volume ({1})");

    /** The key for the no port found in the storage system. */
    static final String KEY_NO_PORT_FOUND =
    "NO_PORT_FOUND";

    /** The resource for the no port found in the storage system. */
    static final Resource RES_NO_PORT_FOUND =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_PORT_FOUND,
        "The storage system ({0}) does not have the port ({1})");

    /** The key for the create controller failed. */
    static final String KEY_CREATE_CONTROLLER_FAILED =
    "CREATE_CONTROLLER_FAILED";

    /** The resource for the create controller failed. */
    static final Resource RES_CREATE_CONTROLLER_FAILED =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_CONTROLLER_FAILED,
        "Could not create the protocol controller.");

    /** The key for the attach device operation. */
    static final String KEY_ATTACH_DEVICE_OPERATION =
    "ATTACH_DEVICE_OPERATION";

    /** The resource for the attach device. */
    static final Resource RES_ATTACH_DEVICE_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_ATTACH_DEVICE_OPERATION,
        "attach device");

    /** The key for the attach device operation selecting device number */
    static final String KEY_ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER =
    "ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER";

    /** The resource for the attach device number. */
    static final Resource RES_ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER,
        "The user cannot specify the device number.");

    /** The key for the no protocol controller. */
    static final String KEY_NO_PROTOCOL_CONTROLLER =
    "NO_PROTOCOL_CONTROLLER";

    /** The resource for the no protocol controller. */
    static final Resource RES_NO_PROTOCOL_CONTROLLER =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_PROTOCOL_CONTROLLER,
        "The volume ({0}) is already unmapped.");

    /** The key for the assign access operation. */
    static final String KEY_ASSIGN_ACCESS_OPERATION =
    "ASSIGN_ACCESS_OPERATION";

    /** The resource for the assign access operation. */
    static final Resource RES_ASSIGN_ACCESS_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_ASSIGN_ACCESS_OPERATION,
        "assign access");

    /** The key for the create collection operation. */
    static final String KEY_CREATE_COLLECTION_OPERATION =
    "CREATE_COLLECTION_OPERATION";

    /** The resource for the create collection operation. */
    static final Resource RES_CREATE_COLLECTION_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_COLLECTION_OPERATION,
        "create collection");

    /** The key for the create hardware id operation. */
    static final String KEY_CREATE_HARDWAREID_OPERATION =
    "CREATE_HARDWAREID_OPERATION";

    /** The resource for the create hardware id operation. */
    static final Resource RES_CREATE_HARDWAREID_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_CREATE_HARDWAREID_OPERATION,
        "create hardware id");

    /** The key for an invalid group. */
    static final String KEY_INVALID_GROUP =
    "INVALID_GROUP";

    /** The resource for an invalid group. */
    static final Resource RES_INVALID_GROUP =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_INVALID_GROUP,
        "The group ({0}) does not exist in the system.");

    /** The key for an invalid initiator. */
    static final String KEY_INVALID_INITIATOR =
    "INVALID_INITIATOR";

    /** The resource for an invalid initiator. */
    static final Resource RES_INVALID_INITIATOR =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_INVALID_INITIATOR,
        "The initiator ({0}) does not exist in the system.");

    /** The key for the list mapping operation. */
    static final String KEY_LIST_MAPPING_OPERATION =
    "LIST_MAPPING_OPERATION";

    /** The resource for the list mapping operation. */
    static final Resource RES_LIST_MAPPING_OPERATION =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_LIST_MAPPING_OPERATION,
        "list mapping");

    /** The key for the privilege not found . */
    static final String KEY_NO_PRIVILEGE_FOUND =
    "NO_PRIVILEGE_FOUND";

    /** The resource for the privilege not found. */
    static final Resource RES_NO_PRIVILEGE_FOUND =
    new Resource(
        RESOURCE_BUNDLE_NAME,
        KEY_NO_PRIVILEGE_FOUND,
        "In the storage system ({0}), the privilege was not found "
            + "between the volume ({1}) and the initiator ({2}).");
}
