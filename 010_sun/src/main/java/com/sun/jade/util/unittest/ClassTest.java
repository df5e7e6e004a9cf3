package com.sun.jade.util.unittest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Provides convenient methods for testing classes.
 */
@SuppressWarnings({"PMD"})
public class ClassTest extends UnitTest {
    private static final String sccs_id = "@(#)ClassTest.java\t1.1 07/19/01 SMI";

    /**
     * Tests the serializability of an object by serializing it out and then reading
     * it back in. Any error thrown will be propagated.
     */
    public boolean verifySerialization(Object obj)
        throws IOException, ClassNotFoundException {
        // Success is signalled only by returning true; any failure to write or read the object
        // escapes as IOException, ClassNotFoundException or a runtime error, so the result is
        // never false.
        ByteArrayOutputStream byteOs = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(byteOs);
        os.writeObject(obj);
        ByteArrayInputStream byteIs = new ByteArrayInputStream(byteOs.toByteArray());
        ObjectInputStream is = new ObjectInputStream(byteIs);
        // The object read back is discarded; only the round trip succeeding is checked, not
        // equality with the original.
        is.readObject();
        return true;
    }
}
