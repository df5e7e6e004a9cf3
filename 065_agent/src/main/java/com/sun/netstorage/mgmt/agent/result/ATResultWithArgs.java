package com.sun.netstorage.mgmt.agent.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

import javax.wbem.cim.CIMArgument;

/**
 * This class represents a specific result
 */
public abstract class ATResultWithArgs extends ESMResultWithArgs {
    /**
     * Constructor
     *
     * @param result a pre-defined result object
     */
    protected ATResultWithArgs(ATResult result) {
        // Only the status string of the predefined result reaches the superclass, so each subclass
        // must add its own named arguments after this call.
        super(result.getStatusString());
    }

    /**
     * Since we cannot have a result with an argument list of null values, we
     * replace null arguments to this.
     */
    protected static final String NO_STRING_VALUE = "Null";


    /**
     * Replace a null string with NO_STRING_VALUE
     *
     * @param str The raw string
     * @return If String is null then NO_STRING_VALUE, else String
     */
    protected static String ensureString(String str) {
        // A null argument is replaced by the literal "Null", so a caller reading the arguments
        // back cannot tell a real "Null" string from a missing value.
        if (str == null) {
            return NO_STRING_VALUE;
        } else {
            return str;
        }
    }

    /**
     * Replace a null object with NO_STRING_VALUE
     *
     * @param obj The raw object
     * @return If Object is null then NO_STRING_VALUE, else Object
     */
    protected static Object ensureObject(Object obj) {
        // Same substitution as ensureString, but the non-null value keeps its own type, so a
        // passed ESMResult is stored as that object and not as text.
        if (obj == null) {
            return NO_STRING_VALUE;
        } else {
            return obj;
        }
    }

    /**
     * Result for a failed CIM method call; the argument list is the operation, the method name,
     * then one entry per CIM argument in array order.
     */
    public static class CimMethodFailure extends ATResultWithArgs {
        /**
         * Arguments:
         * InstanceOp: name of the operation that was attempted
         * MethodName: name of the cim method that was called
         * CIMArgument: associated arguments
         *
         * @param instanceOp The attempted operation on the instance
         * @param methodName The method attempted
         * @param args       The arguments used
         */
        public CimMethodFailure(
            String instanceOp, String methodName, CIMArgument[] args) {
            super(ATResult.CIM_METHOD_FAILURE);
            super.addArgument(ensureString(instanceOp), "InstanceOP");
            super.addArgument(ensureString(methodName), "MethodName");
            // Each CIM argument is added under its own name, so names are set by the caller; a
            // null name becomes "Null" and several such entries may share it.
            Object obj = null;
            String str = null;
            // A null args array adds no entries beyond the first two; a null element inside a
            // non-null array is not checked.
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    obj = args[i].getValue();
                    str = args[i].getName();
                    super.addArgument(ensureObject(obj), ensureString(str));
                }
            }
        }
    }

    /**
     * Result for a scan request refused because a scan job is already running for the target.
     */
    public static class ScanJobInProgress extends ATResultWithArgs {
        /**
         * ConfigScanOp is the scan operation that could not be executed
         * TargetName is the name of the input bean targeted
         *
         * @param configScanOp The scan operation that could not be executed
         * @param targetName   The name of the input bean targeted
         */
        public ScanJobInProgress(String configScanOp,
            String targetName) {
            super(ATResult.SCAN_JOB_ALREADY_IN_PROGRESS);
            super.addArgument(ensureString(configScanOp), "ConfigScanOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Argument order follows the constructor order, Interface first and then Module, even though
     * the javadoc lists Module first.
     */
    public static class MissingPlugIn extends ATResultWithArgs {
        /**
         * Module: Module for which PlugIn was supposed to be present
         * Interface: Interface to be implemented in this plug in
         *
         * @param modName   Name of the module where the plug in was loaded
         * @param interName Name of the plug in
         */
        public MissingPlugIn(String interName, String modName) {
            // The parameter order is interface then module; the exception wrapper passes its
            // values in this same order.
            super(ATResult.MISSING_PLUGIN);
            super.addArgument(ensureString(interName), "Interface");
            super.addArgument(ensureString(modName), "Module");
        }
    }

    /**
     * Result for an association whose expected reference instance was not found.
     */
    public static class MissingReference extends ATResultWithArgs {
        /**
         * AssociationClass: The class where the reference was expected
         * ReferenceInstance: Identifier of the missing reference instance
         *
         * @param associationClass  The class where the reference was expected
         * @param referenceInstance The name/id of the reference expected
         */
        public MissingReference(String associationClass, String referenceInstance) {
            super(ATResult.CIM_MISSING_REF);
            super.addArgument(ensureString(associationClass), "AssociationClass");
            super.addArgument(ensureString(referenceInstance), "ReferenceInstance");
        }
    }

    /**
     * Result for a CIM class name that could not be resolved.
     */
    public static class NoCimClass extends ATResultWithArgs {
        /**
         * ClassName:  Name of the (raw) class class that could not be loaded
         *
         * @param cimName Name of the (raw) class class that could not be
         *                loaded
         */
        public NoCimClass(String cimName) {
            super(ATResult.CIM_CLASS_NOT_FOUND);
            super.addArgument(ensureString(cimName), "ClassName");
        }
    }

    /**
     * Result for a failed instance operation; the cause is kept as an ESMResult object under
     * "Operation", not as a string.
     */
    public static class InstanceFailure extends ATResultWithArgs {
        /**
         * Operation:  Operation that failed
         * InstanceName:  What was being operated on
         *
         * @param res  ESM Result
         * @param inst Name of the instance
         */
        public InstanceFailure(ESMResult res, String inst) {
            super(ATResult.CIM_INSTANCE_FAILURE);
            super.addArgument(ensureObject(res), "Operation");
            super.addArgument(ensureString(inst), "InstanceName");
        }
    }

    /**
     * Result naming an instance that could not be found.
     */
    public static class InstanceMissing extends ATResultWithArgs {
        /**
         * InstanceName:  What instance is missing
         *
         * @param inst Name of the instance
         */
        public InstanceMissing(String inst) {
            super(ATResult.CIM_INSTANCE_MISSING);
            super.addArgument(ensureString(inst), "InstanceName");
        }
    }

    /**
     * Result pairing a value's name with the value judged invalid.
     */
    public static class InvalidValue extends ATResultWithArgs {
        /**
         * ValueName:  The name attached to the value
         * InvalidValud:  The value that's invalid
         *
         * @param value   Name of the value
         * @param invalud The invalid value
         */
        public InvalidValue(String value, Object invalud) {
            super(ATResult.INVALID_VALUE);
            super.addArgument(ensureString(value), "ValueName");
            // The key is spelled "InvalidValud"; any code that reads the argument by name has to
            // use this exact spelling.
            super.addArgument(ensureObject(invalud), "InvalidValud");
        }
    }

    /**
     * Result for a failure to set the report mode on a target.
     */
    public static class ReportModeSetErr extends ATResultWithArgs {
        /**
         * ConfigOp is the report mode operation - like settings values
         * TargetName is the name of the input bean targeted
         *
         * @param configOp   The report mode operation
         * @param targetName The name of the input bean targeted
         */
        public ReportModeSetErr(String configOp, String targetName) {
            super(ATResult.REPORT_MODE_SET_ERR);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for a failure to reset the default report type.
     */
    public static class ResetDefaultRepTypeErr extends ATResultWithArgs {
        /**
         * ConfigOp is the report type - like TYPE_LIST, TYPE_EVENT
         * TargetName is the name of the input bean cmd attempted
         *
         * @param configOp   The report type
         * @param targetName The name of the input bean cmd
         */
        public ResetDefaultRepTypeErr(String configOp, String targetName) {
            super(ATResult.RESET_DEFAULT_REP_TYPE_ERR);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for resetting the report sequence number.
     */
    public static class ResetRepSeqNum extends ATResultWithArgs {
        /**
         * ConfigOp is the report seq op - like setting num etc
         * TargetName is the name of the input bean cmd attempted
         *
         * @param configOp   The report seq op
         * @param targetName The name of the input bean cmd
         */
        public ResetRepSeqNum(String configOp, String targetName) {
            super(ATResult.RESET_REP_SEQ_NUM);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for a failure to read the report sequence number.
     */
    public static class ReportSeqNumGetErr extends ATResultWithArgs {
        /**
         * ConfigOp is the report seq op - like setting num etc
         * TargetName is the name of the input bean cmd attempted
         *
         * @param configOp   The report seq op
         * @param targetName The name of the input bean cmd
         */
        public ReportSeqNumGetErr(String configOp, String targetName) {
            super(ATResult.REPORT_SEQ_NUM_GET_ERR);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for a failure to update the report sequence number.
     */
    public static class ReportSeqNumUpdErr extends ATResultWithArgs {
        /**
         * ConfigOp is the report seq op - like setting num etc
         * TargetName is the name of the input bean cmd attempted
         *
         * @param configOp   The report seq op
         * @param targetName The name of the input bean cmd
         */
        public ReportSeqNumUpdErr(String configOp, String targetName) {
            super(ATResult.REPORT_SEQ_NUM_UPD_ERR);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for a configuration cleanup operation that could not be run on the target.
     */
    public static class ConfigCruftRemovalFailure extends ATResultWithArgs {
        /**
         * ConfigOp is the configuration operation that could not be executed
         * TargetName is the name of the input bean targeted
         *
         * @param configOp   The removal operation
         * @param targetName The name of the input bean targeted
         */
        public ConfigCruftRemovalFailure(String configOp,
            String targetName) {
            super(ATResult.CONFIG_CRUFT_REMOVAL_ERR);
            super.addArgument(ensureString(configOp), "ConfigOp");
            super.addArgument(ensureString(targetName), "TargetName");
        }
    }

    /**
     * Result for a scan task that failed to start, carrying the task's error code as a string.
     */
    public static class ScanLaunchFailed extends ATResultWithArgs {
        /**
         * ConfigScanOp is identifying the task that is/should be running
         * TargetName is the name of the targeted input that was to be scanned
         * ErrorCode is the associated error code from the failed task
         *
         * @param scanSubTask The task that is/should be running
         * @param targetName  The targeted input that was to be scanned
         * @param errorCode   The associated error code from the failed
         *                    task
         */
        public ScanLaunchFailed(String scanSubTask,
            String targetName,
            String errorCode) {
            super(ATResult.SCAN_LAUNCH_FAILED);
            // The scan sub task is stored under "ConfigScanOp", the same key ScanJobInProgress
            // uses, so readers can handle both the same way.
            super.addArgument(ensureString(scanSubTask), "ConfigScanOp");
            super.addArgument(ensureString(targetName), "TargetName");
            super.addArgument(ensureString(errorCode), "ErrorCode");
        }
    }

    /**
     * Informational result that logs which scanner handled a target and what it returned.
     */
    public static class ScanResults extends ATResultWithArgs {
        /**
         * TargetClass is target object type for which the scan was targeted
         * TargetName is The name of the targeted input that was to be scanned
         * ScannerClass is classname of the scan agent taking care of scan
         * ScanResult is result of the scan - could be an array of result
         * objects if there were enumerated multiple objects
         *
         * @param targetClass  Target object type for which the scan was
         *                     targeted
         * @param targetName   Target object name for which was scanned
         * @param scannerClass Classname of the scan agent taking care of
         *                     scan
         * @param scanResult   Result of the scan - could be an array of
         *                     result objects if there were enumerated
         *                     multiple objects
         */
        public ScanResults(String targetClass,
            String targetName,
            String scannerClass,
            ESMResult scanResult) {
            super(ATResult.INFO_SCAN_LOG_RESULT);
            super.addArgument(ensureString(targetClass), "TargetClass");
            super.addArgument(ensureString(targetName), "TargetName");
            super.addArgument(ensureString(scannerClass), "ScannerClass");
            super.addArgument(ensureObject(scanResult), "ScanResult");
        }
    }

    /**
     * Warning result for a scan that produced no report, keeping the scan result to show why.
     */
    public static class EmptyReport extends ATResultWithArgs {
        /**
         * TargetName is the name of the target that was scanned
         * ScanResult is result of the scan - could be an array of result
         * objects if there were enumerated multiple objects
         *
         * @param targetName Target object name for which was scanned
         * @param scanResult Result of the scan - could be an array of
         *                   result objects if there were enumerated
         *                   multiple objects
         */
        public EmptyReport(String targetName, ESMResult scanResult) {
            super(ATResult.WARNING_NO_REPORT);
            super.addArgument(ensureString(targetName), "TargetName");
            super.addArgument(ensureObject(scanResult), "ScanResult");
        }
    }

    /**
     * Result for a value whose type did not match the expected one; all four parts are given as
     * strings.
     */
    public static class DataTypeMismatch extends ATResultWithArgs {
        /**
         * ClassName: Name of the classname for which the data type
         * mismatched
         * Value: Value of the data that was offending
         * ExpectedType:  String representation of the expected class type
         * TypeFound:  String representation of the type that was found
         *
         * @param className    The classname for which the data type
         *                     mismatched
         * @param value        The value of the data that was offending
         * @param expectedType The expected class type
         * @param typeFound    The type that was found
         */
        public DataTypeMismatch(
            String className,
            String value,
            String expectedType,
            String typeFound) {
            super(ATResult.DATA_TYPE_MISMATCH);
            super.addArgument(ensureString(className), "ClassName");
            super.addArgument(ensureString(value), "Value");
            super.addArgument(ensureString(expectedType), "ExpectedType");
            super.addArgument(ensureString(typeFound), "TypeFound");
        }
    }

    /**
     * Result for a required CIM argument that was not supplied to a method call.
     */
    public static class MissingArg extends ATResultWithArgs {
        /**
         * OPName:  Name of the operation
         * ArgName:  Name of the argument that is expected
         * Method:  Method that is being called with the given arg
         *
         * @param opName  The operation from which this arg should ideally
         *                be present
         * @param argName The name of the argument that is expected
         * @param method  The method being called where the argument
         *                should have been present.
         */
        public MissingArg(String opName, String argName, String method) {
            super(ATResult.CIM_ARG_MISSING);
            super.addArgument(ensureString(opName), "OPName");
            super.addArgument(ensureString(argName), "ArgName");
            // The method name goes through ensureObject, not ensureString; since the value is a
            // String, the stored argument is the same either way.
            super.addArgument(ensureObject(method), "Method");
        }
    }

    /**
     * Result for a value that is missing or in a wrong state, with the ESMResult that explains
     * why.
     */
    public static class MissingValue extends ATResultWithArgs {
        /**
         * OPName:  Name of the operation
         * valueName:  Name of the value that should have been attached
         * Reason:  result found
         *
         * @param opName    The operation from which this arg should ideally
         *                  be present
         * @param valueName The name of the value
         * @param ArgValue  The value that's either null or in a wrong
         *                  state
         */
        public MissingValue(String opName,
            String valueName,
            ESMResult ArgValue) {
            super(ATResult.CIM_VALUE_MISSING);
            super.addArgument(ensureString(opName), "OPName");
            // This key starts with a lower-case letter, unlike the other keys in this file;
            // readers have to match it exactly.
            super.addArgument(ensureString(valueName), "valueName");
            super.addArgument(ensureObject(ArgValue), "Reason");
        }
    }
}
