package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure1 extends AroundClosure{
	public POperacion$AjcClosure1(Object[] state) {
		super(state);
	}
	public Object run(Object[] state) {
		Object[] newState = super.state;
		POperacion.validacionMonedero_aroundBody0((POperacion)newState[0], (JoinPoint)newState[1]);
		return null;
	}
}
