package com.sun.jade.util;

import java.util.Properties;

/**
 * This interface defines toProperties and fromProperties methods for aggregating and
 * disaggregating the properties of a StoRADE entity.
 */
public interface Propertizable {
    
    /**
     * Return a properties object containing the properties of this entity
     */
    public Properties toProperties() throws PropertiesPersistenceException;
    
    /**
     * Initialize the properties of this entity from the argument properties.
     */
    public void fromProperties(Properties p)
            throws PropertiesPersistenceException;
    
}
