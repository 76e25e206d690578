/*
 * Handles an SCA implementation.composite node by passing each phase (check, generate,
 * instantiate, complete) to the "composite-processor" reference. Each phase looks up the Composite
 * stored in the processing context under this implementation node and runs the matching phase on
 * it. The instantiate phase also stores the composite's Fractal component under the implementation
 * node, so the node can be resolved to a component in later steps.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.SCAImplementation;
import org.eclipse.stp.sca.ScaPackage;
import org.objectweb.fractal.api.Component;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Processes a 'sca:implementation.composite' node.
 *
 * @see org.eclipse.stp.sca.ScaPackage#SCA_IMPLEMENTATION
 */
public class ScaImplementationCompositeProcessor
    extends AbstractImplementationProcessor<SCAImplementation> {

  /**
   * The composite processor.
   */
  @Reference(name="composite-processor")
  private Processor<Composite> compositeProcessor;

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void toStringBuilder(SCAImplementation scaImplementation, StringBuilder sb) {
    sb.append("sca:implementation.composite");
    // Adds the name attribute to the description before the parent adds its common parts.
    append(sb, "name", scaImplementation.getName());
    super.toStringBuilder(scaImplementation, sb);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.processor.AbstractImplementationProcessor#doCheck(org.eclipse.stp.sca.Implementation, org.ow2.frascati.assembly.factory.api.ProcessingContext)
   */
  @Override
  protected final void doCheck(SCAImplementation scaImplementation, ProcessingContext processingContext)
      throws ProcessorException {
    // A missing name is reported, and then the nested composite check is skipped.
    // checkImplementation still runs either way.
    checkAttributeMustBeSet(scaImplementation, "name", scaImplementation.getName(), processingContext);
    if (scaImplementation.getName() != null) {
      // The Composite is fetched only when a name is set; every other phase reads it without this
      // guard.
      Composite composite = processingContext.getData(scaImplementation, Composite.class);
      this.compositeProcessor.check(composite, processingContext);
    }
    checkImplementation(scaImplementation, processingContext);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.processor.AbstractImplementationProcessor#doGenerate(org.eclipse.stp.sca.Implementation, org.ow2.frascati.assembly.factory.api.ProcessingContext)
   */
  @Override
  protected final void doGenerate(SCAImplementation scaImplementation, ProcessingContext processingContext)
      throws ProcessorException {
    Composite composite = processingContext.getData(scaImplementation, Composite.class);
    this.compositeProcessor.generate(composite, processingContext);
  }

  @Override
  protected final void doInstantiate(SCAImplementation scaImplementation, ProcessingContext processingContext)
      throws ProcessorException {
    Composite composite = processingContext.getData(scaImplementation, Composite.class);
    this.compositeProcessor.instantiate(composite, processingContext);
    // Must come after compositeProcessor.instantiate, which is what makes the composite's
    // component available to getFractalComponent.
    processingContext.putData(scaImplementation, Component.class, getFractalComponent(composite, processingContext));
  }

  @Override
  protected final void doComplete(SCAImplementation scaImplementation, ProcessingContext processingContext)
      throws ProcessorException {
    Composite composite = processingContext.getData(scaImplementation, Composite.class);
    this.compositeProcessor.complete(composite, processingContext);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.api.Processor#getProcessorID()
   */
  @Override
  public final String getProcessorID() {
    // The ID comes from the SCA_IMPLEMENTATION metaclass, the same one referenced in the class
    // comment.
    return getID(ScaPackage.Literals.SCA_IMPLEMENTATION);
  }

}
