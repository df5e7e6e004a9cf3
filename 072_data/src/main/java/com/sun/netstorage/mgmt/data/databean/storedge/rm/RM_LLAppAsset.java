package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

/**
 * The databean class represents an asset to
 * be launched with a given instance of a
 * launchAsset
 *
 */
public class RM_LLAppAsset extends RM_LLAppAsset_BASE {
    /**
     * Error message used in traces
     *
     */
    private String messageStr;

    /**
     * @param delphi handle to the delphi services handler
     */
    public RM_LLAppAsset(Delphi delphi) {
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
    protected RM_LLAppAsset(String type, Delphi delphi) {
        super(type, delphi);
    }

    /**
     * Generates the NV pairs of parameters with
     * required values. Each parameter name is separated from
     * it's value by a = and each NV pair is separated from
     * the next by a &
     * @return the joined NV pairs
     * @throws DelphiException
     * @param asset on which the query string is to be generated
     */
    public String getQueryString(ManagedElement asset) throws DelphiException {
        try {
            tracer.entering(this);
            // Starts empty so that no assets give an empty string, and the connector stays empty
            // until after the first pair, so the result never begins with "&". Two parameters give
            // "a=1&b=2".
            String queryString = "";
            String connector = "";
            messageStr = "";

            // A null sort list is passed, so the order of the pairs is the order in which the
            // associations come back, not any set order.
            RM_LLAppParam[] lLAppParams = getRM_LLAppParam(null);

            for (int i = 0; i < lLAppParams.length; i++) {
                // The cast assumes every associated parameter is an RM_LLParameter or a subclass.
                // A bare RM_LLParameter throws from getNVPair, so only subclass instances can be
                // joined.
                RM_LLParameter lLParam = (RM_LLParameter)
                        lLAppParams[i].getLLParameter();
                // The return value is ignored. This call only loads the parameter's state before
                // getNVPair reads its properties.
                lLParam.getInstance();

                String nVPair = lLParam.getNVPair(asset);
                // Names and values are joined as they are, with no URL encoding, so an "&" or "="
                // inside a value changes how the string is split later.
                queryString += connector + nVPair;
                connector = "&";
            }
            return queryString;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Adds a parameter to a RM_LLAppAsset instance.
     *
     * Creates and sets a static parameter, and maps the relationship to the
     * asset
     *
     * @param internalAppName internal name of the launch asset for which
     * parameter need to setup.
     *
     * @param uiActionConstant The parameter will appear every time the
     * launch action is invoked from this UI action
     *
     * @param parameterName Parameter name = Parameter value
     *
     * @param parameterValue Parameter name = Parameter value
     *
     * @throws DelphiException in case of internal errors
     *
     */
    public void addStaticParameter(String internalAppName,
            String uiActionConstant, String parameterName,
            String parameterValue)
            throws DelphiException {
        try {
            tracer.entering(this);

            RM_LLStaticParam staticParam = new RM_LLStaticParam(delphi);
            staticParam.setInternalAppName(internalAppName);
            staticParam.setUIActionConstant(uiActionConstant);
            staticParam.setParameterName(parameterName);
            staticParam.setParameterValue(parameterValue);

            // The parameter must be stored before the association is built, because the
            // association key refers to it.
            staticParam.updateInstance();

            setAppParamAssociation(staticParam);

        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Adds a parameter to a RM_LLAppAsset instance.
     *
     * Creates and sets a dynamic parameter, and maps the relationship to the
     * asset
     *
     * @throws DelphiException in case of internal errors
     *
     * @param internalAppName internal name of the launch asset for which
     * parameter need to setup.
     *
     * @param uiActionConstant The parameter will appear every time the
     * launch action is invoked from this UI action
     *
     * @param parameterName Parameter name = Parameter value
     *
     * @param columnName column name of a property of the launch asset
     *
     */
    public void addDynamicParameter(String internalAppName,
            String uiActionConstant, String parameterName,
            String columnName)
            throws DelphiException {

        try {
            tracer.entering(this);

            RM_LLDynamParam dynamParam = new RM_LLDynamParam(delphi);
            dynamParam.setInternalAppName(internalAppName);
            dynamParam.setUIActionConstant(uiActionConstant);
            dynamParam.setParameterName(parameterName);
            dynamParam.setColumnName(columnName);

            // As with static parameters, the parameter is stored first so that the association
            // that follows can refer to it.
            dynamParam.updateInstance();

            setAppParamAssociation(dynamParam);

        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * setup asset to parameter association
     *
     * @param lLParam the parameter instance we're adding to our association
     *
     * @throws DelphiException in case of internal errors
     */
    public void setAppParamAssociation(RM_LLParameter lLParam)
            throws DelphiException {
        try {
            tracer.entering(this);

            // The association key is the pair of asset and parameter, so adding the same parameter
            // to the same asset twice writes to the same key.
            RM_LLAppParam param = new RM_LLAppParam(delphi);
            // key fields
            param.setLLParameter(lLParam);
            param.setLLAppAsset(this);
            param.updateInstance();
        } finally {
            tracer.exiting(this);
        }
    }
}
