/*
 * Replacement for the JavaMail SMTP message class (com.sun.mail.smtp): hands on to the served
 * SMTP provider of geronimo-javamail, whose message keeps the envelope sender (MAIL FROM).
 */
package com.sun.mail.smtp;

import javax.mail.Session;

public class SMTPMessage extends org.apache.geronimo.javamail.transport.smtp.SMTPMessage {
    public SMTPMessage(Session session) {
        super(session);
    }
}
