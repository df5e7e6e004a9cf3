package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashMap;

/**
 * <p> The HandlerModel holds various parameters unknown to the
 * framework.
 * By extra parameter, it means that any parse value will not be a framework defined data structure.
 * </p>
 */

public interface HandlerModel
{
    /**
     * This abstract method returns the class path of the handler implementation.
     * @return The class path of the handler.
     */
    String getClassPath();

    /**
     * This abstract method returns all pairs of extra parameters.
     * @return The extra parameter map.
     */
    HashMap getExtraParameterMap();

    /**
     * This abstract method adds a pair of extra parameters.
     * @param key The parameter key.
     * @param value The parameter value.
     */
    void addExtraParameter(String key, String value);
}
