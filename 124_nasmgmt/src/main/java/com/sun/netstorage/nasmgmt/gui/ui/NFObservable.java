package com.sun.netstorage.nasmgmt.gui.ui;

import java.util.Observable;

/**
 * This method is provided so that GUI components except in the package
 * 'com.sun.netstorage.nasmgmt.gui.ui' invoke the protected method of the
 * Observable class.
 *
 */
public class NFObservable extends Observable {

    /**
     * The purpose of this method is very simple
     * that just invoke the parent's setChanged method.
     */
    public void setChanged() {
        // Widened to public so that code outside an Observable subclass can mark it changed before
        // notifyObservers.
        super.setChanged();
    }
}
