/*
 * Serializable holder for one entry of an optional exclusive set. It has four independent
 * references, to a BooleanOption, a SingleValueOption, a MultipleValueOption and a DependentSet,
 * each null until its setter is called. The class enforces nothing about how many of them are set;
 * the choice between them is declared in OptionalExclusiveSetItemDescriptor. That descriptor's
 * handlers read and write these fields through the getters and setters below.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

public class OptionalExclusiveSetItem implements java.io.Serializable {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private BooleanOption _booleanOption;
    private SingleValueOption _singleValueOption;
    private MultipleValueOption _multipleValueOption;
    private DependentSet _dependentSet;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public OptionalExclusiveSetItem() {
	// No field is initialised, so a new item has all four references null.
	super();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public BooleanOption getBooleanOption() {
	return _booleanOption;
    }

    public DependentSet getDependentSet() {
	return _dependentSet;
    }

    public MultipleValueOption getMultipleValueOption() {
	return _multipleValueOption;
    }

    public SingleValueOption getSingleValueOption() {
	return _singleValueOption;
    }

    public void setBooleanOption(BooleanOption vBooleanOption) {
	// Each setter only stores the reference and leaves the other three fields untouched.
	_booleanOption = vBooleanOption;
    }

    public void setDependentSet(DependentSet vDependentSet) {
	_dependentSet = vDependentSet;
    }

    public void setMultipleValueOption(MultipleValueOption vMultipleValueOption) {
	_multipleValueOption = vMultipleValueOption;
    }

    public void setSingleValueOption(SingleValueOption vSingleValueOption) {
	_singleValueOption = vSingleValueOption;
    }

}
