package com.sun.netstorage.mgmt.container;

import org.mellenor.project.component.TraceFacility;

/**
 * The trace channels of this package; ContainerImpl sets them from the trace facility as it
 * starts.
 */
final class Component {
    static TraceFacility.TraceOut out;
    static TraceFacility.TraceOut err;
}
