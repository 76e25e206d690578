/*
 * Service reference that also implements Processor itself: each Processor method forwards
 * unchanged to the service given to the constructor. Exceptions from that service reach the caller
 * as they are.
 */
package org.ow2.frascati.assembly.factory.api;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class ProcessorFcSR<ElementType>
	extends ServiceReferenceImpl<Processor<ElementType>>
	implements Processor<ElementType>
{
public ProcessorFcSR(Class<Processor<ElementType>> businessInterface, Processor<ElementType> service) {
super(businessInterface, service);
}

/**
 * Returns the reference rather than the wrapped service, so callers keep calling through this
 * object.
 */
public Processor getService() {
return this;
}

public void complete(ElementType element, ProcessingContext processingContext) throws ProcessorException {
service.complete (element, processingContext);
}

public void instantiate(ElementType element, ProcessingContext processingContext) throws ProcessorException {
service.instantiate (element, processingContext);
}

public void check(ElementType element, ProcessingContext processingContext) throws ProcessorException {
service.check (element, processingContext);
}

public String getProcessorID() {
return service.getProcessorID();
}

public void generate(ElementType element, ProcessingContext processingContext) throws ProcessorException {
service.generate (element, processingContext);
}

}
