/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.validator;

import com.sun.msv.grammar.Grammar;

/** Gives the schema part that a generated class carries in its source, as a Grammar. */
public class SchemaDeserializer {

    public static Grammar deserialize(final String serialized) {
        return new Grammar() {
            public String getSerializedForm() {
                return serialized;
            }
        };
    }
}
