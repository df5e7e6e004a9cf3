package com.sun.netstorage.mgmt.service.jobservice;

/**
 * InitableServiceInterface implemented by services that can be initialized.
 */
public interface InitableServiceInterface {

    /*
     * Initializes the service.
     */
    public void init();

}
