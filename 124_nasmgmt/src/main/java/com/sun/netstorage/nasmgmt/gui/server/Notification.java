package com.sun.netstorage.nasmgmt.gui.server;

import java.io.Serializable;

/**
 * Class that represents the unit of notification: which object
 * has changed and in what way had it changed
 */

public class Notification implements Serializable {
    /**
     * Type of operation performed on the object
     */
    public final NotifType m_what;

    /**
     * Notification target: the object that has changed
     * but this class makes no assumptions about the target
     */
    public final Object m_who;

    /**
     * Constructs a notification
     * @param what the type can be one of the following: ObjectAdded,
     * ObjectDeleted, or ObjectChanged
     * @param who the notification target object
     */
    public Notification(NotifType what, Object who) {
        m_what = what;
        // Both fields are stored as given, with no null check; the target's type is decided by the
        // producer and consumer.
        m_who = who;
    }


}
