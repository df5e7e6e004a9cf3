package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.math.BigInteger;
import java.util.Date;

/**
 * LogicalFile bean class.
 * <p>
 * This class represents CIM_LogicalFile in DMTF CIM schema.
 *   The LogicalFile class is a container for various subclasses that define 
 *   sets of files (with common characteristics) for different platforms and 
 *   functions. Files capture non-executable, containers of data and scripts. 
 *   Files live in a LocalFileSystem. Just as a LocalFileSystem is hosted on a 
 *   particular OperatingSystem, so are the files it makes accessible. Note that 
 *   files are distinguished from directories in that there is no information about 
 *   their data elements. Also note, that some file systems will not actually 
 *   instantiate the associations of LogicalFile to the directories under which they 
 *   exist. In these FileSystems, a search for files will return LogicalFiles that 
 *   are instantiated for all files in a given directory. 
 * <p>
 * A File can be created from this class, or from one of its subclasses, 
 *   depending on the type of file. When creating a File, instances of 
 *   FileSpecification can be specified for the file. The specification is used 
 *   to identify a matching File, based on one or more criteria -such as a file 
 *   name or time stamp.
 *   
 * <p>Common usage:
 *  <pre>
 * LogicalFile bean = new LogicalFile();
 * bean.populate();
 * ...
 * </pre>
 *
 * @see DataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.LogicalElement
 */

public class LogicalFile extends LogicalElement {  
    /**
     * Constructor with given Delphi object.
     *  
     * @param delphi Delphi object. Cannot be null.
     */
    public LogicalFile(Delphi delphi) {
        // The name "CIM_LogicalFile" becomes the bean name unless a subclass supplies its own
        // through the protected constructor.
        this("CIM_LogicalFile", delphi);
    }

    /**
     * Constructor.
     */
    public LogicalFile() {
        // Passing a null Delphi is allowed by the extension constructor that this delegates to.
        this("CIM_LogicalFile", null);
    }


    /**
     * (Recommended) Extension constructor.
     * <p>
     *   This constructor allows the subclass to pass in its class name 
     *   and getBeanName() returns it instead of CIM_LogicalFile. 
     *
     * @param className name of the subclass. Should not be null.
     * @param delphi Delphi object. Can be null.
     */
    protected LogicalFile(String className, Delphi delphi) {
        // Keys from LogicalElement and its superclasses are set by super() first; the six names
        // added below extend that key set.
        super(className, delphi);
      
        // initialize primary key
        keyNames.add("CSCreationClassName");
        // All six key properties together identify one file, scoped by computer system, file
        // system, creation class and name. Leaving any of them unset leaves the key incomplete.
        keyNames.add("CSName");
        keyNames.add("CreationClassName");
        keyNames.add("FSCreationClassName");
        keyNames.add("FSName");
        keyNames.add("Name");
        // The flag is set only after every key name has been added, so key handling never sees a
        // partial list.
        keyNamesInitialized = true;

        // Set bean version
        m_BeanVersion = "0.49";
    }

    
    /**
     * Gets the value of property CSCreationClassName
     *  <p>The CreationClassName of the scoping system.
     *  @return the property value
     */
    public String getCSCreationClassName() {
        // This is part of the primary key, so it has to be set before the bean can be identified
        // in the store.
        return (String)getProperty("CSCreationClassName");
    }


    /** 
     * Sets the value of property CSCreationClassName
     *  <p>The CreationClassName of the scoping system.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setCSCreationClassName(String value)
        throws DelphiException {
        setProperty("CSCreationClassName", value);
    }

    /**
     * Gets the value of property CSName
     *  <p>The Name of the scoping system.
     *  @return the property value
     */
    public String getCSName() {
        return (String)getProperty("CSName");
    }


    /** 
     * Sets the value of property CSName
     *  <p>The Name of the scoping system.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setCSName(String value)
        throws DelphiException {
        setProperty("CSName", value);
    }

    /**
     * Gets the value of property CompressionMethod
     *  <p>Description: This is a string indicating the compression method 
     *  used on this file or directory. For Windows based systems, valid 
     *  values for compression could be 'None','System', etc.
     *  @return the property value
     */
    public String getCompressionMethod() {
        return (String)getProperty("CompressionMethod");
    }


    /** 
     * Sets the value of property CompressionMethod
     *  <p>Description: This is a string indicating the compression method 
     *  used on this file or directory. For Windows based systems, valid 
     *  values for compression could be 'None','System', etc.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setCompressionMethod(String value)
        throws DelphiException {
        setProperty("CompressionMethod", value);
    }

    /**
     * Gets the value of property CreationClassName
     *  <p>CreationClassName indicates the name of the class or the subclass 
     *  used in the creation of an instance. When used with the other key 
     *  properties of this class, this property allows all instances of this 
     *  class and its subclasses to be uniquely identified.
     *  @return the property value
     */
    public String getCreationClassName() {
        // CreationClassName is a key property, so subclasses that store a different creation class
        // get a separate identity from plain LogicalFile rows.
        return (String)getProperty("CreationClassName");
    }


    /** 
     * Sets the value of property CreationClassName
     *  <p>CreationClassName indicates the name of the class or the subclass 
     *  used in the creation of an instance. When used with the other key 
     *  properties of this class, this property allows all instances of this 
     *  class and its subclasses to be uniquely identified.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setCreationClassName(String value)
        throws DelphiException {
        setProperty("CreationClassName", value);
    }

    /**
     * Gets the value of property CreationDate
     *  <p>Description: CreationDate specifies when the file was created.
     *  @return the property value
     */
    public Date getCreationDate() {
        return (Date)getProperty("CreationDate");
    }


    /** 
     * Sets the value of property CreationDate
     *  <p>Description: CreationDate specifies when the file was created.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setCreationDate(Date value)
        throws DelphiException {
        setProperty("CreationDate", value);
    }

    /**
     * Gets the value of property ESMClassName
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }


    /** 
     * Sets the value of property ESMClassName
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMClassName(String value)
        throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Gets the value of property ESMObjectPath
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }


    /** 
     * Sets the value of property ESMObjectPath
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMObjectPath(String value)
        throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Gets the value of property EncryptionMethod
     *  <p>Description: This is a string indicating the encryption method 
     *  used on this file or directory. On Windows systems, valid values for encryption 
     *  might be 'None','System',etc.
     *  @return the property value
     */
    public String getEncryptionMethod() {
        return (String)getProperty("EncryptionMethod");
    }


    /** 
     * Sets the value of property EncryptionMethod
     *  <p>Description: This is a string indicating the encryption method 
     *  used on this file or directory. On Windows systems, valid values for encryption 
     *  might be 'None','System',etc.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setEncryptionMethod(String value)
        throws DelphiException {
        setProperty("EncryptionMethod", value);
    }

    /**
     * Gets the value of property Executable
     *  <p>Description: Executable is a boolean indicating whether or 
     *  not the file is executable.
     *  @return the property value
     */
    public Boolean getExecutable() {
        return (Boolean)getProperty("Executable");
    }


    /** 
     * Sets the value of property Executable
     *  <p>Description: Executable is a boolean indicating whether or 
     *  not the file is executable.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setExecutable(Boolean value)
        throws DelphiException {
        setProperty("Executable", value);
    }

    /**
     * Gets the value of property FSCreationClassName
     *  <p>The CreationClassName of the scoping filesystem.
     *  @return the property value
     */
    public String getFSCreationClassName() {
        return (String)getProperty("FSCreationClassName");
    }


    /** 
     * Sets the value of property FSCreationClassName
     *  <p>The CreationClassName of the scoping filesystem.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setFSCreationClassName(String value)
        throws DelphiException {
        setProperty("FSCreationClassName", value);
    }

    /**
     * Gets the value of property FSName
     *  <p>The Name of the scoping filesystem.
     *  @return the property value
     */
    public String getFSName() {
        // FSName is a key, so the same Name under two file systems gives two distinct beans.
        return (String)getProperty("FSName");
    }


    /** 
     * Sets the value of property FSName
     *  <p>The Name of the scoping filesystem.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setFSName(String value)
        throws DelphiException {
        setProperty("FSName", value);
    }

    /**
     * Gets the value of property FileSize
     *  <p>Description: This is a 64-bit integer indicating the size of this 
     *  file.
     *  @return the property value
     */
    public BigInteger getFileSize() {
        // The value is a BigInteger, so sizes beyond the range of long do not overflow in the
        // bean.
        return (BigInteger)getProperty("FileSize");
    }


    /** 
     * Sets the value of property FileSize
     *  <p>Description: This is a 64-bit integer indicating the size of this 
     *  file.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setFileSize(BigInteger value)
        throws DelphiException {
        setProperty("FileSize", value);
    }

    /**
     * Gets the value of property InUseCount
     *  <p>Description: Indicates the number of times this file is currently 
     *  open. Zero shall indicate that the file is not presently in use.
     *  @return the property value
     */
    public BigInteger getInUseCount() {
        // The value is a BigInteger, where zero means the file is not open; the bean itself does
        // not check that the value is non-negative.
        return (BigInteger)getProperty("InUseCount");
    }


    /** 
     * Sets the value of property InUseCount
     *  <p>Description: Indicates the number of times this file is currently 
     *  open. Zero shall indicate that the file is not presently in use.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setInUseCount(BigInteger value)
        throws DelphiException {
        setProperty("InUseCount", value);
    }

    /**
     * Gets the value of property LastAccessed
     *  <p>Description: Indicates when the file was last accessed.
     *  @return the property value
     */
    public Date getLastAccessed() {
        return (Date)getProperty("LastAccessed");
    }


    /** 
     * Sets the value of property LastAccessed
     *  <p>Description: Indicates when the file was last accessed.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setLastAccessed(Date value)
        throws DelphiException {
        setProperty("LastAccessed", value);
    }

    /**
     * Gets the value of property LastModified
     *  <p>Description: Indicates when the file was last modified. 
     *  @return the property value
     */
    public Date getLastModified() {
        return (Date)getProperty("LastModified");
    }


    /** 
     * Sets the value of property LastModified
     *  <p>Description: Indicates when the file was last modified. 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setLastModified(Date value)
        throws DelphiException {
        setProperty("LastModified", value);
    }

    /**
     * Gets the value of property Name
     *  <p>The Name property identifies the file by the combination of the 
     *  file's path and its filename and extension. The latter properties 
     *  correspond to the FileName and Extension properties defined in 
     *  this class, respectively. The string is constructed by concatenating 
     *  the value of Name, if not NULL, with the colon (':') delimiter, 
     *  and then the value of the FileName property, if not NULL, followed 
     *  by the period ('.') delimiter and then the value of the Extension 
     *  property, if not NULL. For example: the file c:\WBEM\ClassLib\SuperMIB.mof 
     *  would have the name c:\WBEM\ClassLib:SuperMIB.mof .
     *  @return the property value
     */
    public String getName() {
        // Name is the last key property; together with the scoping keys it identifies one file.
        return (String)getProperty("Name");
    }


    /** 
     * Sets the value of property Name
     *  <p>The Name property identifies the file by the combination of the 
     *  file's path and its filename and extension. The latter properties 
     *  correspond to the FileName and Extension properties defined in 
     *  this class, respectively. The string is constructed by concatenating 
     *  the value of Name, if not NULL, with the colon (':') delimiter, 
     *  and then the value of the FileName property, if not NULL, followed 
     *  by the period ('.') delimiter and then the value of the Extension 
     *  property, if not NULL. For example: the file c:\WBEM\ClassLib\SuperMIB.mof 
     *  would have the name c:\WBEM\ClassLib:SuperMIB.mof .
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setName(String value)
        throws DelphiException {
        setProperty("Name", value);
    }

    /**
     * Gets the value of property Readable
     *  <p>Description: Readable is a boolean indicating whether or not 
     *  the file is readable.
     *  @return the property value
     */
    public Boolean getReadable() {
        return (Boolean)getProperty("Readable");
    }


    /** 
     * Sets the value of property Readable
     *  <p>Description: Readable is a boolean indicating whether or not 
     *  the file is readable.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setReadable(Boolean value)
        throws DelphiException {
        setProperty("Readable", value);
    }

    /**
     * Gets the value of property UpdateTime
     *  <p>property description: 
     *  @return the property value
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /** 
     * Sets the value of property UpdateTime
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setUpdateTime(Date value)
        throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Gets the value of property Writeable
     *  <p>Description: Writeable is a boolean indicating whether or not 
     *  the file is writeable.
     *  @return the property value
     */
    public Boolean getWriteable() {
        return (Boolean)getProperty("Writeable");
    }


    /** 
     * Sets the value of property Writeable
     *  <p>Description: Writeable is a boolean indicating whether or not 
     *  the file is writeable.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setWriteable(Boolean value)
        throws DelphiException {
        setProperty("Writeable", value);
    }

    
    /**
     * Retrieves all FileStorage associations to this object.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of FileStorages.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public FileStorage[] getFileStorage(SortProperty[] sorts)
        throws DelphiException {
        // FileStorage is looked up with this file in the "PartComponent" role, which links the
        // file to its containing file system.
        DataBean[] elements = super.getAssociations(
             "CIM_FileStorage"
             ,"PartComponent"
             ,sorts
             ,true
             ,false
        );

        FileStorage[] results = new FileStorage[elements.length];
        for (int i = 0;i < elements.length; i++) {
            results[i] = (FileStorage)elements[i];
        }
   
        return results;
    }


    /**
     * Retrieves all FileSystem objects that are associated to this object
     * by FileStorage association.
     * 
     * @param sorts A set of ordering props. This can be null.
     *
     * @return A list of FileSystems.
     * @throws DelphiException
     *           If unable to retrieve the associations.
     */ 
    public FileSystem[] getInstancesByFileStorage(SortProperty[] sorts)
        throws DelphiException {
        // This returns the FileSystem beans at the other end of FileStorage; an empty array means
        // no file system is linked.
        DataBean[] elements = super.getInstancesBy(
            "CIM_FileStorage"
            ,"PartComponent"
            ,sorts
            ,true
            ,null);

        FileSystem[] results = new FileSystem[elements.length];
        for (int i = 0; i < elements.length; i++) {
            results[i] = (FileSystem)elements[i];
        }

        return results;
    }
        
    /**
     * Adds a bean instance of FileStorage, which creates an
     * relationship with the given FileSystem object.  
     * 
     * @return the FileStorage association.
     * @throws DelphiException if unable adds the association or setProperty fails.
     */ 
    public FileStorage addInstanceByFileStorage(FileSystem source)
        throws DelphiException {
        // The given FileSystem becomes the other end of a new FileStorage association, with this
        // file as "PartComponent".
        return (FileStorage)super.addInstanceBy(
            "CIM_FileStorage"
            ,"PartComponent"
            ,source);
    }
}
