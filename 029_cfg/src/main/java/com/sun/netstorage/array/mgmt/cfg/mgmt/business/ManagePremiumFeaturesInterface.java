package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;
import java.util.Properties;

/**
 * Premium feature manager that adds listing plus creation from a file or from a binary image.
 */
public interface ManagePremiumFeaturesInterface
                        extends LogicalObjectManagerInterface {

    public static final String sccs_id = "@(#)ManagePremiumFeaturesInterface.java 1.5    04/06/23 SMI";
    
    /**
     * Each entry read by main is a Map with "arrayRef" and "featureRef" keys.
     */
    public List getFeatureList() throws ConfigMgmtException;
    
    /**
     * Create a new premium feature from a file.
     *
     * @param props The Properties object containing the data describing the
     *  premium feature that is to be created.
     *
     * @return MethodCallStatus Character
     *
     * @exception ConfigMgmtException
     *                if the premium feature cannot be created.
     */    
     public MethodCallStatus fileCreate(Properties props)
                                 throws ConfigMgmtException;
	
     /**
     * Create a new premium feature from a binary.
     *
     * @param props The Properties object containing the data describing the
     *  premium feature that is to be created. The Following properties must be
     *  specified:
     *
     *  file: The binary file w/header that contains the premium feature.
     *
     * @exception ConfigMgmtException
     *                if the premium feature cannot be created.
     *
     * @return MethodCallStatus Character
     */
    public MethodCallStatus binaryCreate(Properties props)
    throws ConfigMgmtException;
    
    /**
     * Search keys accepted when looking up premium features.
     */
    public interface SearchType {
        public static final String WWN        = "wwn";
    }
}
