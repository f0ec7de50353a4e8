/*
 * An AspectJ around closure; run passes state[0] as a POperacion and state[1] as a JoinPoint to
 * recargar_aroundBody4, then returns null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure5 extends AroundClosure{
	public POperacion$AjcClosure5(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.recargar_aroundBody4((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
