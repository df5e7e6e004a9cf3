package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;
import java.util.Properties;

/**
 * interface to manage volume copies
 */

public interface ManageVolumeCopyInterface
    extends LogicalObjectManagerInterface
{

/**
 * Version string kept as a public constant; as an interface field it is implicitly static and
 * final, so it cannot be reassigned despite lacking the final keyword.
 */
public static String
    sccs_id = "@(#)ManageVolumeCopyInterface.java 1.5    04/08/12 SMI";

    /**
     * method to get a list of volume copy references
     * @throws ConfigMgmtException error in retreiving configurationEvents
     * @return a list of VolumeCopyRefs
     */
    public List getVolumeCopyReferencesList()
            throws ConfigMgmtException;

    /**
     * method to start a volume copy on a volume
     * target volumes
     * @param volcopy the collection of volume copies in interest
     * @param props property table containing information on the volCopy()
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public void start(Object volcopy, Properties props)
        throws ConfigMgmtException;

   /**
    * method to stop a volume copy on a volume
    * @param volcopy the volume copy of interest
    * @param props property table containing information on the volCopy()
    * @throws ConfigMgmtException error in retreiving configurationEvents
    */
   public void stop(Object volcopy, Properties props)
       throws ConfigMgmtException;


   /**
    * method to create a volume copy on a volume
    * target volumes
    * @param props arg propert table
    * @throws ConfigMgmtException error in retreiving configurationEvents
    */
   public void create(Properties props)
        throws ConfigMgmtException;

   /**
    * method to get a list of target volume copies given a source volume
    * @param key Properties table
    * @return the List of targets
    * @throws ConfigMgmtException error in retreiving configurationEvents
    */
   public List getVolumeCopyTargetList(Properties key)
       throws ConfigMgmtException;

    /**
     * method to delete a volume copy on a volume
     * target volumes
     * @param list the volume copy which is the MO
     * @return the MethodCallStatus
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus delete(List list)
        throws ConfigMgmtException;

    /**
     * method to get the source volume for a volume copy
     * @param volcopyRef the mo of the volume copy
     * @throws ConfigMgmtException error in retreiving configurationEvents
     * @return a list of volume references
     */
    public List getSourceVolume(String volcopyRef)
        throws ConfigMgmtException;

    /**
     * method to get the target volume for a volume copy
     * @param volcopyRef the mo of the volume copy
     * @throws ConfigMgmtException error in retreiving configurationEvents
     * @return a list of volume references
     */
    public List getTargetVolume(String volcopyRef)
        throws ConfigMgmtException;

    /**
     * Scope value constant interface
     */
    public interface ScopeValue
        extends ManagerInterface.ArrayScope
    {

        /**
         * VolumeCopy scoped to StorageVolume.
         */
        public static final String
            SCOPE_VOLUME = "volume";

    }
}
