package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

import java.util.Date;

/**
 * Typed data bean for StorEdge_RM_ARPResult. BundleName and KeyDescription together form its key.
 */
public class RM_ARPResult extends LogicalElement
{
    /**
     * Instantiates a new RM_ARPResult object
     */
        public RM_ARPResult(Delphi delphi)
        {
                // The name passed here selects the StorEdge class that this bean maps to.
                this("StorEdge_RM_ARPResult", delphi);
        }

    /**
     * Instantiates a new RM_ARPResult object
     */
        public RM_ARPResult()
        {
                this("StorEdge_RM_ARPResult", null);
        }

    protected RM_ARPResult(String m_ClassName, Delphi delphi)
      {
        super(m_ClassName, delphi);
        // Both key names are appended after super() runs, so they join any keys the superclass
        // registered. Only after that is the key list marked as initialized.
        keyNames.add("BundleName");keyNames.add("KeyDescription");        keyNamesInitialized=true;
        m_BeanVersion="0.49";
      }

    /*************************************************
     * Class Properties
     ***************************************************/                


                
    /**
     * Accessor for the value of StorEdge property ArgDescriptions
     *
     * @return The value of the property
     */

        public String[] getArgDescriptions()
        {                

                Object value = getProperty("ArgDescriptions");
                
                // The stored value must be a String array. The returned array is whatever
                // getProperty holds.
                return (String[])value;
        }


    /**
     * Mutator for the value of StorEdge property ArgDescriptions
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setArgDescriptions(String[] value) throws DelphiException
        {
                // ArgDescriptions and Args are separate properties, and nothing in this class
                // checks that their lengths agree.
                setProperty("ArgDescriptions", value);
        }

    /**
     * Accessor for the value of StorEdge property Args
     *
     * @return The value of the property
     */

        public String[] getArgs()
        {                

                Object value = getProperty("Args");
                
                return (String[])value;
        }


    /**
     * Mutator for the value of StorEdge property Args
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setArgs(String[] value) throws DelphiException
        {
                setProperty("Args", value);
        }

    /**
     * Accessor for the value of StorEdge property BundleName
     *
     * @return The value of the property
     */

        public String getBundleName()
        {                

                // This is one of the two key properties, and an unset key reads as null.
                Object value = getProperty("BundleName");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property BundleName
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setBundleName(String value) throws DelphiException
        {
                // Changing a key property changes which instance this bean identifies.
                setProperty("BundleName", value);
        }

    /**
     * Accessor for the value of StorEdge property ESMClassName
     *
     * @return The value of the property
     */

        public String getESMClassName()
        {                

                Object value = getProperty("ESMClassName");
                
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
     * Accessor for the value of StorEdge property KeyDescription
     *
     * @return The value of the property
     */

        public String getKeyDescription()
        {                

                // This is the second key property, alongside BundleName.
                Object value = getProperty("KeyDescription");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property KeyDescription
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setKeyDescription(String value) throws DelphiException
        {
                setProperty("KeyDescription", value);
        }

    /**
     * Accessor for the value of StorEdge property OtherSeverity
     *
     * @return The value of the property
     */

        public String getOtherSeverity()
        {                

                Object value = getProperty("OtherSeverity");
                
                return (String)value;
        }


    /**
     * Mutator for the value of StorEdge property OtherSeverity
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setOtherSeverity(String value) throws DelphiException
        {
                setProperty("OtherSeverity", value);
        }

    /**
     * Accessor for the value of StorEdge property ResultCreationTime
     *
     * @return The value of the property
     */

        public Date getResultCreationTime()
        {                

                // The stored value must be a java.util.Date, otherwise the cast throws.
                Object value = getProperty("ResultCreationTime");
                
                return (Date)value;
        }


    /**
     * Mutator for the value of StorEdge property ResultCreationTime
     *
     * @param value the new value
     * @exception DelphiException if a requirement of the property is not met
     */

        public void setResultCreationTime(Date value) throws DelphiException
        {
                setProperty("ResultCreationTime", value);
        }

    /**
     * Accessor for the value of StorEdge property UpdateTime
     *
     * @return The value of the property
     */

        public Date getUpdateTime()
        {                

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
