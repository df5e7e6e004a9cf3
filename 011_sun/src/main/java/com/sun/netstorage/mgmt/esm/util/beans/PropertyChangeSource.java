package com.sun.netstorage.mgmt.esm.util.beans;

import java.beans.PropertyChangeListener;

/**
 * An object whose bound properties tell registered listeners of their changes.
 */
public interface PropertyChangeSource {

    /** Registers a listener of every property. */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /** Registers a listener of one property. */
    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    /** Unregisters a listener of every property. */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /** Unregisters a listener of one property. */
    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
