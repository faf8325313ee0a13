// Stand-in for the gear mod's PartInstance.
package net.silentchaos512.gear.gear.part;

import java.util.List;
import net.silentchaos512.gear.gear.material.MaterialInstance;

public record PartInstance(List<MaterialInstance> materials) {}
