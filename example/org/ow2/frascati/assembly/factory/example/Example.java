/*
 * Builds a chain of seven SCA processor components and runs a small SCA model through it. assemble
 * creates each component, binds client interfaces to server interfaces found by map key, binds the
 * composite-processor client to the Processor object it is given, and starts every component. main
 * attaches a tracing intent handler and then calls the component processor. Each model gets its
 * own ProcessingContext, which carries data from newComponent into the processing phases. The
 * context is therefore created before newComponent and reused for every phase of that model.
 */
package org.ow2.frascati.assembly.factory.example;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.SCAImplementation;
import org.eclipse.stp.sca.ScaPackage;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.assembly.factory.EmptyComposite;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;
import org.ow2.frascati.assembly.factory.processor.AbstractProcessor;
import org.ow2.frascati.assembly.factory.processor.ScaComponentProcessorFCscaPrimitiveFC92b8bebf;
import org.ow2.frascati.assembly.factory.processor.ScaComponentReferenceProcessorFCscaPrimitiveFC55495ef4;
import org.ow2.frascati.assembly.factory.processor.ScaComponentServiceProcessorFCscaPrimitiveFC337f034b;
import org.ow2.frascati.assembly.factory.processor.ScaCompositeServiceProcessorFCscaPrimitiveFC715d1b00;
import org.ow2.frascati.assembly.factory.processor.ScaImplementationCompositeProcessorFCscaPrimitiveFC1983df7b;
import org.ow2.frascati.assembly.factory.processor.ScaImplementationProcessorFCscaPrimitiveFC2fdb2440;
import org.ow2.frascati.assembly.factory.processor.ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

/**
 * Does the part of the program that assembles the processors: creates them with their factories,
 * binds them to each other and to a stand-in composite processor, starts them, and processes a
 * small SCA model through the component processor, with a tracing intent handler around it.
 */
public class Example
{

  /**
   * Stand-in for the composite processor that the assembling program hands in: it makes the
   * Fractal component of a composite with EmptyComposite and does nothing else.
   */
  public static class CompositeProcessor extends AbstractProcessor<Composite>
  {
    @Override
    protected void toStringBuilder(Composite composite, StringBuilder sb)
    {
      // The label is fixed and does not depend on the composite's fields.
      sb.append("sca:composite");
    }

    @Override
    protected void doInstantiate(Composite composite, ProcessingContext processingContext)
        throws ProcessorException
    {
      try {
        // Keeps a new empty Fractal composite under the SCA composite and Component.class, where
        // getData(composite, Component.class) finds it; nothing is added to it here.
        processingContext.putData(composite, Component.class, new EmptyComposite().newFcInstance());
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
        // Wraps the Fractal InstantiationException so that it fits the ProcessorException contract
        // of the Processor phases.
        throw new ProcessorException("Cannot instantiate <sca:composite>", ie);
      }
    }

    public String getProcessorID()
    {
      // The ID comes from AbstractProcessor.getID applied to the COMPOSITE class literal of the
      // SCA model.
      return getID(ScaPackage.Literals.COMPOSITE);
    }
  }

  /**
   * Creates, binds and starts the processor components; returns each under the name of its
   * server interface.
   */
  public static Map<String, Component> assemble(Processor<Composite> compositeProcessor) throws Exception
  {
    // LinkedHashMap keeps insertion order, so the start loop and the caller both see the
    // components in the order they are put here.
    Map<String, Component> components = new LinkedHashMap<String, Component>();
    // Each key must equal the name of the server interface that the component exports, because
    // bind uses the server key as the interface name as well.
    components.put("component-processor", new ScaComponentProcessorFCscaPrimitiveFC92b8bebf().newFcInstance());
    components.put("implementation-processor", new ScaImplementationProcessorFCscaPrimitiveFC2fdb2440().newFcInstance());
    components.put("implementation-composite-processor", new ScaImplementationCompositeProcessorFCscaPrimitiveFC1983df7b().newFcInstance());
    components.put("component-service-processor", new ScaComponentServiceProcessorFCscaPrimitiveFC337f034b().newFcInstance());
    components.put("component-reference-processor", new ScaComponentReferenceProcessorFCscaPrimitiveFC55495ef4().newFcInstance());
    components.put("composite-service-processor", new ScaCompositeServiceProcessorFCscaPrimitiveFC715d1b00().newFcInstance());
    components.put("interface-processor", new ScaInterfaceProcessorFCscaPrimitiveFC2147b5fa().newFcInstance());

    // Arguments are client key, client interface name and server key; for example
    // "service-processor" on component-processor is bound to the "component-service-processor"
    // interface of that component.
    bind(components, "component-processor", "implementation-processor", "implementation-processor");
    bind(components, "component-processor", "service-processor", "component-service-processor");
    bind(components, "component-processor", "reference-processor", "component-reference-processor");
    bind(components, "implementation-processor", "implementations-composite", "implementation-composite-processor");
    // These three clients share the single interface-processor server.
    bind(components, "component-service-processor", "interface-processor", "interface-processor");
    bind(components, "component-reference-processor", "interface-processor", "interface-processor");
    bind(components, "composite-service-processor", "interface-processor", "interface-processor");
    // This client is bound to the Processor object passed in rather than to a component in the
    // map, so it is set apart from bind.
    Fractal.getBindingController(components.get("implementation-composite-processor")).bindFc("composite-processor", compositeProcessor);

    // Starting comes after all bindings are made, and main calls the processors only after every
    // component has been started.
    for (Component component : components.values()) {
      Fractal.getLifeCycleController(component).startFc();
    }
    return components;
  }

  private static void bind(Map<String, Component> components, String client, String clientItf, String server) throws Exception
  {
    // An unknown client or server key makes components.get return null, which fails with a
    // NullPointerException before bindFc is reached.
    Fractal.getBindingController(components.get(client)).bindFc(clientItf, components.get(server).getFcInterface(server));
  }

  /**
   * Builds a composite with one sca:component, implemented by implementation.composite, with a
   * service and a reference. The composite that the implementation names is kept in the context.
   */
  public static org.eclipse.stp.sca.Component newComponent(String name, ProcessingContext processingContext)
  {
    org.eclipse.stp.sca.Component component = new org.eclipse.stp.sca.Component();
    component.setName(name);
    SCAImplementation implementation = new SCAImplementation();
    implementation.setName(new QName("urn:example", "Greeter"));
    // Keeps a fresh empty Composite under the implementation, so getData(implementation,
    // Composite.class) yields the composite the implementation names.
    processingContext.putData(implementation, Composite.class, new Composite());
    component.setImplementation(implementation);
    ComponentService service = new ComponentService();
    service.setName("greeting");
    component.getService().add(service);
    ComponentReference reference = new ComponentReference();
    reference.setName("printer");
    component.getReference().add(reference);
    // Places the component in the component list of a fresh Composite that is not kept anywhere
    // else.
    new Composite().getComponent().add(component);
    return component;
  }

  /**
   * Covers the unchecked cast of the component-processor interface to a typed Processor.
   */
  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception
  {
    Component componentProcessorComponent = assemble(new CompositeProcessor()).get("component-processor");
    ((SCAIntentController) componentProcessorComponent.getFcInterface("sca-intent-controller")).addFcIntentHandler(joinPoint -> {
      System.out.println("trace: " + joinPoint.getInterface().getFcItfName() + "." + joinPoint.getMethod().getName());
      // Returns the result of proceed so that the processor's outcome passes through unchanged.
      return joinPoint.proceed();
    }, "component-processor");
    // The interface object is used rather than the content, so calls go through the interceptor
    // that holds the handler.
    Processor<org.eclipse.stp.sca.Component> componentProcessor =
        (Processor<org.eclipse.stp.sca.Component>) componentProcessorComponent.getFcInterface("component-processor");

    ProcessingContext processingContext = new ProcessingContext();
    // Only check runs for the nameless model; its recorded errors are printed and its context is
    // then dropped.
    componentProcessor.check(newComponent(null, processingContext), processingContext);
    System.out.println("Errors for the model with a missing name: " + processingContext.getErrors());

    // A fresh context keeps the first model's errors and data out of the second run.
    processingContext = new ProcessingContext();
    org.eclipse.stp.sca.Component component = newComponent("greeter", processingContext);
    // The same context is passed through the four phases in Processor's order, so data kept by one
    // phase is there for the next.
    componentProcessor.check(component, processingContext);
    componentProcessor.generate(component, processingContext);
    componentProcessor.instantiate(component, processingContext);
    componentProcessor.complete(component, processingContext);
    System.out.println("Errors for the good model: " + processingContext.getErrors());
    // Relies on the phases having kept a Fractal Component under the sca:component; otherwise
    // getData returns null.
    System.out.println("Fractal component made for the sca:component: "
        + Fractal.getNameController(processingContext.getData(component, Component.class)).getFcName());
  }

}
