/*
 * Draws a spinning two-armed cross in front of an active rotor block, on the client only. Each
 * frame the render method reads the block state and skips rotors that are not active. It then
 * turns the block's facing into a rotation about the vertical axis and the world clock into a spin
 * angle. Finally it emits two perpendicular textured quads through renderArm, which builds each
 * quad from four addVertex calls.
 */
package me.fenrenex.bettertech.client.render;

import me.fenrenex.bettertech.block.RotorBlock;
import me.fenrenex.bettertech.block.entity.RotorBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class RotorBlockEntityRenderer implements class_827<RotorBlockEntity> {
    /**
     * Shared by every rotor; the render layer used for both arm quads is built from this texture.
     */
    private static final class_2960 SPINNER_TEXTURE =
            class_2960.method_60655("better-tech", "textures/block/rotor_spinner.png");

    public RotorBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(
            RotorBlockEntity rotor,
            float partialTick,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        class_2680 state = rotor.method_11010();
        // The first test keeps ACTIVE from being read on a state that lacks it. Only states where
        // ACTIVE is present and true draw the spinner.
        if (!state.method_28498(RotorBlock.ACTIVE) || !state.method_11654(RotorBlock.ACTIVE)) {
            return;
        }

        class_1937 level = rotor.method_10997();
        // Game time plus the partial tick gives a clock that moves smoothly between ticks; with no
        // level only the partial tick counts. At 32 degrees per tick, time 10.5 gives 336 degrees,
        // one full turn about every 11.25 ticks.
        float time = (level == null ? 0.0F : level.method_8510()) + partialTick;
        float angle = time * 32.0F;
        class_2350 facing = state.method_11654(RotorBlock.FACING);
        class_4588 consumer = bufferSource.getBuffer(class_1921.method_23578(SPINNER_TEXTURE));

        // Offsetting by half a block, rotating, then offsetting back turns the arms about the
        // block centre rather than its corner. This push must be matched by the pop after both
        // arms, or later renderers would inherit the rotation.
        poseStack.method_22903();
        poseStack.method_46416(0.5F, 0.5F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRotation(facing)));
        poseStack.method_46416(-0.5F, -0.5F, -0.5F);

        renderArm(consumer, poseStack.method_23760(), angle, packedLight, packedOverlay);
        // The second arm is a quarter turn ahead of the first, so together they form a cross.
        renderArm(consumer, poseStack.method_23760(), angle + 90.0F, packedLight, packedOverlay);

        poseStack.method_22909();
    }

    /**
     * Builds one quad 0.56 long and 0.09 wide, centred at (0.5, 0.44) and lying just outside the z
     * = 0 face. (dx, dy) is the unit direction along the arm and (px, py) its perpendicular. At 0
     * degrees these are (1, 0) and (0, 1), giving corners (0.22, 0.485), (0.22, 0.395), (0.78,
     * 0.395) and (0.78, 0.485), with the texture's width running along the arm.
     */
    private static void renderArm(class_4588 consumer, class_4587.class_4665 pose, float angleDegrees, int packedLight, int packedOverlay) {
        double angle = Math.toRadians(angleDegrees);
        float centerX = 0.5F;
        float centerY = 0.44F;
        float z = -0.006F;
        float length = 0.28F;
        float halfWidth = 0.045F;
        float dx = (float) Math.cos(angle);
        float dy = (float) Math.sin(angle);
        float px = -dy;
        float py = dx;

        float x1 = centerX - dx * length;
        float y1 = centerY - dy * length;
        float x2 = centerX + dx * length;
        float y2 = centerY + dy * length;

        // The corners walk around the quad's edge in order, so the four vertices make one quad
        // rather than a crossed shape; the UVs follow the same order.
        addVertex(consumer, pose, x1 + px * halfWidth, y1 + py * halfWidth, z, 0.0F, 0.0F, packedLight, packedOverlay);
        addVertex(consumer, pose, x1 - px * halfWidth, y1 - py * halfWidth, z, 0.0F, 1.0F, packedLight, packedOverlay);
        addVertex(consumer, pose, x2 - px * halfWidth, y2 - py * halfWidth, z, 1.0F, 1.0F, packedLight, packedOverlay);
        addVertex(consumer, pose, x2 + px * halfWidth, y2 + py * halfWidth, z, 1.0F, 0.0F, packedLight, packedOverlay);
    }

    private static void addVertex(
            class_4588 consumer,
            class_4587.class_4665 pose,
            float x,
            float y,
            float z,
            float u,
            float v,
            int packedLight,
            int packedOverlay
    ) {
        // Vertices are opaque white so the texture colours show unchanged. The normal points along
        // negative z, toward the side the arms sit on, and goes through the same pose as the
        // position.
        consumer.method_56824(pose, x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(packedOverlay)
                .method_60803(packedLight)
                .method_60831(pose, 0.0F, 0.0F, -1.0F);
    }

    /**
     * Maps three facings to 270, 180 and 90 degrees; every other value keeps the unrotated 0.
     */
    private static float yRotation(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> 270.0F;
            case field_11035 -> 180.0F;
            case field_11039 -> 90.0F;
            default -> 0.0F;
        };
    }
}
