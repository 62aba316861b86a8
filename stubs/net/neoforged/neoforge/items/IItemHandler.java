// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.items;

/** An inventory of item slots (only used as a parameter type here). */
public interface IItemHandler {}
