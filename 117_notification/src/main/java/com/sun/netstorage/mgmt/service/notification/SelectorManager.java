/*
 * Creates and destroys event selectors for a contract id; both may throw
 * ContractSpecificationException.
 */
package com.sun.netstorage.mgmt.service.notification;

public interface SelectorManager {

        public void create(SelectorSpecification s, long id, Notifier n)
                throws ContractSpecificationException;

        public void destroy(long id)
                throws ContractSpecificationException;

}
