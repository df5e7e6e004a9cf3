package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import com.sun.javadoc.Tag;
import com.sun.tools.doclets.Taglet;

import java.util.Map;

/**
 * <p>Title: AbstractTaglet.java</p>
 * <p>Description: Standard functionality for tags</p>
 *
 */
public abstract class AbstractTaglet implements Taglet {

    private static final String SCCS_ID =
            "@(#)AbstractTaglet.java 1.2   03/04/25 SMI";

    private final String myName;
    private final boolean myInlineTag;

    public static void register(final Map tagletMap, final Taglet taglet) {
        final String tagName = taglet.getName();
        final Taglet oldTaglet = (Taglet) tagletMap.get(tagName);
        if (oldTaglet != null) {
            tagletMap.remove(tagName);
        }
        tagletMap.put(tagName, taglet);
    }


    protected AbstractTaglet(final String name,
                             final String title,
                             final boolean inlineTag) {
        myName = name;
        this.myTitle = title;
        myInlineTag = inlineTag;
    }

    protected AbstractTaglet(final String name, final String title) {
        this(name, title, false);
    }

    protected AbstractTaglet(final String name, final boolean inlineTag) {
        this(name, null, inlineTag);
    }


    protected AbstractTaglet(final String name) {
        this(name, false);
    }

    private final TagScopes myTagScopes = new TagScopes();

    protected final TagScopes getTagScopes() {
        return myTagScopes;
    }

    private final String myTitle;

    protected final String getTitle() {
        return myTitle;
    }

    private String myHeader = null;

    protected final String getHeader() {
        if (myHeader == null) {
            buildHeader();
        }
        return myHeader;
    }

    protected final void setHeader(final String header) {
        myHeader = header;
    }

    protected abstract void buildHeader();

    private String myHeaderColor = null; /* presence of this field determines
                                            if font-color option is figured */

    protected final boolean hasHeaderColor() {
        return myHeaderColor != null;
    }

    protected final String getHeaderColor() {
        if (myHeaderColor == null) {
            myHeaderColor = "black";
        }
        return myHeaderColor;
    }

    protected final void setHeaderColor(final String headerColor) {
        myHeaderColor = headerColor;
    }

    private boolean myHeaderBold = true;

    protected final boolean isHeaderBold() {
        return myHeaderBold;
    }

    protected final void setHeaderBold(final boolean headerBold) {
        myHeaderBold = headerBold;
    }

    private boolean myHeaderItalic = false;

    protected final boolean isHeaderItalic() {
        return myHeaderItalic;
    }

    protected final void setHeaderItalic(final boolean headerItalic) {
        myHeaderItalic = headerItalic;
    }

    /**
     * Prettifies the tag into a nice comma separated list
     * of documented items
     * @param tags The tags to format
     */
    protected String markupTags(final Tag[] tags) {
        StringBuffer markup = new StringBuffer();
        for (int i=0; (tags != null) && (i < tags.length); ++i) {
            Tag tag = tags[i];
            String markedUpText = tag != null ? markupTagText(tag.text()) :
                "null";
            if (i > 0) {
                markup.append(", <br>");
            }
            markup.append(markedUpText);
        }
        return markup.toString();
    }

    protected String markupTagText(final String txt) {
        return txt; /* do nothing - just pass thru */
    }

    /* Taglet overrides */

    /**
     * Get the name of the taglet
     */
    public final String getName() {
        return myName;
    }

    /**
     * Indicates if the tag can be used inline
     */
    public final boolean isInlineTag() {
        return myInlineTag;
    }

    /**
     * Check if this tag may be used in an overview comment
     */
    public final boolean inOverview() {
        return getTagScopes().getOverviewScope().isTagAllowed();
    }

    /**
     * Check if this tag may be used in a package comment
     */
    public final boolean inPackage() {
        return getTagScopes().getPackageScope().isTagAllowed();
    }

    /**
     * Check if this tag may be used in a type comment
     */
    public final boolean inType() {
        return getTagScopes().getTypeScope().isTagAllowed();
    }

    /**
     * Check if this tag may be used in a constructor comment
     */
    public final boolean inConstructor() {
        return getTagScopes().getConstructorScope().isTagAllowed();
    }

    /**
     * Check if this tag may be used in a method comment
     */
    public final boolean inMethod() {
        return getTagScopes().getMethodScope().isTagAllowed();
    }

    /**
     * Check if this tag may be used in a field comment
     */
    public final boolean inField() {
        return getTagScopes().getFieldScope().isTagAllowed();
    }

    /* Taglet overrides */

    /**
     * Get the html representation of a tag (singular)
     */
    public String toString(final Tag tag) {
        return toString(new Tag[] { tag });
    }

    /**
     * Get the html representation of an array of tags;
     * null if there are no tags
     */
    public String toString(final Tag[] tags) {
        String txt = null;
        if (tags != null && tags.length != 0) {
            StringBuffer buf = new StringBuffer();
            buf.append("<dt>");
            if (isHeaderBold()) { buf.append("<b>"); }
            if (isHeaderItalic()) { buf.append("<i>"); }
            if (hasHeaderColor()) {
                buf.append("<font color=\"");
                buf.append(getHeaderColor());
                buf.append("\">");
            }
            buf.append(getHeader());
            if (hasHeaderColor()) { buf.append("</font>"); }
            if (isHeaderItalic()) { buf.append("</i>"); }
            if (isHeaderBold()) { buf.append("</b>"); }
            buf.append("</dt>");
            buf.append("\n");

            buf.append("<dd>");
            buf.append(markupTags(tags));
            buf.append("</dd>");
            buf.append("\n");

            txt = buf.toString();
        }

        return txt;
    }

}
