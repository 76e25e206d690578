package org.ow2.frascati.component.factory.api;

/**
 * Factory of the Fractal types of SCA components, handed in by the program that assembles the
 * processors. Nothing here calls it yet, so it declares no method.
 */
public interface TypeFactory
{
}
