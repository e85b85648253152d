// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

public final class Style { public static final Style EMPTY = new Style(); }
