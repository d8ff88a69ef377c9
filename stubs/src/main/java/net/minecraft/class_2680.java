// Stand-in for Minecraft 1.21.1 (BlockState), not the game's code.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block, Map<class_3915<?>, Comparable<?>> values) {
        super(block, values);
    }

    @Override
    protected class_2680 copyWith(Map<class_3915<?>, Comparable<?>> values) {
        return new class_2680(owner, values);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public class_2680 method_26186(class_2470 rotation) {
        return owner.method_9598(this, rotation);
    }

    public class_2680 mirror(class_2415 mirror) {
        return owner.method_9569(this, mirror);
    }

    public int getLuminance() {
        return owner.settings.getLuminance(this);
    }

    /**
     * Only the block in class_2246.field_10124 counts as air in this stub; in Minecraft, cave air
     * and void air also report true.
     */
    public boolean isAir() {
        return owner == class_2246.field_10124;
    }

    public boolean hasBlockEntity() {
        return owner instanceof class_2343;
    }

    public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
        return owner.method_9530(this, world, pos, class_3726.method_16194());
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(owner) + describeValues();
    }
}
