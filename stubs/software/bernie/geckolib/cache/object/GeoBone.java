// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.cache.object;

import org.joml.Vector3d;

public class GeoBone {
    private final String name;
    private boolean trackingMatrices;
    private final Vector3d worldPosition = new Vector3d();

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }
    public boolean isTrackingMatrices() { return trackingMatrices; }
    public void setTrackingMatrices(boolean trackingMatrices) { this.trackingMatrices = trackingMatrices; }
    /** Where the bone was last drawn; nothing is drawn here, so a test sets it. */
    public Vector3d getWorldPosition() { return new Vector3d(worldPosition); }
    public void setWorldPosition(double x, double y, double z) { worldPosition.set(x, y, z); }
}
