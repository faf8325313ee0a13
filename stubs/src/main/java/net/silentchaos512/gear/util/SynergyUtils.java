// Stand-in for the gear mod's SynergyUtils: synergy grows with the unique materials.
package net.silentchaos512.gear.util;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.api.traits.TraitInstance;
import net.silentchaos512.gear.gear.material.MaterialInstance;

public class SynergyUtils {
    public static float getSynergy(PartType partType, List<MaterialInstance> materials, Collection<TraitInstance> traits) {
        // The part type and traits are ignored here, unlike the gear mod, where traits adjust the
        // synergy.
        return (float) getBaseSynergy(materials);
    }

    private static double getBaseSynergy(Collection<? extends MaterialInstance> materials) {
        return 1 + 0.1 * (getUniques(materials).size() - 1);
    }

    public static Collection<MaterialInstance> getUniques(Collection<? extends MaterialInstance> materials) {
        return new LinkedHashSet<>(materials);
    }

    public static Component getDisplayText(float synergy) {
        return new Component("Synergy: " + Math.round(synergy * 100) + "%");
    }
}
