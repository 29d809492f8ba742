/*
 * Drives the three notification use cases against the seeded data and checks what actually reaches
 * a GreenMail SMTP server. Weld is built with the JNDI mail session bound to GreenMail's port, so
 * the JavaMail sender in the container delivers there. With one test instance per class, the seed
 * is loaded once in @BeforeAll, and each test checks the one message received. Flow notifications
 * are expected as two-part messages: a greeting text and the PDF for the flow's status.
 */
package com.garvenex.taller.usecase;

import static com.garvenex.taller.TestContainer.inTransaction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvenex.taller.TestContainer;
import com.garvenex.taller.config.initialdata.LoadData;
import com.garvenex.taller.domain.entity.Communication;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Properties;

import javax.inject.Inject;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.persistence.EntityManager;

import org.jboss.weld.junit5.EnableWeld;
import org.jboss.weld.junit5.WeldInitiator;
import org.jboss.weld.junit5.WeldSetup;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The notification jobs on LoadData's seed, through the JavaMail sender to a real SMTP server.
 */
@EnableWeld
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class NotificationJobsTest {

    /** A port found free, so that an SMTP server already on 3025 (the README's) is left alone. */
    static final ServerSetup SMTP = new ServerSetup(TestContainer.freePort(), null, ServerSetup.PROTOCOL_SMTP);

    /**
     * Started on the SMTP setup's free port, so the session below and the server agree on the
     * port.
     */
    @RegisterExtension
    GreenMailExtension smtp = new GreenMailExtension(SMTP);

    /**
     * One EntityManager for the whole class, handed to Weld as the persistence context of every
     * DAO.
     */
    EntityManager entityManager = TestContainer.entityManager();

    /**
     * The mail session is bound under the JNDI name the application looks up, pointing at
     * GreenMail's port.
     */
    @WeldSetup
    WeldInitiator weld = TestContainer.weld(entityManager)
            .bindResource("java:jboss/mail/Default", session(SMTP.getPort())).build();

    @Inject SendCustomerNotification sendCustomerNotification;
    @Inject SendAuthorNotification sendAuthorNotification;
    @Inject SendFlowNotification sendFlowNotification;
    @Inject GetClient getClient;
    @Inject GetFlow getFlow;

    /**
     * Only host and port are set, with no authentication, matching the bare GreenMail SMTP server.
     */
    static Session session(int port) {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", "localhost");
        properties.put("mail.smtp.port", String.valueOf(port));
        return Session.getInstance(properties);
    }

    @BeforeAll
    void seed() {
        inTransaction(entityManager, () -> weld.select(LoadData.class).get());
    }

    private static Communication communication() {
        Communication communication = new Communication();
        communication.setSubject("Cita");
        communication.setBody("Su moto está lista");
        return communication;
    }

    /**
     * Fails unless exactly one message has arrived, so each check must start with an empty server.
     */
    private MimeMessage onlyMessage() {
        assertEquals(1, smtp.getReceivedMessages().length);
        return smtp.getReceivedMessages()[0];
    }

    private static String recipient(MimeMessage message) throws Exception {
        return message.getRecipients(Message.RecipientType.TO)[0].toString();
    }

    @Test
    void aCustomerNotificationGoesToTheClientsEmail() throws Exception {
        // Client 2 comes from the seed; the message must go to its stored email.
        assertTrue(sendCustomerNotification.send(2L, communication()));

        MimeMessage message = onlyMessage();
        assertEquals(getClient.get(2L).get().getEmail(), recipient(message));
        assertEquals("Cita", message.getSubject());
        // A plain message with no attachment, so its content is the body string itself.
        assertEquals("Su moto está lista", message.getContent().toString());
    }

    @Test
    void anAuthorNotificationGoesToTheContactAddress() throws Exception {
        assertTrue(sendAuthorNotification.send(communication()));

        // The recipient is a fixed address, not one taken from the seeded data.
        assertEquals("contact@mail.example", recipient(onlyMessage()));
    }

    @Test
    void aFlowNotificationAttachesTheStatussPdf() throws Exception {
        // Flows 1, 3 and 5 are expected to be in the guard ticket, work order and closed states;
        // each state has its own subject and attaches the PDF of that document with id 1.
        assertFlowNotification(1L, FlowStatus.GUARDTICKET, "Su resguardo está disponible", "RESGUARDO1.pdf");
        assertFlowNotification(3L, FlowStatus.WORKORDER, "Su orden de reparación está disponible", "ORDEN1.pdf");
        assertFlowNotification(5L, FlowStatus.CLOSED, "Su factura está disponible", "FACTURA1.pdf");
        // Flow 99 does not exist, so the send reports false.
        assertFalse(sendFlowNotification.send(99L, FlowStatus.GUARDTICKET));
    }

    private void assertFlowNotification(Long flowId, FlowStatus status, String subject, String pdf) throws Exception {
        // Clears the server so onlyMessage sees only the message from this call.
        smtp.purgeEmailFromAllMailboxes();
        Flow flow = getFlow.get(flowId).get();
        assertTrue(sendFlowNotification.send(flowId, status));

        MimeMessage message = onlyMessage();
        // The recipient is found through the flow's guard ticket, its vehicle and that vehicle's
        // client.
        assertEquals(flow.getGuardTicket().getVehicle().getClient().getEmail(), recipient(message));
        assertEquals(subject, message.getSubject());
        // Part 0 is the greeting text and part 1 is the attached PDF with its file name.
        MimeMultipart parts = (MimeMultipart) message.getContent();
        assertTrue(parts.getBodyPart(0).getContent().toString().startsWith("Hola "));
        assertEquals(pdf, parts.getBodyPart(1).getFileName());
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).length() > 0);
    }

    @Test
    void theSenderGivesFalseWhenTheServerCannotBeReached() {
        // With the server gone, the failure must come back as false rather than as an exception.
        smtp.stop();

        assertFalse(sendAuthorNotification.send(communication()));
    }
}
