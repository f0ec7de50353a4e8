/*
 * An AspectJ around closure; run calls editarMetodo_aroundBody8 with the POperacion and JoinPoint
 * stored in state, then returns null.
 */
package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure9 extends AroundClosure{
	public POperacion$AjcClosure9(Object[] state) {
		super(state);
	}
	public Object run(Object[] args) {
		POperacion.editarMetodo_aroundBody8((POperacion)state[0], (JoinPoint)state[1]);
		return null;
	}
}
