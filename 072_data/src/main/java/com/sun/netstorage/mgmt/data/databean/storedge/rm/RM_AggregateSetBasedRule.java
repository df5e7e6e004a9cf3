package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyActionInPolicyRule;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyConditionInPolicyRule;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySetComponent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 *  Contains logic for all types of aggregate set based rules.  Specific rule types are split
 *  into their own class descendants.
 */
public class RM_AggregateSetBasedRule extends RM_AggregateSetBasedRule_BASE
{

    protected static final String APPLICATION_OID = "2.28.1";

    // constant to specify the max number of actions allowed to be assigned
    protected static final int MAX_NUM_ACTIONS = 15;

    // constants to specify SNMP & Script augmented actions with Set-based Rules
    protected static final int AGGRULE_SET_INDEX = 0;

    protected static final int AGGRULE_CLR_INDEX = 1;

    //======= variables =========
    public boolean debug = false;

    protected static ESMTracer tracer = null;

    protected static final String ASSET_ALIAS = "Asset";

    protected static final String IDENTITY_COLUMN_NAME = "ID";

    protected static final String NAME_COLUMN_NAME = "Name";

    protected static final String POLICY_RULE_NAME_COLUMN_NAME = "PolicyRuleName";

    protected static final String THRESHOLD_VALUE_COLUMN_NAME = "ThresholdValue";

    protected static final String THRESHOLD_TYPE_COLUMN_NAME = "ThresholdType";

    protected static final String MEASURED_VALUE_COLUMN_NAME = "CurrentValue";

    protected static final String DERIVED_VALUE_COLUMN_NAME = "DerivedValue";

    protected static final String ADDRESS_COLUMN_NAME = "Addresses";

    protected static final String ADDRESS_FORMAT_COLUMN_NAME = "AddressFormat";

    protected static final String WHEN_DISCOVERED_COLUMN_NAME = "WhenDiscovered";

    protected static final String ASSET_DESCRIPTION_COLUMN_NAME = "Description";

    protected static final String ALARM_ALIAS = "Alarm";

    protected static final String ALARM_SEVERITY_COLUMN_NAME = "AlarmSeverity";

    protected static final String ALARM_TIME_COLUMN_NAME = "AlarmTime";

    protected static final String ALARM_ASSET_COLUMN_NAME = "AlarmAssetID";

    protected static final String ALARM_STATE_COLUMN_NAME = "AlarmState";

    protected static final String EMAIL = "Email";

    protected static final String PAGER = "Pager";

    protected static final String RULE_QUERY = "AssetRule";

    protected static final String ORDERING_QUERY = "Prioritize";

    protected static final String ALARM_QUERY = "Alarms";

    // keys of the contextual information handed to the actions
    public static final Integer CONTEXT_INFO_TYPE = new Integer(20);

    public static final Integer CONTEXT_INFO_ASSET_ID = new Integer(21);

    public static final Integer CONTEXT_INFO_ASSET_NAME = new Integer(22);

    public static final Integer CONTEXT_INFO_ASSET_TYPE = new Integer(23);

    public static final Integer CONTEXT_INFO_ASSET_SUBTYPE = new Integer(24);

    public static final Integer CONTEXT_INFO_AVAILABLE_THRESHOLD = new Integer(25);

    public static final Integer CONTEXT_INFO_PERCENT_THRESHOLD = new Integer(26);

    public static final Integer CONTEXT_INFO_CURRENT_VALUE = new Integer(27);

    public static final Integer CONTEXT_INFO_ADDRESSES = new Integer(28);

    public static final Integer CONTEXT_INFO_ADDRESS_FORMAT = new Integer(29);

    public static final Integer CONTEXT_INFO_WHEN_DISCOVERED = new Integer(30);

    public static final Integer CONTEXT_INFO_OTHER = new Integer(31);

    // query state between calls of runRuleQuery
    private boolean queryDone = false;

    private DataBean[] childRules = null;

    private int childRuleIndex = 0;

    //======= constructors =========
    static
    {
        tracer = new ESMTracer(
                "com.sun.netstorage.mgmt.data.databean.storedge"
                        + ".rm.RM_AggregateSetBasedRule");
    }

    public RM_AggregateSetBasedRule(Delphi delphi)
    {
        super(delphi);
    }

    // Private constructor!
    private RM_AggregateSetBasedRule()
    {
    }

    protected RM_AggregateSetBasedRule(String CollectorIntervalID,
            Delphi delphi)
    {
        super(CollectorIntervalID, delphi);
    }

    /**
     * Creates this aggregate rule with the given child rules and generates
     * its query.
     *
     * @param policyRuleName
     * @param alarmType
     * @param rules
     * @param assetType
     * @throws ESMException
     * @throws DelphiException
     */
    protected void createAggRule(String policyRuleName,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,
            RM_AggregateSetBasedRule[] rules, RM_AssetType assetType)
            throws ESMException, DelphiException
    {
        setPrimaryFields(policyRuleName, alarmType, assetType);
        setUsesQuery(new Boolean(false));
        updateInstance();

        createPolicySetComponents(rules);

        updateQuery(true);
    }

    /**
     * Regenerates the query of this aggregate rule.
     *
     * @param policyRuleName
     * @throws ESMException
     * @throws DelphiException
     */
    protected void updateAggRule(String policyRuleName)
            throws ESMException, DelphiException
    {
        updateQuery(true);
    }

    /**
     * The job of this method is to basically execute the rules.
     * @throws ExtendedBeanException
     */
    public void execute()
            throws ExtendedBeanException
    {
        tracer.infoESM(this, "Attempting to execute policy: "
                + getPolicyRuleName());

        ResultSet rs = null;

        try
        {
            resetQueryContext();

            // Each call returns the next result set: this rule's own query once, or else one child
            // aggregate rule's query at a time, with null ending the loop.
            while ((rs = runRuleQuery()) != null)
            {
                // run the compund set query with filters.
                // Go off to the following method to do the
                // difficult stuff
                doActions(rs);

                // close up recordset
                rs.close();
            }
        }
        catch (Exception be)
        {
            // Any failure here aborts the whole policy run, while failures for single rows or
            // actions are logged inside doActions and do not reach this catch.
            throw new ExtendedBeanException.PolicyExecuteFailed(
                    getPolicyRuleName(), be);
        }
        finally
        {
            try
            {
                // On normal exit rs is already closed and this closes it again. When doActions
                // throws, this is the only close that result set gets.
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (SQLException sqle)
            {
                tracer
                        .warningESM(
                                this,
                                "Failed to close recordset after executing policy.");
            }
        }

    }

    /**
     * This method runs the query of this rule, or else the query of the
     * next child aggregate rule.  If there is no further query, simply
     * return null.  If there is an error, throw an exception.
     *
     * @return the result set from the execution of the query
     * @throws ExtendedBeanException
     */
    private final ResultSet runRuleQuery() throws ExtendedBeanException,
            DelphiException
    {
        // check the query flag if over the whole policy if it is to run or
        // not.
        if ((this.getUsesQuery() != null) && this.getUsesQuery())
        {
            // queryDone makes a rule that owns its query return rows exactly once per execute. A
            // second call returns null, which ends the loop in execute.
            if (queryDone)
            {
                return null;
            }
            else
            {
                queryDone = true;
            }

            // generate the query based on the rule.
            RM_Criteria criteria = new RM_Criteria(delphi);

            criteria.setName(getRuleQueryName());

            // The query was created during the update - if it is not there then
            // we have a
            // problem.
            if (criteria.getInstance() == null)
            {
                // The query is stored under getRuleQueryName by updateQuery. If it is missing, the
                // rule has not been created or updated since it was renamed.
                throw new ExtendedBeanException.PolicyQueryNotFound(criteria
                        .getName(), null);
            }

            if (tracer.isFine())
            {
                tracer.fineESM(this, QueryEngine.generateSQL(
                        criteria, 3,
                        null, false, 0, 0));
            }

            // Compound Set based query - go off to the database and execute
            // the prepared query.
            return QueryEngine.executeQuery(criteria,
                    3, null, false, 0,
                    0);
        }
        else
        {
            // this is not the first run location.  Obtain the list of PolicySetComponents.
            if (childRules == null)
            {
                // Children are loaded once and sorted by descending Priority, so the child with
                // the highest priority number runs first. childRules stays set until
                // resetQueryContext.
                childRules = super
                        .getInstancesBy(
                                "CIM_PolicySetComponent",
                                "GroupComponent",
                                new SortProperty[] { new SortProperty(
                                        "CIM_PolicySetComponent.Priority",
                                        'd') }, true,
                                "CIM_PolicyRule");
                childRuleIndex = 0;
            }

            ResultSet rs = null;

            // run the query of the current child rule, if it is an aggregate rule.
            if (childRuleIndex < childRules.length
                    && childRules[childRuleIndex] instanceof RM_AggregateSetBasedRule)
            {
                // The index stays on the child while its query returns result sets. Once a child's
                // own query reports done, the index moves on and the next child is tried.
                RM_AggregateSetBasedRule rule = (RM_AggregateSetBasedRule) childRules[childRuleIndex];
                // getInstance loads the child's stored fields, including UsesQuery, which decides
                // which branch the recursive call takes.
                rule.getInstance();

                // execute the inner rule query
                rs = rule.runRuleQuery();

                if (rs == null)
                {
                    childRuleIndex++;
                    rs = runRuleQuery();
                }
            }

            // Null is returned as soon as the index is past the end or hits a child that is not an
            // aggregate rule. Because execute stops on the first null, any later children are not
            // run.
            return rs;
        }

    }

    /**
     * For each recordset returned by the query, process the actions
     * specified by the rule that is connected to the query being solved.
     *
     * @param rs - the set of assets matching the query.
     * @throws SQLException
     */
    private void doActions(ResultSet rs) throws SQLException
    {
        RM_Action action = null;

        while (rs.next())
        {
            try
            {
                DataBean asset = null;

                // create an asset for the current asset result.
                String assetId = rs.getString("AssetID");

                // A null or unparsable AssetID leaves asset null and raises AssetNotFound below.
                // That exception is caught per row, so the row is logged and skipped.
                if (assetId != null)
                {
                    // scrap the assetID from the results and parse
                    asset = BaseDataBean.parseESMOP(assetId, delphi);

                    if (asset != null)
                    {
                        // go ahead and get the instance
                        asset.getInstance();

                        // set the delphi in the asset - because it was
                        // instantiated directly, it will be lacking this
                        // reference.
                        asset.setDelphi(delphi);
                    }
                }

                if (asset == null)
                {
                    throw new ExtendedBeanException.AssetNotFound(assetId,
                            null);
                }

                // parse information from rule.
                TreeMap contextualInformation = getContextInformation(rs);

                //lookup a rule
                String ruleName = rs.getString(POLICY_RULE_NAME_COLUMN_NAME);

                // Each row names the set based rule that matched it. The actions are looked up
                // through that rule, not through this aggregate rule.
                if (ruleName == null)
                {
                    throw new ExtendedBeanException.PolicyQueryNullValue(
                            "rule name", null);
                }

                RM_SetBasedRule rule = new RM_SetBasedRule(delphi,
                        ruleName);

                // generateESMOP has to run before getInstance so the lookup has an object path
                // built from the rule name.
                rule.generateESMOP();

                // make sure the object is not null
                if (rule.getInstance() == null)
                {
                    throw new ExtendedBeanException.ObjectNotFound(
                            "policy rule", rule.toString(), null);
                }

                action = new RM_Action(delphi);

                // move from actions to do each action for the
                // particular policy rule
                RM_Action[] actions = rule.getActions(delphi, action);

                // when execute the action - passing in the contextual
                // information given the policy being run.
                if (actions != null)
                {
                    // Actions run in the array order returned by getActions. One action that fails
                    // is logged and does not stop the others or the row.
                    for (int i = 0; i < actions.length; i++)
                    {
                        action = actions[i];
                        action.getInstance();
                        action.setDelphi(delphi);

                        try
                        {
                            // set the action to be executed with the particular
                            // asset
                            action.execute(asset, contextualInformation);
                        }
                        catch (Exception ae)
                        {
                            // for some reason, there was a problem
                            ServiceLogUtil
                                    .severe(new ExtendedBeanException.PolicyActionFailed(
                                            action.getPolicyActionName(),
                                            asset.getESMID(), ae));
                        }
                    }
                }
            }
            catch (Exception be)
            {
                // The rule name is read again only for the log message. Falling back to "" keeps a
                // second failure from escaping this handler.
                String ruleName = null;

                try
                {
                    ruleName = rs.getString(POLICY_RULE_NAME_COLUMN_NAME);
                }
                catch (Exception ie)
                {
                    ruleName = "";
                }

                ServiceLogUtil
                        .severe(new ExtendedBeanException.PolicyRuleActions(
                                ruleName, be));

                // no throw here - we want to iterate rules that can be executed
                // successfully.
            }

        }
    }

    /**
     * Get contextual information about the asset being processed by
     * the rules.
     *
     * @param rs
     * @return
     * @throws DelphiException
     * @throws SQLException
     */
    protected TreeMap getContextInformation(ResultSet rs)
            throws DelphiException, SQLException
    {
        // A TreeMap keyed by the CONTEXT_INFO_* Integer constants, so actions see the entries in
        // key order.
        TreeMap hashTable = new TreeMap();

        // create a new RM_UIAssetList object with the className of the
        // particular asset being worked on.
        String assetObjectPath = rs.getString("AssetID");

        String className = BaseDataBean.getClassNameFromESMOP(getConnection(),
                assetObjectPath);

        RM_UIAssetList assetList = new RM_UIAssetList(delphi);

        assetList.setClassName(className);

        // get all the instances that match the class name
        DataBean[] assetInsts = assetList.getMultipleInstances();

        // now get the type for the asset
        if (assetInsts.length > 0)
        {
            // Only the first matching asset list entry is used to fill in type and subtype.
            assetList = (RM_UIAssetList) assetInsts[0];

            // attemp to grab the eventual parent class name.  It may not be
            // possible to get to if it is a very low level object.  In which
            // case, just set the asset name of the assetList class.
            String assetSubTypeName = assetList.getParentAssetName();

            // When a parent name exists, the parent becomes the type and this entry's name the
            // subtype. Otherwise this entry's name is the type and the subtype is empty. Example:
            // parent "Host" with name "Disk" gives type Host and subtype Disk.
            if (assetSubTypeName != null && assetSubTypeName.length() > 0)
            {
                hashTable.put(CONTEXT_INFO_ASSET_TYPE, assetSubTypeName);
                hashTable.put(CONTEXT_INFO_ASSET_SUBTYPE, assetList
                        .getAssetName());
            }
            else
            {
                hashTable.put(CONTEXT_INFO_ASSET_TYPE, assetList.getAssetName());
                hashTable.put(CONTEXT_INFO_ASSET_SUBTYPE, "");
            }
        }
        else
        {
            // since we don't have an asset entry, simply put the currently
            // selected classname in the table.
            hashTable.put(CONTEXT_INFO_ASSET_TYPE, className);
            hashTable.put(CONTEXT_INFO_ASSET_SUBTYPE, "");
        }

        hashTable.put(CONTEXT_INFO_ASSET_NAME, rs
                .getString("AssetName"));

        hashTable.put(CONTEXT_INFO_ASSET_ID, assetObjectPath);

        return hashTable;

    }

    /**
     * Method to get valid values as Strings for a rule value string.
     *
     * @param o
     * @return
     */
    protected Object getValidValue(Object o)
    {
        if (o == null)
        {
            // Null is mapped to "" so that values placed into rule strings are never null.
            return "";
        }
        else
        {
            return o;
        }
    }

    /**
     * This method is simply to reset the query context.
     *
     */
    public void resetQueryContext()
    {
        // All three fields have to be reset together before each execute. Otherwise a second run
        // would return null at once or continue from the old child index.
        queryDone = false;
        childRules = null;
        childRuleIndex = 0;
    }

    // ===== functional methods
    /**
     *
     * @return
     */
    public String getRuleQueryName()
    {
        // The query is stored under this name and read back the same way in runRuleQuery. Example:
        // class "X" and rule "R" give "X_R".
        StringBuffer sbName = new StringBuffer();

        sbName.append(getCreationClassName());
        sbName.append("_");
        sbName.append(getPolicyRuleName());

        return sbName.toString();
    }

    /**
     * Generate the lone rule query for this existing Policy Rule.
     *
     * An AggregateRule only needs to have one query created for itself.
     *
     * @param cutFrontOffAlarms
     * @throws DelphiException
     */
    protected void updateQuery(boolean cutFrontOffAlarms)
            throws ESMException, DelphiException
    {
        // Query generation should be done by the final tree (set)
        // that is represent by this object from the bottom up - add from the
        // tail to the head.

        DataBean[] queries = getInstancesBy(
                "CIM_PolicySetComponent",
                "GroupComponent",
                new SortProperty[] { new SortProperty(
                        "CIM_PolicySetComponent.Priority",
                        'd') }, true,
                "CIM_PolicyRule");

        // Children are visited in descending Priority. A set based child ends the loop by
        // returning, so only the first such child produces a query.
        for (int i = 0; i < queries.length; i++)
        {
            // check if we are an AggregateRule - in which case we should call
            // the same updateQuery on that object reference.
            if (queries[i] instanceof RM_AggregateSetBasedRule)
            {
                RM_AggregateSetBasedRule arule = (RM_AggregateSetBasedRule) queries[i];

                arule.getInstance();

                // Only the child at index 0 (AGGRULE_SET_INDEX) is told not to cut the front off
                // its alarms. Every other child gets true.
                arule.updateQuery(i != AGGRULE_SET_INDEX);

                //==== BEGIN optimization step =====
                // here is the optimization point for the AggregateRules. In order to flatten the
                // policy tree into fewer queries, we "psuedo-cut" off the lower depth trees.

                if (getUsesQuery() == null)
                {
                    // A null UsesQuery is set to true here only so that the next block turns it
                    // false and saves it. Any aggregate child means this rule reads its children's
                    // queries instead of running its own.
                    setUsesQuery(new Boolean(true));
                }

                // make sure the query being used is the lower level of queries
                if (getUsesQuery())
                {
                    // update the instance with the new false value now.
                    setUsesQuery(new Boolean(false));

                    updateInstance();
                }

                //==== END optimization step =====
            }
            else if (queries[i] instanceof RM_SetBasedRule)
            {
                // Subclasses have to override generateRuleQuery. In this class it throws
                // UnsupportedOperationException.
                generateRuleQuery(queries, cutFrontOffAlarms);

                if (getUsesQuery() == null)
                {
                    // A null flag is treated as "no query yet", so the else branch marks that a
                    // query now exists and saves it.
                    setUsesQuery(new Boolean(false));
                }

                // if query was created, then stop generation for this
                // Aggregate rule.
                if (getUsesQuery())
                {
                    // If the flag is already true, the stored state is left unchanged and nothing
                    // is written.
                    return;
                }
                else
                {
                    // set the boolean state to indicate that there is a
                    // query and breathe a sigh of relief.

                    setUsesQuery(new Boolean(true));
                    updateInstance();
                    return;
                }
            }
        }
    }

    /**
     * Generate the lone rule query for this existing Policy Rule. This
     * implementation throws UnsupportedOperationException; descendants
     * provide the query generation.
     *
     * @param rules
     * @param isZeroIndexed
     * @throws ESMException
     */
    protected void generateRuleQuery(DataBean[] rules, boolean isZeroIndexed)
            throws ESMException
    {
        // Descendants override this to write the query named by getRuleQueryName.
        throw new UnsupportedOperationException();
    }

    /**
     * Builds the name of a query template from the CIM class name, the
     * alarm type and the given suffix.
     *
     * @param suffix
     * @return
     * @throws DelphiException
     */
    protected String getRuleQueryTemplateName(String suffix)
            throws DelphiException
    {
        String alarmType = getAlarmType();

        String alarmTypeName = "";

        if (alarmType != null)
        {
            // A null alarm type adds nothing, so the name becomes, for example, "Class-Alarms" for
            // suffix Alarms.
            alarmTypeName = alarmType;
        }

        StringBuffer sbName = new StringBuffer();

        sbName.append(getCIMClassName());
        sbName.append("-");
        sbName.append(alarmTypeName);
        sbName.append(suffix);

        return sbName.toString();
    }

    /**
     * Recreates the query template that selects the visible, not cleared
     * alarms of this rule's alarm type.
     *
     * @throws DelphiException
     */
    protected void generateAlarmQueryTemplate() throws DelphiException
    {
        RM_Criteria criteria = new RM_Criteria(delphi);

        criteria.setName(getRuleQueryTemplateName(ALARM_QUERY));

        // The old template is deleted first so that repeated calls rebuild it instead of adding
        // duplicate filters and columns.
        criteria.deleteLogicalEntity();

        criteria.addSource("StorEdge_RM_Alarm", ALARM_ALIAS);

        // The three filters are numbered 1 to 3 and chained by AND. The last one has an empty
        // connector because nothing follows it.
        criteria.addFilter("Alarm.IsHidden", 1, "=", "F", null, " AND ", "", 0);
        criteria.addFilter("Alarm.State", 2, "!=", Short.toString((short) 2),
                null, "AND", "", 0);
        // This calls toString on getAlarmType, so it needs the alarm type to be set first; a null
        // alarm type makes this line fail.
        criteria.addFilter("Alarm.Type", 3, "=", getAlarmType().toString(),
                null, "", "", 0);

        criteria.addColumn(ALARM_SEVERITY_COLUMN_NAME, "Alarm.Severity", 1);
        criteria.addColumn(ALARM_TIME_COLUMN_NAME, "Alarm.CreateTime", 2);
        criteria.addColumn(ALARM_ASSET_COLUMN_NAME, "Alarm.AssetObjectPath", 3);
        criteria.addColumn(ALARM_STATE_COLUMN_NAME, "Alarm.State", 4);

        criteria.putInstance();
    }

    // ====== Alarm Creation Process
    /**
     * Method to create the common items that all alarm-at-capacity rules
     * have in them.
     *
     * @param policyRuleName
     * @param alarmType
     * @param assetType
     * @throws DelphiException
     */
    protected void setPrimaryFields(String policyRuleName,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,
            RM_AssetType assetType)
            throws DelphiException
    {
        //set the asset type for this rule
        setAssetType(assetType.toString());

        // The alarm type is set here from alarmType.getName(), so alarmType must not be null
        // either.
        setPrimaryFields(policyRuleName, alarmType);
    }

    /**
     * This method creates the common fields for the Aggregate rule.
     *
     * @param policyRuleName
     * @param alarmType
     * @throws DelphiException
     */
    protected void setPrimaryFields(String policyRuleName,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType)
            throws DelphiException
    {
        // set the alarmtype
        setAlarmType(alarmType.getName());

        // set the common system specific fields - a common throughout
        // the products ID.
        setSystemCreationClassName("ESM_CapacityReporter");
        setSystemName("ManagementServer");

        // set the instance specific fields
        setCreationClassName(getCIMClassName());
        setPolicyRuleName(policyRuleName);

        // These are fixed numeric codes stored for every aggregate rule. They are kept as they
        // are.
        setExecutionStrategy(new Integer(2));

        // Set a conjunctive NML. It can be defaulted to anything really.
        setConditionListType(new Integer(2));

        setSequencedActions(new Integer(3));

        //mandatory rule
        setMandatory(new Boolean(true));

        // this is a normal rule type - default
        setRuleUsage("None");

        //enabled
        setEnabled(new Integer(1));
    }

    /**
     * Setup a common set based rule for later specialization. Allows for
     * alarm severity & threshold specification.
     *
     * @param delphi
     * @param policyRuleName
     * @param clear
     * @param alarmSeverity
     * @return
     */
    protected RM_SetBasedRule createSetBasedRule(Delphi delphi,
            String policyRuleName, boolean clear,
            RM_AlarmSeverity alarmSeverity, RM_ThresholdType thresholdType,
            Boolean raiseAlarm)
            throws DelphiException
    {
        RM_SetBasedRule capacityRule = null;

        // The child rule name is policy name + "_" + Set/Clear + severity + "Alarm". Example: "P"
        // with clear=false and severity "Critical" gives "P_SetCriticalAlarm".
        String strMain = (clear) ? "Clear" : "Set";

        String strAlarmSeverity = alarmSeverity.getName();

        // create the name of the rule in the database
        StringBuffer sb = new StringBuffer(strMain);

        sb.append(strAlarmSeverity);
        sb.append(ALARM_ALIAS);

        String ruleName = sb.toString();

        // create the new set based rule.
        sb = new StringBuffer(policyRuleName);
        sb.append("_");
        sb.append(ruleName);

        String setBasedPolicyName = sb.toString();

        capacityRule = new RM_SetBasedRule(delphi, setBasedPolicyName,
                alarmSeverity, thresholdType, raiseAlarm);

        capacityRule.updateInstance();

        return capacityRule;
    }

    /**
     * Create the set of action(s) per default rule.
     *
     * @param delphi
     * @param capacityRule
     * @param alarmType
     * @throws DelphiException
     */
    protected void createNotificationActions(Delphi delphi,
            RM_SetBasedRule capacityRule,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,
            Boolean sendEmailAction, String emailAddress,
            Boolean sendPagerAction, String pagerAddress,
            Boolean sendSNMPAction, Integer trapSeverity,
            Boolean executeScript, String scriptOptions)
            throws DelphiException
    {
        RM_EmailAction emailAction = null;

        // create a new email action based on the enabled options
        emailAction = createEmailAction(delphi, capacityRule, EMAIL,
                alarmType.getName(), sendEmailAction, emailAddress);

        // The create helpers return null when nothing is created, so the trace only runs for
        // actions that exist and only when debug is on.
        if (emailAction != null && debug)
            tracer.infoESM(this, "\nEmail Action:\n" + emailAction.toString());

        emailAction = createEmailAction(delphi, capacityRule,
                PAGER, alarmType.getName(), sendPagerAction, pagerAddress);

        if (emailAction != null && debug)
            tracer.infoESM(this, "\nPager Action:\n"
                    + emailAction.toString());

        RM_SNMPAction snmpAction = createSNMPAction(delphi, capacityRule,
                APPLICATION_OID, trapSeverity, sendSNMPAction);

        if (snmpAction != null && debug)
            tracer.infoESM(this, "\nSNMP Action:\n" + snmpAction.toString());

        RM_ScriptAction scriptAction = createScriptAction(delphi,
                capacityRule, executeScript, scriptOptions);

        if (scriptAction != null && debug)
            tracer.infoESM(this, "\nScript Action:\n"
                    + scriptAction.toString());
    }

    /**
     * Method to apply changes to an existing list of RM_Action array
     * given a new set of criteria.
     *
     * @param delphi
     * @param thresholdTypes
     * @param sendEmailAction
     * @param emailAddress
     * @param sendPagerAction
     * @param pagerAddress
     */
    protected RM_Action[] updateActions(Delphi delphi,
            RM_ThresholdType[] thresholdTypes, Boolean sendEmailAction,
            String emailAddress, Boolean sendPagerAction,
            String pagerAddress, Boolean sendSNMPAction,
            Boolean executeScript, String scriptOptions)
            throws DelphiException
    {
        RM_Action action = null;

        Vector actions = new Vector();

        // get the instance of the current policy rule
        PolicySetComponent[] policySets = getPolicySetAssociations(delphi,
                this);

        // loop through and find all of the set/clear aggregate rules.
        for (int x = 0; x < policySets.length; x++)
        {
            // This expects exactly two levels: aggregate children directly under this rule, and
            // set based rules under each of those. Any other part type throws ClassCastException.
            RM_AggregateSetBasedRule capacityRule = (RM_AggregateSetBasedRule) policySets[x]
                    .getPartComponent();
            capacityRule.getInstance();

            // get each of these associated rules.
            PolicySetComponent[] childPolicySets = getPolicySetAssociations(
                    delphi, capacityRule);

            for (int y = 0; y < childPolicySets.length; y++)
            {

                RM_SetBasedRule setBasedRule = (RM_SetBasedRule) childPolicySets[y]
                        .getPartComponent();
                setBasedRule.getInstance();

                // create a new template for the query
                action = new RM_Action(delphi);

                RM_Action[] rmActions = setBasedRule.getActions(delphi, action);

                if (rmActions != null)
                {
                    // update as many of the actions as possible that are there
                    for (int z = 0; z < rmActions.length; z++)
                    {
                        action = rmActions[z];
                        action.getInstance();

                        String thresholdTypeName = "";
                        if (thresholdTypes != null)
                        {
                            // thresholdTypes is indexed by the child position y, so it needs at
                            // least as many entries as each aggregate child has set based
                            // children.
                            thresholdTypeName = thresholdTypes[y].getName();
                        }

                        updateSingleAction(delphi, thresholdTypeName,
                                sendEmailAction, emailAddress, sendPagerAction,
                                pagerAddress, sendSNMPAction, executeScript,
                                scriptOptions, action);
                    }
                }
            }
        }

        // Nothing is ever added to actions, so this always returns an empty array. The updates are
        // saved directly through updateInstance.
        return (RM_Action[]) actions.toArray(new RM_Action[actions.size()]);

    }

    /**
     * Method to update a single action.
     *
     * @param delphi
     * @param thresholdTypeName
     * @param sendEmailAction
     * @param emailAddress
     * @param sendPagerAction
     * @param pagerAddress
     * @param sendSNMPAction
     * @param executeScript
     * @param scriptOptions
     * @param action
     * @throws DelphiException
     */
    protected void updateSingleAction(Delphi delphi, String thresholdTypeName,
            Boolean sendEmailAction, String emailAddress,
            Boolean sendPagerAction, String pagerAddress,
            Boolean sendSNMPAction, Boolean executeScript,
            String scriptOptions, RM_Action action) throws DelphiException
    {
        RM_EmailAction emailAction = null;

        RM_SNMPAction snmpAction = null;

        RM_ScriptAction scriptAction = null;

        if (action != null)
        {
            if (action instanceof RM_EmailAction)
            {
                emailAction = (RM_EmailAction) action;

                String actionName = emailAction.getPolicyActionName();

                // Email and pager actions share RM_EmailAction and are told apart only by their
                // action name. The name must not be null, because equals is called on it.
                if (actionName.equals(PAGER))
                {
                    emailAction.setVariableProperties(delphi,
                            sendPagerAction, pagerAddress, getAlarmType(),
                            thresholdTypeName, actionName);
                }
                else
                {
                    emailAction.setVariableProperties(delphi,
                            sendEmailAction, emailAddress, getAlarmType(),
                            thresholdTypeName, actionName);
                }

                emailAction.updateInstance();

                if (debug)
                    tracer.infoESM(this, emailAction.toString());
            }
            else if (action instanceof RM_SNMPAction)
            {

                snmpAction = (RM_SNMPAction) action;

                snmpAction.setVariableProperties(delphi, sendSNMPAction);

                snmpAction.updateInstance();

                if (debug)
                    tracer.infoESM(this, snmpAction.toString());

            }
            else if (action instanceof RM_ScriptAction)
            {
                scriptAction = (RM_ScriptAction) action;

                scriptAction.setVariableProperties(delphi, executeScript,
                        scriptOptions);

                scriptAction.updateInstance();

                if (debug)
                    tracer.infoESM(this, scriptAction.toString());
            }
        }
    }

    /**
     * Method to create the children referenced by this particular Aggregate Rule.
     *
     * @param policySets
     * @throws DelphiException
     */
    protected void createPolicySetComponents(
            RM_AggregateSetBasedRule[] policySets)
            throws DelphiException
    {
        PolicySetComponent policySet = null;

        for (int i = 0; i < policySets.length; i++)
        {
            policySet = new PolicySetComponent(delphi);

            // Priorities start at 1 in array order. Readers sort them descending, so the last
            // array element is visited first.
            policySet.setPriority(new Integer(i + 1));

            policySet.setGroupComponent(this);
            policySet.setPartComponent(policySets[i]);

            policySet.updateInstance();
        }
    }

    /**
     * Method to create a set based part component of the policy set component.
     *
     * @param delphi
     * @param priority
     * @param aggregateRule
     * @param setBasedRule
     * @throws DelphiException
     */
    protected void createPolicySetComponent(Delphi delphi, Integer priority,
            RM_AggregateSetBasedRule aggregateRule,
            RM_SetBasedRule setBasedRule) throws DelphiException
    {
        PolicySetComponent policySet = new PolicySetComponent(delphi);

        policySet.setPriority(priority);

        policySet.setGroupComponent(aggregateRule);
        policySet.setPartComponent(setBasedRule);

        policySet.updateInstance();
    }

    /**
     * Method to connect a policy condition to a set based rule.
     *
     * @param delphi
     * @param capacityRule
     * @param policyCondition
     * @param conditionNegated
     */
    protected void createPolicyConditionInPolicyRule(Delphi delphi,
            RM_SetBasedRule capacityRule,
            RM_PolicyCondition policyCondition, Boolean conditionNegated)
            throws DelphiException
    {
        PolicyConditionInPolicyRule connector = new PolicyConditionInPolicyRule(
                delphi);

        connector.setGroupComponent(capacityRule);
        connector.setPartComponent(policyCondition);
        connector.setConditionNegated(conditionNegated);

        if (connector != null)
            connector.updateInstance();
    }

    /**
     *  get the PolicySetComponent's are associated with the given RM_AggregateSetBasedRule
     */
    protected PolicySetComponent[] getPolicySetAssociations(Delphi delphi,
            RM_AggregateSetBasedRule aggregateRule)
            throws DelphiException
    {
        PolicySetComponent[] policySets = null;

        PolicySetComponent policySet = new PolicySetComponent(delphi);

        policySet.setGroupComponent(aggregateRule);

        // Returns null rather than an empty array when there are no associations. Callers that
        // loop over the result without a null check throw in that case.
        DataBean[] dataBeans = aggregateRule.getAssociations(policySet,
                new SortProperty[] { new SortProperty("Priority",
                        'd') }, false, false);

        if (dataBeans != null && dataBeans.length > 0)
        {
            policySets = new PolicySetComponent[dataBeans.length];

            for (int i = 0; i < dataBeans.length; i++)
                policySets[i] = (PolicySetComponent) dataBeans[i];
        }

        return policySets;
    }

    /**
     * get the PolicyConditionInPolicyRule's are associated with
     * the given RM_SetBasedRule
     */
    protected PolicyConditionInPolicyRule[] getPolicyConditionAssociations(
            Delphi delphi, RM_SetBasedRule capacityRule)
            throws DelphiException
    {
        // Returns null when there are no associations, as in getPolicySetAssociations. Callers
        // have to check for null.
        PolicyConditionInPolicyRule[] policyConditions = null;

        PolicyConditionInPolicyRule policCondition = new PolicyConditionInPolicyRule(
                delphi);

        policCondition.setGroupComponent(capacityRule);

        DataBean[] dataBeans = capacityRule.getAssociations(policCondition,
                null, false, false);

        if (dataBeans != null && dataBeans.length > 0)
        {
            policyConditions = new PolicyConditionInPolicyRule[dataBeans.length];

            for (int i = 0; i < dataBeans.length; i++)
                policyConditions[i] = (PolicyConditionInPolicyRule) dataBeans[i];
        }

        return policyConditions;
    }

    /**
     * get the PolicyActionInPolicyRule's are associated with
     * the given RM_SetBasedRule
     */
    protected PolicyActionInPolicyRule[] getPolicyActionAssociations(
            Delphi delphi, RM_SetBasedRule capacityRule)
            throws DelphiException
    {
        // Returns null when there are no associations. Callers have to check for null.
        PolicyActionInPolicyRule[] policyActions = null;

        PolicyActionInPolicyRule policyAction = new PolicyActionInPolicyRule(
                delphi);

        policyAction.setGroupComponent(capacityRule);

        DataBean[] dataBeans = capacityRule.getAssociations(policyAction,
                null, false, false);

        if (dataBeans != null && dataBeans.length > 0)
        {
            policyActions = new PolicyActionInPolicyRule[dataBeans.length];

            for (int i = 0; i < dataBeans.length; i++)
                policyActions[i] = (PolicyActionInPolicyRule) dataBeans[i];
        }

        return policyActions;
    }

    // ==== status/utility/debugging methods
    /**
     * Builds a text description of the whole policy tree.
     */
    public String getWholePolicyString()
            throws ExtendedBeanException
    {
        tracer.infoESM(this, "Getting Whole Policy String...\n\n");

        StringBuffer sb = new StringBuffer();

        PolicySetComponent[] policySets = null;

        PolicySetComponent[] childPolicySets = null;

        PolicySetComponent policySet = null;

        Delphi delphi = null;

        PolicyConditionInPolicyRule[] policyConditionInPolicyRules = null;

        PolicyActionInPolicyRule[] policyActionInPolicyRules = null;

        PolicyConditionInPolicyRule policyConditionInPolicyRule = null;

        PolicyActionInPolicyRule policyActionInPolicyRule = null;

        RM_PolicyCondition policyCondition = null;

        RM_Action policyAction = null;

        try
        {
            delphi = getDelphi();

            sb.append("\n\n[ POLICY ROOT CLASS ]\n" + this.toString());

            policySets = getPolicySetAssociations(delphi, this);

            // The printout follows the same two-level tree as updateActions: aggregate children
            // first, then the set based rules with their conditions and actions.
            sb.append("[ MAIN POLICY SET/CLEAR CLASSES ]\n");

            for (int x = 0; x < policySets.length; x++)
            {
                policySet = policySets[x];

                sb.append("< Priority: " + policySet.getPriority() + " >\n");

                RM_AggregateSetBasedRule aggregateRule = (RM_AggregateSetBasedRule) policySet
                        .getPartComponent();
                aggregateRule.getInstance();

                sb.append(aggregateRule.toString());

                // get each of these associated rules.
                childPolicySets = getPolicySetAssociations(delphi, aggregateRule);

                for (int y = 0; y < childPolicySets.length; y++)
                {
                    policySet = childPolicySets[y];

                    sb.append("   < Priority: " + policySet.getPriority()
                            + " >\n");

                    RM_SetBasedRule setBasedRule = (RM_SetBasedRule) policySet
                            .getPartComponent();
                    setBasedRule.getInstance();

                    sb.append(setBasedRule.toString());

                    policyConditionInPolicyRules = getPolicyConditionAssociations(
                            delphi, setBasedRule);

                    if (policyConditionInPolicyRules != null)
                        for (int i = 0; i < policyConditionInPolicyRules.length; i++)
                        {
                            policyConditionInPolicyRule = policyConditionInPolicyRules[i];

                            sb
                                    .append("      < ConditionNegated: "
                                            + policyConditionInPolicyRule
                                                    .getConditionNegated()
                                            + " >\n");

                            policyCondition = (RM_PolicyCondition) policyConditionInPolicyRule
                                    .getPartComponent();
                            policyCondition.getInstance();

                            sb.append(policyCondition.toString());
                        }

                    policyActionInPolicyRules = getPolicyActionAssociations(
                            delphi, setBasedRule);

                    if (policyActionInPolicyRules != null)
                        for (int i = 0; i < policyActionInPolicyRules.length; i++)
                        {
                            policyActionInPolicyRule = policyActionInPolicyRules[i];

                            policyAction = (RM_Action) policyActionInPolicyRule
                                    .getPartComponent();
                            policyAction.getInstance();

                            sb.append(policyAction.toString());
                        }

                }
            }
        }
        catch (Exception e)
        {
            tracer.exceptionESM(this, Level.SEVERE,
                    "Error Displaying Policy", e);

            // Any failure, including a cast error or a null association array, is traced and
            // rethrown wrapped, so a partial description is never returned.
            throw new ExtendedBeanException(e);
        }

        return sb.toString();
    }

    /**
     * Writes the whole policy tree to the tracer.
     */
    public void displayWholePolicy()
            throws ExtendedBeanException
    {
        tracer.infoESM(this, getWholePolicyString());
    }

}
