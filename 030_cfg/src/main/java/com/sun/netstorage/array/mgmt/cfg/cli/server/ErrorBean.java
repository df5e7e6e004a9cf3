package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Locale;

/**
 * Holds an error for display: a message key plus either one resource prefix or an array of
 * substitution arguments, and a return code.
 */
public class ErrorBean implements LocaleAware {

    // Private members
    private String          localizableErrorMessage;
    private String          resource;
    private String[]        resources;
    private String          returnCode;

    /**
     *  Constructor for ErrorBean
     */
    public ErrorBean() {
    }


    /**
     *  Constructs ErrorBean object with return code "100"
     *
     *  @param  label
     *  @param  cme
     */
    public ErrorBean(String label, ConfigMgmtException cme) {
        this(label, cme, "100");
    }


    /**
     *  Constructor for ErrorBean
     *
     *  @param  label
     *  @param  cme
     *  @param  returnCode Sets the returnCode
     *      attribute of the ErrorBean object
     */
    public ErrorBean(String label, ConfigMgmtException cme, String returnCode) {
        // The label is stored with ": " appended, so toString prints it directly in front of the
        // message.
        resource = label + ": ";
        // Only the exception's key is kept, so the text is looked up later in whatever locale is
        // asked for.
        this.localizableErrorMessage = cme.getExceptionKey();
        this.returnCode = returnCode;
    }


    /**
     *  Constructs ErrorBean object with return code "100"
     *
     *  @param  msg
     */
    public ErrorBean(String resource, String msg) {
        this(resource, msg, "100");
    }


    /**
     *  Constructor for ErrorBean
     *
     *  @param  resource
     *  @param  msg
     *  @param  returnCode The return code
     */
    public ErrorBean(String resource, String msg, String returnCode) {
        this.localizableErrorMessage = msg;
        this.resource = resource;
        this.returnCode = returnCode;
    }


    /**
     *  Constructs ErrorBean object with return code "100"
     *
     *  @param  msg
     */
    public ErrorBean(String[] resources, String msg) {
        this(resources, msg, "100");
    }


    /**
     *  Constructor for the ErrorBean object
     *
     *  @param  msg
     *  @param  resources
     *  @param  returnCode The return code
     */
    public ErrorBean(String[] resources, String msg, String returnCode) {
        this.localizableErrorMessage = msg;
        this.resources = resources;
        this.returnCode = returnCode;
    }


    /**
     *  Gets the localizableErrorMessage
     *
     *  @return    The localizableErrorMessage
     */
    public String getLocalizableErrorMessage() {
        return localizableErrorMessage;
    }


    /**
     *  Sets the localizableErrorMessage
     */
    public void setLocalizableErrorMessage(String localizableErrorMessage) {
        this.localizableErrorMessage = localizableErrorMessage;
    }


    /**
     *  Gets the resource
     *
     *  @return    The resource
     */
    public String getResource() {
        return resource;
    }


    /**
     *  Sets the resource
     */
    public void setResource(String resource) {
        this.resource = resource;
    }


    /**
     *  Gets the resources
     *
     *  @return    The resources
     */
    public String[] getResources() {
        return resources;
    }


    /**
     *  Sets the resources
     */
    public void setResources(String[] resources) {
        this.resources = resources;
    }


    /**
     *  Gets the return code
     *
     *  @return    The return code
     */
    public String getReturnCode() {
        return returnCode;
    }


    /**
     *  Sets the returnCode
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }


    /**
     *  Gets the string representation based on default locale
     *
     *  @return    The string representation of the error bean
     */
    public String toString() {
        return toString(Locale.getDefault());
    }


    /**
     *  Gets the string representation based on given locale.
     *
     *  @param  locale
     *  @return    The string representation of the error bean
     */
    public String toString(Locale locale) {
        String msg = "";

        // When a resources array is set, it takes priority: its values fill the message's
        // placeholders, and the single resource is ignored.
        if (getResources() != null) {
            msg = ResourceLocator.getString(getLocalizableErrorMessage(), getResources(), locale);
        } else {
            // A null resource leaves the prefix empty, so only the localized message is shown.
            if (getResource() != null) {
                msg = getResource();
            }

            msg += ResourceLocator.getString(getLocalizableErrorMessage(), locale);
        }

        return msg;
    }
}
