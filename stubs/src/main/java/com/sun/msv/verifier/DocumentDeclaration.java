/*
 * Replacement for the verifier type (com.sun.msv.verifier) that the generated binding classes of
 * 001 and 072 return: a small stand-in that keeps the grammar it checks against.
 */
package com.sun.msv.verifier;

import com.sun.msv.grammar.Grammar;

/** What a document is checked against. */
public interface DocumentDeclaration {
    Grammar getGrammar();
}
