/*
 * Collects the string keys of ACI status messages and ready-made ACIResult constants for some of
 * them. Every key begins with an F_, W_ or I_ prefix. All constants here use the one-argument
 * constructor, which always passes true as the resourceBundle flag. MissingObject is a variant
 * whose main key is always F_OBJECT_MISSING and which also keeps the object type result it was
 * given.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * ACI wrapper around ESMResult.
 */
public class ACIResult extends ESMResult {

  /**
   * Keys used for the jobs-sync job's submit failure, summary, bad job status and retry limit.
   */
  public static final String KEY_JOBS_SYNC_JOB_SUBMIT_FAILED =
    "F_JOBS_SYNC_JOB_SUBMIT_FAILED";
  public static final String KEY_JOBS_SYNC_SUMMARY = "I_JOBS_SYNC_SUMMARY";
  public static final String KEY_JOBS_SYNC_BAD_JOB_STATUS =
    "W_JOBS_SYNC_BAD_JOB_STATUS";
  /**
   * Missing-object keys; KEY_OBJECT_MISSING is also the main key of MissingObject below.
   */
  public static final String KEY_OBJECT_MISSING = "F_OBJECT_MISSING";
  public static final String KEY_MISSING_ARPS = "F_MISSING_ARPS";
  public static final String KEY_MISSING_ESMOM = "F_MISSING_ESMOM";
  public static final String KEY_MISSING_TARGET = "F_MISSING_TARGET";
  public static final String KEY_MISSING_CONFIG = "F_MISSING_CONFIG";
  public static final String KEY_MISSING_PARAMETER = "F_MISSING_PARAMETER";
  public static final String KEY_EXCEEDED_JOBS_SYNC_RETRY_COUNT = 
    "F_EXCEEDED_JOBS_SYNC_RETRY_COUNT";
  public static final String KEY_SYNC_FAILED = "F_SYNC_FAILED";

  /**
   * KEY_OBJECT_IN_USE and KEY_ARPS_IN_USE back OBJECT_IN_USE and OBJECT_ARPS_IN_USE below.
   */
  public static final String KEY_OBJECT_IN_USE = "F_OBJECT_IN_USE";
  public static final String KEY_ARPS_IN_USE = "W_ARPS_IN_USE";
  public static final String KEY_CONNECTION_FAILED = "F_CONNECTION_FAILED";
  public static final String KEY_REMOTE_OPERATION_FAILED = 
    "F_REMOTE_OPERATION_FAILED";
  /**
   * Operation names placed inside remote-failure messages; each backs one REMOTE_OP_ constant
   * below.
   */
  public static final String KEY_REMOTE_OPERATION_CREATE =
    "I_REMOTE_OPERATION_CREATE";
  public static final String KEY_REMOTE_OPERATION_DELETE =
    "I_REMOTE_OPERATION_DELETE";
  public static final String KEY_REMOTE_OPERATION_SET = 
    "I_REMOTE_OPERATION_SET";
  public static final String KEY_REMOTE_OPERATION_GET_PARAM = 
    "I_REMOTE_OPERATION_GET_PARAM";
  public static final String KEY_REMOTE_OPERATION_GET_SCHED_LINKS =
    "I_REMOTE_OPERATION_GET_SCHED_LINKS";
  public static final String KEY_REMOTE_OPERATION_GET_CONFIG =
    "I_REMOTE_OPERATION_GET_CONFIG";
  public static final String KEY_REMOTE_OPERATION_ENUMERATE =
    "I_REMOTE_OPERATION_ENUMERATE";
  public static final String KEY_REMOTE_OPERATION_BUILD_SUBSCRIP =
    "I_REMOTE_OPERATION_BUILD_SUBSCRIP";
  public static final String KEY_REMOTE_OPERATION_REMOVE_SUBSCRIP =
    "I_REMOTE_OPERATION_REMOVE_SUBSCRIP";
  public static final String KEY_REMOTE_OPERATION_REMOVE =
    "I_REMOTE_OPERATION_REMOVE";
  public static final String KEY_REMOTE_OPERATION_REMOVE_HANDLER =
    "I_REMOTE_OPERATION_REMOVE_HANDLER";
  /**
   * This key's string has no REMOVE_ part, so lookups for it use I_REMOTE_OPERATION_FILTER.
   */
  public static final String KEY_REMOTE_OPERATION_REMOVE_FILTER =
    "I_REMOTE_OPERATION_FILTER";
  /**
   * Keys for configuration and target-spec errors, and for the warning that some scans did not
   * run.
   */
  public static final String KEY_NO_SUCH_CONFIGURATION =
    "F_NO_SUCH_CONFIGURATION";
  public static final String KEY_INVALID_TARGET_SPEC =
    "F_INVALID_TARGET_SPEC";
  public static final String KEY_AMBIGUOUS_CONFIG_SPEC =
    "F_AMBIGUOUS_CONFIG_SPEC";
  public static final String KEY_SOME_SCANS_NOT_RUN =
    "W_SOME_SCANS_NOT_RUN";
  public static final String KEY_NO_TARGET_SPEC =
    "F_NO_TARGET_SPEC";
  /**
   * Shared results built once when the class loads; each has the ACIResult type that
   * ACIRemoteOperationException takes as its operation type.
   */
  public static final ACIResult REMOTE_OP_CREATE =
    new ACIResult(KEY_REMOTE_OPERATION_CREATE);
  public static final ACIResult REMOTE_OP_DELETE =
    new ACIResult(KEY_REMOTE_OPERATION_DELETE);
  public static final ACIResult REMOTE_OP_SET =
    new ACIResult(KEY_REMOTE_OPERATION_SET);
  public static final ACIResult REMOTE_OP_GET_PARAM =
    new ACIResult(KEY_REMOTE_OPERATION_GET_PARAM);
  public static final ACIResult REMOTE_OP_GET_CONFIG =
    new ACIResult(KEY_REMOTE_OPERATION_GET_CONFIG);
  public static final ACIResult REMOTE_OP_GET_SCHED_LINKS =
    new ACIResult(KEY_REMOTE_OPERATION_GET_SCHED_LINKS);
  public static final ACIResult REMOTE_OP_ENUMERATE =
    new ACIResult(KEY_REMOTE_OPERATION_ENUMERATE);
  public static final ACIResult REMOTE_OP_BUILD_SUBSCRIP =
    new ACIResult(KEY_REMOTE_OPERATION_BUILD_SUBSCRIP);
  public static final ACIResult REMOTE_OP_REMOVE = 
      new ACIResult(KEY_REMOTE_OPERATION_REMOVE);
  public static final ACIResult REMOTE_OP_REMOVE_SUBSCRIP =
    new ACIResult(KEY_REMOTE_OPERATION_REMOVE_SUBSCRIP);
  public static final ACIResult REMOTE_OP_REMOVE_HANDLER =
    new ACIResult(KEY_REMOTE_OPERATION_REMOVE_HANDLER);
  public static final ACIResult REMOTE_OP_REMOVE_FILTER =
    new ACIResult(KEY_REMOTE_OPERATION_REMOVE_FILTER);
  
  public static final String KEY_OBJECT_ALREADY_EXISTS =
    "F_OBJECT_ALREADY_EXISTS";
  /**
   * Object type keys; their OBJECT_TYPE_ results fit the ACIResult argument of
   * ACIObjectInUseException and of MissingObject.
   */
  public static final String KEY_OBJECT_ESMOM = "I_OBJECT_ESMOM";
  public static final String KEY_OBJECT_ARP = "I_OBJECT_ARP";
  public static final String KEY_OBJECT_IS = "I_OBJECT_IS";
  public static final String KEY_OBJECT_ARP_PARAM = "I_OBJECT_ARP_PARAM";
  public static final String KEY_OBJECT_IS_PARAM = "I_OBJECT_IS_PARAM";
  public static final ACIResult OBJECT_TYPE_ESMOM = 
    new ACIResult(KEY_OBJECT_ESMOM);
  public static final ACIResult OBJECT_TYPE_ARP =
    new ACIResult(KEY_OBJECT_ARP);
  public static final ACIResult OBJECT_TYPE_IS =
    new ACIResult(KEY_OBJECT_IS);
  public static final ACIResult OBJECT_TYPE_ARP_PARAM =
    new ACIResult(KEY_OBJECT_ARP_PARAM);
  public static final ACIResult OBJECT_TYPE_IS_PARAM =
    new ACIResult(KEY_OBJECT_IS_PARAM);
  /**
   * Ready results for the in-use and configuration keys above, so callers need not build new
   * instances.
   */
  public static final ACIResult OBJECT_IN_USE = 
    new ACIResult(KEY_OBJECT_IN_USE);
  public static final ACIResult OBJECT_ARPS_IN_USE =
    new ACIResult(KEY_ARPS_IN_USE);
  public static final ACIResult INVALID_TARGET_SPEC =
    new ACIResult(KEY_INVALID_TARGET_SPEC);
  public static final ACIResult NO_SUCH_CONFIGURATION =
    new ACIResult(KEY_NO_SUCH_CONFIGURATION);
  public static final ACIResult AMBIGUOUS_CONFIG_SPEC =
    new ACIResult(KEY_AMBIGUOUS_CONFIG_SPEC);
  public static final ACIResult NO_TARGET_SPEC =
    new ACIResult(KEY_NO_TARGET_SPEC);

  /**
   * Fully qualified base name of a resource bundle in the aci.resources package.
   */
  public static final String RES_BUNDLE =
    "com.sun.netstorage.mgmt.component.aci.resources.aciStatus";

  public ACIResult(String mainKey,
                   boolean resourceBundle) {
    super(mainKey, resourceBundle);
  }

  /**
   * Defaults the resourceBundle flag to true.
   */
  public ACIResult(String mainKey) {
    this(mainKey, true);
  }

  // result for a missing object of the given type
  public static class MissingObject
    extends ACIResult {
    /**
     * The object type result, such as OBJECT_TYPE_ARP, that this missing-object result was built
     * with.
     */
    private final ACIResult result;

    /**
     * The main key is always KEY_OBJECT_MISSING; the object type given is kept in the result
     * field.
     */
    public MissingObject(ACIResult result) {
      super(KEY_OBJECT_MISSING);
      this.result = result;
    }
  }
}
