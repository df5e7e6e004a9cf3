/*
 * Records an attribute's value as a statistic in the statistics store, taking the value either
 * from a pair of beans or from an event. The collection path reads the attribute named by
 * memberName from the current bean and, if present, from a previous bean, turns both values into
 * text and stores them under a reference built from the current bean's object path. The event path
 * parses the event subject into an object path and has StatisticInfo build its record from the
 * event itself. memberName is set by the two-argument constructor or by fromProperties, and
 * toProperties and fromProperties keep it under the key "Action.<name>.TargetAttr". Store
 * connection and parse failures are logged and rethrown as ActionNotExecutedException.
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

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/** This class represents executing the the historic health  Action.  */
public class HistoricHealthAction extends Action {

    /**
     * Name of the bean attribute that is read and recorded; it stays null after the one-argument
     * constructor until fromProperties sets it.
     */
    private String memberName;
    private static final String sccs_id = "@(#)HistoricHealthAction.java 1.10 03/05/08 SMI";

    public HistoricHealthAction(String theName) {
        super(theName);
    } 

    public HistoricHealthAction(String theName, String target) {
        super(theName);
        memberName = target;
    }

    /**
     * Order in the collection matters: the first element is the current bean and the second, if
     * any, is the previous bean. Any further elements are ignored, and an empty collection throws.
     */
    public void doAction(Collection beans, Context context)
        throws ActionNotExecutedException {
        CIMBean bean = null;
        Object oldVal = null;
        CIMBean oldBean = null;
        StatisticsPersistence statsPer;

        // The store is looked up before the beans are checked, so a failed connection is reported
        // even when the collection is empty.
        try {
            statsPer =
                PersistenceService.getService().getStatisticsPersistence();
        } catch (ConnectionException exc) {
            Report.error.log(exc, "Cannot connect to Persistence");
            throw new ActionNotExecutedException(
                    "Cannot connect to Persistence");
        }

        // Iterate over the beans
        Iterator itBeans = beans.iterator();

        if (itBeans.hasNext()) {
            bean = (CIMBean)itBeans.next();
            // check for another element
            if (itBeans.hasNext()) {
                // Get At bean and old Bean
                oldBean = (CIMBean)itBeans.next();
            } else {
                // With only one bean there is no earlier value, so the old value is recorded as
                // "null".
                oldBean = null;
            }

            CIMObjectPath path = bean.getCIMObjectPath();
            ReferenceForMSE ref = new ReferenceForMSE(path);
            // Create the StatisticInformation for this bean

            Object newVal = CIMBeanUtil.getAttributeValue(bean, memberName);
            if (oldBean == null)  {
                oldVal = null;
            } else {
                oldVal = CIMBeanUtil.getAttributeValue(oldBean, memberName);
            }             

            // A missing value is recorded as the literal text "null". For example, with oldVal
            // null and newVal 42, this stores "null" and "42".
            String oldValString = "null";
            if (oldVal != null) {
               oldValString = oldVal.toString();
            }

            String newValString = "null";
            if (newVal != null) {
                newValString = newVal.toString();
            }

             try {
                 Report.debug.log("Policy", "Recording statistic info");
                 // Passes the current date, 0, the old and new value text, "Policy", the reference
                 // text, ".historic.health.action", the attribute name, and the class name of the
                 // new value (null when there is no new value).
                 statsPer.storeStatistic(ref,
                                         new StatisticInfo(new Date(),
                                                           0,
                                                           oldValString,
                                                           newValString,
                                                           "Policy",
                                                           ref.toString(),
                                                           ".historic" +
                                                           ".health" +
                                                           ".action",
                                                           memberName,
                                                           (newVal == null ? null
                                                            : newVal.getClass()
                                                         .getName())));
             } catch (ConnectionException exc) {
                 Report.error.log(exc, "Trying to save Statistics to " + 
                                       "Persistence");
                 throw new ActionNotExecutedException("Trying to save " + 
                                                      "Statistics to " +
                                                      "Persistence");
             }
        } else {
            throw new ActionNotExecutedException("No Beans in " + 
                                                 "collection");
        }
    }
 
    public void doAction(NSMEvent event, Context context)
                throws ActionNotExecutedException {
         Object oldVal = null;
         CIMBean oldBean = null;
         StatisticsPersistence statsPer;

         try {
             statsPer =
                 PersistenceService.getService().getStatisticsPersistence();
         } catch (ConnectionException exc) {
             Report.error.log(exc, "Cannot connect to Persistence");
             throw new ActionNotExecutedException(
                        "Cannot connect to Persistence");
         }

         // The parameter is already typed NSMEvent, so the instanceof test below fails only for a
         // null event, and in that case the method returns without storing anything.
         Object eventObj = (Object)event;

         // Determine if we have an Mseevent
         if (eventObj instanceof NSMEvent) {

             NSMEvent nevent = (NSMEvent)eventObj;
             String path_str = nevent.getSubject();
             String userBean = null;

             // The subject carries the object path text, and without it no reference can be built.
             if(path_str == null) {
                 throw new ActionNotExecutedException("NSMEvent null subject");
             }
             CIMObjectPath path = CIMBeanUtil.parseToCIMObjectPath(path_str);

             ReferenceForMSE ref = new ReferenceForMSE(path);

             // StatisticInfo pulls its values out of the event itself and throws
             // InvalidFormatException when the event content does not fit.
             try {
                 statsPer.storeStatistic(ref,
                                         new StatisticInfo(nevent,
                                                           memberName));
             } catch (StatisticInfo.InvalidFormatException exc) {
                 Report.error.log(exc, "Trying to extract Statistics from " +
                                       "NSMEvent");
                 throw new ActionNotExecutedException("Trying to extract " +
                                                      "Statistics from " +
                                                      "NSMEvent");
             } catch (ConnectionException exc) {
                 Report.error.log(exc, "Trying to save Statistics to " +
                                       "Persistence");
                 throw new ActionNotExecutedException("Trying to save " +
                                                      "Statistics to " +
                                                      "Persistence");
             }
         }
     }
        
    /**
     * Adds the target attribute to the base properties. For example, an action named "Hist1" with
     * target "Status" yields Action.Hist1.TargetAttr=Status.
     */
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties props = super.toProperties();

        String an = getActionName();
        props.setProperty(
                     "Action." + an.trim() + ".TargetAttr", memberName);
        return props;
    }

    /**
     * Reads only the TargetAttr key, using the same key format, built from the trimmed action
     * name, that toProperties writes.
     */
    public void fromProperties(Properties props)
        throws PropertiesPersistenceException {

        String an = getActionName();
        memberName
            = props.getProperty("Action." + an.trim() + ".TargetAttr");

        // A missing key is treated as a configuration error instead of leaving memberName null.
        if (memberName == null) {
            throw new PropertiesPersistenceException(
                an + " Action must define " + "TargetAttr");
        }
    }
}
