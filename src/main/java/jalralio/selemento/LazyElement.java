package jalralio.selemento;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.osgi.framework.BundleContext;

/**
 * A module's element in the OSGi registry: its instance is made the first
 * time the shell asks for it.
 */
public class LazyElement {

    private static Set<String> permisos = Collections.emptySet();

    private final Class<?> clase;
    private Object element;

    private LazyElement(Class<?> clase) {
        this.clase = clase;
    }

    public static void registerService(BundleContext context, Class<?> clase) {
        Hashtable<String, Object> props = new Hashtable<>();
        props.put("clase", clase.getName());
        context.registerService(LazyElement.class, new LazyElement(clase), props);
    }

    public synchronized Object getElement() {
        if (element == null) {
            try {
                element = clase.getConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("No se pudo crear " + clase.getName(), ex);
            }
        }
        return element;
    }

    /** Handed over by the shell after sign-in: the user's "clase.permiso" entries. */
    public static void setPermisos(Collection<String> permisosUsuario) {
        permisos = new HashSet<>(permisosUsuario);
    }

    public static boolean tienePermiso(String clase, String permiso) {
        return permisos.contains(clase + "." + permiso);
    }
}
