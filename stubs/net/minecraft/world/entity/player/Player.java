// Stand-in for the host (Minecraft 1.20.1): a player, creative or not.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;

    public Player(Level level, double x, double y, double z) { super(EntityType.PLAYER, level, x, y, z); }

    public boolean m_7500_() { return creative; }
}
