package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.Propertizable;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A policy made of one condition and one action. Evaluating it runs the action only when the
 * condition holds, and the rule can be saved to and restored from flat "Policy.<name>.*"
 * properties.
 */
public class PolicyRule extends Policy implements Propertizable {
    private static final String sccs_id = "@(#)PolicyRule.java\t1.21 05/08/03 SMI";

    private Condition condition;
    private Action action;
    /**
     * Created lazily by addTopic, so this stays null until a topic has been added.
     */
    private Set topics; 
    private Filter filter;
    private String ruleUsage;
    private int sequencedAction;

    // Logging category
    private static final String POLICY = "Policy";

    // Policy Priority
    private static final int DEFAULT_PRIORITY = 0; 

    /**
     * Declared here but not read by any method in this class.
     */
    private static final String DEFAULT_ACTION_SEQUENCE = "Serial";

    private Map policyDataMap;

    
    /**
     * @return Returns the ruleUsage.
     */
    public String getRuleUsage() {
        return ruleUsage;
    }
    /**
     * @param ruleUsage The ruleUsage to set.
     */
    public void setRuleUsage(String ruleUsage) {
        this.ruleUsage = ruleUsage;
    }
    /**
     * API to set the Desired Condition of a Policy
     * @param condition
     */
    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public Condition getCondition() {
        return condition;
    }

    public int getSequencesAction() {
        return sequencedAction;
    }
    
    public void setSequencedAction(int sequenceAction) {
        sequencedAction = sequenceAction;
    }
    
    /**
     * API to set the Desired Action
     * @param action
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Returns the condition result even when the action then fails, because action errors are
     * logged rather than rethrown. A rule with no condition is never satisfied. A rule with a
     * condition but no action throws a NullPointerException when matched, and that exception is
     * logged through the generic catch.
     */
    public boolean evaluate(NSMEvent event) {
	boolean result = false;
	
        // check to see if policy is well formed
        if (condition == null) {
            return result;
            
        } 
        
	    // now evaluate the event to see if it complies
	    try {
        Report.trace.log(POLICY, "Inside Policy Evaluation & the Condition is " + condition);	    
		// A fresh Context per evaluation lets the action see only what this condition run saved,
		// such as the attributes recorded by PreviousValueDelegate.
		Context conditionContext = new Context();
        result = condition.evaluate(event, conditionContext);

        // if result is true, evaluate the appropriate action
        if (result == true) {
            action.doAction(event, conditionContext);
        }
		    
	    }  catch (ActionNotExecutedException e) {
            
            // unpack out of the event to see if an exception was nested
            Throwable t = e.getNestedException();
            
            // The nested cause is logged in preference to the wrapper. It is cast to Exception, so
            // a nested Error would raise a ClassCastException here.
            if (t != null) 
                Report.error.log((Exception)t, "Unable to perform action for policy " + getCommonName());
            else  
                Report.error.log(e, "Unable to perform action for policy " + getCommonName());
            
        } catch (Exception e) {
            Report.error.log(e, "Caught exception while trying to evaluate condition" + " for " + getCommonName());
	    }
		
	    return result;
    }

    
    /**
     * Same flow as evaluate(NSMEvent), applied to a collection of objects. Note that
     * PreviousValueDelegate throws UnsupportedOperationException for this form; that exception is
     * caught and logged, and the method returns false.
     */
    public boolean evaluate(Collection objects) {
	boolean result = false;
	
        // check to see if policy is well formed
        if (condition == null) 
            return result;
        
	    // now evaluate the event to see if it complies
	    try {

        Report.trace.log(POLICY,"I am inside Policy Evaluation & the Condition is " + condition);
		Context conditionContext = new Context();		
        result = condition.evaluate(objects, conditionContext);
                
        // if result is true, evaluate the appropriate action
        if (result == true) {
            Report.trace.log(POLICY,"Doing the Action :" + action);
            action.doAction(objects, conditionContext);
        }
	   		
		    
	    } catch (ActionNotExecutedException e) {
            
            Throwable t = e.getNestedException();
            
            if (t != null) 
                Report.error.log((Exception)t, "Unable to perform action for policy " + getCommonName());
            else  
                Report.error.log(e, "Unable to perform action for policy " + getCommonName());
            
        } catch (Exception e) {
            Report.error.log(e, "Caught exception while trying to evaluate condition" + " for " + getCommonName());
	    }
	    return result;
    }

    
    /**
     * @return Returns the filter.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * @param filter The filter to set.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    
    
    /**
     * @return Returns the topics.
     */
    public Collection getTopics() {
        // Returns the live set, or null if no topic was ever added.
        return topics;
    }
    
    /**
     * @param topic The Topic to set.
     */
    public void addTopic(String topic) {
        // The set is created on first use, so getTopics returns null for a rule without topics.
        if(topics == null) 
            topics = new HashSet();

        topics.add(topic);
    }
    
      
    
    
    
    /////////////////////////////////////////////////////////////////////////
    // Propertizable methods

    public Properties toProperties() throws PropertiesPersistenceException {
        // Condition and action properties are copied in first, so the rule keys set below override
        // any that share a name. Condition and action must be non-null here, or this throws a
        // NullPointerException. Topics and filter are written only when set.
        Properties p = new Properties();

        // add the Condition attributes
        p.putAll(condition.toProperties());

        // add the Action attributes
        p.putAll(action.toProperties());

	    String policyName = getCommonName();

        String key = "Policy." + policyName + ".";

        p.setProperty("Policy.Name", policyName);
        p.setProperty(key + "Condition", condition.getConditionName());
        p.setProperty(key + "Action", action.getActionName());
        // The roles are written comma delimited without brackets, for example "A, B", which
        // fromProperties splits on commas.
        p.setProperty(key + "Roles", stripBrackets(getPolicyRoles().toString()));
        // The topics are likewise written without brackets, while fromProperties stores the whole
        // string as a single topic.
        if (topics != null)
            p.setProperty(key + "Topic", stripBrackets(topics.toString()));
        p.setProperty(key + "Priority", Integer.toString(getPriority()));

        // The filter and its action are written only when a filter is set.
        if(filter != null) {
            p.setProperty(key + "Filter", filter.toString());
            String filterName = filter.getFilterAction();
            if(filterName != null) 
                p.setProperty(key + "FilterAction", filterName);
        }
        
        return p;
    }

    private static String stripBrackets(String s) {
        if (s.startsWith("[") && s.endsWith("]"))
            return s.substring(1, s.length() - 1);
        return s;
    }

    /**
     * Name and Roles are required. Condition, Action, Priority and Filter are optional. A Filter
     * needs a Topic. A non-numeric Priority throws NumberFormatException rather than
     * PropertiesPersistenceException.
     */
    public void fromProperties(Properties props) 
        throws PropertiesPersistenceException {

        String policyName = props.getProperty("Policy.Name");
        String conditionTag = props.getProperty("Policy." + policyName + ".Condition");
        String actionTag = props.getProperty("Policy." + policyName + ".Action");
        String policyRoles = props.getProperty("Policy." + policyName + ".Roles");
        String propTopic = props.getProperty("Policy." + policyName + ".Topic");
        String filter = props.getProperty("Policy." + policyName + ".Filter");
        String policyPriority = props.getProperty("Policy." + policyName + ".Priority");
        String filterAction = props.getProperty("Policy." + policyName + ".FilterAction");

        // The message concatenates policyName even when it is null, producing "the null policy".
        if ((policyRoles == null) || (policyName == null)) 
            throw new PropertiesPersistenceException("Properties are missing from the " + policyName + " policy.", this, null);

        else {
            
            setCommonName(policyName);
            
            // accommodate multiple role tags listed comma delimited
            StringTokenizer st = new StringTokenizer(policyRoles, ",");
            // The roles are split on "," and trimmed, so "A, B" yields {"A","B"}. Duplicates
            // collapse, and empty tokens are skipped by StringTokenizer.
            Set s = new HashSet();
            String tmpRole;
            while (st.hasMoreTokens()) {
                tmpRole = st.nextToken().trim();
                
                s.add(tmpRole);
            }
            setPolicyRoles(s);

            if (conditionTag != null) 
                setCondition(Condition.newInstance(conditionTag, props));

            if (actionTag != null) 
                setAction(Action.newInstance(actionTag, props));

            // Default Priority
            if(policyPriority != null)
                setPriority(Integer.parseInt(policyPriority));
            else
                setPriority(DEFAULT_PRIORITY);
            
            // filter
            if (filter != null) {
                // A filter is built from both the filter text and the topic. A filter without a
                // topic is rejected, which the third test case checks.
                if(propTopic != null) {

                    Filter policyFilter = new Filter(filter, propTopic);
                    policyFilter.setFilterAction(filterAction);
                    setFilter(policyFilter);
                } else {
                    throw new PropertiesPersistenceException(policyName + " requires that a topic be set for the specified filter", this, null);
                }
            }

            // The topic is stored as one string, not split.
            if(propTopic != null) {
                addTopic(propTopic);
            }
            
        }
    }
            
    
    /**
     * Covers the valid and invalid combinations of Filter and Topic. A case with neither must
     * still load.
     */
    public static class Test extends UnitTest {
       // Checking to make sure the Policy is created from 
       // Well formed properties
       public void testPolicyRule() {
            
            Properties p = new Properties();
            p.setProperty("Policy.Name", "TestPolicy");
            p.setProperty("Policy.TestPolicy.Roles", "Role");
            p.setProperty("Policy.TestPolicy.Topic", ".testtopic");
            p.setProperty("Policy.TestPolicy.Filter", "filter");
            p.setProperty("Policy.TestPolicy.Priority", "1");
            PolicyRule policy = new PolicyRule();
            try {
                policy.fromProperties(p);
            } catch (PropertiesPersistenceException e) {
                e.printStackTrace();
                assertCondition(e.getMessage(), false);
            }
            
            p = new Properties();
            p.setProperty("Policy.Name", "TestPolicy");
            p.setProperty("Policy.TestPolicy.Roles", "Role");
            p.setProperty("Policy.TestPolicy.Topic", ".testtopic");
            p.setProperty("Policy.TestPolicy.Priority", "1");
            policy = new PolicyRule();
            try {
                policy.fromProperties(p);
            } catch (PropertiesPersistenceException e) {
                e.printStackTrace();
                assertCondition(e.getMessage(), false);
            }
                        
            p = new Properties();
            p.setProperty("Policy.Name", "TestPolicy");
            p.setProperty("Policy.TestPolicy.Roles", "Role");
            p.setProperty("Policy.TestPolicy.Filter", "filter");
            p.setProperty("Policy.TestPolicy.Priority", "1");
            policy = new PolicyRule();
            try {
                policy.fromProperties(p);
                assertCondition("Invalid Policy Specification, Filter without topic", false);
            } catch (PropertiesPersistenceException e) {
                assertNotNull(e);
            }
            

                       
            p = new Properties();
            p.setProperty("Policy.Name", "TestPolicy");
            p.setProperty("Policy.TestPolicy.Roles", "Role");
            p.setProperty("Policy.TestPolicy.Priority", "1");
            policy = new PolicyRule();
            try {
                policy.fromProperties(p);
            } catch (PropertiesPersistenceException e) {
                e.printStackTrace();
                assertCondition(e.getMessage(), false);
            }
        
        }
        
        public void testPolicyContext() {
            
        }
    }
}
