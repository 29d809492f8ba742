/*
 * Sends e-mail through the container's JavaMail Session and reports success as a boolean instead
 * of throwing. The three-argument sendEmail passes a null attachment to the four-argument one, so
 * both share one build, send and failure path. The Logger is injected by field, and LoggerProducer
 * names it after this class.
 */
package com.garvenex.taller.adapter.email;

import com.garvenex.taller.domain.port.EmailSender;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * EmailSender on the server's mail session; WildFly points it at jboss.mail.server.host and
 * jboss.mail.server.port. A failed send is logged and reported as false.
 */
public class JavaMailEmailSender implements EmailSender {

    /**
     * Charset name passed to setSubject and setText, so accented text such as "Nalón" is encoded
     * rather than left to the platform default.
     */
    private static final String UTF_8 = StandardCharsets.UTF_8.name();

    /**
     * Resolved by JNDI lookup at injection; its properties decide which server Transport.send
     * contacts.
     */
    @Resource(lookup = "java:jboss/mail/Default")
    private Session session;

    @Inject
    private Logger logger;

    @Override
    public boolean sendEmail(String to, String subject, String body) {
        return sendEmail(to, subject, body, null);
    }

    @Override
    public boolean sendEmail(String to, String subject, String body, File attachment) {
        try {
            MimeMessage message = new MimeMessage(session);
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(subject, UTF_8);
            // A null attachment gives a single text part; otherwise the message is a multipart
            // with the text first and the file second.
            if (attachment == null) {
                message.setText(body, UTF_8);
            } else {
                MimeBodyPart text = new MimeBodyPart();
                text.setText(body, UTF_8);
                MimeBodyPart file = new MimeBodyPart();
                file.attachFile(attachment);
                message.setContent(new MimeMultipart(text, file));
            }
            // Transport.send connects, sends and closes using the session's settings.
            Transport.send(message);
            return true;
        } catch (MessagingException | IOException e) {
            // Only these two checked exceptions become false; runtime exceptions reach the caller.
            logger.log(Level.SEVERE, "Unable to send e-mail to " + to, e);
            return false;
        }
    }
}
