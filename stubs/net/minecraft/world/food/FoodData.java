// Stand-in for Minecraft 1.20.1 (net.minecraft.world.food), written for this project: food level only, no saturation or exhaustion.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
