/*
 * Scales a core gear part's property modifiers by material synergy. After getPropertyModifiers
 * returns, it gets the part's materials through the shadowed getMaterials and computes synergy
 * without traits. It then maps each modifier through the key's property applySynergy into a new
 * list, keeping the original order.
 */
package com.velvobex.silentlegacy.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.api.property.GearPropertyValue;
import net.silentchaos512.gear.api.util.PropertyKey;
import net.silentchaos512.gear.gear.material.MaterialInstance;
import net.silentchaos512.gear.gear.part.CoreGearPart;
import net.silentchaos512.gear.gear.part.PartInstance;
import net.silentchaos512.gear.util.SynergyUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(CoreGearPart.class)
public abstract class CoreGearPartSynergyMixin {

    @Shadow
    public abstract List<MaterialInstance> getMaterials(PartInstance part);

    @ModifyReturnValue(method = "getPropertyModifiers", at = @At("RETURN"))
    private <T, V extends GearPropertyValue<T>> Collection<V> silentlegacy$applySynergy(
            Collection<V> original,
            PartInstance part,
            PartType partType,
            PropertyKey<T, V> key) {

        List<MaterialInstance> materials = getMaterials(part);
        // Single-material parts and empty results are returned unchanged.
        if (materials.size() < 2 || original.isEmpty()) return original;

        float synergy = SynergyUtils.getSynergy(partType, materials, Collections.emptyList());
        // A synergy within 0.0001 of 1 counts as neutral and skips the copy; for example, 1.00005
        // returns the original, while 0.95 rescales every modifier.
        if (Math.abs(synergy - 1.0f) < 0.0001f) return original;

        List<V> withSynergy = new ArrayList<>();
        for (V mod : original) {
            withSynergy.add(key.property().applySynergy(mod, synergy));
        }
        return withSynergy;
    }
}
