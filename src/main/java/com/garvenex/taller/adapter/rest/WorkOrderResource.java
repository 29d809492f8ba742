/*
 * Serves work orders over JAX-RS under the work-orders path. Each handler calls one injected use
 * case and turns its result into an HTTP response. Single lookups and document generation return
 * Optionals: a present value becomes 200 with that value, and an empty one becomes 404 with no
 * body. The plate search always answers 200 with whatever list comes back, and creation answers
 * 201 with a JSON object holding the new id. Every handler carries the SecurityChecked name
 * binding, so providers bound to that annotation apply to each of them.
 */
package com.garvenex.taller.adapter.rest;

import com.garvenex.taller.adapter.rest.config.CustomMediaType;
import com.garvenex.taller.adapter.rest.config.SecurityChecked;
import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.usecase.CreateWorkOrder;
import com.garvenex.taller.usecase.GenerateWorkOrderHtml;
import com.garvenex.taller.usecase.GenerateWorkOrderPdf;
import com.garvenex.taller.usecase.GetWorkOrder;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.json.Json;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Path("/work-orders")
@Produces(CustomMediaType.JSON_WITH_UTF8_CHARSET)
public class WorkOrderResource {

	/**
	 * One constant serves as the path template variable, the PathParam name and the JSON key of
	 * the create response, so the three always match.
	 */
	private static final String ID = "id";

	/**
	 * The query parameter is named plate, as in ?plate=1234FJI; if it is left out, plate is null
	 * and passed on unchanged.
	 */
	private static final String VEHICLE_ID = "plate";

	@Inject
	private GetWorkOrder getWorkOrder;

	@Inject
	private CreateWorkOrder createWorkOrder;

	@Inject
	private GenerateWorkOrderPdf generateWorkOrderPdf;

	@Inject
	private GenerateWorkOrderHtml generateWorkOrderHtml;

	@GET
	@Path("{" + ID + "}")
	@SecurityChecked
	public Response get(@PathParam(ID) Long id) {
		// The 404 response is built eagerly by orElse, even when the work order is found, but it
		// is only returned on an empty Optional.
		return getWorkOrder.get(id).map(workOrder -> Response.ok(workOrder).build())
				.orElse(Response.status(Response.Status.NOT_FOUND).build());
	}

	@GET
	@SecurityChecked
	public Response getAllByPlate(@QueryParam(VEHICLE_ID) String plate) {
		return Response.ok(getWorkOrder.getAllByPlate(plate)).build();
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@SecurityChecked
	public Response persist(WorkOrder workOrder) {
		// Whatever create returns is wrapped as the id field of a new JSON object, e.g. {"id":7},
		// and sent with status 201 rather than 200.
		return Response
				.status(Response.Status.CREATED)
				.entity(Json.createObjectBuilder().add(ID, createWorkOrder.create(workOrder)).build())
				.build();
	}

	@GET
	@Path("{" + ID + "}/pdf")
	@SecurityChecked
	@Produces(CustomMediaType.PDF_WITH_UTF8_CHARSET)

	public Response getWorkOrderPdf(@PathParam(ID) Long id) {
		// The inline Content-Disposition asks the client to display the generated PDF instead of
		// saving it as a download.
		return generateWorkOrderPdf.generateWorkOrder(id)
                .map(file -> Response.ok(file)
                        .header("Content-Disposition", "inline")
                        .build())
                .orElse(Response.status(Response.Status.NOT_FOUND).build());
	}

	@GET
	@Path("{" + ID + "}/html")
	@SecurityChecked
	@Produces(CustomMediaType.XML_WITH_UTF8_CHARSET)
	public Response getWorkOrderHtml(@PathParam(ID) Long id) {
		// Mirrors the PDF handler: same id lookup, same inline disposition, and 404 when nothing
		// is generated.
		return generateWorkOrderHtml.generateWorkOrder(id)
				.map(file -> Response.ok(file)
						.header("Content-Disposition", "inline")
						.build())
				.orElse(Response.status(Response.Status.NOT_FOUND).build());
	}
}
