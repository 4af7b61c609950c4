/*
 * Marks a desensitizer fixed to String values, narrowing the generic Desensitization contract.
 */
package com.obdanix.config.jackson.desensitize;

public interface DefaultDesensitization extends Desensitization<String> {
}
