package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import java.util.Map;

/**
 * Register Taglets.
 */
public class RegisterTaglets extends AbstractTaglet {
    /** SCCS Source Code Control ID */
    private static final String SCCS_ID = "@(#)RegisterTaglets.java 1.2   03/05/23 SMI";

    /**
     * This method is called by TagletManager to add tag taglets.
     */
    public static void register(Map tagletMap) {
        // The taglets are added in this order, so any clash over a tag name is decided by
        // AbstractTaglet.register.
        ResourceTaglet.register(tagletMap);
        TogetherTaglet.register(tagletMap);
        NoteTaglet.register(tagletMap);
        ContractTaglet.register(tagletMap);
    }

    /**
     * Protecting constructor.
     */
    private RegisterTaglets() {
        // The tag name and title are placeholders; the constructor is private and only the static
        // register is meant to be used.
        super("foo", "fubar", false);
    }

    /**
     * Use the title as the header.
     */
    protected final void buildHeader() {
        setHeader(getTitle());
    }
}
