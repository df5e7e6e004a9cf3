package com.sun.netstorage.mgmt.util.result;

/**
 * Status held in the Status.properties file.
 */
public class ESMResultUninitializedObject extends ESMResultWithArgs {

    /**
     * Argument Key to name the object that is uninitialized.
     */
    private static final String ARG_OBJ_NAME = "The Object";

    /**
     * Argument key to name the method attempted.
     */
    private static final String ARG_METH_NAME = "Method Attempted";

    /**
     * Private indexes to the argument array.
     */
    private int INDEX_OBJ_NAME = 0;
    /**
     * Both indexes start at 0 until the constructor sets them from addArgument.
     */
    private int INDEX_METH_NAME = 0;

    /**
     * Constructor to initialize internal object data based on current knowledge of
     * the uninitialized state of an object.
     *
     * @param objName Name of the object in the uninitialized state
     * @param methodName Name of the method attempted.  Should include the class
     * directly.  Ex.: EsmObjectEx.objectMethod.
     */
    public ESMResultUninitializedObject(String objName,
            String methodName) {
        /*
    Call the superclass.
         */
        super("F_UNINITIALIZED_OBJECT");

        /*
    Set member info.
         */
        INDEX_OBJ_NAME = super.addArgument(objName,
                ARG_OBJ_NAME);
        // Each addArgument call appends, so the method name follows the object name. Both calls
        // returning -1 happens only when a value and its description are both null, which cannot
        // happen here because the descriptions are constants.
        INDEX_METH_NAME = super.addArgument(methodName,
                ARG_METH_NAME);
    }

    /**
     * Set the bad object name.
     *
     * @param name of object that was non-null or initialized properly.
     */
    public void setObjectName(String name) {
        // This replaces the value in place without changing the argument count or the description.
        arguments[INDEX_OBJ_NAME] = name;
    }

    /**
     * Set the name of the bad object method name.
     *
     * @param name method name.
     */
    public void setMethodName(String name) {
        arguments[INDEX_METH_NAME] = name;
    }

    /**
     * Get the name of the uninitialized object.
     *
     * @return String representing the bad object name.
     */
    public String getObjectName() {
        return (String) arguments[INDEX_OBJ_NAME];
    }

    /**
     * Get the name of the method attempted. Should be similar to:
     * [package.]Object.ObjectMethod.
     *
     * @return String representing the method name.
     */
    public String getMethodName() {
        return (String) arguments[INDEX_METH_NAME];
    }
}
