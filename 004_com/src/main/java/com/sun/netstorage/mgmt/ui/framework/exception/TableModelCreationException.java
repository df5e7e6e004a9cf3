package com.sun.netstorage.mgmt.ui.framework.exception;

//Thrown when a new TableModel object cannot be created
public class TableModelCreationException extends java.lang.Exception {

    //The ID of the model bean involved
    private String modelBeanID = null;

    //The model bean involved
    private Object modelBean = null;

    //Name of the bean method involved
    private String beanMethodName = null;

    public TableModelCreationException() {
	super();
    }

    public TableModelCreationException(String message) {
	super(message);
    }

    /**
     * These fields are filled only through setters; none of the constructors set them.
     */
    public String getModelBeanID() {
	return modelBeanID;
    }

    public void setModelBeanID(String val) {
	modelBeanID = val;
    }

    public Object getModelBean() {
	return modelBean;
    }

    public void setModelBean(Object val) {
	modelBean = val;
    }

    public String getBeanMethodName() {
	return beanMethodName;
    }

    public void setBeanMethodName(String val) {
	beanMethodName = val;
    }

}
