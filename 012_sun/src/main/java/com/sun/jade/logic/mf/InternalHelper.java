/*
 * Extends ServiceHelper with callbacks for setup with an MF and object, for cleanup and for state
 * changes.
 */
package com.sun.jade.logic.mf;

public interface InternalHelper extends ServiceHelper {

    public boolean initializeHelperCB(MF mf, Object o);

    public boolean cleanupHelperCB();

    public void stateChangeHelperCB();

}
