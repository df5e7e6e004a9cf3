package com.sun.netstorage.mgmt.data.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This is the parent class of all exception from the Bean Driver/API.
 *
 */
public class ExtendedBeanException extends ESMException {
    /**
     * Constructs a ExtendedBeanException with <code>null</code>
     * as its error detail message.
     */
    public ExtendedBeanException() {
        super();
    }

    /**
     * Constructs a ExtendedBeanException with the specified detail message.
     *
     * @param message The detail message
     */
    public ExtendedBeanException(String message) {
        super(message);
    }

    /**
     * Constructs a ExtendedBeanException with the specified throwable
     *
     * @param cause The throwable cause
     */
    public ExtendedBeanException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a ExtendedBeanException with the specified detail message and
     * throwable cause.
     *
     * @param message The detail message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a ExtendedBeanException with an argument and
     * the specified detail message and throwable cause.
     *
     * @param message The detail message
     * @param arg1    The first argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, String arg1,
        Throwable cause) {
        super(message, cause);
        addArgument(arg1, "");
    }

    /**
     * Constructs a ExtendedBeanException with two arguments and
     * the specified detail message and throwable cause.
     *
     * @param message The detail message
     * @param arg1    The first argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg2    The second argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, String arg1,
        String arg2, Throwable cause) {
        super(message, cause);
        addArgument(arg1, "");
        addArgument(arg2, "");
    }

    /**
     * Constructs a ExtendedBeanException with three arguments and
     * the specified detail message and throwable cause.
     *
     * @param message The detail message
     * @param arg1    The first argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg2    The second argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg3    The third argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, String arg1,
        String arg2, String arg3, Throwable cause) {
        super(message, cause);
        addArgument(arg1, "");
        addArgument(arg2, "");
        addArgument(arg3, "");
    }

    /**
     * Constructs a ExtendedBeanException with four arguments and
     * the specified detail message and throwable cause.
     *
     * @param message The detail message
     * @param arg1    The first argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg2    The second argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg3    The third argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param arg4    The fourth argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, String arg1,
        String arg2, String arg3, String arg4, Throwable cause) {
        super(message, cause);
        addArgument(arg1, "");
        addArgument(arg2, "");
        addArgument(arg3, "");
        addArgument(arg4, "");
    }

    /**
     * Constructs a ExtendedBeanException with an array of arguments and
     * the specified detail message and throwable cause.
     *
     * @param message The detail message
     * @param args The array of argument from the list of arguments
     * expected for the message.  Please note that the order of
     * arguments must match with the key words in the expected message
     * @param cause The throwable cause
     */
    public ExtendedBeanException(String message, Object [] args,
        Throwable cause) {
        super(message, cause);
        if (args != null) {
            for( int i = 0; i < args.length; i++) {
                addArgument(args[i], "");
            }
        }
    }

    /**
     * Each nested class fixes one message key and its argument order. The private no-argument
     * constructor keeps instances from being built without the key.
     */
    public static class BCFactoryLoadFailed extends ExtendedBeanException {
        private BCFactoryLoadFailed() {
        }

        /**
         * Constructs the exception for BCFactoryLoadFailed
         *
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCFactoryLoadFailed(String bcId, Throwable thr) {
            // One argument: the behavior config ID.
            super("F_BC_FACTORYLOAD_FAILED", bcId, thr);
        }
    }

    public static class BCDeleteFailedDefault extends ExtendedBeanException {
        private BCDeleteFailedDefault() {
        }

        /**
         * Constructs the exception for BCDeleteFailedDefault
         *
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCDeleteFailedDefault(String bcId, Throwable thr) {
            super("F_BC_DELETE_FAILED_DEFAULT", bcId, thr);
        }
    }

    public static class BCDeleteFailed extends ExtendedBeanException {
        private BCDeleteFailed() {
        }

        /**
         * Constructs the exception for BCDeleteFailed
         *
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCDeleteFailed(String bcId, Throwable thr) {
            super("F_BC_DELETE_FAILED", bcId, thr);
        }
    }

    public static class BCUnAssignAssetFailed extends ExtendedBeanException {
        private BCUnAssignAssetFailed() {
        }

        /**
         * Constructs the exception for BCUnAssignAssetFailed
         *
         * @param assetId The ID of the asset
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCUnAssignAssetFailed(String assetId, String bcId, Throwable thr) {
            // The asset ID comes before the config ID, so the message key's placeholders must
            // follow that order.
            super("F_BC_UNASSIGN_ASSET_FAILED", assetId, bcId, thr);
        }
    }

    public static class BCAssignAssetFailed extends ExtendedBeanException {
        private BCAssignAssetFailed() {
        }

        /**
         * Constructs the exception for BCAssignAssetFailed
         *
         * @param assetId The ID of the asset
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCAssignAssetFailed(String assetId, String bcId, Throwable thr) {
            // Same order as BCUnAssignAssetFailed: asset first, then config.
            super("F_BC_ASSIGN_ASSET_FAILED", assetId, bcId, thr);
        }
    }

    public static class BCCreateFailed extends ExtendedBeanException {
        private BCCreateFailed() {
        }

        /**
         * Constructs the exception for BCCreateFailed
         *
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCCreateFailed(String bcId, Throwable thr) {
            super("F_BC_CREATE_FAILED", bcId, thr);
        }
    }

    public static class BCUpdateFailed extends ExtendedBeanException {
        private BCUpdateFailed() {
        }

        /**
         * Constructs the exception for BCUpdateFailed
         *
         * @param bcId The ID of the Behavior Config
         * @param thr The throwable cause
         */
        public BCUpdateFailed(String bcId, Throwable thr) {
            super("F_BC_UPDATE_FAILED", bcId, thr);
        }
    }

    public static class BCScanPolicyReadFailed extends ExtendedBeanException {
        private BCScanPolicyReadFailed() {
        }

        /**
         * Constructs the exception for BCScanPolicyReadFailed
         *
         * @param ruleId The ID of the rule whose policy was read
         * @param thr The throwable cause
         */
        public BCScanPolicyReadFailed(String ruleId, Throwable thr) {
            super("F_BC_SCAN_POLICY_READ_FAILED", ruleId, thr);
        }
    }

    public static class BCDiscoveryPolicyReadFailed extends ExtendedBeanException {
        private BCDiscoveryPolicyReadFailed() {
        }

        /**
         * Constructs the exception for BCDiscoveryPolicyReadFailed
         *
         * @param ruleId The ID of the rule whose policy was read
         * @param thr The throwable cause
         */
        public BCDiscoveryPolicyReadFailed(String ruleId, Throwable thr) {
            super("F_BC_DISCOVERY_POLICY_READ_FAILED", ruleId, thr);
        }
    }

    public static class BCAnalysisPolicyReadFailed extends ExtendedBeanException {
        private BCAnalysisPolicyReadFailed() {
        }

        /**
         * Constructs the exception for BCAnalysisPolicyReadFailed
         *
         * @param policyId The ID of the rule whose policy was read
         * @param metricName The name of the metric
         * @param metricValue The value of the metric being queried
         * @param thr The throwable cause
         */
        public BCAnalysisPolicyReadFailed(String policyId, String metricName,
            String metricValue, Throwable thr) {
            // Three arguments, in the order policy ID, metric name, metric value.
            super("F_BC_ANALYSIS_POLICY_READ_FAILED", policyId, metricName,
            metricValue, thr);
        }
    }

    public static class PolicyRetrievalFailed extends ExtendedBeanException {
        private PolicyRetrievalFailed() {
        }

        /**
         * Constructs the exception for getting policies associated
         * with an Asset.
         *
         * @param assetId The ID of the Asset
         * @param thr The throwable cause
         */
        public PolicyRetrievalFailed(String assetId,
            Throwable thr) {
            // The key mixes cases, unlike the other keys in this class, and must be matched
            // exactly wherever it is looked up.
            super("F_POLICY_GetAllPolicyOnAsset_FAILED", assetId, thr);
        }
    }

    public static class PolicyActionSetAttrFailed extends ExtendedBeanException {
        private PolicyActionSetAttrFailed() {
        }

        /**
         * Constructs the exception for SetAttrAction
         *
         * @param attrName  The name of the attribute we wanted to set
         *                  for an Asset
         * @param assetId The ID of an Asset
         * @param thr The throwable cause
         */
        public PolicyActionSetAttrFailed(String attrName,
            String assetId, Throwable thr) {
            super("F_POLICY_ACTION_SETATTR_FAILED", attrName,
            assetId, thr);
        }
    }

    public static class PolicyScriptInvalidFilename extends ExtendedBeanException {
        private PolicyScriptInvalidFilename() {
        }

        /**
         * Constructs the exception for invalid script filename
         *
         * @param filename  The name of the script file
         * @param thr The throwable cause
         */
        public PolicyScriptInvalidFilename(String filename, Throwable thr) {
            super("F_POLICY_SCRIPT_INVALID_FILENAME", filename, thr);
        }
    }

    public static class PolicyAlarmDeleteFailedNotClosed extends ExtendedBeanException {
        private PolicyAlarmDeleteFailedNotClosed() {
        }

        /**
         * Constructs the exception for attempting to delete an
         * alarm that is not closed.
         *
         * @param sev  The String severity of the alarm being deleted
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmDeleteFailedNotClosed(String sev, String assetId,
            Throwable thr) {
            // Severity first, then asset ID; every alarm subclass below uses this same order.
            super("F_POLICY_ALARM_DELETE_FAILED_NOT_CLOSED", sev, assetId,
            thr);
        }
    }

    public static class PolicyAlarmDeleteFailed extends ExtendedBeanException {
        private PolicyAlarmDeleteFailed() {
        }

        /**
         * Constructs the exception for deletion failed for an alarm.
         *
         * @param sev  The String severity of the alarm being deleted
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmDeleteFailed(String sev, String assetId,
            Throwable thr) {
            super("F_POLICY_ALARM_DELETE_FAILED", sev, assetId,
            thr);
        }
    }

    public static class PolicyAlarmCreateFailedBadAssetType extends ExtendedBeanException {
        private PolicyAlarmCreateFailedBadAssetType() {
        }

        /**
         * Constructs the exception for creation failed for an alarm.
         *
         * @param sev  The String severity of the alarm
         * @param assetId The ID of the Alarm asset
         * @param assetType The String type of the asset the alarm was against
         * @param thr The throwable cause
         */
        public PolicyAlarmCreateFailedBadAssetType(String sev, String assetId,
            String assetType, Throwable thr) {
            // Adds a third argument, the asset type, after severity and asset ID.
            super("F_POLICY_ALARM_CREATE_FAILED_BAD_ASSET_TYPE", sev, assetId,
            assetType, thr);
        }
    }

    public static class PolicyAlarmCreateFailed extends ExtendedBeanException {
        private PolicyAlarmCreateFailed() {
        }

        /**
         * Constructs the exception for creation failed for an alarm.
         *
         * @param sev  The String severity of the alarm
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmCreateFailed(String sev, String assetId,
            Throwable thr) {
            super("F_POLICY_ALARM_CREATE_FAILED", sev, assetId,
            thr);
        }
    }

    public static class PolicyAlarmUpdateFailed extends ExtendedBeanException {
        private PolicyAlarmUpdateFailed() {
        }

        /**
         * Constructs the exception for setting an alarm to an
         * update state.
         *
         * @param sev  The String severity of the alarm
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmUpdateFailed(String sev, String assetId,
            Throwable thr) {
            super("F_POLICY_ALARM_UPDATE_FAILED", sev, assetId,
            thr);
        }
    }

    public static class PolicyAlarmCloseFailed extends ExtendedBeanException {
        private PolicyAlarmCloseFailed() {
        }

        /**
         * Constructs the exception for setting an alarm to a
         * close state.
         *
         * @param sev  The String severity of the alarm
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmCloseFailed(String sev, String assetId,
            Throwable thr) {
            super("F_POLICY_ALARM_CLOSE_FAILED", sev, assetId,
            thr);
        }
    }

    public static class PolicyAlarmAckFailed extends ExtendedBeanException {
        private PolicyAlarmAckFailed() {
        }

        /**
         * Constructs the exception for setting an alarm to an
         * ack state.
         *
         * @param sev  The String severity of the alarm
         * @param assetId The ID of the Alarm asset
         * @param thr The throwable cause
         */
        public PolicyAlarmAckFailed(String sev, String assetId,
            Throwable thr) {
            super("F_POLICY_ALARM_ACK_FAILED", sev, assetId,
            thr);
        }
    }

    public static class PolicyRuleActions extends ExtendedBeanException {
        private PolicyRuleActions() {
        }

        /**
         * Constructs the exception for general policy rule
         * action failures (e.g., alarms)
         *
         * @param assetId The ID of the Asset associated with the rule action
         * @param thr The throwable cause
         */
        public PolicyRuleActions(String assetId,
            Throwable thr) {
            super("F_POLICY_RULE_ACTIONS_FAILED", assetId, thr);
        }
    }

    public static class PolicyActionConfig extends ExtendedBeanException {
        private PolicyActionConfig() {
        }

        /**
         * Constructs the exception for action configuration failures
         *
         * @param name The name of the action that failed
         * @param assetId The ID of the Asset associated with the rule action
         * @param thr The throwable cause
         */
        public PolicyActionConfig(String name,
            String assetId, Throwable thr) {
            super("F_POLICY_ACTION_CONFIG", name, assetId, thr);
        }
    }

    public static class PolicyActionFailed extends ExtendedBeanException {
        private PolicyActionFailed() {
        }

        /**
         * Constructs the exception for action failures
         *
         * @param name The name of the action that failed
         * @param assetId The ID of the Asset associated with the rule action
         * @param thr The throwable cause
         */
        public PolicyActionFailed(String name,
            String assetId, Throwable thr) {
            super("F_POLICY_ACTION_FAILED", name, assetId, thr);
        }
    }

    public static class PolicyQueryNullValue extends ExtendedBeanException {
        private PolicyQueryNullValue() {
        }

        /**
         * Constructs the exception for a Query with a null value.
         *
         * @param query The name of the Query
         * @param thr The throwable cause
         */
        public PolicyQueryNullValue(String query, Throwable thr) {
            super("F_POLICY_QUERY_NULL_VALUE", query, thr);
        }
    }

    public static class PolicyQueryNotFound extends ExtendedBeanException {
        private PolicyQueryNotFound() {
        }

        /**
         * Constructs the exception for not finding a Query.
         *
         * @param query The name of the Query we could not find
         * @param thr The throwable cause
         */
        public PolicyQueryNotFound(String query, Throwable thr) {
            super("F_POLICY_QUERY_NOT_FOUND", query, thr);
        }
    }

    public static class PolicyExecuteFailed extends ExtendedBeanException {
        private PolicyExecuteFailed() {
        }

        /**
         * Constructs the exception for Failure of Execute
         *
         * @param policyId The ID of the policy
         * @param thr The throwable cause
         */
        public PolicyExecuteFailed(String policyId, Throwable thr) {
            super("F_POLICY_EXECUTE_FAILED", policyId, thr);
        }
    }

    public static class PolicyUpdateFailed extends ExtendedBeanException {
        private PolicyUpdateFailed() {
        }

        /**
         * Constructs the exception for Failure of Policy Update
         *
         * @param policyId The ID of the policy
         * @param thr The throwable cause
         */
        public PolicyUpdateFailed(String policyId, Throwable thr) {
            super("F_POLICY_UPDATE_FAILED", policyId, thr);
        }
    }

    public static class PolicyCreateFailed extends ExtendedBeanException {
        private PolicyCreateFailed() {
        }

        /**
         * Constructs the exception for Failure of Policy Create
         *
         * @param policyId The ID of the policy
         * @param thr The throwable cause
         */
        public PolicyCreateFailed(String policyId, Throwable thr) {
            super("F_POLICY_CREATE_FAILED", policyId, thr);
        }
    }

    public static class PolicyFactoryLoadFailed extends ExtendedBeanException {
        private PolicyFactoryLoadFailed() {
        }

        /**
         * Constructs the exception for Failure of Policy Factory load.
         *
         * @param policyId The ID of the policy
         * @param thr The throwable cause
         */
        public PolicyFactoryLoadFailed(String policyId, Throwable thr) {
            super("F_POLICY_FACTORYLOAD_FAILED", policyId, thr);
        }
    }

    public static class AssetTypeMismatch extends ExtendedBeanException {
        private AssetTypeMismatch() {
        }

        /**
         * Constructs the exception for an asset type mismatch.
         *
         * @param expAssetType The expected asset type.
         * @param expObjType The expected object type.
         * @param assetType The asset type of the object mismatching.
         * @param assetId The ID of the asset mismatching.
         * @param thr The throwable cause
         */
        public AssetTypeMismatch(String expAssetType, String expObjType,
            String assetType, String assetId, Throwable thr) {
            // Four arguments, in the order expected asset type, expected object type, actual asset
            // type, asset ID. This is the most of any subclass and uses the four-argument
            // constructor.
            super("F_ASSET_TYPE_MISMATCH", expAssetType, expObjType,
            assetType, assetId, thr);
        }
    }

    public static class InvalidInput extends ExtendedBeanException {
        private InvalidInput() {
        }

        /**
         * Constructs the exception for a specific bad invalid input
         *
         * @param field The field (key or otherwise) containing the value.
         * @param value The bad value entered.
         * @param thr The throwable cause
         */
        public InvalidInput(String field, String value,
            Throwable thr) {
            // Field name first, then the rejected value.
            super("F_INVALID_INPUT", field, value, thr);
        }
    }

    public static class StoredProcCallFailed extends ExtendedBeanException {
        private StoredProcCallFailed() {
        }

        /**
         * Constructs the exception for a stored proc failure
         *
         * @param name name of the stored proc
         * @param thr The throwable cause
         */
        public StoredProcCallFailed(String name,
            Throwable thr) {
            super("F_STORED_PROC_CALL_FAILED", name, thr);
        }
    }

    public static class AssetNotFound extends ExtendedBeanException {
        private AssetNotFound() {
        }

        /**
         * Constructs the exception for an asset not found.
         *
         * @param assetId The ID of the missing asset.
         * @param thr The throwable cause
         */
        public AssetNotFound(String assetId, Throwable thr) {
            super("F_ASSET_NOT_FOUND", assetId, thr);
        }
    }

    public static class ObjectNotFound extends ExtendedBeanException {
        private ObjectNotFound() {
        }

        /**
         * Constructs the exception for a object not found.
         *
         * @param objType Typeof the missing object.
         * @param objId The ID of the missing object.
         * @param thr The throwable cause
         */
        public ObjectNotFound(String objType, String objId,
            Throwable thr) {
            // Object type first, then object ID.
            super("F_OBJECT_NOT_FOUND", objType, objId, thr);
        }
    }
}
