package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Typed data bean for the StorEdge_RM_9900Parameter class. Every property is read and written by
 * name through getProperty and setProperty, so each name string must match the class schema
 * exactly.
 */
public class RM_9900Parameter extends RM_Parameter
{
    /**
     * Instantiates a new RM_9900Parameter object
     */
        public RM_9900Parameter(Delphi delphi)
        {
                // The name passed here selects the StorEdge class that this bean maps to.
                this("StorEdge_RM_9900Parameter", delphi);
        }

    /**
     * Instantiates a new RM_9900Parameter object
     */
        public RM_9900Parameter()
        {
                // With no Delphi passed, the bean is built with a null Delphi reference.
                this("StorEdge_RM_9900Parameter", null);
        }

    /**
     * Subclasses pass their own class name so the same accessors serve a derived schema class.
     */
    protected RM_9900Parameter(String m_ClassName, Delphi delphi)
      {
        super(m_ClassName, delphi);
        // No key names are added here, so this bean relies on whatever keys the superclass
        // registered. Setting the flag marks the key list as complete.
        keyNamesInitialized=true;
        // Bean version string recorded on every instance of this class.
        m_BeanVersion="0.49";
      }

    /*************************************************
     * Class Properties
     ***************************************************/                


                
    /**
     * Accessor for the value of StorEdge property ESMClassName
     *
     * @return The value of the property
     */

        public String getESMClassName()
        {                

                Object value = getProperty("ESMClassName");
                
                // The cast assumes the stored value is a String. A value of another type fails
                // here with ClassCastException, and an unset property gives null.
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property ESMClassName
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setESMClassName(String value) throws DelphiException
        {
                // Any check on the value is left to setProperty, which may throw DelphiException.
                setProperty("ESMClassName", value);
        }

    /**
     * Accessor for the value of StorEdge property ESMObjectPath
     *
     * @return The value of the property
     */

        public String getESMObjectPath()
        {                

                Object value = getProperty("ESMObjectPath");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property ESMObjectPath
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setESMObjectPath(String value) throws DelphiException
        {
                setProperty("ESMObjectPath", value);
        }

    /**
     * Accessor for the value of StorEdge property HiCommandIPAddress
     *
     * @return The value of the property
     */

        public String getHiCommandIPAddress()
        {                

                Object value = getProperty("HiCommandIPAddress");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property HiCommandIPAddress
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setHiCommandIPAddress(String value) throws DelphiException
        {
                setProperty("HiCommandIPAddress", value);
        }

    /**
     * Accessor for the value of StorEdge property HiCommandPassword
     *
     * @return The value of the property
     */

        public String getHiCommandPassword()
        {                

                Object value = getProperty("HiCommandPassword");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property HiCommandPassword
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setHiCommandPassword(String value) throws DelphiException
        {
                // The value is stored as given and no transformation is applied to it here.
                setProperty("HiCommandPassword", value);
        }

    /**
     * Accessor for the value of StorEdge property HiCommandUsername
     *
     * @return The value of the property
     */

        public String getHiCommandUsername()
        {                

                Object value = getProperty("HiCommandUsername");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property HiCommandUsername
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setHiCommandUsername(String value) throws DelphiException
        {
                setProperty("HiCommandUsername", value);
        }

    /**
     * Accessor for the value of StorEdge property RaidArray9900SerialNo
     *
     * @return The value of the property
     */

        public String getRaidArray9900SerialNo()
        {                

                Object value = getProperty("RaidArray9900SerialNo");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property RaidArray9900SerialNo
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setRaidArray9900SerialNo(String value) throws DelphiException
        {
                setProperty("RaidArray9900SerialNo", value);
        }

    /**
     * Accessor for the value of StorEdge property UpdateTime
     *
     * @return The value of the property
     */

        public Date getUpdateTime()
        {                

                // The stored value must be a java.util.Date, otherwise the cast throws.
                Object value = getProperty("UpdateTime");
                
                return (Date)value;
        }


    /**
     * Mutator for the value of StorEdge property UpdateTime
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setUpdateTime(Date value) throws DelphiException
        {
                setProperty("UpdateTime", value);
        }

}
