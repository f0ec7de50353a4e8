/*
 * An AspectJ around closure holding a POperacion and a JoinPoint in its state array; run calls
 * validacionMonedero_aroundBody0 with them and returns null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure1 extends AroundClosure{
	public POperacion$AjcClosure1(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.validacionMonedero_aroundBody0((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
