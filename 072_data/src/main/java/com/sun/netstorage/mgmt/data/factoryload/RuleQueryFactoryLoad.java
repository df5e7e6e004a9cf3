/*
 * Builds the rule query templates for the capacity, missing-resource and discovery rules in three
 * batches, committing after each batch. One RM_AlarmType object is reused to set each numeric
 * alarm type. One rule object per kind is reused, given a new alarm type and asset type before
 * every generateRuleQueryTemplate call. An ESMException at any step rolls back the current batch
 * and is logged and swallowed, so callers never see the failure and batches committed earlier
 * stay.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseExternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseInternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FileSystemCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This class is used for creating static data relating to RuleQueries.
 *
 */
public class RuleQueryFactoryLoad {

    /**
     * Generates the rule query templates for the capacity, missing
     * resource and discovery rules.
     *
     * @param lookupDB Delphi connection
     *
     */
    static void loadFactoryData(Delphi lookupDB) {
        // All five rule beans are bound to lookupDB up front; the missing-resource and discovery
        // beans are then reused for five asset types each.
        RM_FileSystemCapacityAggSetRule fileSystemRule = new
        RM_FileSystemCapacityAggSetRule(lookupDB);
        RM_DatabaseExternalCapacityAggSetRule databaseExternalRule = new
        RM_DatabaseExternalCapacityAggSetRule(lookupDB);
        RM_DatabaseInternalCapacityAggSetRule databaseInternalRule = new
        RM_DatabaseInternalCapacityAggSetRule(lookupDB);
        RM_MissingResourceAggSetRule missingResourceRule = new
        RM_MissingResourceAggSetRule(lookupDB);
        RM_DiscoveryAggSetRule discoveryRule = new RM_DiscoveryAggSetRule(
            lookupDB);
        RM_AlarmType alarmType;

        try {
            // The three capacity rules take no alarm or asset type; they are generated and
            // committed as the first batch.
            fileSystemRule.generateRuleQueryTemplate();
            databaseExternalRule.generateRuleQueryTemplate();
            databaseInternalRule.generateRuleQueryTemplate();
            lookupDB.commitTransaction();

            // Missing-resource batch: alarm types 7, 9, 10, 11 and 8 pair with HOST, ARRAY,
            // DBSERVER, SWITCH and CLUSTER. Both setters must run before each generate call,
            // because the template is built from whatever the bean holds.
            alarmType = new RM_AlarmType();
            alarmType.setType(new Short( (short) 7));
            // The Short set on alarmType is read back through getTypeValue and handed to the rule,
            // so alarmType serves only to carry that value.
            missingResourceRule.setAlarmType(alarmType.getTypeValue());
            missingResourceRule.setAssetType(RM_AssetType.HOST.toString());
            missingResourceRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 9));
            missingResourceRule.setAlarmType(alarmType.getTypeValue());
            missingResourceRule.setAssetType(RM_AssetType.ARRAY.toString());
            missingResourceRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 10));
            missingResourceRule.setAlarmType(alarmType.getTypeValue());
            missingResourceRule.setAssetType(RM_AssetType.DBSERVER.toString());
            missingResourceRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 11));
            missingResourceRule.setAlarmType(alarmType.getTypeValue());
            missingResourceRule.setAssetType(RM_AssetType.SWITCH.toString());
            missingResourceRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 8));
            missingResourceRule.setAlarmType(alarmType.getTypeValue());
            missingResourceRule.setAssetType(RM_AssetType.CLUSTER.toString());
            missingResourceRule.generateRuleQueryTemplate();

            // Commits the five missing-resource templates together; a failure before this point
            // rolls back all five but not the capacity batch committed above.
            lookupDB.commitTransaction();

            // Discovery batch: alarm types 3, 5, 6, 12 and 4 pair with HOST, ARRAY, DBSERVER,
            // SWITCH and CLUSTER.
            alarmType.setType(new Short( (short) 3));
            discoveryRule.setAlarmType(alarmType.getTypeValue());
            discoveryRule.setAssetType(RM_AssetType.HOST.toString());
            discoveryRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 5));
            discoveryRule.setAlarmType(alarmType.getTypeValue());
            discoveryRule.setAssetType(RM_AssetType.ARRAY.toString());
            discoveryRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 6));
            discoveryRule.setAlarmType(alarmType.getTypeValue());
            discoveryRule.setAssetType(RM_AssetType.DBSERVER.toString());
            discoveryRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 12));
            discoveryRule.setAlarmType(alarmType.getTypeValue());
            discoveryRule.setAssetType(RM_AssetType.SWITCH.toString());
            discoveryRule.generateRuleQueryTemplate();

            alarmType.setType(new Short( (short) 4));
            discoveryRule.setAlarmType(alarmType.getTypeValue());
            discoveryRule.setAssetType(RM_AssetType.CLUSTER.toString());
            discoveryRule.generateRuleQueryTemplate();

            lookupDB.commitTransaction();
        } catch (ESMException ex) {
            // Rollback failures are ignored so that the original exception's message is still
            // logged below.
            try {
                lookupDB.rollbackTransaction();
            }
            catch (ESMException ignored) {
            }

            // The error stops here: it is logged through FactoryLoad.log and not rethrown.
            FactoryLoad.log("policy rule query population failed: " +
                            ex.getLocalizedMessage());
        }
    }
}
