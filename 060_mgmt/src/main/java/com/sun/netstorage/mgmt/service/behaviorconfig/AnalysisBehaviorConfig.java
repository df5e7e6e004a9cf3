/*
 * Provides static helpers that create, update and assign analysis behavior configs, and hands
 * storage to the inherited BehaviorConfig methods. Creation always passes the ANALYSIS config type
 * and Boolean.FALSE to createConfig. An update loads the stored config by name, then checks the
 * supplied capacity rules against its stored asset type before it calls updateConfig. Assignment
 * runs the base assignment and then a database stored procedure that closes alarms on the asset.
 * All the public methods return null.
 */
package com.sun.netstorage.mgmt.service.behaviorconfig;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseExternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseInternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FileSystemCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.Map;

public class AnalysisBehaviorConfig extends BehaviorConfig {

    /**
     * Resolved once when the class initializes and used as the tracer key; loadClass turns a
     * missing class into NoClassDefFoundError, so a failure shows up during static initialization.
     */
    private static Class analysisBehaviorConfigClass =
        loadClass("com.sun.netstorage.mgmt.service.behaviorconfig." +
            "AnalysisBehaviorConfig");

    /**
     * The fineESM progress messages in this class are traced under this class, while entering and
     * exiting use the analysis class above.
     */
    private static Class scanBehaviorConfigClass =
        loadClass("com.sun.netstorage.mgmt.service.behaviorconfig." +
            "ScanBehaviorConfig");

    /**
     * Delegates to createConfig with the ANALYSIS type and Boolean.FALSE; exceptions from
     * createConfig propagate unchanged.
     */
    public static String createAnalysisConfig(RM_AnalysisBehaviorConfig config,
                                              String name, String description,
                                              RM_AssetType assetType,
                                              RM_ConfigType configType)
        throws ExtendedBeanException {
        tracer.entering(analysisBehaviorConfigClass);
        tracer.fineESM(scanBehaviorConfigClass,
            "\n*****************" +
                "Started create analysis config*****************");

        createConfig(config, name, description, assetType,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType.ANALYSIS,
            Boolean.FALSE);

        tracer.fineESM(
            scanBehaviorConfigClass, "*****************" +
                "Finisheded create analysis config*****************\n");
        tracer.exiting(analysisBehaviorConfigClass);

        return null;
    }

    /**
     * Checks the rule array against the stored asset type, then delegates to updateConfig; ESM
     * failures other than BCUpdateFailed are wrapped in BCUpdateFailed.
     */
    public static String updateAnalysisConfig(RM_AnalysisBehaviorConfig config,
                                              String name,
                                              String description,
                                              String email,
                                              RM_CapacityAggSetRule[] rule,
                                              Boolean override)
        throws ExtendedBeanException {
        tracer.entering(analysisBehaviorConfigClass);
        tracer.fineESM(scanBehaviorConfigClass,
            "\n*****************" +
                "Started update analysis config*****************");

        try {
            // The name is set first because instanceExists and getInstance look the config up by
            // it.
            config.setName(name);

            if (!config.instanceExists()) {
                throw new ExtendedBeanException.ObjectNotFound(
                    "behavior config", name, null);
            }

            // Loads the stored fields so that getAssetType reads the persisted asset type.
            config.getInstance();
            String assetType = config.getAssetType();

            if (assetType == null) {
                throw new ExtendedBeanException.InvalidInput(
                    "behavior config asset type", "null", null);
            }

            // With no rule array, only the name, description, email and override are passed on,
            // and null goes in the rule position.
            if (rule == null) {
                updateConfig(config, name, description,
                        email, null, null, override);
            } else if (assetType.equals(RM_AssetType.FILESYSTEM.toString())) {
                // A filesystem config takes exactly one rule; a two-element array fails here, with
                // "1" as the reported value.
                if (rule.length != 1) {
                    throw new ExtendedBeanException.InvalidInput(
                        "policy rule array length", "1", null);
                }

                // instanceof is false for null, so a null element is also rejected; its class name
                // is reported as empty.
                if (!(rule[0] instanceof RM_FileSystemCapacityAggSetRule)) {
                    String ruleStr = "";
                    if (rule[0] == null) {
                        ruleStr = "";
                    } else {
                        ruleStr = rule[0].getClass().getName();
                    }

                    throw new ExtendedBeanException.InvalidInput(
                        "policy rule class name", ruleStr, null);
                }

                updateConfig(config, name, description,
                        email, null, (PolicySet[]) rule, override);
            } else if (assetType.equals(RM_AssetType.DBSERVER.toString())) {
                // A database server config takes exactly two rules; this time the actual length is
                // reported.
                if (rule.length != 2) {
                    throw new ExtendedBeanException.InvalidInput(
                        "policy rule array length",
                        Integer.toString(rule.length), null);
                }

                // A database config needs one external and one internal rule, in either order
                if (((rule[0] instanceof RM_DatabaseExternalCapacityAggSetRule) &&
                     (rule[1] instanceof RM_DatabaseInternalCapacityAggSetRule))
                    ||
                    ((rule[1] instanceof RM_DatabaseExternalCapacityAggSetRule) &&
                     (rule[0] instanceof RM_DatabaseInternalCapacityAggSetRule))) {
                    updateConfig(config, name, description,
                            email, null, (PolicySet[]) rule, override);
                } else {
                    String ruleStr = "";
                    // Builds a space-separated list of the element class names, with null elements
                    // as empty strings. For example, two filesystem rules give the filesystem rule
                    // class name twice, each followed by a space.
                    for (int i = 0; i < rule.length; i++) {
                        ruleStr += (rule[i] == null ? "" : rule[i].getClass().getName()) + " ";
                    }

                    throw new ExtendedBeanException.InvalidInput(
                        "policy rule class names", ruleStr, null);
                }
            } else {
                // Any asset type other than filesystem or database server is rejected.
                throw new ExtendedBeanException.InvalidInput(
                    "behavior config asset type", assetType, null);
            }
        } catch (ExtendedBeanException.BCUpdateFailed tmp_eobe) {
            // Caught before the broader ESMException handler, so an existing update failure passes
            // through without being wrapped a second time.
            throw tmp_eobe;
        } catch (ESMException tmp_esme) {
            // Wraps any other ESM failure together with the config name.
            throw new ExtendedBeanException.BCUpdateFailed(
                name, tmp_esme);
        }

        tracer.fineESM(scanBehaviorConfigClass,
            "*****************" +
                "Finished update analysis config*****************\n");
        tracer.exiting(analysisBehaviorConfigClass);

        return null;
    }

    /**
     * Same as the four-argument overload, with a null argument map.
     */
    public static RM_ConfiguredScan assignToAsset(RM_AnalysisBehaviorConfig config,
                                                  ManagedSystemElement asset,
                                                  RM_ESMOM esmom)
        throws ExtendedBeanException {
        return assignToAsset(config, asset, esmom, null);
    }

    /**
     * The base assignment runs outside the try block, so its exceptions propagate unwrapped. Only
     * the alarm-closing step wraps failures, SQL ones included, in BCAssignAssetFailed.
     */
    public static RM_ConfiguredScan assignToAsset(RM_AnalysisBehaviorConfig config,
                                                  ManagedSystemElement asset,
                                                  RM_ESMOM esmom,
                                                  Map arg)
        throws ExtendedBeanException {
        tracer.entering(analysisBehaviorConfigClass);

        BehaviorConfig.assignToAsset(config, asset, esmom, arg);
        try {
            // Close the alarms still open on the asset for this config
            Connection con = config.getDelphi().getConnection();
            // The stored procedure takes the config's ESMOP first and the asset's second.
            CallableStatement cstmt =
                con.prepareCall(
                    "{call Alarm_Maintenance.Close_Alarms_On_Asset" +
                        "(?, ?)}");
            try {
                cstmt.setString(1, config.generateESMOP());
                cstmt.setString(2, asset.generateESMOP());

                cstmt.execute();
            } finally {
                // Closes the statement even when setString or execute throws.
                cstmt.close();
            }
        } catch (Exception e) {
            // If the asset name cannot be read, it falls back to an empty string so that the
            // original error is still reported.
            String name = "";

            try {
                name = asset.getAssetName();
            } catch (DelphiException ie) {
                /* nothing to do here */
            }

            throw
                new ExtendedBeanException.BCAssignAssetFailed(name,
                                                              config.getName(),
                                                              e);
        }

        tracer.exiting(analysisBehaviorConfigClass);

        return null;
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error, which lets it be called from
     * static field initializers.
     */
    static Class loadClass(String className) {
        Class myClass = null;

        try {
            myClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return myClass;
    }


}
