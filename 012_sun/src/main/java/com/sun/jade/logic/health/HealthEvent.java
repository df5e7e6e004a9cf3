/*
 * Builds event records about one managed element and publishes them through EventGenerator, with
 * alerts also handed to AlarmHelper. Each instance wraps an MF, which supplies the source name,
 * device type and model, and the enclosure IP, plus an old and a current CIMBean.
 * createMsgCodeEvent queues message-code events in a list, and they are sent only when
 * generateEvents runs, which first links each alert to the IDs of the queued non-alert events.
 * Definition, deletion and FRU addition or removal events are built and published at once. Remote
 * failures while reading the MF are swallowed, leaving default names.
 */
package com.sun.jade.logic.health;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_FRU;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.message.MessageSeverity;
import com.sun.jade.policy.AlarmHelper;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

final class HealthEvent {
    
    /**
     * Queried for name, class name and properties; each of these calls can throw RemoteException,
     * which every method here catches and ignores.
     */
    private MF mf;
    /**
     * Previous state of the element; sent as the old bean of modification events and as the
     * subject of deletion events.
     */
    private CIMBean obean;
    /**
     * Current state; supplies message arguments and the subject of message-code and definition
     * events.
     */
    private CIMBean cbean;
    /**
     * Events queued by createMsgCodeEvent, in call order, until generateEvents publishes them.
     */
    private ArrayList list = new ArrayList();
    
    HealthEvent(MF mf, CIMBean obean, CIMBean cbean) {
        this.mf = mf;
        this.obean = obean;
        this.cbean = cbean;
    }
    
    /**
     * Used when no earlier state exists, so the old and current beans are the same object.
     */
    HealthEvent(MF mf, CIMBean bean) {
        this.mf = mf;
        this.cbean = bean;
        this.obean = bean;
    }
    
    /**
     * Reads the event definition from props (message code, optional comma-separated argument
     * names, type, topic, severity and url) and queues either an alert or a modification event;
     * nothing is sent yet.
     */
    void createMsgCodeEvent(Properties props) {
        if (Report.debug.isEnabled(TAG))
            Report.debug.log("createMsgCodeEvent");
        String mfName = "";
        String mfClassName = "";
        try {
            mfName = mf.getName();
            mfClassName = mf.getClassName();
        } catch(RemoteException e) {
        }
        
        String codeStr = props.getProperty(HealthMonitor.MSG_CODE_KEY);
        String argMethods = props.getProperty(HealthMonitor.MSG_CODE_ARGS);
        cbean.getCIMObjectPath();

        Object[] params = null;
        int severityVal = 0;
        
        String extraTopic = "UNKNOWN";
        String classification = props.getProperty("type");
        String topic = props.getProperty("topic");
        String subjectName = CIMBeanIdentityUtil.getEventSubject(cbean);
        
        // Without a topic no event is queued: the error is logged and the call returns.
        if (topic == null) {
            Report.error.log("Topic is undefined for code " + codeStr);
            return;
        }
        
        // A missing type defaults to StateChange, which later selects the modification-event
        // branch.
        if (classification == null) {
            classification = "StateChange";
        }

        // Severity stays 0 when the property is absent or MessageSeverity rejects it.
        String severityStr = props.getProperty("severity");
        if (severityStr != null) {
            try {
                MessageSeverity severity = new MessageSeverity(severityStr);
                severityVal = severity.getValue();
            } catch (IllegalArgumentException iae) {
                Report.error.log(iae, "Illegal severity "+severityStr);
            }
        }
        
        String source = EventConstants.SOURCE_PREFIX+mfName+"/"+mfClassName;
        MessageCode msgCodeObj = new MessageCode(codeStr);
        // Each token names a bean attribute, and any text up to the first dot is dropped, so
        // "volume.blockSize" looks up blockSize, while ".x" has its dot at index 0 and is looked
        // up as ".x". Values fill params in token order, matching the message's argument
        // positions.
        if (argMethods != null) {
            ArrayList values = new ArrayList();
            StringTokenizer argList = new StringTokenizer(argMethods, ",");
            while (argList.hasMoreTokens()) {
                String uton = argList.nextToken();
                String name = uton;
                int i = uton.indexOf(".");
                if (i > 0)
                    name = uton.substring(i+1);
                values.add(CIMBeanUtil.getAttributeValue(cbean, name));
            }
            params = new Object[values.size()];
            for (int i= 0; i < values.size(); i++)
                params[i] = values.get(i);
        }
        
        // Without an argument list the message is formatted with no parameters.
        LocalizedString msg = (params == null) ?
        msgCodeObj.getLocalizedStringMessage() :
            msgCodeObj.getLocalizedStringMessage(params);
        if (Report.debug.isEnabled(TAG)) 
            Report.debug.log(msg.getLocalizedMessage());
        // Types ending in Alert become alert events whose cause information holds the message
        // code's probableCause and recommendedAction, each wrapped in a one-element array or left
        // null when absent, plus the url property.
        if (classification.endsWith("Alert")) {
            LocalizedString cause = msgCodeObj.getLocalizedStringProperty("probableCause");
            LocalizedString action = msgCodeObj.getLocalizedStringProperty("recommendedAction");
            String eventUrl = props.getProperty("url");
            LocalizedString[] a3 = (cause == null) ? null : new LocalizedString[] { cause };
            LocalizedString[] a4 = (action == null) ? null : new LocalizedString[] { action };
            AlertEventData.CauseInformation[] a5 =
            { new AlertEventData.CauseInformation(a3, a4, eventUrl)};
            AlertEventData evt = new AlertEventData(severityVal, source, subjectName, topic,classification, null, msg, "other", a5);
            evt.setEventCode(codeStr);
            // Alert IDs are assigned at queue time as well.
            String id = EventGenerator.createEventID();
            evt.setEventID(id);
            setEnclosureIP(evt);
            list.add(evt);
            if (Report.debug.isEnabled(TAG))
                Report.debug.log("Generating alert event "+
                evt.getType()+ " on topic "+evt.getTopic());
        } else {
            // Every other type becomes a modification event carrying both the old and the current
            // bean.
            ModificationEventData evt =
            new ModificationEventData(severityVal, source, subjectName, topic,classification, null, msg,"device", obean, cbean);
            setEnclosureIP(evt);
            evt.setEventCode(codeStr);
            // The ID is set here so that generateEvents can collect it as a correlated event for
            // the queued alerts.
            String id = EventGenerator.createEventID();
            evt.setEventID(id);
            list.add(evt);
            if (Report.debug.isEnabled(TAG)) 
                Report.debug.log("Generating modification event "+
                evt.getType()+ " on topic "+evt.getTopic());
        }
        
        return;
    }
    
    /**
     * Publishes the queued events in three passes over the same list. Example: with [modification
     * A with ID a, alert B, modification C with ID c], B gets correlated events {a, c}, then A and
     * C are generated, and finally B goes to AlarmHelper.handleAlert.
     */
    void generateEvents() {
        if (list.size() == 0) {
            return;
        } 
        if (Report.debug.isEnabled(TAG)) 
            Report.debug.log("Generating " + 
            list.size() + " number of events.");
        
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            EventData event = (EventData)iter.next();
            
            // Every alert gets the IDs of all non-alert events in the list, whether they were
            // queued before or after it.
            if (event instanceof AlertEventData) {
                ArrayList cevents = new ArrayList();
                Iterator listiter = list.iterator();
                while(listiter.hasNext()) {
                    EventData ev = (EventData)listiter.next();
                    if (ev instanceof AlertEventData) {
                        continue;
                    }
                    
                    cevents.add(ev.getEventID());
                }
                String[] cla = new String[cevents.size()];
                cevents.toArray(cla);
                event.setCorrelatedEvents(cla);
            }
        }
        
        // Correlations are set before anything is sent, and non-alert events are sent before the
        // alerts that list them reach AlarmHelper.
        iter = list.iterator();
        while(iter.hasNext()) {
            EventData event = (EventData)iter.next();
            
            if (event instanceof AlertEventData) {
                continue;
            }
            
            EventGenerator.generateEvent(event);
        }
        // Alerts are not sent through EventGenerator here; they go only to AlarmHelper.
        iter = list.iterator();
        while(iter.hasNext()) {
            EventData event = (EventData)iter.next();
            
            if (event instanceof AlertEventData) {
                AlarmHelper.handleAlert((AlertEventData)event);
            }
        }
    }
    /**
     * For topics with "alert.clear" starting at index 1, marks the last stored alarm for the
     * current bean's system or device as cleared now, copies this event's correlated IDs onto it,
     * links the alarm's own event back to this event, and saves the alarm.
     */
    private void clearAlert(AlertEventData event) {
        String topic = event.getTopic();
        String classification = event.getType();
        
        String cevents[] = event.getCorrelatedEvents();
        
        // The offset of 1 skips the first character, so ".alert.clear.x" matches.
        if (topic.startsWith("alert.clear", 1)) {
            String sname = null;
            String cname = null;
            String id = null;
            // Logical devices are looked up by system class, system name and device ID. Systems
            // use class and name only, leaving id null, which selects the system-name query. Other
            // bean types leave all three null.
            if (cbean instanceof CIM_LogicalDevice) {
                CIM_LogicalDevice bean = (CIM_LogicalDevice)cbean;
                sname = bean.getSystemCreationClassName();
                cname = bean.getSystemName();
                id = bean.getDeviceID();
            } else if (cbean instanceof CIM_System) {
                CIM_System bean = ((CIM_System)cbean);
                sname = bean.getCreationClassName();
                cname = bean.getName();
            }
            if (Report.debug.isEnabled(TAG)) 
                Report.debug.log("Clear alarm for "+sname+":"+cname+":"+id);
            try {
                GenericPersistence up = 
                PersistenceService.getService().getGenericPersistence();
                Object mevent = null;
                if (id != null) {
                    mevent = up.retrieveLastEventBySystemDevice(sname, cname, id, -1, 2, 3);
                } else {
                    mevent = up.retrieveLastEventBySystemName(sname, cname, -1, 2, 3);
                }
                if (Report.debug.isEnabled(TAG)) 
                    Report.debug.log("Got last alarm="+mevent);
                // Only an Alarm result is updated; anything else, including null, is ignored.
                if (mevent instanceof Alarm) {
                    Alarm alarm = (Alarm)mevent;
                    alarm.setIsCleared(true);
                    alarm.setClearTime(System.currentTimeMillis());
                    if (cevents != null) {
                        for (int i = 0; i < cevents.length; i++)  {
                            alarm.addCorrelatedEvent(cevents[i]);
                        }
                    }
                    NSMEvent parent = alarm.getEvent();
                    if (parent != null) {
                        event.addCorrelatedEvent(parent.getEventID());
                    }
                    up.updateAlarm(alarm);
                }
            } catch(ConnectionException ce) {
                Report.error.log(ce, "Unable to clear the alarm");
            }
        }
    }
    
    /**
     * Publishes at once a definition event whose single bean is the current bean; here the source
     * is class then name, the reverse of the order in createMsgCodeEvent.
     */
    void generateDefinitionEvent() {
        String mfName = "";
        String mfClassName = "";
        try {
            mfName = mf.getName();
            mfClassName = mf.getClassName();
        } catch(RemoteException e) {
        }
        
        int severity = 0;
        String source = EventConstants.SOURCE_PREFIX+mfClassName+"/"+mfName;
        cbean.getCIMObjectPath();
        
        String subjectName = CIMBeanIdentityUtil.getEventSubject(cbean);
        
        // With type generic and model generic this gives
        // .private.indication.create.generic.generic.
        String topic = ".private.indication.create."+getTypeModel();
        
        DefinitionEventData evt = 
        new DefinitionEventData(severity, source, subjectName, topic,
        "definition", "device", new CIMBean[] {cbean});
        setEnclosureIP(evt);
        evt.setDescription(new LocalizedString("internal intrinsic event."));
        EventGenerator.generateEvent(evt);
        
        if (Report.debug.isEnabled(TAG)) 
            Report.debug.log("Create Definition Event: topic=" +topic+" source="+source+" bean="+cbean.toBeanXML());
        
    }
    
    /**
     * Same as generateDefinitionEvent but for the old bean on a delete topic; if the first remote
     * call fails, the source falls back to CIM_System/null.
     */
    void generateDeletionEvent() {
        String mfName = "null";
        String mfClassName = "CIM_System";
        try {
            mfName = mf.getName();
            mfClassName = mf.getClassName();
        } catch(RemoteException e) {
        }
        
        int severity = 0;
        String source = EventConstants.SOURCE_PREFIX+mfClassName+"/"+mfName;
        obean.getCIMObjectPath();
        
        String subjectName = CIMBeanIdentityUtil.getEventSubject(obean);
        
        String topic = ".private.indication.delete."+getTypeModel();
        DeletionEventData evt =
        new DeletionEventData(severity, source, subjectName, topic,
        "definition", "device", new CIMBean[]{obean});
        setEnclosureIP(evt);
        evt.setDescription(new LocalizedString("internal intrinsic event."));
        EventGenerator.generateEvent(evt);
        if (Report.debug.isEnabled(TAG)) 
            Report.debug.log("Create Deletion Event: topic=" +topic+" source="+source+" bean="+obean.toBeanXML());
        
    }
    
    /**
     * Returns "type.model" from the device properties registered for the MF's type property. The
     * generic defaults remain only when a RemoteException is thrown before the lookup; a missing
     * property puts "null" into the string instead.
     */
    private String getTypeModel() {
        String mfName = "";
        String mfClassName = "";
        String mfType = "generic";
        String mfModel = "generic";
        try {
            mfName = mf.getName();
            mfClassName = mf.getClassName();
            Properties props = mf.getProperties();
            String type = props.getProperty("type");
            props = DevInfo.getDeviceProperties(type);
            mfType = props.getProperty("RESOURCE_TYPE");
            mfModel = props.getProperty("RESOURCE_MODEL");
        } catch(RemoteException e) {
        }
        
        return mfType+"."+mfModel;
    }
    
    /**
     * Copies the MF's ipno property onto the event; if the MF cannot be reached, the event's
     * enclosure IP is left unset.
     */
    private void setEnclosureIP(EventData event) {
        try {
            Properties props = mf.getProperties();
            String ipno = props.getProperty("ipno");
            event.setSubjectEnclosureIP(ipno);
        } catch(RemoteException e) {
        }
    }
    
    /**
     * Builds .definition.<topicElement>.fru.<type>.<model>, for example
     * .definition.delete.fru.generic.generic for a removal.
     */
    private String getFRUTopic(CIM_FRU fru, String topicElement) {
        StringBuffer buff = new StringBuffer();
        buff.append(".");
        buff.append("definition");
        buff.append(".");
        buff.append(topicElement);
        buff.append(".");
        buff.append("fru");
        buff.append(".");
        buff.append(getTypeModel());
        
        return buff.toString();
    }
    
    /**
     * Publishes at once a severity 2 FruRemoval event from the Health source carrying the FRU's
     * associated beans; the subject is the first logical device among them, or else the FRU
     * itself.
     */
    public void generateFRURemovalEvent(CIM_FRU fru) {
        int severity = 2;
        String source = getSource();
        String topic = getFRUTopic(fru, "delete");
        String eventType = "FruRemoval";
        String subClassification = null;
        CIMBean[] beans = getFRUBeans(fru);
        String subjectName = getSubjectFromArray(beans);
        if(subjectName == null) {
           subjectName = CIMBeanIdentityUtil.getEventSubject(fru);
        }
        
        // getFRUBeans never returns an empty array, so beans[0] exists.
        if (Report.debug.isEnabled(TAG)) {
            Report.debug.log("Create FRU Removal Event: topic=" +
            topic + " source=" + source + " bean=" + beans[0].toBeanXML());
        }
        
        DefinitionEventData event =
        new DefinitionEventData(severity  ,
        source,
        subjectName ,
        topic ,
        eventType ,
        subClassification ,
        beans);
        setEnclosureIP(event);
        // Removal uses index 2 of this message code, and addition uses index 1.
        MessageCode msgCode = new MessageCode("app.sade3.health.event",2);
        event.setDescription(msgCode.getLocalizedStringMessage( ));
        EventGenerator.generateEvent(event);
    }

    /**
     * Same as generateFRURemovalEvent, but with a create topic, type FruAddition and message index
     * 1.
     */
    public void generateFRUAdditionEvent(CIM_FRU fru) {
        int severity = 2;
        String source = getSource();
        String topic = getFRUTopic(fru, "create");
        String eventType = "FruAddition";
        String subClassification = null;
        CIMBean[] beans = getFRUBeans(fru);
        String subjectName = getSubjectFromArray(beans);
        if(subjectName == null) {
           subjectName = CIMBeanIdentityUtil.getEventSubject(fru);
        }
        if (Report.debug.isEnabled(TAG)) {
            Report.debug.log("Create FRU Addition Event: topic=" +
                 topic + " source=" + source + " bean=" + beans[0].toBeanXML());
        }
        
        DefinitionEventData event =
        new DefinitionEventData(severity  ,
        source,
        subjectName ,
        topic ,
        eventType ,
        subClassification ,
        beans);
        setEnclosureIP(event);
        MessageCode msgCode = new MessageCode("app.sade3.health.event",1);
        event.setDescription(msgCode.getLocalizedStringMessage( ));
        EventGenerator.generateEvent(event);
    }

    /**
     * Collects the beans associated with the FRU from persistence. Each physical element is
     * replaced by its own associations, and each logical device found there is moved to the front,
     * with its associations appended at the end. Example: FRU -> [P, X], P -> [D, Y], D -> [Z]
     * gives [D, Z, Y, X], and P itself is left out. If nothing is found or any exception occurs,
     * the array holds only the FRU.
     */
    private CIMBean[] getFRUBeans(CIM_FRU fru) {
        try {
           CIMBeanPersistence bp =
                 PersistenceService.getService().getCIMBeanPersistence();
           Collection fruAssoc = bp.retrieveBeans(fru);
           LinkedList aggList = new LinkedList();
           Iterator iter = fruAssoc.iterator();
           while(iter.hasNext()) {
              CIMBean nxtBean = (CIMBean) iter.next();
              if(nxtBean instanceof CIM_PhysicalElement) {
                 Collection peAssoc = bp.retrieveBeans(nxtBean);
                 Iterator iter2 = peAssoc.iterator();
                 while(iter2.hasNext()) {
                    CIMBean nxtBean2 = (CIMBean) iter2.next();
                    if(nxtBean2 instanceof CIM_LogicalDevice) {
                       // logical devices go first, followed by their associated beans
                       aggList.addFirst(nxtBean2);
                       Collection ldAssoc = bp.retrieveBeans(nxtBean2);
                       if (ldAssoc != null) {
                          Iterator iter3 = ldAssoc.iterator();
                          while(iter3.hasNext()) {
                             aggList.add(iter3.next());
                          }
                       }
                    }
                    else {
                       aggList.add(nxtBean2);
                    }
                 }
              }
              else {
                 aggList.add(nxtBean);
              }
           }
           if(aggList.size() > 0) {
              CIMBean[] beans = new CIMBean[aggList.size()];
              Iterator aIter = aggList.iterator();
              for(int i = 0; i < aggList.size(); i++) {
                 beans[i] = (CIMBean) aIter.next();
              }
              return beans;
           }
           else {
                Report.debug.log("No associated beans found for FRU:" + fru.toBeanXML());
           }
        }
        catch (Exception e) {
            Report.error.log(e, "Getting beans for FRU");
        }
        CIMBean[] beans = {fru};
        return beans;
    }

    /**
     * Fixed source for FRU events: the event prefix followed by Health.
     */
    private String getSource() {
        StringBuffer buff = new StringBuffer();
        buff.append(EventConstants.SOURCE_PREFIX);
        buff.append("Health");
           
        return buff.toString();
    }

    /**
     * Returns the subject of the first CIM_LogicalDevice in beans, or null when beans is null or
     * holds none.
     */
    private String getSubjectFromArray(CIMBean[] beans) {
        String subjectName = null;
        if(beans != null) {
           for(int i = 0; i < beans.length; i++) {
              if(beans[i] instanceof CIM_LogicalDevice) {
                 return CIMBeanIdentityUtil.getEventSubject(beans[i]);
              }
           }
        }
        return subjectName;
    }
    
    /**
     * Exercises message formatting with two integer arguments.
     */
    public static class Test extends UnitTest {
        public void test() {
            MessageCode testMsg = new MessageCode("app.sade3.general.test",1);
            Object[] params = { new Integer(8), new Integer(99) };
            testMsg.getLocalizedStringMessage(params);
        }
    }
    
    /**
     * Debug category checked before most debug logging in this class.
     */
    private static String TAG = "HealthEvent";
    public static final String sccs_id = "@(#)HealthEvent.java\t1.17 06/13/03 SMI";
}
