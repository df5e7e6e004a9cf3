/*
 * Typed bean for StorEdge_RM_UnixLocalFileSystem extending UnixLocalFileSystem. Each getter casts
 * the value stored under a fixed property name, and each setter stores its argument under that
 * same name, so a getter and its setter must use identical keys.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.UnixLocalFileSystem;

import java.math.BigInteger;
import java.util.Date;

/**
 * DataBean for StorEdge_RM_UnixLocalFileSystem.
 */
public class RM_UnixLocalFileSystem extends UnixLocalFileSystem
{

	public RM_UnixLocalFileSystem(Delphi delphi) {
		this("StorEdge_RM_UnixLocalFileSystem",delphi);
	}

	/**
	 * Passes a null Delphi, so the bean starts without one.
	 */
	public RM_UnixLocalFileSystem() {
		this("StorEdge_RM_UnixLocalFileSystem",null);
	}

	/**
	 * Runs the superclass constructor first, then marks key names as initialized and sets the bean
	 * version for this class.
	 */
	protected RM_UnixLocalFileSystem(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public String getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }
    
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public BigInteger getUsedSpace()
    {
        // UsedSpace is held as a BigInteger; storing another type under this key would make this
        // cast fail.
        return (BigInteger) getProperty("UsedSpace");
    }
    
    public void setUsedSpace(BigInteger usedSpace) throws DelphiException
    {
        setProperty("UsedSpace", usedSpace);
    }

}
