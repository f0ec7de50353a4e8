/*
 * Boots an embedded OSGi framework found through ServiceLoader, runs the module's activator
 * against its context and checks what the registered LazyElement produces. The framework is
 * stopped and waited for in finally, so a failing assertion does not leave it running.
 */
package jalralio.seoperacion;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Collections;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import jalralio.selemento.LazyElement;

class OperacionActivatorTest {

    @Test
    void elArranqueRegistraElPanelDeOperacion() throws Exception {
        Framework felix = ServiceLoader.load(FrameworkFactory.class).iterator().next()
                .newFramework(Collections.singletonMap(Constants.FRAMEWORK_STORAGE, "target/felix-test"));
        felix.start();
        try {
            BundleContext context = felix.getBundleContext();
            new OperacionActivator().start(context);
            LazyElement elemento = context.getService(context.getServiceReference(LazyElement.class));
            // getElement builds the instance by reflection through getConstructor(), so this also
            // requires POperacion to have a public no-argument constructor.
            assertInstanceOf(POperacion.class, elemento.getElement());
        } finally {
            felix.stop();
            felix.waitForStop(0);
        }
    }
}
