/*
 * Carries one update request: the target path, passed up to ModifyRequest, an instance holding the
 * new values, and an optional list of property names. getPropertyValue reads one raw value, and
 * getProperties turns the chosen properties into string pairs. Properties whose values are null or
 * empty are left out. An exception on one property is traced and skipped, so the rest are still
 * collected.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * The SetRequest is used to pass request to update a MOF instance
 */
public class SetRequest extends ModifyRequest
{
    /**
     * Holds the new values. The same object is returned by getInstance, with no copy.
     */
    private CIMInstance values;
    /**
     * When null, every property of the instance is taken. Otherwise only the names listed here are
     * taken.
     */
    private String[] propList;

    public SetRequest(CIMObjectPath target, CIMInstance values, String[] propList)
    {
        super(target);
        this.values = values;
        this.propList = propList;
    }

    /**
     * Retrieves the value of a property
     */
    public Object getPropertyValue(String propName) throws CIMException
    {
        // Gives two different failures: a missing property, and a present property with a null
        // CIMValue. On success it returns the wrapped Java object, not its string form.
        CIMProperty prop = values.getProperty(propName);

        if (prop == null)
        {
            throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");
        }
        else if (prop.getValue() == null)
        {
            throw new CIMException(propName + " not set (has null value.)");
        }
        else
        {
            return prop.getValue().getValue();
        }
    }

    /**
     * Returns the values of properties
     */
    public Properties getProperties()
    {
        final String METHOD = "getProperties";

        Properties props = new Properties();
        CIMProperty oneProp = null;

        //
        // If property list is null, get all values from the CIMInstance
        //
        if (propList == null)
        {
            // All of the instance's properties, in the instance's own order.
            Vector newValues = values.getProperties();

            for (int i = 0; i < newValues.size(); i++)
            {
                try
                {
                    oneProp = (CIMProperty)newValues.elementAt(i);

                    // Don't load the properties for those that are null or empty
                    if (oneProp.getValue() == null || oneProp.getValue().isEmpty() ||
                        oneProp.getValue().isNullValue())
                        continue;

                    // else...
                    props.setProperty
						(
							oneProp.getName(),
							oneProp.getValue().getValue().toString()
					 	);
                }
                catch (Exception ex)
                {
                    // The failing property is left out and the loop goes on with the next one.
                    Trace.error(this, "SetRequest: Exception=" + ex.getMessage(), ex);
                }
            }
        }
        else
        {
            for (int i = 0; i < propList.length; i++)
            {
                // Listed names the instance does not have are skipped without any trace.
                oneProp = values.getProperty(propList[i]);

                if (oneProp != null)
                {
                    try
                    {
                        // The same null, null-value and empty checks as the branch above, but a
                        // rejected property is logged at info level here instead of skipped
                        // silently.
                        if (oneProp.getValue() != null &&
                            !oneProp.getValue().isNullValue() &&
                            !oneProp.getValue().isEmpty())
                            props.setProperty
								(
									oneProp.getName(),
									oneProp.getValue().getValue().toString()
							 	);
                        else
							Trace.info(this, METHOD, ": property error=" + oneProp);
                    }
                    catch (Exception ex)
                    {
                        Trace.error(this, "SetRequest: Exception=" + ex.getMessage(), ex);
                    }
                }
            }
        }
        // Each value is stored as its inner object's toString. If nothing qualifies, the result is
        // an empty Properties, never null.
        return props;
    }

	/**
	 * Returns the CIM instance being modified
	 */
	public CIMInstance getInstance()
	{
		return values;
	}

}
