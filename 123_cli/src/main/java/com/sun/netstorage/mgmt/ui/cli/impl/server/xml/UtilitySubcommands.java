package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class UtilitySubcommands.
 */
public class UtilitySubcommands implements java.io.Serializable {

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _subcommandList
     */
    private java.util.Vector _subcommandList;

    /**
     * Field _utilityFile
     */
    private java.lang.String _utilityFile;


      //----------------/
     //- Constructors -/
    //----------------/

    public UtilitySubcommands() {
        super();
        // The list starts empty, so the count is zero until subcommands are added, and validate
        // fails until at least one exists, because the descriptor sets minOccurs 1.
        _subcommandList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends a subcommand to the list.
     * 
     * @param vSubcommand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addSubcommand(
            final Subcommand vSubcommand)
    throws java.lang.IndexOutOfBoundsException {
        _subcommandList.addElement(vSubcommand);
    }

    /**
     * Inserts a subcommand at the given index.
     * 
     * @param index
     * @param vSubcommand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addSubcommand(
            final int index,
            final Subcommand vSubcommand)
    throws java.lang.IndexOutOfBoundsException {
        // Vector.insertElementAt accepts index from 0 to size inclusive, so index equal to size
        // appends.
        _subcommandList.insertElementAt(vSubcommand, index);
    }

    /**
     * Method enumerateSubcommand.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateSubcommand(
    ) {
        // The Enumeration reads the live Vector, so adding or removing while enumerating changes
        // what it returns.
        return _subcommandList.elements();
    }

    /**
     * Method getSubcommand.
     * 
     * @param index
     * @return Subcommand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public Subcommand getSubcommand(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _subcommandList.size()) {
            // The check admits index equal to size, so that value passes here and elementAt then
            // throws ArrayIndexOutOfBoundsException instead; both are IndexOutOfBoundsException
            // subclasses.
            throw new IndexOutOfBoundsException();
        }
        
        return (Subcommand) _subcommandList.elementAt(index);
    }

    /**
     * Method getSubcommand.Returns the contents of the collection
     * in an Array.
     * 
     * @return Subcommand[]
     */
    public Subcommand[] getSubcommand(
    ) {
        int size = _subcommandList.size();
        Subcommand[] mArray = new Subcommand[size];
        for (int index = 0; index < size; index++) {
            // The result is a new array, so resizing it does not touch the list, but the
            // Subcommand objects inside are the same ones the list holds.
            mArray[index] = (Subcommand) _subcommandList.elementAt(index);
        }
        return mArray;
    }

    /**
     * Method getSubcommandCount.
     * 
     * @return int
     */
    public int getSubcommandCount(
    ) {
        return _subcommandList.size();
    }

    /**
     * Returns the value of field 'utilityFile'.
     * 
     * @return the value of field 'utilityFile'.
     */
    public java.lang.String getUtilityFile(
    ) {
        return this._utilityFile;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Any schema violation, such as a missing UtilityFile or no Subcommand, yields false
            // instead of an exception.
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor finds the companion UtilitySubcommandsDescriptor by class name and uses it to
        // write UtilityFile as an attribute and each Subcommand as a child element.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Removes all subcommands.
     */
    public void removeAllSubcommand(
    ) {
        _subcommandList.removeAllElements();
    }

    /**
     * Method removeSubcommand.
     * 
     * @param index
     * @return Subcommand
     */
    public Subcommand removeSubcommand(
            final int index) {
        // No bounds check here; elementAt throws ArrayIndexOutOfBoundsException for a bad index
        // before anything is removed, so the list is left unchanged.
        Object obj = _subcommandList.elementAt(index);
        _subcommandList.removeElementAt(index);
        return (Subcommand) obj;
    }

    /**
     * Replaces the subcommand at the given index.
     * 
     * @param index
     * @param vSubcommand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setSubcommand(
            final int index,
            final Subcommand vSubcommand)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _subcommandList.size()) {
            // As in getSubcommand, index equal to size passes this check and setElementAt rejects
            // it, so callers still get an IndexOutOfBoundsException subtype.
            throw new IndexOutOfBoundsException();
        }
        _subcommandList.setElementAt(vSubcommand, index);
    }

    /**
     * Replaces all subcommands with the given ones.
     * 
     * @param subcommandArray
     */
    public void setSubcommand(
            final Subcommand[] subcommandArray) {
        //-- copy array
        _subcommandList.removeAllElements();
        // A null array throws NullPointerException only after the old elements are cleared,
        // leaving the list empty; null entries are appended as they are.
        for (int i = 0; i < subcommandArray.length; i++) {
            _subcommandList.addElement(subcommandArray[i]);
        }
    }

    /**
     * Sets the value of field 'utilityFile'.
     * 
     * @param utilityFile the value of field 'utilityFile'.
     */
    public void setUtilityFile(
            final java.lang.String utilityFile) {
        this._utilityFile = utilityFile;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Object
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public static com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the object through the descriptor, whose handler calls addSubcommand once
        // per Subcommand element, so document order is kept.
        return (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands) Unmarshaller.unmarshal(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.UtilitySubcommands.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The checks come from the descriptor: UtilityFile must be present with at least one
        // character, and at least one Subcommand must exist.
        validator.validate(this);
    }

}
