/*
 * A singleton thread that subscribes to switch-port events and repeatedly builds and evaluates a
 * test policy rule. The first getService call constructs it, which starts the thread and
 * subscribes to the alert topic. The thread activates the SAN policy group, subscribes to the
 * statistics topic and then loops every six seconds. Each pass creates two readings of the same
 * fibre port with rising invalid-transmission-word counts and evaluates a freshly configured rule
 * on them. Events from either topic arrive in notify, which only logs them.
 */
package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_FibrePort;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.ArrayList;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt64;

public class HistoricHealthDriver extends Thread implements AbstractEventSubscriber
{
    
    /**
     * Set once by getService; later calls return this same instance.
     */
    private static HistoricHealthDriver instance = null;
    
    /**
     * The thread is started before the subscription, and any exception from starting it is
     * discarded.
     */
    private HistoricHealthDriver() {
        
        try {
            init();
        } catch(Exception e) {
            //do nothing
        }
        Report.debug.log("HistoricHealthDriver Started...");
        BaseServiceFinder.getEventService2().subscribe(this,
                ".alert.create.health.switch.ancor.port");
           
    }
    
    //Returns a HistoricHealthDriver instance
    public static HistoricHealthDriver getService() {
        // The first call builds the instance, which also starts its thread.
        if(instance == null) {
            instance = new HistoricHealthDriver();
        }
        return instance;
    }
    
    private void init() {
        start();
    }
    
    /**
     * Runs until an exception escapes the outer try, which ends the thread after printing the
     * stack trace.
     */
    public void run() {
        PolicyGroup pgh = null;
        try {
            PolicyServiceImpl psi = PolicyServiceImpl.getService();
            // The SAN group is activated once, before any readings are generated.
            pgh = psi.getPolicyGroup("SAN","SAN");
            pgh.activate();
            // The two counter values for the older and newer readings, which differ by 30 on each
            // pass.
            long gridValue = 0;
            long gridValue2 = 30;
            // This is the topic the rule's NotifyAction publishes to, so those notifications come
            // back to notify.
            BaseServiceFinder.getEventService2().subscribe(this,
                ".private.statistics.update.health.switch.ancor.port.itxword");
            while(true) {
                try {
                    // An interrupted sleep is only printed, and the loop carries on.
                    sleep(6000);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                Report.debug.log("HistoricHealthDriver Generating Events...");
                
                // Both beans get the same identifying fields, so they describe one port at two
                // times.
                CIM_FibrePort cip1 = new CIM_FibrePort();
                cip1.setSystemName("Test");
                cip1.setDeviceID("Dev1");
                cip1.setSystemCreationClassName("Switch");
                cip1.setCreationClassName("CIM_FibrePort");
                cip1.setInvalidTransmissionWords(new UnsignedInt64(String.valueOf(gridValue)));
                cip1.setName("TestName");
                
                CIM_FibrePort cip2 = new CIM_FibrePort();
                cip2.setInvalidTransmissionWords(new UnsignedInt64(String.valueOf(gridValue2)));
                cip2.setName("TestName");
                cip2.setSystemName("Test");
                cip2.setDeviceID("Dev1");
                cip2.setSystemCreationClassName("Switch");
                cip2.setCreationClassName("CIM_FibrePort");
                // The window slides by 30: the first pass uses 0 and 30, the second 30 and 60.
                gridValue = gridValue2;
                gridValue2+=30;
                String eventSubject = "StateChange";
                String eventTopic = ".private.statistics.update.health.switch.ancor.port.itxword";
                CIMObjectPath objectPath = cip2.getCIMObjectPath();
                int schedulerDelay = 3;
                Report.debug.log("HistoricHealthDriver About to send!");
                Properties condProps = new Properties();
                // The condition watches InvalidTransmissionWords with a ValueChangeCondition named
                // c.
                condProps.setProperty("Condition.c.Type", "com.sun.jade.policy.ValueChangeCondition");
                condProps.setProperty("Condition.c.TargetAttr", "InvalidTransmissionWords");
                Condition cond = Condition.newInstance("c", condProps);

                Properties actionProps = new Properties();
                // Group a runs a1, a HistoricHealthAction, as order 1 and then a2, a notification
                // at severity 3, as order 2.
                actionProps.setProperty("Action.a.Type", "com.sun.jade.policy.ActionGroup");
                actionProps.setProperty("Action.a.Action", "a1, a2");
                
                actionProps.setProperty("Action.a1.Type", "com.sun.jade.policy.HistoricHealthAction");
                actionProps.setProperty("Action.a1.ActionOrder", "1");
                actionProps.setProperty("Action.a1.TargetAttr", "InvalidTransmissionWords");
                actionProps.setProperty("Action.a2.Type", "com.sun.jade.policy.NotifyAction");
                actionProps.setProperty("Action.a2.EventTopic", ".private.statistics.update.health.switch.ancor.port.itxword");
                actionProps.setProperty("Action.a2.ActionOrder", "2");
                actionProps.setProperty("Action.a2.Severity", "3");
                actionProps.setProperty("Action.a2.EventType", "StateChangeEvent");
                Action act = Action.newInstance("a", actionProps);
            
                PolicyRule policyRule = new PolicyRule();
                policyRule.setCommonName("TestPolicy");
                policyRule.setCondition(cond);
                policyRule.setAction(act);
                ArrayList collection1 = new ArrayList();
                // The newer reading goes at index 0 and the older at index 1.
                collection1.add(0,cip2);
                collection1.add(1,cip1);
                Report.debug.log("Evaluating PolicRule -> " + String.valueOf(policyRule.evaluate(collection1)));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Synchronized on the driver, and it only logs the event's source, topic and text.
     */
    public synchronized void notify(AbstractEvent event) 
    {
        Report.trace.log("Got a Health Related event and its Source is "+
                event.getSource());
        Report.trace.log("The Observed events topic is "+
                event.getTopic());
        
        Report.debug.log("HistoricHealthDriver Received an event\n"+event.toString());
   }
}
