package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Holds the operands of one subcommand choice. The descriptor marks the class as an XML choice, so
 * at most one kind of operand is meant to be filled. Castor drives it through the accessors below.
 */
public class SubcommandChoice implements Serializable {

    /**
     * Keeps insertion order, which is also the order the array getter returns and the order of
     * marshalled elements. Never null, because it is created here and only ever cleared.
     */
    private Vector _optionalSingleValueOperandList = new Vector();

    private OptionalMultipleValueOperand _optionalMultipleValueOperand;

    private MandatoryMultipleValueOperand _mandatoryMultipleValueOperand;

    public SubcommandChoice() {
        super();
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice()

    /**
     * 
     * 
     * @param vOptionalSingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addOptionalSingleValueOperand(
            OptionalSingleValueOperand vOptionalSingleValueOperand)
            throws java.lang.IndexOutOfBoundsException {
        // Appends to the end. Castor calls this once for each repeated element while
        // unmarshalling.
        _optionalSingleValueOperandList.addElement(vOptionalSingleValueOperand);
    } // -- void
    // addOptionalSingleValueOperand(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand)

    /**
     * 
     * 
     * @param index
     * @param vOptionalSingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addOptionalSingleValueOperand(int index,
            OptionalSingleValueOperand vOptionalSingleValueOperand)
            throws java.lang.IndexOutOfBoundsException {
        // Vector.insertElementAt accepts an index from 0 up to size inclusive, so index equal to
        // size appends. Anything outside that range throws ArrayIndexOutOfBoundsException, which
        // is an IndexOutOfBoundsException.
        _optionalSingleValueOperandList.insertElementAt(
                vOptionalSingleValueOperand, index);
    } // -- void
    // addOptionalSingleValueOperand(int,com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand)

    /**
     * Method enumerateOptionalSingleValueOperand.
     * 
     * @return Enumeration
     */
    public Enumeration enumerateOptionalSingleValueOperand() {
        // The Enumeration is backed by the live Vector. Changing the list while enumerating it can
        // skip or repeat elements.
        return _optionalSingleValueOperandList.elements();
    } // -- java.util.Enumeration enumerateOptionalSingleValueOperand()

    /**
     * Returns the value of field 'mandatoryMultipleValueOperand'.
     * 
     * @return MandatoryMultipleValueOperand
     * @return the value of field 'mandatoryMultipleValueOperand'.
     */
    public MandatoryMultipleValueOperand getMandatoryMultipleValueOperand() {
        return this._mandatoryMultipleValueOperand;
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand
    // getMandatoryMultipleValueOperand()

    /**
     * Returns the value of field 'optionalMultipleValueOperand'.
     * 
     * @return OptionalMultipleValueOperand
     * @return the value of field 'optionalMultipleValueOperand'.
     */
    public OptionalMultipleValueOperand getOptionalMultipleValueOperand() {
        return this._optionalMultipleValueOperand;
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand
    // getOptionalMultipleValueOperand()

    /**
     * Method getOptionalSingleValueOperand.
     * 
     * @param index
     * @return OptionalSingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public OptionalSingleValueOperand getOptionalSingleValueOperand(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0
                || index > _optionalSingleValueOperandList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // Index equal to size passes the check above but fails here in Vector.elementAt. The
        // caller still gets an IndexOutOfBoundsException subtype.
        return (OptionalSingleValueOperand) _optionalSingleValueOperandList
                .elementAt(index);
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand
    // getOptionalSingleValueOperand(int)

    /**
     * Method getOptionalSingleValueOperand.Returns the contents of the
     * collection in an Array.
     * 
     * @return OptionalSingleValueOperand
     */
    public OptionalSingleValueOperand[] getOptionalSingleValueOperand() {
        // Builds a new array on each call, so callers can change it without touching the list. An
        // empty list gives a zero-length array, not null.
        int size = _optionalSingleValueOperandList.size();
        OptionalSingleValueOperand[] mArray = new OptionalSingleValueOperand[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalSingleValueOperand) _optionalSingleValueOperandList
                    .elementAt(index);
        }
        return mArray;
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand[]
    // getOptionalSingleValueOperand()

    /**
     * Method getOptionalSingleValueOperandCount.
     * 
     * @return int
     */
    public int getOptionalSingleValueOperandCount() {
        return this._optionalSingleValueOperandList.size();
    } // -- int getOptionalSingleValueOperandCount()

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid() {
        // A ValidationException is reported as false and its message is dropped. Call validate()
        // when the reason is needed.
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } // -- boolean isValid()

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void marshal(java.io.Writer out) throws MarshalException,
            ValidationException {

        // Castor finds the descriptor class by name and validates before writing. That is why
        // ValidationException can come from here.
        Marshaller.marshal(this, out);
    } // -- void marshal(java.io.Writer)

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, MarshalException, ValidationException {

        Marshaller.marshal(this, handler);
    } // -- void marshal(org.xml.sax.ContentHandler)

    public void removeAllOptionalSingleValueOperand() {
        this._optionalSingleValueOperandList.removeAllElements();
    } // -- void removeAllOptionalSingleValueOperand()

    /**
     * Method removeOptionalSingleValueOperand.
     * 
     * @param index
     * @return OptionalSingleValueOperand
     */
    public OptionalSingleValueOperand removeOptionalSingleValueOperand(int index) {
        // Read before removing so the removed element can be returned. A bad index throws from
        // elementAt, and the list is left unchanged.
        Object obj = this._optionalSingleValueOperandList.elementAt(index);
        this._optionalSingleValueOperandList.removeElementAt(index);
        return (OptionalSingleValueOperand) obj;
    } // --
    // com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand
    // removeOptionalSingleValueOperand(int)

    /**
     * Sets the value of field 'mandatoryMultipleValueOperand'.
     * 
     * @param vMandatoryMultipleValueOperand the value of field
     *        'mandatoryMultipleValueOperand'.
     */
    public void setMandatoryMultipleValueOperand(
            MandatoryMultipleValueOperand vMandatoryMultipleValueOperand) {
        this._mandatoryMultipleValueOperand = vMandatoryMultipleValueOperand;
    } // -- void
    // setMandatoryMultipleValueOperand(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.MandatoryMultipleValueOperand)

    /**
     * Sets the value of field 'optionalMultipleValueOperand'.
     * 
     * @param vOptionalMultipleValueOperand the value of field
     *        'optionalMultipleValueOperand'.
     */
    public void setOptionalMultipleValueOperand(
            OptionalMultipleValueOperand vOptionalMultipleValueOperand) {
        this._optionalMultipleValueOperand = vOptionalMultipleValueOperand;
    } // -- void
    // setOptionalMultipleValueOperand(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalMultipleValueOperand)

    /**
     * 
     * 
     * @param index
     * @param vOptionalSingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setOptionalSingleValueOperand(
            int index,
            OptionalSingleValueOperand vOptionalSingleValueOperand)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0
                || index > _optionalSingleValueOperandList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // As in the getter, index equal to size passes the check. Vector.setElementAt then throws,
        // so this replaces an element and never appends.
        this._optionalSingleValueOperandList.setElementAt(
                vOptionalSingleValueOperand, index);
    } // -- void
    // setOptionalSingleValueOperand(int,com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand)

    /**
     * 
     * 
     * @param optionalSingleValueOperandArray
     */
    public void setOptionalSingleValueOperand(
            OptionalSingleValueOperand[] optionalSingleValueOperandArray) {
        //-- copy array
        _optionalSingleValueOperandList.removeAllElements();
        // The list is cleared first, so a null array throws NullPointerException after the old
        // contents are already gone. Null entries in the array are stored as they are.
        for (int i = 0; i < optionalSingleValueOperandArray.length; i++) {
            _optionalSingleValueOperandList
                    .addElement(optionalSingleValueOperandArray[i]);
        }
    } // -- void
    // setOptionalSingleValueOperand(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.OptionalSingleValueOperand[])

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return SubcommandChoice
     */
    public static com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice unmarshal(
            java.io.Reader reader) throws MarshalException,
            ValidationException {
        // Castor picks the root element by the class descriptor. The cast fails if the document's
        // root maps to another class.
        return (com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice) Unmarshaller
                .unmarshal(
                        com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice.class,
                        reader);
    } // --
    // com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandChoice
    // unmarshal(java.io.Reader)

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException
     * @return void
     */
    public void validate() throws ValidationException {
        // Runs the field validators set in SubcommandChoiceDescriptor, including the minimum of
        // one single-value operand.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } // -- void validate()

}
