package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_DiskDrive;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * <p>A ValueChangeCondition takes a set of parameters consisting of 
 * a keyword identifying the target class, member name identifying 
 * the target member, and an optional set of values presumed to
 * be baseline values that should not trigger the Conditions
 * evaluation. The evaluate() method will then look at events <br>
 * <b>ONLY</b> for data that truly contains MODIFICATION data i.e. indicate
 * the current instance in which the targetMember contains a new value.  
 * In the case of evaluating <i>Collections</i> of objects, the objects
 * will need to be Beans for the Bean-property-convention to succeed. </p>
 *
 */
public class ValueChangeCondition extends Condition {

    /**
     * Name of the bean property to read; fromProperties rejects a configuration without it, so
     * evaluate assumes it is set.
     */
    private String memberName = null;
    private String className = null;
    /**
     * Values that are treated as expected and do not fire the condition; an empty set turns off
     * the baseline check entirely.
     */
    private Set baselineValueSet = new HashSet();
    private String baselineValues = null;
    private Object constant;
    private PersistenceService persistenceService;

    public ValueChangeCondition(String name) {
        super(name);
    }


    
    /**
     * Simple Change Condition for <i>Collections</i> of objects. We do not
     * eliminate potential null objects.
     *
     */
    public boolean evaluate(Collection beans, Context context) {
       // Only the first two elements are read, the first as the current bean and the second as the
       // previous bean; any later elements are ignored.
       Iterator it = beans.iterator();
       Object previousBean = null;
       Object currentBean = null;
       Object previousValue = null;
       boolean evaluation = false;

       // An empty collection never fires.
       if (!it.hasNext()) {
           Report.trace.log("Bean Collection is empty");
           return evaluation;
       } else { 
           currentBean = it.next();
           previousBean = null;
           if (it.hasNext()) {
               previousBean = it.next();
           }
           // A null first element never fires, but a null second element only means there is no
           // previous value.
           if (currentBean == null) {
               return evaluation; 
           }
       } 
       
     if (className != null) {
         try {
             // The configured class may be a superclass or interface of the bean's class; a bean
             // of any other class never fires.
             if (!Class.forName(className).isAssignableFrom(
                     currentBean.getClass())) {
                 return false;
             }
             Report.trace.log("Policy", 
                     "MATCHED CLASS: "+currentBean.getClass().getName());
         } catch (ClassNotFoundException e) {
             Report.error.log("No class found with name " + 
                 className);
             return false;
         }    
     }   


    // Both beans are cast to CIMBean, so elements that are not CIMBeans fail here with a
    // ClassCastException.
    Object attribute = CIMBeanUtil.getAttributeValue((CIMBean)currentBean,
                                                     memberName); 

       // The current value is saved before any comparison, so later actions can read it even when
       // the condition ends up false.
       if (attribute != null) {
           context.saveAttr(getConditionName(), "currentValue", 
               attribute.toString());
       } else {
            Report.warning.log("Policy",
                "Cannot retrieve the attribute " + memberName +
                " from the source object.");
           return evaluation;
       } 

       if (previousBean != null) {
           previousValue = CIMBeanUtil.getAttributeValue((CIMBean)previousBean,
                                                     memberName); 
       }
       // With no previous value, the condition fires only when a baseline is set and the current
       // value is outside it. For example, with baseline "new", a current value of "old" gives
       // true and "new" gives false.
       if (previousValue == null) {
           String currentValue = attribute.toString();
           if (!baselineValueSet.isEmpty() && 
                       !baselineValueSet.contains(currentValue)) {
                   return  true;
           } else {
               return false;
           }
       } 

        Report.trace.log("Policy", "Evaluate "+ memberName+" "+
            attribute +"="+previousValue);
         // The previous value is saved only when both values exist.
         context.saveAttr(getConditionName(), 
            "previousValue", previousValue.toString());   
        
        // Any difference fires, whether or not the new value is in the baseline set.
        if (!CIMBeanUtil.attributeEquals(attribute, previousValue)) {
            return true;
        }
        return false;
 

    }

    /**
     * Compares current CIM Instance state search for a 
     * change in the targetMethod values. If there are no values
     * in the targetMember then the evaluation returns false.
     */
    public boolean evaluate(NSMEvent evt, Context context) {

        Report.trace.log("Policy", "Evaluating "+evt);

        // Events that are not modification events never fire.
        if (!isModificationEvent(evt)) {
            return false;
        }

        ModificationEventData iEvt = null;
        try {
            iEvt = new ModificationEventData(evt);
        } catch (IllegalArgumentException e) {
            Report.info.log("Policy", "ValueChangeCondition (" + getConditionName() +
                ") cannot parse event");
            return false;
        }

        // The naming is shifted: currBean holds the previous instance and successorBean holds the
        // current one.
        CIMBean currBean = iEvt.getPreviousInstance();
        CIMBean successorBean = iEvt.getCurrentInstance();

        String currValue = getAttribute(currBean, memberName);
        String successorValue = getAttribute(successorBean, memberName);

        // This block runs when either value is missing. A missing current value never fires. A
        // missing previous value fires only when the current value is outside a non-empty
        // baseline, which is the same rule as the collection form.
        if ((currValue == null) || (successorValue == null)) {
           if (successorValue != null) {
                context.saveAttr(getConditionName(), "currentValue", 
                                                        successorValue.toString());
                String successorString = successorValue.toString();
                if (!baselineValueSet.isEmpty() && 
                            !baselineValueSet.contains(successorString)) {
                    return  true;
                }
           } 
           return false;
        }

        context.saveAttr(getConditionName(), "currentValue", successorValue.toString());
        context.saveAttr(getConditionName(), "previousValue", currValue.toString());   

        // Values are compared as the strings returned by getAttribute.
        if(!successorValue.equals(currValue)) {
            return true;
        }

        return false;
    }

    public static final String TARGET_ATTR = ".TargetAttr";
    public static final String TARGET_CLASS = ".TargetClass";
    public static final String BASELINE_VALUES = ".BaselineValues";

    /**
     * These are the property suffixes this condition reads and writes, in the same order for
     * readProperties and writeProperties.
     */
    private static final String []propertyNames = {TARGET_ATTR, 
                                                   TARGET_CLASS, 
                                                   BASELINE_VALUES};
    private Map propertyValues;

    public static String[] getPropertyNames(){
        return propertyNames;
    }

    /**
     * Create the Properties that can be used by fromProperties to
     * rebuild this object.
     *
     * @return A <code>Properties</code> object containing enough
     *         information to rebuild this <code>Condition</code>
     * @exception PropertiesPersistenceException if there was a
     *            problem creating the <code>Properties</code>
     */
    public Properties toProperties() throws PropertiesPersistenceException{
        // propertyValues is only assigned in fromProperties, so calling this before fromProperties
        // fails with a NullPointerException.
        Properties props = super.toProperties();

        // The baseline set is not written back from the fields. Only the BASELINE_VALUES entry
        // already held in propertyValues is written.
        propertyValues.put(TARGET_ATTR, memberName);
        propertyValues.put(TARGET_CLASS, className);

        // XXX This should list the baseline values in a comma delimited
        // XXX string for future processing.

        writeProperties(props, propertyNames, propertyValues);

        return props;
    }

    /**
     * Restore state from Properties.
     * <pre>
     * propertyname                  required default  meaning
     *
     * Condition.[n].TargetClass     no        N/A    Class to query
     * Condition.[n].TargetAttr      yes       N/A    Property to watch
     * Condition.[n].BaselineValues  no        N/A    Acceptable values of Property
     *
     * [n] is instance name of Property
     *
     * </pre>
     *
     * @param props A <code>Properties</code> object
     * containing information to rebuild a <code>Condition</code>.
     * @exception PropertiesPersistenceException on any error
     *            restoring state.
     */
    public void fromProperties(Properties props)
        throws PropertiesPersistenceException {

        propertyValues = readProperties(props, propertyNames);

        // The Properties keys are expected to take the form Condition.<name><suffix>, as the unit
        // tests show.
        memberName = (String)propertyValues.get(TARGET_ATTR);
        className = (String)propertyValues.get(TARGET_CLASS);
        String baselineString = (String)propertyValues.get(BASELINE_VALUES);

        // The target attribute is the only required property.
        if (memberName == null) {
            throw new PropertiesPersistenceException(getConditionName() + 
                " ValueChangeCondition is missing the TargetAttribute Property");
        }

        // Baseline tokens are trimmed and replace the existing set, so calling fromProperties
        // again leaves only the values now listed. For example, " new , old" gives {"new",
        // "old"}.
        this.baselineValueSet.clear();
        if (baselineString != null) {
            StringTokenizer st = new StringTokenizer(baselineString, ",");
            while (st.hasMoreTokens()) {
                String baseline = st.nextToken().trim();
                this.baselineValueSet.add(baseline);
            }
        }
    }


    public static class Test 
		extends UnitTest
		implements AbstractEventSubscriber
        {
            public boolean printUnitTest = false;

            public void testValueChangeCondition() {

                CIM_DiskDrive cd = new CIM_DiskDrive();
                cd.setMediaIsLocked(Boolean.FALSE);
                cd.setErrorMethodology("new");
                cd.setMaxMediaSize(new UnsignedInt64("12345"));

                String description[] = {"a","b"};
                cd.setCapabilityDescriptions(description);
                cd.setNumberOfMediaSupported(new UnsignedInt32(2L));

                CIM_DiskDrive cd2 = new CIM_DiskDrive();
                cd2.setMediaIsLocked(Boolean.FALSE);
                cd2.setErrorMethodology("old");
                cd2.setMaxMediaSize(new UnsignedInt64("12345"));

                cd2.setCapabilityDescriptions(new String[] {"a","b"});
                cd2.setNumberOfMediaSupported(new UnsignedInt32(2L));

                if (printUnitTest) {
                    System.out.println("Generating Modification Event - Error Methodology old->new");
                }

                // The event built here is not evaluated in this method. The evaluate(NSMEvent)
                // path is exercised through notify, which is only called if this subscriber
                // receives an event.
                new ModificationEventData(1,
                    "subject", 1L,
                    cd.getCIMObjectPath().toString(), 
                    1L, ".state.update", "StateChange",
                    null, new LocalizedString("description"),
                    1L, "" , cd2, cd);

            }

            /**
             * With only the TargetAttr property set and no baseline, true is expected only when
             * the event's previous and current errorMethodology values differ.
             */
            public void notify(AbstractEvent evt) {

                ValueChangeCondition pvcd =
                    new ValueChangeCondition("test");

                Properties p = new Properties();
                p.setProperty("Condition.test.TargetAttr", 
                    "errorMethodology");
                try {
                    pvcd.fromProperties(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Context context = new Context();

                if (printUnitTest) {
                    System.out.println("Asserting that Value Change returns true for event evaluation.");
                }

                assertCondition(pvcd.evaluate(((NSMEvent)evt), context));
               

            }

            public void testValueChangeCondition_2() {

 

               ValueChangeCondition pvc2 = new ValueChangeCondition("test1");


               // Create a collection holding a current and a previous disk drive.

               Collection v = new Vector();
    
               CIM_DiskDrive rcd = new CIM_DiskDrive();
                    rcd.setMediaIsLocked(Boolean.FALSE);
                    rcd.setErrorMethodology("new");
                    rcd.setMaxMediaSize(new UnsignedInt64("12345"));

                    String description[] = {"a","b"};
                    rcd.setCapabilityDescriptions(description);
                    rcd.setNumberOfMediaSupported(new UnsignedInt32(2L));

                v.add(rcd);

                CIM_DiskDrive tcd = new CIM_DiskDrive();
                        tcd.setMediaIsLocked(Boolean.FALSE);
                        tcd.setErrorMethodology("old");
                        tcd.setMaxMediaSize(new UnsignedInt64("12345"));

                        tcd.setCapabilityDescriptions(new String[] {"a","b"});
                        tcd.setNumberOfMediaSupported(new UnsignedInt32(2L));

                v.add(tcd);


                Properties p = new Properties();

                // For a Collection of values, the members of the collection
                // must be CIM beans.


                p.setProperty("Condition.test1.TargetAttr", "ErrorMethodology");
                p.setProperty("Condition.test1.TargetClass", 
                                      "com.sun.jade.cim.bean.CIM_DiskDrive");
                try {
                  pvc2.fromProperties(p);
                  Context context = new Context();
                  if (printUnitTest) {
                      System.out.println("Testing collection - No baseline");
                  }
                  // rcd ("new") is read as the current bean and tcd ("old") as the previous one,
                  // so the values differ and the condition fires.
                  assertCondition(pvc2.evaluate(v, context));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Testing the baseline values.
                Properties p2 = new Properties();
                p2.setProperty("Condition.test2.TargetAttr", "ErrorMethodology"); 
                p2.setProperty("Condition.test2.TargetClass",
                                 "com.sun.jade.cim.bean.CIM_DiskDrive");

                ValueChangeCondition pvc3 = new ValueChangeCondition("test2");

                Collection vb = new Vector();
                // A single element means there is no previous value, so the result depends only on
                // the baseline.
                vb.add(tcd);

                try {
                    pvc3.fromProperties(p2);
                    Context context = new Context();
                    if (printUnitTest) {
                        System.out.println("Testing collection - without baseline going to a bad state");
                    }
                    // With no baseline, a lone value never fires.
                    assertCondition(!pvc3.evaluate(vb, context));
                   
                    // Baseline "new" makes the current value "old" fall outside the baseline, so
                    // the condition fires.
                    p2.setProperty("Condition.test2.BaselineValues", "new");
                    pvc3.fromProperties (p2);
                    context = new Context();
                    if (printUnitTest) {
                        System.out.println("Testing collection - with baseline going to bad state");
                     }
                    assertCondition(pvc3.evaluate(vb, context));
                     
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }

    public static void main(String args[]) {
        Test t = new Test();
        t.printUnitTest = true;
        System.out.println("Running Unit Test for ValueChangeCondition");
        t.testValueChangeCondition();
        t.testValueChangeCondition_2();
        System.out.println("Finished Unit Test for ValueChangeCondition");

    }


}
