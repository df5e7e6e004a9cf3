package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A model bean of a wizard: the wizard hands it its context before it reads or sets the bean's
 * properties.
 */
public interface CCModelBeanInterface {

    void setWizardContext(CCWizardContext context);
}
