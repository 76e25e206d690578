package org.ow2.frascati.tinfi.api;

import org.ow2.frascati.tinfi.IntentJoinPointImpl;

/**
 * Runs around the calls of the business interfaces it is added to.
 */
public interface IntentHandler
{
    /**
     * Handles one call: the handler may proceed with it or not, and what it returns or throws is
     * what the caller gets.
     */
    Object invoke(IntentJoinPointImpl<?> joinPoint) throws Throwable;
}
