// Stand-in for the host (Forge 47): which way a packet goes, not the real class.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
