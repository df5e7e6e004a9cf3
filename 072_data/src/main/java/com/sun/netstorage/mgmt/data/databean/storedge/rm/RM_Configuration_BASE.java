/*
 * Typed accessors for one StorEdge_RM_Configuration record, whose only key property is "key". The
 * value and EncryptedValue properties hold string arrays. Each getter casts what the inherited
 * getProperty returns, and each setter passes its value straight to setProperty with no
 * validation.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_Configuration_BASE extends BaseDataBean
{

    protected RM_Configuration_BASE(String className, Delphi delphi)
    {
        super(className, delphi);
        // "key" is registered before keyNamesInitialized is set. It is the same column that
        // RM_Configuration's LIKE query filters on.
        keyNames.add("key");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public RM_Configuration_BASE(Delphi delphi)
    {
        this("StorEdge_RM_Configuration", delphi);
    }

    public RM_Configuration_BASE()
    {
        this("StorEdge_RM_Configuration", null);
    }

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
        throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
        throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public String[] getEncryptedValue()
    {
        // The value is stored exactly as the caller gives it; nothing in this class encrypts or
        // decrypts it.
        return (String[])getProperty("EncryptedValue");
    }

    public void setEncryptedValue(String encryptedValue[])
        throws DelphiException
    {
        setProperty("EncryptedValue", encryptedValue);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public String getKey()
    {
        return (String)getProperty("key");
    }

    public void setKey(String key)
        throws DelphiException
    {
        setProperty("key", key);
    }

    public String[] getValue()
    {
        // The cast requires a String[] in the value property; any other stored type raises
        // ClassCastException.
        return (String[])getProperty("value");
    }

    public void setValue(String value[])
        throws DelphiException
    {
        setProperty("value", value);
    }
}
