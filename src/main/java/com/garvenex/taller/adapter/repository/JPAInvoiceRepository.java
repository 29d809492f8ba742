/*
 * Implements the invoice repository port over InvoiceDAO, with Dozer converting InvoiceDBModel
 * rows to domain Invoice objects on reads and back on writes. Invoices can be listed by plate,
 * fetched by id and inserted, but not updated here.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.InvoiceDAO;
import com.garvenex.taller.adapter.repository.models.InvoiceDBModel;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.port.InvoiceRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAInvoiceRepository implements InvoiceRepository {

    private final InvoiceDAO invoiceDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAInvoiceRepository(InvoiceDAO invoiceDAO, DozerBeanMapper dozerBeanMapper) {
        this.invoiceDAO = invoiceDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public List<Invoice> getAllInvoicesByPlate(String plate) {
        return invoiceDAO.getInvoicesByPlate(plate).stream()
                .map(element -> dozerBeanMapper.map(element, Invoice.class))
                .collect(Collectors.toList());
    }

    @Override
    public Optional<Invoice> getInvoice(Long id) {
        // A missing invoice stays an empty Optional; mapping happens only when the DAO finds one.
        return invoiceDAO.getInvoice(id)
                .map(invoiceDBModel -> dozerBeanMapper.map(invoiceDBModel, Invoice.class));
    }

    @Override
    public Long persist(Invoice invoice) {
        // Returns the Long key the DAO hands back for the new row.
        return invoiceDAO.persist(dozerBeanMapper.map(invoice, InvoiceDBModel.class));
    }

}
