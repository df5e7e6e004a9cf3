package com.sun.netstorage.nasmgmt.gui.server;

import java.io.Serializable;
import java.util.Observable;

/**
 * This class is the superclass of the monitoring classes.
 * It holds the common structure of an object with monitoring
 * capabilites
 * <p>
 * 
 */
public class XObjInf extends Observable   
                     implements Serializable  {
    
    private boolean m_bUpdated;
    
    public boolean isUpdated() {
        return m_bUpdated;
    }
    
    public void setUpdated(boolean bUpdated) {
        m_bUpdated = bUpdated;
    }
    
    public void setChanged() {
	// Widened to public so that outside code can mark the object changed before notifying.
	super.setChanged();
    }
    
    public void onNotifyChanged() {
	setChanged();
	// setChanged() must come first; without it Observable.notifyObservers delivers nothing.
	notifyObservers(new Notification(NotifType.ObjectChanged, this));
    }
    
    public void onNotifyDeleted() {
	setChanged();
	notifyObservers(new Notification(NotifType.ObjectDeleted, this));
    }
    	
    public void onNotifyAdded(Object newObj) {
	setChanged();
	    // For an add, the new object is passed instead of this one, so observers get the added
	    // item.
	    notifyObservers(new Notification(NotifType.ObjectAdded, 
		    newObj));
    }
}
