// Stand-in for the host (Forge 47): a packet's handling context. Packets arrive on the receiving side's main
// thread here, so queued work runs at once.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
