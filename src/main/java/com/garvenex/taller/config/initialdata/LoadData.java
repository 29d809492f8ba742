/*
 * Fills the database with demo data once at application startup, since a startup singleton runs
 * runLoader after injection. It creates one taller and one user, then five clients. Each client
 * gets a vehicle, a guard ticket and a flow, and the later ones also get a work order and finally
 * an invoice. The func builders assemble unsaved entities from the random enums. getDocument fills
 * the fields shared by all documents by reading back the saved vehicle and taller, so both must be
 * persisted before any document is built.
 */
package com.garvenex.taller.config.initialdata;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.entity.Document;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.entity.PaymentMethod;
import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.entity.ProductCategory;
import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.domain.entity.exceptions.EncryptionException;
import com.garvenex.taller.usecase.CreateClient;
import com.garvenex.taller.usecase.CreateFlow;
import com.garvenex.taller.usecase.CreateGuardTicket;
import com.garvenex.taller.usecase.CreateInvoice;
import com.garvenex.taller.usecase.CreateProduct;
import com.garvenex.taller.usecase.CreateTaller;
import com.garvenex.taller.usecase.CreateUser;
import com.garvenex.taller.usecase.CreateVehicle;
import com.garvenex.taller.usecase.CreateWorkOrder;
import com.garvenex.taller.usecase.GetClient;
import com.garvenex.taller.usecase.GetGuardTicket;
import com.garvenex.taller.usecase.GetInvoice;
import com.garvenex.taller.usecase.GetProduct;
import com.garvenex.taller.usecase.GetTaller;
import com.garvenex.taller.usecase.GetVehicle;
import com.garvenex.taller.usecase.GetWorkOrder;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.inject.Inject;

@Startup
@Singleton
public class LoadData {

	/**
	 * Setting (system property) for the seeded user's password.
	 */
	private static final String USER_PASSWORD_PROPERTY = "taller.user.password";

	@Inject
	private CreateClient createClient;

	@Inject
	private CreateFlow createFlow;

	@Inject
	private CreateGuardTicket createGuardTicket;

	@Inject
	private CreateInvoice createInvoice;

	@Inject
	private CreateProduct createProduct;

	@Inject
	private CreateTaller createTaller;

	@Inject
	private CreateUser createUser;

	@Inject
	private CreateVehicle createVehicle;

	@Inject
	private CreateWorkOrder createWorkOrder;

	@Inject
	private GetVehicle getVehicle;

	@Inject
	private GetGuardTicket getGuardTicket;
	
	@Inject
	private GetWorkOrder getWorkOrder;

	@Inject
	private GetInvoice getInvoice;

	@Inject
	private GetTaller getTaller;

	@Inject
	private GetClient getClient;

	@Inject
	private GetProduct getProduct;

	@Inject
	private Logger logger;
	
	/**
	 * Shared generator, used only for birthdays; every other random value here comes from a new
	 * Random made at the call site.
	 */
	private Random random = new Random();
	
	@PostConstruct
	public void runLoader() {	
		// The taller must exist first, because getDocument looks it up by this id for every
		// ticket, work order and invoice.
		Long tallerId = createTaller.create(funcCreateTaller());
		Flow flow = null;
		
		// An encryption failure while saving the user is only logged, so loading continues without
		// that user.
		try {
			createUser.create(funcCreateUser());
		}
		catch (EncryptionException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

		// Stage grows with the index: i=0,1 produce guard ticket only (GUARDTICKET), i=2,3 add a
		// work order (WORKORDER), i=4 adds an invoice too (CLOSED). That gives five flows, three
		// work orders and one invoice.
		for (int i=0; i<5; i++) {
			Long clientId = createClient.create(funcCreateClient());
			String plate = createVehicle.create(funcCreateVehicle(clientId));
			// Optional.get is called directly, so if the client just created cannot be read back,
			// NoSuchElementException stops the load.
			Long guardTicketId = createGuardTicket.create(funcCreateGuardTicket(plate, tallerId, getClient.get(clientId).get()));
		
			if (i<2) {
				flow = funcCreateFlow(getGuardTicket.get(guardTicketId).get(), null, null, FlowStatus.GUARDTICKET);
			} else {
				Long workOrderId = createWorkOrder.create(funcCreateWorkOrder(plate, tallerId, getClient.get(clientId).get()));
				
				if (i<4) {
					flow = funcCreateFlow(getGuardTicket.get(guardTicketId).get(), getWorkOrder.get(workOrderId).get(), null, FlowStatus.WORKORDER);
				} else {
					Long invoiceId = createInvoice.create(funcCreateInvoice(plate, tallerId, getClient.get(clientId).get()));
					flow = funcCreateFlow(getGuardTicket.get(guardTicketId).get(), getWorkOrder.get(workOrderId).get(), getInvoice.get(invoiceId).get(), FlowStatus.CLOSED);
				}			
			}
			
			// The flow is saved last, after every document it references has been persisted and
			// reloaded.
			createFlow.create(flow);
		}
	}
	
	/**
	 * Pass null for stages not yet reached; the status should match the last non-null document.
	 */
	public Flow funcCreateFlow(GuardTicket guardTicket, WorkOrder workOrder, Invoice invoice, FlowStatus status) {
		Flow flow = new Flow();
		
		flow.setGuardTicket(guardTicket);
		flow.setWorkOrder(workOrder);
		flow.setInvoice(invoice);
		flow.setStatus(status);
		
		return flow;
	}
	
	public Client funcCreateClient() {
		Client client = new Client();
		
		client.setAddress(AddressesEnum.getRandomAddress());
		// Math.abs(nextLong()) % 630720000000 gives 0 up to just under 7300 days (20 × 365 ×
		// 86400000 ms). The offset starts one hour before the epoch, so birthdays span roughly
		// twenty years from there.
		client.setBirthday(new Date(-3600000L + Math.abs(random.nextLong()) % 630720000000L));
		client.setCity(CitiesEnum.getRandomCity());
		client.setCountry("España");
		client.setEmail(EmailsEnum.getRandomEmail());
		client.setName(NamesEnum.getRandomName());
		// Two independent draws, so both surnames can be identical.
		client.setSurname(SurnamesEnum.getRandomSurName() + " " + SurnamesEnum.getRandomSurName());
		// nextInt(89999999)+10000000 ranges from 10000000 to 99999999, always eight digits,
		// followed by a letter.
		client.setNif( (new Random().nextInt(89999999)+10000000) + "A");
		// nextInt(50)+10 gives 10 to 59, so postal codes run from 33010 to 33059.
		client.setPostalCode("330" + (new Random().nextInt(50)+10));
		client.setProvince("Asturias");
		client.setTaxName(client.getName() + " " + client.getSurname());
		// Six digits from 100000 to 999999 follow the prefix, always giving a nine-digit number.
		client.setTelephone("985" + (new Random().nextInt(899999)+100000));
		
		return client;
	}

	public Vehicle funcCreateVehicle(Long clientId) {
		Vehicle vehicle = new Vehicle();
		
		vehicle.setClient(getClient.get(clientId).get());
		vehicle.setBrand(BrandsEnum.getRandomBrandName());		
		// The int sum is computed before string concatenation, giving 1000000 to 9999998 followed
		// by the letters.
		vehicle.setChassisNumber(new Random().nextInt(8999999)+1000000 + "BC");
		vehicle.setColor(ColorsEnum.getRandomColorName());				
		// Plates are four digits from 1000 to 9998 plus letters. create returns this plate, and
		// later lookups use it as the vehicle key.
		vehicle.setPlate(new Random().nextInt(8999)+1000 + "FJI");
		// Model years range from 1989 to 2008.
		vehicle.setYear(String.valueOf(new Random().nextInt(20)+1989));
		vehicle.setModel(ModelsEnum.getRandomModelName());
		
  		return vehicle;
	}

	public Product funcCreateProduct() {
		Product product = new Product();
		
		// Stock ranges from 0 to 199; discount and tax each range from 1 to 20, and price from 1
		// to 180.
		product.setAvailableStock(new Random().nextInt(200));
		ProductCategory productCategory = ProductCategory.getRandomProductCategory();
		product.setProductCategory(productCategory);
		product.setDescription("Descripción del producto" + new Random().nextInt(180));
		product.setDiscountPercentage( (float) (new Random().nextInt(20) + 1));		
		product.setPrice( (float) (new Random().nextInt(180) + 1));
		product.setTaxPercentage( (float) (new Random().nextInt(20) + 1));		
		// The code is the category's toString plus a number from 0 to 19.
		product.setCode(product.getProductCategory().toString() + new Random().nextInt(20));
		
		return product;
	}

	/**
	 * The item's price, discount and tax are drawn independently and are not copied from the
	 * product; the product must already be persisted under prodId.
	 */
	public DocumentItem funcCreateDocumentItem(Long prodId) {
		DocumentItem documentItem = new DocumentItem();
		
		documentItem.setDiscountPercentage( (float) (new Random().nextInt(20) + 1));		
		documentItem.setProductPrice( (float) (new Random().nextInt(180) + 1));
		// Quantity ranges from 1 to 4, never zero.
		documentItem.setQuantity(new Random().nextInt(4) + 1);  		
		documentItem.setTaxPercentage( (float) (new Random().nextInt(20) + 1));
		documentItem.setProduct(getProduct.get(prodId).get());
		
		return documentItem;
	}

	public Taller funcCreateTaller() {
		Taller taller = new Taller();
		
		taller.setAddress(AddressesEnum.getRandomAddress());
		taller.setCity(CitiesEnum.getRandomCity());
		taller.setCountry("España");
		taller.setProvince("Asturias");
		taller.setEmail(EmailsEnum.getRandomEmail());
		taller.setName(TallerNamesEnum.getRandomTallerName());
		taller.setNif( (new Random().nextInt(89999999)+10000000) + "A");
		taller.setPostalCode("330" + (new Random().nextInt(50)+10));
		taller.setTaxName(taller.getName());
		taller.setTelephone("985" + (new Random().nextInt(899999)+100000));
  		
		return taller;
	}
	
	/**
	 * The password comes from the system property when it is set, and from a built-in fallback
	 * otherwise.
	 */
	public User funcCreateUser() {
		User user = new User();
		
		user.setLoginName("David");
		user.setName(NamesEnum.getRandomName());
		user.setSurname(SurnamesEnum.getRandomSurName() + " " + SurnamesEnum.getRandomSurName());
  		user.setPassword(System.getProperty(USER_PASSWORD_PROPERTY, "123"));
		
		return user;
	}

	public Invoice funcCreateInvoice(String plate, Long tallerId, Client client) {
		// The cast holds because getDocument fills in and returns the same Invoice instance it was
		// given.
		Invoice invoice = (Invoice) this.getDocument(new Invoice(), plate, tallerId, client);
		
		invoice.setPaymentMethod(PaymentMethod.getRandomPaymentMethod());
		invoice.setDocumentItems(this.generateDocumentItemList());
		
		return invoice;
	}

	/**
	 * All five products are persisted first so each item can reload its product by id. Items
	 * follow the same order as the ids.
	 */
	public List<DocumentItem> generateDocumentItemList() {
		List<Long> productListIds = new ArrayList<>();
		for (int i=0; i<5; i++) {
			productListIds.add(createProduct.create(funcCreateProduct()));
		}
		
		List<DocumentItem> documentItemList = new ArrayList<>();
		for (int i=0; i<5; i++) {
			documentItemList.add(this.funcCreateDocumentItem(productListIds.get(i)));
		}
		return documentItemList;
	}

	public WorkOrder funcCreateWorkOrder(String plate, Long tallerId, Client client) {
		WorkOrder workOrder = (WorkOrder) this.getDocument(new WorkOrder(), plate, tallerId, client);
		workOrder.setDocumentItems(this.generateDocumentItemList());

		// Validity ends at midnight, in the server's default zone, one calendar month after today.
		LocalDate futureDate = LocalDate.now().plusMonths(1);
		workOrder.setEndValidity(Date.from(futureDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()));
	
		return workOrder;
	}

	public GuardTicket funcCreateGuardTicket(String plate, Long tallerId, Client client) {
		return (GuardTicket) this.getDocument(new GuardTicket(), plate, tallerId, client);		
	}

	/**
	 * Stamps the fields shared by every document onto the given instance and returns that same
	 * object. It copies the client's billing details by value, so later client edits do not change
	 * the document.
	 */
	private Document getDocument(Document document, String plate, Long tallerId, Client client) {
		document.setDateOfIssue(new Date());
		// expected date: today plus 0..49 days, computed in long to avoid int overflow
		document.setExpectedDate(new Date(new Date().getTime() + 1000L * 60 * 60 * 24 * (new Random().nextInt(50))));
		document.setUserFiscalName(client.getTaxName());
		// Odometer readings range from 0 to 39999.
		document.setNumberKilometers(new Random().nextInt(40000));
		document.setObservations("Observaciones varias de la factura");
		// Both lookups unwrap the Optional directly, so the plate and the taller id must already
		// be persisted.
		document.setVehicle(getVehicle.get(plate).get());
		document.setTaller(getTaller.get(tallerId).get());
		document.setUserAddress(client.getAddress());
		document.setUserCity(client.getCity());
		document.setUserCountry(client.getCountry());
		document.setUserProvince(client.getProvince());
		document.setUserPostalCode(client.getPostalCode());
		document.setUserTelephone(client.getTelephone());
		document.setUserMail(client.getEmail());
		
		return document;
	}

}
