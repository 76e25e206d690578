/*
 * Wraps a CompositeManager target so that every call to any of its twelve interface methods can
 * pass through a list of intent handlers before reaching the target. A static table of reflective
 * Method objects is built once per class. Both initFcController and clone key the inherited
 * intentHandlersMap by those same objects, and each forwarding method looks up its handler list by
 * a fixed index into that table. When the list is empty the call goes straight to impl; otherwise
 * an IntentJoinPointImpl is loaded with the handlers, owning component, interface, target, Method
 * and arguments, and proceed() runs the chain.
 */
package org.ow2.frascati.assembly.factory.api;

import java.net.URL;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Class of SCA Intent Switchs for CompositeManager
 */
public class CompositeManagerInterceptorSCAIntent
  extends TinfiComponentInterceptor<CompositeManager>
  implements CompositeManager, Interceptor
{
  /**
   * Each forwarding method reads its entry by position, for example METHODS[1] is
   * getComposite(String, URL[]) and METHODS[8] is removeComposite, so reordering or inserting
   * entries silently routes calls to another method's handler list.
   */
  private static java.lang.reflect.Method[] METHODS;
  
  static {
    try {
      // Each lookup must match a CompositeManager signature exactly; a renamed method or changed
      // parameter type makes getMethod throw NoSuchMethodException during class initialisation.
      METHODS = new java.lang.reflect.Method[] {
        CompositeManager.class.getMethod("getComposite", new Class[] { java.lang.String.class }),
        CompositeManager.class.getMethod("getComposite", new Class[] { java.lang.String.class, java.net.URL[].class }),
        CompositeManager.class.getMethod("getComposite", new Class[] { javax.xml.namespace.QName.class }),
        CompositeManager.class.getMethod("getContribution", new Class[] { java.lang.String.class }),
        CompositeManager.class.getMethod("newProcessingContext", new Class[] { java.net.URL[].class }),
        CompositeManager.class.getMethod("processContribution", new Class[] { java.lang.String.class, ProcessingContext.class }),
        CompositeManager.class.getMethod("processComposite", new Class[] { javax.xml.namespace.QName.class, ProcessingContext.class }),
        CompositeManager.class.getMethod("addComposite", new Class[] { org.objectweb.fractal.api.Component.class }),
        CompositeManager.class.getMethod("removeComposite", new Class[] { java.lang.String.class }),
        CompositeManager.class.getMethod("getCompositeNames", new Class[] {  }),
        CompositeManager.class.getMethod("getComposites", new Class[] {  }),
        CompositeManager.class.getMethod("getTopLevelDomainComposite", new Class[] {  })};
    } catch (NoSuchMethodException e) {
      // Throwing from the static block aborts class initialisation, so the interceptor class
      // cannot be used at all if any signature is missing.
      throw new TinfiRuntimeException(e);
    }
  }
  
  /**
   * The handler map is not built here; initFcController or clone must run before any interface
   * method is called.
   */
  public CompositeManagerInterceptorSCAIntent() {}
  
  /**
   * Used only by clone, so the copy forwards to the same delegate object as the original.
   */
  private CompositeManagerInterceptorSCAIntent(Object obj)
  {
    setFcItfDelegate(obj);
  }
  
  public void initFcController(InitializationContext ic)
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // The parent initialisation runs first, and only afterwards is the handler map filled for the
    // twelve Method objects in METHODS.
    super.initFcController(ic);
    initIntentHandlersMap(METHODS);
  }
  
  public Object clone() {
  	// The copy shares the delegate of this interceptor rather than receiving a new one.
  	CompositeManagerInterceptorSCAIntent clone = new CompositeManagerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The copy gets its own handler map built from the same METHODS table, so lookups by those
    // Method objects work on the clone as well.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }
  
  public Component getComposite(String name, URL[] sources)
    throws ManagerException
  {
    // Index 1 selects the two-argument getComposite, which is distinct from index 0 (String only)
    // and index 2 (QName).
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try
    {
      // With no handlers registered, no join point is created and the call costs one map lookup
      // plus a direct delegation.
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getComposite(name, sources);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      // A new join point is created per call, so handler state carried in it is never shared
      // between concurrent invocations.
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      // The argument array must follow the parameter order of METHODS[1], here name then sources,
      // because handlers see it positionally.
      ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { name, sources });
      
      // proceed returns Object, so the result is cast back to the interface's return type; a
      // handler returning another type would fail here with ClassCastException, which the catch
      // rethrows unchanged.
      return (Component)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      // ManagerException is rethrown as is because the method declares it. RuntimeException also
      // passes through unchanged, and every other Throwable, Errors included, is wrapped in
      // TinfiRuntimeException.
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component[] getContribution(String contributionName)
    throws ManagerException
  {
    // Index 3 is getContribution(String); the result is the array of components that the target or
    // the handler chain returns.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getContribution(contributionName);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] { contributionName });
      
      return (Component[])ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public void removeComposite(String contributionName)
    throws ManagerException
  {
    // Index 8 is removeComposite; the single String argument is passed through under the name
    // contributionName.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);
    try
    {
      if (handlers.size() == 0)
      {
        ((CompositeManager)impl).removeComposite(contributionName);
      }
      else {
        Component comp = getFcComponent();
        org.objectweb.fractal.api.Interface itf = getFcItf();
        IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
        ijp.init(handlers, comp, itf, impl, METHODS[8], new Object[] { contributionName });
        
        // The join point's return value is discarded because removeComposite is void.
        ijp.proceed();
      }
      return;
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component[] getComposites()
  {
    // Index 10 is getComposites, which takes no arguments.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[10]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getComposites();
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      // An empty argument array matches the zero-parameter signature registered in METHODS[10].
      ijp.init(handlers, comp, itf, impl, METHODS[10], new Object[0]);
      
      return (Component[])ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      // getComposites declares no checked exception, so only RuntimeException escapes unchanged;
      // any other Throwable raised by a handler is wrapped in TinfiRuntimeException.
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component[] processContribution(String contributionName, ProcessingContext context)
    throws ManagerException
  {
    // Index 5 is processContribution(String, ProcessingContext); both values go to the join point
    // in declaration order.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).processContribution(contributionName, context);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] { contributionName, context });
      
      return (Component[])ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public ProcessingContext newProcessingContext(URL[] cpElements)
  {
    // Index 4 is newProcessingContext(URL[]); the whole URL array is passed as one element of the
    // argument array, not spread out.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).newProcessingContext(cpElements);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] { cpElements });
      
      return (ProcessingContext)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      // No checked exception is declared, so non-runtime throwables from the chain are wrapped in
      // TinfiRuntimeException.
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public String[] getCompositeNames()
  {
    // Index 9 is getCompositeNames, a no-argument call returning String[].
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getCompositeNames();
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[9], new Object[0]);
      
      return (String[])ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component getComposite(QName compositeName)
    throws ManagerException
  {
    // Index 2 is the QName overload of getComposite, which has its own handler list separate from
    // the String overloads.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getComposite(compositeName);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { compositeName });
      
      return (Component)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component getTopLevelDomainComposite()
  {
    // Index 11 is getTopLevelDomainComposite, the last entry of METHODS.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[11]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getTopLevelDomainComposite();
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[11], new Object[0]);
      
      return (Component)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component getComposite(String compositeName)
    throws ManagerException
  {
    // Index 0 is the single-String getComposite; this overload and the String plus URL[] one can
    // carry different handlers although they share a name.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).getComposite(compositeName);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { compositeName });
      
      return (Component)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public Component processComposite(QName compositeName, ProcessingContext context)
    throws ManagerException
  {
    // Index 6 is processComposite(QName, ProcessingContext); the argument array keeps that order.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
    try
    {
      if (handlers.size() == 0)
      {
        return ((CompositeManager)impl).processComposite(compositeName, context);
      }
      Component comp = getFcComponent();
      org.objectweb.fractal.api.Interface itf = getFcItf();
      IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
      ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] { compositeName, context });
      
      return (Component)ijp.proceed();
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
  
  public void addComposite(Component composite)
    throws ManagerException
  {
    // Index 7 is addComposite(Component); the component to add is the only argument.
    java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
    try
    {
      if (handlers.size() == 0)
      {
        ((CompositeManager)impl).addComposite(composite);
      }
      else {
        Component comp = getFcComponent();
        org.objectweb.fractal.api.Interface itf = getFcItf();
        IntentJoinPointImpl<CompositeManager> ijp = new IntentJoinPointImpl();
        ijp.init(handlers, comp, itf, impl, METHODS[7], new Object[] { composite });
        
        // As in removeComposite, the join point result is ignored because addComposite is void.
        ijp.proceed();
      }
      // Both the direct and the intercepted branch end here, so exceptions from either path reach
      // the same translation below.
      return;
    }
    catch (java.lang.Throwable t) {
      if ((t instanceof ManagerException))
        throw ((ManagerException)t);
      if ((t instanceof java.lang.RuntimeException))
        throw ((java.lang.RuntimeException)t);
      throw new TinfiRuntimeException(t);
    }
  }
}
