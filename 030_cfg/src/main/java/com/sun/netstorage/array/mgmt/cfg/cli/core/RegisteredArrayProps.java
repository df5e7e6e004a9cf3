/*
 * Abstract, empty base for array property holders that adds nothing to BaseProps.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 *  Represents Array information.
 */
public abstract class RegisteredArrayProps extends BaseProps {

    public RegisteredArrayProps() { }
}
