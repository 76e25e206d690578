package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.Binding;
import org.eclipse.stp.sca.Contract;
import org.eclipse.stp.sca.Interface;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Base of the processors of services and references: their name, interface, bindings and
 * required intents.
 */
public abstract class AbstractPortIntentProcessor<ElementType extends Contract>
    extends AbstractIntentProcessor<ElementType> {

  /**
   * The interface processor.
   */
  @Reference(name="interface-processor")
  private Processor<Interface> interfaceProcessor;

  /**
   * The binding processor.
   */
  @Reference(name="binding-processor")
  private Processor<Binding> bindingProcessor;

  /**
   * The name must be set; the interface, when set, and each binding are checked by their
   * processors, and the required intents are loaded.
   */
  protected final void checkPort(ElementType port, ProcessingContext processingContext)
      throws ProcessorException {
    checkAttributeMustBeSet(port, "name", port.getName(), processingContext);
    if (port.getInterface() != null) {
      this.interfaceProcessor.check(port.getInterface(), processingContext);
    }
    for (Binding binding : port.getBinding()) {
      this.bindingProcessor.check(binding, processingContext);
    }
    checkRequires(port, port.getRequires(), processingContext);
  }

  /**
   * Completes the interface and the bindings, then adds the handlers of the required intents to
   * the interface named like the port.
   */
  protected final void completePort(ElementType port, ProcessingContext processingContext)
      throws ProcessorException {
    if (port.getInterface() != null) {
      this.interfaceProcessor.complete(port.getInterface(), processingContext);
    }
    for (Binding binding : port.getBinding()) {
      this.bindingProcessor.complete(binding, processingContext);
    }
    completeRequires(port, port.getName(), port.getRequires(), processingContext);
  }

}
