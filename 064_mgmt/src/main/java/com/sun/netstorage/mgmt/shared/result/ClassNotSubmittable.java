package com.sun.netstorage.mgmt.shared.result;

/**
 * This class is a meta repository status object, which represents a specific failure
 * causing classes to have had some information, or caused an incompatible 
 * status to occur.
 *
 */
public class ClassNotSubmittable extends SharedResultWithArgs {

    /**
     * Class Name Key.
     */
    public static final String CLASS_NAME = "Class Name";
    
    /**
     * Class Name offset.
     */
    private int CLASS_NAME_OFFSET = -1;    
    
    /**
     * This constructor take the fully qualified (with package path) class name
     * which was not submittable.
     *
     * @param className of type String.
     */
    public ClassNotSubmittable(String className) {
        // The status code comes from SharedResult and is shared with other failures of that kind;
        // this class only adds the class name as its one argument.
        super(SharedResult.INVALID_STATUS_CHANGE);
        // The offset returned by addArgument is kept so getClassName reads the same slot;
        // ensureString is applied before the value is stored.
        CLASS_NAME_OFFSET = super.addArgument(ensureString(className), CLASS_NAME);
    }
    
    /**
     * Get the class name from the arguments.
     *
     * @return String representing the class name.
     */
    public String getClassName() {
        // This relies on the constructor having stored the argument; the offset stays -1 only if
        // addArgument refused it.
        return (String)arguments[this.CLASS_NAME_OFFSET];
    }
}
