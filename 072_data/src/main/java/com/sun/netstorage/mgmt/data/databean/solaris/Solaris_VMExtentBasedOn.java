package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.BasedOn;

import java.util.Date;

/**
 * Association bean for a Solaris volume manager extent and what it is based on; it adds no key
 * names of its own beyond what BasedOn provides.
 */
public class Solaris_VMExtentBasedOn extends BasedOn {


    public Solaris_VMExtentBasedOn(Delphi delphi) {
        this("Solaris_VMExtentBasedOn", delphi);
    }



    /**
     * A bean built without a Delphi passes null through to the parent constructor.
     */
    public Solaris_VMExtentBasedOn() {
         this("Solaris_VMExtentBasedOn", null);
    }



    /**
     * Subclasses pass their own class name so the same setup applies to derived beans;
     * keyNamesInitialized is set after any keys are added.
     */
    protected Solaris_VMExtentBasedOn(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * ESM class name
     * @return java.lang.String
     */

    public String getESMClassName(){
        return (String) getProperty("ESMClassName");
    }


    /**
     * ESM class name
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMClassName(String newValue) throws DelphiException {
        setProperty("ESMClassName", (Object) newValue);
    }


    /**
     * ESM object path
     * @return java.lang.String
     */

    public String getESMObjectPath(){
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * ESM object path
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMObjectPath(String newValue) throws DelphiException {
        setProperty("ESMObjectPath", (Object) newValue);
    }


    /**
     * Update time
     * @return java.util.Date
     */

    public Date getUpdateTime(){
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Update time
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setUpdateTime(Date newValue) throws DelphiException {
        // No value check is made here; null is passed straight to setProperty.
        setProperty("UpdateTime", (Object) newValue );
    }


}
