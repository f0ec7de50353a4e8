/*
 * An AspectJ around closure; run calls agregarMetodo_aroundBody6 with the POperacion and JoinPoint
 * stored in state, then returns null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure7 extends AroundClosure{
	public POperacion$AjcClosure7(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.agregarMetodo_aroundBody6((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
