package com.sun.jade.cim.diag;

/**
 * Provide information about a particular TestableElement that can be used
 * against the rest of the enviorment
 *
 */
public class TestableElementInfo extends TestableElement {

    private String[] dependencies;
    private String[] missingdependencies;


   /**
     * When this object is created, the set of neccessary test dependencies
     * is passed in, together with those that could not be matched. If any
     * of the dependencies are missing then this test cannot be ran.
     *
     */
    public TestableElementInfo(String creationClassName, int estimatedTimeOfPerforming, boolean isExclusiveForDevice, String[] dependencies, String[] missingDependencies) throws TestException {
        // The constructor declares TestException but never throws it.
        super(creationClassName, estimatedTimeOfPerforming, isExclusiveForDevice);

        this.dependencies = dependencies;
        this.missingdependencies = missingDependencies;
    }

    /**
     * Determine if the dependent properties include missing components, and
     * therefore, the test cannot complete running.
     *
     */
    public boolean canRun() {

        // Throws NullPointerException if the constructor was given null for the missing
        // dependencies. An empty array means the test can run.
        if (this.missingdependencies.length > 0) {
            return false;
        }
        return true;
    }

    /**
     * Return the dependencies of this test.
     *
     */
    public String[] getDependencies() {
        return this.dependencies;
    }

    /**
     * Return those dependencies which were not matched.
     *
     */
    public String[] getMissingDependencies() {
        return this.missingdependencies;
    }

}
