// Stand-in for the gear mod's GearProperties.
package net.silentchaos512.gear.setup.gear;

import java.util.Optional;
import java.util.function.Supplier;
import net.silentchaos512.gear.api.property.*;

public class GearProperties {
    /**
     * Fixed instances here; the gear mod registers its properties through a registry.
     */
    public static final Supplier<NumberProperty> RARITY = Optional.of(new NumberProperty())::get;
    public static final Supplier<GearProperty<HarvestTier, HarvestTier>> HARVEST_TIER = Optional.of(new GearProperty<HarvestTier, HarvestTier>())::get;
}
