package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * A "SetRequest" represents a setInstance request made to a WBEM provider.
 *
 */
public class SetRequest extends ModifyRequest
{
  private CIMInstance values;
  private String[] propList;

  /**
   * This method is the constructor.
   * @param target the CIMObjectPath to the target
   * @param values a CIMInstance
   * @param propList an array of property to restrict the set
   */
  public SetRequest(CIMObjectPath target,
                    CIMInstance values,
                    String[] propList)
  {
    // The path starts from the instance itself; values must not be null or this throws.
    super(values.getObjectPath());

    // sometimes the instance comes through w/o keys in its path
    // so if it has none, use the target instead.
    CIMObjectPath possible = this.getObjectPath();
    Vector vec = possible.getKeys();

    // An instance path with no keys cannot identify the target, so the caller's path is used
    // instead.
    if (vec == null || vec.size() == 0)
    {
      WBEMDebug.trace3("SetRequest constructor using target for object path.");
      this.setObjectPath(target);
    }

    this.values = values;
    this.propList = propList;
  }

  /**
   * This method returns the property
   * @param propName the name of the property we're interested in.
   * @param failOnNull a flag to indicate if we should throw an error on finding nothing
   * @return a CIMValue of the property wanted
   * @exception CIMException wbem exception
   */
  public CIMValue getCIMValue(String propName,
                              boolean failOnNull)
    throws CIMException
  {
    CIMProperty prop = values.getProperty(propName);

    // A missing property returns null unless failOnNull is set, in which case it throws.
    if ((prop == null) && (failOnNull))
    {
      throw (new CIMException(CIMException.CIM_ERR_NO_SUCH_PROPERTY));
    }

    return (prop == null ? null : prop.getValue());
  }

  /**
   * This method returns the value associated with the propName or
   * throws an exception
   * @param propName the name of the property
   * @return the requested property.
   * @exception CIMException wbem exception
   */
  public Object getPropertyValue(String propName)
    throws CIMException
  {
    // Throws both when the property is absent and when it is present with a null value.
    CIMValue val = getCIMValue(propName, true);

    if (val == null)
    {
      throw (new CIMException(propName + " not set (has null value.)"));
    }

    return (val.getValue());
  }

  /**
   * This method is used to determine is cached values are
   * the same as new values.
   * @param cached values
   * @param propNames the array of names we're interested in
   * @return true false to indicate if the contents of the 2 arrays are identical
   * @exception CIMException wbem exception
   */
  public boolean areValuesIdentical(CIMInstance cached,
                                    String[] propNames)
    throws CIMException
  {
    boolean forReturn = false;
    int failCount = 0;

    // The loop stops at the first difference, since one failure settles the result.
    for (int i = 0; failCount == 0 &&
                    propNames != null && i < propNames.length; i++)
    {
      // This is to handle the case where a named property
      // on the method isn't set (perhaps unchanged?) or
      // the case where the value has been unset.
      CIMProperty prop = cached.getProperty(propNames[i]);
      CIMValue val = getCIMValue(propNames[i], false);

      if (prop == null)
      {
        WBEMDebug.trace3("SetRequest.areValuesIdentical: fail method with null prop at " +
                                propNames[i]);
        failCount++;
      }
      else if (prop.getValue() != null)
      {
        if (val == null || prop.getValue().equals(val))
        {
          WBEMDebug.trace3("SetRequest.areValuesIdentical: have matching or no new val at: " +
                                    propNames[i]);
          forReturn = true;
        }
        else
        {
          WBEMDebug.trace3("SetRequest.areValuesIdentical: fail method with new val at: " +
                                  propNames[i]);
          failCount++;
        }
      }
      else
      {
        if (val != null)
        {
          WBEMDebug.trace3("SetRequest.areValuesIdentical: fail since have new val but no cached val at: "
                               + propNames[i]);
          failCount++;
        }
        else
        {
          WBEMDebug.trace3("SetRequest.areValuesIdentical: have new vals at: " +
                            propNames[i]);

          forReturn = true;
        }
      }
    }

    if (failCount > 0)
    {
      forReturn = false;
    }

    return (forReturn);
  }

  /**
   * This method is used to collect the desired values as properties
   * @return a Properties object holding the non-empty property values
   */
  public Properties getProperties()
  {
     // Extract the properties from the CIMInstance and return them as a Properties object
     Properties props = new Properties();

     CIMProperty oneProp = null;


     // If the propList is null then get the CIMInstance properties
     // and write them to the props object

     if (propList == null)
     {
        Vector newValues = values.getProperties();

        for (int i = 0; i < newValues.size(); i++)
        {
           try
           {
              oneProp = (CIMProperty) newValues.elementAt(i);

              // Null, empty and null-valued properties are left out, so the result holds only set
              // values as strings.
              if ((oneProp.getValue() != null) && !(oneProp.getValue().isEmpty()) &&
                  !(oneProp.getValue().isNullValue()))
              {
                 props.setProperty(oneProp.getName(), oneProp.getValue().getValue().toString());
              }

           } catch (Exception ex)
           {
              WBEMDebug.trace1("SetRequest: Exception=" + ex.getMessage(), ex);
           }
        }
     }

     // Else get only those CIMInstance properties which are included
     // in the propList and write them to props

     else
     {
        // With a property list, names absent from the instance are silently skipped.
        for (int i = 0; i < propList.length; i++)
        {
           oneProp = values.getProperty(propList[i]);

           if (oneProp != null)
           {
              try
              {
                 if ((oneProp.getValue() != null) && !(oneProp.getValue().isNullValue()) &&
                     !(oneProp.getValue().isEmpty()))
                 {
                    props.setProperty(oneProp.getName(), oneProp.getValue().getValue().toString());
                 } else
                   WBEMDebug.trace3("SetRequest: property error=" + oneProp);
              } catch (Exception ex)
              {
                 WBEMDebug.trace1("SetRequest: Exception=" + ex.getMessage(), ex);
              }
           }
        }
     }

     return props;
  }
}
