/*
 * Gathers pool, volume, initiator and access management into one remote contract, adds a lookup of
 * storage setting details, and holds message templates and fallback texts for reporting an
 * operation's start, success or failure.
 */
package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingRef;
import com.sun.netstorage.mgmt.esm.logic.service.api.Service;

import java.rmi.RemoteException;

/**
 * The array service is a contract implemented within the logic layer.
 */
public interface ArrayService extends Service,
        PoolManagement,
        VolumeManagement,
        InitiatorManagement,
        AccessManagement {

    static final String SCCS_ID =
	    "@(#)ArrayService.java 1.8   04/04/02 SMI";

    // Message resource constants.
    static final String ARRAY_OPERATION_STARTED =
	"[{1}] {0}: started by {2} with the following arguments:\n"
	+ "{3}";
    /**
     * Like the started template, this one and the failed one print argument {1} in brackets ahead
     * of {0}, so arguments are filled by index, not by where they appear; these two take three
     * arguments, the started one four.
     */
    static final String ARRAY_OPERATION_SUCCEEDED =
	"[{1}] {0}: succeeded with the following result:\n"
	+ "\t{2}";
    static final String ARRAY_OPERATION_FAILED =
	"[{1}] {0}: failed with the following reason:\n"
	+ "\t{2}";

    // Support constants.
    static final String ARRAY_OPERATION_NO_RESULT = "no result was specified for this operation";
    static final String ARRAY_OPERATION_NO_REASON = "no reason was specified for this operation failure";

    /**
     * Gets the details of a specified storage setting reference
     */
    public StorageSetting getStorageSettingDetails(StorageSettingRef theSettingRef) throws RemoteException,
            ArrayException;
}
