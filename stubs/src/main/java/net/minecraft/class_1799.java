// Stand-in for Minecraft 1.21.1 (ItemStack), not the game's code.
package net.minecraft;

/**
 * Holds only an item and a count; the game's stacks also carry data components, which this stub
 * neither stores, copies nor compares, so names, merging and stack limits depend on the item
 * alone.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public void method_58408(int max) {
        if (!method_7960() && count > max) {
            method_7939(max);
        }
    }

    public int method_7914() {
        return item.getMaxCount();
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public class_1799 copyWithCount(int count) {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public class_1799 split(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = copyWithCount(taken);
        method_7934(taken);
        return part;
    }

    public class_2561 method_7964() {
        return class_2561.method_43471(method_7909().getTranslationKey());
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
