package com.sun.netstorage.mgmt.util.dpf;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.io.IOException;

public interface IConfigGenerator {

    /**
     * The purpose of this method is to set the new configuration
     * @param configStr - String reperesenting the new configuration
     * @return ESMResult
     * @see ESMResult
     */
    public ESMResult setNewConfig(String configStr) throws DPFException;

    /**
     * The method returns a boolean indicating whether
     * the new config has been set or not
     * @return boolean
     */
    public boolean isNewConfigSet();

    /**
     * The purpose of this method is to update the config
     * as indicated by the new encrypted file if there is
     * a new config set and the old coniguration is encrypted
     * with the old key. This method does nothing if the
     * isNewConfigSet() method on this interface returns false
     * @return ESMResult
     * @see ESMResult
     */
    public ESMResult updateConfig() throws DPFException, IOException;
}
