package com.sun.netstorage.mgmt.service.notification.email;

import java.io.Serializable;

/**
 * Contains needed information from the event to send
 * an email: the mail host and login, the addresses, subject and body.
 */

public class EmailEventPayload implements Serializable {
    private String mailHost;
    private String userName;
    private String userPassword;
    private String fromAddress;
    private String replyToAddress;
    private String returnAddress;
    private String[] recipients;
    private String subject;
    private String body;


    // Getter/Setter methods

    /**
     * Gets the mailHost
     * @return the mailHost.
     */
    public String getMailHost() {
        return mailHost;
    }

    /**
     * Gets the userName
     * @return the userName.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Gets the userPassword
     * @return the userPassword.
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * Gets the fromAddress
     * @return the fromAddress.
     */
    public String getFromAddress() {
        return fromAddress;
    }

    /**
     * Gets the replyToAddress
     * @return the replyToAddress.
     */
    public String getReplyToAddress() {
        return replyToAddress;
    }

    /**
     * Gets the returnAddress
     * @return the returnAddress.
     */
    public String getReturnAddress() {
        return returnAddress;
    }

    /**
     * Gets the recipients
     * @return the recipients.
     */
    public String[] getRecipients() {
        return recipients;
    }

    /**
     * Gets the subject
     * @return the subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Gets the body
     * @return the body.
     */
    public String getBody() {
        return body;
    }

    /**
     * Sets the mailHost
     * @param mailHost the mailHost.
     */
    public void setMailHost(String mailHost) {
        this.mailHost = mailHost;
    }

    /**
     * Sets the userName
     * @param userName the userName.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets the userPassword
     * @param userPassword the userPassword.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Sets the fromAddress
     * @param fromAddress the fromAddress.
     */
    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    /**
     * Sets the replyToAddress
     * @param replyToAddress the replyToAddress.
     */
    public void setReplyToAddress(String replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    /**
     * Sets the returnAddress
     * @param returnAddress the returnAddress.
     */
    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    /**
     * Sets the recipients
     * @param recipients the recipients.
     */
    public void setRecipients(String[] recipients) {
        this.recipients = recipients;
    }

    /**
     * Sets the subject
     * @param subject the subject.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Sets the body
     * @param body the body.
     */
    public void setBody(String body) {
        this.body = body;
    }
}
