/*
 * A GlassPaneWorker whose doInBackground calls guardarConf on the POperacion given to the
 * constructor and returns null; GlassPaneWorker decides when and where it runs.
 */
package jalralio.seoperacion;

import jalralio.sutil.com.GlassPaneWorker;

class POperacionClosure extends GlassPaneWorker {
    
    final POperacion operacion;
    
    POperacionClosure(POperacion operacion) {
        super();
        this.operacion = operacion;
    }

    @Override
    protected Object doInBackground() throws Exception {
        operacion.guardarConf();
        return null;
    }
}
