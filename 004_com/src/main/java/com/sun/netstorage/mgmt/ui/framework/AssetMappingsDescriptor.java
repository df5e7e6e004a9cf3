/*
 * Maps AssetMappings to the assetMappings element, whose only content is repeated assetGrouping
 * children.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps AssetMappings to the "assetMappings" element.
 */
public class AssetMappingsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AssetMappingsDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("assetMappings");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(AssetGrouping.class, "_assetGroupingList", "assetGrouping",
            org.exolab.castor.xml.NodeType.Element);
        // Marked multivalued so that all assetGrouping children collect in one list.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                AssetMappings target = (AssetMappings) object;
                // When writing, Castor emits one assetGrouping element per entry of this array
                // copy, in list order.
                return target.getAssetGrouping();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                AssetMappings target = (AssetMappings) object;
                // When reading, each grouping is appended as it is completed, so the list keeps
                // document order.
                target.addAssetGrouping((AssetGrouping) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // A new, empty AssetGrouping for Castor to fill, links included, from the child
                // element.
                return new AssetGrouping();
            }
        });
        addFieldDescriptor(desc);
    }

    public java.lang.Class getJavaClass() {
        return AssetMappings.class;
    }
}
