/*
 * An AspectJ around closure; run casts state[0] and state[1] to POperacion and JoinPoint, calls
 * guardar_aroundBody2 and returns null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure3 extends AroundClosure{
	public POperacion$AjcClosure3(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.guardar_aroundBody2((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
