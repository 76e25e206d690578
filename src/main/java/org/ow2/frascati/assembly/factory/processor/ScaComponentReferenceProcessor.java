/*
 * Processes a reference of an sca:component with the shared port steps. Checking requires a name,
 * checks the interface and bindings, and loads each required intent. Completing completes them and
 * adds each intent handler to the Fractal interface named like the reference.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ScaPackage;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Processes the 'sca:reference' node of a component.
 *
 * @see org.eclipse.stp.sca.ScaPackage#COMPONENT_REFERENCE
 */
public class ScaComponentReferenceProcessor
    extends AbstractPortIntentProcessor<ComponentReference> {

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void toStringBuilder(ComponentReference componentReference, StringBuilder sb) {
    sb.append("sca:reference");
    append(sb, "name", componentReference.getName());
    // Policy sets and intents are written only when non-empty, so a plain reference reads
    // 'sca:reference name=r'.
    append(sb, "policySets", componentReference.getPolicySets());
    append(sb, "requires", componentReference.getRequires());
  }

  @Override
  protected final void doCheck(ComponentReference componentReference, ProcessingContext processingContext)
      throws ProcessorException {
    checkPort(componentReference, processingContext);
  }

  @Override
  protected final void doComplete(ComponentReference componentReference, ProcessingContext processingContext)
      throws ProcessorException {
    completePort(componentReference, processingContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getProcessorID() {
    // A processor manager matches this COMPONENT_REFERENCE ID against an element's EClass ID to
    // dispatch references here.
    return getID(ScaPackage.Literals.COMPONENT_REFERENCE);
  }

}
