package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

/**
 * Parameters whose value is determined at runtime
 *
 */
public class RM_LLDynamParam extends RM_LLDynamParam_BASE {
    /**
     * Error message used in traces
     *
     */
    private String messageStr;

    /**
     * @param delphi handle to the delphi services handler
     */
    public RM_LLDynamParam(Delphi delphi) {
        super(delphi);
        try {
            tracer.entering(this);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * @param type the type name
     * @param delphi handle to the delphi services handler
     */
    protected RM_LLDynamParam(String type, Delphi delphi) {
        super(type, delphi);
    }

    /**
     * assembles a name value pair (url parameter) in the format
     * parameterName=value
     *
     * @param asset the asset from which the value of the parameter
     * will be retrieved
     *
     * @throws DelphiException in case of internal errors
     *
     * @return a formated name value pair (url parameter)
     *
     */
    public String getNVPair(ManagedElement asset)
        throws DelphiException {
        try {
           tracer.entering(this);

           String nVPair;


           // Fails early with InvalidValueException, because the value is read from the asset.
           if (asset == null) {
               messageStr = getParameterName() +
                   ": asset parameter cannot be null.";
               tracer.infoESM(this, messageStr);
               throw new InvalidValueException(messageStr);
           }

           String name = getParameterName();
           // If the asset has no such column, value is null, and the pair becomes "name=null"
           // rather than failing.
           String value = (String) asset.getProperty(getColumnName());
           nVPair = name + "=" + value;

           return nVPair;
       } finally {
           tracer.exiting(this);
       }
    }
}
