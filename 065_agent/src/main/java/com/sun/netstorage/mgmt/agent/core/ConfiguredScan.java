package com.sun.netstorage.mgmt.agent.core;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.IReportPreProcessor;
import com.sun.netstorage.mgmt.agent.facility.ScanJob;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.service.jobmanager.AgentJobServiceProvider;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
* This class represents the configured scan CIM object It extends the
* BaseInstanceProvider class to provide the implementation of its methods and
* properties. It also implements CIMMethodProvider to work with the MO server.
*
* TODO: finish javadoc
*/

public class ConfiguredScan extends BaseInstanceProvider implements CIMMethodProvider, CIMAssociatorProvider
{
  /**
  * Trace marker
  */
  public static final String LOG_TRACE_NAME =
    "com.sun.netstorage.mgmt.agent.core.ConfiguredScan";

  /*
  * The tracer for this class.
  */
  protected static ESMTracer tracer = new ESMTracer(LOG_TRACE_NAME);

  /**
   * Helper util 
   */
  private ESMOMUtility esmomUtil = null;


  private static final String className = "ConfiguredScan";


  /***************************************************************************
  * Constant defining for methods:
  **************************************************************************/

  /**
  * Get next report sequence number method.
  */
  public static final String METHOD_GET_REP_SEQ = "getNextReportSequenceNum";

  /**
  * Get report type method
  */
  public static final String METHOD_GET_REPORT_TYPE = "getReportType";

  /**
  * Set override report mode method.
  */
  public static final String METHOD_SET_OVERRIDE = "setOverride";

  /**
  * Set Default report mode method.
  */
  public static final String METHOD_SET_DEFAULT_MODE = "setDefaultReportType";


  /**
  * Set configuration obsolete flag method.
  */
  public static final String METHOD_SET_CONFIG_OBS = "setConfigObsolete";

  /**
  * Get configuration obsolete flag method
  */
  public static final String METHOD_GET_CONFIG_OBS = "getConfigObsolete";

  /**
  * Reset default report type Methods
  */
  public static final String METHOD_RESET_DEFAULT_REPORT =
    "resetDefaultReportMode";

  /**
  * Check to see if it is OK to launch a job method.
  */
  public static final String METHOD_CAN_LAUNCH = "canLaunchJob";

  /**
  * Execute (launch) job method
  */
  public static final String METHOD_EXECUTE = "execute";

  /**
  * Get configured scan description
  */
  public static final String METHOD_GET_DESC = "getDescription";

  /**
  * Get max run duration
  */
  public static final String METHOD_GET_MAX_DUR = "getMaxRunDuration";


  /***************************************************************************
  * Constant defining for class names:
  **************************************************************************/

  /**
  * Class name of the main scanner object
  */
  public static final String CLASS_SCANNER = "StorEdge_RM_Scanner";

  /**
  * Class name of the job superclass
  */
  public static final String CLASS_JOB = "StorEdge_RM_Job";

  /**
  * Class name of the job launcher association
  */
  public static final String CLASS_JOB_LAUNCHER = "StorEdge_RM_JobLaunchedFrom";

  /**
  * Class name of thsi class
  */
  public static final String CLASS_CONFIGURED_SCAN =
    "StorEdge_RM_ConfiguredScan";

  /***************************************************************************
  * Constant defining for properties:
  **************************************************************************/

  /**
  * Scanner property
  */
  public static final String PROP_SCANNER = "Scanner";


  /**
  * Target array property
  */
  public static final String PROP_TARGET = "Target";

  /**
  * Name property
  */
  public static final String PROP_NAME = "Name";

  /**
  * Element name property
  */
  public static final String PROP_ELEMENT_NAME = "ElementName";

  /**
  * Sequence number property
  */
  public static final String PROP_SEQ_NUM = "ReportSequenceNumber";

  /**
  * Override mode property
  */
  public static final String PROP_OVERRIDE_MODE = "Override";

  /**
  * Default reporting mode property
  */
  public static final String PROP_DEFAULT_MODE = "DefaultReportType";

  /**
  * Property to determine if the configuration is current.
  */
  public static final String PROP_CONFIG_OBSOLETE = "ConfigObsolete";

  /**
  * Run status property.
  */
  public static final String PROP_RUN_STATUS = "RunStatus";

   /**
   * Describe the estimated amount of time in seconds that the physical asset
   * can take to run the job
   */
  public static final String PROP_MAX_RUN_DURATION = "MaxRunDuration";


  /**
   * Field description (possible) property value for this instance
   */
  public static final String PROP_DESCRIPTION = "Description";


  /***************************************************************************
  * Constant defining for argument names:
  **************************************************************************/

  /**
  * Report type (mode) argument
  */
  public static final String ARG_REPORT_TYPE = "reportType";

  /**
  * Parent Activity ID argument (for execute)
  */
  public static final String ARG_PARENT_ID = "parentID";

  /**
  * Configuration obsolete flag argument (for setConfigObsolete)
  */
  public static final String ARG_OBSOLETE = "ConfigObsolete";

  /**
  * Activity ID argument (for execute)
  */
  public static final String ARG_ACTIVITY_ID = "activityID";

  /***************************************************************************
  * Constants for valid data
  **************************************************************************/

  /**
  * Report mode Differential
  */
  public static final long REPORT_MODE_DIFF = 0;

  /**
  * Report mode Full
  */
  public static final long REPORT_MODE_FULL = 1;

  /**
  * Report mode Raw
  */
  public static final long REPORT_MODE_RAW = 2;

  /**
  * No override value
  */
  public static final long NO_OVERRIDE = 0;


  /**
  * Array of report mode integers.
  */
  public static final long [] reportModes =
  {
    REPORT_MODE_DIFF,
    REPORT_MODE_FULL,
    REPORT_MODE_RAW,
  };


  /**
  * Array of override mode integers.
  */
  public static final long [] overrideModes =
  {
    NO_OVERRIDE,
    REPORT_MODE_FULL,
    REPORT_MODE_RAW,
  };

  /***************************************************************************
  * Error Messages:
  **************************************************************************/

  /**
  * Error message getting config obsolete
  */
  private static final String ERROR_GETTING_CONFIG_OBSOLETE =
    "Error getting ConfigObsolete property. Can't find instance or no property"
    + " value.";

  /**
  * Error message getting max  run duration
  */
  private static final String ERROR_GETTING_MAX_RUN_DURATION =
    "Error getting MaxRunDuration property. Can't find instance or no property"
    + " value.";

    /**
  * Error message getting description
  */
  private static final String ERROR_GETTING_DESCRIPTION =
    "Error getting Description property. Can't find instance or no property"
    + " value.";

  /**
  * Error message find existing jobs
  */
  private static final String ERROR_FIND_EXISTING_JOBS =
    "Unexpected error getting jobs associated with this instance.";


  /*
  * Error message for can launch job returning false.
  */
  private static final String ERROR_CAN_LAUNCH_JOB =
    "Unexpected error determining if the job can be launched.";

  /**
  * Initializes configured scan, sets up utility functions
  *
  * @exception CIMException Throw for CIMOM if there is an error
  */
  public void initialize(CIMOMHandle ch)
    throws CIMException
  {
    esmomUtil.traceStatement(this, tracer, "ConfiguredScan Initializing",
      Level.INFO);

    // The base class must be initialized first, because the utility below is built from this.ch.
    super.initialize(ch);

    // helper util function
    esmomUtil = new ESMOMUtility(this.ch);
  }

  /**
  * @see javax.wbem.provider.BaseInstanceProvider#setInstance
  */
  public void setInstance(CIMObjectPath objectPath,
    CIMInstance cimInstance, boolean includeQualifiers,
    String[] propertyList)
  throws CIMException
  {
    // The object path is passed both as a message argument and inside the fallback text, so the
    // trace reads correctly whether or not the resource key resolves.
    Object [] messageArgs = new Object [] {objectPath.toString()};

    LogUtil.lognTrace(Level.FINE,
          tracer, className, "setInstance",
          "com.sun.netstorage.mgmt.agent.result.resources.resultStatus",
          "I_UPDATE_CONFIG_SCAN.ARG",
          "Updating configured scan instance: " + objectPath.toString(),
          messageArgs);

    super.setInstance(objectPath, cimInstance, includeQualifiers,
      propertyList);
  }

  /**
  * @see javax.wbem.provider.BaseInstanceProvider#createInstance
  */
  public CIMObjectPath createInstance(CIMObjectPath objectPath,
    CIMInstance cimInstance)
  throws CIMException
  {
    Object [] messageArgs = new Object [] {objectPath.toString()};

    LogUtil.lognTrace(Level.INFO,
          tracer, className, "createInstance",
          "com.sun.netstorage.mgmt.agent.result.resources.resultStatus",
          "I_CREATE_CONFIG_SCAN.ARG",
          "Creating configured scan instance: " + objectPath.toString(),
          messageArgs);

    return super.createInstance(objectPath, cimInstance);
  }

  /**
  * @see javax.wbem.provider.BaseInstanceProvider#deleteInstance
  */
  public void deleteInstance(CIMObjectPath objectPath)
  throws CIMException
  {
    Object [] messageArgs = new Object [] {objectPath.toString()};

    LogUtil.lognTrace(Level.INFO,
          tracer, className, "deleteInstance",
          "com.sun.netstorage.mgmt.agent.result.resources.resultStatus",
          "I_CREATE_CONFIG_SCAN.ARG",
          "Deleting configured scan instance: " + objectPath.toString(),
          messageArgs);

    // clean up old snapshots derived from the supplied configuration.
    cruftRemovalPreProcessor(objectPath);

    super.deleteInstance(objectPath);
  }

  /**
  * Invoke the appropriate method
  *
  * @see javax.wbem.provider.CIMMethodProvider#invokeMethod
  */

  public CIMValue invokeMethod(javax.wbem.cim.CIMObjectPath path,
    String methodName,
        javax.wbem.cim.CIMArgument[] inArguments,
        javax.wbem.cim.CIMArgument[] outArguments)
          throws javax.wbem.cim.CIMException
  {
    // Method names are matched ignoring case. Anything unmatched ends in NO_SUCH_METHOD.
    if (METHOD_GET_REP_SEQ.equalsIgnoreCase(methodName))
    {
      return getNextReportSequenceNum(path);
    }

    else if (METHOD_GET_REPORT_TYPE.equalsIgnoreCase(methodName))
    {
      return getReportType(path);
    }

    else if (METHOD_RESET_DEFAULT_REPORT.equalsIgnoreCase(methodName))
    {
      return resetDefaultReportType(path);
    }

    else if (METHOD_SET_OVERRIDE.equalsIgnoreCase(methodName))
    {
      // Override accepts 0 only as "no override". Differential cannot be forced through an
      // override because overrideModes holds NO_OVERRIDE in the slot where reportModes holds DIFF.
      return setReportMode(path, inArguments, overrideModes, PROP_OVERRIDE_MODE);
    }

    else if (METHOD_SET_DEFAULT_MODE.equalsIgnoreCase(methodName))
    {
      // The default type accepts DIFF, FULL and RAW.
      return setReportMode(path, inArguments, reportModes, PROP_DEFAULT_MODE);

    }

    else if (METHOD_SET_CONFIG_OBS.equalsIgnoreCase(methodName))
    {
      return setConfigObsolete(path, inArguments);
    }

    else if (METHOD_GET_CONFIG_OBS.equalsIgnoreCase(methodName))
    {
      // The flag argument is not used by getConfigObsolete.
      return getConfigObsolete(path, true);
    }

    else if (METHOD_CAN_LAUNCH.equalsIgnoreCase(methodName))
    {
      return canLaunchJob(path);
    }

    else if (METHOD_EXECUTE.equalsIgnoreCase(methodName))
    {
      return execute(path, inArguments, outArguments);
    }

    else if (METHOD_GET_DESC.equalsIgnoreCase(methodName))
    {
      return getDescription(path);
    }

    else if (METHOD_GET_MAX_DUR.equalsIgnoreCase(methodName))
    {
      return getMaxRunDuration(path);
    }


      // If not a supported method throw a NO_SUCH_METHOD exception

    else
    {
      throw new CIMException("NO_SUCH_METHOD");
    }
  }

  public CIMObjectPath[] associatorNames(
    CIMObjectPath objectName,
    CIMObjectPath assocClass,
    String resultClass, String role, String whereResultRole)
  throws CIMException
  {
    // Association queries are delegated unchanged to the CIMOM's internal associator provider.
    return ch.getInternalCIMAssociatorProvider()
      .associatorNames(objectName, assocClass, resultClass, role,
      whereResultRole);
  }

  public CIMInstance[] associators(
    CIMObjectPath objectName,
    CIMObjectPath assocClass,
    String resultClass, String role, String whereResultRole,
    boolean includeQualifiers, boolean includeClassOrigin,
    String[] propertyList)
  throws CIMException
  {
    return ch.getInternalCIMAssociatorProvider()
      .associators(objectName, assocClass, resultClass, role,
      whereResultRole, includeQualifiers, includeClassOrigin,
      propertyList);
  }

  public CIMObjectPath[] referenceNames(
    CIMObjectPath objectName,
    CIMObjectPath assocClass,
    String role)
  throws CIMException
  {
    return ch.getInternalCIMAssociatorProvider()
      .referenceNames(objectName, assocClass, role);
  }

  public CIMInstance[] references(
    CIMObjectPath objectName,
    CIMObjectPath assocClass,
    String role, boolean includeQualifiers, boolean includeClassOrigin,
    String[] propertyList)
  throws CIMException
  {
    return ch.getInternalCIMAssociatorProvider()
      .references(objectName, assocClass, role,
      includeQualifiers, includeClassOrigin, propertyList);
  }

  /***************************************************************************
   *  Code to handle supported methods
   **************************************************************************/

  /***************************************************************************
   * PRIVATE -- Clean up old (outdated) snapshots from old processing.
   *
   * @param objectPath - object path of the configured scan
   **************************************************************************/
  private void cruftRemovalPreProcessor( CIMObjectPath objectPath )
  {
    // Names:
    String[] resultClass = null;
    IReportPreProcessor reportPreProcessor = null;

    // Paths:
    CIMObjectPath scannerPath = null;

    try
    {
      // Get the object path of the scanner that was used to generate this
      // snapshot.
      scannerPath =
        (CIMObjectPath) esmomUtil.getCheckedValue(
        objectPath, PROP_SCANNER, true, true).getValue();

      // Check that an instance of the scanner exists
      esmomUtil.getCheckedInstance(
        scannerPath, false, true, true, resultClass, true);

      // Get an instance of the pre-processor (see the class family tree):
      reportPreProcessor = esmomUtil.getUnitializedPreProcessor(scannerPath,
        tracer);
      // The pre-processor must be initialized with this configuration's path before
      // removeEntireSnapShot, which works on that configuration.
      reportPreProcessor.initialize(ch, objectPath);

      reportPreProcessor.removeEntireSnapShot();
    }

    catch ( ESMException ee )
    {
      String configName = this.getAssetName(objectPath);

      // Create an ESM Agent Technology result
      ESMResult esmResult =
        new ATResultWithArgs.ConfigCruftRemovalFailure(
        objectPath.toString(), configName);

      // Cleanup failures are logged and swallowed, so deleteInstance still goes on to remove the
      // instance.
      LogUtil.lognTrace( tracer, Level.SEVERE, className,
        "cruftRemovalPreProcessor", ee, esmResult);
    }
  }


  /***************************************************************************
  * PRIVATE - Gets the sequence number that should be used to identify a
  * snapshot for the corresponding scanner object, and stores the incremented
  * number for the next call.
  *
  * @param path Object path of this instance
  *
  * @return CIM value containing the sequence number to use
  **************************************************************************/

  private synchronized CIMValue getNextReportSequenceNum(CIMObjectPath path)
  {
    // Local:
    CIMValue value = null;
    ESMResult esmResult = null;
    String methodName = "getNextReportSequenceNum";

    // Get the object path of the instance associated with this operation.
    int inputValue = 0;

    try
    {
      // Get the current value of the sequence number
      value = esmomUtil.getCheckedValue(path, PROP_SEQ_NUM, true, true);
    }

    catch (ESMException ee)
    {
      String configName = this.getAssetName(path);

      // something bad happened
      ESMResult result = new ATResultWithArgs.
        ReportSeqNumGetErr(path.toString(), configName);

      LogUtil.lognTrace( tracer, Level.SEVERE, className, methodName,
        ee, result);

      // set the value to zero
      value = new CIMValue( new UnsignedInt32(0) );
    }

    // Translate the value to something we can use for internal calculations
    UnsignedInt32 uVal = (UnsignedInt32) value.getValue();
    // The stored value is returned unchanged and only the incremented copy is written back.
    // Example: stored 5 returns 5 and stores 6; stored 2147483647 returns 2147483647 and stores 0.
    inputValue = uVal.intValue();

    // If we can increment the number, then do it.  If we can't, reset the
    // value to 0, NOTE: don't assume that we'll ever get to this point.
    if (inputValue == Integer.MAX_VALUE)
    {
      inputValue = 0;

      // log a message
      Logger logger = LogUtil.getLogger();
      if (tracer.isWarning() || logger.isLoggable(Level.WARNING) )
      {
        String configName = this.getAssetName(path);

        // Create an ESM Agent Technology result.
        esmResult =
          new ATResultWithArgs.ResetRepSeqNum(
          path.toString(), configName);

        // log the message
        LogUtil.lognTrace(Level.WARNING, esmResult, tracer, className,
          methodName, (String) null);
      }
    }

    else
    {
      inputValue++;
    }

    // Translate the value
    CIMValue nextValue = new CIMValue( new UnsignedInt32(inputValue) );

    // Now set the new value back:
    try
    {
      // A failed write is only logged. The caller still receives the old number, so the next call
      // can hand out the same number again.
      esmomUtil.setCheckedValue(path, PROP_SEQ_NUM, nextValue);
    }

    catch (ESMException ee)
    {
      String configName = this.getAssetName(path);

      // something really bad happened
      esmResult = new ATResultWithArgs.ReportSeqNumUpdErr(
        path.toString(), configName);

      // Trace the failed result
      LogUtil.lognTrace( tracer, Level.SEVERE, className, methodName,
        ee, esmResult);
    }

    // This returns the value read before the increment, not nextValue.
    return value;
  }

  /***************************************************************************
  * Gets the report type to use: the override mode if one is set, otherwise
  * the default report type.
  *
  * @param path Object path of this instance
  *
  * @return CIM value containing UnsignedInt32
  **************************************************************************/
  private CIMValue getReportType(CIMObjectPath path) throws CIMException
  {
    // Method Scope:
    long reportType = REPORT_MODE_DIFF;

    // CIM Scoped:
    CIMInstance instance = null;

    try
    {
      // Get the value of the snapshot report type override
      CIMValue value = this.esmomUtil.getCheckedValue(path, PROP_OVERRIDE_MODE,
        true, true);

      // If the value is zero, get the value of the default mode instead
      if (NO_OVERRIDE == ((UnsignedInt32) value.getValue()).intValue())
      {
        value = this.esmomUtil.getCheckedValue(path, PROP_DEFAULT_MODE,
          true, true);
      }

      return value;
    }

    catch (ESMException ee)
    {
      // Trace the error
      ESMOMUtility.traceESMException(this, tracer, ee, Level.SEVERE,
        "Caught during get report mode, throwing CIMException out with " +
        "embedded ESMException");

      CIMException ce =new  CIMException("CIM_ERR_FAILED");
      ce.initCause(ee);
      throw ce;
    }
  }

  /***************************************************************************
  * Sets the Reset Default Report TYpe, returning ESMResult.FAILED or SUCCESS
  * See Getter for this method for further details.
  *
  * @param path object path of this instance
  *
  * @return a String containing the result
  **************************************************************************/
  private CIMValue resetDefaultReportType(CIMObjectPath path)
  {
    // Method Scope:
    ESMResult esmResult = ESMResult.SUCCESS;

    try
    {
      this.esmomUtil.setCheckedValue(path, PROP_OVERRIDE_MODE, new CIMValue(
        new UnsignedInt32(NO_OVERRIDE) ) );
    }

    catch (ESMException ee)
    {
      String configName = this.getAssetName(path);

      // something bad happened
      ESMResult result = new ATResultWithArgs.ResetDefaultRepTypeErr(
        path.toString(), configName);

      // trace the otherwise swallowed error
      LogUtil.lognTrace( tracer, Level.SEVERE, className,
        "resetDefaultReportType", ee, result);

      // Failures here never throw. The caller only sees the FAILED status string.
      esmResult = ESMResult.FAILED;
    }

    // return the status string for the operation result
    return new CIMValue ( esmResult.getStatusString() );
  }


  /**************************************************************************
  * Sets the  report mode to FULL orRAW.
  * @param arguments - arguments associated with this call
  * @param validModes - list of acceptable modes
  * @param propName - which property to set
  * @return CIMValue{ESMResult.SUCCESS | ESMResult.FAILED}
  * @see getReportType(CIMObjectPath)
  **************************************************************************/
  private CIMValue setReportMode(CIMObjectPath path, CIMArgument[]  arguments,
                                long [] validModes, String propName) throws CIMException
  {
    // vars
    ESMResult esmResult = ESMResult.SUCCESS;
    boolean validMode = false;

    // Get the new report-mode value as input argument
    CIMArgument arg = this.esmomUtil.getArgumentFromList(
      ARG_REPORT_TYPE, arguments);
    CIMValue value = arg.getValue();


    // Translate
    UnsignedInt32 uVal = (UnsignedInt32) value.getValue();
    long testValue = uVal.longValue();

    // See if this value is whitelisted or not. If not, then we need to bomb the operation
    for (int i = 0; i < validModes.length; i++)
    {
      if (testValue == validModes[i])
      {
        validMode = true;
        break;
      }
    }

    // A value outside validModes leaves the stored property untouched. The InvalidValue status
    // string is returned instead of throwing.
    if (!validMode)
    {
      // We had an invalid value, so set a bad mode result
      esmResult = new ATResultWithArgs.InvalidValue(ARG_REPORT_TYPE,
        value.getValue());

      ESMOMUtility.traceESMResult(this, tracer, esmResult, Level.WARNING,
        "Existing Override value will not be changed");
    }

    else
    {
      try
      {
        this.esmomUtil.setCheckedValue(path, propName, value);
      }

      catch (ESMException ee)
      {
        // On a write failure, the status returned is the one carried by the ESMException. The
        // ReportModeSetErr result is only used for the log.
        esmResult = ee.getResult();
        String configName = getAssetName(path);

        // something bad happened
        ESMResult setErr = new ATResultWithArgs.ReportModeSetErr(
          path.toString(), configName);

        // trace the error
        LogUtil.lognTrace( tracer, Level.SEVERE, className,
          "setReportMode", ee, setErr);
      }
    }

    return new CIMValue( esmResult.getStatusString() );
  }

  /***************************************************************************
  * Executes the scanner instance associated with this configured scan.
  *
   * @param objectPath represents the current instance of the configurred scan
   *
   * @param inArguments  parent ID to attach to the job used, if it is empty
   * or NULL, this is a top level job
   *
   * @param outArguments receives the activity ID of the launched job
   *
   * @return CIMValue holding the success or failure condition
  **************************************************************************/
  private CIMValue
    execute(CIMObjectPath objectPath, CIMArgument[] inArguments,
      CIMArgument[] outArguments)
    throws CIMException
  {
    tracer.entering(this);

    // main vars
    String parentID = null;
    String methodName = "execute";

    // scoped inside of sync
    String activityID = null;

    // result return code:
    ESMResult esmResult = null;
    CIMValue returnValue = new CIMValue(ESMResult.SUCCESS.getStatusString());

    // setup our output argument
    try
    {
      if (outArguments == null)
      {
        // => Must specifify argument for instance
        ESMResult result = new ATResultWithArgs.MissingArg(
          objectPath.toString(), ARG_ACTIVITY_ID, methodName);

        // log the error
        LogUtil.lognTrace( Level.SEVERE, result, tracer, className,
          methodName, "Output argument array is null for instance: " +
          objectPath.toString());

        // This CIMException is not an ESMException, so the generic catch below logs it and
        // rethrows it wrapped in CIM_ERR_FAILED.
        throw new CIMException("CIM_ERR_NOT_FOUND", ARG_ACTIVITY_ID);
      }



      // activity ID out argument
      outArguments[0] = new CIMArgument(ARG_ACTIVITY_ID, new CIMValue(""));

      // input to execute - this needs to be the parent's job id.
      if (inArguments != null)
      {
        // Get our parent ID:
        CIMArgument arg = esmomUtil.getArgumentFromList(ARG_PARENT_ID,
          inArguments);
        CIMValue value = arg.getValue();
        // A missing or null parentID leaves parentID null, which makes the launched job a top
        // level job.
        if (value != null && (!value.isNullValue()))
        {
          parentID = (String) value.getValue();
        }
      }

      // Get the job service:
      AgentJobServiceProvider jobService =
        AgentJobServiceProvider.getInstance();

      // Check it:
      if (jobService == null)
      {
        returnValue = new CIMValue(
          SharedResult.JOB_SERVICE_NOT_INITIALIZED.getStatusString());

        LogUtil.lognTrace( Level.SEVERE,
          SharedResult.JOB_SERVICE_NOT_INITIALIZED, tracer, className,
          methodName, "Job service reference is null");

        return returnValue;
      }

      CIMObjectPath path = esmomUtil.returnNormalizeNameSpace(objectPath);
      CIMValue value = esmomUtil.getCheckedValue(path,
        ConfiguredScan.PROP_ELEMENT_NAME, true, true);

      // A null ElementName aborts the launch through CIMValueMissingException. That exception is
      // handled by the ESMException catch and becomes the method result instead of a thrown error.
      if(value.isNullValue())
      {
        throw new CIMValueMissingException(
          path.toString(), ConfiguredScan.PROP_ELEMENT_NAME,
          ATResult.INFO_BLANK_VALUE);
      }
      String configuredScanElementName = (String) value.getValue();

      value = esmomUtil.getCheckedValue(path,
        ConfiguredScan.PROP_MAX_RUN_DURATION, false, false);

      // MaxRunDuration is optional here. Without a value the job is created with a duration of 0.
      int maxRunDuration = 0;

      if(value != null && !value.isNullValue())
      {
        maxRunDuration = ((UnsignedInt32) value.getValue()).intValue();
      }

      ScanJob job = null;

      tracer.fineESM(this, "Checking if it's OK to launch the job");

      // begin synchronization on the job id value
      synchronized (this)
      {
        // The launch check and the creation of the job, with its job ID, both happen while holding
        // this provider's lock. Two concurrent execute calls on this provider therefore run the
        // check one at a time.
        CIMValue isLaunchable = this.canLaunchJob(path);
        // canLaunchJob returns a status string, not a Boolean. Only an exact ESMResult.TRUE status
        // allows the launch. Any other string, including an error status, is handed straight back
        // to the caller as the method result.
        esmResult = new ESMResult( (String) isLaunchable.getValue());
        if ( !esmResult.equals(ESMResult.TRUE) )
        {
          LogUtil.lognTrace( Level.WARNING, esmResult, tracer, className,
            methodName, "Can't launch job because: " +
            esmResult.getStatusString() + "\nConfiguredScan instance: " +
            path.toString());

          // => don't launch this job
          return isLaunchable;
        }


        if (tracer.isLoggable(Level.FINE))
        {
          tracer.fineESM(this, "Creating scan job object for: " +
            path.toString());
        }

        // Now that we have the Parent ID, create a job object
        job = new ScanJob(path, ch, configuredScanElementName,
          maxRunDuration, parentID);

        // get the jobID of the ScanJob we just created.
        activityID = job.getJobID();

        // set the output argument for the activity ID
        outArguments[0] = new CIMArgument( ARG_ACTIVITY_ID, new CIMValue(
          activityID) );
      }

      ContextInfo context = null; // Context info

      // Submit job to job service:
      if (tracer.isLoggable(Level.FINE))
      {
        tracer.fineESM(this, "Submitting to job service for execution job id:" +
          " " + job.getJobID());
      }

      // Submission happens outside the synchronized block. Only the check and job creation are
      // serialized.
      esmResult = jobService.submit(context, job);

      // Set the result for the method
      returnValue = new CIMValue(esmResult.getStatusString());
    }

    // something bad happened
    catch (ESMException ee)
    {
      esmResult = ee.getResult();
      String configName = "";
      // If the failure is already a SCAN_LAUNCH_FAILED result, it is logged as is. Otherwise a
      // ScanLaunchFailed result naming the configuration and asset is built for the log. In both
      // cases the original result's status string is what the caller receives.
      if ( !esmResult.equals(ATResult.SCAN_LAUNCH_FAILED) )
      {
        configName = this.getAssetName(objectPath);

        // something bad happened
        ESMResult launchFailed = new ATResultWithArgs.ScanLaunchFailed(
          objectPath.toString(), configName, ESMResult.FALSE.getStatusString());

        LogUtil.lognTrace( tracer, Level.SEVERE, className, methodName,
          ee, launchFailed);
      }
      else
      {
        LogUtil.lognTrace( Level.SEVERE, ee, tracer, className, methodName,
          "Exception in execute ");
      }

      // Set the result for the method
      returnValue = new CIMValue(esmResult.getStatusString());
    }

    // something bad happened
    catch (Exception e)
    {
      String configName = this.getAssetName(objectPath);

      // something bad happened
      ESMResult result = new ATResultWithArgs.ScanLaunchFailed(
        objectPath.toString(), configName, ESMResult.FALSE.getStatusString());

      LogUtil.lognTrace( tracer, Level.SEVERE, className, methodName,
        e, result);

      // wrap up an  ESMException
      ESMException ee = new ESMException( result);
      ee.initCause(e);

      // Unexpected exceptions are wrapped twice: first as the cause of an ESMException carrying
      // the ScanLaunchFailed result, then as the cause of a CIM_ERR_FAILED CIMException thrown to
      // the CIMOM.
      CIMException ce = new CIMException("CIM_ERR_FAILED");
      ce.initCause(ee);
      throw ce;
    }


    tracer.exiting(this);

    return returnValue;
  }

  /***************************************************************************
  * PRIVATE - Determines if it is ok to start a new job based on this
  * configuration and if a job with this configuration is already running or
  * has run before.
  *
  * @param path Object path of the instance
  * TODO: this should throw a CIM exception
  *
  * @return CIMValue containing ESMResult.TRUE if it is OK otherwise it
  * contains a string with the error.
  **************************************************************************/
  private CIMValue canLaunchJob(CIMObjectPath path)
  {
    // bool to control invoking the provider.
    CIMValue status = new CIMValue(ESMResult.TRUE.getStatusString());

    String configName = getAssetName(path);

    try
    {
      // Bomb early if we can't run, we need to do checks in this order
      // re: paranoia
      CIMValue obsolete = this.getConfigObsolete(path, false);

      // The obsolete check runs before the in-progress check. When both apply, the in-progress
      // status overwrites the obsolete status, so the caller sees SCAN_JOB_ALREADY_IN_PROGRESS. If
      // getConfigObsolete throws, jobInProgress is never reached and the catch below reports
      // ScanLaunchFailed instead.
      if (obsolete != null && ((Boolean) obsolete.getValue()).booleanValue() == true)
      {
        status = new CIMValue(
          ATResult.CONFIGURATION_OBSOLETE.getStatusString());
      }

      // An exception thrown here, such as a job with no JobStatus property, is caught below. It
      // turns into a ScanLaunchFailed status string rather than propagating to execute.
      if (jobInProgress(path) == true)
      {
        status = new CIMValue(
          ATResult.SCAN_JOB_ALREADY_IN_PROGRESS.getStatusString());
      }
    }

    catch (CIMException ce)
    {
      ESMOMUtility.traceCIMException(this, tracer, ce, Level.SEVERE,
        ERROR_CAN_LAUNCH_JOB);
      status = new CIMValue(
        new ATResultWithArgs.ScanLaunchFailed(
        path.toString(), configName, ESMResult.FALSE.getStatusString())
        .getStatusString());
    }

    // This always returns a status string and never throws. Callers must compare the string
    // against ESMResult.TRUE instead of relying on an exception.
    return status;
  }


  /***************************************************************************
  * PRIVATE - Gets the ObsoleteConfig value from the snapshot configuration
  * object.
  *
  * @param path Object path of this instance
  *
  * @return CIMValue containing Boolean
  **************************************************************************/
  private CIMValue getConfigObsolete(CIMObjectPath path, boolean dummy)
    throws CIMException
  {
    // Class scoped vars
    CIMInstance instance = null;

    // normalize path
    path = esmomUtil.returnNormalizeNameSpace(path);

    try
    {
      return this.esmomUtil.getCheckedValue( path, PROP_CONFIG_OBSOLETE,
        true, true );

    }

    catch ( ESMException ee )
    {
      // trace the esm exception, which will only show at debug level
      LogUtil.lognTrace( Level.SEVERE, ee, tracer, className, "getConfigObsolete",
        ERROR_GETTING_CONFIG_OBSOLETE);


      // Add in the cause of the ESMException into this CIMException
      Throwable t = ee.getCause();
      CIMException ce =null;
      // When the underlying cause is already a CIMException, it is rethrown unchanged so the CIMOM
      // sees its original error code. Only other causes are wrapped in CIM_ERR_FAILED.
      if ( ( t != null ) && ((t instanceof CIMException)))
      {
        ce = (CIMException) t;
        throw ce;
      }

      else
      {
        // The path is attached so the CIMOM error identifies which configured scan failed.
        ce =  new  CIMException("CIM_ERR_FAILED",path);
        ce.initCause(ee);
      }

      throw ce;
    }
  }


  /***************************************************************************
  * PRIVATE - Sets the ObsoleteConfig value in the snapshot configuration
  * object.
  *
  * @param path Object path of this instance
  *
  * @return CIMValue containing String describing the ESMResult
  **************************************************************************/
  private synchronized CIMValue setConfigObsolete( CIMObjectPath path,
    CIMArgument[]  arguments ) throws CIMException
  {

    // The result starts as FAILED and becomes SUCCESS only after the write returns normally.
    ESMResult esmResult = ESMResult.FAILED;

    String methodName = "setConfigObsolete";

    // Get the new OBSELETE-CONFIG value as input argument
    CIMArgument arg = this.esmomUtil.getArgumentFromList(
      ARG_OBSOLETE, arguments);
    // The argument value is written as given. No type or range check is applied, unlike
    // setReportMode.
    CIMValue value = arg.getValue();


    try
    {
      this.esmomUtil.setCheckedValue( path,
        PROP_CONFIG_OBSOLETE, value );

      esmResult = ESMResult.SUCCESS;
    }

    catch ( ESMException ee )
    {
      esmResult = ee.getResult();

      LogUtil.lognTrace( Level.SEVERE, ee, tracer, className, methodName,
        "Exception occured when trying to set " +
        PROP_CONFIG_OBSOLETE);
    }

    return new CIMValue ( esmResult.getStatusString() );

  }

  /***************************************************************************
  * PRIVATE - performs association walks to determine whether or not a job
  * is actually in progress or not, if the job list is empty, then we're
  * good
  *
  * @param configPath object path of the scan configuration
  *
  * @throws CIMException if anything went wrong
  *
  * @return false if we don't have an in-progress job
  **************************************************************************/
  private boolean jobInProgress( CIMObjectPath configPath )
    throws CIMException
  {
    tracer.entering(this);

    // default return value if none, then bail
    ESMResult esmResult = ESMResult.SUCCESS;

    // local vars:
    boolean jobInProgress = false;
    CIMInstance[] cims = null;
    CIMInstance job = null;

    // scoped within the loop:
    CIMProperty status = null;


    // walk the active jobs'in progress to find out if we have
    // one with our name on it
    CIMAssociatorProvider ap = ch.getInternalCIMAssociatorProvider();

    // NOTE: initialize to get the base class reference
    CIMObjectPath ref = null;

    // get a StorEdge_RM_JobLaunchedFrom instance which
    // can associate with a ConfiguredScan using the role
    // property.
    ref = esmomUtil.generateObjectPath(CLASS_JOB_LAUNCHER, null);

    // get a list of associated/launched jobs with this object
    // StorEdge_RM_JobLaunchedFrom  -> StorEdge_RM_Job
    cims = ap.associators( ref, configPath, CLASS_JOB, null, null,
      true, true, null );

    // no jobs found, leave now happy
    if (cims == null) return( jobInProgress );


    /**
    * Run the list of (possible Jobs) and determine if there are any running
    * or not.  We run through this list only looking at the status property
    * which will always be set (or will be CIM Error Code) and only look
    * at the status property (getProperty() is meh).
    ***/
    int loopCnt = 0;
    // The loop stops at the first job whose status is not JOB_COMPLETE, so one unfinished job is
    // enough to block a new launch.
    while ( (loopCnt < cims.length) && !jobInProgress)
    {
      job = cims[loopCnt];

      status = job.getProperty("JobStatus");

      // A job without a JobStatus property is treated as an error, not as finished or running.
      if ( status == null )
      {
        // last said something bad happened
        throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY",
          "JobStatus");
      }

      else
      {
        CIMValue value = status.getValue();

        // both ends must have something
        if ( (value != null) && ( ((String) value.getValue()).compareTo(
          SharedResult.JOB_COMPLETE.getStatusString() ) ) != 0 )
        {
          jobInProgress = true;
        }
      }

      // Next !
      loopCnt++;
    }

    // peace out, we're done
    tracer.exiting(this);

    return( jobInProgress );
  }


  /***************************************************************************
  * Gets the estimated amount of time in seconds that the physical asset
  * can take to run the job
  *
   * @param path object path of the instance of ConfiguredScan
   *
  * @return CIMValue the duration value
  **************************************************************************/
  private CIMValue getMaxRunDuration( CIMObjectPath path )
    throws CIMException
  {
    tracer.entering(this);

    // vars:
    CIMValue runDuration = null;

    try
    {
      // Get the max duration:
      runDuration = this.esmomUtil.getCheckedValue( path, PROP_MAX_RUN_DURATION,
        true, true );

    }

    catch ( ESMException ee )
    {
      LogUtil.lognTrace( Level.SEVERE, ee, tracer, className,
        "getMaxRunDuration", ERROR_GETTING_MAX_RUN_DURATION);


      // Add in the cause of the ESMException into this CIMException
      Throwable t = ee.getCause();
      CIMException ce = null;
      // The rule here matches getConfigObsolete: an underlying CIMException is rethrown as is, and
      // anything else is wrapped in CIM_ERR_FAILED with the path.
      if ( (t != null) && (t instanceof CIMException) )
      {
        ce =  (CIMException) t;
        throw ce;
      }
      else
      {
        ce = new  CIMException("CIM_ERR_FAILED", path);
        ce.initCause(ee);
      }

      throw ce;
    }

    // reeturn path
    tracer.exiting(this);

    return( runDuration );
  }

  /***************************************************************************
  * Gets the description for this instance.
  *
   * @param path object path of the instance of ConfiguredScan
   *
  * @return CIMValue the description
  **************************************************************************/
  private CIMValue getDescription( CIMObjectPath path )
    throws CIMException
  {
    tracer.entering(this);

    // vars:
    CIMValue description = null;

    try
    {
      // Get the description:
      description = this.esmomUtil.getCheckedValue( path, PROP_DESCRIPTION,
        true, true );

    }

    catch ( ESMException ee )
    {
      LogUtil.lognTrace( Level.SEVERE, ee, tracer, className,
        "getDescription", ERROR_GETTING_DESCRIPTION);


      // Add in the cause of the ESMException into this CIMException
      Throwable t = ee.getCause();
      CIMException ce = null;
      // The rule here matches getConfigObsolete: an underlying CIMException is rethrown as is, and
      // anything else is wrapped in CIM_ERR_FAILED with the path.
      if ( (t != null) && (t instanceof CIMException) )
      {
        ce =  (CIMException) t;
        throw ce;
      }

      else
      {
        ce =  new  CIMException("CIM_ERR_FAILED", path);
        ce.initCause(ee);
      }

      throw ce;
    }

    // reeturn path
    tracer.exiting(this);

    return( description );
  }


  /***************************************************************************
  * Implement support for finding the storage asset name
  *
  * @param configured object path of the configured scan instance
  *
  * @return storage asset name
  **************************************************************************/
  private String getAssetName(CIMObjectPath configured)
  {
    // vars:
    CIMObjectPath target = new CIMObjectPath();
    // This defaults to an empty name. Error paths call this while building failure messages, so it
    // must not throw. Every failure is logged and returns "".
    String configName = "";

    try
    {
      // Get the target of the configured scanner
      CIMObjectPath targetPath = (CIMObjectPath) esmomUtil.getCheckedValue(
        configured, PROP_TARGET, true, true).getValue();

      // normalize paths for all names passed into us
      targetPath = esmomUtil.returnNormalizeNameSpace(targetPath);

      // Get the value of the ElementName property from the storage object
      configName = (String) esmomUtil.getCheckedValue(targetPath,
        PROP_ELEMENT_NAME, true, true).getValue();

    }

    // something may have been bad
    catch ( ESMException ee )
    {
      LogUtil.lognTrace( Level.SEVERE, ee, tracer, className, "getAssetName",
        "Can't determine asset name for " +
        " Configuration: " + configured.toString() +
        " Target: " + target.toString());
    }

    catch (Exception e)
    {
      tracer.exceptionESM(this, Level.WARNING,
        "Can't determine asset name for " +
        " Configuration: " + configured.toString() +
        " Target: " + target.toString(), e );

    }

    return configName;
  }

}
