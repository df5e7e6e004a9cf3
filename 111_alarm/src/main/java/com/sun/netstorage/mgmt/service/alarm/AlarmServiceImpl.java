package com.sun.netstorage.mgmt.service.alarm;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummarySortFields;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * The alarm service of the management station (its commands and pages, 059 nsmui) over the
 * container's alarm service (com.sun.netstorage.mgmt.esm.logic.alarmservice): each alarm there
 * is an event here, its source the alarm's subject and its sequence number the alarm's id.
 * Built by the container and bound in its registry under this package's name, where the
 * callers look it up. Severities are mapped to the event scale (minor 4, major 5, critical 6,
 * down 7). Cleared alarms and alarms older than the alarm lifetime (0: no limit) are not listed.
 */
public class AlarmServiceImpl implements AlarmService {

    private long alarmLifetime;

    public AlarmServiceImpl(Properties props) throws RemoteException {
        alarmLifetime = Long.parseLong(props.getProperty("alarmLifetime", "0"));
        RMIRegistryFacility.Singleton.get().rebind(AlarmService.class.getPackage().getName(),
            UnicastRemoteObject.exportObject(this, 0));
    }

    private static com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService alarms()
        throws AlarmServiceException {
        try {
            return (com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService)
                ServiceLocator.getService(
                    com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService.class);
        } catch (Exception e) {
            throw new AlarmServiceException(e);
        }
    }

    public AbstractEvent[] getAlarms(int maxNumberOfEvents, int sortBy)
        throws AlarmServiceException, RemoteException {
        int[] order = {sortBy == SORT_BY_SEVERITY ? AlarmSummarySortFields.SEVERITY_DESCENDING
                                                  : AlarmSummarySortFields.SOURCETIME_DESCENDING};
        AlarmSummary[] summaries;
        try {
            // the alarms that are not cleared (a cleared alarm is gone: see clearAlarm)
            summaries = alarms().retrieveAlarmSummaries(null, null, null,
                new int[] {AlarmState.UNACKNOWLEDGED, AlarmState.ACKNOWLEDGED}, 0,
                com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService.ALL_ALARMS,
                order, Locale.getDefault(), true);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new AlarmServiceException(e);
        }
        long oldest = alarmLifetime > 0 ? System.currentTimeMillis() - alarmLifetime : Long.MIN_VALUE;
        List events = new ArrayList();
        for (int i = 0; i < summaries.length && events.size() < maxNumberOfEvents; i++) {
            if (summaries[i].getSourceTime() >= oldest) {
                events.add(new AlarmEvent(summaries[i]));
            }
        }
        return (AbstractEvent[]) events.toArray(new AbstractEvent[events.size()]);
    }

    public AbstractEvent[] getAlarms() throws AlarmServiceException, RemoteException {
        return getAlarms(ALL_ALARMS, SORT_BY_TIME);
    }

    public boolean clearAlarm(AlarmID alarmID) throws AlarmServiceException, RemoteException {
        String id = String.valueOf(alarmID.sourceSequenceNumber);
        AlarmSummary alarm = alarms().retrieveAlarmSummary(id, Locale.getDefault());
        if (alarm == null || !alarmID.source.equals(alarm.getSubject())) {
            return false;
        }
        // the container's alarm service deletes only acknowledged or cleared alarms
        alarm.setState(AlarmState.CLEARED);
        alarms().updateAlarm(alarm);
        alarms().deleteAlarm(id);
        return true;
    }

    public long getAlarmExpiration() {
        return alarmLifetime;
    }

    public void setAlarmExpiration(long alarmLifetime) throws AlarmServiceException {
        if (alarmLifetime < 0) {
            throw new AlarmServiceException("alarmLifetime < 0");
        }
        this.alarmLifetime = alarmLifetime;
    }

    /** An alarm of the container's alarm service as an event. */
    static final class AlarmEvent extends AbstractEvent {
        static final long serialVersionUID = 1L;

        private final String description;
        private final String details;

        AlarmEvent(AlarmSummary alarm) {
            setSource(alarm.getSubject());
            setSourceSequenceNumber(Long.parseLong(alarm.getAlarmId()));
            setSubject(alarm.getSubject());
            setSourceTime(alarm.getSourceTime());
            setSubjectTime(alarm.getSourceTime());
            setSeverity(alarm.getSeverity() + 3);
            setType(alarm.getAlarmType());
            description = alarm.getDescription() != null ? alarm.getDescription()
                                                         : alarm.getAlarmType();
            details = alarm.getElementName() + ": " + description + " (" + alarm.getStateStr() + ")";
        }

        public String getTerse(Locale locale) {
            return description;
        }

        public String getVerbose(Locale locale) {
            return details;
        }
    }
}
