/*
 * Stores a new product through the injected ProductRepository and returns the Long identifier that
 * the repository hands back.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.port.ProductRepository;

import javax.inject.Inject;

public class CreateProduct {

    private final ProductRepository productRepository;

    @Inject
    public CreateProduct(ProductRepository productRepository){
        this.productRepository = productRepository;
    }

    public Long create(Product product) {
        return productRepository.persist(product);
    }

}
