/*
 * Answers every StorageProfileInterface query with a fixed value: null for names, keys, lists, XML
 * and the CIM instance, 0 for numeric settings, and false for flags. The class has no fields, so a
 * value passed to a setter is dropped and the next getter still gives the default. The lifecycle
 * and XML-import methods do nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;

import java.util.ArrayList;
import java.util.Collection;

import javax.wbem.cim.CIMInstance;

// stub profile: getters return default values, setters do nothing
public class StorageProfile implements StorageProfileInterface {

    public StorageProfile() {
    }

    public String getName() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public int getSegmentSize() {
        return 0;
    }

    public boolean isReadAheadEnabled() {
        return false;
    }

    public int getRAIDLevel() {
        return 0;
    }

    public int getArrayType() {
        return 0;
    }

    public int getNumberOfDisks() {
        return 0;
    }

    public int getVirtualizationStrategy() {
        return 0;
    }

    public int getStripeSize() {
        return 0;
    }

    public boolean dedicatedSpareExists() {
        return false;
    }

    /**
     * Declares ConfigMgmtException but never throws it and always reports the profile as unused.
     */
    public boolean isInUse() throws ConfigMgmtException {
        return false;
    }

    public boolean isFactoryProfile() {
        return false;
    }

    /**
     * Ignores the context and saves nothing.
     */
    public void saveFromXML(ConfigContext context)
            throws ConfigMgmtException, BadParameterException {
    }


    /**
     * Returns null, not an empty list, so callers must check before iterating. getAssocVolumes
     * behaves the same way.
     */
    public ArrayList getAssocPools() throws ConfigMgmtException {
        return null;
    }

    public ArrayList getAssocVolumes() throws ConfigMgmtException {
        return null;
    }

    public Collection getKey() {
        return null;
    }

    public String getInstanceID() {
        return null;
    }

    public int getImportStatus() {
        return 0;
    }

    /**
     * Always false, even when targetProfile is this same object, so no two profiles ever compare
     * as having equal settings.
     */
    public boolean equalSettings(StorageProfileInterface targetProfile) {

        return false;
    }

    public String toXml()
    {
       return null;
    }

    /**
     * Each setter accepts any argument, including null or out-of-range numbers, and never throws
     * the BadParameterException it declares.
     */
    public void setName(String name) throws ConfigMgmtException, BadParameterException {}

    public void setDescription(String description) throws BadParameterException {}

    public void setSegmentSize(int segmentSize) throws BadParameterException {}

    public void setReadAhead(boolean readAheadEnabled) {}

    public void setRAIDLevel(int raidLevel) throws BadParameterException {}

    public void setArrayType(int arrayType) throws BadParameterException {

    }

    public void setNumberOfDisks(int numberOfDisks) throws BadParameterException
    {}


    public void setVirtualizationStrategy(int virtualizationStrategy) throws BadParameterException {

    }

    /**
     * The bare return leaves this method with no effect, like the empty setters around it.
     */
    public void setStripeSize(int stripeSize) throws BadParameterException {
        return;
    }

    public void setDedicatedSpare(boolean dedicatedSpareExists) {}


    public void init(ConfigContext context) throws ConfigMgmtException { }
    public void save() throws ConfigMgmtException { }
    public void reload() throws ConfigMgmtException { }

    public CIMInstance getInstance() {
        return null;
    }
}
