/*
 * Builds one Dozer mapper from dozer_mapping.xml when the class is initialized. CDI then receives
 * that same shared instance at every injection point that asks for a DozerBeanMapper.
 */
package com.garvenex.taller.config;

import java.util.Collections;

import javax.enterprise.inject.Produces;

import org.dozer.DozerBeanMapper;

public class DozerProducer {
    private static final String DOZER_MAPPING_XML = "dozer_mapping.xml";

    private static final DozerBeanMapper dozerBeanMapper;

    static {
        dozerBeanMapper = new DozerBeanMapper(Collections.singletonList(DOZER_MAPPING_XML));
    }

    @Produces
    public DozerBeanMapper createDozerBeanMapper() {
        return dozerBeanMapper;
    }

}
