package com.lorvinor.commandbinder.sup;

/**
 * Action without arguments and without result.
 */
@FunctionalInterface
public interface VoidLambda {
    /**
     * Lets a plain action be passed as a lambda or method reference.
     */
    void apply();
}
