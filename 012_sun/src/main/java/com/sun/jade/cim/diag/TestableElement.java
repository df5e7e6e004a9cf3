package com.sun.jade.cim.diag;

import java.io.Serializable;

/**
 * This class holds information about what the test runs on. This object is a
 * tuple that is used to identify what a particular test can execute against.
 * A TestExecutable can have one or more of these TestableElements. Each of the
 * TestableElements correspondes to a CIM_DiagnosticTest on the CIMOM.
 *
 */
public class TestableElement implements Serializable {

    // using singled out booleans is easyer then adding another interface
    private String creationClassName;
    private int estimatedTimeOfPerforming;
    private boolean isExclusiveForDevice;

    public static final boolean IS_EXCLUSIVE = true;
    public static final boolean NOT_EXCLUSIVE = false;

    private static final String sccs_id = "@(#)TestableElement.java	1.3 04/04/01 SMI";

    public TestableElement(String creationClassName, int estimatedTimeOfPerforming, boolean isExclusiveForDevice) {
        this.estimatedTimeOfPerforming = estimatedTimeOfPerforming;
        this.isExclusiveForDevice = isExclusiveForDevice;
        this.creationClassName = creationClassName;
    }

    /**
     * The estimated time on how long this test will take to run.
     *
     */
    public int getEstimatedTimeOfPerforming() {
        return this.estimatedTimeOfPerforming;
    }

    /**
     * Return true if this test is exclusive for the device that it operates
     * on.
     *
     */
    public boolean getIsExclusiveForDevice() {
        return this.isExclusiveForDevice;
    }

    /**
     * Return the class name of the CIM_DiagnosticTest that this object
     * is an association.
     *
     */
    public String getCreationClassName() {
        return this.creationClassName;
    }

    /**
     * Useful when using this object in a Map.
     *
     */
    public int hashCode() {
        // unique enough for what we need here
        return this.creationClassName.hashCode();
    }

    /**
     * Useful when using this object in a Map.
     *
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof TestableElement)) {
            return false;
        }

        TestableElement objTE = (TestableElement)obj;
        // Two elements are equal only when the class name, the exclusive flag and the estimated
        // time all match.
        return this.creationClassName.equals(objTE.creationClassName) && this.isExclusiveForDevice == objTE.isExclusiveForDevice && this.estimatedTimeOfPerforming == objTE.estimatedTimeOfPerforming;
    }

    /**
     * Useful for debuggers
     *
     */
    public String toString() {
        return this.creationClassName+":"+(this.isExclusiveForDevice ? "Exclusive" : "Not Exclusive")+":"+this.estimatedTimeOfPerforming;
    }

}
