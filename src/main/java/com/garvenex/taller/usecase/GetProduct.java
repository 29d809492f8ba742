/*
 * Read access to products: lookup by id, a full listing, and a search by description, each
 * delegated unchanged to ProductRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.port.ProductRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetProduct {

    private final ProductRepository productRepository;

    @Inject
    public GetProduct(ProductRepository productRepository) {
        this.productRepository = productRepository;
    }

    public Optional<Product> get(Long id) {
        return productRepository.getProduct(id);
    }

    public List<Product> getAll() {
        return productRepository.getAllProducts();
    }

    /**
     * The search text goes to getByDesc as given; this method does no matching of its own.
     */
    public List<Product> getByDescription(String desc) {
        return productRepository.getByDesc(desc);
    }
}
