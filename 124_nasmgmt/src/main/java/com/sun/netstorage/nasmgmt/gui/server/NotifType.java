/*
 * Defines the three notification kinds as shared constant instances; the private constructor stops
 * other code from creating more.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import java.io.Serializable;

/**
 * Class that represents types of notifications.
 *
 * @see Notification
 */

public class NotifType implements Serializable
{
    static public final NotifType ObjectDeleted= new NotifType();
    static public final NotifType ObjectChanged= new NotifType();
    static public final NotifType ObjectAdded = new NotifType();

    private NotifType()
    {
    }
};
