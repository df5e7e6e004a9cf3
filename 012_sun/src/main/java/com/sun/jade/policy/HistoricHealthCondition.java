/*
 * Checks whether a stored metric of one managed object has changed by at least a threshold within
 * a trailing time window. fromProperties must run first: it checks that all four properties are
 * present, parses the window in seconds and creates the StatisticEvaluator named by class. Both
 * public evaluate overloads first resolve a CIMObjectPath, from the first bean of a collection or
 * from an event subject. They then hand it to the private evaluate. That method reads the records
 * in the window from statistics persistence, feeds each old/new pair to the evaluator, stores the
 * results in the Context and compares the delta with the threshold.
 */
package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.persistence.service.StatisticsPersistence;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/**
 * A concrete class of Condition.  This Condition class is used to
 * evaluate a metric overtime.  This is a trespassing Condition that access attributes
 * from the database.
 */

public class HistoricHealthCondition extends DelegateCondition {

    /**
     * Time window for evaluating the metrics, indicated in seconds
     */
    private int timeWindow;
    /**
     * Created in fromProperties from the EvaluatorType class name. One instance serves every
     * evaluation of this condition and is reset with init before each batch of records.
     */
    private StatisticEvaluator eval;

    /**
     * handle to the persistence service
     */

    private static boolean unitTesting = false;
    /**
     * Read instead of PersistenceService only when unitTesting is true. Both fields are static, so
     * every instance of the class shares them.
     */
    private static StatisticsPersistence statisticsPersistence = null;
    private static final int MILLISEC_PER_SEC = 1000;

    /**
     * Property key suffixes. TimeWindow must parse as an int number of seconds, Threshold is
     * handed to the evaluator as a string, and EvaluatorType is a fully qualified class name.
     */
    public static final String TARGET_ATTR      = ".TargetAttr";
    public static final String THRESHOLD        = ".Threshold";
    public static final String TIME_WINDOW      = ".TimeWindow";
    public static final String EVALUATOR_TYPE   = ".EvaluatorType";

    private static final String[] propertyNames = {
        TARGET_ATTR, THRESHOLD, TIME_WINDOW, EVALUATOR_TYPE
    };

    /**
     * Returns the same static array on every call, not a copy.
     */
    public static String[] getPropertyNames() { return propertyNames; }

    /**
     * Stays null until fromProperties runs; both evaluate overloads return false while it is null.
     */
    private Map propertyValues;

    private static final String sccs_id =
    "@(#) 1.25 @(#)HistoricHealthCondition.java\t1.25 05/08/03 SMI";


    /**
     * The condition cannot be used until fromProperties has set the window, the evaluator and the
     * property values.
     */
    public HistoricHealthCondition(String conditionName) {
        super(conditionName);
    }

    //
    // Evaluates the first bean of the collection; a second bean must be present.
    //
    public boolean evaluate(Collection attributeCollection, Context context) {

        if (propertyValues == null) {
            Report.error.log(getConditionName() + " HistoricHealthCondition properties have not been initialized." + 
                    " Check to make sure that fromProperties has been called.");
            return false;
        }
        
        Iterator iter;
        CIMBean cimObjectAttr = null;
        CIMBean previousAttr = null;
        iter = attributeCollection.iterator();
        // For [current, previous] only current's object path is evaluated, and previous merely has
        // to exist. An empty collection or a single bean returns false.
        if (iter.hasNext()) {
            cimObjectAttr = (CIMBean) iter.next();
            if (iter.hasNext()) {
                previousAttr = (CIMBean) iter.next();
            }
            if (previousAttr == null) return false;
  
            // A null first element also gives false rather than a lookup.
            if (cimObjectAttr != null) {
                return evaluate(cimObjectAttr.getCIMObjectPath(), context);
            } 
        }
        return false;
    }

    /**
     * This method gets called when an event is posted onto the 
     * PolicyDriver.
     * 
     * param event incoming event
     * param context event specific information to be retained for future use
     *
     * @return true if the condition holds for the event subject, otherwise false
     */
    public boolean evaluate(NSMEvent event, Context context) {

	Report.trace.log("Policy", "Evaluating " + event.getSubject());

        if (propertyValues == null) {
            Report.error.log(getConditionName() + " HistoricHealthCondition properties have not been initialized." + 
                             " Check to make sure that fromProperties has been called.");
            return false;
        }

        if (event instanceof NSMEvent) {
            CIMObjectPath path = null;
            String subject = event.getSubject();
            if (subject == null) {
                return false;
            }
            // The subject string is turned into an object path, and the event then follows the
            // same route as a collection.
            path = CIMBeanUtil.parseToCIMObjectPath(subject);
            return evaluate(path, context);            
        } else {
            return false;
        }
    }
    
    /**
     * Fetches the records for the path inside the window, runs them through the evaluator and
     * returns the evaluator's verdict. Connection or query failures, a null iterator and an empty
     * iterator all yield false.
     */
    private boolean evaluate(CIMObjectPath path, Context context) {

        StatisticsPersistence sp;
        Iterator stats = null;

        try {
            // Uses the live persistence service unless the static test hook is active.
            if (unitTesting == false) {
                sp  = PersistenceService.getService().getStatisticsPersistence();
            } else {
                sp = statisticsPersistence;
            }
        } catch (ConnectionException ce) {
            Report.error.log(ce, "HistoricHealthCondition: Cannot Connect to Persistence");
            return false;
        }

        ReferenceForMSE moi = new ReferenceForMSE(path);
        //set up the time boundaries based on the specified timeWindow 
        //by the user 
        java.util.Date endTime = new java.util.Date();
        // The cast to long happens before the multiply, so a large window cannot overflow int. For
        // example, 86400 seconds gives a start time 86,400,000 ms before now.
        java.util.Date startTime = 
            new java.util.Date(endTime.getTime() - ((long) timeWindow * MILLISEC_PER_SEC));
        
        try {
            Report.debug.log("Policy", "Retrieving StatInfo for ->" + (String)propertyValues.get(TARGET_ATTR));
            Report.debug.log("Policy", "Start time : " + startTime.toString() + 
                    " End time : " + endTime.toString());
            // Only records of the TargetAttr attribute are requested. Any exception here is logged
            // and the condition is treated as false.
            stats = sp.getStatisticsByAttr(moi, startTime, endTime, 
                                           (String)propertyValues.get(TARGET_ATTR));
            
        } catch (Exception e) {
            Report.error.log(e, "Reading Statistics from persistence");
            return false;
        }
                
        if (stats != null) {
            // There exists records in the range of timeWindow
            // We will need to find
            // For Counter3 -> new - initialFirstOldValue
            // For Counter64 -> new - initialFirstOldValue
            // For Gauge32 -> new - initialFirstOldValue
            // For OctetString -> last - firstOldValue

            eval.init();
            if (stats.hasNext() == false) {
                Report.debug.log("Policy", "No records in iterator");
                return false;
            } else {
                while (stats.hasNext() == true) {
                    StatisticInfo si = (StatisticInfo)stats.next();
                    // Records are fed in iterator order. With IntegerStatisticEvaluator the first
                    // record fixes the baseline and each later one moves the current value.
                    eval.add(si.getOldValue(), si.getNewValue());                    
                }
                //
                // Save intermediate results
                //
                context.saveAttr(getConditionName(), "currentValue", eval.getCurrentValue());
                // The values are saved under the condition name as strings, so later actions can
                // read them from the same Context.
                context.saveAttr(getConditionName(), "previousValue", eval.getPreviousValue());
                context.saveAttr(getConditionName(), "delta", eval.getDelta());
                // Integer division truncates. A window of 5400 gives interval_min 90, interval_hrs
                // 1 and interval_day 0.
                context.saveAttr(getConditionName(), "interval_sec", Long.toString(timeWindow)); 
                context.saveAttr(getConditionName(), "interval_min", Long.toString(timeWindow/60)); 
                context.saveAttr(getConditionName(), "interval_hrs", Long.toString(timeWindow/3600)); 
                context.saveAttr(getConditionName(), "interval_day", Long.toString(timeWindow/86400)); 
                
                // The threshold string is compared in the evaluator's own way.
                // IntegerStatisticEvaluator returns true when the delta is at least the threshold.
                if (eval.evaluate((String)propertyValues.get(THRESHOLD)) == true) {
                    Report.debug.log("HistoricHealth -> evaluated to true");
                    return true;
                } else {
                    Report.debug.log("HistoricHealth -> evaluated to false");
                    return false;
                }                    
            }
        } else {
            Report.debug.log("Policy", "Null iterator");
            return false;
        }
    }
    
    /**
     * Writes the base properties plus the four values exactly as fromProperties read them.
     */
    public Properties toProperties() 
        throws PropertiesPersistenceException {

        Properties props = super.toProperties();
        writeProperties(props, propertyNames, propertyValues);

        return props;
    }

    public void fromProperties(Properties modProps) 
        throws PropertiesPersistenceException {

        // Missing keys are caught before any parsing, so a partly specified condition fails with
        // one combined message.
        propertyValues = readProperties(modProps, propertyNames);
        
        // Kept for the instantiation error message.
        String origName = getConditionName();
        
        String timeWindowSpec = (String) propertyValues.get(TIME_WINDOW);
        String evaluatorType = (String) propertyValues.get(EVALUATOR_TYPE);

        if ((propertyValues.get(TARGET_ATTR) == null) ||
            (propertyValues.get(THRESHOLD) == null) ||
            (timeWindowSpec == null) ||
            (evaluatorType == null))
            {
                throw new PropertiesPersistenceException(getConditionName() + 
                                                         " HistoricHealthCondition does not specify one or more of TargetAttr, " +
                                                         " TimeWindow, Threshold, or EvaluatorType.");
            }
        
        try {
            // For example, "3600" gives a one-hour window, while "1h" becomes a
            // PropertiesPersistenceException.
            timeWindow = Integer.parseInt(timeWindowSpec);
        } catch (NumberFormatException nfe) {
            throw new PropertiesPersistenceException("Unable to Parse " + TIME_WINDOW + " property for " +
                                                     getConditionName());
        }
        
        try {
            // The class needs a public no-argument constructor and must implement
            // StatisticEvaluator. The StringMatch type is refused, and like any instantiation
            // error it reaches the caller wrapped in the "Unable to instantiate" exception.
            if (!evaluatorType.equals("com.sun.jade.policy.StringMatchStatisticEvaluator")) {
                eval = (StatisticEvaluator) Class.forName(evaluatorType).newInstance();
            }
            else {
                throw new PropertiesPersistenceException("Not implemented");
            }
        } catch (Exception e) {
            throw new PropertiesPersistenceException("Unable to instantiate " + evaluatorType +
                                                     " for HistoricHealthCondition " + origName + " - " + e.getMessage(), e);
        }
    }

    /**
     * Holds no test methods.
     */
    public static class Test extends UnitTest {
    }

}
