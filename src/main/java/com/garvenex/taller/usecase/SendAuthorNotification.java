/*
 * Emails the subject and body of a Communication to the fixed CONTACT_EMAIL recipient and returns
 * the sender's success flag; no attachment is sent.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Communication;
import com.garvenex.taller.domain.port.EmailSender;

import javax.inject.Inject;

public class SendAuthorNotification {

    @Inject
    private GetClient getClient;

    @Inject
    private EmailSender emailSender;

    private static final String CONTACT_EMAIL = "contact@mail.example";

    public boolean send(Communication communication){

        return emailSender.sendEmail(CONTACT_EMAIL, communication.getSubject(), communication.getBody());
    }

}
