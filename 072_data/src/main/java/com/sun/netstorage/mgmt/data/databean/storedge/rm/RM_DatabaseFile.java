/*
 * Wraps the StorEdge_RM_DatabaseFile class as a LogicalFile data bean. Scalar getters and setters
 * read and write named properties through getProperty and setProperty, casting to String,
 * BigInteger or Date. Two associations are exposed: StorEdge_RM_VolumeAccessedByFile under the
 * Antecedent role and StorEdge_RM_DBFileStorage under the PartComponent role. Each has one method
 * returning the association beans, one returning the beans at the other end, and one adding a link
 * to a given bean. Each array method copies the generic DataBean results into a typed array of the
 * same length.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_DatabaseFile extends com.sun.netstorage.mgmt.data.databean.cim.LogicalFile {
	public RM_DatabaseFile(Delphi delphi) {
		this("StorEdge_RM_DatabaseFile", delphi);
	}

	public RM_DatabaseFile() {
		this("StorEdge_RM_DatabaseFile", null);
	}

	protected RM_DatabaseFile(String className, Delphi delphi) {
		super(className, delphi);
		// Adds no key names here, so the keys are those the superclass constructor left in
		// keyNames.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getAutoExtend() {
		return (String) getProperty("AutoExtend");
	}

	public void setAutoExtend(String value) throws DelphiException {
		setProperty("AutoExtend", value);
	}

	public java.math.BigInteger getAvailableSpace() {
		// The cast throws ClassCastException if the stored property holds anything other than a
		// BigInteger or null.
		return (java.math.BigInteger) getProperty("AvailableSpace");
	}

	public void setAvailableSpace(java.math.BigInteger value) throws DelphiException {
		setProperty("AvailableSpace", value);
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String value) throws DelphiException {
		setProperty("ESMClassName", value);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String value) throws DelphiException {
		setProperty("ESMObjectPath", value);
	}

	public java.math.BigInteger getFileSize() {
		return (java.math.BigInteger) getProperty("FileSize");
	}

	public void setFileSize(java.math.BigInteger value) throws DelphiException {
		setProperty("FileSize", value);
	}

	public java.math.BigInteger getMaxSize() {
		return (java.math.BigInteger) getProperty("MaxSize");
	}

	public void setMaxSize(java.math.BigInteger value) throws DelphiException {
		setProperty("MaxSize", value);
	}

	public String getType() {
		return (String) getProperty("Type");
	}

	public void setType(String value) throws DelphiException {
		setProperty("Type", value);
	}

	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date value) throws DelphiException {
		setProperty("UpdateTime", value);
	}

	public RM_VolumeAccessedByFile[] getRM_VolumeAccessedByFile(SortProperty[] sort_properties) throws DelphiException {
		// Fetches the StorEdge_RM_VolumeAccessedByFile link beans themselves, not the volumes,
		// matched on the Antecedent role and ordered by sort_properties.
		DataBean[] children = super.getAssociations("StorEdge_RM_VolumeAccessedByFile", "Antecedent", sort_properties, true, false);
		RM_VolumeAccessedByFile[] types = new RM_VolumeAccessedByFile[children.length];
		// Copies element by element because a DataBean[] cannot be cast to a subtype array; an
		// element of another type throws ClassCastException.
		for(int i=0; i<children.length; i++) {
			types[i] = (RM_VolumeAccessedByFile) children[i];
		}
		return types;
	}

	public RM_StorageVolume[] getInstancesByRM_VolumeAccessedByFile(SortProperty[] sort_properties) throws DelphiException {
		// Returns the beans at the far end of the same association, cast to RM_StorageVolume.
		DataBean[] instances = super.getInstancesBy("StorEdge_RM_VolumeAccessedByFile", "Antecedent", sort_properties, true, null);
		RM_StorageVolume[] types = new RM_StorageVolume[instances.length];
		for(int i=0; i<instances.length; i++) {
			types[i] = (RM_StorageVolume) instances[i];
		}
		return types;
	}

	public RM_VolumeAccessedByFile addInstanceByRM_VolumeAccessedByFile(RM_StorageVolume dataBean) throws DelphiException {
		// Asks addInstanceBy to link dataBean through StorEdge_RM_VolumeAccessedByFile under the
		// Antecedent role and casts the returned bean to the association type.
		return (RM_VolumeAccessedByFile) super.addInstanceBy("StorEdge_RM_VolumeAccessedByFile", "Antecedent", dataBean);
	}

	public RM_DBFileStorage[] getRM_DBFileStorage(SortProperty[] sort_properties) throws DelphiException {
		DataBean[] children = super.getAssociations("StorEdge_RM_DBFileStorage", "PartComponent", sort_properties, true, false);
		RM_DBFileStorage[] types = new RM_DBFileStorage[children.length];
		for(int i=0; i<children.length; i++) {
			types[i] = (RM_DBFileStorage) children[i];
		}
		return types;
	}

	public com.sun.netstorage.mgmt.data.databean.cim.FileSystem[] getInstancesByRM_DBFileStorage(SortProperty[] sort_properties) throws DelphiException {
		// Same pattern for StorEdge_RM_DBFileStorage under the PartComponent role, with results
		// cast to the CIM FileSystem bean.
		DataBean[] instances = super.getInstancesBy("StorEdge_RM_DBFileStorage", "PartComponent", sort_properties, true, null);
		com.sun.netstorage.mgmt.data.databean.cim.FileSystem[] types = new com.sun.netstorage.mgmt.data.databean.cim.FileSystem[instances.length];
		for(int i=0; i<instances.length; i++) {
			types[i] = (com.sun.netstorage.mgmt.data.databean.cim.FileSystem) instances[i];
		}
		return types;
	}

	public RM_DBFileStorage addInstanceByRM_DBFileStorage(com.sun.netstorage.mgmt.data.databean.cim.FileSystem dataBean) throws DelphiException {
		return (RM_DBFileStorage) super.addInstanceBy("StorEdge_RM_DBFileStorage", "PartComponent", dataBean);
	}

}
