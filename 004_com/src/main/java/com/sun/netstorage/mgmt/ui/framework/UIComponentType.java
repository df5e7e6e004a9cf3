/*
 * Holds the shared properties of a UI form component, along with ordered lists of options and
 * component attributes. The properties include name, value, layout spans, alignment, styling,
 * type, model reference, script and action. Row and column spans are ints paired with flags that
 * record whether a value was ever set, since zero cannot mark absence. Both lists are created in
 * the constructor and only their contents change afterwards, so the list methods never meet a null
 * list. Subclasses supply marshalling, while validate and isValid run Castor's validator on the
 * whole object.
 */
package com.sun.netstorage.mgmt.ui.framework;

import com.sun.netstorage.mgmt.ui.framework.types.AlignType;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.ValignType;

import java.util.Vector;

public abstract class UIComponentType implements java.io.Serializable {


	private java.lang.String _name;


	private java.lang.String _value;


	private int _rowspan;


	/**
	 * True only after setRowspan. deleteRowspan clears it but leaves the stored number in place,
	 * so check hasRowspan before trusting getRowspan.
	 */
	private boolean _has_rowspan;


	private int _colspan;


	private boolean _has_colspan;


	private java.lang.String _width;


	private AlignType _align;


	private ValignType _valign;


	private java.lang.String _style;


	private java.lang.String _styleClass;


	private java.lang.String _valueRequired;


	private com.sun.netstorage.mgmt.ui.framework.types.ComponentType _type;


	private java.lang.String _modelReference;


	/**
	 * Starts as an empty string rather than null. The constructor sets it again through
	 * setContent, so a subclass override of setContent also runs during construction.
	 */
	private java.lang.String _content = "";


	private java.lang.String _script;


	private java.util.Vector _optionList;


	private java.util.Vector _componentAttributeList;


	private Action _action;


	public UIComponentType() {
		super();
		setContent("");
		_optionList = new Vector();
		_componentAttributeList = new Vector();
	}


	public void addComponentAttribute(ComponentAttribute vComponentAttribute)
	throws java.lang.IndexOutOfBoundsException {
		_componentAttributeList.addElement(vComponentAttribute);
	}


	/**
	 * Inserts at index and shifts later entries up; for example, adding c at 1 to [a, b] gives [a,
	 * c, b]. An index above the current size throws from the Vector.
	 */
	public void addComponentAttribute(int index, ComponentAttribute vComponentAttribute)
	throws java.lang.IndexOutOfBoundsException {
		_componentAttributeList.insertElementAt(vComponentAttribute, index);
	}


	public void addOption(Option vOption)
	throws java.lang.IndexOutOfBoundsException {
		_optionList.addElement(vOption);
	}


	public void addOption(int index, Option vOption)
	throws java.lang.IndexOutOfBoundsException {
		_optionList.insertElementAt(vOption, index);
	}


	public void deleteColspan() {
		this._has_colspan= false;
	}


	public void deleteRowspan() {
		this._has_rowspan= false;
	}


	/**
	 * Enumerates the live list, so the enumeration reflects later additions and removals.
	 */
	public java.util.Enumeration enumerateComponentAttribute() {
		return _componentAttributeList.elements();
	}


	public java.util.Enumeration enumerateOption() {
		return _optionList.elements();
	}


	public Action getAction() {
		return this._action;
	}


	public AlignType getAlign() {
		return this._align;
	}


	public int getColspan() {
		return this._colspan;
	}


	/**
	 * Any index outside 0 to size - 1 ends in an IndexOutOfBoundsException, either from this check
	 * or from elementAt.
	 */
	public ComponentAttribute getComponentAttribute(int index)
	throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index > _componentAttributeList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (ComponentAttribute) _componentAttributeList.elementAt(index);
	}


	/**
	 * Copies the elements into a new array in list order, so changing the array leaves the list
	 * untouched; an empty list gives a zero-length array.
	 */
	public ComponentAttribute[] getComponentAttribute() {
		int size = _componentAttributeList.size();
		ComponentAttribute[] array = new ComponentAttribute[size];
		for (int index = 0; index < size; index++) {
			array[index] = (ComponentAttribute) _componentAttributeList.elementAt(index);
		}
		return array;
	}


	public int getComponentAttributeCount() {
		return _componentAttributeList.size();
	}


	public java.lang.String getContent() {
		return this._content;
	}


	public java.lang.String getModelReference() {
		return this._modelReference;
	}


	public java.lang.String getName() {
		return this._name;
	}


	public Option getOption(int index)
	throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index > _optionList.size())) {
			throw new IndexOutOfBoundsException();
		}
		return (Option) _optionList.elementAt(index);
	}


	public Option[] getOption() {
		int size = _optionList.size();
		Option[] array = new Option[size];
		for (int index = 0; index < size; index++) {
			array[index] = (Option) _optionList.elementAt(index);
		}
		return array;
	}


	public int getOptionCount() {
		return _optionList.size();
	}


	public int getRowspan() {
		return this._rowspan;
	}


	public java.lang.String getScript() {
		return this._script;
	}


	public java.lang.String getStyle() {
		return this._style;
	}


	public java.lang.String getStyleClass() {
		return this._styleClass;
	}


	public ComponentType getType() {
		return this._type;
	}


	public ValignType getValign() {
		return this._valign;
	}


	public java.lang.String getValue() {
		return this._value;
	}


	public java.lang.String getValueRequired() {
		return this._valueRequired;
	}


	public java.lang.String getWidth() {
		return this._width;
	}


	public boolean hasColspan() {
		return this._has_colspan;
	}


	public boolean hasRowspan() {
		return this._has_rowspan;
	}


	public boolean isValid() {
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}


	/**
	 * Declared abstract here, so each concrete component decides how it is written to a writer or
	 * a SAX handler.
	 */
	public abstract void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;


	public abstract void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;


	public void removeAllComponentAttribute() {
		_componentAttributeList.removeAllElements();
	}


	public void removeAllOption() {
		_optionList.removeAllElements();
	}


	/**
	 * Returns the removed element, and later entries shift down one place. A bad index throws from
	 * elementAt before anything is removed.
	 */
	public ComponentAttribute removeComponentAttribute(int index) {
		java.lang.Object obj = _componentAttributeList.elementAt(index);
		_componentAttributeList.removeElementAt(index);
		return (ComponentAttribute) obj;
	}


	public Option removeOption(int index) {
		java.lang.Object obj = _optionList.elementAt(index);
		_optionList.removeElementAt(index);
		return (Option) obj;
	}


	public void setAction(Action _action) {
		this._action = _action;
	}


	public void setAlign(AlignType _align) {
		this._align = _align;
	}


	/**
	 * Stores the span and marks it present; for example, setColspan(0) makes hasColspan true with
	 * a span of zero.
	 */
	public void setColspan(int _colspan) {
		this._colspan = _colspan;
		this._has_colspan = true;
	}


	public void setComponentAttribute(int index, ComponentAttribute vComponentAttribute)
	throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index > _componentAttributeList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_componentAttributeList.setElementAt(vComponentAttribute, index);
	}


	/**
	 * Replaces the whole list with the array's elements in order, and the array itself is not
	 * kept. A null array throws NullPointerException after the list has already been emptied.
	 */
	public void setComponentAttribute(ComponentAttribute[] componentAttributeArray) {
		_componentAttributeList.removeAllElements();
		for (int i= 0; i < componentAttributeArray.length; i++) {
			_componentAttributeList.addElement(componentAttributeArray[i]);
		}
	}


	public void setContent(java.lang.String _content) {
		this._content = _content;
	}


	public void setModelReference(java.lang.String _modelReference) {
		this._modelReference = _modelReference;
	}


	public void setName(java.lang.String _name) {
		this._name = _name;
	}


	/**
	 * Overwrites the entry at index without changing the size; as with the getters, any index
	 * outside 0 to size - 1 throws.
	 */
	public void setOption(int index, Option vOption)
	throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index > _optionList.size())) {
			throw new IndexOutOfBoundsException();
		}
		_optionList.setElementAt(vOption, index);
	}


	public void setOption(Option[] optionArray) {
		_optionList.removeAllElements();
		for (int i= 0; i < optionArray.length; i++) {
			_optionList.addElement(optionArray[i]);
		}
	}


	public void setRowspan(int _rowspan) {
		this._rowspan = _rowspan;
		this._has_rowspan = true;
	}


	public void setScript(java.lang.String _script) {
		this._script = _script;
	}


	public void setStyle(java.lang.String _style) {
		this._style = _style;
	}


	public void setStyleClass(java.lang.String _styleClass) {
		this._styleClass = _styleClass;
	}


	public void setType(ComponentType _type) {
		this._type = _type;
	}


	public void setValign(ValignType _valign) {
		this._valign = _valign;
	}


	public void setValue(java.lang.String _value) {
		this._value = _value;
	}


	public void setValueRequired(java.lang.String _valueRequired) {
		this._valueRequired = _valueRequired;
	}


	public void setWidth(java.lang.String _width) {
		this._width = _width;
	}


	/**
	 * Castor checks the object against the descriptor for its runtime class, so a subclass is
	 * validated by its own rules; isValid turns a failure into false.
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
