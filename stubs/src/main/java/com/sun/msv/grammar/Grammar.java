/*
 * Replacement for the schema grammar type (com.sun.msv.grammar) that the generated binding
 * classes of 001 and 072 hold: a small stand-in that keeps the schema part as given.
 */
package com.sun.msv.grammar;

/** The schema part of one generated class. */
public interface Grammar {
    String getSerializedForm();
}
