package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 *
 * Interface that all <tt>CIMBeans</tt>s must implement.
 * It allows for translation between <tt>CIMBeans</tt>
 * and <tt>CIMInstances</tt>.  It also defines 
 * functionality for translating to and from XML.
 */
public interface CIMBean extends Serializable {

    /**
     * Set <tt>CIMBeans</tt> elements from <tt>CIMInstance</tt>.
     *
     * @param inst The <tt>CIMInstance</tt> to read from.
     * @exception CIMException WBEM related exception.
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException;

    /**
     * Set <tt>CIMInstance</tt> elements from <tt>CIMBeans</tt>.
     * If specified, sets only local (not inherited) elements.
     *
     * @param localOnly Whether to set only local elements.
     * @param inst The <tt>CIMInstance</tt> to set elements in.
     * @exception CIMException WBEM related exception.
     */
    public void writeCIMInstance(CIMInstance inst, boolean localOnly) 
	throws CIMException;

    /**
     * Set <tt>CIMInstance</tt> elements from <tt>CIMBeans</tt>.
     *
     * @param inst The <tt>CIMInstance</tt> to set elements in.
     * @exception CIMException WBEM related exception.
     */
    public void writeCIMInstance(CIMInstance inst) throws CIMException;

    /**
     * Creates a <tt>CIMInstance</tt> from this <tt>CIMBean</tt>.
     *
     * @return The <tt>CIMInstance</tt> representation of the bean.
     * @exception CIMException WBEM related exception.
     */
    public CIMInstance toCIMInstance() throws CIMException;

    /**
     * Creates a <tt>CIMObjectPath</tt> from this <tt>CIMBean</tt>.
     *
     * @return The <tt>CIMObjectPath</tt> for the bean.
     */
    public CIMObjectPath getCIMObjectPath();

    /**
     * Creates a set of <tt>Properties</tt> that represents this <tt>CIMBean</tt>.
     * @return a set of <tt>Properties</tt> that represents this <tt>CIMBean</tt>.
     */
    public Properties toProperties();


    /**
     * Initializes the properties of a <tt>CIMBean</tt> from 
     * a <tt>Properties</tt> instance.
     * @param props the Properties instance
     */
    public void fromProperties(Properties props);

    /**
     * Creates an XML representation of this bean and its descendants.
     *
     * @return The bean converted to XML
     */
    public String toBeanXML();

    /**
     * Read in the property names and values from the bean.
     */
    public void readPropertyValues(Map map);

    /**
     * Read in the property names for this bean.
     */
    public void readPropertyNames(Set set);
}
