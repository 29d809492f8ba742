/*
 * Implements the product repository port over ProductDAO, using Dozer to convert between
 * ProductDBModel and the domain Product. It supports lookup by id, listing all, search by
 * description, insert and update, and each read maps every DAO row into a new Product.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.ProductDAO;
import com.garvenex.taller.adapter.repository.models.ProductDBModel;
import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.port.ProductRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAProductRepository implements ProductRepository {

    private final ProductDAO productDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAProductRepository(ProductDAO productDAO, DozerBeanMapper dozerBeanMapper) {
        this.productDAO = productDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<Product> getProduct(Long id) {
        return productDAO.getProduct(id)
                .map(productDBModel -> dozerBeanMapper.map(productDBModel, Product.class));
    }

    @Override
    public List<Product> getAllProducts() {
        return productDAO.getAll().stream()
                .map(element -> dozerBeanMapper.map(element, Product.class)).collect(Collectors.toList());
    }

    @Override
    public Long persist(Product product) {
        return productDAO.persist(dozerBeanMapper.map(product, ProductDBModel.class));
    }

    @Override
    public Product update(Long id, Product product) {
        ProductDBModel productDBModel = dozerBeanMapper.map(product, ProductDBModel.class);
        // The id argument replaces any id copied from the product, so it alone selects the row to
        // update; the model the DAO returns is mapped back to Product.
        productDBModel.setId(id);
        return dozerBeanMapper.map(productDAO.update(productDBModel), Product.class);
    }

    @Override
    public List<Product> getByDesc(String desc) {
        // The description is handed to the DAO as given, and the DAO query decides how it matches.
        return productDAO.getByDesc(desc).stream()
                .map(element -> dozerBeanMapper.map(element, Product.class)).collect(Collectors.toList());
    }
}
