package com.sun.jade.apps.diags.lib;

import java.util.Collection;

/**
 * Provides TestTemplates that this fd can run tests against.
 * @see TestTemplate
 */ 
 
public interface TestTemplateProvider {

    /**
     * Returns a collection a TestTemplate objects that this fd can run
     * tests against.
     * @return Collection of TestTemplates
     */
    public Collection getTemplates();
    
    
    /**
     * Returns a collection of ReferenceForMSE objects that this fd can run
     * tests against.
     * @return MSEs that this fd can run tests against.
     */
    public Collection getMSEs();
    
}
