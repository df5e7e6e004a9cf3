/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.validator;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;

/** A generated class that can be checked: it names its content interface and its schema part. */
public interface ValidatableObject extends XMLSerializable {
    Class getPrimaryInterface();
    DocumentDeclaration createRawValidator();
}
