/*
 * Lets the processors of component and composite services run the shared port check and completion
 * on a service element.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.BaseService;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Base of the processors of component and composite services.
 */
public abstract class AbstractBaseServicePortIntentProcessor<ElementType extends BaseService>
    extends AbstractPortIntentProcessor<ElementType> {

  /**
   * Final so that subclasses cannot change it; the service is passed unchanged to checkPort.
   */
  protected final void checkBaseService(ElementType baseService, ProcessingContext processingContext)
      throws ProcessorException {
    checkPort(baseService, processingContext);
  }

  /**
   * Final as well; the service is passed unchanged to completePort.
   */
  protected final void completeBaseService(ElementType baseService, ProcessingContext processingContext)
      throws ProcessorException {
    completePort(baseService, processingContext);
  }

}
