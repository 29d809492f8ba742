/*
 * Holds the subject, body and optional file that JavaMailEmailSender.sendEmail takes as arguments.
 * A null attachment there selects the single-part plain-text form.
 */
package com.garvenex.taller.domain.entity;

import java.io.File;

/**
 * An e-mail message: subject, body and an optional attached file.
 */
public class Communication {

    private String subject;

    private String body;

    private File attachment;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public File getAttachment() {
        return attachment;
    }

    public void setAttachment(File attachment) {
        this.attachment = attachment;
    }
}
