// Stand-in for the gear mod's TraitInstance: valid with a trait and a level above 0.
package net.silentchaos512.gear.api.traits;

public record TraitInstance(Trait getTrait, int getLevel) {
    public boolean isValid() {
        return getTrait != null && getLevel > 0;
    }

    public interface Trait {
        double onCalculateSynergy(double synergy, int level);
    }
}
