/*
 * Holds the parsed layout of an action table as a Castor-bound object tree: an actions part, a
 * settings part and an ordered list of columns. addColumn appends to that list and getColumn
 * copies it out. marshal writes the whole tree to a Writer as XML, unmarshal builds a new Table
 * from a Reader, and validate checks a built tree against the Castor rules for its class.
 */
package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * The layout document of a console action table (read and written through TableDescriptor):
 * {@code <table><actions/><settings/><column name=".." sortname=".." extrahtml=".."><cc name=".."
 * tagclass=".."><attribute name=".." value=".."/></cc></column></table>}.
 */
public class Table implements java.io.Serializable {

    private Actions _actions;

    private Settings _settings;

    /**
     * Columns are kept in the order they were added, which is also the order getColumn returns
     * them; a Vector's methods are synchronized.
     */
    private java.util.Vector _columnList = new java.util.Vector();

    public Actions getActions() {
        return this._actions;
    }

    public void setActions(Actions actions) {
        this._actions = actions;
    }

    public Settings getSettings() {
        return this._settings;
    }

    public void setSettings(Settings settings) {
        this._settings = settings;
    }

    public void addColumn(Column vColumn) {
        this._columnList.addElement(vColumn);
    }

    /**
     * Copies into a fresh array on each call, so changing the array leaves the stored columns
     * alone; with no columns the result is an empty array, not null.
     */
    public Column[] getColumn() {
        Column[] array = new Column[this._columnList.size()];
        this._columnList.copyInto(array);
        return array;
    }

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public static Table unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast holds because Table.class is the class Castor is asked to build.
        return (Table) org.exolab.castor.xml.Unmarshaller.unmarshal(Table.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made for each call and throws ValidationException when this object
        // breaks its class's constraints.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
