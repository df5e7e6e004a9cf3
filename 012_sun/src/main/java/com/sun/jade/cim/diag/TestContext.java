package com.sun.jade.cim.diag;

import java.io.Serializable;

/**
 * Holds context information for a diagnostic test.
 *
 */
public class TestContext implements Serializable {

    /**
     * Holds characteristic names as strings; only this package can set them.
     */
    private String[] characteristics;

    /**
     * Gets the characteristics attribute of the TestContext object
     *
     * @return The characteristics value
     */
    public String[] getCharacteristics() {
        return characteristics;
    }

    /**
     * Sets the characteristics attribute of the TestContext object
     *
     * @param characteristics The new characteristics value
     */
    void setCharacteristics(String[] characteristics) {
        this.characteristics = characteristics;
    }
}
