package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

/**
 * <b>INTENT</b><p>
 * This is an enumeration of the available scopes for a Taglet 
 * to exist within. There are 6 scopes: overview, package, type, 
 * constructor, method and field.
 *
 * @see TagScope
 *
 */
public final class TagScopes{

    /**
     * Each TagScopes instance owns its own six scopes, all created disallowed. Enabling a scope on
     * one taglet therefore never affects another taglet.
     */
    private final TagScope myOverviewScope = new TagScope();
    public final TagScope getOverviewScope(){
        return this.myOverviewScope;
    }

    private final TagScope myPackageScope = new TagScope();
    public final TagScope getPackageScope(){
        return this.myPackageScope;
    }

    private final TagScope myTypeScope = new TagScope();
    public final TagScope getTypeScope(){
        return this.myTypeScope;
    }

    private final TagScope myConstructorScope = new TagScope();
    public final TagScope getConstructorScope(){
        return this.myConstructorScope;
    }

    private final TagScope myMethodScope = new TagScope();
    public final TagScope getMethodScope(){
        return this.myMethodScope;
    }

    private final TagScope myFieldScope = new TagScope();
    public final TagScope getFieldScope(){
        return this.myFieldScope;
    }

}  // class...
