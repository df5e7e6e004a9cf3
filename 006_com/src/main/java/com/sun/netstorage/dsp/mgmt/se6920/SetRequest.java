/*
 * Carries the new property values of a modify request and turns them into a string Properties map.
 * The request is keyed by the path of the supplied instance. getProperties copies either every
 * property that has a value or only the properties named in the property list. It skips empty or
 * null values and logs per-property exceptions, so one bad property does not stop the others.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

public class SetRequest extends ModifyRequest {
    private CIMInstance values;
    private String[] propList;

    public SetRequest(CIMObjectPath target, CIMInstance values, String[] propList) {
        // The superclass path comes from the values instance itself, so values must be non-null
        // here.
        super(values.getObjectPath());

        this.values = values;
        this.propList = propList;
    }

    /**
     * getPropertyValue
     *
     * @param propName String
     * @return Object
     * @throws CIMException
     */
    public Object getPropertyValue(String propName) throws CIMException {
        CIMProperty prop = values.getProperty(propName);
        // An absent property and a property whose value is null are separate failures, each with
        // its own message.
        if (prop == null)
            throw new CIMException("CIM_ERR_NO_SUCH_PROPERTY");

        if (prop.getValue() == null)
            throw new CIMException(propName + " not set (has null value.)");

        // Unwraps the CIMValue to the underlying Java object.
        return prop.getValue().getValue();
    }

    /**
     * getProperties
     *
     * @return Properties
     */
    public Properties getProperties() {
        Properties props = new Properties();
        CIMProperty oneProp = null;
        // A null propList means take every property on the instance.
        if (propList == null) {
            Vector newValues = values.getProperties();
            for (int i = 0; i < newValues.size(); i++) {
                try {
                    oneProp = (CIMProperty)newValues.elementAt(i);
                    if (oneProp.getValue() != null
                            && !oneProp.getValue().isEmpty()
                            && !oneProp.getValue().isNullValue()) {
                        // Values are stored through toString, so an integer value of 5 is stored
                        // as "5".
                        props.setProperty(oneProp.getName(),
                                oneProp.getValue().getValue().toString());
                    }
                }
                catch (Exception ex) {
                    WBEMDebug.trace1("SetRequest: Exception=" + ex.getMessage(), ex);
                }
            }
        }
        else {
            for (int i = 0; i < propList.length; i++) {
                oneProp = values.getProperty(propList[i]);
                // A listed name that the instance lacks is skipped without logging.
                if (oneProp != null) {
                    try {
                        if (oneProp.getValue() != null
                                && !oneProp.getValue().isNullValue()
                                && !oneProp.getValue().isEmpty()) {
                            props.setProperty(oneProp.getName(),
                                    oneProp.getValue().getValue().toString());
                        }
                        else {
                            // A skipped property is logged only when it was explicitly listed.
                            WBEMDebug.trace3("SetRequest: property error=" + oneProp);
                        }
                    }
                    catch (Exception ex) {
                        WBEMDebug.trace1("SetRequest: Exception=" + ex.getMessage(), ex);

                    }
                }
            }
        }
        return props;
    }

    public CIMInstance getInstance() {
        return values;
    }
}
