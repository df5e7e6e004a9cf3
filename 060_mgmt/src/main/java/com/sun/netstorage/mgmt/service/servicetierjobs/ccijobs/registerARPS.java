/*
 * Registers an ARPS, or updates its connection details if it is already registered. The
 * constructor requires four string parameters. execute first asks ACIRegister to register the
 * ARPS. If it already exists, updateAgentConnectionEntry sends a rebuilt agent connection through
 * ACIConfigure and resynchronizes the ESMOMs. Otherwise the returned connection gets a
 * host-qualified URL and the credentials, and is saved in a transaction on the connection's own
 * Delphi, which the finally block disconnects. qualifyURL is public and static, and fully
 * qualifies the host part of either a full URL or a "host:rest" string.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs;

import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.result.ESMInvalidObjectException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.CCIJobConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Job that registers an ARPS and stores its connection details,
 * or updates them if the ARPS is already registered.
 *
 */
public class registerARPS extends Esm20ServiceJob implements CCIJobConstants {

    /**
     * All four fields are read from jobParameters in the constructor and are non-null once it
     * returns.
     */
    String arpsName;
    String arpsURL;
    String userName;
    String password;

    /**
     * Create a registerARPS object with the supplied parameters.
     * @param id used to track the job
     * @param name job name
     * @param priority job priority
     * @param jobManager the job service running this job
     * @param jobs job ids
     * @param taskName name of task
     * @param jobClassName class name of the job
     * @param jobParameters parameters for the job
     * @throws ESMException upon error
     */
    public registerARPS(String id,
                        String name,
                        int priority,
                        MiddleTierJobService jobManager,
                        String[] jobs,
                        String taskName,
                        String jobClassName,
                        Map jobParameters) throws ESMException {
        super(id, name, priority, jobManager, jobs, taskName, jobClassName,
            jobParameters);

        arpsName = (String)jobParameters.get("arpsName");
        arpsURL = (String)jobParameters.get("arpsURL");
        userName = (String)jobParameters.get("userName");
        password = (String)jobParameters.get("password");

        // Any missing parameter aborts construction with ESMInvalidObjectException, so execute
        // never sees a null field.
        if (null == arpsName ||
            null == arpsURL ||
            null == userName ||
            null == password) {
            // Trace the error and throw that exception
            tracer.infoESM(this, "Required parameter missing -- failed to register an ARPS");
            throw new ESMInvalidObjectException("Missing required parameter.");
        }

        ServiceJob.dumpFields(this);
        tracer.infoESM(this, "Attempting to register an ARPS");

    }

    /**
     * Execution method invoked by the job manager
     * @return result of execution
     * @throws ESMException upon failures
     */
    protected ESMResult execute() throws ESMException {

        ACIRegister registrar = new ACIRegister();
        RM_AgentConnection ac = null;
        try {
            try {
                // On this path ac holds the connection to fill in; on the exists path ac stays
                // null.
                ac = registrar.registerARP(arpsName);
            } catch(ACIObjectExistsException e) {
                // If the ARPS exists, update it with the supplied instance information

                tracer.infoESM(this, "ARPS instance already exists --");

                try {
                    // ObjectExistsException from the update is ignored, so the job still returns
                    // SUCCESS. Any other ESMException is traced and rethrown.
                    updateAgentConnectionEntry();
                } catch (ObjectExistsException e1) {
                    // Ignored.
                } catch (ESMException e2) {
                    tracer.severeESM(this.getClass(), e2.getLocalizedMessage());
                    throw e2;
                }

                return ESMResult.SUCCESS;
            }

            // A null connection from the registrar is reported as a missing object.
            if (null == ac) {
                throw new ACIMissingObjectException("registerACI");
            }

            // The host is fully qualified before it is stored. For example, "host:5988" is stored
            // as fullyQualify("host") + ":5988".
            ac.setFullURL(qualifyURL(arpsURL));
            ac.setUsername(userName);
            ac.setPassword(password);

            // This connection, opened on the bean's own Delphi, is the one the finally block
            // checks and disconnects.
            Delphi myDelphi = ac.getDelphi();
            myDelphi.connectToDatabase();
            myDelphi.beginTransaction();

            // A DelphiException rolls the transaction back before it is rethrown.
            try {
                ac.updateInstance();
                myDelphi.commitTransaction();
            } catch (DelphiException e) {
                myDelphi.rollbackTransaction();
                throw e;
            }

            tracer.infoESM(this, "Completed ARPS registration.");
            return ESMResult.SUCCESS;
        } finally {
            // ac is null after the exists path or a null result, so nothing is disconnected then.
            // A disconnect failure is traced, not thrown.
            if ((null != ac) &&
                (null != ac.getDelphi()) &&
                (ac.getDelphi().isConnected())) {
                try {
                    ac.getDelphi().disconnectFromDatabase();
                } catch (DelphiException de) {
                    tracer.severeESM(this.getClass(), de.getMessage(), de);
                }
            }
        }
    }

    /**
     * The bean's keys are built from arpsName: the system creation class is RM_ARPS's CIM class,
     * and SystemName, Name and ElementName are all arpsName. The URL is set from arpsURL as given,
     * without qualifyURL.
     */
    private void updateAgentConnectionEntry() throws ESMException {
        Delphi delphi = new Delphi();
        RM_AgentConnection ac = new RM_AgentConnection(delphi);
        ac.setSystemCreationClassName((new RM_ARPS(delphi)).getCIMClassName());
        ac.setSystemName(arpsName);
        ac.setCreationClassName(ac.getCIMClassName());
        ac.setElementName(arpsName);
        ac.setName(arpsName);
        ac.setFullURL(arpsURL);
        ac.setUsername(userName);
        ac.setPassword(password);

        ACIConfigure configure = new ACIConfigure();
        ACISynchronize sync = new ACISynchronize();
        try {
            configure.modifyParameter(ac);
            // All ESMOMs are resynchronized after the parameter change.
            new ACISynchronize().synchronizeESMOMs();
        } catch (ESMException e) {
            tracer.severeESM(this.getClass(), e.getMessage(), e);
            throw e;
        }
    }

    public static String qualifyURL(String url) {
        try {
            URL local = new URL(url);
            String host = local.getHost();
            String fullHost = ACIRegister.fullyQualify(host);
            URL qualified = new URL(local.getProtocol(),
                fullHost,
                local.getPort(),
                local.getFile());
            // External form of the rebuilt URL with the fully qualified host.
            return qualified.toExternalForm();
        } catch (MalformedURLException mue) {
            // Not a full URL: qualify the part before the first colon as host.
            int colon = url.indexOf(':');
            // If there is no colon, the string is returned unchanged.
            if (colon == -1) {
                return url;
            } else {
                // Splits at the first colon, keeping the colon in b.
                String a = url.substring(0, colon);
                String b = url.substring(colon);
                String fullHost = ACIRegister.fullyQualify(a);
                return fullHost + b;
            }
        }
    }

    private static String strTracer = registerARPS.class.getName();
    private static ESMTracer tracer = new ESMTracer(strTracer);
}
