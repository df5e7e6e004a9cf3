/*
 * Tells Castor how Page maps to a page element: id and isFirstPage become attributes, and title,
 * stepText, stepHelp, stepInstruction, layout, onFinish and the nextPage list become child
 * elements. Each field gets an anonymous handler; getValue feeds marshalling from the bean's
 * getters, setValue stores unmarshalled values through its setters, and newInstance gives Castor
 * an empty child object to fill for element fields. The inside of each child element follows its
 * own class's mapping, as LayoutDescriptor does for layout.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model;

/**
 * Castor descriptor that maps Page to the "page" element.
 */
public class PageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    public PageDescriptor() {
        super();
        setXMLName("page");
        // Reused for each of the nine fields; each descriptor is complete before
        // addFieldDescriptor registers it, so reassigning desc afterwards leaves the registered
        // one intact.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getId();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setId((java.lang.String) value);
            }

            // Null because id is attribute text, not a child object.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Primitive boolean field; the handler passes it as a Boolean object in both directions.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_isFirstPage", "isFirstPage",
            org.exolab.castor.xml.NodeType.Attribute);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return (((Page) object).getIsFirstPage() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }

            // Unwraps the Boolean; a null or non-Boolean value throws rather than leaving the flag
            // false.
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setIsFirstPage(((java.lang.Boolean) value).booleanValue());
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        addFieldDescriptor(desc);

        // Title is a child element, so newInstance must return an object for Castor to fill before
        // setValue attaches it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Title.class, "_title", "title",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getTitle();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setTitle((Title) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Title();
            }
        });
        addFieldDescriptor(desc);

        // Same Title type as title but under its own element name, so each element gets its own
        // Title from newInstance.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Title.class, "_stepText", "stepText",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getStepText();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setStepText((Title) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Title();
            }
        });
        addFieldDescriptor(desc);

        // A third Title field; only the XML name and the getter and setter pair differ from the
        // two above.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Title.class, "_stepHelp", "stepHelp",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getStepHelp();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setStepHelp((Title) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Title();
            }
        });
        addFieldDescriptor(desc);

        // The StepInstruction is created here, filled by its own class's mapping, then attached
        // through setStepInstruction.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(StepInstruction.class, "_stepInstruction", "stepInstruction",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getStepInstruction();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setStepInstruction((StepInstruction) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new StepInstruction();
            }
        });
        addFieldDescriptor(desc);

        // Castor fills the new Layout using LayoutDescriptor, rows included, before setLayout
        // stores it.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Layout.class, "_layout", "layout",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getLayout();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setLayout((Layout) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Layout();
            }
        });
        addFieldDescriptor(desc);

        // A single onFinish element; the OnFinish created here is filled from its modelReference
        // attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(OnFinish.class, "_onFinish", "onFinish",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                return ((Page) object).getOnFinish();
            }

            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).setOnFinish((OnFinish) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new OnFinish();
            }
        });
        addFieldDescriptor(desc);

        // The field name is the Vector, but values move one NextPage at a time through addNextPage
        // and as an array through getNextPage.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(NextPage.class, "_nextPageList", "nextPage",
            org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) {
                // Returns a copied array, which Castor writes as one nextPage element per entry,
                // in list order.
                return ((Page) object).getNextPage();
            }

            // Appends, so nextPage elements keep document order: elements for pages a then b give
            // the list [a, b].
            public void setValue(java.lang.Object object, java.lang.Object value) {
                ((Page) object).addNextPage((NextPage) value);
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new NextPage();
            }
        });
        // Marks nextPage as a collection, so Castor calls setValue once per element and reads an
        // array back.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    }

    /**
     * Names Page as the class this descriptor maps.
     */
    public java.lang.Class getJavaClass() {
        return Page.class;
    }
}
