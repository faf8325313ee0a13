/*
 * Hooks the start of CoreGearPart's getColor, reads the part's materials through the shadowed
 * accessor, and for compound parts returns a blended color in place of the original result.
 */
package com.velvobex.silentlegacy.mixin;

import java.util.List;

import net.silentchaos512.gear.api.item.GearType;
import net.silentchaos512.gear.client.util.GearColorUtils;
import net.silentchaos512.gear.gear.material.MaterialInstance;
import net.silentchaos512.gear.gear.part.CoreGearPart;
import net.silentchaos512.gear.gear.part.PartInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CoreGearPart.class)
public abstract class CoreGearPartColorMixin {
    @Shadow
    public abstract List<MaterialInstance> getMaterials(PartInstance part);

    // Parts made of two or more materials get a blended color; others keep the default color.
    @Inject(method = "getColor", at = @At("HEAD"), cancellable = true)
    private void silentlegacy$blendColor(PartInstance part, GearType gearType, int layer, int animationFrame, CallbackInfoReturnable<Integer> cir) {
        List<MaterialInstance> materials = this.getMaterials(part);
        // Returning without setting a value lets the original getColor run, which covers empty and
        // single-material lists.
        if (materials.size() < 2) return;

        int blendedColor = GearColorUtils.getBlendedColorForCompoundMaterial(materials);
        // Setting a value on this cancellable callback ends getColor here, so gearType, layer and
        // animationFrame do not affect compound parts.
        cir.setReturnValue(blendedColor);
    }
}
