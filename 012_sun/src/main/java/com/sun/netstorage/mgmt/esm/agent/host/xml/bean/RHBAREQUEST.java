/*
 * The root request element holds one query at a time: each setter clears the child list before
 * adding, so the query of the last setter called is the one sent.
 */
package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import com.sun.xml.bind.RIElement;

/** The request document sent to a host agent: it carries one query. */
public class RHBAREQUEST extends AgentElement implements RIElement {

    RHBAREQUEST() {
        super("RHBAREQUEST");
    }

    private void setQuery(AgentElement query) {
        children.clear();
        children.add(query);
    }

    public void setHBAQUERY(HBAQUERY query) {
        setQuery(query);
    }

    public void setHBAASSETQUERY(HBAASSETQUERY query) {
        setQuery(query);
    }

    public void setLUNQUERY(LUNQUERY query) {
        setQuery(query);
    }

    public void setIETOPOLOGYQUERY(IETOPOLOGYQUERY query) {
        setQuery(query);
    }

    public void setTARGETMAPPINGQUERY(TARGETMAPPINGQUERY query) {
        setQuery(query);
    }

    /**
     * The root's name for the binding runtime: its tag, with no namespace URI.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return getTag();
    }
}
