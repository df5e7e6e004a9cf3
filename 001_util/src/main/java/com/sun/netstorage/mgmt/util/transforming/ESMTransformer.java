package com.sun.netstorage.mgmt.util.transforming;

import java.io.File;
import java.io.Reader;
import java.io.Writer;

/**
 * Interface to the ESM Transformer.
 *
 */
public interface ESMTransformer {

    /**
     * Transform all using a file.
     *
     * @param source The source to transform
     * @param stylesheet The style sheet to use in transformations
     * @param out The writer to write the transformed file
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps transformation exceptions
     */
    void transform(File source, File stylesheet, Writer out)
    throws ESMTransformerException;

    /**
     * Transform all using a string.
     *
     * @param source The source to transform
     * @param stylesheet The style sheet to use in transformations
     * @param out The writer to write the transformed file
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps transformation exceptions
     */
    void transform(String source, File stylesheet, Writer out)
    throws ESMTransformerException;

    /**
     * Transform all using a Reader.
     *
     * @param source The source to transform
     * @param stylesheet The style sheet to use in transformations
     * @param out The writer to write the transformed file
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps transformation exceptions
     */
    void transform(Reader source, Reader stylesheet, Writer out)
    throws ESMTransformerException;

}
