/*
 * Guard-ticket entity that adds nothing to the shared document columns except its exact-plate
 * lookup query.
 */
package com.garvenex.taller.adapter.repository.models;

import javax.persistence.Entity;
import javax.persistence.NamedQuery;

@Entity
@NamedQuery(name = "GuardTicket.findByPlate", query = "SELECT inv FROM GuardTicketDBModel inv JOIN inv.vehicle v where v.plate=:plate")
public class GuardTicketDBModel extends DocumentDBModel {
}
