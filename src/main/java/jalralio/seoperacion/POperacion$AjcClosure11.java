/*
 * An AspectJ around closure whose run takes the POperacion and JoinPoint from state and calls
 * eliminarMetodo_aroundBody10, always returning null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure11 extends AroundClosure{
	public POperacion$AjcClosure11(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.eliminarMetodo_aroundBody10((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
