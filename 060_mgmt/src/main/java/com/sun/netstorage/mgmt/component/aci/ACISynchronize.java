package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ConfigurationForSystem;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScanParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.CCIJobConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * Pushes the agent configuration kept in the database to the ESMOMs. Each
 * <code>StorEdge_RM_HostedByAgent</code> link from an <code>RM_ESMOM</code> to
 * a configuration (configured scan, schedule, subscription) carries the
 * synchronization state of the ESMOM's copy: created, modified or deleted
 * (<code>RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_*</code>), or
 * in sync (<code>SYNCHRONIZATIONSTATE_Synchronized</code>). Synchronizing an
 * ESMOM writes its created and modified
 * configurations (with the parameters and scheduled activities of a scan) to
 * the ESMOM's object manager, removes its deleted ones there and from the
 * database, and marks the links in sync.
 */
public class ACISynchronize {

    /** Job argument naming the ESMOM of a synchronize job. */
    private static final String ARG_ESMOM_NAME = "esmomName";

    /** The synchronize job last submitted for each ESMOM, by its name. */
    private static final Map SYNC_JOBS = new HashMap();

    /** The job class that synchronizes one ESMOM. */
    private static final String SYNC_JOB_CLASS =
        "com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.Synchronize";

    /**
     * Starts the synchronization of every registered ESMOM.
     * @throws ESMException if the ESMOMs can't be read or a job not submitted
     */
    public void synchronizeESMOMs() throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            DataBean[] esmoms = new RM_ESMOM(delphi).getMultipleInstances();
            for (int i = 0; i < esmoms.length; i++) {
                synchronizeESMOM((RM_ESMOM) esmoms[i]);
            }
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Starts the synchronization of one ESMOM as a job of the job service,
     * unless one is already waiting or running for it.
     * @param esmom the ESMOM
     * @throws ESMException if the job can't be submitted
     */
    public void synchronizeESMOM(RM_ESMOM esmom) throws ESMException {
        synchronized (SYNC_JOBS) {
            if (getSyncJobId(esmom) != null) {
                return;
            }
            Map arguments = new HashMap();
            arguments.put(ARG_ESMOM_NAME, esmom.getName());
            arguments.put(ServiceJob.ASSETNAME, esmom.getName());
            JobRequestImpl request = new JobRequestImpl(
                SharedResult.ACI_SYNCHRONIZE_JOB_NAME.getStatusString(),
                SYNC_JOB_CLASS, CCIJobConstants.SYNCH, arguments,
                new String[] {"NotTracked", "Asynchronous"}, 10000,
                SharedResult.JOB_OWNER_SYSTEM.getStatusString());
            try {
                Object submitted = JobServiceFactory.getJobService().submit(
                    EsmContextInfo.SYSTEM_CONTEXT, request);
                if (submitted instanceof JobSubmitSuccess) {
                    SYNC_JOBS.put(esmom.getName(),
                        ((JobSubmitSuccess) submitted).getJobID());
                } else {
                    throw new ACIConnectionException(
                        "submitting synchronization of " + esmom.getName()
                        + ": " + submitted);
                }
            } catch (RemoteException re) {
                ACIConnectionException ce = new ACIConnectionException(
                    "submitting synchronization of " + esmom.getName());
                ce.initCause(re);
                throw ce;
            }
        }
    }

    /**
     * The id of the synchronize job submitted for the ESMOM that the job
     * service still holds unfinished, or null if there is none. Only that job
     * is read from the job service: the other jobs it holds (a scan's, with its
     * data beans) don't travel over RMI.
     * @param esmom the ESMOM
     * @return the job id or null
     * @throws ESMException if the job service can't be reached
     */
    public static String getSyncJobId(RM_ESMOM esmom) throws ESMException {
        String jobId;
        synchronized (SYNC_JOBS) {
            jobId = (String) SYNC_JOBS.get(esmom.getName());
        }
        if (jobId == null) {
            return null;
        }
        try {
            Object job = JobServiceFactory.getJobService().getJob(jobId);
            if (job instanceof ServiceJob && !SharedResult.JOB_COMPLETE
                    .getStatusString().equals(((ServiceJob) job).getJobStatus())) {
                return jobId;
            }
        } catch (RemoteException re) {
            ACIConnectionException ce =
                new ACIConnectionException("reading the jobs of the job service");
            ce.initCause(re);
            throw ce;
        }
        synchronized (SYNC_JOBS) {
            SYNC_JOBS.remove(esmom.getName());
        }
        return null;
    }

    /**
     * Synchronizes the out of sync configurations of the ESMOM now.
     * @param esmom the ESMOM
     * @throws ESMException if the database or the ESMOM fails
     */
    public void doSynchronizeESMOM(RM_ESMOM esmom) throws ESMException {
        synchronizeLinks(esmom, false);
    }

    /**
     * Writes every configuration of the ESMOM to it again, in sync or not,
     * and removes the deleted ones.
     * @param esmom the ESMOM
     * @throws ESMException if the database or the ESMOM fails
     */
    public void forceResyncESMOM(RM_ESMOM esmom) throws ESMException {
        synchronizeLinks(esmom, true);
    }

    /**
     * Synchronizes the ESMOMs that hold the configuration.
     * @param config the configuration
     * @throws ESMException if the database or an ESMOM fails
     */
    public void synchronizeConfig(RM_ConfiguredScan config)
        throws ESMException {
        DataBean[] links = config.getAssociations("StorEdge_RM_HostedByAgent",
            "Dependent", null, false, false);
        for (int i = 0; i < links.length; i++) {
            Object agent = ((RM_HostedByAgent) links[i]).getAntecedent();
            if (agent instanceof RM_ESMOM) {
                synchronizeESMOM((RM_ESMOM) agent);
            }
        }
    }

    /**
     * The parameter elements bound to the configuration.
     * @param config the configuration
     * @return its parameters
     * @throws ESMException if the database fails
     */
    public DataBean[] getAssociatedParameters(RM_ConfiguredScan config)
        throws ESMException {
        return config.getInstancesBy("StorEdge_RM_ConfiguredScanParameter",
            "Antecedent", null, true, null);
    }

    /**
     * Describes the configurations of the asset on each ESMOM.
     * @param asset the configured asset
     * @param flags 1: with their properties and parameters; 2: with the
     * ESMOM's copy
     * @return the description
     * @throws ESMException if the database fails
     */
    public String dumpAssetConfigs(ManagedSystemElement asset, int flags)
        throws ESMException {
        StringBuffer out = new StringBuffer("Configurations of ")
            .append(asset.generateESMOP()).append('\n');
        RM_ConfiguredScan[] configs = asset.getRM_ConfiguredScan(null);
        for (int i = 0; i < configs.length; i++) {
            DataBean[] links = configs[i].getAssociations(
                "StorEdge_RM_HostedByAgent", "Dependent", null, false, false);
            for (int j = 0; j < links.length; j++) {
                dumpLink(out, (RM_HostedByAgent) links[j], flags);
            }
        }
        return out.toString();
    }

    /**
     * Describes the configurations that the ESMOM hosts.
     * @param esmom the ESMOM (its keys set)
     * @param flags as for {@link #dumpAssetConfigs}
     * @return the description
     * @throws ESMException if the database fails
     */
    public String dumpESMOMConfigs(RM_ESMOM esmom, int flags)
        throws ESMException {
        StringBuffer out = new StringBuffer("Configurations on ESMOM ")
            .append(esmom.getName()).append('\n');
        RM_HostedByAgent query = new RM_HostedByAgent(esmom.getDelphi());
        query.setAntecedent(esmom);
        DataBean[] links = query.getMultipleInstances();
        for (int i = 0; i < links.length; i++) {
            dumpLink(out, (RM_HostedByAgent) links[i], flags);
        }
        return out.toString();
    }

    /**
     * Describes the configurations of every ESMOM.
     * @param flags as for {@link #dumpAssetConfigs}
     * @return the description
     * @throws ESMException if the database fails
     */
    public String dumpAllConfigs(int flags) throws ESMException {
        StringBuffer out = new StringBuffer();
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            DataBean[] esmoms = new RM_ESMOM(delphi).getMultipleInstances();
            for (int i = 0; i < esmoms.length; i++) {
                out.append(dumpESMOMConfigs((RM_ESMOM) esmoms[i], flags));
            }
        } finally {
            delphi.disconnectFromDatabase();
        }
        return out.toString();
    }

    /**
     * Synchronizes the links of the ESMOM; each link is committed alone, so
     * one that fails stays out of sync for the next run while the others go
     * on, and the first failure is thrown at the end.
     */
    private void synchronizeLinks(RM_ESMOM esmom, boolean force)
        throws ESMException {
        Delphi delphi = new Delphi();
        ACIDelphi agent = new ACIDelphi();
        ESMException failure = null;
        try {
            delphi.connectToDatabase();
            agent.connectToClient(esmom.getName());
            RM_ESMOM stored = new RM_ESMOM(delphi);
            stored.setName(esmom.getName());
            stored.setCreationClassName(stored.getCIMClassName());
            RM_HostedByAgent query = new RM_HostedByAgent(delphi);
            query.setAntecedent(stored);
            DataBean[] links = query.getMultipleInstances();
            for (int i = 0; i < links.length; i++) {
                RM_HostedByAgent link = (RM_HostedByAgent) links[i];
                Integer state = link.getSynchronizationState();
                if (!force && state != null && state.intValue()
                    == RM_HostedByAgent.SYNCHRONIZATIONSTATE_Synchronized) {
                    continue;
                }
                DataBean config = (DataBean) link.getDependent();
                config.setDelphi(delphi);
                try {
                    delphi.beginTransaction();
                    if (state != null && state.intValue()
                        == RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted) {
                        removeConfig(agent, link, config);
                    } else {
                        config.getInstance();
                        pushConfig(agent, config);
                        link.setSynchronizationState(
                            new Integer(RM_HostedByAgent.SYNCHRONIZATIONSTATE_Synchronized));
                        link.updateInstance();
                    }
                    delphi.commitTransaction();
                } catch (ESMException e) {
                    ACIUtil.trc.warningESM(this, "synchronization of "
                        + config.generateESMOP() + " on ESMOM "
                        + esmom.getName() + " failed: " + e.getMessage());
                    delphi.rollbackTransaction();
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
        } finally {
            agent.disconnectFromClient();
            delphi.disconnectFromDatabase();
        }
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * Writes the configuration to the ESMOM; a scan goes with its target (a
     * changed target puts its scans out of sync, ACIConfigure.modifyTarget),
     * its parameters and its scheduled activities.
     */
    private void pushConfig(ACIDelphi agent, DataBean config)
        throws ESMException {
        if (config instanceof RM_ESMOMSubscription) {
            subscribe(agent.getClient(), (RM_ESMOMSubscription) config);
            return;
        }
        if (config instanceof RM_ConfiguredScan) {
            DataBean target = (DataBean) ((RM_ConfiguredScan) config).getTarget();
            target.setDelphi(config.getDelphi());
            target.getInstance();
            setOnAgent(agent, target);
        }
        setOnAgent(agent, config);
        if (!(config instanceof RM_ConfiguredScan)) {
            return;
        }
        RM_ConfiguredScan scan = (RM_ConfiguredScan) config;
        DataBean[] params = getAssociatedParameters(scan);
        for (int i = 0; i < params.length; i++) {
            params[i].getInstance();
            setOnAgent(agent, params[i]);
            RM_ConfiguredScanParameter binding =
                new RM_ConfiguredScanParameter(scan.getDelphi());
            binding.setAntecedent(scan);
            binding.setDependent((ManagedElement) params[i]);
            setOnAgent(agent, binding);
        }
        DataBean[] activities = scan.getAssociations(
            "StorEdge_RM_ScheduledActivity", "Schedulable", null, false, false);
        for (int i = 0; i < activities.length; i++) {
            setOnAgent(agent, activities[i]);
        }
    }

    /**
     * Removes the configuration from the ESMOM (if it holds it) and the link
     * from the database; the configuration itself goes when no other agent
     * holds it.
     */
    private void removeConfig(ACIDelphi agent, RM_HostedByAgent link,
        DataBean config) throws ESMException {
        try {
            if (agent.getInstance(config) != null) {
                agent.deleteLogicalEntity(config);
            }
        } catch (DelphiException e) {
            throw new ACIRemoteOperationException(ACIResult.REMOTE_OP_DELETE,
                "deleteInstance", config.generateESMOP(), e.getMessage());
        }
        link.deleteSingleInstance();
        RM_HostedByAgent others = new RM_HostedByAgent(config.getDelphi());
        others.setDependent((LogicalElement) config);
        if (others.getMultipleInstances().length == 0 && config.instanceExists()) {
            config.deleteLogicalEntity();
        }
    }

    /**
     * Subscribes the indication server that the subscription is linked to on the ESMOM: a filter
     * of its query, a CIM-XML handler at the server's URL with the subscription's handler path,
     * and the indication subscription joining them.
     */
    private void subscribe(CIMClient client, RM_ESMOMSubscription subscription)
        throws ESMException {
        DataBean[] servers = subscription.getInstancesBy("StorEdge_RM_HostedByAgent",
            "Dependent", null, true, "StorEdge_RM_IndicationServer");
        if (servers.length == 0) {
            throw new ACIMissingObjectException("indication server of "
                + subscription.generateESMOP());
        }
        ConfigurationForSystem conf = new ConfigurationForSystem(subscription.getDelphi());
        conf.setAntecedent((ManagedElement) servers[0]);
        RM_AgentConnection server = (RM_AgentConnection)
            ((ConfigurationForSystem) conf.getMultipleInstances()[0]).getDependent();
        server.setDelphi(subscription.getDelphi());
        server.getInstance();
        String name = subscription.getName();
        try {
            CIMObjectPath filter = create(client, "CIM_IndicationFilter",
                new String[] {"Name", "Query", "QueryLanguage"},
                new Object[] {name, subscription.getQuery(), "WQL"});
            CIMObjectPath handler = create(client, "CIM_IndicationHandlerCIMXML",
                new String[] {"Name", "Destination"},
                new Object[] {name, server.getFullURL() + subscription.getHandlerUrlPath()});
            create(client, "CIM_IndicationSubscription", new String[] {"Filter", "Handler"},
                new Object[] {filter, handler});
        } catch (CIMException e) {
            throw new ACIRemoteOperationException(ACIResult.REMOTE_OP_CREATE,
                "createInstance", subscription.generateESMOP(), e.getMessage());
        }
    }

    /** Creates the instance on the ESMOM, or sets it there when it exists; its path. */
    private static CIMObjectPath create(CIMClient client, String className, String[] names,
        Object[] values) throws CIMException {
        CIMInstance instance = client.getClass(new CIMObjectPath(className), false, true, true,
            null).newInstance();
        for (int i = 0; i < names.length; i++) {
            instance.setProperty(names[i], new CIMValue(values[i]));
        }
        CIMObjectPath path = instance.getObjectPath();
        path.setNameSpace(client.getNameSpace().getNameSpace());
        try {
            client.createInstance(path, instance);
        } catch (CIMException exists) {
            client.setInstance(path, instance);
        }
        return path;
    }

    /** Sets the bean on the ESMOM, or creates it there when it is missing. */
    private void setOnAgent(ACIDelphi agent, DataBean bean) throws ESMException {
        try {
            agent.updateInstance(bean);
        } catch (DelphiException e) {
            throw new ACIRemoteOperationException(ACIResult.REMOTE_OP_SET,
                "setInstance", bean.generateESMOP(), e.getMessage());
        }
    }

    /** Adds one link and, as asked by the flags, its details. */
    private void dumpLink(StringBuffer out, RM_HostedByAgent link, int flags)
        throws ESMException {
        Object esmom = link.getAntecedent();
        DataBean config = (DataBean) link.getDependent();
        out.append("  ").append(config.generateESMOP()).append(" on ")
            .append(esmom instanceof RM_ESMOM ? ((RM_ESMOM) esmom).getName()
                : String.valueOf(esmom))
            .append(" state=").append(link.getSynchronizationState())
            .append('\n');
        if ((flags & 1) != 0) {
            config.setDelphi(link.getDelphi());
            if (config.getInstance() != null) {
                out.append("    ").append(config.toStringDebug()).append('\n');
            }
            if (config instanceof RM_ConfiguredScan) {
                DataBean[] params = getAssociatedParameters((RM_ConfiguredScan) config);
                for (int i = 0; i < params.length; i++) {
                    out.append("    parameter ").append(params[i].generateESMOP())
                        .append('\n');
                }
            }
        }
        if ((flags & 2) != 0 && esmom instanceof RM_ESMOM) {
            ACIDelphi agent = new ACIDelphi();
            try {
                agent.connectToClient(((RM_ESMOM) esmom).getName());
                out.append("    on the ESMOM: ")
                    .append(agent.getInstance(config) == null ? "missing" : "present")
                    .append('\n');
            } catch (ESMException e) {
                out.append("    on the ESMOM: not reachable (")
                    .append(e.getMessage()).append(")\n");
            } finally {
                agent.disconnectFromClient();
            }
        }
    }
}
