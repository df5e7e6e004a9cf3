package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmCloseType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;

import java.util.Date;

/**
 * The RM_Alarm class represents the records in StorEdge_RM_Alarm; all properties come from
 * RM_Alarm_BASE. Its kinds (capacity, missing resource) raise themselves with createAlarm.
 */
public class RM_Alarm extends RM_Alarm_BASE {

    public RM_Alarm(Delphi delphi) {
        super(delphi);
    }

    public RM_Alarm() {
        super();
    }

    protected RM_Alarm(String beanName, Delphi delphi) {
        super(beanName, delphi);
    }

    /**
     * Fills this alarm for the given asset and stores it as a new, shown, unacknowledged alarm,
     * created now. Properties the kind of alarm set before (threshold, value) are kept. No
     * association to the asset is made; the alarm names it by its object path.
     *
     * @param asset the bean the alarm is raised on
     * @param type the alarm type, stored by name
     * @param severity the alarm severity
     * @param userClosable whether a user may close the alarm
     * @throws DelphiException if the alarm cannot be stored
     */
    protected void createAlarm(DataBean asset,
            com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType type,
            RM_AlarmSeverity severity, boolean userClosable) throws DelphiException {
        Date now = new Date();
        setCreateTime(now);
        setUpdateTime(now);
        setType(type.getName());
        setSeverity(severity.getShort());
        setState(new Short(STATE_Unacknowledged));
        setIsUserClosable(Boolean.valueOf(userClosable));
        setIsHidden(Boolean.FALSE);
        setAssetType(asset.getCIMClassName());
        // the asset by its own name (ElementName, else Name), as the alarm service names an alarm's
        // element; asset.getAssetName() names its type (the UI asset list's, e.g. array.6320)
        Object name = asset.getProperty("ElementName");
        setAssetName((String) (name == null || "".equals(name) ? asset.getProperty("Name") : name));
        setAssetObjectPath(asset.generateESMOP());
        updateInstance();
    }

    /**
     * Marks the alarm acknowledged by the given user and stores it.
     *
     * @param userId the user who takes the alarm, stored as its owner
     * @throws DelphiException if the alarm cannot be stored
     */
    public void acknowledgeAlarm(String userId) throws DelphiException {
        setOwner(userId);
        setState(new Short(STATE_Acknowledged));
        setUpdateTime(new Date());
        updateInstance();
    }

    /**
     * Closes the alarm now and stores it.
     *
     * @param closeType who or what closes it
     * @param userId the user who closes it, stored as its owner; null when the system closes it,
     *        which keeps the owner
     * @throws DelphiException if the alarm cannot be stored
     */
    public void closeAlarm(RM_AlarmCloseType closeType, String userId) throws DelphiException {
        Date now = new Date();
        if (userId != null) {
            setOwner(userId);
        }
        setCloseType(closeType.getShort());
        setCloseTime(now);
        setState(new Short(STATE_Closed));
        setUpdateTime(now);
        updateInstance();
    }

    /**
     * Stores new notes for the alarm.
     *
     * @param notes the notes text
     * @throws DelphiException if the alarm cannot be stored
     */
    public void updateAlarm(String notes) throws DelphiException {
        setNotes(notes);
        setUpdateTime(new Date());
        updateInstance();
    }

    /**
     * Deletes the alarm from the user's view: it is hidden, and stays stored.
     *
     * @throws DelphiException if the alarm cannot be stored
     */
    public void deleteAlarm() throws DelphiException {
        setIsHidden(Boolean.TRUE);
        setUpdateTime(new Date());
        updateInstance();
    }
}
