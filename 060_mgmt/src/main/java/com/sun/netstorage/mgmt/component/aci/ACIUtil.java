package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.cim.ConfigurationForSystem;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLauncher;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.shared.cim.ESMNameSpace;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.InvalidArgumentException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Defines the routines to perform utility calls
 *
 *
 */
public class ACIUtil {

    static ESMTracer trc = new ESMTracer("com.sun.netstorage.mgmt.component.aci");

    // Client-related stuff
    private CIMClient myClient = null;
    private String currentESMOM = "";
    private String currentNameSpace = "";

    private static final String JOB_CANCEL_METHOD = "cancel";

    /**
     * Invoke a method on a CIMObjectPath
     *
     * @param element the CIM object upon which the method will be called
     * @param methodName the method to call
     * @param inArguments the input arguments
     * @param outArguments the output arguments
     *
     * @return the CIM value returned by the method
     *
     * @exception ACIRemoteOperationException a CIM exception was thrown while calling the method
     * @exception ACIMissingObjectException when the element's esmom doesn't exist, or when the embedded
     *   CIMObjectPath doesn't exist
     * @exception ESMException any esm error
     */
    public CIMValue callMethod(LogicalElement element, String methodName,
        CIMArgument[] inArguments, CIMArgument[] outArguments)
            throws ACIRemoteOperationException, ACIMissingObjectException,
            ACIConnectionException, ESMException {
        Delphi delphi = new Delphi();

        try {
            Object[] esmoms = null;
            delphi.connectToDatabase();

            // get the esmom associate with the element
            DataBean[] esmomsArray;
            try {
                esmomsArray = element.getInstancesBy("StorEdge_RM_HostedByAgent",
                    "Dependent", null, true, "StorEdge_RM_ESMOM");
                // Only the first bean returned is checked, and it must be an RM_ESMOM. If it is
                // not, the call fails even when another entry in the array is an ESMOM.
                if (esmomsArray == null || esmomsArray.length < 1 ||
                    !(esmomsArray[0] instanceof RM_ESMOM)) {
                    throw new ACIMissingObjectException("the object is not "
                        + "associated with an ESMOM");
                }
            } catch (ESMException e) {
                e.addDebugMessage("trying to CallMethod " + methodName +
                    " on " + element.generateESMOP());
                throw e;
            }

            // call the method
            return callMethod((RM_ESMOM)esmomsArray[0],
                element.getObjectPath(), methodName, inArguments, outArguments);
        } finally {
            // Every Delphi created here is disconnected in finally, whether the lookup, the
            // connection or the remote call fails.
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Invoke a method on a CIMObjectPath
     *
     * @param esmom the ESMOM to connect to
     *
     * @param objectPath the CIM object upon which the method will be called
     * @param methodName the method to call
     * @param inArguments the input arguments
     * @param outArguments the output arguments
     *
     * @return the CIM value returned by the method
     *
     * @exception ACIRemoteOperationException a CIM exception was thrown while calling the method
     * @exception ACIMissingObjectException when the element's esmom doesn't exist, or when the embedded
     *   CIMObjectPath doesn't exist
     * @exception ESMException any esm error
     */
    public CIMValue callMethod(RM_ESMOM esmom, CIMObjectPath objectPath,
        String methodName, CIMArgument[] inArguments,
        CIMArgument[] outArguments)
            throws ACIRemoteOperationException, ACIMissingObjectException,
            ACIConnectionException, ESMException {
        try {
            return getClient(esmom).invokeMethod(objectPath, methodName,
                inArguments, outArguments);
        } catch (CIMException e) {
            // The CIM failure is wrapped so callers only see ESM exceptions. The original
            // CIMException stays reachable through getCause.
            ESMException ex = new
                ACIRemoteOperationException("invoke method: " + methodName +
                " on " + esmom);
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * get the CIMClient
     *
     * @param esmomName the name of the ESM operations manager
     *
     * @return the CIMClient
     *
     * @exception ACIMissingObjectException the name space didn't exist
     * @exception ACIConnectionException the name space didn't exist
     * @exception ESMException other error
     *
     */
    public CIMClient getClient(String esmomName)
            throws ACIMissingObjectException, ACIConnectionException,
            ESMException {
        return getClient(esmomName, "\\root\\esmv2");
    }

    /**
     * get the CIMClient
     *
     * @param esmomName the name of the ESM operations manager
     * @param currentNameSpace the name of the CIM name space
     *
     * @return the CIMClient
     *
     * @exception ACIMissingObjectException the name space didn't exist
     * @exception ACIConnectionException the name space didn't exist
     * @exception ESMException other error
     *
     */
    // changes and calls getClient()
    public CIMClient getClient(String esmomName, String currentNameSpace)
            throws ACIMissingObjectException, ACIConnectionException,
            ESMException {
        if ((esmomName == null) || (currentNameSpace == null)) {
            throw new InvalidArgumentException();
        }

        // if the client is already connected to the namespace, don't do
        // anything
        if (myClient != null && currentESMOM.equals(esmomName) &&
            this.currentNameSpace.equals(currentNameSpace)) {
            return myClient;
        }

        Delphi delphi = new Delphi();
        try {
            if (trc.isFiner()) {
                trc.finerESM(this, "getting client for " + esmomName);
            }

            delphi.connectToDatabase();
            RM_ESMOM esmom = new RM_ESMOM(delphi);

            // only the key properties are set
            esmom.setName(esmomName);
            esmom.setCreationClassName(esmom.getCIMClassName());

            // hand off the real work
            CIMClient client = getClient(esmom, new CIMNameSpace("", currentNameSpace));
            // The namespace is recorded only after the connection succeeds.
            this.currentNameSpace = currentNameSpace;
            return client;
        } catch (ESMException e) {
            e.addDebugMessage("getting client connection to " + esmomName);
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * get the CIMClient
     *
     * @param esmom the RM_ESMOM
     *
     * @return the CIMClient
     *
     * @exception ACIMissingObjectException esmom was null
     * @exception ACIConnectionException could not connect to the RM_ESMOM
     * @exception ESMException other error
     *
     */
    public CIMClient getClient(RM_ESMOM esmom)
            throws ACIMissingObjectException, ACIConnectionException,
            ESMException {
        return getClient(esmom, new ESMNameSpace());
    }

    /**
     * get the CIMClient
     *
     * @param esmom the RM_ESMOM
     * @param currentNameSpace the CIM name space
     *
     * @return the CIMClient
     *
     * @exception ACIMissingObjectException esmom or namespace was null
     * @exception ACIConnectionException could not connect to the RM_ESMOM
     * @exception ESMException other error
     *
     */
    public CIMClient getClient(RM_ESMOM esmom, CIMNameSpace currentNameSpace)
            throws ACIMissingObjectException, ACIConnectionException,
            ESMException {
        if ((esmom == null) || (currentNameSpace == null) ||
            (currentNameSpace.getNameSpace() == null)) {
            throw new InvalidArgumentException();
        }

        // if the client is already connected to the name space, don't do
        // anything
        if (myClient != null && currentESMOM.equals(esmom.getName()) &&
            this.currentNameSpace.equals(currentNameSpace.getNameSpace())) {
            if (trc.isFiner()) {
                trc.finerESM(this, "client cache hit for " + currentESMOM);
            }
            return myClient;
        }

        // set up the connection

        Delphi delphi = esmom.getDelphi();

        // See what we're connected to
        try {
            // delete the old connection
            if (myClient != null) {
                try {
                    myClient.close();
                } catch (CIMException e) {
                }
            }
            myClient = null;

            // make our connection
            ConfigurationForSystem connToTarget = new
                ConfigurationForSystem(delphi);
            connToTarget.setAntecedent(esmom);
            DataBean[] configurations = connToTarget.getMultipleInstances();
            RM_AgentConnection connection = null;
            // Only the first ConfigurationForSystem whose dependent is an RM_AgentConnection is
            // used. Any further agent connections for the same ESMOM are ignored.
            for (int count = 0; count < configurations.length; count++) {
                connToTarget = (ConfigurationForSystem)configurations[count];
                if (connToTarget.getDependent() instanceof
                    RM_AgentConnection) {
                    connection = (RM_AgentConnection)
                        ((RM_AgentConnection)connToTarget.getDependent()).getInstance();

                    break;
                }
            }

            if (connection == null) {
                throw new ACIMissingObjectException("getClient: no connection configuration");
            }


            // build the CIMNameSpace
            CIMNameSpace cns = new CIMNameSpace(connection.getFullURL(),
                currentNameSpace.getNameSpace());

            UserPrincipal principal = new UserPrincipal(connection.getUsername());
            PasswordCredential credential = new PasswordCredential(connection.getPassword());

            try {
                // open the connection and save it
                trc.fineESM(this, "getting a client connection");
                myClient = new CIMClient(cns, principal, credential,
                    "cim-rmi");
                // currentESMOM is only recorded after the CIMClient is built, so a failed connect
                // never leaves a name paired with a client that was never opened.
                currentESMOM = esmom.getName();
            } catch (CIMException e) {
                ACIConnectionException ex = new 
                    ACIConnectionException("getClient");
                ex.initCause(e);
                throw ex;
            }
        } catch (DelphiException e) {
            ACIConnectionException ex = new 
                ACIConnectionException("getClient: getting connection info");
            ex.initCause(e);
            throw ex;
        }
        return myClient;
    }

    /**
     * cancel an agent job
     *
     * @param jobId escaped Job ID
     *
     * @exception ESMException any error
     */
    public void cancelAgentJob(String jobId) throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();

            RM_Job job = getJobFromId(jobId, delphi);

            // Associated Configuration
            RM_ConfiguredScan config = null;
            // The job must be launched from exactly one configured scan. If there are none or more
            // than one, the cancel is refused instead of picking one of them.
            DataBean[] configs = job.getInstancesBy("StorEdge_RM_JobLaunchedFrom",
                "OwnedElement", null,
                true, "StorEdge_RM_ConfiguredScan");

            if (configs.length != 1) {
                throw new ACIMissingObjectException(configs.length +
                    " associated configs for " + job);
            }
            config = (RM_ConfiguredScan)configs[0];

            // Associated ESMOM
            DataBean[] esmoms = null;
            esmoms = config.getInstancesBy("StorEdge_RM_HostedByAgent",
                "Dependent", null, true,
                "StorEdge_RM_ESMOM");

            // The cancel must reach the single ESMOM that hosts the scan. Zero or several hosts is
            // treated as a missing object.
            if (esmoms.length != 1) {
                throw new ACIMissingObjectException(esmoms.length +
                    " associated esmoms for " + config);
            }

            // Call the cancel method on the esmom
            callMethod((RM_ESMOM)esmoms[0], job.getObjectPath(),
                "cancel", new CIMArgument[0], new CIMArgument[0]);

        } finally {
            delphi.disconnectFromDatabase();
        }

    }

    /**
     * escape a string using the IAPI encryption
     *
     * @param text to encrypt (escape)
     *
     * @return encrypted string
     *
     * @exception ACIRemoteOperationException a CIM error occurred
     * @exception ACIInvalidObjectException the connection to the ESMOM was
     *                                      invalid
     * @exception ESMException general error
     */
    public String encryptStringForClient(String text) throws ESMException {
        // This overload needs an earlier successful getClient on this instance, because it uses
        // the cached connection.
        if (myClient == null) {
            throw new ACIInvalidObjectException("client connection required");
        }

        return encryptStringForClient(text, myClient);
    }

    /**
     * encrypt a string using the IAPI
     *
     * @param text to be encrypted
     * @param client the connection to the ESMOM
     *
     * @return the escaped string
     *
     * @exception ACIRemoteOperationException a CIM error occurred
     * @exception ACIInvalidObjectException the connection to the ESMOM was invalid
     * @exception ESMException general error
     */
    public static String encryptStringForClient(String text, CIMClient client)
            throws ESMException {
        try {
            StringBuffer encryptedString = new StringBuffer();
            int currentStart = 0;
            // Chunks are at most 15 characters, so a 40-character text goes out as calls of 15, 15
            // and 10 characters. The encrypted pieces are appended in order with no separator, so
            // the reader must know each piece's encrypted length to split them again.
            final int CHUNK_SIZE = 15;
            int stringLength = text.length();
            // encrypt the string in chunks
            while (currentStart < stringLength) {
                int currentEnd = stringLength;
                if (stringLength - currentStart > CHUNK_SIZE) {
                    currentEnd = currentStart + CHUNK_SIZE;
                }
                String currentSubstring = null;
                currentSubstring = text.substring(currentStart,
                    currentEnd);
                // Each chunk is a separate remote call on the given client, so a long text costs
                // one round trip per 15 characters. Any CIMException stops the whole encryption
                // and no partial result is returned.
                encryptedString.append(client.encryptData(currentSubstring));
                // Stepping by CHUNK_SIZE even after a short last chunk is harmless, because
                // currentStart then passes stringLength and the loop ends. An empty text makes no
                // remote call and returns an empty string.
                currentStart = currentStart + CHUNK_SIZE;
            }

            return encryptedString.toString();
        } catch (CIMException e) {
            ESMException ex = new ACIRemoteOperationException("encryption error");
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * parse a RM_Config object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException if the ESMOP is invalid
     * @throws ESMException general API error
     */
    public static RM_ConfiguredScan getConfigFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            // A well-formed ESMOP that names an object of another class fails the cast. That
            // failure is turned into MalformedESMOPException, so callers get one error type for
            // both cases.
            return (RM_ConfiguredScan)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_ConfiguredScan - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("config = " + id);
            throw e;
        }
    }

    /**
     * parse a RM_Schedule object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException if the ESMOP is invalid
     * @throws ESMException general API error
     */
    public static RM_Schedule getScheduleFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            return (RM_Schedule)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_Schedule - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("schedule = " + id);
            throw e;
        }
    }

    /**
     * parse a RM_Scanner object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException if the ESMOP is invalid
     * @throws ESMException general API error
     */
    public static RM_Scanner getScannerFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            return (RM_Scanner)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_Scanner - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("scanner = " + id);
            throw e;
        }
    }

    /**
     * parse a CIM_ManagedSystemElement object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException the the ESMOP is invalid
     * @throws ESMException general API error
     */
    public static ManagedSystemElement getTargetFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            return (ManagedSystemElement)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a CIM_ManagedSystemElement" +
                " - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("target = " + id);
            throw e;
        }
    }

    /**
     * parse a ManagerElement object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException the the ESMOP is invalid.
     * @throws ESMException general API error
     */
    public static ManagedElement getParamFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            return (ManagedElement)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a ManagedElement - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("param = " + id);
            throw e;
        }
    }

    /**
     * parse a RM_Job object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException the the ESMOP is invalid.
     * @throws ESMException general API error
     */
    public static RM_Job getJobFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            RM_Job job1 = null;
            // Unlike the other getXFromId helpers, this one looks the job up by its job ID and
            // does not parse an ESMOP. A job ID that does not exist is reported as
            // ACIInvalidObjectException and not as MalformedESMOPException.
            RM_Job job = new RM_Job(delphi);
            job.setJobID(id);
            if (job.getInstance() == null) {
                throw new ACIInvalidObjectException();
            }

            return job;
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_Job - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("job = " + id);
            throw e;
        }
    }

    /**
     * parse a RM_ESMOM object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException the the ESMOP is invalid.
     * @throws ESMException general API error
     */
    public static RM_ESMOM getESMOMFromId(String id, Delphi delphi)
            throws MalformedESMOPException, ESMException {
        try {
            return (RM_ESMOM)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_ESMOM - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("ESMOM = " + id);
            throw e;
        }
    }

    /**
     * parse a RM_ESMOMSubscription object ESMOP.
     * @param id the ESMOP.
     * @param delphi the Delphi to use when obtaining the object instance.
     * @return the object represented by <code>id</code>
     * @throws MalformedESMOPException the the ESMOP is invalid.
     * @throws ESMException general API error
     */
    public static RM_ESMOMSubscription getSubscriptionFromId(String id,
            Delphi delphi)
        throws MalformedESMOPException, ESMException {
        try {
            return (RM_ESMOMSubscription)BaseDataBean.parseESMOP(id, delphi);
        } catch (ClassCastException e) {
            MalformedESMOPException ex = new MalformedESMOPException();
            ex.addDebugMessage("object should be a RM_ESMOMSubscription" +
                " - " + id);
            throw ex;
        } catch (MalformedESMOPException e) {
            e.addDebugMessage("ESMOMSubscription = " + id);
            throw e;
        }
    }

    /**
     * initialize the expected sequence number of reports
     * @param configId - escaped string the unique ID of the configuration
     * @param sequence - initial sequence  number
     * @exception ESMException general API error
     */
    public void initializeConfigSequence(String configId, Long sequence)
            throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ConfiguredScan config = getConfigFromId(configId, delphi);
            initializeConfigSequence(config, sequence);
            // The update is committed only when it succeeds. On any ESMException the transaction
            // is rolled back, and a failure during the rollback is dropped so that the original
            // error reaches the caller.
            delphi.commitTransaction();
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * initialize the expected sequence number of reports
     * @param config RM_ConfiguredScan
     * @param sequence - initial sequence  number
     * @exception ESMException general API error
     */
    public void initializeConfigSequence(RM_ConfiguredScan config, Long sequence)
            throws ESMException {
        if (!config.instanceExists()) {
            throw new ACIInvalidObjectException("there is no configured scan " +
                config);
        }
        config.setReportSequenceNumber(sequence);
        // Setting a new starting sequence also sets the override to zero.
        config.setOverride(new Long(0));
        config.updateInstance();
    }

    /**
     * Check if the sequence number is valid
     * Note: This method assumes that last report sequence has already been set
     *
     * @param configId the unique ID of the configured scan
     * @param reportSequence - initial sequence  number
     *
     * @return whether the sequence is valid
     *
     * @exception ESMException general API error
     */
    public boolean isValidConfigSequence(String configId,
            Integer reportSequence)
            throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ConfiguredScan config = getConfigFromId(configId, delphi);
            boolean validSequence =
                isValidConfigSequence(config, reportSequence);
            // The commit also persists any changes the resync made on a mismatch, not only the
            // check itself.
            delphi.commitTransaction();
            return validSequence;
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Check if the sequence number is valid
     * Note: This method assumes that last report sequence has already been set
     *
     * @param config   - the RM_ConfiguredScan
     * @param sequence - report sequence  number
     *
     * @return true, if sequence == config.getreportSequenceNumber + 1
     * false otherwise.
     *
     * @exception ESMException general API error
     */
    public boolean isValidConfigSequence(RM_ConfiguredScan config,
            Integer sequence)
            throws ESMException {
        if (config.getInstance() == null) {
            throw new ACIInvalidObjectException("there is no configured scan " +
                config);
        }
        // The next report must be exactly one more than the stored number. For example, stored 41
        // accepts only 42, and both 41 and 43 trigger a resync.
        long currentSequence = config.getReportSequenceNumber().longValue();
        Long expectedSequence = new Long(currentSequence + 1);

        if (sequence.longValue() == expectedSequence.longValue()) {
            // updateInstance is called even though no field is changed here in this method.
            config.updateInstance();
            return true;
        } else {
            trc.infoESM(this, "Unexpected report sequence number. " +
                "Got " + sequence + ", expected " + expectedSequence + ". " +
                "Requesting resync.");
            // A mismatch does not throw. It starts a resync and returns false, so the caller
            // should drop the report.
            resyncConfigSequence(config);
            return false;
        }
    }


    /**
     * Force the re-sync of the configuration
     *
     * @param configId the unique ID of the configured scan
     *
     *@exception ESMException general API error
     */
    public static void resyncConfigSequence(String configId)
            throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ConfiguredScan config = getConfigFromId(configId, delphi);
            resyncConfigSequence(config);
            delphi.commitTransaction();
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Force the re-sync of the configuration
     *
     * @param config RM_ConfiguredScan
     *
     *@exception ESMException general API error
     */
    public static void resyncConfigSequence(RM_ConfiguredScan config)
        throws ESMException {

        if (!config.instanceExists()) {
            throw new ACIInvalidObjectException("there is no configured scan " +
                config);
        }
        // The configuration is written before the state change and the synchronization, so both of
        // them act on the stored instance.
        config.updateInstance();
        (new ACIConfigure()).changeSynchronizationState(config, 8);

        (new ACISynchronize()).synchronizeConfig(config);
    }

    /**
     * get the escape string of the asset associated with this job
     *
     * @param jobId the id (name) of the in which to find the asset
     * @param delphi the Delphi to be used for database transactions
     *
     * @return the escaped asset or null if there is none (systems do not have
     *   assets)
     *
     * @exception ESMException most likely there is no RM_job named
     *   <code>jobId</code>
     */
    public static String getAssetIDForJob(String jobId, Delphi delphi)
            throws ESMException {
        RM_Job job = new RM_Job(delphi);
        job.setJobID(jobId);
        if (job.getInstance() == null) {
            throw new ACIMissingObjectException("no job named " + jobId);
        }
        DataBean asset = getAssetForJob(job);

        // A job with no asset gives null here instead of throwing an exception.
        return asset != null ? asset.generateESMOP() : null;
    }

    /**
     * get the asset associated with this job
     *
     * @param job the job
     *
     * @return the asset or null if there is none (systems do not have assets)
     *
     * @exception ESMException an error occurred
     */
    public static DataBean getAssetForJob(RM_Job job) throws ESMException {
        DataBean asset = null;

        // get the asset for the job
        RM_JobLauncher[] launchers = job.getInstancesByRM_JobLaunchedFrom(null);

        // Only the first launcher is examined. The result is null when the job has no launcher or
        // when that launcher is not a configured scan.
        if (launchers.length > 0 &&
            launchers[0] instanceof RM_ConfiguredScan) {
            RM_ConfiguredScan config = (RM_ConfiguredScan)launchers[0];

            asset = (DataBean)config.getTarget();
        }

        return asset;
    }
}
