/*
 * Port for products keyed by Long id: single lookup as Optional, full list, store, update, and a
 * list lookup by description text.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Product;

import java.util.List;
import java.util.Optional;

public interface ProductRepository {

    Optional<Product> getProduct(Long id);

    List<Product> getAllProducts();

    Long persist(Product product);

    Product update(Long id, Product product);

    List<Product> getByDesc(String desc);
}
