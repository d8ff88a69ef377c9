/*
 * Declares five menu types, each from a menu class's constructor reference and
 * class_7701.field_40183, and registers them in class_7923.field_41187 under ids from
 * ModBlocks.id. Unlike ModItems, building these fields registers nothing; only register() does.
 */
package me.fenrenex.bettertech.registry;

import me.fenrenex.bettertech.screen.BatteryMenu;
import me.fenrenex.bettertech.screen.CoalGeneratorMenu;
import me.fenrenex.bettertech.screen.FilterMenu;
import me.fenrenex.bettertech.screen.PowerServicesMenu;
import me.fenrenex.bettertech.screen.TechMachineMenu;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenus {
    public static final class_3917<BatteryMenu> BATTERY =
        new class_3917<>(BatteryMenu::new, class_7701.field_40183);

    public static final class_3917<CoalGeneratorMenu> COAL_GENERATOR =
        new class_3917<>(CoalGeneratorMenu::new, class_7701.field_40183);

    public static final class_3917<FilterMenu> FILTER =
        new class_3917<>(FilterMenu::new, class_7701.field_40183);

    public static final class_3917<PowerServicesMenu> POWER_SERVICES =
        new class_3917<>(PowerServicesMenu::new, class_7701.field_40183);

    public static final class_3917<TechMachineMenu> TECH_MACHINE =
        new class_3917<>(TechMachineMenu::new, class_7701.field_40183);

    private ModMenus() {
    }

    /**
     * These ids go into a different registry from the field_41178 one ModItems uses, so sharing a
     * name such as battery with another registry's entry does not collide.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41187, ModBlocks.id("battery"), BATTERY);
        class_2378.method_10230(class_7923.field_41187, ModBlocks.id("coal_generator"), COAL_GENERATOR);
        class_2378.method_10230(class_7923.field_41187, ModBlocks.id("filter"), FILTER);
        class_2378.method_10230(class_7923.field_41187, ModBlocks.id("power_services"), POWER_SERVICES);
        class_2378.method_10230(class_7923.field_41187, ModBlocks.id("tech_machine"), TECH_MACHINE);
    }
}
