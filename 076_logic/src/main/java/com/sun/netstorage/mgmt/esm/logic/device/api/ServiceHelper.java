package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.rmi.Remote;

/**
 * Interface for ServiceHelpers, the general class that manages a
 * ManagementFacade in Magnolia.
 * This class extends FacadeComponent and add on the Jade Service Helper.
 * This is to allow this class to function in either Jade or Android.
 *
 * @see com.sun.jade.logic.mf.ServiceHelper
 * @see FacadeComponent
 */

public interface ServiceHelper
    extends FacadeComponent, com.sun.jade.logic.mf.ServiceHelper, Remote
{
    // No new methods defined...
}
