package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Properties;

/**
 * Manager for mirror components; every operation takes the component as a plain Object, so type
 * checks happen in implementations, not at compile time. Only rejoin reports a status, while add,
 * break and split signal failure through ConfigMgmtException alone.
 */
public interface ManageMirrorServicesInterface extends LogicalObjectManagerInterface {


	/**
	 * method to add a mirror component from a mirror protected volume
	 * @param component the mirrorComponent in interest
	 * @param properties input parameters
	 * @throws ConfigMgmtException error in retreiving the configurationEvents
	 */
	public void addComponent(Object component, Properties properties)
		throws ConfigMgmtException;

	/**
	 * method to break components of interest from a mirror component
	 * @param component the mirrorComponent in interest
	 * @throws ConfigMgmtException error in retreiving the configurationEvents
	 */
	public void breakComponent(Object component)
		throws ConfigMgmtException;

	/**
	 * method to split components in case of volume snap images
	 * from a mirror component
	 * @param component the mirrorComponent in interest
	 * @throws ConfigMgmtException error in retreiving the configurationEvents
	 */
	public void splitComponent(Object component)
		throws ConfigMgmtException;

	/**
	 * method to rejoin a broken mirror component.
	 * @param component the mirrorComponent in interest
	 * @return the method call status
	 * @throws ConfigMgmtException error in retreiving the configurationEvents
	 */
	public MethodCallStatus rejoinComponent(Object component)
		throws ConfigMgmtException;

}
