/*
 * Replacement for the verifier type (com.sun.msv.verifier.regexp) that the generated binding
 * classes of 001 and 072 create: a small stand-in that keeps the grammar it checks against.
 */
package com.sun.msv.verifier.regexp;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;

/** The declaration made from one generated class's grammar. */
public class REDocumentDeclaration implements DocumentDeclaration {

    private final Grammar grammar;

    public REDocumentDeclaration(Grammar grammar) {
        this.grammar = grammar;
    }

    public Grammar getGrammar() {
        return grammar;
    }
}
