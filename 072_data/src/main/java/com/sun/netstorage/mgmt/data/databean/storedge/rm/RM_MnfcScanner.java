/*
 * Scanner bean with four typed properties that also forwards two operations to the Delphi layer.
 * register and findSuitableParameter each pack the bean itself and their arguments into a value
 * list and a parallel list of fully qualified type names. Both lists go, with the class name and
 * the method name, to the inherited callExtrinsicMethod, and the result is cast to the declared
 * return type.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class RM_MnfcScanner
    extends RM_Scanner 
{

    /* Constructors */

    public RM_MnfcScanner(Delphi delphi)
    {
        this("StorEdge_RM_MnfcScanner", delphi);
    }

    public RM_MnfcScanner()
    {
        this("StorEdge_RM_MnfcScanner", null);
    }

    protected RM_MnfcScanner(String className, Delphi delphi)
    {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /* Getter and Setter Methods */

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value)
        throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value)
        throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    public String getPlugInIdentifier()
    {
        return (String)getProperty("PlugInIdentifier");
    }

    public void setPlugInIdentifier(String value)
        throws DelphiException
    {
        setProperty("PlugInIdentifier", value);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

    /* Interface Methods */

    public String register(ScannerRegistrar sr, RM_AgentInfrastructure ai, Map p)
        throws DelphiException 
    {
        // args and types are parallel: entry i of types names the declared type of entry i of
        // args. Every add to one must therefore be paired with an add to the other, in the same
        // order.
        Vector<Object> args = new Vector<Object>();
        Vector<String> types = new Vector<String>();

        // The bean itself goes first, typed as this class, so the receiver travels as the first
        // argument ahead of the caller's values.
        args.add(this);
        types.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcScanner");

        args.add(sr);
        types.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        args.add(ai);
        types.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");

        // The map is added as given, and a null is accepted because Vector holds nulls; the type
        // entry still names the declared type.
        args.add(p);
        types.add("java.util.Map");

        // The returned Object is cast to String, so any other result type raises
        // ClassCastException here.
        return (String)callExtrinsicMethod("StorEdge_RM_MnfcScanner",
            "register", types, args);
    }

    public ManagedElement findSuitableParameter(ManagedSystemElement mse, String plugInID, Map p)
        throws DelphiException 
    {
        Vector<Object> args = new Vector<Object>();
        Vector<String> types = new Vector<String>();

        args.add(this);
        types.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcScanner");

        args.add(mse);
        types.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");

        args.add(plugInID);
        types.add("java.lang.String");

        args.add(p);
        types.add("java.util.Map");

        // Same call shape as register, with ManagedSystemElement, String and Map after the bean;
        // the result is cast to ManagedElement, and a result of another type fails the cast.
        return (ManagedElement)callExtrinsicMethod("StorEdge_RM_MnfcScanner",
            "findSuitableParameter", types, args);
    }

}
