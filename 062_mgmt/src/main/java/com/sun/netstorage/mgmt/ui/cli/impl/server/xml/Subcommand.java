package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/** 
 * Class Subcommand.
 */
public class Subcommand implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _name;

    /**
     * Open the resource bundle with this name to get
     * text description rather than referencing keys
     * for each description such as brief, full,
     * mandatory, optional, etc.
     */
    private java.lang.String _resourceBundle;

    /**
     * Key name in the resource bundle for brief
     * description of the subcommand.
     */
    private java.lang.String _briefDescriptionKey;

    /**
     * Key name in the resource bundle for full
     * description of the subcommand.
     */
    private java.lang.String _fullDescriptionKey;

    /**
     * Key name in the resource bundle for all the
     * version information of this subcommand.
     */
    private java.lang.String _versionKey;

    /**
     * Help name themselves are auto-generated.
     * This is where this particular subcommand
     * rank in relation to other subcommand groups
     * as far as displaying the help output.
     */
    private int _helpOrder;

    /**
     * keeps track of state for field: _helpOrder
     */
    private boolean _has_helpOrder;

    /**
     * Place holder to identify parameterized roles. Logic of
     * role based access control */
    private java.util.Vector _roleList;

    /**
     * Syntax and description of usage
     * of this subcommand.
     */
    private java.util.Vector _synopsisList;

    /**
     * Implementation handler
     */
    private Handler _handler;

    /**
     * Options that have to be specified on the
     * command line.
     */
    private MandatoryOptions _mandatoryOptions;

    /**
     * Options that do not have to be specified on the
     * command line.
     */
    private OptionalOptions _optionalOptions;

    /**
     * Mandatory exclusive set
     */
    private java.util.Vector _mandatoryExclusiveSetList;

    /**
     * Optional exclusive set
     */
    private java.util.Vector _optionalExclusiveSetList;

    /**
     * Optional dependent set, if this set of options appear on
     * the command line, they must appear all together. Similarly,
     * if one of them appears on the command line at least one more
     * of them must appear on the command line.
     */
    private java.util.Vector _optionalDependentSetList;

    /**
     * Mandatory complex sets of options.
     * There is at least one option in each set that has to be
     * specified.
     */
    private java.util.Vector _mandatoryComplexSetList;

    /**
     * Optional complex sets of options
     */
    private java.util.Vector _optionalComplexSetList;

    /**
     * If there are mandatory single value
     * operands that must follow all the right handed
     * options on the command line. Each of thre single
     * value operand in this section must sometimes have
     * to be specified at a certain position which means
     * these are position specific single value operands.
     */
    private java.util.Vector _mandatorySingleValueOperandList;

    /**
     * This has to be the bottom choice of the layered
     * choices under subcommand.
     */
    private SubcommandChoice _subcommandChoice;


      //----------------/
     //- Constructors -/
    //----------------/

    public Subcommand() {
        // Every list is created here and no method ever sets a list field to null. So the counts,
        // enumerations and array getters work on a fresh object and return 0, empty or a
        // zero-length array. The scalar fields, such as name, handler and the option groups, stay
        // null until their setters are called.
        super();
        this._roleList = new Vector();
        this._synopsisList = new Vector();
        this._mandatoryExclusiveSetList = new Vector();
        this._optionalExclusiveSetList = new Vector();
        this._optionalDependentSetList = new Vector();
        this._mandatoryComplexSetList = new Vector();
        this._optionalComplexSetList = new Vector();
        this._mandatorySingleValueOperandList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addMandatoryComplexSet(MandatoryComplexSet vMandatoryComplexSet)
    throws java.lang.IndexOutOfBoundsException
    {
        // Always appends, and null is accepted as an element. Nothing here checks for duplicates,
        // so the same set can be stored twice.
        _mandatoryComplexSetList.addElement(vMandatoryComplexSet);
    } //-- void addMandatoryComplexSet(MandatoryComplexSet) 

    /**
     * 
     * 
     * @param index
     * @param vMandatoryComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addMandatoryComplexSet(int index, MandatoryComplexSet vMandatoryComplexSet)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the given index and shifts later elements up by one. An index equal to the
        // size appends. For example, inserting at 1 into [a, b] gives [a, new, b].
        _mandatoryComplexSetList.insertElementAt(vMandatoryComplexSet, index);
    } //-- void addMandatoryComplexSet(int, MandatoryComplexSet) 

    public void addMandatoryExclusiveSet(MandatoryExclusiveSet vMandatoryExclusiveSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _mandatoryExclusiveSetList.addElement(vMandatoryExclusiveSet);
    } //-- void addMandatoryExclusiveSet(MandatoryExclusiveSet) 

    /**
     * 
     * 
     * @param index
     * @param vMandatoryExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addMandatoryExclusiveSet(int index, MandatoryExclusiveSet vMandatoryExclusiveSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _mandatoryExclusiveSetList.insertElementAt(vMandatoryExclusiveSet, index);
    } //-- void addMandatoryExclusiveSet(int, MandatoryExclusiveSet) 

    public void addMandatorySingleValueOperand(MandatorySingleValueOperand vMandatorySingleValueOperand)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends. The comment on the field ties these operands to positions on the command line,
        // so the order in which they are added here is significant.
        _mandatorySingleValueOperandList.addElement(vMandatorySingleValueOperand);
    } //-- void addMandatorySingleValueOperand(MandatorySingleValueOperand) 

    /**
     * 
     * 
     * @param index
     * @param vMandatorySingleValueOperand
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addMandatorySingleValueOperand(int index, MandatorySingleValueOperand vMandatorySingleValueOperand)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserting in the middle shifts every later operand's index up by one. The field comment
        // ties operands to positions, so this changes the order they are expected in.
        _mandatorySingleValueOperandList.insertElementAt(vMandatorySingleValueOperand, index);
    } //-- void addMandatorySingleValueOperand(int, MandatorySingleValueOperand) 

    public void addOptionalComplexSet(OptionalComplexSet vOptionalComplexSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalComplexSetList.addElement(vOptionalComplexSet);
    } //-- void addOptionalComplexSet(OptionalComplexSet) 

    /**
     * 
     * 
     * @param index
     * @param vOptionalComplexSet
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addOptionalComplexSet(int index, OptionalComplexSet vOptionalComplexSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalComplexSetList.insertElementAt(vOptionalComplexSet, index);
    } //-- void addOptionalComplexSet(int, OptionalComplexSet) 

    public void addOptionalDependentSet(OptionalDependentSet vOptionalDependentSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalDependentSetList.addElement(vOptionalDependentSet);
    } //-- void addOptionalDependentSet(OptionalDependentSet) 

    /**
     * 
     * 
     * @param index
     * @param vOptionalDependentSet
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addOptionalDependentSet(int index, OptionalDependentSet vOptionalDependentSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalDependentSetList.insertElementAt(vOptionalDependentSet, index);
    } //-- void addOptionalDependentSet(int, OptionalDependentSet) 

    public void addOptionalExclusiveSet(OptionalExclusiveSet vOptionalExclusiveSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalExclusiveSetList.addElement(vOptionalExclusiveSet);
    } //-- void addOptionalExclusiveSet(OptionalExclusiveSet) 

    /**
     * 
     * 
     * @param index
     * @param vOptionalExclusiveSet
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addOptionalExclusiveSet(int index, OptionalExclusiveSet vOptionalExclusiveSet)
    throws java.lang.IndexOutOfBoundsException
    {
        _optionalExclusiveSetList.insertElementAt(vOptionalExclusiveSet, index);
    } //-- void addOptionalExclusiveSet(int, OptionalExclusiveSet) 

    public void addRole(Role vRole)
    throws java.lang.IndexOutOfBoundsException
    {
        // Always appends, and duplicates and null are kept as given. The order of the roles is the
        // order in which they were added.
        _roleList.addElement(vRole);
    } //-- void addRole(Role) 

    /**
     * 
     * 
     * @param index
     * @param vRole
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addRole(int index, Role vRole)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the given index and shifts later roles up by one. An index equal to the size
        // appends to the end.
        _roleList.insertElementAt(vRole, index);
    } //-- void addRole(int, Role) 

    public void addSynopsis(Synopsis vSynopsis)
    throws java.lang.IndexOutOfBoundsException
    {
        // Always appends, and list order decides the synopsis order seen by callers of
        // getSynopsis.
        _synopsisList.addElement(vSynopsis);
    } //-- void addSynopsis(Synopsis) 

    /**
     * 
     * 
     * @param index
     * @param vSynopsis
     * @throws java.lang.IndexOutOfBoundsException if the
     * index is negative or greater than the current size
     * of the collection.
     */
    public void addSynopsis(int index, Synopsis vSynopsis)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the given index and shifts later synopses up by one. An index equal to the
        // size appends to the end.
        _synopsisList.insertElementAt(vSynopsis, index);
    } //-- void addSynopsis(int, Synopsis) 

    /**
     * Method enumerateMandatoryComplexSet.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateMandatoryComplexSet()
    {
        // The Enumeration reads straight from the list rather than from a copy. Adding or removing
        // sets while walking it can skip or repeat entries, so take the array from
        // getMandatoryComplexSet if the list may change.
        return _mandatoryComplexSetList.elements();
    } //-- java.util.Enumeration enumerateMandatoryComplexSet() 

    /**
     * Method enumerateMandatoryExclusiveSet.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateMandatoryExclusiveSet()
    {
        return _mandatoryExclusiveSetList.elements();
    } //-- java.util.Enumeration enumerateMandatoryExclusiveSet() 

    /**
     * Method enumerateMandatorySingleValueOperand.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateMandatorySingleValueOperand()
    {
        return _mandatorySingleValueOperandList.elements();
    } //-- java.util.Enumeration enumerateMandatorySingleValueOperand() 

    /**
     * Method enumerateOptionalComplexSet.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateOptionalComplexSet()
    {
        return _optionalComplexSetList.elements();
    } //-- java.util.Enumeration enumerateOptionalComplexSet() 

    /**
     * Method enumerateOptionalDependentSet.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateOptionalDependentSet()
    {
        return _optionalDependentSetList.elements();
    } //-- java.util.Enumeration enumerateOptionalDependentSet() 

    /**
     * Method enumerateOptionalExclusiveSet.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateOptionalExclusiveSet()
    {
        return _optionalExclusiveSetList.elements();
    } //-- java.util.Enumeration enumerateOptionalExclusiveSet() 

    /**
     * Method enumerateRole.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateRole()
    {
        // The Enumeration reads straight from the role list, so changes made during the walk show
        // up in it.
        return _roleList.elements();
    } //-- java.util.Enumeration enumerateRole() 

    /**
     * Method enumerateSynopsis.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateSynopsis()
    {
        // The Enumeration reads straight from the synopsis list, so changes made during the walk
        // show up in it.
        return _synopsisList.elements();
    } //-- java.util.Enumeration enumerateSynopsis() 

    /**
     * Returns the value of field 'briefDescriptionKey'. The field
     * 'briefDescriptionKey' has the following description: Key
     * name in the resource bundle for brief
     * description of the subcommand.
     * 
     * @return String
     * @return the value of field 'briefDescriptionKey'.
     */
    public java.lang.String getBriefDescriptionKey()
    {
        return this._briefDescriptionKey;
    } //-- java.lang.String getBriefDescriptionKey() 

    /**
     * Returns the value of field 'fullDescriptionKey'. The field
     * 'fullDescriptionKey' has the following description: Key
     * name in the resource bundle for full
     * description of the subcommand.
     * 
     * @return String
     * @return the value of field 'fullDescriptionKey'.
     */
    public java.lang.String getFullDescriptionKey()
    {
        return this._fullDescriptionKey;
    } //-- java.lang.String getFullDescriptionKey() 

    /**
     * Returns the value of field 'handler'. The field 'handler'
     * has the following description: Implementation handler
     * 
     * @return Handler
     * @return the value of field 'handler'.
     */
    public Handler getHandler()
    {
        return this._handler;
    } //-- Handler getHandler() 

    /**
     * Returns the value of field 'helpOrder'. The field
     * 'helpOrder' has the following description: Help name
     * themselves are auto-generated.
     * This is where this particular subcommand
     * rank in relation to other subcommand groups
     * as far as displaying the help output.
     * 
     * @return int
     * @return the value of field 'helpOrder'.
     */
    public int getHelpOrder()
    {
        return this._helpOrder;
    } //-- int getHelpOrder() 

    /**
     * Method getMandatoryComplexSet.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return MandatoryComplexSet
     */
    public MandatoryComplexSet getMandatoryComplexSet(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _mandatoryComplexSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatoryComplexSet) _mandatoryComplexSetList.elementAt(index);
    } //-- MandatoryComplexSet getMandatoryComplexSet(int) 

    /**
     * Method getMandatoryComplexSet.Returns the contents of the
     * collection in an Array.
     * 
     * @return MandatoryComplexSet
     */
    public MandatoryComplexSet[] getMandatoryComplexSet()
    {
        // Builds a new array on every call, so reordering or replacing its slots does not change
        // the list. The elements themselves are the same objects the list holds. With 3 sets
        // stored, the array has length 3 and indexes 0 to 2.
        int size = _mandatoryComplexSetList.size();
        MandatoryComplexSet[] mArray = new MandatoryComplexSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatoryComplexSet) _mandatoryComplexSetList.elementAt(index);
        }
        return mArray;
    } //-- MandatoryComplexSet[] getMandatoryComplexSet() 

    /**
     * Method getMandatoryComplexSetCount.
     * 
     * @return int
     */
    public int getMandatoryComplexSetCount()
    {
        return _mandatoryComplexSetList.size();
    } //-- int getMandatoryComplexSetCount() 

    /**
     * Method getMandatoryExclusiveSet.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return MandatoryExclusiveSet
     */
    public MandatoryExclusiveSet getMandatoryExclusiveSet(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _mandatoryExclusiveSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatoryExclusiveSet) _mandatoryExclusiveSetList.elementAt(index);
    } //-- MandatoryExclusiveSet getMandatoryExclusiveSet(int) 

    /**
     * Method getMandatoryExclusiveSet.Returns the contents of the
     * collection in an Array.
     * 
     * @return MandatoryExclusiveSet
     */
    public MandatoryExclusiveSet[] getMandatoryExclusiveSet()
    {
        int size = _mandatoryExclusiveSetList.size();
        MandatoryExclusiveSet[] mArray = new MandatoryExclusiveSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatoryExclusiveSet) _mandatoryExclusiveSetList.elementAt(index);
        }
        return mArray;
    } //-- MandatoryExclusiveSet[] getMandatoryExclusiveSet() 

    /**
     * Method getMandatoryExclusiveSetCount.
     * 
     * @return int
     */
    public int getMandatoryExclusiveSetCount()
    {
        return _mandatoryExclusiveSetList.size();
    } //-- int getMandatoryExclusiveSetCount() 

    /**
     * Returns the value of field 'mandatoryOptions'. The field
     * 'mandatoryOptions' has the following description: Options
     * that have to be specified on the
     * command line.
     * 
     * @return MandatoryOptions
     * @return the value of field 'mandatoryOptions'.
     */
    public MandatoryOptions getMandatoryOptions()
    {
        return this._mandatoryOptions;
    } //-- MandatoryOptions getMandatoryOptions() 

    /**
     * Method getMandatorySingleValueOperand.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return MandatorySingleValueOperand
     */
    public MandatorySingleValueOperand getMandatorySingleValueOperand(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _mandatorySingleValueOperandList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (MandatorySingleValueOperand) _mandatorySingleValueOperandList.elementAt(index);
    } //-- MandatorySingleValueOperand getMandatorySingleValueOperand(int) 

    /**
     * Method getMandatorySingleValueOperand.Returns the contents
     * of the collection in an Array.
     * 
     * @return MandatorySingleValueOperand
     */
    public MandatorySingleValueOperand[] getMandatorySingleValueOperand()
    {
        int size = _mandatorySingleValueOperandList.size();
        MandatorySingleValueOperand[] mArray = new MandatorySingleValueOperand[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (MandatorySingleValueOperand) _mandatorySingleValueOperandList.elementAt(index);
        }
        return mArray;
    } //-- MandatorySingleValueOperand[] getMandatorySingleValueOperand() 

    /**
     * Method getMandatorySingleValueOperandCount.
     * 
     * @return int
     */
    public int getMandatorySingleValueOperandCount()
    {
        return _mandatorySingleValueOperandList.size();
    } //-- int getMandatorySingleValueOperandCount() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getOptionalComplexSet.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return OptionalComplexSet
     */
    public OptionalComplexSet getOptionalComplexSet(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _optionalComplexSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalComplexSet) _optionalComplexSetList.elementAt(index);
    } //-- OptionalComplexSet getOptionalComplexSet(int) 

    /**
     * Method getOptionalComplexSet.Returns the contents of the
     * collection in an Array.
     * 
     * @return OptionalComplexSet
     */
    public OptionalComplexSet[] getOptionalComplexSet()
    {
        int size = _optionalComplexSetList.size();
        OptionalComplexSet[] mArray = new OptionalComplexSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalComplexSet) _optionalComplexSetList.elementAt(index);
        }
        return mArray;
    } //-- OptionalComplexSet[] getOptionalComplexSet() 

    /**
     * Method getOptionalComplexSetCount.
     * 
     * @return int
     */
    public int getOptionalComplexSetCount()
    {
        return _optionalComplexSetList.size();
    } //-- int getOptionalComplexSetCount() 

    /**
     * Method getOptionalDependentSet.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return OptionalDependentSet
     */
    public OptionalDependentSet getOptionalDependentSet(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _optionalDependentSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalDependentSet) _optionalDependentSetList.elementAt(index);
    } //-- OptionalDependentSet getOptionalDependentSet(int) 

    /**
     * Method getOptionalDependentSet.Returns the contents of the
     * collection in an Array.
     * 
     * @return OptionalDependentSet
     */
    public OptionalDependentSet[] getOptionalDependentSet()
    {
        int size = _optionalDependentSetList.size();
        OptionalDependentSet[] mArray = new OptionalDependentSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalDependentSet) _optionalDependentSetList.elementAt(index);
        }
        return mArray;
    } //-- OptionalDependentSet[] getOptionalDependentSet() 

    /**
     * Method getOptionalDependentSetCount.
     * 
     * @return int
     */
    public int getOptionalDependentSetCount()
    {
        return _optionalDependentSetList.size();
    } //-- int getOptionalDependentSetCount() 

    /**
     * Method getOptionalExclusiveSet.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return OptionalExclusiveSet
     */
    public OptionalExclusiveSet getOptionalExclusiveSet(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _optionalExclusiveSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (OptionalExclusiveSet) _optionalExclusiveSetList.elementAt(index);
    } //-- OptionalExclusiveSet getOptionalExclusiveSet(int) 

    /**
     * Method getOptionalExclusiveSet.Returns the contents of the
     * collection in an Array.
     * 
     * @return OptionalExclusiveSet
     */
    public OptionalExclusiveSet[] getOptionalExclusiveSet()
    {
        int size = _optionalExclusiveSetList.size();
        OptionalExclusiveSet[] mArray = new OptionalExclusiveSet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (OptionalExclusiveSet) _optionalExclusiveSetList.elementAt(index);
        }
        return mArray;
    } //-- OptionalExclusiveSet[] getOptionalExclusiveSet() 

    /**
     * Method getOptionalExclusiveSetCount.
     * 
     * @return int
     */
    public int getOptionalExclusiveSetCount()
    {
        return _optionalExclusiveSetList.size();
    } //-- int getOptionalExclusiveSetCount() 

    /**
     * Returns the value of field 'optionalOptions'. The field
     * 'optionalOptions' has the following description: Options
     * that do not have to be specified on the
     * command line.
     * 
     * @return OptionalOptions
     * @return the value of field 'optionalOptions'.
     */
    public OptionalOptions getOptionalOptions()
    {
        return this._optionalOptions;
    } //-- OptionalOptions getOptionalOptions() 

    /**
     * Returns the value of field 'resourceBundle'. The field
     * 'resourceBundle' has the following description: Open the
     * resource bundle with this name to get
     * text description rather than referencing keys
     * for each description such as brief, full,
     * mandatory, optional, etc.
     * 
     * @return String
     * @return the value of field 'resourceBundle'.
     */
    public java.lang.String getResourceBundle()
    {
        return this._resourceBundle;
    } //-- java.lang.String getResourceBundle() 

    /**
     * Method getRole.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Role
     */
    public Role getRole(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _roleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Role) _roleList.elementAt(index);
    } //-- Role getRole(int) 

    /**
     * Method getRole.Returns the contents of the collection in an
     * Array.
     * 
     * @return Role
     */
    public Role[] getRole()
    {
        int size = _roleList.size();
        Role[] mArray = new Role[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Role) _roleList.elementAt(index);
        }
        return mArray;
    } //-- Role[] getRole() 

    /**
     * Method getRoleCount.
     * 
     * @return int
     */
    public int getRoleCount()
    {
        return _roleList.size();
    } //-- int getRoleCount() 

    /**
     * Returns the value of field 'subcommandChoice'. The field
     * 'subcommandChoice' has the following description: This has
     * to be the bottom choice of the layered
     * choices under subcommand.
     * 
     * @return SubcommandChoice
     * @return the value of field 'subcommandChoice'.
     */
    public SubcommandChoice getSubcommandChoice()
    {
        return this._subcommandChoice;
    } //-- SubcommandChoice getSubcommandChoice() 

    /**
     * Method getSynopsis.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Synopsis
     */
    public Synopsis getSynopsis(int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _synopsisList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Synopsis) _synopsisList.elementAt(index);
    } //-- Synopsis getSynopsis(int) 

    /**
     * Method getSynopsis.Returns the contents of the collection in
     * an Array.
     * 
     * @return Synopsis
     */
    public Synopsis[] getSynopsis()
    {
        int size = _synopsisList.size();
        Synopsis[] mArray = new Synopsis[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Synopsis) _synopsisList.elementAt(index);
        }
        return mArray;
    } //-- Synopsis[] getSynopsis() 

    /**
     * Method getSynopsisCount.
     * 
     * @return int
     */
    public int getSynopsisCount()
    {
        return _synopsisList.size();
    } //-- int getSynopsisCount() 

    /**
     * Returns the value of field 'versionKey'. The field
     * 'versionKey' has the following description: Key name in the
     * resource bundle for all the
     * version information of this subcommand.
     * 
     * @return String
     * @return the value of field 'versionKey'.
     */
    public java.lang.String getVersionKey()
    {
        return this._versionKey;
    } //-- java.lang.String getVersionKey() 

    /**
     * Method hasHelpOrder.
     * 
     * @return boolean
     */
    public boolean hasHelpOrder()
    {
        // Returns false until setHelpOrder is called. While it is false, the value from
        // getHelpOrder is just the int default of 0 and should not be read as a rank.
        return this._has_helpOrder;
    } //-- boolean hasHelpOrder() 

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        // Any ValidationException is caught and reduced to false, so the reason for the failure is
        // lost. Call validate directly to see the message.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Castor writes this object and everything it holds to the writer. Its failures come out
        // as MarshalException or ValidationException and are passed to the caller unchanged.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Same as the Writer form, but the SAX events go to the given handler. An I/O failure in
        // the handler surfaces as IOException.
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllMandatoryComplexSet.
     */
    public void removeAllMandatoryComplexSet()
    {
        // Empties the list but keeps the list object, so enumerations created earlier now see no
        // further elements.
        _mandatoryComplexSetList.removeAllElements();
    } //-- void removeAllMandatoryComplexSet() 

    /**
     * Method removeAllMandatoryExclusiveSet.
     */
    public void removeAllMandatoryExclusiveSet()
    {
        _mandatoryExclusiveSetList.removeAllElements();
    } //-- void removeAllMandatoryExclusiveSet() 

    /**
     * Method removeAllMandatorySingleValueOperand.
     */
    public void removeAllMandatorySingleValueOperand()
    {
        _mandatorySingleValueOperandList.removeAllElements();
    } //-- void removeAllMandatorySingleValueOperand() 

    /**
     * Method removeAllOptionalComplexSet.
     */
    public void removeAllOptionalComplexSet()
    {
        _optionalComplexSetList.removeAllElements();
    } //-- void removeAllOptionalComplexSet() 

    /**
     * Method removeAllOptionalDependentSet.
     */
    public void removeAllOptionalDependentSet()
    {
        _optionalDependentSetList.removeAllElements();
    } //-- void removeAllOptionalDependentSet() 

    /**
     * Method removeAllOptionalExclusiveSet.
     */
    public void removeAllOptionalExclusiveSet()
    {
        _optionalExclusiveSetList.removeAllElements();
    } //-- void removeAllOptionalExclusiveSet() 

    /**
     * Method removeAllRole.
     */
    public void removeAllRole()
    {
        _roleList.removeAllElements();
    } //-- void removeAllRole() 

    /**
     * Method removeAllSynopsis.
     */
    public void removeAllSynopsis()
    {
        _synopsisList.removeAllElements();
    } //-- void removeAllSynopsis() 

    /**
     * Method removeMandatoryComplexSet.
     * 
     * @param index
     * @return MandatoryComplexSet
     */
    public MandatoryComplexSet removeMandatoryComplexSet(int index)
    {
        // The element is read before it is removed, so a bad index throws from elementAt while the
        // list is still unchanged. Elements after the index move down by one. For example,
        // removing index 1 from [a, b, c] leaves [a, c] and returns b.
        java.lang.Object obj = _mandatoryComplexSetList.elementAt(index);
        _mandatoryComplexSetList.removeElementAt(index);
        return (MandatoryComplexSet) obj;
    } //-- MandatoryComplexSet removeMandatoryComplexSet(int) 

    /**
     * Method removeMandatoryExclusiveSet.
     * 
     * @param index
     * @return MandatoryExclusiveSet
     */
    public MandatoryExclusiveSet removeMandatoryExclusiveSet(int index)
    {
        java.lang.Object obj = _mandatoryExclusiveSetList.elementAt(index);
        _mandatoryExclusiveSetList.removeElementAt(index);
        return (MandatoryExclusiveSet) obj;
    } //-- MandatoryExclusiveSet removeMandatoryExclusiveSet(int) 

    /**
     * Method removeMandatorySingleValueOperand.
     * 
     * @param index
     * @return MandatorySingleValueOperand
     */
    public MandatorySingleValueOperand removeMandatorySingleValueOperand(int index)
    {
        java.lang.Object obj = _mandatorySingleValueOperandList.elementAt(index);
        _mandatorySingleValueOperandList.removeElementAt(index);
        return (MandatorySingleValueOperand) obj;
    } //-- MandatorySingleValueOperand removeMandatorySingleValueOperand(int) 

    /**
     * Method removeOptionalComplexSet.
     * 
     * @param index
     * @return OptionalComplexSet
     */
    public OptionalComplexSet removeOptionalComplexSet(int index)
    {
        java.lang.Object obj = _optionalComplexSetList.elementAt(index);
        _optionalComplexSetList.removeElementAt(index);
        return (OptionalComplexSet) obj;
    } //-- OptionalComplexSet removeOptionalComplexSet(int) 

    /**
     * Method removeOptionalDependentSet.
     * 
     * @param index
     * @return OptionalDependentSet
     */
    public OptionalDependentSet removeOptionalDependentSet(int index)
    {
        java.lang.Object obj = _optionalDependentSetList.elementAt(index);
        _optionalDependentSetList.removeElementAt(index);
        return (OptionalDependentSet) obj;
    } //-- OptionalDependentSet removeOptionalDependentSet(int) 

    /**
     * Method removeOptionalExclusiveSet.
     * 
     * @param index
     * @return OptionalExclusiveSet
     */
    public OptionalExclusiveSet removeOptionalExclusiveSet(int index)
    {
        java.lang.Object obj = _optionalExclusiveSetList.elementAt(index);
        _optionalExclusiveSetList.removeElementAt(index);
        return (OptionalExclusiveSet) obj;
    } //-- OptionalExclusiveSet removeOptionalExclusiveSet(int) 

    /**
     * Method removeRole.
     * 
     * @param index
     * @return Role
     */
    public Role removeRole(int index)
    {
        // The element is read before it is removed, so a bad index throws before the list changes.
        // Later roles shift down by one.
        java.lang.Object obj = _roleList.elementAt(index);
        _roleList.removeElementAt(index);
        return (Role) obj;
    } //-- Role removeRole(int) 

    /**
     * Method removeSynopsis.
     * 
     * @param index
     * @return Synopsis
     */
    public Synopsis removeSynopsis(int index)
    {
        // The element is read before it is removed, so a bad index throws before the list changes.
        // Later synopses shift down by one.
        java.lang.Object obj = _synopsisList.elementAt(index);
        _synopsisList.removeElementAt(index);
        return (Synopsis) obj;
    } //-- Synopsis removeSynopsis(int) 

    /**
     * Sets the value of field 'briefDescriptionKey'. The field
     * 'briefDescriptionKey' has the following description: Key
     * name in the resource bundle for brief
     * description of the subcommand.
     * 
     * @param briefDescriptionKey the value of field
     * 'briefDescriptionKey'.
     */
    public void setBriefDescriptionKey(java.lang.String briefDescriptionKey)
    {
        this._briefDescriptionKey = briefDescriptionKey;
    } //-- void setBriefDescriptionKey(java.lang.String) 

    /**
     * Sets the value of field 'fullDescriptionKey'. The field
     * 'fullDescriptionKey' has the following description: Key
     * name in the resource bundle for full
     * description of the subcommand.
     * 
     * @param fullDescriptionKey the value of field
     * 'fullDescriptionKey'.
     */
    public void setFullDescriptionKey(java.lang.String fullDescriptionKey)
    {
        this._fullDescriptionKey = fullDescriptionKey;
    } //-- void setFullDescriptionKey(java.lang.String) 

    /**
     * Sets the value of field 'handler'. The field 'handler' has
     * the following description: Implementation handler
     * 
     * @param handler the value of field 'handler'.
     */
    public void setHandler(Handler handler)
    {
        this._handler = handler;
    } //-- void setHandler(Handler) 

    /**
     * Sets the value of field 'helpOrder'. The field 'helpOrder'
     * has the following description: Help name themselves are
     * auto-generated.
     * This is where this particular subcommand
     * rank in relation to other subcommand groups
     * as far as displaying the help output.
     * 
     * @param helpOrder the value of field 'helpOrder'.
     */
    public void setHelpOrder(int helpOrder)
    {
        this._helpOrder = helpOrder;
        // This flag is what tells "never set" apart from a helpOrder of 0, which is also the
        // field's default. Once setHelpOrder has been called, hasHelpOrder stays true, because no
        // method here clears the flag.
        this._has_helpOrder = true;
    } //-- void setHelpOrder(int) 

    /**
     * 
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
        if (index < 0 || index > _mandatoryComplexSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Replaces the element in place. The list size and the positions of the other elements do
        // not change.
        _mandatoryComplexSetList.setElementAt(vMandatoryComplexSet, index);
    } //-- void setMandatoryComplexSet(int, MandatoryComplexSet) 

    /**
     * The list is emptied before the array is read. A null array therefore throws
     * NullPointerException only after the old contents are gone, leaving the list empty. The
     * array's elements are copied in order, but the elements themselves are shared, not cloned.
     */
    public void setMandatoryComplexSet(MandatoryComplexSet[] mandatoryComplexSetArray)
    {
        //-- copy array
        _mandatoryComplexSetList.removeAllElements();
        for (int i = 0; i < mandatoryComplexSetArray.length; i++) {
            _mandatoryComplexSetList.addElement(mandatoryComplexSetArray[i]);
        }
    } //-- void setMandatoryComplexSet(MandatoryComplexSet[]) 

    /**
     * 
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
        if (index < 0 || index > _mandatoryExclusiveSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _mandatoryExclusiveSetList.setElementAt(vMandatoryExclusiveSet, index);
    } //-- void setMandatoryExclusiveSet(int, MandatoryExclusiveSet) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setMandatoryExclusiveSet(MandatoryExclusiveSet[] mandatoryExclusiveSetArray)
    {
        //-- copy array
        _mandatoryExclusiveSetList.removeAllElements();
        for (int i = 0; i < mandatoryExclusiveSetArray.length; i++) {
            _mandatoryExclusiveSetList.addElement(mandatoryExclusiveSetArray[i]);
        }
    } //-- void setMandatoryExclusiveSet(MandatoryExclusiveSet[]) 

    /**
     * Sets the value of field 'mandatoryOptions'. The field
     * 'mandatoryOptions' has the following description: Options
     * that have to be specified on the
     * command line.
     * 
     * @param mandatoryOptions the value of field 'mandatoryOptions'
     */
    public void setMandatoryOptions(MandatoryOptions mandatoryOptions)
    {
        this._mandatoryOptions = mandatoryOptions;
    } //-- void setMandatoryOptions(MandatoryOptions) 

    /**
     * 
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
        if (index < 0 || index > _mandatorySingleValueOperandList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _mandatorySingleValueOperandList.setElementAt(vMandatorySingleValueOperand, index);
    } //-- void setMandatorySingleValueOperand(int, MandatorySingleValueOperand) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setMandatorySingleValueOperand(MandatorySingleValueOperand[] mandatorySingleValueOperandArray)
    {
        //-- copy array
        _mandatorySingleValueOperandList.removeAllElements();
        for (int i = 0; i < mandatorySingleValueOperandArray.length; i++) {
            _mandatorySingleValueOperandList.addElement(mandatorySingleValueOperandArray[i]);
        }
    } //-- void setMandatorySingleValueOperand(MandatorySingleValueOperand[]) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * 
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
        if (index < 0 || index > _optionalComplexSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _optionalComplexSetList.setElementAt(vOptionalComplexSet, index);
    } //-- void setOptionalComplexSet(int, OptionalComplexSet) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setOptionalComplexSet(OptionalComplexSet[] optionalComplexSetArray)
    {
        //-- copy array
        _optionalComplexSetList.removeAllElements();
        for (int i = 0; i < optionalComplexSetArray.length; i++) {
            _optionalComplexSetList.addElement(optionalComplexSetArray[i]);
        }
    } //-- void setOptionalComplexSet(OptionalComplexSet[]) 

    /**
     * 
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
        if (index < 0 || index > _optionalDependentSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _optionalDependentSetList.setElementAt(vOptionalDependentSet, index);
    } //-- void setOptionalDependentSet(int, OptionalDependentSet) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setOptionalDependentSet(OptionalDependentSet[] optionalDependentSetArray)
    {
        //-- copy array
        _optionalDependentSetList.removeAllElements();
        for (int i = 0; i < optionalDependentSetArray.length; i++) {
            _optionalDependentSetList.addElement(optionalDependentSetArray[i]);
        }
    } //-- void setOptionalDependentSet(OptionalDependentSet[]) 

    /**
     * 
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
        if (index < 0 || index > _optionalExclusiveSetList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _optionalExclusiveSetList.setElementAt(vOptionalExclusiveSet, index);
    } //-- void setOptionalExclusiveSet(int, OptionalExclusiveSet) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setOptionalExclusiveSet(OptionalExclusiveSet[] optionalExclusiveSetArray)
    {
        //-- copy array
        _optionalExclusiveSetList.removeAllElements();
        for (int i = 0; i < optionalExclusiveSetArray.length; i++) {
            _optionalExclusiveSetList.addElement(optionalExclusiveSetArray[i]);
        }
    } //-- void setOptionalExclusiveSet(OptionalExclusiveSet[]) 

    /**
     * Sets the value of field 'optionalOptions'. The field
     * 'optionalOptions' has the following description: Options
     * that do not have to be specified on the
     * command line.
     * 
     * @param optionalOptions the value of field 'optionalOptions'.
     */
    public void setOptionalOptions(OptionalOptions optionalOptions)
    {
        this._optionalOptions = optionalOptions;
    } //-- void setOptionalOptions(OptionalOptions) 

    /**
     * Sets the value of field 'resourceBundle'. The field
     * 'resourceBundle' has the following description: Open the
     * resource bundle with this name to get
     * text description rather than referencing keys
     * for each description such as brief, full,
     * mandatory, optional, etc.
     * 
     * @param resourceBundle the value of field 'resourceBundle'.
     */
    public void setResourceBundle(java.lang.String resourceBundle)
    {
        this._resourceBundle = resourceBundle;
    } //-- void setResourceBundle(java.lang.String) 

    /**
     * 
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
        if (index < 0 || index > _roleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Replaces the role at the index. The size and order of the other roles are kept.
        _roleList.setElementAt(vRole, index);
    } //-- void setRole(int, Role) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setRole(Role[] roleArray)
    {
        //-- copy array
        _roleList.removeAllElements();
        for (int i = 0; i < roleArray.length; i++) {
            _roleList.addElement(roleArray[i]);
        }
    } //-- void setRole(Role[]) 

    /**
     * Sets the value of field 'subcommandChoice'. The field
     * 'subcommandChoice' has the following description: This has
     * to be the bottom choice of the layered
     * choices under subcommand.
     * 
     * @param subcommandChoice the value of field 'subcommandChoice'
     */
    public void setSubcommandChoice(SubcommandChoice subcommandChoice)
    {
        this._subcommandChoice = subcommandChoice;
    } //-- void setSubcommandChoice(SubcommandChoice) 

    /**
     * 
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
        if (index < 0 || index > _synopsisList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Replaces the synopsis at the index. The size and order of the other synopses are kept.
        _synopsisList.setElementAt(vSynopsis, index);
    } //-- void setSynopsis(int, Synopsis) 

    /**
     * Empties the list first, then appends each array element in order. A null array leaves the
     * list empty and throws NullPointerException.
     */
    public void setSynopsis(Synopsis[] synopsisArray)
    {
        //-- copy array
        _synopsisList.removeAllElements();
        for (int i = 0; i < synopsisArray.length; i++) {
            _synopsisList.addElement(synopsisArray[i]);
        }
    } //-- void setSynopsis(Synopsis[]) 

    /**
     * Sets the value of field 'versionKey'. The field 'versionKey'
     * has the following description: Key name in the resource
     * bundle for all the
     * version information of this subcommand.
     * 
     * @param versionKey the value of field 'versionKey'.
     */
    public void setVersionKey(java.lang.String versionKey)
    {
        this._versionKey = versionKey;
    } //-- void setVersionKey(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Subcommand
     */
    public static Subcommand unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Looks up the class object on first use and caches it in subcommandClass. If two threads
        // race, both may run classForName, but both store the same Class, so the result does not
        // change.
        return (Subcommand) Unmarshaller.unmarshal(subcommandClass == null
                ? (subcommandClass = classForName("com.sun.netstorage.mgmt.ui.cli.impl.server.xml.Subcommand"))
                : subcommandClass, reader);
    } //-- Subcommand unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so no validation state is shared between calls
        // or threads.
        Validator validator = new Validator();
        validator.validate(this);
    } //-- void validate() 

    // Class object looked up lazily for unmarshal
    static Class subcommandClass;



    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so that unmarshal does
     * not have to declare it. The lookup only fails if this class's own name cannot be resolved.
     */
    static Class classForName(String className){
	    try{
            return Class.forName(className);
	    }
	    catch(ClassNotFoundException e){
	        throw new NoClassDefFoundError( e.getMessage() );
	    }
	} //-- Class classForName(String) 

}
