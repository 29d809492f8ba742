package com.garvenex.taller.domain.port;

import java.io.File;

public interface EmailSender {

    /**
     * True when the mail server took the message.
     */
    boolean sendEmail(String to, String subject, String body);

    boolean sendEmail(String to, String subject, String body, File attachment);
}
