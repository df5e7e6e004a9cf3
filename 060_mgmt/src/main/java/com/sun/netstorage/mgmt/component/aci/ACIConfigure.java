package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.NoProviderException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScanParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Date;
import java.util.Map;

/**
 * Executable for creating and editing scan configurations.
 */
public class ACIConfigure {

    /**
     * grab target and scanner given their ids
     * @param targetId id of target -- must have corresponding ScanTarget DB row
     * @param scannerId id of scanner -- must have corresponding Scanner DB row
     * @param configName name of the configuration
     * @param esmomName name of ESMOM -- must have unique ESMOM DB row
     * @return the new configuration
     * @throws ACIObjectExistsException if config already exists for given
     * combination
     * @throws ESMException if something bad happens
     */
    public RM_ConfiguredScan configureScan(String targetId, String scannerId,
                                        String configName, String esmomName) 
        throws ACIObjectExistsException, ESMException {

        // Each id-based entry point opens its own Delphi session and commits or rolls back as one
        // unit; the object-based overloads it calls never commit themselves.
        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ManagedSystemElement target =
                ACIUtil.getTargetFromId(targetId, delphi);

            RM_Scanner scanner = ACIUtil.getScannerFromId(scannerId, delphi);

            RM_ESMOM esmom = new RM_ESMOM(delphi);
            esmom.setName(esmomName);
            esmom.setCreationClassName(esmom.getCIMClassName());
            // The name plus creation class name acts as the lookup key; a null instance means no
            // such ESMOM row, and this fails before any configuration row is written.
            if (esmom.getInstance() == null) {
                throw new ACIMissingObjectException("no ESMOM with name "
                                + esmomName);
            }

            RM_ConfiguredScan result =
                configureScan(target, scanner, configName, esmom);

            // Committed only after the configuration and its HostedByAgent link both succeed, so a
            // failure in either leaves nothing behind.
            delphi.commitTransaction();

            return result;

        } catch (ESMException ese) {
            // A failed rollback is swallowed so the original ESMException reaches the caller
            // instead of the rollback error.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            throw ese;
        } finally {
            // Runs on success and on failure, including exceptions that are not ESMExceptions and
            // so skip the rollback above.
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Create scan configuration for given target and suitable scanner
     * @param target target to run against
     * @param scanner scanner to use
     * @param name name of the configuration
     * @param esmom ESMOM that hosts the configuration
     * @return the new configuration
     * @throws ACIObjectExistsException if config already exists for given
     * combination
     * @throws ESMException if something bad happens
     */
    public RM_ConfiguredScan configureScan(ManagedSystemElement target,
                               RM_Scanner scanner,
                               String name,
                               RM_ESMOM esmom)
        throws ACIObjectExistsException, ESMException {
        
        // Passes null params; the five-argument overload never reads params, so preconfigured
        // parameters are applied only through applyPreconfiguredParameters.
        return configureScan(target, scanner, name, esmom, null);
    }

    /**
     * Create scan configuration for given target and suitable scanner
     * @param target target to run against
     * @param name name of the configuration
     * @param esmom ESMOM that hosts the configuration
     * @param scanner scanner to use
     * @param params parameter preconfiguration map (not used here)
     * @return the new configuration
     * @throws ACIObjectExistsException if config already exists for given
     * combination
     * @throws ESMException if something bad happens
     */
    public RM_ConfiguredScan configureScan(ManagedSystemElement target,
                               RM_Scanner scanner,
                               String name,
                               RM_ESMOM esmom,
                               Map params)
        throws ACIObjectExistsException, ESMException {
        
        // Uses the target's session, so all writes join the caller's transaction; nothing here
        // commits.
        Delphi delphi = target.getDelphi();

        try { 

            // Create configuration
            RM_ConfiguredScan configuration =
                new RM_ConfiguredScan(delphi);

            String configName = name;
            // A null or empty name becomes "default", so unnamed configurations for the same
            // target and scanner collide on the same key.
            if (configName == null || configName.length() == 0) {
                configName = "default";
            }
            // Validate that all goes good.
            if (!target.instanceExists()) {
                throw new ACIMissingObjectException("Target does not exist: "
                                                    + target);
            }
            if (!scanner.instanceExists()) {
                throw new ACIMissingObjectException("Scanner does not exist: "
                                                    + scanner);

            }

            // Assign properties
            configuration.setTarget(target);
            configuration.setScanner(scanner);
            configuration.setName(configName);
            // A new or reused configuration always starts as not obsolete.
            configuration.setConfigObsolete(new Boolean(false));
            configuration.setInstallDate(new java.util.Date());
            configuration.setCaption(scanner.getCaption() + " configuration "
                                     + "for " + target.getCaption());
            configuration.setDescription(scanner.getElementName() + " of "
                                         + target.getElementName());
            configuration.setElementName(scanner.getElementName());
                // The default report type is copied only when the scanner has one; otherwise it
                // stays unset, and changeSynchronizationState then treats it as needing the
                // override flag.
                if (scanner.getDefaultPostProcessorMode() != null) {
                    configuration.setDefaultReportType(
                        scanner.getDefaultPostProcessorMode());
                }
                try {
                    // On a duplicate key, the existing row may be taken over only if every ESMOM
                    // link is pending deletion. With no links at all, the loop is empty and the
                    // row is reused.
                    configuration.putInstance();
                } catch (ObjectExistsException oee) {
                    // an existing configuration may only be reused when all
                    // of its associations are pending deletion
                    RM_HostedByAgent[] hbas =
                        configuration.getRM_HostedByAgent(null);
                    for (int i = 0; i < hbas.length; i++) {
                        if (hbas[i].getSynchronizationState() == null
                            || hbas[i].getSynchronizationState().intValue() !=
                             RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted)
                        {
                            ACIObjectExistsException aoee = new
                                ACIObjectExistsException(
                                        configuration.generateESMOP());
                            aoee.initCause(oee);
                            throw aoee;
                        }
                    }
                    // Overwrites the existing row with the fresh property values set above.
                    configuration.updateInstance();
                } catch (ESMException ese) {
                    // ACIObjectExistsException thrown above is an ESMException too, so it also
                    // passes through here and gets the debug message.
                    ese.addDebugMessage("creating configured scan: "
                                       + configuration.generateESMOP());
                    throw ese;
                }

            // Linking happens after the configuration row exists; it also revives a link that was
            // pending deletion by resetting it to NEW.
            linkCfgToESMOM(configuration, esmom);
            return configuration;
        } catch (DelphiException de) {
            // Only Delphi failures get this context; other ESMExceptions pass through unchanged.
            de.addDebugMessage("create config: target = " + target
                                + "; scanner = " + scanner
                                + "; name = " + name);
            throw de;
        }

    }

    /**
     * See if scan configurable can apply any of preconfigured parameters to
     * the configuration
     * @param configuration new configration
     * @param params parameters
     * @throws ESMException if something bad happens
     */
    public void applyPreconfiguredParameters(RM_ConfiguredScan configuration,
            Map params) throws ESMException {
        configuration.getDelphi();
        RM_Scanner scanner = (RM_Scanner) configuration.getScanner();
        ACIConfigurable configurable = new ACIConfigurable();

        // A parameter that the scanner cannot supply for this target is skipped, not treated as an
        // error.
        String[] requirements =
            configurable.getScannerRequiredParameters(scanner);

        for (int i = 0; i < requirements.length; i++) {
            ManagedElement requirement = null;
            try {
                requirement = scanner.findSuitableParameter(
                        (ManagedSystemElement) configuration.getTarget(),
                         requirements[i], params);
            } catch (NoProviderException npe) {
                // handled by skipping the addition, not considering this
                // something bad
                requirement = null;
            }
            if (requirement != null) {
                // Each added parameter also marks the configuration's ESMOM links as MODIFIED.
                addParameter(configuration, requirement);
            }
        }
    }

    /**
     * Change the synchronizationState for all active entities under the given
     * configuration to the specified value.
     * @param configuration the entity (and descendents) to change
     * @param synchronizationState the value to set
     * @throws DelphiException if anything bad happens
     */
    public void changeSynchronizationState(RM_ConfiguredScan configuration,
                                           int synchronizationState)
        throws DelphiException {
                                       
        // set the override flag when the configuration has no default
        // report type
        Long defReportType = configuration.getDefaultReportType();
        // The override flag is set to 1 only for states other than 4 and PEND_DELETE, and only
        // when there is no default report type (null or 0).
        if ( (synchronizationState != 4)
			&& (synchronizationState != RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted) 
			&& (defReportType == null || defReportType.longValue() == 0))
        {
            configuration.setOverride(new Long(1));
            configuration.updateInstance();
        }

        // Only the HostedByAgent links where this configuration is the Dependent, that is, its
        // ESMOM links.
        DataBean[] antecedents = 
            configuration.getAssociations("StorEdge_RM_HostedByAgent",
                                 "Dependent", null, false, false);
        for (int i = 0; i < antecedents.length; i++) {
            RM_HostedByAgent antecedent =
                (RM_HostedByAgent) antecedents[i];
            // A null state becomes -1, so it never equals a real state and is always updated.
            int oldSynchronizationState = -1;
            Integer oldSSI = antecedent.getSynchronizationState();
            if (oldSSI != null) {
                oldSynchronizationState = oldSSI.intValue();
            }
            if (oldSynchronizationState == synchronizationState) {
                // nothing to do
                continue;
            }
            // Once a link is pending deletion, only a move back to NEW is accepted; any other
            // requested state is logged and skipped.
            if (oldSynchronizationState == 
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted
                        && 
                        synchronizationState != 
                        RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Created
                        ) {
                // log a warning message
                ACIUtil.trc.warningESM(this, "invalid state change: "
                                + oldSynchronizationState + " to "
                                + synchronizationState + " for "
                                + "association " + antecedent.generateESMOP());
                continue;
            }
            // A pending-delete link is left alone while the configuration has more than one link.
            // With a single link it is set to the requested state.
            if (oldSynchronizationState == 
                    RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted
                    && antecedents.length > 1) {
                // don't do anything if there are still other associations
                continue;
            }
            // NEW is kept on a modify request, so a link that was never synchronized is not
            // downgraded to MODIFIED.
            if (oldSynchronizationState ==
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Created
                        &&
                        synchronizationState ==
                    RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified) {
                // just leave in new state
                continue;
            }
            antecedent.setSynchronizationState(
                            new Integer(synchronizationState)
                            );
            antecedent.updateInstance();
        }
    }

    /**
     * Link configuration to esmom. Will reset synchronization state to
     * new state.
     * @param configuration the config to link
     * @param esmom the esmom to link to
     * @throws ESMException if anything bad happens
     */
    private void linkCfgToESMOM(RM_ConfiguredScan configuration,
                                RM_ESMOM esmom)
        throws ESMException {

        Delphi delphi = configuration.getDelphi();
        
        // The key is the ESMOM and configuration pair; the state is always forced to NEW, even on
        // the update path.
        RM_HostedByAgent hostedByAgent = new RM_HostedByAgent(delphi);
        hostedByAgent.setAntecedent(esmom);
        hostedByAgent.setDependent(configuration);
        hostedByAgent.setSynchronizationState(
                new Integer(
                RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Created));

        try {
            hostedByAgent.putInstance();            
        } catch (ObjectExistsException oee) {
            // record is already there, just refresh it
            ACIUtil.trc.infoESM(this, "HostedByAgent record already exists: "
                            + hostedByAgent);
            // Rewrites the existing link with state NEW, which revives it if it was pending
            // deletion.
            hostedByAgent.updateInstance();
        }
    }

    /**
     * Delete configuration. Just mark entities for deletion. 
     * Actual deletion will occur when synchronize is run
     * @param configuration configuration to delete
     * @throws ESMException if anything bad happens
     */
    public void deleteConfiguration(RM_ConfiguredScan configuration)
        throws ESMException {

        // Rows are not deleted here; the links are only marked, and synchronization deletes them
        // later.
        changeSynchronizationState(configuration,
                                RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted);
    }

    /**
     * Move the configuration to a different ESMOM
     * @param configuration configuration to move
     * @param esmom new ESMOM that should handle it
     * @throws ESMException if anything bad happens
     */
    public void changeESMOM(RM_ConfiguredScan configuration, RM_ESMOM esmom)
        throws ESMException {
        configuration.getDelphi();
        
        // Order matters: the old links are marked first, then the new link is put as NEW. If the
        // new ESMOM equals the old one, the link simply ends up NEW again. With several existing
        // links, the pending-delete marking still applies to each one.
        deleteConfiguration(configuration);
       
        linkCfgToESMOM(configuration, esmom);
    }

    /**
     * Save all modifications for the given target.
     * @param target the target to update
     * @throws ESMException if the target didn't exist or anything else bad
     * happens
     */
    public void modifyTarget(ManagedSystemElement target)
        throws ESMException {

        Delphi delphi = target.getDelphi();
        try {
            target.updateInstance(); // just in case
            // Mark all configurations for target as modified.
            RM_ConfiguredScan config = new RM_ConfiguredScan(delphi);
            config.setTarget(target);

            DataBean[] configs = config.getMultipleInstances();
            for(int i = 0; i < configs.length; i++) {
                ACIConfigure.this.changeSynchronizationState(
                    (RM_ConfiguredScan) configs[i],
                  RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified
                );
            }
            // Commits through the target's session; a rollback failure is ignored so the
            // DelphiException is rethrown.
            delphi.commitTransaction();
        } catch (DelphiException de) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception e) {
                // Ignore. 
            }
            throw de;
        }
    }

    /**
     * Save all modifications for the given parameter.
     * @param parameter the parameter to update
     * @throws ESMException if the parameter didn't exist or anything else bad
     * happens
     */
    public void modifyParameter(ManagedElement parameter)
        throws ESMException {

        Delphi delphi = parameter.getDelphi();
        try {
            parameter.updateInstance(); // just in case
            // Mark all configurations using the parameter as modified.
            RM_ConfiguredScanParameter configParam = 
                                new RM_ConfiguredScanParameter(delphi);
            // Matches every configuration-to-parameter link that points at this parameter.
            configParam.setDependent(parameter);

            DataBean[] parameters = configParam.getMultipleInstances();
            for(int i = 0; i < parameters.length; i++) {
                ACIConfigure.this.changeSynchronizationState(
                    (RM_ConfiguredScan) ((RM_ConfiguredScanParameter) parameters[i]).getAntecedent(),
                  RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified
                );
            }
            delphi.commitTransaction();
        } catch (DelphiException de) {
            try {
                delphi.rollbackTransaction();
            } catch (Exception e) {
                // Ignore. 
            }
            throw de;
        }
    }
    /**
     * Associate parameter by ids with configuration.
     * @param configId config instanceNum
     * @param paramId parameter instanceNum
     * @throws ACIObjectExistsException if parameter is already bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void addParameter(String configId, String paramId)
        throws ESMException {

        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ACIConfigure.this.addParameter(
                    ACIUtil.getConfigFromId(configId, delphi),
                    ACIUtil.getParamFromId(paramId, delphi)
                    );
            delphi.commitTransaction();
        } catch (ESMException ese) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // Ignore.
            }
            throw ese;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Associate parameter with configuration.
     * @param configuration config
     * @param parameter param
     * @throws ACIObjectExistsException if parameter is already bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void addParameter(RM_ConfiguredScan configuration,
                             ManagedElement parameter)
        throws ESMException {

        Delphi delphi = configuration.getDelphi();
            
        RM_ConfiguredScanParameter configParam =
            new RM_ConfiguredScanParameter(delphi);

        configParam.setAntecedent(configuration);
        configParam.setDependent(parameter);

        // A parameter that is not yet stored is written first, so the link never refers to a
        // missing row.
        if (!parameter.instanceExists()) {
            parameter.putInstance();
        }
        try {
            // A duplicate link is updated rather than treated as an error, so adding the same pair
            // again has no effect beyond the MODIFIED marking.
            configParam.putInstance();
        } catch (ObjectExistsException oee) {
            // just do an update...
            ACIUtil.trc.infoESM(this,
                            "ConfiguredScanParameter already exists: "
                            + configParam);
            configParam.updateInstance();
        }
        changeSynchronizationState(configuration,
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);
    }

    /**
     * Disassociate parameter by ids from configuration.
     * @param configId config instanceNum
     * @param paramId parameter instanceNum
     * @throws ACIMissingObjectException if parameter is not bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void removeParameter(String configId, String paramId)
        throws ESMException {

        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ACIConfigure.this.removeParameter(
                    ACIUtil.getConfigFromId(configId, delphi),
                    ACIUtil.getParamFromId(paramId, delphi)
                    );
            delphi.commitTransaction();
        } catch (ESMException ese) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // Ignore.
            }
            throw ese;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }

    /**
     * Disassociate parameter from configuration.
     * @param configuration config
     * @param parameter param
     * @throws ACIMissingObjectException if parameter is not bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void removeParameter(RM_ConfiguredScan configuration,
                             ManagedElement parameter)
        throws ESMException {

        Delphi delphi = configuration.getDelphi();
            
        RM_ConfiguredScanParameter configParam =
            new RM_ConfiguredScanParameter(delphi);

        configParam.setAntecedent(configuration);
        configParam.setDependent(parameter);

        // Deletes only the link keyed by this configuration and parameter pair; the parameter row
        // itself stays.
        configParam.deleteLogicalEntity();
        changeSynchronizationState(configuration,
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);
    }

    /**
     * Disassociate all parameters by configuration ID.
     * @param configId config instanceNum
     * @throws ACIMissingObjectException if parameter is not bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void removeAllParameters(String configId)
        throws ESMException {

        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ACIConfigure.this.removeAllParameters(
                    ACIUtil.getConfigFromId(configId, delphi)
                    );
            delphi.commitTransaction();
        } catch (ESMException ese) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // Ignore.
            }
            throw ese;
        } finally {
            delphi.disconnectFromDatabase();
        }
    }
    /**
     * Disassociate all parameters from configuration.
     * @param configuration config
     * @throws ACIMissingObjectException if parameter is not bound to
     * configuration
     * @throws ESMException if anything bad happens
     */
    public void removeAllParameters(RM_ConfiguredScan configuration)
        throws ESMException {

        Delphi delphi = configuration.getDelphi();
            
        RM_ConfiguredScanParameter configParam =
            new RM_ConfiguredScanParameter(delphi);

        configParam.setAntecedent(configuration);

        // With no Dependent set, the key matches every parameter link of this configuration.
        configParam.deleteMultipleLogicalEntities();
        changeSynchronizationState(configuration,
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);
    }

    /**
     * Schedule specified scan configuration by ids
     *
     * @param configId The config instance number to be scheduled.
     * @param scheduleId The schedule instance number to schedule this config
     * at.
     * @throws ACIObjectExistsException if schedule is already bound to
     * configuration
     * @throws ACIMissingObjectException if schedule is not bound to
     * configuration
     * @exception ESMException if anything bad happens
     */
    public void scheduleScan(String configId, String scheduleId)
	throws ESMException {

        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ACIConfigure.this.scheduleScan(
                    ACIUtil.getConfigFromId(configId, delphi),
                    ACIUtil.getScheduleFromId(scheduleId, delphi)
                    );
            delphi.commitTransaction();
        } catch (ESMException ese) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // Ignore.
            }
            throw ese;
        } finally {
            delphi.disconnectFromDatabase();
        }

    }

    /**
     * Schedule specified scan configuration.
     *
     * @param configuration configuration to be scheduled.
     * @param schedule schedule to schedule the scan at.
     * @exception ESMException if anything bad happens
     */
    public void scheduleScan(RM_ConfiguredScan configuration, 
			     RM_Schedule schedule)
        throws ESMException {

        // Uses the schedule's session; the configuration is expected to share it, since no commit
        // happens here.
        Delphi delphi = schedule.getDelphi();

        // Create linkage between schedule and target
        RM_ScheduledActivity scheduledActivity =
            new RM_ScheduledActivity(delphi);
        scheduledActivity.setSchedule(schedule);
        scheduledActivity.setSchedulable(configuration);
	scheduledActivity.setName("run " + configuration.getElementName()
				+ " at " + schedule.getElementName());
        // Both run times start at the current time on create and on re-put.
        scheduledActivity.setNextRunDateTime(new Date());
        scheduledActivity.setLastRunDateTime(new Date());
        scheduledActivity.setStatus("OK");
        scheduledActivity.setEnabled(new Boolean(true));

        try {
            scheduledActivity.putInstance();
        } catch (ObjectExistsException oee) {
            ACIUtil.trc.infoESM(this, "scheduledActivity already exists: "
                            + scheduledActivity);
            scheduledActivity.updateInstance();
        }

        // Schedule is created or modified, mark all related entities as
        // modified.
        // get all RM_ESMOM associated to this configuration.
        DataBean[] esmoms =  configuration.
                                         getInstancesBy(
                                                "StorEdge_RM_HostedByAgent",
                                                "Dependent", null,
                                                true, "StorEdge_RM_ESMOM");

        // link the schedule to each ESMOM, creating the association or
        // reviving it if it was pending deletion.
        for(int i = 0; i < esmoms.length; i++) {

            RM_ESMOM esmom = (RM_ESMOM) esmoms[i];

            // check if any hba exists corresponding to the specified esmom and
            // the scheduledActivity's parent schedule.
            RM_HostedByAgent hba = new RM_HostedByAgent(delphi);
            hba.setAntecedent(esmom);
            hba.setDependent(schedule);

            // A schedule gets its own HostedByAgent link to each ESMOM. It is created as NEW when
            // missing, and reset to NEW only if its state is null or PEND_DELETE. An existing NEW
            // or MODIFIED state is kept.
            if (hba.getInstance() == null) {
                // add a new hba instance instead
                hba.setSynchronizationState(
                            new Integer(
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Created));

                hba.putInstance();
            } else {
                // Instance exists, just update the synch_state 
                Integer targetSyncState =
                        hba.getSynchronizationState();

                if (targetSyncState == null
                        || targetSyncState.intValue() ==
                            RM_HostedByAgent.
                            SYNCHRONIZATIONSTATE_OutOfSync_Deleted) {
                    hba.setSynchronizationState(new Integer(
                                RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Created));
                    hba.updateInstance();
                }
            }
        }

        // Also sets the configuration's override flag when it has no default report type.
        ACIConfigure.this.changeSynchronizationState(configuration,
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);

    }

    /**
     * Unschedule specified scan configuration by ids
     *
     * @param configId The config instance number to be unscheduled.
     * @param scheduleId The schedule instance number to unschedule this config
     * from.
     * @throws ACIMissingObjectException if the configuration is not scheduled 
     * at the schedule
     * @exception ESMException if anything bad happens
     */
    public void unscheduleScan(String configId, String scheduleId)
	throws ESMException {

        Delphi delphi = new Delphi();
        
        try {
            delphi.connectToDatabase();
            ACIConfigure.this.unscheduleScan(
                    ACIUtil.getConfigFromId(configId, delphi),
                    ACIUtil.getScheduleFromId(scheduleId, delphi)
                    );
            delphi.commitTransaction();
        } catch (ESMException ese) {
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
                // Ignore.
            }
            throw ese;
        } finally {
            delphi.disconnectFromDatabase();
        }

    }

    /**
     * Unschedule specified scan configuration. 
     *
     * @param configuration configuration to be unscheduled.
     * @param schedule schedule to unschedule the scan from.
     * @exception ESMException if anything bad happens
     */
    public void unscheduleScan(RM_ConfiguredScan configuration, 
			     RM_Schedule schedule)
        throws ESMException {

        Delphi delphi = schedule.getDelphi();

	// We assume that there is only one activity
	RM_ScheduledActivity scheduledActivity =
	    new RM_ScheduledActivity(delphi);
        scheduledActivity.setSchedule(schedule);
        scheduledActivity.setSchedulable(configuration);

	// Deletes only the activity keyed by this configuration and schedule pair.
	scheduledActivity.deleteLogicalEntity();

        // Schedule is deleted or modified, mark all related entities as
        // modified.
        ACIConfigure.this.changeSynchronizationState(configuration,
                            RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);
        
        // Fetched after the activity delete, so the scan below no longer sees this configuration's
        // own use of the schedule.
        DataBean[] esmoms = 
                configuration.
                getAssociations("StorEdge_RM_HostedByAgent",
                                "Dependent", null,
                                true, false);
        for(int i = 0; i < esmoms.length; i++) {

            RM_HostedByAgent hba  = (RM_HostedByAgent)esmoms[i];
            RM_ESMOM esmom = (RM_ESMOM)hba.getAntecedent();

            RM_HostedByAgent checkHosted = new RM_HostedByAgent(delphi);
            checkHosted.setAntecedent(esmom);
            // Every link on this ESMOM; only schedulable activities that are still bound to this
            // schedule keep the schedule's link alive.
            DataBean[] associations = checkHosted.getMultipleInstances();
            boolean update = true;
            for(int j = 0; j < associations.length; j++) {
                // so the esmom has some other SchedulableActivity.
                RM_HostedByAgent hba2 = (RM_HostedByAgent)associations[j];
                // does this SchedulableActivity have a schedule ?
                LogicalElement activity2 =
                        (LogicalElement)hba2.getDependent();

                if (activity2 instanceof RM_SchedulableActivity) {
                    // for each schedulable activity check if it has the
                    // current schedule.
                    RM_SchedulableActivity sa2 =
                            (RM_SchedulableActivity)activity2;

                    RM_ScheduledActivity sca2 =
                            new RM_ScheduledActivity(delphi);

                    sca2.setSchedulable(sa2);
                    sca2.setSchedule(schedule);
                    if (sca2.getInstance() != null) {
                        // the schedule is still used on this ESMOM
                        update = false;
                        break;
                    }
                }
            }

            // No activity on this ESMOM uses the schedule any more, so its schedule link is marked
            // for deletion. The update assumes that link row exists.
            if (update) {
                // Need to update the state to pendingDelete value.
                RM_HostedByAgent sa2Pend = new RM_HostedByAgent(delphi);
                sa2Pend.setDependent(schedule);
                sa2Pend.setAntecedent(esmom);
                sa2Pend.setSynchronizationState(new Integer(
                                RM_HostedByAgent.
                                SYNCHRONIZATIONSTATE_OutOfSync_Deleted));
                sa2Pend.updateInstance();
            }
        }
    }

    /**
     * Updates the schedule
     * @param schedule the schedule to update
     * @throws ESMException if anything bad happens
     */
    public void modifySchedule(RM_Schedule schedule) throws ESMException {

        Delphi delphi = schedule.getDelphi();

        // update the schedule.
        schedule.updateInstance();

        // Mark the appropriate HBAs  as modified.
        DataBean[] configs;
        // Selects the links where the schedule is the Dependent, one per ESMOM.
        RM_HostedByAgent hba = new RM_HostedByAgent(delphi);
        hba.setDependent(schedule);

        configs = hba.getMultipleInstances();

        for(int i = 0; i < configs.length; i++) {
            RM_HostedByAgent hba2 = (RM_HostedByAgent)configs[i];
            Integer oldState = hba2.getSynchronizationState();
            if (oldState != null && oldState.intValue() ==
                    RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted) {
                // leave links that are pending deletion alone
                continue;
            }
            // update the synch_state to modified
            hba2.setSynchronizationState(new Integer(
                                RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified));

            hba2.updateInstance();
        }
    }

    /**
     * Marks the schedule's associations for deletion.
     * @param schedule the schedule of interest
     * @throws ESMException if anything bad happens
     */
    public void removeSchedule(RM_Schedule schedule) throws ESMException {
        // Every ESMOM link of the schedule is marked regardless of its current state; the schedule
        // rows stay until synchronization.
        DataBean[] affectedConfigs = 
            schedule.getAssociations("StorEdge_RM_HostedByAgent",
                    "Dependent", null, false, false);
            for(int i = 0; i < affectedConfigs.length; i++) {
                // mark the associated HBA as PENDING_DELETE
                RM_HostedByAgent hba2  = (RM_HostedByAgent)
                    affectedConfigs[i];
                hba2.setSynchronizationState( 
                        new Integer(RM_HostedByAgent.
                            SYNCHRONIZATIONSTATE_OutOfSync_Deleted));
                hba2.updateInstance();
            }            
    }
    
    /**
     * Change on target all configurations associated with the target
     * to enable and disable the scheduled activity
     * @param target the target to be changed
     * @param enableTarget The operation to be done
     * @throws ESMException if anything bad happens
     */
    public void ControlTargetSchedule(
                ManagedSystemElement target,
                Boolean enableTarget) throws ESMException {
	RM_ConfiguredScan[] configuration = 
	    target.getRM_ConfiguredScan(null);
        ACISynchronize aciSynchronize = new ACISynchronize();
	for (int nConfigCount = 0; 
	     nConfigCount < configuration.length; 
	     nConfigCount ++) {
        setConfigurationScheduleEnable(
            configuration[nConfigCount], 
            enableTarget.booleanValue()
        );
        // Commits after each configuration, before synchronizing it, so synchronizeConfig works
        // from stored state. A failure later leaves the earlier configurations committed.
        target.getDelphi().commitTransaction();
        aciSynchronize.synchronizeConfig(
            configuration[nConfigCount]
        );
    }
    }
    /**
     * Turns on all scheduled activities associated with this configuration.
     * @param configuration the configuration to work on
     * @throws ESMException if anything goes wrong
     */
    public void enableConfigurationSchedules(RM_ConfiguredScan configuration)
        throws ESMException {
        setConfigurationScheduleEnable(configuration, true);
    }

    /**
     * Turns off all scheduled activities associated with this configuration.
     * @param configuration the configuration to work on
     * @throws ESMException if anything goes wrong
     */
    public void disableConfigurationSchedules(RM_ConfiguredScan configuration)
        throws ESMException {
        setConfigurationScheduleEnable(configuration, false);
    }

    /**
     *  Turns on or off all scheduled activities associated with this
     *  configuration.
     *
     * @param configuration the configuration to work on
     * @param enableSchedule boolean; true means turn scheduling on
     * @throws ESMException if anything goes wrong
     */
    public void setConfigurationScheduleEnable(
            RM_ConfiguredScan configuration,
            boolean enableSchedule)
        throws ESMException {

        configuration.getDelphi();

        // check for scheduledActivities first
        RM_ScheduledActivity[] scheduledActivities =
             configuration.getRM_ScheduledActivity(null);
        // The same flag is applied both to the scheduled activities and to the ConstructedBy
        // links.
        Boolean scheduleEnable = new Boolean(enableSchedule);

        for (int nActivityCount = 0;
             nActivityCount < scheduledActivities.length;
             nActivityCount++) {

             scheduledActivities[nActivityCount].setEnabled(scheduleEnable);
             scheduledActivities[nActivityCount].updateInstance();
        }

        // then process through all the instances that associate to this
        // configuration.
        RM_ConstructedBy[] constructedBys =
                                    configuration.getRM_ConstructedBy(null);
        for (int nConstructedByCount = 0;
             nConstructedByCount < constructedBys.length;
             nConstructedByCount++) {

             constructedBys[nConstructedByCount].
                setScheduleEnabled(scheduleEnable);
             constructedBys[nConstructedByCount].updateInstance();
        }

        // Marks the ESMOM links as MODIFIED so synchronization picks up the enable change.
        changeSynchronizationState(configuration,
                        RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Modified);
    }
}
