package com.sun.netstorage.mgmt.service.action.script;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScriptAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * This is a utility class which builds the request arguments for a script
 * action from the ScriptAction bean, the associated data bean and the
 * context information, and submits a ScriptJob to the job service.
 */
public class ExecuteScript {
    /**
     * The Script Path as obtained from the configuration.
     */
    private String m_ScriptPath;

    /**
     * The script output path as obtained from the configuration.
     */
    private String m_ScriptOutputPath;

    /**
     * The maximum run time of a script in minutes
     */
    private Integer m_MaxRunMins;

    /**
     * Maximum output size of the message in kilobytes
     */
    private Integer m_MaxOutputSize;

    /**
     * Maximum number of concurrently running scripts.
     */
    private Integer m_MaxConcurrency;

    /**
     * The assetname for this particular script action.
     */
    private String m_AssetName;

    /**
     * The context information used to instantiate the script
     */
    private String[] m_ContextInformation;

    /**
     * The name of the script.
     */
    private String m_ScriptName;

    // Space character....
    private static final String SPACECHAR = " ";

//  The trace string.......
    private static String strTrace = ExecuteScript.class.getName();

//  The trace object used for logging
    private static ESMTracer tracer = new ESMTracer(strTrace);

// The class passed to the tracer
    static Class thisClass = ScriptAction.class;

    /**
     * The default constructor for this particular class.
     */
    public ExecuteScript() {

        m_ScriptPath = null;
        m_ScriptOutputPath = null;
        m_MaxRunMins = null;
        m_MaxOutputSize = null;
        m_MaxConcurrency = null;
        m_AssetName = null;
        m_ContextInformation = null;
        m_ScriptName = null;

    }

    /**
     * Gets the context information and the script name, retrieves the
     * configuration information and then populates the map that is
     * passed to the ScriptJob.
     *
     * @param scriptObj The script action bean.
     * @param associatedBD The data bean the asset name is taken from.
     * @param contextInformation The context information passed as the
     * script's arguments.
     *
     * @throws ExtendedBeanException This will be thrown if the bean is
     * null, no script is specified or the configuration can't be read.
     * @throws ServiceException If the job can't be submitted.
     * @throws DelphiException If there are any database related issues.
     */
    public void execute(RM_ScriptAction scriptObj, DataBean associatedBD,
        TreeMap contextInformation)
        throws ExtendedBeanException, ServiceException, DelphiException {

       tracer.entering(thisClass);

        // Null scriptobj passed to the class
        if (null == scriptObj) {
            // Checked before anything else, since every later step reads from the bean.
            throw new ExtendedBeanException.InvalidInput
                ("ScriptAction bean",
                "null" , null);
        }

        // Script Action not enabled......
        if (false == scriptObj.getEnabled().booleanValue()) {
            // A disabled action returns quietly, before the script name or configuration is
            // checked, so a bad setup on a disabled action raises no error.
            return;
        }

        // Get The asset name from associated BD, here it is element name.
        Object assetName = associatedBD.getProperty("ElementName");

        // With no ElementName the asset name stays null and is passed to the job as null.
        if (null != assetName) {
            m_AssetName = assetName.toString();
        } // End of retrieving assetname

        // The script name is retrieved from the scriptobjects object
        m_ScriptName = scriptObj.getFileName();

        tracer.fineESM(thisClass, "ScriptName =" + m_ScriptName);

        // A script name is required.
        if (null == m_ScriptName || m_ScriptName.length() <= 0) {
            // An empty name fails here rather than later, when the job would build a command from
            // the script directory alone.
            throw new ExtendedBeanException.InvalidInput("script name", "null",
                null);
        }

        // The script has to stay within the configured script directory.
        if (!isWithinScriptPath(m_ScriptName)) {
            // Without this check a name such as "../x" could run a file outside the configured
            // script directory.
            throw new ExtendedBeanException.InvalidInput("script name",
                m_ScriptName, null);
        }

        // Retrieving the context information.
        m_ContextInformation = buildContextInfo(contextInformation);

        // Get the configuration information through the delphi object.
        retrieveConfigurationInformation(scriptObj.getDelphi());

        // All values are set, time to submit the ScriptJob to the
        // Job service
        Map requestArgs = new HashMap();
        // ScriptJob's constructor reads these keys by name and casts the values, so a key or value
        // type changed here must also be changed there.
        requestArgs.put("ContextInfo", m_ContextInformation);
        requestArgs.put("ScriptPath", m_ScriptPath);
        requestArgs.put("OutputPath", m_ScriptOutputPath);
        requestArgs.put("ScriptName", m_ScriptName);
        // Stored as "MaxRunningScript" although it holds the maximum run time in minutes;
        // ScriptJob reads it under the same key.
        requestArgs.put("MaxRunningScript", m_MaxRunMins);
        requestArgs.put("MaxOutputSize", m_MaxOutputSize);
        requestArgs.put("MaxConcurrency", m_MaxConcurrency);
        requestArgs.put("AssetName", m_AssetName);


        tracer.infoESM(thisClass, "Submiting ScriptJob:  "
                + m_ScriptName);
        submitScriptJob(requestArgs);


    }  // end of execute method..

    /**
     * Checks that the script name has no parent directory component, so
     * that it resolves below the script directory.
     */
    private static boolean isWithinScriptPath(String scriptName) {
        // Both "/" and the platform separator are delimiters, so "a\..\b" is caught on Windows as
        // well as "a/../b".
        StringTokenizer tokens = new StringTokenizer(scriptName,
            "/" + java.io.File.separator);
        while (tokens.hasMoreTokens()) {
            // Only a whole ".." segment is rejected; a name like "a..b" is allowed.
            if ("..".equals(tokens.nextToken())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Submits a ScriptJob with the given arguments to the job service.
     */
    private ESMResult submitScriptJob(Map requestArgs)
        throws ServiceException {
        // Any failure to look up the job service is reported as a service exception rather than
        // passed through.
        tracer.entering(thisClass);
        MiddleTierJobService jobService;
        ESMResult jobResult;
        // Get a handle to the JobService so we can submit jobs
        try {
            jobService = JobServiceFactory.getJobService();
        } catch (Exception ex) {
            throw new ServiceException.CannotGetContainerService
            ("Job Manager", ex);
        }

        // Set up ScriptJob arguments
        tracer.finestESM(thisClass, "Populating the arguments");

        // Build a JobRequestImpl that encapsulates all the info
        // needed to create the job
        JobRequestImpl xJobReq =
            new JobRequestImpl("ScriptJob",
                "com.sun.netstorage.mgmt.service.action.script.ScriptJob",
                "ScriptTask",
                requestArgs,
                new String[] {"Asynchronous", "Tracked", "NoAudit"}, 10000,
                SharedResult.JOB_OWNER_USER.getStatusString());

        // Now ask the job manager to submit the job; any errors will be
        // thrown as exceptions
        tracer.finestESM(thisClass, "Calling submit()");
        try {
            // The job is submitted under the system context, not the caller's.
            jobResult = jobService.submit(EsmContextInfo.SYSTEM_CONTEXT,
                xJobReq);
        } catch (Exception ex) {
            throw new ServiceException.ScriptJobSubmitFailed(
                m_ScriptName , ex);
        }
        return jobResult;

    }  // end of submitScriptJob

    /**
     * Retrieves the configuration information such as ScriptPath,
     * OutputPaths and Script running limits.
     * @param delphiObj the Delphi object which has connected to the database.
     *
     */
    private void retrieveConfigurationInformation(Delphi delphiObj)
        throws ExtendedBeanException {

        tracer.entering(thisClass);
        // Initialising the configuration Databean
        RM_Configuration configObj = new RM_Configuration(delphiObj);

        // obtaining the Scriptpath from the configuration object.
        m_ScriptPath = getConfigurationInfo(configObj,
            "esm.action.script.scriptpath");

        // obtaining the output path for the scripts.
        m_ScriptOutputPath = getConfigurationInfo(configObj,
            "esm.action.script.outputpath");

        // obtaining the max run minutes from the configuration object.
        String tempData = getConfigurationInfo(configObj,
            "esm.action.script.maxruntimemins");
        // The configuration value is parsed as a decimal integer; a missing value becomes "" and
        // throws NumberFormatException, which this method does not declare and so escapes as an
        // unchecked exception.
        m_MaxRunMins = new Integer(tempData);

        // obtaining the max concurrency from the configuration object.
        tempData = getConfigurationInfo(configObj, "esm.action.script.maxconcurrency");
        m_MaxConcurrency = new Integer(tempData);

        // obtaining the max output size from the configuration object.
        tempData = getConfigurationInfo(configObj,
            "esm.action.script.maxoutputkb");
        m_MaxOutputSize = new Integer(tempData);
    }

    // This retrieves the configuration information.
    private String getConfigurationInfo(RM_Configuration
        configObj, String instanceValue) throws ExtendedBeanException {

        tracer.entering(thisClass);

        // Returned when the stored value is null, so callers never receive null.
        String instance = "";

        try {
            // The configration instance of the object is obtained..
            configObj.setKey(instanceValue);

            // Null check performed on the ConfigObject..
            if (null == configObj.getInstance()) {
                // A key with no configuration instance is an error, not an empty value.
                throw new ExtendedBeanException.PolicyActionConfig
                    ("script", instanceValue, null);
            }

            // retrieves the vlaue from the propertyvalue..s
            instance = configObj.getValue()[0];

            if (null == instance) {
                instance = "";
            }

            tracer.fineESM(thisClass, instance);
        } catch (DelphiException deplhiExObj) {

            // This error is labelled "script" like the one above; the label goes
            // into the exception only.
            throw new ExtendedBeanException.PolicyActionConfig
                ("script", instanceValue, deplhiExObj);

        }

        return instance;

    }

    /**
     * Builds the script's command-line arguments from the values of the
     * context map, in key order.
     */
    public String[] buildContextInfo(TreeMap mapaContextData) {

        tracer.entering(thisClass);
        String[] contextInfo;

            // Allocation of memory for the context information
         contextInfo = new String[mapaContextData.size()];

        int count = 0;

        // Cycle through the keyset to retireve the key and then the
        // corrsponding value...
        for (Iterator mapIterator = mapaContextData.keySet().iterator();
            mapIterator.hasNext(); ) {
            // TreeMap iterates in ascending key order, so the script's arguments come in key
            // order; e.g. keys "One","two" give {"Jane","Doe"}. A null value throws
            // NullPointerException.
            contextInfo[count] =
                mapaContextData.get(mapIterator.next()).toString();
            count++;

        }

        // Concatenating the array logs its identity string, not its contents.
        tracer.fineESM(thisClass, "Script action command line = " +
            contextInfo);
        return contextInfo;

    }
}
