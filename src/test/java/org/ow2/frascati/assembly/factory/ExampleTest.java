/*
 * Runs the example's main method with standard output redirected into a byte buffer. It then
 * compares the printed lines with the expected sequence: the error list for a model missing its
 * name, the four phases traced in order on a good model, that model's empty error list, and the
 * resulting component's name.
 */
package org.ow2.frascati.assembly.factory;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.ow2.frascati.assembly.factory.example.Example;

public class ExampleTest {

  @Test
  public void examplePrintsTheErrorsTheTraceAndTheComponentName() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      Example.main(new String[0]);
    } finally {
      // Restoring the original stream in finally keeps later tests printing to the console even
      // when main throws.
      System.setOut(stdout);
    }
    assertEquals(List.of("trace: component-processor.check",
        "Errors for the model with a missing name: [The attribute 'name' must be set in <sca:component>]",
        "trace: component-processor.check",
        "trace: component-processor.generate",
        "trace: component-processor.instantiate",
        "trace: component-processor.complete",
        "Errors for the good model: []",
        "Fractal component made for the sca:component: greeter"), out.toString().lines().toList());
  }
}
