/*
 * Replacement for the JavaMail SMTP transport class (com.sun.mail.smtp): hands on to the served
 * SMTP transport of geronimo-javamail.
 */
package com.sun.mail.smtp;

import javax.mail.Session;
import javax.mail.URLName;

public class SMTPTransport extends org.apache.geronimo.javamail.transport.smtp.SMTPTransport {
    public SMTPTransport(Session session, URLName urlName) {
        super(session, urlName);
    }
}
