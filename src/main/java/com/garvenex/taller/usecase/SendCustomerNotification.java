/*
 * Sends a Communication to one client by looking up the client's email by id, then passing subject
 * and body to EmailSender.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.entity.Communication;
import com.garvenex.taller.domain.port.EmailSender;

import javax.inject.Inject;

public class SendCustomerNotification {

    @Inject
    private GetClient getClient;

    @Inject
    private EmailSender emailSender;

    public boolean send(Long clientId, Communication communication){

        // Returns false without sending when no client has that id; an email that maps to null
        // also empties the Optional and gives false.
        return getClient.get(clientId)
                .map(Client::getEmail)
                .map(email -> emailSender.sendEmail(email, communication.getSubject(), communication.getBody())).orElse(false);
    }

}
