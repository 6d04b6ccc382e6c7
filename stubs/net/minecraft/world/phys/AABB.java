// Stand-in for Minecraft (served by no registry here): an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(BlockPos pos) {
        minX = pos.x();
        minY = pos.y();
        minZ = pos.z();
        maxX = minX + 1;
        maxY = minY + 1;
        maxZ = minZ + 1;
    }

    /** Squared distance from the point to the nearest point of the box, 0 inside it. */
    public double distanceToSqr(Vec3 point) {
        double dx = Math.max(0, Math.max(minX - point.x(), point.x() - maxX));
        double dy = Math.max(0, Math.max(minY - point.y(), point.y() - maxY));
        double dz = Math.max(0, Math.max(minZ - point.z(), point.z() - maxZ));
        return dx * dx + dy * dy + dz * dz;
    }
}
