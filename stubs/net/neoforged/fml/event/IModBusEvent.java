// Stand-in for NeoForge (not the real code).
package net.neoforged.fml.event;

/** Marker for events posted on a mod's own bus. */
public interface IModBusEvent {}
