/*
 * Makes the request elements, whose constructors are package-private, so code outside the package
 * can get them only from here. It also serves as the binding context.
 */
package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

/**
 * The binding context of the host agent requests (named by this package's jaxb.properties) and
 * the factory of their elements.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    public ObjectFactory() {
        // The grammar passed is an anonymous GrammarInfo subclass that adds no members.
        super(new GrammarInfo() {
        });
    }

    public RHBAREQUEST createRHBAREQUEST() {
        return new RHBAREQUEST();
    }

    public HBAQUERY createHBAQUERY() {
        return new HBAQUERY();
    }

    public HBAASSETQUERY createHBAASSETQUERY() {
        return new HBAASSETQUERY();
    }

    public LUNQUERY createLUNQUERY() {
        return new LUNQUERY();
    }

    public IETOPOLOGYQUERY createIETOPOLOGYQUERY() {
        return new IETOPOLOGYQUERY();
    }

    public TARGETMAPPINGQUERY createTARGETMAPPINGQUERY() {
        return new TARGETMAPPINGQUERY();
    }

    /**
     * Each call makes a new element; specifier elements go into the lists that the queries'
     * getters return.
     */
    public HBASPECIFIERType createHBASPECIFIER() {
        return new HBASPECIFIERType();
    }

    public TARGETSPECIFIERType createTARGETSPECIFIER() {
        return new TARGETSPECIFIERType();
    }
}
