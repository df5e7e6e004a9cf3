package com.sun.jade.device.protocol.agent;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.DeviceReportExceptionParser;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.device.util.ReportParser;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.policy.AlarmHelper;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Logic for converting agent events into jade events.
 *
 *
 */

public class DeviceEventHandler extends AgentEventConverter {

    /**
     * The RCS id for this version.
     */

    public static final String sccs_id = "@(#)DeviceEventHandler.java 1.16" +
    "     04/03/01 SMI";

    /**
     * Do what ever needs to be done with this event. Publish, update status, and do alarms.
     * @param event the agent event to handle.
     */
    public static final void handleEvent(AgentEvent event,AbstractMF mf,
    StoradeReportConverter converter) {

        // Stays null unless the event names a component and carries a payload. In that case
        // reporting and the alarm fall back to the system bean.
        DeviceClass dc = null;

        try {
            String type = event.getEventType();
            TokenList tokens = new TokenList(event.getPayload());
            int one = tokens.getNumTokens();
            String component = event.getComponent();

            // If the event states that it's something subcomponent.. then we
            // should try to convert it to a device class.
            if ((component != null) && (component.length() > 0) && (one > 0)) {
                dc = converter.convertSubReport(tokens, component);
            }

            // Update the report before publishing.
            updateReport(mf,dc);

            // Get the bean to use as the "about" for this event.
            CIMBean about = getEventBean(mf,dc);

            // Every event is published, and an alarm is raised only for actionable or healed
            // events. Unknown types are published as additions with the LogEntryAlert category.
            String alertsCategory = "LogEntryAlert";
            String topic = createTopicString(event,mf,".event","create");
            if ("StateChange".equals(type)) {
                alertsCategory = "StateChangeAlert";
                DeviceEventHandler.postStateChangeEvent(event,topic,
                about,about);
            } else if ("CommunicationStateChange".equals(type)) {
                alertsCategory = "CommunicationStateChange";
                DeviceEventHandler.postCommunicationEvent(event,topic,about,
                about);
            } else if ("ComponentAddition".equals(type)) {
                alertsCategory = "other";
                DeviceEventHandler.postComponentAdditionEvent(event,topic,
                new CIMBean[]{about});
            } else if ("ComponentRemoval".equals(type)) {
                alertsCategory = "other";
                DeviceEventHandler.postComponentRemovalEvent(event,topic,
                new CIMBean[]{about});
            } else {
                DeviceEventHandler.postComponentAdditionEvent(event,
                topic, new CIMBean[]{about});
            }
            // Healed events go through doAlarm too, where they clear the alarm instead of creating
            // one.
            if (event.isActionable(true)||isHealed(event)) {
                topic = createTopicString(event,mf,".alert","create");
                doAlarm(event,mf,about,alertsCategory,topic);
            }

        } catch (Exception e) {
            Report.warning.log(e,"Event handling error.");
        }
    }

    /**
     * Update the report for this device.
     * @param mf The device.
     * @param dc The event that helps update the report.
     */
    private static void updateReport(AbstractMF mf, DeviceClass dc) {
        try {
            InstrumentationHelper inst =
            (InstrumentationHelper)
            mf.getServiceHelper("com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper");
            if (inst == null) {
                Report.debug.log("No inst helper for " + mf.getName());
            }

            // Instrument the device first if there is no previous report.
            Object lastReport = null;
            // If inst is null, this line throws, and the catch below logs it, so the report is not
            // updated.
            if ((lastReport = inst.getLastReport()) == null) {
                Report.error.log("No previous report found for "+
		"device instrumenting the device.");
                String fullReport = inst.generateReport();
                if ((fullReport != null) && (mf != null)) {
                    mf.updateStatus(fullReport, new ReportParser(),
                                    new DeviceReportExceptionParser());
                } else {
                    Report.error.log("Instrumentation failed for mf:"+mf);
                }
            }
            String report = null;
            // We may need to update the report with the last event.
            if ((dc == null) || (dc.toBean() == null)) {
                report = inst.generateReport();

            } else {
                // If we create sub-components we'll attatch them to the
                // report so it all updates on the same bean.
                report = inst.updateReport(dc);
            }
            if (report != null) {
                DeviceStore store = new DeviceStore(mf);
                store.setUpdatedReport(report);
                store.saveUpdatedReport();
            }
        } catch (Exception e) {
            Report.error.log(e,"Error updating report.");
        }
    }

    /**
     * Get the bean to use as the "about" for the event.
     * @param mf The start device.
     * @param dc If not null this device class bean is returned.
     * @return the persisted bean or the system bean
     */
    private static CIMBean getEventBean(AbstractMF mf,DeviceClass dc) {
        CIMBean about = null;

        // The sub-component bean is preferred, and the system bean is used when it is missing.
        if (dc != null) {
            about = dc.toBean();
        }

        if (about == null) {
            about = getSystemBean(mf);
        }

        if (about != null) {
            try {
                CIMBeanPersistence cimBeanPersitence =
                PersistenceService.getService().getCIMBeanPersistence();

                CIMObjectPath path = about.getCIMObjectPath();
                String copID = CIMBeanUtil.getCOPSubject(path);
                long dbid = cimBeanPersitence.getBeanID(about);

                // Persist the bean and establishes the dbid
                if (dbid < 0) {
                    cimBeanPersitence.storeCIMBean(about);
                    String dbidString =
                    Long.toString(cimBeanPersitence.getBeanID(about));
                    Identity dbidIdentity =
                    new Identity(dbidString,IdentityType.DBID);

                    persistDBID(dbidIdentity);
                    persistNewId(dbidIdentity,copID,IdentityType.COP);
                } else {
                    String dbidString =
                    Long.toString(dbid);
                    Identity dbidIdentity =
                    new Identity(dbidString,IdentityType.DBID);

                    persistDBID(dbidIdentity);
                    persistNewId(dbidIdentity,copID,IdentityType.COP);
                }
            } catch (ConnectionException
            e) {
                Report
                .warning.log(e,"Unable to insure event bean integrety.");
            }
        } else {
            Report.error.log("NO bean for event.");
        }

        return about;
    }

    /**
     * Get a bean based on the mf.
     * @param mf The device/mf to include in the bean.
     * @return A bean that represents the mf.
     */
    private static CIMBean getSystemBean(MF mf) {
        CIMBean about = null;
        try {
            // Builds the path from the MF class name and name. If a persisted copy exists, that
            // copy is returned instead, so it carries the stored identity.
            CIMObjectPath path = new CIMObjectPath(mf.getClassName());
            path.addKey("Name",new CIMValue(mf.getName()));
            path.addKey("CreationClassName",new CIMValue(mf.getClassName()));

            about = CIMBeanUtil.createBean(path);

            CIMBeanPersistence cimBeanPersitence =
            PersistenceService.getService().getCIMBeanPersistence();

            CIMBean dbidBean =
            cimBeanPersitence.retrieveBean(about);

            if (dbidBean != null) {
                about = dbidBean;
            }

        } catch (Exception e) {
            Report.warning.log(e,"No system CIM bean.");
        }
        return about;
    }

    /**
     * Add an alarm for this event. The topic will have an action of create.
     * @param event The event to create the alarm for.
     * @param mf The MF that represents the device.
     * @param about The bean that represents the device.
     * @param category The category of the alert.
     * @param topic The topic of the alert.
     */
    private static void doAlarm(AgentEvent event,AbstractMF mf,CIMBean about,
    String category,String topic) {
        String copID =
        CIMBeanUtil.getCOPSubject(about.getCIMObjectPath());

        if (isHealed(event)) {
            // Clear the alarm
            Report.debug.log("Clear Alarm:"+copID);
            // -1 is passed as the second argument of clearAlarm, for the alarm keyed by this COP
            // subject and category.
            AlarmHelper.clearAlarm(copID,-1,category);
        } else {
            String[] specificEvent = new String [] {event.getEventID()};
	    LocalizedString causeLS = event.getProbableCause();
            LocalizedString actionLS = event.getRecommendedAction();
	    LocalizedString[] lsArray = null;
	    if (actionLS != null) {
		lsArray = new LocalizedString [] {actionLS};
	    }
	    LocalizedString descLS = event.getDescription();
            Report
            .debug.log("Create Alarm:"+topic+":"+copID);
            AlarmHelper
            .createAlarm(copID,event.getSeverity(),category,specificEvent,
            causeLS, lsArray, descLS);
        }
    }

    /**
     * Create the topic from the event, mf, and new action.
     * @param event The event that is the basis of the topic.
     * @param mf representing the device.
     * @param domain The topic domain.
     * @param action The topic action.
     * @return The created topic.
     */
    private static String createTopicString(AgentEvent event,AbstractMF mf,
    String domain, String action) {
        // Builds the topic as "<domain>.<action>.device.<type>.<model>[.<component>]". For
        // example, ".event" and "create" give ".event.create.device.T.M.disk". Because the domain
        // has its own leading dot, the result starts with "..". A missing type or model appears as
        // "null".
        StringBuffer topic = new StringBuffer();

        topic.append(domain);
        topic.append(".");
        topic.append(action);
        topic.append(".");
        topic.append("device");
        topic.append(".");

        String type = null, model = null;

        try {
            Properties p = mf.getProperties();
            type = p.getProperty("res.type");
            model = p.getProperty("res.model");
        } catch (Exception e) {
        //Not important if we cant get this property
        }

        if ((type == null) || (model == null)) {
            Properties deviceProps = DevInfo.getDeviceProperties(mf);

            if (type == null) {
                type = deviceProps.getProperty("RESOURCE_TYPE");
            }

            if (model == null) {
                model = deviceProps.getProperty("RESOURCE_MODEL");
            }
        }

        topic.append(type);
        topic.append(".");
        topic.append(model);

        // Add the component to the topic if we can determine it.
        String component = event.getComponent();
        if (component != null) {
            try {
                component = event.getComponent();

                // Only the part of the component name before its first dot is kept. For example,
                // "disk.3" becomes "disk". A leading dot leaves the name unchanged.
                int index = component.indexOf(".");
                if (index > 0) {
                    component =
                    (component.substring(0,index));
                }
            } catch (Exception parsex) {
                Report
                .warning.log("Could not determine the "+
                "topic component using "+
                event.getComponent());
                if (component == null) {
                    component="unknown";
                }
            }

            topic.append(".");
            topic.append(component);
        }
        return topic.toString();
    }

    /**
     * Check whether the event's current state is greater than its prior
     * state, using the original event for derived events.
     * @param event
     * @return true if the event is healed
     */
    private static boolean isHealed(AgentEvent event) {
        boolean healed = false;

        if (event.isDerived()) {
            if (event.getOriginalEvent().getCurrentState()
            > event.getOriginalEvent().getPriorState()) {
                healed = true;
            }
        } else if (event.getCurrentState() > event.getPriorState()) {
            healed = true;
        }

        return healed;
    }

    /**
     * Update the persisted event identity for this dbid.
     *
     * @param dbid The dbid to persis the new id.
     */
    public static void persistDBID(Identity dbid) {
        try {
            IdentityPersistenceHelper.persistIdentity(null,dbid);
        } catch (Exception e) {
            Report
            .error.log(new StringBuffer()
            .append("Unable to register dbid:")
            .append(dbid.toString())
            .toString());
        }
    }

    /***
     * @param dbid The dbid to register the new id for.
     * @param copID The cop identity to register to the dbid.
     * @param type the type to mark the new id - from IdentityType.
     */
    public static void persistNewId(Identity dbid, String copID,
    IdentityType type) {
        // A null dbid is raised as an error and then logged by the catch below. A null copID is
        // skipped silently.
        try {
            if (dbid == null) {
                throw new IllegalArgumentException();
            }

            if (copID == null) {
                return;
            }

            Report.debug.log("DeviceEventHandler",
            new StringBuffer().append("Register ").append(type.toString())
            .append("=").append(copID).toString());

            IdentityPersistenceHelper.persistIdentity(dbid,
            new Identity(copID,type));

        } catch (Exception e) {
            Report.error.log(new StringBuffer().append(
            "Unable to register id:").append(type).append(":")
            .append(copID).toString(),e);

        }
    }
}
