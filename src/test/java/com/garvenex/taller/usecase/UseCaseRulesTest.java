/*
 * Checks the rules inside single use cases, built by hand with their ports replaced by Mockito
 * mocks. Collaborators that a use case gets by field injection are written straight into its
 * fields by inject, while constructor ports are passed directly. Where a rule spans two use cases,
 * as the invoice stock update, a real collaborator is used over a mocked repository so the
 * arithmetic runs for real. The nested classes set up shared mocks once per test instance for the
 * credential and flow notification rules.
 */
package com.garvenex.taller.usecase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.entity.Communication;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.entity.exceptions.EncryptionException;
import com.garvenex.taller.domain.port.ClientRepository;
import com.garvenex.taller.domain.port.EmailSender;
import com.garvenex.taller.domain.port.EncryptionService;
import com.garvenex.taller.domain.port.FlowRepository;
import com.garvenex.taller.domain.port.InvoiceRepository;
import com.garvenex.taller.domain.port.ProductRepository;
import com.garvenex.taller.domain.port.UserRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Optional;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

/**
 * The rules the use cases hold, with their ports replaced by mocks.
 */
class UseCaseRulesTest {

    /**
     * getDeclaredField only sees fields declared on the object's own class, not inherited ones,
     * and throws NoSuchFieldException when the name doesn't match; setAccessible lets the value be
     * written into a private field.
     */
    static void inject(Object target, String field, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    void createInvoiceTakesEachItemsQuantityOffItsProductAfterPersisting() throws Exception {
        InvoiceRepository invoices = mock(InvoiceRepository.class);
        ProductRepository products = mock(ProductRepository.class);
        // A real UpdateProduct over the mocked repository, so the stock subtraction runs for real
        // while only the repository call is checked.
        UpdateProduct updateProduct = new UpdateProduct();
        inject(updateProduct, "productRepository", products);
        CreateInvoice createInvoice = new CreateInvoice(invoices);
        inject(createInvoice, "updateProduct", updateProduct);

        Product product = new Product();
        product.setId(4L);
        product.setAvailableStock(10);
        DocumentItem item = new DocumentItem();
        item.setProduct(product);
        item.setQuantity(3);
        Invoice invoice = new Invoice();
        invoice.setDocumentItems(Collections.singletonList(item));
        when(invoices.persist(invoice)).thenReturn(8L);

        assertEquals(8L, createInvoice.create(invoice));
        // 10 - 3 = 7, written into the same Product object the item holds.
        assertEquals(7, product.getAvailableStock());
        // InOrder makes the test fail if the product update reaches the repository before the
        // invoice is persisted.
        InOrder order = inOrder(invoices, products);
        order.verify(invoices).persist(invoice);
        order.verify(products).update(4L, product);
    }

    @Test
    void getFlowDropsTheTallerFilterWhenTallerOrStatusIsNull() {
        FlowRepository flows = mock(FlowRepository.class);
        GetFlow getFlow = new GetFlow(flows);

        // A null taller goes to getByStatus(status); a null status goes to getByStatus(null) even
        // with a taller; only both present reach getByTallerIdAndStatus.
        getFlow.getByStatus(FlowStatus.WORKORDER, null);
        verify(flows).getByStatus(FlowStatus.WORKORDER);
        getFlow.getByStatus(null, 1L);
        verify(flows).getByStatus(null);
        getFlow.getByStatus(FlowStatus.CLOSED, 1L);
        verify(flows).getByTallerIdAndStatus(1L, FlowStatus.CLOSED);
        verify(flows, never()).getByTallerIdAndStatus(any(), isNull());
    }

    @Nested
    class ValidateUserCredentialsRules {
        /**
         * JUnit builds a new instance of the nested class for each test, so these mocks and the
         * use case start fresh every time.
         */
        UserRepository users = mock(UserRepository.class);
        EncryptionService encryption = mock(EncryptionService.class);
        ValidateUserCredentials validate = new ValidateUserCredentials(users, encryption);

        @Test
        void unknownUserWrongPasswordAndEncryptionFailureAllGiveFalse() throws Exception {
            // The unstubbed repository gives Optional.empty() as the Mockito default, so an
            // unknown user gives false.
            assertFalse(validate.validate("nobody", "123"));

            User user = new User();
            user.setPassword("stored");
            when(users.getUser("David")).thenReturn(Optional.of(user));
            when(encryption.validate("stored", "123")).thenReturn(true);
            when(encryption.validate("stored", "bad")).thenReturn(false);
            // The next assertions show that an EncryptionException from the service ends as false
            // instead of being thrown by validate.
            when(encryption.validate("stored", "boom")).thenThrow(new EncryptionException("x", null));

            assertTrue(validate.validate("David", "123"));
            assertFalse(validate.validate("David", "bad"));
            assertFalse(validate.validate("David", "boom"));
        }
    }

    @Test
    void sendCustomerNotificationGivesFalseForAnUnknownClient() throws Exception {
        ClientRepository clients = mock(ClientRepository.class);
        EmailSender sender = mock(EmailSender.class);
        SendCustomerNotification send = new SendCustomerNotification();
        inject(send, "getClient", new GetClient(clients));
        inject(send, "emailSender", sender);

        // The real GetClient over an unstubbed repository finds no client 99, so send gives false
        // and no email goes out.
        assertFalse(send.send(99L, new Communication()));
        verify(sender, never()).sendEmail(anyString(), anyString(), anyString());
    }

    @Nested
    class SendFlowNotificationRules {
        GetFlow getFlow = mock(GetFlow.class);
        EmailSender sender = mock(EmailSender.class);
        GenerateGuardTicketPdf guardTicketPdf = mock(GenerateGuardTicketPdf.class);
        GenerateWorkOrderPdf workOrderPdf = mock(GenerateWorkOrderPdf.class);
        GenerateInvoicePdf invoicePdf = mock(GenerateInvoicePdf.class);
        SendFlowNotification send = new SendFlowNotification();
        /**
         * One flow holds the guard ticket set up below; each test attaches whatever other document
         * it needs.
         */
        Flow flow = new Flow();

        SendFlowNotificationRules() throws Exception {
            inject(send, "getFlow", getFlow);
            inject(send, "emailSender", sender);
            inject(send, "generateGuardTicketPdf", guardTicketPdf);
            inject(send, "generateWorkOrderPdf", workOrderPdf);
            inject(send, "generateInvoicePdf", invoicePdf);
            Client client = new Client();
            client.setEmail("client.a@mail.example");
            Vehicle vehicle = new Vehicle();
            vehicle.setClient(client);
            GuardTicket guardTicket = new GuardTicket();
            guardTicket.setId(3L);
            guardTicket.setVehicle(vehicle);
            guardTicket.setUserFiscalName("Ana");
            flow.setGuardTicket(guardTicket);
            when(getFlow.get(1L)).thenReturn(Optional.of(flow));
            // The four-argument sendEmail reports success, so send's result follows from the
            // subject, body and attachment it picks.
            when(sender.sendEmail(anyString(), anyString(), anyString(), any())).thenReturn(true);
        }

        @Test
        void theStatusPicksSubjectBodyAndAttachment() {
            // The File is never created on disk; it only has to be passed through unchanged as the
            // attachment.
            File pdf = new File("RESGUARDO3.pdf");
            when(guardTicketPdf.generateGuardTicket(3L)).thenReturn(Optional.of(pdf));

            assertTrue(send.send(1L, FlowStatus.GUARDTICKET));
            // GUARDTICKET picks the guard ticket subject and a body that names the ticket's fiscal
            // name.
            verify(sender).sendEmail("client.a@mail.example", "Su resguardo está disponible",
                    "Hola Ana su resguardo está disponible", pdf);
        }

        @Test
        void aMissingPdfSendsTheNotAvailableBodyWithoutAttachment() {
            Invoice invoice = new Invoice();
            invoice.setId(5L);
            invoice.setUserFiscalName("Ana");
            flow.setInvoice(invoice);
            // With no invoice PDF, send still sends, using the "NO está disponible" body and a
            // null attachment, and still gives true.
            when(invoicePdf.generateInvoice(5L)).thenReturn(Optional.empty());

            assertTrue(send.send(1L, FlowStatus.CLOSED));
            ArgumentCaptor<File> attachment = ArgumentCaptor.forClass(File.class);
            verify(sender).sendEmail(eq("client.a@mail.example"), eq("Su factura está disponible"),
                    eq("Hola Ana su factura NO está disponible"), attachment.capture());
            assertNull(attachment.getValue());
        }
    }
}
