/*
 * Hands each processing phase of an element to the processor, among those a subclass sets, whose
 * processor ID equals the ID of the element's EClass: its package namespace URI, then '#', then
 * the class name. Each of the four phases looks the processor up anew, so setProcessors must have
 * been called before any phase runs. A missing match is recorded as an error on the processing
 * context rather than thrown, and that phase is then skipped for the element.
 */
package org.ow2.frascati.assembly.factory.processor;

import java.util.Collections;
import java.util.List;

import org.eclipse.stp.sca.Base;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Base of the processors that hand each element to the processor of its EClass.
 */
public abstract class AbstractProcessorManager<ElementType extends Base>
    extends AbstractProcessor<ElementType> {

  /**
   * Starts empty rather than null, so a phase run before setProcessors records a 'No processor'
   * error instead of failing on a null list.
   */
  private List<Processor<ElementType>> processors = Collections.emptyList();

  /**
   * Sets the processors that elements are handed to.
   */
  protected final void setProcessors(List<Processor<ElementType>> processors) {
    // The list is stored as given, without a copy, so later changes to it show up in lookups.
    this.processors = processors;
  }

  /**
   * Returns the processor whose ID is the ID of the element's EClass; when there is none, records
   * an error and returns null.
   */
  private Processor<ElementType> getProcessor(ElementType element, ProcessingContext processingContext) {
    String id = getID(element.eClass());
    // The first processor with a matching ID wins; any later one with the same ID is never
    // reached.
    for (Processor<ElementType> processor : this.processors) {
      if (id.equals(processor.getProcessorID())) {
        return processor;
      }
    }
    // The error is recorded, not thrown, and the null return makes each do* method below skip the
    // phase.
    processingContext.error("No processor for <" + toString(element) + "> of " + id);
    return null;
  }

  @Override
  protected final void doCheck(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    Processor<ElementType> processor = getProcessor(element, processingContext);
    if (processor != null) {
      processor.check(element, processingContext);
    }
  }

  @Override
  protected final void doGenerate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    Processor<ElementType> processor = getProcessor(element, processingContext);
    if (processor != null) {
      processor.generate(element, processingContext);
    }
  }

  @Override
  protected final void doInstantiate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    Processor<ElementType> processor = getProcessor(element, processingContext);
    if (processor != null) {
      processor.instantiate(element, processingContext);
    }
  }

  @Override
  protected final void doComplete(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    Processor<ElementType> processor = getProcessor(element, processingContext);
    if (processor != null) {
      processor.complete(element, processingContext);
    }
  }

}
