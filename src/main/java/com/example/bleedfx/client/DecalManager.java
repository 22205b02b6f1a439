package com.example.bleedfx.client;

import com.example.bleedfx.BloodConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Client-side decal store. Keeps decals hashed by chunk for cheap chunk
 * purges, enforces the soft/hard limits from BloodConfig, and performs the
 * periodic environmental-erasure sweep (collapsed support or submerged
 * face -> remove).
 */
public final class DecalManager {

    private static final DecalManager INSTANCE = new DecalManager();

    public static DecalManager get() { return INSTANCE; }

    /** Per-decal storage entry. */
    public static final class Decal implements Comparable<Decal> {
        /** Block position this decal is painted on. */
        public final BlockPos pos;
        public final Direction face;
        public final long spawnTime;
        public final long expiryTime;
        /** RGB 0xRRGGBB. Alpha computed separately at render time. */
        public final int rgb;
        public final boolean puddle;
        public final float size;   // half-extent of the quad
        public final int rotation; // degrees, multiple of 45

        Decal(BlockPos pos, Direction face, long spawn, long expiry, int rgb,
              boolean puddle, float size, int rotation) {
            this.pos = pos;
            this.face = face;
            this.spawnTime = spawn;
            this.expiryTime = expiry;
            this.rgb = rgb;
            this.puddle = puddle;
            this.size = size;
            this.rotation = rotation;
        }

        @Override
        public int compareTo(Decal o) {
            // Decals are ordered by expiry, so the queue head is always the next one due. Ties
            // break arbitrarily.
            return Long.compare(this.expiryTime, o.expiryTime);
        }
    }

    /**
     * Each stored decal sits in exactly one set here and also in the expiry queue. count tracks
     * that total, and every removal path has to update all three.
     */
    private final HashMap<Long, Set<Decal>> byChunk = new HashMap<>();
    private final PriorityQueue<Decal> expiry = new PriorityQueue<>();
    private int count;
    private int sweepCooldown;

    private DecalManager() {}

    /**
     * Add a decal at a raycast hit. Returns true if accepted.
     *
     * @param level    current client level.
     * @param supportPos the block where the decal's face rests against a solid
     *                 surface (i.e. the block *hit*).
     * @param face     the face of that block it sits on.
     * @param rgb      color.
     * @param puddle   true for puddle decals (drawn larger).
     */
    public boolean addDecal(Level level, BlockPos supportPos, Direction face, int rgb, boolean puddle) {
        if (level == null || face == null) return false;
        BloodConfig cfg = BloodConfig.get();
        // A zero or negative hard limit turns decals off entirely.
        if (cfg.hard_decal_limit <= 0) return false;
        if (count >= cfg.hard_decal_limit) return false;
        // Above the soft limit, randomly drop most new decals.
        if (count >= cfg.soft_decal_limit && Math.random() < 0.6) {
            return false;
        }

        long now = level.m_46467_();
        int lifetime = cfg.decal_lifetime_ticks;
        // Rain shortens the decal lifetime.
        if (level.m_46471_()) {
            // Example: a 1200-tick lifetime in rain becomes 720.
            lifetime = (int) Math.round(lifetime * 0.6);
        }
        float size = puddle ? 0.55f : (0.22f + (float) Math.random() * 0.12f);
        // A random 0 to 7 times 45 gives 0 to 315 degrees.
        int rotation = (int) (Math.random() * 8) * 45;
        Decal decal = new Decal(supportPos.m_7949_(), face, now, now + lifetime,
                rgb, puddle, size, rotation);
        long chunkKey = chunkKey(supportPos);
        byChunk.computeIfAbsent(chunkKey, k -> new HashSet<>()).add(decal);
        expiry.add(decal);
        count++;
        return true;
    }

    /**
     * Tick once per client tick: pop expired decals, and every so often run
     * the environmental-erasure sweep.
     */
    public void clientTick(Level level) {
        long now = level.m_46467_();
        Decal head;
        // Every decal at or past its expiry is popped this tick, not just one, so a backlog drains
        // at once.
        while ((head = expiry.peek()) != null && head.expiryTime <= now) {
            expiry.poll();
            Set<Decal> set = byChunk.get(chunkKey(head.pos));
            if (set != null) {
                set.remove(head);
                if (set.isEmpty()) {
                    // Empty sets are dropped, so the map does not keep a key for every chunk that
                    // ever held a decal.
                    byChunk.remove(chunkKey(head.pos));
                }
            }
            count--;
        }
        if (count < 0) count = 0;

        // The sweep reads block states for every decal, so it runs once per 20 ticks. clear()
        // zeroes the cooldown, so the first tick after a clear sweeps.
        if (--sweepCooldown <= 0) {
            sweepCooldown = 20; // ~1s at 20 tps
            environmentalSweep(level);
        }
    }

    /**
     * Drop decals whose support block has been removed or whose face is now
     * submerged in a fluid.
     */
    private void environmentalSweep(Level level) {
        Iterator<Set<Decal>> outer = byChunk.values().iterator();
        while (outer.hasNext()) {
            Set<Decal> set = outer.next();
            Iterator<Decal> it = set.iterator();
            while (it.hasNext()) {
                Decal d = it.next();
                BlockState support = level.m_8055_(d.pos);
                // If the hit block is now air or its face is no longer
                // sturdy, drop this decal.
                if (support.m_60795_() || !support.m_60783_(level, d.pos, d.face)) {
                    // Removing through both iterators keeps the loops valid while the map and sets
                    // change. expiry.remove scans the whole queue.
                    it.remove();
                    expiry.remove(d);
                    count--;
                    continue;
                }
                // Submerged: fluid directly on the decal face -> erase.
                BlockPos adjacent = d.pos.m_121945_(d.face);
                FluidState f = level.m_6425_(adjacent);
                if (!f.m_76178_()) {
                    it.remove();
                    expiry.remove(d);
                    count--;
                }
            }
            if (set.isEmpty()) {
                outer.remove();
            }
        }
    }

    /** Drop all decals in a chunk (e.g. on chunk unload). */
    public void purgeChunk(int chunkX, int chunkZ) {
        // This uses the same packing as chunkKey, so the keys match those built from block
        // positions.
        long key = new ChunkPos(chunkX, chunkZ).m_45588_();
        Set<Decal> set = byChunk.remove(key);
        if (set != null) {
            for (Decal d : set) {
                expiry.remove(d);
                count--;
            }
        }
    }

    /** Clear everything (e.g. on level unload). */
    public void clear() {
        byChunk.clear();
        expiry.clear();
        count = 0;
        sweepCooldown = 0;
    }

    public Iterable<Decal> allDecals() {
        // This returns the live queue in no particular order. Adding or removing decals while a
        // caller iterates it is not allowed.
        return expiry;
    }

    private static long chunkKey(BlockPos pos) {
        // Shifting by 4 turns block coordinates into chunk coordinates: x = 37 gives chunk 2, and
        // x = -1 gives chunk -1.
        return ChunkPos.m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** Convenience: returns the view distance in blocks (render distance in chunks * 16, at least 32). */
    public static int levelRenderDistanceBlocks() {
        Minecraft mc = Minecraft.m_91087_();
        // Example: 12 chunks gives 192 blocks, while 1 chunk still gives the 32-block floor.
        return Math.max(32, mc.f_91066_.m_231984_().m_231551_() * 16);
    }
}
