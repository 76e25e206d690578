/*
 * Tests the processor components that Example.assemble wires together, taking each one from the
 * returned map by name and driving it through ComponentRuntimeTest.processor. Each test binds
 * Recorder doubles or a proxy intent loader onto a component's client interfaces and runs one or
 * more phases on a hand-built SCA model element. It then checks three things: the errors gathered
 * in the ProcessingContext, the calls the doubles recorded, and the components the context maps to
 * each element. JUnit makes one instance per test method, so each test starts with an empty
 * context and trace.
 */
package org.ow2.frascati.assembly.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.ow2.frascati.assembly.factory.ComponentRuntimeTest.processor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.stp.sca.Binding;
import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Interface;
import org.eclipse.stp.sca.PropertyValue;
import org.eclipse.stp.sca.SCAImplementation;
import org.eclipse.stp.sca.Service;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.assembly.factory.api.CompositeManager;
import org.ow2.frascati.assembly.factory.api.ManagerException;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;
import org.ow2.frascati.assembly.factory.example.Example;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * The processors, run through the components that the factories build, assembled as the example
 * assembles them.
 */
public class ProcessorTest {

  /**
   * The only intent name that the loader from bindIntentLoader resolves, so requiring it loads
   * without error.
   */
  private static final QName TRACED = new QName("urn:test", "traced");

  /**
   * An intent name that the loader rejects with a ManagerException, used to provoke both the load
   * error in check and the failure in complete.
   */
  private static final QName UNKNOWN = new QName("urn:test", "unknown");

  /**
   * Collects errors across phases and, through putData and getData, links model elements to
   * Fractal components between calls.
   */
  private final ProcessingContext processingContext = new ProcessingContext();

  /**
   * Names of the methods the tracing intent handler intercepted, in call order.
   */
  private final List<String> trace = new ArrayList<String>();

  /**
   * The intent loader that the assembling program would bind: it knows one intent, whose
   * composite's handler traces each call.
   */
  private void bindIntentLoader(Component component) throws Exception {
    // The handler logs the intercepted method's name and then proceeds, so the wrapped call still
    // runs and returns its own result.
    IntentHandler handler = joinPoint -> {
      trace.add(joinPoint.getMethod().getName());
      return joinPoint.proceed();
    };
    // Whatever method is invoked on this proxy, it answers with an array holding only the handler.
    Component intent = (Component) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Component.class },
        (proxy, method, args) -> new Object[] { handler });
    // The loader looks only at the first argument of any call: TRACED yields the intent component,
    // and any other name throws a ManagerException whose message reappears in the errors asserted
    // below.
    CompositeManager intentLoader = (CompositeManager) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { CompositeManager.class }, (proxy, method, args) -> {
          if (!TRACED.equals(args[0])) {
            throw new ManagerException("unknown intent " + args[0]);
          }
          return intent;
        });
    // Binds the loader to the client interface named intent-loader, in place of the one the
    // assembling program would bind.
    Fractal.getBindingController(component).bindFc("intent-loader", intentLoader);
  }

  @Test
  public void implementationCompositeIsCheckedThroughTheCompositeProcessorOnlyWhenNamed() throws Exception {
    // Records what the implementation-composite processor hands on to the composite processor
    // given to assemble.
    Recorder<Composite> compositeProcessor = new Recorder<Composite>("composite");
    Processor<SCAImplementation> processor = processor(Example.assemble(compositeProcessor).get("implementation-composite-processor"),
        "implementation-composite-processor");
    SCAImplementation implementation = new SCAImplementation();
    implementation.getPolicySets().add(new QName("urn:test", "policy"));
    Composite composite = new Composite();
    // The inner composite is stored under the implementation and Composite.class, and the recorder
    // later shows that this very object was passed along.
    processingContext.putData(implementation, Composite.class, composite);

    // Without a name, check reports the error, describing the element with its policy sets, and
    // never reaches the composite processor.
    processor.check(implementation, processingContext);
    assertEquals(List.of("The attribute 'name' must be set in <sca:implementation.composite policySets=[{urn:test}policy]>"),
        processingContext.getErrors());
    assertEquals(List.of(), compositeProcessor.calls);

    // Once the implementation is named, the same check passes the composite from the context to
    // the composite processor exactly once.
    implementation.setName(new QName("urn:test", "Inner"));
    processor.check(implementation, processingContext);
    assertEquals(List.of("check"), compositeProcessor.calls);
    assertEquals(List.of(composite), compositeProcessor.elements);
  }

  @Test
  public void componentIsCheckedWithItsImplementationServicesReferencesAndProperties() throws Exception {
    Map<String, Component> components = Example.assemble(new Example.CompositeProcessor());
    Recorder<PropertyValue> propertyProcessor = new Recorder<PropertyValue>("property");
    // Replaces the component processor's property-processor binding with a recorder, so that
    // delegation to it becomes visible.
    Fractal.getBindingController(components.get("component-processor")).bindFc("property-processor", propertyProcessor);
    org.eclipse.stp.sca.Component component = new org.eclipse.stp.sca.Component();
    component.getService().add(new ComponentService());
    component.getReference().add(new ComponentReference());
    component.getProperty().add(new PropertyValue());

    // The element has neither name nor implementation, so errors come in order for the component,
    // then its service, then its reference. The property adds no error, only one check on the
    // property processor.
    processor(components.get("component-processor"), "component-processor").check(component, processingContext);
    assertEquals(List.of("The attribute 'name' must be set in <sca:component>",
        "The attribute 'implementation' must be set in <sca:component>",
        "The attribute 'name' must be set in <sca:service>",
        "The attribute 'name' must be set in <sca:reference>"), processingContext.getErrors());
    assertEquals(List.of("check"), propertyProcessor.calls);
  }

  @Test
  public void componentInstantiationNamesAndRecordsTheImplementationComponent() throws Exception {
    Map<String, Component> components = Example.assemble(new Example.CompositeProcessor());
    Recorder<PropertyValue> propertyProcessor = new Recorder<PropertyValue>("property");
    Fractal.getBindingController(components.get("component-processor")).bindFc("property-processor", propertyProcessor);
    Processor<org.eclipse.stp.sca.Component> processor = processor(components.get("component-processor"), "component-processor");
    // The component built by newComponent passes every phase; the added property lets the four
    // phases reach the property processor.
    org.eclipse.stp.sca.Component component = Example.newComponent("greeter", processingContext);
    component.getProperty().add(new PropertyValue());

    // The phases must run in this order, and the recorder must see the same order.
    processor.check(component, processingContext);
    processor.generate(component, processingContext);
    processor.instantiate(component, processingContext);
    processor.complete(component, processingContext);
    assertEquals(List.of(), processingContext.getErrors());
    assertEquals(List.of("check", "generate", "instantiate", "complete"), propertyProcessor.calls);
    // Instantiation records one Fractal component, named after the SCA component, under the
    // implementation, the component itself, its first service and its first reference.
    Component fractalComponent = processingContext.getData(component.getImplementation(), Component.class);
    assertEquals("greeter", Fractal.getNameController(fractalComponent).getFcName());
    assertSame(fractalComponent, processingContext.getData(component, Component.class));
    assertSame(fractalComponent, processingContext.getData(component.getService().get(0), Component.class));
    assertSame(fractalComponent, processingContext.getData(component.getReference().get(0), Component.class));
  }

  @Test
  public void serviceIsCheckedWithItsInterfaceBindingsAndRequiredIntents() throws Exception {
    Map<String, Component> components = Example.assemble(new Example.CompositeProcessor());
    // The interface processor asks for this ID before it delegates, so the recorded calls begin
    // with getProcessorID.
    Recorder<Interface> interfaceProcessor = new Recorder<Interface>("http://www.osoa.org/xmlns/sca/1.0#Interface");
    Recorder<Binding> bindingProcessor = new Recorder<Binding>("binding");
    Fractal.getBindingController(components.get("interface-processor")).bindFc("interfaces-java", interfaceProcessor);
    Fractal.getBindingController(components.get("component-service-processor")).bindFc("binding-processor", bindingProcessor);
    // The loader is bound on the service processor so that the service's required intents can be
    // resolved during check.
    bindIntentLoader(components.get("component-service-processor"));
    ComponentService service = new ComponentService();
    service.setInterface(new Interface());
    service.getBinding().add(new Binding());
    service.getRequires().addAll(List.of(TRACED, UNKNOWN));

    // The service lacks a name, and of its two intents only UNKNOWN fails to load. That failure
    // gives a second error quoting the loader's message, while the interface and the binding are
    // each checked once.
    processor(components.get("component-service-processor"), "component-service-processor").check(service, processingContext);
    assertEquals(List.of("The attribute 'name' must be set in <sca:service requires=[{urn:test}traced, {urn:test}unknown]>",
        "The intent '{urn:test}unknown' required by <sca:service requires=[{urn:test}traced, {urn:test}unknown]>"
        + " cannot be loaded: unknown intent {urn:test}unknown"), processingContext.getErrors());
    assertEquals(List.of("getProcessorID", "check"), interfaceProcessor.calls);
    assertEquals(List.of("check"), bindingProcessor.calls);
  }

  @Test
  public void completedServiceRunsItsIntentsAroundTheInterfaceNamedLikeIt() throws Exception {
    Map<String, Component> components = Example.assemble(new Example.CompositeProcessor());
    Component compositeServiceProcessor = components.get("composite-service-processor");
    bindIntentLoader(compositeServiceProcessor);
    // The port is the server interface of another processor component.
    Component target = components.get("interface-processor");
    Service service = new Service();
    service.setName("interface-processor");
    service.getRequires().add(TRACED);
    // The context maps the service to the interface-processor component, where complete looks for
    // the interface named like the service.
    processingContext.putData(service, Component.class, target);
    Processor<Service> processor = processor(compositeServiceProcessor, "composite-service-processor");

    processor.check(service, processingContext);
    // The check error for the missing promote does not stop complete from being run afterwards.
    assertEquals(List.of("The attribute 'promote' must be set in <sca:service name=interface-processor requires=[{urn:test}traced]>"),
        processingContext.getErrors());
    // complete loads TRACED and applies its handler around the interface named like the service.
    // The following check on the interface processor therefore passes through the handler and
    // lands in trace.
    processor.complete(service, processingContext);
    processor(target, "interface-processor").check(new Interface(), processingContext);
    assertEquals(List.of("check"), trace);

    // With an intent that cannot be loaded, complete collects no error but throws a
    // ProcessorException naming the intent and the service.
    service.getRequires().set(0, UNKNOWN);
    assertEquals("The intent '{urn:test}unknown' cannot be applied to <sca:service name=interface-processor requires=[{urn:test}unknown]>",
        assertThrows(ProcessorException.class, () -> processor.complete(service, processingContext)).getMessage());
  }
}
