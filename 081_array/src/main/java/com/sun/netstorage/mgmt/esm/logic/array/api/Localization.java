package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>Contains the localized resources of the array service's exceptions. The numbered
 * arguments are the message arguments in the order that each exception adds them.
 */
public interface Localization {

    static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.logic.array.api.Localization";

    /** The reason given when a failure has no cause. */
    static final Resource RES_NO_REASON = new Resource(RESOURCE_BUNDLE_NAME,
        "NO_REASON", "no reason given");

    /** {0} = array id */
    static final Resource RES_ARRAY_NOT_FOUND = new Resource(RESOURCE_BUNDLE_NAME,
        "ARRAY_NOT_FOUND", "array {0} was not found");

    /** {0} = array id, {1} = reason */
    static final Resource RES_ARRAY_NOT_FOUND_WITH_CAUSE = new Resource(RESOURCE_BUNDLE_NAME,
        "ARRAY_NOT_FOUND_WITH_CAUSE", "array {0} was not found\n\treason = {1}");

    /** {0} = reason, {1} = array id */
    static final Resource RES_ARRAY_ACCESS_FAILED = new Resource(RESOURCE_BUNDLE_NAME,
        "ARRAY_ACCESS_FAILED", "failed to access array {1}\n\treason = {0}");

    /** {0} = array id, {1} = partition id */
    static final Resource RES_PARTITION_NOT_FOUND = new Resource(RESOURCE_BUNDLE_NAME,
        "PARTITION_NOT_FOUND", "partition {1} of array {0} was not found");

    /** {0} = array id, {1} = partition id, {3} = reason */
    static final Resource RES_PARTITION_NOT_FOUND_WITH_CAUSE = new Resource(RESOURCE_BUNDLE_NAME,
        "PARTITION_NOT_FOUND_WITH_CAUSE",
        "partition {1} of array {0} was not found\n\treason = {3}");

    /** {0} = storage setting */
    static final Resource RES_STORAGE_SETTING_NOT_FOUND = new Resource(RESOURCE_BUNDLE_NAME,
        "STORAGE_SETTING_NOT_FOUND", "storage setting {0} was not found");

    /** {0} = reason */
    static final Resource RES_OPERATION_FAILED = new Resource(RESOURCE_BUNDLE_NAME,
        "OPERATION_FAILED", "array operation failed\n\treason = {0}");

    /** {0} = reason, {1} = group specification */
    static final Resource RES_INVALID_GROUP_SPEC = new Resource(RESOURCE_BUNDLE_NAME,
        "INVALID_GROUP_SPEC", "invalid group specification {1}\n\treason = {0}");

    /** {0} = fabric id */
    static final Resource RES_INVALID_FABRIC_ID = new Resource(RESOURCE_BUNDLE_NAME,
        "INVALID_FABRIC_ID", "invalid fabric id {0}");

    /** {0} = fabric name */
    static final Resource RES_INVALID_FABRIC_NAME = new Resource(RESOURCE_BUNDLE_NAME,
        "INVALID_FABRIC_NAME", "invalid fabric name {0}");

    /** {0} = zone id */
    static final Resource RES_INVALID_ZONE_ID = new Resource(RESOURCE_BUNDLE_NAME,
        "INVALID_ZONE_ID", "invalid zone id {0}");

    /** {0} = zone name */
    static final Resource RES_INVALID_ZONE_NAME = new Resource(RESOURCE_BUNDLE_NAME,
        "INVALID_ZONE_NAME", "invalid zone name {0}");
}
