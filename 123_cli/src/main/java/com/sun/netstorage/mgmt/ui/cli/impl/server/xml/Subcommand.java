package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;
import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Data holder for one subcommand element of the CLI XML descriptor, read and written through
 * Castor. Each repeating child element is kept in its own Vector, in document order. Single
 * children and string keys are held as plain references that may be null.
 */
public class Subcommand implements Serializable {
    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Name of the sub command
     */
    private java.lang.String _name;

    /**
     * resource bundle
     */
    private java.lang.String _resourceBundle;

    /**
     * brief description key
     */
    private java.lang.String _briefDescriptionKey;

    /**
     * full description key
     */
    private java.lang.String _fullDescriptionKey;

    /**
     * version key
     */
    private java.lang.String _versionKey;

    /** * role
     */
    private Vector _roleList;

    /**
     * synopsis
     */
    private Vector _synopsisList;

    /**
     * handler
     */
    private Handler _handler;

    /**
     * mandatory-options
     */
    private MandatoryOptions _mandatoryOptions;

    /**
     * optional-options
     */
    private OptionalOptions _optionalOptions;

    /**
     * mandatory-exclusive-set
     */
    private Vector _mandatoryExclusiveSetList;

    /**
     * optional-exclusive-set
     */
    private Vector _optionalExclusiveSetList;

    /**
     * optional-dependent-set
     */
    private Vector _optionalDependentSetList;

    /**
     * mandatory-complex-set
     */
    private Vector _mandatoryComplexSetList;

    /**
     * optional-complex-set
     */
    private Vector _optionalComplexSetList;

    /**
     * mandatory-single-value-operand
     */
    private Vector _mandatorySingleValueOperandList;

    /**
     * subcommand-choice
     */
    private SubcommandChoice _subcommandChoice;

    /**
     * help order
     */
    private int _helpOrder;

    /**
     * keeps track of state for field: _helpOrder
     */
    private boolean _has_helpOrder;


    //----------------/
    //- Constructors -/
    //----------------/

    public Subcommand() {
        super();
        // Every list is created here and is never set to null by this class, so the count,
        // enumerate and array getters work on a fresh object and report empty instead of failing.
        _roleList = new Vector();
        _synopsisList = new Vector();
        _mandatoryExclusiveSetList = new Vector();
        _optionalExclusiveSetList = new Vector();
        _optionalDependentSetList = new Vector();
        _mandatoryComplexSetList = new Vector();
        _optionalComplexSetList = new Vector();
        _mandatorySingleValueOperandList = new Vector();
    }


    //-----------/
    //- Methods -/
    //-----------/

    /**
     *
     * @param vMandatoryComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatoryComplexSet(MandatoryComplexSet vMandatoryComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so the list keeps the order in which elements are added, which is
        // also document order after unmarshalling. Null is accepted and stored as an element.
        _mandatoryComplexSetList.addElement(vMandatoryComplexSet);
    }

    /**
     *
     * @param index
     * @param vMandatoryComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatoryComplexSet(int index, MandatoryComplexSet vMandatoryComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        // Vector accepts an index from 0 to size inclusive. Inserting at size appends, and later
        // elements shift up by one. An index outside that range is rejected by Vector with
        // ArrayIndexOutOfBoundsException.
        _mandatoryComplexSetList.insertElementAt(vMandatoryComplexSet, index);
    }

    /**
     *
     * @param vMandatoryExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatoryExclusiveSet(MandatoryExclusiveSet vMandatoryExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _mandatoryExclusiveSetList.addElement(vMandatoryExclusiveSet);
    }

    /**
     *
     * @param index
     * @param vMandatoryExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatoryExclusiveSet(int index, MandatoryExclusiveSet vMandatoryExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _mandatoryExclusiveSetList.insertElementAt(vMandatoryExclusiveSet, index);
    }

    /**
     *
     * @param vMandatorySingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatorySingleValueOperand(MandatorySingleValueOperand vMandatorySingleValueOperand)
        throws java.lang.IndexOutOfBoundsException
    {
        _mandatorySingleValueOperandList.addElement(vMandatorySingleValueOperand);
    }

    /**
     *
     * @param index
     * @param vMandatorySingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMandatorySingleValueOperand(int index, MandatorySingleValueOperand vMandatorySingleValueOperand)
        throws java.lang.IndexOutOfBoundsException
    {
        _mandatorySingleValueOperandList.insertElementAt(vMandatorySingleValueOperand, index);
    }

    /**
     *
     * @param vOptionalComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalComplexSet(OptionalComplexSet vOptionalComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalComplexSetList.addElement(vOptionalComplexSet);
    }

    /**
     *
     * @param index
     * @param vOptionalComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalComplexSet(int index, OptionalComplexSet vOptionalComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalComplexSetList.insertElementAt(vOptionalComplexSet, index);
    }

    /**
     *
     * @param vOptionalDependentSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalDependentSet(OptionalDependentSet vOptionalDependentSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalDependentSetList.addElement(vOptionalDependentSet);
    }

    /**
     *
     * @param index
     * @param vOptionalDependentSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalDependentSet(int index, OptionalDependentSet vOptionalDependentSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalDependentSetList.insertElementAt(vOptionalDependentSet, index);
    }

    /**
     *
     * @param vOptionalExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalExclusiveSet(OptionalExclusiveSet vOptionalExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalExclusiveSetList.addElement(vOptionalExclusiveSet);
    }

    /**
     *
     * @param index
     * @param vOptionalExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOptionalExclusiveSet(int index, OptionalExclusiveSet vOptionalExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        _optionalExclusiveSetList.insertElementAt(vOptionalExclusiveSet, index);
    }

    /**
     *
     * @param vRole
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addRole(Role vRole)
        throws java.lang.IndexOutOfBoundsException
    {
        _roleList.addElement(vRole);
    }

    /**
     *
     * @param index
     * @param vRole
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addRole(int index, Role vRole)
        throws java.lang.IndexOutOfBoundsException
    {
        _roleList.insertElementAt(vRole, index);
    }

    /**
     *
     * @param vSynopsis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSynopsis(Synopsis vSynopsis)
        throws java.lang.IndexOutOfBoundsException
    {
        _synopsisList.addElement(vSynopsis);
    }

    /**
     *
     * @param index
     * @param vSynopsis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSynopsis(int index, Synopsis vSynopsis)
        throws java.lang.IndexOutOfBoundsException
    {
        _synopsisList.insertElementAt(vSynopsis, index);
    }

    /**
     * Method enumerateMandatoryComplexSet.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateMandatoryComplexSet()
    {
        // Returns a live Enumeration over the backing Vector, not a snapshot. Changing the list
        // while the enumeration is still in use changes what it yields.
        return _mandatoryComplexSetList.elements();
    }

    /**
     * Method enumerateMandatoryExclusiveSet.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateMandatoryExclusiveSet()
    {
        return _mandatoryExclusiveSetList.elements();
    }

    /**
     * Method enumerateMandatorySingleValueOperand.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateMandatorySingleValueOperand()
    {
        return _mandatorySingleValueOperandList.elements();
    }

    /**
     * Method enumerateOptionalComplexSet.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateOptionalComplexSet()
    {
        return _optionalComplexSetList.elements();
    }

    /**
     * Method enumerateOptionalDependentSet.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateOptionalDependentSet()
    {
        return _optionalDependentSetList.elements();
    }

    /**
     * Method enumerateOptionalExclusiveSet.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateOptionalExclusiveSet()
    {
        return _optionalExclusiveSetList.elements();
    }

    /**
     * Method enumerateRole.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateRole()
    {
        return _roleList.elements();
    }

    /**
     * Method enumerateSynopsis.
     *
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateSynopsis()
    {
        return _synopsisList.elements();
    }

    /**
     * Returns the value of field 'briefDescriptionKey'.
     *
     * @return the value of field 'briefDescriptionKey'.
     */
    public java.lang.String getBriefDescriptionKey()
    {
        return _briefDescriptionKey;
    }

    /**
     * Returns the value of field 'fullDescriptionKey'.
     *
     * @return the value of field 'fullDescriptionKey'.
     */
    public java.lang.String getFullDescriptionKey()
    {
        return _fullDescriptionKey;
    }

    /**
     * Returns the value of field 'handler'.
     *
     * @return the value of field 'handler'.
     */
    public Handler getHandler()
    {
        return this._handler;
    }

    /**
     * Returns the value of field 'helpOrder'.
     *
     * @return the value of field 'helpOrder'.
     */
    public int getHelpOrder()
    {
        // Returns 0 when no help order was ever set. Use hasHelpOrder to tell an explicit 0 from
        // an unset value.
        return this._helpOrder;
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public MandatoryComplexSet getMandatoryComplexSet(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatoryComplexSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatoryComplexSet) _mandatoryComplexSetList.elementAt(index);
    }

    /**
     * Returns a new array filled from the list, so resizing the result does not touch this object,
     * although the elements themselves are shared. An empty list gives a zero-length array, never
     * null. For example, three stored sets give an array of length 3 in list order.
     */
    public MandatoryComplexSet[] getMandatoryComplexSet()
    {
        int size = _mandatoryComplexSetList.size();
        // The array is sized from a single size() read, so the loop below copies exactly that many
        // elements.
        MandatoryComplexSet[] mArray = new MandatoryComplexSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatoryComplexSet) _mandatoryComplexSetList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getMandatoryComplexSetCount()
    {
        return _mandatoryComplexSetList.size();
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public MandatoryExclusiveSet getMandatoryExclusiveSet(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatoryExclusiveSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatoryExclusiveSet) _mandatoryExclusiveSetList.elementAt(index);
    }

    public MandatoryExclusiveSet[] getMandatoryExclusiveSet()
    {
        int size = _mandatoryExclusiveSetList.size();
        MandatoryExclusiveSet[] mArray = new MandatoryExclusiveSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatoryExclusiveSet) _mandatoryExclusiveSetList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getMandatoryExclusiveSetCount()
    {
        return _mandatoryExclusiveSetList.size();
    }

    /**
     * Returns the value of field 'mandatoryOptions'.
     *
     * @return the value of field 'mandatoryOptions'.
     */
    public MandatoryOptions getMandatoryOptions()
    {
        return this._mandatoryOptions;
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public MandatorySingleValueOperand getMandatorySingleValueOperand(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatorySingleValueOperandList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatorySingleValueOperand) _mandatorySingleValueOperandList.elementAt(index);
    }

    public MandatorySingleValueOperand[] getMandatorySingleValueOperand()
    {
        int size = _mandatorySingleValueOperandList.size();
        MandatorySingleValueOperand[] mArray = new MandatorySingleValueOperand[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatorySingleValueOperand) _mandatorySingleValueOperandList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getMandatorySingleValueOperandCount()
    {
        return _mandatorySingleValueOperandList.size();
    }

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: Name of the sub command
     *
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public OptionalComplexSet getOptionalComplexSet(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalComplexSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalComplexSet) _optionalComplexSetList.elementAt(index);
    }

    public OptionalComplexSet[] getOptionalComplexSet()
    {
        int size = _optionalComplexSetList.size();
        OptionalComplexSet[] mArray = new OptionalComplexSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalComplexSet) _optionalComplexSetList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getOptionalComplexSetCount()
    {
        return _optionalComplexSetList.size();
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public OptionalDependentSet getOptionalDependentSet(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalDependentSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalDependentSet) _optionalDependentSetList.elementAt(index);
    }

    public OptionalDependentSet[] getOptionalDependentSet()
    {
        int size = _optionalDependentSetList.size();
        OptionalDependentSet[] mArray = new OptionalDependentSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalDependentSet) _optionalDependentSetList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getOptionalDependentSetCount()
    {
        return _optionalDependentSetList.size();
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public OptionalExclusiveSet getOptionalExclusiveSet(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalExclusiveSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalExclusiveSet) _optionalExclusiveSetList.elementAt(index);
    }

    public OptionalExclusiveSet[] getOptionalExclusiveSet()
    {
        int size = _optionalExclusiveSetList.size();
        OptionalExclusiveSet[] mArray = new OptionalExclusiveSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalExclusiveSet) _optionalExclusiveSetList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getOptionalExclusiveSetCount()
    {
        return _optionalExclusiveSetList.size();
    }

    /**
     * Returns the value of field 'optionalOptions'.
     *
     * @return the value of field 'optionalOptions'.
     */
    public OptionalOptions getOptionalOptions()
    {
        return this._optionalOptions;
    }

    /**
     * Returns the value of field 'resourceBundle'. The field
     * 'resourceBundle' has the following description: resource
     * bundle
     *
     * @return the value of field 'resourceBundle'.
     */
    public java.lang.String getResourceBundle()
    {
        return this._resourceBundle;
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Role getRole(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _roleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Role) _roleList.elementAt(index);
    }

    public Role[] getRole()
    {
        int size = _roleList.size();
        Role[] mArray = new Role[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Role) _roleList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getRoleCount()
    {
        return _roleList.size();
    }

    /**
     * Returns the value of field 'subcommandChoice'.
     *
     * @return the value of field 'subcommandChoice'.
     */
    public SubcommandChoice getSubcommandChoice()
    {
        return this._subcommandChoice;
    }

    /**
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Synopsis getSynopsis(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _synopsisList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Synopsis) _synopsisList.elementAt(index);
    }

    public Synopsis[] getSynopsis()
    {
        int size = _synopsisList.size();
        Synopsis[] mArray = new Synopsis[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Synopsis) _synopsisList.elementAt(index);
        }
        return mArray;
    }

    /**
     *
     *
     * @return the size of this collection
     */
    public int getSynopsisCount()
    {
        return _synopsisList.size();
    }

    /**
     * Returns the value of field 'versionKey'.
     *
     * @return the value of field 'versionKey'.
     */
    public java.lang.String getVersionKey()
    {
        return this._versionKey;
    }

    /**
     * Method hasHelpOrder.
     *
     * @return true if the help order has been set
     */
    public boolean hasHelpOrder()
    {
        // The flag only becomes true through setHelpOrder. Nothing in this class clears it again,
        // so once set it stays set for the life of the object.
        return this._has_helpOrder;
    }

    /**
     * Method isValid.
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Validation failure is turned into false. Only ValidationException is caught, so any
        // other runtime exception from the validator still propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     *
     *
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Validates and writes this object as XML through Castor's static marshaller. An invalid
        // instance ends in ValidationException and does not produce the expected output.
        Marshaller.marshal(this, out);
    }

    /**
     *
     *
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Empties the list but keeps the same Vector, so enumerations handed out earlier now yield
     * nothing further.
     */
    public void removeAllMandatoryComplexSet()
    {
        _mandatoryComplexSetList.removeAllElements();
    }

    public void removeAllMandatoryExclusiveSet()
    {
        _mandatoryExclusiveSetList.removeAllElements();
    }

    public void removeAllMandatorySingleValueOperand()
    {
        _mandatorySingleValueOperandList.removeAllElements();
    }

    public void removeAllOptionalComplexSet()
    {
        _optionalComplexSetList.removeAllElements();
    }

    public void removeAllOptionalDependentSet()
    {
        _optionalDependentSetList.removeAllElements();
    }

    public void removeAllOptionalExclusiveSet()
    {
        _optionalExclusiveSetList.removeAllElements();
    }

    public void removeAllRole()
    {
        _roleList.removeAllElements();
    }

    public void removeAllSynopsis()
    {
        _synopsisList.removeAllElements();
    }

    /**
     *
     * @param index
     */
    public MandatoryComplexSet removeMandatoryComplexSet(int index)
    {
        // The element is read before removal so it can be returned to the caller. An index outside
        // 0 to size-1 makes elementAt throw, and in that case the list is left unchanged.
        java.lang.Object obj = _mandatoryComplexSetList.elementAt(index);
        _mandatoryComplexSetList.removeElementAt(index);
        return (MandatoryComplexSet) obj;
    }

    /**
     *
     * @param index
     */
    public MandatoryExclusiveSet removeMandatoryExclusiveSet(int index)
    {
        java.lang.Object obj = _mandatoryExclusiveSetList.elementAt(index);
        _mandatoryExclusiveSetList.removeElementAt(index);
        return (MandatoryExclusiveSet) obj;
    }

    /**
     *
     * @param index
     */
    public MandatorySingleValueOperand removeMandatorySingleValueOperand(int index)
    {
        java.lang.Object obj = _mandatorySingleValueOperandList.elementAt(index);
        _mandatorySingleValueOperandList.removeElementAt(index);
        return (MandatorySingleValueOperand) obj;
    }

    /**
     *
     * @param index
     */
    public OptionalComplexSet removeOptionalComplexSet(int index)
    {
        java.lang.Object obj = _optionalComplexSetList.elementAt(index);
        _optionalComplexSetList.removeElementAt(index);
        return (OptionalComplexSet) obj;
    }

    /**
     *
     * @param index
     */
    public OptionalDependentSet removeOptionalDependentSet(int index)
    {
        java.lang.Object obj = _optionalDependentSetList.elementAt(index);
        _optionalDependentSetList.removeElementAt(index);
        return (OptionalDependentSet) obj;
    }

    /**
     *
     * @param index
     */
    public OptionalExclusiveSet removeOptionalExclusiveSet(int index)
    {
        java.lang.Object obj = _optionalExclusiveSetList.elementAt(index);
        _optionalExclusiveSetList.removeElementAt(index);
        return (OptionalExclusiveSet) obj;
    }

    /**
     *
     * @param index
     */
    public Role removeRole(int index)
    {
        java.lang.Object obj = _roleList.elementAt(index);
        _roleList.removeElementAt(index);
        return (Role) obj;
    }

    /**
     *
     * @param index
     */
    public Synopsis removeSynopsis(int index)
    {
        java.lang.Object obj = _synopsisList.elementAt(index);
        _synopsisList.removeElementAt(index);
        return (Synopsis) obj;
    }

    /**
     * Sets the value of field 'briefDescriptionKey'.
     *
     * @param briefDescriptionKey the value of field
     * 'briefDescriptionKey'.
     */
    public void setBriefDescriptionKey(java.lang.String briefDescriptionKey)
    {
        this._briefDescriptionKey = briefDescriptionKey;
    }

    /**
     * Sets the value of field 'fullDescriptionKey'.
     *
     * @param fullDescriptionKey the value of field
     * 'fullDescriptionKey'.
     */
    public void setFullDescriptionKey(java.lang.String fullDescriptionKey)
    {
        this._fullDescriptionKey = fullDescriptionKey;
    }

    /**
     * Sets the value of field 'handler'.
     *
     * @param handler the value of field 'handler'.
     */
    public void setHandler(Handler handler)
    {
        this._handler = handler;
    }

    /**
     * Sets the value of field 'helpOrder'.
     *
     * @param helpOrder the value of field 'helpOrder'.
     */
    public void setHelpOrder(int helpOrder)
    {
        // The value and the flag are set together. Assigning _helpOrder directly elsewhere would
        // leave hasHelpOrder reporting false.
        this._helpOrder = helpOrder;
        this._has_helpOrder = true;
    }

    /**
     *
     * @param index
     * @param vMandatoryComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMandatoryComplexSet(int index, MandatoryComplexSet vMandatoryComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatoryComplexSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // setElementAt only replaces an existing slot and never grows the list. To add a new
        // element, use the add methods.
        _mandatoryComplexSetList.setElementAt(vMandatoryComplexSet, index);
    }

    /**
     *
     *
     * @param mandatoryComplexSetArray
     */
    public void setMandatoryComplexSet(MandatoryComplexSet[] mandatoryComplexSetArray)
    {
        //-- copy array
        _mandatoryComplexSetList.removeAllElements();
        // The list is cleared before the loop. If the array is null, the length read throws
        // NullPointerException after the old contents are already gone. Elements are copied by
        // reference in array order, and null entries are kept.
        for (int i = 0; i < mandatoryComplexSetArray.length; i++) {
            _mandatoryComplexSetList.addElement(mandatoryComplexSetArray[i]);
        }
    }

    /**
     *
     * @param index
     * @param vMandatoryExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMandatoryExclusiveSet(int index, MandatoryExclusiveSet vMandatoryExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatoryExclusiveSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _mandatoryExclusiveSetList.setElementAt(vMandatoryExclusiveSet, index);
    }

    /**
     *
     *
     * @param mandatoryExclusiveSetArray
     */
    public void setMandatoryExclusiveSet(MandatoryExclusiveSet[] mandatoryExclusiveSetArray)
    {
        //-- copy array
        _mandatoryExclusiveSetList.removeAllElements();
        for (int i = 0; i < mandatoryExclusiveSetArray.length; i++) {
            _mandatoryExclusiveSetList.addElement(mandatoryExclusiveSetArray[i]);
        }
    }

    /**
     * Sets the value of field 'mandatoryOptions'.
     *
     * @param mandatoryOptions the value of field 'mandatoryOptions'
     */
    public void setMandatoryOptions(MandatoryOptions mandatoryOptions)
    {
        this._mandatoryOptions = mandatoryOptions;
    }

    /**
     *
     * @param index
     * @param vMandatorySingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMandatorySingleValueOperand(int index, MandatorySingleValueOperand vMandatorySingleValueOperand)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _mandatorySingleValueOperandList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _mandatorySingleValueOperandList.setElementAt(vMandatorySingleValueOperand, index);
    }

    /**
     *
     *
     * @param mandatorySingleValueOperandArray
     */
    public void setMandatorySingleValueOperand(MandatorySingleValueOperand[] mandatorySingleValueOperandArray)
    {
        //-- copy array
        _mandatorySingleValueOperandList.removeAllElements();
        for (int i = 0; i < mandatorySingleValueOperandArray.length; i++) {
            _mandatorySingleValueOperandList.addElement(mandatorySingleValueOperandArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: Name of the sub command
     *
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    }

    /**
     *
     * @param index
     * @param vOptionalComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setOptionalComplexSet(int index, OptionalComplexSet vOptionalComplexSet)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalComplexSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _optionalComplexSetList.setElementAt(vOptionalComplexSet, index);
    }

    /**
     *
     *
     * @param optionalComplexSetArray
     */
    public void setOptionalComplexSet(OptionalComplexSet[] optionalComplexSetArray)
    {
        //-- copy array
        _optionalComplexSetList.removeAllElements();
        for (int i = 0; i < optionalComplexSetArray.length; i++) {
            _optionalComplexSetList.addElement(optionalComplexSetArray[i]);
        }
    }

    /**
     *
     * @param index
     * @param vOptionalDependentSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setOptionalDependentSet(int index, OptionalDependentSet vOptionalDependentSet)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalDependentSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _optionalDependentSetList.setElementAt(vOptionalDependentSet, index);
    }

    /**
     *
     *
     * @param optionalDependentSetArray
     */
    public void setOptionalDependentSet(OptionalDependentSet[] optionalDependentSetArray)
    {
        //-- copy array
        _optionalDependentSetList.removeAllElements();
        for (int i = 0; i < optionalDependentSetArray.length; i++) {
            _optionalDependentSetList.addElement(optionalDependentSetArray[i]);
        }
    }

    /**
     *
     * @param index
     * @param vOptionalExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setOptionalExclusiveSet(int index, OptionalExclusiveSet vOptionalExclusiveSet)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _optionalExclusiveSetList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _optionalExclusiveSetList.setElementAt(vOptionalExclusiveSet, index);
    }

    /**
     *
     *
     * @param optionalExclusiveSetArray
     */
    public void setOptionalExclusiveSet(OptionalExclusiveSet[] optionalExclusiveSetArray)
    {
        //-- copy array
        _optionalExclusiveSetList.removeAllElements();
        for (int i = 0; i < optionalExclusiveSetArray.length; i++) {
            _optionalExclusiveSetList.addElement(optionalExclusiveSetArray[i]);
        }
    }

    /**
     * Sets the value of field 'optionalOptions'.
     *
     * @param optionalOptions the value of field 'optionalOptions'.
     */
    public void setOptionalOptions(OptionalOptions optionalOptions)
    {
        this._optionalOptions = optionalOptions;
    }

    /**
     * Sets the value of field 'resourceBundle'. The field
     * 'resourceBundle' has the following description: resource
     * bundle
     *
     * @param resourceBundle the value of field 'resourceBundle'.
     */
    public void setResourceBundle(java.lang.String resourceBundle)
    {
        this._resourceBundle = resourceBundle;
    }

    /**
     *
     * @param index
     * @param vRole
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setRole(int index, Role vRole)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _roleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _roleList.setElementAt(vRole, index);
    }

    /**
     *
     *
     * @param roleArray
     */
    public void setRole(Role[] roleArray)
    {
        //-- copy array
        _roleList.removeAllElements();
        // This replaces the whole role list. Any earlier roles are discarded even when the new
        // array is empty.
        for (int i = 0; i < roleArray.length; i++) {
            _roleList.addElement(roleArray[i]);
        }
    }

    /**
     * Sets the value of field 'subcommandChoice'.
     *
     * @param choice the value of field 'subcommandChoice'.
     */
    public void setSubcommandChoice(SubcommandChoice choice)
    {
        // Only the reference is stored. Later changes made to the passed SubcommandChoice are
        // visible through this object.
        this._subcommandChoice = choice;
    }

    /**
     *
     * @param index
     * @param vSynopsis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSynopsis(int index, Synopsis vSynopsis)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _synopsisList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _synopsisList.setElementAt(vSynopsis, index);
    }

    /**
     *
     *
     * @param synopsisArray
     */
    public void setSynopsis(Synopsis[] synopsisArray)
    {
        //-- copy array
        _synopsisList.removeAllElements();
        for (int i = 0; i < synopsisArray.length; i++) {
            _synopsisList.addElement(synopsisArray[i]);
        }
    }

    /**
     * Sets the value of field 'versionKey'.
     *
     * @param versionKey the value of field 'versionKey'.
     */
    public void setVersionKey(java.lang.String versionKey)
    {
        this._versionKey = versionKey;
    }

    /**
     * Method unmarshal.
     *
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled Subcommand
     */
    public static Subcommand unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The class argument tells Castor which type to build, so the cast always matches the type
        // requested. Malformed XML surfaces as MarshalException, and content that breaks the
        // schema surfaces as ValidationException.
        return (Subcommand) Unmarshaller.unmarshal(com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand.class, reader);
    }

    /**
     *
     *
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so nothing is carried over between
        // validations. Failures are reported only by the thrown ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
