/*
 * Builds test fixtures for the policy package: a rule, a condition and an action, each restored
 * from hand-written Properties, plus fibre port beans and an NSMEvent. The event is obtained by
 * publishing a ModificationEventData on a fixed topic and capturing it in a subscriber that writes
 * into the shared static event field.
 */
package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_FibrePort;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Properties;

import javax.wbem.cim.UnsignedInt64;

public class UnitTestHelper {

    /**
     * Written by the subscriber's notify and read back at the end of createNSMEvent; being static,
     * all calls share it.
     */
    static private NSMEvent event;

    /**
     * Once true, later calls register no new subscriber; the first subscriber still writes into
     * the same static field, so capture keeps working.
     */
    static private boolean subscribed;

    /**
     * A PropertiesPersistenceException is printed and the rule is returned anyway, possibly only
     * partly initialized.
     */
    public static PolicyRule createPolicyRule() {
        Properties props = new Properties();
        props.setProperty("Policy.Name", "TestPolicy");
        props.setProperty("Policy.TestPolicy.Roles", "Role");
        props.setProperty("Policy.TestPolicy.Filter", "filter");
        props.setProperty("Policy.TestPolicy.Priority", "1");
        PolicyRule rule = new PolicyRule();
        try {
            rule.fromProperties(props);
        } catch (PropertiesPersistenceException e) {
            e.printStackTrace();
        }
        return rule;
    }

    /**
     * Returns null if Condition.newInstance throws, since the exception is printed and swallowed.
     */
    public static Condition createCondition() {
        Condition c = null;
        try {
            Properties props = new Properties();
            props.setProperty("Condition.c.Type", "com.sun.jade.policy.ValueChangeCondition");
            props.setProperty("Condition.c.TargetAttr", "InvalidTransmissionWords");
            c = Condition.newInstance("c", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public static Action createAction() {
        Action action = null;
        try {
            Properties props = new Properties();
            props.setProperty("Action.a.Type", "com.sun.jade.policy.NotifyAction");
            props.setProperty("Action.a.EventTopic", ".state.test");
            props.setProperty("Action.a.ActionOrder", "2");
            props.setProperty("Action.a.Severity", "3");
            props.setProperty("Action.a.EventType", "StateChangeEvent");
            props.setProperty("Action.a.DescriptionCode", "24010110");
            props.setProperty("Action.a.DescriptionInfo",
                    "0-$CIM_FibrePort.DeviceID,1-$CIM_FibrePort.SystemName,2-$Context.previousValue,3-$Context.currentValue,4-$Context.interval");
            action = Action.newInstance("a", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return action;
    }

    public static CIM_FibrePort createFibrePort() {
        CIM_FibrePort port = new CIM_FibrePort();
        port.setSystemName("Test");
        port.setDeviceID("Dev1");
        port.setSystemCreationClassName("Switch");
        port.setCreationClassName("CIM_FibrePort");
        port.setName("TestName");
        return port;
    }

    /**
     * Both arguments go to the UnsignedInt64 string constructor, so they must be decimal numbers
     * that fit an unsigned 64-bit value.
     */
    public static NSMEvent createNSMEvent(String prevWords, String currentWords) {
        CIM_FibrePort port0 = createFibrePort();
        CIM_FibrePort port1 = createFibrePort();
        port0.setInvalidTransmissionWords(new UnsignedInt64(prevWords));
        port1.setInvalidTransmissionWords(new UnsignedInt64(currentWords));

        // Create an event using ModificationEventData.
        // Register an event subscriber to catch it.

        event = null;

        AbstractEventSubscriber subscriber = new AbstractEventSubscriber() {
            public void notify(AbstractEvent inEvent) {
                event = (NSMEvent) inEvent;
            }
        };

        String topic = ".state.foo.bar";

        // Subscribes to the same topic the event is published on below; a subscriber is added
        // only on the first call.
        if (!subscribed) {
            // The subscription uses the same topic as the event published below, which is what
            // lets notify see it.
            BaseServiceFinder.getEventService2().subscribe(subscriber, topic);
            subscribed = true;
        }

        int type = 3;
        String source = EventConstants.SOURCE_PREFIX + "PolicyRule/TestCode";
        ReferenceForMSE tgt = new ReferenceForMSE("com.sun.jade.cim.bean.CIM_FibrePort", "DeviceID", "Port",
                "switch4");
        String target = tgt.getCIMObjectPath().toString();
        // The constructed object is discarded; the result is whatever notify stored in the static
        // field by the time this returns, and null if no event has arrived yet.
        new ModificationEventData(type, source, target, topic, "StateChange", "topology", port0, port1);

        return event;
    }
}
