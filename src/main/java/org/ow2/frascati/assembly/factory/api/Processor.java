package org.ow2.frascati.assembly.factory.api;

/**
 * Processes one kind of SCA model element, in four phases: check, generate, instantiate and
 * complete.
 */
public interface Processor<ElementType>
{
    
    /**
     * Checks the element. Errors found are recorded in the processing context.
     */
    void check(ElementType element, ProcessingContext processingContext) throws ProcessorException;

    /**
     * Generates what the element needs before it is instantiated.
     */
    void generate(ElementType element, ProcessingContext processingContext) throws ProcessorException;

    /**
     * Instantiates the element.
     */
    void instantiate(ElementType element, ProcessingContext processingContext) throws ProcessorException;

    /**
     * Completes the instantiated element.
     */
    void complete(ElementType element, ProcessingContext processingContext) throws ProcessorException;

    /**
     * Returns the identifier of the kind of element this processor handles.
     */
    String getProcessorID();

}
