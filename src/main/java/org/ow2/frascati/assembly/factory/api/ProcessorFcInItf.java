/*
 * Forwards each Processor call to the object held in impl, after checking that the interface is
 * bound. When impl is null, every method throws NullPointerException with the same message instead
 * of forwarding. Otherwise the arguments and any result or ProcessorException pass through
 * unchanged.
 */
package org.ow2.frascati.assembly.factory.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class ProcessorFcInItf<ElementType>
	extends TinfiComponentInterface<Processor<ElementType>>
	implements Processor<ElementType>
{

public ProcessorFcInItf() {
super();
}

/**
 * Passes owner, interface name, contract type, client flag and delegate to the superclass, which
 * sets impl from the delegate.
 */
public ProcessorFcInItf (Component owner, String name, Type contractType, boolean clientItf, Object delegate){
super(owner, name, contractType, clientItf, delegate);
}

//---------------------------------------------------------------------
// Implementation of the Processor interface
//---------------------------------------------------------------------

public void check(ElementType element, ProcessingContext processingContext) throws ProcessorException {
// A null impl means no bound complementary interface; failing here gives a clear message rather
// than an anonymous NullPointerException on the cast call.
if (impl == null)
 throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
 ((Processor<ElementType>)impl).check (element, processingContext);
}

public void generate(ElementType element, ProcessingContext processingContext) throws ProcessorException {
if (impl == null)
 throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
 ((Processor<ElementType>)impl).generate (element, processingContext);
}

public void complete(ElementType element, ProcessingContext processingContext) throws ProcessorException {
if (impl == null)
 throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
 ((Processor<ElementType>)impl).complete (element, processingContext);
}

public void instantiate(ElementType element, ProcessingContext processingContext) throws ProcessorException {
if (impl == null)
 throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
 ((Processor<ElementType>)impl).instantiate (element, processingContext);
}

public String getProcessorID() {
if (impl == null)
 throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
// Returns the bound processor's own identifier unchanged.
return ((Processor<ElementType>)impl).getProcessorID();
}

}
