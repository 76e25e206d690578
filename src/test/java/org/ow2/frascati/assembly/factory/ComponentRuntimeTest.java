/*
 * Checks how components built by the generated factories behave at run time, mostly on the chain
 * that Example.assemble wires together, with a recording processor at its end. Each test gets a
 * fresh assembly from assemble, so the unbinding and the handlers one test adds do not carry over
 * to another. Some tests build a lone ScaInterfaceProcessor component instead, bind their own
 * recorders and drive its life cycle by hand. Calls go in through the server Processor interfaces.
 * The tests then compare what reaches the recorders, the errors in the processing context and what
 * intent handlers see with expected values.
 */
package org.ow2.frascati.assembly.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Implementation;
import org.eclipse.stp.sca.Interface;
import org.eclipse.stp.sca.SCAImplementation;
import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.assembly.factory.api.ClassLoaderManager;
import org.ow2.frascati.assembly.factory.api.ClassLoaderManagerFcInItf;
import org.ow2.frascati.assembly.factory.api.ClassLoaderManagerFcSR;
import org.ow2.frascati.assembly.factory.api.ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent;
import org.ow2.frascati.assembly.factory.api.CompositeManager;
import org.ow2.frascati.assembly.factory.api.CompositeManagerFcSR;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;
import org.ow2.frascati.assembly.factory.example.Example;
import org.ow2.frascati.assembly.factory.processor.ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

import juliac.generated.SCALifeCycleControllerImpl;

/**
 * The components that the factories build: their interfaces, bindings, life cycle, content and
 * intent handlers.
 */
public class ComponentRuntimeTest {

  /**
   * This processor is handed to Example.assemble. Tests read its recorded calls and elements, and
   * set its failure to make it throw.
   */
  private final Recorder<Composite> compositeProcessor = new Recorder<Composite>("composite");

  /**
   * The assembled components keyed by name, rebuilt before each test.
   */
  private Map<String, Component> components;

  private final ProcessingContext processingContext = new ProcessingContext();

  private final SCAImplementation implementation = new SCAImplementation();

  private final Composite composite = new Composite();

  @Before
  public void assemble() throws Exception {
    // A new assembly each time keeps bindings and intent handlers from leaking between tests.
    components = Example.assemble(compositeProcessor);
    implementation.setName(new QName("urn:test", "Inner"));
    // The context links the implementation to this composite under Composite.class. The call test
    // expects this composite to reach the recorder as the element.
    processingContext.putData(implementation, Composite.class, composite);
  }

  /**
   * The cast is unchecked: the element type is not checked at run time, only the Processor
   * interface.
   */
  @SuppressWarnings("unchecked")
  static <E> Processor<E> processor(Component component, String name) throws NoSuchInterfaceException {
    return (Processor<E>) component.getFcInterface(name);
  }

  static SCAIntentController intentController(Component component) throws NoSuchInterfaceException {
    return (SCAIntentController) component.getFcInterface("sca-intent-controller");
  }

  @Test
  public void emptyCompositeMakesANewNamedComponentWithAnEmptyTypeEachTime() throws Exception {
    // Each newFcInstance gives a new component named after the factory class, with no interfaces
    // in its type. Both descriptor methods throw.
    EmptyComposite factory = new EmptyComposite();
    Component first = factory.newFcInstance();
    assertNotSame(first, factory.newFcInstance());
    assertEquals("org.ow2.frascati.assembly.factory.EmptyComposite", Fractal.getNameController(first).getFcName());
    assertEquals(0, ((ComponentType) factory.getFcInstanceType()).getFcInterfaceTypes().length);
    assertThrows(UnsupportedOperationException.class, factory::getFcContentDesc);
    assertThrows(UnsupportedOperationException.class, factory::getFcControllerDesc);
  }

  @Test
  public void componentsAnswerEveryInterfaceOfTheirTypeAndTakePropertyValues() throws Exception {
    // Every interface named in a component's type, controllers included, must resolve by name.
    for (Component component : components.values()) {
      for (InterfaceType itfType : ((ComponentType) component.getFcType()).getFcInterfaceTypes()) {
        assertNotNull(itfType.getFcItfName(), component.getFcInterface(itfType.getFcItfName()));
      }
      // The content controllers of the processors ignore property values.
      ((SCAPropertyController) component.getFcInterface("sca-property-controller")).setValue("any", 1);
    }
    // A name outside the type throws rather than returning null.
    assertThrows(NoSuchInterfaceException.class, () -> components.get("component-processor").getFcInterface("unknown"));
  }

  @Test
  public void bindingControllerListsBindsLooksUpAndUnbindsClientInterfaces() throws Exception {
    BindingController bindingController = Fractal.getBindingController(components.get("component-service-processor"));
    // listFc names only the client interfaces, compared as a set so order does not matter.
    assertEquals(Set.of("interface-processor", "binding-processor", "intent-loader"), Set.of(bindingController.listFc()));
    Object server = components.get("interface-processor").getFcInterface("interface-processor");
    // lookupFc gives back the very server interface object that was bound.
    assertSame(server, bindingController.lookupFc("interface-processor"));
    bindingController.unbindFc("interface-processor");
    assertNull(bindingController.lookupFc("interface-processor"));
    // Binding a name that is not a client interface of the component throws.
    assertThrows(NoSuchInterfaceException.class, () -> bindingController.bindFc("component-service-processor", server));
    assertThrows(NoSuchInterfaceException.class, () -> bindingController.lookupFc("unknown"));

    BindingController collection = Fractal.getBindingController(components.get("implementation-processor"));
    // A bound collection instance is listed under its full name, the collection name plus a
    // suffix.
    assertEquals(List.of("implementations-composite"), List.of(collection.listFc()));
    collection.unbindFc("implementations-composite");
    // Unbinding the only instance leaves nothing to list.
    assertEquals(0, collection.listFc().length);
  }

  @Test
  public void callsReachTheOneContentInstanceWhoseReferencesReachTheBoundInterfaces() throws Exception {
    Component component = components.get("implementation-processor");
    SCAExtendedContentController contentController = (SCAExtendedContentController) component.getFcInterface("/sca-content-controller");
    // The content controller returns the same instance each time.
    assertSame(contentController.getFcContent(), contentController.getFcContent());

    // implementation-processor -> implementations-composite -> composite-processor
    Processor<Implementation> implementationProcessor = processor(component, "implementation-processor");
    implementationProcessor.generate(implementation, processingContext);
    // A generate call goes through the client reference to the composite processor, which receives
    // the composite from the context.
    assertEquals(List.of("generate"), compositeProcessor.calls);
    assertEquals(List.of(composite), compositeProcessor.elements);

    compositeProcessor.failure = new ProcessorException("refused", null);
    // The recorder's ProcessorException reaches the caller as the same object, not wrapped.
    assertSame(compositeProcessor.failure, assertThrows(ProcessorException.class,
        () -> implementationProcessor.complete(implementation, processingContext)));
  }

  @Test
  public void collectionReferenceGetsEveryBoundInterfaceThroughItsOwnClone() throws Exception {
    // This component is built straight from the factory, so nothing is bound and it is not
    // started.
    Component component = new ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa().newFcInstance();
    Recorder<Interface> java = new Recorder<Interface>("java");
    Recorder<Interface> wsdl = new Recorder<Interface>("wsdl");
    Fractal.getBindingController(component).bindFc("interfaces-java", java);
    Fractal.getBindingController(component).bindFc("interfaces-wsdl", wsdl);
    // Each bound collection instance has its own interface object.
    assertNotSame(component.getFcInterface("interfaces-java"), component.getFcInterface("interfaces-wsdl"));
    // Started before calling; the life-cycle test shows that a call on a stopped component waits.
    Fractal.getLifeCycleController(component).startFc();

    // Both bound processors are asked for their ID. Since neither matches, one error is recorded
    // and no check goes further.
    processor(component, "interface-processor").check(new Interface(), processingContext);
    // Neither ID matches the interface's EClass: both were asked, and the error is recorded.
    assertEquals(List.of("getProcessorID"), java.calls);
    assertEquals(List.of("getProcessorID"), wsdl.calls);
    assertEquals(List.of("No processor for <sca:interface> of http://www.osoa.org/xmlns/sca/1.0#Interface"),
        processingContext.getErrors());

    // Bindings changed after the first call are the ones the next call sees.
    Recorder<Interface> wsdl2 = new Recorder<Interface>("wsdl2");
    // Stopped around the rebinding and started again. The next call then reaches java and wsdl2
    // but not wsdl, so the counts become two, one and one.
    Fractal.getLifeCycleController(component).stopFc();
    Fractal.getBindingController(component).unbindFc("interfaces-wsdl");
    Fractal.getBindingController(component).bindFc("interfaces-wsdl2", wsdl2);
    Fractal.getLifeCycleController(component).startFc();
    processor(component, "interface-processor").check(new Interface(), processingContext);
    assertEquals(List.of("getProcessorID", "getProcessorID"), java.calls);
    assertEquals(List.of("getProcessorID"), wsdl.calls);
    assertEquals(List.of("getProcessorID"), wsdl2.calls);
  }

  @Test
  public void callBeforeStartWaitsAndStopWaitsForTheCallsInProgress() throws Exception {
    // This component is never started before the call thread runs.
    Component component = new ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa().newFcInstance();
    SCALifeCycleControllerImpl lifeCycle = (SCALifeCycleControllerImpl) Fractal.getLifeCycleController(component);
    CountDownLatch entered = new CountDownLatch(1);
    CountDownLatch release = new CountDownLatch(1);
    List<Integer> counted = new ArrayList<Integer>();
    // The handler records the invocation counter on entry, signals that it was entered, then
    // blocks until release is counted down.
    intentController(component).addFcIntentHandler(joinPoint -> {
      counted.add(lifeCycle.fcInvocationCounter);
      entered.countDown();
      release.await();
      return joinPoint.proceed();
    }, "interface-processor");
    Thread call = new Thread(() -> {
      try {
        processor(component, "interface-processor").check(new Interface(), processingContext);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    call.start();
    // After 300 ms the handler has still not been entered: the call waits because the component is
    // not started.
    assertFalse(entered.await(300, TimeUnit.MILLISECONDS));

    lifeCycle.startFc();
    assertTrue(entered.await(5, TimeUnit.SECONDS));
    // Starting lets the waiting call in, and inside it the counter is 1.
    assertEquals(List.of(1), counted);
    Thread stop = new Thread(() -> {
      try {
        lifeCycle.stopFc();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    stop.start();
    stop.join(300);
    // stopFc is still blocked after 300 ms, because a call is in progress.
    assertTrue(stop.isAlive());

    // Releasing the handler ends the call, so stop completes, the state is STOPPED and the counter
    // returns to 0.
    release.countDown();
    stop.join(5000);
    call.join(5000);
    assertFalse(stop.isAlive());
    assertEquals(LifeCycleController.STOPPED, lifeCycle.getFcState());
    assertEquals(0, lifeCycle.fcInvocationCounter);
  }

  @Test
  public void intentHandlersRunAroundServerAndClientCallsInTheOrderAdded() throws Exception {
    Component component = components.get("implementation-processor");
    List<String> trace = new ArrayList<String>();
    // The two handlers on the server interface run in the order they were added.
    intentController(component).addFcIntentHandler(joinPoint -> {
      trace.add("server " + joinPoint.getMethod().getName() + " " + joinPoint.getArguments()[0].getClass().getSimpleName());
      return joinPoint.proceed();
    }, "implementation-processor");
    intentController(component).addFcIntentHandler(joinPoint -> {
      trace.add("second");
      return joinPoint.proceed();
    }, "implementation-processor");
    // This handler goes on the bound collection instance, so it sees the calls the content makes
    // outward.
    intentController(component).addFcIntentHandler(joinPoint -> {
      trace.add(joinPoint.getInterface().getFcItfName() + " " + joinPoint.getMethod().getName());
      return joinPoint.proceed();
    }, "implementations-composite");

    processor(component, "implementation-processor").check(implementation, processingContext);
    // The server handlers see check with the SCAImplementation argument. The client handler then
    // sees getProcessorID and check on "implementations-composite", while the recorder itself logs
    // only check.
    assertEquals(List.of("server check SCAImplementation", "second",
        "implementations-composite getProcessorID", "implementations-composite check"), trace);
    assertEquals(List.of("check"), compositeProcessor.calls);
    // A name that is not a business interface throws.
    assertThrows(NoSuchInterfaceException.class, () -> intentController(component).addFcIntentHandler(joinPoint -> null, "unknown"));
  }

  @Test
  public void intentHandlerResultOrExceptionIsWhatTheCallerGets() throws Exception {
    Component component = components.get("implementation-composite-processor");
    Processor<Composite> server = processor(component, "implementation-composite-processor");
    ProcessorException refused = new ProcessorException("refused", null);
    List<Throwable> thrown = new ArrayList<Throwable>();
    // The handler never calls proceed. It returns "handled", or throws the first element of thrown
    // if there is one.
    intentController(component).addFcIntentHandler(joinPoint -> {
      if (!thrown.isEmpty()) {
        throw thrown.get(0);
      }
      return "handled";
    }, "implementation-composite-processor");

    // The handler's value becomes the method's result.
    assertEquals("handled", server.getProcessorID());
    thrown.add(refused);
    // A ProcessorException, which check declares, reaches the caller unchanged.
    assertSame(refused, assertThrows(ProcessorException.class, () -> server.check(composite, processingContext)));
    thrown.set(0, new IOException("not declared"));
    // An IOException, which check does not declare, arrives wrapped in TinfiRuntimeException with
    // the IOException as its cause.
    assertTrue(assertThrows(TinfiRuntimeException.class, () -> server.check(composite, processingContext)).getCause() instanceof IOException);
    // The handler never proceeded.
    assertEquals(List.of(), compositeProcessor.calls);
  }

  @Test
  public void unboundClientInterfaceFailsTheCall() throws Exception {
    // Only the middle link of the chain is unbound.
    Fractal.getBindingController(components.get("implementation-composite-processor")).unbindFc("composite-processor");
    // The call enters the chain normally and fails with NullPointerException when it reaches the
    // unbound reference.
    assertThrows(NullPointerException.class, () -> processor(components.get("implementation-processor"), "implementation-processor")
        .check(implementation, processingContext));
  }

  @Test
  public void managerInterfaceObjectsInterceptorsAndReferencesForwardToWhatTheyWrap() throws Exception {
    Component component = components.get("component-processor");
    URLClassLoader classLoader = new URLClassLoader(new java.net.URL[0]);
    // Every method of this proxy returns classLoader.
    ClassLoaderManager manager = (ClassLoaderManager) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { ClassLoaderManager.class }, (proxy, method, args) -> classLoader);
    // The service reference forwards getClassLoader to the manager it wraps.
    assertSame(classLoader, new ClassLoaderManagerFcSR(ClassLoaderManager.class, manager).getClassLoader());

    // A server interface as a factory would make it: interface object, then the counting
    // interceptor, then the content instance.
    SCALifeCycleControllerImpl lifeCycle = new SCALifeCycleControllerImpl();
    InitializationContext ic = new InitializationContext();
    // The context is built by hand with just the entries an interceptor reads, and its content
    // controller always returns the manager.
    ic.interfaces = new HashMap<Object, Object>(Map.of("component", component, "lifecycle-controller", lifeCycle,
        "/sca-content-controller", new SCAExtendedContentController() {
          public Object getFcContent() {
            return manager;
          }

          public void setPropertyValue(String name, Object value) {
          }
        }));
    ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent interceptor = new ClassLoaderManagerInterceptorSCALCb56bb98SCACCIntent();
    interceptor.initFcController(ic);
    // Started before the call, for the same reason the life-cycle test gives.
    lifeCycle.startFc();
    // The path is interface object, then interceptor, then the content from the content
    // controller, then the manager. The interface type can be null here.
    assertSame(classLoader, new ClassLoaderManagerFcInItf(component, "classloader-manager", null, false, interceptor).getClassLoader());

    // An interface object with no impl fails with this NullPointerException message.
    assertEquals("Trying to invoke a method on a client or server interface whose complementary interface is not bound.",
        assertThrows(NullPointerException.class, () -> new ClassLoaderManagerFcInItf(component, "classloader-manager", null, false, null)
            .getClassLoader()).getMessage());

    Component composite = new EmptyComposite().newFcInstance();
    CompositeManager compositeManager = (CompositeManager) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { CompositeManager.class }, (proxy, method, args) -> composite);
    // The composite service reference forwards getComposite, so the name given does not matter to
    // the proxy.
    assertSame(composite, new CompositeManagerFcSR(CompositeManager.class, compositeManager).getComposite(new QName("urn:test", "c")));
  }
}
