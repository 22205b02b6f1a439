// Stand-in for the host (Minecraft 1.20.1): the link between a client and its integrated server, both in this
// process; channels deliver across it directly.
package net.minecraft.network;

public class Connection {}
