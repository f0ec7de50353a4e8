/*
 * Checks an action against the signed-in user's permissions before letting it run. One shared
 * instance, got through aspectOf, receives each guarded call as a join point; a denied call shows
 * a message and returns null without proceeding.
 */
package jalralio.selemento;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

/**
 * The permission aspect in its woven form: an action runs only when the user
 * holds the permission "declaring type.method".
 */
public class PermisoAspect {

    private static final PermisoAspect ajc$perSingletonInstance = new PermisoAspect();

    public static PermisoAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public Object verificarPermiso(ProceedingJoinPoint pjp) {
        Signature firma = pjp.getSignature();
        // The key is declaring type plus method name, e.g.
        // jalralio.seoperacion.POperacion.guardar, looked up in the set LazyElement.setPermisos
        // stored.
        if (!LazyElement.tienePermiso(firma.getDeclaringTypeName(), firma.getName())) {
            Component padre = pjp.getThis() instanceof Component ? (Component) pjp.getThis() : null;
            JOptionPane.showMessageDialog(padre, "No tienes permiso para realizar esta acción",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        try {
            return pjp.proceed();
        } catch (Throwable t) {
            // The method declares no checked exceptions, so checked exceptions and Errors are
            // wrapped while RuntimeExceptions pass through unchanged.
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
    }
}
