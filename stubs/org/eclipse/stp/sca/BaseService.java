/*
 * Stand-in for the EMF-generated SCA 1.0 assembly model, which no package registry serves here.
 * Only the members that this project, its example and its tests call are written.
 */
package org.eclipse.stp.sca;

/**
 * What component services and composite services have in common.
 */
public abstract class BaseService extends Contract {
}
