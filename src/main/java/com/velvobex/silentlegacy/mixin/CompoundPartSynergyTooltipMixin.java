/*
 * Appends a synergy line to compound part item tooltips after the original hover text is built. It
 * reads the stack's materials and, when there are two or more, computes synergy from them and the
 * part type held in the shadowed supplier. It then adds SynergyUtils' display text for that value.
 */
package com.velvobex.silentlegacy.mixin;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.gear.material.MaterialInstance;
import net.silentchaos512.gear.item.CompoundPartItem;
import net.silentchaos512.gear.util.SynergyUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CompoundPartItem.class)
public abstract class CompoundPartSynergyTooltipMixin {

    @Shadow
    private Supplier<PartType> partType;

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void silentlegacy$addSynergyTooltip(
            ItemStack stack,
            Item.TooltipContext context,
            TooltipDisplay tooltipDisplay,
            Consumer<Component> tooltipAdder,
            TooltipFlag flag,
            CallbackInfo ci) {

        List<MaterialInstance> materials = CompoundPartItem.getMaterials(stack);
        // Zero or one material has no synergy, so the tooltip is left as is.
        if (materials.size() < 2) return;

        // No traits are passed, matching the synergy that CoreGearPartSynergyMixin applies to part
        // properties.
        float synergy = SynergyUtils.getSynergy(partType.get(), materials, Collections.emptyList());
        tooltipAdder.accept(SynergyUtils.getDisplayText(synergy));
    }
}
