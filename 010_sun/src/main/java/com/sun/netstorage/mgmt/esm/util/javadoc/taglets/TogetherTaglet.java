package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a concrete Taglet which provides documentation semantics 
 * for the UML tags of Together.  It comes 7 at a time 
 * excluding the StereotypeTaglet.<p>
 *
 * <b>INTERFACE</b><p>
 * This Taglet uses the tag names <em>associates</em>, 
 * <em>directed</em>, <em>label</em>, <em>clientCardinality</em>, 
 * <em>clientRole</em>, <em>supplierCardinality</em>, and 
 * <em>supplierRole</em> on types, constructors, methods and fields; 
 * the StereotypeTaglet adds <em>stereotype</em>.<p>
 *
 * For example:<br>
 * <pre>
 *      / **
 *       * Within this docComment block, a field...<br>
 *       * @clientCardinality 1<br>
 *       * @supplierCardinality 0..*<br>
 *       * &#03;/<br>
 *       private Collection myItems;
 * </pre>
 * The header of each tag is preceded by <code>UML</code>.<p>
 *
 * @see TagScope
 * @see StereotypeTaglet
 * @see ContractTaglet
 * @see NoteTaglet
 * @see ResourceTaglet
 * @see RegisterTaglets
 *
 */
public class TogetherTaglet 
extends AbstractTaglet 
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)TogetherTaglet.java 1.2   03/04/25 SMI";


    /**
     * <code>TAGLETS</code> pairs each tag name with its title.
     */
    public static final String[][] TAGLETS = {
        { "associates", "Associates" },
        { "directed", "Directed" },
        { "label", "Label" },
        { "clientCardinality", "Client Cardinality" },
        { "clientRole", "Client Role" },
        { "supplierCardinality", "Supplier Cardinality" },
        { "supplierRole", "Supplier Role" }
    };


    /**
     * <code>TITLE_COLOR_PROPERTY</code> is the system property 
     * which overrides the header color of these Taglets.
     *
     * @see #TITLE_COLOR_DEFAULT
     * @see #getTitleColorProperty()
     */
    public static final String TITLE_COLOR_PROPERTY 
        = "TogetherTaglet.title.color";

    /**
     * <code>TITLE_COLOR_DEFAULT</code> is the default value.
     *
     * @see #TITLE_COLOR_PROPERTY
     * @see #getTitleColorProperty()
     */
    public static final String TITLE_COLOR_DEFAULT = "blue";


    /**
     * <code>getTitleColorProperty</code> returns the System property.
     *
     * @return the color for this taglet (set as a HTML color)
     */
    public static String getTitleColorProperty()
    {
        // The property is read on every call, so each taglet picks up its color at construction
        // time. The default is blue.
        String result = System.getProperty( 
            TITLE_COLOR_PROPERTY,
            TITLE_COLOR_DEFAULT
        );

        return result;
    }  // getTitleColorProperty()...


    /**
     * <code>register</code> adds the StereotypeTaglet and each of 
     * the TogetherTaglets to the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special 
     * taglet type.
     *
     */   
    public static void register( Map exampleTagMap )
    {
        // register our special case first
        AbstractTaglet.register(
            exampleTagMap,
            new StereotypeTaglet()
        );


        // Register each taglet of the table.
        for (int i = 0; i < TAGLETS.length; i++)
        {
            // Each row holds the tag name at index 0 and the header title at index 1.
            String[] tagletNameTitle = TAGLETS[i];

            AbstractTaglet.register( 
                exampleTagMap,
                new TogetherTaglet( 
                    tagletNameTitle[0],
                    tagletNameTitle[1]
                )
            );

        }  // for...

    }  // register()...


    /**
     * <code>TogetherTaglet</code> creates a Taglet for the 
     * given tag name and title.
     *
     * @param aTagName is the name of the tag.
     * @param aTitle is the title of the tag's header.
     *
     */
    protected TogetherTaglet(
        String aTagName,
        String aTitle
    )
    {
        super(
            aTagName,
            aTitle,
            false
        );

        // The color is fixed when the taglet is constructed, so changing the property after
        // registration has no effect on existing taglets.
        setHeaderColor( getTitleColorProperty() );

        // Now legalize the scopes for this tag...
        getTagScopes().getTypeScope().setTagAllowed(true);
        getTagScopes().getConstructorScope().setTagAllowed(true);
        getTagScopes().getMethodScope().setTagAllowed(true);
        getTagScopes().getFieldScope().setTagAllowed(true);

    }  // protected constructor...


    /**
     * <code>buildHeader</code> sets the header to "UML " followed 
     * by the title and a colon.
     */
    public void buildHeader()
    {
        // The header is built from the title, for example "UML Client Cardinality:".
        StringBuffer result = new StringBuffer();

        // Define the concrete header text...
        result.append("UML");
        result.append(" ");
        result.append(getTitle());
        result.append(":");

        setHeader(result.toString());

    }  // buildHeader()...


}  // class...
