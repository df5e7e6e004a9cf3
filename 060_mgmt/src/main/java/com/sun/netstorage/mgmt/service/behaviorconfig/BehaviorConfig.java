package com.sun.netstorage.mgmt.service.behaviorconfig;

import com.sun.netstorage.mgmt.component.aci.ACIConfigurable;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyInBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Calendar;
import java.util.Map;

/**
 *  BehaviorConfig holds the core operations on behavior configurations:
 *  creating, updating, deleting them and assigning them to assets.
 *
 *  @see ScanBehaviorConfig
 */
public class BehaviorConfig  {

    /**
     * Trace category shared by every method in this class.
     */
    protected static final String strTrace =
			      "com.sun.netstorage.mgmt.service.behaviorconfig";
    protected static final com.sun.netstorage.mgmt.util.tracing.ESMTracer
	tracer = new com.sun.netstorage.mgmt.util.tracing.ESMTracer(strTrace);

    private static final String BC_SCAN_TYPE_DESCRIPTION = "0";
    private static final String BC_DISCOVERY_TYPE_DESCRIPTION = "1";
    private static final String BC_ANALYSIS_TYPE_DESCRIPTION = "2";

    static Class class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig;
    static Class class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig;

    /**
     * Create new Behavior configuration.
     * <BR><B>Note: A return of anything other than &quot;null&quot; signifies
     *             failure</B>
     * @param config the RM_BehaviorConfig bean
     * @param name the new unique behavior configuration name
     * @param description a description of the configuration
     * @param assetType the type of asset that this config applies to
     * @param configType the configuration TYPE
     * @param needsSchedule whether configurers are to be created for this
     * 	configuration
     * @exception ExtendedBeanException to indicate failure
     */
    public static String createConfig(RM_BehaviorConfig config,
				      String name,
				      String description,
				      RM_AssetType assetType,
				      RM_ConfigType configType,
				      Boolean needsSchedule)
	throws com.sun.netstorage.mgmt.data.result.ExtendedBeanException {
	tracer.entering(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	boolean isUniq = true;
	String displayName = name;

	try {
	    // check input parameters
	    if (config == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC bean", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }
	    if (assetType == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("asset type", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }
	    if (configType == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("config type", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }
	    // An empty or null description is stored as an empty string so the record never holds a
	    // null description.
	    if ((description == null) || (description.length() == 0)) {
		// If user didn't bother to describe it, make it blank.
		description = ""; //$NON-NLS-1$
	    }
	    if ((name == null) || (name.length() == 0)) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("display name", //$NON-NLS-1$
						       "", //$NON-NLS-1$
						       null);
	    }
	    Delphi delphi = config.getDelphi();

	    // retrieve the asset type's management class
	    DataBean bean =
		BaseDataBean.createDataBean(assetType.toString(), delphi);

	    // The asset type must name a managed-element bean class; its CIM class name is stored on
	    // the config, and the bean is used later to look up supported scanners.
	    if (!(bean instanceof ManagedSystemElement)) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("asset type", //$NON-NLS-1$
						       assetType.toString(),
						       null);
	    }

	    // Check to see if Configuration with the same name exists.
	    // Yes, make up a new name with timesstamp, otherwise no
	    // that behavior config name is uniq.
	    while (isUniq) {
		try {
		    // set the new BC attributes
		    config.setName(name);
		    config.setDisplayName(displayName);
		    config.setDescription(description);
		    config.setIsDefault(new Boolean(false));

		    config.setAssetType(bean.getCIMClassName());
		    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Setting Asset Type."); //$NON-NLS-1$

		    config.setConfigType(configType.getType());
		    config.setNeedsSchedule(needsSchedule);

		    // save the new BC
		    config.putInstance();
		    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Created new Configuration: " + name); //$NON-NLS-1$

		    // If we get this far, we've successfully created the new BC.
		    isUniq = false;

		} catch (ObjectExistsException objEx) {
		    tracer.infoESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, objEx.toString()); //$NON-NLS-1$
		    // A clash leaves the loop running, so the next pass retries with the original display
		    // name plus a timestamp suffix; the display name itself never changes, only the key
		    // name does. Any failure other than ObjectExistsException ends the loop and is wrapped
		    // below.
		    name = displayName + "_" + getTimeStamp(); //$NON-NLS-1$
		    tracer.infoESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "New name is: " + name); //$NON-NLS-1$
		}
	    }

	    // If we need a schedule.. then we need to create configurers for
	    // this configuration
	    if (needsSchedule.booleanValue()) {
		ACIConfigurable aciC =
		    new com.sun.netstorage.mgmt.component.aci.ACIConfigurable();

		ManagedSystemElement mse =
		    (ManagedSystemElement) bean;

		RM_Scanner [] scanners = aciC.getTargetSubtypeSupport(mse);
		RM_Scanner scanner;
		RM_Configurer configurer;
		RM_ConfigurerInBehaviorConfig configurerInBehaviorConfig;

		for (int count = 0; count < scanners.length; count ++) {
		    scanner = scanners[count];
		    configurer = new RM_Configurer(delphi);
		    configurer.setScannerName(scanner.getName());
		    configurer.setScannerVersion(scanner.getVersion());
		    configurer.setScannerCreationClassName
			(scanner.getCreationClassName());
		    // Each configurer takes the same name as the behavior config, so with several scanners
		    // every configurer shares that name and differs only in its scanner name, version and
		    // creation class.
		    configurer.setName(name);

		    configurer.updateInstance();
		    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Created new configurer: " + name); //$NON-NLS-1$

		    configurerInBehaviorConfig =
			new RM_ConfigurerInBehaviorConfig(delphi);
		    configurerInBehaviorConfig.setConfigurer(configurer);
		    configurerInBehaviorConfig.setConfiguration(config);

		    configurerInBehaviorConfig.updateInstance();
		    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Created new configurerInBehaviorConfig: " + name); //$NON-NLS-1$
		}
	    }
	} catch (ESMException ex) {
	    throw new com.sun.netstorage.mgmt.data.result.
		ExtendedBeanException.BCCreateFailed(name, ex);
	}

	// nothing is returned if successful
	tracer.exiting(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	return null;
    }

    /**
     * Update an existing configuration.
     * <BR><B>Note: A return of anything other than &quot;null&quot; signifies
     *             failure</B>
     * @param config the RM_BehaviorConfig bean
     * @param name the name of the BC to be updated
     * @param modifiedDispName the new display name
     * @param modifiedDescription the new description of the configuration
     * @param schedule the new schedule for the configurers
     * @param sets the PolicyInBehaviorConfig associations
     * @param isDefault is this the new default configuration for the
     * 	asset type
     * @exception ExtendedBeanException to indicate failure
     */
    public static String updateConfig(RM_BehaviorConfig config,
				      String name, String modifiedDispName,
				      String modifiedDescription,
				      RM_Schedule schedule,
				      PolicySet [] sets,
				      Boolean isDefault)
	throws com.sun.netstorage.mgmt.data.result.ExtendedBeanException {
	tracer.entering(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$

	try {
	    // check for valid bean
	    if (config == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC bean", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }

	    // check for valid name
	    if ((name == null) || (name.length() == 0)) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC name", //$NON-NLS-1$
						       "", //$NON-NLS-1$
						       null);
	    }

	    Delphi delphi = config.getDelphi();

	    config.setName(name);

	    // retrieve the BC
	    DataBean dbBehaviorConfig = config.getInstance();

	    if (dbBehaviorConfig == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.ObjectNotFound("behavior config", //$NON-NLS-1$
							 name, null);
	    }

	    // set the new display name and description
	    config.setDisplayName(modifiedDispName);
	    config.setDescription(modifiedDescription);

	    // update the BC
	    config.updateInstance();
	    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			  "Updating behavior configuration bean finished."); //$NON-NLS-1$

	    // Repair associations from BehaviorConfig to policy sets
	    if ((sets != null) && sets.length > 0) {
		// Remove the existing PolicyInBehaviorConfig association
		// so we don't merge the existing with the new.
		RM_PolicyInBehaviorConfig btToMP =
		    new RM_PolicyInBehaviorConfig(delphi);
		btToMP.setConfiguration(config);

		// Existing policy links are removed only when a non-empty array is passed. A null or empty
		// array keeps the current associations unchanged rather than clearing them.
		btToMP.deleteMultipleLogicalEntities();

		// now create new the PolicyInBehaviorConfig association
		for (int i = 0; i < sets.length; i++) {
		    RM_PolicyInBehaviorConfig policyInBehaviorConfig =
			new RM_PolicyInBehaviorConfig(delphi);
		    // Null entries are skipped, so an array holding only nulls still clears every existing
		    // policy association.
		    if (sets[i] != null) {
			// Create bean to link BehaviorConfig to the policy set
			policyInBehaviorConfig.setPolicySet(sets[i]);
			policyInBehaviorConfig.setConfiguration(config);
			policyInBehaviorConfig.updateInstance();
		    }
		}
	    } // end of if policies

	    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			  "create new PolicyInBehaviorConfig association" + //$NON-NLS-1$
			  " beans finished"); //$NON-NLS-1$

	    // Update the schedule of each configurer of this configuration
	    RM_Configurer [] configurers =
		config.getInstancesByRM_ConfigurerInBehaviorConfig(null);

	    // When the schedule is null, the loop runs but changes nothing, so every configurer keeps
	    // its current schedule.
	    for (int si = 0; si < configurers.length; si++) {
		if (schedule != null) {
		    configurers[si].updateSchedule(schedule);
		}
	    }

	    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			  "UpdateSchedule finished"); //$NON-NLS-1$

	    // if the default was selected
	    if (isDefault) {
		// look for any other BCs w/the same type (removes default)
		BaseDataBean bean = new BaseDataBean(config.getCIMClassName(),
						 delphi);
		bean.setProperty("isDefault", Boolean.TRUE); //$NON-NLS-1$
		bean.setProperty("assetType", //$NON-NLS-1$
				 config.getAssetType().toString());

		// remove default for any default configs other than this one
		DataBean[] beans = bean.getMultipleInstances(false, false);
		if ((beans != null) && (beans.length > 0)) {
		    for (int i = 0; i < beans.length; i++) {
			((RM_BehaviorConfig) beans[i]).setIsDefault(Boolean.FALSE);
			beans[i].updateInstance();
		    }
		}

		// make this behavior config the default
		config.setIsDefault(Boolean.TRUE);
		config.updateInstance();
	    }
	} catch (ESMException ex) {
	    throw new com.sun.netstorage.mgmt.data.result.
		ExtendedBeanException.BCUpdateFailed(name, ex);
	}

	// exit
	tracer.exiting(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	return null;
    }

    /**
     * Delete a configuration.
     * <BR><B>Note: A return of anything other than &quot;null&quot; signifies
     *             failure</B>
     * @param config the RM_BehaviorConfig bean
     * @param name the name of the BC to be deleted
     * @exception ExtendedBeanException to indicate failure
     */
    public static String deleteConfig(RM_BehaviorConfig config,
				      String name)
	throws ExtendedBeanException {
	tracer.entering(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig, //$NON-NLS-1$
		      "\n*****************Started Delete behavior config*****************"); //$NON-NLS-1$

	try {
	    // check for valid bean
	    if (config == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC bean", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }

	    // check for valid name
	    if ((name == null) || (name.length() == 0)) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC name", //$NON-NLS-1$
						       "", //$NON-NLS-1$
						       null);
	    }

	    Delphi delphi = config.getDelphi();

	    config.setName(name);

	    // check for existance
	    if (!config.instanceExists()) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.ObjectNotFound("behavior config", //$NON-NLS-1$
							 name, null);
	    }

	    // retrieve the BC
	    DataBean dbBehaviorConfig = config.getInstance();

	    // disallow the deletion of the default configuration.
	    if (config.getIsDefault()) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.BCDeleteFailedDefault(name, null);
	    }

	    // delete ElementToBehaviorConfig which is also from this config
	    // and make sure we assign default Behavior Config to those
	    // elements.
	    RM_ElementBehaviorConfig elementToBC =
		new RM_ElementBehaviorConfig(delphi);
	    elementToBC.setConfiguration(config);

	    DataBean[] eleToBCBeans =
		config.getAssociations(elementToBC, null, true, false);

	    if ((eleToBCBeans != null) && (eleToBCBeans.length > 0)) {
		tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Removing existing association between \n" + //$NON-NLS-1$
			      "Element and Behavior Configuration."); //$NON-NLS-1$
		// For each asset linked to the deleted config, the link is removed and the asset is
		// reassigned to the default config of its top-level asset class. If no default exists, the
		// asset is left with no config. If several exist, the first one returned is used.
		for (int i = 0; i < eleToBCBeans.length; i++) {
		    // delete ElementToBehaviorConifg anyway
		    eleToBCBeans[i].deleteMultipleLogicalEntities();

		    // Make sure we change the default BC for mse
		    ManagedSystemElement mse =
			(ManagedSystemElement)((RM_ElementBehaviorConfig)
					       eleToBCBeans[i]).getElement();
		    String subTypeDescription = ""; //$NON-NLS-1$
		    String topLevelAssetClass = mse.getTopLevelAssetClass();

		    // Assign New Behavior Config
		    BaseDataBean beanBCConfig =
			new BaseDataBean(config.getCIMClassName(),
					 delphi);
		    beanBCConfig.setProperty("isDefault", //$NON-NLS-1$
					     Boolean.TRUE);
		    beanBCConfig.setProperty("assetType", //$NON-NLS-1$
					     topLevelAssetClass);

		    // get the default BC (this is from CIM, so it makes a list)
		    DataBean[] beans = beanBCConfig.getMultipleInstances();
		    if ((beans != null) && (beans.length > 0)) {
			RM_BehaviorConfig newDefault = null;
			if (beans.length > 1) {
			    tracer.
				warningESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
					       "Multiple default behavior configs found during the re-assign of the default config for assetType " + //$NON-NLS-1$
					       topLevelAssetClass +
					       ".  Using the first one."); //$NON-NLS-1$
			}
			newDefault = (RM_BehaviorConfig)beans[0];
			newDefault.assignToAsset(mse, null);
		    }
		}
	    }

	    // Remove from Configurer when delete configuration
	    RM_Configurer rmconfigurer = null;
	    RM_Configurer [] configurers =
		config.getInstancesByRM_ConfigurerInBehaviorConfig(null);

	    if (configurers != null) {
		for (int i = 0; i < configurers.length; i++) {
		    rmconfigurer = configurers[i];
		    // A configurer that can no longer be read is only logged, so the config itself is
		    // still deleted afterwards.
		    if (rmconfigurer.getInstance() != null) {
			rmconfigurer.deleteLogicalEntity();
		    } else {
			tracer.
			    warningESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
				       "Can't retrieve configurer for deletion in Delete Behavior Config."); //$NON-NLS-1$
		    }
		}
	    }// End Remove configurers

	    // The config is deleted last, after element links and configurers are handled, so
	    // reassignment can still read its class name while the record exists.
	    config.deleteLogicalEntity();

	    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			  "The configuration: " + name + " is deleted."); //$NON-NLS-1$ //$NON-NLS-2$
	} catch (ESMException ex) {
	    throw new com.sun.netstorage.mgmt.data.result.
		ExtendedBeanException.BCDeleteFailed(name, ex);
	}

	tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig, //$NON-NLS-1$
		      "*****************Finished Delete behavior config*****************\n"); //$NON-NLS-1$
	tracer.exiting(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	return null;
    }

    /**
     * Convenience overload that passes no extra properties to the configurer.
     */
    public static com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan
	assignToAsset(
		      com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig config,
		      com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement mse,
		      com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM esmom)
	throws ExtendedBeanException {

	return assignToAsset(config, mse, esmom, null);
    }

    /**
     * Assign configuration to an asset.  This method must always be used
     * to assign a behavior configuration to an asset.
     * @param config the configuration for the asset
     * @param mse the asset
     * @param esmom the ESMOM the asset is added to
     * @param properties additional arguments passed to the configurer
     * @exception ExtendedBeanException to indicate failure
     * @return the configured scan, or null if no configurer was found
     */
    public static com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan
	assignToAsset(
		      com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig config,
		      com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement mse,
		      com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM esmom,
		      Map properties)
	throws ExtendedBeanException {

	RM_ConfiguredScan confScan = null;

	tracer.entering(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	tracer.infoESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig, //$NON-NLS-1$
		       "\n*****************Started assigning behavior config*****************"); //$NON-NLS-1$

	try {
	    // check input parameters
	    if (config == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("BC bean", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }
	    if (mse == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("asset", //$NON-NLS-1$
						       "null", //$NON-NLS-1$
						       null);
	    }

	    Delphi delphi = config.getDelphi();

	    // check for existance of the behavior configuration
	    if (!config.instanceExists()) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.ObjectNotFound("behavior config", //$NON-NLS-1$
							 config.getName(), //$NON-NLS-1$
							 null);
	    }

	    // this should be the asset type
	    String assetName = mse.getCIMClassName();

	    // Get Asset Type from BehaviorConfig bean
	    RM_AssetType atype =
		RM_AssetType.getType(config.getAssetType());
	    if (atype == null) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.InvalidInput("behavior config asset type", //$NON-NLS-1$
						       config.getAssetType(), //$NON-NLS-1$
						       null);
	    }

	    // make sure the asset is an instance of the configuration's
	    // asset type
	    if (!atype.isInstance(mse)) {
		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.AssetTypeMismatch("behavior config", //$NON-NLS-1$
							    atype.toString(),
							    "asset", //$NON-NLS-1$
							    assetName, null);
	    }

	    // Check to see if asset is already associated with the config
	    RM_ElementBehaviorConfig elementToBC =
		new RM_ElementBehaviorConfig(delphi);
	    DataBean[] beans = null;

	    elementToBC.setElement(mse);
	    beans = mse.getAssociations(elementToBC, null, true, false);

	    // remove any existing association to a configuration of the
	    // same class
	    for (int i = 0; i < beans.length; i++) {
		RM_BehaviorConfig bc =
		    (RM_BehaviorConfig) ((RM_ElementBehaviorConfig) beans[i]).
		    getConfiguration();
		String assType = bc.getCIMClassName();
		if ((assType != null) &&
		    assType.equals(config.getCIMClassName())) {
		    // Delete any existing mse / bc association
		    beans[i].deleteLogicalEntity();
		}
	    }

	    // assign the asset to the config
	    // create the new association for the assignment
	    elementToBC.setConfiguration(config);
	    // putInstance is used because the link may already exist when the asset is reassigned to
	    // the config it already has.
	    elementToBC.putInstance(); // this may already exist

	    if (tracer.isFine()) {
		tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Assign behaviorConfig: " + config.getName() + //$NON-NLS-1$
			      " to asset type: " + assetName); //$NON-NLS-1$
		tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
			      "Update the current association " + //$NON-NLS-1$
			      "between Element and BehaviorConfig."); //$NON-NLS-1$
	    }

	    tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig, //$NON-NLS-1$
			  "Get Configurer."); //$NON-NLS-1$
	    // used to look up the scanner classes for the asset
	    ACIConfigurable aciC =
		new com.sun.netstorage.mgmt.component.aci.ACIConfigurable();

	    // get the interested configurers for this configuration
	    RM_Configurer [] configurers =
		config.getInstancesByRM_ConfigurerInBehaviorConfig(null);

	    // get scanner classes for each asset
			DataBean[] scanners = aciC.getTargetScannerClasses(assetName);
			RM_Configurer scannerCfg = null;

			//Check if there is a preferred configurer
	    String configurer = config.getDefaultConfigurer();
	    // A preferred configurer is matched on its generated ESMOP string. If no configurer
	    // matches, the assignment fails instead of falling back to scanner matching.
	    if (configurer != null) {
				for (int i = 0; i < configurers.length; i++) {
					RM_Configurer tmp = configurers[i];
					String esmop = tmp.generateESMOP();
					if (esmop.equals(configurer)) {
						scannerCfg = tmp;
						break;
					}
				}
				//The user requested a preferred configurer that doesn't exists
				if (scannerCfg == null) {
					String errorStr = "Invalid configurer requested.  " +
					"Specified configurer:  " + configurer + ".  " +
					"Valid configurers:  ";
					for (int i = 0; i < configurers.length; i++) {
						errorStr = errorStr + configurers[i] + ",";
					}
					tracer.warningESM(
							class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig ==
							null ?
							(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig =
							loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : //$NON-NLS-1$
							class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig,
							errorStr);
					throw new
					com.sun.netstorage.mgmt.data.result.ExtendedBeanException.
					ObjectNotFound("configurer", configurer, null);
				}
			}

			// Loop through existing Scans to determine if one is already there which
			//can do the add.
	    // If no existing Scans and no possibilities, just log it.
			if (scannerCfg == null) {
				RM_ConfiguredScan scanFilter = new RM_ConfiguredScan(delphi);
				scanFilter.setTarget(mse);
				DataBean[] scansOfAsset = scanFilter.getMultipleInstances();
				outerFor:
					for (int sOAIndex = 0; sOAIndex < scansOfAsset.length; sOAIndex++) {
						RM_ConfiguredScan existingScan = (RM_ConfiguredScan) scansOfAsset[sOAIndex];
						RM_Scanner scanner =
								(RM_Scanner) existingScan.getScanner();
						for (int i = 0; i < configurers.length; i++) {
							RM_Configurer tmpConf = configurers[i];
							if ((tmpConf.getScannerName().equals(scanner.getName())) &&
									(tmpConf.getScannerCreationClassName().equals
									 (scanner.getCreationClassName())) &&
									(tmpConf.getScannerVersion().equals
									 (scanner.getVersion()))) {
								scannerCfg = tmpConf;
								break outerFor;
							}
						}
					}
			}

			// Failing that, the first configurer whose scanner matches one of the scanner classes
			// for the asset's CIM class is chosen; configurer order decides ties.
			if (scannerCfg == null) {
				outerFor:
			for (int i = 0; i < configurers.length; i++) {
								RM_Configurer tmp = configurers[i];
								for (int index = 0; index < scanners.length; index++) {
						RM_Scanner scan = (RM_Scanner) scanners[index];
					if ((tmp.getScannerName().equals(scan.getName())) &&
									(tmp.getScannerCreationClassName().equals
									 (scan.getCreationClassName())) &&
									(tmp.getScannerVersion().equals
									 (scan.getVersion()))) {
										scannerCfg = tmp;
										break outerFor;
								}
				}
			}
		}

			if (scannerCfg != null) {
				if (tracer.isFine()) {
					StringBuffer message = new StringBuffer();
					message.append("Calling Configurer ").append(scannerCfg.getName())
							.append("/").append(scannerCfg.getScannerCreationClassName())
							.append(" to add asset ").append(mse.getName());
					tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig ==
												 null ?
												 (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig =
													loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : //$NON-NLS-1$
												 class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig,
												 message.toString());
				}

				confScan = (RM_ConfiguredScan)
				    scannerCfg.addAssetToESMOMwithArgs(mse, esmom, properties);
		} else	if (configurers.length > 0) {
		    tracer.infoESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig, //$NON-NLS-1$
				   "No configurer found for asset " + mse); //$NON-NLS-1$
		}
	    } catch (ESMException ex) {
		// The asset name is only used for the error, so a failure while reading it falls back to
		// an empty string rather than hiding the original exception.
		String assetName = null;
		try {
		    assetName = mse.getAssetName();
		} catch (DelphiException exf) {
		    assetName = ""; //$NON-NLS-1$
		}

		throw new com.sun.netstorage.mgmt.data.result.
		    ExtendedBeanException.BCAssignAssetFailed(assetName,
							      config.getName(),
							      ex);
	    }

	tracer.fineESM(class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$ScanBehaviorConfig, //$NON-NLS-1$
		      "\n*****************Finished assigning behavior config*****************"); //$NON-NLS-1$
	tracer.exiting(class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig == null ? (class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig = loadClass("com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig")) : class$com$sun$netstorage$mgmt$service$behaviorconfig$BehaviorConfig); //$NON-NLS-1$
	return confScan;
    }

    /**
     * Removes the link between this asset and config and takes the asset off every configurer of
     * the config. Returns the first scan any configurer reported, or null if none did.
     */
    public static com.sun.netstorage.mgmt.data.databean.
	storedge.rm.RM_ConfiguredScan unassignFromAsset(
		 com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig config,
				com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement mse)
	throws ExtendedBeanException {
	RM_ConfiguredScan scan = null;
	try {
	    Delphi delphi = config.getDelphi();
	    RM_ElementBehaviorConfig ele2BC =
		new RM_ElementBehaviorConfig(delphi);

	    ele2BC.setElement(mse);
	    ele2BC.setConfiguration(config);
	    // The element link is removed before the asset is taken off the configurers. A Delphi
	    // failure partway through leaves some configurers still holding the asset.
	    ele2BC.deleteLogicalEntity();

	    // Remove the asset from each configurer of this configuration
	    // and keep the first scan returned.
	    RM_Configurer[] configurers =
		config.getInstancesByRM_ConfigurerInBehaviorConfig(null);
	    if ((configurers != null) && (configurers.length > 0)) {
		for (int i = 0; i < configurers.length; ++i) {
		    RM_Configurer configurer = configurers[i];
		    RM_ConfiguredScan scn = configurer.removeAsset(mse);
		    if (scn != null) {
			// Only the first non-null scan is kept; scans returned by later configurers are
			// dropped.
			if (scan == null) {
			    scan = scn;
			}
		    }
		}
	    }
	} catch (DelphiException ex) {
	    String assetName = null;
	    try {
		assetName = mse.getAssetName();
	    } catch (DelphiException exf) {
		assetName = ""; //$NON-NLS-1$
	    }

	    throw new com.sun.netstorage.mgmt.data.result.
		ExtendedBeanException.BCUnAssignAssetFailed(assetName,
							    config.getName(),
							    ex);
	}

	return scan;
    }

    /**
     * Returns the configurers linked to the config through configurer-in-behavior-config
     * associations.
     */
    public static com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer[]
	listConfigurers(
  com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig config)
	throws DelphiException {

	RM_Configurer[] configurers = null;
	configurers = config.getInstancesByRM_ConfigurerInBehaviorConfig(null);
	return configurers;
    }

    private static String getTimeStamp() {
	String theTime = ""; //$NON-NLS-1$

	Calendar cal = Calendar.getInstance();

	String year = String.valueOf(cal.get(cal.YEAR));
	// Calendar months are zero-based, so one is added to get the calendar month number: January
	// gives 1.
	String month = String.valueOf(cal.get(cal.MONTH) + 1);
	String day = String.valueOf(cal.get(cal.DAY_OF_MONTH));

	String hour = String.valueOf(cal.get(cal.HOUR_OF_DAY));
	String minute = String.valueOf(cal.get(cal.MINUTE));
	String second = String.valueOf(cal.get(cal.SECOND));
	String ms = String.valueOf(cal.get(cal.MILLISECOND));

	// The parts carry no zero padding, so a clash on 5 March 2024 at 09:07:03.045 gives a suffix
	// like "2024-3-5_9:7:3:45". Two retries within the same millisecond produce the same suffix
	// and clash again.
	theTime = year + "-" + month + "-" + day + "_" + hour + ":" + minute + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    second + ":" + ms; //$NON-NLS-1$

	return theTime;
    }

    /**
     * Resolves the class objects used as trace sources; a missing class is rethrown as an error,
     * not a checked exception.
     */
    static Class loadClass(String className) {

	try {
	    return Class.forName(className);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
