// Stand-in for NeoForge's registries: each key is its registry.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;
import java.util.*;
import net.neoforged.neoforge.common.conditions.ICondition;

public class NeoForgeRegistries {
    public static class Keys {
        public static final Map<String, MapCodec<? extends ICondition>> CONDITION_CODECS = new HashMap<>();
    }
}
