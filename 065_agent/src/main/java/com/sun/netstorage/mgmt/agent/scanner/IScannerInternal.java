package com.sun.netstorage.mgmt.agent.scanner;

import javax.wbem.client.ProviderCIMOMHandle;

/**
 * Interface for scanner implementations which need access to the internal provider.
 */
public interface IScannerInternal extends IScanner {
    /**
     * Method used to set the internal provider
     * @param internalProvider ProviderCIMOMHandle reference to the
     * internal provider
     */
    public void setInternalProvider(ProviderCIMOMHandle internalProvider);
}
