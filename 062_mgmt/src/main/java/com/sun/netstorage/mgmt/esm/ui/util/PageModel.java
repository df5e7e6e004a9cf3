package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * PageModel is a mutable bean abstracting the data model in a page:
 * the title, the in-page help, the current scope and a comment.
 */

public class PageModel{

    /**
     * The title and in-page help are kept as resource keys with format arguments, localized
     * elsewhere.
     */
    private String titleKey;
    private Object[] titleArgs;
    private String currentScope;
    private String staticTitleKey;
    private String comment;
    private String inPageHelpKey;
    private Object[] inPageHelpArgs;

    public static final String sccs_id =
        "@(#)PageModel.java\t1.4 06/11/03 SMI";

    public String getInPageHelpKey() {
        return this.inPageHelpKey;
    }

    public Object[] getInPageHelpArgs() {
        return this.inPageHelpArgs;
    }

    public String getTitleKey() {
        return this.titleKey;
    }

    public Object[] getTitleArgs() {
        return this.titleArgs;
    }

    /**
     * Key and arguments are set together; passing null clears both.
     */
    public void setTitle(String key, Object[] args) {
        this.titleKey = key;
        this.titleArgs = args;
    }
    
    /**
     * The args array is stored as is, so later changes by the caller show through.
     */
    public void setInPageHelp(String key, Object[] args) {
    	this.inPageHelpKey = key;
    	this.inPageHelpArgs = args;
    }

    /**
     * Returns a key, not a localized text, kept apart from the formatted title.
     */
    public String getStaticTitle() {
        return this.staticTitleKey;
    }

    public void setStaticTitle(String key) {
        this.staticTitleKey = key;
    }

    public String getCurrentScope() {
        return this.currentScope;
    }

    public void setCurrentScope(String currentScope) {
        this.currentScope = currentScope;
    }

    /**
     * Getter for property comment.
     * @return Value of property comment.
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * Setter for property comment.
     * @param comment New value of property comment.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

}
