package com.sun.netstorage.mgmt.ui.framework;

/**
 * Class TableLinkType.
 * 
 */
public abstract class TableLinkType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _useNavigationMappings;

    /**
     * keeps track of state for field: _useNavigationMappings
     */
    private boolean _has_useNavigationMappings;

    /**
     * linkColumnName is declared a required element by TableLinkTypeDescriptor, so validate()
     * fails while this field is null.
     */
    private java.lang.String _linkColumnName;

    private java.lang.String _linkPage;

    private Action _action;

    private LinkAttributeArray _linkAttributeArray;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableLinkType() {
        super();
    } //-- com.sun.netstorage.mgmt.ui.framework.TableLinkType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteUseNavigationMappings
     * 
     */
    public void deleteUseNavigationMappings()
    {
        // Only the "has" flag is cleared. The stored boolean keeps its last value, so
        // getUseNavigationMappings() can still return true after this call. The descriptor's
        // handler checks the flag, not the value, to decide whether the attribute is written at
        // all.
        this._has_useNavigationMappings= false;
    } //-- void deleteUseNavigationMappings() 

    /**
     * Returns the value of field 'action'.
     * 
     * @return the value of field 'action'.
     */
    public Action getAction()
    {
        return this._action;
    } //-- Action getAction() 

    /**
     * Returns the value of field 'linkAttributeArray'.
     * 
     * @return the value of field 'linkAttributeArray'.
     */
    public LinkAttributeArray getLinkAttributeArray()
    {
        return this._linkAttributeArray;
    } //-- LinkAttributeArray getLinkAttributeArray() 

    /**
     * Returns the value of field 'linkColumnName'.
     * 
     * @return the value of field 'linkColumnName'.
     */
    public java.lang.String getLinkColumnName()
    {
        return this._linkColumnName;
    } //-- java.lang.String getLinkColumnName() 

    /**
     * Returns the value of field 'linkPage'.
     * 
     * @return the value of field 'linkPage'.
     */
    public java.lang.String getLinkPage()
    {
        return this._linkPage;
    } //-- java.lang.String getLinkPage() 

    /**
     * Returns the value of field 'useNavigationMappings'.
     * 
     * @return the value of field 'useNavigationMappings'.
     */
    public boolean getUseNavigationMappings()
    {
        // Returns false both when the field was never set and when it was set to false. Use
        // hasUseNavigationMappings() to tell those two cases apart.
        return this._useNavigationMappings;
    } //-- boolean getUseNavigationMappings() 

    /**
     * Method hasUseNavigationMappings
     * 
     * 
     * 
     * @return true if useNavigationMappings has been set
     */
    public boolean hasUseNavigationMappings()
    {
        return this._has_useNavigationMappings;
    } //-- boolean hasUseNavigationMappings() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false. Any other runtime exception thrown from
        // validate() still reaches the caller.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public abstract void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;

    /**
     * Method marshal
     * 
     * @param handler
     */
    public abstract void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException;

    /**
     * Sets the value of field 'action'.
     * 
     * @param action the value of field 'action'.
     */
    public void setAction(Action action)
    {
        this._action = action;
    } //-- void setAction(Action) 

    /**
     * Sets the value of field 'linkAttributeArray'.
     * 
     * @param linkAttributeArray the value of field
     * 'linkAttributeArray'.
     */
    public void setLinkAttributeArray(LinkAttributeArray linkAttributeArray)
    {
        this._linkAttributeArray = linkAttributeArray;
    } //-- void setLinkAttributeArray(LinkAttributeArray) 

    /**
     * Sets the value of field 'linkColumnName'.
     * 
     * @param linkColumnName the value of field 'linkColumnName'.
     */
    public void setLinkColumnName(java.lang.String linkColumnName)
    {
        this._linkColumnName = linkColumnName;
    } //-- void setLinkColumnName(java.lang.String) 

    /**
     * Sets the value of field 'linkPage'.
     * 
     * @param linkPage the value of field 'linkPage'.
     */
    public void setLinkPage(java.lang.String linkPage)
    {
        this._linkPage = linkPage;
    } //-- void setLinkPage(java.lang.String) 

    /**
     * Sets the value of field 'useNavigationMappings'.
     * 
     * @param useNavigationMappings the value of field
     * 'useNavigationMappings'.
     */
    public void setUseNavigationMappings(boolean useNavigationMappings)
    {
        this._useNavigationMappings = useNavigationMappings;
        // The flag is set even when the value is false, so an explicit false is still marshalled
        // as an attribute rather than dropped as unset.
        this._has_useNavigationMappings = true;
    } //-- void setUseNavigationMappings(boolean) 

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Validates this object against the descriptor-driven rules. For example, a missing
        // linkColumnName raises ValidationException here.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 


}
