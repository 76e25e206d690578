/*
 * Processes a service element of a composite. Checking records an error when its promote attribute
 * is missing and then runs the inherited base-service check. Completing runs the inherited
 * base-service completion, while generation and instantiation keep the inherited behavior.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.ScaPackage;
import org.eclipse.stp.sca.Service;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Processes the 'sca:service' node of a composite.
 *
 * @see org.eclipse.stp.sca.ScaPackage#SERVICE
 */
public class ScaCompositeServiceProcessor
    extends AbstractBaseServicePortIntentProcessor<Service> {

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void toStringBuilder(Service service, StringBuilder sb) {
    sb.append("sca:service");
    append(sb, "name", service.getName());
    append(sb, "promote", service.getPromote());
    append(sb, "policySets", service.getPolicySets());
    append(sb, "requires", service.getRequires());
  }

  @Override
  protected final void doCheck(Service service, ProcessingContext processingContext)
      throws ProcessorException {
    // A composite service must promote a component service.
    checkAttributeMustBeSet(service, "promote", service.getPromote(), processingContext);
    // The promote error is recorded, not thrown, so the base-service check still runs on a service
    // with no promote.
    checkBaseService(service, processingContext);
  }

  @Override
  protected final void doComplete(Service service, ProcessingContext processingContext)
      throws ProcessorException {
    completeBaseService(service, processingContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getProcessorID() {
    // A processor manager matches this SERVICE ID against an element's EClass ID to dispatch
    // composite services here.
    return getID(ScaPackage.Literals.SERVICE);
  }

}
