package com.sun.jade.cim.util;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * Interface that classes translatable into and out of
 * <tt>CIMInstances</tt> must implement.
 *
 */
public interface CIMConvertable
{
    /**
     * Set <tt>CIMInstance</tt> elements from <tt>CIMBeans</tt>.
     *
     * @param inst The <tt>CIMInstance</tt> to set elements in.
     * @exception CIMException WBEM related exception.
     */
    public void writeCIMInstance(CIMInstance inst) throws CIMException;

    /**
     * Set <tt>CIMBean</tt> elements from <tt>CIMInstance</tt>.
     *
     * @param inst The <tt>CIMInstance</tt> to read.
     * @exception CIMException WBEM related exception.
     */
    public void readCIMInstance(CIMInstance inst) throws CIMException;
}
