/*
 * Runs an sca:component element through the four phases by passing its implementation, services,
 * references and property values to the processors wired to it, in that order in every phase.
 * Checking records errors for a missing name or implementation, and checks the implementation only
 * when one is present. Instantiation links the pieces: the implementation processor must record a
 * Fractal component for the implementation. This processor names that component after the
 * sca:component, then records it for the component and for each service and reference before their
 * processors run. Port processors that look up their Fractal component then find this one.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.Implementation;
import org.eclipse.stp.sca.PropertyValue;
import org.eclipse.stp.sca.ScaPackage;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.util.Fractal;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Processes a 'sca:component' node: its implementation, services, references and properties go
 * to their processors.
 *
 * @see org.eclipse.stp.sca.ScaPackage#COMPONENT
 */
public class ScaComponentProcessor
    extends AbstractProcessor<Component> {

  /**
   * The implementation processor.
   */
  @Reference(name="implementation-processor")
  private Processor<Implementation> implementationProcessor;

  /**
   * The component service processor.
   */
  @Reference(name="service-processor")
  private Processor<ComponentService> serviceProcessor;

  /**
   * The component reference processor.
   */
  @Reference(name="reference-processor")
  private Processor<ComponentReference> referenceProcessor;

  /**
   * The component property processor.
   */
  @Reference(name="property-processor")
  private Processor<PropertyValue> propertyProcessor;

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void toStringBuilder(Component component, StringBuilder sb) {
    // Gives messages such as 'sca:component name=calc'; with no name only 'sca:component' is
    // written.
    sb.append("sca:component");
    append(sb, "name", component.getName());
  }

  @Override
  protected final void doCheck(Component component, ProcessingContext processingContext)
      throws ProcessorException {
    checkAttributeMustBeSet(component, "name", component.getName(), processingContext);
    // Both errors can be recorded in one pass; a missing implementation is only recorded, so the
    // null test below keeps the implementation processor from receiving null.
    checkAttributeMustBeSet(component, "implementation", component.getImplementation(), processingContext);
    if (component.getImplementation() != null) {
      this.implementationProcessor.check(component.getImplementation(), processingContext);
    }
    for (ComponentService componentService : component.getService()) {
      this.serviceProcessor.check(componentService, processingContext);
    }
    for (ComponentReference componentReference : component.getReference()) {
      this.referenceProcessor.check(componentReference, processingContext);
    }
    for (PropertyValue propertyValue : component.getProperty()) {
      this.propertyProcessor.check(propertyValue, processingContext);
    }
  }

  @Override
  protected final void doGenerate(Component component, ProcessingContext processingContext)
      throws ProcessorException {
    this.implementationProcessor.generate(component.getImplementation(), processingContext);
    for (ComponentService componentService : component.getService()) {
      this.serviceProcessor.generate(componentService, processingContext);
    }
    for (ComponentReference componentReference : component.getReference()) {
      this.referenceProcessor.generate(componentReference, processingContext);
    }
    for (PropertyValue propertyValue : component.getProperty()) {
      this.propertyProcessor.generate(propertyValue, processingContext);
    }
  }

  @Override
  protected final void doInstantiate(Component component, ProcessingContext processingContext)
      throws ProcessorException {
    // The Fractal component of the implementation is named after the sca:component, and stands
    // for the sca:component, its services and its references.
    this.implementationProcessor.instantiate(component.getImplementation(), processingContext);
    // Reads the Fractal component that the implementation processor stored for the implementation
    // in the instantiate call just above, so that call must come first.
    org.objectweb.fractal.api.Component fractalComponent = getFractalComponent(component.getImplementation(), processingContext);
    try {
      // A Fractal component without a name controller cannot be named, and this aborts
      // instantiation with a ProcessorException.
      Fractal.getNameController(fractalComponent).setFcName(component.getName());
    } catch (NoSuchInterfaceException nsie) {
      throw new ProcessorException("The Fractal component of <" + toString(component) + "> cannot be named", nsie);
    }
    // Recorded under the sca:component too, so getFractalComponent on the component returns the
    // same Fractal component as on its implementation.
    processingContext.putData(component, org.objectweb.fractal.api.Component.class, fractalComponent);
    for (ComponentService componentService : component.getService()) {
      // Set before the port's processor instantiates it, so a port processor that looks up the
      // port's Fractal component, as completeRequires does, gets this one.
      processingContext.putData(componentService, org.objectweb.fractal.api.Component.class, fractalComponent);
      this.serviceProcessor.instantiate(componentService, processingContext);
    }
    for (ComponentReference componentReference : component.getReference()) {
      processingContext.putData(componentReference, org.objectweb.fractal.api.Component.class, fractalComponent);
      this.referenceProcessor.instantiate(componentReference, processingContext);
    }
    for (PropertyValue propertyValue : component.getProperty()) {
      // Property values get no Fractal component recorded here, unlike services and references.
      this.propertyProcessor.instantiate(propertyValue, processingContext);
    }
  }

  @Override
  protected final void doComplete(Component component, ProcessingContext processingContext)
      throws ProcessorException {
    this.implementationProcessor.complete(component.getImplementation(), processingContext);
    for (ComponentService componentService : component.getService()) {
      this.serviceProcessor.complete(componentService, processingContext);
    }
    for (ComponentReference componentReference : component.getReference()) {
      this.referenceProcessor.complete(componentReference, processingContext);
    }
    for (PropertyValue propertyValue : component.getProperty()) {
      this.propertyProcessor.complete(propertyValue, processingContext);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getProcessorID() {
    // A processor manager compares this ID with the ID of an element's EClass, so component
    // elements are dispatched here.
    return getID(ScaPackage.Literals.COMPONENT);
  }

}
