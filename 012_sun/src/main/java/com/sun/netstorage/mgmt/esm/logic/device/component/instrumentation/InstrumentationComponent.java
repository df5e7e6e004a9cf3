/*
 * Contract for a component that gathers baseline data as a string.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation;

public interface
    InstrumentationComponent {

/**
 * Gather Baseline data
 */
public String 
    doBaseline();

}
