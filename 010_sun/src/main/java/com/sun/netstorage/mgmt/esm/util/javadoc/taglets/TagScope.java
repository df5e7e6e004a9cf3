package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

/**
 * <b>INTENT</b><p>
 * This tells whether a registered taglet's tag is allowed 
 * in one scope of the javadoc.
 *
 */
public final class TagScope
{

    // Creates a scope in which the tag is allowed or not.
    public TagScope(boolean allowed){
        this.myTagAllowed=allowed;
    }  // constructor-1...

    // Creates a scope in which the tag is not allowed.
    public TagScope(){
        this(false);
    }  // constructor-2...


    /**
     * A scope starts out disallowed, so a taglet is allowed only where its constructor has
     * explicitly enabled it.
     */
    private boolean myTagAllowed = false;

    public final boolean isTagAllowed(){
        return this.myTagAllowed;
    }

    public final void setTagAllowed(boolean toGo){
        this.myTagAllowed = toGo;
    }

}  // class...
