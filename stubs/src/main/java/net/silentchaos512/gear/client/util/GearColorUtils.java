// Stand-in for the gear mod's GearColorUtils: averages each colour channel.
package net.silentchaos512.gear.client.util;

import java.util.List;
import net.silentchaos512.gear.gear.material.MaterialInstance;

public class GearColorUtils {
    public static int getBlendedColorForCompoundMaterial(List<MaterialInstance> materials) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int channel = shift;
            color |= (int) materials.stream().mapToInt(m -> m.color() >>> channel & 0xFF).average().orElse(0) << shift;
        }
        return color;
    }
}
