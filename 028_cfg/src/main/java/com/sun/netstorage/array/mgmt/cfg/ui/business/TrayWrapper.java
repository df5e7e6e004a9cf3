package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.util.List;

/**
 * This class encapsulates a tray amongst other information needed by the UI. 
 */
public class TrayWrapper {
	//fields
	private TrayInterface tray;
	/**
	 * Holds whatever list the caller sets; none of these setters copy, so the caller and this
	 * wrapper share one list.
	 */
	private List possibleDrivesToAdd;
	/**
	 * Accessed through getDrivesToAdd/setDrivesToAdd although the field name is singular; it holds
	 * a count, default 0.
	 */
	private int driveToAdd;
	/**
	 * Null until setAffectedVolumes is called; readers must allow for null.
	 */
	private List affectedVolumes;
	/**
	 * Null until setPoolsToDelete is called, like the other list fields.
	 */
	private List poolsToDelete;
	
	/**
	 * Return the tray.
	 * @return TrayInterface
	 */
	public TrayInterface getTray() {
		return tray;
	}


	/**
	 * Return the drives possible.
	 * @return List
	 */
	public List getPossibleDrivesToAdd() {
		return possibleDrivesToAdd;
	}

	/**
	 * Return the drives to add.
	 * @return int
	 */
	public int getDrivesToAdd() {
		return driveToAdd;
	}	

	/**
	 * Return the volumes.
	 * @return List
	 */
	public List getAffectedVolumes() {
		return affectedVolumes;
	}		

	/**
	 * Return the pools.
	 * @return List 
	 */
	public List getPoolsToDelete() {
		return poolsToDelete;
	}	
			
	/**
	 * Set the tray.
	 * @param tray          TrayInterface
	 */
	public void setTray(TrayInterface tray) {
		this.tray = tray;
	}
	
	/**
	* Set the possible drives.
	* @param possibleDrivesToAdd  List
	*/
	public void setPossibleDrivesToAdd(List possibleDrivesToAdd) {
		// Stores the reference as given, so later changes to the list show through
		// getPossibleDrivesToAdd.
		this.possibleDrivesToAdd = possibleDrivesToAdd;
	}
	
	/**
	* Set the drives to add.
	* @param driveToAdd  int
	*/
	public void setDrivesToAdd(int driveToAdd) {
		this.driveToAdd = driveToAdd;
	}
	
	/**
	* Set the affected volumes.
	* @param affectedVolumes  List
	*/
	public void setAffectedVolumes(List affectedVolumes) {
		this.affectedVolumes = affectedVolumes;
	}
	
	/**
	* Set the pools to delete.
	* @param poolsToDelete  List
	*/
	public void setPoolsToDelete(List poolsToDelete) {
		this.poolsToDelete = poolsToDelete;
	}
}
