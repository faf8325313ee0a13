/*
 * Checks, against hand-computed numbers, the synergy of a list of materials, how a part's
 * durability modifiers are compressed and scaled, the colour of a part made of several materials
 * and the tooltip of a compound part item. Materials are built from rarity, harvest tier and
 * durability modifiers by the material and mods helpers. partDurability runs them through
 * CoreGearPart.getPropertyModifiers and reads one compressed modifier by position. The shared
 * SYNERGY constant ties the synergy test to the part stat and tooltip tests, so changing that
 * expectation moves all three.
 */
package com.velvobex.silentlegacy;

import static net.silentchaos512.gear.api.property.NumberProperty.Operation.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.silentchaos512.gear.api.property.*;
import net.silentchaos512.gear.api.traits.TraitInstance;
import net.silentchaos512.gear.api.util.PropertyKey;
import net.silentchaos512.gear.gear.material.MaterialInstance;
import net.silentchaos512.gear.gear.part.*;
import net.silentchaos512.gear.item.CompoundPartItem;
import net.silentchaos512.gear.setup.gear.GearProperties;
import net.silentchaos512.gear.util.SynergyUtils;
import org.junit.jupiter.api.Test;

class GearTest {
    /**
     * A property of its own with no registry entry; the material maps are keyed by this exact
     * object, since GearProperty defines no equals, so a different NumberProperty finds no
     * durability modifiers.
     */
    static final NumberProperty DURABILITY = new NumberProperty();
    static final MaterialInstance IRON = material("iron", 0xFF0000, 10, "3", 100), GOLD = material("gold", 0x00FF00, 30, "2", 200);
    /**
     * The third material, with rarity 50, a non-numeric tier hint and durability 300, is what
     * pulls THREE's synergy below its base.
     */
    static final List<MaterialInstance> THREE = List.of(IRON, GOLD, material("odd", 0x0000FF, 50, "x", 300));
    // Base 1.2 for three materials, less rarity penalties 0.1 and 0.2 and tier penalties 0.08 and 0.24 ("x" is 0).
    static final float SYNERGY = 0.58f;

    /**
     * Every modifier uses AVERAGE, a null tier becomes an empty level hint, and each extra
     * durability argument adds one more modifier, in order.
     */
    static MaterialInstance material(String id, int color, float rarity, String tier, float... durability) {
        return new MaterialInstance(id, color, Map.of(GearProperties.RARITY.get(), mods(AVERAGE, rarity),
                GearProperties.HARVEST_TIER.get(), List.of(new HarvestTier(Optional.ofNullable(tier))), DURABILITY, mods(AVERAGE, durability)));
    }

    static List<NumberPropertyValue> mods(NumberProperty.Operation op, float... values) {
        List<NumberPropertyValue> mods = new ArrayList<>();
        for (float value : values) mods.add(new NumberPropertyValue(value, op));
        return mods;
    }

    static float synergy(List<MaterialInstance> materials, TraitInstance... traits) {
        return SynergyUtils.getSynergy(null, materials, List.of(traits));
    }

    /**
     * Copies the compressed collection to a list so a modifier can be picked by position; with
     * several operations the tests expect them in the order they first appear.
     */
    static float partDurability(List<MaterialInstance> materials, int index) {
        return List.copyOf(new CoreGearPart().getPropertyModifiers(new PartInstance(materials), null, new PropertyKey<>(DURABILITY))).get(index).value();
    }

    @Test
    void synergyFollowsTheNewFormula() {
        assertEquals(SYNERGY, synergy(THREE), 1e-5);
        // One material gives exactly 1, with no rarity or tier spread to subtract.
        assertEquals(1, synergy(List.of(GOLD)));
        // A missing tier hint counts 0; an invalid trait is skipped; the clamp comes after the traits.
        assertEquals(SYNERGY, synergy(List.of(IRON, GOLD, material("odd", 0, 50, null))), 1e-5);
        TraitInstance addLevel = new TraitInstance((synergy, level) -> synergy + level, 1);
        // The level-0 trait is invalid and skipped; addLevel then adds its level 1, giving 1.58.
        assertEquals(SYNERGY + 1, synergy(THREE, new TraitInstance((synergy, level) -> 0, 0), addLevel), 1e-5);
        // Two addLevel traits give 2.58, which the clamp brings down to its upper bound 2.
        assertEquals(2, synergy(THREE, addLevel, addLevel));
        // Negating gives -0.58, which the clamp raises to its lower bound 0.1.
        assertEquals(0.1f, synergy(THREE, new TraitInstance((synergy, level) -> -synergy, 1)));
    }

    @Test
    void partStatsOfSeveralMaterialsAreScaledBySynergy() {
        // 100, 200 and 300 compress to 127.66 (weights 2^-1, 4^-1.5 and 6^-2) before synergy.
        assertEquals(127.6596f * SYNERGY, partDurability(THREE, 0), 1e-3);
        // A single material keeps its durability unscaled, since its synergy is 1.
        assertEquals(200, partDurability(List.of(GOLD), 0));
    }

    @Test
    void partOfSeveralMaterialsHasBlendedColourOnEveryLayer() {
        // Each channel averages 0xFF, 0 and 0 to 85, which is 0x55.
        assertEquals(0x555555, new CoreGearPart().getColor(new PartInstance(THREE), null, 2, 3));
        assertEquals(0x00FF00, new CoreGearPart().getColor(new PartInstance(List.of(GOLD)), null, 2, 3));
    }

    @Test
    void tooltipEndsWithSynergyLineForSeveralMaterials() {
        CompoundPartItem item = new CompoundPartItem(() -> null);
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item, THREE), null, null, line -> lines.add(line.text()), null);
        item.appendHoverText(new ItemStack(item, List.of(GOLD)), null, null, line -> lines.add(line.text()), null);
        // 0.58 rounds to 58%; the single-material stack lists only its material and gets no
        // synergy line.
        assertEquals(List.of("iron", "gold", "odd", "Synergy: 58%", "gold"), lines);
    }

    @Test
    void partModifiersCompressToDecreasingWeightAverageAndLargestMax() {
        List<NumberPropertyValue> mods = mods(MAX, 7, 9);
        mods.addAll(mods(AVERAGE, 10, 15, 5));
        List<MaterialInstance> part = List.of(new MaterialInstance("steel", 0, Map.of(DURABILITY, mods)));
        // Weights 2^-1, 3^-1.5 and 2^-2 against the primary 10; a zero primary counts 1: 2^-1 and 20^-1.5.
        assertEquals(9, partDurability(part, 0));
        // (10*0.5 + 15*0.19245 + 5*0.25) / (0.5 + 0.19245 + 0.25) = 9.1368 / 0.94245 = 9.6947.
        assertEquals(9.6947f, partDurability(part, 1), 1e-4);
        // Durabilities 0 and 10 on one material: (0*0.5 + 10*0.01118) / (0.5 + 0.01118) = 0.21871.
        assertEquals(0.21871f, partDurability(List.of(material("steel", 0, 0, null, 0, 10)), 0), 1e-4);
    }

    @Test
    void weightedAverageIsRelativeToTheFirstMatch() {
        assertEquals(9.6947f, NumberProperty.getWeightedAverage(mods(AVERAGE, 10, 15, 5), AVERAGE), 1e-4);
        // Weights 2^-1, 2^-1.5 and 2^-2 against the primary 15; a zero primary counts 1.
        assertEquals(11.1327f, material("steel", 0, 0, null, 15, 10, 5).getProperty(null, DURABILITY), 1e-4);
        assertEquals(0.21871f, NumberProperty.getWeightedAverage(mods(AVERAGE, 0, 10), AVERAGE), 1e-4);
        // With no modifier of the requested operation, the average is 0.
        assertEquals(0, NumberProperty.getWeightedAverage(mods(AVERAGE, 10), MAX));
    }
}
