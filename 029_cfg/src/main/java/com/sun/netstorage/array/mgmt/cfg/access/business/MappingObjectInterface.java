package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * The MappingObjectInterface interface defines what the business layer
 * can expect any Mapping based object to contain.
 */
public interface MappingObjectInterface extends CIMKeyObjectInterface
{

    /**
     * Returns the mappings in which this object takes part. The MappingFacade inside MappingData
     * returns null here rather than a list.
     */
    List getMappings() throws ConfigMgmtException ;

    String getName() ;

    /**
     * Tells CIM key objects apart; MappingFacade passes this through from the key it wraps.
     */
    int getCIMKeyObjectType() ;
}
