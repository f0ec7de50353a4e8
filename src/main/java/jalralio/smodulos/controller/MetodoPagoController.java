/*
 * Loads and saves MetodoPago entities through JPA and keeps them in an observable list for Swing
 * bindings. One EntityManagerFactory, created on first use, is shared by every instance; each call
 * opens its own EntityManager and closes it before returning, so the entities handed out are
 * detached. Writes go through enTransaccion.
 */
package jalralio.smodulos.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.jdesktop.observablecollections.ObservableCollections;

import jalralio.smodulos.jpa.MetodoPago;

public class MetodoPagoController {

    private static EntityManagerFactory emf;

    /**
     * Observable, so clear and addAll in updateListaMetodos notify bound tables; the list object
     * itself is never replaced.
     */
    private final List<MetodoPago> listaMetodos = ObservableCollections.observableList(new ArrayList<MetodoPago>());

    public MetodoPagoController() {
    }

    /** System properties such as javax.persistence.jdbc.url override the unit's. */
    private static synchronized EntityManagerFactory getEmf() {
        if (emf == null)
            emf = Persistence.createEntityManagerFactory("smodulosPU", System.getProperties());
        return emf;
    }

    public List<MetodoPago> getListaMetodos() {
        return listaMetodos;
    }

    public void updateListaMetodos() {
        EntityManager em = getEmf().createEntityManager();
        try {
            List<MetodoPago> metodos = em.createQuery("SELECT m FROM MetodoPago m ORDER BY m.metodo",
                    MetodoPago.class).getResultList();
            // Cleared only after the query succeeded, so a failed query leaves the old contents.
            listaMetodos.clear();
            listaMetodos.addAll(metodos);
        } finally {
            em.close();
        }
    }

    public Object find(Object id) {
        EntityManager em = getEmf().createEntityManager();
        try {
            return em.find(MetodoPago.class, id);
        } finally {
            em.close();
        }
    }

    public void create(Object entidad) {
        enTransaccion(em -> em.persist(entidad));
    }

    public void edit(Object entidad) {
        enTransaccion(em -> em.merge(entidad));
    }

    public void removeDetached(Object entidad) {
        // remove needs a managed instance, so the detached entity is merged first.
        enTransaccion(em -> em.remove(em.merge(entidad)));
    }

    private void enTransaccion(Consumer<EntityManager> operacion) {
        EntityManager em = getEmf().createEntityManager();
        try {
            em.getTransaction().begin();
            operacion.accept(em);
            em.getTransaction().commit();
        } finally {
            // The transaction is still active here only when the operation or the commit threw; it
            // is rolled back before the exception propagates.
            if (em.getTransaction().isActive())
                em.getTransaction().rollback();
            em.close();
        }
    }
}
