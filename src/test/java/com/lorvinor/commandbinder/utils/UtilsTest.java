/*
 * Checks that Utils.setValueToFinal picks, among Holder's two String fields, the one holding the
 * given previous value and sets only that field.
 */
package com.lorvinor.commandbinder.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilsTest {
    private static class Holder {
        private String first = "a";
        private String second = "b";
    }

    @Test
    void setValueToFinalSetsThePrivateFieldHoldingThePreviousValue() {
        Holder holder = new Holder();
        assertTrue(Utils.setValueToFinal(Holder.class, holder, String.class, "c", holder.second, -1));
        assertEquals("a", holder.first);
        assertEquals("c", holder.second);
    }
}
