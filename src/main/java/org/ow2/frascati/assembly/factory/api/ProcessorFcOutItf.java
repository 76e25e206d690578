/*
 * Interface object for a client-side Processor; both constructors only forward to
 * ProcessorFcInItf.
 */
package org.ow2.frascati.assembly.factory.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client-side Processor interface object; it forwards like ProcessorFcInItf.
 */
public class ProcessorFcOutItf<ElementType>
	extends ProcessorFcInItf<ElementType>
{

public ProcessorFcOutItf() {
super();
}

public ProcessorFcOutItf (Component owner, String name, Type contractType, boolean clientItf, Object delegate){
super(owner, name, contractType, clientItf, delegate);
}

}
