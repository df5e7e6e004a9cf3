package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Class not submittable exception
 */
public class ClassNotSubmittableException extends ESMException {

    /**
     * Base exception ctor
     */
    public ClassNotSubmittableException() {
        // Carries only the result code, with no class name. Use the other constructor to include
        // one.
        super(SharedResult.CLASS_NOT_SUBMITTABLE);
    }

    /**
     * ctor with result packaged
     *
     * @param result ClassNotSubmittable - ClassNotSubmittable result
     */
    public ClassNotSubmittableException(ClassNotSubmittable result) {
        // The packaged result supplies the code and the class name argument.
        super(result);
    }

}
