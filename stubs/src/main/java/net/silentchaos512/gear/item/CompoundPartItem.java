// Stand-in for the gear mod's CompoundPartItem: its stack holds its materials.
package net.silentchaos512.gear.item;

import java.util.List;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.silentchaos512.gear.api.part.PartType;
import net.silentchaos512.gear.gear.material.MaterialInstance;

public class CompoundPartItem extends Item {
    private final Supplier<PartType> partType;

    public CompoundPartItem(Supplier<PartType> partType) {
        this.partType = partType;
    }

    @SuppressWarnings("unchecked")
    public static List<MaterialInstance> getMaterials(ItemStack stack) {
        return (List<MaterialInstance>) stack.data();
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        getMaterials(stack).forEach(material -> tooltipAdder.accept(new Component(material.id())));
    }
}
