/*
 * Runs one create, list, find and remove cycle through the controller. Zeta is created before
 * Alfa, so a sorted list proves ordering rather than insertion order; after removeDetached neither
 * find nor the refreshed list may still show Alfa.
 */
package jalralio.smodulos.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import jalralio.smodulos.jpa.MetodoPago;

class MetodoPagoControllerTest {

    @Test
    void creaListaOrdenadoEncuentraYEliminaDesconectado() {
        MetodoPagoController controller = new MetodoPagoController();
        MetodoPago zeta = new MetodoPago();
        zeta.setMetodo("Zeta");
        controller.create(zeta);
        MetodoPago alfa = new MetodoPago();
        alfa.setMetodo("Alfa");
        alfa.setUltimosCuatro(true);
        controller.create(alfa);

        controller.updateListaMetodos();
        List<String> nombres = controller.getListaMetodos().stream().map(MetodoPago::getMetodo)
                .collect(Collectors.toList());
        // contains is checked first because indexOf gives -1 for a missing Alfa, which would
        // otherwise pass the ordering test.
        assertTrue(nombres.contains("Alfa") && nombres.indexOf("Alfa") < nombres.indexOf("Zeta"));

        MetodoPago encontrado = (MetodoPago) controller.find(alfa.getMpaId());
        assertEquals("Alfa", encontrado.getMetodo());
        assertTrue(encontrado.getUltimosCuatro());

        controller.removeDetached(encontrado);
        // The list is refreshed after removal, so the check sees the current store.
        controller.updateListaMetodos();
        assertNull(controller.find(alfa.getMpaId()));
        assertFalse(controller.getListaMetodos().stream().anyMatch(m -> m.getMpaId().equals(alfa.getMpaId())));
    }
}
