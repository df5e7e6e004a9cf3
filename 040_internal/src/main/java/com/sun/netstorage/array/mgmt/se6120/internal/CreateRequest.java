package com.sun.netstorage.array.mgmt.se6120.internal;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * The request object that encapsulates the new CIM object.  This
 * allows location specific processors to individually handle or reject
 * the create as appropriate for the location.
 */
public class CreateRequest extends ModifyRequest {
    private CIMInstance instance = null; // new instance

    /**
     * Constructor
     *
     * @param target CIMObjectPath, for naming service to resolve along
     *               with the new CIMInstance to create.
     * @param instance  new CIMInstance that is to be created.
     */
    public CreateRequest(CIMObjectPath target, CIMInstance instance) {
        // The superclass target is taken from the new instance's own path; the target argument is
        // not used.
        super(instance.getObjectPath());
        this.instance = instance;
    }

    /**
     * Accessor for new CIMInstance
     *
     * @return new CIMInstance that is to be created.
     */
    public CIMInstance getNewInstance() { return (instance); }

    // location specific data
    /**
     * Optional result object path set by the location that handled
     * the create.
     *
     * @param results Results of location specific create
     */
    public void setResults(CIMObjectPath results) { this.results = results; }

    /**
     * Optional result object path set by the location that handled
     * the create.
     *
     * @return Results of location specific create, or null if none set
     */
    public CIMObjectPath results() { return (results); }
    /**
     * Stays null unless the handling location calls setResults.
     */
    private CIMObjectPath results = null;
}
