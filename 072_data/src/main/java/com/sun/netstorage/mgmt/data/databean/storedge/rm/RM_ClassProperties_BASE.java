/*
 * Holds one StorEdge_RM_ClassProperties record, a named property of a named class with many
 * descriptive fields, and links it to other records through three association beans. Its key is
 * className plus propertyName, so the same property name under two classes gives two records.
 * Plain values go through getProperty and setProperty by name. The association methods pass an
 * association bean name and the role PropertyName to the inherited getAssociations, getInstancesBy
 * and addInstanceBy and cast the generic results. RM_ClassProperties extends this class with
 * custom-attribute helpers built on these accessors.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_ClassProperties_BASE
    extends BaseDataBean
{
    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public RM_ClassProperties_BASE(Delphi delphi) {
        // Fixes the bean name; RM_ClassProperties reaches this constructor through super(_delphi),
        // so it keeps this name too.
        this("StorEdge_RM_ClassProperties", delphi);
    }

    /**
     * Same setup with no Delphi context.
     */
    public RM_ClassProperties_BASE() {
        this("StorEdge_RM_ClassProperties", null);
    }

    /**
     * Protected so a subclass can supply a different bean name while inheriting these key names.
     */
    protected RM_ClassProperties_BASE(String beanName, Delphi delphi) {
        super(beanName, delphi);

        // Key names use the lowercase-first spelling of the accessors below, unlike
        // RM_ClassProperty, whose keys are ClassName and PropertyName.
        keyNames.add("className");
        keyNames.add("propertyName");

        keyNamesInitialized = true;

        m_BeanVersion = "0.49";

    }

    //--------------------------------------------------
    // Property Methods
    //--------------------------------------------------

    public String getESMClassName() {
        // ESMClassName, ESMObjectPath and UpdateTime use capitalised property names, while the
        // fields from cardinality on are lowercase-first; each accessor must pass the exact
        // spelling the store uses.
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String x) throws DelphiException {
        setProperty("ESMClassName", x);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String x) throws DelphiException {
        setProperty("ESMObjectPath", x);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date x) throws DelphiException {
        setProperty("UpdateTime", x);
    }

    public String getCardinality() {
        return (String) getProperty("cardinality");
    }

    public void setCardinality(String x) throws DelphiException {
        setProperty("cardinality", x);
    }

    public String getClassName() {
        return (String) getProperty("className");
    }

    public void setClassName(String x) throws DelphiException {
        setProperty("className", x);
    }

    public String getColumnName() {
        return (String) getProperty("columnName");
    }

    /**
     * RM_ClassProperties.addCustomAttribute sets this to X_ followed by the derived property name:
     * display name "Cost Center #2" keeps only letters and digits, giving propertyName CostCenter2
     * and columnName X_CostCenter2.
     */
    public void setColumnName(String x) throws DelphiException {
        setProperty("columnName", x);
    }

    /**
     * columnSeq, dataLength and dataPrecision are held as Short, so these setters cannot carry
     * values outside -32768 to 32767.
     */
    public Short getColumnSeq() {
        return (Short) getProperty("columnSeq");
    }

    public void setColumnSeq(Short x) throws DelphiException {
        setProperty("columnSeq", x);
    }

    public String getColumnStyleName() {
        return (String) getProperty("columnStyleName");
    }

    public void setColumnStyleName(String x) throws DelphiException {
        setProperty("columnStyleName", x);
    }

    public String getConstraintName() {
        return (String) getProperty("constraintName");
    }

    public void setConstraintName(String x) throws DelphiException {
        setProperty("constraintName", x);
    }

    public String getConstraintText() {
        return (String) getProperty("constraintText");
    }

    public void setConstraintText(String x) throws DelphiException {
        setProperty("constraintText", x);
    }

    public String getConversionFunction() {
        return (String) getProperty("conversionFunction");
    }

    public void setConversionFunction(String x) throws DelphiException {
        setProperty("conversionFunction", x);
    }

    public Short getDataLength() {
        return (Short) getProperty("dataLength");
    }

    public void setDataLength(Short x) throws DelphiException {
        setProperty("dataLength", x);
    }

    public Short getDataPrecision() {
        return (Short) getProperty("dataPrecision");
    }

    public void setDataPrecision(Short x) throws DelphiException {
        setProperty("dataPrecision", x);
    }

    public String getDefaultValue() {
        return (String) getProperty("defaultValue");
    }

    public void setDefaultValue(String x) throws DelphiException {
        setProperty("defaultValue", x);
    }

    public String getDisplayName() {
        return (String) getProperty("displayName");
    }

    public void setDisplayName(String x) throws DelphiException {
        setProperty("displayName", x);
    }

    public String getFkColumnName() {
        return (String) getProperty("fkColumnName");
    }

    public void setFkColumnName(String x) throws DelphiException {
        setProperty("fkColumnName", x);
    }

    public String getFkTableName() {
        return (String) getProperty("fkTableName");
    }

    public void setFkTableName(String x) throws DelphiException {
        setProperty("fkTableName", x);
    }

    public Boolean getIsArray() {
        return (Boolean) getProperty("isArray");
    }

    public void setIsArray(Boolean x) throws DelphiException {
        setProperty("isArray", x);
    }

    public Boolean getIsConstrained() {
        return (Boolean) getProperty("isConstrained");
    }

    public void setIsConstrained(Boolean x) throws DelphiException {
        setProperty("isConstrained", x);
    }

    public Boolean getIsDeleteCascade() {
        return (Boolean) getProperty("isDeleteCascade");
    }

    public void setIsDeleteCascade(Boolean x) throws DelphiException {
        setProperty("isDeleteCascade", x);
    }

    public Boolean getIsEncrypted() {
        return (Boolean) getProperty("isEncrypted");
    }

    public void setIsEncrypted(Boolean x) throws DelphiException {
        setProperty("isEncrypted", x);
    }

    public Boolean getIsEsmId() {
        return (Boolean) getProperty("isEsmId");
    }

    public void setIsEsmId(Boolean x) throws DelphiException {
        setProperty("isEsmId", x);
    }

    /**
     * RM_ClassProperties.IsCustomAttribute calls booleanValue() on this and on getIsLocal, so it
     * throws NullPointerException if either getter returns null.
     */
    public Boolean getIsFactory() {
        return (Boolean) getProperty("isFactory");
    }

    /**
     * RM_ClassProperties.setIsCustomAttribute writes isLocal true, isFactory false and isFromMof
     * false; IsCustomAttribute then reports true because it needs exactly isLocal true and
     * isFactory false.
     */
    public void setIsFactory(Boolean x) throws DelphiException {
        setProperty("isFactory", x);
    }

    public Boolean getIsFromMof() {
        return (Boolean) getProperty("isFromMof");
    }

    public void setIsFromMof(Boolean x) throws DelphiException {
        setProperty("isFromMof", x);
    }

    public Boolean getIsHistory() {
        return (Boolean) getProperty("isHistory");
    }

    public void setIsHistory(Boolean x) throws DelphiException {
        setProperty("isHistory", x);
    }

    public Boolean getIsLocal() {
        return (Boolean) getProperty("isLocal");
    }

    public void setIsLocal(Boolean x) throws DelphiException {
        setProperty("isLocal", x);
    }

    public Boolean getIsNullable() {
        return (Boolean) getProperty("isNullable");
    }

    public void setIsNullable(Boolean x) throws DelphiException {
        setProperty("isNullable", x);
    }

    public Boolean getIsPrimaryKey() {
        return (Boolean) getProperty("isPrimaryKey");
    }

    public void setIsPrimaryKey(Boolean x) throws DelphiException {
        setProperty("isPrimaryKey", x);
    }

    public Boolean getIsReadOnly() {
        return (Boolean) getProperty("isReadOnly");
    }

    public void setIsReadOnly(Boolean x) throws DelphiException {
        setProperty("isReadOnly", x);
    }

    public Boolean getIsUnique() {
        return (Boolean) getProperty("isUnique");
    }

    public void setIsUnique(Boolean x) throws DelphiException {
        setProperty("isUnique", x);
    }

    public Boolean getIsVisible() {
        return (Boolean) getProperty("isVisible");
    }

    public void setIsVisible(Boolean x) throws DelphiException {
        setProperty("isVisible", x);
    }

    public String getMofDataType() {
        return (String) getProperty("mofDataType");
    }

    public void setMofDataType(String x) throws DelphiException {
        setProperty("mofDataType", x);
    }

    public String getPropertyName() {
        return (String) getProperty("propertyName");
    }

    /**
     * RM_ClassProperties.getDescriptionQualifier copies className and propertyName into the
     * qualifier it looks up, so addCustomAttribute sets the property name before setDescription;
     * reversing that order would look up the description under the previous name.
     */
    public void setPropertyName(String x) throws DelphiException {
        setProperty("propertyName", x);
    }

    public String getReferenceClassName() {
        return (String) getProperty("referenceClassName");
    }

    public void setReferenceClassName(String x) throws DelphiException {
        setProperty("referenceClassName", x);
    }

    public String getViewColumnName() {
        return (String) getProperty("viewColumnName");
    }

    public void setViewColumnName(String x) throws DelphiException {
        setProperty("viewColumnName", x);
    }

    //--------------------------------------------------
    // Associated Bean Methods
    //--------------------------------------------------

    public RM_ClassProperty[] getRM_ClassProperty(SortProperty[] sort)
        throws DelphiException
    {
        // PropertyName is the role this bean plays in the link: RM_ClassProperty stores an
        // RM_ClassProperties under PropertyName and an RM_Classes under ClassName. This fetches
        // the links whose PropertyName end is this bean, passing sort through unchanged.
        DataBean[] tempDBs =
            super.getAssociations("StorEdge_RM_ClassProperty", "PropertyName",
                                  sort, true, false);

        // Each element is cast one by one, so a typed array is returned whatever array the base
        // call built; an empty result gives an empty array, and an element of another class throws
        // ClassCastException.
        RM_ClassProperty[] beans = new RM_ClassProperty[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i++) {
            beans[i] = (RM_ClassProperty) tempDBs[i];
        }
        return beans;
    }

    public RM_Classes[] getInstancesByRM_ClassProperty(SortProperty[] sort)
        throws DelphiException
    {
        // Fetches the beans at the other end of the same association; in RM_ClassProperty that end
        // is ClassName, an RM_Classes, which is why each result is cast to it.
        DataBean[] tempDBs =
            super.getInstancesBy("StorEdge_RM_ClassProperty", "PropertyName",
                                 sort, true, null);

        RM_Classes[] beans = new RM_Classes[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i ++) {
            beans[i] = (RM_Classes) tempDBs[i];
        }

        return beans;
    }

    public RM_ClassProperty addInstanceByRM_ClassProperty(RM_Classes remote)
        throws DelphiException
    {
        // Creates the link between this bean, in the PropertyName role, and remote; the returned
        // DataBean is cast to the association type.
        DataBean address =
            super.addInstanceBy("StorEdge_RM_ClassProperty", "PropertyName",
                                remote);

        return (RM_ClassProperty) address;
    }

    public RM_PropertyQualifier[] getRM_PropertyQualifier(SortProperty[] sort)
        throws DelphiException
    {
        // Same pattern for RM_PropertyQualifier links, again with this bean in the PropertyName
        // role.
        DataBean[] tempDBs =
            super.getAssociations("StorEdge_RM_PropertyQualifier", "PropertyName",
                                  sort, true, false);

        RM_PropertyQualifier[] beans = new RM_PropertyQualifier[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i++) {
            beans[i] = (RM_PropertyQualifier) tempDBs[i];
        }
        return beans;
    }

    public RM_PropertyQualifiers[] getInstancesByRM_PropertyQualifier(SortProperty[] sort)
        throws DelphiException
    {
        // Far-end beans of the qualifier links are cast to RM_PropertyQualifiers.
        DataBean[] tempDBs =
            super.getInstancesBy("StorEdge_RM_PropertyQualifier", "PropertyName",
                                 sort, true, null);

        RM_PropertyQualifiers[] beans = new RM_PropertyQualifiers[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i ++) {
            beans[i] = (RM_PropertyQualifiers) tempDBs[i];
        }

        return beans;
    }

    public RM_PropertyQualifier addInstanceByRM_PropertyQualifier(RM_PropertyQualifiers remote)
        throws DelphiException
    {
        // Links remote to this bean through an RM_PropertyQualifier association.
        DataBean address =
            super.addInstanceBy("StorEdge_RM_PropertyQualifier", "PropertyName",
                                remote);

        return (RM_PropertyQualifier) address;
    }

    public RM_PropertyEnum[] getRM_PropertyEnum(SortProperty[] sort)
        throws DelphiException
    {
        // Same pattern for RM_PropertyEnum links.
        DataBean[] tempDBs =
            super.getAssociations("StorEdge_RM_PropertyEnum", "PropertyName",
                                  sort, true, false);

        RM_PropertyEnum[] beans = new RM_PropertyEnum[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i++) {
            beans[i] = (RM_PropertyEnum) tempDBs[i];
        }
        return beans;
    }

    public RM_EnumValues[] getInstancesByRM_PropertyEnum(SortProperty[] sort)
        throws DelphiException
    {
        // Far-end beans of the enumeration links are cast to RM_EnumValues.
        DataBean[] tempDBs =
            super.getInstancesBy("StorEdge_RM_PropertyEnum", "PropertyName",
                                 sort, true, null);

        RM_EnumValues[] beans = new RM_EnumValues[tempDBs.length];
        for (int i = 0; i < tempDBs.length; i ++) {
            beans[i] = (RM_EnumValues) tempDBs[i];
        }

        return beans;
    }

    public RM_PropertyEnum addInstanceByRM_PropertyEnum(RM_EnumValues remote)
        throws DelphiException
    {
        // Links remote to this bean through an RM_PropertyEnum association.
        DataBean address =
            super.addInstanceBy("StorEdge_RM_PropertyEnum", "PropertyName",
                                remote);

        return (RM_PropertyEnum) address;
    }

}
