// Stand-in for the gear mod's HarvestTier.
package net.silentchaos512.gear.api.property;

import java.util.Optional;

public record HarvestTier(Optional<String> levelHint) implements GearPropertyValue<HarvestTier> {}
