package com.garvenex.taller;

import com.garvenex.taller.adapter.email.JavaMailEmailSender;
import com.garvenex.taller.adapter.encryption.PBKDF2EncryptionService;
import com.garvenex.taller.adapter.openalpr.OpenALPRClient;
import com.garvenex.taller.adapter.reports.AbstractReportGenerator;
import com.garvenex.taller.adapter.repository.JPAClientRepository;
import com.garvenex.taller.config.DozerProducer;
import com.garvenex.taller.usecase.CreateClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.jboss.weld.junit5.WeldInitiator;

/**
 * The application's beans joined by Weld as WildFly joins them, with the DAOs on an H2
 * EntityManager whose transactions the tests run.
 */
public final class TestContainer {

    private TestContainer() {
    }

    public static EntityManager entityManager() {
        return Persistence.createEntityManagerFactory("taller-test").createEntityManager();
    }

    public static WeldInitiator.Builder weld(EntityManager entityManager) {
        return WeldInitiator.from(WeldInitiator.createWeld().addPackages(true, DozerProducer.class,
                CreateClient.class, JPAClientRepository.class, AbstractReportGenerator.class,
                PBKDF2EncryptionService.class, JavaMailEmailSender.class, OpenALPRClient.class))
                .setPersistenceContextFactory(injectionPoint -> entityManager);
    }

    /** A port on this machine that was free when asked, for a server a test starts. */
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs the work in one committed transaction, then clears the context so later reads come from
     * the database.
     */
    public static <T> T inTransaction(EntityManager entityManager, Supplier<T> work) {
        entityManager.getTransaction().begin();
        try {
            T result = work.get();
            entityManager.getTransaction().commit();
            return result;
        } finally {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            entityManager.clear();
        }
    }
}
