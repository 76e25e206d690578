/*
 * Intercepts the TypeFactory interface with an empty handler map, and clones itself with the same
 * delegate.
 */
package org.ow2.frascati.component.factory.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * Interceptor for the TypeFactory interface. TypeFactory declares no method, so no intent handler
 * has a call to run around.
 */
public class TypeFactoryInterceptorSCAIntent extends TinfiComponentInterceptor<TypeFactory> implements TypeFactory,Interceptor
{
  /**
   * The handler map built from this array is empty, so addIntentHandler finds no list to add to.
   */
  private static final Method[] METHODS = new Method[0];
  
  public TypeFactoryInterceptorSCAIntent(){}
  
  /**
   * clone uses this constructor to keep the delegate.
   */
  private TypeFactoryInterceptorSCAIntent(Object obj)
  {
    setFcItfDelegate(obj);
  }
  
  public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }
  
  public Object clone()
  {
    TypeFactoryInterceptorSCAIntent clone = new TypeFactoryInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // This comes after initFcClone, so putIfAbsent keeps the copied lists.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
  
}
