/*
 * Maps AssetGrouping to the assetGrouping element, whose repeated navigationLink children become
 * the grouping's list of links.
 */
package com.sun.netstorage.mgmt.ui.framework;

/**
 * Castor descriptor that maps AssetGrouping to the "assetGrouping" element.
 */
public class AssetGroupingDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public AssetGroupingDescriptor() {
        super();
        setNameSpaceURI("http://www.sun.com/StorageONE/esm");
        setXMLName("assetGrouping");
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(NavigationLink.class, "_navigationLinkList", "navigationLink",
            org.exolab.castor.xml.NodeType.Element);
        // Marked multivalued so that every navigationLink child lands in the one list instead of
        // overwriting the last.
        desc.setMultivalued(true);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                AssetGrouping target = (AssetGrouping) object;
                return target.getNavigationLink();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                AssetGrouping target = (AssetGrouping) object;
                // Appends one link for each element read; for example, three navigationLink
                // children give a count of 3, in document order.
                target.addNavigationLink((NavigationLink) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies the empty NavigationLink that Castor fills from the child element.
                return new NavigationLink();
            }
        });
        addFieldDescriptor(desc);
    }

    /**
     * Ties this descriptor to AssetGrouping.
     */
    public java.lang.Class getJavaClass() {
        return AssetGrouping.class;
    }
}
