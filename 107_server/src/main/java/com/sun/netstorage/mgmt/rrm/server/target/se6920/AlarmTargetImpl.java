/*
 * Builds alarm models for an SE6920 device by querying the device's alarm service. getList
 * delegates to getAlarmList, which finds the service from the device IP address and reads every
 * alarm summary. It then fetches each alarm's detail for its description and maps severity and
 * state through convertSeverity and convertState. Device key, hostname and timestamp come from the
 * inherited target accessors.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.service.alarm.AlarmQueryService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSummary;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.server.target.AlarmTarget;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;

/**
 * Alarm implementation for SE6920.
 *
 */
public class AlarmTargetImpl extends PartialTarget implements AlarmTarget {

    /** Standard log object. */
    private static final Log log = Log.getLog(AlarmTargetImpl.class);


    /**
     * Pass constructor information along to super
     * @param cx
     */
    public AlarmTargetImpl(final TargetImpl cx) {
        super(cx);
    }


    /**
     * Pass constructor information along to super
     * @param cx
     */
    public AlarmTargetImpl(final PartialTarget cx) {
        super(cx);
    }


	/**
     * {@inheritDoc}
     */
    public ArrayList getList()
        throws RRMException
    {
        // Builds a fresh list from the device on every call; nothing is cached here.
        return getAlarmList();
    }
    

    /**
     * {@inheritDoc}
     */
    public Alarm
        getAlarm(Alarm handle)
            throws RRMException
    {
        return null;
    }


    //
    // PROTECTED
    //

    /**
     * Builds the list of alarms reported by this device.
     * @return ArrayList of Alarm objects for this device.
     * @throws RRMException
     */
    ArrayList
        getAlarmList()
            throws RRMException
    {
        ArrayList alarms = new ArrayList(0);
        try {
            // Resolves the IP address and then discovers the service URL; a resolution or
            // discovery failure is caught below and wrapped.
            URL arrayURL = SAClient.discoverURL(InetAddress.getByName(getIpAddress()));
            AlarmQueryService alarmQueryService = new SAClient(arrayURL).getAlarmQueryService();
            AlarmSummary[] alarmSummaries = alarmQueryService.getAlarms();
            
            // A null answer is treated as no alarms, so the result is an empty list rather than a
            // NullPointerException in the loop.
            if (alarmSummaries == null)
                alarmSummaries = new AlarmSummary[0];
            
			for(int i=0; i<alarmSummaries.length; i++) {
				// Every alarm built in one call shares the target's timestamp; only the summary id
				// differs between their keys.
				Alarm alarm = new Alarm(getDeviceKey(), alarmSummaries[i].getId(), getTimestamp());
				alarm.setDeviceName(getHostname());
				alarm.setSeverity(this.convertSeverity(alarmSummaries[i].getSeverity()));
				// Issues a further query per alarm, so n alarms cost n+1 service calls.
				alarm.setDescription(alarmQueryService.getAlarmDetail(alarmSummaries[i].getId()).getDescription());
				alarm.setState(this.convertState(alarmSummaries[i].getState()));
				alarm.setElement(alarmSummaries[i].getElement());
				alarm.setComponentName(alarmSummaries[i].getDeviceName());
				alarm.setComponentType(alarmSummaries[i].getDeviceType());
				alarm.setAlarmType(2);
				alarm.setAlarmTimestamp(alarmSummaries[i].getDate());
				
				alarms.add(alarm);
			}
		}
		catch (Exception e) {
			// Any failure, checked or unchecked, discards the alarms gathered so far and surfaces
			// as one RRMException carrying the device key.
			RRMException wrap = new RRMException("rrm.6920.common.get.alarms.failed.e", e);
            wrap.addArg(getDeviceKey());
            wrap.logNTrace(getClass());
            throw wrap;
		}
		return alarms;
	}
     
    /** Maps a device alarm severity onto the alarm model's severity. */
    private int convertSeverity(int alarmSeverity) {
    	// Reverses the scale: 0 maps to 5 and 4 maps to 1, so for example 1 becomes 4. Values
    	// outside 0 to 4 fall back to 3, the same as 2.
    	switch (alarmSeverity) {
			case 0: 
				return 5;
			case 1:
				return 4;
			case 2:
				return 3;
			case 3:
				return 2;
			case 4:
				return 1;
			default:
				return 3;
    	}
    }
    
    /** Maps a device alarm state onto the alarm model's state. */
    private int convertState(int alarmState) {
    	// 0 maps to 1 and 1 maps to 2; any other state maps to 1, the same as 0.
    	switch (alarmState) {
    		case 0:
    			return 1;
    		case 1:
    			return 2;
    		default:
    			return 1;
    	}
    	
    }
    
}
