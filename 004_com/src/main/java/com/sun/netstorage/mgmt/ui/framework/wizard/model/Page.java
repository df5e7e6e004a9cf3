/*
 * Holds one wizard page: an id, a first-page flag, three Title parts, an instruction, a layout, an
 * onFinish action and an ordered list of NextPage entries. Single parts are plain references that
 * start null and are replaced by their setters; the next pages live in a Vector with indexed and
 * array access, so entries keep insertion order. The page reads or writes itself as a page XML
 * element through Castor, with PageDescriptor giving the mapping, and unmarshalling fills the
 * child objects and appends each next page in document order.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * A page (step) of a wizard: its id, whether the wizard starts on it, its title, step text, step help
 * and instruction, its layout, the pages that may follow it, and what it does on finish.
 */
public class Page implements java.io.Serializable {

    private java.lang.String _id;

    /**
     * False unless set; nothing here stops more than one page from being marked first.
     */
    private boolean _isFirstPage;

    /**
     * Title, step text and step help share the Title type but are separate fields, mapped to
     * separate elements.
     */
    private Title _title;

    private Title _stepText;

    private Title _stepHelp;

    private StepInstruction _stepInstruction;

    private Layout _layout;

    private OnFinish _onFinish;

    /**
     * Created eagerly so a page with no next pages reports a count of 0 and an empty array.
     */
    private java.util.Vector _nextPageList = new java.util.Vector();

    public java.lang.String getId() {
        return this._id;
    }

    public void setId(java.lang.String id) {
        this._id = id;
    }

    public boolean getIsFirstPage() {
        return this._isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this._isFirstPage = isFirstPage;
    }

    public Title getTitle() {
        return this._title;
    }

    public void setTitle(Title title) {
        this._title = title;
    }

    public Title getStepText() {
        return this._stepText;
    }

    public void setStepText(Title stepText) {
        this._stepText = stepText;
    }

    public Title getStepHelp() {
        return this._stepHelp;
    }

    public void setStepHelp(Title stepHelp) {
        this._stepHelp = stepHelp;
    }

    public StepInstruction getStepInstruction() {
        return this._stepInstruction;
    }

    public void setStepInstruction(StepInstruction stepInstruction) {
        this._stepInstruction = stepInstruction;
    }

    public Layout getLayout() {
        return this._layout;
    }

    public void setLayout(Layout layout) {
        this._layout = layout;
    }

    public OnFinish getOnFinish() {
        return this._onFinish;
    }

    public void setOnFinish(OnFinish onFinish) {
        this._onFinish = onFinish;
    }

    public void addNextPage(NextPage vNextPage) {
        this._nextPageList.addElement(vNextPage);
    }

    /**
     * Inserts and shifts later entries: inserting x at 1 into [a, b] gives [a, x, b]; an index
     * above the size throws ArrayIndexOutOfBoundsException.
     */
    public void addNextPage(int index, NextPage vNextPage) {
        this._nextPageList.insertElementAt(vNextPage, index);
    }

    public NextPage getNextPage(int index) {
        return (NextPage) this._nextPageList.elementAt(index);
    }

    /**
     * A fresh copy each call; changes to the array leave the list alone, but the NextPage objects
     * are shared.
     */
    public NextPage[] getNextPage() {
        NextPage[] array = new NextPage[this._nextPageList.size()];
        this._nextPageList.copyInto(array);
        return array;
    }

    public int getNextPageCount() {
        return this._nextPageList.size();
    }

    public void setNextPage(int index, NextPage vNextPage) {
        this._nextPageList.setElementAt(vNextPage, index);
    }

    /**
     * Clears before copying, so a null array throws after the old entries are gone.
     */
    public void setNextPage(NextPage[] nextPageArray) {
        this._nextPageList.removeAllElements();
        for (int i = 0; i < nextPageArray.length; i++) {
            this._nextPageList.addElement(nextPageArray[i]);
        }
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Page unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (Page) org.exolab.castor.xml.Unmarshaller.unmarshal(Page.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
