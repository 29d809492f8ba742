/*
 * Use case that saves product changes through the injected ProductRepository, and can lower a
 * product's available stock before saving it.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.port.ProductRepository;

import javax.inject.Inject;

public class UpdateProduct {

    @Inject
    private ProductRepository productRepository;

    public Product update(Long id, Product product) {
        return productRepository.update(id, product);
    }

    public void updateAvailableStock(Product product, int quantity) {
        // Stock 10 with quantity 3 becomes 7; the changed product is then saved under its own id.
        product.setAvailableStock(product.getAvailableStock() - quantity);
        update(product.getId(), product);
    }
}
