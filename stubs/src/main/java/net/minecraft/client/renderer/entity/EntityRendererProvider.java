// Stand-in for the host (Minecraft 1.20.1 client): builds an entity renderer from the renderers' shared context, not the real class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

/**
 * Builds an entity renderer from a shared context that holds one item renderer and one model
 * manager.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private static final String[] PLAYER_PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg",
                "left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"};
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final ModelManager modelManager = new ModelManager();

        /**
         * The layer is ignored and each call returns new, unposed player parts, while Minecraft
         * returns that layer's baked model.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            Map<String, ModelPart> children = new HashMap<>();
            for (String name : PLAYER_PARTS) {
                children.put(name, new ModelPart(new HashMap<>()));
            }
            return new ModelPart(children);
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
