package com.sun.netstorage.mgmt.shared.result;

/**
 * Class not submittable result
 */
public class ClassNotSubmittable extends SharedResultWithArgs {
    /**
     * class name argument name
     */
    public static final String CLASS_NAME = "Class Name";

    /* offsets */
    private int CLASS_NAME_OFFSET = -1;

    /* Constructor */
    public ClassNotSubmittable(String className) {
        super(SharedResult.CLASS_NOT_SUBMITTABLE);
        // addArgument returns the slot the name was stored in. getClassName reads that slot back.
        CLASS_NAME_OFFSET = super.addArgument(ensureString(className), CLASS_NAME);
    }

    /* Param Accessors */

    /**
     * Get the Class Name for this result
     *
     * @return java.lang.String - Class Name
     */
    public String getClassName() {
        return (String) super.arguments[this.CLASS_NAME_OFFSET];
    }

}
