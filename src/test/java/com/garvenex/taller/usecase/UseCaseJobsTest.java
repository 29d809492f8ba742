/*
 * Runs each use case against a real persistence context, with every bean injected by Weld and
 * sharing one EntityManager. A per-class lifecycle lets one non-static @BeforeAll seed the
 * database once through LoadData, so every test sees the seed plus whatever earlier tests added.
 * Absolute counts therefore only hold for rows no other test here creates. The test with @Order(0)
 * runs first because unannotated methods get a later default order. Writes go through tx so they
 * are committed before the reads that follow. The helpers at the end build documents bound to the
 * shared taller and vehicle fields.
 */
package com.garvenex.taller.usecase;

import static com.garvenex.taller.TestContainer.inTransaction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvenex.taller.TestContainer;
import com.garvenex.taller.adapter.repository.models.InvoiceDBModel;
import com.garvenex.taller.adapter.repository.models.WorkOrderDBModel;
import com.garvenex.taller.config.initialdata.LoadData;
import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.entity.PaymentMethod;
import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.domain.entity.exceptions.EncryptionException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.persistence.EntityManager;

import org.jboss.weld.junit5.EnableWeld;
import org.jboss.weld.junit5.WeldInitiator;
import org.jboss.weld.junit5.WeldSetup;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Each use case job through the container's joining, on a database seeded by LoadData. The seed
 * is checked first, before the other jobs add to it.
 */
@EnableWeld
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UseCaseJobsTest {

    /**
     * One EntityManager serves the whole class: it is handed to Weld below and also used by tx, so
     * the injected use cases and the transactions act on the same persistence context.
     */
    EntityManager entityManager = TestContainer.entityManager();

    /**
     * Built from the field above, so field initialisation order matters: entityManager must be
     * assigned before this line runs.
     */
    @WeldSetup
    WeldInitiator weld = TestContainer.weld(entityManager).build();

    @Inject CreateClient createClient;
    @Inject GetClient getClient;
    @Inject UpdateClient updateClient;
    @Inject CreateVehicle createVehicle;
    @Inject GetVehicle getVehicle;
    @Inject UpdateVehicle updateVehicle;
    @Inject CreateProduct createProduct;
    @Inject GetProduct getProduct;
    @Inject UpdateProduct updateProduct;
    @Inject CreateTaller createTaller;
    @Inject GetTaller getTaller;
    @Inject UpdateTaller updateTaller;
    @Inject CreateUser createUser;
    @Inject GetUser getUser;
    @Inject ValidateUserCredentials validateUserCredentials;
    @Inject AuthenticateUser authenticateUser;
    @Inject CreateGuardTicket createGuardTicket;
    @Inject GetGuardTicket getGuardTicket;
    @Inject CreateInvoice createInvoice;
    @Inject GetInvoice getInvoice;
    @Inject CreateWorkOrder createWorkOrder;
    @Inject GetWorkOrder getWorkOrder;
    @Inject CreateFlow createFlow;
    @Inject GetFlow getFlow;
    @Inject UpdateFlow updateFlow;

    /**
     * Both are filled from the seed in seed() and read by document(); the flows test points
     * vehicle at another vehicle for a while and then sets it back.
     */
    Taller taller;
    Vehicle vehicle;

    @BeforeAll
    void seed() {
        // The bean is fetched inside a transaction, so any writes Weld triggers while creating it
        // are committed before the reads below.
        tx(() -> weld.select(LoadData.class).get());
        // get(0) expects the seed to hold at least one taller and one vehicle; otherwise every
        // test fails here.
        taller = getTaller.getAll().get(0);
        vehicle = getVehicle.getAll().get(0);
    }

    <T> T tx(Supplier<T> work) {
        // Returns whatever the work returns; work with nothing to return gives null, as in the
        // stock update below.
        return inTransaction(entityManager, work);
    }

    @Test
    @Order(0)
    void loadDataSeedsTheWorkshop() {
        assertEquals(1, getTaller.getAll().size());
        // The stored password differs from "123", yet the next line accepts "123", which shows the
        // seeded password is kept encoded.
        assertNotEquals("123", getUser.get("David").get().getPassword());
        assertTrue(validateUserCredentials.validate("David", "123"));
        List<Client> clients = getClient.getAll();
        assertEquals(5, clients.size());
        // Each of the five seeded clients must own exactly one vehicle; peek asserts that per
        // client before the plate is taken.
        List<String> plates = clients.stream()
                .map(client -> getVehicle.getByClientId(client.getId()))
                .peek(vehicles -> assertEquals(1, vehicles.size()))
                .map(vehicles -> vehicles.get(0).getPlate()).collect(Collectors.toList());
        plates.forEach(plate -> assertEquals(1, getGuardTicket.getAllByPlate(plate).size()));
        // Three work orders summed over the five plates, not per plate.
        assertEquals(3, plates.stream().mapToInt(plate -> getWorkOrder.getAllByPlate(plate).size()).sum());
        List<Invoice> invoices = plates.stream().flatMap(plate -> getInvoice.getAllByPlate(plate).stream())
                .collect(Collectors.toList());
        assertEquals(1, invoices.size());
        assertEquals(5, invoices.get(0).getDocumentItems().size());
        // A null taller skips the taller filter, so these three counts cover all seeded flows: 2 +
        // 2 + 1 = 5.
        assertEquals(2, getFlow.getByStatus(FlowStatus.GUARDTICKET, null).size());
        assertEquals(2, getFlow.getByStatus(FlowStatus.WORKORDER, null).size());
        assertEquals(1, getFlow.getByStatus(FlowStatus.CLOSED, null).size());
    }

    @Test
    void theSeededUsersPasswordIsASetting() {
        // funcCreateUser takes the seeded user's password from this system property; finally
        // clears it so later tests see the default again.
        System.setProperty("taller.user.password", "clave");
        try {
            assertEquals("clave", new LoadData().funcCreateUser().getPassword());
        } finally {
            System.clearProperty("taller.user.password");
        }
    }

    @Test
    void clientsAreCreatedReadAndUpdated() {
        Client client = new Client();
        client.setName("Ana");
        client.setEmail("ana@mail.example");
        // create returns the generated id, which the reads and the update below look up by.
        Long id = tx(() -> createClient.create(client));

        assertEquals("Ana", getClient.get(id).get().getName());
        // 5 seeded clients plus this one; no other test in the class creates a client.
        assertEquals(6, getClient.getAll().size());
        client.setName("Ana María");
        // update returns the updated client, so the new name can be checked before reading it
        // back.
        assertEquals("Ana María", tx(() -> updateClient.update(id, client)).getName());
        assertEquals("Ana María", getClient.get(id).get().getName());
    }

    @Test
    void vehiclesAreCreatedReadByPlateAndClientAndUpdated() {
        // Any existing client works as owner; index 1 is simply the second one listed.
        Client owner = getClient.getAll().get(1);
        Vehicle moto = new Vehicle();
        moto.setPlate("0001TST");
        moto.setBrand("Vespa");
        moto.setClient(owner);
        // A vehicle is keyed by its plate, so create returns the plate itself.
        assertEquals("0001TST", tx(() -> createVehicle.create(moto)));

        assertEquals("Vespa", getVehicle.get("0001TST").get().getBrand());
        assertEquals(owner.getId(), getVehicle.get("0001TST").get().getClient().getId());
        assertTrue(getVehicle.getByClientId(owner.getId()).stream().anyMatch(v -> v.getPlate().equals("0001TST")));
        // At least 6 rather than exactly 6, since the flows test may have added vehicle 0002TST
        // already.
        assertTrue(getVehicle.getAll().size() >= 6);
        moto.setColor("Verde");
        tx(() -> updateVehicle.update("0001TST", moto));
        assertEquals("Verde", getVehicle.get("0001TST").get().getColor());
    }

    @Test
    void productsAreCreatedFoundByPartOfTheDescriptionAndUpdated() {
        Product product = newProduct("Pastillas de freno sinterizadas", 10);
        Long id = tx(() -> createProduct.create(product));

        assertEquals("Pastillas de freno sinterizadas", getProduct.get(id).get().getDescription());
        // "freno sinter" is only part of the description, and the only match must be this product,
        // so no seeded product may contain that text.
        assertEquals(Collections.singletonList(id), getProduct.getByDescription("freno sinter").stream()
                .map(Product::getId).collect(Collectors.toList()));
        assertTrue(getProduct.getAll().size() > 1);
        product.setPrice(30f);
        tx(() -> updateProduct.update(id, product));
        assertEquals(30f, getProduct.get(id).get().getPrice());
        tx(() -> {
            // Subtracts 4 from the stored stock of 10, which gives 6; the block returns null only
            // because tx takes a Supplier.
            updateProduct.updateAvailableStock(getProduct.get(id).get(), 4);
            return null;
        });
        assertEquals(6, getProduct.get(id).get().getAvailableStock());
    }

    @Test
    void tallersAreCreatedReadAndUpdateGivesBackTheTaller() {
        Taller other = new Taller();
        other.setName("Motos Nalón");
        Long id = tx(() -> createTaller.create(other));

        assertEquals("Motos Nalón", getTaller.get(id).get().getName());
        // The seeded taller plus this one gives 2.
        assertEquals(2, getTaller.getAll().size());
        other.setCity("Gijón");
        // update gives back the stored taller, carrying the same id and the new city.
        Taller updated = tx(() -> updateTaller.update(id, other));
        assertEquals(id, updated.getId());
        assertEquals("Gijón", updated.getCity());
        assertEquals("Gijón", getTaller.get(id).get().getCity());
    }

    @Test
    void usersAreStoredEncryptedAndAuthenticated() throws EncryptionException {
        User user = new User();
        user.setLoginName("ana");
        user.setPassword("secreto");
        // CreateUser.create can throw the checked EncryptionException, which a Supplier lambda
        // cannot throw, so the transaction is handled by a separate helper.
        createUserInTransaction(user);

        assertNotEquals("secreto", getUser.get("ana").get().getPassword());
        assertTrue(validateUserCredentials.validate("ana", "secreto"));
        // Login succeeds only with the right password; a wrong password and an unknown login both
        // give an empty Optional.
        assertEquals("ana", authenticateUser.validate(credentials("ana", "secreto")).get().getLoginName());
        assertFalse(authenticateUser.validate(credentials("ana", "secret0")).isPresent());
        assertFalse(authenticateUser.validate(credentials("nadie", "secreto")).isPresent());
    }

    private void createUserInTransaction(User user) throws EncryptionException {
        entityManager.getTransaction().begin();
        createUser.create(user);
        entityManager.getTransaction().commit();
        // clear detaches every managed entity, so later reads load rows from the database instead
        // of getting back the same managed objects.
        entityManager.clear();
    }

    @Test
    void guardTicketsAreCreatedAndReadByIdAndPlate() {
        GuardTicket guardTicket = document(new GuardTicket());
        Long id = tx(() -> createGuardTicket.create(guardTicket));

        assertEquals(vehicle.getPlate(), getGuardTicket.get(id).get().getVehicle().getPlate());
        assertTrue(getGuardTicket.getAllByPlate(vehicle.getPlate()).stream().anyMatch(g -> g.getId().equals(id)));
    }

    @Test
    void invoicesTakeEachItemsQuantityOffTheStock() {
        // Stock starts at 10; the invoice item takes 3, which leaves the 7 asserted below.
        Long productId = tx(() -> createProduct.create(newProduct("Aceite 10W40", 10)));
        Invoice invoice = document(new Invoice());
        invoice.setPaymentMethod(PaymentMethod.CARD);
        // The product is read back first so the item refers to the stored product with its id.
        invoice.setDocumentItems(Collections.singletonList(item(getProduct.get(productId).get(), 3)));
        Long id = tx(() -> createInvoice.create(invoice));

        assertEquals(7, getProduct.get(productId).get().getAvailableStock());
        Invoice stored = getInvoice.get(id).get();
        assertEquals(PaymentMethod.CARD, stored.getPaymentMethod());
        assertEquals(productId, stored.getDocumentItems().get(0).getProduct().getId());
        assertTrue(getInvoice.getAllByPlate(vehicle.getPlate()).stream().anyMatch(i -> i.getId().equals(id)));
    }

    @Test
    void unsavedInvoicesAndWorkOrdersStayDistinctInAHashSet() {
        // Four unsaved models with no id must stay four set members, so equals and hashCode must
        // not merge two unsaved models or an invoice with a work order.
        assertEquals(4, new HashSet<>(Arrays.asList(new InvoiceDBModel(), new InvoiceDBModel(),
                new WorkOrderDBModel(), new WorkOrderDBModel())).size());
    }

    @Test
    void workOrdersAreCreatedWithTheirItemsAndReadByIdAndPlate() {
        Product product = getProduct.getAll().get(0);
        WorkOrder workOrder = document(new WorkOrder());
        workOrder.setDocumentItems(Collections.singletonList(item(product, 2)));
        Long id = tx(() -> createWorkOrder.create(workOrder));

        WorkOrder stored = getWorkOrder.get(id).get();
        assertEquals(2, stored.getDocumentItems().get(0).getQuantity());
        assertEquals(product.getId(), stored.getDocumentItems().get(0).getProduct().getId());
        assertTrue(getWorkOrder.getAllByPlate(vehicle.getPlate()).stream().anyMatch(w -> w.getId().equals(id)));
    }

    @Test
    void flowsAreCreatedListedByStatusTallerAndPlateAndUpdated() {
        // Flows are created on a fresh vehicle so getByPlate returns only these two; vehicle is
        // switched to it because document() reads that field.
        Vehicle moto = new Vehicle();
        moto.setPlate("0002TST");
        moto.setClient(getClient.getAll().get(0));
        tx(() -> createVehicle.create(moto));
        vehicle = moto;
        Long first = tx(() -> createFlow.create(flow(FlowStatus.GUARDTICKET)));
        Long second = tx(() -> createFlow.create(flow(FlowStatus.GUARDTICKET)));
        // Restores the shared vehicle so tests that run later attach their documents to a seeded
        // vehicle again.
        vehicle = getVehicle.getAll().get(0);

        assertEquals("0002TST", getFlow.get(first).get().getGuardTicket().getVehicle().getPlate());
        // getByPlate lists the newer flow first: second, then first.
        assertEquals(List.of(second, first), getFlow.getByPlate("0002TST").stream().map(Flow::getId)
                .collect(Collectors.toList()));
        // Filtering by the seeded taller includes the flow, an id with no taller (-1) excludes it,
        // and null drops the filter.
        assertTrue(ids(getFlow.getByStatus(FlowStatus.GUARDTICKET, taller.getId())).contains(first));
        assertFalse(ids(getFlow.getByStatus(FlowStatus.GUARDTICKET, -1L)).contains(first));
        assertTrue(ids(getFlow.getByStatus(FlowStatus.GUARDTICKET, null)).contains(first));

        Flow flow = getFlow.get(first).get();
        flow.setStatus(FlowStatus.WORKORDER);
        tx(() -> updateFlow.update(first, flow));
        assertEquals(FlowStatus.WORKORDER, getFlow.get(first).get().getStatus());
        assertTrue(ids(getFlow.getByStatus(FlowStatus.WORKORDER, taller.getId())).contains(first));
    }

    private static List<Long> ids(List<Flow> flows) {
        return flows.stream().map(Flow::getId).collect(Collectors.toList());
    }

    private Flow flow(FlowStatus status) {
        GuardTicket guardTicket = document(new GuardTicket());
        // Called inside the tx lambdas above, so the guard ticket is persisted in the same
        // transaction as its flow; its generated id is set back so the flow points to the stored
        // ticket.
        guardTicket.setId(createGuardTicket.create(guardTicket));
        Flow flow = new Flow();
        flow.setGuardTicket(guardTicket);
        flow.setStatus(status);
        return flow;
    }

    /**
     * Fills the document's shared fields; vehicle and taller are read at call time, so a document
     * takes whatever vehicle the field holds then.
     */
    private <T extends com.garvenex.taller.domain.entity.Document> T document(T document) {
        document.setDateOfIssue(new Date());
        document.setExpectedDate(new Date());
        document.setUserFiscalName("Ana");
        document.setVehicle(vehicle);
        document.setTaller(taller);
        return document;
    }

    private static Product newProduct(String description, int stock) {
        Product product = new Product();
        product.setDescription(description);
        product.setAvailableStock(stock);
        product.setPrice(20f);
        return product;
    }

    /**
     * The item copies the product's current price; tax is 21% and there is no discount.
     */
    private static DocumentItem item(Product product, int quantity) {
        DocumentItem item = new DocumentItem();
        item.setProduct(product);
        item.setQuantity(quantity);
        item.setProductPrice(product.getPrice());
        item.setTaxPercentage(21f);
        item.setDiscountPercentage(0f);
        return item;
    }

    /**
     * Builds an unsaved user that only carries the login and password to check.
     */
    private static User credentials(String loginName, String password) {
        User user = new User();
        user.setLoginName(loginName);
        user.setPassword(password);
        return user;
    }
}
