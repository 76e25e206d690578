package org.ow2.frascati.assembly.factory;

import java.util.ArrayList;
import java.util.List;

import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * A processor that the tests bind where the assembling program would bind its own: it records
 * the phase and the element of each call, and throws failure when one is set.
 */
class Recorder<E> implements Processor<E> {

  final String id;

  final List<String> calls = new ArrayList<String>();

  final List<E> elements = new ArrayList<E>();

  ProcessorException failure;

  Recorder(String id) {
    this.id = id;
  }

  private void record(String phase, E element) throws ProcessorException {
    calls.add(phase);
    elements.add(element);
    if (failure != null) {
      throw failure;
    }
  }

  public void check(E element, ProcessingContext processingContext) throws ProcessorException {
    record("check", element);
  }

  public void generate(E element, ProcessingContext processingContext) throws ProcessorException {
    record("generate", element);
  }

  public void instantiate(E element, ProcessingContext processingContext) throws ProcessorException {
    record("instantiate", element);
  }

  public void complete(E element, ProcessingContext processingContext) throws ProcessorException {
    record("complete", element);
  }

  public String getProcessorID() {
    calls.add("getProcessorID");
    return id;
  }
}
