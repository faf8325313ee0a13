package com.velvobex.silentlegacy.mixin;

import java.util.Collection;
import java.util.List;

import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.api.property.HarvestTier;
import net.silentchaos512.gear.api.traits.TraitInstance;
import net.silentchaos512.gear.gear.material.MaterialInstance;
import net.silentchaos512.gear.setup.gear.GearProperties;
import net.silentchaos512.gear.util.SynergyUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Replaces the Silent Gear synergy formula.
 *
 * Formula:
 *   synergy = baseSynergy
 *   for uniqueMat in uniques:
 *     synergy -= 0.005 * |primaryRarity - matRarity|
 *     synergy -= 0.08 * (maxTierLevel - matTierLevel)
 *   traits may then modify synergy; the result is clamped to [0.1, 2.0]
 */
@Mixin(SynergyUtils.class)
public abstract class SynergyUtilsMixin {

    @Shadow
    private static double getBaseSynergy(Collection<? extends MaterialInstance> materials) {
        throw new AssertionError();
    }

    @Shadow
    public static Collection<MaterialInstance> getUniques(Collection<? extends MaterialInstance> materials) {
        throw new AssertionError();
    }

    /**
     * @reason Synergy with additive rarity and tier penalties
     */
    @Overwrite
    public static float getSynergy(PartType partType, List<MaterialInstance> materials, Collection<TraitInstance> traits) {
        // Fewer than two materials returns 1 directly. Traits and the clamp are skipped.
        if (materials.size() < 2) {
            return 1;
        }

        double synergy = getBaseSynergy(materials);

        // the first material is the primary one
        MaterialInstance primary = materials.get(0);
        // The size check above guarantees get(0) exists.
        double primaryRarity = primary.getProperty(partType, GearProperties.RARITY.get());
        // maxRarity only decides whether the rarity penalty applies. The penalty itself is
        // measured from primaryRarity, not from the maximum.
        double maxRarity = materials.stream()
                .mapToDouble(m -> m.getProperty(partType, GearProperties.RARITY.get()))
                .max()
                .orElse(0);

        // Materials without a numeric tier hint count as 0. If all are 0, the tier penalty is
        // skipped.
        int maxTier = materials.stream()
                .mapToInt(m -> silentlegacy$tierLevel(m, partType))
                .max()
                .orElse(0);

        // Iterates getUniques, not the full list. The primary is included here too: its rarity
        // penalty is 0, but it can still take a tier penalty.
        for (MaterialInstance material : getUniques(materials)) {
            if (maxRarity > 0) {
                float rarity = material.getProperty(partType, GearProperties.RARITY.get());
                // Additive penalty, proportional to rarity difference from the primary
                synergy -= 0.005 * Math.abs(primaryRarity - rarity);
            }

            if (maxTier > 0) {
                int tier = silentlegacy$tierLevel(material, partType);
                // Additive penalty, proportional to tier difference from max
                synergy -= 0.08 * Math.abs(maxTier - tier);
            }
        }

        // Apply trait-specific modifiers
        for (TraitInstance trait : traits) {
            // Invalid traits are skipped and leave synergy unchanged.
            if (!trait.isValid()) {
                continue;
            }
            // Traits are applied in collection order, each receiving the previous result.
            synergy = trait.getTrait().onCalculateSynergy(synergy, trait.getLevel());
        }

        // The clamp comes after the traits, so no trait can push synergy outside [0.1, 2.0].
        return (float) Math.max(0.1, Math.min(2.0, synergy));
    }

    /**
     * Reads the level from the harvest tier's levelHint text. A missing tier, a missing hint or
     * non-integer text counts as level 0.
     */
    private static int silentlegacy$tierLevel(MaterialInstance material, PartType partType) {
        HarvestTier tier = material.getProperty(partType, GearProperties.HARVEST_TIER.get());
        if (tier == null || tier.levelHint().isEmpty()) {
            return 0;
        }
        try {
            // Text such as "3" parses to 3. Anything that is not an integer falls to the catch.
            return Integer.parseInt(tier.levelHint().get());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
