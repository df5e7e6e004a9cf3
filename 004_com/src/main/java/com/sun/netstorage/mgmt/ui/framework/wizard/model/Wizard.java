package com.sun.netstorage.mgmt.ui.framework.wizard.model;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Wizard model bound to XML through Castor.
 */

public class Wizard implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _mastheadImage;

    private java.lang.String _resourceBundle;

    private java.util.Vector _pageList;

    private java.util.Vector _modelBeanList;

    private Title _title;


    //----------------/
    //- Constructors -/
    //----------------/

    public Wizard() {
        super();
        // Both lists start empty and are never replaced, so the getters and array copies below
        // never see a null collection.
        _pageList = new Vector();
        _modelBeanList = new Vector();
    }


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Appends a model bean.
     * 
     * @param vModelBean
     */
    public void addModelBean(
            final com.sun.netstorage.mgmt.ui.framework.wizard.model.ModelBean vModelBean
    ) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end of the list. Vector stores null and duplicate beans exactly as given.
        _modelBeanList.addElement(vModelBean);
    }

    /**
     * Inserts a model bean at the given index.
     * 
     * @param index
     * @param vModelBean
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addModelBean(
            final int index,
            final com.sun.netstorage.mgmt.ui.framework.wizard.model.ModelBean vModelBean
    ) throws java.lang.IndexOutOfBoundsException {
        // insertElementAt shifts the bean at index and every later bean up by one. Vector throws
        // ArrayIndexOutOfBoundsException for an index below 0 or above the current size, and an
        // index equal to the size appends.
        _modelBeanList.insertElementAt(vModelBean, index);
    }

    /**
     * Appends a page.
     * 
     * @param vPage
     */
    public void addPage(
            final Page vPage)
    throws java.lang.IndexOutOfBoundsException {
        // The list order is the order pages are held and marshaled in. During unmarshaling, the
        // Castor handler appends through this method, one page per element.
        _pageList.addElement(vPage);
    }

    /**
     * Inserts a page at the given index.
     * 
     * @param index
     * @param vPage
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPage(
            final int index,
            final Page vPage)
    throws java.lang.IndexOutOfBoundsException {
        // insertElementAt shifts the page at index and every later page up by one. An index equal
        // to the size appends, and an index below 0 or above the size throws
        // ArrayIndexOutOfBoundsException.
        _pageList.insertElementAt(vPage, index);
    }

    /**
     * @return an Enumeration over all elements of this
     * collection
     */
    public java.util.Enumeration enumerateModelBean(
    ) {
        // The Enumeration reads the live Vector, so adding or removing beans while iterating
        // changes what it returns.
        return _modelBeanList.elements();
    }

    /**
     * @return an Enumeration over all elements of this
     * collection
     */
    public java.util.Enumeration enumeratePage(
    ) {
        // The Enumeration reads the live Vector, so changes to the page list during iteration show
        // through.
        return _pageList.elements();
    }

    /**
     * Returns the value of field 'mastheadImage'.
     * 
     * @return the value of field 'mastheadImage'.
     */
    public java.lang.String getMastheadImage(
    ) {
        return _mastheadImage;
    }

    /**
     * Returns the model bean at the given index.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public ModelBean getModelBean(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _modelBeanList.size())) {
            throw new IndexOutOfBoundsException();
            }
        
        return (ModelBean) _modelBeanList.elementAt(index);
    }

    /**
     * Returns the contents of the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public ModelBean[] getModelBean(
) {
        // Builds a fresh array on each call. Changing its slots does not alter the list, but the
        // beans themselves are shared. Three beans give an array of length 3 in list order, and an
        // empty list gives a zero-length array, never null.
        int size = _modelBeanList.size();
        ModelBean[] array = new ModelBean[size];
        for (int index = 0; index < size; index++) {
            array[index] = (ModelBean) _modelBeanList.elementAt(index);
        }
        return array;
    }

    /**
     * @return the size of this collection
     */
    public int getModelBeanCount(
    ) {
        return _modelBeanList.size();
    }

    /**
     * Returns the page at the given index.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Page getPage(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _pageList.size())) {
            throw new IndexOutOfBoundsException();
            }
        
        return (Page) _pageList.elementAt(index);
    }

    /**
     * Returns the contents of the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Page[] getPage(
) {
        // Builds a fresh array on each call, in list order. Its length equals getPageCount(), and
        // an empty list gives a zero-length array rather than null.
        int size = _pageList.size();
        Page[] array = new Page[size];
        for (int index = 0; index < size; index++) {
            array[index] = (Page) _pageList.elementAt(index);
        }
        return array;
    }

    /**
     * @return the size of this collection
     */
    public int getPageCount(
    ) {
        return _pageList.size();
    }

    /**
     * Returns the value of field 'resourceBundle'.
     * 
     * @return the value of field 'resourceBundle'.
     */
    public java.lang.String getResourceBundle(
    ) {
        return _resourceBundle;
    }

    /**
     * Returns the value of field 'title'.
     * 
     * @return the value of field 'title'.
     */
    public Title getTitle(
    ) {
        return _title;
    }

    /**
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false. Any other exception thrown during validation
            // still propagates to the caller.
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if
     * marshaling fails
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor marshals this object using the rules declared in WizardDescriptor: element and
        // attribute names, and which fields are required.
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
     * @throws org.exolab.castor.xml.MarshalException if
     * marshaling fails
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllModelBean(
    ) {
        _modelBeanList.removeAllElements();
    }

    public void removeAllPage(
    ) {
        _pageList.removeAllElements();
    }

    /**
     * @param index
     * @return the element removed from the collection
     */
    public ModelBean removeModelBean(
            final int index) {
        // The element is read before removal so it can be returned. Both Vector calls throw for an
        // index outside 0 to size-1, and the list is left unchanged when they do.
        java.lang.Object obj = _modelBeanList.elementAt(index);
        _modelBeanList.removeElementAt(index);
        return (ModelBean) obj;
    }

    /**
     * @param index
     * @return the element removed from the collection
     */
    public Page removePage(
            final int index) {
        // The page is read before removal so it can be returned. An index outside 0 to size-1
        // throws, and the list is left unchanged.
        java.lang.Object obj = _pageList.elementAt(index);
        _pageList.removeElementAt(index);
        return (Page) obj;
    }

    /**
     * Sets the value of field 'mastheadImage'.
     * 
     * @param mastheadImage the value of field 'mastheadImage'.
     */
    public void setMastheadImage(
            final java.lang.String mastheadImage) {
        this._mastheadImage = mastheadImage;
    }

    /**
     * Replaces the model bean at the given index.
     * 
     * @param index
     * @param vModelBean
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setModelBean(
            final int index,
            final ModelBean vModelBean)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _modelBeanList.size())) {
            throw new IndexOutOfBoundsException();
            }
        
        _modelBeanList.setElementAt(vModelBean, index);
    }

    /**
     * Replaces all model beans with the given ones.
     * 
     * @param vModelBeanArray
     */
    public void setModelBean(
            final ModelBean[] vModelBeanArray) {
        //-- copy array
        _modelBeanList.removeAllElements();
        // The old beans are cleared before the array is read. A null array therefore throws
        // NullPointerException after the list is already empty. Null elements inside the array are
        // kept.
        for (int i = 0; i < vModelBeanArray.length; i++) {
            _modelBeanList.addElement(vModelBeanArray[i]);
        }
    }

    /**
     * Replaces the page at the given index.
     * 
     * @param index
     * @param vPage
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPage(
            final int index,
            final Page vPage)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _pageList.size())) {
            throw new IndexOutOfBoundsException();
            }
        
        _pageList.setElementAt(vPage, index);
    }

    /**
     * Replaces all pages with the given ones.
     * 
     * @param vPageArray
     */
    public void setPage(
            final Page[] vPageArray) {
        //-- copy array
        _pageList.removeAllElements();
        // The old pages are cleared before the array is read, so a null array leaves the list
        // empty and then throws. Null elements inside the array are copied as they are.
        for (int i = 0; i < vPageArray.length; i++) {
            _pageList.addElement(vPageArray[i]);
        }
    }

    /**
     * Sets the value of field 'resourceBundle'.
     * 
     * @param resourceBundle the value of field 'resourceBundle'.
     */
    public void setResourceBundle(
            final java.lang.String resourceBundle) {
        this._resourceBundle = resourceBundle;
    }

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(
            final Title title) {
        this._title = title;
    }

    /**
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if
     * unmarshaling fails
     * @throws org.exolab.castor.xml.ValidationException if the
     * result is an invalid instance according to the schema
     * @return the unmarshaled Wizard
     */
    public static com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Wizard from the reader according to WizardDescriptor. Malformed XML
        // surfaces as MarshalException.
        return (com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard) Unmarshaller.unmarshal(com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call. It checks the rules declared in
        // WizardDescriptor: mastheadImage, resourceBundle and title are required, and there must
        // be at least one page.
        Validator validator = new Validator();
        validator.validate(this);
    }
    
    
}
