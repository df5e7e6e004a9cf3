/*
 * Mutable record for one DTQ entry: its name, index, path, file and size limits, current file and
 * size use, and a new name. Fields are public and also reachable through getters and setters. The
 * two used counts have getters only, so outside the class they can change only through the
 * constructor or direct field access.
 */
package com.sun.netstorage.nasmgmt.gui.common;

public class DTQElement {
	public String sDTQName;

	public String sPath;
	public long nMaxFile;
	public long nMaxSize;
	public long nUsedFile;
	public long nUsedSize;
	public int nIndex;
	public String sNewName;

	/**
	 * Leaves the strings null and the numbers 0.
	 */
	public DTQElement() {
	}

	/**
	 * Parameter order differs from field order: the index comes second, straight after the name.
	 */
	public DTQElement(String sDTQName, int nIndex, String sPath, long nMaxFile, long nMaxSize,
			long nUsedFile, long nUsedSize, String sNewName) {
		this.sDTQName = sDTQName;
		this.nIndex = nIndex;
		this.sPath = sPath;
		this.nMaxFile = nMaxFile;
		this.nMaxSize = nMaxSize;
		this.nUsedFile = nUsedFile;
		this.nUsedSize = nUsedSize;
		this.sNewName = sNewName;
	}

	public String getDTQName() {
		return sDTQName;
	}

	public void setDTQName(String sDTQName) {
		this.sDTQName = sDTQName;
	}

	public int getIndex() {
		return nIndex;
	}

	public void setIndex(int nIndex) {
		this.nIndex = nIndex;
	}

	public String getPath() {
		return sPath;
	}

	public void setPath(String sPath) {
		this.sPath = sPath;
	}

	public long getMaxFile() {
		return nMaxFile;
	}

	public void setMaxFile(long nMaxFile) {
		this.nMaxFile = nMaxFile;
	}

	public long getMaxSize() {
		return nMaxSize;
	}

	public void setMaxSize(long nMaxSize) {
		this.nMaxSize = nMaxSize;
	}

	public long getUsedFile() {
		return nUsedFile;
	}

	public long getUsedSize() {
		return nUsedSize;
	}

	public String getNewName() {
		return sNewName;
	}

	public void setNewName(String sNewName) {
		this.sNewName = sNewName;
	}

}
