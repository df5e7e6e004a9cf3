package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

/**
 * Represents the parameter template for a Launch asset
 * This value is an NV pair - paramName=paramValue
 * For data sources, this value will usually be empty and instead the information
 * about them will be linked to the appropriate instance of the LLAppParam
 * association
 *
 */
public class RM_LLParameter extends RM_LLParameter_BASE {
    /**
     * Error message used in traces
     *
     */
    private String messageStr;

    /**
     * @param delphi handle to the delphi services handler
     */
    public RM_LLParameter(Delphi delphi) {
        super(delphi);
        try {
            tracer.entering(this);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * @param type the name of the type
     * @param delphi handle to the delphi services handler
     */
    protected RM_LLParameter(String type, Delphi delphi) {
        super(type, delphi);
    }


    /**
     * Since this class can be used as a template for other more specific
     * types of parameters, getNVPair should be implemented by the
     * subclasses.
     *
     * @param asset the asset from which the parameter will be taken
     *              can be set to null
     * @return a formated name value pair (url Parameter) will throw an
     *         DelphiException exception when called
     *
     * @throws DelphiException in case of internal errors
     *
     */
    public String getNVPair(ManagedElement asset)
        throws DelphiException {
            try {
                tracer.entering(this);
                // Always throws, so every parameter tied to an asset must be a subclass that
                // overrides getNVPair, or getQueryString will fail.
                messageStr = getParameterName() +
                    ": method getNVPair is not implemented " +
                    "in the base class LLParameter";
                tracer.infoESM(this, messageStr);
                throw new DelphiException(messageStr,
                    "esm.delphi.error.delphiexception");
            } finally {
                tracer.exiting(this);
            }
    }
}
