/*
 * Wraps every call on a CompositeManager interface with lifecycle bookkeeping and optional intent
 * handling. Each of the twelve interface methods follows the same path. It counts the call in the
 * lifecycle controller's invocation counter and gets the target through pushFcAndGet. It then
 * either calls the target directly or, when intent handlers are registered for that method, runs
 * them through an IntentJoinPointImpl that ends at the target. METHODS fixes which reflected
 * method each implementation uses as its key into intentHandlersMap, and initFcController or clone
 * must fill that map before any call. Release and counter decrement happen in finally blocks, so
 * they run even when the call throws.
 */
package org.ow2.frascati.assembly.factory.api;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class CompositeManagerInterceptorSCALCb56bb98SCACCIntent extends 
	TinfiComponentInterceptor<CompositeManager>
	implements CompositeManager, Interceptor
{
/**
 * Lifecycle controller whose invocation counter every business method raises before and lowers
 * after the call, always while holding this object's monitor; it is set by initFcController and
 * shared as-is by clone.
 */
private SCALifeCycleControllerImpl _lc;

/**
 * Order is significant: each method reads its handler list by a fixed index, for example
 * METHODS[6] is processComposite(QName, ProcessingContext) and METHODS[11] is
 * getTopLevelDomainComposite(), so reordering or inserting entries breaks that mapping.
 */
private static Method[] METHODS;
static {
try {
METHODS = new Method[] {
CompositeManager.class.getMethod("getComposite", new Class[] {String.class}),
CompositeManager.class.getMethod("getComposite", new Class[] {String.class, URL[].class}),
CompositeManager.class.getMethod("getComposite", new Class[] {QName.class}),
CompositeManager.class.getMethod("getContribution", new Class[] {String.class}),
CompositeManager.class.getMethod("newProcessingContext", new Class[] {URL[].class}),
CompositeManager.class.getMethod("processContribution", new Class[] {String.class, ProcessingContext.class}),
CompositeManager.class.getMethod("processComposite", new Class[] {QName.class, ProcessingContext.class}),
CompositeManager.class.getMethod("addComposite", new Class[] {Component.class}),
CompositeManager.class.getMethod("removeComposite", new Class[] {String.class}),
CompositeManager.class.getMethod("getCompositeNames", new Class[] {}),
CompositeManager.class.getMethod("getComposites", new Class[] {}),
CompositeManager.class.getMethod("getTopLevelDomainComposite", new Class[] {}),
};
} catch (NoSuchMethodException e) {
// A lookup failure here aborts class initialization, so no instance can exist with a partial
// METHODS array.
throw new TinfiRuntimeException(e);
}
}

/**
 * Leaves _lc and the handler map unset; initFcController must run before any business method, or
 * the synchronized blocks fail on a null _lc.
 */
public CompositeManagerInterceptorSCALCb56bb98SCACCIntent() {
super();
}

/**
 * Used only by clone, to give the copy the same delegate without going through the superclass
 * constructor.
 */
private CompositeManagerInterceptorSCALCb56bb98SCACCIntent(Object delegate) {
setFcItfDelegate(delegate);
}

/**
 * Order matters: the superclass is initialized first, then the controller is resolved, then the
 * handler map is built from METHODS.
 */
public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
super.initFcController(ic);

// controller initializations
Object olc = ic.getInterface("lifecycle-controller");
// The lookup may return an interceptor wrapping the real controller, so delegates are followed
// until a non-interceptor remains; if that object is not a SCALifeCycleControllerImpl, the cast
// below throws ClassCastException.
if (! (olc instanceof SCALifeCycleControllerImpl) ) // in the case that the controller is a delegator to another controller
 while ( olc instanceof Interceptor ) 
  olc = ((Interceptor)olc).getFcItfDelegate();
_lc = (SCALifeCycleControllerImpl) olc;
initIntentHandlersMap(METHODS);
}

/**
 * The clone keeps the same delegate and the same _lc as this object, and gets its handler map
 * built from the same METHODS keys.
 */
public Object clone() {
CompositeManagerInterceptorSCALCb56bb98SCACCIntent clone = new CompositeManagerInterceptorSCALCb56bb98SCACCIntent (getFcItfDelegate());
// Copies the base state into the clone before the controller field and handler map are set, so
// those assignments are not overwritten.
initFcClone(clone);
// controller copy
clone._lc = this._lc;
clone.initIntentHandlersMap(METHODS);
return clone;
}

//---------------------------------------------------------------------
// Implementation of the CompositeManager interface
//---------------------------------------------------------------------

public Component processComposite(QName compositeQName, ProcessingContext processingContext) throws ManagerException {
// When fcState equals 2 the counter field is bumped directly; any other state goes through
// incrementFcInvocationCounter. The matching decrement in the outer finally uses the same test, so
// each call that passes this step is counted down exactly once, even if pushFcAndGet or the target
// throws.
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
// Fetches the target bound under "composite-manager"; the inner finally pairs it with
// releaseFcAndPop, which is reached only when this fetch succeeded.
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// An empty list means no intents apply and the target is called straight away; otherwise the
// handlers run in list order through the join point.
__is = intentHandlersMap.get(METHODS[6]);
try {
if (__is.size()==0){
return _x.processComposite (compositeQName, processingContext);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
// Arguments are packed in declared parameter order, matching METHODS[6]; the Object returned by
// proceed is cast back to Component.
_ijp.init(__is, _comp, _itf, _x, METHODS[6], new Object[]{compositeQName, processingContext});
return (Component)_ijp.proceed();
}
} catch ( Throwable t ) {
// Declared ManagerException and any RuntimeException pass through unchanged. Any other throwable,
// for example a checked exception raised by an intent handler, is wrapped in TinfiRuntimeException
// so the method signature still holds.
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component getTopLevelDomainComposite() {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 11 is getTopLevelDomainComposite(); since it declares no checked exception, every
// non-runtime throwable is wrapped below.
__is = intentHandlersMap.get(METHODS[11]);
try {
if (__is.size()==0){
return _x.getTopLevelDomainComposite ();
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
// An empty argument array matches the zero-parameter method.
_ijp.init(__is, _comp, _itf, _x, METHODS[11], new Object[]{});
return (Component)_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public ProcessingContext newProcessingContext(URL[] contrWSDLLocations) {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 4 is newProcessingContext(URL[]); the array is passed on as one argument, not spread.
__is = intentHandlersMap.get(METHODS[4]);
try {
if (__is.size()==0){
return _x.newProcessingContext (contrWSDLLocations);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[4], new Object[]{contrWSDLLocations});
// The join point's result is cast to ProcessingContext, so a handler that returns another type
// causes ClassCastException here.
return (ProcessingContext)_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component[] processContribution(String contributionName, ProcessingContext processingContext) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 5 is processContribution(String, ProcessingContext).
__is = intentHandlersMap.get(METHODS[5]);
try {
if (__is.size()==0){
return _x.processContribution (contributionName, processingContext);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[5], new Object[]{contributionName, processingContext});
// proceed returns Object, so the array result is cast back to Component[].
return (Component[])_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public void removeComposite(String compositeName) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 8 is removeComposite(String); this method returns nothing, so each branch returns right
// after the call.
__is = intentHandlersMap.get(METHODS[8]);
try {
if (__is.size()==0){
 _x.removeComposite(compositeName); return;
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[8], new Object[]{compositeName});
// Whatever proceed returns is discarded, because removeComposite is void.
_ijp.proceed();return;
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component getComposite(String contributionName, URL[] locations) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 1 is the getComposite(String, URL[]) overload; it must differ from index 0 and index 2,
// which are the other two getComposite overloads.
__is = intentHandlersMap.get(METHODS[1]);
try {
if (__is.size()==0){
return _x.getComposite (contributionName, locations);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[1], new Object[]{contributionName, locations});
return (Component)_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public void addComposite(Component component) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 7 is addComposite(Component); as a void method, it discards the join point result.
__is = intentHandlersMap.get(METHODS[7]);
try {
if (__is.size()==0){
 _x.addComposite(component); return;
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[7], new Object[]{component});
_ijp.proceed();return;
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component[] getComposites() {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 10 is getComposites(); it declares no checked exception, so only runtime exceptions escape
// unwrapped.
__is = intentHandlersMap.get(METHODS[10]);
try {
if (__is.size()==0){
return _x.getComposites ();
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[10], new Object[]{});
return (Component[])_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component getComposite(QName compositeName) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 2 is getComposite(QName), the overload taking a qualified name.
__is = intentHandlersMap.get(METHODS[2]);
try {
if (__is.size()==0){
return _x.getComposite (compositeName);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[2], new Object[]{compositeName});
return (Component)_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public String[] getCompositeNames() {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 9 is getCompositeNames(); the result is cast to String[].
__is = intentHandlersMap.get(METHODS[9]);
try {
if (__is.size()==0){
return _x.getCompositeNames ();
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[9], new Object[]{});
return (String[])_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component getComposite(String compositeURI) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 0 is getComposite(String), the single-argument string overload.
__is = intentHandlersMap.get(METHODS[0]);
try {
if (__is.size()==0){
return _x.getComposite (compositeURI);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[0], new Object[]{compositeURI});
return (Component)_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

public Component[] getContribution(String contributionURI) throws ManagerException {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.incrementFcInvocationCounter();
else _lc.fcInvocationCounter ++;
}
try {
CompositeManager _x;
_x = (CompositeManager) pushFcAndGet("composite-manager", CompositeManager.class, this);
try {
List<IntentHandler> __is;
// Index 3 is getContribution(String); like getComposite, it lets ManagerException through
// unwrapped.
__is = intentHandlersMap.get(METHODS[3]);
try {
if (__is.size()==0){
return _x.getContribution (contributionURI);
} else {
Component _comp = this.getFcComponent();
Interface _itf = this.getFcItf();
IntentJoinPointImpl<CompositeManager> _ijp = new IntentJoinPointImpl<CompositeManager>();
_ijp.init(__is, _comp, _itf, _x, METHODS[3], new Object[]{contributionURI});
return (Component[])_ijp.proceed();
}
} catch ( Throwable t ) {
if (t instanceof ManagerException) throw (ManagerException) t; // only declared checked exception
if (t instanceof RuntimeException) throw (RuntimeException) t;
throw new TinfiRuntimeException(t);
}
} finally {
releaseFcAndPop(_x, false);
}
} finally {
synchronized (_lc) {
if (_lc.fcState != 2 ) _lc.decrementFcInvocationCounter();
else _lc.fcInvocationCounter --;
}
}
}

}
