// Replacement of Brigadier's Message, with the members that Command Binder calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
