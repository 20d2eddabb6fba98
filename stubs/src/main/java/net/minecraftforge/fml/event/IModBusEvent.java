// Stand-in for the host (Forge 47): marks events of the mod bus, not the real class.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
