package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidClassNameException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.NoProviderException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.cim.ConfigurationForSystem;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScanParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IndicationServer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParameterType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerInstalledOn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerRequiresParameterType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerSupportsTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetType;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class provides the interface used to identify an Agent Support component
 * to the fabric ESM. This interface supports the registration of an ESMOM at
 * startup time, the list of available ARPSs.
 */
public class ACIRegister implements ScannerRegistrar {
    /**
     * The scanner name used when no name is supplied at registration.
     */
    private static final String DEFAULT_SCANNER_NAME = "Default";

    /**
     * The version that is associated with the DEFAULT_SCANNER_NAME scanner.
     */
    private static final String DEFAULT_SCANNER_VERSION = "1.0";

    /**
     * The name of this class.  Used in the ESM logging.
     */
    private static final String CLASS_NAME = "ACIRegister";

    /**
     * The bundle to use for all the strings of this class.  Used in
     * the ESM logging.
     */
    private static final String ACI_BUNDLE =
        "com.sun.netstorage.mgmt.component.aci.resources.aciStatus";


    /**
     * The intial size of the Vectors
     */
    private static final int INIT_VECTOR_SIZE = 10;

    /**
     * The increase in size of the Vectors
     */
    private static final int VECTOR_INCREMENT = 10;


    /**
     * Used to register a ESMOM on behalf of the fabric ESM so that the fabric
     * ESM may view the plug-ins installed in the ESMOM and manage the ESMOM
     * accordingly. The restrictive access typically associated with the ESMOM
     * should not prevent the ESMOM from being managed correctly by the fabric
     * ESM. This interface allows the caller to dictate the values of the
     * automatically filled in properties of the fabric ESM version of the
     * ESMOM.
     * @param url The URL to associate with the newly registered ESMOM.
     * @return The proxy AgentConnection DataBean that can be used by the caller
     * to save any atributes that they wish to have this newly registered ESMOM
     * know about the customer's domain.
     * @throws ACIObjectExistsException if this ESMOM was previously registered.
     * @throws ESMException on failure.
     */
    public RM_AgentConnection registerESMOM(String url)
        throws ACIObjectExistsException, ESMException {
        RM_AgentConnection arc = null;
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // prepare the ESMOM name.
            RM_ESMOM esmom = new RM_ESMOM(delphi);
            // The name is canonicalised before it becomes the key, so "host" and "host.example"
            // style spellings of one machine resolve to the same ESMOM record; unregisterESMOM
            // applies the same step so lookups match.
            url = fullyQualify(url);
            esmom.setName(url);
            esmom.setCreationClassName(esmom.getCIMClassName());
            esmom.setElementName(url);

            try {
                // putInstance raises ObjectExistsException when a record with this name and
                // creation class is already stored; that case is reported to the caller as
                // ACIObjectExistsException with the original as cause.
                esmom.putInstance();
            } catch (ObjectExistsException e) {
                ACIObjectExistsException e2 =
                    new ACIObjectExistsException(
                        "registerESMOM: " + url);
                e2.initCause(e);
                throw e2;
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ESMOM record");
                throw e1;
            }

            // link the global subscriptions to the new ESMOM
            RM_ESMOMSubscription subscription = new RM_ESMOMSubscription(
                delphi);
            // Only subscriptions flagged global are linked; non-global subscriptions are left for
            // explicit linking elsewhere.
            subscription.setGlobal(new Boolean(true));
            DataBean[] subscriptions = subscription.getMultipleInstances();
            // With no global subscriptions the array is empty and the ESMOM is simply stored with
            // no links.
            for (int i = 0; i < subscriptions.length; i++) {
                ACISubscribe.linkSubscriptionToESMOM(
                    (RM_ESMOMSubscription) subscriptions[i], esmom);
            }

            // set up the proxy AgentConnection
            RM_AgentConnection arcParam = new RM_AgentConnection(delphi);
            arcParam.setSystemCreationClassName(esmom.getCIMClassName());
            arcParam.setSystemName(esmom.getName());
            arcParam.setCreationClassName(arcParam.getCIMClassName());
            arcParam.setName(url);
            arcParam.setElementName(url);
            try {
                // Unlike the ESMOM record itself, an existing AgentConnection is not an error: the
                // stored one is loaded into arcParam and reused, so a leftover connection from an
                // earlier registration is adopted rather than duplicated.
                arcParam.putInstance();
            } catch (ObjectExistsException e) {
                // continue with the exsting AgentConnection parameter
                arcParam.getInstance();
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ESMOMConnection parameter");
                throw e1;
            }

            // create the association to the param
            ConfigurationForSystem configurationForSystemRec = new
                ConfigurationForSystem(delphi);

            // The association ties the proxy connection to the ESMOM; unregisterESMOM finds the
            // connection only through this record, so a connection without it would never be
            // deleted there.
            try {
                configurationForSystemRec.setAntecedent(esmom);
                configurationForSystemRec.setDependent(arcParam);
                configurationForSystemRec.putInstance();
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ESMOM/config association");
                throw e1;
            }

            // we need to commit in case nothing gets written later.
            try {
                delphi.commitTransaction();
                // arc is assigned only after a successful commit, so the method never returns a
                // connection whose records were not committed.
                arc = arcParam;
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("committing transaction in registerESMOM");
                throw e1;
            }
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception ignore) {
                // ignore the error.
            }
            throw e;
        } finally {
            // Runs on every path, including success and rethrow, so each call owns and releases
            // its own Delphi connection.
            delphi.disconnectFromDatabase();
        }

        return arc;
    }


    /**
     * Obtains a list of all of the currently registered ESMOMs.
     * @return A list of all ESMOM infrastructures registered with the fabric
     * ESM.
     * @throws ESMException on failure.
     */
    public RM_AgentInfrastructure[] listESMOMs() throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setCreationClassName(esmom.getCIMClassName());
            // The query matches on creation class name only, so every stored ESMOM is returned; an
            // empty array means none are registered.
            DataBean[] esmoms = esmom.getMultipleInstances();
            // The beans are copied into a typed array so callers receive RM_ESMOM instances behind
            // the RM_AgentInfrastructure[] return type.
            RM_ESMOM[] unofficial = new RM_ESMOM[esmoms.length];
            for (int i = 0; i < esmoms.length; i++) {
                unofficial[i] = (RM_ESMOM) esmoms[i];
            }
            return unofficial;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * This method unregisters the ESMOM with the provided URL from the fabric
     * ESM, removing all of the plug-in information that is associated
     * strictly with the Fabric ESM's proxy ESMOM.
     * @param url The URL of the ESMOM to remove.
     * @throws ACIObjectInUseException if the ESMOM still has active bindings.
     * @throws ESMException on failure.
     */
    public void unregisterESMOM(String url)
        throws ACIObjectInUseException, ESMException {
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();
            // Must match the canonicalisation done in registerESMOM, otherwise the name lookup
            // below misses the stored record.
            url = fullyQualify(url);

            // this is the record to delete.
            RM_ESMOM esmom = new RM_ESMOM(delphi);
            RM_ESMOM esmomDel = null;
            esmom.setName(url);
            esmom.setCreationClassName(esmom.getCIMClassName());
            try {
                // A missing record surfaces as ACIMissingObjectException, which is thrown from
                // inside this try but is not caught by the DelphiException handler.
                esmomDel = (RM_ESMOM) esmom.getInstance();
                if (esmomDel == null) {
                    throw new ACIMissingObjectException("unregisterESMOM: "
                        + url);
                }
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("unregisterESMOM: getting esmom " + url);
                throw e1;
            }

            // Any HostedByAgent association from this ESMOM to a ConfiguredScan counts as active
            // use; one such link blocks the whole unregistration before anything is deleted.
            DataBean[] actives
                = esmomDel.getInstancesBy("StorEdge_RM_HostedByAgent",
                    "Antecedent", null, true, "StorEdge_RM_ConfiguredScan");
            if (actives.length != 0) {
                throw new ACIObjectInUseException(
                    "active ESMOM may not be unregistered.");
            }

            // delete agent nodes to everything else.
            RM_HostedByAgent hbyaRec = new RM_HostedByAgent(delphi);
            hbyaRec.setAntecedent(esmomDel);
            hbyaRec.deleteMultipleLogicalEntities();

            // delete scanner associated with this agent.
            RM_ScannerInstalledOn siRec = new RM_ScannerInstalledOn(delphi);
            siRec.setAntecedent(esmomDel);
            siRec.deleteMultipleLogicalEntities();

            // pull in the connection
            ConfigurationForSystem connRelRec
                = new ConfigurationForSystem(delphi);
            connRelRec.setAntecedent(esmomDel);
            // The associations are read before they are deleted, because the dependent connection
            // beans are reached only through them.
            DataBean[] arcArray = connRelRec.getMultipleInstances();
            connRelRec.deleteMultipleLogicalEntities();
            for (int i = 0; i < arcArray.length; i++) {
                DataBean arc = (DataBean) ((ConfigurationForSystem) arcArray[i])
                    .getDependent();
                if (arc != null) {
                    // A null dependent means the association pointed at nothing resolvable; it is
                    // skipped rather than failing the unregistration.
                    arc.deleteLogicalEntity();
                }
            }

            // delete the esmom
            esmomDel.deleteLogicalEntity();

            // All deletions above become visible together here; a failure before this point is
            // rolled back in the catch below.
            delphi.commitTransaction();
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception ignore) {
                // ignore the error.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * This method allows the caller to register an arbitrary ARPS with
     * the agent infrastructure.
     * @param url The URL to associate with the newly registered ARPS.
     * @return The proxy AgentConnection DataBean that can be used by the caller
     * to save any atributes that they wish to have this newly registered ARPS
     * know about the customer's domain.
     * @throws ESMException on failure.
     * @throws ACIObjectExistsException if this ARPS has been registered
     * previously.
     */
    public RM_AgentConnection registerARP(String url)
        throws ACIObjectExistsException, ESMException {
        Delphi delphi = new Delphi();
        RM_AgentConnection arc = null;
        try {
            delphi.connectToDatabase();

            RM_ARPS arps = new RM_ARPS(delphi);
            // Same canonicalisation as registerESMOM, so the ARPS key matches what unregisterARP
            // looks up.
            url = fullyQualify(url);
            arps.setName(url);
            arps.setCreationClassName(arps.getCIMClassName());
            arps.setElementName(url);

            try {
                arps.putInstance();
            } catch (ObjectExistsException e) {
                // Here the original ObjectExistsException is not attached as cause, unlike
                // registerESMOM.
                throw new ACIObjectExistsException("registerARP: " + url);
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ARP record");
                throw e1;
            }

            // set up the proxy AgentConnection
            arc = new RM_AgentConnection(delphi);
            arc.setSystemCreationClassName(arps.getCIMClassName());
            arc.setSystemName(arps.getName());
            arc.setCreationClassName(arc.getCIMClassName());
            arc.setName(url);
            arc.setElementName(url);

            try {
                // A duplicate connection is reported as ACIObjectExistsException, other failures
                // as ESMException, and the ARPS insert above is rolled back by the outer catch.
                arc.putInstance();
            } catch (ObjectExistsException e) {
                ACIObjectExistsException e2 =
                    new ACIObjectExistsException("registerARP: create param "
                    + arc.getName());
                e2.initCause(e);
                throw e2;
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ARPS connection parameter");
                throw e1;
            }

            // create the association to the param
            ConfigurationForSystem configurationForSystemRec = new
                ConfigurationForSystem(delphi);

            try {
                configurationForSystemRec.setAntecedent(arps);
                configurationForSystemRec.setDependent(arc);
                configurationForSystemRec.putInstance();
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating ARPS/config association");
                throw e1;
            }

            delphi.commitTransaction();
        } catch (ESMException e) {
            // on failure, rollback to undo the partial registration.
            try {
                // Only DelphiException from the rollback is swallowed here; other methods ignore
                // any Exception.
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // ignore the error and keep moving.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }

        // arc is non-null here only when every step including the commit succeeded.
        return arc;
    }


    /**
     * Obtains a listing of every registered ARPS.
     * @return An array containing all of the registered ARPSs.
     * @throws ESMException on failure.
     */
    public RM_AgentInfrastructure[] listARPSs() throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_ARPS arps = new RM_ARPS(delphi);
            arps.setCreationClassName(arps.getCIMClassName());
            DataBean[] arpss = arps.getMultipleInstances();
            RM_ARPS[] unofficial = new RM_ARPS[arpss.length];
            for (int i = 0; i < arpss.length; i++) {
                unofficial[i] = (RM_ARPS) arpss[i];
            }
            return unofficial;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Removes the registration for the given ARPS.  If targets are still
     * scheduled through it, their schedules are disabled and the ARPS
     * records are kept.
     * @param moniker The unique identifier for the ARPS that you
     * would like to unregister.
     * @throws ACIMissingObjectException If the object is not found.
     * @throws ACIObjectInUseException if the agent has active schedules
     * associated with it.
     * @throws ESMException on failure.
     */
    public void unregisterARP(String moniker)
        throws ACIMissingObjectException, ESMException {
        Delphi delphi = new Delphi();

        // keep a list of the targets which may not be schedules
        //  for discovery, if any.
        int countDiscoStatus = 0;
        // Collects the element names of targets whose schedules are disabled, in the order met,
        // for the warning and the exception message below.
        Vector targetsRequiringDisableNotification = new Vector<>(
                    INIT_VECTOR_SIZE, VECTOR_INCREMENT);
        try {
            delphi.connectToDatabase();

            // Canonicalised the same way as registerARP so the stored ARPS is found.
            moniker = fullyQualify(moniker);

            // this is the record to delete.
            RM_ARPS arps = new RM_ARPS(delphi);
            RM_ARPS arpsDel = null;
            arps.setName(moniker);
            arps.setCreationClassName(arps.getCIMClassName());
            try {
                arpsDel = (RM_ARPS) arps.getInstance();
                if (arpsDel == null) {
                    throw new ACIMissingObjectException("unregisterARP: "
                        + moniker);
                }
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("unregisterARP: getting arps " + moniker);
                throw e1;
            }

            // pull in the param records (arcs).
            RM_ScannerInstalledOn siRec = new RM_ScannerInstalledOn(delphi);
            // siRec is only prepared here; its deletion happens later and only when no target is
            // scheduled.
            siRec.setAntecedent(arpsDel);
            ConfigurationForSystem connRelRec
                = new ConfigurationForSystem(delphi);
            connRelRec.setAntecedent(arpsDel);
            // The associations are read first because the connections and their scan parameters
            // are reached only through them.
            DataBean[] arcArray = connRelRec.getMultipleInstances();

            // disables the schedules of the targets scanned through this ARPS
            ACIConfigure acic = new ACIConfigure();

            // The default will force a delete of the existing schedule, if
            //  any.  Use null for the second parameter to restore
            //  the prior value.
            Boolean schedVal = new Boolean(false);

            // Once set, scheduled stays true for the rest of the loop, so every later connection
            // of this ARPS is kept as well, even ones with no scan attached.
            boolean scheduled = false;
            for (int i = 0; i < arcArray.length; i++) {
                RM_AgentConnection arc = (RM_AgentConnection)
                    ((ConfigurationForSystem) arcArray[i]).getDependent();
                if (arc != null) {
                    // the target - find it before deleting the record
                    RM_ConfiguredScanParameter csp = new
                        RM_ConfiguredScanParameter(delphi);
                    csp.setDependent(arc);
                    DataBean[] ptrArray = csp.getMultipleInstances();
                    for (int j = 0; j < ptrArray.length; j++) {
                        RM_ConfiguredScanParameter cspj =
                            (RM_ConfiguredScanParameter) ptrArray[j];
                        RM_ConfiguredScan schdParamRec =
                            (RM_ConfiguredScan) cspj.getAntecedent();
                        if (schdParamRec != null) {
                            // A scan parameter that still belongs to a ConfiguredScan means the
                            // ARPS is in use; its records are kept and the target's schedule is
                            // disabled instead.
                            scheduled = true;
                            ManagedSystemElement mse = (ManagedSystemElement)
                                schdParamRec.getTarget();
                            // Inserting at countDiscoStatus is the same as appending, since the
                            // counter always equals the list size.
                            targetsRequiringDisableNotification.add(
                                countDiscoStatus, mse.getElementName());
                            countDiscoStatus++;

                            acic.ControlTargetSchedule(mse, schedVal);
                        }

                        // if the antecedent is null, we delete the
                        //  parameter as well, since there's no physical
                        //  target attached.
                        if (schdParamRec == null) {
                            // Reached for every parameter with no scan, so all orphaned
                            // parameters are removed.
                            cspj.deleteLogicalEntity();
                        }
                    }
                }

                // now remove the param connection if possible.
                if (!scheduled && arc != null) {
                    arcArray[i].deleteLogicalEntity();
                    arc.deleteLogicalEntity();
                }
            }
            // The ARPS, its scanner installations and remaining connection associations are
            // deleted only when no target was scheduled; otherwise they remain in the database.
            if (!scheduled) {
                siRec.deleteMultipleLogicalEntities();
                connRelRec.deleteMultipleLogicalEntities();

                // remove the ARPS.
                arpsDel.deleteLogicalEntity();
            }
            // Commit happens before the in-use exception below, so the disabled schedules and any
            // deletions done so far persist even though the caller receives an exception.
            delphi.commitTransaction();

            // send the disable to the user.
            if (countDiscoStatus > 0
                && targetsRequiringDisableNotification.size() > 0) {
                // Builds "a, b, c" from the names: each name gets ", " appended, then trim drops
                // the trailing space and the check below drops the final comma.
                String targetList = new String();
                for (int i = 0; i < targetsRequiringDisableNotification.size();
                    i++) {
                    targetList = targetList.concat(
                        (String) targetsRequiringDisableNotification.get(i)
                        + ", ");
                }

                // remove the last comma, if present.
                targetList = targetList.trim();
                if (true == targetList.endsWith(",")) {
                    targetList = targetList.substring(0, (targetList.length()
                        - 1));
                }

                // send out the user message through the logging facility.
                ServiceLogUtil.lognTrace(
                    Level.WARNING,
                    ACIUtil.trc,
                    CLASS_NAME,
                    "unregisterARP",
                    ACI_BUNDLE,
                    "W_ARPS_IN_USE",
                    "Disabling scans for the following managed assets " +
                    "associated with the ARPS named " + moniker + ".",
                    targetsRequiringDisableNotification.toArray());
                // Thrown after commit and rethrown unchanged by the first catch, so this path
                // never rolls back.
                throw new ACIObjectInUseException.ARPSIsActive(moniker,
                    targetList);
            }
        } catch (ACIObjectInUseException oiue) {
            throw oiue;
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception ignore) {
                // ignore the error.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Used to register an Indication Server on behalf of the fabric ESM. This
     * interface allows the caller to dictate the values of the automatically
     * filled in properties of the fabric ESM version of the Indication Server.
     * @param server Server to register
     * @return The proxy AgentConnection DataBean that can be used by the caller
     * to save any atributes that they wish to have this newly registered
     * Indication Server know about the customer's domain.
     * @throws ACIObjectExistsException if this server was previously
     * registered.
     * @throws ESMException on failure.
     */
    public RM_AgentConnection registerIndicationServer(String server)
        throws ACIObjectExistsException, ESMException {
        Delphi delphi = new Delphi();
        RM_AgentConnection arc = null;
        try {
            delphi.connectToDatabase();

            // prepare the Indication Server record.
            RM_IndicationServer iServer = new RM_IndicationServer(delphi);
            // Only the Name key is canonicalised; ElementName and the connection below keep the
            // string exactly as given.
            iServer.setName(fullyQualify(server));
            iServer.setCreationClassName(iServer.getCIMClassName());
            iServer.setElementName(server);


            try {
                iServer.putInstance();
            } catch (ObjectExistsException e) {
                ACIObjectExistsException e2 =
                    new ACIObjectExistsException("registerIndicationServer: "
                    + server);
                e2.initCause(e);
                throw e2;
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating IndicationServer");
                throw e1;
            }

            // set up the proxy AgentConnection
            RM_AgentConnection arcParam = new RM_AgentConnection(delphi);
            arcParam.setSystemCreationClassName(iServer.getCIMClassName());
            arcParam.setSystemName(iServer.getName());
            arcParam.setCreationClassName(arcParam.getCIMClassName());
            // The connection is keyed by the raw server string, so two spellings of one host can
            // create two connections.
            arcParam.setName(server);
            arcParam.setElementName(server);

            // the connection always points at the local host.
            arcParam.setFullURL("http://localhost/");

            try {
                arcParam.putInstance();
            } catch (ObjectExistsException e) {
                ACIObjectExistsException e2 =
                    new ACIObjectExistsException(
                    "registerIndicationServer: create param: "
                        + arcParam.getName());
                e2.initCause(e);
                throw e2;
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("registerIndicationServer: "
                    + "creating AgentConnection parameter");
                throw e1;
            }

            arc = arcParam;

            // create the association to the param
            ConfigurationForSystem configurationForSystemRec = new
                ConfigurationForSystem(delphi);

            try {
                configurationForSystemRec.setAntecedent(iServer);
                configurationForSystemRec.setDependent(arc);
                configurationForSystemRec.putInstance();
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("creating iServer/config association");
                throw e1;
            }

            // Link up any existing subscriptions with the Indication
            //  Server bean.  We only do this if there's one, else we'd be
            //  creating dangling unknown references.
            if (new RM_IndicationServer(delphi).getMultipleInstances().length
                == 1) {
                DataBean[] subs =
                    new RM_ESMOMSubscription(delphi).getMultipleInstances();
                for (int i = 0; i < subs.length; i++) {
                    RM_HostedByAgent hbag = new RM_HostedByAgent(delphi);
                    hbag.setAntecedent(iServer);
                    hbag.setDependent((RM_ESMOMSubscription) subs[i]);
                    try {
                        // A duplicate association is logged and skipped so re-linking does not
                        // abort the registration; other Delphi failures still propagate.
                        hbag.putInstance();
                    } catch (ObjectExistsException ignore) {
                        // the association already exists.
                        ACIUtil.trc.fineESM(this,
                            "Subscription association exists: " + hbag);
                    }
                }
            }

            // we need to commit in case nothing gets written later.
            try {
                delphi.commitTransaction();
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("committing transaction in registerIServer");
                throw e1;
            }
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception ignore) {
                // ignore the error.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }

        return arc;
    }


    /**
     * Obtains a list of all of the currently registered Indication Servers.
     * @return A list of all Indication Servers registered with the fabric ESM.
     * @throws ESMException on failure.
     */
    public RM_AgentInfrastructure[] listIndicationServers()
        throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_IndicationServer server = new RM_IndicationServer(delphi);
            server.setCreationClassName(server.getCIMClassName());
            DataBean[] iServers = server.getMultipleInstances();
            RM_IndicationServer[] unofficial =
                new RM_IndicationServer[iServers.length];
            for (int i = 0; i < iServers.length; i++) {
                unofficial[i] = (RM_IndicationServer) iServers[i];
            }
            return unofficial;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * This method unregisters the Indication Server with the provided URL from
     * the fabric ESM, removing the Indication Server plug-in information that
     * is associated strictly with the Fabric ESM's proxy.
     * @param server Server to unregister
     * @throws ACIMissingObjectException If the object is not found.
     * @throws ESMException on failure.
     */
    public void unregisterIndicationServer(String server)
        throws ACIMissingObjectException, ESMException {
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // this is the record to delete.
            RM_IndicationServer iServer = new RM_IndicationServer(delphi);
            RM_IndicationServer iServerDel = null;
            // Uses the same canonicalised Name as registerIndicationServer.
            iServer.setName(fullyQualify(server));
            iServer.setCreationClassName(iServer.getCIMClassName());
            try {
                iServerDel = (RM_IndicationServer) iServer.getInstance();
                if (iServerDel == null) {
                    throw new ACIMissingObjectException(
                        "unregisterIndicationServer: "
                        + server);
                }
            } catch (DelphiException e) {
                ESMException e1 = new ESMException(ESMResult.FAILED, e);
                e1.addDebugMessage("unregisterIndicationServer: "
                    + "getting server " + server);
                throw e1;
            }

            // pull in the connection
            ConfigurationForSystem connRelRec
                = new ConfigurationForSystem(delphi);
            connRelRec.setAntecedent(iServerDel);
            // Read before deleting the associations, since the connection beans are reached only
            // through them.
            DataBean[] arcArray = connRelRec.getMultipleInstances();
            connRelRec.deleteMultipleLogicalEntities();
            for (int i = 0; i < arcArray.length; i++) {
                DataBean arc = (DataBean) ((ConfigurationForSystem) arcArray[i])
                    .getDependent();
                if (arc != null) {
                    arc.deleteLogicalEntity();
                }
            }

            // Delete the subscription associations to the server
            RM_HostedByAgent hbag = new RM_HostedByAgent(delphi);
            hbag.setAntecedent(iServerDel);
            // Removes the subscription links created at registration so none point at the deleted
            // server.
            hbag.deleteMultipleLogicalEntities();

            // delete the server
            iServerDel.deleteLogicalEntity();

            delphi.commitTransaction();
        } catch (ESMException e) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception ignore) {
                // ignore the error.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Obtains a listing of every registered agent infrastructure.
     * @return An array containing all of the registered agent infrastructures.
     * @throws ESMException on failure.
     */
    public RM_AgentInfrastructure[] listAgentInfrastructure()
        throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_AgentInfrastructure agent = new RM_AgentInfrastructure(delphi);
            agent.setCreationClassName(agent.getCIMClassName());
            // Queried by the base class's creation class name, so the result depends on how
            // subclasses such as ESMOM and ARPS records are stored; with none it returns an empty
            // array.
            DataBean[] ai = agent.getMultipleInstances();
            RM_AgentInfrastructure[] unofficial
                = new RM_AgentInfrastructure[ai.length];
            for (int i = 0; i < ai.length; i++) {
                unofficial[i] = (RM_AgentInfrastructure) ai[i];
            }
            return unofficial;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * This method adds a new scanner to the system. It associates the plug-in
     * with the DataBeans that represents it in the system as well as creates
     * the RM_Scanner and RM_ScannerInstalledOn records; the scanner's own
     * registration describes its capabilities.
     * @param scannerClassName The name of the class that represents this
     * scanner.
     * @param scannerName An arbitrary name assign to this scanner instance.
     * If null, the default scanner DB name will be used instead
     * ("Default").
     * @param scannerVersion The version of this scanner.  If null, the
     * default version ("1.0") will be used instead.
     * @param agentInfrastructureClassName The name of the infrastructure class
     * type that the scanner will run in.  This can be
     * RM_AgentInfrastructure, RM_ARPS
     * (or derived), or RM_ESMOM.
     * @param agentInfrastructureName The name of the infrastructure instance
     * that the scanner will run in.
     * @param params A set of name/value pairs used to describe any requires
     * parameters needed to allow the Scanner to scan a target.  There
     * should be both a name and a value for each entry.
     * @throws ESMException on failure.
     */
    public void registerScanner(String scannerClassName,
                                String scannerName,
                                String scannerVersion,
                                String agentInfrastructureClassName,
                                String agentInfrastructureName,
                                Map params)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();
            // The class name is resolved to a bean at run time; a name that yields anything other
            // than an RM_Scanner is rejected before any write.
            DataBean retVal = BaseDataBean.createDataBean(scannerClassName,
                delphi);


            // verify that we have one that we can work with.
            if (!(retVal instanceof RM_Scanner)) {
                throw new InvalidClassNameException(scannerClassName
                    + " is not a subclass of RM_Scanner");
            }
            RM_Scanner newScanner = (RM_Scanner) retVal;

            retVal = BaseDataBean.createDataBean(
                agentInfrastructureClassName, delphi);

            // A null infrastructure name is rejected here because it is the lookup key below.
            if (!(retVal instanceof RM_AgentInfrastructure)
                || (agentInfrastructureName == null)) {
                throw new InvalidValueException("Class = " +
                    agentInfrastructureClassName + " ClassName = " +
                    agentInfrastructureName);
            }

            RM_AgentInfrastructure parentEntity =
                (RM_AgentInfrastructure) retVal;

            parentEntity.setName(agentInfrastructureName);
            parentEntity.setCreationClassName(parentEntity.getCIMClassName());
            // The infrastructure must already be registered; the scanner is never installed on an
            // unknown host.
            DataBean entity = parentEntity.getInstance();
            if (entity == null) {
                throw new ACIMissingObjectException("registerScanner: "
                    + agentInfrastructureName);
            }


            // set up the parameters and target types for the scanner
            try {
                // register runs before the defaults below, so values it sets for name, version or
                // creation class take priority over the arguments.
                newScanner.register(this, parentEntity, params);
            } catch (NoProviderException noProv) {
                // this is ok since we allow custom scanners.
                ACIUtil.trc.fineESM(this,
                    "No provider associated with" + "this scanner: "
                    + newScanner);
            }

            // make sure that the base scanner record is created.
            if (newScanner.getCreationClassName() == null) {
                newScanner.setCreationClassName(newScanner.getCIMClassName());
            }
            if (newScanner.getName() == null) {
                if (scannerName != null) {
                    newScanner.setName(scannerName);
                } else {
                    // make sure the default scanner name is used.
                    newScanner.setName(DEFAULT_SCANNER_NAME);
                }
            }
            if (newScanner.getVersion() == null) {
                if (scannerVersion != null) {
                    newScanner.setVersion(scannerVersion);
                } else {
                    // make sure the default scanner version is used.
                    newScanner.setVersion(DEFAULT_SCANNER_VERSION);
                }
            }
            // updateInstance is used rather than putInstance so registering an existing scanner
            // again updates it instead of failing.
            newScanner.updateInstance();

            // now update the scanner installed on record
            RM_ScannerInstalledOn si = new RM_ScannerInstalledOn(delphi);
            si.setAntecedent(parentEntity);
            si.setDependent(newScanner);
            // Same update semantics for the installation link, so re-registration on the same host
            // is idempotent.
            si.updateInstance();

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Returns a list of all registered scanners in the system.
     * @return An array of all RM_Scanner records in the database.
     * @throws ESMException on failure.
     */
    public RM_Scanner[] listScanners() throws ESMException {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_Scanner scnr = new RM_Scanner(delphi);
            // No creation class is set, so every stored scanner bean is returned.
            DataBean[] scanners = scnr.getMultipleInstances();
            RM_Scanner[] unofficial = new RM_Scanner[scanners.length];
            for (int i = 0; i < scanners.length; i++) {
                unofficial[i] =  (RM_Scanner) scanners[i];
            }

            return unofficial;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Returns a list of the scanners associated with a given
     * infrastructure object.
     * @param agent The infrastructure object.
     * @return An array sized to the number of plug-ins installed in the
     * given infrastructure record; its entries are not filled in.
     * @throws ESMException on failure.
     */
    public RM_Scanner[] listScanners(RM_ESMOM agent) throws ESMException {
        // A null agent falls back to listing every scanner in the system.
        if (agent == null) {
            return listScanners();
        }

        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();

            // get the list of scanner installed in the esmom.
            DataBean[] dbAssocs
                = agent.getAssociations("StorEdge_RM_InstalledPlugIn",
                    "ESMOM", null, false, false);
            // The array has one slot per InstalledPlugIn association but the loop leaves every
            // slot null; callers get only the count.
            RM_Scanner[] scanners = new RM_Scanner[dbAssocs.length];
            for (int i = 0; i < dbAssocs.length; i++) {
                // the associated scanners are not resolved.
            }

            return scanners;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Removes the installation and configuration records associated with
     * the scanner, as well as the scanner record itself.  This is something
     * that should rarely if ever be needed unless we've got our data model
     * messed up.
     * @param scannerName The name of the scanner to remove.
     * @param publicVersion the version of the scanner (not used).
     * @throws ESMException on failure.
     */
    public void unregisterScanner(String scannerName, String publicVersion)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // grab the appropriate scanner and related references.
            RM_Scanner scannerToUnreg
                = ACIUtil.getScannerFromId(scannerName, delphi);

            // is the pointed at anything?
            //
            // It's best we don't let the caller remove anything still
            //  possibly in use.
            if (scannerToUnreg.getInstancesByRM_ConfiguredScanScanner(null)
                .length != 0) {
                throw new ACIObjectInUseException(
                    "active scanner may not be unregistered.");
            }

            // delete scanner installation nodes to everything else.
            RM_ScannerInstalledOn siRec = new RM_ScannerInstalledOn(delphi);
            siRec.setDependent(scannerToUnreg);
            siRec.deleteMultipleLogicalEntities();

            // pull in the connection
            ConfigurationForSystem configRec
                = new ConfigurationForSystem(delphi);
            configRec.setAntecedent(scannerToUnreg);
            // Read before deleting, since the dependent connections are reached only through these
            // associations.
            DataBean[] arcArray = configRec.getMultipleInstances();
            configRec.deleteMultipleLogicalEntities();
            for (int i = 0; i < arcArray.length; i++) {
                DataBean arc = (DataBean) ((ConfigurationForSystem) arcArray[i])
                    .getDependent();
                if (arc != null) {
                    arc.deleteLogicalEntity();
                }
            }

            scannerToUnreg.deleteLogicalEntity();

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Adds a support entry to the database for the given scanner and
     * given target. This is used during the start-up sequence of your
     * ESMOM.  Note that if this target extends another target of which there
     * is an existing scanner, it is assumed that the scanner will be able to
     * scan the derived targets.
     * @param scannerName The name of the scanner that will be associated to the
     * given target.
     * @param targetClass The target to associate to the scanner.
     * @throws ESMException on failure.
     */
    public void registerScannerSupport(String scannerName, String targetClass)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // grab the appropriate scanner and related references.
            RM_Scanner scannerRef
                = ACIUtil.getScannerFromId(scannerName, delphi);
            // The scanner must already be stored; support entries for an unknown scanner are
            // refused.
            if (null == scannerRef.getInstance()) {
                throw new ACIMissingObjectException(
                    "registerScannerSupport: " + scannerRef.getName());
            }

            // The overload writes through the scanner's own Delphi, which is this transaction, so
            // the commit below covers its records.
            registerScannerSupport(scannerRef, targetClass);

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Adds a support entry to the database for the given scanner and
     * given target. This is used during the start-up sequence of your
     * ESMOM.  Note that if this target extends another target of which there
     * is an existing scanner, it is assumed that the scanner will be able to
     * scan the derived targets.
     * @param scannerRef The target scanner that will be associated to the
     * given target.
     * @param targetName The target to associate to the scanner.
     * @throws InvalidClassNameException If the string targetClass
     * does not contain the name of a derivative of ManagedSystemElement.
     * @throws ESMException on failure.
     */
    public void registerScannerSupport(RM_Scanner scannerRef,
                                       String targetName)
        throws ESMException {
        // This overload neither commits nor rolls back; the caller's transaction on scannerRef's
        // Delphi owns its writes.
        SqlUtilities sqlUtil;

        // The comma that separates the items in the inheritance ancestors
        //  in the resultant string
        final String delimiter = ",";
        final String msedbQteChar = "'";
        final String nullString = "";
        List msedList = new ArrayList();
        Delphi delphi = scannerRef.getDelphi();

        sqlUtil = new SqlUtilities(delphi.getConnection());

        // ensure that mseName is in fact a derived value of
        //  ManagedSystemElement
        DataBean mseCheck = BaseDataBean.createDataBean(targetName, delphi);
        // Only ManagedSystemElement subclasses can be targets; any other class name fails before
        // any write.
        if (!(mseCheck instanceof ManagedSystemElement)) {
            throw new InvalidClassNameException(targetName
                + " is not a subclass of CIM_ManagedSystemElement");
        }

        // add the target.  We need this at least in RM_TargetType
        //  so that we can then create the ScannerSupportsTarget
        //  references.
        RM_TargetType targetType = new RM_TargetType(delphi);
        targetType.setTargetType(targetName);
        // The target row is inserted only when missing, so repeated registration is harmless.
        if (null == targetType.getInstance()) {
            targetType.putInstance();
        }

        // Now that we've added the target, we now add all of the
        //  potential subclasses of said target.

        // Use the SqlUtilities to grab the child classes.
        String derivedClasses = sqlUtil.getDerivedClassNames(targetName);

        // convert the derived classes string to a
        //  ManagedSystemElement[]. Break up the list of class names into
        //  it's individual class names, convert each class name into a
        //  DataBean and then convert the list of DataBeans into an
        //  array of ManagedSystemElements.
        StringTokenizer st = new StringTokenizer(derivedClasses, delimiter);
        String curr;
        DataBean currDBean;
        while (st.hasMoreTokens()) {
            curr = st.nextToken();
            // Strips the single quotes and surrounding spaces so the token is a bare class name
            // usable by createDataBean.
            curr = curr.replaceAll(msedbQteChar, nullString).trim();
            currDBean = BaseDataBean.createDataBean(curr, delphi);
            msedList.add(currDBean);
        }

        // Throws ArrayStoreException if any derived name maps to a bean that is not a
        // ManagedSystemElement.
        ManagedSystemElement[] mseList2 = (ManagedSystemElement[])
            msedList.toArray(new ManagedSystemElement[0]);

        // Now, we create the target reference for each of the
        //  managed system elements in mseList2 and map the given scanner
        //  to that entry.  We first add the target reference (assuming
        //  it's not there) then add the scanner association.
        RM_TargetType targetRec = new RM_TargetType(delphi);
        RM_ScannerSupportsTarget sstRec = new RM_ScannerSupportsTarget(delphi);
        // Only the derived classes listed are linked here; the base target itself gets its
        // RM_TargetType row above but no support link in this loop unless it appears in that list.
        for (int i = 0; i < mseList2.length; i++) {
            // The same two beans are reused each pass, with keys reset on every iteration.
            targetRec.setTargetType(mseList2[i].getCIMClassName());
            if (null == targetRec.getInstance()) {
                targetRec.putInstance();
            }

            // at this point we insist this guy is here
            sstRec.setAntecedent(targetRec);
            sstRec.setDependent(scannerRef);
            // updateInstance makes the link idempotent when the pair already exists.
            sstRec.updateInstance();
        }
    }

    /**
     * Generates a list of derived classes for the base targetClassName. Then
     * adds a support entry to the database for each scanner which supports
     * the base classes for the given target.
     * @param targetClassName The target type to begin with
     * @throws ESMException on failure.
     */
    public void updateTargetSupport(String targetClassName)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // fund what we have.
            DataBean targetClassInstance =
                BaseDataBean.createDataBean(targetClassName, delphi);
            // Rejects non-ManagedSystemElement classes before any write, as in
            // registerScannerSupport.
            if (!(targetClassInstance instanceof ManagedSystemElement)) {
                throw new InvalidClassNameException(targetClassName
                    + " is not a subclass of CIM_ManagedSystemElement");
            }

            // add the target
            RM_TargetType targetType = new RM_TargetType(delphi);
            targetType.setTargetType(targetClassName);
            if (null == targetType.getInstance()) {
                targetType.putInstance();
            }

            // create the derived class entries for targetClassName
            //  and adjust the ScannerSupportsTarget records.
            updateTargetSupport((ManagedSystemElement) targetClassInstance);

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Generates a list of derived classes for the base targetClassName. Then
     * adds a support entry to the database for each scanner which supports
     * the base classes for the given target.
     * @param targetDBean The target type to begin with
     * @throws ESMException on failure.
     */
    public void updateTargetSupport(ManagedSystemElement targetDBean)
        throws ESMException {
        final Delphi delphi = targetDBean.getDelphi();
        final ManagedSystemElement rootBean =
            new ManagedSystemElement(delphi);
        final RM_TargetType targetTypeBean = new RM_TargetType(delphi);
        final RM_Classes classesBean = new RM_Classes(delphi);

        // pull in the class field from the given mse.
        // we make the assumption that the caller added us to
        //  the database.
        String targetClassName = targetDBean.getCIMClassName();
        String parentClassName;

        // pull back the parent reference
        RM_TargetType targetBean = new RM_TargetType(delphi);
        targetBean.setTargetType(targetClassName);
        // Stores the target row if missing, since support links are attached to it below.
        targetBean.updateInstance();

        // walk up the class hierarchy until the root class is reached.
        while (!targetClassName.equals(rootBean.getCIMClassName())) {
            classesBean.setClassName(targetClassName);
            classesBean.getInstance();

            parentClassName = classesBean.getParentClassName();
            targetTypeBean.setTargetType(parentClassName);
            RM_TargetType parentTypeBean =
                (RM_TargetType) targetTypeBean.getInstance();

            // get the associated scanners and add entries for the target
            //  on a one-to-one basis.
            if (null != parentTypeBean) {
                RM_Scanner[] scanners =
                    parentTypeBean.getInstancesByRM_ScannerSupportsTarget(
                    null);
                if (scanners.length != 0) {
                    for (int i = 0; i < scanners.length; i++) {
                        RM_ScannerSupportsTarget sst =
                            new RM_ScannerSupportsTarget(delphi);
                        // Every scanner that supports any ancestor is linked to this target;
                        // updateInstance avoids duplicates when a scanner supports several
                        // ancestors.
                        sst.setAntecedent(targetBean);
                        sst.setDependent(scanners[i]);
                        sst.updateInstance();
                    }
                }
            }

            targetClassName = parentClassName;
        }
    }

    /**
     * Now adds a RM_ScannerRequiresParameterType record to the database for
     * the given scanner.
     * @param scannerName The name of the scanner that will be associated to the
     * given target.
     * @param requiredParameterType The required parameter that will be added
     * to the ScannerRequiresParameterType reference.
     * @param requiredParameterCount The number of params required.
     * @throws ESMException on failure.
     */
    public void addScannerRequiredParam(String scannerName,
                                        String requiredParameterType,
                                        int requiredParameterCount)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // grab the appropriate scanner name.
            RM_Scanner scannerObject
                = ACIUtil.getScannerFromId(scannerName, delphi);

            // Without the scanner, the RM_ScannerRequiresParameterType record
            //  is useless.  This check is mostly for programmer sanity.
            if (null == scannerObject.getInstance()) {
                throw new ACIMissingObjectException(
                    "addScannerRequiredParam: "
                + scannerObject.getName());
            }

            addScannerRequiredParam(scannerObject, requiredParameterType,
                requiredParameterCount);

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Now adds a RM_ScannerRequiresParameterType record to the database for the
     * given scanner.  The scanner is given instead of the name
     * @param scannerObject The scanner databean.
     * @param requiredParameterType The required parameter that will be added to
     * the ScannerRequiresParameterType reference.
     * @param requiredParameterCount The number of params required.
     * @throws ESMException on failure.
     */
    public void addScannerRequiredParam(RM_Scanner scannerObject,
                                        String requiredParameterType,
                                        int requiredParameterCount)
        throws ESMException {
        addScannerRequiredParam(scannerObject, requiredParameterType,
            requiredParameterCount, null);
    }


    /**
     * Now adds a RM_ScannerRequiresParameterType record to the database for the
     * given scanner.  The scanner is given instead of the name.  This
     * allows the caller to add a filter to this parameter use.
     * @param scannerObject The scanner databean.
     * @param requiredParameterType The required parameter that will be added to
     * the ScannerRequiresParameterType reference.
     * @param requiredParameterCount The number of params required.
     * @param targetFilter the SQL expression that describes the
     * subset of targets that can use this required param type.
     * @throws ESMException on failure.
     */
    public void addScannerRequiredParam(RM_Scanner scannerObject,
                                        String requiredParameterType,
                                        int requiredParameterCount,
                                        String targetFilter)
        throws ESMException {
        Delphi delphi = scannerObject.getDelphi();

        // grab the appropriate parameter type name
        RM_ParameterType parameterRef = new RM_ParameterType(delphi);
        parameterRef.setParameterType(requiredParameterType);
        // The parameter type row is created only when missing, so many scanners can share one
        // type.
        if (null == parameterRef.getInstance()) {
            parameterRef.putInstance();
        }

        // add the association to the database and update in case
        //  there's a mistake.
        RM_ScannerRequiresParameterType scannerS2PRec = new
        RM_ScannerRequiresParameterType(
            delphi);
        scannerS2PRec.setAntecedent(scannerObject);
        scannerS2PRec.setDependent(parameterRef);


        // Note that the java.lang.Long and java.lang.Integer types
        //  are wrappers around the primitve types.
        if (0 == requiredParameterCount) {
            requiredParameterCount = 1; // default
        }
        // Widens the int to the Long the bean expects, e.g. 3 becomes 3L.
        Long longTranslate = new Long(new Integer(requiredParameterCount)
            .longValue());
        scannerS2PRec.setRequiredParameterCount(longTranslate);

        // now set the target filter (assuming it's non-null)
        if (targetFilter != null) {
            scannerS2PRec.setTargetFilter(targetFilter);
        }

        // updateInstance lets a repeated call overwrite the count and filter of an existing
        // scanner/type pair.
        scannerS2PRec.updateInstance();
    }


    /**
     * Now adds an association that notifies the caller that
     * scannerName is dependent on scannerDependsOn.
     * @param scannerName The name of the scanner that will be
     * associated to the given target.
     * @param scannerDependsOn The name of the scanner that scannername
     * depends on.
     * @throws ESMException on failure.
     */
    public void addScannerDependency(String scannerName,
                                     String scannerDependsOn)
        throws ESMException {
        // set up the transaction.
        Delphi delphi = new Delphi();

        try {
            delphi.connectToDatabase();

            // grab the appropriate scanner name.
            RM_Scanner scannerObject = ACIUtil.getScannerFromId(
                scannerName, delphi);
            RM_Scanner dependencyObject = ACIUtil.getScannerFromId(
                scannerDependsOn, delphi);

            addScannerDependency(scannerObject, dependencyObject);

            delphi.commitTransaction();
        } catch (ESMException e) {
            // discard the changes on failure.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException ignore) {
                // oh well.
            }
            throw e;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Now adds an association that notifies the caller that
     * scannerObject is dependent on dependencyObject.
     * @param scannerObject The name of the scanner that will be associated
     * to the given target.
     * @param dependencyObject The name of the scanner that scannername
     * depends on.
     * @throws ESMException on failure.
     */
    public void addScannerDependency(RM_Scanner scannerObject,
                                     RM_Scanner dependencyObject)
        throws ESMException {
        // Writes through scannerObject's Delphi; the caller owns commit and rollback.
        scannerObject.addInstanceByRM_ScannerDependsOnDependent(
            dependencyObject);
    }


    /**
     * Fully qualifies the given hostname, or returns the given hostname back
     * if it cannot be qualified.
     * @param hostname The hostname to qualify.
     * @return The qualified hostname or given string onn failure.
     */
    public static String fullyQualify(String hostname) {
        // getByName resolves through the platform name service, so this call can block on a
        // lookup; an address literal is accepted as is.
        try {
            InetAddress ia = InetAddress.getByName(hostname);
            // getCanonicalHostName returns the textual IP address when the reverse lookup fails or
            // is not permitted, so the result can be an address rather than a name.
            hostname = ia.getCanonicalHostName();
        } catch (UnknownHostException e) {
            // just return what was given.
        }

        return hostname;
    }
}
