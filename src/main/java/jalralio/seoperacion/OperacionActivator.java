/*
 * An OSGi bundle activator: on start it registers POperacion through LazyElement.registerService
 * with the bundle context, and on stop it does nothing.
 */
package jalralio.seoperacion;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class OperacionActivator implements BundleActivator{
    
    public OperacionActivator() {
        
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
        LazyElement.registerService(context, POperacion.class);
    }

    @Override
    public void stop(BundleContext context) throws Exception {

    }
}
