// Stand-in for the host (Forge 47): which way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT, PLAY_TO_SERVER }
