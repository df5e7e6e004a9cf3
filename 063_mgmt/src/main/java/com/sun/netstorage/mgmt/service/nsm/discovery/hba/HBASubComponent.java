package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import org.mellenor.project.component.TraceFacility;

/**
 * Provides the trace channels of the HBA discovery package.
 *
 */
final class HBASubComponent {
    private static TraceFacility.TraceOut out;

    private static TraceFacility.TraceOut err;

    static {
        // The lookup is cached in hbaAgentClass, so the Class.forName call runs only while that
        // field is still null.
        Package pkg = (HBASubComponent.hbaAgentClass == null ? (hbaAgentClass = classForName("com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBAAgent"))
                : HBASubComponent.hbaAgentClass).getPackage();

        // Both channels are keyed on the package, so every class in this package that asks shares
        // the same out and err tracers.
        out = TraceFacility.Singleton.get().getOutTracer(pkg);

        err = TraceFacility.Singleton.get().getErrTracer(pkg);
    }

    /**
     * SCCS id
     */
    private static final String sccs_id =
        "@(#)HBASubComponent.java"
        + " 1.1    02/02/04 SMI";

    /**
     * Get output trace access
     *
     * @return the output trace channel
     */
    static TraceFacility.TraceOut getOutTraceChannel() {
        return (out);
    }

    /**
     * Get error trace access
     *
     * @return the error trace channel
     */
    static TraceFacility.TraceOut getErrTraceChannel() {
        return (err);
    }

    /**
     * static class forName method
     *
     * @param  className String
     * @return  Class
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }  // catch
    }
    static Class hbaAgentClass;
}
