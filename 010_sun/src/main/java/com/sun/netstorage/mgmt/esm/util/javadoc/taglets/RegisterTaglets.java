package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a Taglet which provides a single place for all of the 
 * Taglets of this package to be registered.
 *
 * <p>
 * @see ContractTaglet
 * @see NoteTaglet
 * @see StereotypeTaglet
 * @see TogetherTaglet
 * @see ResourceTaglet
 */
public class RegisterTaglets
extends AbstractTaglet
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)RegisterTaglets.java 1.1   03/04/25 SMI";


    /**
     * <code>register</code> registers the taglets of this package 
     * in the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special taglet type.
     *
     */   
    public static void register( Map exampleTagMap )
    {
        // ContractTaglet, NoteTaglet, ResourceTaglet and TogetherTaglet each register their own
        // tags here. StereotypeTaglet is reached through TogetherTaglet.register, which adds it
        // first.
        ContractTaglet.register( exampleTagMap );

        NoteTaglet.register( exampleTagMap );

        ResourceTaglet.register( exampleTagMap );

        TogetherTaglet.register( exampleTagMap );

    }  // register()...


    /**
     * This class is used only through its static register method. The private constructor exists
     * only to satisfy the superclass, and its tag name and title are never registered.
     */
    private RegisterTaglets()
    {
        super(
            "foo",
            "fubar",
            false
        );
    }  // private constructor...



   /**
    * <code>buildHeader</code> sets the header to the title.
    */
   protected final void buildHeader()
   {
       setHeader( getTitle() );

   }  // modified buildHeader()...


}  // class...
